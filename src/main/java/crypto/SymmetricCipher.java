package crypto;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple DES in CBC mode with PKCS#5 padding (the des-EDE3-CBC content cipher of the CMS code).
 * encrypt and decrypt, which carry no IV of their own, use the zero IV, so that what encrypt gives
 * decrypt takes back; cipher decrypts with the IV it is given.
 */
public class SymmetricCipher {

    public static final String ALGORITHM = "DESede";
    public static final String TRANSFORMATION = "DESede/CBC/PKCS5Padding";
    public static final int BLOCK_SIZE = 8;

    /**
     * The IV used and the encrypted bytes.
     */
    public static class CipherResult {
        public byte[] iv;
        public byte[] cipherText;

        public CipherResult(byte[] iv, byte[] cipherText) {
            this.iv = iv;
            this.cipherText = cipherText;
        }
    }

    /**
     * Generates a new 24-byte key.
     *
     * @param random the source of randomness, or null for a new SecureRandom
     */
    public static byte[] generateKey(SecureRandom random) {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(ALGORITHM);
            generator.init(168, random != null ? random : new SecureRandom());
            return generator.generateKey().getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static CipherResult encrypt(byte[] key, byte[] content) throws Exception {
        byte[] iv = new byte[BLOCK_SIZE];
        return new CipherResult(iv, run(Cipher.ENCRYPT_MODE, key, iv, content));
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        return run(Cipher.DECRYPT_MODE, key, new byte[BLOCK_SIZE], data);
    }

    public static byte[] cipher(byte[] data, byte[] iv, byte[] key) throws Exception {
        return run(Cipher.DECRYPT_MODE, key, iv, data);
    }

    private static byte[] run(int mode, byte[] key, byte[] iv, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, ALGORITHM), new IvParameterSpec(iv));
        return cipher.doFinal(data);
    }
}
