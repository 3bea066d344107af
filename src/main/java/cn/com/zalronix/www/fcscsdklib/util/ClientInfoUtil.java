/*
 * Builds a semicolon-separated client trace string and caches it on the single enum instance. The
 * string holds network addresses, telephony identifiers, the MAC address, OS version, device model
 * and a timestamp. getClientInfo calls each private getter in a fixed order and concatenates
 * labelled fields, several of which are the literal "NA". The IP lookup tries the Wi-Fi address
 * first, then walks the network interfaces for IPv4 and then IPv6. Telephony getters check
 * READ_PHONE_STATE first and give "NA" when it is not granted or the platform answers nothing.
 */
package cn.com.zalronix.www.fcscsdklib.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * @Description 客户信息工具类
 */
public enum  ClientInfoUtil {
    INSTANCE;

    /**
     * Holds the string after the first successful build. Once it is non-empty, later calls reuse
     * it, including the addresses and timestamp captured at that first build.
     */
    private String mClintInfo;

    /**
     * @return ip
     */
    private String get4gIpAddr() {
        // Returns the host address of the first non-loopback address, IPv4 or IPv6, in the order
        // NetworkInterface enumerates them. Unlike getIpv4Addr, it does not prefer IPv4 over an
        // IPv6 address listed earlier. An exception or no match gives "NA".
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    LogUtil.d("留痕信息 4G的所有地址 = " + inetAddress.getHostAddress());
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        LogUtil.d("留痕信息 4G的ipv4 = " + inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();
                    } else if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet6Address) {
                        LogUtil.d("留痕信息 4G的ipv6 = " + inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "NA";
    }

    /**
     * 当前时间，格式 yyyyMMddHHmmss
     */
    private String getCurrentDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Caution : Request Manifest.permission.READ_PHONE_STATE
     *
     * @return ICCID
     */
    private String getICCID(Context context) {
        TelephonyManager manager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        String ret = "NA";
        // Without READ_PHONE_STATE the method returns "NA" at once. A null or empty SIM serial is
        // also mapped to "NA".
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            ret = manager.getSimSerialNumber();
        } else {
            return ret;
        }

        if (TextUtils.isEmpty(ret)) {
            ret = "NA";
        }

        return ret;
    }

    private String getIIP(Context context) {
        // Starts from " NA" (with a leading space), which is also the result when any step of the
        // fallback chain throws.
        String ret = " NA";
        try {
            WifiManager wifiManager =
                    (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int ipAddress = wifiInfo.getIpAddress();
            ret = int2ip(ipAddress);
            LogUtil.d("留痕信息 wifi 获取的ip地址：" + ret);
            // First fallback: the first non-loopback IPv4 address on any interface. getIpv4Addr
            // returns "NA" when there is none.
            if (TextUtils.isEmpty(ret) || ret.startsWith("0.0.0.0")) {
                ret = getIpv4Addr();
            }
            // Second fallback: a routable IPv6 address. getIpv6Addr returns an empty string, not
            // "NA", when none exists, so the field then carries that.
            if (TextUtils.isEmpty(ret) || TextUtils.equals(ret, "NA") || ret.startsWith("0.0.0.0")) {
                ret = getIpv6Addr();
            }
        } catch (Exception e) {
            ret = " NA";
        }

        return ret;
    }

    /**
     * Returns the fixed "NA". getLIP, getRMPN, getUMPN and getFundAccount do the same, so those
     * fields always read NA.
     */
    private String getIPORT() {
        return "NA";
    }

    private String getLIP() {
        return "NA";
    }

    /**
     * Caution : Request Manifest.permission.READ_PHONE_STATE
     */
    private  String getIMEI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String ret = "NA";
        // Uses getImei on Android 8.0 (O) and later and getDeviceId before that. Without the
        // permission it returns "NA" without querying, and a null or empty answer also becomes
        // "NA".
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                ret = tm.getImei();
            } else {
                ret = tm.getDeviceId();
            }
        } else {
            return ret;
        }
        if (TextUtils.isEmpty(ret)) {
            ret = "NA";
        }

        return ret;
    }

    private String getRMPN() {
        return "NA";
    }

    private String getUMPN() {
        return "NA";
    }

    private String getOSV() {
        // getClientInfo appends this directly after "Android", so release 10 gives
        // "OSV=Android10".
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Caution : Request Manifest.permission.READ_PHONE_STATE
     *
     * @return getSubscriberId
     */
    private String getIMSI(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        String ret = "NA";
        // Same permission gate and "NA" mapping as getICCID, applied to the subscriber ID.
        int permissionCheck = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE);
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            ret = tm.getSubscriberId();
        } else {
            return ret;
        }

        if (TextUtils.isEmpty(ret)) {
            ret = "NA";
        }

        return ret;
    }

    /**
     * @return mac address
     */
    private String getMAC() {
        // MemberIdUtil returns an empty string when there is no wlan0 interface, no hardware
        // address or an error; each of these becomes "NA".
        String ret = MemberIdUtil.INSTANCE.getMacAddress();
        if (TextUtils.isEmpty(ret)) {
            ret = "NA";
        }

        return ret;
    }

    /**
     * 获取留痕信息 内容 各内容使用;分割
     *
     * 标识 MA;
     * 本机网络IP地址    IIP=    (getIIP)
     * 网络IP端口  	  IPORT=  (getIPORT)
     * 本机IP地址	  LIP=    (getLIP)
     * MAC地址	  MAC=    (getMAC)
     * IMEI号  	  IMEI=   (getIMEI)
     * 手机号码	  RMPN=   (getRMPN)
     * USIM手机号码	  UMPN=   (getUMPN)
     * ICCID	      ICCID=  (getICCID)
     * 操作系统版本      OSV=Android (getOSV)
     * IMSI号       	 IMSI=  (getIMSI)
     * 协议标识	      @FCSCKH		   (app code)
     * 客户端版本       6.0.3          (client version)
     * 机型      	      (Build.MODEL)
     * 资金账户号     	 		      (FundAccount)
     * 时间               yyyyMMddHHmmss
     */
    public String getClientInfo(Context context) {
        if (TextUtils.isEmpty(mClintInfo)) {

            // Field order matters to the reader of this string. After MA come the labelled fields
            // split by ';', then "@FCSCKH" joined directly to the IMSI value. Then come unlabelled
            // ';' fields: version, model, fund account and time, e.g.
            // ...;IMSI=NA@FCSCKH;V6.0.3;<model>;NA;<14-digit time>.
            mClintInfo = "MA" +
                    ";IIP=" + getIIP(context) +
                    ";IPORT=" + getIPORT() +
                    ";LIP=" + getLIP() +
                    ";MAC=" + getMAC() +
                    ";IMEI=" + getIMEI(context) +
                    ";RMPN=" + getRMPN() +
                    ";UMPN=" + getUMPN() +
                    ";ICCID=" + getICCID(context) +
                    ";OSV=Android" + getOSV() +
                    ";IMSI=" + getIMSI(context) +
                    "@FCSCKH" +
                    ";V" + "6.0.3" +
                    ";" + Build.MODEL +
                    ";" + getFundAccount() +
                    ";" + getCurrentDate();
        }
        LogUtil.d("留痕信息：" + mClintInfo);
        return mClintInfo;
    }

    private String getFundAccount() {
        return "NA";
    }

    public String getIpv4Addr() {
        // Returns the first non-loopback IPv4 address across all interfaces, logging each address
        // inspected; link-local addresses are not skipped. No match or any exception gives "NA".
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    LogUtil.d("留痕信息 4G的所有地址 = " + inetAddress.getHostAddress());
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        LogUtil.d("留痕信息 4G的ipv4 = " + inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (Exception ex) {
        }
        return "NA";
    }

    public String getIpv6Addr() {
        // Accepts only IPv6 addresses that are neither loopback nor link-local (fe80::/10). With
        // none, or on a SocketException, it returns an empty string.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface networkInterface = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = networkInterface
                        .getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (!inetAddress.isLinkLocalAddress()) {
                            if (inetAddress instanceof Inet6Address) {
                                LogUtil.d("留痕信息 4G的ipv6 = " + inetAddress.getHostAddress());
                                return inetAddress.getHostAddress();
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 将得到的int类型的IP转换为String类型
     */
    public String int2ip(int ip) {
        // Unpacks the low byte first: ip = 0x0100A8C0 gives 192.168.0.1. Masking with 0xFF after
        // each arithmetic shift drops sign-extended bits, so negative ints still yield octets in
        // 0..255.
        return (ip & 0xFF) + "." +
                ((ip >> 8) & 0xFF) + "." +
                ((ip >> 16) & 0xFF) + "." +
                (ip >> 24 & 0xFF);
    }

}
