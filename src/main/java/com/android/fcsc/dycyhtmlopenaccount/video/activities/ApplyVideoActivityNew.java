/*
 * Puts the user in a queue for a video witness session, then hands the session to VideoActivityNew
 * once a staff seat is matched. onCreate starts the video SDK and begins polling the apply request
 * through mHandler. onSendApplyResult handles each response: it either shows the queue state and
 * schedules the next poll through postQueueRequest, or, on a match, parses the server address and
 * connects. The SDK callbacks then run connect, then login, then enter room, then gotoWitness,
 * while the front camera previews into the surface view. Each failure path records a step, sends a
 * cancel and finishes. witnessStarted decides whether onDestroy tears the SDK session down.
 */
package com.android.fcsc.dycyhtmlopenaccount.video.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.zalronix.www.fcscsdklib.AppConfig;
import com.rendatro.qcy.util.DensityUtil;
import cn.com.zalronix.www.fcscsdklib.util.StateBarColorTools;
import cn.com.zalronix.www.openaccount.R;

import com.android.fcsc.dycyhtmlopenaccount.video.constants.ConfigEntity;
import com.android.fcsc.dycyhtmlopenaccount.video.constants.ConfigService;
import com.android.fcsc.dycyhtmlopenaccount.video.requests.ApplyVideoRequestNew;
import com.android.fcsc.dycyhtmlopenaccount.video.requests.CancelQueueRequestNew;
import com.android.fcsc.dycyhtmlopenaccount.video.requests.RecordStepRequest;
import com.android.thinkive.framework.ThinkiveInitializer;
import com.android.thinkive.framework.network.ResponseListener;
import com.bairuitech.anychat.AnyChatBaseEvent;
import com.bairuitech.anychat.AnyChatCoreSDK;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the SDK base event interface to receive the connect, login and room callbacks. As a
 * SurfaceHolder.Callback it opens the camera once the preview surface exists.
 */
public class ApplyVideoActivityNew extends OpenAcBaseActivity implements AnyChatBaseEvent, SurfaceHolder.Callback {
  /**
   * Default business type, replaced in initData by the intent extra unless that extra is empty.
   */
  private String bizType = "1";
  private Button mApplyVideo;
  private String mOrgId = "0";
  /**
   * Set in gotoWitness from the online user list and passed to the witness screen as the "user_id"
   * extra.
   */
  private int mSeatId = 0;
  public TextView mTvAlert;
  private String mUserId = "0";
  private String mUserName;
  private TextView mQueueCount;
  public View queueHint;
  public TextView witnessingHint;
  public TextView witnessingStaff;

  private Dialog noticeDialog;
  public PowerManager.WakeLock wakeLock = null;
  /**
   * Stays 0 until a matched poll parses a room; enterRoom treats 0 as no room.
   */
  private int roomId = 0;
  private String custId;
  private AnyChatCoreSDK mVideoSDK;
  private SurfaceView mSurfaceView;//显示本地视频
  private SurfaceHolder mSurfaceHolder;
  private Camera mCamera;
  private String url;
  /**
   * Becomes true just before handing off, so onDestroy leaves the SDK session running for the next
   * screen.
   */
  private boolean witnessStarted = false;//是否已进入见证界面

  /**
   * 排队轮询消息
   */
  public static final int MSG_POLLING = 2;
  /**
   * Target gap in milliseconds between the starts of two apply requests; postQueueRequest waits
   * only for the part that the last round trip did not use.
   */
  public long period = 4 * 1000;
  private Handler mHandler;
  /**
   * Checked by the handler before each poll; once true, any poll message still queued sends
   * nothing.
   */
  public boolean hasMatched = false;//视频坐席排队后是否匹配上坐席

  /**
   * Set when sendApplyRequest fires and paired with tempStamp to measure the round trip that paces
   * polling.
   */
  public long currentStamp;//发送请求的瞬时时间
  public long tempStamp;//返回响应的时间

  /**
   * SDK设置优化参数
   */
  private void applyVideoConfig(ConfigEntity configEntity) {
    //音视频参数设置，一定要在InitSDK之后调用，否则设置可能会被SDK内部重置为默认值。
    if (configEntity.configMode == 1) {// 自定义音视频参数设置
      //视频编码码率
      AnyChatCoreSDK.SetSDKOptionInt(30, configEntity.videoBitrate);
      //视频编码质量
      AnyChatCoreSDK.SetSDKOptionInt(31, configEntity.videoQuality);
      //视频采集帧率
      AnyChatCoreSDK.SetSDKOptionInt(33, configEntity.videoFps);
      //视频编码关键帧间隔
      AnyChatCoreSDK.SetSDKOptionInt(32, configEntity.videoFps * 2);
      //视频采集分辨率宽
      AnyChatCoreSDK.SetSDKOptionInt(38, configEntity.resolution_width);
      //视频采集分辨率高
      AnyChatCoreSDK.SetSDKOptionInt(39, configEntity.resolution_height);
      //视频编码预设参数
      AnyChatCoreSDK.SetSDKOptionInt(34, configEntity.videoPreset);
    }

    //设置视频叠加
    AnyChatCoreSDK.SetSDKOptionInt(92, configEntity.videoOverlay);
    //设置本地视频编码是否使用硬件加速
    AnyChatCoreSDK.SetSDKOptionInt(18, configEntity.useHWCodec);

    //设置视频旋转模式
    AnyChatCoreSDK.SetSDKOptionInt(94, configEntity.videorotatemode);
    //设置视频采集驱动
    AnyChatCoreSDK.SetSDKOptionInt(95, configEntity.videoCapDriver);
    //设置视频采集色彩偏移补偿
    AnyChatCoreSDK.SetSDKOptionInt(96, configEntity.fixcolordeviation);
    //设置视频显示驱动
    AnyChatCoreSDK.SetSDKOptionInt(83, configEntity.videoShowDriver);
    //设置音频播放驱动
    AnyChatCoreSDK.SetSDKOptionInt(70, configEntity.audioPlayDriver);
    //设置音频录制驱动
    AnyChatCoreSDK.SetSDKOptionInt(74, configEntity.audioRecordDriver);

    //设置视频显示是否使用GPU渲染
    AnyChatCoreSDK.SetSDKOptionInt(84, configEntity.videoShowGPURender);
    //设置是否启用视频渲染旋转适配处理
    AnyChatCoreSDK.SetSDKOptionInt(98, configEntity.videoAutoRotation);


    //以下代码固定，用于SDK功能初始化和模块加载，不需要修改
    AnyChatCoreSDK.SetSDKOptionInt(3, 1);
    // These fixed option writes come after the configurable ones and before option 35, which is
    // written with configMode as the final call.
    AnyChatCoreSDK.SetSDKOptionInt(1, 0);
    AnyChatCoreSDK.SetSDKOptionInt(2, 1);
    AnyChatCoreSDK.SetSDKOptionInt(4, 1);
    //应用上述参数设置模式
    AnyChatCoreSDK.SetSDKOptionInt(35, configEntity.configMode);
  }


  /**
   * Runs only after a successful login. roomId must already hold the value parsed from a matched
   * poll, otherwise the step is recorded and a toast shown without entering.
   */
  private void enterRoom() {
    if (roomId == 0) {
      recordVideoStepRequest("房间号为空");
      Toast.makeText(ApplyVideoActivityNew.this, "房间号为空", Toast.LENGTH_SHORT).show();
      return;
    }
    // The room number doubles as the customer id for the next screen, for example room 1234
    // becomes "1234".
    custId = String.valueOf(roomId);
    mVideoSDK.EnterRoom(roomId, "0");
  }


  /**
   * Called from the enter-room success callback, so the SDK is already logged in and inside the
   * room.
   */
  private void gotoWitness() {
    int[] onlineUser = mVideoSDK.GetOnlineUser();
    // Each pass overwrites mSeatId, so the last id in the array wins; an empty array leaves the
    // earlier value, which starts at 0.
    for (int i = 0; i < onlineUser.length; i++) {
      mSeatId = onlineUser[i];
    }
    //调取拍摄界面
    Intent intent = new Intent(ApplyVideoActivityNew.this, VideoActivityNew.class);
    intent.putExtra("user_id", mSeatId);
    intent.putExtra("mUserId", mUserId);
    intent.putExtra("custId", custId);
    intent.putExtra("url", url);
    intent.putExtra("orgId", mOrgId);
    intent.putExtra("bizType", bizType);
    // Set before finish() so that the onDestroy triggered here skips LeaveRoom, Logout and
    // Release.
    witnessStarted = true;
    startActivity(intent);
    finish();
  }

  /**
   * The order matters: the event sink and sensor are registered first, the optional library option
   * is set before InitSDK, and applyVideoConfig runs after InitSDK so its options are not reset.
   */
  private void initSDK() {
    mVideoSDK = AnyChatCoreSDK.getInstance(this);
    mVideoSDK.SetBaseEvent(this);
    mVideoSDK.mSensorHelper.InitSensor(this);

    ConfigEntity configEntity = ConfigService.initConfig();
    if (configEntity.useARMv6Lib != 0)
    {
      AnyChatCoreSDK.SetSDKOptionInt(17, 1);//使用ARMv6兼容库
    }
    mVideoSDK.InitSDK(android.os.Build.VERSION.SDK_INT, 0);
    applyVideoConfig(configEntity);
  }

  /**
   * Handles a response with error_no 0. It measures the time since the request went out and passes
   * it on to pace the next poll. queue_location selects the branch: -1 means waiting for seat
   * confirmation, -999 means busy, 0 means matched and any other number is the queue position.
   */
  private synchronized void onSendApplyResult(JSONObject result) {

    tempStamp = System.currentTimeMillis();
    // For example, a request sent at t=1000 and answered at t=2500 gives 1500 ms.
    long timeMills = tempStamp - currentStamp;
    StringBuilder sb = new StringBuilder();
    JSONObject jsonObject = null;
    sb.append("当次请求耗时 ：").append(timeMills).append("ms");
    try {
      // Expects a "results" array whose first element holds the queue data; a missing array or
      // element throws JSONException, which ends the activity below.
      jsonObject = result.getJSONArray("results").getJSONObject(0);
      String staffExist = jsonObject.optString("staff_exist", "false");
      // Only the exact string "true" counts; a missing field defaults to "false" and goes to the
      // no-staff branch, which keeps polling.
      if (staffExist.equals("true")) {
        String queueIndex = jsonObject.optString("queue_location");
        sb = new StringBuilder();
        if (!TextUtils.isEmpty(queueIndex)) {
          sb.append("当前位置 : ");
          sb.append(queueIndex);
          int queueLocation = Integer.parseInt(queueIndex);
          if (queueLocation == -1) {//等待坐席确认
            queueHint.setVisibility(View.GONE);
            witnessingHint.setVisibility(View.VISIBLE);
            witnessingHint.setText("正在等待坐席确认...");
            postQueueRequest(timeMills);
          } else if (queueLocation == -999) {//排队繁忙
            queueHint.setVisibility(View.GONE);
            witnessingHint.setVisibility(View.VISIBLE);
            witnessingHint.setText("坐席繁忙...");
            postQueueRequest(timeMills);
          } else if (queueLocation == 0) {
            // Stops polling: the handler drops MSG_POLLING while this flag is set, and this branch
            // schedules no further request.
            hasMatched = true;//代表已经选座成功，不用继续请求提交排队了
            String serverRoomNo = jsonObject.optString("server_roomNo","0");
            // Expects "host:port:room", for example "host:8906:1234" gives port 8906 and room
            // 1234. The default "0" splits into one part and fails the check below.
            String[] strings = serverRoomNo.split(":");
            String server_ip = null;
            int server_port = 0;
            // With fewer than three parts there is nothing to connect to, so the activity ends
            // before any SDK connection is tried.
            if (strings.length < 3){//房间号格式不正确
              recordVideoStepRequest("房间号解析异常!");
              Toast.makeText(ApplyVideoActivityNew.this,"获取房间号异常,请重试!", Toast.LENGTH_SHORT).show();
              finish();
              return;
            }
            // Step codes trace the connection: 1 when a valid room is parsed, 2 once connecting
            // starts, 3 and 4 for connect failure and success, 5 and 6 for login, and 7 and 8 for
            // entering the room.
            recordVideoStepRequest("1");

            server_ip = strings[0];
            server_port = Integer.valueOf(strings[1]);
            roomId = Integer.valueOf(strings[2]);

            witnessingHint.setVisibility(View.VISIBLE);
            queueHint.setVisibility(View.GONE);
            connectServer(server_ip, server_port);
          } else {
            witnessingHint.setVisibility(View.GONE);
            queueHint.setVisibility(View.VISIBLE);
            mQueueCount.setText(String.valueOf(queueLocation));
            mTvAlert.setText("位，请耐心等待坐席人员进行见证");
            postQueueRequest(timeMills);
          }
        } else {
          // An empty queue_location while staff exist ends the session rather than polling again.
          Toast.makeText(this, "数据异常，请重新发起见证！", Toast.LENGTH_SHORT).show();
          finish();
        }
      } else {
        queueHint.setVisibility(View.GONE);
        witnessingHint.setVisibility(View.VISIBLE);
        witnessingHint.setText("当前无坐席,您可稍后进行视频见证或继续等待");
        postQueueRequest(timeMills);
      }
    } catch (JSONException e) {
      e.printStackTrace();
      Toast.makeText(this, "排队出现异常，请重新发起见证！", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  /**
   * 发送第一次请求进入队列后，延迟发送第二次请求。
   *
   * @param timeMills 当前请求耗时
   */
  private void postQueueRequest(long timeMills) {
    // Paces polls so that each one starts about one period after the last. With period 4000 and a
    // 1500 ms round trip it waits 2500 ms. A round trip of 4000 ms or more, or a negative value,
    // sends at once.
    if (timeMills < period && timeMills >= 0) {//未满足时间间隔，计算差值
      long timeSpan = period - timeMills;
      StringBuilder sb = new StringBuilder();
      sb.append("计算出当次排队时间间隔为：").append(timeSpan);
      // The delayed runnable only enqueues MSG_POLLING, so the hasMatched check in the handler
      // still applies when it fires.
      mHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          mHandler.sendEmptyMessage(MSG_POLLING);
        }
      }, timeSpan);
    } else {//超出间隔或耗时异常则立即发出请求
      StringBuilder sb = new StringBuilder();
      sb.append("无需间隔直接排队timeMills == ").append(timeMills);
      mHandler.sendEmptyMessage(MSG_POLLING);
    }
  }


  @Override
  public String getCookieUrl() {
    // Returns the "url" extra read in initData; this is null before initData runs or when the
    // extra is absent.
    return url;
  }


  /**
   * 获取遍历到的子View
   */
  @Override
  public void findViews() {
    mQueueCount = (TextView) findViewById(R.id.tv_count);
    mApplyVideo = (Button) findViewById(R.id.btn_apply_video);
    witnessingHint = (TextView) findViewById(R.id.tv_witnessing_hint);
    witnessingStaff = (TextView) findViewById(R.id.tv_witnessing_staff);
    queueHint = findViewById(R.id.ll_queue_hint);
    mTvAlert = (TextView) findViewById(R.id.tv_alert);
    // initViews uses mSurfaceView, and openCamera resizes it, so both depend on this lookup having
    // run first.
    mSurfaceView = (SurfaceView) findViewById(R.id.sfv_view);
  }

  /**
   * 数据初始化
   */
  @Override
  public void initData() {
    // getStringExtra returns null for a missing extra, which replaces the "0" defaults; these
    // values go unchanged into every request map.
    mUserId = getIntent().getStringExtra("user_id");
    mOrgId = getIntent().getStringExtra("org_id");
    mUserName = getIntent().getStringExtra("user_name");
    url = getIntent().getStringExtra("url");
    StringBuilder sb = new StringBuilder();
    sb.append("initdata url = ").append(url);
    bizType = getIntent().getStringExtra("bizType");
    // A missing or empty extra falls back to business type "1".
    if (TextUtils.isEmpty(bizType)) {
      bizType = "1";
    }
  }

  @Override
  public void initViews() {
    mSurfaceHolder = mSurfaceView.getHolder();
    // Registering here makes surfaceCreated, and with it openCamera, run once the preview surface
    // is ready.
    mSurfaceHolder.addCallback(this);
    // The push-buffers type is required for camera preview on older Android releases and is
    // ignored on newer ones.
    mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    // 保持屏幕
    mSurfaceHolder.setKeepScreenOn(true);
  }



  /**
   * OnClick点击事件回调
   */
  @Override
  public void setListeners() {
    mApplyVideo.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // User-initiated exits send abnormal_exit "0", while the failure paths below send "1".
        cancelQueueRequest("0");
        finish();
      }
    });
  }

  /**
   * 用户点击左边titlebar按钮时回调；
   *
   * @param view
   */
  public void onClickLeft(View view) {
    // The title-bar back action leaves the queue the same way as the button.
    cancelQueueRequest("0");
    finish();
  }

  /**
   * 热线按钮点击事件回调
   *
   * @param view
   */
  public void onClickRight(View view) {
    // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
    Intent intent1 = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:000000"));
    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent1);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    setContentView(R.layout.fcsckh_activity_apply_video);
    //设置状态栏颜色
    StateBarColorTools.setFullScreenColor(this, AppConfig.AppBaseColor, findViewById(R.id.fade_state_bar));
    findViewById(R.id.rl_titlebar).setBackgroundColor(AppConfig.AppBaseColor);
    PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
    // While held, the lock keeps the screen bright; ON_AFTER_RELEASE keeps it on a little longer
    // after release. onResume acquires it and onPause releases it.
    wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "ApplyVideoActivity");
    super.onCreate(savedInstanceState);
    initSDK();
    hasMatched = false;
    // Created without an explicit Looper, the handler runs on the thread that builds it, so polls
    // and view updates run there.
    mHandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == MSG_POLLING) {
          if (!hasMatched)
            sendApplyRequest();
        }
      }
    };
    // First poll after 200 ms; later polls are scheduled only by postQueueRequest.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        mHandler.sendEmptyMessage(MSG_POLLING);
      }
    }, 200);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops pending polls and the 15-second connect timeout so neither fires after the activity is
    // gone.
    mHandler.removeCallbacksAndMessages(null);
    hasMatched = false;

    releaseCamera();
    // The SDK is torn down only if the session was not handed to VideoActivityNew.
    if (!witnessStarted) {
      mVideoSDK.mSensorHelper.DestroySensor();
      mVideoSDK.LeaveRoom(-1);
      mVideoSDK.Logout();
      mVideoSDK.Release();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The back key cancels the queue and finishes instead of the default back handling, and
      // returns true to consume the key.
      cancelQueueRequest("0");
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    super.onPause();
    if (wakeLock != null) {
      wakeLock.release();
    }
    // The camera reopens only through surfaceCreated, not in onResume.
    releaseCamera();
  }

  @Override
  public void onResume() {
    super.onResume();
    wakeLock.acquire();
  }

  /**
   * Opens the first front-facing camera. If there is none, mCamera stays null and no preview is
   * shown, with no error.
   */
  public void openCamera() {
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
        int cameraCount = Camera.getNumberOfCameras();
        for (int i = 0; i < cameraCount; i++) {
          Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
          Camera.getCameraInfo(i, cameraInfo);
          if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            mCamera = Camera.open(i);
            break;
          }
        }
      }

      if (mCamera != null) {
        // Rotates the preview 90 degrees for portrait display.
        mCamera.setDisplayOrientation(90);
        Camera.Parameters parameters = mCamera.getParameters();
        parameters.setPreviewSize(320, 240);
        mCamera.setParameters(parameters);
        // Sizes the view to the 4:3 preview turned to portrait, so height = width × 320 / 240; a
        // 1080-pixel-wide screen gives 1440.
        int height = (int) (DensityUtil.getScreenWidth(this) * 320.0F / 240.0F);
        ViewGroup.LayoutParams lp = mSurfaceView.getLayoutParams();
        lp.height = height;
        mSurfaceView.setLayoutParams(lp);

        mCamera.setPreviewDisplay(mSurfaceHolder);
        mCamera.startPreview();
      }
    } catch (Exception e) {
      e.printStackTrace();
      releaseCamera();
      Toast.makeText(ApplyVideoActivityNew.this, "无法启动相机服务，请您检测下相机状态和相机权限！", Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  private void releaseCamera() {
    if (mCamera != null) {
      // Exceptions from stopPreview or release are swallowed so that teardown in onPause and
      // onDestroy always continues.
      try {
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
      } catch (Exception e) {
      }
    }
  }

  //记录客户步骤
  public void recordVideoStepRequest(String desc) {
    // Fire and forget: both listener callbacks are empty, so a failed step record changes nothing
    // here.
    HashMap<String, String> params = new HashMap<>();
    params.put("user_id", mUserId);
    params.put("branch_id", mOrgId);
    params.put("biz_type", bizType);
    params.put("url", url);
    params.put("step_desc", desc);
    RecordStepRequest recordStepRequest = new RecordStepRequest(params, new ResponseListener<JSONObject>() {
      @Override
      public void onResponse(JSONObject result) {
      }

      @Override
      public void onErrorResponse(Exception errorEvent) {
      }
    });
    startTask(recordStepRequest);
  }


  /**
   * 视频取消排队
   */
  public void cancelQueueRequest(String abnormalExit) {
    // Tells the server the user left the queue; like the step record, its response is ignored, and
    // callers finish right after starting it.
    HashMap<String, String> params = new HashMap<>();
    params.put("user_id", mUserId);
    params.put("branch_id", mOrgId);
    params.put("biz_type", bizType);
    params.put("url", url);
    params.put("abnormal_exit", abnormalExit);
    CancelQueueRequestNew queueRequest = new CancelQueueRequestNew(params, new ResponseListener<JSONObject>() {
      @Override
      public void onResponse(JSONObject result) {

      }

      @Override
      public void onErrorResponse(Exception errorEvent) {

      }
    });
    startTask(queueRequest);
  }

  /**
   * 发送申请
   */
  public synchronized void sendApplyRequest() {
    // The stamp taken here is read by onSendApplyResult to compute the round trip.
    currentStamp = System.currentTimeMillis();
    HashMap<String, String> params = new HashMap<>();
    params.put("user_id", mUserId);
    params.put("user_name", mUserName);
    params.put("branch_id", mOrgId);
    params.put("level", "0");
    params.put("origin", "1");
    params.put("biz_type", bizType);
    params.put("url", url);
    ApplyVideoRequestNew applyVideoRequest = new ApplyVideoRequestNew(params, new ResponseListener<JSONObject>() {
      @Override
      public void onResponse(JSONObject result) {
        result.toString();
        // A missing error_no reads as -1 and is handled as an error.
        int errorNo = result.optInt("error_no", -1);
        String errorInfo = result.optString("error_info", "501301:服务器异常了，请稍后重试！");
        // error_no 0 continues the queue flow. -999 shows the re-login dialog and schedules no
        // further poll. Any other value toasts, cancels with "1" and finishes.
        if (errorNo == 0) {
          onSendApplyResult(result);
        } else if (errorNo == -999) {//需要重新登录
          showNoticeDialog();
        } else {
          Toast.makeText(ApplyVideoActivityNew.this, errorInfo, Toast.LENGTH_SHORT).show();
          cancelQueueRequest("1");
          finish();
        }
      }

      @Override
      public void onErrorResponse(Exception errorEvent) {
        // A network failure finishes without sending a cancel request.
        Toast.makeText(ApplyVideoActivityNew.this, "网络异常了，请检查网络后重试！", Toast.LENGTH_SHORT).show();
        finish();
      }
    });
    startTask(applyVideoRequest);
  }

  public void connectServer(String ip, int port) {
    StringBuilder sb = new StringBuilder();
    sb.append("connectServer ip = ").append(ip).append("port = ").append(port);
    // Connect returns before the outcome, which arrives later in OnAnyChatConnectMessage.
    mVideoSDK.Connect(ip, port);
    witnessingHint.setText("正在连接视频服务器...");
    // Timeout: if no connect callback clears this within 15 s, the queue is cancelled and the
    // activity ends.
    mHandler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(ThinkiveInitializer.getInstance().getContext(),
                "视频连接失败,建议更换网络、设备或切换微信开户重新申请排队!", Toast.LENGTH_SHORT).show();
        cancelQueueRequest("1");
        finish();
      }
    }, 15000L);
    recordVideoStepRequest("2");
  }

  @Override
  public void OnAnyChatConnectMessage(boolean bSuccess) {
    StringBuilder sb = new StringBuilder();
    sb.append("OnAnyChatConnectMessage bSuccess == ").append(bSuccess);
    // Clears the connect timeout along with any pending poll.
    mHandler.removeCallbacksAndMessages(null);
    if (bSuccess) {
      // The login name is "user" followed by mUserId; success continues in OnAnyChatLoginMessage.
      mVideoSDK.Login("user" + mUserId, "123456");
      witnessingHint.setText("正在登录视频服务器...");
      recordVideoStepRequest("4");
    } else {
      Toast.makeText(ApplyVideoActivityNew.this, "连接视频服务器失败,请稍后重试!", Toast.LENGTH_SHORT).show();
      recordVideoStepRequest("3");
      cancelQueueRequest("1");
      finish();
    }
  }

  @Override
  public void OnAnyChatLoginMessage(int dwUserId, int dwErrorCode) {
    StringBuilder sb = new StringBuilder();
    sb.append("OnAnyChatLoginMessage dwErrorCode == ").append(dwErrorCode);
    if (dwErrorCode == 0) {
      // Entering the room continues in OnAnyChatEnterRoomMessage.
      enterRoom();
      witnessingHint.setText("正在进入视频房间...");
      recordVideoStepRequest("6");
    } else {
      Toast.makeText(ApplyVideoActivityNew.this, "登录视频服务器失败,请稍后重试! dwErrorCode = " + dwErrorCode, Toast.LENGTH_SHORT).show();
      recordVideoStepRequest("5");
      cancelQueueRequest("1");
      finish();
    }
  }

  @Override
  public void OnAnyChatEnterRoomMessage(int dwRoomId, int dwErrorCode) {
    StringBuilder sb = new StringBuilder();
    sb.append("OnAnyChatEnterRoomMessage --- dwRoomId == ").append(dwRoomId).append(" dwErrorCode == ").append(dwErrorCode);
    if (dwErrorCode == 0) {
      // gotoWitness starts the next screen and finishes this one before step 8 is recorded.
      gotoWitness();
      recordVideoStepRequest("8");
    } else {
      recordVideoStepRequest("7");
      cancelQueueRequest("1");
      Toast.makeText(ApplyVideoActivityNew.this, "进入视频房间失败,请稍后重试! dwErrorCode = " + dwErrorCode, Toast.LENGTH_SHORT).show();
      finish();
    }
  }

  @Override
  public void OnAnyChatLinkCloseMessage(int dwErrorCode) {
  }

  @Override
  public void OnAnyChatOnlineUserMessage(int dwUserNum, int dwRoomId) {
    StringBuilder sb = new StringBuilder();
    // The built text is not used, so online-user events have no effect here.
    sb.append("OnAnyChatOnlineUserMessage --- dwUserNum == ").append(dwUserNum).append(" dwRoomId == ").append(dwRoomId);
  }

  @Override
  public void OnAnyChatUserAtRoomMessage(int dwUserId, boolean bEnter) {
    StringBuilder sb = new StringBuilder();
    sb.append("OnAnyChatUserAtRoomMessage --- dwUserId == ").append(dwUserId).append(" bEnter == ").append(bEnter);
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    //开启相机拍摄
    openCamera();
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {

  }


  /**
   * Shown when the server returns error_no -999. Polling has already stopped, and confirming
   * finishes the activity without sending a cancel request.
   */
  public void showNoticeDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
    builder.setTitle("提示");
    builder.setMessage("因为客户端长时间没有操作，您需要重新登陆！");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    noticeDialog = builder.create();
    noticeDialog.show();
  }
}
