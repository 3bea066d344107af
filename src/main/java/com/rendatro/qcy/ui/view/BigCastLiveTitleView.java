/*
 * A FrameLayout title bar for a live room that shows the caster's avatar, name, audience count and
 * follow button, plus a title row that opens a popup with the room's details. setData fills every
 * view from a LiveEntity; most other actions return early or read liveEntity, so they depend on it
 * having run. Following goes ensureLoggedIn, then toggleAttention, then requestAttention; on
 * success the request posts a BigCastFocusEvent that onFocusEvent (registered only while attached)
 * uses to redraw the button. Sharing starts an activity through a launcher registered in the
 * constructor, and a RESULT_OK is passed to the listener.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import session.SessionManager;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveShareActivity;
import com.rendatro.qcy.ui.fragment.BigCastInfoBottomDialog;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ToastDialog;
import com.rendatro.qcy.util.VideoPlayManager;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 大咖直播标题条
 */
public class BigCastLiveTitleView extends FrameLayout {

    public ImageView avatarView;

    public TextView nameView;

    public TextView followerView;

    public TextView focusButton;

    public TextView liveTitleView;

    public ImageView arrowView;

    public ImageView shareView;

    public TextView titleText;

    public View userFlagsView;

    /**
     * Whether the popup is showing; the title click flips it and the popup's dismiss listener
     * resets it to false.
     */
    public boolean expanded = false;

    /**
     * Lets showGuide run its guide only once per view instance.
     */
    public boolean guideNeeded = true;
    /**
     * Built lazily on the first expand and then reused, so later setData calls do not change its
     * content; only updateTitle reaches its title.
     */
    public PopupWindow popupWindow;
    // 两位数格式化

    public DecimalFormat twoDigitFormat = new DecimalFormat("00");
    /**
     * 大咖直播数据
     */
    public LiveEntity liveEntity;


    /**
     * May be null; every call site checks it first.
     */
    public BigCastLiveTitleListener listener;


    /**
     * Delegates through the two- and three-argument constructors, so every path inflates and wires
     * the same views.
     */
    public BigCastLiveTitleView(@NonNull Context context) {
        this(context, null);
    }
    /**
     * Registered in the constructor because AndroidX requires registerForActivityResult before the
     * activity reaches STARTED, so this view must be created early, such as during layout
     * inflation in onCreate.
     */
    public final ActivityResultLauncher<Intent> shareLauncher;
    public BigCastLiveTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The context must itself be a FragmentActivity, or the cast below throws; showResultDialog
     * and showGuide also cast it to Activity.
     */
    public BigCastLiveTitleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_big_cast_live_title, this);
        avatarView = findViewById(R.id.avatar);
        nameView = findViewById(R.id.name);
        followerView = findViewById(R.id.follower);
        focusButton = findViewById(R.id.btn_focus);
        liveTitleView = findViewById(R.id.liveTitle);
        arrowView = findViewById(R.id.arrow);
        shareView = findViewById(R.id.share);
        userFlagsView = findViewById(R.id.user_flags);
        BigCastLiveTitleView that = this;
        findViewById(R.id.close).setOnClickListener(v -> that.onCloseClick(v));
        findViewById(R.id.llTitle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setData are ignored, because buildPopup needs the entity.
                if (liveEntity == null) {
                    return;
                }
                expanded = !expanded;

                arrowView.setImageResource(expanded ? R.drawable.product_bottom_dialog_open : R.drawable.product_bottom_dialog_close);
                arrowView.setColorFilter(expanded ? Color.parseColor("#FC0002") : Color.BLACK);
                if (expanded) {
                    // The popup is built from whatever entity is set at the first expand and
                    // reused afterwards.
                    if (popupWindow == null) {
                        buildPopup(liveEntity);
                    }
                    popupWindow.showAsDropDown(liveTitleView, 0, 0);
                } else {
                    // Dismissing also fires the popup's OnDismissListener, which sets expanded to
                    // false and repaints the arrow again.
                    popupWindow.dismiss();
                }
            }
        });
        // One listener serves the avatar, name and audience count, so a tap on any of them opens
        // the same info screen.
        View.OnClickListener infoClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openInfoDialog();
            }
        };
        followerView.setOnClickListener(infoClickListener);
        nameView.setOnClickListener(infoClickListener);
        avatarView.setOnClickListener(infoClickListener);
        shareView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        // Only RESULT_OK is forwarded; a cancelled share reports nothing to the listener.
        shareLauncher = ((FragmentActivity)getContext()).registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if(result.getResultCode()== Activity.RESULT_OK){
                    if(listener !=null){
                        listener.onResultOk();
                    }
                }
            }
        });
    }

    private void onCloseClick(View v) {
        if(listener !=null){
            listener.onClose();
        }
    }

    /**
     * 必须先登录，然后才能关注
     *
     * @return true：已经登录了，false：没有登录
     */
    public final boolean ensureLoggedIn() {
        // When not logged in it starts LoginProxyActivity and returns false, so the caller drops
        // the current action; nothing retries it after login.
        boolean isLoggedIn = SessionManager.getInstance().isLogin(getContext());
        if (!isLoggedIn)
            getContext().startActivity(new Intent(getContext(), LoginProxyActivity.class));
        return isLoggedIn;
    }

    /**
     * 做日期展示
     *
     * @param time
     */

    public String formatDate(long time) {
        Calendar dateFormat = Calendar.getInstance();
        dateFormat.setTimeInMillis(time);
        String month;
        String day;
        Calendar calendar = Calendar.getInstance();
        int year = dateFormat.get(Calendar.YEAR);
        int mouth = dateFormat.get(Calendar.MONTH);//月份从0开始
        int mday = dateFormat.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH counts from 0, so one is added, and the "00" format pads to two digits; a
        // time on March 5 gives month index 2, then "03", and the result "03月05日".
        month = twoDigitFormat.format(mouth + 1);
        day = twoDigitFormat.format(mday);
        return month + "月" + day + "日";
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check keeps a repeat attach from registering twice, which EventBus
        // rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 接收关注状态变化事件
     * 该方法必须为public
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFocusEvent(BigCastFocusEvent event) {
        // Events before setData, or for other casters, are ignored. Here 0 means not followed and
        // any other value means followed.
        if (liveEntity == null || !TextUtils.equals(liveEntity.bignameDto.userid, event.userId)) {
            return;
        }
        // Copies the new count and follow state into the shared entity, so a later
        // requestAttention picks the endpoint from the updated state.
        liveEntity.bignameDto.userNoticerNums = event.noticerNum;
        liveEntity.myNotice = event.mynoticed;
        if (0 == liveEntity.myNotice) {
            focusButton.setSelected(false);
            focusButton.setText("+ 关注");
        } else {
            focusButton.setSelected(true);
            focusButton.setText("已关注");
        }
    }

    public final void toggleAttention() {
        // Compares the caster id with the logged-in user id from the session, so a user cannot
        // follow themselves; it assumes setData has already run.
        if (liveEntity.bignameDto.userid.equals(SessionManager.getInstance().getUserValue(getContext(), "userid"))) {
            Toast.makeText(getContext(), "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a value of 1 asks for confirmation before unfollowing; any other value sends the
        // follow request at once.
        if (1 == liveEntity.myNotice) {
            new ActionDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.no_more_attention))
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            requestAttention();
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();

        } else {
            requestAttention();
        }

    }

    public void openInfoDialog() {
        if (liveEntity == null) {
            return;
        }
        // Starts the info screen as an activity and passes the whole entity under the key
        // "LiveEntity".
        Intent intent = new Intent(getContext(), BigCastInfoBottomDialog.class);
        intent.putExtra("LiveEntity", liveEntity);
        getContext().startActivity(intent);
    }

    public void setData(LiveEntity data) {
        // Also called again by updateOnlineNum, so every view here is repainted from the entity
        // each time.
        this.liveEntity = data;
        ImageLoader.loadUrlWithPlaceholder(avatarView.getContext(), data.bignameDto.userIco, avatarView, R.drawable.default_person_avatar);
        if (userFlagsView instanceof UserFlagsView) {
            ((UserFlagsView) userFlagsView).setFlags(data.bignameDto.attestationType);
        }

        nameView.setText(data.bignameDto.userName);
        liveTitleView.setText(data.name);


        int type = data.type;
        int status = data.status;
        // Type 1 rooms count people who joined; all other types count viewers.
        String viewerUnit = type == 1 ? "人加入" : "人观看";
        // 限购房间显示购买人数，否则显示在线人数
        int onlineAudience = 0;
        // Rooms with both limitType and limitedNum above zero show the buyer count; every other
        // room shows onlineNum, whatever its status.
        if (data.limitType > 0 && data.limitedNum > 0) {
            onlineAudience = data.buyNum;
        } else if (status == 2) {
            onlineAudience = data.onlineNum;
        } else {
            onlineAudience = data.onlineNum;
        }
        String onlineAudienceNum = LiveRoomUtil.formatCountOneDecimal(onlineAudience);
        followerView.setText(String.format("%s%s", onlineAudienceNum, viewerUnit));
        // Only 1 shows the followed state here, while onFocusEvent treats any non-zero value as
        // followed.
        if (1 == data.myNotice) {
            focusButton.setSelected(true);
            focusButton.setText("已关注");
        } else {
            focusButton.setSelected(false);
            focusButton.setText("+ 关注");
        }
        // A new listener replaces the old one on each setData call, so the focus button always
        // acts on the current entity.
        focusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ensureLoggedIn()) {
                    toggleAttention();
                }
            }
        });


    }

    public void setListener(BigCastLiveTitleListener listener) {
        this.listener = listener;
    }


    /**
     * Returns early when the activity is gone; the same check runs again inside the Runnable,
     * since the activity may finish before the Runnable runs.
     */
    public void showResultDialog(final String title, final String message, final int imgResId) {
        Activity activity = (Activity) getContext();
        if (null == activity || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }

                new ToastDialog.Builder(BigCastLiveTitleView.this.getContext())
                        .setMessage(title)
                        .setSubMessage(message)
                        .setImageResId(imgResId)
                        .create().show();
            }
        });
    }

    public void showGuide() {
        if (guideNeeded) {
            guideNeeded = false;
            // Anchors the guide on the title row that opens the popup.
            GuideHelper.tryShowLiveGuide((Activity) getContext(), findViewById(R.id.llTitle));
        }
    }

    public final void buildPopup(LiveEntity liveData) {
        View itemView = View.inflate(getContext(), R.layout.bigcast_live_title_popupwindow_layout, null);

        TextView tvMessage = itemView.findViewById(R.id.content);
        // Kept in a field so updateTitle can change the popup's title after it has been built.
        titleText = itemView.findViewById(R.id.title);
        TextView liveTime = itemView.findViewById(R.id.liveTime);
        // Status is passed as a string, with the start and stop times, for the helper to format
        // the time range.
        DateFormatUtil.setDateRangeText(liveTime, "" + liveData.status, liveData.startTime, liveData.stopTime);
        tvMessage.setText(liveData.profile);
        titleText.setText(liveData.name);
        popupWindow = new PopupWindow(this.getContext());
        // Outside-touchable and focusable, with a background set, let a tap outside close the
        // popup.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 背景透明
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Resets the toggle and the arrow however the popup closes, so the next title
                // click opens it again.
                expanded = false;
                arrowView.setImageResource(expanded ? R.drawable.product_bottom_dialog_open : R.drawable.product_bottom_dialog_close);
                arrowView.setColorFilter(expanded ? Color.parseColor("#FC0002") : Color.BLACK);
            }
        });
        popupWindow.setTouchInterceptor(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches outside the popup close it and are consumed; all other touches pass
                // through to the content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (null != popupWindow) {
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });

        popupWindow.setContentView(itemView);
        // Full width, height fitted to the profile text, shown just below the title view.
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    public final void share() {
        if (null == liveEntity) {
            return;
        }

        String shareUrl = "";
        // Only type 1 and type 3 rooms have a share page; for any other type shareUrl stays empty
        // and the method returns.
        if (liveEntity.type == 1) {
            shareUrl = ShareApi.SHARE_WORD_LIVE_URL;
        } else if (liveEntity.type == 3) {
            shareUrl = ShareApi.SHARE_VIDEO_LIVE_URL;
        }

        if (TextUtils.isEmpty(shareUrl)) {
            return;
        }

        Intent intent = new Intent(getContext(), LiveShareActivity.class);
        Share.Webpage webpage = new Share.Webpage(liveEntity.name, liveEntity.profile, ShareActivity.getShareUrl(getContext(), liveEntity.id, shareUrl), "https://cdn.example/image/logo/share_logo.png");
        intent.putExtra("share_data", webpage);

        // Video rooms that VideoPlayManager says can play get an explicit target list that
        // includes small-window play; other rooms pass no target list.
        if (liveEntity.type == 3 && VideoPlayManager.getInstance().canPlay(liveEntity)) {
            String[] target = new String[]{"wx", "pyq", "feed_back", "small_window_play"};
            intent.putExtra("target", target);
        }

        // 分享时传入房间ID
        intent.putExtra("ID", liveEntity.id);
        // Goes through shareLauncher, so the result returns to the callback registered in the
        // constructor.
        shareLauncher.launch(intent);
    }

    public final void requestAttention() {
        // Created with an empty message and dismissed in both callbacks.
        LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("userid", liveEntity.bignameDto.userid);
        // roomId is sent only when following, not when cancelling.
        if (1 != liveEntity.myNotice) {
            params.put("roomId", liveEntity.id);
        }

        // The current state picks the endpoint: 1 means cancel, any other value means follow.
        String url = (1 == liveEntity.myNotice) ? "/api/bigname/cancel.do" : "/api/bigname/notice.do";
        ApiClient.getInstance().postRequest(params, url, new RequestCallback<Object>(getContext()) {
            @Override
            public void onFailure(int responseCode, int httpStatus, String errorCode, String errorMessage) {
                super.onFailure(responseCode, httpStatus, errorCode, errorMessage);
                loadingDialog.dismiss();
                ToastUtil.showShortToast((Activity) BigCastLiveTitleView.this.getContext(), getErrorMessage());
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                // Local state changes only here, on success, so a failed request leaves the button
                // and the count as they were.
                if (1 == liveEntity.myNotice) {
                    liveEntity.myNotice = 0;
                    // Adjusts the follower count by one locally, matching the new state, with no
                    // re-read from the server.
                    liveEntity.bignameDto.userNoticerNums = liveEntity.bignameDto.userNoticerNums - 1;
                    showResultDialog("取消关注成功", null, R.drawable.attention_ok);
                } else {
                    liveEntity.myNotice = 1;
                    liveEntity.bignameDto.userNoticerNums = liveEntity.bignameDto.userNoticerNums + 1;
                    showResultDialog("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                }


                // This view is itself subscribed while attached, so its own onFocusEvent receives
                // this event and redraws the button; other title views for the same caster update
                // the same way.
                EventBus.getDefault().post(new BigCastFocusEvent(liveEntity.bignameDto.userid, liveEntity.myNotice, liveEntity.bignameDto.userNoticerNums));
                // 广播关注状态变化
                Intent action = new Intent();
                action.setAction("com.bigcast.attention");
                // The state is sent as a string ("0" or "1") along with the caster id.
                action.putExtra("attention_state", "" + liveEntity.myNotice);
                action.putExtra("attention_id", liveEntity.bignameDto.userid);
                BigCastLiveTitleView.this.getContext().sendBroadcast(action);
            }
        });
    }


    /**
     * Must be called after setData, since it writes liveEntity.name; the popup title is changed
     * only if the popup has been built.
     */
    public void updateTitle(String title) {
        liveTitleView.setText(title);
        liveEntity.name = title;
        if (titleText != null) {
            titleText.setText(title);
        }
    }

    /**
     * 修改观众数量
     */
    public void updateOnlineNum(int onlineNum) {
        // Ignored before setData; it reruns setData so the count uses the same rules, and limited
        // rooms still show buyNum whatever onlineNum is.
        if (liveEntity != null) {
            liveEntity.onlineNum = onlineNum;
            setData(liveEntity);
        }
    }
    /**
     * onResultOk fires when a share returns RESULT_OK; onClose fires when the close button is
     * clicked.
     */
    public interface BigCastLiveTitleListener {

        void onResultOk();
        void onClose();
    }
}
