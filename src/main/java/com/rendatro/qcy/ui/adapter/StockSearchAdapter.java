/*
 * Binds stock search results, one per row, with name, code and an optional market-type tag. An add
 * control appears when the stock is not yet in the user's self-selected list. Rows are looked up
 * in a local SelfStockDao store by code and user id. Tapping add first checks the list limit, then
 * stores the stock locally. For a logged-in user it also sends it through SelfStockHelper, and it
 * refreshes the list so the row switches to its added state.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockSearch;

import java.util.List;

import session.SelfStockDao;
import session.SessionManager;

public class StockSearchAdapter extends ArrayAdapter<Stock> {
    /**
     * Same list passed to the superclass; rows are read from it by position.
     */
    public List<Stock> stocks;
    public Context context;
    public SelfStockDao selfStockStore;

    public StockSearchAdapter(final Context context, final List<Stock> objects) {
        this(context, 0, objects);
    }

    public StockSearchAdapter(final Context context, final int resource, final List<Stock> objects) {
        super(context, resource, objects);
        this.stocks = objects;
        this.context = context;
        this.selfStockStore = new SelfStockDao(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Views are recycled, so everything below must reset every field it sets, including the
        // click listener.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_stock_search, null);
        }

        // Any exception while binding is printed, and the view is returned bound only up to the
        // failing step.
        try {
            final Stock stock = stocks.get(position);
            TextView title = (TextView) ViewFinder.findViewCached(convertView, R.id.title);
            TextView symbol = (TextView) ViewFinder.findViewCached(convertView, R.id.symbol);
            TextView symbolHead = (TextView) ViewFinder.findViewCached(convertView, R.id.symbol_head);
            TextView tvAdd = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_add);
            ImageView addImage = (ImageView) ViewFinder.findViewCached(convertView, R.id.ic_add);
            title.setText(stock.name);
            symbol.setText(stock.code);

            String typeStr = StockSearch.getStockTypeStr(context,stock);
            int typeColor = StockSearch.getStockTypeColor(context,stock);
            int bgResId = StockSearch.getStockTypeBgRes(stock);
            // KCB stocks replace all three type values with their own label, text color and
            // background.
            if(StockSearch.isKCB(stock)) {
                typeStr = StockSearch.getKCBName(context);
                typeColor = StockSearch.getKCBTextColor(context);
                bgResId = StockSearch.getKCBBgShape(context);
            }

            // An empty type label hides the tag entirely.
            if (!TextUtils.isEmpty(typeStr)){
                symbolHead.setText(typeStr);
                symbolHead.setTextColor(typeColor);
                symbolHead.setBackgroundResource(bgResId);
                symbolHead.setVisibility(View.VISIBLE);
            } else {
                symbolHead.setVisibility(View.GONE);
            }

            final SelfStock selfStock = SelfStock.makeSelfStock(stocks.get(position));

            // Read at bind time and used by both insert paths; the limit check at click time reads
            // the user id again.
            final String userId = SessionManager.getInstance().getUserId(getContext());

            SelfStock selfStock1 = selfStockStore.getStockByCode(selfStock.getLocalCode(), userId);
            // Already added: the add area shows the added text, is disabled and loses any listener
            // left from a recycled row.
            if(selfStock1 != null){
                addImage.setVisibility(View.GONE);
                ((ViewGroup)addImage.getParent()).setEnabled(false);
                tvAdd.setVisibility(View.VISIBLE);
                ((ViewGroup)addImage.getParent()).setOnClickListener(null);
            }else {
                ((ViewGroup)addImage.getParent()).setEnabled(true);
                tvAdd.setVisibility(View.GONE);
                addImage.setVisibility(View.VISIBLE);
                ((ViewGroup)addImage.getParent()).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The limit is checked before the login state, so a user at the limit is
                        // never written to either store.
                        if (!SelfStockDao.isUnderLimit(context, SessionManager.getInstance().getUserId(context))) {
                            ToastUtil.showToast((Activity) context, SelfStockDao.getLimitMessage());
                        }else if (SessionManager.getInstance().isLogin(context)) {
                            ToastUtil.showToast((Activity) context, "添加自选成功");
                            selfStockStore.insertStock(SelfStock.makeSelfStock(stock), userId);
                            // The list is refreshed right after the local insert, without waiting
                            // for the remote call, whose callbacks do nothing.
                            StockSearchAdapter.this.notifyDataSetChanged();
                            SelfStockHelper.addStock(context, selfStock.getLocalCode(), selfStock.getLocalName(),
                                    new SelfStockHelper.SelfStockCallback() {
                                        @Override
                                        public void onSuccess(String status) {

                                        }

                                        @Override
                                        public void onError(String msg) {

                                        }
                                    });
                        } else {

                            // Without a login only the local store is written, and the toast and
                            // refresh happen only when saveStock returns true.
                            if (selfStockStore.saveStock(SelfStock.makeSelfStock(stock), userId)) {
                                ToastUtil.showToast((Activity) context, "添加自选成功");
                                StockSearchAdapter.this.notifyDataSetChanged();
                            }

                        }
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
