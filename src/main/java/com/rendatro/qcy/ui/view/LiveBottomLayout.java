/*
 * Bottom control bar for a live room that wires taps on its like, comment, big-cast filter, reply,
 * activity and stock entries to listener callbacks, server requests or new screens. setLiveType is
 * the entry point: it stores the room identity fields, picks which entries show for the live type
 * and starts the activity and stock loads, whose callbacks fill those entries. The two load
 * callbacks are held in fields so that a new load or detaching from the window cancels the pending
 * one. Activity and stock results are also posted on the EventBus default bus for other
 * subscribers.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveActivityBean;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.LiveSocketActivityBean;
import com.rendatro.qcy.entity.LiveSocketStockBean;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.live.LiveActivityActivity;
import com.rendatro.qcy.ui.activity.live.LiveReplyActivity;
import com.rendatro.qcy.ui.activity.live.LiveStockActivity;
import com.rendatro.qcy.ui.fragment.chat.ChatMessageFactory;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.LiveBottomLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;


import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播室底部控制栏：只看大咖 / 点赞 / 入口 / 回复 / 股票 / 活动
 */
public class LiveBottomLayout extends FrameLayout {

    /**
     * Receives like, comment and filter-change events; every use is null-checked, so the bar works
     * without one.
     */
    public OnLiveLikeClickListener likeClickListener;
    public int                     liveType;
    public String                  roomId;
    public String                  bigNameId;
    public String                  certCode;
    /**
     * Pending stock request, replaced by each loadStock call and cancelled on detach.
     */
    public RequestCallback         stockCallback;
    public RequestCallback         activitiesCallback;
    /**
     * Current filter state, flipped by each big-cast tap and passed to onFilterChanged.
     */
    public boolean                 onlyBigCast = false;
    /**
     * Time in ms of the last like sent to the server, used to throttle sendLike.
     */
    public long                    lastLikeTime = 0L;
    public LiveBottomLayoutBinding binding;

    public LiveBottomLayout(@NonNull Context context) { this(context, null); }

    public LiveBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs) { this(context, attrs, 0); }

    public LiveBottomLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The inflated root is added as this layout's only child, so every view is reached through
        // binding.
        binding = LiveBottomLayoutBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        binding.editText.setBackground(createRoundDrawable(18, Color.parseColor("#F3F3F3")));
        binding.likeNum.setBackground(createRoundDrawable(9, Color.parseColor("#FF8641")));
        binding.stockNum.setBackground(createRoundDrawable(9, Color.parseColor("#FF8641")));
        // The like count stays hidden until setLikeNum shows a positive value.
        binding.likeNum.setVisibility(View.INVISIBLE);
        binding.likeBottomLayout.setOnClickListener(v -> onLikeClicked(v));
        binding.editText.setOnClickListener(v -> onShareClicked(v));
        binding.bigCastLayout.setOnClickListener(v -> onOnlyBigCastToggled(v));
        binding.replyMeLayout.setOnClickListener(v -> onReplyClicked(v));
    }

    public final GradientDrawable createRoundDrawable(int dpRadius, @ColorInt int color) {
        GradientDrawable gd = new GradientDrawable();
        // The radius is given in dp and converted to pixels for the current screen density.
        gd.setCornerRadius(DensityUtil.dp2px(getContext(), dpRadius));
        gd.setColor(color);
        return gd;
    }

    /**
     * Null-tolerant so it can be called before any request has been made.
     */
    public final void cancelRequest(RequestCallback sc) {
        if (sc != null) {
            sc.cancel();
        }
    }

    // ── 点赞 ──────────────────────────────────────────────────────────────

    private void onLikeClicked(View v) {
        // The listener hears every tap, even the ones that the throttle below keeps from reaching
        // the server.
        if (likeClickListener != null) {
            likeClickListener.onLikeClick();
        }
        // 点赞请求每 10 秒最多发送一次
        long now = System.currentTimeMillis();
        // For example, taps at 0 s, 4 s and 11 s send likes at 0 s and 11 s only, since 11000 − 0
        // > 10000 but 4000 − 0 is not.
        if (now - lastLikeTime > 10000L) {
            sendLike();
            lastLikeTime = now;
        }
    }

    private void onShareClicked(View v) {
        if (likeClickListener != null) {
            likeClickListener.onCommentClick();
        }
    }

    // ── 只看大咖 ─────────────────

    private void onOnlyBigCastToggled(View v) {
        // The icon is chosen from the new state, so it switches between its two drawables on each
        // tap.
        onlyBigCast = !onlyBigCast;
        binding.ivOnlyShowBigCast.setImageResource(onlyBigCast ? R.drawable.icon_live_show_all : R.drawable.icon_live_only_big_cast);
        if (likeClickListener != null) {
            likeClickListener.onFilterChanged(onlyBigCast);
        }
    }

    private void onReplyClicked(View v) { loadReplyList(); }

    // ── 活动 / 股票请求 ───────────────────────────────────────────────────

    public final void loadActivities(Map<String, Object> map) {
        // Cancelling first keeps an older, slower response from overwriting a newer one; the new
        // callback is then stored for the next cancel.
        cancelRequest(activitiesCallback);
        ApiClient.getInstance().postRequest(map, "/api/v2/liveroom/activity.do", activitiesCallback = new RequestCallback<ArrayList<LiveActivityBean>>() {
            @Override
            public void onSuccess(ArrayList<LiveActivityBean> activityDatas) {
                super.onSuccess(activityDatas);
                bindActivityEntry(activityDatas);
                // The event carries the roomId field as it is when the response arrives.
                LiveSocketActivityBean bean = new LiveSocketActivityBean();
                bean.activityDatas = activityDatas;
                bean.roomid = roomId;
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFailure(int code, int resultCode, String message, String resultMap) {
                super.onFailure(code, resultCode, message, resultMap);
            }
        });
    }

    public final void loadStock(Map<String, Object> map) {
        // Same cancel-then-store pattern as loadActivities, tracked by its own field.
        cancelRequest(stockCallback);
        ApiClient.getInstance().postRequest(map, "/api/v2/liveroom/stock.do", stockCallback = new RequestCallback<String>() {
            @Override
            public void onSuccess(String stockCode) {
                super.onSuccess(stockCode);
                bindStockEntry(stockCode);
            }

            @Override
            public void onFailure(int code, int resultCode, String message, String resultMap) {
                super.onFailure(code, resultCode, message, resultMap);
            }
        });
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Responses that would arrive after the view leaves the window are cancelled so they don't
        // touch its views.
        cancelRequest(activitiesCallback);
        cancelRequest(stockCallback);
    }

    public final void sendLike() {
        // The shown count goes up at once, before the server answers.
        setLikeNum(Integer.parseInt(binding.likeNum.getText().toString()) + 1);
        Map<String, Object> map = new HashMap<>();
        new JSONObject();
        try {
            JSONObject object = new JSONObject();
            // The message fields come from the room set in setLiveType and from the logged-in user
            // in SessionManager.
            object.put("roomid", roomId);
            object.put("msgFrom", SessionManager.getInstance().getUserId(getContext()));
            object.put("userName", SessionManager.getInstance().getUserValue(getContext(), "user_name"));
            object.put("userIco", SessionManager.getInstance().getUserValue(getContext(), "user_ico"));
            object.put("msgTo", bigNameId);
            object.put("vipStatus", SessionManager.getInstance().getUserValue(getContext(), "vip"));
            object.put("msgType", "4");
            // The JSON payload travels as a string under "object", beside a message type key.
            map.put("websocketMsgType", "USERZAN");
            map.put("object", object.toString());
            ApiClient.getInstance().postJson(map, "/api/v2/liveroom/message.do", new RequestCallback<Void>(getContext()) {
                @Override
                public void onSuccess(Void result) {
                    super.onSuccess(result);
                }

                @Override
                public void onFailure(int code, int resultCode, String message, String resultMap) {
                    super.onFailure(code, resultCode, message, resultMap);
                }
            });
        } catch (JSONException e) {
            // If building the JSON fails, the error is only printed and no like request is sent,
            // but the shown count has already gone up.
            e.printStackTrace();
        }
    }

    // ── 点赞数 ────────────────────────────────────────────────────────────

    public void setLikeNum(int value) {
        // Like counts apply only to live types that ChatMessageFactory marks as special; for other
        // types this is a no-op.
        if (!ChatMessageFactory.isSpecialLiveType(liveType)) {
            return;
        }
        int current = Integer.parseInt(binding.likeNum.getText().toString());
        // The count never drops: with 12 shown, setLikeNum(9) keeps 12. The else branch runs only
        // when both values are 0 or less.
        value = Math.max(value, current);
        if (value > 0) {
            binding.likeNum.setText(String.valueOf(value));
            binding.likeNum.setVisibility(View.VISIBLE);
        } else {
            binding.likeNum.setText("0");
            binding.likeNum.setVisibility(View.INVISIBLE);
        }
    }

    public void setLiveType(String roomId, int liveType, String bigNameId, String certCode) {
        // Type 1 shows the big-cast filter and the reply entry; type 3 shows only the like entry.
        binding.bigCastLayout.setVisibility(liveType == 1 ? View.VISIBLE : View.GONE);
        binding.likeBottomLayout.setVisibility(liveType == 3 ? View.VISIBLE : View.GONE);
        binding.replyMeLayout.setVisibility(liveType != 1 ? View.GONE : View.VISIBLE);
        this.liveType = liveType;
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        // The fields are stored before the loads start, so callbacks and bindStockEntry read this
        // room's values.
        this.roomId = roomId;
        this.bigNameId = bigNameId;
        this.certCode = certCode;
        loadActivities(map);
        // Stock is only requested for type 1, and bindStockEntry hides the entry for any other
        // type too.
        if (liveType == 1) {
            loadStock(map);
        }
    }

    public void setOnLiveLikeClickListener(OnLiveLikeClickListener listener) {
        this.likeClickListener = listener;
    }

    /**
     * 显示 / 隐藏新回复提示点
     */
    public void setReplyDotVisible(boolean visible) {
        binding.replyMeRedPoint.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    // ── 回复图标点击弹出回复列表 ──────────────────────────────────────────

    public final void loadReplyList() {
        // The context must be an Activity, so this bar has to be inflated by one.
        LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.setMessage("");

        Map<String, Object> paramsMap = new HashMap<>();
        // Only the first page of up to 100 replies is fetched.
        paramsMap.put("pageSize", "100");
        paramsMap.put("pageNo", "1");
        paramsMap.put("roomid", roomId);

        ApiClient client = ApiClient.getInstance();
        client.postJson(paramsMap, "/api/v2/liveroom/replyMe.do", new RequestCallback<ArrayList<LiveChatData>>(getContext()) {
            @Override
            public void onSuccess(ArrayList<LiveChatData> bigReplies) {
                super.onSuccess(bigReplies);
                // On success the red dot is cleared even when the list is empty.
                loadingDialog.dismiss();
                LiveBottomLayout.this.setReplyDotVisible(false);
                if (bigReplies == null || bigReplies.size() == 0) {
                    LiveBottomLayout.this.showToast("\u6682\u65e0\u5927\u5496\u56de\u590d");
                    return;
                }
                Intent intent = new Intent(LiveBottomLayout.this.getContext(), LiveReplyActivity.class);
                // The reply list and the room identity fields go to LiveReplyActivity as extras.
                intent.putExtra("REPLAY_LIST", bigReplies);
                intent.putExtra("ROOM_ID", roomId);
                intent.putExtra("LIVE_TYPE", liveType);
                intent.putExtra("BIG_NAME_ID", bigNameId);
                intent.putExtra("CERT_CODE", certCode);
                LiveBottomLayout.this.getContext().startActivity(intent);
            }

            @Override
            public void onFailure(int code, int resultCode, String message, String resultMap) {
                super.onFailure(code, resultCode, message, resultMap);
                // On failure the server's message is shown as a toast.
                loadingDialog.dismiss();
                LiveBottomLayout.this.showToast(message);
            }
        });
    }

    // ── 活动区 ────────────────────────────────────────────────────────────
    public final void bindActivityEntry(final ArrayList<LiveActivityBean> activities) {
        final Context context = getContext();
        // Responses can arrive after the host screen closes, so binding is skipped when there is
        // no context or the Activity is finishing or destroyed.
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // An empty list hides the activity icon.
        if (activities.size() == 0) {
            binding.ivActivity.setVisibility(GONE);
            return;
        }
        binding.ivActivity.setVisibility(VISIBLE);
        binding.ivActivity.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveActivityActivity.class);
                // The same list from the response is handed to LiveActivityActivity when the icon
                // is tapped.
                intent.putParcelableArrayListExtra("ACTIVITY", activities);
                context.startActivity(intent);
            }
        });
    }

    // ── 股票 ──────────────────────────────────────────────────────────────

    public final void bindStockEntry(final String stockCode) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        }
        // The entry is hidden when the codes are null or empty, or the room is not type 1.
        if (TextUtils.isEmpty(stockCode) || liveType != 1) {
            binding.stockLayout.setVisibility(GONE);
            return;
        }
        binding.stockLayout.setVisibility(VISIBLE);
        // The badge counts comma-separated codes: "600000,000001" gives 2. Java's split drops
        // trailing empty strings, so "600000," gives 1.
        String[] split = stockCode.split(",");
        binding.stockNum.setText(String.format("%s支", split.length));
        binding.stockLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LiveStockActivity.class);
                intent.putExtra("STOCK_CODE", stockCode);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Like loadReplyList, this casts the context to Activity.
     */
    public void showToast(String msg) { ToastUtil.showToast((Activity) getContext(), msg); }

    /**
     * Reloads activities for the given roomId. The passed list is not used, because the bar is
     * filled from the new response.
     */
    public void refreshActivities(String roomId, ArrayList<LiveActivityBean> activities) {
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        loadActivities(map);
    }

    /**
     * Stock info pushed from elsewhere is bound at once and then sent on to EventBus subscribers.
     */
    public void updateStock(String stockInfo) {
        bindStockEntry(stockInfo);
        LiveSocketStockBean bean = new LiveSocketStockBean();
        bean.stockInfo = stockInfo;
        EventBus.getDefault().post(bean);
    }

}
