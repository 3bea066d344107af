/*
 * Stand-in for the bank-card scanning screen of the Lansatec OCR SDK (vendor engine and licence
 * check, not served). It takes the "LICENCE" extra (and bankocr.BankCardOcrConfig.licence), but
 * without the vendor's engine no licence can be verified and no card read: it refuses, finishing
 * with RESULT_FIRST_USER (a failed scan) and no card extras.
 */
package cn.fenbelix.yuncong;

import android.app.Activity;
import android.os.Bundle;

public class LansatecBankCardOCRActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_FIRST_USER);
        finish();
    }
}
