/*
 * Shows the reservation page for a live room that has not started yet. onCreate reads the room id,
 * then getData fetches the room details; its success callback stores liveEntity and fills in the
 * share bar, author card, reserve button, trial window, limited-sale block and countdown. A click
 * on the reserve button leads to coin payment, a password dialog or the reservation dialog, and
 * each successful path ends in subscribeLive. When the countdown ends, the screen opens the live
 * room right away if it is in front, or on the next onResume. Follow state is kept in step through
 * EventBus events and a broadcast.
 */
package com.rendatro.qcy.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewCompat;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.LiveReserveBinding;
import app.image.ImageLoader;

import com.bumptech.glide.Glide;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveEntity;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.ReserveSuccessEvent;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.entity.TicketEntity;
import com.rendatro.qcy.entity.eventbus.BigCastFocusEvent;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.helper.LiveRoomApi;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServerClock;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveShareActivity;
import com.rendatro.qcy.ui.activity.vip.VipProductActivity;
import com.rendatro.qcy.ui.view.UserFlagsView;
import com.rendatro.qcy.ui.view.live.LiveSaleLimitedDetailView;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DialogCallbacks;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.LivePassWordBlurDialog;
import com.rendatro.qcy.util.LiveReserveDialog;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.rendatro.qcy.util.AppRouteHelper;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.briterel.widget.actionbar.HeaderLayout;

import session.SessionManager;

import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveReserveActivity extends ViewBindingActivity<LiveReserveBinding> implements View.OnClickListener {
    public static final String ROOM_ID = "roomId";
    /**
     * Null until the room detail request succeeds. The reserve, follow and VIP click listeners are
     * attached only after that, so every handler that reads this field runs with it set.
     */
    public LiveEntity liveEntity;
    /**
     * Held so that onDestroy can cancel it and onFinish cannot open the live room after the screen
     * is gone.
     */
    public CountDownTimer countDownTimer;
    public String roomId;
    public boolean isForeground = true;//页面是否处于前台
    public boolean pendingEnterLive = false;//页面进入后台后,有没有新的待进入直播间
    /**
     * Full-screen loading view used only by getData. On failure it is kept and shows the error
     * message as its title.
     */
    public LoadingView loadingDialog;
    /**
     * Registered in onCreate and used by openVipProduct. A RESULT_OK from the VIP screen goes on
     * to reserve the room.
     */
    public ActivityResultLauncher<Intent> resultLauncher;
    /**
     * Set from isReservation when the room loads and set to true by a successful subscribeLive. It
     * decides whether the limited-sale timeout may overwrite the button text.
     */
    public boolean reserved = false;
    public boolean needPassword = false;//是否需要密码进入



    /**
     * Runs only when both trial bounds are non-zero. The text varies with the years and days
     * involved: a same-day window this year shows only the two clock times if it is today, or the
     * date plus both times otherwise. A window within another single year uses the yyyy/MM/dd
     * pattern. A window across two years shortens to MM/dd only the end that falls in the current
     * year.
     */
    public final void showTrialTime(LiveEntity liveEntity) {
        if (liveEntity.tryStartTime == 0 || liveEntity.tryEndTime == 0) return;

        getBinding().tryTime.setVisibility(View.VISIBLE);
        String viewText;
        long startTime = liveEntity.tryStartTime;
        long endTime = liveEntity.tryEndTime;

        Date startDate = new Date(startTime);
        Date endDate = new Date(endTime);

        boolean isStartYearSame = DateFormatUtil.isThisYear(startDate);
        boolean isEndYearSame = DateFormatUtil.isThisYear(endDate);

        boolean isSameDay = DateFormatUtil.isSameDay(startDate, endDate);

        // Example: a trial from Dec 31 this year to Jan 2 next year fails isSameYear.
        // isStartYearSame is true, so the start is formatted with MM/dd and the end with
        // yyyy/MM/dd.
        if (DateFormatUtil.isSameYear(startDate, endDate)) {
            if (isStartYearSame) {
                if (isSameDay) {
                    if (DateFormatUtil.isToday(startTime)) {
                        viewText = String.format("(%s - %s可试看)", DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime));
                    } else {
                        viewText = String.format("(%s %s - %s"+"可试看)", DateFormatUtil.formatDate(startTime), DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime));
                    }
                } else {
                    viewText = String.format("(%s - %s可试看)", DateFormatUtil.formatDate(startTime), DateFormatUtil.formatDate(endTime));
                }
            } else {
                if (isSameDay) {
                    viewText = String.format("(%s %s - %s"+"可试看)", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateFormatUtil.formatTime(startTime), DateFormatUtil.formatTime(endTime));
                } else {
                    viewText = String.format("(%s - %s"+"可试看)", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd"));
                }
            }
        } else {
            if (isStartYearSame) {
                viewText = String.format("(%s - %s"+"可试看)", DateUtils.formatWithSuffix(startTime, "MM/dd"), DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd"));
            } else if (isEndYearSame) {
                viewText = String.format("(%s - %s"+"可试看)", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateUtils.formatWithSuffix(endTime, "MM/dd"));
            } else {
                viewText = String.format("(%s - %s"+"可试看)", DateUtils.formatWithSuffix(startTime, "yyyy/MM/dd"), DateUtils.formatWithSuffix(endTime, "yyyy/MM/dd"));
            }
        }
        getBinding().tryTime.setText(viewText);
    }


    /**
     * Reads the VIP fields from the liveEntity field rather than the parameter, so getData must
     * assign liveEntity before calling this. There both refer to the same object.
     */
    public final void bindLiveInfo(LiveEntity entity) {
        reserved = entity.isReservation == 1;
        int newVipType = liveEntity.newVipType;
        int needNewVip = liveEntity.ticketInfo.needNewVip;
        boolean isFree = liveEntity.ticketInfo.isFree;
        getBinding().liveReserve.setOnClickListener(this);
        if (newVipType == 1) {
            //投顾vip
            if (needNewVip == 1) {//表示vip专享付费观看
                if (isFree) {//表示是vip免费观看
                    getBinding().openVipLayout.setVisibility(View.GONE);
                } else {
                    getBinding().openVipLayout.setVisibility(View.VISIBLE);
                    getBinding().openVipLayout.setOnClickListener(this);
                    if (entity.ticketInfo.price > 0) {
                        getBinding().vipPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG| Paint.ANTI_ALIAS_FLAG);
                        getBinding().vipPrice.setText(String.format("原价%s金币", entity.ticketInfo.price));
                        getBinding().vipPrice.setVisibility(View.VISIBLE);
                    } else {
                        getBinding().vipPrice.setVisibility(View.GONE);
                    }

                    if (entity.ticketInfo.price > 0) {
                        getBinding().liveReserve.setText(String.format("%s金币 付费观看", entity.ticketInfo.price));
                    }


                }
            } else {//非vip专享, 走普通流程
                getBinding().openVipLayout.setVisibility(View.GONE);
            }
        }

        // The reserved state is applied after the VIP branch, so it overrides that branch's button
        // text and hides the open-VIP layout again. Removing the listener stops further reserve
        // clicks.
        if (!reserved) {
            int price = entity.ticketInfo.price;
        } else {
            getBinding().liveReserve.setText("已预约");
            getBinding().openVipLayout.setVisibility(View.GONE);
            getBinding().liveReserve.setOnClickListener(null);
        }
        updateBuyButton(reserved);

        ImageLoader.loadUrlWithPlaceholder(getBinding().liveCover.getContext(), entity.banner, getBinding().liveCover, R.drawable.def_place_holder);
        ImageLoader.loadUrlWithPlaceholder(getBinding().authorHead.getContext(), entity.bignameDto.userIco, getBinding().authorHead, R.drawable.default_person_avatar);

        //绑定userflagsview
        View userFlagsView = findViewById(R.id.user_flags);
        // The instanceof check means a layout without a UserFlagsView under this id is skipped
        // instead of failing on the cast.
        if (userFlagsView instanceof UserFlagsView) {
            UserFlagsView flagView = (UserFlagsView) userFlagsView;
            flagView.setFlags(entity.bignameDto.attestationType);
        }
        getBinding().follower.setText(NumberFormatUtils.formatWanShort(entity.bignameDto.userNoticerNums) + "人关注");

        getBinding().liveAuthor.setText(entity.bignameDto.userName);
        View.OnClickListener userClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LiveReserveActivity.this, UserDetailsActivity.class);
                intent.putExtra("id", entity.bignameDto.userid);
                startActivity(intent);
            }
        };
        getBinding().follower.setOnClickListener(userClickListener);
        getBinding().liveAuthor.setOnClickListener(userClickListener);
        getBinding().authorHead.setOnClickListener(userClickListener);
        getBinding().liveTitle.setText(entity.name);
        getBinding().profile.setText(entity.profile);

        getBinding().scrollView.setVisibility(View.VISIBLE);
        // The delay is the start time minus the server clock, plus 4000 ms, so the countdown ends
        // four seconds after the scheduled start. If the start has already passed, the delay is
        // not positive and CountDownTimer.start() calls onFinish at once.
        startCountdown(entity.startTime - ServerClock.serverNow() + 4000);
    }


    //开始计时, 由服务器计时为准
    public final void startCountdown(long delayed) {
        // Ticks every second and splits the remaining milliseconds into days, hours, minutes and
        // seconds. Example: 93,784,000 ms is 93,784 s, which shows as 01 days, 02 hours, 03
        // minutes and 04 seconds. Values under ten get a leading zero, zero shows as 00, and more
        // than 99 days shows all the digits.
        countDownTimer = new CountDownTimer(delayed, 1000) {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTick(long millisUntilFinished) {
                long days, hours, minutes, seconds;
                seconds = millisUntilFinished / 1000;
                seconds = seconds % 60;
                minutes = millisUntilFinished / 1000 / 60;
                minutes = minutes % 60;
                hours = (millisUntilFinished / 1000 / 60 / 60);
                hours = hours % 24;
                days = (millisUntilFinished / 1000 / 60 / 60 / 24);
                String daysText;
                if (days > 0) {
                    if (days > 9) {
                        daysText = "" + days;
                    } else {
                        daysText = "0" + days;
                    }
                } else {
                    daysText = "00";
                }
                getBinding().day.setText(daysText);
                String hoursText;
                if (hours > 0) {
                    if (hours > 9) {
                        hoursText = "" + hours;
                    } else {
                        hoursText = "0" + hours;
                    }
                } else {
                    hoursText = "00";
                }
                getBinding().hour.setText(hoursText);
                String minText;
                if (minutes > 9) {
                    minText = "" + minutes;
                } else if (minutes > 0) {
                    minText = "0" + minutes;
                } else {
                    minText = "" + "00";
                }
                getBinding().minute.setText(minText);
                String secondText;
                if (seconds > 9) {
                    secondText = "" + seconds;
                } else if (seconds > 0) {
                    secondText = "0" + seconds;
                } else {
                    secondText = "" + "00";
                }
                getBinding().second.setText(secondText);
            }

            // Setting pendingEnterLive before the foreground check lets onResume open the room
            // when the timer ends while the screen is stopped.
            @Override
            public void onFinish() {
                pendingEnterLive = true;
                if (isForeground) {
                    enterLiveRoom();
                }
            }
        };
        countDownTimer.start();
    }

    //关注,取消关注大咖
    public final void followUser() {
        // Toggles the follow state: while myNotice is 1 it calls the cancel endpoint, otherwise
        // the follow endpoint. The local state changes only after the server reports success.
        LoadingView dialog = new LoadingView(this);
        dialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("userid", liveEntity.bignameDto.userid);
        String path = 1 == liveEntity.myNotice ? "/api/bigname/cancel.do" : "/api/bigname/notice.do";
        ApiClient.getInstance().postRequest(map, path, new RequestCallback<Void>((Context) this) {
            @Override
            public void onSuccess(Void unused) {
                super.onSuccess(unused);
                dialog.dismiss();
                // Flips myNotice and moves the follower count by exactly one, so the count shown
                // stays in step with the button without another request.
                if (liveEntity.myNotice == 1) {
                    liveEntity.myNotice = 0;
                    liveEntity.bignameDto.userNoticerNums -= 1;
                    LiveReserveActivity.this.showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                    getBinding().btnFocus.setSelected(false);
                    getBinding().btnFocus.setText("+ 关注");
                } else {
                    liveEntity.myNotice = 1;
                    liveEntity.bignameDto.userNoticerNums += 1;
                    LiveReserveActivity.this.showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                    getBinding().btnFocus.setSelected(true);
                    getBinding().btnFocus.setText("已关注");
                }
                // This activity is itself subscribed, so onBigCastFocusEvent also receives this
                // event and writes back the same values. The broadcast carries the state as the
                // string "0" or "1".
                EventBus.getDefault().post(new BigCastFocusEvent(liveEntity.bignameDto.userid, liveEntity.myNotice, liveEntity.bignameDto.userNoticerNums));
                Intent intent = new Intent();
                intent.setAction("com.bigcast.attention");
                intent.putExtra("attention_state", liveEntity.myNotice + "");
                intent.putExtra("attention_id", liveEntity.bignameDto.userid);
                sendBroadcast(intent);
                getBinding().follower.setText(NumberFormatUtils.formatWanShort(liveEntity.bignameDto.userNoticerNums) + "人关注");
            }

            @Override
            public void onFailure(int code, int reason, String message, String tips) {
                super.onFailure(code, reason, message, tips);
                // On failure the follow state and count are left unchanged; only the dialog is
                // closed and the message shown.
                dialog.dismiss();
                LiveReserveActivity.this.showToast(message);
            }
        });
    }

    /**
     * Finishing after the launch takes this page off the back stack, so leaving the live room does
     * not return to the finished countdown.
     */
    public final void enterLiveRoom() {
        Intent intent = new Intent(this, LiveProxyActivity.class);
        intent.putExtra("roomId", roomId);
        startActivity(intent);
        finish();
    }

    /**
     * When the user is not logged in, this opens the login screen and returns false, so the caller
     * skips its action. Nothing retries the action after login.
     */
    public final boolean checkLogin() {
        boolean isLogin = SessionManager.getInstance().isLogin(this);
        if (!isLogin) {
            startActivity(new Intent(this, LoginProxyActivity.class));
        }
        return isLogin;
    }


    @Override
    public void finish() {
        super.finish();
    }


    /**
     * Builds the whole page from one room-detail request. The success path runs initShareBar,
     * bindLiveInfo, the description image, the counts, the limited sale, the follow button, the
     * pay tag, the start time and the trial time, in that order.
     */
    @ActionKey
    public void getData() {
        loadingDialog = new LoadingView(this, getBinding().clRoot,this);
        loadingDialog.setGravity(Gravity.CENTER);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        LiveRoomApi.requestLiveRoomDetail(map, new RequestCallback<LiveEntity>((Context) this) {
            @Override
            public void onSuccess(LiveEntity entity) {
                super.onSuccess(entity);
                if (loadingDialog !=null){
                    loadingDialog.dismiss();
                }
                liveEntity = entity;
                initShareBar();
                bindLiveInfo(entity);
                loadDescriptionImage(entity);
                updateReserveCount();
                updateLimitedSale(entity);
                if (1 == liveEntity.myNotice) {
                    getBinding().btnFocus.setSelected(true);
                    getBinding().btnFocus.setText("已关注");
                } else {
                    getBinding().btnFocus.setSelected(false);
                    getBinding().btnFocus.setText("+ 关注");
                }
                // The follow listener is attached only here, after liveEntity is set, so
                // onFollowClicked never sees a null entity.
                getBinding().btnFocus.setOnClickListener(LiveReserveActivity.this);
                StringBuilder payTipStr = new StringBuilder();
                String payText = entity.ticketInfo.payText;
                // Builds the short tag: VIP rooms get a fixed label, an empty payText becomes
                // free, and a four-character payText keeps its first two characters. Any other
                // value has the live-stream wording stripped; for example, "限时免费直播" loses "免费直播"
                // and becomes "限时".
                if (entity.newVipType == 1) {
                    payTipStr.append("投顾会员专享");
                } else if (TextUtils.isEmpty(payText)) {
                    payTipStr.append("免费");
                } else if (payText.length() == 4) {
                    payTipStr.append(payText.substring(0, 2));
                } else {
                    payTipStr.append(payText.replace("付费直播", "").replace("免费直播","").replace("直播", ""));
                }

                getBinding().liveStatus.setText(payTipStr.toString());
                if (entity.ticketInfo.price > 0) {
                    getBinding().llPay.setVisibility(View.VISIBLE);
                    getBinding().tvCoin.setText(String.format("%s金币", entity.ticketInfo.price));
                } else {
                    getBinding().llPay.setVisibility(View.GONE);
                }
                getBinding().liveStartTime.setText(DateUtils.formatWithDefault(entity.startTime));
                long startTime = entity.startTime;
                long stopTime = entity.stopTime;
                // The status is passed as a string, together with the start and stop times.
                DateFormatUtil.setDateRangeText(getBinding().liveStartTime, entity.status+"", startTime, stopTime);
                showTrialTime(entity);
            }

            @Override
            public void onFailure(int code, int reason, String message, String tips) {
                super.onFailure(code, reason, message, tips);
                if (loadingDialog !=null){
                    loadingDialog.setTitle(message);
                }

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered in onCreate and removed in onDestroy, and always delivered on the main thread, so
     * the binding views can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBigCastFocusEvent(BigCastFocusEvent event) {
        // Applies follow changes made on other screens, or by followUser here, so the follow
        // button and follower count stay in step. Events for other users, or before the room has
        // loaded, are ignored.
        if (liveEntity == null || !TextUtils.equals(liveEntity.bignameDto.userid, event.userId)) {
            return;
        }
        liveEntity.bignameDto.userNoticerNums = event.noticerNum;
        liveEntity.myNotice = event.mynoticed;
        if (liveEntity.myNotice == 0) {
            getBinding().btnFocus.setSelected(false);
            getBinding().btnFocus.setText("+ 关注");
        } else {
            getBinding().btnFocus.setSelected(true);
            getBinding().btnFocus.setText("已关注");
        }
        getBinding().follower.setText(NumberFormatUtils.formatWanShort(liveEntity.bignameDto.userNoticerNums) + "人关注");
    }

    /**
     * A reserve click leads to one of three paths: direct coin payment for paid VIP-only rooms, a
     * password dialog when the room needs one, or the reservation dialog. The checks that follow
     * are separate, so a reserve click also passes through them and matches neither.
     */
    @Override
    public void onClick(View view) {
        if (view == getBinding().liveReserve) {
            if (liveEntity.newVipType == 1 && liveEntity.ticketInfo.needNewVip == 1 && !liveEntity.ticketInfo.isFree) {
                payWithCoin();
                return;
            }
            if (needPassword) {
                LivePassWordBlurDialog.showPasswordDialog(this, false, roomId, new LivePassWordBlurDialog.PasswordDialogListener() {
                    @Override
                    public void onSuccess() {
                        // The flag is cleared only after the password is accepted, so later
                        // reserve clicks skip the dialog.
                        needPassword = false;
                        subscribeLive();
                    }

                    @Override
                    public void onError(String msg) {
                        DialogCallbacks.onPasswordEntered(this, msg);
                    }
                });
            } else {
                buyTicket();
            }
        }
        // Follow clicks need a login first; the self-follow and confirmation checks come after
        // that, in onFollowClicked.
        if (view == getBinding().openVipLayout) {
            openVipProduct();
        } else if (view == getBinding().btnFocus) {
            //我们这里要判断一下登录状态
            if (checkLogin()) {
                onFollowClicked();
            }
            return;
        }
    }

    /**
     * Without a room id, the screen closes before any views, requests or subscriptions are set up.
     * onDestroy handles that case through its null and isRegistered checks.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomId = getIntent().getStringExtra(ROOM_ID);
        if (TextUtils.isEmpty(roomId)) {
            finish();
            return;
        }
        // NEED_PASSWORD comes from the caller and decides whether the reserve button first asks
        // for the room password.
        needPassword = getIntent().getBooleanExtra("NEED_PASSWORD", false);
        initTopBarForLeft("直播预约");
        //适配字体超大
        if (FontSizeHelper.getInstance().getFontSize(this).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(getBinding().liveReserve, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(getBinding().vipPrice, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
            TextViewCompat.setAutoSizeTextTypeWithDefaults(getBinding().openVipTips, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM);
        }
        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor("#F3CB5C"), Color.parseColor("#FEDE87")});
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 2));

        getBinding().liveStatus.setBackground(gradientDrawable);

        setTextViewsBackground(getBinding().day, getBinding().hour, getBinding().minute, getBinding().second);
        //请求数据
        getData();
        //下面是事件订阅
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // registerForActivityResult must be called before the activity is started, which is why it
        // sits in onCreate. Only RESULT_OK goes on to reserve; any other result is ignored.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                Intent resultIntent = result.getData();
                if (result.getResultCode() == RESULT_OK) {
                    subscribeLive();
                }
            }
        });
    }


    /**
     * Cancelling the timer keeps onFinish from starting the live room after the screen is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Covers a countdown that ended while the screen was stopped. isForeground is cleared in
     * onStop, not onPause, so a merely paused screen still opens the room straight from onFinish.
     */
    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        //倒计时在后台结束时, 回到前台后进入直播间
        if (pendingEnterLive) {
            enterLiveRoom();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isForeground = false;
    }

    //购票
    public final void buyTicket() {
        // LiveReserveDialog decides whether a dialog is needed. A null return means the room can
        // be reserved directly, so this goes straight to subscribeLive. Otherwise the choice in
        // the dialog leads to payment, the VIP product page or customer contact.
        Dialog curDialog = LiveReserveDialog.showReserveDialog(LiveReserveActivity.this, liveEntity, new LiveReserveDialog.ReserveCallback() {
            @Override
            public void onBuyTicket() {
                payWithCoin();
                AppRouteHelper.trackEvent("live_reserve_buy_tickets", LiveReserveActivity.class.getSimpleName());
            }

            @Override
            public void onOpenService() {
                openVipProduct();
            }

            @Override
            public void onContactAdviser() {
                LiveRoomUtil.contactService(LiveReserveActivity.this);
                AppRouteHelper.trackEvent("live_reserve_connect_customer", LiveReserveActivity.class.getSimpleName());
            }
        });
        if (curDialog==null){//表示直接预约
            subscribeLive();
        }
    }

    //预约直播
    public final void subscribeLive() {
        // The shared final step of every reserve path: password, direct reservation, VIP purchase
        // result and coin payment result. On success it locks the button in the reserved state and
        // posts ReserveSuccessEvent with this room id.
        LoadingView dialog = new LoadingView(this);
        dialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("roomId", roomId);
        ApiClient.getInstance().getRequest(map, "/api/v2/liveroom/subscribe.do", new RequestCallback<Void>((Context) this) {
            @Override
            public void onSuccess(Void unused) {
                super.onSuccess(unused);
                reserved = true;
                getBinding().liveReserve.setOnClickListener(null);
                getBinding().openVipLayout.setVisibility(View.GONE);
                updateBuyButton(reserved);
                getBinding().liveReserve.setText("已预约");
                LiveReserveActivity.this.showToast("预约成功，开播会提醒您");
                //人数加1
                liveEntity.onlineNum += 1;
                liveEntity.buyNum += 1;
                updateReserveCount();
                updateLimitedSale(liveEntity);
                EventBus.getDefault().post(new ReserveSuccessEvent(roomId));
                dialog.dismiss();
            }

            @Override
            public void onFailure(int code, int reason, String message, String tips) {
                super.onFailure(code, reason, message, tips);
                LiveReserveActivity.this.showToast(message);
                dialog.dismiss();
            }
        });
    }

    /**
     * Launched through resultLauncher rather than startActivity, so a successful VIP purchase
     * comes back to onCreate's callback and reserves the room.
     */
    public final void openVipProduct(){
        Intent intent = new Intent(this, VipProductActivity.class);
        intent.putExtra("id", liveEntity.bignameDto.userid);
        resultLauncher.launch(intent);
    }

    //使用金币购买
    public final void payWithCoin() {
        // Offers coins as the only payment choice, with the balance read from the stored session
        // value "coin" and parsed as an int. The price, certificate code, author and room id go to
        // ProductPayActivity. A payment result reserves the room; a cancel does nothing more.
        ArrayList<PayChoose> payList = new ArrayList<>();
        PayChoose choose = new PayChoose();
        choose.name = "金币";
        choose.type = 1;
        choose.num = Integer.parseInt(SessionManager.getInstance().getUserValue(this, "coin"));
        choose.freeType = liveEntity.freeType;
        choose.freeDesc = liveEntity.freeDesc;
        payList.add(choose);
        Intent intent = new Intent();
        intent.putExtra("price", liveEntity.ticketInfo.price);
        intent.putExtra("pay_list", payList);
        intent.putExtra("cert_code", liveEntity.certCode);
        intent.putExtra("userid", liveEntity.bignameDto.userid);
        intent.putExtra("product_id", liveEntity.id);
        intent.putExtra("pay_type", 6);
        intent.putExtra("pay_title", liveEntity.name);
        intent.putExtra("pay_success_toast", false);
        ProductPayActivity.pay(this, intent, liveEntity.bignameDto.userid, liveEntity.certCode, new ActivityCallbackRegistry.ActivityCallback() {

            @Override
            public void onCancelled(@Nullable  Object extra) {
                super.onCancelled(extra);
            }

            @Override
            public void onResult(@Nullable Object extra) {
                subscribeLive();
            }

        });

    }


    /**
     * Compares the author's id with the logged-in user's id to block following oneself.
     * Unfollowing asks for confirmation first, while following starts at once.
     */
    public final void onFollowClicked() {
        if (liveEntity.bignameDto.userid.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
            Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }
        if (1 == liveEntity.myNotice) {
            ActionDialog dialog = new ActionDialog.Builder(this).setMessage(getString(R.string.no_more_attention)).setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    followUser();
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            }).create();
            dialog.show();
        } else {
            followUser();
        }
    }


    //修改预定的button背景颜色
    public final void updateBuyButton(boolean reserved) {
        // Grey background with grey text marks reserved or closed, and red with white text marks
        // available. The corner radius is 23 dp on every call.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 23));
        gradientDrawable.setColor(Color.parseColor(reserved ? "#E0E0E0" : "#FC0002"));
        getBinding().liveReserve.setTextColor(reserved ? Color.parseColor("#888888") : Color.WHITE);
        getBinding().liveReserve.setBackground(gradientDrawable);
    }

    //设置时间框背景色统一设置
    public final void setTextViewsBackground(TextView... textViews) {
        // One drawable instance is set as the background of every passed view, giving the four
        // countdown boxes the same rounded light-grey look.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(DensityUtil.dp2px(this, 1));
        gradientDrawable.setColor(Color.parseColor("#F1F1F1"));
        for (TextView tv : textViews) {
            tv.setBackground(gradientDrawable);
        }
    }

    /**
     * Does nothing when there is no description image. submit() loads into a future rather than a
     * view, so the image is set by hand inside the listener.
     */
    public final void loadDescriptionImage(LiveEntity liveEntity) {
        if (!TextUtils.isEmpty(liveEntity.descriptionImage)) {
            Glide.with(getBinding().imageContent.getContext())
                    .load(liveEntity.descriptionImage)
                    .placeholder(R.drawable.def_place_holder)
                    .listener(new com.bumptech.glide.request.RequestListener<Drawable>() {
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                            // Returning false from the listener lets Glide finish the request
                            // normally.
                            showDescriptionImage(resource);
                            return false;
                        }

                        public final void showDescriptionImage(Drawable resource) {
                            Activity activity = LiveReserveActivity.this;
                            // The listener may run off the main thread, and the activity may be
                            // closing by then. The finishing and destroyed checks skip stale
                            // results, and runOnUiThread moves the view changes to the main
                            // thread.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        int width2 = resource.getIntrinsicWidth();
                                        int height2 = resource.getIntrinsicHeight();
                                        int screenWidth = DensityUtil.getScreenWidth(LiveReserveActivity.this);
                                        ViewGroup.LayoutParams layoutParams = getBinding().imageContent.getLayoutParams();
                                        // Scales the image to the screen width less 30 dp and
                                        // keeps its aspect ratio. Example: a 1080 px screen at
                                        // density 3 gives 990 px wide, and an 800x400 image then
                                        // gets 495 px of height.
                                        layoutParams.width = screenWidth - DensityUtil.dp2px(LiveReserveActivity.this, 30);
                                        layoutParams.height = (layoutParams.width * height2) / width2;
                                        getBinding().imageContent.setLayoutParams(layoutParams);
                                        getBinding().imageContent.setImageDrawable(resource);
                                    }
                                });
                            }
                        }

                        @Override
                        public boolean onLoadFailed(@Nullable com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .submit();
        }
    }

    //已预约人数
    public final void updateReserveCount() {
        // Limited rooms (limitType and limitedNum both above zero) show buyNum; all others show
        // onlineNum.
        if (liveEntity == null) return;
        if (liveEntity.limitType > 0 && liveEntity.limitedNum > 0) {
            //有限售
            getBinding().reservationPersonNum.setText(String.format("已预约%s人", liveEntity.buyNum));
        } else {
            getBinding().reservationPersonNum.setText(String.format("已预约%s人", liveEntity.onlineNum));
        }

    }

    //直播间限售设置开播时间和预约人数进度条
    public final void updateLimitedSale(LiveEntity entity) {
        // Only limitType 1 shows the limited-sale block. The view receives the sale end time, the
        // current server time, the sold and total counts, the price and the sale-ended flag.
        if (entity.limitType == 1) {
            getBinding().liveSaleLimitLayout.setVisibility(View.VISIBLE);
            getBinding().liveSaleLimitedView.setData(entity.limitedTime, ServerClock.serverNow(), entity.buyNum, entity.limitedNum, entity.ticketInfo.price, entity.isSaleEnd, new LiveSaleLimitedDetailView.OnFinishListener() {
                // When the sale closes, reserve clicks stop. The closed text is shown only when
                // the user has not reserved, so an existing reservation keeps its reserved text.
                @Override
                public void onFinish2() {
                    getBinding().liveReserve.setOnClickListener(null);
                    if (!reserved) {
                        updateBuyButton(true);
                        getBinding().liveReserve.setText("已截止，下次早点来~");
                    }
                }
            });
            // The extra price and start-time rows appear only when a quantity limit is set.
            if (entity.limitedNum > 0) {
                getBinding().limitTypeLayout.setVisibility(View.VISIBLE);
                getBinding().limitTypeCoin2.setText(String.format("%s金币", entity.ticketInfo.price));
                getBinding().liveTime.setText(String.format("%s开播", DateUtils.formatWithDefault(entity.startTime)));
                getBinding().layoutLimitedStartTime.setVisibility(View.VISIBLE);
            }
        } else {
            getBinding().liveSaleLimitLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces the plain top bar from onCreate once the room has loaded, adding a share icon. The
     * share page receives the room name, profile, a share URL built from roomId, and the room id.
     */
    public final void initShareBar() {
        initTopBarForBoth("直播预约", new View[]{View.inflate(this, R.layout.layout_live_share_menu, null)}, new HeaderLayout.OnIconClickListener() {
            @Override
            public void onClick(View v, int index) {
                Intent intent = new Intent(LiveReserveActivity.this, LiveShareActivity.class);
                intent.putExtra("share_data", new Share.Webpage(liveEntity.name, liveEntity.profile, ShareActivity.getShareUrl(LiveReserveActivity.this, roomId, ShareApi.SHARE_APPOINTMENT_URL), "https://cdn.example/image/logo/share_logo.png"));
                intent.putExtra("ID",liveEntity.id);
                startActivity(intent);
            }
        });
    }
}
