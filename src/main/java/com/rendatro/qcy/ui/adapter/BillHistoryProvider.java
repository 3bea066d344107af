/*
 * Binds invoice-history rows: each BillHistory fills the name and price, order number, formatted
 * creation time and a fixed issued-invoice status. A download button appears only when the item
 * has a URL. Tapping it parses that URL and opens it through a VIEW intent.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Intent;
import android.net.Uri;
import android.provider.Browser;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BillHistory;

import com.chad.library.adapter.base.BaseViewHolder;

public class BillHistoryProvider extends SafeBindAdapter<BillHistory, BaseViewHolder> {
    public BillHistoryProvider() {
        super(R.layout.item_bill_history);
    }

    /**
     * Builds a VIEW intent for the item's URL. If parsing throws, uri stays null and the tap does
     * nothing instead of starting an activity.
     */
    private void openDownloadUrl(BillHistory item, View view) {
        Uri uri = null;
        try {
            uri = Uri.parse(item.url);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (uri == null) {

            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Tags the intent with this app's package name as the calling application.
        intent.putExtra(Browser.EXTRA_APPLICATION_ID,
                mContext.getPackageName());
        mContext.startActivity(intent);

    }

    @Override
    public void convert(BaseViewHolder helper, BillHistory data) {
        ((TextView) helper.getView(R.id.name)).setText(data.orderName + "  " + data.orderPrice + "元");
        ((TextView) helper.getView(R.id.order_no)).setText(data.orderNo);
        ((TextView) helper.getView(R.id.time)).setText(com.rendatro.qcy.util.DateUtils.formatWithSuffix(data.createTime, "yyyy-MM-dd HH:mm"));
        ((TextView) helper.getView(R.id.status)).setText("已开票");
        // Rows are recycled, so the else branch must hide the button again; otherwise a row
        // without a URL could keep a previous row's visible button.
        if (!TextUtils.isEmpty(data.url)) {
            helper.getView(R.id.download).setVisibility(View.VISIBLE);
            helper.getView(R.id.download).setOnClickListener(view -> openDownloadUrl(data, view));
        } else {
            helper.getView(R.id.download).setVisibility(View.GONE);
        }
    }
}
