/*
 * Builds the standard Base64 alphabet as a char table and its reverse lookup in two static blocks.
 * The second block reads encodeChars, so it must run after the first.
 */
package com.ls.audio2text.utils.aes;

public  class Base64Coder {

    // 系统行分隔符
    private static final String systemLineSeparator = System.getProperty("line.separator");

    // 映射表
    public static final char[] encodeChars = new char[64];

    static {
        char c = 'A';
        int i;
        for (i = 0; i < 26; i++, c++) {
            encodeChars[i] = c;
        }
        c = 'a';
        for (i = 26; i < 52; i++, c++) {
            encodeChars[i] = c;
        }
        c = '0';
        for (i = 52; i < 62; i++, c++) {
            encodeChars[i] = c;
        }
        encodeChars[62] = '+';
        encodeChars[63] = '/';
    }

    public static final byte[] decodeTable = new byte[128];

    static {
        // Codes below 128 that are outside the alphabet stay -1, and alphabet characters get their
        // index, so 'A' maps to 0 and '/' to 63.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 0; i < 64; i++) {
            decodeTable[encodeChars[i]] = (byte) i;
        }
    }
}
