/*
 * Stand-in for the mp3recorderlib voice recorder (not served by the registry; it encodes MP3 with
 * a native LAME build). This one records the microphone with the platform MediaRecorder (AAC in an
 * ADTS stream, which MediaPlayer plays back) into the given file.
 */
package com.ibbhub.mp3recorderlib;

import android.media.MediaRecorder;
import android.os.SystemClock;

import java.io.IOException;

public class Mp3Recorder {

    public MediaRecorder mRecorder;
    public long mStartTime;

    /** Starts recording into the file at path; a failure leaves the recorder stopped. */
    public void start(String path) {
        stop();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            return;
        }
        mRecorder = recorder;
        mStartTime = SystemClock.elapsedRealtime();
    }

    /** Stops recording; returns the recorded length in milliseconds, or -1 when nothing was recorded. */
    public int stop() {
        MediaRecorder recorder = mRecorder;
        if (recorder == null) {
            return -1;
        }
        mRecorder = null;
        int duration = (int) (SystemClock.elapsedRealtime() - mStartTime);
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            duration = -1;
        } finally {
            recorder.release();
        }
        return duration;
    }
}
