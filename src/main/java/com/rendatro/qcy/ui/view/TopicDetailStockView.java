/*
 * Shows one stock as a tappable quote card with a favourite toggle. setStockData normalises the
 * given local code, reads the favourite state from the local self-stock store and subscribes to a
 * quote through StockInfo. updateQuote fills in the name and price, colours them by direction and
 * makes the card visible, since it starts hidden. Tapping the card opens the stock detail; tapping
 * the status icon adds or removes the stock from the self-stock list locally and, when logged in,
 * through SelfStockHelper. The favourite state is re-read on window focus changes, and the quote
 * request is stopped on detach.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SelfStockDao;
import session.SessionManager;

import app.binding.StockItemBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;

import com.rendatro.qcy.ui.activity.market.OptionalMarketPresenterImpl;

import java.util.ArrayList;
import java.util.List;

public class TopicDetailStockView extends FrameLayout implements View.OnClickListener {
    /**
     * Id of the quote request; it stays 0 until setStockData is called, and only a positive id is
     * stopped on detach.
     */
    public int requestId;
    public SelfStock selfStock;
    public String code;
    public String localCode;
    public int market;
    /**
     * Cached membership that decides whether a status tap removes or adds. refreshFavouriteIcon
     * re-reads it from the store, and successful local adds and removes set it.
     */
    public boolean favourited;
    public final SelfStockDao selfStockRepo;
    /**
     * Card backgrounds that fade from a red or green tint at the top to white; the corner radius
     * is applied in the constructor.
     */
    public final GradientDrawable risingBackground =
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#FFF1F2"), Color.parseColor("#FFFFFF")});
    public final GradientDrawable fallingBackground =
            new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{Color.parseColor("#EAF6EC"), Color.parseColor("#FFFFFF")});
    public StockItemBinding binding;


    public TopicDetailStockView(@NonNull Context context) {
        this(context, null);
    }

    public TopicDetailStockView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. The card stays GONE until the first usable quote arrives in
     * updateQuote.
     */
    public TopicDetailStockView(@NonNull Context context, @Nullable AttributeSet attrs,
                                int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        risingBackground.setCornerRadius(DensityUtil.dp2px(5f));
        fallingBackground.setCornerRadius(DensityUtil.dp2px(5f));
        binding = StockItemBinding.inflate(LayoutInflater.from(context));
        this.addView(binding.getRoot());
        binding.getRoot().setOnClickListener(this);
        binding.stockStatus.setOnClickListener(this);
        selfStockRepo = new SelfStockDao(context);
        setVisibility(GONE);
    }

    /**
     * The given code is split into market and code, then rebuilt with SelfStock.makeCode, so
     * localCode holds the normalised form used for store lookups and remote calls. selfStock has
     * no name until a quote arrives. refreshFavouriteIcon runs after localCode is set because it
     * returns early on an empty code.
     */
    public void setStockData(int requestId, String localCode) {
        this.requestId = requestId;
        List<Stock> stocks = new ArrayList<>();
        selfStock = new SelfStock();
        selfStock.setLocalCode(localCode);
        stocks.add(selfStock.toStock());
        market = stocks.get(0).setCode;
        code = stocks.get(0).code;
        selfStock.setLocalCode(SelfStock.makeCode(market, code));
        this.localCode = selfStock.getLocalCode();
        refreshFavouriteIcon();
        StockInfo.getInstance(getContext())
                .search(
                        this.requestId,
                        stocks, this::updateQuote);
    }

    /**
     * Null or empty results are ignored, leaving the card as it was, and only the first stock is
     * used. The name is stored into selfStock so that a later remote add sends it.
     */
    private void updateQuote(List<Stock> stocks) {
        if (stocks == null || stocks.size() <= 0) {
            return;
        }
        Stock stock = stocks.get(0);
        selfStock.setLocalName(stock.name);
        binding.stockName.setText(stock.name);
        // A stock whose trade status is not valid shows the status text instead of price and
        // change ratio, but it is still coloured and shown.
        if (!StockInfo.isValidStock(stock.tradeStatus)) {
            binding.stockPrice.setText(StockInfo.getInvalidStringName(getContext(),
                    stock.tradeStatus));
        } else {
            String price = StockInfo.getValidText(stock.price, stock.precise);
            String changeRatio = StockInfo.getValidChangeRatio(stock.changeRatio, stock.change);
            // Price and change ratio are joined with four spaces.
            binding.stockPrice.setText(String.format("%s    %s", price, changeRatio));
        }

        int changeStatus = StockInfo.getStockChangeStatus(stock.change);
        //上涨
        if (changeStatus > 0) {
            binding.stockPrice.setTextColor(Color.parseColor("#E5331D"));
        } else if (changeStatus == 0) {
            //持平
            binding.stockPrice.setTextColor(Color.parseColor("#999999"));
        } else {
            //下跌
            binding.stockPrice.setTextColor(Color.parseColor("#009817"));
        }
        // A flat change (status 0) gets grey text on the rising background; only a negative status
        // uses the falling one.
        if (changeStatus < 0) {
            binding.getRoot().setBackground(fallingBackground);
        } else {
            binding.getRoot().setBackground(risingBackground);
        }
        setVisibility(VISIBLE);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Card taps open the stock detail by market and code. Status taps remove the stock when it is
     * favourited. Otherwise, a logged-in user gets a local insert followed by a remote add, which
     * is sent whatever the local result; a logged-out user gets only a local save. The icon and
     * flag change only when the local write succeeds.
     */
    @Override
    public void onClick(View v) {
        if (v == binding.getRoot()) {
            StockInfo.gotoStockDetail(getContext(), market, code);
        } else if (v == binding.stockStatus) {
            String userId = SessionManager.getInstance().getUserId(getContext());
            //从自选中删除
            if (favourited) {
                removeFavourite();
                return;
            }
            if (SessionManager.getInstance().isLogin(getContext())) {
                if (selfStockRepo.insertStock(selfStock, userId)) {
                    ToastUtil.showToast((Activity) getContext(), "添加自选成功");
                    binding.stockStatus.setImageResource(R.drawable.icon_topic_detail_stock_add);
                    favourited = true;
                }
                SelfStockHelper.addStock(getContext(), selfStock.getLocalCode(),
                        selfStock.getLocalName(),
                        new SelfStockHelper.SelfStockCallback() {
                            @Override
                            public void onSuccess(String msg) {
                            }

                            @Override
                            public void onError(String msg) {
                            }
                        });
            } else {
                if (selfStockRepo.saveStock(
                        selfStock, userId)) {
                    ToastUtil.showToast((Activity) getContext(), "添加自选成功");
                    binding.stockStatus.setImageResource(R.drawable.icon_topic_detail_stock_add);
                    favourited = true;
                }
            }
        }
    }

    public void removeFavourite() {
        // Nothing can be removed before setStockData has built selfStock.
        if (selfStock == null) {
            return;
        }
        // When logged out, the row is deleted locally at once. When logged in, the remote delete
        // goes first, and the local row, flag and icon change only in its success callback; on
        // error nothing changes and the stock stays favourited.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            if (selfStockRepo.deleteStockByCode(selfStock.getLocalCode(),
                    SessionManager.getInstance().getUserId(getContext()))) {
                ToastUtil.showToast((Activity) getContext(), "删除成功");
                binding.stockStatus.setImageResource(R.drawable.icon_topic_detail_stock_unadd);
                favourited = false;
            }
        } else {
            ArrayList<SelfStock> data = new ArrayList<>();
            data.add(selfStock);
            SelfStockHelper.deleteStock(getContext(),
                    OptionalMarketPresenterImpl.toStockCodes(data),
                    new SelfStockHelper.SelfStockCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            if (selfStockRepo.deleteStockByCode(
                                    selfStock.getLocalCode(),
                                    SessionManager.getInstance().getUserId(getContext()))) {
                                ToastUtil.showToast((Activity) getContext(), "删除成功");
                                favourited = false;
                                binding.stockStatus.setImageResource(
                                        R.drawable.icon_topic_detail_stock_unadd);
                            }
                        }

                        @Override
                        public void onError(String msg) {
                        }
                    });
        }
    }

    /**
     * Reads membership for the current user, so a change made elsewhere shows here on the next
     * window focus change. Before setStockData, localCode is empty and the icon is left alone.
     */
    public final void refreshFavouriteIcon() {
        if (TextUtils.isEmpty(localCode) || binding == null) {
            return;
        }
        String userId = SessionManager.getInstance().getUserId(getContext());
        favourited = selfStockRepo.getStockByCode(localCode, userId) != null;
        if (favourited) {
            binding.stockStatus.setImageResource(R.drawable.icon_topic_detail_stock_add);
        } else {
            binding.stockStatus.setImageResource(R.drawable.icon_topic_detail_stock_unadd);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        refreshFavouriteIcon();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only a positive id is stopped, so a view whose setStockData never ran, leaving requestId
        // at 0, skips this.
        if (requestId > 0) {
            StockInfo.getInstance(getContext()).stop(requestId);
        }
    }
}
