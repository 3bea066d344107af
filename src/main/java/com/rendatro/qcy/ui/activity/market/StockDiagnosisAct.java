/*
 * Collects a stock holding's cost, share count, profit-or-loss choice, question and phone number
 * for a diagnosis request. initViews binds the inputs and routes clicks on the profit, loss and
 * submit views to onClick. onClick toggles the profit/loss highlight by swapping background
 * colours. submitDiagnosis packs the five values as strings into a parameter map, posts it through
 * ApiClient, and shows a fixed toast when the request fails.
 */
package com.rendatro.qcy.ui.activity.market;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class StockDiagnosisAct extends BaseActivity implements View.OnClickListener {

    public EditText costEdit;
    public EditText numberEdit;
    public TextView profitView;
    public TextView lossView;
    public EditText questionEdit;
    public EditText phoneEdit;
    public TextView submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_diagnosis);
    }

    @Override
    public void initViews() {
        costEdit = (EditText) findViewById(R.id.costedt);
        numberEdit = (EditText) findViewById(R.id.numbers);
        profitView = (TextView) findViewById(R.id.profit);
        lossView = (TextView) findViewById(R.id.loss);
        questionEdit = (EditText) findViewById(R.id.answeredt);
        phoneEdit = (EditText) findViewById(R.id.phone);
        submitButton = (TextView) findViewById(R.id.submit);

        submitButton.setOnClickListener(this);
        profitView.setOnClickListener(this);
        lossView.setOnClickListener(this);

    }

    /**
     * All five values are sent as given, under fixed key names, and the request callback is bound
     * to this activity as its Context.
     */
    public final void submitDiagnosis(Context context, String cost, String number, String isProfit, String question, String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("cost_key", cost);
        map.put("number_key", number);
        map.put("isProfit_key", isProfit);
        map.put("question_key", question);
        map.put("phone_key", phone);

        ApiClient.getInstance().postRequest(map, "", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object object) {
                super.onSuccess(object);
            }

            @Override
            public void onFailure(int reason, int code, String msg, String extra) {
                super.onFailure(reason, code, msg, extra);
                // Runs after the base failure handling, so the user sees this one fixed message
                // whatever the failure reason or code.
                showToast("您提交的信息有误,请修改");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Exactly one of the two views gets the darker background and the other is reset to the
        // window colour, so the pair acts as a two-way toggle.
        if (v.getId() == R.id.profit) {
            profitView.setBackgroundResource(R.color.darker_gray);
            lossView.setBackgroundResource(R.color.background_window);
        } else if (v.getId() == R.id.loss) {
            profitView.setBackgroundResource(R.color.background_window);
            lossView.setBackgroundResource(R.color.darker_gray);
        }

    }

    public final boolean validateInput(String cost, String number, String isProfit, String question, String phone) {

        return false;
    }
}
