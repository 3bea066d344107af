/*
 * Stand-in for the card handle base of the bank-card recognition SDK (vendor library, not
 * served): without the vendor's licence check it grants no card handle.
 */
package cn.lansatec.jni;

import android.content.Context;

public class BankCardOCR {

    /**
     * @return the card handle; non-positive: not granted
     */
    public long createCardHandle(Context context, String key) {
        return -1;
    }

    public int destroyCardHandle(int cardHandle) {
        return 0;
    }
}
