package com.im.imsdk.utils;

import android.text.TextUtils;

import com.im.imsdk.common.IMLog;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.Security;

/**
 * SM2 public-key encryption of message text (curve sm2p256v1, C1C3C2 order), for the servers that
 * hand out a message encryption key.
 */
public class SM2Utils {
    private static final String TAG = "SM2Utils";

    /**
     * Installs the full BouncyCastle provider in place of the platform's reduced "BC" one, so the
     * SDK's ciphers (AES/…/PKCS7Padding, SM2) are found.
     */
    public static void init() {
        Security.removeProvider(BouncyCastleProvider.PROVIDER_NAME);
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
    }

    /**
     * publicKeyHex is the encoded curve point in hex ("04" + x + y); the result is the ciphertext
     * in hex. Returns "" when either input is empty or encryption fails.
     */
    public static String encrypt(String data, String publicKeyHex) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(publicKeyHex)) {
            return "";
        }
        try {
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            ECPublicKeyParameters publicKey = new ECPublicKeyParameters(curve.getCurve().decodePoint(Hex.decode(publicKeyHex)), domain);
            SM2Engine engine = new SM2Engine(SM2Engine.Mode.C1C3C2);
            engine.init(true, new ParametersWithRandom(publicKey, new SecureRandom()));
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            return Hex.toHexString(engine.processBlock(plain, 0, plain.length));
        } catch (Exception e) {
            IMLog.e(TAG, "encrypt:" + e.getMessage());
            return "";
        }
    }
}
