/*
 * Encrypts UTF-8 text with an SM2 public key on the sm2p256v1 curve through BouncyCastle's
 * SM2Engine and returns the ciphertext as hex or one-line Base64. The key is decoded as a curve
 * point and the domain is built from the named curve. A fresh SecureRandom is used each time, so
 * repeated calls on the same input give different ciphertexts.
 */
package com.velrodor.base.encrypt;

import org.bouncycastle.asn1.gm.GMNamedCurves;
import org.bouncycastle.asn1.x9.X9ECParameters;
import org.bouncycastle.crypto.engines.SM2Engine;
import org.bouncycastle.crypto.params.ECDomainParameters;
import org.bouncycastle.crypto.params.ECPublicKeyParameters;
import org.bouncycastle.crypto.params.ParametersWithRandom;
import org.bouncycastle.math.ec.ECPoint;
import org.bouncycastle.util.encoders.Hex;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * 国密SM2公钥加密(由BouncyCastle完成)
 */
public final class UPSM {

    /**
     * SM2加密
     *
     * @param publicKey 十六进制公钥(04开头的非压缩点, 或不带04的X||Y)
     * @param data      明文
     * @param mode      密文排列: 0-C1C2C3, 1-C1C3C2
     * @param hex       true-返回十六进制密文, false-返回Base64密文
     * @return 密文, 公钥为空或加密失败时返回null
     */
    public static String sm2(String publicKey, String data, int mode, boolean hex) {
        if (publicKey == null || publicKey.isEmpty() || data == null) {
            return null;
        }
        try {
            // 128 hex characters are a bare 64-byte X||Y, so the uncompressed-point prefix 04 is
            // added. Any other length is decoded as given, and an invalid point throws into the
            // catch.
            String key = publicKey.length() == 128 ? "04" + publicKey : publicKey;
            X9ECParameters curve = GMNamedCurves.getByName("sm2p256v1");
            ECDomainParameters domain = new ECDomainParameters(curve.getCurve(), curve.getG(), curve.getN(), curve.getH());
            ECPoint point = curve.getCurve().decodePoint(Hex.decode(key));
            // Any mode other than 1, including 0, gives C1C2C3.
            SM2Engine engine = new SM2Engine(mode == 1 ? SM2Engine.Mode.C1C3C2 : SM2Engine.Mode.C1C2C3);
            engine.init(true, new ParametersWithRandom(new ECPublicKeyParameters(point, domain), new SecureRandom()));
            byte[] plain = data.getBytes(StandardCharsets.UTF_8);
            byte[] cipher = engine.processBlock(plain, 0, plain.length);
            return hex ? Hex.toHexString(cipher) : android.util.Base64.encodeToString(cipher, android.util.Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
