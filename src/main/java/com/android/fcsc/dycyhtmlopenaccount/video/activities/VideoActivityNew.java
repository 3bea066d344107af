/*
 * Runs a two-way AnyChatCoreSDK video session, with the local camera feed on one SurfaceView and
 * the remote user's feed on the other. onCreate sets the layout, lets the base class read the
 * intent extras, and registers this activity for SDK events. It then starts timers whose tasks
 * only post codes to mHandler: status polling (0), the waiting countdown (1) and the bandwidth
 * display (2); code 3 shows text from incoming messages. SDK callbacks for room entry and leave,
 * link loss, text messages and transparent buffers drive the session, and each exit in the class
 * calls finish(), which stops the timers and releases the SDK. User exits also send leaveMsg and
 * post a queue-cancel request with abnormal_exit "0"; link loss and the remote user leaving send
 * "1".
 */
package com.android.fcsc.dycyhtmlopenaccount.video.activities;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalronix.www.fcscsdklib.AppConfig;
import cn.com.zalronix.www.fcscsdklib.util.StateBarColorTools;
import cn.com.zalronix.www.fcscsdklib.view.AutoScrollTextView;
import cn.com.zalronix.www.fcscsdklib.view.CustomDialog;
import cn.com.zalronix.www.openaccount.R;

import com.android.fcsc.dycyhtmlopenaccount.video.ThinkiveVideoPlugin;
import com.android.fcsc.dycyhtmlopenaccount.video.constants.ConfigService;
import com.android.fcsc.dycyhtmlopenaccount.video.requests.CancelQueueRequestNew;
import com.android.thinkive.framework.network.ResponseListener;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;
import com.bairuitech.anychat.AnyChatTextMsgEvent;
import com.bairuitech.anychat.AnyChatTransDataEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class VideoActivityNew extends OpenAcBaseActivity
		implements AnyChatBaseEvent, AnyChatTextMsgEvent, AnyChatTransDataEvent {
	private Handler mHandler;
	private Button mLeave;

	public AnyChatCoreSDK mVideoSDK;
	/**
	 * Remote user id, first read from the "user_id" extra and then overwritten by
	 * OnAnyChatUserAtRoomMessage; 0 keeps the remote branch of CheckVideoStatus off.
	 */
	private int mUserID;
	private TimerTask mAlertTask, mTimerTask, netTask;
	public boolean isPaused = false;
	public boolean isFinish = false;

	/** 远程视频 */
	private SurfaceView otherView;
	/** 本地视频 */
	private SurfaceView myView;

	/**
	 * Set once a stream is attached to its surface, and cleared by refreshAV and on close so the
	 * next poll reattaches it.
	 */
	private boolean isSelfVideoOpened = false;
	private boolean isOtherVideoOpened = false;
	/**
	 * Both are daemon timers; mTimer carries the status poll and the countdown, netTimer the
	 * bandwidth task, and finishVideo cancels both, after which neither can be scheduled again.
	 */
	private Timer mTimer = new Timer(true), netTimer = new Timer(true);
	/**
	 * Starts at 21 so the first countdown tick shows 20.
	 */
	private int mSeconds = 21;
	public static final String TEXT_MSG = "USR:0:";
	public static final String FORCE_MSG = "FORCE_MSG:";
	public static final String FANOUT_MSG = "FANOUT_MSG:";
	private AutoScrollTextView mTextMsg;
	/**
	 * Set to "1" when the countdown runs out; CheckVideoStatus then blanks the scrolling text.
	 */
	private String mTextMsgFlag = "";
	public static final String leaveMsg = "SYS:10002";
	public PowerManager.WakeLock wakeLock = null;// 屏幕唤醒锁
	/**
	 * Guards link loss so its cancel request is sent at most once per activity.
	 */
	private boolean ifShow;
	/**
	 * 客服号
	 */
	private String custId;
	private TextView tv_custId;
	private float userup, userdown;
	private TextView userup_str, userdown_str;
	/**
	 * String user id from the "mUserId" extra, sent as user_id in cancelQueueRequest; distinct
	 * from the int mUserID.
	 */
	private String mUserId;
	private String orgId;
	private String url;
	private String bizType;

	/**
	 * Polled once a second via handler code 0; it skips while paused and attaches each stream to
	 * its surface only once the SDK reports it ready.
	 */
	private void CheckVideoStatus() {
		if (isPaused)
			return;
		if (!isOtherVideoOpened && mUserID != 0) {
			if (mVideoSDK.GetCameraState(mUserID) != 0) {
				SurfaceHolder otherHolder = otherView.getHolder();
				// Unless SDK option 83 is 5, the surface is set to RGB_565 at the user's video
				// size; when it is 5, rendering goes through mVideoHelper, bound in
				// initVideoLayout, onResume and on room entry.
				if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
					otherHolder.setFormat(PixelFormat.RGB_565);
					otherHolder.setFixedSize(
							mVideoSDK.GetUserVideoWidth(mUserID), mVideoSDK
									.GetUserVideoHeight(mUserID));
				}

				Surface surface = otherHolder.getSurface();
				mVideoSDK.SetVideoPos(mUserID, surface, 0, 0, 0, 0);
				isOtherVideoOpened = true;
			}
		}

		if (!isSelfVideoOpened) {
			// The local feed waits for camera state 2 and a nonzero width, so the surface is never
			// sized from a zero width.
			if (mVideoSDK.GetCameraState(-1) == 2) {
				if (mVideoSDK.GetUserVideoWidth(-1) != 0) {
					SurfaceHolder myHolder = myView.getHolder();
					if (AnyChatCoreSDK.GetSDKOptionInt(83) != 5) {
						myHolder.setFormat(PixelFormat.RGB_565);
						myHolder.setFixedSize(mVideoSDK.GetUserVideoWidth(-1),
								mVideoSDK.GetUserVideoHeight(-1));
					}
					Surface surface = myHolder.getSurface();
					mVideoSDK.SetVideoPos(-1, surface, 0, 0, 0, 0);
					isSelfVideoOpened = true;
				}
			}
		}

		if (mTextMsgFlag.equals("1")) {
			mTextMsg.updateText("");
		}
	}

	/**
	 * Timers are cancelled first so no further ticks are scheduled against the SDK being released;
	 * any exception is only printed, so finish() still proceeds.
	 */
	private void finishVideo() {
		try {
			mTimer.cancel();
			netTimer.cancel();
			mVideoSDK.LeaveRoom(-1);
			mVideoSDK.Logout();
			mVideoSDK.Release();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void getCustomServiceId() {
		custId = mVideoSDK.GetUserName(mUserID);
		tv_custId.setText("客服号:" + custId);
	}

	/**
	 * Runs every 800 ms, reading user state 9 for the local (-1) and remote users and dividing by
	 * 1000, e.g. 2048 shows as 2.048KB/S.
	 */
	private void getNetStatus() {
		userup = (float) (mVideoSDK.QueryUserStateInt(-1, 9) / 1000f);
		userdown = (float) (mVideoSDK.QueryUserStateInt(mUserID, 9) / 1000f);
		userup_str = (TextView) findViewById(R.id.userup_text);
		userdown_str = (TextView) findViewById(R.id.userdown_text);
		try {
			userup_str.setText("上行：" + userup + "KB/S");
			userdown_str.setText("下行：" + userdown + "KB/S");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Must run before initVideoLayout and getCustomServiceId, which both use mVideoSDK.
	 */
	private void initSDK() {
		if (mVideoSDK == null)
			mVideoSDK = AnyChatCoreSDK.getInstance(this);
		mVideoSDK.SetBaseEvent(this);
		mVideoSDK.mSensorHelper.InitSensor(this);
		mVideoSDK.SetTextMessageEvent(this);
		mVideoSDK.SetTransDataEvent(this);
	}

	/**
	 * The local view is drawn above the remote one. With option 95 equal to 3, the camera helper
	 * gets the local surface callbacks and picks capture 1 when there is more than one camera;
	 * otherwise the first device whose name contains "Front" is chosen.
	 */
	private void initVideoLayout() {
		myView = (SurfaceView) findViewById(R.id.sv_local);
		myView.setZOrderOnTop(true);
		myView.setZOrderMediaOverlay(true);
		otherView = (SurfaceView) findViewById(R.id.sv_remote);

		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3)
		{
			myView.getHolder().addCallback(AnyChatCoreSDK.mCameraHelper);
		}

		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			int index = mVideoSDK.mVideoHelper.bindVideo(otherView.getHolder());
			mVideoSDK.mVideoHelper.SetVideoUser(index, mUserID);
		}

		otherView.getHolder().setKeepScreenOn(true);
		if (ConfigService.initConfig().videoOverlay != 0)// 采用视频叠加方式
		{
			myView.getHolder().setType(
					SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS
							| SurfaceHolder.SURFACE_TYPE_HARDWARE);
		}
		if (AnyChatCoreSDK.GetSDKOptionInt(95) == 3) {

			if (AnyChatCoreSDK.mCameraHelper.GetCameraNumber() > 1)// 获得摄像头的数目；
			{
				AnyChatCoreSDK.mCameraHelper.SelectVideoCapture(1);
			}
		} else {
			String[] strVideoCaptures = mVideoSDK.EnumVideoCapture();
			if (strVideoCaptures != null && strVideoCaptures.length > 1) {
				// 默认打开前置摄像头
				for (int i = 0; i < strVideoCaptures.length; ++i) {
					String strVideoCapture = strVideoCaptures[i];
					if (strVideoCapture.indexOf("Front") >= 0) {
						mVideoSDK.SelectVideoCapture(strVideoCapture);
						break;
					}
				}
			}
		}

		// Starts the countdown; mAlertTask must already exist, which is why onCreate creates it
		// before calling this.
		mTimer.schedule(mAlertTask, 1000, 1000);
	}

	@Override
	public void OnAnyChatSDKFilterData(byte[] buf, int len) {

	}

	/**
	 * Strips a TEXT_MSG, FORCE_MSG or FANOUT_MSG marker (replace removes every occurrence), then
	 * routes the text: "USR:2:" goes to the scrolling line, "USR:3:" shows a fixed notice, and
	 * anything else opens a dialog.
	 */
	@Override
	public void OnAnyChatTextMessage(final int dwFromUserId,
			final int dwToUserId, boolean bSecret, final String message) {
		String tmpMsg = message;

		if (message.startsWith(TEXT_MSG)) {
			tmpMsg = message.replace(TEXT_MSG, "");
		} else if (message.startsWith(FORCE_MSG)) {
			tmpMsg = message.replace(FORCE_MSG, "");
		} else if (message.startsWith(FANOUT_MSG)) {
			tmpMsg = message.replace(FANOUT_MSG, "");
		}

		if (TextUtils.isEmpty(tmpMsg))
			return;
		if (tmpMsg.startsWith("USR:2:")) {
			// Drops the six-character "USR:2:" marker, e.g. "USR:2:hello" becomes "hello".
			tmpMsg = tmpMsg.substring(6);
			mHandler.obtainMessage(3, tmpMsg).sendToTarget();
		} else if (tmpMsg.startsWith("USR:3:")) {
			mHandler.obtainMessage(3, "请勿挂断，等待视频自动断开。")
					.sendToTarget();
		} else {
			CustomDialog dialog = new CustomDialog(this,
					R.style.custom_dialog, tmpMsg,
					new CustomDialog.OnCloseListener() {
						@Override
						public void onClick(Dialog dialog, boolean confirm) {
							// Tests the original message rather than tmpMsg, so only a FORCE_MSG
							// dialog ends the session, the same way a user exit does.
							if (message.startsWith(FORCE_MSG)) {
								mVideoSDK.TransBuffer(-1, leaveMsg.getBytes(),
										leaveMsg.getBytes().length);
								cancelQueueRequest("0");
								finish();
							} else {
								dialog.dismiss();
							}

						}
					});
			dialog.setTitle("客服提示").setShowCancel(false)
					.setPositiveButton("我知道了").show();

		}

	}

	/**
	 * Any transparent buffer ends the session. The bytes are URL-decoded as UTF-8, and the raw
	 * text is kept if decoding fails; the result is passed to the plugin's video callback before
	 * finish().
	 */
	@Override
	public void OnAnyChatTransBuffer(int dwUserId, byte[] byteBuf, int len) {
		String msg = new String(byteBuf);
		try {
			msg = URLDecoder.decode(msg, "utf-8");
		} catch (UnsupportedEncodingException | IllegalArgumentException e) {
			e.printStackTrace();
		}
		if (ThinkiveVideoPlugin.getInstance().getVideoCallback() != null) {
			if (!msg.contains("|")) {
				ThinkiveVideoPlugin.getInstance().getVideoCallback()
						.onVideoFinish("", msg);
			} else {
				// The -1 limit keeps empty parts and only the first two fields are used, e.g.
				// "a|b|c" gives ("a", "b") and "a|" gives ("a", ""); without "|" the whole text is
				// the second argument.
				String[] split = msg.split("\\|", -1);
				ThinkiveVideoPlugin.getInstance().getVideoCallback()
						.onVideoFinish(split[0], split[1]);
			}
		} else {
			Toast.makeText(VideoActivityNew.this, "未注册视频回调接口！",
					Toast.LENGTH_SHORT).show();
		}
		finish();
	}

	@Override
	public void OnAnyChatTransBufferEx(int dwUserId, byte[] byteBuf, int len,
			int wParam, int lParam, int taskId) {
		OnAnyChatTransBuffer(dwUserId, byteBuf, len);
	}

	@Override
	public void OnAnyChatTransFile(int dwUserId, String fileName, String tempFilePath,
			int fileLength, int wParam, int lParam, int taskId) {

	}

	/**
	 * Opens camera and mic for the remote user and for the local (-1) user, then clears both
	 * opened flags so the next poll reattaches the surfaces.
	 */
	private void refreshAV() {
		mVideoSDK.UserCameraControl(mUserID, 1);
		mVideoSDK.UserSpeakControl(mUserID, 1);

		mVideoSDK.UserCameraControl(-1, 1);
		mVideoSDK.UserSpeakControl(-1, 1);

		isOtherVideoOpened = false;
		isSelfVideoOpened = false;
	}

	@Override
	public void OnAnyChatConnectMessage(boolean bSuccess) {
	}

	/**
	 * Shows a toast, sends the "1" cancel request only on the first call, closes whichever streams
	 * are open and finishes.
	 */
	@Override
	public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
		Toast.makeText(this, "网络连接异常，请重新发起视频见证请求",
				Toast.LENGTH_LONG).show();
		if (!ifShow) {
			cancelQueueRequest("1");
			ifShow = true;
		}
		if (isOtherVideoOpened) {
			mVideoSDK.UserCameraControl(mUserID, 0);
			mVideoSDK.UserSpeakControl(mUserID, 0);
			isOtherVideoOpened = false;
		}
		if (isSelfVideoOpened) {
			mVideoSDK.UserCameraControl(-1, 0);
			mVideoSDK.UserSpeakControl(-1, 0);
			isSelfVideoOpened = false;
		}
		finish();
	}

	@Override
	public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
	}

	@Override
	public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
	}

	@Override
	public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
		refreshAV();
	}

	/**
	 * On a leave it closes that user's streams, cancels with "1" and finishes. On an entry it
	 * opens the streams, binds the helper when option 83 is 5, and resets the flags through
	 * refreshAV.
	 */
	@Override
	public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
		mUserID = dwUserId;
		if (!bEnter) {
			mVideoSDK.UserCameraControl(dwUserId, 0);
			mVideoSDK.UserSpeakControl(dwUserId, 0);
			isOtherVideoOpened = false;
			Toast.makeText(this, "座席端网络连接异常，请重新发起视频见证请求",
					Toast.LENGTH_LONG).show();
			cancelQueueRequest("1");
			finish();
		} else {
			mUserID = dwUserId;
			mVideoSDK.UserCameraControl(dwUserId, 1);
			mVideoSDK.UserSpeakControl(dwUserId, 1);

			if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
				int index = mVideoSDK.mVideoHelper.bindVideo(otherView
						.getHolder());
				mVideoSDK.mVideoHelper.SetVideoUser(index, mUserID);
			}

			refreshAV();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must precede super.onCreate, because the base calls findViews and setListeners on this
		// layout; its initData also fills url and mUserID, which are used below.
		setContentView(R.layout.fcsckh_video_chat);
		StateBarColorTools.setFullScreenColor(this, AppConfig.AppBaseColor,
				findViewById(R.id.fade_state_bar));
		// 唤醒锁
		wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE))
				.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
						| PowerManager.ON_AFTER_RELEASE,
						"VideoActivity");
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);

		// 初始化AnyChat SDK
		initSDK();

		// Created on the main thread, so the timer tasks only post codes and the UI and SDK work
		// happens here.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					CheckVideoStatus();
					break;
				case 1:
					// Counting down from 21, the first tick shows 20; the 21st tick reaches 0 and,
					// if the online list does not hold exactly one user, ends the session.
					mSeconds--;
					mTextMsg.updateText("等待坐席进入房间(" + mSeconds + "秒)");

					int[] users = mVideoSDK.GetOnlineUser();
					if (users != null && users.length == 1) {
						// Only the countdown task is cancelled, so the case 0 status poll on the
						// same Timer keeps running.
						mAlertTask.cancel();
						mTextMsg.updateText("请您正对摄像头，保持稳定。");
					} else {
						if (mSeconds < 1) {
							mTextMsgFlag = "1";
							mTextMsg.updateText("坐席繁忙请点击断开连接，等待系统重新分配客服人员");
							// Cancelling mTimer also stops the status poll before finish().
							mTimer.cancel();
							finish();
						}
					}

					break;
				case 2:
					getNetStatus();
					break;
				case 3:
					String msgStr = (String) msg.obj;
					mTextMsg.updateText(msgStr);
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
		mAlertTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1);
			}
		};
		mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0);
			}
		};

		// The status poll and the countdown share mTimer; the bandwidth task starts at once on
		// netTimer and repeats every 800 ms.
		mTimer.schedule(mTimerTask, 1000, 1000);
		netTask = new TimerTask() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(2);
			}
		};
		netTimer.schedule(netTask, 0, 800);
		// Needs mAlertTask and mVideoSDK, both set above.
		initVideoLayout();
		getCustomServiceId();
	}

	@Override
	public void findViews() {
		mTextMsg = (AutoScrollTextView) this.findViewById(R.id.tv_text_msg);
		mLeave = (Button) this.findViewById(R.id.btn_leave);
		tv_custId = (TextView) this.findViewById(R.id.tv_custId);
	}

	@Override
	public void finish() {
		// isFinish lets onPause skip camera and mic calls on the SDK that finishVideo has just
		// released.
		finishVideo();
		isFinish = true;
		super.finish();
	}

	@Override
	public String getCookieUrl() {
		return url;
	}

	@Override
	public void initData() {
		// Defaults to 0 when the extra is absent.
		mUserID = getIntent().getIntExtra("user_id", 0);
		mUserId = getIntent().getStringExtra("mUserId");
		custId = getIntent().getStringExtra("custId");
		orgId = getIntent().getStringExtra("orgId");
		url = getIntent().getStringExtra("url");
		bizType = getIntent().getStringExtra("bizType");
	}

	@Override
	public void initViews() {

	}

	/**
	 * Public click handler; like the leave button and the Back key, it sends leaveMsg, cancels
	 * with "0" and finishes.
	 */
	public void onClickLeft(View view) {
		mVideoSDK.TransBuffer(-1, leaveMsg.getBytes(),
				leaveMsg.getBytes().length);
		cancelQueueRequest("0");
		finish();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mVideoSDK.TransBuffer(-1, leaveMsg.getBytes(),
					leaveMsg.getBytes().length);
			cancelQueueRequest("0");
			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		isPaused = true;
		// Unless finishing, turns camera and mic off for both users; refreshAV in onResume turns
		// them back on.
		if (!isFinish) {
			mVideoSDK.UserCameraControl(mUserID, 0);
			mVideoSDK.UserSpeakControl(mUserID, 0);
			mVideoSDK.UserCameraControl(-1, 0);
			mVideoSDK.UserSpeakControl(-1, 0);

		}
		if(wakeLock != null){
			wakeLock.release();
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rebinds the remote surface before refreshAV reopens the streams; isPaused is cleared
		// only afterwards, so polling resumes with fresh flags.
		if (AnyChatCoreSDK.GetSDKOptionInt(83) == 5) {
			int index = mVideoSDK.mVideoHelper.bindVideo(otherView
					.getHolder());
			mVideoSDK.mVideoHelper.SetVideoUser(index, mUserID);
		}

		refreshAV();
		isPaused = false;
		wakeLock.acquire();
	}

	@Override
	public void setListeners() {
		mLeave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mVideoSDK.TransBuffer(-1, leaveMsg.getBytes(),
						leaveMsg.getBytes().length);
				cancelQueueRequest("0");
				finish();
			}
		});
	}
	/**
	 * Builds the cancel parameters from the intent extras and runs the request through startTask;
	 * both response handlers are empty, so the exit does not wait on or react to the result.
	 */
	public void cancelQueueRequest(String abnormalExit){
		/**业务取消请求参数封装*/
		HashMap<String ,String> params = new HashMap<>();
		params.put("user_id",mUserId);
		params.put("branch_id",orgId);//机构id
		params.put("biz_type",bizType);//业务类型
		params.put("url",url);//服务器地址URL
		params.put("abnormal_exit",abnormalExit);//"0"点击按钮退出，"1"网络异常退出
		CancelQueueRequestNew cancelQueueRequestNew = new CancelQueueRequestNew(params,new ResponseListener<JSONObject>(){

			@Override
			public void onErrorResponse(Exception error){
			}

			@Override
			public void onResponse(JSONObject response){
			}
		});
		startTask(cancelQueueRequestNew);
	}
}
