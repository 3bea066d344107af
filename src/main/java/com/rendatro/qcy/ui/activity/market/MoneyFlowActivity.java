/*
 * Routed entry point that opens UPStockMain's money-flow market screen, passing the optional
 * "type" string extra only when present, then finishes so nothing of its own is shown.
 */
package com.rendatro.qcy.ui.activity.market;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.rendatro.stock.UPStockMain;
import com.briterel.router.Route;

@Route(host = "moneyFlow", scheme = "qcyzt")
public class MoneyFlowActivity extends Activity {

    /**
     * Intent extra key; if it is missing, the screen opens without a type.
     */
    public static final String TYPE = "type";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(TYPE);
        if (type == null){
            UPStockMain.gotoMarketMoneyMainActivity(this);
        }else {
            UPStockMain.gotoMarketMoneyMainActivity(this, type);
        }
        finish();
    }
}
