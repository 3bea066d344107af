/*
 * Checked exception that the credential classes throw when cryptographic work fails, optionally
 * carrying a message, a cause or both.
 */
package crypto.cert;

/**
 * Exception about cryptology
 */
public class CryptoException
        extends Exception {
    public CryptoException() {
    }

    public CryptoException(String message) {
        super(message);
    }

    public CryptoException(Throwable throwable) {
        super(throwable);
    }

    public CryptoException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
