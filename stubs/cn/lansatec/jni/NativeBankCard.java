/*
 * Stand-in for the native bank-card recognition engine (vendor .so, not available): it has no
 * engine, so it gives no handle and every recognition fails (card_recog_ret -1).
 */
package cn.lansatec.jni;

import java.util.HashMap;

public class NativeBankCard {

    public static String getBankCardVersion() {
        return "";
    }

    /**
     * @return the engine handle; 0: no engine
     */
    public static long initBankCard(String model, String key) {
        return 0;
    }

    public static void unInitBankCard(long handle) {
    }

    public static HashMap<String, Object> recogBankCard(long handle, byte[] imageData, int imageWidth, int imageHeight, int flag) {
        HashMap<String, Object> result = new HashMap<>();
        result.put("card_recog_ret", -1);
        return result;
    }
}
