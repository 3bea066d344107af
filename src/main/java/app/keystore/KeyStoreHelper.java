package app.keystore;

import android.content.Context;
import android.os.Environment;

import org.bouncycastle.asn1.x509.X509Name;
import org.bouncycastle.jce.PKCS10CertificationRequest;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Helper (utility) class for key store.
 */
public class KeyStoreHelper {

	/**
	 * Creates an object signed with SHA256WITHRSA from a name and a key pair.
	 * @param signatureAlgorithm A string from which the name is built.
	 * @param keyPair A key pair.
	 * @return The created object.
	 * @throws InvalidKeyException An invalid key pair has been detected.
	 * @throws NoSuchAlgorithmException An unknown algorithm has been specified in the signature algorithm.
	 * @throws NoSuchProviderException An unknown provider has been specified.
	 * @throws SignatureException A signature exception has occurred.
	 */
	public static PKCS10CertificationRequest createContentSigner(String signatureAlgorithm, KeyPair keyPair) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, SignatureException {
		return new PKCS10CertificationRequest("SHA256WITHRSA", new X509Name(signatureAlgorithm),
		keyPair.getPublic(), null, keyPair.getPrivate());
	}
	
	/**
	 * Exports a key store to a file (pfx).
	 * @param context An application context.
	 * @param user A user name in an exported file name.
	 * @param suppliedPassword A password to open a target key store.
	 * @param exportedPassword A password to protect a exported key store.
	 * @return A loaded key store.
	 * @throws KeyStoreException A key store error occurred.
	 * @throws NoSuchProviderException An unknown provider has been specified.
	 * @throws NoSuchAlgorithmException An unknown algorithm has been specified in the signature algorithm.
	 * @throws CertificateException A certificate exception occurred.
	 * @throws IOException An input/output error occurred.
	 */
	@SuppressWarnings("resource")
	public static KeyStore exportKeyStore(Context context, String user, String suppliedPassword, String exportedPassword) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException {
		Security.addProvider(new BouncyCastleProvider());
		KeyStore keyStore = loadKeyStore(context, suppliedPassword);
		String dir = Environment.getExternalStorageDirectory().getPath() + "/";
		File file = new File(dir + user + ".pfx");
		FileOutputStream outputStream = new FileOutputStream(file);
		try {
			keyStore.store(outputStream, exportedPassword.toCharArray());
		} finally {
			outputStream.close();
		}
		return keyStore;
	}
	
	/**
	 * Generates a RSA key pair.
	 * @param keyLength The length of a key.
	 * @return A generated RSA key pair.
	 * @throws NoSuchAlgorithmException An unknown algorithm has been specified in the signature algorithm.
	 * @throws NoSuchProviderException An unknown provider has been specified.
	 */
	public static KeyPair generateRsaKeyPair(int keyLength) throws NoSuchAlgorithmException, NoSuchProviderException {
		Security.addProvider(new BouncyCastleProvider());
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "BC");
		SecureRandom secureRandom = new SecureRandom();
		generator.initialize(keyLength, secureRandom);
		return generator.generateKeyPair();
	}
	
	/**
	 * Loads a certificate of an entry that is identified by the specified alias.
	 * @param context An application context.
	 * @param alias An alias of a target entry.
	 * @param password A password of a key store.
	 * @return A loaded certificate.
	 * @throws KeyStoreException A key store error occurred.
	 * @throws NoSuchProviderException An unknown provider has been specified.
	 * @throws NoSuchAlgorithmException An unknown algorithm has been specified in the signature algorithm.
	 * @throws CertificateException A certificate exception occurred.
	 * @throws IOException An input/output error occurred.
	 */
	public static X509Certificate loadCertificate(Context context, String alias, String password) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException {
		Security.addProvider(new BouncyCastleProvider());
		KeyStore keyStore = loadKeyStore(context, password);
		return (X509Certificate)keyStore.getCertificateChain(alias)[0];
	}
	
	/**
	 * Loads a private key of an entry that is identified by the specified alias.
	 * @param context An application context.
	 * @param alias An alias of a target entry.
	 * @param password A password of a key store.
	 * @return A loaded private key.
	 * @throws KeyStoreException A key store error occurred.
	 * @throws NoSuchProviderException An unknown provider has been specified.
	 * @throws NoSuchAlgorithmException An unknown algorithm has been specified in the signature algorithm.
	 * @throws CertificateException A certificate exception occurred.
	 * @throws IOException An input/output error occurred.
	 */
	public static PrivateKey loadPrivateKey(Context context, String alias, String password) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException, UnrecoverableKeyException {
		Security.addProvider(new BouncyCastleProvider());
		KeyStore keyStore = loadKeyStore(context, password);
		return (PrivateKey)keyStore.getKey(alias, password.toCharArray());
	}

	/**
	 * Opens the app's key store file with the password; the file is closed on every path.
	 */
	private static KeyStore loadKeyStore(Context context, String password) throws KeyStoreException, NoSuchProviderException, NoSuchAlgorithmException, CertificateException, IOException {
		InputStream stream = context.openFileInput("key.keystore");
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
			keyStore.load(stream, password.toCharArray());
			return keyStore;
		} finally {
			stream.close();
		}
	}

	/**
	 * Saves a key and a certificate entry to a key store file.
	 * @param context An application context.
	 * @param chain A certificate chain.
	 * @param privateKey A private key.
	 * @param alias An alias of a entry.
	 * @param password A password of a key store.
	 * @return <code>true</code> if it is saved successfully, otherwise <code>false</code>.
	 */
	public static boolean saveKeyEntry(Context context, X509Certificate[] chain, Key privateKey, String alias, String password) {
		try {
			KeyStore keyStore;
			try {
				keyStore = loadKeyStore(context, password);
			} catch (FileNotFoundException exception) {
				keyStore = KeyStore.getInstance("PKCS12", "BC");
				keyStore.load(null, null);
			}
			keyStore.setKeyEntry(alias, privateKey, password.toCharArray(), chain);
			FileOutputStream stream = context.openFileOutput("key.keystore", Context.MODE_PRIVATE);
			try {
				keyStore.store(stream, password.toCharArray());
			} finally {
				stream.close();
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			return false;
		}
		return true;
	}
}
