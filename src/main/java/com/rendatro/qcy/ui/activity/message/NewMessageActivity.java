/*
 * Shows the message center: a list with one row per push type, loaded from /api/msgCenter/list.do
 * and drawn by the inner MsgAdapter from the shared msgList. initViews reads the login state and
 * user_flag, fills the typeInfos registry, wires the list and makes the first request; later
 * onResume calls reload without a loading view. Rows are kept only for the types in pushTypes plus
 * bigCastPushType, and a logged-in user also gets an empty placeholder row for each listed type
 * the server did not return. Tapping a row opens the activity registered for its type, and onStart
 * shows a header asking to enable notifications only while they are off.
 */
package com.rendatro.qcy.ui.activity.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.app.NotificationManagerCompat;

import app.binding.NewMessageBinding;
import app.image.ImageLoader;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.BigCastLetterActivity;
import com.rendatro.qcy.ui.activity.setting.MessageSettingActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.MsgView;
import com.rendatro.qcy.util.AppSettingsUtils;
import com.rendatro.qcy.util.AttestationIconHelper;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.ViewFinder;
import com.briterel.router.Route;
import com.gyf.immersionbar.ImmersionBar;
import com.rendatro.qcy.ui.widget.ActionKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@Route(host = "message", scheme = "qcyzt")
public class NewMessageActivity extends ViewBindingActivity<NewMessageBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {

    private LinearLayout rootLayout;
    private ListView listView;
    private TextView openNotificationText;
    /**
     * Backing list for MsgAdapter, rebuilt on every successful load; its order is the on-screen
     * row order that getView and onItemClick index into.
     */
    private final ArrayList<NewMsgInfo> msgList = new ArrayList<>();
    private MsgAdapter adapter;
    private View headerView;
    /**
     * Keyed by the push type written as a decimal string, so type 5 is looked up as "5"; filled
     * once by registerMsgTypes and only read after that.
     */
    private final Map<String, MsgType> typeInfos = new LinkedHashMap<>();
    private String userFlag;
    /**
     * Push types accepted from the server, in the order that placeholder rows are appended for a
     * logged-in user. Every value here has an entry in typeInfos, and getView relies on that when
     * it reads a row title.
     */
    private final int[] pushTypes = {
            1, 7, 3, 2, 4, 5, 9, 8
    };
    /**
     * Handled apart from pushTypes: such a row shows the sender's avatar and name, opens
     * BigCastLetterActivity, and has no entry in typeInfos.
     */
    private final int bigCastPushType = 10;
    /**
     * Snapshot taken in initViews and used only to show the settings button; the other login
     * checks call checkLogin each time so they see the current state.
     */
    private boolean isLoggedIn;//是否登录

    private final Handler handler = new Handler();

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume is skipped and left to the loadData(true) that initViews issues; each
        // later resume refreshes the list quietly with no loading view.
        if (!firstResume) {
            loadData(false);
        }
        firstResume = false;
    }

    @ActionKey(identity = "data")
    private void loadData(boolean hasLoading) {
        LoadingView loading = null;
        if (hasLoading) {
            loading = new LoadingView(this, rootLayout, this);
            loading.setMessage(getString(R.string.loading));
            loading.setMessageFormatted("data", hasLoading);
        }
        Map<String, Object> map = new HashMap<>();
        // clearTime is sent only when the user is not logged in and a value above the default 0 is
        // stored; for example, 1234 is sent as the string "1234".
        long lastTime = CacheUtil.getConfigLong(this, "last_clear_Time", 0L);
        if (!checkLogin()) {
            if (lastTime > 0) {
                map.put("clearTime", lastTime + "");
            }
        }


        // An effectively final copy is needed so that the anonymous callback can capture the view,
        // which may be null.
        LoadingView finalLoading = loading;
        ApiClient.getInstance().postRequest(map, "/api/msgCenter/list.do", new RequestCallback<List<NewMsgInfo>>((Context) this) {
            @Override
            public void onSuccess(List<NewMsgInfo> list) {
                super.onSuccess(list);
                if (finalLoading != null) {
                    finalLoading.dismiss();
                }
                // The mark-all-read button is offered only to a logged-in user, and a failed load
                // hides it again.
                if (checkLogin()) {
                    getBinding().clear.setVisibility(View.VISIBLE);
                }
                // Clearing before the filter keeps a reload from stacking the new rows on top of
                // the old ones.
                msgList.clear();
                List<Integer> repeatList = new ArrayList<>();
                for (NewMsgInfo msgInfo : list) {
                    boolean isOverrun = false;
                    // A message is kept only when its type appears in pushTypes or equals
                    // bigCastPushType; any other type is dropped, including 6, even though 6 is
                    // registered in typeInfos.
                    for (int type : pushTypes) {
                        if (type == msgInfo.getPushType()) {
                            isOverrun = true;
                            break;
                        }
                    }
                    if (msgInfo.getPushType() == bigCastPushType) {
                        isOverrun = true;
                    }
                    if (isOverrun) {
                        int indexTemp = msgInfo.getNotReadNum();
                        msgList.add(msgInfo);
                        // Records each type that came from the server, so the padding step below
                        // adds no placeholder for it. Duplicate server rows of one type are all
                        // kept.
                        repeatList.add(msgInfo.getPushType());
                    }

                }
                // Pads the list in pushTypes order for a logged-in user. If the server returns
                // types 3 and 10, msgList becomes 3, 10, 1, 7, 2, 4, 5, 9, 8.
                if (checkLogin()) {
                    for (int type : pushTypes) {
                        if (!repeatList.contains(type)) {
                            msgList.add(new NewMsgInfo(type));
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int code, int errCode, String codeMsg, String jsonRaw) {
                super.onFailure(code, errCode, codeMsg, jsonRaw);
                if (finalLoading != null) {
                    // On failure the loading view stays on screen and shows the server message in
                    // place of the list.
                    finalLoading.setTitle(codeMsg);
                }
                getBinding().clear.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Returns -1 when the type has no registry entry, and getView then leaves the icon untouched.
     */
    private int getIconRes(int pushType) {
        MsgType type = typeInfos.get(String.valueOf(pushType));
        int res = -1;
        if (type != null) {
            res = type.iconRes;
        }
        return res;
    }

    /**
     * Falls back to a generic empty-state text for any type that is not in the registry.
     */
    private String getEmptyText(int pushType) {
        MsgType type = typeInfos.get(String.valueOf(pushType));
        String emptyText = "暂无消息";
        if (type != null) {
            emptyText = type.emptyText;
        }
        return emptyText;
    }

    /**
     * Must run after userFlag is read, because the title for type 5 depends on whether user_flag
     * equals "1".
     */
    private void registerMsgTypes() {
        typeInfos.put("1", new MsgType("今日看点", "暂无消息", R.drawable.msg_today_look, TodayLookDetailActivity.class));
        typeInfos.put("2", new MsgType("大咖动态", "暂无大咖动态", R.drawable.msg_big_cast, BigCastMsgDetailActivity.class));
        typeInfos.put("3", new MsgType("盯盘预警", "盯盘消息实时提醒", R.drawable.msg_staring, SmartStaringMsgDetailActivity.class));
        typeInfos.put("4", new MsgType("自选股消息", "暂无消息", R.drawable.msg_self_stock, SelfStockMsgDetailActivity.class));
        typeInfos.put("5", new MsgType(TextUtils.equals("1", userFlag) ? "问股提醒" : "问股回复提醒", "暂无消息", R.drawable.msg_stock_reply, StockReplyDetailActivity.class));
        typeInfos.put("6", new MsgType("评论我的", "暂无消息", R.drawable.msg_comment, CommentMsgDetailActivity.class));
        // Type 9 reuses the same title, icon and target as type 6, so both open
        // CommentMsgDetailActivity.
        typeInfos.put("9", new MsgType("评论我的", "暂无消息", R.drawable.msg_comment, CommentMsgDetailActivity.class));
        typeInfos.put("7", new MsgType("服务更新提醒", "暂无消息", R.drawable.msg_service, ServiceMsgDetailActivity.class));
        typeInfos.put("8", new MsgType("系统通知", "暂无消息", R.drawable.msg_system, SystemMsgDetailActivity.class));
    }

    private boolean firstResume = true;

    /**
     * Posts type "1" to isRead.do. On success it zeroes the unread count of every loaded row
     * locally instead of reloading the list.
     */
    private void markAllRead() {
        LoadingView loading = new LoadingView(this);
        loading.setMessage("请求中...");
        Map<String, Object> map = new HashMap<>();
        map.put("type", "1");
        ApiClient.getInstance().postRequest(map, "/api/msgCenter/isRead.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loading.dismiss();
                for (NewMsgInfo msgInfo : msgList) {
                    msgInfo.setNotReadNum(0);
                }
                adapter.notifyDataSetChanged();
                showToast("已全部标为已读");

            }

            @Override
            public void onFailure(int code, int errCode, String codeMsg, String jsonRaw) {
                super.onFailure(code, errCode, codeMsg, jsonRaw);
                showToast(codeMsg);
                loading.dismiss();
            }
        });
    }

    /**
     * Asks SessionManager on every call, unlike isLoggedIn, which is read only once in initViews.
     */
    public boolean checkLogin() {
        return SessionManager.getInstance().isLogin(this);
    }


    @Override
    public void initViews() {
        // The settings entry is shown or hidden only here, so a login change while this screen is
        // open does not update it.
        isLoggedIn = SessionManager.getInstance().isLogin(this);
        if (isLoggedIn) {
            getBinding().setting.setVisibility(View.VISIBLE);
            getBinding().setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(NewMessageActivity.this, MessageSettingActivity.class));
                }
            });
        }
        ImmersionBar.with(this).titleBar(R.id.llTitle).statusBarDarkFont(true).fitsSystemWindows(false).init();
        getBinding().backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // userFlag must be set before registerMsgTypes, and the adapter must exist before loadData
        // can call notifyDataSetChanged in its callback.
        userFlag = SessionManager.getInstance().getUserValue(this, "user_flag");
        registerMsgTypes();
        rootLayout = findViewById(R.id.ll_root);
        listView = findViewById(R.id.listView);
        adapter = new MsgAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // The header is inflated once and then added or removed in onStart. Giving it its own
        // click listener makes it take taps, so the list's onItemClick does not run for the header
        // row.
        headerView = View.inflate(this, R.layout.header_msg_check_notification, null);
        openNotificationText = headerView.findViewById(R.id.tvOpenNotification);
        openNotificationText.setOnClickListener(this);
        headerView.setOnClickListener(this);
        loadData(true);

        getBinding().clear.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // A tap on the header outside the text view reaches this method but matches neither
        // branch, so nothing happens.
        if (v == openNotificationText) {
            AppSettingsUtils.openNotificationSettings(this, getPackageName());
        } else if (v == getBinding().clear) {
            markAllRead();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes any pending refreshTask so that it cannot run loadData after the activity is
        // destroyed.
        handler.removeCallbacks(refreshTask);
    }

    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            loadData(false);
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts the notification header when it is shown: with the header present, position 1
        // maps to msgList index 0.
        int realPosition = position - listView.getHeaderViewsCount();
        NewMsgInfo msgInfo = msgList.get(realPosition);
        int pushType = msgInfo.getPushType();
        // A row of bigCastPushType opens the letter screen with that sender's id. The registry
        // lookup below then finds no entry for "10", so no second activity starts.
        if (pushType == bigCastPushType) {
            Intent intent = new Intent(this, BigCastLetterActivity.class);
            intent.putExtra("id", msgInfo.bignameId);
            startActivity(intent);
        }
        MsgType type = typeInfos.get(String.valueOf(pushType));
        if (type != null) {
            startActivity(new Intent(this, type.targetActivity));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Removing the header first keeps it from being added twice when onStart runs again. This
        // needs listView to have been assigned in initViews.
        listView.removeHeaderView(headerView);
        NotificationManagerCompat manager = NotificationManagerCompat.from(getApplicationContext());
        boolean isOpened = manager.areNotificationsEnabled();
        if (!isOpened) {
            listView.addHeaderView(headerView);
        } else {
            listView.removeHeaderView(headerView);
        }
    }

    /**
     * Registry entry for one push type: the row title, the text shown when the type has no last
     * message, the icon, and the detail activity to open.
     */
    private static class MsgType {
        String title;
        String emptyText;
        @DrawableRes
        int iconRes;
        Class<? extends Activity> targetActivity;

        private MsgType(String title, String emptyText, int iconRes, Class<? extends Activity> targetActivity) {
            this.title = title;
            this.emptyText = emptyText;
            this.iconRes = iconRes;
            this.targetActivity = targetActivity;
        }
    }

    /**
     * Reads msgList directly, so every change to that list has to be followed by
     * notifyDataSetChanged.
     */
    private class MsgAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return msgList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(NewMessageActivity.this, R.layout.item_new_message, null);
            }
            NewMsgInfo info = msgList.get(position);
            ImageView iconView = ViewFinder.findViewCached(convertView, R.id.icon);
            ImageView attestationView = ViewFinder.findViewCached(convertView, R.id.attestationType);
            TextView timeView = ViewFinder.findViewCached(convertView, R.id.time);
            TextView titleView = ViewFinder.findViewCached(convertView, R.id.title);
            TextView contentView = ViewFinder.findViewCached(convertView, R.id.content);
            MsgView msgNumView = ViewFinder.findViewCached(convertView, R.id.msg_num);
            // Reset on every bind because rows are recycled; only a row of bigCastPushType shows
            // the attestation icon again.
            attestationView.setVisibility(View.INVISIBLE);
            if (info.getPushType() == bigCastPushType) {
                ImageLoader.loadUrlWithPlaceholderRes(
                        iconView.getContext(),
                        info.bignameIco,
                        iconView,
                        R.drawable.default_person_avatar);
                titleView.setText(info.bignameName);
                AttestationIconHelper.setAttestationIcon(attestationView, info.attestationType);
            } else {
                // Every non-bigCast row in msgList has a type from pushTypes, and each of those is
                // registered, so this lookup finds an entry.
                titleView.setText(typeInfos.get(String.valueOf(info.getPushType())).title);
                int iconRes = getIconRes(info.getPushType());
                if (iconRes != -1) {
                    iconView.setImageResource(iconRes);
                }
            }

            // A row with no last content, such as a placeholder, shows the type's empty text and
            // hides the time while keeping its space.
            if (!TextUtils.isEmpty(info.getLastContent())) {
                contentView.setText(info.getLastContent());
                timeView.setText(DateUtils.formatWithDefault(info.getLastPushTime()));
                timeView.setVisibility(View.VISIBLE);
            } else {
                contentView.setText(getEmptyText(info.getPushType()));
                timeView.setVisibility(View.INVISIBLE);
            }
            int indexTemp = info.getNotReadNum();
            // The badge shows only for a positive unread count; zero or a negative count hides it.
            if (indexTemp > 0) {
                msgNumView.setMsgNum(indexTemp);
                msgNumView.setVisibility(View.VISIBLE);
            } else {
                msgNumView.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }
}
