/*
 * Records microphone audio into the shendeng folder on external storage, and can play, measure or
 * delete the last file. startVoiceRecord writes a timestamped AMR file and starts a Timer that
 * posts a cycling counter to the Handler. startRecord writes a caller-named file in a THREE_GPP
 * container and starts no timer. filePath always holds the latest target. The recording flag
 * guards stopRecording, which finalizes the file through recorder.stop. deleteRecording stops
 * recording and then removes that file.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

public class VoiceRecorder {
	public MediaRecorder recorder;
    public String fileName;
    public String filePath;
    public File file;
	public boolean recording=false;
    public static final String VOICE_PREFIX = "voice_";
    public static final String RECORD_PREFIX = "record_";
    public static final String MP3_SUFFIX = ".mp3";
    public long startTime;
    public Timer timer;
    public java.util.TimerTask timerTask;
    public final int MIN_COUNT = 0;
    public final int MAX_COUNT = 5;
    /**
     * Cycles through 0 to 5 and is sent as Message.what on each timer tick.
     */
    public int counter = 0;
    public final Handler handler;
    
    public VoiceRecorder(Handler handler){
    	this.handler = handler;
    	FileSizeUtil.createMkdirs("shendeng"); // 创建录音文件夹
	}
    
    /**
     * 获取语音时长
     */
    public int getDurationSeconds(Context activity) {
    	// create returns null when the file cannot be opened, giving 0. Otherwise milliseconds are
    	// truncated to whole seconds, so 2900 ms gives 2.
    	MediaPlayer player = MediaPlayer.create(activity, Uri.parse(filePath));
    	if (player == null) {
    		return 0;
    	}
        int duration = player.getDuration() / 1000;
        player.release();
        return duration;
    }
    
    public String getFilePath() {
    	return filePath;
	}

    public String getFileName() {
    	return fileName;
    }

	public void createTimerTask(){
		timerTask = new java.util.TimerTask() {
			@Override
			public void run() {
				Message msg = new Message();
				// The counter is reset before sending, so the values sent repeat 0, 1, 2, 3, 4, 5,
				// 0, and so on.
				if(counter>MAX_COUNT){
					counter=MIN_COUNT;
				}
				msg.what=counter;
				// Runs on the Timer thread; the handler passes the message to its own looper
				// thread.
				handler.sendMessage(msg);
				counter++;
			}
		};
	}
	
	public boolean isRecording(){
		return recording;
	}

    public final void playRecording() {
                MediaPlayer mediaPlayer = new MediaPlayer();
                // The player is released when playback completes, or on the IOException path
                // below.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        mp.release();
                    }
                });
                try {
                    mediaPlayer.setDataSource(filePath);
                    // prepare is synchronous and blocks until the file is ready.
                    mediaPlayer.prepare();
                    mediaPlayer.start();
                } catch (IOException e) {
                    mediaPlayer.release();
                }
    }

    public void startVoiceRecord(Object obj,String name,Context activity){
		recording = true;
		// The timer starts before the recorder is built, so the failure path must cancel it again.
		startTimer();
        try {
            recorder = new MediaRecorder();
            // 其中MediaRecorder.AudioSource.MIC是麦克风    AudioSource设置音频来源(或输入)
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            //声音文件编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();//获取外部存储路径
			// The quoted '.amr' in the pattern is emitted literally, giving
			// voice_<yyyyMMddHHmmss>.amr under /shendeng/.
			filePath+="/shendeng/"+VOICE_PREFIX+new SimpleDateFormat("yyyyMMddHHmmss'.amr'").format(new Date());
            recorder.setOutputFile(filePath);//设置文件语音输出文件
            recorder.prepare();//准备就绪
        } catch (IOException e) {
            recording = false;
            cancelTimer();
            recorder.release();
            recorder = null;
            return;
        }
        // Reached only when prepare succeeded; the failure path returns with recorder null and
        // recording false.
        recorder.start();// 开始录制

    }
    
    public void startRecord(String name){
    	recording = true;
        try {
            recorder = new MediaRecorder(); // new出MediaRecorder对象
            // 其中MediaRecorder.AudioSource.MIC是麦克风    AudioSource设置音频来源(或输入)
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            //输出格式
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            //声音文件编码格式
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath();//获取外部存储路径
			// Path is the external storage root, then /shendeng/record_, then the name, then .mp3.
			filePath+="/shendeng/"+RECORD_PREFIX+name+MP3_SUFFIX;
            recorder.setOutputFile(filePath);//设置文件语音输出文件
            recorder.prepare();//准备就绪
        } catch (IOException e) {
            recording = false;
            recorder.release();
            recorder = null;
            return;
        }
        recorder.start();// 开始录制
    }
    
    public void startTimer(){
    	timer = new Timer();
    	createTimerTask();
		// The first tick fires at once, and later ticks every 200 ms.
		timer.schedule(timerTask, 0, 200);
    }
    
    /**
     * 结束录制
     */
    public int stopRecording() {
    	// Returns 0 when not recording; otherwise returns the file size in whole KiB, truncated,
    	// so 5000 bytes gives 4.
    	int filesize = 0;
    	if(recording){
    		recording = false;
        	cancelTimer();
    		if (recorder != null) {
    			// MediaRecorder.stop throws a RuntimeException when no valid audio was captured,
    			// for example when called right after start.
    			recorder.stop();  // 停止录制
    			recorder.reset(); // 重置状态
    			recorder.release();
    			recorder = null;
    		}
    		// File.length returns 0 for a missing file.
    		long filelength = new File(filePath).length(); //实际发送字节
    		filesize = Integer.parseInt(String.valueOf(filelength/1024));
    	}
    	return filesize;
    }

	/**
	 * Repeat calls are harmless because the field is nulled after cancelling.
	 */
	public void cancelTimer(){
		if (timer!=null) { // 取消Timer
			timer.cancel();
			timer = null;
		}
	}
    
    /**
     * 删除录制
     */
    public void deleteRecording() {
    	// Stopping first releases the recorder before the file is removed. If nothing is
    	// recording, this only deletes the last path.
    	stopRecording();
        new File(filePath).delete();
    }
}
