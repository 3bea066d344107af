/*
 * Routes a trade request to a broker-specific activity, using the type and broker id from the
 * intent extras, and always finishes without showing a UI. The type must match one of five
 * constants, ignoring case. The id must be non-null and, lowercased, appear in SUPPORTED_IDS. A
 * failed check shows a toast and finishes.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;

import java.util.Arrays;
import java.util.List;

@Route(host = "trade",scheme = "qcyzt")
public class TradeActivity extends Activity {
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String TYPE = "type";
    public static final String TYPE_BUY = "buy";
    public static final String TYPE_SELL = "sell";
    public static final String TYPE_OPEN = "open";
    public static final String TYPE_HOLD = "hold";
    public static final String TYPE_MAIN = "main";

    /**
     * The lookup lowercases the id, so entries must be lowercase to match.
     */
    public static final String[] SUPPORTED_IDS = {"dycy"};

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra(TYPE);
        if(!TYPE_OPEN.equalsIgnoreCase(type)
                && !TYPE_BUY.equalsIgnoreCase(type)
                && !TYPE_SELL.equalsIgnoreCase(type)
                && !TYPE_HOLD.equalsIgnoreCase(type)
                && !TYPE_MAIN.equalsIgnoreCase(type)){
            ToastUtil.showToast(this,"参数异常");
            finish();
            return;
        }
        String id = getIntent().getStringExtra(ID);
        if(id == null){
            ToastUtil.showToast(this,"参数异常");
            finish();
            return;
        }
        List<String> list = Arrays.asList(SUPPORTED_IDS);
        if(!list.contains(id.toLowerCase())){
            ToastUtil.showToast(this,"暂不支持该券商");
            finish();
            return;
        }
        // With a single supported id, every id that passed the check above matches here. Open goes
        // to FcscOpenActivity. The other four types go to FcscTradeActivity with the type as
        // ACTION, and the code extra is copied when present.
        if(SUPPORTED_IDS[0].equalsIgnoreCase(id.toLowerCase())){
            if(TYPE_OPEN.equalsIgnoreCase(type)){
                startActivity(new Intent(this, FcscOpenActivity.class));
            }else{
                Intent intent = new Intent(this, FcscTradeActivity.class);
                intent.putExtra(FcscTradeActivity.ACTION,type);
                if(getIntent().hasExtra(CODE)){
                    intent.putExtra(CODE, getIntent().getStringExtra(CODE));
                }
                startActivity(intent);
            }
        }
        finish();
    }
}
