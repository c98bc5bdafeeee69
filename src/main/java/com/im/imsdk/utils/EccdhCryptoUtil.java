/*
 * Encrypts bytes for a receiver's EC public key. Each call generates a fresh 256-bit EC key pair,
 * runs ECDH against the receiver key, derives a 32-byte AES key with HKDF-SHA256, and seals the
 * data with AES-GCM. The packet carries the ephemeral public key in X.509 SPKI form, the 12-byte
 * IV and the ciphertext with its tag. decrypt repeats ECDH with the receiver's private key and the
 * packet's public key to reach the same AES key. Optional AAD must be passed identically on both
 * sides, or tag verification fails.
 */
package com.im.imsdk.utils;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EccdhCryptoUtil {

    /**
     * Fields are public and hold the arrays passed in, assigned directly. senderPubKey is the SPKI
     * encoding produced by encodePublicKey.
     */
    public static class EncryptedPacket {
        public byte[] senderPubKey;
        public byte[] iv;
        public byte[] ciphertext;

        public EncryptedPacket(byte[] pubKey, byte[] iv, byte[] ciphertext) {
            this.senderPubKey = pubKey;
            this.iv = iv;
            this.ciphertext = ciphertext;
        }
    }

    public static KeyPair generateEcKeyPair() throws Exception {
        KeyPairGenerator kpg = KeyPairGenerator.getInstance("EC");
        kpg.initialize(256);
        return kpg.generateKeyPair();
    }

    public static byte[] encodePublicKey(PublicKey pub) {
        return pub.getEncoded(); // X.509 SPKI
    }

    public static PublicKey decodePublicKey(byte[] spki) throws Exception {
        KeyFactory kf = KeyFactory.getInstance("EC");
        return kf.generatePublic(new X509EncodedKeySpec(spki));
    }

    private static byte[] ecdh(PrivateKey myPriv, PublicKey peerPub) throws Exception {
        KeyAgreement ka = KeyAgreement.getInstance("ECDH");
        ka.init(myPriv);
        ka.doPhase(peerPub, true);
        return ka.generateSecret();
    }

    private static byte[] hmacSha256(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    /**
     * Extract step: PRK = HMAC(salt, or 32 zero bytes when salt is null, ikm). Expand step: T(n) =
     * HMAC(PRK, T(n-1) || info || n), starting from an empty T, with blocks added until enough
     * bytes exist. For length 32 one 32-byte block is enough. Length 40 would take two blocks, 64
     * bytes, and keep the first 40.
     */
    private static byte[] hkdfSha256(byte[] ikm, byte[] salt, byte[] info, int length) throws Exception {
        byte[] prk = hmacSha256(salt == null ? new byte[32] : salt, ikm);
        byte[] t = new byte[0];
        List<byte[]> okmParts = new ArrayList<>();
        int n = 1;
        while (total(okmParts) < length) {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(prk, "HmacSHA256"));
            mac.update(t);
            mac.update(info);
            mac.update((byte) n);
            t = mac.doFinal();
            okmParts.add(t);
            n++;
        }
        byte[] okm = concat(okmParts);
        byte[] out = new byte[length];
        System.arraycopy(okm, 0, out, 0, length);
        return out;
    }

    /**
     * Encryption and decryption both use this info string and a null salt, so changing either on
     * only one side breaks decryption.
     */
    private static SecretKey deriveAesKey(byte[] shared) throws Exception {
        byte[] info = "ECCDH P-256 AES-GCM".getBytes(); // 可改业务标识
        byte[] key = hkdfSha256(shared, null, info, 32);
        return new SecretKeySpec(key, "AES");
    }

    public static EncryptedPacket encrypt(byte[] receiverPubSpki, byte[] plaintext, byte[] aad) throws Exception {
        // 1. 生成临时密钥对（每次加密都用新密钥对）
        KeyPair eph = generateEcKeyPair();

        // 2. 对方公钥
        PublicKey receiverPub = decodePublicKey(receiverPubSpki);

        // 3. ECDH共享密钥
        byte[] shared = ecdh(eph.getPrivate(), receiverPub);
        SecretKey aesKey = deriveAesKey(shared);

        // 4. AES-GCM加密
        byte[] iv = new byte[12];
        new Random().nextBytes(iv);
        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        // 128 is the GCM tag length in bits. doFinal appends a 16-byte tag, so the ciphertext is
        // 16 bytes longer than the plaintext.
        aes.init(Cipher.ENCRYPT_MODE, aesKey, new GCMParameterSpec(128, iv));
        // AAD is authenticated but not encrypted, and it is not stored in the packet; the caller
        // must supply it again to decrypt.
        if (aad != null) aes.updateAAD(aad);
        byte[] ciphertext = aes.doFinal(plaintext);

        return new EncryptedPacket(encodePublicKey(eph.getPublic()), iv, ciphertext);
    }

    public static byte[] decrypt(PrivateKey receiverPriv, EncryptedPacket pkt, byte[] aad) throws Exception {
        PublicKey senderEphPub = decodePublicKey(pkt.senderPubKey);

        byte[] shared = ecdh(receiverPriv, senderEphPub);
        SecretKey aesKey = deriveAesKey(shared);

        Cipher aes = Cipher.getInstance("AES/GCM/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, aesKey, new GCMParameterSpec(128, pkt.iv));
        if (aad != null) aes.updateAAD(aad);
        // doFinal checks the tag and throws AEADBadTagException when the key, IV, AAD or
        // ciphertext differ from what encrypt used.
        return aes.doFinal(pkt.ciphertext);
    }

    // ===================== Helper =====================
    private static byte[] concat(List<byte[]> parts) {
        // Copies each block in list order at a running offset; two 32-byte HKDF blocks fill
        // positions 0–31 and 32–63.
        byte[] res = new byte[total(parts)];
        int pos = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, res, pos, p.length);
            pos += p.length;
        }
        return res;
    }

    /**
     * Sums the block lengths. hkdfSha256 calls this before each new block to decide whether enough
     * output exists.
     */
    private static int total(List<byte[]> parts) {
        int s = 0;
        for (byte[] p : parts) s += p.length;
        return s;
    }

}
