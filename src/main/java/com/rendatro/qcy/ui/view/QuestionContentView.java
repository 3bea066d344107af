/*
 * Renders a question-and-answer card: the asker, the question text, the answerer's profile, likes,
 * and a voice answer whose click either plays audio or starts a payment. setData is the entry
 * point. It stores the details and, from the access type and window type, routes voice-area clicks
 * either to the nested VoicePlayer or to this view's own handler, which runs the login,
 * prepay-dialog or payment flows. After a successful payment or like, the details are changed in
 * place and setData runs again to redraw. The view observes the host lifecycle: it pauses audio
 * when the host pauses, and on destroy it releases the player and cleans the audio cache.
 */
package com.rendatro.qcy.ui.view;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.net.Uri;
import android.os.PowerManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import tools.core.ActivityCallbackRegistry;
import com.rendatro.qcy.entity.NewQuestionDetails;
import com.rendatro.qcy.entity.QuestionTerm;
import com.rendatro.qcy.entity.eventbus.QuestionPay;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.live.LiveProxyActivity;
import com.rendatro.qcy.ui.activity.question.AnswerQuestionActivity;
import com.rendatro.qcy.ui.activity.question.QuestionDetailsActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LinkTouchMovementMethod;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.AudioPlayer;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoom;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.PermissionUtils;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.IRoute;
import com.briterel.router.Router;

import app.binding.QuestionContentBinding;
import app.analytics.AnalyticsHelper;
import app.image.ImageLoader;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class QuestionContentView extends LinearLayout implements View.OnClickListener, LifecycleEventObserver {
    public VoicePlayer voicePlayer;
    public QuestionContentBinding binding;
    public NewQuestionDetails details;

    /**
     * Built when access is promoted to type 3, in setData or applyAnswerResult. It holds read
     * level 3 and the question id.
     */
    public Intent readPermIntent;

    public QuestionContentView(Context context) {
        super(context);
        initView();
    }

    public QuestionContentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public QuestionContentView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public QuestionContentView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView();
    }

    public final void initView() {
        setOrientation(VERTICAL);
        // Inflates the layout into this view, then registers as a lifecycle observer. The cast
        // requires the context to be a LifecycleOwner, and other methods also cast the same
        // context to Activity.
        binding = QuestionContentBinding.inflate(LayoutInflater.from(getContext()), this);
        // noinspection ConstantConditions
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(this);
    }

    /**
     * Passes permission results to PermissionUtils with the player's callback, which starts
     * playback when it is invoked for request code 100. voicePlayer must already exist, which
     * means setData has taken its player branch.
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults, voicePlayer.permissionCallback);
    }

    /**
     * Plays one audio path and mirrors its state in a selectable icon and in a progress bar whose
     * width follows playback. It holds a non-reference-counted screen-bright wake lock while
     * playing, and it pauses when audio becomes noisy. Its receiver is registered in the
     * constructor, so release must be called to unregister it.
     */
    public static class VoicePlayer implements OnClickListener, AudioPlayer.PlayerListener, SensorEventListener {
        public static final String TAG = "VoicePlayer";

        public AudioPlayer player;
        public ImageView icon;
        public View container;
        public String path;
        public PowerManager.WakeLock wakeLock;

        public Activity activity;
        public static final int PERMISSION_REQUEST_CODE = 100;

        /**
         * Field initializers run before the constructor body, so this callback and noisyReceiver
         * already exist when the constructor registers the receiver.
         */
        public PermissionUtils.PermissionCallback permissionCallback = this::onPermissionGranted;

        public VoicePlayer(Activity activity, String path, ImageView icon, View container) {
            this.activity = activity;
            this.path = path;
            this.icon = icon;
            this.container = container;

            player = new AudioPlayer(activity);
            player.setListener(this);
            PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":question voice player");
            // The lock is not reference counted, so play and resume may acquire it repeatedly, and
            // a single release from pause, stop, reset or an error frees it.
            wakeLock.setReferenceCounted(false);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            activity.registerReceiver(noisyReceiver, intentFilter);
        }

        /**
         * Static accessor that noisyReceiver uses to read the player's state.
         */
        public static AudioPlayer getPlayer(VoicePlayer voicePlayer) {
            return voicePlayer.player;
        }

        private void onPermissionGranted(int requestCode) {
            if (requestCode == PERMISSION_REQUEST_CODE) {
                play();
            }
        }

        @Override
        public void onPlayStateChanged(int playState) {
            // Per the state list in onClick, 3 is paused and 2 is playing. Any other state leaves
            // the icon as it is.
            if (playState == 3) {
                icon.setSelected(false);
            } else if (playState == 2) {
                icon.setSelected(true);
            }
        }

        @Override
        public void onPlayProgress(int percent) {
            if (activity.isFinishing()) {
                return;
            }
            // Progress outside 0 to 100 is dropped, and nothing is drawn once the activity is
            // finishing.
            if (percent >= 0 && percent <= 100) {
                updateProgressWidth(percent, 100);
            }
        }

        @Override
        public void onPlayError(int result) {
            icon.setSelected(false);
            if (wakeLock != null) {
                wakeLock.release();
            }
            // Each result code maps to its own toast. Codes 2 and -1010 share one message, and any
            // other code gets the generic message.
            if (result == 0) {
                Toast.makeText(activity, "语音不存在", Toast.LENGTH_SHORT).show();
            } else if (result == 1) {
                Toast.makeText(activity, "无法获取语音焦点，请关闭其他声音后重试", Toast.LENGTH_SHORT).show();
            } else if (result == 2 || -1010 == result) {
                Toast.makeText(activity, "不是可播放的语音", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPlayException(Throwable e) {
            // Only an IOException is reported and resets the icon and the wake lock. Other
            // throwables are ignored here.
            if (e instanceof IOException) {
                icon.setSelected(false);
                if (wakeLock != null) {
                    wakeLock.release();
                }
                Toast.makeText(activity, "无法下载资源", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPlayComplete() {
            reset();
        }

        public void pause() {
            player.pause();
            icon.setSelected(false);

            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        /**
         * Starts playback of path from the beginning. It runs after the permission callback fires
         * and when the previous play has ended (state 4).
         */
        public void play() {
            player.play(path);
            icon.setSelected(true);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

        public void stop() {
            player.stop();
            icon.setSelected(false);
            // A zero width empties the progress fill, using the same params that reset uses.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = 0;
            container.setLayoutParams(params);

            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        public void release() {
            // Resets and stops the player, then unregisters noisyReceiver. After this, noisy-audio
            // broadcasts no longer pause playback.
            reset();
            stop();
            activity.unregisterReceiver(noisyReceiver);
        }

        public void resume() {
            player.resume();
            icon.setSelected(true);

            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

        public final void updateProgressWidth(int progress, int total) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            // The fill width is the parent's width scaled by progress/total, truncated when cast
            // to int. For example, 33 of 100 with a 401 px parent gives 132.33, so the fill is 132
            // px.
            params.width = (int) ((float) progress * ((View) container.getParent()).getWidth() / total);
            container.setLayoutParams(params);
        }

        public void reset() {
            player.reset();
            icon.setSelected(false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = 0;
            container.setLayoutParams(params);

            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        @Override
        public void onClick(View v) {
            // A null or empty path makes the click a no-op.
            if (path == null || "".equals(path)) {
                return;
            }

            // 0：未播放，2：播放中，3：已暂停，4：已结束
            switch (player.getState()) {
                // The first play goes through a storage permission request. Playback then starts
                // from permissionCallback, not from this branch.
                case 0:
                    String[] permissions = new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    PermissionUtils.requestPermissions(activity,
                            PERMISSION_REQUEST_CODE, permissions, permissionCallback);
                    break;
                case 2:
                    pause();
                    break;
                case 3:
                    resume();
                    break;
                case 4:
                    play();
                    break;
                default:
                    break;
            }
        }

        public final BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
                    // Pauses only when the player is currently playing (state 2), so a paused or
                    // idle player is left alone.
                    if (getPlayer(VoicePlayer.this).getState() == 2) {
                        VoicePlayer.this.pause();
                    }
                }
            }
        };

        @Override
        public boolean onDownloadProgress(final int progress) {
            // Returns false once the activity is finishing. Otherwise it logs the percent and
            // returns true.
            if (activity.isFinishing()) {
                return false;
            }
            LogUtil.logDebug(TAG, "Download progress " + progress + "%");
            return true;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {

        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    @Override
    public void onClick(final View v) {
        QuestionContentBinding b = binding;
        // requireLogin returns true after sending the user to the login screen, so the like is
        // skipped until they are signed in.
        if (b.likeButton == v) {
            if (requireLogin()) {
                return;
            }
            submitSatisfy();
        } else if (b.avatar == v) {
            // The avatar opens the answerer's live page by the big-name user id, while the name,
            // follow count and position open the profile by answerUserid.
            LiveProxyActivity.go(v.getContext(), details.bignameDto.userid);
        } else if (v == b.position || v == b.followNum || v == b.name) {
            Intent detailIntent = new Intent(getContext(), UserDetailsActivity.class);
            detailIntent.putExtra("id", details.answerUserid);
            getContext().startActivity(detailIntent);
        } else if (b.voiceLayout == v) {
            if (requireLogin()) {
                return;
            }

            AnalyticsHelper.sendCustomEvent("question_details_pay_listen", 0L, QuestionDetailsActivity.class.getSimpleName(), null);
            Intent intent = new Intent();
            intent.putExtra("price", details.listenPrice);
            intent.putExtra("pay_list", details.enablePayModel);
            intent.putExtra("cert_code", details.certCode);
            intent.putExtra("userid", details.answerUserid);
            intent.putExtra("product_id", details.id);
            // The intent carries the price, pay methods, cert code, answerer, the question id as
            // product, the question text as title, and pay type 9. Only the payment branch below
            // uses it.
            intent.putExtra("pay_type", 9);
            intent.putExtra("pay_title", details.questionContent);

            // Window type 2 shows the VIP prepay dialog instead of paying. Other window types open
            // the payment screen, and an Intent result from it first applies the answer and then
            // posts the paid event.
            if (details.windowType == 2) {
                showPrepayDialog(details.needVip, details.listenPrice);
            } else {
                // 支付完成回调
                ProductPayActivity.pay((Activity) getContext(), intent, details.answerUserid,
                        details.certCode, new ActivityCallbackRegistry.ActivityCallback() {
                            @Override
                            public void onResult(@Nullable Object result) {
                                if (result instanceof Intent) {
                                    forwardAnswerResult(QuestionContentView.this, (Intent) result);
                                    forwardQuestionPay(QuestionContentView.this);
                                }
                            }
                        });
            }
        }
    }

    /**
     * Returns 0 for null or non-numeric text instead of throwing; for example, "abc" gives 0.
     */
    public final long parseLongSafe(String time) {
        try {
            return Long.parseLong(time);
        } catch (Exception e) {
            // ignore
        }

        return 0L;
    }

    /**
     * Sends a like for this question. On success it adds one to satisfiedNums, sets mySatisfied to
     * 1 and reruns setData, which turns the like button red and removes its listener so the same
     * card can't send another like. Both outcomes dismiss the loading view, and a failure shows
     * the server's message.
     */
    public final void submitSatisfy() {
        LoadingView mLoad = new LoadingView((Activity) getContext());
        mLoad.setMessage("");
        Map<String, Object> params = new HashMap<>();
        params.put("questionid", details.id);
        ApiClient.getInstance().getRequest(params, "/api/v2/questionInterface/satisfy.do", new RequestCallback<Object>(getContext()) {
            @Override
            public void onFailure(int status, int subStatus, String message, String data) {
                super.onFailure(status, subStatus, message, data);
                mLoad.dismiss();
                ToastUtil.showToast((Activity) QuestionContentView.this.getContext(), message);
            }

            @Override
            public void onSuccess(Object data) {
                mLoad.dismiss();
                ToastUtil.showToast((Activity) QuestionContentView.this.getContext(),
                        QuestionContentView.this.getContext().getString(R.string.good_at_success));
                getDetails(QuestionContentView.this).satisfiedNums += 1;
                getDetails(QuestionContentView.this).mySatisfied = 1;
                QuestionContentView.this.setData(getDetails(QuestionContentView.this));
            }
        });
    }

    /*
    * 通知问股已支付
    * */
    public final void postQuestionPay() {
        EventBus.getDefault().post(new QuestionPay(details));
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Pausing the host pauses the audio. Destroying the host releases the player, which
        // unregisters its receiver, clears the audio cache and detaches this observer.
        if (event == Lifecycle.Event.ON_PAUSE) {
            if (voicePlayer != null) {
                voicePlayer.pause();
            }
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            if (voicePlayer != null) {
                voicePlayer.release();
            }
            new AudioPlayer.CacheCleaner().clean(getContext());

            // noinspection ConstantConditions
            ((LifecycleOwner) getContext()).getLifecycle().removeObserver(this);
        }
    }

    /*
     * 支付完成后，应用回答信息
     */
    public final void applyAnswerResult(Intent data) {
        // A null result is ignored. Otherwise the answer URL is stored, access becomes type 3 and
        // setData redraws. When windowType isn't 2, setData creates a player from this URL if none
        // exists yet, so the simulated click on the voice area starts the playback flow right
        // after payment.
        if (data != null) {
            details.answerOssUrl = data.getStringExtra("answer_oss_url");
            details.questionPerm.type = 3;
            QcyApp.getInstance().addArguments("read_perm", details);
            readPermIntent = new Intent();
            readPermIntent.putExtra("read_perm", 3);
            readPermIntent.putExtra("q_id", details.id);
            setData(details);
            binding.voiceLayout.performClick();
        }
    }

    private void onEditClick(View v) {
        Map<String, Object> param = new HashMap<>();
        param.put("id", details.id);
        // Takes the first route the router returns for the answer editor with this question id,
        // navigates to it, and then finishes the host activity.
        IRoute route = Router.getInstance().getRoutes(AnswerQuestionActivity.class, param)[0];
        Router.getInstance().navigate(getContext(), route);
        ((Activity) getContext()).finish();
    }

    public final void showPrepayDialog(int needVip, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(getContext());
        View view = LinearLayout.inflate(getContext(), R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        TextView content = view.findViewById(R.id.content);
        String prepayStr = "";
        StringBuilder buffer = new StringBuilder("本条问股为VIP");

        // 仅在只需一种会员时显示会员名称
        if ((needVip ^ lowestSetBit(needVip)) != 0) {
            prepayStr += "";
        } else if ((needVip & 1) != 0) {
            prepayStr = "短线擒牛";
        } else if ((needVip & (1 << 1)) != 0) {
            prepayStr = "股市赢家";
        }

        content.setText(buffer.append(prepayStr)
                .append("客户专享首席诊股")
                .append("，请咨询您的顾问开通").toString());

        final ActionDialog dialog = builder.create();
        dialog.show();

        // The listeners are attached after show, on the inflated custom view. The first button
        // only dismisses; the second dismisses and then contacts the answerer.
        view.findViewById(R.id.btn0).setOnClickListener(v -> dismissDialog(dialog, v));
        view.findViewById(R.id.btn1).setOnClickListener(v -> contactAnswerer(dialog, v));
    }

    public static void dismissDialog(ActionDialog dialog, View v) {
        dialog.dismiss();
    }

    private void contactAnswerer(ActionDialog dialog, View v) {
        dialog.dismiss();

        // A user whose stored vip value is "1" gets an external app launched by its explicit
        // component. Everyone else gets the dialer filled in with the stored contact phone. A
        // missing target activity is caught and only logged.
        if ("1".equals(SessionManager.getInstance().getUserValue(getContext().getApplicationContext(), "vip"))) {
            try {
                Intent wechat = new Intent("android.intent.action.MAIN");
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                wechat.addCategory("android.intent.category.LAUNCHER");
                wechat.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                wechat.setComponent(cmp);
                getContext().startActivity(wechat);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(getContext(), "phone"));
                Intent tent = new Intent(Intent.ACTION_DIAL, uri);
                getContext().startActivity(tent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Scans bit positions 0 to 9 and returns the value of the first set bit; for example, 6 gives
     * 2. Zero, or a value with bits set only above position 9, gives 0.
     */
    public final int lowestSetBit(int i) {
        for (int position = 0; position < 10; position++) {
            int value = 1 << position;
            if ((value & i) != 0) return value;
        }
        return 0;
    }

    public final boolean requireLogin() {
        if (!SessionManager.getInstance().isLogin(getContext())) {
            getContext().startActivity(new Intent(getContext(), LoginProxyActivity.class));
            return true;
        }
        return false;
    }

    /**
     * Access types 2 to 5 unlock the voice area. Type 2 with windowType 1 is promoted to 3 in
     * place and recorded as read permission. Window type 2 keeps clicks on this view for the
     * prepay dialog; otherwise a player is created if none exists yet and takes the clicks. Any
     * other access type shows the listen price and routes clicks to the payment flow.
     */
    public void setData(NewQuestionDetails details) {

        this.details = details;
        QuestionTerm pay = details.questionPerm;
        if (pay.type == 2 || pay.type == 3 || pay.type == 4 || pay.type == 5) {
            if (pay.type == 2) {
                if (details.windowType == 1) {
                    pay.type = 3;
                    QcyApp.getInstance().addArguments("read_perm", details);
                    readPermIntent = new Intent();
                    readPermIntent.putExtra("read_perm", 3);
                    readPermIntent.putExtra("q_id", details.id);
                }
            }
            if (details.windowType == 2) {
                binding.voiceLayout.setOnClickListener(this);
                binding.progressLayout.setVisibility(VISIBLE);
                binding.price.setVisibility(GONE);
            } else {
                binding.progressLayout.setVisibility(VISIBLE);
                binding.price.setVisibility(GONE);
                if (voicePlayer == null) {
                    voicePlayer = new VoicePlayer((Activity) getContext(),
                            details.answerOssUrl, binding.voiceStatus, binding.progress);
                }

                binding.voiceLayout.setOnClickListener(voicePlayer);
            }
        } else {
            binding.progressLayout.setVisibility(GONE);
            binding.price.setText(getContext().getString(R.string.wgfft_tips, "" + details.listenPrice));
            binding.price.setVisibility(VISIBLE);
            binding.voiceLayout.setOnClickListener(this);
        }

        if (details.questionUserName != null && details.questionUserName.length() > 0) {
            Spannable span = new SpannableStringBuilder("来自" + details.questionUserName + "的问题");
            // Colors only the asker's name, which starts after the two-character prefix. A
            // four-character name therefore spans indices 2 to 6.
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 2, 2 + details.questionUserName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.quizzer.setText(span);
        } else {
            binding.quizzer.setText("来自" + (details.questionUserName != null ? details.questionUserName : "") + "的问题");
        }

        String questionText = details.questionContent != null ? details.questionContent : "";
        Spannable span = new SpannableStringBuilder(questionText);
        binding.question.setText(span);
        binding.question.setMovementMethod(LinkTouchMovementMethod.getInstance());
        binding.duration.setText(details.questionAnswerLength + "\"");

        ImageLoader.loadUrlWithPlaceholderRes(getContext(), details.answerIco, binding.avatar, R.drawable.default_person_avatar);
        binding.avatar.setOnClickListener(this);

        binding.userFlags.setFlags(details.bignameDto.attestationType);
        binding.name.setOnClickListener(this);
        binding.followNum.setOnClickListener(this);
        binding.position.setOnClickListener(this);

        if (LiveRoom.getInstance().hasLiving(details.bignameDto.userid)) {
            binding.avatarLiveStatus.setVisibility(VISIBLE);
        } else {
            binding.avatarLiveStatus.setVisibility(GONE);
        }

        binding.name.setText(details.answerUsername);
        // The answer time is numeric text passed through parseLongSafe, so unparseable text is
        // formatted as time 0.
        binding.followNum.setText(DateUtils.formatWithDefault(parseLongSafe(details.answerTime)) + "  回答");

        //牛人申明
        binding.declareContent.setText(details.declareContent);

        // The listen count is hidden when it is zero and compact-formatted when it is above zero.
        if (details.listenerNums > 0) {
            binding.views.setVisibility(VISIBLE);
            binding.views.setText(NumberFormatUtils.formatCompactInt(details.listenerNums) + "人听过");
        } else {
            binding.views.setVisibility(GONE);
        }

        binding.follow.setStatus(details.answerUserid, 1 == details.myNoticed ? 1 : 0);

        // A liked card drops the like listener, so submitSatisfy can't run again from it. An
        // unliked card attaches this view as the listener.
        if (details.mySatisfied == 1) {
            binding.likeIcon.setImageResource(R.mipmap.note_like_icon);
            binding.likeNum.setTextColor(Color.parseColor("#FC0002"));
            binding.likeButton.setOnClickListener(null);
        } else {
            binding.likeIcon.setImageResource(R.mipmap.note_unlike_icon);
            binding.likeNum.setTextColor(Color.parseColor("#666666"));
            binding.likeButton.setOnClickListener(this);
        }
        binding.likeNum.setVisibility(VISIBLE);
        int likeNum = details.satisfiedNums;
        // With zero likes, a text label is shown instead of a number.
        if (likeNum > 0) {
            binding.likeNum.setText(NumberFormatUtils.formatCompactInt(likeNum));
        } else {
            binding.likeNum.setText("点赞");
        }

        final NewQuestionDetails answer = details;
        int questionType = answer.checkStatus;
        // Only an answer with answer flag 1 and check status -1 shows the rejection reason and a
        // re-answer button, which opens the editor.
        if (answer.questionAnswerFlag == 1 && questionType == -1) {
            binding.rejectionReason.setText(String.format("驳回理由：%s", answer.rejectReason));
            binding.rejectionLayout.setVisibility(VISIBLE);
            binding.reAnswer.setOnClickListener(this::onEditClick);
        }
    }

    /**
     * These static helpers let the anonymous request and payment callbacks reach this instance's
     * details, applyAnswerResult and postQuestionPay.
     */
    public static NewQuestionDetails getDetails(QuestionContentView host) {
        return host.details;
    }

    public static void forwardAnswerResult(QuestionContentView host, Intent data) {
        host.applyAnswerResult(data);
    }

    public static void forwardQuestionPay(QuestionContentView host) {
        host.postQuestionPay();
    }
}
