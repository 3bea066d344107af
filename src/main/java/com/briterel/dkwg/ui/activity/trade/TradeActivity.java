/*
 * Validates an external trade link and dispatches it. The type extra must be open, buy, sell or
 * main in any case, and the id extra must be in ALLOWED_IDS after lowercasing. Each failed check
 * shows a short toast and finishes. A valid open starts FcscOpenActivity, any other valid type
 * starts FcscTradeActivity with the type as its action, and this activity always finishes.
 */
package com.briterel.dkwg.ui.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;

import java.util.Arrays;

/**
 * 外部唤醒跳转协议: scheme 为 qcyzt, host 为 trade,
 * 参数 type=open|buy|sell|main, id=dycy
 */
@Route(host = "trade", scheme = "qcyzt")
public class TradeActivity extends Activity {

    // ############################ 外部对接可以设置的参数 BEGIN ############################
    public final static String OPEN = "open";
    public final static String BUY = "buy";
    public final static String SELL = "sell";
    public final static String MAIN = "main";

    private final static String TYPE = "type";
    private final static String ID = "id";
    /**
     * Compared against the lowercased id, so entries must be written in lowercase.
     */
    private final static String[] ALLOWED_IDS = {"dycy"};
    // ############################ 外部对接可以设置的参数 END ############################

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(TYPE);


        // A null type fails every equalsIgnoreCase and is rejected here.
        if (!OPEN.equalsIgnoreCase(type)
                && !BUY.equalsIgnoreCase(type)
                && !SELL.equalsIgnoreCase(type)
                && !MAIN.equalsIgnoreCase(type)) {
            ToastUtil.showShortToast(this, "参数异常");
            finish();
            return;
        }

        // 协议中所带ID
        String id = getIntent().getStringExtra(ID);
        if (null == id) {
            ToastUtil.showShortToast(this, "参数异常");
            finish();
            return;
        }

        // 校验ID是否合法
        if (!Arrays.asList(ALLOWED_IDS).contains(id.toLowerCase())) {
            ToastUtil.showShortToast(this, "参数异常");
            finish();
            return;
        }

        // 判断是否是可信仓
        if (ALLOWED_IDS[0].equalsIgnoreCase(id.toLowerCase())) {
            if (OPEN.equalsIgnoreCase(type)) {
                // 开户
                startActivity(new Intent(this, FcscOpenActivity.class));
            } else {
                // 买入/卖出/主界面
                Intent intent = new Intent(this, FcscTradeActivity.class);
                intent.putExtra(FcscTradeActivity.ACTION, type);
                startActivity(intent);
            }
        }
        finish();
    }

}
