/*
 * Fills a locked-note panel that either sells the note for gold coins or sends the reader to a VIP
 * product page. setName chooses the mode from indexPrice. A positive price wires buyListener to
 * the main button and, if the cached config allows, adds a VIP button. Otherwise both the whole
 * panel and the main button start VipProductActivity for vipProductId.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.util.CacheUtil;

import app.binding.NotePaymentViewBinding;

/**
 * 付费笔记显示布局（付费和VIP）
 */
public class NotePaymentView2 extends FrameLayout {

    public final NotePaymentViewBinding binding;


    public NotePaymentView2(@NonNull Context context) {
        this(context, null);
    }

    public NotePaymentView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NotePaymentView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NotePaymentView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = NotePaymentViewBinding.inflate(LayoutInflater.from(context), this);
    }

    /**
     * Starts VipProductActivity with the product id under the extra "id"; openVipProductOnClick
     * does the same.
     */
    private void openVipProduct(String id, View view) {
        Intent intent = new Intent(getContext(), VipProductActivity.class);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }

    private void openVipProductOnClick(String id, View view) {
        Intent intent = new Intent(getContext(), VipProductActivity.class);
        intent.putExtra("id", id);
        getContext().startActivity(intent);
    }

    public NotePaymentViewBinding getViewBinding() {
        return binding;
    }

    /**
     * @param group        ：所属分组
     * @param vipProductId : vip商品id
     * @param indexPrice   ：笔记价格（金币）
     * @param buyListener  ：点击购买事件监听
     */
    public void setName(String group, String vipProductId, int indexPrice, OnClickListener buyListener) {
        if (indexPrice > 0) {//付费笔记
            binding.name.setText(String.format("所属分组：%s", group));
            // The "bignameVipTag" flag from CacheUtil defaults to "1", so the VIP button shows
            // unless the cached config holds some other value.
            boolean showVip = TextUtils.equals("1", CacheUtil.getConfigStringOrDefault(getContext(), "bignameVipTag", "1"));
            if (showVip) {
                binding.description.setText(String.format("%s金币付费阅读，开通服务免费看", indexPrice));
                binding.title.setText("本条为投顾会员专享策略");
                binding.vipBtn.setOnClickListener((v) -> openVipProduct(vipProductId, v));
                binding.btn.setOnClickListener(buyListener);
                ((ViewGroup.MarginLayoutParams) binding.btn.getLayoutParams()).topMargin = getResources().getDimensionPixelOffset(R.dimen.dp_6);
                binding.vipBtn.setVisibility(View.VISIBLE);
            } else {
                binding.title.setText("本条为投顾会员专享策略");
                binding.description.setText(String.format("支付%s金币解锁精华部分", indexPrice));
                // Set explicitly, so a panel reused after the other branch does not keep a VIP
                // button.
                binding.vipBtn.setVisibility(View.GONE);
                binding.btn.setOnClickListener(buyListener);
            }
        } else {//VIP笔记
            binding.title.setText("本条为投顾会员专享策略");
            binding.description.setText("请开通服务后查看");
            binding.name.setText(String.format("所属分组：%s", group));
            binding.btn.setText("立即开通");
            setOnClickListener((v) -> openVipProductOnClick(vipProductId, v));
            binding.btn.setOnClickListener((v) -> openVipProductOnClick(vipProductId, v));
        }
    }
}
