// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgBaseInventoryEpc (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

import com.gg.reader.api.utils.BitBuffer;
import com.gg.reader.api.utils.HexUtils;
import com.gg.reader.api.utils.StringUtils;

/**
 * 6C (EPC) inventory. Mode 0 reads once, 1 until MsgBaseStop.
 * <p>
 * Body ({@link #pack()}): 32-bit antenna mask (bit 0 = antenna 1), 8-bit mode, then each optional
 * parameter that is set, as an 8-bit id and its fields, in id order: 0x01 filter (area 8, bit start
 * 16, bit length 8, the data bytes), 0x02 TID (mode 8, len 8), 0x03 user data (start 16, len 8),
 * 0x04 reserved (start 16, len 8), 0x05 access password (32), 0x06 Monza QT peek (8), 0x07 RF
 * Micron (8), 0x08 EM sensor (8), 0x09 EPC bank (start 16, len 8), 0x0A timeout (32), 0x0B
 * Ctesius (8), 0x0C Quanray (8), 0x0D SCR409 temperature (8), 0x0E SCR407 light (8), 0x0F
 * encryption check (8), 0x10 EPC 2V2 authenticate (8), 0x11 stay carrier (8), 0x12 fast id (8, 8),
 * 0x13 AST010 (8), 0x14 NVM 2D (8), 0x15 FM temperature (mode 8, delay 8).
 * E.g. antenna 1, mode 1 and TID (0, 6) give the body 00000001 01 020006.
 */
public class MsgBaseInventoryEpc extends Message {
    private long antennaEnable;
    private int inventoryMode;
    private ParamEpcFilter filter;
    private ParamEpcReadTid readTid;
    private ParamEpcReadUserdata readUserdata;
    private ParamEpcReadReserved readReserved;
    private String hexPassword;
    private Integer monzaQtPeek;
    private Integer rfmicron;
    private Integer emSensor;
    private ParamEpcReadEpc readEpc;
    private Integer timeout;
    private Integer ctesius;
    private Integer quanray;
    private Integer scr409TM;
    private Integer scr407LightOn;
    private Integer encryptionVerification;
    private Integer EPC_2V2_Authenticate;
    private Integer stayCarrierWave;
    private ParamFastId paramFastId;
    private Integer ast010Flag;
    private Integer nvm2DFlag;
    private ParamFMTemperature paramFMTemperature;

    public MsgBaseInventoryEpc() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0010";
        this.msgType.msgId = (byte) 0x10;
        this.dataLen = 0;
    }

    /** Builds the message from a body laid out as {@link #pack()} writes it. */
    public MsgBaseInventoryEpc(byte[] data) {
        this();
        unpack(data);
    }

    @Override
    public void pack() {
        BitBuffer b = BitBuffer.allocateDynamic();
        b.putInt((int) antennaEnable, 32);
        b.putInt(inventoryMode, 8);
        if (filter != null) {
            byte[] data = StringUtils.isNullOfEmpty(filter.getHexData()) ? new byte[0] : HexUtils.hexString2Bytes(filter.getHexData());
            b.putInt(0x01, 8);
            b.putInt(filter.getArea(), 8);
            b.putInt(filter.getBitStart(), 16);
            b.putInt(filter.getBitLength(), 8);
            for (int i = 0; i < (filter.getBitLength() + 7) / 8; i++) {
                b.putInt(i < data.length ? data[i] & 0xFF : 0, 8);
            }
        }
        if (readTid != null) {
            putParam(b, 0x02, readTid.getMode(), 8, readTid.getLen(), 8);
        }
        if (readUserdata != null) {
            putParam(b, 0x03, readUserdata.getStart(), 16, readUserdata.getLen(), 8);
        }
        if (readReserved != null) {
            putParam(b, 0x04, readReserved.getStart(), 16, readReserved.getLen(), 8);
        }
        if (!StringUtils.isNullOfEmpty(hexPassword)) {
            byte[] pwd = HexUtils.hexString2Bytes(hexPassword);
            int value = 0;
            for (byte x : pwd) {
                value = (value << 8) | (x & 0xFF);
            }
            putParam(b, 0x05, value, 32);
        }
        putFlag(b, 0x06, monzaQtPeek);
        putFlag(b, 0x07, rfmicron);
        putFlag(b, 0x08, emSensor);
        if (readEpc != null) {
            putParam(b, 0x09, readEpc.getStart(), 16, readEpc.getLen(), 8);
        }
        if (timeout != null) {
            putParam(b, 0x0A, timeout, 32);
        }
        putFlag(b, 0x0B, ctesius);
        putFlag(b, 0x0C, quanray);
        putFlag(b, 0x0D, scr409TM);
        putFlag(b, 0x0E, scr407LightOn);
        putFlag(b, 0x0F, encryptionVerification);
        putFlag(b, 0x10, EPC_2V2_Authenticate);
        putFlag(b, 0x11, stayCarrierWave);
        if (paramFastId != null) {
            putParam(b, 0x12, paramFastId.getFastId(), 8, paramFastId.getTagFocus(), 8);
        }
        putFlag(b, 0x13, ast010Flag);
        putFlag(b, 0x14, nvm2DFlag);
        if (paramFMTemperature != null && paramFMTemperature.getGetTemperature() != null) {
            ParamFMTemperature.GetTemperature t = paramFMTemperature.getGetTemperature();
            putParam(b, 0x15, t.getMode(), 8, t.getDelay(), 8);
        }
        this.cData = b.asByteArray();
        this.dataLen = cData.length;
    }

    // Reads the fields back from a body written by pack(); stops at the first unknown id.
    private void unpack(byte[] data) {
        if (data == null || data.length < 5) {
            return;
        }
        BitBuffer b = BitBuffer.wrap(data);
        antennaEnable = b.getIntUnsigned(32) & 0xFFFFFFFFL;
        inventoryMode = b.getIntUnsigned(8);
        try {
            while (true) {
                int id = b.getIntUnsigned(8);
                switch (id) {
                    case 0x01:
                        filter = new ParamEpcFilter(b.getIntUnsigned(8), b.getIntUnsigned(16), b.getIntUnsigned(8), null);
                        byte[] bytes = new byte[(filter.getBitLength() + 7) / 8];
                        b.get(bytes);
                        filter.setHexData(HexUtils.bytes2HexString(bytes));
                        break;
                    case 0x02: readTid = new ParamEpcReadTid(b.getIntUnsigned(8), b.getIntUnsigned(8)); break;
                    case 0x03: readUserdata = new ParamEpcReadUserdata(b.getIntUnsigned(16), b.getIntUnsigned(8)); break;
                    case 0x04: readReserved = new ParamEpcReadReserved(b.getIntUnsigned(16), b.getIntUnsigned(8)); break;
                    case 0x05: hexPassword = String.format("%08X", b.getIntUnsigned(32)); break;
                    case 0x06: monzaQtPeek = b.getIntUnsigned(8); break;
                    case 0x07: rfmicron = b.getIntUnsigned(8); break;
                    case 0x08: emSensor = b.getIntUnsigned(8); break;
                    case 0x09: readEpc = new ParamEpcReadEpc(b.getIntUnsigned(16), b.getIntUnsigned(8)); break;
                    case 0x0A: timeout = b.getIntUnsigned(32); break;
                    case 0x0B: ctesius = b.getIntUnsigned(8); break;
                    case 0x0C: quanray = b.getIntUnsigned(8); break;
                    case 0x0D: scr409TM = b.getIntUnsigned(8); break;
                    case 0x0E: scr407LightOn = b.getIntUnsigned(8); break;
                    case 0x0F: encryptionVerification = b.getIntUnsigned(8); break;
                    case 0x10: EPC_2V2_Authenticate = b.getIntUnsigned(8); break;
                    case 0x11: stayCarrierWave = b.getIntUnsigned(8); break;
                    case 0x12: paramFastId = new ParamFastId(b.getIntUnsigned(8), b.getIntUnsigned(8)); break;
                    case 0x13: ast010Flag = b.getIntUnsigned(8); break;
                    case 0x14: nvm2DFlag = b.getIntUnsigned(8); break;
                    case 0x15:
                        paramFMTemperature = new ParamFMTemperature();
                        paramFMTemperature.setGetTemperature(new ParamFMTemperature.GetTemperature(b.getIntUnsigned(8), b.getIntUnsigned(8)));
                        break;
                    default:
                        return;
                }
            }
        } catch (IndexOutOfBoundsException e) {
            // The end of the body (a cut-off parameter keeps those read before it).
        }
    }

    private static void putFlag(BitBuffer b, int id, Integer value) {
        if (value != null) {
            putParam(b, id, value, 8);
        }
    }

    private static void putParam(BitBuffer b, int id, int... valueAndBits) {
        b.putInt(id, 8);
        for (int i = 0; i < valueAndBits.length; i += 2) {
            b.putInt(valueAndBits[i], valueAndBits[i + 1]);
        }
    }

    public long getAntennaEnable() {
        return antennaEnable;
    }

    public void setAntennaEnable(long antennaEnable) {
        this.antennaEnable = antennaEnable;
    }

    public int getInventoryMode() {
        return inventoryMode;
    }

    public void setInventoryMode(int inventoryMode) {
        this.inventoryMode = inventoryMode;
    }

    public ParamEpcFilter getFilter() {
        return filter;
    }

    public void setFilter(ParamEpcFilter filter) {
        this.filter = filter;
    }

    public ParamEpcReadTid getReadTid() {
        return readTid;
    }

    public void setReadTid(ParamEpcReadTid readTid) {
        this.readTid = readTid;
    }

    public ParamEpcReadUserdata getReadUserdata() {
        return readUserdata;
    }

    public void setReadUserdata(ParamEpcReadUserdata readUserdata) {
        this.readUserdata = readUserdata;
    }

    public ParamEpcReadReserved getReadReserved() {
        return readReserved;
    }

    public void setReadReserved(ParamEpcReadReserved readReserved) {
        this.readReserved = readReserved;
    }

    public String getHexPassword() {
        return hexPassword;
    }

    public void setHexPassword(String hexPassword) {
        this.hexPassword = hexPassword;
    }

    public Integer getMonzaQtPeek() {
        return monzaQtPeek;
    }

    public void setMonzaQtPeek(int monzaQtPeek) {
        this.monzaQtPeek = monzaQtPeek;
    }

    public Integer getRfmicron() {
        return rfmicron;
    }

    public void setRfmicron(int rfmicron) {
        this.rfmicron = rfmicron;
    }

    public Integer getEmSensor() {
        return emSensor;
    }

    public void setEmSensor(int emSensor) {
        this.emSensor = emSensor;
    }

    public ParamEpcReadEpc getReadEpc() {
        return readEpc;
    }

    public void setReadEpc(ParamEpcReadEpc readEpc) {
        this.readEpc = readEpc;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public Integer getCtesius() {
        return ctesius;
    }

    public void setCtesius(int ctesius) {
        this.ctesius = ctesius;
    }

    public Integer getQuanray() {
        return quanray;
    }

    public void setQuanray(int quanray) {
        this.quanray = quanray;
    }

    public Integer getScr409TM() {
        return scr409TM;
    }

    public void setScr409TM(int scr409TM) {
        this.scr409TM = scr409TM;
    }

    public Integer getScr407LightOn() {
        return scr407LightOn;
    }

    public void setScr407LightOn(int scr407LightOn) {
        this.scr407LightOn = scr407LightOn;
    }

    public Integer getEncryptionVerification() {
        return encryptionVerification;
    }

    public void setEncryptionVerification(int encryptionVerification) {
        this.encryptionVerification = encryptionVerification;
    }

    public Integer getEPC_2V2_Authenticate() {
        return EPC_2V2_Authenticate;
    }

    public void setEPC_2V2_Authenticate(int EPC_2V2_Authenticate) {
        this.EPC_2V2_Authenticate = EPC_2V2_Authenticate;
    }

    public Integer getStayCarrierWave() {
        return stayCarrierWave;
    }

    public void setStayCarrierWave(int stayCarrierWave) {
        this.stayCarrierWave = stayCarrierWave;
    }

    public ParamFastId getParamFastId() {
        return paramFastId;
    }

    public void setParamFastId(ParamFastId paramFastId) {
        this.paramFastId = paramFastId;
    }

    public Integer getAst010Flag() {
        return ast010Flag;
    }

    public void setAst010Flag(int ast010Flag) {
        this.ast010Flag = ast010Flag;
    }

    public Integer getNvm2DFlag() {
        return nvm2DFlag;
    }

    public void setNvm2DFlag(int nvm2DFlag) {
        this.nvm2DFlag = nvm2DFlag;
    }

    public ParamFMTemperature getParamFMTemperature() {
        return paramFMTemperature;
    }

    public void setParamFMTemperature(ParamFMTemperature paramFMTemperature) {
        this.paramFMTemperature = paramFMTemperature;
    }
}
