package com.android.fcsc.dycyhtmlopenaccount.video;

/**
 * Carries the result of the video witness screen back to whoever started it: the starter
 * registers a VideoCallback, the video screen reports to it when the session ends.
 */
public class ThinkiveVideoPlugin {
    private static final ThinkiveVideoPlugin INSTANCE = new ThinkiveVideoPlugin();

    public interface VideoCallback {
        /**
         * code: the result code sent by the service desk ("" when it sent none); message: its text.
         */
        void onVideoFinish(String code, String message);
    }

    private VideoCallback videoCallback;

    public static ThinkiveVideoPlugin getInstance() {
        return INSTANCE;
    }

    public VideoCallback getVideoCallback() {
        return videoCallback;
    }

    public void setVideoCallback(VideoCallback videoCallback) {
        this.videoCallback = videoCallback;
    }
}
