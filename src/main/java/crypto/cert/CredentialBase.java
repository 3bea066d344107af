package crypto.cert;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Holds one private key and its certificate. The fields are public and settable, so either may be
 * null until a subclass loads or receives them.
 */
public abstract class CredentialBase {
    public X509Certificate certificate;

    public PrivateKey privateKey;

    public X509Certificate getCertificate() {
        return certificate;
    }

    public PrivateKey getPrivateKey() {
        return privateKey;
    }

    public void setCertificate(X509Certificate newCertificate) {
        this.certificate = newCertificate;
    }

    public void setPrivateKey(PrivateKey newPrivateKey) {
        this.privateKey = newPrivateKey;
    }

    /**
     * Decrypt data using algorithms related with implement class
     *
     * @param decrypted Encrypted bytes
     */
    public abstract byte[] decrypt(byte[] decrypted)
            throws CryptoException;

    /**
     * Encrypt data using algorithms related with implement class
     *
     * @param orignal Original bytes
     */
    public abstract byte[] encrypt(byte[] orignal)
            throws CryptoException;

    /**
     * PfxCredential returns an empty string when no key is set.
     */
    public abstract String getAlgorithm();

    /**
     * Sign with data using algorithms related with implement class
     *
     * @param contentData Data to sign
     */
    public abstract byte[] sign(byte[] contentData)
            throws CryptoException;
}
