package com.rendatro.qcy.ui.activity.market;

import android.content.Context;

import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.SelfStockHelper;

import java.util.ArrayList;
import java.util.List;

import session.SelfStockDao;
import session.SessionManager;

/**
 * Logic behind the watch-list screens. For now it holds the code list the self-stock server calls
 * take: the stocks' local codes joined by ",", in list order (two stocks give "c1,c2"), as
 * SelfStockHelper sends them.
 */
public class OptionalMarketPresenterImpl implements OptionalMarketContract.OptionalMarketPresenter {

    public OptionalMarketContract.OptionalMarketView<?> view;
    public Context context;
    /**
     * The stocks as last shown, top first (highest stored index first); positions given to
     * moveToTop and moveToBottom index this list.
     */
    public final List<SelfStock> stocks = new ArrayList<>();

    public void setView(OptionalMarketContract.OptionalMarketView<?> view) {
        this.view = view;
        view.setPresenter(this);
    }

    public void setContext(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void start() {
        if (loadStocks()) {
            view.getLastStockData(new ArrayList<>(stocks));
        }
    }

    @Override
    public void refresh() {
        loadStocks();
    }

    @Override
    public void moveToTop(int position) {
        if (position < 0 || position >= stocks.size()) {
            return;
        }
        stocks.add(0, stocks.remove(position));
        saveOrder();
    }

    @Override
    public void moveToBottom(int position) {
        if (position < 0 || position >= stocks.size()) {
            return;
        }
        stocks.add(stocks.remove(position));
        saveOrder();
    }

    /**
     * Deletes the stock: a logged-in user's list is changed on the server first, and the local
     * copy only once the server has agreed.
     */
    @Override
    public void removeStock(int position) {
        if (position < 0 || position >= stocks.size()) {
            return;
        }
        final SelfStock stock = stocks.get(position);
        final String userId = SessionManager.getInstance().getUserId(context);
        if (!SessionManager.getInstance().isLogin(context)) {
            new SelfStockDao(context).deleteStockByCode(stock.getLocalCode(), userId);
            loadStocks();
            return;
        }
        List<SelfStock> removed = new ArrayList<>();
        removed.add(stock);
        SelfStockHelper.deleteStock(context, toStockCodes(removed), new SelfStockHelper.SelfStockCallback() {
            @Override
            public void onSuccess(String msg) {
                new SelfStockDao(context).deleteStockByCode(stock.getLocalCode(), userId);
                loadStocks();
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Reads the current user's stocks (user "0" while logged out) and shows them, or the empty
     * view when there are none. Returns whether there were stocks.
     */
    public final boolean loadStocks() {
        stocks.clear();
        stocks.addAll(new SelfStockDao(context).getStocksDesc(SessionManager.getInstance().getUserId(context)));
        if (stocks.isEmpty()) {
            view.showNoSelfStockView();
            return false;
        }
        view.showWithNoSort(new ArrayList<>(stocks));
        return true;
    }

    /**
     * Stores the new order (the first stock gets the highest index) and shows it.
     */
    public final void saveOrder() {
        new SelfStockDao(context).saveStocks(new ArrayList<>(stocks), SessionManager.getInstance().getUserId(context));
        loadStocks();
    }

    public static String toStockCodes(List<SelfStock> stocks) {
        StringBuilder codes = new StringBuilder();
        if (stocks != null) {
            for (int i = 0; i < stocks.size(); i++) {
                if (i > 0) {
                    codes.append(",");
                }
                codes.append(stocks.get(i).getLocalCode());
            }
        }
        return codes.toString();
    }
}
