/*
 * Derives the EPC length field of a PC word from an EPC input box: getEPCLength turns the hex text
 * into a count of 16-bit words, and getPc shifts that count left by 11 and returns two bytes of it
 * as hex. getGbPc formats a number as two digits followed by 00.
 */
package com.zalratec.demo_x.util;

import android.widget.EditText;

import com.gg.reader.api.utils.BitBuffer;
import com.gg.reader.api.utils.HexUtils;

public class ComputedPc {

    /**
     * 根据EPC框动态计算pc中的长度
     *
     * @param epc EPC输入框
     * @return 以字为单位的长度
     */
    public static int getEPCLength(EditText epc) {

        String Epcdata = epc.getText().toString().trim();
        int pcLength = 0;
        if (Epcdata.length() % 4 == 0) {
            pcLength = Epcdata.length() / 4;
        } else if (Epcdata.length() % 4 > 0) {
            // Example: 10 hex characters give 10 / 4 + 1 = 3 words; empty text gives 0.
            pcLength = (Epcdata.length() / 4) + 1;
        }
        return pcLength;

    }

    /**
     * 根据现在输入EPC框的长度来展示出计算后的pc值
     *
     * @param EPCLenght epc的长度
     * @return pc字符串
     */
    public static String getPc(int EPCLenght) {
        BitBuffer bitBuffer;
        int pcDecimal = 0;
        bitBuffer = BitBuffer.allocateDynamic();
        pcDecimal = EPCLenght;
        // Example: 6 words give 6 << 11 = 12288, which is 0x3000.
        pcDecimal = pcDecimal << 11;
        bitBuffer.put(pcDecimal);
        bitBuffer.position(16);
        byte[] bytes = new byte[2];
        bitBuffer.get(bytes);
        return HexUtils.bytes2HexString(bytes);
    }

    public static String getGbPc(int par1) {
        // Example: 5 gives 0500 and 42 gives 4200; 100 or more gives an empty string.
        if (par1 < 10) {
            return "0" + par1 + "00";
        } else if (par1 < 100) {
            return par1 + "00";
        } else {
            return "";
        }
    }


}
