/*
 * Keeps the query parameters for one stock code and sends them as a GET to the interval-survey
 * endpoint. The result, or the error message, goes to one DataCallback. setCode should run before
 * requestIntervalSurvey so the request carries the code.
 */
package com.briterel.dkwg.ui.activity.market.transacationData;

import android.content.Context;

import com.briterel.dkwg.entity.TransactionDataDetail;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;

import java.util.HashMap;
import java.util.Map;

public class TransactionDataSource {
    private Context context;

    /**
     * Reused for every request; setCode replaces the "code" entry instead of adding another one.
     */
    private Map<String, Object> params = new HashMap<>();

    public TransactionDataSource(Context context) {
        this.context = context;
    }

    public void requestIntervalSurvey() {
        // In both handlers the base RequestCallback handling runs first. If no callback is set,
        // the result is dropped.
        ApiClient.getInstance().getRequest(params, "/front/inform/getIntervalSurvey.do", new RequestCallback<TransactionDataDetail>(context) {
            @Override
            public void onFailure(int stateCode, int errCode, String errMsg, String showMsg) {
                super.onFailure(stateCode, errCode, errMsg, showMsg);
                if (TransactionDataSource.this.callback != null) {
                    // Only errMsg is passed on; the state code, error code and display message
                    // stop here.
                    TransactionDataSource.this.callback.fail(errMsg);
                }

            }

            @Override
            public void onSuccess(TransactionDataDetail detail) {
                super.onSuccess(detail);
                if (TransactionDataSource.this.callback != null) {
                    TransactionDataSource.this.callback.onDataLoaded(detail);
                }
            }
        });
    }

    public void setCode(String code) {
        // Recreates the map if it is null, so the put below always has a target.
        if (params == null) {
            params = new HashMap<>();
        }
        params.put("code", code);
    }

    private DataCallback callback;

    public void setCallback(DataCallback callback) {
        this.callback = callback;
    }

    /**
     * Receiver of request results; the fragment registers its presenter here.
     */
    public interface DataCallback {
        void onDataLoaded(TransactionDataDetail data);

        void fail(String errMsg);
    }
}
