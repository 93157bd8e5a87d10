/*
 * Encrypts and decrypts with AES in ECB mode with PKCS5 padding, either as raw bytes or as Base64
 * text. The string methods wrap the byte methods: encryptString takes the UTF-8 bytes, encrypts
 * them and Base64-encodes the result with this package's Base64 class, and decryptString reverses
 * those steps.
 */
package com.ls.audio2text.utils.aes;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 使用AES加密或解密字符串和二进制数据
 */
public class AES {

    /**
     * 解密数据
     *
     * @param data 数据
     * @param key  密钥
     * @return 解密后的结果
     */
    public static byte[] decrypt(final byte[] data, final byte[] key) {
        // A null or zero-length data or key throws IllegalArgumentException before any cipher work
        // starts.
        CheckUtils.checkNotEmpty(data, "data");
        CheckUtils.checkNotEmpty(key, "key");

        try {
            // The key bytes are wrapped, read back and wrapped again. The key must be 16, 24 or 32
            // bytes long, or init fails and the error is rethrown as a RuntimeException.
            final byte[] encoded = new SecretKeySpec(key, "AES").getEncoded();
            final SecretKeySpec sks = new SecretKeySpec(encoded, "AES");

            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, sks);

            return cipher.doFinal(data);
        } catch (final Exception e) {
            throw new RuntimeException("decrypt fail!", e);
        }
    }

    /**
     * 解密字符
     *
     * @param data     数据
     * @param strKey 密钥
     * @return 解密结果
     */
    public static String decryptString(final String data, final String strKey) {
        try {
            // The Base64 text is read with the platform default charset, while the key and the
            // plaintext use UTF-8.
            final byte[] encoded = Base64.decode(data.getBytes());
            final byte[] bytes = AES.decrypt(encoded, strKey.getBytes("UTF-8"));
            return new String(bytes, "UTF-8");
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException("decrypt fail!", e);
        }
    }

    /**
     * 加密数据
     *
     * @param data 数据
     * @param key  密钥
     * @return 加密结果
     */
    public static byte[] encrypt(final byte[] data, final byte[] key) {
        CheckUtils.checkNotEmpty(data, "data");
        CheckUtils.checkNotEmpty(key, "key");

        try {
            final byte[] encoded = new SecretKeySpec(key, "AES").getEncoded();
            final SecretKeySpec sks = new SecretKeySpec(encoded, "AES");

            // PKCS5 padding rounds the output up to the next multiple of 16 bytes, so 5 input
            // bytes give 16 and exactly 16 give 32.
            final Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, sks);

            return cipher.doFinal(data);
        } catch (final Exception e) {
            throw new RuntimeException("encrypt fail!", e);
        }
    }

    /**
     * 加密字符
     *
     * @param data     数据
     * @param strKey 密钥
     * @return 加密结果
     */
    public static String encryptString(final String data, final String strKey) {
        try {
            final byte[] bytes = AES.encrypt(data.getBytes("UTF-8"), strKey.getBytes("UTF-8"));
            return new String(Base64.encode(bytes));
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException("encrypt fail!", e);
        }
    }
}
