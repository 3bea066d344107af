/*
 * Shutter callback that plays the system camera click sound unless the notification stream volume
 * is zero. The MediaPlayer is kept on the activity and created from the system sound file on first
 * use. Once playback starts, the activity's completion and error listeners are attached and its
 * playing flag is set. Any exception while creating or playing is printed, and the shot goes ahead
 * without sound.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * 播放拍照系统声音
 */
class ShutterSoundCallback implements Camera.ShutterCallback {
    public final FcscTakeIdCardActivity activity;

    public ShutterSoundCallback(FcscTakeIdCardActivity activity) {
        this.activity = activity;
    }

    //   shutter callback:该方法在拍照时调用
    @Override
    public void onShutter() {
        if (FcscTakeIdCardActivity.isDebugEnabled(activity)) {
            new StringBuilder().append("shootSound mMediaPlayer:").append(FcscTakeIdCardActivity.getMediaPlayer(activity));
        }

        //播放系统的"咔嚓"声音
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);//获得当前的系统声音

        // A notification volume of 0 skips the sound entirely, so no player is created on a muted
        // device.
        if (audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            try {
                // The player is created once and kept on the activity. Later shots reuse it after
                // rewinding to the start.
                if (FcscTakeIdCardActivity.getMediaPlayer(activity) == null) {
                    FcscTakeIdCardActivity.setMediaPlayer(activity, MediaPlayer.create(activity, Uri.parse("file:///system/media/audio/ui/camera_click.ogg")));
                    // MediaPlayer.create returns null when the sound cannot be loaded. In that
                    // case nothing plays, and creation is tried again on the next shot because the
                    // field stays null.
                    if (FcscTakeIdCardActivity.getMediaPlayer(activity) != null) {
                        FcscTakeIdCardActivity.getMediaPlayer(activity).seekTo(0);
                    }
                } else
                    FcscTakeIdCardActivity.getMediaPlayer(activity).seekTo(0);
                if (FcscTakeIdCardActivity.getMediaPlayer(activity) != null) {
                    FcscTakeIdCardActivity.getMediaPlayer(activity).start();
                    // The listeners and the playing flag are set again on every shot, since the
                    // same player object is reused.
                    FcscTakeIdCardActivity.getMediaPlayer(activity).setOnCompletionListener(FcscTakeIdCardActivity.getCompletionListener(activity));
                    FcscTakeIdCardActivity.getMediaPlayer(activity).setOnErrorListener(FcscTakeIdCardActivity.getErrorListener(activity));
                    FcscTakeIdCardActivity.setPlaying(activity, true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
