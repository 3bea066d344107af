/*
 * Requests one stock's 龙虎榜 sales for a date and code from MKTSales. The response is parsed into a
 * DragonSalesDataModel and passed to the DetailsListener, and on failure the listener gets the
 * error message instead. The listener must be set through setListener before the response arrives,
 * or the result is dropped. The activity passed in also serves as the request's Context.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.DragonSalesDataModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class DragonStockDetailsSource {

    private DetailsListener listener;

    private DragonStockActivity activity;

    public DragonStockDetailsSource(DragonStockActivity activity){
        this.activity = activity;
    }

    /**
     * Both parameters are sent as given, without checks for null or empty.
     */
    public void requestSales(final String date, String code){
        Map<String, Object> param = new HashMap<>();
        param.put("date", date);
        param.put("code", code);
        ApiClient.getInstance ().getRequest(param, "/front/stock/MKTSales.do",
                new RequestCallback<DragonSalesDataModel>((Context) activity){
                    @Override
                    public void onFailure(int requestType,int code, String msg, String requestUrl) {
                        super.onFailure(requestType,code, msg, requestUrl);
                        if (listener != null){
                            listener.onError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(DragonSalesDataModel data) {
                        super.onSuccess (data);
                        if (listener != null){
                            listener.onSalesLoaded(data);
                        }
                    }
                });
    }

    public void setListener(DetailsListener listener) {
        this.listener = listener;
    }

    public interface DetailsListener {
        void onSalesLoaded(DragonSalesDataModel model);
        void onError(String errorMessage);
    }
}
