/*
 * Runs a dialog in which the user records an MP3 voice clip, plays it back, discards it, or
 * uploads it and reports the result. A tap on the record icon starts recording when filePath is
 * null; otherwise it stops recording, stops playback or starts playback, depending on the
 * recording and playing flags. Together, filePath, those flags, the chronometer and the icon
 * background make up that state. Recording holds transient audio focus and stops itself after ten
 * minutes through the chronometer tick. On dismissal the callback gets the uploaded name and the
 * clip length, and the local file is deleted.
 */
package com.rendatro.qcy.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.util.MyUpload;
import com.rendatro.qcy.util.ToastUtil;
import com.ibbhub.mp3recorderlib.Mp3Recorder;
import session.SessionManager;

import java.io.File;

public class VoiceRecorderDialog extends DialogFragment implements View.OnClickListener {
    public static void showRecorder(FragmentManager fragmentManager, RecordCallback callback) {
        VoiceRecorderDialog dialog = new VoiceRecorderDialog();
        // The callback is set only here, so it is null after the fragment is recreated and
        // onDismiss skips it then.
        dialog.callback = callback;
        dialog.show(fragmentManager, "VoiceRecorderDialog");
    }

    public TextView messageView;
    public ImageView recorderIcon;
    public Chronometer timer;
    public TextView negativeButton;
    public TextView positiveButton;
    public LinearLayout buttonLayout;
    public AudioManager audioManager;
    /**
     * Chronometer text captured when recording stops, so stopPlayback can put the recorded length
     * back on the timer after playback has counted from zero.
     */
    public String elapsedText;

    public MediaPlayer player;
    public boolean playing;
    public boolean recording;

    public Mp3Recorder recorder;
    @Nullable
    public String filePath;
    public RecordCallback callback;
    public String fileName;

    /**
     * The listener ignores focus changes; it exists so requestAudioFocus and abandonAudioFocus
     * refer to the same request.
     */
    private final AudioManager.OnAudioFocusChangeListener focusListener =
            VoiceRecorderDialog::onAudioFocusChange;

    /**
     * Ten minutes in milliseconds, compared in onTimerTick with the time elapsed since the
     * chronometer base.
     */
    private static final int RECORDER_MAX_TIME = 600 * 1000;

    @Override
    @NonNull
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        recorder = new Mp3Recorder();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // An outside tap would dismiss the dialog, which reports to the callback and deletes the
        // clip, so outside taps are disabled.
        dialog.setCanceledOnTouchOutside(false);
        audioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.voicerecorder_dialog, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopRecording();
        stopPlayback();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // fileName is set only by a successful upload, so any other dismissal reports null. The
        // duration is read before the file is deleted below, and it is -1 once filePath is null,
        // for example after a discard.
        if (callback != null) {
            callback.onRecorded(this.fileName, getDurationSeconds(filePath));
        }
        if (filePath == null) {
            return;
        }
        new File(filePath).delete();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        messageView = view.findViewById(R.id.message);
        recorderIcon = view.findViewById(R.id.recorder_icon);
        buttonLayout = view.findViewById(R.id.button_lyt);
        timer = view.findViewById(R.id.time);
        negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);
        recorderIcon.setOnClickListener(this);
        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A non-null filePath means a clip exists or is being recorded, so the icon cycles through
        // stop recording, stop playback and start playback instead of recording again.
        if (recorderIcon == v) {
            if (filePath != null) {
                if (recording) {
                    stopRecording();
                } else if (playing) {
                    stopPlayback();
                } else {
                    startPlayback();
                }
                return;
            }
            filePath = createOutputFile();
            startRecording(filePath);
            // startRecording returns without setting recording when focus or file creation fails;
            // clearing filePath lets the next tap try a fresh recording.
            if (!recording) {
                filePath = null;
            }
        } else if (negativeButton == v) {
            discardRecording();
        } else if (positiveButton == v) {
            uploadRecording();
        }
    }

    public interface RecordCallback {
        void onRecorded(String fileName, int seconds);
    }

    public final void uploadRecording() {
        LoadingView loadingView = new LoadingView(getActivity());
        loadingView.setMessage("上传中...");
        // On success the server's result becomes fileName, and dismiss triggers onDismiss, which
        // passes it to the callback; on failure the dialog stays open and the clip is kept.
        MyUpload.upload(this, filePath, new RequestCallback<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                loadingView.dismiss();
                VoiceRecorderDialog.this.fileName = result;
                dismiss();
            }

            @Override
            public void onFailure(int retCode, int httpCode, String errMsg, String errCode) {
                super.onFailure(retCode, httpCode, errMsg, errCode);
                loadingView.dismiss();
                ToastUtil.showToast(getActivity(), errMsg);
            }
        });
    }

    public final void discardRecording() {
        // Clearing filePath after deleting the file makes the next icon tap start a new recording
        // instead of playback.
        stopPlayback();
        if (filePath != null) {
            new File(filePath).delete();
        }
        filePath = null;
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setVisibility(View.GONE);
        buttonLayout.setVisibility(View.GONE);
        recorderIcon.setBackgroundResource(R.drawable.py_ks);
        messageView.setText("点击按钮开始录制");
    }

    /**
     * Builds filesDir/recorder/<userId>/<current millis>.mp3. The path is returned even when the
     * directory could not be made; then createNewFile in startRecording fails and that recording
     * is abandoned.
     */
    public final String createOutputFile() {
        String userId = SessionManager.getInstance().getUserId(getActivity());
        File file = new File(this.requireActivity().getFilesDir(), "recorder/" + userId);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                ToastUtil.showToast(getActivity(), "创建目录失败");
            }
        }
        String filename = System.currentTimeMillis() + ".mp3";
        File outputFile = new File(file, filename);
        return outputFile.getAbsolutePath();
    }

    public final void stopRecording() {
        // A stop result of zero or less is treated as a failed recording: filePath is cleared, so
        // the clip cannot be played or uploaded and the next tap records again.
        if (recording) {
            audioManager.abandonAudioFocus(focusListener);
            if (recorder.stop() <= 0) {
                filePath = null;
                ToastUtil.showToast(getActivity(), "录音失败");
            }
        }
        // The rest runs even when nothing was recording, since onDestroy calls this
        // unconditionally; it shows the play controls and saves the final timer text into
        // elapsedText.
        recording = false;
        recorderIcon.setBackgroundResource(R.drawable.py_yl);
        buttonLayout.setVisibility(View.VISIBLE);
        timer.stop();
        elapsedText = timer.getText().toString();
        messageView.setText("点击按钮试听录音");
    }

    private void onTimerTick(Chronometer chronometer) {
        // 计算当前已经过去的时间
        long elapsed = SystemClock.elapsedRealtime() - chronometer.getBase();
        // 判断是否超过最大录音时间
        if (elapsed > RECORDER_MAX_TIME) {
            // Ticks arrive about once a second, so a recording started at base B stops at the
            // first tick after B + 600000 ms, e.g. at an elapsed 600400 ms.
            stopRecording();
        }
    }

    public final void startRecording(String path) {
        // Focus is requested before touching the file so a refusal leaves nothing to clean up; the
        // file-creation failure path below abandons it again.
        if (!requestAudioFocus()) {
            ToastUtil.showToast(requireActivity(), "获取焦点失败");
            return;
        }

        File cacheFile = new File(path);
        if (!cacheFile.exists()) {
            boolean flag = false;
            try {
                flag = cacheFile.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!flag) {
                ToastUtil.showToast(getActivity(), "创建文件失败");
                audioManager.abandonAudioFocus(focusListener);
                return;
            }
        }

        recorder.start(cacheFile.getPath());
        recording = true;
        timer.setVisibility(View.VISIBLE);
        // Setting the base to now right after start makes onTimerTick measure the recording's own
        // length.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setOnChronometerTickListener(VoiceRecorderDialog.this::onTimerTick);
        timer.start();
        messageView.setText("点击按钮结束录音");
        recorderIcon.setBackgroundResource(R.drawable.py_zt);
        buttonLayout.setVisibility(View.GONE);
    }

    private void onPlaybackCompleted(MediaPlayer mp) {
        stopPlayback();

    }

    public final void stopPlayback() {
        playing = false;
        if (player != null) {
            // stop can throw if the player is not in a started or paused state; catching it lets
            // release still run.
            try {
                player.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            player.release();
        }
        timer.stop();
        messageView.setText("点击按钮试听录音");
        // Resetting the base and restoring elapsedText replaces the playback count with the
        // recorded length.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.setText(elapsedText);
        recorderIcon.setBackgroundResource(R.drawable.py_yl);
    }

    public final void startPlayback() {
        if (filePath == null) {
            return;
        }

        player = MediaPlayer.create(this.getActivity(), Uri.fromFile(new File(filePath)));
        if (player == null) {
            ToastUtil.showToast(getActivity(), "无法播放");
            return;
        }

        player.setOnCompletionListener(VoiceRecorderDialog.this::onPlaybackCompleted);
        player.start();
        playing = true;
        messageView.setText("点击按钮停止播放");
        recorderIcon.setBackgroundResource(R.drawable.py_zt);
        // The timer restarts from zero to count playback time; stopPlayback puts the recorded
        // length back afterwards.
        timer.setBase(SystemClock.elapsedRealtime());
        timer.start();
    }

    public final int getDurationSeconds(String filePath) {
        // -1 stands for no clip, or for a file the player cannot open.
        if (filePath == null) return -1;
        MediaPlayer mp = MediaPlayer.create(this.getActivity(),
                Uri.fromFile(new File(filePath)));
        if (mp == null) return -1;
        int length = mp.getDuration();
        // Rounds up to whole seconds: 4200 ms gives 4.2 and so 5, while exactly 3000 ms gives 3.
        int seconds = (int) Math.ceil(length / 1000f);
        mp.stop();
        mp.release();
        return seconds;
    }

    public static void onAudioFocusChange(int focusChange) {
    }

    /**
     * 请求临时音频焦点
     */
    public final boolean requestAudioFocus() {
        int focusResult = audioManager.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // Only AUDIOFOCUS_REQUEST_GRANTED counts; any other result makes startRecording abort with
        // a toast.
        return focusResult == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

}
