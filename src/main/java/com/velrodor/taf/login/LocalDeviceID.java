/*
 * Produces a per-install device ID as a hex string and keeps it for the life of the process. On
 * first use it reads a saved 20-byte value from the app's files directory, falling back to a copy
 * on external storage. If none is found it hashes build properties, the Android ID, a MAC address,
 * random values and clock readings with SHA-1, writes the digest to both places and reads it back.
 * The stored files, not the inputs, keep the ID stable, since several inputs are random or
 * time-based.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.util.IOUtil;
import com.velrodor.taf.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

public final class LocalDeviceID {
    private static final String FILE = "taf_local.dat";
    private static String sDeviceID;

    /**
     * The backup copy lives on external storage under a per-package name, so it can outlive the
     * app's private files.
     */
    private static File getBackupFile(Context context) {
        File dir = new File(AndroidUtil.getExternalStoragePath(), "com.velrodor.taf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, context.getPackageName() + ".local");
    }

    private static File getDataFile(Context context) {
        File dir = new File(context.getFilesDir(), "com.velrodor.taf");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, FILE);
    }

    /**
     * Synchronized so concurrent first calls cannot each generate and write a different ID; the
     * static cache lets later calls return without touching files.
     */
    public static synchronized String getDeviceID(Context context) {
        if (sDeviceID == null) {
            try {
                sDeviceID = readDeviceIDFile(context);
            } catch (Exception e) {
                sDeviceID = null;
            }
            // Reached when neither file gave a value or reading threw; each null or placeholder
            // input below is replaced so the hash always has content.
            if (sDeviceID == null) {
                String manufacturer = Build.MANUFACTURER;
                if (manufacturer == null) {
                    manufacturer = "";
                }

                String board = Build.PRODUCT;
                if (board == null) {
                    board = "";
                }

                String model = Build.MODEL;
                if (model == null) {
                    model = "";
                }

                String serial = Build.SERIAL;
                // A missing or "unknown" serial becomes 32 random bits in hex.
                if (TextUtils.isEmpty(serial) || serial.equals("unknown")) {
                    serial = new BigInteger(32, new SecureRandom()).toString(16);
                }

                String release = String.valueOf(Build.VERSION.SDK_INT);

                String androidID;
                try {
                    androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                } catch (Exception e) {
                    androidID = null;
                }
                // An empty or too-short value, or the one fixed value listed, is replaced with 64
                // random bits in hex.
                if (TextUtils.isEmpty(androidID) || androidID.equals("9774d56d682e549c") || androidID.length() < 16) {
                    androidID = new BigInteger(64, new SecureRandom()).toString(16);
                }

                String imei = "";
                if (TextUtils.isEmpty(imei)) {
                    imei = new BigInteger(64, new SecureRandom()).toString(16);
                }

                String macString = getRealMAC();

                if (TextUtils.isEmpty(macString)) {
                    macString = new BigInteger(64, new SecureRandom()).toString(16);
                }

                // The random UUID and the two clock readings make each generation differ even on
                // identical hardware.
                String randomUUID = UUID.randomUUID().toString();

                String bootFrom = String.valueOf(SystemClock.elapsedRealtime());
                String upFrom = String.valueOf(SystemClock.uptimeMillis());

                try {
                    // SHA-1 gives 20 bytes and a 40-char hex ID.
                    MessageDigest sha1 = MessageDigest.getInstance("SHA-1");
                    sha1.update(manufacturer.getBytes());
                    sha1.update(board.getBytes());
                    sha1.update(model.getBytes());
                    sha1.update(serial.getBytes());
                    sha1.update(release.getBytes());
                    sha1.update(androidID.getBytes());
                    sha1.update(imei.getBytes());
                    sha1.update(macString.getBytes());
                    sha1.update(randomUUID.getBytes());
                    sha1.update(bootFrom.getBytes());
                    sha1.update(upFrom.getBytes());

                    // The digest is read back from the file rather than hex-encoded here, so the
                    // cached value is produced the same way as on later starts. If any step
                    // throws, sDeviceID stays null and the next call starts over.
                    byte[] enc = sha1.digest();
                    writeDeviceIDFile(context, enc);
                    sDeviceID = readDeviceIDFile(context);
                } catch (Exception e) {
                }
            }
        }

        return sDeviceID;
    }

    private static String getRealMAC() {
        // Reads up to 1024 bytes of the wlan0 address file, tries eth0 when that yields nothing,
        // and returns the raw text or an empty string.
        byte[] mac = IOUtil.toBytes(new File("/sys/class/net/wlan0/address"), 1024);
        if (mac == null || mac.length == 0) {
            mac = IOUtil.toBytes(new File("/sys/class/net/eth0/address"), 1024);
        }
        if (mac != null && mac.length > 0) {
            return new String(mac);
        }
        return "";
    }

    /**
     * The private data file takes precedence; the backup is consulted only when that file is
     * missing or empty.
     */
    private static String readDeviceIDFile(Context context) throws IOException {
        File dataFile = getDataFile(context);
        byte[] data = null;
        if (dataFile.exists()) {
            data = IOUtil.toBytes(dataFile, 1024);
        }
        if (data == null || data.length == 0) {
            File bakFile = getBackupFile(context);
            if (bakFile.exists()) {
                data = IOUtil.toBytes(bakFile, 1024);
            }
        }

        return StringUtil.toHexString(data);
    }

    private static void writeDeviceIDFile(Context context, byte[] id) throws IOException {
        IOUtil.toFile(id, getDataFile(context));
        IOUtil.toFile(id, getBackupFile(context));
    }
}
