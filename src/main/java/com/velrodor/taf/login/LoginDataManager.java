/*
 * Holds the SDK's login settings and persisted login state. The constructor picks an environment
 * from a one-byte file, then parses an XML asset for module name, channel, build type, server
 * addresses and servant name mappings, taking each address from the attribute for that
 * environment. GUID, token, channel, public IP and the address list are stored as files in a
 * private directory, with the GUID also copied to external storage; each environment gets its own
 * directories. setEnv only rewrites the environment file, so a new value takes effect when a
 * LoginDataManager is next constructed.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.Xml;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.util.IOUtil;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

public final class LoginDataManager {
    private final Context mContext;

    /**
     * Fixed at construction; switching environments needs setEnv plus a new instance.
     */
    private final int mEnv;

    private String mConfigModuleName = "sdk";
    private String mConfigChannel = "";
    private String mConfigBuildType = "GA";
    private List<Address> mConfigAddressList;
    private Map<String, String> mServantMapping;

    public LoginDataManager(Context ctx) {
        mContext = ctx;
        // Only the first byte is read, reduced modulo 3; e.g. a stored byte 4 gives 1. A missing
        // or empty file means production.
        byte[] bytes = IOUtil.toBytes(new File(ctx.getFilesDir(), "velrodor_taf_env.dat"), 1);
        if (bytes != null && bytes.length > 0) {
            mEnv = bytes[0] % 3;
        } else {
            mEnv = TAFManager.ENV_PRODUCTION;
        }

        mConfigAddressList = new ArrayList<Address>(4);
        mServantMapping = new HashMap<String, String>(1);

        parseConfig();
    }

    private File getBackupFilePath(String name) {
        // Production uses the plain directory; other envs get a "_<env>" suffix, so each environment's
        // files stay apart.
        File dir = mEnv == TAFManager.ENV_PRODUCTION ? new File(AndroidUtil.getExternalStoragePath(), "com.velrodor.taf") : new File(AndroidUtil.getExternalStoragePath(), "com.velrodor.taf_" + mEnv);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    private File getDataFilePath(String name) {
        File dir = mEnv == TAFManager.ENV_PRODUCTION ? new File(mContext.getFilesDir(), "com.velrodor.taf") : new File(mContext.getFilesDir(), "com.velrodor.taf_" + mEnv);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, name);
    }

    /**
     * Only start tags are handled. Any exception, such as a missing asset or an address tag
     * without a numeric type attribute, ends parsing but keeps whatever was read before it.
     */
    private void parseConfig() {
        InputStream is = null;
        try {
            is = mContext.getAssets().open("velrodor_taf_config.xml");
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(is, "UTF-8");
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                if (eventType == XmlPullParser.START_TAG) {
                    String tagName = parser.getName();
                    if ("taf-config".equals(tagName)) {
                        String module = parser.getAttributeValue(null, "module");
                        String channel = parser.getAttributeValue(null, "channel");
                        String build = parser.getAttributeValue(null, "build");
                        if (!TextUtils.isEmpty(module)) {
                            mConfigModuleName = module;
                        }
                        if (!TextUtils.isEmpty(channel)) {
                            mConfigChannel = channel;
                        }
                        // Build type keeps its GA default unless the attribute is exactly DB or
                        // GA.
                        if (!TextUtils.isEmpty(build) && (build.equals("DB") || build.equals("GA"))) {
                            mConfigBuildType = build;
                        }
                    } else if ("address".equals(tagName)) {
                        int type = Integer.parseInt(parser.getAttributeValue(null, "type"));
                        // Addresses with type 0 or below are skipped, as are those with no URL for
                        // the current environment.
                        if (type > 0) {
                            String name = parser.getAttributeValue(null, "name");
                            String url;
                            // Production reads "production", pre-release reads "pre", and every other
                            // value reads "test".
                            if (mEnv == TAFManager.ENV_PRODUCTION) {
                                url = parser.getAttributeValue(null, "production");
                            } else if (mEnv == TAFManager.ENV_PRE) {
                                url = parser.getAttributeValue(null, "pre");
                            } else {
                                url = parser.getAttributeValue(null, "test");
                            }

                            String servants = parser.getAttributeValue(null, "servants");
                            String[] arr = null;
                            if (!TextUtils.isEmpty(servants)) {
                                // Names are split on commas without trimming, so "a, b" yields "a"
                                // and " b", and match compares them as is.
                                arr = servants.split(",");
                            }
                            if (!TextUtils.isEmpty(url)) {
                                Address addr = new Address();
                                addr.type = type;
                                addr.name = name;
                                addr.address = url;
                                addr.servants = arr;
                                // Every configured address starts at priority 1, the lowest term
                                // weight can give it before failures and delay are added.
                                addr.priority = 1;
                                mConfigAddressList.add(addr);
                            }
                        }
                    } else if ("mapping".equals(tagName)) {
                        String from = parser.getAttributeValue(null, "from");
                        String to = parser.getAttributeValue(null, "to");
                        if (!TextUtils.isEmpty(from) && !TextUtils.isEmpty(to)) {
                            // A later mapping with the same from value replaces an earlier one.
                            mServantMapping.put(from, to);
                        }
                    }
                }
                eventType = parser.next();
            }
        } catch (Exception e) {
        } finally {
            IOUtil.closeQuietly(is);
        }
    }

    /**
     * The backup file is named after the package and sits on external storage, where restoreGUID
     * reads it back.
     */
    public boolean backupGUID(byte[] data) {
        return IOUtil.toFile(data, getBackupFilePath(mContext.getPackageName() + ".dat"));
    }

    /**
     * Prefers the stored list and falls back to the parsed one. The fallback is the internal list
     * itself, not a copy, so a caller changing it alters this instance's configuration.
     */
    public List<Address> getAddressList() {
        List<Address> list = loadAddressList();
        if (list == null || list.isEmpty()) {
            list = mConfigAddressList;
        }

        return list;
    }

    public String getChannel() {
        return mConfigChannel;
    }

    /**
     * Unlike getAddressList this returns a copy, and null rather than an empty list.
     */
    public List<Address> getConfigAddressList() {
        if (mConfigAddressList == null || mConfigAddressList.isEmpty()) {
            return null;
        }

        return new ArrayList<Address>(mConfigAddressList);
    }

    public int getEnv() {
        return mEnv;
    }

    public byte[] getGUID() {
        return IOUtil.toBytes(getDataFilePath("guid.dat"), 1024);
    }

    public String getModuleName() {
        return mConfigModuleName;
    }

    /**
     * The first non-empty channel is pinned: when the file gives nothing, the configured channel
     * is written to it, so later config changes do not alter the result. When neither source has a
     * value the result is null or empty.
     */
    public String getOriginChannel() {
        String channel = null;
        byte[] data = IOUtil.toBytes(getDataFilePath("channel.dat"), 2048);
        if (data != null) {
            try {
                channel = new String(data);
            } catch (Exception e) {
            }
        }

        if (TextUtils.isEmpty(channel) && !TextUtils.isEmpty(mConfigChannel)) {
            channel = mConfigChannel;
            saveOriginChannel(channel);
        }

        return channel;
    }

    public String getPublicIP() {
        String ip = null;
        byte[] data = IOUtil.toBytes(getDataFilePath("public_ip.dat"), 1024);
        if (data != null) {
            try {
                ip = new String(data);
            } catch (Exception e) {
            }
        }

        return ip;
    }

    public Map<String, String> getServantMapping() {
        return new HashMap<String, String>(mServantMapping);
    }

    public String getSimpleXUA() {
        return XUABuilder.build(mContext, mConfigModuleName, mConfigBuildType, getOriginChannel(), mConfigChannel, true);
    }

    public byte[] getToken() {
        return IOUtil.toBytes(getDataFilePath("token.dat"), 2048);
    }

    public String getXUA() {
        return XUABuilder.build(mContext, mConfigModuleName, mConfigBuildType, getOriginChannel(), mConfigChannel);
    }

    @SuppressWarnings("unchecked")
    public List<Address> loadAddressList() {
        List<Address> list = null;
        byte[] data = IOUtil.toBytes(getDataFilePath("address.dat"), 1024 * 1024);
        if (data != null) {
            list = new ArrayList<Address>();
            list.add(new Address());
            try {
                list = (List<Address>) new JceInputStream(data).readArray(list, 0, false);
            } catch (Exception e) {
                list = null;
            }
        }

        return list;
    }

    public byte[] restoreGUID() {
        return IOUtil.toBytes(getBackupFilePath(mContext.getPackageName() + ".dat"), 1024);
    }

    /**
     * Writes the list under Jce tag 0, the tag loadAddressList reads; returns false on any
     * exception or failed write.
     */
    public boolean saveAddressList(List<Address> list) {
        File addrFile = getDataFilePath("address.dat");
        boolean result = false;
        try {
            JceOutputStream os = new JceOutputStream();
            os.write(list, 0);
            result = IOUtil.toFile(os.toByteArray(), addrFile);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }

    public boolean saveGUID(byte[] data) {
        return IOUtil.toFile(data, getDataFilePath("guid.dat"));
    }

    /**
     * channel must not be null; getBytes uses the platform default charset, the same one new
     * String uses in getOriginChannel.
     */
    public boolean saveOriginChannel(String channel) {
        return IOUtil.toFile(channel.getBytes(), getDataFilePath("channel.dat"));
    }

    public boolean savePublicIP(String ip) {
        return IOUtil.toFile(ip.getBytes(), getDataFilePath("public_ip.dat"));
    }

    public boolean saveToken(byte[] token) {
        return IOUtil.toFile(token, getDataFilePath("token.dat"));
    }

    /**
     * Production is stored as the absence of the file, since the constructor falls back to
     * ENV_PRODUCTION; other values are written as a single byte.
     */
    public void setEnv(int env) {
        File envFile = new File(mContext.getFilesDir(), "velrodor_taf_env.dat");
        if (env == TAFManager.ENV_PRODUCTION) {
            if (envFile.exists()) {
                envFile.delete();
            }
        } else {
            IOUtil.toFile(new byte[] { (byte) env }, envFile);
        }
    }
}
