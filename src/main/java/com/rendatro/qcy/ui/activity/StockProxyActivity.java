/*
 * Opens a stock detail screen from a routed link with the qcyzt scheme and the productDetails
 * host, and has no screen of its own. It reads a stock code extra, rejects codes that are empty or
 * two characters or shorter, and adds a market prefix when the code table holds the exact bare
 * code. The code is then changed into a Stock that opens the detail screen, and the activity
 * always finishes.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.briterel.dkwg.helper.TradingHelper;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.briterel.router.Route;

@Route(host = "productDetails", scheme = "qcyzt")
public class StockProxyActivity extends Activity {
    public static final String CODE = "code";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String code = intent.getStringExtra(CODE);
        // A null, empty or two-character code, such as "sh", only shows an error toast.
        if( TextUtils.isEmpty(code)|| code.length() <=2 ){
            ToastUtil.showToast(this, "参数异常");
        }else{
            Fmstock fmstock = TradingHelper.findFmstock(code);
            if (fmstock != null && code.equals(fmstock.getCode())) {
                // a bare code ("000001") takes its market from the code table, as toStock reads it
                code = fmstock.getType() + code;
            }
            // The local code, with or without a prefix, is stored in a SelfStock so that toStock
            // can build the Stock for the detail screen.
            SelfStock stock = new SelfStock();
            stock.setLocalCode(code);
            Stock stock1 = stock.toStock();
            StockInfo.gotoStockDetail(this,stock1.setCode,stock1.code);
        }
        // The activity finishes on both paths, so the caller returns to the previous screen or to
        // the opened detail screen.
        finish();
    }
}
