/*
 * Refreshes live stock quotes for lists already on screen, and asks whether the market is open.
 * loadStockUpOrDownData fetches quotes and writes matching values into the caller's list in place.
 * It then posts a RefreshEvent with that list and the presenter's RefreshType on the default
 * EventBus, or with a null list on error. The RefreshType fixed at construction decides how T
 * elements are cast, so T must match it. isOpenMarket reports only through OnIsOpenMarketListener.
 */
package com.example.geeklibrary.presenter;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.events.RefreshEvent;
import com.example.geeklibrary.events.enums.RefreshType;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.model.bean.BaseStockUpOrDownBean;
import com.example.geeklibrary.model.bean.MyInfoListBean;
import com.example.geeklibrary.model.bean.OpenMarketBean;
import com.example.geeklibrary.model.bean.StockBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserverSuccess;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.NumberUtil;
import com.google.gson.Gson;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

public class RealtimeRefreshPresenter<T> {

    /**
     * HOT_TOPIC_UP_OR_DOWN and MY_SUBSCRIPTION need T to be HotTopicModel, and MY_INFO needs
     * MyInfoListBean.DataBean. Other values or null leave the list untouched.
     */
    private RefreshType mRefreshType;
    private OnIsOpenMarketListener mOnIsOpenMarketListener;

    public RealtimeRefreshPresenter(RefreshType refreshType, OnIsOpenMarketListener onIsOpenMarketListener) {
        this.mRefreshType = refreshType;
        this.mOnIsOpenMarketListener = onIsOpenMarketListener;
    }

    /**
     * Calls the listener with the bean's data flag only when a bean arrives, its code is "0" and
     * the listener is non-null. Any other outcome, including a failed request, gives no callback.
     */
    public void isOpenMarket() {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .isOpenMarket("YOUR_API_USER", "YOUR_API_KEY", "1")
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserverSuccess<OpenMarketBean>() {
                    @Override
                    public void onSuccess(@NonNull OpenMarketBean openMarketBean) {
                        if (!(openMarketBean == null) &&
                                "0".equals(openMarketBean.getCode()) &&
                                !(mOnIsOpenMarketListener == null)) {
                            mOnIsOpenMarketListener.isOpenMarket(openMarketBean.isData());
                        }
                    }
                });
    }

    /**
     * Receives the boolean data flag of a successful open-market response.
     */
    public interface OnIsOpenMarketListener {
        void isOpenMarket(boolean isOpen);
    }

    /**
     * The update runs in doOnSuccess, before compose and subscribe, so models is already changed
     * when the success consumer posts it. An exception during the update goes to the error
     * consumer, which posts a null list instead. The same models reference is passed to
     * RefreshEvent.
     */
    public void loadStockUpOrDownData(String fcode, List<T> models) {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .loadStockUpOrDownData(fcode)
                .doOnSuccess(new Consumer<BaseStockUpOrDownBean>() {
                    @Override
                    public void accept(@NonNull BaseStockUpOrDownBean baseStockUpOrDownBean) throws Exception {
                        dealWithUpOrDownStockData(baseStockUpOrDownBean, models);
                    }
                })
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new Consumer<BaseStockUpOrDownBean>() {
                    @Override
                    public void accept(@NonNull BaseStockUpOrDownBean baseStockUpOrDownBean) throws Exception {
                        EventBus.getDefault().post(new RefreshEvent<>(models, mRefreshType));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        EventBus.getDefault().post(new RefreshEvent<>(null, mRefreshType));
                    }
                });
    }

    /**
     * A null type returns at once and unlisted types fall to default; the list is left as it was,
     * but the success event is still posted.
     */
    private void dealWithUpOrDownStockData(BaseStockUpOrDownBean baseStockUpOrDownBean, List<T> models) {
        new Gson().toJson(baseStockUpOrDownBean);

        if (mRefreshType == null) return;

        switch (mRefreshType) {
            case HOT_TOPIC_UP_OR_DOWN:
            case MY_SUBSCRIPTION:
                callbackHotTopicStockUpOrDownData(baseStockUpOrDownBean, models);
                break;
            case MY_INFO:
                callbackMyInfoStockUpOrDownData(baseStockUpOrDownBean, models);
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing unless the response code is "0". Each quote is matched by name against the
     * first and, if present, second stock of every model, skipping models with an empty stockList.
     * A match sets percent and the formatted percentString.
     */
    private void callbackHotTopicStockUpOrDownData(BaseStockUpOrDownBean baseStockUpOrDownBean, List<T> models) {
        if (!"0".equals(baseStockUpOrDownBean.getCode())) return;

        HotTopicModel.Stock stock;
        for (int indexData = 0; indexData < baseStockUpOrDownBean.getData().size(); indexData++) {
            StockBean stockBean = (StockBean) baseStockUpOrDownBean.getData().get(indexData);
            String lpCode = stockBean.getName();
            for (int i = 0; i < models.size(); i++) {
                // The cast assumes T is HotTopicModel; any other element type throws
                // ClassCastException, which the chain turns into the null-list error event.
                List<HotTopicModel.Stock> stockList = ((HotTopicModel) models.get(i)).stockList;
                if (ListUtil.isEmpty(stockList)) {
                    continue;
                }

                stock = stockList.get(0);
                // For example, a quote named "A" updates a model whose stocks are "B", "A" only at
                // index 1; a third stock is never compared.
                if (lpCode.equals(stock.name)) {
                    stock.percent = stockBean.getPercent();
                    stock.percentString = NumberUtil.bigDataFormatWithPercent(stock.percent);
                }

                if (stockList.size() > 1) {
                    stock = stockList.get(1);
                    if (lpCode.equals(stock.name)) {
                        stock.percent = stockBean.getPercent();
                        stock.percentString = NumberUtil.bigDataFormatWithPercent(stock.percent);
                    }
                }
            }
        }
    }

    /**
     * Same matching, with T as MyInfoListBean.DataBean. It compares up to three stocks per item by
     * getStockName() and copies both percent and price, without a formatted string.
     */
    private void callbackMyInfoStockUpOrDownData(BaseStockUpOrDownBean baseStockUpOrDownBean, List<T> models) {
        if (!"0".equals(baseStockUpOrDownBean.getCode())) return;

        MyInfoListBean.DataBean.StockListBean stock;
        for (int indexData = 0; indexData < baseStockUpOrDownBean.getData().size(); indexData++) {
            StockBean stockBean = (StockBean) baseStockUpOrDownBean.getData().get(indexData);
            String lpCode = stockBean.getName();
            for (int i = 0; i < models.size(); i++) {
                List<MyInfoListBean.DataBean.StockListBean> stockList = ((MyInfoListBean.DataBean) models.get(i)).getStockList();
                if (ListUtil.isEmpty(stockList)) {
                    continue;
                }

                stock = stockList.get(0);
                if (lpCode.equals(stock.getStockName())) {
                    stock.setPercent(stockBean.getPercent());
                    stock.setPrice(stockBean.getPrice());
                }

                if (stockList.size() > 1) {
                    stock = stockList.get(1);
                    if (lpCode.equals(stock.getStockName())) {
                        stock.setPercent(stockBean.getPercent());
                        stock.setPrice(stockBean.getPrice());
                    }
                }

                // A fourth or later stock in an item is never updated.
                if (stockList.size() > 2) {
                    stock = stockList.get(2);
                    if (lpCode.equals(stock.getStockName())) {
                        stock.setPercent(stockBean.getPercent());
                        stock.setPrice(stockBean.getPrice());
                    }
                }
            }
        }
    }
}
