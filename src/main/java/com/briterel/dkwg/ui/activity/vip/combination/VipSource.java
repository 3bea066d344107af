/*
 * Fetches VIP portfolio data from the server and hands the results back through callbacks. The
 * constructor reads the item id from the detail activity's launching intent into a shared
 * parameter map, and loadGroupDetail reuses that map, so detail loading only has an id when the
 * context is that activity. loadGroupDetail and loadGroupList report through a single
 * DetailListener set with setListener, which must be set before a response arrives or the result
 * is dropped. loadHistory instead takes its own callback on each call.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rendatro.qcy.http.ApiClient;

import com.briterel.dkwg.entity.VipCombinationDetailModel;
import com.briterel.dkwg.entity.VipCombinationListModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class VipSource {
    private String vipId;
    /**
     * Query parameters for the detail request, filled once in the constructor; they stay empty
     * when the source is built from any other context.
     */
    private Map<String, Object> params = new HashMap<>();
    private DetailListener listener;
    private Context context;

    public VipSource(@NonNull Context context) {
        this.context = context;
        // Only the detail activity is read for the id extra; with any other context vipId stays
        // null.
        if (context instanceof VipCombinationDetailsActivity) {
            vipId = ((VipCombinationDetailsActivity)context).getIntent().getStringExtra("id");
            params.put("id", vipId+"");
        }
    }

    /**
     * Requests one page of history for the given item, ten entries per page; the page number is
     * sent as text, so page 2 becomes pageNo "2".
     */
    public void loadHistory(String itemId, int page, final HistoryCallback callback) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", itemId);
        map.put("pageNo", page+"");
        map.put("pageSize", "10");
        ApiClient.getInstance().getRequest(map, "/api/vip/invest/historyList.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onFailure(int code, int errno, String message, String data) {
                super.onFailure(code, errno, message, data);
                // Failure and success are both forwarded without a null check, so callback must
                // not be null.
                callback.fail(message);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                callback.success(obj);
            }
        });
    }

    public interface HistoryCallback{
        void success(JSONObject obj);
        void fail(String message);
    }

    public void loadGroupDetail() {
        ApiClient.getInstance().getRequest(
                params,
                "/api/vip/invest/groupInfov2.do",
                new RequestCallback<VipCombinationDetailModel>(context) {
                    @Override
                    public void onFailure(int code, int errno, String message, String data) {
                        super.onFailure(code, errno, message, data);
                        if (listener != null) listener.onError(message);
                    }

                    @Override
                    public void onSuccess(VipCombinationDetailModel vipCombinationDetailModel) {
                        super.onSuccess(vipCombinationDetailModel);
                        if (listener != null) listener.onDetailLoaded(vipCombinationDetailModel);
                    }
                }
        );
    }

    public void loadGroupList() {
        ApiClient.getInstance().getRequest(
                null,
                "/api/vip/invest/groupList.do",
                new RequestCallback<List<VipCombinationListModel>>(context) {
                    @Override
                    public void onFailure(int code, int errno, String message, String data) {
                        super.onFailure(code, errno, message, data);
                        if (listener != null) listener.onError(message);
                    }

                    @Override
                    public void onSuccess(List<VipCombinationListModel> list) {
                        super.onSuccess(list);
                        if (listener != null) listener.onListLoaded(list);
                    }
                }
        );
    }

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }

    /**
     * Abstract with empty default methods, so a subclass overrides only the events it handles and
     * the others do nothing.
     */
    public abstract static class DetailListener {
        public void onDetailLoaded(VipCombinationDetailModel model) {};
        public void onListLoaded(List<VipCombinationListModel> list) {};
        public void onError(String message) {};
    }
}
