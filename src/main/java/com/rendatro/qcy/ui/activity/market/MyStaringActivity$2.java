package com.rendatro.qcy.ui.activity.market;

import android.app.Dialog;

import com.rendatro.qcy.entity.StaringInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Confirm listener for deleting the alerts selected when the delete button was tapped.
 */
public class MyStaringActivity$2 implements ActionDialog.OnYesNoListener {

    public final MyStaringActivity activity;
    public final ArrayList infos;

    public MyStaringActivity$2(MyStaringActivity myStaringActivity, ArrayList arrayList) {
        this.activity = myStaringActivity;
        infos = arrayList;
    }

    @Override
    public void onYes(Dialog dialog) {
        dialog.dismiss();
        LoadingView loadingView = new LoadingView(this.activity);
        loadingView.setMessage("请求中...");
        Map<String, Object> hashMap = new HashMap<>();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < this.infos.size(); i++) {
            stringBuilder.append(((StaringInfo) this.infos.get(i)).getStockCode());
            stringBuilder.append(",");
        }
        // Joins the codes with commas and drops the trailing one: "A," + "B," gives "A,B". infos
        // must be non-empty, since the caller returns early otherwise; with no items, substring(0,
        // -1) would throw.
        hashMap.put("stockCodes", stringBuilder.substring(0, stringBuilder.length() - 1));
        ApiClient.getInstance().postRequest(hashMap, "/api/dingpan/delete.do", new MyStaringActivity$2$1(this, this.activity, loadingView));
    }

    @Override
    public void onNo(Dialog dialog) {
        dialog.dismiss();
    }
}
