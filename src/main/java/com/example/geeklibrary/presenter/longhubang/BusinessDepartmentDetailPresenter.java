/*
 * Loads the detail screen of one business department, by name, through two independent requests to
 * the data-news service: a header summary and a paged history of records. Each request builds its
 * own query map, subscribes, and reports to a BusinessDepartmentDetailView through its own pair of
 * success and failure callbacks. The two requests share nothing but the view reference set at
 * construction, so they can be issued in any order.
 */
package com.example.geeklibrary.presenter.longhubang;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.BusinessDepartmentDetailView;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailHeaderBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailRecordBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe: 营业部详情Presenter
 */
public class BusinessDepartmentDetailPresenter {

    /**
     * Checked for null in every callback. With no view, results and errors are dropped.
     */
    private BusinessDepartmentDetailView mBusinessDepartmentDetailView;
    private boolean isCheck = true;

    public BusinessDepartmentDetailPresenter(BusinessDepartmentDetailView businessDepartmentDetailView) {
        this.mBusinessDepartmentDetailView = businessDepartmentDetailView;
    }

    /**
     * The header query needs only the department name beside the fixed user and key entries.
     */
    private Map<String, String> createHeaderParams(String name) {
        Map<String, String> map = new HashMap<>();
        map.put("user", "YOUR_API_USER");
        map.put("key", "YOUR_API_KEY");
        map.put("name", name);
        return map;
    }

    /**
     * pageNo comes in as an int and goes through String.valueOf, so 3 is sent as "3". The other
     * values go into the map unchanged.
     */
    private Map<String, String> createHistoryRecordParams(String name, int pageNo, String pageSize, String dateType) {
        Map<String, String> map = new HashMap<>();
        map.put("user", "YOUR_API_USER");
        map.put("key", "YOUR_API_KEY");
        map.put("name", name);
        map.put("pageNo", String.valueOf(pageNo));
        map.put("pageSize", pageSize);
        map.put("dateType", dateType);
        return map;
    }

    /**
     * Loads the header block for one department name. Only a response with code "0" reaches the
     * view as a success. Other codes go to the failure callback with their code.
     */
    public void loadHeaderDate(String name) {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryRecordByShop(createHeaderParams(name))
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserver<BusinessDepartmentDetailHeaderBean>() {

                    @Override
                    public void onSuccess(@NonNull BusinessDepartmentDetailHeaderBean businessDepartmentDetailHeaderBean) {
                        if (mBusinessDepartmentDetailView != null) {
                            if ("0".equals(businessDepartmentDetailHeaderBean.getCode())) {
                                mBusinessDepartmentDetailView.loadHeaderDateSuccess(businessDepartmentDetailHeaderBean);
                            } else {
                                // A response without a code produces the message "code null".
                                mBusinessDepartmentDetailView.loadHeaderDateFailure("code " + businessDepartmentDetailHeaderBean.getCode());
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mBusinessDepartmentDetailView != null) {
                            // getMessage() can return null, and the view then receives null.
                            mBusinessDepartmentDetailView.loadHeaderDateFailure(e.getMessage());
                        }
                    }
                });
    }

    /**
     * Always asks for pages of 15 records. pageNo picks the page and dateType is passed through
     * unchanged. Unlike the header request, every failure here, whether a non-"0" code or a
     * transport error, reaches the view as the fixed text "error", so the cause is not passed on.
     */
    public void loadHistoryRecordDate(String name, int pageNo, String dateType) {
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryHistoryByShop(createHistoryRecordParams(name, pageNo, "15", dateType))
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserver<BusinessDepartmentDetailRecordBean>() {
                    @Override
                    public void onSuccess(@NonNull BusinessDepartmentDetailRecordBean businessDepartmentDetailRecordBean) {
                        // The response is null-checked before its code is read. A non-"0" code goes
                        // to the failure callback, as a transport error does.
                        if (businessDepartmentDetailRecordBean != null && "0".equals(businessDepartmentDetailRecordBean.getCode())) {
                            // A good response that arrives with no view is dropped without any
                            // callback.
                            if (mBusinessDepartmentDetailView != null) {
                                mBusinessDepartmentDetailView.loadHistoryRecordSuccess(businessDepartmentDetailRecordBean);
                            }
                        } else if (mBusinessDepartmentDetailView != null) {
                            mBusinessDepartmentDetailView.loadHistoryRecordFailure("error");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mBusinessDepartmentDetailView != null) {
                            mBusinessDepartmentDetailView.loadHistoryRecordFailure("error");
                        }
                    }
                });
    }
}
