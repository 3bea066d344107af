package app.keystore;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps one text value in a file of the application's private files directory.
 */
public class ConfigStore {

	/**
	 * Writes the value to the named file, replacing what it held.
	 * @param context The application context.
	 * @param fileName The name of the file.
	 * @param value The value to keep.
	 * @param mode The file mode, e.g. Context.MODE_PRIVATE.
	 */
	public static void write(final Context context, final String fileName, final String value, final int mode) throws IOException {
		try (FileOutputStream out = context.openFileOutput(fileName, mode)) {
			out.write(value.getBytes(StandardCharsets.UTF_8));
		}
	}

	/**
	 * Reads the value kept in the named file.
	 * @param context The application context.
	 * @param fileName The name of the file.
	 * @return The value; an exception when the file does not exist.
	 */
	public static String read(final Context context, final String fileName) throws IOException {
		try (FileInputStream in = context.openFileInput(fileName)) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, n);
			}
			return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
		}
	}
}
