package com.im.imsdk.utils;

import com.im.imsdk.common.IMLog;
import com.im.imsdk.manger.BaseManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypted JSON files for merged messages too large to send inline. The file holds a 12-byte IV
 * followed by the AES-GCM ciphertext; the key is the SHA-256 of the IM app id, so every client of
 * the same app can read what another uploaded.
 */
public class EncryptionUtil {
    private static final String TAG = "EncryptionUtil";
    private static final int IV_LENGTH = 12;

    private static SecretKeySpec key() throws Exception {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(BaseManager.imAppId.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    /**
     * Returns the written file, or null when encryption or writing fails.
     */
    public static File encryptJson(String json, String targetPath) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(), new GCMParameterSpec(128, iv));
            byte[] encrypted = cipher.doFinal(json.getBytes(StandardCharsets.UTF_8));
            File file = new File(targetPath);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(iv);
                out.write(encrypted);
            }
            return file;
        } catch (Exception e) {
            IMLog.e(TAG, "encryptJson:" + e.getMessage());
            return null;
        }
    }

    /**
     * Returns the JSON text, or "" when the file cannot be read or decrypted.
     */
    public static String decryptJson(String path) {
        try {
            byte[] bytes = Files.readAllBytes(new File(path).toPath());
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(), new GCMParameterSpec(128, Arrays.copyOfRange(bytes, 0, IV_LENGTH)));
            return new String(cipher.doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), StandardCharsets.UTF_8);
        } catch (Exception e) {
            IMLog.e(TAG, "decryptJson:" + e.getMessage());
            return "";
        }
    }
}
