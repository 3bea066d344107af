/*
 * Shows a stock in a StockView and adds a small leading icon when the saved-stock store holds that
 * stock for the current user. Every constructor runs init, which prepares the icon and the store
 * and wires clicks. setCode then records the stock and picks the icon, and a click opens the
 * detail screen for the recorded stock.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import session.SelfStockDao;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.rendatro.stock.StockView;

public class PersonalStockView extends StockView {
    public Stock stock;
    public SelfStockDao selfStockStore;
    public Drawable icon;

    /**
     * Does nothing until setCode has stored a stock, so clicks that come before that are ignored.
     */
    private void openDetail(View view) {
        if (stock != null) {
            StockInfo.gotoStockDetail(getContext(),stock.setCode, stock.code);
        }
    }

    public final void init() {
        icon = ResourcesCompat.getDrawable(getResources(), R.mipmap.personal_stock_icon, getContext()
                .getTheme());
        // setCompoundDrawables draws a drawable at its existing bounds, so the icon is sized here
        // once, as a square of the dp_10 dimension, rather than on each setCode.
        icon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp_10), getResources().getDimensionPixelOffset(R.dimen.dp_10));
        setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.dp_3_5));
        selfStockStore = new SelfStockDao(getContext());
        setOnClickListener(this::openDetail);
    }

    public PersonalStockView(@NonNull Context context) {
        super(context);
        init();
    }

    public PersonalStockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PersonalStockView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void setCode(Stock stock) {
        super.setCode(stock);
        this.stock = stock;
        // The lookup is per user: the stock's local code and the session user id must match a
        // saved row for the icon to appear. Otherwise any icon left over from a previous stock is
        // cleared.
        String userId = SessionManager.getInstance().getUserId(getContext());
        SelfStock selfStock = SelfStock.makeSelfStock(stock);
        // 已加入自选时显示自选图标
        if (selfStockStore.getStockByCode(selfStock.getLocalCode(), userId) != null) {
            setCompoundDrawables(icon, null, null, null);
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }
}
