/*
 * Requests one page of active-fund records for a span of days from the data-news service and
 * passes the result to an ActiveFundsView. createParams builds the query map, and
 * queryActiveFundsList sends it and subscribes. Each outcome goes to the view's success or failure
 * callback together with the requested days value. The view is set at construction and checked for
 * null in every callback.
 */
package com.example.geeklibrary.presenter.longhubang;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.ActiveFundsView;
import com.example.geeklibrary.model.bean.longhubang.ActiveFundsBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;

import java.util.HashMap;
import java.util.Map;

public class ActiveFundsPresenter {

    /**
     * May be null. Each callback checks it first and drops the result without a call when it is
     * null.
     */
    private ActiveFundsView mActiveFundsView;

    public ActiveFundsPresenter(ActiveFundsView activeFundsView) {
        this.mActiveFundsView = activeFundsView;
    }

    /**
     * Builds a new map for every request, holding the fixed user and key entries plus the page
     * number and the day span, which arrive already as strings.
     */
    private Map<String, String> createParams(String days, String pageNo) {
        Map<String, String> map = new HashMap<>();
        map.put("user", "YOUR_API_USER");
        map.put("key", "YOUR_API_KEY");
        map.put("pageNo", pageNo);
        map.put("days", days);
        return map;
    }

    /**
     * days is final because the anonymous observer reads it and hands it back with every result.
     * Both ints become decimal strings, so days 5 and pageNo 2 are sent as "5" and "2".
     */
    public void queryActiveFundsList(final int days, int pageNo) {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryActiveFundsList(createParams(days + "", pageNo + ""))
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserver<ActiveFundsBean>() {
                    @Override
                    public void onSuccess(@NonNull ActiveFundsBean activeFundsBean) {
                        if (mActiveFundsView != null) {
                            // Only code "0" reaches the view as a success. Any other code goes to
                            // the failure callback with its code.
                            if ("0".equals(activeFundsBean.getCode())) {
                                mActiveFundsView.queryListSuccess(days, activeFundsBean);
                            } else {
                                mActiveFundsView.queryListFailure(days, "code " + activeFundsBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mActiveFundsView != null) {
                            // getMessage() can return null, and the view then receives null
                            // instead of a text.
                            mActiveFundsView.queryListFailure(days, e.getMessage());
                        }
                    }
                });

    }


}
