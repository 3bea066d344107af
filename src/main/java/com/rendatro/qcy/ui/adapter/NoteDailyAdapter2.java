/*
 * Binds NoteDaily items into a card with a background image, an optional title, a summary, up to
 * two stock views, a new-item badge and a like button. convert runs on each bind and attaches
 * listeners that capture the item. Tapping the row navigates by the item's contentAction. Tapping
 * the image or the 查看更多 badge opens NoteDailyListActivity when recordNum is above 1, and both
 * paths clear the new state. Liking requires login. sendSatisfy calls the satisfy endpoint and, on
 * success or response code 402, writes the liked state to the item as well as the view, so a later
 * rebind draws it the same way.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDaily;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.NoteDailyActivity;
import com.rendatro.qcy.ui.activity.NoteDailyListActivity;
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
import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every view id read in convert comes from item_note_daily2, so the layout and this code must
 * change together.
 */
public class NoteDailyAdapter2 extends SafeBindAdapter<NoteDaily, BaseViewHolder> {

    /**
     * Read-state store checked by convert for the new badge and cleared per id by both click
     * handlers; it is built from the constructor context and is public, so a caller can replace
     * it.
     */
    public NoteDailyActivity.NoteDailyCache readRecord;
    /**
     * A single drawable is shared by every row's showMore badge, so its 12dp corners and
     * translucent dark fill are set once here rather than on each bind.
     */
    public final GradientDrawable darkBackground = new GradientDrawable();
    public final Drawable likeIcon;
    public final Drawable unlikeIcon;

    public NoteDailyAdapter2(Context context) {
        super(R.layout.item_note_daily2);
        readRecord = new NoteDailyActivity.NoteDailyCache(context);

        darkBackground.setCornerRadius(DensityUtil.dp2px(context, 12));
        darkBackground.setColor(Color.parseColor("#99000000"));

        // Icon size in pixels from the dp_17 dimension, truncated to int; both like icons use it,
        // so swapping one for the other keeps the text in place.
        int width = (int) context.getResources().getDimension(R.dimen.dp_17);

        likeIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_icon);
        // Bounds must be set because setCompoundDrawablesRelative draws a drawable at its current
        // bounds; without them the icon would not appear.
        likeIcon.setBounds(0, 0, width, width);
        unlikeIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_normal_icon);
        unlikeIcon.setBounds(0, 0, width, width);
    }

    /**
     * Runs for every bind of a recycled row, so each view this item can change (visibility,
     * listener, color) is set in both branches; leaving a branch out would carry the previous
     * item's state into this row.
     */
    @Override
    public void convert(BaseViewHolder helper, NoteDaily item) {
        ImageView image = helper.getView(R.id.image);
        ImageLoader.loadUrlDefaultPlaceholder(image.getContext(), item.backgroundImage, image);
        helper
                .setText(R.id.name, item.name)
                .setText(R.id.time, DateUtils.formatWithDefault(item.noteTime))
                .setText(R.id.views, String.format("%s人看过",NumberFormatUtils.formatCompactInt(item.readerNums)))
                .setText(R.id.content, item.summary);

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

        // The badge shows when the server marks the item new or readRecord still holds its id;
        // either one is enough, which is why the click handlers clear both.
        View isNew = helper.getView(R.id.isNew);
        if (item.isNew == 1 || readRecord.isDailyCached(item.id)) {
            isNew.setVisibility(View.VISIBLE);
        } else {
            isNew.setVisibility(View.GONE);
        }
        // Tapping the image or its 查看更多 badge goes through onShowMoreClick, which does nothing
        // when recordNum is 1 or less.
        View.OnClickListener listener = v -> onShowMoreClick(item, isNew, v);

        helper.getView(R.id.showMore).setBackground(darkBackground);

        // The 查看更多 badge shows only when there is more than one record: recordNum 3 shows it,
        // while 1 or 0 hides it.
        if (item.recordNum > 1) {
            helper.getView(R.id.showMore).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.showMore).setVisibility(View.GONE);
        }

        image.setOnClickListener(listener);
        helper.getView(R.id.showMore).setOnClickListener(listener);

        GradientDrawable gradientDrawable = new GradientDrawable();
        int corner = DensityUtil.dp2px(mContext, 5);
        // Radii come in x/y pairs going clockwise from top-left, so the four leading zeros keep
        // the top square and only the two bottom corners are rounded by 5dp.
        gradientDrawable.setCornerRadii(new float[]{0, 0, 0, 0, corner, corner, corner, corner});
        gradientDrawable.setColor(Color.WHITE);

        helper.itemView.findViewById(R.id.bottomLayout).setBackground(gradientDrawable);
        // Taps on the row navigate by contentAction; the image, badge and like views have their
        // own listeners, so taps on them do not reach this one.
        helper.itemView.setOnClickListener(v -> onItemClick(item, isNew, v));

        // There are only two stock slots; any code after the second is parsed but not shown.
        StockView[] stocks = new StockView[]{helper.getView(R.id.stock0), helper.getView(R.id.stock1)};

        List<Stock> stockList = new ArrayList<>();

        // stockCode is a comma-separated list. String.split drops trailing empty parts, so "a,b,"
        // gives two codes, but a leading comma gives an empty first code that still fills a slot.
        if (!TextUtils.isEmpty(item.stockCode)) {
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

        TextView likeView = helper.getView(R.id.like);
        // A count of 0 shows the word 点赞 and any positive count shows formatCompactInt's output.
        if (item.satisfiedNums > 0) {
            likeView.setText(NumberFormatUtils.formatCompactInt(item.satisfiedNums));
        } else {
            likeView.setText("点赞");
        }
        // A liked row gets the red icon and no listener, so a note can be liked only once here;
        // the unliked branch puts the gray style and listener back because the view may come from
        // a liked row.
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

    /**
     * Login is checked at tap time; with no session it opens LoginProxyActivity and sends nothing,
     * so the user has to tap again after logging in.
     */
    private void onLikeClick(TextView likeView, NoteDaily item, View v) {
        if (SessionManager.getInstance().isLogin(mContext)) {
            sendSatisfy(likeView, item);
        } else {
            mContext.startActivity(new Intent(mContext, LoginProxyActivity.class));
        }
    }

    /**
     * Passes id, name and banner as the NOTE_ID, TITLE and BANNER extras, then clears the new
     * state in readRecord, on the item and on the badge view, so later binds keep the badge
     * hidden.
     */
    private void onShowMoreClick(NoteDaily item, View isNew, View v) {
        if (item.recordNum > 1) {
            Intent i = new Intent(mContext, NoteDailyListActivity.class);
            i.putExtra("NOTE_ID", item.id);
            i.putExtra("TITLE", item.name);
            i.putExtra("BANNER", item.banner);
            mContext.startActivity(i);
            readRecord.setDailyCached(item.id, false);
            item.isNew = 0;
            isNew.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the new state in the same three places as onShowMoreClick before navigating, for a
     * tap anywhere on the row outside its clickable children.
     */
    private void onItemClick(NoteDaily item, View isNew, View v) {
        readRecord.setDailyCached(item.id, false);
        item.isNew = 0;
        isNew.setVisibility(View.GONE);
        Router.getInstance().navigateByPath(mContext, item.contentAction);
    }

    /**
     * likeView's context must be an Activity, because the LoadingView and both toasts cast it. The
     * request sends noteDaily.noteId, not the id that the click handlers use.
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
                // Repeats convert's liked branch on the live view and on the item. satisfiedNums
                // goes up in place, so 0 becomes 1 and the text changes from 点赞 to the count.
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
                // Response code 402 gets the same liked state as success; any other failure only
                // shows rspMsg and keeps the listener, so the user can try again.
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
