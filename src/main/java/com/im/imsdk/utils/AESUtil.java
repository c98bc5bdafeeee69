/*
 * Encrypts and decrypts strings with AES/ECB/PKCS7Padding, with ciphertext carried as Base64 and
 * the key given as a hex string. Both directions parse the key as hex and keep only its first 16
 * bytes, so AES-128 is used and characters past the 32nd are ignored. A null key or a key shorter
 * than 32 characters returns null.
 */
package com.im.imsdk.utils;

import android.util.Log;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AESUtil {

    /**
     * AES解密
     *
     * @param encrypt 密文
     * @param key     密钥
     * @return 明文
     */
    public static String decrypt(String encrypt, String key) {
        try {
            byte[] encrypt_byte = Base64Util.decode(encrypt);
            // Decrypt returns null for bad keys and for any exception, which it logs. Encrypt
            // returns null for bad keys but lets cipher exceptions propagate to the caller.
            if (key == null) {
                System.out.print("Key为空null");
                return null;
            }
            // 32 hex characters decode to the 16 bytes that subByte copies. A shorter key would
            // leave too few bytes, and arraycopy would throw.
            if (key.length() < 32) {
                //小于32，直接退出
                System.out.print("Key长度不足32位");
                return null;
            }
            byte[] raw = hexToByte(key);
            //默认16位
            raw = subByte(raw, 0, 16);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            byte[] decrypted = cipher.doFinal(encrypt_byte);
            return new String(decrypted, "utf-8");

        } catch (Exception ex) {
            Log.e("Exception", ex.getMessage());
        }
        return null;
    }

    /**
     * AES加密
     *
     * @param input 明文
     * @param key   密钥
     * @return 密文
     */
    public static String encrypt(String input, String key) throws Exception {
        if (key == null) {
            System.out.print("Key为空null");
            return null;
        }
        if (key.length() < 32) {
            //小于32，直接退出
            System.out.print("Key长度不足32位");
            return null;
        }
        byte[] raw = hexToByte(key);
        //默认16位
        raw = subByte(raw, 0, 16);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        byte[] encrypted = cipher.doFinal(input.getBytes("utf-8"));
        return Base64Util.encode(encrypted);
    }

    /**
     * 字符转成bit
     *
     * @param hexString 字符串
     * @return bit
     */
    public static byte[] hexToByte(String hexString) {
        // Each character pair becomes one byte via Integer.decode. For example, "1f" gives 31 and
        // "ff" gives 255, which the cast turns into -1. A trailing odd character is dropped, and a
        // non-hex pair throws NumberFormatException.
        int len = hexString.length() / 2;
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) Integer.decode("0x" + hexString.substring(2 * i, 2 * i + 1) + hexString.substring(2 * i + 1, 2 * i + 2)).intValue();
        }

        return result;
    }

    public static byte[] subByte(byte[] rawByte, int startIndex, int length) {
        byte[] newByte = new byte[length];
        //控制位移
        System.arraycopy(rawByte, startIndex, newByte, 0, length);
        return newByte;
    }
}
