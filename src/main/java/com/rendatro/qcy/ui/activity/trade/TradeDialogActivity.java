/*
 * Shows a full-width panel of trade actions for one broker, anchored to the bottom of the screen.
 * The panel stays hidden until BrokerSelectActivity.getData delivers a broker; bindBroker then
 * fills the title and wires each button. A load failure shows the message and finishes. Choosing
 * another broker goes through BrokerSelectActivity for a result, which rebinds the same views.
 */
package com.rendatro.qcy.ui.activity.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.binding.StockOptionBinding;
import com.rendatro.qcy.entity.Broker;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Router;

public class TradeDialogActivity extends Activity {
    public StockOptionBinding binding;

    /**
     * Can run more than once. Each call replaces every listener, so all buttons act on the most
     * recently bound broker.
     */
    public final void bindBroker(final Broker broker){
        binding.title.setText(broker.name);
        binding.close.setOnClickListener(v-> {
            onCloseClicked(v);
        });
        binding.buyBtn.setOnClickListener(v->{
            onBuyClicked(broker, v);
        });
        binding.sellBtn.setOnClickListener(v->{
            onSaleClicked(broker, v);
        });
        // The main button is wired to the hold handler and so opens holdUrl.
        binding.mainBtn.setOnClickListener(v->{
            onHoldClicked(broker, v);
        });
        binding.openBtn.setOnClickListener(v->{
            onOpenClicked(broker, v);
        });
        binding.changeBtn.setOnClickListener(v -> {
            onChangeBrokerClicked(broker,v);
        });
    }

    /**
     * Request code 100 is matched in onActivityResult; the current broker's id is passed under
     * def_id.
     */
    private void onChangeBrokerClicked(Broker broker, View v) {
        Intent intent = new Intent(this, BrokerSelectActivity.class);
        intent.putExtra("def_id",broker.id);
        startActivityForResult(intent,100);
    }

    private void onOpenClicked(Broker broker, View view){
        if(!Router.getInstance().navigateByPath(this,broker.openUrl)){
            ToastUtil.showToast(this,"暂不支持该功能");
        }
    }
    /**
     * Buy, sell and hold each build an intent from the broker's path and copy this activity's
     * extras into it, so values given to the dialog reach the trade screen. A false from
     * Router.start shows a toast.
     */
    private void onHoldClicked(Broker broker, View view){
        Intent intent = Router.getInstance().buildIntentByPath(this,broker.holdUrl);
        if(intent != null){
            intent.putExtras(getIntent().getExtras());
        }
        if(!Router.getInstance().start(this,intent)){
            ToastUtil.showToast(this,"暂不支持该功能");
        }
    }
    private void onSaleClicked(Broker broker, View view){
        Intent intent = Router.getInstance().buildIntentByPath(this,broker.saleUrl);
        if(intent != null){
            intent.putExtras(getIntent().getExtras());
        }
        if(!Router.getInstance().start(this,intent)){
            ToastUtil.showToast(this,"暂不支持该功能");
        }
    }
    private void onBuyClicked(Broker broker, View view) {
        Intent intent = Router.getInstance().buildIntentByPath(this,broker.buyUrl);
        if(intent != null){
            intent.putExtras(getIntent().getExtras());
        }
        if(!Router.getInstance().start(this,intent)){
            ToastUtil.showToast(this,"暂不支持该功能");
        }
    }
    private void onCloseClicked(View view) {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        binding = StockOptionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // Kept hidden until the broker arrives so the panel never appears empty.
        binding.getRoot().setVisibility(View.GONE);
        BrokerSelectActivity.getData(this,new RequestCallback<Broker>() {
            @Override
            public void onSuccess(Broker broker) {
                super.onSuccess(broker);
                binding.getRoot().setVisibility(View.VISIBLE);
                bindBroker(broker);
            }

            @Override
            public void onFailure(int code, int subCode, String message, String desp) {
                super.onFailure(code, subCode, message, desp);
                ToastUtil.showToast(TradeDialogActivity.this,message);
                finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 100){
            if(resultCode == RESULT_OK){
                if(data!=null){
                    // The result carries a Broker parcelable under the same def_id key that the
                    // request used for the id.
                    bindBroker(data.getParcelableExtra("def_id"));
                }
            }
        }
    }
}
