/*
 * Route-only activity with no layout: onCreate requests the first page of two live rooms, keeps
 * one only if exactly one has status "1", then finishes. onDestroy then navigates to
 * LiveProxyActivity for that room's id, or to the BigCastLiveFragment route when none was kept or
 * the request failed.
 */
package com.rendatro.qcy.ui.activity.live;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.BigCastLiveBean;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.fragment.BigCastLiveFragment;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.IRoute;
import com.briterel.router.Route;
import com.briterel.router.Router;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(scheme = "qcyzt", host = "watchLive")
public class WatchLiveActivity extends Activity {

    public BigCastLiveBean liveBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLiveList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (liveBean != null) {
            Map<String, Object> param = new HashMap<>();
            param.put("id", liveBean.getId());
            // Navigation happens in onDestroy, so it follows the finish() called by either request
            // callback.
            IRoute[] routes = Router.getInstance().getRoutes(LiveProxyActivity.class, param);
            Router.getInstance().navigate(this, routes[0]);
        } else {
            IRoute[] bigCastLiveFragments = Router.getInstance().getRoutes(BigCastLiveFragment.class, null);
            // The route's own scheme is passed as an extra navigate argument.
            Router.getInstance().navigate(this, bigCastLiveFragments[0], bigCastLiveFragments[0].getScheme());
        }
    }

    public final void loadLiveList() {
        Map<String, Object> args = new HashMap<>();
        args.put("pageNo", 1);
        args.put("pageSize", 2);
        LoadingDialog loading = new LoadingDialog(this);
        loading.dismiss();
        ApiClient.getInstance().postJson(args, "/api/v2/liveroom/list.do", new RequestCallback<List<BigCastLiveBean>>(this) {
            @Override
            public void onSuccess(List<BigCastLiveBean> liveList) {
                super.onSuccess(liveList);
                loading.dismiss();
                // The first live room is kept; a second one clears the choice and stops, so
                // statuses "1","1" give null and "0","1" give the second room. The loop variable
                // shadows the field, hence the qualified field access.
                for (BigCastLiveBean liveBean : liveList) {
                    if (TextUtils.equals(liveBean.getStatus(), "1")) {
                        if (WatchLiveActivity.this.liveBean != null) {
                            WatchLiveActivity.this.liveBean = null;
                            break;
                        }
                        WatchLiveActivity.this.liveBean = liveBean;
                    }
                }
                finish();
            }

            @Override
            public void onFailure(int code, int subCode, String msg, String body) {
                super.onFailure(code, subCode, msg, body);
                loading.dismiss();
                ToastUtil.showToast(WatchLiveActivity.this, msg);
                finish();
            }
        });
    }

}
