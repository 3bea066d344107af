/*
 * Loads the deal record of one stock on one date from the data-news service and flattens its
 * per-shop buy and sale tables into typed rows for a LongHuBangDealRecordView. queryLHBStockDetail
 * sends the request. Its doOnSuccess step calls dealWithDealRecordBean to rebuild
 * mBuyOrSaleBeanList, and the observer's onSuccess then hands both the raw response and that list
 * to the view. The list is created once per presenter and refilled in place for every response.
 */
package com.example.geeklibrary.presenter.longhubang;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.LongHuBangDealRecordView;
import com.example.geeklibrary.model.bean.longhubang.BuyOrSaleBean;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * @describe: 龙虎榜的成交记录的Presenter
 */
public class LongHuBangDealRecordPresenter {

    /**
     * Checked for null in every callback. With no view, results and errors are dropped.
     */
    private LongHuBangDealRecordView mLongHuBangDealRecordView;

    /**
     * The same instance goes to the view on each success, so its contents change when a later
     * response is processed.
     */
    private List<BuyOrSaleBean> mBuyOrSaleBeanList = new ArrayList<>();

    public LongHuBangDealRecordPresenter(LongHuBangDealRecordView dealRecordView) {
        this.mLongHuBangDealRecordView = dealRecordView;
    }

    /**
     * date and winCode are passed through unchanged beside the fixed user and key entries.
     */
    private Map<String, String> createParams(String date, String winCode) {
        Map<String, String> map = new HashMap<>();
        map.put("user", "YOUR_API_USER");
        map.put("key", "YOUR_API_KEY");
        map.put("date", date);
        map.put("winCode", winCode);
        return map;
    }

    /**
     * Row order for each shopData entry is: a reason row (viewType 0); then, if buy entries exist,
     * a buy header (1), one row per buy entry (2) and a buy total (3); then, if sale entries
     * exist, a sale header (4), one row per sale entry (5) and a sale total (6). For example, one
     * entry with 2 buys and no sales gives 1 + 1 + 2 + 1 = 5 rows.
     */
    private void dealWithDealRecordBean(DealRecordBean dealRecordBean) {
        //清空数据
        mBuyOrSaleBeanList.clear();
        // The list has just been cleared for every response, so a bad code, null data or null
        // shopData leaves it empty rather than holding the previous rows.
        if (dealRecordBean != null && "0".equals(dealRecordBean.getCode()) && dealRecordBean.getData() != null && dealRecordBean.getData().getShopData() != null) {
            //取shopData list数据
            for (int i = 0; i < dealRecordBean.getData().getShopData().size(); i++) {
                DealRecordBean.DataBean.ShopDataBean shopDataBean = dealRecordBean.getData().getShopData().get(i);

                //取上涨原因
                BuyOrSaleBean bean = new BuyOrSaleBean();
                // The reason row is added for every shop entry, even when both its buy and sale
                // lists are empty.
                bean.setViewType(0);
                bean.setUpReason(shopDataBean.getUpReason());
                mBuyOrSaleBeanList.add(bean);
                //取买入数据源
                if (shopDataBean.getBuy() != null && shopDataBean.getBuy().size() > 0) {
                    //取表头
                    BuyOrSaleBean beanBuyHeader = new BuyOrSaleBean();
                    beanBuyHeader.setViewType(1);
                    mBuyOrSaleBeanList.add(beanBuyHeader);
                    for (int j = 0; j < shopDataBean.getBuy().size(); j++) {
                        DealRecordBean.DataBean.ShopDataBean.BuyBean buyBean = shopDataBean.getBuy().get(j);
                        //买入数据源
                        BuyOrSaleBean buyOrSaleBean = new BuyOrSaleBean();
                        buyOrSaleBean.setViewType(2);
                        // Buy and sale rows share the BuyOrSaleBean type and the same field set.
                        // Only viewType 2 or 5 tells them apart.
                        buyOrSaleBean.setId(buyBean.getId());
                        buyOrSaleBean.setBuy(buyBean.getBuy());
                        buyOrSaleBean.setBuyRate(buyBean.getBuyRate());
                        buyOrSaleBean.setSale(buyBean.getSale());
                        buyOrSaleBean.setSaleRate(buyBean.getSaleRate());
                        buyOrSaleBean.setLeader(buyBean.getLeader());
                        buyOrSaleBean.setXt(buyBean.isXt());
                        buyOrSaleBean.setFundSize(buyBean.getFundSize());
                        buyOrSaleBean.setOptionTimes(buyBean.getOptionTimes());
                        buyOrSaleBean.setT(buyBean.isT());
                        buyOrSaleBean.setXtBGColor(buyBean.getXtBGColor());
                        buyOrSaleBean.setShowName(buyBean.getShowName());
                        buyOrSaleBean.setStoreName(buyBean.getStoreName());
                        mBuyOrSaleBeanList.add(buyOrSaleBean);
                    }
                    //取买入合计
                    BuyOrSaleBean beanBuyTtoal = new BuyOrSaleBean();
                    // Totals are read from the shop entry's own sum fields. Nothing here adds up
                    // the buy rows.
                    beanBuyTtoal.setViewType(3);
                    beanBuyTtoal.setBuySumBuy(shopDataBean.getBuySumBuy());
                    beanBuyTtoal.setBuySumSale(shopDataBean.getBuySumSale());
                    beanBuyTtoal.setBuySumBuyRate(shopDataBean.getBuySumBuyRate());
                    beanBuyTtoal.setBuySumSaleRate(shopDataBean.getBuySumSaleRate());
                    mBuyOrSaleBeanList.add(beanBuyTtoal);
                }

                //取卖出数据源
                if (shopDataBean.getSale() != null && shopDataBean.getSale().size() > 0) {
                    //取表头
                    BuyOrSaleBean beanSaleHeader = new BuyOrSaleBean();
                    beanSaleHeader.setViewType(4);
                    mBuyOrSaleBeanList.add(beanSaleHeader);
                    for (int k = 0; k < shopDataBean.getSale().size(); k++) {
                        DealRecordBean.DataBean.ShopDataBean.SaleBean saleBean = shopDataBean.getSale().get(k);
                        //卖出数据源
                        BuyOrSaleBean bean2 = new BuyOrSaleBean();
                        bean2.setViewType(5);
                        bean2.setId(saleBean.getId());
                        bean2.setBuy(saleBean.getBuy());
                        bean2.setBuyRate(saleBean.getBuyRate());
                        bean2.setSale(saleBean.getSale());
                        bean2.setSaleRate(saleBean.getSaleRate());
                        bean2.setLeader(saleBean.getLeader());
                        bean2.setXt(saleBean.isXt());
                        bean2.setFundSize(saleBean.getFundSize());
                        bean2.setOptionTimes(saleBean.getOptionTimes());
                        bean2.setT(saleBean.isT());
                        bean2.setXtBGColor(saleBean.getXtBGColor());
                        bean2.setStoreName(saleBean.getStoreName());
                        bean2.setShowName(saleBean.getShowName());
                        mBuyOrSaleBeanList.add(bean2);
                    }
                    //取卖出合计
                    BuyOrSaleBean bean3 = new BuyOrSaleBean();
                    // As with the buy side, the sale totals come from the shop entry's sum fields,
                    // not from the rows above.
                    bean3.setViewType(6);
                    bean3.setSaleSumBuy(shopDataBean.getSaleSumBuy());
                    bean3.setSaleSumSale(shopDataBean.getSaleSumSale());
                    bean3.setSaleSumBuyRate(shopDataBean.getSaleSumBuyRate());
                    bean3.setSaleSumSaleRate(shopDataBean.getSaleSumSaleRate());
                    mBuyOrSaleBeanList.add(bean3);
                }

            }
        }

    }

    /**
     * The Consumer callback builds the rows from the raw response. onSuccess then passes the response
     * and the rows together.
     */
    public void queryLHBStockDetail(String date, String winCode) {
        // doOnSuccess runs before the observer's onSuccess, so mBuyOrSaleBeanList already matches
        // this response when the view receives it. An exception thrown by the builder goes to
        // onError.
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryLHBStockDetail(createParams(date, winCode))
                .compose(RxSchedulers.applySingleSchedulers())
                .doOnSuccess(new Consumer<DealRecordBean>() {
                    @Override
                    public void accept(@NonNull DealRecordBean dealRecordBean) throws Exception {
                        //处理数据
                        dealWithDealRecordBean(dealRecordBean);
                    }
                })
                .subscribe(new RxSingleObserver<DealRecordBean>() {
                    @Override
                    public void onSuccess(@NonNull DealRecordBean dealRecordBean) {
                        // Success also needs non-null data. The row list can still be empty here
                        // when shopData is null or has no entries.
                        if (mLongHuBangDealRecordView != null && dealRecordBean != null && "0".equals(dealRecordBean.getCode()) && dealRecordBean.getData() != null) {
                            mLongHuBangDealRecordView.queryLHBStockDetailSuccess(dealRecordBean, mBuyOrSaleBeanList);
                        } else {
                            if (mLongHuBangDealRecordView != null) {
                                // A bad code and missing data both reach the view as the fixed
                                // text "error", while transport errors pass on their own message.
                                mLongHuBangDealRecordView.queryLHBStockDetailFailure("error");
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mLongHuBangDealRecordView != null) {
                            // getMessage() can return null, and the view then receives null.
                            mLongHuBangDealRecordView.queryLHBStockDetailFailure(e.getMessage());
                        }
                    }
                });
    }
}
