package com.zalratec.demo_x.util;

/**
 * 是指一些工具操作，用于填充数据
 */
public class DataUtils {
    /**
     * 在右侧填充指定的符号直到数据长度正确
     *
     * @param value   要填充的值
     * @param length  长度
     * @param fixchar 要插入的符号
     * @return 返回正确的结果
     */
    public static String padLeft(String value, int length, char fixchar) {
        // 如果长度相同或需要填充长度小于等于0
        int delta = length - value.length();
        // A value already at or over the length is returned unchanged, never cut.
        if (delta <= 0) return value;
        char[] newArray = new char[length];
        char[] tmp = value.toCharArray();
        // 拷贝原来的数组
        System.arraycopy(tmp, 0, newArray, 0, value.length());
        // 向后填充
        for (int i = value.length(); i < length; i++) {
            newArray[i] = fixchar;
        }
        return new String(newArray);
    }

    /**
     * 在左侧填充指定的符号直到数据长度正确
     *
     * @param value   要填充的值
     * @param length  长度
     * @param fixchar 要插入的符号
     * @return 返回正确的结果
     */
    public static String padRight(String value, int length, char fixchar) {
        // 如果长度相同或需要填充长度小于等于0
        int delta = length - value.length();
        if (delta <= 0) return value;
        char[] newArray = new char[length];
        char[] tmp = value.toCharArray();
        // 拷贝原来的数组
        System.arraycopy(tmp, 0, newArray, delta, value.length());
        // 向前填充
        for (int i = 0; i < delta; i++) {
            newArray[i] = fixchar;
        }
        return new String(newArray);
    }
}
