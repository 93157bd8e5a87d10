/*
 * Encodes bytes to the standard Base64 alphabet with '=' padding and no line breaks, and decodes
 * such text back to bytes. encode walks the input three bytes at a time and writes four table
 * characters per group, then handles a one- or two-byte tail. decode first keeps only alphabet
 * characters and '=', then turns each four-character group back into up to three bytes.
 * decodeTable, filled in the static block, maps a character code to its 6-bit value.
 */
package com.ls.audio2text.utils.aes;

/**
 * Base64编码与解码
 */
public class Base64 {
    /**
     * MIME base64
     */
    public static final byte[] encodeTable = new byte[]{
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M',
            'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z',
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'
    };

    /**
     * 解码表：用于映射字符
     */
    public static final byte[] decodeTable = new byte[255];

    static {
        // 0xFF stored in a byte reads as -1, which decode uses as the marker for characters
        // outside the alphabet.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = (byte) 0xFF;
        }

        // Characters map by their offset from the start of their range: 'A' (65) gives 0, 'a' (97)
        // gives 26 and '0' (48) gives 52.
        for (int i = 'Z'; i >= 'A'; i--) {
            decodeTable[i] = (byte) (i - 65);
        }

        for (int i = 'z'; i >= 'a'; i--) {
            decodeTable[i] = (byte) (i - 97 + 26);
        }

        for (int i = '9'; i >= '0'; i--) {
            decodeTable[i] = (byte) (i - 48 + 52);
        }

        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }

    /**
     * 换行符
     */
    private static final byte[] NEW_LINE = "\r\n".getBytes();

    /**
     * 将字节的数组编码成Base64
     *
     * @param octet Base64编码字节
     * @return 字节Base64编码后的结果
     */
    public static byte[] encode(final byte[] octet) {
        // 余数
        final int remainder = (octet.length * 8) % 24;

        // 完整的三字节组数
        final int quotient = (octet.length * 8) / 24;
        // The output holds four characters per started three-byte group. For example, 4 bytes are
        // 32 bits, giving quotient 1 and remainder 8, so 8 characters ending in '=='; 5 bytes
        // leave remainder 16 and end in a single '='.
        final byte[] encode =
                new byte[remainder != 0 ? ((quotient + 1) * 4) : (quotient * 4)];

        byte index;
        for (int i = 0; i < quotient; i++) {
            final byte octet1 = octet[i * 3];
            final byte octet2 = octet[i * 3 + 1];
            final byte octet3 = octet[i * 3 + 2];

            final byte k = (byte) (octet2 & 0x0F); // 0000 1111
            final byte j = (byte) (octet1 & 0x03); // 0000 0011

            // Java shifts a negative byte with sign extension, so the XOR clears the copied high
            // bits. For example, byte 0xFF shifted by 2 stays 0xFF, and XOR 0xC0 leaves 0x3F,
            // which is index 63.
            index = (byte) (octet1 >> 2);
            if ((octet1 & 0x80) != 0) {
                index ^= 0xC0; // 1100 0000
            }

            final byte a = index;

            final byte l = (byte) (octet3 & 0x3F); // 0011 1111

            index = (byte) (octet2 >> 4);
            if ((octet2 & 0x80) != 0) {
                index ^= 0xF0; // 1111 0000
            }
            // b joins the low two bits of the first byte with the high four bits of the second,
            // and c joins the low four bits of the second with the high two bits of the third.
            // Example: the bytes 0x4D 0x61 0x6E give 19, 22, 5 and 46, which are written as T W F
            // u.
            final byte b = (byte) (index | (j << 4));

            index = (byte) (octet3 >> 6);
            if ((octet3 & 0x80) != 0) {
                index ^= 0xFC; // 1111 1100
            }
            final byte c = (byte) (index | (k << 2));

            final byte d = l;

            encode[i * 4] = encodeTable[a];
            encode[i * 4 + 1] = encodeTable[b];
            encode[i * 4 + 2] = encodeTable[c];
            encode[i * 4 + 3] = encodeTable[d];
        }

        // A one-byte tail fills its missing bits with zeros and is padded with two '=' characters,
        // and the two-byte tail below is padded with one.
        if (remainder == 8) {
            final byte octet1 = octet[quotient * 3];
            final byte j = (byte) (octet1 & 0x3);

            index = (byte) (octet1 >> 2);
            if ((octet1 & 0x80) != 0) {
                index ^= 0xC0; // 1100 0000
            }
            final byte a = index;

            final byte b = (byte) (j << 4);
            encode[quotient * 4] = encodeTable[a];
            encode[quotient * 4 + 1] = encodeTable[b];

            encode[quotient * 4 + 2] = '=';
            encode[quotient * 4 + 3] = '=';
        }

        if (remainder == 16) {
            final byte octet1 = octet[quotient * 3];
            final byte octet2 = octet[quotient * 3 + 1];
            final byte k = (byte) (octet2 & 0x0F);
            final byte j = (byte) (octet1 & 0x03);

            index = (byte) (octet1 >> 2);
            if ((octet1 & 0x80) != 0) {
                index ^= 0xC0; // 1100 0000
            }
            final byte a = index;

            index = (byte) (octet2 >> 4);
            if ((octet2 & 0x80) != 0) {
                index ^= 0xF0; // 1111 0000
            }
            final byte b = (byte) (index | (j << 4));

            final byte c = (byte) (k << 2);
            encode[quotient * 4] = encodeTable[a];
            encode[quotient * 4 + 1] = encodeTable[b];
            encode[quotient * 4 + 2] = encodeTable[c];

            encode[quotient * 4 + 3] = '=';
        }
        return encode;
    }

    /**
     * 解码 base64 字节
     *
     * @param base64 需要被解码的
     * @return base64解码后的结果
     */
    public static byte[] decode(final byte[] base64) {
        byte[] decodeTemp = new byte[base64.length];
        int index = 0;

        // 过滤所有Base64编码基本字符
        for (int i = 0; i < base64.length; i++) {
            // Bytes such as spaces and line breaks map to -1 and are skipped, so only index
            // entries of decodeTemp are filled.
            final byte alpha = base64[i];
            // PAD 有效
            if (alpha == '=' || decodeTable[alpha] != -1) {
                decodeTemp[index++] = alpha;
            }
        }

        // 获取有效的空间
        byte[] decode = new byte[index];
        System.arraycopy(decodeTemp, 0, decode, 0, index);

        // 空字符用空字节替换
        if (decode.length == 0) {
            return new byte[0];
        }

        // quartetCount is taken before the padding is stripped, so a padded final group still
        // counts, and characters left over beyond a multiple of four are not read.
        int quartetCount = decode.length / 4;

        // 跳过末尾的PAD，计算有效数据长度
        int lastData = decode.length;
        while (decode[lastData - 1] == '=') {
            if (--lastData == 0) {
                return new byte[0];
            }
        }

        // Each quartet yields three bytes, minus one per '='. For example, "TWFu" gives 4 - 1 = 3
        // bytes, "TQ==" gives 2 - 1 = 1 and "TWE=" gives 3 - 1 = 2.
        byte[] result = new byte[lastData - quartetCount];
        for (int i = 0, j = 0; i < quartetCount; i++, j += 3) {
            byte c = decode[i * 4 + 2];
            final byte d = decode[i * 4 + 3];
            final byte a = decodeTable[decode[i * 4]];
            final byte b = decodeTable[decode[i * 4 + 1]];

            // Padding is tested on the raw characters before c goes through decodeTable, which is
            // why c starts untranslated.
            if (c != '=' && d != '=') {
                c = decodeTable[c];
                final byte dd = decodeTable[d];
                // octet1 takes all six bits of a and the top two bits of b, octet2 takes the low
                // four bits of b and bits 2 to 5 of c, and octet3 takes the low two bits of c and
                // all of dd.
                final byte octet1 = (byte) ((a << 2) | (b >> 4));
                final byte octet2 = (byte) (((b & 0xf) << 4) | ((c >> 2) & 0xf));
                final byte octet3 = (byte) ((c << 6) | (dd));
                result[j] = octet1;
                result[j + 1] = octet2;
                result[j + 2] = octet3;
            } else if (c == '=') { // "=="
                final byte octet1 = (byte) ((a << 2) | (b >> 4));
                result[j] = octet1;
            } else if (d == '=') { // "="
                c = decodeTable[c];
                final byte octet1 = (byte) ((a << 2) | (b >> 4));
                final byte octet2 = (byte) (((b & 0xf) << 4) | ((c >> 2) & 0xf));
                result[j] = octet1;
                result[j + 1] = octet2;
            }
        }
        return result;
    }
}
