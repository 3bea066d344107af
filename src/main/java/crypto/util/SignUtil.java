package crypto.util;

import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;

/**
 * SHA-1 signatures with an RSA or DSA key (the digest the CMS code names, OID 1.3.14.3.2.26).
 */
public class SignUtil {

    /**
     * Signs the content with the private key.
     */
    public static byte[] sign(byte[] content, PrivateKey privateKey) throws Exception {
        return signBytes(content, privateKey);
    }

    /**
     * Returns the raw signature of the bytes.
     */
    public static byte[] signBytes(byte[] content, PrivateKey privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1with" + privateKey.getAlgorithm());
        signature.initSign(privateKey);
        signature.update(content);
        return signature.sign();
    }

    /**
     * Checks a raw signature of the content against the public key.
     */
    public static boolean verify(byte[] content, byte[] signed, PublicKey publicKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1with" + publicKey.getAlgorithm());
        signature.initVerify(publicKey);
        signature.update(content);
        return signature.verify(signed);
    }
}
