/*
 * Loads two parts of the ranking list screen through InfoDataApi: the per-date stock list and the
 * top summary info. Each query builds its own parameter map with fixed user and key entries and
 * runs asynchronously through the shared Single schedulers. Results go back to the
 * LongHuBangListView passed to the constructor. The two queries are independent and may be issued
 * in any order, and a null view drops every result.
 */
package com.example.geeklibrary.presenter.longhubang;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.LongHuBangListView;
import com.example.geeklibrary.model.bean.longhubang.LongHuListTopInfoBean;
import com.example.geeklibrary.model.bean.longhubang.LongHuStockBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;
import com.example.geeklibrary.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 龙虎榜表格
 */

public class LongHuBangListPresenter {
    private LongHuBangListView mLongHuBangListView;

    public LongHuBangListPresenter(LongHuBangListView view) {
        this.mLongHuBangListView = view;
    }

    /**
     * Leaves out the date key when StringUtil.isEmpty reports the date empty, so the request then
     * carries only user and key.
     */
    private Map<String, String> createStockListParams(String date) {
        Map<String, String> param = new HashMap<>();
        param.put("user", "YOUR_API_USER");
        param.put("key", "YOUR_API_KEY");
        if (!StringUtil.isEmpty(date))
            param.put("date", date);
        return param;
    }

    /**
     * Despite its name, this reads no cache; it starts the same network request as
     * queryLongHuStockList.
     */
    public void getLongHuListCache(String date) {
        queryLongHuStockList(date);
    }


    /**
     * Hands every parsed reply to queryListSuccess without checking its code. Only thrown errors
     * reach queryListFailure.
     */
    public void queryLongHuStockList(String date) {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryLHBStockList(createStockListParams(date))
                .compose(RxSchedulers.<LongHuStockBean>applySingleSchedulers())
                .subscribe(new RxSingleObserver<LongHuStockBean>() {
                    @Override
                    public void onSuccess(@NonNull LongHuStockBean longHuStockBean) {
                        if (mLongHuBangListView != null)
                            mLongHuBangListView.queryListSuccess(longHuStockBean);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mLongHuBangListView != null)
                            mLongHuBangListView.queryListFailure(e.getMessage());
                    }
                });
    }


    /**
     * The top info request takes no date, only the user and key entries.
     */
    private Map<String, String> createTopListInfoParams() {
        Map<String, String> param = new HashMap<>();
        param.put("user", "YOUR_API_USER");//接口用户名
        param.put("key", "YOUR_API_KEY");//用户密钥
        return param;
    }

    /**
     * Requests the summary shown above the list; unlike the stock list, success here depends on
     * the reply code.
     */
    public void queryLongHuTopListInfo() {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryLHBTopListInfo(createTopListInfoParams())
                .compose(RxSchedulers.<LongHuListTopInfoBean>applySingleSchedulers())
                .subscribe(new RxSingleObserver<LongHuListTopInfoBean>() {
                    @Override
                    public void onSuccess(@NonNull LongHuListTopInfoBean longHuListTopInfoBean) {
                        // A reply whose code is not "0" goes to the failure callback with its
                        // code.
                        if (mLongHuBangListView != null && "0".equals(longHuListTopInfoBean.getCode()))
                            mLongHuBangListView.queryTopInfoSuccess(longHuListTopInfoBean);
                        else if (mLongHuBangListView != null)
                            mLongHuBangListView.queryTopInfoFailure("code " + longHuListTopInfoBean.getCode());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Network or parse errors pass the throwable's message, possibly null, to
                        // the same failure callback used for non-zero codes.
                        if (mLongHuBangListView != null)
                            mLongHuBangListView.queryTopInfoFailure(e.getMessage());
                    }
                });
    }
}
