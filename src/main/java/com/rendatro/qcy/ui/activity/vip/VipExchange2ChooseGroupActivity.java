/*
 * Lets the user pick one intent group before redeeming a coupon. The coupon id and the target id
 * arrive as the CID and TID intent extras. initViews styles the top bar, wires the confirm button
 * and calls reqData, which loads the groups for TID. showGroups renders one tappable row per
 * group. Tapping a row goes through selectGroup, which keeps at most one row selected.
 * confirmSelection reads that row's VipGroup tag and passes its groupId to exchangeCoupon, which
 * posts the exchange and shows the outcome.
 */
package com.rendatro.qcy.ui.activity.vip;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.gyf.immersionbar.ImmersionBar;

import app.binding.ChooseVipGroupItemBinding;
import app.binding.VipExchangeChooseBinding;

import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VipExchange2ChooseGroupActivity extends ViewBindingActivity<VipExchangeChooseBinding> {
    /**
     * Intent extra key for the coupon id; exchangeCoupon sends it as couponsId.
     */
    public static final String CID="cid";
    /**
     * Intent extra key for the id that scopes the group request in reqData and is sent as
     * bignameId in exchangeCoupon.
     */
    public static final String TID="tid";

    @Override
    public void initViews() {
        initTopBarForLeft("选择意向分组");

        ImmersionBar.with(this).statusBarDarkFont( true).titleBar( R.id.common_actionbar).fitsSystemWindows( false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);

        getBinding().btn.setOnClickListener(this::confirmSelection);

        reqData();
    }

    @ActionKey
    public final void reqData(){
        LoadingDialog loadingDialog = new LoadingDialog(this, getBinding().contentLayout,this);
        loadingDialog.setMessage(getString(R.string.loading));
        // The loading dialog covers contentLayout while the request runs, and VipGroupListCallback
        // receives the result.
        requestDataWithLoading(ServiceLocator.getContentService().getVipGroups(getIntent().getStringExtra(TID)),loadingDialog,new VipGroupListCallback(this));

    }

    /**
     * Sends couponsId, bignameId and the chosen groupId in one query map. A LoadingView is shown
     * while the request runs and is dismissed in both callbacks before any dialog or toast
     * appears.
     */
    public final void exchangeCoupon(String groupId){
        Map<String,Object> query=new HashMap<>();
        query.put("couponsId",getIntent().getStringExtra(CID));
        query.put("bignameId",getIntent().getStringExtra(TID));
        query.put("groupId",groupId);

        LoadingView loadingView=new LoadingView(this);
        loadingView.setMessage("兑换中...");
        ServiceLocator.getContentService().exchangeCoin(query).enqueue(new RequestCallback<JSONObject>((LifecycleOwner) this){
            @Override
            public void onSuccess(JSONObject json) {
                super.onSuccess(json);
                loadingView.dismiss();

                // The dialog names the redeemed coupon from the response's couponsName field,
                // which optString turns into an empty string when it is absent. Its button sets
                // RESULT_OK for the caller, closes this screen and opens VipCenterActivity.
                new ConfirmDialog.Builder(VipExchange2ChooseGroupActivity.this)
                        .setShowTitle(false)
                        .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                            startActivity(new Intent(getApplication(), VipCenterActivity.class));
                        })
                        .setMessage(String.format("您的“%s”兑换成功，投顾服务已开通",json.optString("couponsName")))
                        .create().show();

            }

            @Override
            public void onFailure(int i, int code, String mString, String debugString) {
                super.onFailure(i, code, mString, debugString);
                loadingView.dismiss();

                // Codes 101301 and 101303 get a modal dialog with the server message; every other
                // failure code shows the message only as a toast.
                if(code==101301||code==101303)
                    new ConfirmDialog.Builder(VipExchange2ChooseGroupActivity.this)
                            .setShowTitle(false)
                            .setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                                dialog.dismiss();
                            })
                            .setMessage(mString)
                            .create().show();

                else
                    showToast(mString);
            }
        });
    }

    /**
     * Scans the container rows for the selected flag and casts each selected row's tag back to
     * VipGroup. With nothing selected it shows a prompt and stops. Otherwise it uses the first
     * match, which is the only row that selectGroup leaves selected.
     */
    private void confirmSelection(View view){
        ArrayList<VipGroup> selected=new ArrayList<>();
        for(int i=0;i<getBinding().container.getChildCount();i++){
            if(getBinding().container.getChildAt(i).isSelected()){
                selected.add((VipGroup)getBinding().container.getChildAt(i).getTag());
            }
        }
        if(selected.size()==0){
            showToast("请选择分组");
            return;
        }

        exchangeCoupon(selected.get(0).groupId);
    }

    /**
     * Clears the selection and resets the check icon on every row, then marks the tapped row,
     * which keeps the list single-choice. The icon is looked up by R.id.check_icon because only
     * the tapped row's binding is at hand.
     */
    private void selectGroup(ChooseVipGroupItemBinding binding,View view){
        for(int i=0;i<getBinding().container.getChildCount();i++){
            getBinding().container.getChildAt(i).setSelected(false);
            ImageView imageView=(ImageView)getBinding().container.getChildAt(i).findViewById(R.id.check_icon);
            imageView.setImageResource(R.mipmap.check_icon3);
        }
        view.setSelected(true);
        binding.checkIcon.setImageResource(R.mipmap.check_icon4);
    }
    public final boolean isGroupSelected(VipGroup group){
        return false;
    }

    public final void showGroups(List<VipGroup> groups){
        // Existing rows are removed first, so a repeated load does not stack duplicate rows.
        getBinding().container.removeAllViews();
        for(VipGroup group:groups){
            ChooseVipGroupItemBinding b=ChooseVipGroupItemBinding.inflate(this.getLayoutInflater(),getBinding().container,false);
            b.divider.setVisibility(View.GONE);
            b.name.setText(group.groupName);
            b.description.setText(group.introduction);
            // The promotion label appears only for non-empty text; both null and empty text hide
            // it.
            if(!TextUtils.isEmpty(group.promotion)) {
                b.promotion.setText(group.promotion);
                b.promotion.setVisibility(View.VISIBLE);
            }else
                b.promotion.setVisibility(View.GONE);

            // The tag holds the VipGroup that confirmSelection casts back when it reads the
            // choice.
            b.getRoot().setTag(group);
            if(isGroupSelected(group)){
                b.getRoot().setSelected(true);
                b.checkIcon.setImageResource(R.mipmap.check_icon4);
            }else{
                b.getRoot().setSelected(false);
                b.checkIcon.setImageResource(R.mipmap.check_icon3);
            }

            // The selector background follows the row's selected flag, which is set here and in
            // selectGroup.
            b.getRoot().setBackgroundResource(R.drawable.vip_exchange_selector);
            b.getRoot().setOnClickListener(v->selectGroup(b,v));

            LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin=getResources().getDimensionPixelOffset(R.dimen.dp_15);
            layoutParams.rightMargin=getResources().getDimensionPixelOffset(R.dimen.dp_15);
            layoutParams.bottomMargin=getResources().getDimensionPixelOffset(R.dimen.dp_10);
            getBinding().container.addView(b.getRoot(),layoutParams);
        }
    }

    // 分组列表加载完成后由 VipGroupListCallback 调用
    public static void onGroupsLoaded(VipExchange2ChooseGroupActivity activity, List<VipGroup> groups){
        activity.showGroups(groups);
    }
}
