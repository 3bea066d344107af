/*
 * Drives the deal-statistics screen. It picks a start or end date through one reused
 * SelectDateDialog, and it fetches the account breakdown for a stock code and a date range. Picked
 * dates and query results go back only through the LongHuBangDealStatisticalView given to the
 * constructor. Every callback checks that view for null first, so a null view makes results
 * disappear without notice. Callers pass the current dates into each call, because the presenter
 * stores only the view and the dialog.
 */
package com.example.geeklibrary.presenter.longhubang;

import android.content.Context;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.LongHuBangDealStatisticalView;
import com.example.geeklibrary.model.bean.longhubang.DealStatisticalBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;
import com.example.geeklibrary.widget.dialog.SelectDateDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 龙虎榜详情
 */

public class LongHuBangDealStatisticalPresenter {
    /**
     * Never reassigned here, but each callback still guards against a null passed to the
     * constructor.
     */
    private LongHuBangDealStatisticalView mLongHuBangDealStatisticalView;

    public LongHuBangDealStatisticalPresenter(LongHuBangDealStatisticalView view) {
        this.mLongHuBangDealStatisticalView = view;
    }

    /**
     * Builds the request query from fixed user and key entries plus the date range and stock code.
     * The arguments are passed through unchanged, so null or empty values go into the map as
     * given.
     */
    private Map<String, String> createParams(String startDate, String endDate, String winCode) {
        Map<String, String> param = new HashMap<>();
        param.put("user", "YOUR_API_USER");
        param.put("key", "YOUR_API_KEY");
        param.put("startDate", startDate);//开始时间
        param.put("endDate", endDate);//结束时间
        param.put("winCode", winCode);
        return param;
    }


    /**
     * Created on the first selectDate call and then kept for the presenter's lifetime. Later calls
     * reuse this dialog, built with the context from that first call.
     */
    private SelectDateDialog mSelectDateDialog;

    /**
     * Shows the date picker for either end of the range. isSelectStart decides whether startDate
     * or endTime is preselected and which view callback receives the choice.
     */
    public void selectDate(Context context, List<String> resultTime, String startDate, String endTime,
                           final boolean isSelectStart) {
        if (mSelectDateDialog == null) {
            mSelectDateDialog = new SelectDateDialog(context);
            setDialogParams(mSelectDateDialog, resultTime, startDate, endTime, isSelectStart);
            mSelectDateDialog.show();

        } else {
            // A call while the dialog is already open is ignored. The visible picker keeps its old
            // data and target instead of switching mid-selection.
            if (!mSelectDateDialog.isShowing()) {
                setDialogParams(mSelectDateDialog, resultTime, startDate, endTime, isSelectStart);
                mSelectDateDialog.show();
            }
        }
    }

    /**
     * Re-applies picker list, default date, title and listener on every show because the dialog is
     * reused. Each show installs a fresh listener that captures this call's isSelectStart. Returns
     * the same dialog it was given.
     */
    private SelectDateDialog setDialogParams(SelectDateDialog mSelectDateDialog, List<String> resultTime,
                                             String startDate, String endTime, final boolean isSelectStart) {
        mSelectDateDialog.setPickerData(resultTime)
                .setDefaultDate(isSelectStart ? startDate : endTime)
                .setTextTitle(isSelectStart ? "选择开始日期" : "选择结束日期")
                .setOnSelectCurrentDateListener(new SelectDateDialog.OnSelectCurrentDateListener() {
                    @Override
                    public void onSelectCurrentDate(String date) {
                        if (isSelectStart) {
                            if (mLongHuBangDealStatisticalView != null) {
                                mLongHuBangDealStatisticalView.onCallStartDate(date);
                            }

                        } else {
                            if (mLongHuBangDealStatisticalView != null) {
                                mLongHuBangDealStatisticalView.onCallEndDate(date);
                            }

                        }
                    }
                });
        return mSelectDateDialog;
    }

    /**
     * Fetches deal statistics for winCode between startDate and endDate. A fresh service is
     * created per call, and the scheduler transformer decides which threads the Single runs and
     * reports on.
     */
    public void queryLHBStockAccount(String startDate, String endDate, String winCode) {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryLHBDetailAccount(createParams(startDate, endDate, winCode))
                .compose(RxSchedulers.<DealStatisticalBean>applySingleSchedulers())
                .subscribe(new RxSingleObserver<DealStatisticalBean>() {
                    @Override
                    public void onSuccess(@NonNull DealStatisticalBean dealStatisticalBean) {
                        // Only a reply whose code is "0" counts as success. Any other code is
                        // reported as the fixed text "error", and the code itself is dropped.
                        if (mLongHuBangDealStatisticalView != null && "0".equals(dealStatisticalBean.getCode())) {
                            mLongHuBangDealStatisticalView.queryLHBStockAccountSuccess(dealStatisticalBean);
                        } else {
                            if (mLongHuBangDealStatisticalView != null)
                                mLongHuBangDealStatisticalView.queryLHBStockAccountFailure("error");
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Transport or parsing failures pass the throwable's message, which may be
                        // null.
                        if (mLongHuBangDealStatisticalView != null)
                            mLongHuBangDealStatisticalView.queryLHBStockAccountFailure(e.getMessage());
                    }
                });
    }

}
