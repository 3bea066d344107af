/*
 * Follow button bound to a single topic. toggleFollow needs a topic id stored by setStatus, and a
 * logged-in session; otherwise it opens the login screen instead. It shows a loading dialog and
 * calls either the follow or the unfollow endpoint, chosen by the current status. On success it
 * flips the status and tells the listener; on failure it shows the server message. The context is
 * cast to Activity, so the view must be hosted in an Activity.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class TopicFollowView extends FollowView {
    //  话题id
    public String topicId;

    public TopicFollowView(@NonNull Context context) {
        this(context, null);
    }

    public TopicFollowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicFollowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public TopicFollowView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int dp15 = getResources().getDimensionPixelOffset(R.dimen.dp_15);
        int dp5 = getResources().getDimensionPixelOffset(R.dimen.dp_5);
        // Horizontal padding of dp_15 and vertical padding of dp_5, on top of what FollowView sets
        // up.
        setPadding(dp15, dp5, dp15, dp5);
    }


    @Override
    public void toggleFollow() {
        // No topic bound yet: the tap is ignored.
        if (TextUtils.isEmpty(topicId)) return;
        if (!SessionManager.getInstance().isLogin(getContext())) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return;
        }
        final LoadingView loadingView = new LoadingView((Activity) getContext());
        loadingView.setMessage(getFollowStatus() == 1 ? "取消中..." : "关注中...");
        Map<String, Object> pmap = new HashMap<>();
        pmap.put("topicid", topicId);
        // Status 1 means already following, so the unfollow endpoint is called; any other status
        // calls the follow endpoint.
        ApiClient.getInstance().getRequest(pmap, getFollowStatus() == 1 ? "/api/topic/unnotice.do" : "/api/topic/notice.do", new RequestCallback<Void>(getContext()) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                loadingView.dismiss();
                // Flips 1 to 0 and anything else to 1. setStatus also stores the topic id again.
                setStatus(topicId, getFollowStatus() == 1 ? 0 : 1);
                if (followListener != null) {
                    // Reports the status after the flip: true only when it is now 1.
                    followListener.onFollowChanged(getFollowStatus() == 1 ? true : false);
                }
            }

            @Override
            public void onFailure(int errorLevel, int errorCode, String errorMessage, String extMessage) {
                super.onFailure(errorLevel, errorCode, errorMessage, extMessage);
                loadingView.dismiss();
                // The loading dialog is dismissed on both paths before the error message is shown.
                ToastUtil.showToast((Activity) TopicFollowView.this.getContext(),errorMessage);
            }

        });
    }

    @Override
    public void setStatus(String id, int status) {
        // Stored here because toggleFollow reads it; calling setStatus is what makes the view
        // usable.
        this.topicId = id;
        super.setStatus(id, status);
    }
}
