/*
 * Builds the address of the trade web page, hands it to WebActivity and then finishes. onCreate
 * picks the base URL and the buy or sell tab from the action extra. It then fills a map with the
 * common fields the page expects: channel, timestamp, device and network identifiers, phone number
 * and signature. The map is joined into a URL-encoded query string appended to the base. Three
 * private helpers feed that map: one reads the Wi-Fi MAC, one formats the hardware address of the
 * interface found by getLocalInetAddress, and one reads the line number.
 */
package com.briterel.dkwg.ui.activity.trade;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.rendatro.qcy.util.DateFormatUtil;
import lib.app.base.util.SignUtils;

import com.briterel.dkwg.ui.activity.WebActivity;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

/**
 * 可信仓买卖操作
 *
 */
public class FcscTradeActivity extends Activity {

    /**
     * Intent extra key for the action; TradeActivity fills it with its validated type extra.
     */
    public final static String ACTION = "action";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取参数
        String action = getIntent().getStringExtra(ACTION);
        final String REAL_URL = "https://webportal.example:8444/dist/src/trade-entry/index.html#/index?";

        // Holds the 13 common fields plus tab when an action matches, so 14 entries at most.
        Map<String, String> param = new HashMap<>(14);
        StringBuilder specialParam = new StringBuilder(240);

        // Each branch appends the same base URL and only the tab differs; main opens on the buy
        // tab, like buy.
        if ("buy".equalsIgnoreCase(action)) {
            specialParam.append(REAL_URL);
            param.put("tab", "0"); // 0=买, 1=卖
        } else if ("sell".equalsIgnoreCase(action)) {
            specialParam.append(REAL_URL);
            param.put("tab", "1"); // 0=买, 1=卖
        } else if ("main".equalsIgnoreCase(action)) {
            specialParam.append(REAL_URL);
            param.put("tab", "0"); // 0=买, 1=卖
        }

        // #################################################################### 获取公共字段 BEGIN ####################################################################

        final String PARTNER = "1030";  // 渠道号
        // 日期和时间, 格式: YYYYMMDD-HH:mm:ss
        String time = DateFormatUtil.format(System.currentTimeMillis(), "yyyyMMdd-HH:mm:ss");
        // 注意获取wifi的mac地址需要权限: android.permission.ACCESS_WIFI_STATE
        String imei = getWifiMacAddress(this);
        // Both MAC lookups can return null, and NA keeps the field present with a fixed value.
        if (TextUtils.isEmpty(imei))
            imei = "NA";
        // 获取WLAN 的mac地址,M不可空
        String wlanMacAddress = getMacAddress();
        if (TextUtils.isEmpty(wlanMacAddress))
            wlanMacAddress = "NA";

        // 公共字段
        param.put("X-H5ChannelNo", PARTNER); // 渠道号
        // The same time string is fed into the X-H5Check signature below, so the sent timestamp
        // and the signed one always match.
        param.put("X-H5Time", time);
        // M 区分请求来源
        param.put("tfrom", "H5And");
        // M 真实手机号
        param.put("realmobilecode", getPhoneNumber());
        // M 手机系统版本
        param.put("mobilekind", Build.VERSION.SDK_INT + "");
        // M IMEI号码
        param.put("imei", "NA");
        // M SIM卡编号
        param.put("imsi", "NA");
        // M 网卡mac地址
        param.put("ipadd", wlanMacAddress);
        // M WIFI mac
        param.put("phonemac", imei);
        // M 和X-H5ChannelNo内容一致
        param.put("channel", PARTNER);
        // M 手机生产商和手机型号，如：oppoR9m。
        param.put("phonekind", Build.MANUFACTURER + Build.MODEL);
        // M app客户端版本
        param.put("clientversion", "1.0.3");
        // 签名
        param.put("X-H5Check", SignUtils.sign(PARTNER + time + "YOUR_SIGN_KEY" + PARTNER, "utf-8"));
        // #################################################################### 获取公共字段 END ####################################################################

        StringBuilder requestParam = new StringBuilder();
        // HashMap iteration order is unspecified, so the parameters do not appear in insertion
        // order. Each value is URL-encoded, while keys are appended as they are.
        for (String s : param.keySet()) {
            requestParam.append(s).append("=").append(URLEncoder.encode(param.get(s))).append("&");
        }

        // 移除最后一个&符
        int rpLen = requestParam.length();
        // Every entry ends with a separator, so the last character is cut, e.g.
        // "tab=0&tfrom=H5And&" becomes "tab=0&tfrom=H5And"; the length check covers an empty
        // builder.
        if (rpLen > 0) {
            requestParam.delete(rpLen - 1, rpLen);
        }

        // The base ends with "?" after the hash route, so the query lands inside the fragment,
        // e.g. ...#/index?tab=1&channel=1030...
        specialParam.append(requestParam);

        // WebActivity reads the full address from the url extra; finishing right after keeps this
        // relay activity off the back stack.
        Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", specialParam.toString());
        startActivity(intent);
        finish();
    }

    /**
     * 获取本机wifi的mac地址
     */
    private String getWifiMacAddress(Context context) {
        String macAddress = null;
        // Uses the application context so the Wi-Fi service is not tied to this activity.
        WifiManager wifiMan = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiInfo wifiInfo = wifiMan.getConnectionInfo();
        // A null connection info or a null MAC leaves the result null.
        if (wifiInfo != null && null != wifiInfo.getMacAddress()) {
            String mac = wifiInfo.getMacAddress().trim();
            // A MAC equal to this fixed value is treated as unavailable and reported as null, so
            // the caller sends NA.
            if ("02:00:00:00:00:00".equals(mac)) {
                return null;
            } else {
                macAddress = wifiInfo.getMacAddress().trim();
            }
        }

        return macAddress;
    }

    /**
     * 获取wlan 的mac地址
     *
     * @return mac 地址, 格式示例: 00:4F:70:E2:A4:4C
     */
    private String getMacAddress() {
        String strMacAddr = null;
        // Any failure is caught and yields null, which the caller turns into NA. This includes
        // getByInetAddress given no local address, or an interface with no hardware address.
        try {
            //根据ip获取对应的接口
            NetworkInterface network = NetworkInterface.getByInetAddress(getLocalInetAddress());
            //从接口中获取mac地址
            byte[] address = network.getHardwareAddress();
            //格式化输出, 格式示例: 00:4F:70:E2:A4:4C
            StringBuffer buf = new StringBuffer();
            // Each byte is masked to 0..255 and written as two hex digits. For example, byte 0x0A
            // gives "a", which is padded to "0a" because 0 + s is string concatenation, and
            // toUpperCase later makes it "0A".
            for (int i = 0; i < address.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                String s = Integer.toHexString(address[i] & 0xFF);
                buf.append(s.length() == 1 ? 0 + s : s);
            }
            strMacAddr = buf.toString().toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * 获取本机ip
     *
     * @return ip
     */
    private InetAddress getLocalInetAddress() {
        InetAddress localInetAddress = null;
        try {
            //枚举网络, 有些设备可能有wlan和gsm等多个网络
            Enumeration<NetworkInterface> networkEnum = NetworkInterface.getNetworkInterfaces();
            // Interfaces and their addresses are scanned in enumeration order, and the first
            // address that is not loopback and has no colon in its text is taken, which excludes
            // IPv6 forms.
            while (networkEnum.hasMoreElements()) {
                //接着枚举ip地址
                Enumeration<InetAddress> inetAddressEnum = networkEnum.nextElement().getInetAddresses();
                while (inetAddressEnum.hasMoreElements()) {
                    localInetAddress = inetAddressEnum.nextElement();
                    //这里过滤掉127.0.0.1 ipv6和ipv4以外的地址
                    if (!localInetAddress.isLoopbackAddress()
                            && localInetAddress.getHostAddress().indexOf(":") == -1) {
                        break;
                    } else {
                        // Resetting a rejected address to null makes the outer check stop only on
                        // a real match; otherwise the last rejected address would be returned.
                        localInetAddress = null;
                    }
                }
                //有地址就退出否则继续枚举
                if (localInetAddress != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            // Only getNetworkInterfaces throws SocketException here, so this path returns null.
            e.printStackTrace();
        }
        return localInetAddress;
    }

    /**
     * 获取用户手机号
     *
     * @return 手机号, 没有则显示NA
     */
    private String getPhoneNumber() {
        // getLine1Number can throw SecurityException without the phone permission. That failure,
        // any other, and an empty number all fall through to NA.
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            if (tm != null) {
                String number = tm.getLine1Number();
                if (!TextUtils.isEmpty(number)) {
                    return number;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "NA";
    }
}
