/*
 * Shows a bottom-anchored activity with a host's profile taken from the LiveEntity extra and lets
 * the user follow or unfollow that host. onCreate fills the views and registers with EventBus. The
 * focus button goes through checkLoggedIn, then toggleFollow for the self check and unfollow
 * confirmation, then requestFollow. A successful request flips myNotice, moves the follower count
 * by one and announces the new state as a BigCastFocusEvent and as a broadcast.
 * onBigCastFocusEvent applies such events for the same user id, so open instances stay in step,
 * and onDestroy removes the registration.
 */
package com.rendatro.qcy.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.NumberFormatUtils;

import app.binding.BigcastInfoDialogBinding;
import app.image.ImageLoader;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BigCastInfoBottomDialog extends Activity {

    /**
     * Intent extra key; onCreate reads a LiveEntity from it and dereferences it and its bignameDto
     * without null checks, so callers must supply both.
     */
    public static final String LIVE_ENTITY = "LiveEntity";
    public LiveEntity liveEntity;
    public BigcastInfoDialogBinding binding;

    @Override
    public void finish() {
        // Passing 0, 0 removes the exit animation.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BigcastInfoDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The window spans the full width and wraps its content height, anchored to the bottom by
        // the gravity set next.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        liveEntity = getIntent().getParcelableExtra(LIVE_ENTITY);
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(Color.WHITE); // 背景色
        int radius = DensityUtil.dp2px(this, 10); // 圆角
        // The array holds x/y radius pairs for top-left, top-right, bottom-right and bottom-left,
        // so only the top corners are rounded.
        gd.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        binding.clDetail.setBackground(gd);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setStroke(DensityUtil.dp2px(this, 1), Color.parseColor("#DDDDDD")); // 边框颜色
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 4)); // 圆角
        binding.toDetail.setBackground(gradientDrawable);
        // The target is opened with the host's userid under the "id" extra.
        binding.toDetail.setOnClickListener(v -> {
            Intent intent = new Intent(BigCastInfoBottomDialog.this, UserDetailsActivity.class);
            intent.putExtra("id", liveEntity.bignameDto.userid);
            startActivity(intent);
        });
        // 关闭按钮
        binding.close.setColorFilter(Color.parseColor("#333333"));
        binding.close.setOnClickListener(v -> finish());
        ImageLoader.loadUrlWithPlaceholderRes(binding.avatar.getContext(), liveEntity.bignameDto.userIco, binding.avatar, R.drawable.default_person_avatar);
        binding.name.setText(liveEntity.bignameDto.userName);
        binding.profile.setText(liveEntity.bignameDto.bignameDetail);
        binding.userTitle.setText(liveEntity.bignameDto.userTitle);
        if (TextUtils.isEmpty(liveEntity.bignameDto.userTitle)) {
            binding.userTitle.setVisibility(View.GONE);
        } else {
            binding.userTitle.setVisibility(View.VISIBLE);
        }
        // The count is formatted by NumberFormatUtils and followed by the follower label;
        // onBigCastFocusEvent repeats this when the count changes.
        binding.follower.setText(String.format("%s粉丝", NumberFormatUtils.formatCompactOneDecimal(liveEntity.bignameDto.userNoticerNums)));
        // myNotice equal to 1 means followed; any other value is shown as not followed.
        if (1 == liveEntity.myNotice) {
            binding.btnFocus.setSelected(true);
            binding.btnFocus.setText("已关注");
        } else {
            binding.btnFocus.setSelected(false);
            binding.btnFocus.setText("+ 关注");
        }
        binding.btnFocus.setOnClickListener(v -> {
            // If the user is not logged in, LoginProxyActivity opens and the toggle is skipped.
            if (checkLoggedIn()) {
                toggleFollow();
            }
        });
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(BigCastInfoBottomDialog.this)) {
            EventBus.getDefault().register(BigCastInfoBottomDialog.this);
        }
    }

    public final boolean checkLoggedIn() {
        boolean isLogin = SessionManager.getInstance().isLogin(this);
        if (!isLogin) {
            startActivity(new Intent(this, LoginProxyActivity.class));
        }
        return isLogin;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(BigCastInfoBottomDialog.this)) {
            EventBus.getDefault().unregister(BigCastInfoBottomDialog.this);
        }
    }

    public final void toggleFollow() {
        //不允许关注自己
        if (liveEntity.bignameDto.userid.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
            Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }
        //取消关注
        if (1 == liveEntity.myNotice) {
            // Unfollowing needs confirmation, and only onYes sends the request.
            new ActionDialog.Builder(this).setMessage(getString(R.string.no_more_attention))
                    .setActionListener(new ActionDialog.OnYesNoListener() {
                        @Override
                        public void onYes(Dialog dialog) {
                            dialog.dismiss();
                            requestFollow();
                        }

                        @Override
                        public void onNo(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).create().show();
        } else {
            //请求关注
            requestFollow();
        }
    }

    public final void requestFollow() {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("userid", liveEntity.bignameDto.userid);
        // roomId is sent only when following, and the endpoint is chosen from myNotice at click
        // time.
        if (1 != liveEntity.myNotice) {
            map.put("roomId", liveEntity.id);
        }
        final String url = 1 == liveEntity.myNotice ? "/api/bigname/cancel.do" : "/api/bigname/notice.do";
        //关注/取消关注
        ApiClient.getInstance().postRequest(map, url, new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int requestCode, int resultCode, String msg, String extra) {
                super.onFailure(requestCode, resultCode, msg, extra);
                loadingView.dismiss();
                ToastUtil.showShortToast(BigCastInfoBottomDialog.this, msg);
            }

            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                loadingView.dismiss();
                //如果已经关注成功,点击取消关注
                if (liveEntity.myNotice == 1) {
                    liveEntity.myNotice = 0;
                    liveEntity.bignameDto.userNoticerNums -= 1;
                    binding.btnFocus.setSelected(false);
                    binding.btnFocus.setText("+ 关注");

                } else {
                    //如果没有关注,点击关注
                    liveEntity.myNotice = 1;
                    liveEntity.bignameDto.userNoticerNums += 1;
                    binding.btnFocus.setSelected(true);
                    binding.btnFocus.setText("已关注");
                }
                // This instance is registered too, so it receives its own event and re-applies the
                // same values. The broadcast carries the state as the string "0" or "1" together
                // with the host id.
                EventBus.getDefault().post(new BigCastFocusEvent(liveEntity.bignameDto.userid, liveEntity.myNotice, liveEntity.bignameDto.userNoticerNums));
                Intent intent = new Intent();
                intent.setAction("com.bigcast.attention");
                intent.putExtra("attention_state", liveEntity.myNotice + "");
                intent.putExtra("attention_id", liveEntity.bignameDto.userid);
                BigCastInfoBottomDialog.this.sendBroadcast(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocusEvent(BigCastFocusEvent event) {
        // Takes state and count only from events for this dialog's user.
        if (!TextUtils.equals(liveEntity.bignameDto.userid, event.userId)) {
            return;
        }
        liveEntity.bignameDto.userNoticerNums = event.noticerNum;
        liveEntity.myNotice = event.mynoticed;
        if (event.mynoticed == 0) {
            binding.btnFocus.setSelected(false);
            binding.btnFocus.setText("+ 关注");
        } else {
            binding.btnFocus.setSelected(true);
            binding.btnFocus.setText("已关注");
        }
        binding.follower.setText(String.format("%s粉丝", NumberFormatUtils.formatCompactOneDecimal(liveEntity.bignameDto.userNoticerNums)));
    }

}
