package com.rendatro.qcy.ui.activity.market;

import android.content.Context;
import android.view.View;

import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.LoadingView;

/**
 * Callback for the delete request. On success it removes the confirmed items locally instead of
 * reloading from the server.
 */
class MyStaringActivity$2$1 extends RequestCallback<Object> {
    public final MyStaringActivity$2 listener;
    public final LoadingView val$loading;

    public MyStaringActivity$2$1(MyStaringActivity$2 myStaringActivity$2, Context context, LoadingView loadingView) {
        super(context);
        this.listener = myStaringActivity$2;
        this.val$loading = loadingView;
    }

    @Override
    public void onFailure(int i, int i2, String str, String str2) {
        super.onFailure(i, i2, str, str2);
        this.val$loading.dismiss();
        this.listener.activity.showToast(str);
    }

    @Override
    public void onSuccess(Object obj) {
        super.onSuccess(obj);
        this.val$loading.dismiss();
        // infos holds the same instances that are in stockList, so removeAll finds them.
        this.listener.activity.stockList.removeAll(this.listener.infos);
        this.listener.activity.resetDeleteButton();
        this.listener.activity.adapter.notifyDataSetChanged();
        this.listener.activity.showToast("删除成功");
        // If the last alert was deleted, the list is swapped for the no-data view.
        if (this.listener.activity.stockList.size() == 0) {
            this.listener.activity.binding.llList.setVisibility(View.GONE);
            this.listener.activity.binding.llNoData.setVisibility(View.VISIBLE);
        }
    }
}
