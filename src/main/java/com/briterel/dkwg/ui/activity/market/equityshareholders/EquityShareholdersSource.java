/*
 * Requests shareholder data for one stock code from "/front/inform/getStockHolders.do" and passes
 * either the model or the error message to the registered callback. setCode must be called before
 * requestShareholders, because the request sends whatever params holds at the moment it is called.
 */
package com.briterel.dkwg.ui.activity.market.equityshareholders;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.EquityShareholdersModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class EquityShareholdersSource {

    private EquityShareholdersCallback callback;
    private Context context;
    /**
     * These parameters are reused for every request. setCode overwrites the "code" entry, so
     * repeated calls send the latest code.
     */
    private Map<String, Object> params = new HashMap<>();

    public EquityShareholdersSource(Context context) {
        this.context = context;
    }

    public void requestShareholders(){
        ApiClient.getInstance().getRequest(params, "/front/inform/getStockHolders.do",
                new RequestCallback<EquityShareholdersModel>(context) {
                    @Override
                    public void onFailure(int mark, int errorType,
                                        String msg, String extra) {
                        // The base handler runs first. With no callback set, the result is
                        // dropped.
                        super.onFailure(mark, errorType, msg, extra);
                        if (null != callback) {
                            callback.fail(msg);
                        }
                    }
                    @Override
                    public void onSuccess(EquityShareholdersModel shareholdersModel) {
                        super.onSuccess(shareholdersModel);
                        if(null != callback){
                            callback.onSuccess(shareholdersModel);
                        }
                    }
                });
    }

    public void setCode(String code){
        if(params==null){
            params = new HashMap<>();
        }
        params.put("code",code);
    }

    public void setCallback(EquityShareholdersCallback callback) {
        this.callback = callback;
    }

    /**
     * In the fragment wiring, the presenter implements this, receiving success and failure from
     * the source.
     */
    public interface EquityShareholdersCallback{
        void onSuccess(EquityShareholdersModel equityShareholdersModel);
        void fail(String msg);
    }
}
