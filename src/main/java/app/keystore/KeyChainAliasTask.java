package app.keystore;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.security.KeyChain;
import android.security.KeyChainAliasCallback;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;


/**
 * Represents a task to get a key chain alias.
 */
@SuppressLint("NewApi")
public class KeyChainAliasTask extends AsyncTask<Object, Object, String> {

	public Context context = null;
	public Activity activity = null;
	public String alias = null;
	public boolean useKeyChain = false;
	public int errorCode = 0;
	public String errorMessage = null;

	/**
	 * Initializes a new instance of the KeyChainAliasTask class.
	 * @param activity A calling activity.
	 * @param context The application context.
	 * @param alias An alias of a key chain entry.
	 * @param useKeyChain <code>true</code> to use selected key chain, otherwise <code>false</code>. 
	 */
	public KeyChainAliasTask(final Activity activity, final Context context, final String alias, final boolean useKeyChain) {
		super();
		this.context = context;
		this.activity = activity;
		this.alias = alias;
		this.useKeyChain = useKeyChain;
		return;
	}

	/**
	 * Does a job in background process.
	 * @param params An array of parameters.
	 * @return null;
	 */
	@Override
	public String doInBackground(Object... params) {

		errorCode = 0;
		errorMessage = null;

		if (useKeyChain) {
			// Use key chain

			// Keychain callback
			KeyChainAliasCallback keyChainCallback = new KeyChainAliasCallback() {
				// Callback
				@Override
				public void alias(String chosenAlias) {
					if (chosenAlias != null) {
						try {
							// Getting private key and certificate chain
							PrivateKey privateKey = KeyChain.getPrivateKey(context, chosenAlias);
							X509Certificate[] certificateChain = KeyChain.getCertificateChain(context, chosenAlias);
							KeyCache.privateKey = privateKey;
							KeyCache.certificate = certificateChain[0];
							// Saving alias
							ConfigStore.write(context, "KiiSecClient.cfg", chosenAlias, Context.MODE_PRIVATE);

						} catch (Exception exception) {
							errorCode = 1105;
							errorMessage = exception.getMessage();
						}
					}
				}
			};

			// Showing key chain pop-up
			KeyChain.choosePrivateKeyAlias(activity, keyChainCallback, new String[] { "RSA" }, null, null, -1, alias);

		} else {
			// Not use key chain

			// Getting alias
			String chosenAlias = null;
			try {
				chosenAlias = ConfigStore.read(context, "KiiSecClient.cfg");
			} catch (Exception exception) {
				// Not used
			}

			if (chosenAlias != null && !"".equals(chosenAlias)) {
				try {
					// Getting private key and certificate chain
					PrivateKey privateKey = KeyChain.getPrivateKey(context, chosenAlias);
					X509Certificate[] certificateChain = KeyChain.getCertificateChain(context, chosenAlias);
					KeyCache.privateKey = privateKey;
					KeyCache.certificate = certificateChain[0];
				} catch (Exception exception) {
					errorCode = 1105;
					errorMessage = exception.getMessage();
				}
			}
		}

		return null;
	}

	public String getErrorMessage() {
		return this.errorMessage;
	}

	public int getErrorCode() {
		return this.errorCode;
	}

	@Override
	public void onPostExecute(String result) {
		super.onPostExecute(result);
		return;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();
		return;
	}

}
