/*
 * Shows a full-width sheet at the bottom of the screen where the user picks service periods, then
 * returns the picks to the caller. On create it reads the previously chosen periods from the
 * "data" extra. It then requests the available periods for the "id" extra, and a loading dialog is
 * dismissed when the request ends. Each returned period becomes a row whose tag holds the period
 * object, and rows whose goodsId matches a previous pick start selected. Tapping a row makes it
 * the only selected row, and the confirm button gathers the tags of the selected rows into the
 * result intent.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ServicePeriod;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.ChooseServicePeriodBinding;
import app.binding.ServicePeriodBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicePeriodActivity extends AppCompatActivity implements View.OnClickListener {
    public ServicePeriodBinding binding;
    /**
     * Periods the caller passed in; used only to preselect rows by goodsId, and null when the
     * extra is absent.
     */
    public ArrayList<ServicePeriod> periods;

    /**
     * Key for both the incoming list of previous picks and the outgoing result list.
     */
    public static final String DATA = "data";
    public static final String ID = "id";


    @Override
    public void onClick(View v) {
        if (v==binding.close){
            finish();
        }else if (v==binding.sure){
            // Selection state lives only on the row views, so the result is rebuilt by scanning
            // them. After any row tap at most one row is selected, but several preselected rows
            // can still be selected if the user never tapped one.
            ArrayList<ServicePeriod> datas = new ArrayList<>();
            for (int i=0;i<binding.content.getChildCount();i++){
                if (binding.content.getChildAt(i).isSelected()){
                    datas.add((ServicePeriod) binding.content.getChildAt(i).getTag());
                }
            }
            Intent intent = new Intent();
            // The list can be empty, and the result is still RESULT_OK in that case.
            intent.putParcelableArrayListExtra(DATA,datas);
            setResult(RESULT_OK,intent);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ServicePeriodBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the window spans the width and is as
        // tall as its content.
        getWindow().setLayout(-1,-2);
        getWindow().setGravity(Gravity.BOTTOM);

        binding.close.setOnClickListener(this);
        binding.sure.setOnClickListener(this);

        // Read before reqData so that isPeriodSelected sees it when the rows are rendered.
        periods = getIntent().getParcelableArrayListExtra(DATA);

        reqData();
    }

    public final void reqData(){
        LoadingDialog dialog = new LoadingDialog(this);

        dialog.setMessage(getString(R.string.loading));

        Map<String,Object> params = new HashMap<>();
        // The "id" extra is sent as bignameId; if that extra is absent, the value is null.
        params.put("bignameId",getIntent().getStringExtra(ID));

        ApiClient.getInstance().getRequest(params, "/api/bcgc/list.do", new RequestCallback<List<ServicePeriod>>((LifecycleOwner) this) {
            @Override
            public void onSuccess(List<ServicePeriod> data) {
                super.onSuccess(data);
                dialog.dismiss();
                // Goes through the static helper, which only forwards to renderPeriods.
                refreshPeriods(ServicePeriodActivity.this,data);
            }

            @Override
            public void onFailure(int code, int status, String msg, String data) {
                super.onFailure(code, status, msg, data);
                dialog.dismiss();
                ToastUtil.showToast(ServicePeriodActivity.this,msg);
            }
        });
    }

    public static void refreshPeriods(ServicePeriodActivity activity, List<ServicePeriod> data) {
        activity.renderPeriods(data);
    }

    /**
     * Enforces single choice: it clears the selection and sets the unchecked icon on every row,
     * then marks the tapped row and gives it the checked icon.
     */
    private void onPeriodItemClick(ChooseServicePeriodBinding chooseServicePeriodBinding, View v) {
        for (int i=0;i<binding.content.getChildCount();i++){
            binding.content.getChildAt(i).setSelected(false);
            ((ImageView)binding.content.getChildAt(i).findViewById(R.id.check_icon)).setImageResource(R.mipmap.check_box_icon1);
        }

        v.setSelected(true);
        chooseServicePeriodBinding.checkIcon.setImageResource(
                R.mipmap.check_box_icon0);
    }

    /**
     * Matches on goodsId with TextUtils.equals, so two null ids also count as a match.
     */
    public final boolean isPeriodSelected(ServicePeriod period){
        if (periods==null){
            return false;
        }

        for (ServicePeriod period1:periods){
            if (TextUtils.equals(period1.goodsId,period.goodsId)){
                return true;
            }
        }
        return false;
    }

    public final void renderPeriods(List<ServicePeriod> periods) {
        // Removes the old rows so that a second render replaces them rather than adding more.
        binding.content.removeAllViews();
        for (ServicePeriod period:periods){
            ChooseServicePeriodBinding chooseServicePeriodBinding = ChooseServicePeriodBinding.inflate(getLayoutInflater(),binding.content,false);

            // Types 1, 2 and 3 differ only in their label and day count. Any other type leaves the
            // name and price views as inflated. For example, type 2 with price "300", an actId and
            // actPrice "240" shows a struck-through "¥300/90天" and a second line "活动价：¥240/90天".
            if (period.type==1){
                //月付
                chooseServicePeriodBinding.nameText.setText("月付");
                chooseServicePeriodBinding.price1Text.setText(String.format("¥%s/30天",period.price));
                if (!TextUtils.isEmpty(period.actId)){
                    // The strike-through flag is ORed in so that the paint's existing flags are
                    // kept.
                    chooseServicePeriodBinding.price1Text.getPaint().setFlags(
                            chooseServicePeriodBinding.price1Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    );
                    chooseServicePeriodBinding.price2Text.setText(String.format("活动价：¥%s/30天",period.actPrice));
                    chooseServicePeriodBinding.price2Text.setVisibility(View.VISIBLE);
                }else {
                    chooseServicePeriodBinding.price2Text.setVisibility(View.GONE);
                }
            }else if (period.type==2){
                //季付
                chooseServicePeriodBinding.nameText.setText("季付");
                chooseServicePeriodBinding.price1Text.setText(String.format("¥%s/90天",period.price));
                if (!TextUtils.isEmpty(period.actId)){
                    chooseServicePeriodBinding.price1Text.getPaint().setFlags(
                            chooseServicePeriodBinding.price1Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    );
                    chooseServicePeriodBinding.price2Text.setText(String.format("活动价：¥%s/90天",period.actPrice));
                    chooseServicePeriodBinding.price2Text.setVisibility(View.VISIBLE);
                }else {
                    chooseServicePeriodBinding.price2Text.setVisibility(View.GONE);
                }
            }else if (period.type==3){
                //年付
                chooseServicePeriodBinding.nameText.setText("年付");
                chooseServicePeriodBinding.price1Text.setText(String.format("¥%s/365天",period.price));
                if (!TextUtils.isEmpty(period.actId)){
                    chooseServicePeriodBinding.price1Text.getPaint().setFlags(
                            chooseServicePeriodBinding.price1Text.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG
                    );
                    chooseServicePeriodBinding.price2Text.setText(String.format("活动价：¥%s/365天",period.actPrice));
                    chooseServicePeriodBinding.price2Text.setVisibility(View.VISIBLE);
                }else {
                    chooseServicePeriodBinding.price2Text.setVisibility(View.GONE);
                }
            }

            // An empty or null discount hides the badge. A discount of "8.5" shows as "8.5折".
            if (TextUtils.isEmpty(period.discount)){
                chooseServicePeriodBinding.promotionText.setVisibility(View.GONE);
            }else {
                chooseServicePeriodBinding.promotionText.setText(period.discount+"折");
                chooseServicePeriodBinding.promotionText.setVisibility(View.VISIBLE);
            }

            // onClick reads this tag to turn the selected rows back into ServicePeriod objects.
            chooseServicePeriodBinding.getRoot().setTag(period);

            // Sets both states explicitly so that every row starts with its selected flag and icon
            // in agreement.
            if (isPeriodSelected(period)){
                chooseServicePeriodBinding.getRoot().setSelected(true);
                chooseServicePeriodBinding.checkIcon.setImageResource(R.mipmap.check_box_icon0);
            }else {
                chooseServicePeriodBinding.getRoot().setSelected(false);
                chooseServicePeriodBinding.checkIcon.setImageResource(R.mipmap.check_box_icon1);
            }

            // The lambda captures this row's own binding, so only the tapped row's icon is
            // switched to checked.
            chooseServicePeriodBinding.getRoot().setOnClickListener(v -> {
                onPeriodItemClick(chooseServicePeriodBinding,v);
            });


            binding.content.addView(chooseServicePeriodBinding.getRoot());
        }
    }
}
