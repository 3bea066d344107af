/*
 * Binds NoteDaily items into a list card with time, read count, an optional title, a summary, up
 * to two stock views, a comment count and a like button. convert sets each view on every bind and
 * attaches listeners that capture the item. A row tap goes to the router with contentAction, and
 * the like button checks login before sendSatisfy calls the satisfy endpoint. On success or
 * response code 402, the liked state and the incremented count are written to both the view and
 * the item, so a rebind after scrolling shows the same state.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDaily;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;
import com.briterel.router.Router;
import session.SessionManager;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view id read in convert comes from item_note_daily_list.
 */
public class NoteDailyListAdapter extends SafeBindAdapter<NoteDaily, BaseViewHolder> {

    /**
     * All three icons get explicit bounds in the constructor, because setCompoundDrawablesRelative
     * uses a drawable's current bounds and would otherwise draw nothing.
     */
    public final Drawable likeIcon;
    public final Drawable unlikeIcon;
    public final Drawable commentIcon;

    public NoteDailyListAdapter(Context context) {
        super(R.layout.item_note_daily_list);
        // Pixel size from the dp_17 dimension, truncated to int and shared by all three icons.
        int width = (int) context.getResources().getDimension(R.dimen.dp_17);

        likeIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_icon);
        likeIcon.setBounds(0, 0, width, width);
        unlikeIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_normal_icon);
        unlikeIcon.setBounds(0, 0, width, width);
        commentIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_comment_icon);
        commentIcon.setBounds(0, 0, width, width);
    }

    @Override
    public void convert(BaseViewHolder helper, NoteDaily item) {
        // The satisfied text set here is overwritten further down with 点赞 when the count is 0, so
        // this call only matters for positive counts.
        helper.setText(R.id.time, DateUtils.formatWithDefault(item.noteTime))
                .setText(R.id.read, String.format("%s人看过", NumberFormatUtils.formatCompactInt(item.readerNums)))
                .setText(R.id.satisfied, NumberFormatUtils.formatCompactInt(item.satisfiedNums))
                .setText(R.id.content, item.summary);

        // The summary's line limit depends on the title: 3 lines when a title is shown and 4
        // otherwise.
        TextView textView = helper.getView(R.id.content);
        // 类型 3、5 有标题
        if (item.noteType == 3 || item.noteType == 5) {
            helper.setText(R.id.title, item.noteTitle);
            helper.setVisible(R.id.title, true);
            textView.setMaxLines(3);
        } else {
            helper.setVisible(R.id.title, false);
            textView.setMaxLines(4);
        }
        // summary 可能为空，这里做个判空
        textView.setVisibility(TextUtils.isEmpty(item.summary) ? View.GONE : View.VISIBLE);

        View bottomLayout = helper.itemView.findViewById(R.id.bottomLayout);

        GradientDrawable gradientDrawable = new GradientDrawable();
        int corner = DensityUtil.dp2px(mContext, 5);
        // All eight radii are 5dp, so the bottom layout is rounded on every corner; a new drawable
        // is made on each bind.
        gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner, corner, corner, corner, corner});
        gradientDrawable.setColor(Color.WHITE);

        bottomLayout.setBackground(gradientDrawable);

        // Only two stock slots exist; any code past the second is dropped from view.
        StockView[] stocks = new StockView[]{helper.getView(R.id.stock0), helper.getView(R.id.stock1)};
        List<Stock> stockList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.stockCode)) {
            // Comma-separated codes; split drops trailing empty parts, but a leading comma leaves
            // an empty first code that still takes a slot.
            String[] stockCodes = item.stockCode.split(",");
            for (String stockCode : stockCodes) {
                SelfStock stock = new SelfStock();
                stock.setLocalCode(stockCode);
                stockList.add(stock.toStock());
            }
        }
        for (int i = 0; i < stocks.length; i++) {
            if (stockList.size() > i) {
                stocks[i].setVisibility(View.VISIBLE);
                stocks[i].setCode(stockList.get(i));
            } else {
                stocks[i].setVisibility(View.GONE);
            }
        }

        // The label row hides when no code was parsed, for example when stockCode is null or
        // empty.
        if (stockList.size() > 0) {
            helper.getView(R.id.label_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.label_layout).setVisibility(View.GONE);
        }

        TextView comment = helper.getView(R.id.comment);
        // The icon is applied on every bind. A count of 0 shows the word 评论 and any other count
        // shows the compact number.
        comment.setCompoundDrawablesRelative(commentIcon, null, null, null);
        if (item.commentsNum == 0) {
            comment.setText("评论");
        } else {
            comment.setText(NumberFormatUtils.formatCompactInt(item.commentsNum));
        }

        // Row taps go straight to the router with contentAction; this adapter keeps no read state.
        helper.itemView.setOnClickListener(v -> onItemClick(item, v));

        TextView likeView = helper.getView(R.id.satisfied);
        if (item.satisfiedNums > 0) {
            likeView.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
        } else {
            likeView.setText("点赞");
        }
        // A liked row loses its listener, so a second like is not possible from here; the else
        // branch puts the gray style and listener back for views reused from liked rows.
        if (item.isSatisfied == 1) {
            likeView.setCompoundDrawablesRelative(likeIcon, null, null, null);
            likeView.setTextColor(Color.parseColor("#FC0002"));
            likeView.setOnClickListener(null);
        } else {
            likeView.setCompoundDrawablesRelative(unlikeIcon, null, null, null);
            likeView.setTextColor(Color.parseColor("#666666"));
            likeView.setOnClickListener(v -> onLikeClick(likeView, item, v));
        }

    }

    private void onItemClick(NoteDaily item, View v) {
        Router.getInstance().navigateByPath(mContext, item.contentAction);
    }

    /**
     * Login is checked at tap time; with no session it opens LoginProxyActivity and sends nothing,
     * so the like needs another tap afterwards.
     */
    private void onLikeClick(TextView likeView, NoteDaily item, View v) {
        if (SessionManager.getInstance().isLogin(mContext)) {
            sendSatisfy(likeView, item);
        } else {
            mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
        }
    }

    /**
     * Casts likeView's context to Activity for the LoadingView and the toasts, so the list must
     * live in an Activity. The request parameter is noteDaily.noteId.
     */
    public final void sendSatisfy(TextView likeView, NoteDaily noteDaily) {
        LoadingView loadingView = new LoadingView((Activity) likeView.getContext());
        loadingView.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", noteDaily.noteId);
        ApiClient.getInstance().getRequest(params, "/api/v2/note/satisfy", new RequestCallback<Object>(likeView.getContext()) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingView.dismiss();
                // Matches convert's liked branch on the view and the item; the pre-increment turns
                // a count of 0 into 1 and replaces the 点赞 label with the number.
                likeView.setOnClickListener(null);
                ToastUtil.showToast((Activity) likeView.getContext(), likeView.getContext().getString(R.string.good_at_success));
                likeView.setTextColor(Color.parseColor("#FC0002"));
                likeView.setCompoundDrawablesRelative(likeIcon, null, null, null);
                noteDaily.isSatisfied = 1;
                int vv = ++noteDaily.satisfiedNums;
                likeView.setText(NumberFormatUtils.formatCompactInt(vv));
            }

            @Override
            public void onFailure(int eventId, int rspCode, String rspMsg, String requestUrl) {
                super.onFailure(eventId, rspCode, rspMsg, requestUrl);
                loadingView.dismiss();
                ToastUtil.showToast((Activity) likeView.getContext(), rspMsg);
                // Code 402 is handled exactly like success; any other failure shows rspMsg and
                // keeps the button clickable.
                if (rspCode == 402) {
                    likeView.setOnClickListener(null);
                    likeView.setTextColor(Color.parseColor("#FC0002"));
                    likeView.setCompoundDrawablesRelative(likeIcon, null, null, null);
                    noteDaily.isSatisfied = 1;
                    int vv = ++noteDaily.satisfiedNums;
                    likeView.setText(NumberFormatUtils.formatCompactInt(vv));
                }
            }
        });
    }

}
