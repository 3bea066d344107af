/*
 * Shows a note's video in a 16:9 frame and decides from the note's authority and trial seconds
 * whether to auto-play it, play it as a trial that stops at the trial limit, or show a purchase
 * prompt; the purchase buttons lead to login, payment, a membership page or a contact action.
 * setData sets the starting state, and the player callbacks onStateChange and onProgressChange
 * keep the control panel, wake lock and trial cut-off in step with playback. A successful payment
 * sets authority to 1 and calls setData again. Full screen moves the view through the VideoHost,
 * requests landscape and applies immersive system-UI flags, and leaving full screen undoes each of
 * those steps. The view registers with the hosting activity's lifecycle on first attach, so its
 * context must be an Activity that is also a LifecycleOwner; it pauses on stop and releases the
 * player, wake lock, network receiver and countdown on destroy.
 */
package com.rendatro.qcy.ui.view;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.NotePaymentLimit;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.VideoHost;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.rendatro.qcy.ui.widget.video.VideoPlayer;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.rendatro.qcy.util.StatusBarUtils;
import com.rendatro.qcy.util.ToastUtil;

import app.binding.NoteVideoBinding;
import app.binding.VideoPlayerPanelBinding;

import app.image.ImageLoader;

import tools.core.ActivityCallbackRegistry;

/**
 * One object takes several listener roles: it receives clicks, player state and progress
 * callbacks, seek bar drags and lifecycle events, and it answers the VideoHost's isPlayable query.
 */
public class NoteVideoView extends FrameLayout implements View.OnClickListener, LivePlayer2.PlayerStateListener, SeekBar.OnSeekBarChangeListener, VideoPlayer.OnProgressChangeListener, MediaPlayer.OnCompletionListener, LifecycleEventObserver, VideoHost.Playable {
    public NoteVideoBinding binding;
    /**
     * Control panel inflated separately and added into the player's panel layout; it holds the
     * seek bar, the play and zoom buttons and the time labels.
     */
    public VideoPlayerPanelBinding panelBinding;
    public PowerManager powerManager;
    /**
     * Screen-bright lock held only while the player reports state 2 or 3; it is set to null on
     * destroy, which is why onStateChange checks for null.
     */
    public PowerManager.WakeLock wakeLock;

    /**
     * May be null; setData and onProgressChange guard against that, but the click, prompt and
     * purchase paths dereference it directly and rely on setData having received a note.
     */
    public NoteDetailInfo noteInfo;
    public PayListener payListener;
    /**
     * Width divided by height, about 1.778; onMeasure divides the content width by it.
     */
    public static final float ASPECT_RATIO = 16 / 9.0f;
    /**
     * Set on the first onAttachedToWindow and never cleared, so the lifecycle observer is added
     * only once even if the view is attached again.
     */
    public boolean observerAttached;
    /**
     * Makes onVisibilityChanged call setData only the first time the view becomes visible.
     */
    public boolean dataLoaded;
    /**
     * Non-null while a purchase-deadline countdown runs; startLimitCountdown will not start a
     * second one, and hiding or destroying the view cancels and clears it.
     */
    public CountDownTimer limitTimer;
    /**
     * Flipped by toggleFullScreen; onKeyPreIme consumes the back key only while this is true.
     */
    public boolean fullScreen;
    /**
     * Connectivity receiver registered the first time the player reports state 1, 2 or 3, and
     * unregistered on destroy.
     */
    public DataChangedListener networkListener;
    /**
     * Supplied by the caller; toggleFullScreen uses it to move this view into the activity content
     * and back, and to hide or show the activity's own content view.
     */
    public final VideoHost videoHost;


    /**
     * Only this three-argument constructor exists, so layout XML cannot inflate the view; it is
     * created in code together with its host.
     */
    public NoteVideoView(@NonNull Context context, @Nullable AttributeSet attrs, VideoHost videoHost) {
        super(context, attrs);
        this.videoHost = videoHost;
        initView();
    }

    /**
     * Inflates both bindings, creates the wake lock and wires every listener; the seek bar starts
     * disabled and only onStateChange enables it.
     */
    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = NoteVideoBinding.inflate(inflater, this);
        setBackgroundColor(Color.BLACK);
        powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":note_player");
        binding.player.setOnPlayerStateChangeListener(this);
        binding.player.setOnProgressChangeListener(this);
        binding.player.setOnCompletionListener(this);
        binding.loginBtn.setOnClickListener(this);
        binding.payLayout.setOnClickListener(this);
        binding.btnBack.setOnClickListener(this);
        MarginLayoutParams btnBackParams = (MarginLayoutParams) binding.btnBack.getLayoutParams();
        // Pushes the back button below the status bar, because in landscape the window is made
        // translucent and content is drawn under the bar.
        btnBackParams.topMargin += StatusBarUtils.getStatusBarHeight(getContext());
        binding.btnBack.setLayoutParams(btnBackParams);
        // The back button follows the control panel's visibility, but setTopBarVisibility applies
        // this only outside portrait.
        binding.player.setPanelVisibilityChangeListener(this::setTopBarVisibility);
        // Inflated without attaching and then added by hand at the end of the method, so the panel
        // lands inside the player's own panel container.
        panelBinding = VideoPlayerPanelBinding.inflate(inflater, binding.player.getPanelLayout(), false);
        panelBinding.seekBar.setOnSeekBarChangeListener(this);
        panelBinding.seekBar.setEnabled(false);
        panelBinding.zoomBtn.setOnClickListener(this);
        panelBinding.playBtn.setOnClickListener(this);
        binding.player.getPanelLayout().addView(panelBinding.getRoot());
    }

    /**
     * Stores the note and picks the starting state: authority 1 auto-plays with no prompts, a
     * positive trial length shows the trial banner and auto-plays, and anything else shows the pay
     * prompt. A null note is stored but changes nothing else.
     */
    public void setData(NoteDetailInfo data) {
        this.noteInfo = data;
        if (data == null) {
            return;
        }
        ImageLoader.loadUrlWithPlaceholder(getContext(), data.noteImg, binding.videoThumbnail, R.drawable.def_place_holder);
        binding.videoDuration.setText(data.videoTime);
        // Authority 1 is the value treated as full access here, and it is also the value the
        // payment callback sets after a successful purchase.
        if (data.authority == 1) {
            binding.trialLayout.setVisibility(View.GONE);
            binding.payLayout.setVisibility(View.GONE);
            // Clicking the thumbnail container calls startPlayback through onClick; the delayed
            // performClick below reaches playback through this same listener.
            binding.video.setOnClickListener(this);
            binding.video.postDelayed(this::clickPlayButton, 100L);//模拟点击播放按钮播放动画
            // Casts the context to LifecycleOwner, so a context that is not one would throw
            // ClassCastException here.
            DailyTaskManager.getInstance().bindNoteWatchTimer((LifecycleOwner)getContext(),noteInfo.id);//绑定每日任务计时
        } else {
            if (data.tryPlaySecond > 0L) {
                showTrialPrompt();
                binding.video.setOnClickListener(this);
                binding.video.postDelayed(this::clickTryPlayButton, 100L);//模拟点击播放按钮播放动画
            } else {
                // Without a trial the view waits for a tap; showPayPrompt also sets the thumbnail
                // click listener.
                showPayPrompt();
            }
        }
        //显示限定抢购数量
        if (noteInfo.authority != 1) {
            // limitType 1 turns on the limit banner. If neither limitedNum nor limitedTime is
            // positive, the banner is made visible but no branch below sets its text. These
            // branches mirror the checks in onPurchaseClick and in the countdown's onFinish, so
            // change them together.
            if (data.limitType == 1) {
                binding.paymentLimit.setVisibility(View.VISIBLE);
                // With both a quantity and a deadline, the note is still on sale only while fewer
                // than limitedNum copies are sold and the deadline is in the future; for example
                // limitedNum 100 with buyNum 100 shows the sold-out text even before the deadline.
                if (data.limitedNum > 0 && data.limitedTime > 0) {
                    // Deadlines are compared with ServerClock.serverNow() rather than the device
                    // clock, in the same units as limitedTime.
                    if (data.limitedNum > data.buyNum && data.limitedTime > ServerClock.serverNow()) {
                        binding.paymentLimit.setText(String.format("精华笔记限量%s份,抢购将在%s截止", data.limitedNum, DateUtils.formatWithSuffix(data.limitedTime, "M/dd HH:mm")));
                        // setData passes the note itself as the NotePaymentLimit, so the timer
                        // reads that object's fields when it finishes.
                        startLimitCountdown(data);
                    } else {
                        binding.paymentLimit.setText("精华笔记已抢完");
                    }
                } else if (data.limitedNum > 0) {
                    if (data.limitedNum > data.buyNum) {
                        binding.paymentLimit.setText(String.format("精华笔记限量%s份", data.limitedNum));
                    } else {
                        binding.paymentLimit.setText("精华笔记已抢完");
                    }
                } else if (data.limitedTime > 0) {
                    if (data.limitedTime > ServerClock.serverNow()) {
                        binding.paymentLimit.setText(DateUtils.formatWithSuffix(data.limitedTime, "抢购将在M/dd HH:mm截止"));
                        startLimitCountdown(data);
                    } else {
                        binding.paymentLimit.setText("限时抢购已截止");
                    }
                }
            } else {
                binding.paymentLimit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 购买限时倒计时
     */
    public final void startLimitCountdown(NotePaymentLimit paymentLimit) {
        // Only one countdown runs at a time; calling setData again while the timer is alive leaves
        // the existing timer in place.
        if (limitTimer != null) return;
        // deltaTime is handed to CountDownTimer as milliseconds, so a deadline 90000 after
        // serverNow gives a 90-second timer; a deadline already passed starts nothing.
        long deltaTime = paymentLimit.limitedTime - ServerClock.serverNow();
        if (deltaTime <= 0) return;
        // Ticks every second, but onTick does nothing; only onFinish changes the banner.
        limitTimer = new CountDownTimer(deltaTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // Cleared first so that a later setData can start a new countdown.
                limitTimer = null;
                // Re-runs the setData rules against the current server time. In the time-only case
                // an elapsed deadline switches the banner to the deadline-passed text; in the
                // quantity-only case the text changes only if buyNum has reached limitedNum; in
                // the combined case it shows the sold-out text unless the note is still on sale.
                if (paymentLimit.limitedNum > 0 && paymentLimit.limitedTime > 0) {
                    if (paymentLimit.limitedNum > paymentLimit.buyNum && paymentLimit.limitedTime > ServerClock.serverNow()) {
                        return;
                    } else {
                        binding.paymentLimit.setText("精华笔记已抢完");
                    }
                } else if (paymentLimit.limitedNum > 0) {
                    if (paymentLimit.limitedNum <= paymentLimit.buyNum) {
                        binding.paymentLimit.setText("精华笔记已抢完");
                    }
                } else if (paymentLimit.limitedTime > 0) {
                    if (paymentLimit.limitedTime <= ServerClock.serverNow()) {
                        binding.paymentLimit.setText("限时抢购已截止");
                    }
                }
            }
        }.start();
    }

    /**
     * Checks and dispatches a purchase in order: login, then the limit, then the no-pay-model
     * dialogs, then one of three destinations chosen by authority.
     */
    public final void onPurchaseClick() {
        if (needLogin()) return;//跳转到登入页
        // The limit re-check uses the same three cases as the banner in setData, but it stops with
        // a toast instead of changing text.
        if (noteInfo.authority != 1&&noteInfo.limitType == 1) {
            //如果笔记限量抢购则先校验
            if (noteInfo.limitedNum > 0 && noteInfo.limitedTime > 0) {
                if (noteInfo.limitedNum <= noteInfo.buyNum||noteInfo.limitedTime<=ServerClock.serverNow()) {
                    ToastUtil.showToast((Activity) getContext(), "精华笔记已抢完");
                    return;
                }
            } else if (noteInfo.limitedNum > 0) {
                if (noteInfo.limitedNum <= noteInfo.buyNum) {
                    ToastUtil.showToast((Activity) getContext(), "精华笔记已抢完");
                    return;
                }
            } else if (noteInfo.limitedTime > 0) {
                if (noteInfo.limitedTime<=ServerClock.serverNow()) {
                    ToastUtil.showToast((Activity) getContext(), "限时抢购已截止");
                    return;
                }
            }
        }
        Intent intent = new Intent();
        // The price is truncated to an int, so a notePrice of 9.9 is sent as 9.
        intent.putExtra("price", (int) noteInfo.notePrice);
        intent.putExtra("pay_list", noteInfo.enablePayModel);
        intent.putExtra("cert_code", noteInfo.bignameDto.certCode);//认证码
        intent.putExtra("userid", noteInfo.bignameDto.userid);//购买商品所属用户id
        intent.putExtra("product_id", noteInfo.id);//商品id
        intent.putExtra("pay_type", 1);//表示购买
        // pay_title uses the title first and falls back to the topic summary; it is left out when
        // both are empty.
        if (!TextUtils.isEmpty(noteInfo.noteTitle)) {
            intent.putExtra("pay_title", noteInfo.noteTitle);
        } else {
            if (!TextUtils.isEmpty(noteInfo.noteSummary)) {
                intent.putExtra("pay_title", noteInfo.getSupportTopicSummary().toString());
            }
        }
        intent.putExtra("no_pay_text", noteInfo.noPayModelText);
        // A null or empty list of pay models with code 502, 503 or 100 ends in a dialog: 502
        // passes true, so its dialog gets a yes/no listener, and the others get a yes-only
        // listener. Any other code falls through to the authority routing.
        if (noteInfo.enablePayModel == null || noteInfo.enablePayModel.size() == 0) {
            if (noteInfo.noPayModelCode == 502) {
                showAuthDialog(noteInfo.noPayModelText, true);
                return;
            } else if (noteInfo.noPayModelCode == 503) {
                showAuthDialog(noteInfo.noPayModelText, false);
                return;
            } else if (noteInfo.noPayModelCode == 100) {
                showAuthDialog(getContext().getString(R.string.auth_user_tips), false);
                return;
            }
        }
        // Authorities 2, 3 and 4 go to contactService, and any authority other than 5 goes to the
        // payment screen. Authority 5 goes to payment only for a priced note with payType 2 and a
        // vipGroup, and otherwise to the author's membership page; for example authority 0 pays,
        // while authority 5 with payType 1 opens the membership page.
        if (noteInfo.authority == 2 || noteInfo.authority == 3 || noteInfo.authority == 4) {
            handleUnavailableAuth(noteInfo.authority, noteInfo.notePrice);
        } else if (noteInfo.authority != 5 || (noteInfo.payType == 2 && !TextUtils.isEmpty(noteInfo.vipGroup) && noteInfo.notePrice > 0)) {
            // The callback ignores any result that is not an Intent and treats an Intent as
            // success.
            ProductPayActivity.pay((Activity) getContext(), intent, noteInfo.bignameDto.userid, noteInfo.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                @Override
                public void onResult(@Nullable Object result) {
                    if (result instanceof Intent) {
                        Intent data = (Intent) result;
                        String noteStr = data.getStringExtra("note_content");
                        noteInfo.noteContent = noteStr;
                        // Setting authority 1 and calling setData again hides the prompts and
                        // auto-plays the full video; payListener is told only after that.
                        noteInfo.authority = 1;
                        setData(noteInfo);
                        if (payListener != null) {
                            payListener.onPaid();
                        }
                    }
                }
            });
        } else {
            Intent i = new Intent(getContext(), VipProductActivity.class);
            i.putExtra("id", noteInfo.bignameDto.userid);
            getContext().startActivity(i);
        }
    }

    /**
     * 返回是否要登入
     */
    public final boolean needLogin() {
        // When the user is not logged in, this opens the login screen as a side effect; callers
        // return early when it gives true.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            Intent intent = new Intent(getContext(), LoginProxyActivity.class);
            getContext().startActivity(intent);
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the identity of the clicked view; payBtn and trialPay share the purchase
        // path.
        if (v == binding.payBtn || v == binding.trialPay) {
            onPurchaseClick();
        } else if (v == binding.video) {
            startPlayback();
        } else if (v == panelBinding.playBtn) {
            // States 1, 2 and 3 pause. Otherwise, when a network is available, state 4 resumes,
            // states 5 and 0 start from the note's URL, and any other state does nothing. Pausing
            // never checks the network.
            if (binding.player.getPlayerStatus() == 2 || binding.player.getPlayerStatus() == 3 || binding.player.getPlayerStatus() == 1) {
                binding.player.pausePlayback();
            } else {
                if (AndroidUtil.isNetworkAvailable(getContext())) {
                    if (binding.player.getPlayerStatus() == 4) {
                        binding.player.resumePlayback();
                    } else if (binding.player.getPlayerStatus() == 5 || binding.player.getPlayerStatus() == 0) {
                        startPlayback();
                    }
                } else {
                    ToastUtil.showToast((Activity) getContext(), "当前没有可用的网络");
                }
            }
        } else if (v == panelBinding.zoomBtn || v == binding.btnBack) {
            // The zoom button and the back button both toggle full screen.
            toggleFullScreen();
        } else if (v == binding.tryPlay) {
            // The replay button rewinds to zero and hides the pay prompt before starting, so a
            // trial can be watched again.
            binding.player.seekTo(0);
            binding.payLayout.setVisibility(View.GONE);
            startPlayback();
        } else if(v==binding.loginBtn){
            Intent intent=new Intent(getContext(),LoginProxyActivity.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * 授权用户相关提示
     *
     * @param msg       提示信息
     * @param cantClose 是否能关闭
     */
    public final void showAuthDialog(String msg, boolean cantClose) {
        ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
        builder.setMessage(msg);
        // Both variants only dismiss the dialog; the flag decides whether the builder gets a
        // yes/no listener or a yes-only listener.
        if (cantClose) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Shows the pay overlay and fills its texts from authority, price, payType, vipGroup and
     * vipType. setData calls it, and onProgressChange calls it again when a trial runs out.
     */
    public final void showPayPrompt() {
        binding.video.setOnClickListener(this);
        binding.payLayout.setVisibility(View.VISIBLE);
        // A replay button appears only when a trial exists; without a trial the duration label is
        // hidden as well.
        if (noteInfo.tryPlaySecond > 0) {
            binding.tryPlay.setVisibility(View.VISIBLE);
            binding.tryPlay.setOnClickListener(this);
        } else {
            binding.tryPlay.setVisibility(View.GONE);
            binding.videoDuration.setVisibility(View.GONE);
        }
        binding.payBtn.setText(noteInfo.payText);
        binding.payBtn.setOnClickListener(this);
        //根据vip权限优化

        if (noteInfo.authority == 0) {
            binding.payText.setText("本视频为付费策略");
            binding.payText2.setVisibility(View.GONE);
        } else {
            binding.payText2.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder("本视频为");
            // For authorities 2 and 3 the price decides both the advice line and the paid-or-free
            // wording; a notePrice of 0 gives the free variant.
            if (noteInfo.authority == 2) {
                builder.append("短线擒牛");
                if (noteInfo.notePrice > 0) {
                    binding.payText.setText("请先咨询您的顾问开通VIP");
                } else
                    binding.payText.setText("开通VIP可观看全部");
                if (noteInfo.notePrice > 0) {
                    builder.append("尊享付费");
                } else {
                    builder.append("专享免费");
                }
                builder.append("策略");
            } else if (noteInfo.authority == 3) {
                builder.append("股市赢家");
                if (noteInfo.notePrice > 0) {
                    binding.payText.setText("请先咨询您的顾问开通VIP");
                } else
                    binding.payText.setText("开通VIP可观看全部");
                if (noteInfo.notePrice > 0) {
                    builder.append("尊享付费");
                } else {
                    builder.append("专享免费");
                }
                builder.append("策略");
            } else if (noteInfo.authority == 5) {
                builder.append(String.format("%s的投顾会员专享策略",noteInfo.bignameDto.userName));
                // For a priced ticket note under authority 5, the author-membership link replaces
                // payText, and the config key bignameVipTag, which defaults to "1", decides
                // whether that link is visible.
                if (noteInfo.payType == 2 && !TextUtils.isEmpty(noteInfo.vipGroup) && noteInfo.notePrice > 0) {
                    String bignameVipTag = CacheUtil.getConfigStringOrDefault(getContext(), "bignameVipTag", "1");
                    if ("1".equals(bignameVipTag)) {
                        binding.payText3.setVisibility(View.VISIBLE);
                    } else {
                        binding.payText3.setVisibility(View.GONE);
                    }
                    binding.payText.setVisibility(View.GONE);
                    binding.payText3.setText(String.format("开通投顾会员%s内容免费看", noteInfo.bignameDto.userName));
                    binding.payText3.setOnClickListener(this::openVipPage);

                    MarginLayoutParams payBtnParams = (MarginLayoutParams) binding.payBtn.getLayoutParams();
                    payBtnParams.topMargin = 0;
                } else {
                    binding.payText.setText("开通投顾服务观看完整视频");
                }
            } else {
                // vipType is compared as the exact string "1,2", so any other order or spacing
                // gets the VIP wording.
                if (TextUtils.equals(noteInfo.vipType, "1,2")) {
                    builder.append("会员");
                }else{
                    builder.append("VIP");
                }
                if (noteInfo.notePrice > 0) {
                    binding.payText.setText("请先咨询您的顾问开通VIP");
                } else
                    binding.payText.setText("开通VIP可观看全部");
                if (noteInfo.notePrice > 0) {
                    builder.append("尊享付费");
                } else {
                    builder.append("专享免费");
                }
                builder.append("策略");

            }
            binding.payText2.setText(builder.toString());
        }
    }

    /**
     * 打开投顾页
     */
    private void openVipPage(View view) {
        // Runs as a click handler through a method reference and opens the membership product page
        // for the note author's id, the same target as the authority-5 fallback in
        // onPurchaseClick.
        Intent intent = new Intent(getContext(), VipProductActivity.class);
        intent.putExtra("id", noteInfo.bignameDto.userid);
        getContext().startActivity(intent);
    }

    @Override
    public boolean isPlayable() {
        // Gives true for every player state except 0, 4 and 5, that is for 1, 2, 3 and any other
        // value.
        return binding.player.getPlayerStatus() != 0
                && binding.player.getPlayerStatus() != 5
                && binding.player.getPlayerStatus() != 4;
    }

    /**
     * The authority and price are not read; every call ends in contactService.
     */
    public final void handleUnavailableAuth(int authority, float price) {
        contactService();
    }

    public static void dismissDialog(ActionDialog dialog, View view) {
        dialog.dismiss();
    }

    private void dismissAndContact(ActionDialog dialog, View view) {
        dialog.dismiss();
        contactService();
    }


    /**
     * Sets up the trial banner only when the activity's requested orientation is portrait; in any
     * other orientation it returns without changing the layout.
     */
    public final void showTrialPrompt() {
        if(((Activity)getContext()).getRequestedOrientation() != SCREEN_ORIENTATION_PORTRAIT){
            return;
        }
        binding.payLayout.setVisibility(View.GONE);
        binding.trialLayout.setVisibility(View.VISIBLE);
        binding.trialPay.setOnClickListener(this);
        // Authority 0 is offered direct payment, with the price shown in coins and truncated to an
        // int; other authorities get a text naming what to open and a button label chosen below.
        if (noteInfo.authority == 0) {
            binding.trialPay.setText("立即支付");
            binding.trialTips.setText(String.format("试看中，支付%s金币看完整视频", (int) (noteInfo.notePrice)));
            // Same one-shot padding listener as the one registered after the branches; on the
            // authority 0 path it is also registered here.
            binding.trialPay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.trialPay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    binding.trialTips.setPadding(binding.trialTips.getPaddingLeft(), binding.trialTips.getPaddingTop(), binding.trialPay.getWidth() + getResources().getDimensionPixelOffset(R.dimen.dp_10), binding.trialTips.getPaddingBottom());
                }
            });
        } else {
            StringBuilder builder = new StringBuilder();
            builder.append("试看中，开通");
            if (noteInfo.authority == 2) {
                builder.append("短线擒牛").append("看完整视频");
                binding.trialTips.setText(builder.toString());
                binding.trialPay.setText("联系顾问开通");
            } else if (noteInfo.authority == 3) {
                builder.append("股市赢家").append("看完整视频");
                binding.trialTips.setText(builder.toString());
                binding.trialPay.setText("联系顾问开通");
            } else if (noteInfo.authority == 5) {
                // Uses the same ticket condition as onPurchaseClick, so the label here matches
                // where the button leads.
                if (noteInfo.payType == 2 && !TextUtils.isEmpty(noteInfo.vipGroup) && noteInfo.notePrice > 0) {
                    binding.trialTips.setText("试看中，购买后观看完整视频");
                    binding.trialPay.setText("购买门票");
                } else {
                    binding.trialTips.setText("试看中，开通投顾服务观看完整视频");
                    binding.trialPay.setText("开通投顾服务");
                }
            } else {
                if (TextUtils.equals(noteInfo.vipType, "1,2")) {
                    builder.append("会员");
                }else{
                    builder.append("VIP");
                }
                builder.append("看完整视频");
                binding.trialTips.setText(builder.toString());
                binding.trialPay.setText("联系顾问开通");
            }
        }
        // After the button's next layout pass, sets the tips' right padding to the button's width
        // plus dp_10 so the text does not run under the button; a 240 px button and a dp_10 of 30
        // px give 270 px. The listener removes itself on its first call.
        binding.trialPay.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                binding.trialPay.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                binding.trialTips.setPadding(binding.trialTips.getPaddingLeft(), binding.trialTips.getPaddingTop(), binding.trialPay.getWidth() + getResources().getDimensionPixelOffset(R.dimen.dp_10), binding.trialTips.getPaddingBottom());
            }
        });
    }

    public final void contactService() {
        // Users whose stored "vip" value is "1" get an external app's launcher activity, started
        // by explicit component in a new task; everyone else gets the dialer filled with the
        // stored contact phone, and ACTION_DIAL does not place the call. If no activity can handle
        // the intent, the exception is printed and nothing else happens.
        if ("1".equals(SessionManager.getInstance().getUserValue(getContext().getApplicationContext(), "vip"))) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(getContext().getApplicationContext(), "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces it, and passing null turns the notification
     * off.
     */
    public void setOnPayListener(PayListener l) {
        this.payListener = l;
    }

    /**
     * Swaps the thumbnail container for the player and plays the note's video URL; for notes
     * without authority 1, onProgressChange enforces the trial cut-off.
     */
    public final void startPlayback() {
        binding.video.setVisibility(View.GONE);
        binding.player.setVisibility(View.VISIBLE);
        binding.player.play(noteInfo.noteVideo);
    }

    /**
     * Called after each successful payment callback, once the view has already switched to full
     * access.
     */
    public interface PayListener {
        public void onPaid();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; the programmatic setProgress calls in onProgressChange return
        // here, so the two methods do not feed each other.
        if (!fromUser) {
            return;
        }
        // onProgressChange sets the bar's max to the duration, so the fraction maps back to the
        // same milliseconds: max 120000 and progress 30000 give 0.25 and then position 30000.
        float percent = progress / (float) (seekBar.getMax());
        int position = (int) (binding.player.getDuration() * percent);
        binding.player.seekTo(position);
        binding.player.restartPanelTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Keeps the wake lock, play icon, network receiver and seek bar in line with the player state:
     * the lock is held in states 2 and 3, the player_play icon and the first receiver registration
     * come with states 1, 2 and 3, and seeking is allowed in states 2, 3 and 4.
     */
    @Override
    public void onStateChange(int state) {
        if (state == 2 || state == 3) {
            // The isHeld checks avoid acquiring the lock twice and releasing a lock that is not
            // held, which would throw; the null check covers callbacks that arrive after
            // ON_DESTROY has cleared the lock.
            if (wakeLock != null && !wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else {
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release();
            }
        }
        if (state == 3 || state == 2 || state == 1) {
            panelBinding.playBtn.setImageResource(R.drawable.player_play);
            // Registered once and kept for the view's life, so the mobile-data warning can fire on
            // any later connectivity change.
            if (networkListener == null) {
                networkListener = DataChangedListener.register(getContext());
            }
        } else {
            panelBinding.playBtn.setImageResource(R.drawable.player_pause);
        }
        if (state == 3 || state == 2 || state == 4) {
            panelBinding.seekBar.setEnabled(true);
        } else {
            panelBinding.seekBar.setEnabled(false);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // In full screen the back key is handled before the IME and the activity see it: the first
        // ACTION_DOWN starts tracking, and the matching ACTION_UP leaves full screen. Repeated
        // downs, other actions and every key outside full screen go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && fullScreen) {
            if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.startTracking(event, this);
                }
                return true;
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                KeyEvent.DispatcherState state = getKeyDispatcherState();
                if (state != null) {
                    state.handleUpEvent(event);
                }
                // Only an up that was tracked from this view's down and not canceled toggles, so a
                // canceled press does not leave full screen.
                if (event.isTracking() && !event.isCanceled()) {
                    toggleFullScreen();
                    return true;
                }
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        // Stop pauses playback and destroy tears everything down; resume re-reads the login state,
        // so returning from the login screen updates the overlay.
        if (event == Lifecycle.Event.ON_STOP) {
            binding.player.pausePlayback();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // Removed first so no further lifecycle events reach a released player.
            owner.getLifecycle().removeObserver(this);
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
            binding.player.stopPlayback();
            binding.player.release();
            // Setting the lock to null makes later onStateChange calls skip wake-lock handling.
            wakeLock = null;
            // unregister skips a null listener, which covers the case where playback never reached
            // state 1, 2 or 3.
            DataChangedListener.unregister(getContext(), networkListener);
            if (limitTimer != null) {
                limitTimer.cancel();
                limitTimer = null;
            }
        } else if (event == Lifecycle.Event.ON_RESUME) {
            // Logged-out users see the login button, and the replay button moves to the
            // bottom-start corner with a dp_15 left margin; logged-in users get it centred at the
            // bottom with no margin.
            if(!SessionManager.getInstance().isLogin(getContext())){
                binding.loginBtn.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams tryPlayLayoutParams = (FrameLayout.LayoutParams) binding.tryPlay.getLayoutParams();
                tryPlayLayoutParams.gravity = Gravity.START|Gravity.BOTTOM;
                tryPlayLayoutParams.leftMargin=getResources().getDimensionPixelOffset(R.dimen.dp_15);
                binding.tryPlay.setLayoutParams(tryPlayLayoutParams);
            }else{
                binding.loginBtn.setVisibility(View.GONE);
                FrameLayout.LayoutParams tryPlayLayoutParams = (FrameLayout.LayoutParams) binding.tryPlay.getLayoutParams();
                tryPlayLayoutParams.gravity = Gravity.CENTER|Gravity.BOTTOM;
                tryPlayLayoutParams.leftMargin = 0;
                binding.tryPlay.setLayoutParams(tryPlayLayoutParams);
            }
        }
    }

    /**
     * Both auto-play helpers click the thumbnail container, so delayed auto-play takes the same
     * onClick path as a tap.
     */
    private void clickPlayButton(){
        binding.video.performClick();
    }

    private void clickTryPlayButton(){
        binding.video.performClick();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // The first time the view is visible, setData reapplies the stored note. The flag is set
        // even when noteInfo is null, and then this path does not call setData again. Any state
        // other than visible cancels the countdown, and only a later setData restarts it.
        if (visibility == VISIBLE) {
            if (!dataLoaded) {
                setData(noteInfo);
                dataLoaded = true;
            }
        } else {
            if (limitTimer != null) {
                limitTimer.cancel();
                limitTimer = null;
            }
        }
    }

    /**
     * Connectivity-change receiver that shows a toast on the owning activity when the device is on
     * mobile data without Wi-Fi.
     */
    public static class DataChangedListener extends BroadcastReceiver {
        public final Activity activity;
        public long lastNotifyTime;

        public DataChangedListener(Activity context) {
            this.activity = context;
        }

        public static DataChangedListener register(Context context) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Because of this cast, register must be given an Activity context; any other context
            // throws ClassCastException.
            DataChangedListener listener = new DataChangedListener((Activity) context);
            context.registerReceiver(listener, filter);
            return listener;
        }

        public static void unregister(Context context, DataChangedListener listener) {
            // A null listener is skipped, so callers need not know whether registration ever
            // happened.
            if (listener != null) context.unregisterReceiver(listener);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                manager.getActiveNetworkInfo();
                // If either network lookup gives null, the exception that follows is caught below
                // and no toast appears.
                if (!wifiInfo.isConnected() && mobileInfo.isConnected()) {
                    long timestamp = System.currentTimeMillis();
                    // Warnings are limited to one per 2000 ms. lastNotifyTime starts at 0, so the
                    // first qualifying broadcast always shows, and Math.abs makes a backward clock
                    // jump count as elapsed time.
                    long delta = Math.abs(timestamp - lastNotifyTime);
                    if (delta >= 2000) {
                        ToastUtil.showToast(activity, "当前为非WIFI环境，注意流量消耗");
                        lastNotifyTime = timestamp;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With an exact width and an unspecified height, as a vertical scroll container gives, the
        // height is derived from the width at 16:9 and the children get exact specs; any other
        // combination uses normal FrameLayout measuring.
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int contentWidth = width - getPaddingLeft() - getPaddingRight();
            // Adding 0.5 before the int cast rounds to the nearest pixel: a width of 1080 with no
            // padding gives 607.5, then 608.
            int contentHeight = (int) (contentWidth / ASPECT_RATIO + 0.5f);
            int height = contentHeight + getPaddingBottom() + getPaddingTop();
            measureChildren(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onPanelVisibilityChange(int visibility) {
        // Slides the progress bar up from 20% of its own height below when the panel shows, and
        // down by 30% when it hides, over the player's panel animation time; clearAnimation first
        // cancels any slide still running.
        if (visibility == View.VISIBLE) {
            panelBinding.progressLayout.clearAnimation();
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.2f,
                    Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(binding.player.getPanelAnimationTime());
            animation.startNow();
            panelBinding.progressLayout.setAnimation(animation);
            panelBinding.progressLayout.invalidate();
            ((Activity) getContext()).getRequestedOrientation();
        } else {
            panelBinding.progressLayout.clearAnimation();
            TranslateAnimation animation = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 0.3f);
            animation.setDuration(binding.player.getPanelAnimationTime());
            animation.startNow();
            panelBinding.progressLayout.setAnimation(animation);
            panelBinding.progressLayout.invalidate();
            // Outside portrait, hiding the panel applies the immersive flags again so the system
            // bars are hidden again.
            if(((Activity)getContext()).getRequestedOrientation()!=SCREEN_ORIENTATION_PORTRAIT){
                setImmersiveUi();
            }
        }
    }

    private void setTopBarVisibility(int visibility) {
        // In portrait the back button's visibility is left alone; applyOrientationLayout hides it
        // there.
        if(((Activity)getContext()).getRequestedOrientation()!=SCREEN_ORIENTATION_PORTRAIT){
            binding.btnBack.setVisibility(visibility);
        }
    }

    @Override
    public void onProgressChange(int duration, int progress) {
        panelBinding.seekBar.setMax(duration);
        panelBinding.seekBar.setProgress(progress);
        panelBinding.current.setText(binding.player.formatTime(progress));
        panelBinding.total.setText(binding.player.formatTime(duration));
        if (noteInfo != null && noteInfo.authority != 1) {
            int second = progress / 1000;
            // With tryPlaySecond 0 the first callback stops playback, since every second value is
            // at least zero.
            if (second >= noteInfo.tryPlaySecond) {
                binding.player.pausePlayback();
                showPayPrompt();
                panelBinding.seekBar.setProgress(0);
                binding.player.seekTo(0);
                binding.player.savePosition(getContext(), 0);
                binding.trialLayout.setVisibility(View.GONE);
            } else {
                // Below the limit the trial banner is shown again on each callback.
                binding.trialLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers with the context's lifecycle on the first attach; the cast requires the
        // context to be a LifecycleOwner.
        if (!observerAttached) {
            ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
            observerAttached = true;
        }
    }

    public final void toggleFullScreen() {
        // Entering requires a portrait request: the view moves into the activity content through
        // VideoHost, the rest of the content is hidden and sensor landscape is requested. Leaving
        // requires a landscape request and reverses each step. The flag at the end flips on every
        // call, even when neither orientation check passed.
        if (!fullScreen) {
            if(((Activity)getContext()).getRequestedOrientation()==SCREEN_ORIENTATION_PORTRAIT) {
                //如果是竖屏要改为横屏
                videoHost.moveToContent();
                videoHost.getActivityContentView().setVisibility(View.GONE);
                ((Activity) getContext()).setRequestedOrientation(SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                // applyOrientationLayout branches on the current Configuration, so it runs after
                // the rotation request rather than inline; entering waits 300 ms, while leaving
                // posts it to run after the current message.
                postDelayed(this::applyLandscapeLayout, 300);
            }
        } else {
            if (((Activity) getContext()).getRequestedOrientation() == SCREEN_ORIENTATION_LANDSCAPE || ((Activity) getContext()).getRequestedOrientation() == SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
                videoHost.restoreToHost();
                videoHost.getActivityContentView().setVisibility(View.VISIBLE);
                ((Activity) getContext()).setRequestedOrientation(SCREEN_ORIENTATION_PORTRAIT);
                post(this::applyPortraitLayout);
            }
        }
        fullScreen = !fullScreen;
    }


    private void applyLandscapeLayout() {
        applyOrientationLayout(getResources().getConfiguration());
    }

    private void applyPortraitLayout() {
        applyOrientationLayout(getResources().getConfiguration());
    }

    /**
     * Portrait removes the translucent bars, all immersive flags, the back button and the progress
     * bar's margins. Landscape does the reverse and adds a right margin equal to the navigation
     * bar height so the bar's end stays clear of it, then takes focus so onKeyPreIme receives the
     * back key.
     */
    public final void applyOrientationLayout(Configuration configuration) {
        Window window = ((Activity) getContext()).getWindow();
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            clearSystemUiFlags();
            binding.btnBack.setVisibility(View.GONE);
            MarginLayoutParams params = (MarginLayoutParams) panelBinding.progressLayout.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = 0;
            panelBinding.progressLayout.setLayoutParams(params);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            //该字段很关键，决定着系统栏是否隐藏
            setImmersiveUi();
            binding.btnBack.setVisibility(View.VISIBLE);
            MarginLayoutParams params = (MarginLayoutParams) panelBinding.progressLayout.getLayoutParams();
            params.leftMargin = 0;
            params.rightMargin = DensityUtil.getNavigationBarHeight(getContext());
            panelBinding.progressLayout.setLayoutParams(params);
            //保证界面获取焦点
            setFocusable(true);
            setFocusableInTouchMode(true);
            requestFocus();
        }
    }

    /**
     * Replaces the decor view's whole system-UI flag set with these six, dropping any flags that
     * were set before.
     */
    public final void setImmersiveUi() {
        int flags=View.SYSTEM_UI_FLAG_LAYOUT_STABLE//256 避免界面在显示或隐藏系统UI时移动
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //512 扩展到导航栏处
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //1024 扩展到状态栏处
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //4096 沉浸式模式，滑动状态栏时状态栏自动缩回，少部分机型可能无效
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//2 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;//4 隐藏状态栏
        ((Activity) getContext()).getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Clears only the two hide flags and keeps the layout flags, so content stays laid out under
     * the bars while the bars become visible.
     */
    public final void clearNavigationFlags(){
        View decorView = ((Activity) getContext()).getWindow().getDecorView();
        //noinspection deprecation
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    /**
     * Removes exactly the flags that setImmersiveUi sets and leaves every other bit as it was.
     */
    public final void clearSystemUiFlags() {
        int flags=View.SYSTEM_UI_FLAG_LAYOUT_STABLE//256 避免界面在显示或隐藏系统UI时移动
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION //512 扩展到导航栏处
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN //1024 扩展到状态栏处
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY //4096 沉浸式模式，滑动状态栏时状态栏自动缩回，少部分机型可能无效
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION//2 隐藏导航栏
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;//4 隐藏状态栏
        View decorView = ((Activity) getContext()).getWindow().getDecorView();
        //noinspection deprecation
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~flags);
    }
}
