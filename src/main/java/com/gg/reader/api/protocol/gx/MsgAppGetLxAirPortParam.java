/*
 * Builds the request with message type 0001 and id 0x57 and no payload, and reads a reply laid out
 * as a 16-bit voltage, an 8-bit electric quantity and an 8-bit charge state, in that order. The
 * byte-array constructor and ackUnpack read this layout and ackPack writes it, so all three must
 * change together if a field is added or resized.
 */
package com.gg.reader.api.protocol.gx;

import com.gg.reader.api.utils.BitBuffer;

/**
 *
 * 功能：获取空口配置参数
 */
public class MsgAppGetLxAirPortParam extends Message {

    public MsgAppGetLxAirPortParam(){
        try
        {
            this.msgType = new MsgType();
            this.msgType.mt_8_11 = "0001";
            this.msgType.msgId = (byte) 0x57;

            this.dataLen =0;
        }
        catch (Exception e)
        {}
    }

    public MsgAppGetLxAirPortParam(byte[] data){
        // Runs the no-argument constructor first so the message type and id are set before
        // parsing; a null or empty array leaves all three fields at 0.
        this();
        try {
            if(data!=null){
                if(data.length>0){
                    BitBuffer buffer = BitBuffer.wrap(data);
                    buffer.position(0);
                    // Reads from bit 0 in sequence: bits 0-15 are the voltage, 16-23 the quantity
                    // and 24-31 the charge state.
                    voltage = buffer.getIntUnsigned(16);
                    electricQuantity = buffer.getIntUnsigned(8);
                    chargeState = buffer.getIntUnsigned(8);
                }
            }
        }catch (Exception ex){}
    }

    private int voltage;//模块当前电压 16
    private int electricQuantity;//当前电量 8
    private int chargeState;//是否在充电状态 8

    public int getVoltage() {
        return voltage;
    }

    /**
     * 模块当前电压 16
     * @param voltage 当前电压
     */
    public void setVoltage(int voltage) {
        this.voltage = voltage;
    }

    public int getElectricQuantity() {
        return electricQuantity;
    }

    /**
     * 当前电量 8
     * @param electricQuantity 当前电量
     */
    public void setElectricQuantity(int electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public int getChargeState() {
        return chargeState;
    }

    /**
     * 是否在充电状态 8
     * @param chargeState 充电状态
     */
    public void setChargeState(int chargeState) {
        this.chargeState = chargeState;
    }


    /**
     * Leaves cData unset, so the request goes out with the zero data length set in the
     * constructor.
     */
    @Override
    public void pack() {

    }


    @Override
    public void ackPack(){
        try {
            BitBuffer buff = BitBuffer.allocateDynamic();
            buff.putInt(this.voltage, 16);
            buff.putInt(this.electricQuantity, 8);
            buff.putInt(this.chargeState, 8);

            // dataLen follows the packed bytes, which come to 4 here because 16 + 8 + 8 bits fill
            // four bytes.
            this.cData =buff.asByteArray();
            this.dataLen = this.cData.length;
        }catch (Exception e)
        {}
    }

    @Override
    public void ackUnpack() {
        if (this.cData != null && this.cData.length > 0){
            BitBuffer buffer = BitBuffer.wrap(this.cData);
            buffer.position(0);
            voltage = buffer.getIntUnsigned(16);
            electricQuantity = buffer.getIntUnsigned(8);
            chargeState = buffer.getIntUnsigned(8);
            // Return code 0 is set only when reply data is present; an empty reply leaves the
            // fields and the return code unchanged.
            this.setRtCode((byte)0);
        }
    }

    @Override
    public String toString(){
        return "MsgAppGetLxAirPortParam{" +
                "voltage=" + voltage +
                ", electricQuantity=" + electricQuantity +
                ", chargeState=" + chargeState +
                '}';
    }
}
