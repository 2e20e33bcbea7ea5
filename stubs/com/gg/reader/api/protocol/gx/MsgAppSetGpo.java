// Stand-in for the vendor reader SDK class com.gg.reader.api.protocol.gx.MsgAppSetGpo (written from the app's calls; no vendor code).
package com.gg.reader.api.protocol.gx;

/**
 * Request: each setter left uncalled leaves the reader's value as it is (its getter then reads null).
 * A GPO is set to the level given (0 low, 1 high).
 */
public class MsgAppSetGpo extends Message {
    private Integer gpo1;
    private Integer gpo2;
    private Integer gpo3;
    private Integer gpo4;
    private Integer gpo5;
    private Integer gpo6;
    private Integer gpo7;
    private Integer gpo8;
    private Integer gpo9;
    private Integer gpo10;
    private Integer gpo11;
    private Integer gpo12;
    private Integer gpo13;
    private Integer gpo14;
    private Integer gpo15;
    private Integer gpo16;
    private Integer gpo17;
    private Integer gpo18;
    private Integer gpo19;
    private Integer gpo20;
    private Integer gpo21;
    private Integer gpo22;
    private Integer gpo23;
    private Integer gpo24;
    private Integer gpo25;
    private Integer gpo26;
    private Integer gpo27;
    private Integer gpo28;
    private Integer gpo29;
    private Integer gpo30;
    private Integer gpo31;
    private Integer gpo32;

    public MsgAppSetGpo() {
        this.msgType = new MsgType();
        this.msgType.mt_8_11 = "0001";
        this.msgType.msgId = (byte) 0x05;
        this.dataLen = 0;
    }

    public Integer getGpo1() {
        return gpo1;
    }

    public void setGpo1(int gpo1) {
        this.gpo1 = gpo1;
    }

    public Integer getGpo2() {
        return gpo2;
    }

    public void setGpo2(int gpo2) {
        this.gpo2 = gpo2;
    }

    public Integer getGpo3() {
        return gpo3;
    }

    public void setGpo3(int gpo3) {
        this.gpo3 = gpo3;
    }

    public Integer getGpo4() {
        return gpo4;
    }

    public void setGpo4(int gpo4) {
        this.gpo4 = gpo4;
    }

    public Integer getGpo5() {
        return gpo5;
    }

    public void setGpo5(int gpo5) {
        this.gpo5 = gpo5;
    }

    public Integer getGpo6() {
        return gpo6;
    }

    public void setGpo6(int gpo6) {
        this.gpo6 = gpo6;
    }

    public Integer getGpo7() {
        return gpo7;
    }

    public void setGpo7(int gpo7) {
        this.gpo7 = gpo7;
    }

    public Integer getGpo8() {
        return gpo8;
    }

    public void setGpo8(int gpo8) {
        this.gpo8 = gpo8;
    }

    public Integer getGpo9() {
        return gpo9;
    }

    public void setGpo9(int gpo9) {
        this.gpo9 = gpo9;
    }

    public Integer getGpo10() {
        return gpo10;
    }

    public void setGpo10(int gpo10) {
        this.gpo10 = gpo10;
    }

    public Integer getGpo11() {
        return gpo11;
    }

    public void setGpo11(int gpo11) {
        this.gpo11 = gpo11;
    }

    public Integer getGpo12() {
        return gpo12;
    }

    public void setGpo12(int gpo12) {
        this.gpo12 = gpo12;
    }

    public Integer getGpo13() {
        return gpo13;
    }

    public void setGpo13(int gpo13) {
        this.gpo13 = gpo13;
    }

    public Integer getGpo14() {
        return gpo14;
    }

    public void setGpo14(int gpo14) {
        this.gpo14 = gpo14;
    }

    public Integer getGpo15() {
        return gpo15;
    }

    public void setGpo15(int gpo15) {
        this.gpo15 = gpo15;
    }

    public Integer getGpo16() {
        return gpo16;
    }

    public void setGpo16(int gpo16) {
        this.gpo16 = gpo16;
    }

    public Integer getGpo17() {
        return gpo17;
    }

    public void setGpo17(int gpo17) {
        this.gpo17 = gpo17;
    }

    public Integer getGpo18() {
        return gpo18;
    }

    public void setGpo18(int gpo18) {
        this.gpo18 = gpo18;
    }

    public Integer getGpo19() {
        return gpo19;
    }

    public void setGpo19(int gpo19) {
        this.gpo19 = gpo19;
    }

    public Integer getGpo20() {
        return gpo20;
    }

    public void setGpo20(int gpo20) {
        this.gpo20 = gpo20;
    }

    public Integer getGpo21() {
        return gpo21;
    }

    public void setGpo21(int gpo21) {
        this.gpo21 = gpo21;
    }

    public Integer getGpo22() {
        return gpo22;
    }

    public void setGpo22(int gpo22) {
        this.gpo22 = gpo22;
    }

    public Integer getGpo23() {
        return gpo23;
    }

    public void setGpo23(int gpo23) {
        this.gpo23 = gpo23;
    }

    public Integer getGpo24() {
        return gpo24;
    }

    public void setGpo24(int gpo24) {
        this.gpo24 = gpo24;
    }

    public Integer getGpo25() {
        return gpo25;
    }

    public void setGpo25(int gpo25) {
        this.gpo25 = gpo25;
    }

    public Integer getGpo26() {
        return gpo26;
    }

    public void setGpo26(int gpo26) {
        this.gpo26 = gpo26;
    }

    public Integer getGpo27() {
        return gpo27;
    }

    public void setGpo27(int gpo27) {
        this.gpo27 = gpo27;
    }

    public Integer getGpo28() {
        return gpo28;
    }

    public void setGpo28(int gpo28) {
        this.gpo28 = gpo28;
    }

    public Integer getGpo29() {
        return gpo29;
    }

    public void setGpo29(int gpo29) {
        this.gpo29 = gpo29;
    }

    public Integer getGpo30() {
        return gpo30;
    }

    public void setGpo30(int gpo30) {
        this.gpo30 = gpo30;
    }

    public Integer getGpo31() {
        return gpo31;
    }

    public void setGpo31(int gpo31) {
        this.gpo31 = gpo31;
    }

    public Integer getGpo32() {
        return gpo32;
    }

    public void setGpo32(int gpo32) {
        this.gpo32 = gpo32;
    }
}
