/*
 * Renders a follow button as an icon and a label in a horizontal row, and toggles the follow
 * relation for one bound user id through two server endpoints. setStatus binds the id and status
 * and restyles the view, and the two color and background setters re-run it. A click runs
 * toggleFollow, which checks the binding, the login and a self-follow before sending any request;
 * unfollowing first asks for confirmation in a dialog. On success the view is rebound only if it
 * still shows the same id, the listener is told, and a BigCastFocusEvent is posted to subscribers
 * either way.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FollowView extends LinearLayout {

    public final ImageView icon;
    public final TextView label;
    /**
     * Null until setStatus is called; toggleFollow does nothing while it is null.
     */
    public String userId;
    /**
     * 0 means not followed and 1 followed; any other value hides the view in setStatus. It
     * defaults to 0, so the color and background setters draw the not-followed style even before a
     * real bind.
     */
    public int followStatus;

    /**
     * Tint for the icon and color for the label, used only in the not-followed state; the followed
     * state uses a fixed color.
     */
    public int normalTextColor;
    public int normalBackgroundRes;

    /**
     * Notified only after a successful request, and only while the view is still bound to the id
     * that request was sent for.
     */
    public FollowChangedListener followListener;
    public interface FollowChangedListener {

        void onFollowChanged(boolean isFollowed);
    }

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }
    public FollowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        normalTextColor = Color.parseColor("#FC0002");
        normalBackgroundRes = R.drawable.note_video_subscribe_background2;

        // Index 0 is the first attribute of the FollowView styleable; when it is absent the size
        // falls back to the sp_14 dimension in pixels. The array is recycled right after this
        // single read.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FollowView, defStyleAttr, defStyleRes);
        int textSize = typedArray.getDimensionPixelSize(0, getResources().getDimensionPixelSize(R.dimen.sp_14));
        typedArray.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        //图标
        icon = new ImageView(context);
        icon.setImageResource(R.mipmap.follow_icon);
        int iconSize = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        LinearLayout.LayoutParams params = new LayoutParams(iconSize, iconSize);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dp_3);
        addView(icon, params);
        //文字
        label = new TextView(context);
        // COMPLEX_UNIT_PX because textSize is already in pixels; the default sp unit would scale
        // it a second time.
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        addView(label);
        //布局
        int horizontalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_11);
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.dp_3_5);
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // The label has no text until setStatus runs, so callers must bind a status before the
        // button shows anything useful.
        setBackgroundResource(R.drawable.note_video_subscribe_background2);
        setOnClickListener(this::onViewClicked);
    }

    /**
     * Callbacks read userId through this when the response arrives. If setStatus rebinds the view
     * during a request, the result is applied only to the id the request was sent for.
     */
    public static String getUserId(FollowView view) {
        return view.userId;
    }

    private void onViewClicked(View view) {
        toggleFollow();
    }

    /**
     * 关注/取消关注
     */
    public void toggleFollow() {
        if (userId == null) {
            //异常：未绑定用户数据
            return;
        }
        // Not logged in: the login screen opens and this click is dropped, so the user must tap
        // again after signing in.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            Intent proxyIntent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(proxyIntent);
            return;
        }
        // Compares the target with the logged-in user's stored id; trying to follow oneself only
        // shows a toast and sends nothing.
        if (userId.equals(SessionManager.getInstance().getUserValue(getContext(), "userid"))) {
            ToastUtil.showToast((Activity) getContext(), "\u4e0d\u80fd\u5173\u6ce8\u81ea\u5df1");
            return;
        }
        // Captured before the async call so the callbacks know which id the request was for, even
        // if setStatus rebinds this view in the meantime.
        String targetUserId = userId;
        Map<String, Object> params = new HashMap<>();
        // Both endpoints receive the same single parameter, the target id under the key userid.
        params.put("userid", userId);
        // Only status 1 takes the unfollow path; 0 or any other value sends a follow request.
        if (followStatus == 1) {
            //取消关注
            new ActionDialog.Builder(getContext())
                    .setMessage(getResources().getString(R.string.no_more_attention))
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            // Created only after the user confirms, so choosing no shows no
                            // loading view and sends nothing.
                            LoadingView loadingView = new LoadingView((Activity) FollowView.this.getContext());
                            loadingView.setMessage("\u53d6\u6d88\u4e2d...");
                            ApiClient.getInstance().getRequest(params, "/api/bigname/cancel.do", new RequestCallback<Void>(FollowView.this.getContext()){
                                @Override
                                public void onSuccess(Void unused) {
                                    super.onSuccess(unused);
                                    loadingView.dismiss();
                                    // The view and listener change only if the binding is
                                    // unchanged; the event below is posted regardless, with status
                                    // 0 for an unfollow.
                                    if (targetUserId.equals(getUserId(FollowView.this))) {
                                        setStatus(targetUserId, 0);
                                        //回调
                                        if (followListener != null) {
                                            followListener.onFollowChanged(false);
                                        }
                                    }
                                    //发出全局通知
                                    EventBus.getDefault().post(new BigCastFocusEvent(targetUserId, 0, 0L));
                                }

                                @Override
                                public void onFailure(int code, int subCode, String responseDesc, String responseBody) {
                                    super.onFailure(code, subCode, responseDesc, responseBody);
                                    // The loading view is dismissed on both outcomes; on failure
                                    // the status is left as it was and the server's description is
                                    // shown.
                                    loadingView.dismiss();
                                    ToastUtil.showToast((Activity) FollowView.this.getContext(), responseDesc);
                                }
                            });
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            //关注
            LoadingView loadingView = new LoadingView((Activity) getContext());
            loadingView.setMessage("\u5173\u6ce8\u4e2d...");
            ApiClient.getInstance().getRequest(params, "/api/bigname/notice.do", new RequestCallback<Void>(getContext()){
                @Override
                public void onSuccess(Void unused) {
                    super.onSuccess(unused);
                    loadingView.dismiss();
                    // Same rule as the unfollow path, but the view moves to status 1 and the
                    // posted event carries 1.
                    if (targetUserId.equals(getUserId(FollowView.this))) {
                        setStatus(targetUserId, 1);
                        //回调
                        if (followListener != null) {
                            followListener.onFollowChanged(true);
                        }
                    }
                    //发出全局通知
                    EventBus.getDefault().post(new BigCastFocusEvent(targetUserId, 1, 0L));
                }

                @Override
                public void onFailure(int code, int subCode, String responseDesc, String responseBody) {
                    super.onFailure(code, subCode, responseDesc, responseBody);
                    // A failed follow keeps the not-followed style and shows the server's
                    // description.
                    loadingView.dismiss();
                    ToastUtil.showToast((Activity) FollowView.this.getContext(), responseDesc);
                }
            });
        }
    }


    public int getFollowStatus() {
        return followStatus;
    }

    public void setFollowChangedListener(FollowChangedListener followListener) {
        this.followListener = followListener;
    }

    /**
     * 设置未关注时的背景
     */
    public void setNormalBackgroundResource(@DrawableRes int drawableResId) {
        this.normalBackgroundRes = drawableResId;
        // Re-runs setStatus with the current binding so the new background appears at once in the
        // not-followed state; in the followed state it is only stored for later.
        setStatus(userId, followStatus);
    }

    /**
     * 设置未关注时的文字和图标颜色
     */
    public void setNormalTextColor(@ColorInt int textColor) {
        this.normalTextColor = textColor;
        // Re-applies the current state so the icon tint and label color change immediately when
        // not followed.
        setStatus(userId, followStatus);
    }

    /**
     * 设置用户关注状态
     * @param userId 用户id
     * @param status 用户关注状态(0-未关注，1-已关注，其他-隐藏)
     */
    public void setStatus(String userId, int status) {
        this.userId = userId;
        this.followStatus = status;
        // Example: setStatus(id, 0) shows the icon tinted with normalTextColor over
        // normalBackgroundRes; setStatus(id, 1) hides the icon and uses a fixed color and a
        // separate drawable; setStatus(id, 5) hides the whole view.
        if (status == 0) {
            icon.setVisibility(VISIBLE);
            icon.setColorFilter(normalTextColor);
            label.setText("\u5173\u6ce8");
            label.setTextColor(normalTextColor);
            setBackgroundResource(normalBackgroundRes);
            // Needed because an earlier call with an unknown status may have left the view GONE.
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } else if (status == 1) {
            icon.setVisibility(GONE);
            label.setText("\u5df2\u5173\u6ce8");
            label.setTextColor(Color.parseColor("#D6D6D6"));
            setBackgroundResource(R.drawable.note_video_subscribe_background);
            if (getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
            }
        } else {
            // Only the container is hidden; icon and label keep their last look, and a later 0 or
            // 1 restyles them.
            setVisibility(GONE);
        }
    }

}
