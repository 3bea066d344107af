/*
 * Renders a mixed list of section titles, dividers, live message rows and live group cards,
 * picking each row's layout from the runtime class of its item. getItemViewType maps an item to
 * one of four type constants. getView inflates the matching layout only when no recycled view is
 * passed, then rebinds every field so a reused row keeps nothing from its previous item. Group
 * cards hold the interactive part: by status and reservation state, their button opens the live
 * room through the router, is disabled, or posts a subscribe or unsubscribe request. That
 * request's callback edits the shared Group object and calls notifyDataSetChanged to redraw.
 */
package com.briterel.dkwg.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.DateFormatUtil;
import app.common.core.util.NotificationSettingsHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.LiveList;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.briterel.router.IRoute;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveListAdapter extends ArrayAdapter<Object> {

    /**
     * Built once from the constructor's context and reused for every row layout and for the
     * content of the post-subscribe dialog.
     */
    private LayoutInflater inflater;

    /**
     * The same list object is handed to ArrayAdapter, and getItemViewType and getView read from it
     * by position, so item lookups and the adapter's count both follow this one list.
     */
    private List<Object> items;

    public LiveListAdapter(Context context, List<Object> items) {
        super(context, 0, items);
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /**
     * These values double as ListView view-type ids, which must lie in 0..getViewTypeCount()-1;
     * the four constants fill exactly that range.
     */
    public static final int TYPE_TITLE = 0;
    public static final int TYPE_MESSAGE = 1;
    public static final int TYPE_GROUP = 2;
    public static final int TYPE_DIVIDER = 3;

    /**
     * Holds a section header: a drawable resource id for the icon view and the header text.
     */
    public static class TitleItem {
        public int icon;
        public String title;

        public TitleItem(int icon, String title) {
            this.icon = icon;
            this.title = title;
        }
    }

    /**
     * Has no fields; its class alone selects the divider layout, and getView binds nothing for it.
     */
    public static class DividerItem {

    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of TYPE_ constants so ListView keeps a separate recycle pool per
        // layout.
        return 4;
    }

    /**
     * Checks run in the order title, divider, group, message, and the first match wins; any other
     * object gives -1.
     */
    @Override
    public int getItemViewType(int position) {
        Object item = items.get(position);
        if (item instanceof TitleItem) {
            return TYPE_TITLE;
        } else if (item instanceof DividerItem) {
            return TYPE_DIVIDER;
        } else if (item instanceof LiveList.Group) {
            return TYPE_GROUP;
        } else if (item instanceof LiveList.Message) {
            return TYPE_MESSAGE;
        }
        return -1;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        View root;
        int type = getItemViewType(position);
        // Only a null convertView causes inflation; a non-null one is reused as is, relying on
        // ListView to pass back a view of the same type.
        if (convertView == null) {
            if (type == TYPE_MESSAGE) {
                root = inflater.inflate(R.layout.item_live_message, null);
            } else if (type == TYPE_GROUP) {
                root = inflater.inflate(R.layout.item_live_group, null);
            } else if (type == TYPE_DIVIDER) {
                root = inflater.inflate(R.layout.item_live_divider, null);
            } else if (type == TYPE_TITLE) {
                root = inflater.inflate(R.layout.item_live_title, null);
            } else {
                return null;
            }
        } else {
            root = convertView;
        }

        Object item = items.get(position);
        if (type == TYPE_MESSAGE) {
            final LiveList.Message message = (LiveList.Message) item;
            ImageView avatar = ViewFinder.findViewCached(root, R.id.avatar);
            TextView name = ViewFinder.findViewCached(root, R.id.name);
            TextView recentMessage = ViewFinder.findViewCached(root, R.id.message);
            TextView recentTime = ViewFinder.findViewCached(root, R.id.time);

            ImageLoader.loadUrlWithPlaceholder(getContext(), message.coverImage, avatar, R.drawable.def_place_holder);
            name.setText(message.name);
            // With no recent message time (zero or negative), both time and message are cleared so
            // a recycled row never shows another conversation's text.
            if (message.recentMessageTime > 0) {
                recentTime.setText(DateFormatUtil.formatTime(message.recentMessageTime));
                // A positive newMessageNum picks the string resource that also takes the unread
                // count. Both formats get the teacher name, a full-width colon and the message,
                // and go through Html.fromHtml so the resource can carry markup.
                if (message.newMessageNum > 0) {
                    recentMessage.setText(Html.fromHtml(getContext().getString(R.string.live_recent_message1,
                            message.newMessageNum, message.teacherName + "：" + message.recentMessage)));
                } else {
                    recentMessage.setText(Html.fromHtml(getContext().getString(R.string.live_recent_message2,
                            message.teacherName + "：" + message.recentMessage)));
                }
            } else {
                recentTime.setText("");
                recentMessage.setText("");
            }
        } else if (type == TYPE_GROUP) {
            final LiveList.Group groupItem = (LiveList.Group) item;
            ImageView cover = ViewFinder.findViewCached(root, R.id.cover);
            TextView groupTitle = ViewFinder.findViewCached(root, R.id.title);
            TextView groupDescription = ViewFinder.findViewCached(root, R.id.description);
            TextView openTime = ViewFinder.findViewCached(root, R.id.open);
            View avatarLayout = ViewFinder.findViewCached(root, R.id.avatar_layout);
            ImageView[] avatars = new ImageView[]{
                    ViewFinder.findViewCached(root, R.id.avatar0),
                    ViewFinder.findViewCached(root, R.id.avatar1),
                    ViewFinder.findViewCached(root, R.id.avatar2),
            };
            TextView subscribed = ViewFinder.findViewCached(root, R.id.join);
            ImageView icon = ViewFinder.findViewCached(root, R.id.btn_icon);
            TextView btnText = ViewFinder.findViewCached(root, R.id.btn_text);
            View btn = ViewFinder.findViewCached(root, R.id.btn);
            View pre_vue_icon = ViewFinder.findViewCached(root, R.id.prevue_icon);

            // The closed branch hides this icon, so it is made visible again on every bind;
            // otherwise a recycled closed card would lose its icon when reused for an open one.
            icon.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlWithPlaceholder(getContext(), groupItem.coverImage, cover, R.drawable.def_place_holder);

            groupTitle.setText(groupItem.name);
            groupDescription.setText(groupItem.profile);
            // The year is only shown for dates outside the current year
            openTime.setText("直播周期：" + (DateFormatUtil.isCurrentYear(groupItem.startTime) ? "" : DateFormatUtil.format(groupItem.startTime, "yyyy/")) + DateFormatUtil.format(groupItem.startTime, "MM/dd") + "-" + (DateFormatUtil.isCurrentYear(groupItem.endTime) ? "" : DateFormatUtil.format(groupItem.endTime, "yyyy/")) + DateFormatUtil.format(groupItem.endTime, "MM/dd"));
            // Undoes the closed branch's setClickable(false) when this row is rebound to another
            // group; the other branches then attach their own listener.
            btn.setClickable(true);
            // Three states are handled. Status 1 is open to join. Status -1 with the current time
            // past endTime is closed. Everything else, including status -1 before endTime, is a
            // reservation card driven by selfReservationStatus.
            if (groupItem.status == 1) {
                // 已开通
                pre_vue_icon.setVisibility(View.GONE);
                icon.setImageResource(R.drawable.live_group_join);
                btnText.setText("立即加入");
                subscribed.setText(groupItem.joinPersonNum + "人已加入");
                // Only a GradientDrawable background is recolored; with any other drawable type
                // the button keeps the color set in the layout.
                Drawable bg = btn.getBackground();
                if (bg instanceof GradientDrawable) {
                    ((GradientDrawable) bg).setColor(Color.parseColor("#e93030"));
                }
                // 加入
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out user is sent to the login screen instead, and must tap
                        // again after logging in.
                        if (!SessionManager.getInstance().isLogin(getContext())) {
                            getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                        } else {
                            Map<String, Object> paramsMap = new HashMap<>();
                            paramsMap.put("type", "word");
                            paramsMap.put("roomid", groupItem.roomId);
                            // The router parameters use the lowercase key "roomid" with type
                            // "word", unlike the "roomId" key of the API posts below. Only the
                            // first route returned for the live proxy screen is navigated to.
                            IRoute route = Router.getInstance().getRoutes(LiveProxyActivity.class, paramsMap)[0];
                            Router.getInstance().navigate(getContext(), route);
                        }
                    }
                });
            } else if (groupItem.status == -1 && System.currentTimeMillis() > groupItem.endTime) {
                btnText.setText("已截止");
                Drawable bg = btn.getBackground();
                if (bg instanceof GradientDrawable) {
                    ((GradientDrawable) bg).setColor(Color.parseColor("#acacac"));
                }
                icon.setVisibility(View.GONE);
                pre_vue_icon.setVisibility(View.GONE);
                subscribed.setText(groupItem.joinPersonNum + "人已加入");
                // Taps on the button now do nothing, because this branch attaches no listener and
                // nothing re-enables it until the row is bound again.
                btn.setClickable(false);
            } else {
                // Reservation card: the preview marker is shown, and the count reads reservations
                // instead of joins.
                pre_vue_icon.setVisibility(View.VISIBLE);
                subscribed.setText(groupItem.reservationPersonNum + "人已预约");
                if (groupItem.selfReservationStatus == 1) {
                    // 取消预约
                    icon.setImageResource(R.drawable.live_group_subscribed);
                    btnText.setText("已预约");
                    Drawable bg = btn.getBackground();
                    if (bg instanceof GradientDrawable) {
                        ((GradientDrawable) bg).setColor(Color.parseColor("#fe7673"));
                    }
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SessionManager.getInstance().isLogin(getContext())) {
                                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                // Casting getContext() to Activity here and in the toasts requires
                                // the adapter to have been built with an Activity context.
                                final LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
                                loadingDialog.setMessage("取消预约中...");
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("roomId", groupItem.roomId);
                                // Posts the room id under "roomId"; the callback runs later, after
                                // the row may already have been rebound, which is why it changes
                                // the captured Group and redraws the whole list instead of
                                // touching views.
                                ApiClient.getInstance().postRequest(paramsMap, "/live/touGuLive/unsubscribe.do", new RequestCallback<String>(getContext()) {

                                    @Override
                                    public void onFailure(int errorCode, int subErrorCode, String errorMessage, String data) {
                                        super.onFailure(errorCode, subErrorCode, errorMessage, data);
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast((Activity) LiveListAdapter.this.getContext(), errorMessage);
                                    }

                                    @Override
                                    public void onSuccess(String data) {
                                        super.onSuccess(data);
                                        loadingDialog.dismiss();
                                        ToastUtil.showShortToast((Activity) LiveListAdapter.this.getContext(), getErrorMessage());
                                        // Mirrors the server change locally: reservation flag off,
                                        // count down by one, and the user's icon removed from the
                                        // avatar list before the redraw.
                                        groupItem.selfReservationStatus = 0;
                                        groupItem.reservationPersonNum--;
                                        String userIco = SessionManager.getInstance().getUserValue(LiveListAdapter.this.getContext(), "user_ico");
                                        if (groupItem.userIcoList != null) {
                                            // The loop scans every entry and keeps the last index
                                            // whose value equals the user's icon, with a null icon
                                            // compared as "". So only one entry, the last match,
                                            // is removed, and with no match the list is untouched.
                                            int userIndex = -1;
                                            for (int i = 0; i < groupItem.userIcoList.size(); i++) {
                                                if (groupItem.userIcoList.get(i) != null && groupItem.userIcoList.get(i).equals(userIco == null ? "" : userIco)) {
                                                    userIndex = i;
                                                }
                                            }
                                            if (userIndex != -1) {
                                                groupItem.userIcoList.remove(userIndex);
                                            }
                                        }
                                        LiveListAdapter.this.notifyDataSetChanged();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // 预约
                    icon.setImageResource(R.drawable.live_group_subscribe);
                    btnText.setText("立即预约");
                    Drawable bg = btn.getBackground();
                    if (bg instanceof GradientDrawable) {
                        ((GradientDrawable) bg).setColor(Color.parseColor("#e93030"));
                    }
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!SessionManager.getInstance().isLogin(getContext())) {
                                getContext().startActivity(new Intent(getContext(), LoginActivity.class));
                            } else {
                                final LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
                                loadingDialog.setMessage("预约中...");
                                Map<String, Object> paramsMap = new HashMap<>();
                                paramsMap.put("roomId", groupItem.roomId);
                                // Same request shape as unsubscribe, posting the room id under
                                // "roomId" to the subscribe endpoint.
                                ApiClient.getInstance().postRequest(paramsMap, "/live/touGuLive/subscribe.do", new RequestCallback<String>(getContext()) {

                                    @Override
                                    public void onSuccess(String data) {
                                        super.onSuccess(data);
                                        loadingDialog.dismiss();
                                        // 提示设置通知
                                        final boolean isEnable = NotificationManagerCompat.from(LiveListAdapter.this.getContext()).areNotificationsEnabled();
                                        String userIco = SessionManager.getInstance().getUserValue(LiveListAdapter.this.getContext(), "user_ico");
                                        // Mirrors the server change locally: flag on, count up by
                                        // one, and the user's icon (or "" when absent) inserted at
                                        // index 0 so it fills the first avatar slot after the
                                        // redraw.
                                        groupItem.selfReservationStatus = 1;
                                        groupItem.reservationPersonNum++;
                                        if (groupItem.userIcoList == null) {
                                            groupItem.userIcoList = new ArrayList<>();
                                        }
                                        groupItem.userIcoList.add(0, userIco == null ? "" : userIco);
                                        LiveListAdapter.this.notifyDataSetChanged();

                                        // Inflated without a parent for use as dialog content.
                                        // push_enable is visible only while notifications are off,
                                        // and tapping it opens the system notification settings
                                        // for this app's package.
                                        View view = LiveListAdapter.this.inflater.inflate(R.layout.include_note_daily_subscribe, null);
                                        final View pushEnabled = view.findViewById(R.id.push_enable);
                                        pushEnabled.setVisibility(isEnable ? View.GONE : View.VISIBLE);
                                        View close = view.findViewById(R.id.close);

                                        pushEnabled.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                NotificationSettingsHelper.openNotificationSettings(LiveListAdapter.this.getContext(), LiveListAdapter.this.getContext().getPackageName());
                                            }
                                        });

                                        final ActionDialog.Builder builder = new ActionDialog.Builder(LiveListAdapter.this.getContext());
                                        builder.setCustomView(view);
                                        // The dialog is created before the close listener is set,
                                        // so that listener can capture it and dismiss it.
                                        final ActionDialog dialog = builder.create();
                                        close.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                dialog.dismiss();
                                            }
                                        });
                                        dialog.show();
                                    }

                                    @Override
                                    public void onFailure(int errorCode, int subErrorCode, String errorMessage, String data) {
                                        super.onFailure(errorCode, subErrorCode, errorMessage, data);
                                        loadingDialog.dismiss();
                                        // On failure the model is left unchanged, so the card
                                        // keeps showing the unreserved state.
                                        ToastUtil.showShortToast((Activity) LiveListAdapter.this.getContext(), errorMessage);
                                    }
                                });
                            }
                        }
                    });
                }
            }
            // A null icon list is treated as empty, which hides all three avatar slots.
            List<String> userIcoList = groupItem.userIcoList;
            if (userIcoList == null) {
                userIcoList = new ArrayList<>();
            }

            // There are exactly three slots. With 5 icons, indexes 0 to 2 load and the rest are
            // ignored. With 1 icon, avatar0 loads and avatar1 and avatar2 go GONE, which also
            // clears slots left visible by a recycled row.
            for (int i = 0; i < 3; i++) {
                if (i < userIcoList.size()) {
                    avatars[i].setVisibility(View.VISIBLE);
                    ImageLoader.loadUrlWithPlaceholder(getContext(), userIcoList.get(i),
                            avatars[i], R.drawable.default_person_avatar);
                } else {
                    avatars[i].setVisibility(View.GONE);
                }
            }
        } else if (type == TYPE_TITLE) {
            // Title rows only set the text and the icon resource from the TitleItem.
            TitleItem titleItem = (TitleItem) item;
            ImageView icon = ViewFinder.findViewCached(root, R.id.icon);
            TextView title = ViewFinder.findViewCached(root, R.id.title);
            title.setText(titleItem.title);
            icon.setImageResource(titleItem.icon);
        }

        return root;
    }
}
