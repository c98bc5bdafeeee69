/*
 * Generates X25519 key pairs with random 16-byte IVs, and encrypts or decrypts strings with
 * AES/CBC/PKCS7Padding. The AES key is the SHA-256 hash of an X25519 shared secret. Keys travel as
 * Base64, but encrypt and decrypt take the IV as hex, whereas the generators return it as Base64.
 * encrypt pairs the receiver's public key with the sender's private key, and decrypt pairs the
 * sender's public key with the receiver's private key; both pairings yield the same shared secret.
 * Errors in encrypt and decrypt produce an empty string rather than an exception.
 */
package com.im.imsdk.utils;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.KeyGenerationParameters;
import org.bouncycastle.crypto.agreement.X25519Agreement;
import org.bouncycastle.crypto.generators.X25519KeyPairGenerator;
import org.bouncycastle.crypto.params.X25519PrivateKeyParameters;
import org.bouncycastle.crypto.params.X25519PublicKeyParameters;

import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class ECEncryptionHelper {

    /**
     * 生成 EC 密钥对和 IV
     * @return KeyPairResult 包含 Base64 编码的公钥、私钥和 IV
     * @throws CryptoException 如果密钥对生成失败
     */
    public static KeyPairResult generateKeyPair() throws CryptoException {
        // Any failure is rethrown as CryptoException. The result holds Base64 of the 32-byte raw
        // public and private keys plus a 16-byte IV from a separate SecureRandom.
        try {
            // 生成 EC 密钥对
            X25519KeyPairGenerator keyPairGenerator = new X25519KeyPairGenerator();
            KeyGenerationParameters ecParams = new KeyGenerationParameters(new SecureRandom(), 255);
            keyPairGenerator.init(ecParams);
            AsymmetricCipherKeyPair keyPair = keyPairGenerator.generateKeyPair();
            X25519PrivateKeyParameters privateKey = (X25519PrivateKeyParameters) keyPair.getPrivate();
            X25519PublicKeyParameters publicKey = (X25519PublicKeyParameters) keyPair.getPublic();

            // 生成 16 字节 IV
            byte[] ivBytes = new byte[16];
            SecureRandom random = new SecureRandom();
            random.nextBytes(ivBytes);

            // 编码为 Base64
            return new KeyPairResult(
                    Base64.getEncoder().encodeToString(publicKey.getEncoded()),
                    Base64.getEncoder().encodeToString(privateKey.getEncoded()),
                    Base64.getEncoder().encodeToString(ivBytes)
            );
        } catch (Exception e) {
            throw new CryptoException("Failed to generate key pair", e);
        }
    }

    /**
     * Produces the same material as generateKeyPair, but as an array: index 0 is the public key, 1
     * the private key and 2 the IV, all Base64. A single SecureRandom feeds both key generation
     * and the IV.
     */
    public static String[] generateKeyPair2() throws CryptoException {
        try {
            SecureRandom secureRandom = new SecureRandom();
            String[] arr = new String[3];

            X25519KeyPairGenerator keyPairGenerator = new X25519KeyPairGenerator();
            KeyGenerationParameters ecParams = new KeyGenerationParameters(secureRandom, 255);
            keyPairGenerator.init(ecParams);
            AsymmetricCipherKeyPair keyPair = keyPairGenerator.generateKeyPair();
            byte[] privateKey = ((X25519PrivateKeyParameters) keyPair.getPrivate()).getEncoded();
            byte[] publicKey = ((X25519PublicKeyParameters) keyPair.getPublic()).getEncoded();
            byte[] iv = new byte[16];
            secureRandom.nextBytes(iv);

            arr[0] = Base64.getEncoder().encodeToString(publicKey);
            arr[1] = Base64.getEncoder().encodeToString(privateKey);
            arr[2] = Base64.getEncoder().encodeToString(iv);
            return arr;
        } catch (Exception e) {
            throw new CryptoException("Failed to generate key pair", e);
        }
    }

    /**
     * 加密数据
     * @param receiverPublicKeyBase64 接收方公钥（Base64）
     * @param senderPrivateKeyBase64 发送方私钥（Base64）
     * @param data 要加密的字符串
     * @param ivHex IV（十六进制）
     * @return 加密后的 Base64 字符串，失败时返回空字符串
     */
    public static String encrypt(String receiverPublicKeyBase64, String senderPrivateKeyBase64, String data, String ivHex) {
        try {
            byte[] receiverPublicKeyBytes = Base64.getDecoder().decode(receiverPublicKeyBase64);
            byte[] senderPrivateKeyBytes = Base64.getDecoder().decode(senderPrivateKeyBase64);
            byte[] fullXBytes = hexStringToByteArray(ivHex);

            // Keeps the first 32 bytes, the X25519 key size; copyOfRange zero-pads a shorter
            // decoded key up to 32 bytes.
            receiverPublicKeyBytes = Arrays.copyOfRange(receiverPublicKeyBytes, 0, 32);
            senderPrivateKeyBytes = Arrays.copyOfRange(senderPrivateKeyBytes, 0, 32);
            printByteArray("publicKey", receiverPublicKeyBytes);
            printByteArray("iv", fullXBytes);

            X25519PrivateKeyParameters senderPrivateKey = new X25519PrivateKeyParameters(senderPrivateKeyBytes, 0);
            X25519PublicKeyParameters receiverPublicKey = new X25519PublicKeyParameters(receiverPublicKeyBytes, 0);

            // X25519 on the sender's private key and the receiver's public key gives the same 32
            // bytes the receiver computes from its own private key and the sender's public key.
            // This shared value is what lets decrypt rebuild the key.
            X25519Agreement keyAgreement = new X25519Agreement();
            keyAgreement.init(senderPrivateKey);

            byte[] sharedSecret = new byte[32];
            keyAgreement.calculateAgreement(receiverPublicKey, sharedSecret, 0);

            // SHA-256 turns the 32-byte secret into a 32-byte digest, so the cipher runs as
            // AES-256.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] aesKey = digest.digest(sharedSecret);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            // CBC needs exactly 16 IV bytes, which is 32 hex characters. Any other length makes
            // init throw, and the method returns "".
            IvParameterSpec ivSpec = new IvParameterSpec(fullXBytes);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // Plaintext is encoded as UTF-8, and PKCS7 pads it to a multiple of 16 bytes. For
            // example, 5 bytes become one 16-byte block and 16 bytes become 32.
            byte[] encryptedBytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            printByteArray("encryptedBytes", encryptedBytes);
            return Base64.getEncoder().encodeToString(encryptedBytes);
        } catch (Exception e) {
            // Real output always contains at least one padded block, so an empty string here can
            // only mean failure, such as bad Base64, a null argument or a wrong IV length.
            return "";
        }
    }

    /**
     * Logs the bytes as uppercase hex at error level, tagged "=" plus the label; for example,
     * bytes 0x0A, 0xFF log as 0AFF.
     */
    public static void printByteArray(String label, byte[] array) {
        StringBuilder sb = new StringBuilder();
        for (byte b : array) {
            sb.append(String.format("%02X", b));
        }
        Log.e("="+label, sb.toString());

    }

    /**
     * 解密数据
     * @param AESPublicKey 发送方公钥（Base64）
     * @param receiverPrivateKeyBase64 接收方私钥（Base64）
     * @param ciphertextBase64 加密数据（Base64）
     * @param ivHex IV（十六进制）
     * @return 解密后的字符串，失败时返回空字符串
     */
    public static String decrypt(String AESPublicKey, String receiverPrivateKeyBase64, String ciphertextBase64, String ivHex) {
        // Null inputs return "" at once. A successful decryption of an empty plaintext also
        // returns "", so callers cannot tell the two cases apart.
        if (AESPublicKey == null || receiverPrivateKeyBase64 == null || ciphertextBase64 == null || ivHex == null) {
            return "";
        }

        try {
            byte[] senderPublicKeyBytes = Base64.getDecoder().decode(AESPublicKey);
            byte[] receiverPrivateKeyBytes = Base64.getDecoder().decode(receiverPrivateKeyBase64);
            byte[] fullXBytes = hexStringToByteArray(ivHex);

            // copyOfRange to 64 zero-pads a 32-byte key. The X25519 parameter constructors then
            // read only the 32 bytes starting at offset 0.
            senderPublicKeyBytes = Arrays.copyOfRange(senderPublicKeyBytes, 0, 64);
            receiverPrivateKeyBytes = Arrays.copyOfRange(receiverPrivateKeyBytes, 0, 64);

            X25519PrivateKeyParameters receiverPrivateKey = new X25519PrivateKeyParameters(receiverPrivateKeyBytes, 0);
            X25519PublicKeyParameters senderPublicKey = new X25519PublicKeyParameters(senderPublicKeyBytes, 0);

            X25519Agreement keyAgreement = new X25519Agreement();
            keyAgreement.init(receiverPrivateKey);

            byte[] sharedSecret = new byte[32];
            keyAgreement.calculateAgreement(senderPublicKey, sharedSecret, 0);

            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] aesKey = digest.digest(sharedSecret);

            IvParameterSpec ivSpec = new IvParameterSpec(fullXBytes);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            SecretKeySpec keySpec = new SecretKeySpec(aesKey, "AES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);

            byte[] encryptedBytes = Base64.getDecoder().decode(ciphertextBase64);
            // doFinal throws BadPaddingException when the key or IV does not match, and the catch
            // turns that into "".
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            // Without a charset this uses the platform default, which is UTF-8 on Android and so
            // matches encrypt.
            return new String(decryptedBytes);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 将十六进制字符串转换为字节数组
     */
    public static byte[] hexStringToByteArray(String hexString) {
        // Each pair of hex digits becomes one byte; for example, "0aff" gives 0x0A, 0xFF. An odd
        // length throws at charAt(i + 1). For a non-hex character Character.digit returns -1, and
        // that value enters the byte arithmetic.
        int len = hexString.length();
        byte[] data = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            data[i / 2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
                    + Character.digit(hexString.charAt(i + 1), 16));
        }
        return data;
    }

    /**
     * 密钥对结果类
     */
    public static class KeyPairResult {
        /**
         * Immutable holder for the three Base64 strings built by generateKeyPair.
         */
        private final String publicKey;
        private final String privateKey;
        private final String iv;

        public KeyPairResult(String publicKey, String privateKey, String iv) {
            this.publicKey = publicKey;
            this.privateKey = privateKey;
            this.iv = iv;
        }

        public String getIv() {
            return iv;
        }

        public String getPrivateKey() {
            return privateKey;
        }

        public String getPublicKey() {
            return publicKey;
        }
    }
}
