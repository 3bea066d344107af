/*
 * For each search result, checks the local SelfStockDao for that code under the current user id
 * and shows either the added label or the add button. A tap on add checks the limit first. When
 * logged in, it inserts the stock locally and also sends it through SelfStockHelper. When logged
 * out, it only saves it on the device. Each success calls notifyDataSetChanged, so the row is
 * bound again and shows the added label. Positions are read from the list passed in, which is also
 * the list the ArrayAdapter holds.
 */
package com.briterel.dkwg.ui.activity.market;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.ViewFinder;

import java.util.List;

import session.SelfStockDao;
import session.SessionManager;

/**
 * Stock search rows (item_stock_search): name, code, and an add button that saves the stock to the
 * user's optional stocks, or an added label when it is saved already. The add button's parent is
 * the tap target (subclasses may hide it).
 */
public class SearchResultAdapter extends ArrayAdapter<Fmstock> {
    private final Context context;
    private final List<Fmstock> stocks;
    /**
     * One store per adapter, created from the adapter's context.
     */
    private final SelfStockDao selfStockStore;

    /**
     * getView inflates item_stock_search itself, so resource does not choose the row layout.
     */
    public SearchResultAdapter(Context context, int resource, List<Fmstock> objects) {
        super(context, resource, objects);
        this.context = context;
        this.stocks = objects;
        this.selfStockStore = new SelfStockDao(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_stock_search, null);
        }
        final Fmstock stock = stocks.get(position);
        TextView title = (TextView) ViewFinder.findViewCached(convertView, R.id.title);
        TextView symbol = (TextView) ViewFinder.findViewCached(convertView, R.id.symbol);
        TextView symbolHead = (TextView) ViewFinder.findViewCached(convertView, R.id.symbol_head);
        TextView tvAdd = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_add);
        ImageView addImage = (ImageView) ViewFinder.findViewCached(convertView, R.id.ic_add);
        title.setText(stock.getName());
        // Codes carry their market prefix ("sh600000"); the row shows the number only.
        symbol.setText(stock.getCode() == null ? "" : stock.getCode().replaceFirst("^[a-zA-Z]+", ""));
        symbolHead.setVisibility(View.GONE);

        // Built on every bind, so the click handler captures this row's code and name and not
        // those of the row the view was reused from.
        final SelfStock selfStock = new SelfStock();
        selfStock.setLocalCode(stock.getCode());
        selfStock.setLocalName(stock.getName());
        // Read on every bind, so a change of login shows at the next refresh.
        final String userId = SessionManager.getInstance().getUserId(context);
        // The icon's parent is the tap target, so the layout must keep ic_add inside a ViewGroup.
        final ViewGroup addLayout = (ViewGroup) addImage.getParent();
        if (selfStockStore.getStockByCode(selfStock.getLocalCode(), userId) != null) {
            addImage.setVisibility(View.GONE);
            tvAdd.setVisibility(View.VISIBLE);
            // Both branches set the visibility, enabled state and listener, because convertView
            // may come from a row in the other state.
            addLayout.setEnabled(false);
            addLayout.setOnClickListener(null);
        } else {
            tvAdd.setVisibility(View.GONE);
            addImage.setVisibility(View.VISIBLE);
            addLayout.setEnabled(true);
            addLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The limit is checked first, so at the limit nothing is saved, whether or not
                    // the user is logged in.
                    if (!SelfStockDao.isUnderLimit(context, userId)) {
                        // The cast needs the adapter to be built with an Activity context, or the
                        // tap throws ClassCastException.
                        ToastUtil.showToast((Activity) context, SelfStockDao.getLimitMessage());
                    } else if (SessionManager.getInstance().isLogin(context)) {
                        // The local insert and the refresh happen before the server call returns;
                        // both server callbacks are empty, so the outcome of that call does not
                        // change the row.
                        selfStockStore.insertStock(selfStock, userId);
                        ToastUtil.showToast((Activity) context, "添加自选成功");
                        notifyDataSetChanged();
                        SelfStockHelper.addStock(context, selfStock.getLocalCode(), selfStock.getLocalName(),
                                new SelfStockHelper.SelfStockCallback() {
                                    @Override
                                    public void onSuccess(String status) {
                                    }

                                    @Override
                                    public void onError(String msg) {
                                    }
                                });
                    } else if (selfStockStore.saveStock(selfStock, userId)) {
                        // Logged out: the stock is kept on this device only.
                        ToastUtil.showToast((Activity) context, "添加自选成功");
                        // Only a true result from saveStock shows the toast and refreshes;
                        // otherwise the row stays as it is.
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }
}
