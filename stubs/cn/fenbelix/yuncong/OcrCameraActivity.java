/*
 * Stand-in for the ID-card scanning screen of the YunCong OCR SDK (vendor engine and licence
 * check, not served). It takes the "LICENCE" and "ocr_flag" extras, but without the vendor's
 * engine no licence can be verified and no card read: it refuses, finishing with
 * RESULT_CANCELED and no "jsonResult"/"imagePath".
 */
package cn.fenbelix.yuncong;

import android.app.Activity;
import android.os.Bundle;

public class OcrCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
