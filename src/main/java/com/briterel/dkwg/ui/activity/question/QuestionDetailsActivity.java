/*
 * Shows one answered stock question. It loads the details for the id extra, draws either the
 * playable voice answer or a locked panel, fills in the answerer's profile and the follow, praise,
 * collect and reward state, and runs the paid-listen, ask, reward, collect and share flows. Each
 * request that changes state writes into questionDetails and then calls showViews, which redraws
 * the views from that object. onResume reloads when the user id or coin balance differs from the
 * last resume, and pendingPrice with awardRunnable resumes a reward that a recharge prompt
 * interrupted. The nested VoicePlayer wraps AudioPlayer and needs release in onDestroy.
 */
package com.briterel.dkwg.ui.activity.question;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import session.SessionManager;
import lib.common.core.reward.RewardApi;
import com.rendatro.qcy.http.ApiClient;
import lib.common.core.http.UrlConfig;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import lib.common.core.ui.widget.LinkMovementHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import lib.common.core.util.AppSettings;
import lib.common.core.util.AudioPlayer;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.DensityUtil;
import lib.common.core.util.EventReporter;
import lib.common.core.util.FeatureSwitch;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.PermissionHelper;
import lib.common.core.util.RechargeHelper;
import lib.common.core.util.UserPrefs;
import app.image.ImageLoader;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.entity.BigcastDetails;
import com.briterel.dkwg.entity.QuestionDetails;
import com.briterel.dkwg.entity.Reward;
import com.briterel.dkwg.entity.RewardInfo;
import com.briterel.dkwg.entity.Share;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.AwardActivity;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.activity.PayChooseWindow;
import com.briterel.dkwg.ui.activity.ShareActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.widget.AwardPersonView;
import com.briterel.dkwg.ui.widget.Wgfft;
import com.briterel.router.IRoute;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

/**
 * The router opens this screen for a route with the qcyzt scheme and the questionStock host.
 * Clicks on every view that this class wires to itself go through its onClick.
 */
@Route(scheme = "qcyzt", host = "questionStock")
public class QuestionDetailsActivity extends BaseActivity implements View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult. The award screen
     * uses the literal code 31 instead of a constant, so a new code must not reuse 100 to 104 or
     * 31.
     */
    private static final int REQUEST_POST_COMMENT = 100;
    private static final int REQUEST_PAY = 101;
    private static final int REQUEST_ASK_CONFIRM = 102;
    private static final int REQUEST_REWARD = 103;
    private static final int REQUEST_PAY_CHOOSE = 104;

    /**
     * onCreate reads the extra named by ID, though it uses the literal "id". READ_PERM and Q_ID
     * are the keys of the result intent that finish returns once the answer is unlocked. READ_PERM
     * also keys the details stored in QcyApp arguments.
     */
    public static final String ID = "id";
    public static final String Q_ID = "q_id";
    public static final String READ_PERM = "read_perm";

    private String questionId;
    /**
     * Null until the first detail request succeeds. Follow, praise, collect, pay and reward
     * results change it in place before showViews redraws from it.
     */
    private QuestionDetails questionDetails;
    /**
     * The user id and coin balance seen at the previous onResume. lastUserId is null before the
     * first resume, so the comparison there always triggers a load.
     */
    private String lastUserId;
    private String lastCoin;
    /**
     * Set when a reload starts and cleared at the end of showViews.
     */
    private boolean needsRefresh;
    private ViewGroup contentView;
    private View voiceProgressView;
    private ImageView playerButton;
    private LinearLayout voiceLayout;
    private TextView quizzerView, questionView;
    private ImageView avatarView;
    private TextView nameView, hatView, introView, focusButton, stateView, spendView;
    private View containerView;
    private Wgfft wgfftView;
    private View menuButton, praiseButton;
    private TextView menuText;
    private TextView declareView;
    private View praiseLayout;
    private VoicePlayer voicePlayer;
    /**
     * The reward amount to retry after the user picked button 0 in a recharge prompt.
     * awardRunnable reads it and clears it.
     */
    private String pendingPrice;
    /**
     * The answerer profile from loadBigcastDetails. Its windowType decides whether the ask button
     * opens the VIP dialog instead of the ask flow.
     */
    private BigcastDetails bigcastDetails;
    /**
     * The answerer's ask price as a string, copied from bigcastDetails. It is used for the balance
     * check, the title tip in askQuestion and the total_fee that postQuestion sends.
     */
    private String answerPrice;
    /**
     * Set only after answerReceiver is registered. onDestroy unregisters only when it is true,
     * because onCreate can finish early without registering.
     */
    public boolean registered = false;
    /**
     * Built only when the answer becomes readable on this screen. finish returns it as RESULT_OK
     * so the opener learns the new permission and the question id.
     */
    private Intent resultIntent;
    private AwardPersonView awardPersonView;
    private View awardLayout;
    private ImageView collectIcon;
    private TextView collectTitleView;
    private ImageView shareIcon;
    private LinearLayout rejectionLayout;
    private TextView rejectionReasonView, reAnswerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_details);
        // Without an id nothing can be loaded, so the screen shows a toast and closes before the
        // receiver is registered. registered stays false, and onDestroy then skips unregistering.
        questionId = getIntent().getStringExtra("id");
        if (questionId == null) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initTopBarForLeft("问股详情");
        // The volume keys adjust the music stream, which is the stream the voice answer plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.briterel.dkwg.ANSWER_QUESTION_SUCCESS");
        // With RECEIVER_NOT_EXPORTED, other apps cannot deliver the answer-success action to this
        // receiver.
        ContextCompat.registerReceiver(this, answerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        registered = true;
    }

    /**
     * Handles the answer-success broadcast. It hides the rejection panel and, when the length
     * extra is not empty, shows the new duration with a seconds mark. When a player exists and the
     * URL extra is not empty, it points the player at the new audio and resets it, so the next tap
     * plays the new answer. An empty extra leaves the old duration or source in place.
     */
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (intent != null && action != null) {
                if (action.equals("com.briterel.dkwg.ANSWER_QUESTION_SUCCESS")) {
                    rejectionLayout.setVisibility(View.GONE);

                    String answerUrl = intent.getStringExtra("answer_oss_url");
                    String answerLength = intent.getStringExtra("answer_length");
                    if (!TextUtils.isEmpty(answerLength)) {
                        spendView.setText(answerLength + "\"");
                    }

                    if (voicePlayer != null && !TextUtils.isEmpty(answerUrl)) {
                        voicePlayer.setVoiceUrl(answerUrl);
                        voicePlayer.reset();
                    }
                }
            }
        }
    };

    @Override
    public void initViews() {
        // Binds the views and sets their starting state. The award entry and the award-person
        // strip show only when the feature switch named question returns 1.
        findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.collect_layout).setVisibility(View.VISIBLE);
        contentView = (ViewGroup) findViewById(R.id.content);
        voiceProgressView = findViewById(R.id.voice_progress);
        playerButton = (ImageView) findViewById(R.id.player_btn);
        voiceLayout = (LinearLayout) findViewById(R.id.voice_layout);
        quizzerView = (TextView) findViewById(R.id.quizzer);
        questionView = (TextView) findViewById(R.id.question);
        avatarView = (ImageView) findViewById(R.id.avatar_icon);
        findViewById(R.id.vip);
        nameView = (TextView) findViewById(R.id.name);
        hatView = (TextView) findViewById(R.id.hat);
        introView = (TextView) findViewById(R.id.intro);
        focusButton = (TextView) findViewById(R.id.btn_focus);
        stateView = (TextView) findViewById(R.id.state);
        containerView = findViewById(R.id.container);
        // Hidden until showViews has loaded details to display.
        containerView.setVisibility(View.GONE);
        spendView = (TextView) findViewById(R.id.spend);
        wgfftView = (Wgfft) findViewById(R.id.voice_nopay);
        menuButton = findViewById(R.id.menu_btn);
        menuText = (TextView) findViewById(R.id.menu_text);
        declareView = (TextView) findViewById(R.id.declare_content);
        praiseLayout = findViewById(R.id.praise_layout);
        praiseButton = findViewById(R.id.btn_praise);
        awardLayout = findViewById(R.id.award_layout);
        int awardSwitch = FeatureSwitch.get(this, "question");
        awardLayout.setVisibility(awardSwitch == 1 ? View.VISIBLE : View.GONE);
        collectIcon = (ImageView) findViewById(R.id.collect);
        collectTitleView = (TextView) findViewById(R.id.collect_title);
        // The collect click listener is set on the icon's parent, which is why onClick compares v
        // with collectIcon.getParent().
        collectIcon.setImageResource(R.drawable.un_collection);
        ((View) collectIcon.getParent()).setOnClickListener(this);
        awardPersonView = (AwardPersonView) findViewById(R.id.award_person);
        awardPersonView.setVisibility(awardSwitch == 1 ? View.VISIBLE : View.GONE);

        shareIcon = (ImageView) findViewById(R.id.share);
        shareIcon.setImageResource(R.drawable.share_svg);
        // This grey is the same tint that showViews uses for the not-collected state.
        shareIcon.setColorFilter(Color.parseColor("#69696A"));

        rejectionLayout = (LinearLayout) findViewById(R.id.ll_rejection);
        rejectionReasonView = (TextView) findViewById(R.id.rejection_reason);
        reAnswerView = (TextView) findViewById(R.id.re_answer);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Passes grant results to the player's callback. The only permission request in this class
        // comes from VoicePlayer.onClick, which runs only after a player exists.
        PermissionHelper.handleResult(this, requestCode, permissions, grantResults, voicePlayer.permissionCallback);
    }

    /**
     * Plays one voice answer through AudioPlayer. The icon's selected flag mirrors play state,
     * progressView's width shows progress, and a screen-bright wake lock is held while playing.
     * The constructor registers a noisy-audio receiver, so release must run once when the owner
     * goes away. The sensor callbacks do nothing.
     */
    public static class VoicePlayer implements View.OnClickListener, AudioPlayer.Listener, SensorEventListener {
        private static final String TAG = "VoicePlayer";
        /**
         * The request code passed to PermissionHelper and checked in permissionCallback.
         * Permission requests use their own codes, apart from the activity's result codes.
         */
        private static final int REQUEST_STORAGE_PERMISSION = 100;
        private String voiceUrl;
        private ImageView playIcon;
        private View progressView;
        private AudioPlayer player;
        private Activity activity;
        /**
         * The last state reported to onStateChanged, kept so that a change from playing to idle
         * can be detected.
         */
        private int playState;
        private PowerManager.WakeLock wakeLock;

        public VoicePlayer(Activity activity, String voiceUrl, ImageView playIcon, View progressView) {
            this.activity = activity;
            this.voiceUrl = voiceUrl;
            this.playIcon = playIcon;
            this.progressView = progressView;
            player = new AudioPlayer(activity, voiceUrl);
            player.setListener(this);
            // The lock is not reference-counted, so one release ends the hold however many times
            // play or resume acquired it.
            wakeLock = ((PowerManager) activity.getSystemService(Context.POWER_SERVICE))
                    .newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":question voice player");
            wakeLock.setReferenceCounted(false);

            IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
            // ACTION_AUDIO_BECOMING_NOISY fires when audio output is about to change, as when
            // headphones are unplugged. Listening for it lets playback pause instead of carrying
            // on through the speaker.
            activity.registerReceiver(noisyReceiver, intentFilter);
        }

        private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Pauses only while the player reports state 2, playing. A paused or idle player
                // is left alone.
                if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) &&
                        player.getState() == 2) {
                    pause();
                }
            }
        };

        /**
         * Sets progressView to the fraction position/total of its parent's width, with 3 dp
         * margins above and below. For a 600 px parent at position 25 of 100, the width is 150 px.
         * Casting width to float before the multiply avoids integer truncation of the ratio.
         */
        private void updateProgressWidth(int position, int total) {
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.topMargin = DensityUtil.dp2px(activity, 3);
            params.bottomMargin = DensityUtil.dp2px(activity, 3);
            int width = ((View) progressView.getParent()).getWidth();
            params.width = (int) ((float) width * position / total);
            progressView.setLayoutParams(params);
        }

        @Override
        public void onError(int what) {
            // Clears the playing icon and releases the lock, then picks the toast by code. Code 0
            // means the voice does not exist, and 1 means audio focus was not granted. Code 2 or
            // MediaPlayer's unsupported code means the file cannot be played, and any other code
            // is reported as unknown.
            playIcon.setSelected(false);
            if (wakeLock != null) {
                wakeLock.release();
            }
            if (what == 0) {
                Toast.makeText(activity, "语音不存在", Toast.LENGTH_SHORT).show();
            } else if (what == 1) {
                Toast.makeText(activity, "无法获取语音焦点，请关闭其他声音后重试", Toast.LENGTH_SHORT).show();
            } else if (what == 2 || MediaPlayer.MEDIA_ERROR_UNSUPPORTED == what) {
                Toast.makeText(activity, "不是可播放的语音", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, "未知错误", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public boolean onDownloadProgress(int progress) {
            // Returns false once the activity is finishing and true otherwise. The progress value
            // is only logged.
            if (activity.isFinishing()) {
                return false;
            }
            LogUtil.logDebug(TAG, "Download progress " + progress + "%");
            return true;
        }

        @Override
        public void onDownloadError(int what) {
            // Code 0 is ignored. Any other code resets the icon, releases the lock and reports
            // that the download failed.
            if (what != 0) {
                playIcon.setSelected(false);
                if (wakeLock != null) {
                    wakeLock.release();
                }
                Toast.makeText(activity, "无法下载资源", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgress(int percent) {
            // A finishing activity stops playback instead of drawing. Progress arrives in percent
            // against a total of 100. A value of 100 means the end, so the player is stopped and
            // the bar goes back to zero width instead of full.
            if (activity.isFinishing()) {
                stop();
                return;
            }
            if (percent != 100) {
                updateProgressWidth(percent, 100);
            } else {
                stop();
            }
        }

        @Override
        public void onStateChanged(int playState) {
            // States are 0 idle, 2 playing and 3 paused. A change from playing straight to idle
            // means playback ended, so stop clears the bar and the lock. The field is updated
            // after the checks so that the comparison sees the previous state.
            if (playState == 0 && this.playState == 2) {
                stop();
            } else if (playState == 3) {
                playIcon.setSelected(false);
            } else if (playState == 2) {
                playIcon.setSelected(true);
            }
            this.playState = playState;
        }

        /**
         * pause, play and resume keep the icon's selected flag and the wake lock in step with the
         * player: the icon is selected and the lock held only while playing.
         */
        public void pause() {
            player.pause();
            playIcon.setSelected(false);
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        public void play() {
            player.play();
            playIcon.setSelected(true);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

        /**
         * Returns the player to its start and zeroes the bar. The receiver calls it after swapping
         * the audio source.
         */
        public void reset() {
            player.reset();
            playIcon.setSelected(false);
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.width = 0;
            progressView.setLayoutParams(params);
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        public void release() {
            // Stops only when paused, state 3. It then unregisters the receiver that the
            // constructor registered, so it must run once per player.
            if (player.getState() == 3) {
                stop();
            }
            activity.unregisterReceiver(noisyReceiver);
        }

        public void resume() {
            player.resume();
            playIcon.setSelected(true);
            if (wakeLock != null) {
                wakeLock.acquire();
            }
        }

        /**
         * Updates both the stored URL, which onClick checks for emptiness, and the player's
         * source.
         */
        public void setVoiceUrl(String voiceUrl) {
            this.voiceUrl = voiceUrl;
            if (this.player != null) {
                this.player.setSource(voiceUrl);
            }
        }

        /**
         * Like reset but calls player.stop. Both zero the bar with new layout params that drop the
         * 3 dp margins until the next progress update sets them again.
         */
        public void stop() {
            player.stop();
            playIcon.setSelected(false);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            params.width = 0;
            progressView.setLayoutParams(params);
            if (wakeLock != null) {
                wakeLock.release();
            }
        }

        @Override
        public void onClick(View playerButton) {
            // With a null or empty URL there is nothing to play, so taps are ignored.
            if (voiceUrl == null || "".equals(voiceUrl)) {
                return;
            }
            // 0: idle, 2: playing, 3: paused
            switch (player.getState()) {
                // From idle, playback does not start here. Storage permissions are requested
                // first, and play runs in permissionCallback. Any state other than 0, 2 or 3 does
                // nothing.
                case 0:
                    String[] permissions = new String[] {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    PermissionHelper.request(activity, REQUEST_STORAGE_PERMISSION, permissions, permissionCallback);
                    break;
                case 3:
                    resume();
                    break;
                case 2:
                    pause();
                    break;
            }
        }

        /**
         * PermissionHelper calls this for the storage request, including through the activity's
         * onRequestPermissionsResult. Only this class's request code starts playback.
         */
        public PermissionHelper.PermissionCallback permissionCallback = new PermissionHelper.PermissionCallback() {
            @Override
            public void onResult(int requestCode) {
                if (requestCode == REQUEST_STORAGE_PERMISSION) {
                    play();
                }
            }
        };

        @Override
        public void onAccuracyChanged(Sensor arg0, int arg1) {
        }

        @Override
        public void onSensorChanged(SensorEvent arg0) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A user id or coin balance that differs from the last resume means the permission and
        // prices may differ, so details are fetched again. The loading dialog shows if nothing is
        // loaded yet, and the reload is silent otherwise.
        String uid = SessionManager.getInstance().getUserValue(this, "userid");
        String coin = SessionManager.getInstance().getUserValue(this, "coin");
        if (!uid.equals(lastUserId) || !coin.equals(lastCoin)) {
            needsRefresh = true;
            if (questionDetails == null) {
                loadDetail();
            } else {
                reloadDetail();
            }
        }
        // pendingPrice is set when the user picks button 0 in a recharge prompt. It is cleared
        // when the delayed runnable reads it so the award screen is reopened once per recharge
        // detour. The delay gives the resumed screen 300 ms before another activity starts.
        if (pendingPrice != null) {
            handler.postDelayed(awardRunnable, 300);
        }
        // Stored after the check, so the next resume compares against this one.
        lastUserId = uid;
        lastCoin = coin;
    }

    /**
     * First-load path. The loading dialog covers contentView. On error it stays up with the server
     * message as its title, and on success it is dismissed and the result is drawn.
     */
    @ActionKey
    private void loadDetail() {
        final LoadingDialog loading = new LoadingDialog(this, contentView, this);
        loading.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("questionid", questionId);
        ApiClient.getInstance().getRequest(params, "/api/question/detail.do",
                new RequestCallback<QuestionDetails>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String message, String detailMessage) {
                        super.onError(errorCode, subCode, message, detailMessage);
                        loading.setTitle(message);
                    }
                    @Override
                    public void onSuccess(QuestionDetails result) {
                        super.onSuccess(result);
                        loading.dismiss();
                        questionDetails = result;
                        showViews();
                    }
                });
    }

    /**
     * Same request as loadDetail but with no dialog. An error leaves the current views and
     * questionDetails as they are.
     */
    private void reloadDetail() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("questionid", questionId);
        ApiClient.getInstance().getRequest(params, "/api/question/detail.do",
                new RequestCallback<QuestionDetails>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String message, String detailMessage) {
                        super.onError(errorCode, subCode, message, detailMessage);
                    }
                    @Override
                    public void onSuccess(QuestionDetails result) {
                        super.onSuccess(result);
                        questionDetails = result;
                        showViews();
                    }
                });
    }

    /**
     * Follows the answerer. On success only the local mynoticed flag is set, and showViews then
     * shows the followed label and removes the button's listener so the request cannot be sent
     * twice.
     */
    private void followAnswerer() {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", questionDetails.answer_userid);
        ApiClient.getInstance().getRequest(params, "/api/bigname/notice.do",
                new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String message, String detailMessage) {
                        super.onError(errorCode, subCode, message, detailMessage);
                        loading.dismiss();
                        showToast(message);
                    }
                    @Override
                    public void onSuccess(Object result) {
                        loading.dismiss();
                        showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                        questionDetails.mynoticed = 1;
                        showViews();
                    }
                });
    }

    /**
     * Marks the answer as satisfying. On success the count goes up by one locally instead of being
     * reloaded, and showViews removes the praise button's listener.
     */
    private void praiseAnswer() {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("questionid", questionId);
        ApiClient.getInstance().getRequest(params, "/api/question/satisfy_set.do",
                new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String message, String detailMessage) {
                        super.onError(errorCode, subCode, message, detailMessage);
                        loading.dismiss();
                        showToast(message);
                    }
                    @Override
                    public void onSuccess(Object result) {
                        loading.dismiss();
                        Toast.makeText(QuestionDetailsActivity.this,
                                getString(R.string.good_at_success), Toast.LENGTH_SHORT).show();
                        questionDetails.satisfied_nums++;
                        questionDetails.mysatisfied = 1;
                        showViews();
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the sound and releases the wake lock while the screen is not in front.
        // Playback resumes only when the user taps again.
        if (voicePlayer != null) {
            voicePlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes a pending award reopen, so it cannot start AwardActivity after the screen is
        // destroyed.
        handler.removeCallbacks(awardRunnable);
        if (voicePlayer != null) {
            voicePlayer.release();
        }
        if (registered) {
            unregisterReceiver(answerReceiver);
        }
        new AudioPlayer.Lifecycle().detach(this);
    }

    @Override
    public void finish() {
        // resultIntent exists only after the answer was unlocked here. Setting the result inside
        // finish covers each exit that goes through finish.
        if (resultIntent != null) {
            setResult(RESULT_OK, resultIntent);
        }
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. A cancelled screen changes nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_POST_COMMENT:
                    if (data != null) {
                        // The composed question text comes back under key. It is not posted yet:
                        // the remind request runs first, and its confirm dialog decides whether
                        // postQuestion is called.
                        remindAnswerer(data.getStringExtra("key"), questionDetails.answer_userid);
                    }
                    break;
                case REQUEST_PAY_CHOOSE:
                    // The pay chooser finished, and onPayResult unlocks the answer and starts
                    // playback.
                    onPayResult(data);
                    break;
                case REQUEST_ASK_CONFIRM:
                    // The order confirmation passed, so the question editor opens.
                    askQuestion();
                    break;
                case REQUEST_REWARD:
                    // The reward confirmation passed, so the award screen opens with code 31, the
                    // same as the direct path.
                    Intent intent  = new Intent();
                    intent.setClass(QuestionDetailsActivity.this, AwardActivity.class);
                    startActivityForResult(intent,31);
                    break;
                case REQUEST_PAY:
                    if (data != null) {
                        // The returned data is retargeted at PayChooseWindow and started, so the
                        // pay extras it carries reach the chooser.
                        data.setClass(this, PayChooseWindow.class);
                        startActivityForResult(data, REQUEST_PAY_CHOOSE);
                    }
                    break;
                case 31:
                    // The award screen returned a price, and the balance is checked before
                    // sending. With a balance of 5 and a price of 10, the recharge prompt shows,
                    // and button 0 parks the price in pendingPrice for onResume. Unparsable
                    // strings count as 0.
                    final String price = data.getStringExtra("price_key");
                    CoinHelper.checkCoin(this, this, new RequestCallback<String>() {
                        @Override
                        public void onError(int errorCode, int subCode, String message, String detailMessage) {
                            super.onError(errorCode, subCode, message, detailMessage);
                            showToast(message);
                        }
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            if (parseFloat(result) < parseFloat(price)) {
                                RechargeHelper.showRecharge(QuestionDetailsActivity.this,
                                        getString(R.string.spent_recharge_tips, result),
                                        new RechargeHelper.Callback() {
                                            @Override
                                            public void onResult(int button) {
                                                if (button == 0) {
                                                    pendingPrice = price;
                                                }
                                            }
                                        });
                                return;
                            }
                            sendReward(price);
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The avatar opens the answerer's profile even when logged out. Every action after this
        // check needs a logged-in user and otherwise opens the login screen.
        if (avatarView == v) {
            Intent intent = new Intent(QuestionDetailsActivity.this, BigCastDetailsActivity.class);
            intent.putExtra("id", questionDetails.answer_userid);
            startActivity(intent);
            return;
        }
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        if (v == focusButton) {
            String uid = SessionManager.getInstance().getUserValue(this, "userid");
            // Following yourself is refused locally, and no request is sent.
            if (questionDetails.answer_userid.equals(uid)) {
                Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
                return;
            }
            followAnswerer();
        } else if (wgfftView == v) {
            EventReporter.report("question_details_pay_listen", 0, QuestionDetailsActivity.class.getSimpleName(), null);
            final Intent intent = new Intent();
            // These extras describe the paid listen to PayChooseWindow: price, pay-last flag, cert
            // code, answerer, product id, type 2 and the question as title. They are built before
            // the windowType check so that both confirmation outcomes share them.
            intent.putExtra("paychoosewindow_price", (float) questionDetails.listen_price);
            intent.putExtra("paychoosewindow_pay_last", questionDetails.enablePayModel);
            intent.putExtra("paychoosewindow_cert_code",questionDetails.cert_code);
            intent.putExtra("paychoosewindow_userid", questionDetails.answer_userid);
            intent.putExtra("paychoosewindow_product_id", questionId);
            intent.putExtra("paychoosewindowType", 2);
            intent.putExtra("paychoosewindow_pay_title", questionDetails.question_content);
            // windowType 2 means the answer is gated by VIP level, so the prepay dialog replaces
            // payment.
            if (questionDetails.windowType == 2) {
                showPrepayDialog(questionDetails.needVip, (float) questionDetails.listen_price);
                return;
            }
            // When the callback reports not confirmed, the pay chooser opens at once with the
            // intent built above. Otherwise the flow continues from the REQUEST_PAY result.
            ConfirmingHelp.requestConfirmation(
                    this, questionDetails.answer_userid, questionDetails.cert_code, intent, REQUEST_PAY, new ConfirmingHelp.ConfirmCallback() {
                @Override
                public void onError(String message) {
                    showToast(message);
                }
                @Override
                public void onResult(boolean confirmed) {
                    if (!confirmed) {
                        intent.setClass(QuestionDetailsActivity.this, PayChooseWindow.class);
                        startActivityForResult(intent, REQUEST_PAY_CHOOSE);
                    }
                }
            });
        } else if (praiseButton == v) {
            EventReporter.report("question_details_valued", 0, QuestionDetailsActivity.class.getSimpleName(), null);
            praiseAnswer();
        } else if (awardLayout == v) {
            // When the compliance setting is "1", a reward first goes through order confirmation,
            // which returns REQUEST_REWARD. Any other value, null included, opens the award screen
            // directly.
            String value = AppSettings.get(this, "open_reward_compliance");
            if ("1".equals(value)) {
                ConfirmingHelp.confirmOrder(
                        this, questionDetails.answer_userid, questionDetails.cert_code, REQUEST_REWARD, new ConfirmingHelp.ConfirmCallback() {
                            @Override
                            public void onError(String message) {
                                showToast(message);
                            }
                            @Override
                            public void onResult(boolean confirmed) {
                                if (!confirmed) {
                                    Intent intent = new Intent();
                                    intent.setClass(QuestionDetailsActivity.this, AwardActivity.class);
                                    startActivityForResult(intent, 31);
                                }
                            }
                        }
                );
                return;
            } else {
                Intent intent  = new Intent();
                intent.setClass(QuestionDetailsActivity.this, AwardActivity.class);
                startActivityForResult(intent,31);
            }
        } else if (collectIcon.getParent() == v) {
            EventReporter.report("question_details_collection", 0, QuestionDetailsActivity.class.getSimpleName(), null);
            toggleCollect();
        } else if (menuButton == v) {
            // The ask button gets this listener only after loadBigcastDetails succeeds, so
            // bigcastDetails and answerPrice are set from that reply. windowType 2 shows the VIP
            // dialog instead of the ask flow.
            if (bigcastDetails != null && bigcastDetails.windowType == 2) {
                showVipDialog(bigcastDetails.needVip, bigcastDetails.answer_price);
                return;
            }
            EventReporter.report("question_details_ask", 0, QuestionDetailsActivity.class.getSimpleName(), null);
            final Activity questionActivity = this;
            CoinHelper.checkCoin(this, this, new RequestCallback<String>() {
                @Override
                public void onError(int errorCode, int subCode, String message, String detailMessage) {
                    super.onError(errorCode, subCode, message, detailMessage);
                    showToast(message);
                }
                @Override
                public void onSuccess(String coin) {
                    super.onSuccess(coin);
                    // A balance below the ask price shows a recharge tip and stops. With coin 20
                    // and price 50 the tip shows, and with coin 50 the flow goes on to
                    // confirmation.
                    if (parseFloat(coin) < parseFloat(answerPrice)) {
                        RechargeHelper.showTip(questionActivity,
                                String.format(getString(R.string.spent_recharge_tips), coin));
                        return;
                    }
                    // The same confirmation pattern as rewarding. Not confirmed asks at once, and
                    // confirmed continues from the REQUEST_ASK_CONFIRM result.
                    ConfirmingHelp.confirmOrder(
                            questionActivity, questionDetails.answer_userid, questionDetails.cert_code, REQUEST_ASK_CONFIRM, new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String message) {
                                    showToast(message);
                                }
                                @Override
                                public void onResult(boolean confirmed) {
                                    if (!confirmed) {
                                        askQuestion();
                                    }
                                }
                            });
                }
            });
        }
    }

    /**
     * Reads pendingPrice and clears it before anything else, so a later resume does not reopen the
     * award screen again. The price goes to AwardActivity as the price extra, and nothing starts
     * if the activity is finishing.
     */
    private Runnable awardRunnable = new Runnable() {
        @Override
        public void run() {
            String price = pendingPrice;
            pendingPrice = null;
            if (!isFinishing()) {
                Intent intent = new Intent();
                intent.setClass(QuestionDetailsActivity.this, AwardActivity.class);
                intent.putExtra("price", price);
                startActivityForResult(intent, 31);
            }
        }
    };

    /**
     * Returns 0 on any parse failure, null input included, and logs the stack trace. The balance
     * and price comparisons use it, so a bad value counts as 0.
     */
    private float parseFloat(String str) {
        try {
            return Float.valueOf(str);
        } catch(Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Quiet versions with no logging. Each returns 0 for null or malformed input.
     */
    private float parseFloatSafe(String str) {
        try {
            return Float.parseFloat(str);
        } catch(Exception e) {
        }
        return 0;
    }

    private long parseLongSafe(String str) {
        try {
            return Long.parseLong(str);
        } catch(Exception e) {
        }
        return 0L;
    }

    private void showViews() {
        // Reads the field into a local and returns when nothing has loaded yet. Every flow that
        // calls this can run before the first load.
        QuestionDetails detail = this.questionDetails;
        if (detail == null) {
            return;
        }
        // A prem of "2" to "5" means the answer can be heard. Any other value, null included,
        // shows the locked panel with the listen price.
        if ("2".equals(detail.prem) || "3".equals(detail.prem) || "4".equals(detail.prem) || "5".equals(detail.prem)) {
            // A prem of "2" with windowType 1 is raised to "3". The details are stored in QcyApp
            // under READ_PERM, and a result intent is prepared so that finish reports the question
            // as readable.
            if ("2".equals(detail.prem) && detail.windowType == 1) {
                questionDetails.prem = "3";
                QcyApp.getInstance().addArguments(READ_PERM, questionDetails);
                resultIntent = new Intent();
                resultIntent.putExtra(READ_PERM, 3);
                resultIntent.putExtra(Q_ID, questionId);
            }
            voiceLayout.setVisibility(View.VISIBLE);
            wgfftView.setVisibility(View.GONE);
            wgfftView.setOnClickListener(null);
            // With windowType 2 the overlay stays visible and clickable over the voice layout with
            // a transparent background. Taps then reach onClick and open the prepay dialog instead
            // of the player.
            if (detail.windowType == 2) {
                wgfftView.setVisibility(View.VISIBLE);
                wgfftView.setOnClickListener(this);
                wgfftView.setBackgroundResource(R.color.transparent);
                voiceLayout.setVisibility(View.VISIBLE);
                praiseLayout.setVisibility(View.GONE);
            } else {
                // The player is created once, with the first URL seen. Later redraws only rebind
                // it as the voice layout's click listener.
                if (voicePlayer == null) {
                    voicePlayer = new VoicePlayer(this,
                            detail.answer_oss_url, playerButton, voiceProgressView);
                }
                voiceLayout.setOnClickListener(voicePlayer);
                praiseLayout.setVisibility(View.VISIBLE);
            }
            wgfftView.setTips("");
        } else {
            // Locked state: the overlay shows its background image and a tip with the listen
            // price, and a click starts the paid-listen flow.
            wgfftView.setBackgroundResource(R.drawable.wgfft);
            voiceLayout.setVisibility(View.GONE);
            wgfftView.setVisibility(View.VISIBLE);
            wgfftView.setTips(getString(R.string.wgfft_tips, detail.listen_price + ""));
            wgfftView.setOnClickListener(this);
            praiseLayout.setVisibility(View.VISIBLE);
        }

        String bignameName = detail.question_user_name;
        // The prefix before the name is two characters long, so a span from 2 to 2 plus the name
        // length colours exactly the name. For a three-letter name it covers indexes 2 to 5.
        if (bignameName == null || bignameName.length() <= 0) {
            quizzerView.setText("来自的问题");
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder("来自" + detail.question_user_name + "的问题");
            ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")),
                    2, 2 + detail.question_user_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            quizzerView.setText(ssb);
        }

        String str = detail.question_content;
        // Null content becomes empty text. The movement method lets any link spans in the text
        // respond to taps.
        SpannableStringBuilder ssb = new SpannableStringBuilder(str == null ? "" : str);
        questionView.setText(ssb);
        questionView.setMovementMethod(LinkMovementHelper.getMethod());

        // The duration is shown with a trailing double quote as the seconds mark.
        spendView.setText(detail.question_answer_length + "\"");
        ImageLoader.loadUrlWithPlaceholder(this, detail.answer_ico, avatarView, R.drawable.default_person_avatar);
        avatarView.setOnClickListener(this);

        nameView.setText(detail.answer_username);
        hatView.setText(detail.user_title);
        introView.setText(detail.answer_profiles);
        declareView.setText(detail.declare_content);

        // answer_time is parsed as a long before formatting, and a malformed value becomes 0.
        String answerTime = DateFormatUtil.formatTime(parseLongSafe(detail.answer_time));
        if (detail.question_price != 0) {
            String priceText = "  价值" + detail.question_price + "投顾币";
        }
        String satisfiedText = "";
        // Each optional part starts with two spaces and is empty for a zero count. Trimming the
        // joined text drops the leading spaces when the time string is empty. With 0 listeners and
        // 0 praises, only the formatted time remains.
        String listenerCount = detail.listener_nums == 0 ? "" : "  " + NumberFormatUtils.format(detail.listener_nums) + "人听过";
        if (detail.satisfied_nums == 0) {
            satisfiedText = "";
        } else {
            satisfiedText = "  " + NumberFormatUtils.format(detail.satisfied_nums) + getString(R.string.good_at);
        }
        String timeText = answerTime + listenerCount + satisfiedText;
        stateView.setText(timeText.trim());
        // setCompoundDrawables uses the bounds as given, so they are set first. That makes the
        // icon 10 dp square and shifted 1 dp down.
        Drawable timeIcon = getResources().getDrawable(R.drawable.time_icon);
        timeIcon.setBounds(0, DensityUtil.dp2px(this, 1), DensityUtil.dp2px(this, 10), DensityUtil.dp2px(this, 11));
        stateView.setCompoundDrawables(timeIcon, null, null, null);
        stateView.setCompoundDrawablePadding(DensityUtil.dp2px(this, 2));

        // When already following, the listener is removed so the follow request cannot be
        // repeated.
        if (1 == detail.mynoticed) {
            focusButton.setSelected(true);
            focusButton.setText("已关注");
            focusButton.setOnClickListener(null);
        } else {
            focusButton.setSelected(false);
            focusButton.setText("加关注");
            focusButton.setOnClickListener(this);
        }

        // The same pattern for praise: once marked satisfied, the button ignores taps.
        if (1 == detail.mysatisfied) {
            praiseButton.setSelected(true);
            praiseButton.setOnClickListener(null);
        } else {
            praiseButton.setSelected(false);
            praiseButton.setOnClickListener(this);
        }
        collectIcon.setVisibility(View.VISIBLE);
        // A red tint marks a collected question and grey an uncollected one. toggleCollect flips
        // mycollected and then calls back here.
        if (detail.mycollected == 1) {
            collectTitleView.setSelected(true);
            collectIcon.setColorFilter(Color.parseColor("#e83737"));
        } else {
            collectTitleView.setSelected(false);
            collectIcon.setColorFilter(Color.parseColor("#69696A"));
        }
        shareIcon.setVisibility(View.VISIBLE);
        needsRefresh = false;
        // Each redraw fetches the answerer's profile again, which refreshes answerPrice and
        // enables the ask button.
        loadBigcastDetails(detail.answer_userid);
        containerView.setVisibility(View.VISIBLE);

        // The award entry becomes clickable only once details exist. The strip gets the answerer,
        // the question id and type "2", the same type that sendReward submits.
        awardLayout.setOnClickListener(this);
        awardPersonView.setBignameId(detail.answer_userid, detail.questionid, "2");
        awardPersonView.setImages(detail.rewardInfo);

        int check_status = detail.check_status;
        //判断是否是驳回状态
        if(detail.question_answer_flag == 1 && check_status == -1) {
            rejectionReasonView.setText(String.format("驳回理由：%s", detail.reject_reason));
            rejectionLayout.setVisibility(View.VISIBLE);
            reAnswerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("id", questionDetails.questionid);
                    // Resolves the routes registered for AnswerQuestionActivity with the question
                    // id and navigates with the first one.
                    IRoute[] routes = Router.getInstance().getRoutes(AnswerQuestionActivity.class, params);
                    Router.getInstance().navigate(QuestionDetailsActivity.this, routes[0]);
                }
            });
        }
    }

    private void askQuestion() {
        // A user cannot ask themselves. The check compares the answerer with the logged-in user
        // id.
        if (questionDetails.answer_userid.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
            Toast.makeText(this, "不能向自己提问!", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, PostCommentActivity.class);
        String template = getResources().getString(R.string.question_title_tips);
        // A null answerPrice is formatted as empty text in the title tip. Both strings are passed
        // through Html.fromHtml, so the resources may hold markup.
        intent.putExtra("title_tips", Html.fromHtml(String.format(template, answerPrice == null ? "" : answerPrice)));
        intent.putExtra("content_hint", Html.fromHtml(String.format(
                getResources().getString(R.string.question_ack_hint), questionDetails.answer_username)));
        // The editor gets a cache key unique to this question id.
        intent.putExtra("cache", "questiondetails" + questionId);
        startActivityForResult(intent, REQUEST_POST_COMMENT);
    }

    /**
     * Posts a remind request for the answerer and shows the returned msg in a yes/no dialog. Only
     * yes posts the question text. An error shows a toast and the composed text is dropped.
     */
    private void remindAnswerer(final String content,String answerUserId) {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage(getString(R.string.puting));
        Map<String, Object> params = new HashMap<>();
        params.put("answer_userid",answerUserId);
        ApiClient.getInstance().post(params, "/api/question/remind.do", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onError(int errorCode, int subCode, String message, String detailMessage) {
                super.onError(errorCode, subCode, message, detailMessage);
                loading.dismiss();
                showToast(message);
            }

            @Override
            public void onSuccess(JSONObject obj) {
                super.onSuccess(obj);
                loading.dismiss();

                String errorTips = obj.optString("msg");
                ActionDialog.Builder builder = new ActionDialog.Builder(QuestionDetailsActivity.this);
                builder.setMessage(errorTips)
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                postQuestion(content);
                            }
                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * Submits the question to the answerer with answerPrice as the fee. subCode 501 opens the
     * recharge dialog instead of an error toast.
     */
    private void postQuestion(String content) {
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage(getString(R.string.puting));
        Map<String, Object> params = new HashMap<>();
        params.put("answer_userid",questionDetails.answer_userid);
        // The fee sent is the answerer's ask price as a string.
        params.put("total_fee",answerPrice);
        params.put("question_content",content);
        ApiClient.getInstance().postRequest(params, "/api/question/question_submit.do", new RequestCallback<Object>((Context) this) {

            @Override
            public void onError(int errorCode, int subCode, String message, String detailMessage) {
                super.onError(errorCode, subCode, message, detailMessage);
                loading.dismiss();
                if (subCode == 501) {
                    RechargeHelper.showRechargeDialog(QuestionDetailsActivity.this);
                } else {
                    showToast(message);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                loading.dismiss();
                // When the callback's error message is empty, the default success text is shown.
                // Otherwise that message is shown.
                String displayError = getErrorMessage();
                if ("".equals(displayError)) {
                    displayError = "您的提问已成功发送，请注意接收回复通知";
                }
                showToast(displayError);
            }
        });
    }

    /**
     * Loads the answerer's profile. On success it stores the profile and ask price, labels the ask
     * button with the price and only then sets its click listener. On error the button keeps no
     * listener from here.
     */
    private void loadBigcastDetails(String uid) {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", uid);
        ApiClient.getInstance().get(params, "/api/bigname/detail.do",
                new RequestCallback<BigcastDetails>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String message, String detailMessage) {
                        super.onError(errorCode, subCode, message, detailMessage);
                    }
                    @Override
                    public void onSuccess(BigcastDetails result) {
                        super.onSuccess(result);
                        bigcastDetails = result;
                        answerPrice = result.answer_price;
                        menuText.setText(result.answer_price + "投顾币提问");
                        menuButton.setOnClickListener(QuestionDetailsActivity.this);
                    }
                });
    }

    /**
     * Submits a reward of type "2" for this question to the answerer. On subCode 501 the recharge
     * prompt shows the stored coin balance, and button 0 parks the amount in pendingPrice so
     * onResume reopens the award screen. On success the reward list is updated locally and redrawn
     * with no reload.
     */
    private void sendReward(String coin) {
        final String coinNum = coin;
        Map<String, Object> params = new HashMap<>();
        params.put("coinNum", coinNum);
        params.put("type", "2");
        params.put("contentId", questionDetails.questionid);
        params.put("bignameId", questionDetails.answer_userid);
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("打赏中...");
        RewardApi.submit(params, new RequestCallback<Object>((Context) this) {
            @Override
            public void onError(int errorCode, int subCode, String message, String detailMessage) {
                super.onError(errorCode, subCode, message, detailMessage);
                loading.dismiss();
                if (subCode == 501) {
                    String coin = SessionManager.getInstance().getUserValue(QuestionDetailsActivity.this, "coin");
                    RechargeHelper.showRecharge(QuestionDetailsActivity.this,
                            getString(R.string.spent_recharge_tips, coin),
                            new RechargeHelper.Callback() {
                                @Override
                                public void onResult(int button) {
                                    if (button == 0) {
                                        pendingPrice = coinNum;
                                    }
                                }
                            });
                } else {
                    Toast.makeText(QuestionDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loading.dismiss();
                Toast.makeText(QuestionDetailsActivity.this, "打赏成功", Toast.LENGTH_SHORT).show();
                addReward(QuestionDetailsActivity.this, coinNum);
                awardPersonView.setImages(questionDetails.rewardInfo);
                EventReporter.report("question_details_reward", 0, QuestionDetailsActivity.class.getSimpleName(), null);
            }
        });
    }

    /**
     * Adds the current user's reward to the local list so the strip updates at once. It reads the
     * id, icon and name from the session, merges into an existing entry or appends a new one, then
     * re-sorts.
     */
    private void addReward(Context context, String coin) {
        final RewardInfo rewardInfo = questionDetails.rewardInfo;
        ArrayList<Reward> list = rewardInfo.list;
        final String userid = SessionManager.getInstance().getUserValue(context, "userid");
        boolean found = false;
        final String userico = SessionManager.getInstance().getUserValue(context, "user_ico");
        final String username = SessionManager.getInstance().getUserValue(context, "user_name");
        for (Reward reward: list) {
            if (reward.userid.equals(userid)) {
                // A repeat reward from the same user adds to their total. For example, 10 plus 5
                // becomes 15.0, stored as the float's string.
                float value = parseFloatSafe(coin) + parseFloatSafe(reward.coinNum);
                reward.coinNum = value + "";
                found = true;
                break;
            }
        }
        if (!found) {
            Reward reward = new Reward();
            reward.coinNum = coin;
            reward.userIco = userico;
            reward.userName = username;
            reward.userid = userid;
            // Only a new rewarder raises count, which is kept as a string: "3" becomes "4". A
            // repeat rewarder leaves it unchanged.
            list.add(reward);

            // maintain list, increase both list and total number
            rewardInfo.count = (int) (parseFloatSafe(rewardInfo.count) + 1) + "";
        }

        // Sorts by amount, largest first. Parsed floats are compared, so 9 sorts below 10, unlike
        // string order. Unparsable amounts count as 0.
        Collections.sort(list, new Comparator<Reward>() {
            @Override
            public int compare(Reward item1, Reward item2) {
                // descending
                return Float.valueOf(parseFloatSafe(item2.coinNum)).compareTo(parseFloatSafe(item1.coinNum));
            }
        });
    }

    /**
     * Does nothing before details load, since the current flag picks the request.
     */
    private void toggleCollect() {
        if (questionDetails == null) {
            return;
        }
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("");
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("questionid", questionId);
        String url = "/api/question/collect.do";
        // The current flag picks the endpoint: a collected question is uncollected, otherwise
        // collected. The flag flips only on success, so a failed request leaves the icon
        // unchanged.
        if (questionDetails.mycollected == 1) {
            url = "/api/question/cancel_collect.do";
        }
        ApiClient.getInstance().postRequest(params, url,
                new RequestCallback<Object>((Context) this) {
                    @Override
                    public void onError(int errorCode, int subCode, String message, String detailMessage) {
                        super.onError(errorCode, subCode, message, detailMessage);
                        loading.dismiss();
                        showToast(message);
                    }
                    @Override
                    public void onSuccess(Object result) {
                        loading.dismiss();
                        if (questionDetails.mycollected == 1) {
                            questionDetails.mycollected = 0;
                            Toast.makeText(QuestionDetailsActivity.this, "取消收藏成功", Toast.LENGTH_SHORT).show();
                        } else {
                            questionDetails.mycollected = 1;
                            showImageWithTextToast("收藏成功", "请到个人中心查看", R.drawable.collection_ok);
                        }
                        showViews();
                    }
                });
    }

    //分享功能
    public void share(View view) {
        // Does nothing until details are loaded. The title combines the answerer's name and the
        // question, and the description is the question text.
        if (questionDetails!=null){
            String sharetitle = String.format(getString(R.string.question_share), questionDetails.answer_username, questionDetails.question_content);
            String sharedesc = questionDetails.question_content;
            toShare(sharetitle, sharedesc, questionId);
        }

    }

    //打开分享页面
    public void toShare(String sharetitle, String sharedesc, String questionId) {
        // The page URL is the configured base path with the question id put into the %1s
        // placeholder. It goes to the share screen with a fixed logo image.
        Intent shareIntent = new Intent(this, ShareActivity.class);
        Share.Webpage shareable = new Share.Webpage(sharetitle, sharedesc, String.format((UrlConfig.getInstance().buildUrl("/api/share/question.do?id=%1s")), questionId), "https://file.media.example/image/logo/share_logo.png");
        shareIntent.putExtra("share_data", shareable);
        startActivity(shareIntent);
    }

    /**
     * VIP prompt for a gated answer. It names a tier only when needs holds exactly one of its two
     * low bits. needs 1 appends the first tier label, and needs 2 the second. needs 3 has more
     * than one bit set, so no label is added. needs 0 or 4 passes the single-bit test but matches
     * neither tier bit, so again no label.
     */
    private void showPrepayDialog(int needs, float price) {
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        TextView content = (TextView) view.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder("本条问股为VIP");
        // ~firstBit & needs is zero only when needs has no bit other than its lowest one in bits 0
        // to 9, or needs is 0. For needs 6, firstBit is 2 and ~2 & 6 is 4, so the else branch
        // runs.
        int firstBit = lowestSetBit(needs);
        if (0 == (~firstBit & needs)) {
            if (0 == (needs & 1)) {
                if (0 != (needs & 2)) {
                    sb.append("股市赢家");
                }
            } else {
                sb.append("短线擒牛");
            }
        } else {
            sb.append("");
        }
        sb.append("客户专享").append("，请咨询您的顾问开通");
        content.setText(sb.toString());
        final ActionDialog dialog = builder.create();
        dialog.show();
        // The first button only closes the dialog. The second closes it and opens contact through
        // contactAnswererAfterPrepay.
        view.findViewById(R.id.btn0).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn1).setOnClickListener(v -> contactAnswererAfterPrepay(dialog, v));
    }

    /**
     * Same tier rule as showPrepayDialog, with the ask-privilege wording, and the second button
     * goes through contactAnswererAfterVip.
     */
    private void showVipDialog(int needs, String price) {
        float value = parseFloat(price);
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        TextView content = (TextView) view.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder("VIP");
        int firstBit = lowestSetBit(needs);
        if (0 == (~firstBit & needs)) {
            if (0 == (needs & 1)) {
                if (0 != (needs & 2)) {
                    sb.append("股市赢家");
                }
            } else {
                sb.append("短线擒牛");
            }
        } else {
            sb.append("");
        }
        sb.append("客户专享首席问股特权，请咨询您的顾问开通");
        content.setText(sb.toString());
        final ActionDialog dialog = builder.create();
        dialog.show();
        view.findViewById(R.id.btn0).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn1).setOnClickListener(v -> contactAnswererAfterVip(dialog, v));
    }

    /**
     * Returns the value of the lowest set bit among bits 0 to 9, or 0 if none is set. 6 gives 2,
     * 1024 gives 0 and 0 gives 0.
     */
    private int lowestSetBit(int bits) {
        // only check lowest 10 bits
        for (int i = 0; i < 10; i++) {
            int bitValue = 1 << i;
            if ((bits & bitValue) != 0) {
                return bitValue;
            }
        }
        return 0;
    }

    /**
     * When hasVip is "1", launches a fixed external app's launcher activity by component name in a
     * new task. Otherwise it opens the dialer with the phone number from UserPrefs. A missing
     * target throws ActivityNotFoundException, which is caught and logged so the screen stays
     * open.
     */
    private void contactAnswererAfterPrepay(ActionDialog dialog, View other) {
        dialog.dismiss();
        String hasVip = SessionManager.getInstance().getUserValue(getApplication(), "hasVip");
        if ("1".equals(hasVip)) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + UserPrefs.get(this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same behaviour as contactAnswererAfterPrepay, reached from the VIP dialog shown by the ask
     * button.
     */
    private void contactAnswererAfterVip(ActionDialog dialog, View other) {
        dialog.dismiss();
        String hasVip = SessionManager.getInstance().getUserValue(getApplication(), "hasVip");
        if ("1".equals(hasVip)) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + UserPrefs.get(this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the pay chooser's result. It stores the returned audio URL, raises prem to "3",
     * saves the details in QcyApp and prepares the result intent, as showViews does for a promoted
     * question. It then redraws, which creates the player if none exists. A null intent changes
     * nothing.
     */
    private void onPayResult(Intent intent) {
        if (intent != null) {
            questionDetails.answer_oss_url = intent.getStringExtra("answer_oss_url");
            questionDetails.prem = "3";
            QcyApp.getInstance().addArguments(READ_PERM, questionDetails);
            resultIntent = new Intent();
            resultIntent.putExtra(READ_PERM, 3);
            resultIntent.putExtra(Q_ID, questionId);
            showViews();
            if (voiceLayout != null) {
                // A tap on the voice layout is simulated so the player starts. From idle this goes
                // through the storage permission request before play runs.
                voiceLayout.performClick();
            }
        }
    }
}
