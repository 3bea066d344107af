package app.keystore;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

/**
 * Holds the private key and certificate picked from the key chain (see KeyChainAliasTask) for the
 * rest of the process.
 */
public class KeyCache {

	public static PrivateKey privateKey = null;
	public static X509Certificate certificate = null;
}
