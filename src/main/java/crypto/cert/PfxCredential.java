/*
 * Holds a private key and an X.509 certificate and uses them to encrypt, decrypt and sign through
 * CipherUtil and SignUtil. The pair can come from a PKCS12 file via loadPfx, from the constructor,
 * or from the inherited setters. Each crypto operation reads the private key field, while the
 * certificate is read only by verifyKeyPair and savePfx. Library failures are wrapped in
 * CryptoException, but a null input to encrypt or decrypt throws IllegalArgumentException instead.
 */
package crypto.cert;

import crypto.util.CipherUtil;
import crypto.util.SignUtil;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

/**
 * Credential using key & certificated stored in PFX file
 * Take KeyStore as the pfx loading tool
 */
public class PfxCredential
        extends CredentialBase {
    /**
     * Leaves both fields null until loadPfx or the setters fill them.
     */
    public PfxCredential() {
    }

    /**
     * Loads the key and certificate during construction, so a bad path or password already fails
     * here with CryptoException.
     */
    public PfxCredential(String fileName, String password)
            throws CryptoException {
        loadPfx(fileName, password);
    }

    public PfxCredential(PrivateKey key, X509Certificate cert)
            throws CryptoException {
        this.privateKey = key;
        this.certificate = cert;
    }

    /**
     * @see crypto.cert.CredentialBase#decrypt(byte[])
     */
    @Override
    public byte[] decrypt(byte[] decrypted)
            throws CryptoException {
        // A null input is rejected with an unchecked exception before CipherUtil is reached, so it
        // is not reported as CryptoException.
        if (decrypted == null) {
            throw new IllegalArgumentException();
        }
        try {
            return CipherUtil.decrypt(privateKey, decrypted);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * @see crypto.cert.CredentialBase#encrypt(byte[])
     */
    @Override
    public byte[] encrypt(byte[] orignal)
            throws CryptoException {
        if (orignal == null) {
            throw new IllegalArgumentException();
        }
        // use private key to encrypt
        try {
            return CipherUtil.encrypt(privateKey, orignal);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * @see crypto.cert.CredentialBase#getAlgorithm()
     */
    @Override
    public String getAlgorithm() {
        // privateKey.getAlgorithm() will return algorithm like RSA
        return privateKey != null ? privateKey.getAlgorithm() : "";
    }

    /**
     * @see crypto.cert.CredentialBase#sign(byte[])
     */
    @Override
    public byte[] sign(byte[] contentData)
            throws CryptoException {
        // Any failure from SignUtil reaches the caller wrapped in CryptoException.
        try {
            return SignUtil.sign(contentData, privateKey);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }


    /**
     * Checks that the key and certificate belong together by signing fixed sample bytes with the
     * private key and verifying that signature with the certificate's public key. A missing field
     * or any exception yields false rather than an error.
     */
    public boolean verifyKeyPair() {
        if (certificate == null || privateKey == null) {
            return false;
        }
        byte[] orignal = new String("123456").getBytes();
        byte[] encrypted;
        try {
            encrypted = SignUtil.signBytes(orignal, privateKey);
            // check the private key result against the certificate's public key
            return SignUtil.verify(orignal, encrypted, certificate.getPublicKey());
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Load pfx cert & key pair
     */
    public void loadPfx(String pfxFile, String keyPasswd)
            throws CryptoException {
        // A null or empty password is rejected before the file is opened.
        if (keyPasswd == null || keyPasswd.length() <= 0) {
            throw new CryptoException("Password cannot be empty");
        }
        KeyStore keyStore;
        String alias;
        boolean isKeyEntry;
        try {
            keyStore = KeyStore.getInstance("PKCS12");
            try (FileInputStream fin = new FileInputStream(pfxFile)) {
                keyStore.load(fin, keyPasswd.toCharArray());
            }
            // retrieve first alias if there is one
            alias = keyStore.aliases().nextElement();
            isKeyEntry = keyStore.isKeyEntry(alias);
        } catch (Exception e) {
            throw new CryptoException("load pfx file " + pfxFile + " - " + e);
        }
        // The first alias must be a key entry, so a store whose first entry is only a certificate
        // is rejected even if a key sits under another alias.
        if (!isKeyEntry) {
            throw new CryptoException("No key is found in pfx file");
        }
        try {
            // The key is unlocked with the same password that opened the store.
            privateKey = (PrivateKey) keyStore.getKey(alias,
                    keyPasswd.toCharArray());
            certificate = (X509Certificate) keyStore.getCertificate(alias);
        } catch (Exception e) {
            throw new CryptoException(e);
        }
    }

    /**
     * Writes a new PKCS12 file holding one key entry whose chain is just the current certificate.
     * The given password protects both the entry and the file.
     */
    public void savePfx(String pfxFileName, String password)
            throws CryptoException {
        try {
            String alias = "koalii";
            Certificate[] chain;
            chain = new Certificate[1];
            chain[0] = certificate;
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            // load(null, null) initialises an empty store, which KeyStore requires before any
            // entry can be set.
            keyStore.load(null, null);
            keyStore.setKeyEntry(alias, privateKey, password.toCharArray(), chain);

            FileOutputStream fout = new FileOutputStream(pfxFileName);
            keyStore.store(fout, password.toCharArray());
            fout.close();
        } catch (Exception e) {
            throw new CryptoException("Save cert and key to pfx file - " + e);
        }
    }
}
