/*
 * Stand-in for the AnyChat video-chat SDK (BaiRui; vendor library with native code, not served).
 * Video chat needs the vendor's engine and server: here Connect always reports failure, nobody is
 * ever online, and no video or data is carried.
 */
package com.bairuitech.anychat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the three listeners, the bound surfaces and the SDK options only in Java fields and maps,
 * and answers every engine call with a fixed value rather than a result. Login, EnterRoom,
 * UserCameraControl, UserSpeakControl and TransBuffer return -1; the queries return 0, an empty
 * array or an empty string. GetSDKOptionInt reads back what SetSDKOptionInt stored, and 0 for an
 * option never set. Release here only drops the listeners.
 */
public class AnyChatCoreSDK {

    /** The camera preview: no camera is driven, so none is reported. */
    public static class CameraHelper implements SurfaceHolder.Callback {
        public int GetCameraNumber() {
            return 0;
        }

        public void SelectVideoCapture(int index) {
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    public static class SensorHelper {
        public void InitSensor(Context context) {
        }

        public void DestroySensor() {
        }
    }

    /** Remote video surfaces: they are bound, but no video ever comes. */
    public static class VideoHelper {
        public final Map<Integer, SurfaceHolder> mHolders = new HashMap<>();
        public final Map<Integer, Integer> mUsers = new HashMap<>();

        public int bindVideo(SurfaceHolder holder) {
            int index = mHolders.size();
            mHolders.put(index, holder);
            return index;
        }

        public void SetVideoUser(int index, int userId) {
            mUsers.put(index, userId);
        }
    }

    public static final CameraHelper mCameraHelper = new CameraHelper();
    public static final Map<Integer, Integer> sOptions = new HashMap<>();
    public static AnyChatCoreSDK sInstance;

    public final SensorHelper mSensorHelper = new SensorHelper();
    public final VideoHelper mVideoHelper = new VideoHelper();
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public AnyChatBaseEvent mBaseEvent;
    public AnyChatTextMsgEvent mTextMsgEvent;
    public AnyChatTransDataEvent mTransDataEvent;

    public static synchronized AnyChatCoreSDK getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AnyChatCoreSDK();
        }
        return sInstance;
    }

    public static synchronized int SetSDKOptionInt(int option, int value) {
        sOptions.put(option, value);
        return 0;
    }

    public static synchronized int GetSDKOptionInt(int option) {
        Integer value = sOptions.get(option);
        return value == null ? 0 : value;
    }

    public int InitSDK(int osVersion, int flags) {
        return 0;
    }

    /** No engine is here: the version is 0.0. */
    public int GetSDKMainVersion() {
        return 0;
    }

    public int GetSDKSubVersion() {
        return 0;
    }

    public void SetBaseEvent(AnyChatBaseEvent event) {
        mBaseEvent = event;
    }

    public void SetTextMessageEvent(AnyChatTextMsgEvent event) {
        mTextMsgEvent = event;
    }

    public void SetTransDataEvent(AnyChatTransDataEvent event) {
        mTransDataEvent = event;
    }

    /** Reports, on the main thread, that the server cannot be reached. */
    public int Connect(String host, int port) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mBaseEvent != null) {
                    mBaseEvent.OnAnyChatConnectMessage(false);
                }
            }
        });
        return 0;
    }

    public int Login(String user, String password) {
        return -1;
    }

    public int EnterRoom(int roomId, String password) {
        return -1;
    }

    public int LeaveRoom(int roomId) {
        return 0;
    }

    public int Logout() {
        return 0;
    }

    public int Release() {
        mBaseEvent = null;
        mTextMsgEvent = null;
        mTransDataEvent = null;
        return 0;
    }

    public int[] GetOnlineUser() {
        return new int[0];
    }

    public String GetUserName(int userId) {
        return "";
    }

    public int QueryUserStateInt(int userId, int infoName) {
        return 0;
    }

    public String[] EnumVideoCapture() {
        return new String[0];
    }

    public void SelectVideoCapture(String name) {
    }

    public int GetCameraState(int userId) {
        return 0;
    }

    public int UserCameraControl(int userId, int open) {
        return -1;
    }

    public int UserSpeakControl(int userId, int open) {
        return -1;
    }

    public int GetUserVideoWidth(int userId) {
        return 0;
    }

    public int GetUserVideoHeight(int userId) {
        return 0;
    }

    public int SetVideoPos(int userId, Surface surface, int left, int top, int right, int bottom) {
        return 0;
    }

    public int TransBuffer(int userId, byte[] buf, int len) {
        return -1;
    }
}
