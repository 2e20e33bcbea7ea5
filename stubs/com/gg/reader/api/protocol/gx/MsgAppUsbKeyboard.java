// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppUsbKeyboard (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Operation type 0 reads the keyboard-output settings into this message, 1 writes them.
 * ReadyWaitTime Integer.MAX_VALUE means not given.
 */
public class MsgAppUsbKeyboard extends Message {
    private int operationType;
    private int reportType;
    private int encodingMethod;
    private String prefix;
    private String suffix;
    private int sleepTime;
    private int readyWaitTime = Integer.MAX_VALUE;
    private ParamEpcOutput paramEpcOutput;
    private ParamTidOutput paramTidOutput;

    public MsgAppUsbKeyboard() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x1D;
        this.dataLen = 0;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getEncodingMethod() {
        return encodingMethod;
    }

    public void setEncodingMethod(int encodingMethod) {
        this.encodingMethod = encodingMethod;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public void setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
    }

    public int getReadyWaitTime() {
        return readyWaitTime;
    }

    public void setReadyWaitTime(int readyWaitTime) {
        this.readyWaitTime = readyWaitTime;
    }

    public ParamEpcOutput getParamEpcOutput() {
        return paramEpcOutput;
    }

    public void setParamEpcOutput(ParamEpcOutput paramEpcOutput) {
        this.paramEpcOutput = paramEpcOutput;
    }

    public ParamTidOutput getParamTidOutput() {
        return paramTidOutput;
    }

    public void setParamTidOutput(ParamTidOutput paramTidOutput) {
        this.paramTidOutput = paramTidOutput;
    }
}
