/*
 * Trampoline with no layout that opens the link passed in the "scheme" extra with an implicit
 * intent and always finishes at once. If starting the activity throws, it shows the optional
 * "errorMessage" extra as a toast; a null or empty link just closes the screen.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.briterel.router.Route;

/**
 * 用于打开一个自定义scheme
 */

@Route(scheme = "qcyzt", host = "openApp")
public class OpenAppActivity extends Activity {
    public static final String SCHEME = "scheme";// 要打开的链接
    public static final String ERROR_MESSAGE = "errorMessage";//错误信息，可为空

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String scheme = getIntent().getStringExtra(SCHEME);
        if (scheme != null && !scheme.equals("")) {
            try {
                Intent i = new Intent();
                i.setData(Uri.parse(scheme));
                i.addCategory(Intent.CATEGORY_BROWSABLE);
                // Component and selector are cleared, so only the data URI and the BROWSABLE
                // category decide which app handles it.
                i.setComponent(null);
                i.setSelector(null);
                startActivity(i);
            } catch (Exception e) {
                if (getIntent().hasExtra(ERROR_MESSAGE)) {
                    Toast.makeText(this, getIntent().getStringExtra(ERROR_MESSAGE), Toast.LENGTH_SHORT).show();
                }
            }
        }
        finish();
    }
}
