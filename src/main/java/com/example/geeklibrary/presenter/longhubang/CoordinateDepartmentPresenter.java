/*
 * Fetches the coordinate-department list for a given department name and reports it to a
 * CoordinateDepartmentView. createParams builds the query, and queryCoordinateDepartmentList sends
 * it and subscribes. The observer turns a response with code "0" into a success call and any other
 * response or error into a failure call.
 */
package com.example.geeklibrary.presenter.longhubang;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.CoordinateDepartmentView;
import com.example.geeklibrary.model.bean.longhubang.CoordinateDepartmentBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * @describe: 协同营业部Presenter
 */
public class CoordinateDepartmentPresenter {

    /**
     * Checked for null in both callbacks. With no view, results and errors are dropped.
     */
    private CoordinateDepartmentView mCoordinateDepartmentView;

    public CoordinateDepartmentPresenter(CoordinateDepartmentView coordinateDepartmentView){
        this.mCoordinateDepartmentView = coordinateDepartmentView;
    }

    /**
     * Sends only the name beside the fixed user and key entries.
     */
    private Map<String, String> createParams(String name){
        Map<String,String> map = new HashMap<>();
        map.put("user", "YOUR_API_USER");
        map.put("key","YOUR_API_KEY");
        map.put("name",name);
        return map;
    }

    public void queryCoordinateDepartmentList(String name){
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .queryCoordinateDepartment(createParams(name))
                .compose(RxSchedulers.applySingleSchedulers())
                .subscribe(new RxSingleObserver<CoordinateDepartmentBean>() {
                    @Override
                    public void onSuccess(@NonNull CoordinateDepartmentBean coordinateDepartmentBean) {
                        // The view must be present and the code must be "0". Other codes go to the
                        // failure callback with their code.
                        if (mCoordinateDepartmentView != null && "0".equals(coordinateDepartmentBean.getCode())){
                            mCoordinateDepartmentView.queryListSuccess(coordinateDepartmentBean);
                        } else if (mCoordinateDepartmentView != null){
                            // The message carries the raw code, so a response with no code gives
                            // "code null".
                            mCoordinateDepartmentView.queryListFailure("code " + coordinateDepartmentBean.getCode());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mCoordinateDepartmentView != null){
                            // getMessage() can return null, and the view then receives null.
                            mCoordinateDepartmentView.queryListFailure(e.getMessage());
                        }
                    }
                });

    }
}
