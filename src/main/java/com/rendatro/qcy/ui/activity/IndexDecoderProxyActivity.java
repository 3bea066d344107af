/*
 * Forwards to IndexDecoderActivity by retargeting the received intent, which keeps its data and
 * extras, then finishes itself; the Route annotation binds it to the dkwg2 scheme and indexDecoder
 * host.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rendatro.stock.IndexDecoderActivity;
import com.briterel.router.Route;

/**
 * desc : 跳转到股指解码
 */
@Route(scheme = "dkwg2", host = "indexDecoder")
public class IndexDecoderProxyActivity extends Activity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        intent.setClass(this, IndexDecoderActivity.class);
        startActivity(intent);
        finish();
    }
}
