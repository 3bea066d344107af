/*
 * Runs a full-screen camera preview with an ID-card-shaped mask, lets the user focus by tapping,
 * zoom by pinching and take one photo, then rotates and crops that photo, scales it down and
 * stores it at a fixed path in app storage, which is returned in the result Intent. The surface
 * callbacks drive the camera: surfaceCreated opens it and queues a delayed autofocus,
 * surfaceChanged picks sizes, sets orientation, starts the preview and sizes the mask, and
 * surfaceDestroyed releases it. Shared flags (isCapturing, isSaving, isPlaying, isPaused) gate
 * taps and toasts across the listener, the static accessors and the save task. Photo bytes reach
 * showConfirmState through those accessors, and SavePictureTask writes them off the UI thread and
 * finishes the activity.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.com.zalronix.www.BaseActivity;
import cn.com.zalronix.www.fcscsdklib.view.MaskView;
import cn.com.zalronix.www.openaccount.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The camera is owned only between surfaceCreated and surfaceDestroyed, and onResume re-adds the
 * surface callback so a recreated surface reopens it.
 */
public class FcscTakeIdCardActivity extends BaseActivity implements
        SurfaceHolder.Callback {

	// 是否输出调试信息
	private boolean debugEnabled = true;
	// 身份证照片路径
	private String idCardPhotoPath = null;
	/**
	 * The 856:540 ratio gives the mask rectangle's proportions, and the same values are the target
	 * size when the saved photo is downsampled.
	 */
	public static final int ID_CARD_WIDTH = 856;
	public static final int ID_CARD_HEIGHT = 540;
	public static final int MARGIN_TOP_BOTTOM = 50;
	private String idCardType;
	// 屏幕宽度
	private int screenWidth = 0;
	// 屏幕高度
	private int screenHeight = 0;
	// 相机旋转角度
	private int displayOrientation = 0;
	// SurfaceView的format
	private int surfaceFormat = 0;

	/**
	 * Display density from DisplayMetrics, used to turn dp margins into pixels, e.g. 30 dp at
	 * density 3 is 90 px.
	 */
	private float density = 1;
	private SurfaceView surfaceView;

	private SurfaceHolder surfaceHolder;
	private MaskView maskView;

	private ImageView takePictureButton;
	// 重拍
	private View retakeButton;
	// 确认上传
	private View okButton;
	private Camera.Parameters mCameraParameters;
	/**
	 * Supported size lists and the chosen sizes are filled in surfaceChanged, and previewSize and
	 * pictureSize are created once and then overwritten in place.
	 */
	public List<Camera.Size> mPreviewSizeList, mPictureSizeList;
	public Camera.Size previewSize, pictureSize;
	private Camera camera;

	// 相机ID
	private int cameraId = -1;
	// 0: 后摄像头， 1: 前摄像头
	private int cameraPosition = 0;

	private MediaPlayer mediaPlayer;
	private MediaCompletionListener mCompListener = new MediaCompletionListener();
	private MediaErrorListener mErrListener = new MediaErrorListener();

	/**
	 * These busy flags are checked before focus and shutter taps; isCapturing and isSaving are
	 * also written through the static setters.
	 */
	private boolean isPlaying = false;
	private boolean isCapturing = false;
	private boolean isSaving = false;
	/**
	 * True between onPause and onResume, and only used to suppress "please wait" toasts while the
	 * screen is not visible.
	 */
	private boolean isPaused = false;
	private ButtonClickListener clickListener = new ButtonClickListener();
	/**
	 * Counts pinch steps in fifths of a camera zoom level, so currentZoom / 5 is what reaches
	 * Camera.Parameters.
	 */
	private int currentZoom = 0;
	private int pointerCount = 0;
	private int reservedInt1 = 0;
	private int reservedInt2 = 0;
	/**
	 * Finger distance recorded when a second pointer goes down, and not updated on move events.
	 */
	private float lastPinchDistance;
	/**
	 * Width and height of the mask rectangle in screen pixels (not the camera preview size), set
	 * in surfaceChanged and used by savePicture to work out how much of the photo to keep.
	 */
	private int previewWidth;
	private int previewHeight;
	// 照片宽度
	private int takeBitmapWidth = 0;
	// 照片高度
	private int takeBitmapHeight = 0;
	// 虚拟按键高度
	private int navigationBarHeight = 0;
	// 设备是否是竖屏
	private boolean isPortrait = false;

	/**
	 * CAMERA_ZOOM_OUT raises currentZoom when fingers spread, and CAMERA_ZOOM_IN lowers it when
	 * they close.
	 */
	public static final int CAMERA_ZOOM_OUT = 1;
	public static final int CAMERA_ZOOM_IN = 2;

	/**
	 * 判断相机是否可用
	 * 
	 * @return
	 */
	public static boolean isCameraCanUse() {
		// Opens the default camera and writes its own parameters back, so a failure in either open
		// or setParameters gives false, and the camera is released in both cases.
		boolean canUse = true;
		Camera mCamera = null;
		try {
			mCamera = Camera.open();
			mCamera.setParameters(mCamera.getParameters());
		} catch (Exception e) {
			canUse = false;
		}
		if (mCamera != null) {
			mCamera.release();
		}
		return canUse;
	}

	/**
	 * 计算合适的压缩比
	 * 
	 * @param options
	 * @param reqWidth
	 * @param reqHeight
	 * @return
	 */
	public int calculateInSampleSize(BitmapFactory.Options options,
			int reqWidth, int reqHeight) {

		final int width = options.outWidth;
		final int height = options.outHeight;
		// Takes the larger of the two rounded ratios so both sides end up near or under the
		// request, e.g. 3264x2448 against 856x540 gives max(round(3.81), round(4.53)) = 5. Images
		// already within the request keep 1.
		int inSampleSize = 1;

		if (width > reqWidth || height > reqHeight) {
			inSampleSize = Math.max(Math.round((float) width / (float) reqWidth),
					Math.round((float) height / (float) reqHeight));
		}
		if (debugEnabled)
			new StringBuilder()
					.append("calculateInSampleSize--->inSampleSize:")
					.append(inSampleSize);
		return inSampleSize;
	}

	public Bitmap decodeSampledBitmapFromFile(String file, int reqWidth,
			int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// First pass reads only the dimensions without allocating pixels, which
		// calculateInSampleSize needs before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth,
				reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(file, options);
	}

	/**
	 * Saving runs in doInBackground on a worker thread, and onPostExecute runs on the UI thread so
	 * it can show a toast and finish the activity.
	 */
	public class SavePictureTask extends AsyncTask<byte[], Void, Boolean> {

		@Override
		public Boolean doInBackground(byte[]... params) {
			return savePicture(params[0]);
		}

		@Override
		public void onPostExecute(Boolean result) {
			if (debugEnabled)
				new StringBuilder().append("onPostExecute result：")
						.append(result);

			// A toast is shown on failure, but the result is still RESULT_OK carrying
			// idCardPhotoPath, and the activity finishes in both cases.
			if (!result) {
				Toast.makeText(FcscTakeIdCardActivity.this, "空间不足,照片保存失败!",
						Toast.LENGTH_SHORT).show();
			}
			isSaving = false;
			Intent intent = new Intent();
			// 把返回数据存入Intent
			intent.putExtra("IdCardPhotoPath", idCardPhotoPath);
			// 设置返回数据
			FcscTakeIdCardActivity.this.setResult(RESULT_OK, intent);
			FcscTakeIdCardActivity.this.finish();

			super.onPostExecute(result);
		}
	}

	/**
	 * Clears isPlaying only when the finished player is the current one, so a callback from an
	 * older player leaves the flag alone.
	 */
	public class MediaCompletionListener implements
			MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			// Compares with the field so only the active player affects isPlaying.
			if (mp == mediaPlayer)
				isPlaying = false;
		}
	}

	public class MediaErrorListener implements MediaPlayer.OnErrorListener {
		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			// Stops and releases only the current player and nulls the field, so later code sees
			// there is no player.
			if (mp == mediaPlayer && mediaPlayer != null)
				try {
					mediaPlayer.stop();
					mediaPlayer.release();
					mediaPlayer = null;
					isPlaying = false;
				} catch (Exception e) {
					e.printStackTrace();
				}
			// Returning false tells MediaPlayer the error was not handled, which makes it go on to
			// call the completion listener.
			return false;
		}
	}

	public class ButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (debugEnabled)
				new StringBuilder().append("onClick v.id:").append(v.getId());

			// A tap on the mask asks for a one-off autofocus, but not while a capture, save or
			// sound is in progress.
			if (v == maskView) {
				// 点击屏幕对焦
				if (isCapturing || isSaving || isPlaying)
					return;
				if (camera != null)
					camera.autoFocus(autoFocusCallback);
			} else if (v == takePictureButton) {// 按了拍照按钮
				if (isCapturing) {
					if (!isPaused)
						Toast.makeText(FcscTakeIdCardActivity.this,
								"正在捕获图片,请稍候!", Toast.LENGTH_SHORT).show();
					return;
				}
				if (isSaving) {
					if (!isPaused)
						Toast.makeText(FcscTakeIdCardActivity.this,
								"正在保存图片,请稍候!", Toast.LENGTH_SHORT).show();
					return;
				}
				// isCapturing is set before takePicture so a second tap during the capture only
				// shows the toast, and it stays true until setCapturing clears it.
				if (!isPlaying) {
					isCapturing = true;
					if (camera != null)
						camera.takePicture(shutterCallback, null,
								pictureCallback);
				}
			}
		}
	}

	private void showConfirmState(final byte[] bytes) {
		// Cancels any queued autofocus first so a delayed focus cannot run on the frozen preview.
		mHandler.removeMessages(MSG_AUTOFOCUS);
		maskView.setPreviewMode(true);

		if (camera != null)
			camera.stopPreview();
		okButton.setVisibility(View.VISIBLE);
		retakeButton.setVisibility(View.VISIBLE);
		takePictureButton.setVisibility(View.INVISIBLE);
		camera.stopPreview();

		// The OK listener gets the JPEG bytes, so the taken photo is only written when the user
		// confirms it.
		okButton.setOnClickListener(new ConfirmUploadClickListener(this, bytes));
		retakeButton.setOnClickListener(new RetakeClickListener(this));
	}

	// 保存照片
	private boolean savePicture(byte[] bytes) {
		if (debugEnabled)
			new StringBuilder().append("savePicture bytes.length = ")
					.append(bytes.length);
		// JPEG data under 2048 bytes is treated as a broken capture and nothing is written.
		if (bytes.length < 2048)// 假如文件比较小，说明图象有问题
			return false;
		Bitmap bitmap = null;
		try {
			// A decode that runs out of memory gives false before any file is created.
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
			return false;
		}

		Matrix matrix = new Matrix();
		matrix.reset();
		// Rotates by the same angle given to setDisplayOrientation, so the saved image is upright
		// the way the preview looked.
		matrix.postRotate(displayOrientation);
		// 将原照片旋转为原图
		Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0,
				bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		// 剪裁正确的照片，但是由于之前照片旋转了，故仍然需要用到操作，以剪裁正确的位置
		if (debugEnabled) {
			new StringBuilder().append("savePicture bitmap.width:")
					.append(rotateBitmap.getWidth());
			new StringBuilder().append("savePicture bitmap.height:")
					.append(rotateBitmap.getHeight());
		}
		int x = 0;
		int y = 0;
		int w;
		int h;
		// If cropping runs out of memory, cutBitmap stays the decoded bitmap as it was before
		// rotation, and that is what gets written.
		Bitmap cutBitmap = bitmap;
		try {

			// Scales the mask size from screen pixels to photo pixels, e.g. portrait 1080x1920
			// screen, mask 990x624 and rotated photo 2448x3264 give w1 = 2448*990/1080 = 2244 and
			// h1 = 3264*624/1920 = 1060.
			int w1 = rotateBitmap.getWidth() * previewWidth / screenWidth;
			int h1 = rotateBitmap.getHeight() * previewHeight / screenHeight;

			new StringBuilder().append("miPreviewWidth = ")
					.append(previewWidth);
			new StringBuilder().append("miScreenWidth = ").append(screenWidth);
			new StringBuilder().append("rotateBitmap.getWidth() = ")
					.append(rotateBitmap.getWidth());
			new StringBuilder().append("rotateBitmap.getHeight() = ")
					.append(rotateBitmap.getHeight());

			// 要拍摄的图片 = 图片宽度*预览的width除以屏幕的宽度
			w = w1;
			h = h1;
			new StringBuilder().append("w = ").append(w);
			new StringBuilder().append("h = ").append(h);

			// 由預覽訊窗的大小來看,四周圖片稍微多拍一點
			int enlargeW = (int) (density * 50);
			int enlargeH = (int) (density * 50);
			new StringBuilder().append("enlargeW = ").append(enlargeW);
			new StringBuilder().append("enlargeH = ").append(enlargeH);

			// Reduces the margin when the photo has less spare room than 50 dp, so w and h never
			// exceed the bitmap.
			if (rotateBitmap.getWidth() - w < enlargeW) {
				enlargeW = rotateBitmap.getWidth() - w;
			}
			if (rotateBitmap.getHeight() - h < enlargeH) {
				enlargeH = rotateBitmap.getHeight() - h;
			}

			w += enlargeW;
			h += enlargeH;

			new StringBuilder().append("after w = ").append(w);
			new StringBuilder().append("after h = ").append(h);

			if (w > rotateBitmap.getWidth())
				w = rotateBitmap.getWidth();
			if (h > rotateBitmap.getHeight())
				h = rotateBitmap.getHeight();
			// Centres the crop the way the mask is centred on screen, e.g. x = (2448-2394)/2 = 27
			// and y = (3264-1210)/2 = 1027.
			x = (rotateBitmap.getWidth() - w) / 2;
			y = (rotateBitmap.getHeight() - h) / 2;
			if (x < 0)
				x = 0;
			if (y < 0)
				y = 0;
			if (w > rotateBitmap.getWidth())
				w = rotateBitmap.getWidth();
			if (h > rotateBitmap.getHeight())
				h = rotateBitmap.getHeight();
			if (debugEnabled) {
				new StringBuilder().append("savePicture x:").append(x);
				new StringBuilder().append("savePicture y:").append(y);
				new StringBuilder().append("savePicture w:").append(w);
				new StringBuilder().append("savePicture h:").append(h);
			}
			matrix.reset();
			cutBitmap = Bitmap.createBitmap(rotateBitmap, x, y, w, h, matrix,
					true);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
				Locale.getDefault()).format(new Date());
		// The full-quality crop first goes to a cache file named by the current second, which is
		// only an intermediate and is deleted afterwards.
		String TempFileName = getCacheDir()
				.getAbsolutePath()
				+ File.separator
				+ "IMG_"
				+ timeStamp
				+ ".jpg";
		if (debugEnabled)
			new StringBuilder().append("savePicture TempFileName:").append(
					TempFileName);
		File filePicture = new File(TempFileName);
		if (debugEnabled)
			new StringBuilder().append("savePicture filePicture:").append(
					filePicture);
		BufferedOutputStream bos = null;
		try {
			bos = new BufferedOutputStream(
					new FileOutputStream(filePicture));
			// Quality 100 keeps the intermediate file close to the crop, since it is decoded again
			// straight away.
			cutBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
			bos.flush();
			bos.close();
			// Reads the intermediate file back with inSampleSize so the stored photo is roughly
			// ID-card size, then writes it to idCardPhotoPath through saveBitmap.
			saveBitmap(decodeSampledBitmapFromFile(TempFileName,
					ID_CARD_WIDTH, ID_CARD_HEIGHT), idCardPhotoPath, FcscTakeIdCardActivity.this);
			if (cutBitmap != null) {
				if (!cutBitmap.isRecycled())
					cutBitmap.recycle();
			}
			if (!bitmap.isRecycled())
				bitmap.recycle();
			if (rotateBitmap != null) {
				if (!rotateBitmap.isRecycled())
					rotateBitmap.recycle();
			}
			// The cache copy is removed on success here and on failure in the catch block, so only
			// the file at idCardPhotoPath stays.
			filePicture.delete();
			return true;
		} catch (Exception e) {
			if (cutBitmap != null) {
				if (!cutBitmap.isRecycled())
					cutBitmap.recycle();
			}
			if (!bitmap.isRecycled())
				bitmap.recycle();
			if (rotateBitmap != null) {
				if (!rotateBitmap.isRecycled())
					rotateBitmap.recycle();
			}
			e.printStackTrace();
			if (bos != null)
				try {
					bos.close();
				} catch (IOException closeEx) {
					// 关闭失败时忽略
				}
			filePicture.delete();
		}
		return false;
	}

	public boolean saveBitmap(Bitmap bitmap, String fileName, Context context) {
		int least = 0;

		int index = 0;

		// Leaves least just after the last '/', e.g. "a/b/c.jpg" stops at 4 and gives the folder
		// "a/b/".
		while ((index = fileName.indexOf("/", index)) >= 0) {
			least = ++index;
		}

		String savePath = fileName.substring(0, least);
		File saveFolder = new File(savePath);

		// mkdir creates only the last folder level, so the parent folders must already exist.
		if (!saveFolder.exists()) {
			saveFolder.mkdir();
		}

		if (debugEnabled) {
			new StringBuilder().append("saveBitmap--->fileName:")
					.append(fileName);
			new StringBuilder().append("saveBitmap--->savePath:")
					.append(savePath);
		}
		BufferedOutputStream bos = null;
		try {
			File file = new File(fileName);
			bos = new BufferedOutputStream(new FileOutputStream(file));

			int fileLength;
			int compress = 100;
			if (debugEnabled)
				new StringBuilder().append("saveBitmap--->file:")
						.append(file);

			if (debugEnabled) {
				new StringBuilder().append("saveBitmap--->bitmap1:")
						.append(bitmap.getByteCount());
			}

			// Sizes the quality by the bitmap's in-memory byte count: up to 200000 it stays 100,
			// above that it is 20000000 / bytes with a floor of 50, e.g. 250000 gives 80 and
			// anything from 400000 up gives 50.
			fileLength = bitmap.getByteCount();
			if (fileLength > 200000) {
				compress = 2000 * 10000 / fileLength;
				if (compress < 50)
					compress = 50;
			}

			new StringBuilder().append("saveBitmap--->file length:")
					.append(fileLength).append(" compress = ")
					.append(compress);
			// PNG is used whenever ".png" or ".PNG" appears anywhere in the name, and JPEG in
			// every other case.
			if (fileName.contains(".png") || fileName.contains(".PNG")) {
				bitmap.compress(Bitmap.CompressFormat.PNG, compress, bos);
			} else {
				bitmap.compress(Bitmap.CompressFormat.JPEG, compress, bos);
			}
			new StringBuilder().append("saveBitmap--->compress:").append(
					compress);
			bos.flush();

		} catch (Exception ex) {
			// 保存失败时不中断流程
		} finally {
			try {
				if (bos != null)
					bos.close();
			} catch (IOException e) {
				// 关闭失败时忽略
			}
		}

		return true;
	}

	// 点到点的距离
	private float getPinchDistance(MotionEvent event) {
		// Euclidean distance between the first two pointers, so callers must be sure that at least
		// two are down.
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	private Rect createCenterScreenRect(int w, int h) {
		// Centres a w by h rectangle on the screen, e.g. 990x624 on 1080x1920 gives left 45, top
		// 648, right 1035, bottom 1272.
		int x1 = screenWidth / 2 - w / 2;
		int y1 = screenHeight / 2 - h / 2;
		int x2 = x1 + w;
		int y2 = y1 + h;

		if (debugEnabled) {
			new StringBuilder().append("createCenterScreenRect--->miScreenWidth:")
					.append(screenWidth);
			new StringBuilder().append("createCenterScreenRect--->miScreenHeight:")
					.append(screenHeight);
			new StringBuilder().append("createCenterScreenRect--->w:").append(w);
			new StringBuilder().append("createCenterScreenRect--->h:").append(h);
			new StringBuilder().append("createCenterScreenRect--->x1:").append(x1);
			new StringBuilder().append("createCenterScreenRect--->y1:").append(y1);
			new StringBuilder().append("createCenterScreenRect--->x2:").append(x2);
			new StringBuilder().append("createCenterScreenRect--->y2:").append(y2);
		}
		return new Rect(x1, y1, x2, y2);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (debugEnabled)
			new StringBuilder()
					.append("onConfigurationChanged newConfig.orientation:")
					.append(newConfig.orientation);
	}

	static final int MSG_AUTOFOCUS = 100;

	/**
	 * Removing first keeps at most one pending MSG_AUTOFOCUS, so repeated calls push the focus
	 * later instead of stacking them.
	 */
	private void scheduleAutoFocus(long time) {
		mHandler.removeMessages(MSG_AUTOFOCUS);
		mHandler.sendEmptyMessageDelayed(MSG_AUTOFOCUS, time);
	}

	/**
	 * Exceptions from autoFocus, such as when the preview is not running, are printed and ignored.
	 */
	private void autoFocus() {
		if (camera != null)
			try {
				camera.autoFocus(autoFocusCallback);
			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	// 快门回调
	private Camera.ShutterCallback shutterCallback = new ShutterSoundCallback(this);

	private Camera.PictureCallback pictureCallback = new PictureTakenCallback(this);
	public boolean reservedFlag = false;
	/**
	 * Receives the MSG_AUTOFOCUS messages posted by scheduleAutoFocus, and onPause and
	 * showConfirmState remove them from its queue.
	 */
	private Handler mHandler = new CaptureHandler(FcscTakeIdCardActivity.this);

	public Camera.AutoFocusCallback autoFocusCallback = new AutoFocusListener(this);

	public void setZoom(int type) {
		if (debugEnabled)
			new StringBuilder().append("setZoom type:").append(type);
		// Reads fresh parameters on every call and needs camera to be non-null, since it is used
		// without a check.
		Camera.Parameters mCameraParameters = camera.getParameters();
		int maxZoom = mCameraParameters.getMaxZoom();
		if (debugEnabled) {
			new StringBuilder().append("setZoom maxZoom:").append(maxZoom);
			new StringBuilder().append("setZoom mCurZoom:").append(currentZoom);
		}
		// Each spreading move event adds one, so five events raise the camera zoom by one level,
		// and the count is capped at maxZoom * 5.
		if (type == CAMERA_ZOOM_OUT) {
			if (currentZoom < maxZoom * 5) {
				currentZoom++;
				mCameraParameters.setZoom(currentZoom / 5);
			}
		} else {
			// Lowering stops once currentZoom reaches 5, so camera zoom 1 is the lowest that
			// pinching in can reach.
			if (currentZoom > 5) {
				currentZoom--;
				mCameraParameters.setZoom(currentZoom / 5);
			}
		}

		try {
			camera.setParameters(mCameraParameters);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		// Masking out the pointer index bits lets ACTION_POINTER_DOWN and ACTION_POINTER_UP match
		// for any finger.
		int action_code = action & MotionEvent.ACTION_MASK;
		switch (action_code) {
		case MotionEvent.ACTION_DOWN:
			pointerCount = 1;
			break;
		case MotionEvent.ACTION_UP:
			pointerCount = 0;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only this event stores the reference distance, so while fingers stay spread past it,
			// every move keeps zooming.
			lastPinchDistance = getPinchDistance(event);
			pointerCount++;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			pointerCount--;
			break;
		case MotionEvent.ACTION_MOVE:
			// Zoom needs two or more pointers, and single-finger moves are ignored.
			if (pointerCount >= 2) {
				float new_pinch_distance = getPinchDistance(event);

				if (new_pinch_distance > lastPinchDistance) {
					// 放大
					setZoom(CAMERA_ZOOM_OUT);
				}

				if (new_pinch_distance < lastPinchDistance) {
					// 缩小
					setZoom(CAMERA_ZOOM_IN);
				}
			}
			break;
		default:
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 获取camera旋转角度
	 * 
	 * @param activity
	 * @param cameraId
	 * @param camera
	 */
	public void setCameraDisplayOrientation(Activity activity, int cameraId,
			android.hardware.Camera camera) {
		if (debugEnabled)
			new StringBuilder().append("setCameraDisplayOrientation cameraId: ")
					.append(cameraId);
		Camera.CameraInfo info = new Camera.CameraInfo();
		Camera.getCameraInfo(cameraId, info);
		// Turns the display rotation into degrees, which are subtracted from the sensor's mounting
		// angle below.
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		int degrees = 0;
		switch (rotation) {
		case Surface.ROTATION_0:
			degrees = 0;
			break;
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		}

		// Adding 180 or 360 before the modulo keeps the result non-negative, e.g. a back sensor at
		// 90 with the screen at 0 gives (90-0+360)%360 = 90, and a front sensor at 270 gives
		// (270-0+180)%360 = 90.
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			displayOrientation = (info.orientation - degrees + 180) % 360;
		} else { // back-facing
			displayOrientation = (info.orientation - degrees + 360) % 360;
		}

		camera.setDisplayOrientation(displayOrientation);
		if (debugEnabled) {
			new StringBuilder().append("setCameraDisplayOrientation rotation: ")
					.append(rotation);
			new StringBuilder().append("setCameraDisplayOrientation degrees: ")
					.append(degrees);
			new StringBuilder()
					.append("setCameraDisplayOrientation info.facing: ").append(
							info.facing);
			new StringBuilder()
					.append("setCameraDisplayOrientation info.orientation: ")
					.append(info.orientation);
			new StringBuilder()
					.append("setCameraDisplayOrientation miOrientation: ")
					.append(displayOrientation);
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged holder:").append(holder);
			new StringBuilder().append("surfaceChanged format:").append(format);
			new StringBuilder().append("surfaceChanged width:").append(width);
			new StringBuilder().append("surfaceChanged height:").append(height);
		}
		surfaceFormat = format;
		// Returns before touching the camera when there is no surface yet or no camera was opened.
		if (holder.getSurface() == null) {// preview surface does not exist
			return;
		}
		try {
			if (camera == null) {// 防不测
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Camera sizes are given landscape (width above height), so the screen ratio below is long
		// side over short side in either orientation.
		int ScreenOrient = getResources().getConfiguration().orientation;

		isPortrait = ScreenOrient != Configuration.ORIENTATION_LANDSCAPE;

		if (debugEnabled)
			new StringBuilder().append("surfaceChanged bPortrait:").append(
					isPortrait);

		mCameraParameters = camera.getParameters();

		mPreviewSizeList = mCameraParameters.getSupportedPreviewSizes();
		int numOfPreview = mPreviewSizeList.size();
		if (debugEnabled)
			new StringBuilder().append("surfaceChanged mPreviewSizeList.size:")
					.append(numOfPreview);
		for (int i = 0; i < numOfPreview; i++) {
			Camera.Size nowSize = mPreviewSizeList.get(i);
			if (debugEnabled) {
				new StringBuilder().append("surfaceChanged mPreviewSizeList num:")
						.append(i);
				new StringBuilder().append("surfaceChanged width:").append(
						nowSize.width);
				new StringBuilder().append("surfaceChanged height:").append(
						nowSize.height);
			}
		}

		mPictureSizeList = mCameraParameters.getSupportedPictureSizes();
		int numOfPicture = mPictureSizeList.size();
		if (debugEnabled)
			new StringBuilder().append("surfaceChanged mPictureSizeList.size:")
					.append(numOfPicture);
		for (int i = 0; i < numOfPicture; i++) {
			Camera.Size nowSize = mPictureSizeList.get(i);
			if (debugEnabled) {
				new StringBuilder().append("surfaceChanged mPictureSizeList num:")
						.append(i);
				new StringBuilder().append("surfaceChanged width:").append(
						nowSize.width);
				new StringBuilder().append("surfaceChanged height:").append(
						nowSize.height);
			}
		}

		// 选取宽高比最接近屏幕的预览尺寸和照片尺寸
		if (previewSize == null)
			previewSize = camera.new Size(0, 0);
		if (pictureSize == null)
			pictureSize = camera.new Size(0, 0);

		// Portrait 1080x1920 gives 1920/1080 = 1.78, matched against each size's width/height.
		float fScreenRatio = isPortrait ? (float) screenHeight
				/ (float) screenWidth : (float) this.screenWidth
				/ (float) screenHeight;

		if (debugEnabled)
			new StringBuilder().append("surfaceChanged fScreenRatio:").append(
					fScreenRatio);

		// set preview size

		final boolean increase = mPreviewSizeList.size() < 2
				|| mPreviewSizeList.get(0).height < mPreviewSizeList
						.get(mPreviewSizeList.size() - 1).height;
		// Whether the list is sorted by rising or falling height, the scan starts at the smallest
		// height, and strict less-than keeps the first best match, so equal ratios resolve to the
		// smallest size.
		int iPreviewIndex = -1;
		boolean bMatch = false;
		if (increase) {
			float diff = 1;
			for (int i = 0; i < numOfPreview; i++) {
				float f = mPreviewSizeList.get(i).width
						/ (float) mPreviewSizeList.get(i).height;
				if (Math.abs(f - fScreenRatio) < diff) {
					iPreviewIndex = i;
					diff = Math.abs(f - fScreenRatio);
					bMatch = true;
				}
			}
		} else {
			float diff = 1;
			for (int i = (numOfPreview - 1); i >= 0; i--) {
				float f = mPreviewSizeList.get(i).width
						/ (float) mPreviewSizeList.get(i).height;
				if (Math.abs(f - fScreenRatio) < diff) {
					iPreviewIndex = i;
					diff = Math.abs(f - fScreenRatio);
					bMatch = true;
				}
			}
		}
		// When no ratio comes within 1 of the screen's, the smallest-height entry is used.
		if (bMatch == false)
			iPreviewIndex = (increase) ? 0 : numOfPreview - 1;
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged bIncresae:").append(
					increase);
			new StringBuilder().append("surfaceChanged bMatch:").append(bMatch);
			new StringBuilder().append("surfaceChanged iPreviewIndex:").append(
					iPreviewIndex);
		}
		previewSize.width = mPreviewSizeList.get(iPreviewIndex).width;
		previewSize.height = mPreviewSizeList.get(iPreviewIndex).height;

		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged mPreviewSize.width:")
					.append(previewSize.width);
			new StringBuilder().append("surfaceChanged mPreviewSize.height:")
					.append(previewSize.height);
		}
		mCameraParameters.setPreviewSize(previewSize.width, previewSize.height);

		// Picture size uses the same ratio rules as the preview, so captured photos and the
		// preview share proportions.
		final boolean increase2 = mPictureSizeList.size() < 2
				|| mPictureSizeList.get(0).height < mPictureSizeList
						.get(mPictureSizeList.size() - 1).height;
		int iSizeIndex = -1;
		boolean bMatch2 = false;
		if (increase2) {
			float diff = 1;
			for (int i = 0; i < numOfPicture; i++) {
				float f = mPictureSizeList.get(i).width
						/ (float) mPictureSizeList.get(i).height;
				if (Math.abs(f - fScreenRatio) < diff) {
					iSizeIndex = i;
					diff = Math.abs(f - fScreenRatio);
					bMatch2 = true;
				}
			}
		} else {
			float diff = 1;
			for (int i = (numOfPicture - 1); i >= 0; i--) {
				float f = mPictureSizeList.get(i).width
						/ (float) mPictureSizeList.get(i).height;
				if (Math.abs(f - fScreenRatio) < diff) {
					iSizeIndex = i;
					diff = Math.abs(f - fScreenRatio);
					bMatch2 = true;
				}
			}
		}

		if (bMatch2 == false)
			iSizeIndex = (increase2) ? 0 : numOfPicture - 1;
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged bIncresae:").append(
					increase2);
			new StringBuilder().append("surfaceChanged bMatch:").append(bMatch2);
			new StringBuilder().append("surfaceChanged iSizeIndex:").append(
					iSizeIndex);
		}
		pictureSize.width = mPictureSizeList.get(iSizeIndex).width;
		pictureSize.height = mPictureSizeList.get(iSizeIndex).height;
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged mPictureSize.width:")
					.append(pictureSize.width);
			new StringBuilder().append("surfaceChanged mPictureSize.height:")
					.append(pictureSize.height);
		}
		mCameraParameters.setPictureSize(pictureSize.width, pictureSize.height);

		// Versions before FROYO only get the "orientation" parameter, and later ones use
		// setCameraDisplayOrientation, which also sets displayOrientation for savePicture.
		if (isPortrait) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				mCameraParameters.set("orientation", "portrait");
			} else {
				setCameraDisplayOrientation(FcscTakeIdCardActivity.this, //activity
						cameraId, camera);
			}
		} else {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
				mCameraParameters.set("orientation", "landscape");
			} else {
				setCameraDisplayOrientation(FcscTakeIdCardActivity.this, //activity
						cameraId, camera);
			}
		}

		Camera.Size getPreviewSize = mCameraParameters.getPreviewSize();
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged PreviewSize.width:")
					.append(getPreviewSize.width);
			new StringBuilder().append("surfaceChanged PreviewSize.height:")
					.append(getPreviewSize.height);
		}
		Camera.Size getPictureSize = mCameraParameters.getPictureSize();
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged PictureSize.width:")
					.append(getPictureSize.width);
			new StringBuilder().append("surfaceChanged PictureSize.height:")
					.append(getPictureSize.height);
		}
		// Parameters are applied before the preview starts, since preview size is set on a stopped
		// preview.
		camera.setParameters(mCameraParameters);

		try {
			// set preview display
			camera.setPreviewDisplay(holder);
			// start preview
			camera.startPreview();
		} catch (IOException e) {
			// preview surface does not exist
			if (camera != null) {
				// If the display cannot be attached, the camera is released and nulled so the null
				// checks elsewhere skip it.
				camera.stopPreview();
				camera.release();
				camera = null;
			}
			e.printStackTrace();
		}

		ViewGroup.LayoutParams lp = maskView.getLayoutParams();
		if (debugEnabled) {
			new StringBuilder().append("surfaceChanged lp.width:").append(
					lp.width);
			new StringBuilder().append("surfaceChanged lp.height:").append(
					lp.height);
		}

		// The mask covers the whole screen, and only its centre rectangle marks where the card
		// should go.
		lp.width = screenWidth;
		lp.height = screenHeight;
		maskView.setLayoutParams(lp);

		// Portrait keeps the full width less 30 dp and takes the height from 540/856, while
		// landscape keeps the height less 90 dp, e.g. 990 px wide becomes 990*540/856 = 624 high.
		if (isPortrait) {
			previewWidth = screenWidth - (int) (density * 30);
			previewHeight = previewWidth
					* ID_CARD_HEIGHT / ID_CARD_WIDTH; // 竖屏时
		} else {
			previewHeight = screenHeight - (int) (density * 90);
			previewWidth = previewHeight * ID_CARD_WIDTH / ID_CARD_HEIGHT;
		}
		Rect rect = createCenterScreenRect(previewWidth, previewHeight);
		maskView.setCenterRect(rect);
		maskView.SetSize(screenWidth, screenHeight);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		if (debugEnabled)
			new StringBuilder().append("surfaceCreated holder:").append(holder);
		try {
			// Devices before GINGERBREAD have no camera list, so they always use the default
			// camera as position 0.
			int cameraCount = 1;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
				// Find the total number of cameras available
				cameraCount = Camera.getNumberOfCameras();
				Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
				// Find the ID of the default camera
				boolean matchCameraPosition = false;
				for (int i = 0; i < cameraCount; i++) {
					Camera.getCameraInfo(i, cameraInfo);
					if (cameraPosition == 1) {
						if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
							cameraId = i;
							matchCameraPosition = true;
							break;
						}
					} else if (cameraPosition == 0) {
						if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
							cameraId = i;
							matchCameraPosition = true;
							break;
						}
					}
				}
				// If no camera faces the wanted way, camera 0 is opened and cameraPosition is
				// flipped to the other side.
				if (!matchCameraPosition) {
					cameraId = 0;
					if (cameraPosition == 0) {
						cameraPosition = 1;
					} else if (cameraPosition == 1) {
						cameraPosition = 0;
					}
				}
				camera = Camera.open(cameraId);
			} else {
				cameraId = 0;
				cameraPosition = 0;
				camera = Camera.open();
			}
			if (debugEnabled) {
				new StringBuilder().append("surfaceCreated cameraCount:").append(cameraCount);
				new StringBuilder().append("surfaceCreated mCameraId:").append(cameraId);
				new StringBuilder().append("surfaceCreated mCameraPosition:").append(cameraPosition);
				new StringBuilder().append("surfaceCreated mCamera:").append(camera);
			}
		} catch (Exception e) {
			Toast.makeText(getBaseContext(), "无法连接到相机,请检查权限设置",
					Toast.LENGTH_LONG).show();
			this.finish();
			return;
		}

		// 延时自动对焦
		scheduleAutoFocus(2000l);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		if (debugEnabled)
			new StringBuilder().append("surfaceDestroyed holder:").append(
					holder);
		// Removing the callback here is why onResume adds it back, so a later surface calls
		// surfaceCreated and reopens the camera.
		holder.removeCallback(this);
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (debugEnabled)
			new StringBuilder()
					.append("onCreate savedInstanceState:")
					.append(savedInstanceState);
		Intent intent = getIntent();
		// The "type" extra is only passed to MaskView.setIdCardType.
		idCardType = intent.getStringExtra("type");

		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 保持屏幕常亮
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.fcsckh_activity_fcsctakeidcard);
		// Checks the camera by opening and releasing it, and on failure shows a toast and calls
		// finish.
		if (!isCameraCanUse()) {
			Toast.makeText(getBaseContext(), "无法连接到相机,请检查权限设置",
					Toast.LENGTH_LONG).show();
			this.finish();
		}
		// The fixed file in getFilesDir that savePicture writes and the result Intent returns, so
		// each new photo overwrites the last.
		idCardPhotoPath = getFilesDir() + "/dycyopenaccount.jpg";

		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		density = dm.density;
		// Real screen size includes the navigation bar, taken through reflection on HONEYCOMB_MR2
		// and getRealMetrics from JELLY_BEAN_MR1 on.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.HONEYCOMB_MR2) {
			try {
				// noinspection JavaReflectionMemberAccess
				Method mGetRawH = display.getClass().getMethod("getRealHeight");
				screenHeight = (Integer) mGetRawH.invoke(display);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			// 获取包含虚拟按键在内的真实屏幕尺寸
			display.getRealMetrics(dm);
			// The difference between the real and usable heights is the navigation bar height.
			navigationBarHeight = dm.heightPixels - screenHeight;
			if (debugEnabled)
				new StringBuilder().append("onCreate miNavigation:").append(
						navigationBarHeight);

			screenWidth = dm.widthPixels;
			screenHeight = dm.heightPixels;
		}
		new StringBuilder().append("onCreate miScreenWidth:").append(
				screenWidth);
		new StringBuilder().append("onCreate miScreenHeight:").append(
				screenHeight);

		// The preview surface is forced to the full screen size so it lines up with the mask,
		// which surfaceChanged also sets to screenWidth by screenHeight.
		surfaceView = (SurfaceView) findViewById(R.id.sv_camera);
		ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();
		lp.width = screenWidth;
		lp.height = screenHeight;
		surfaceView.setLayoutParams(lp);
		if (debugEnabled)
			new StringBuilder().append("onCreate mSurfaceView:").append(
					surfaceView);

		maskView = (MaskView) findViewById(R.id.iv_idcard);
		maskView.setOnClickListener(clickListener);
		maskView.setIdCardType(idCardType);

		takePictureButton = (ImageView) findViewById(R.id.iv_takepicture);
		takePictureButton.setOnClickListener(clickListener);
		if (debugEnabled)
			new StringBuilder().append("onCreate mIvTakePicture:").append(
					takePictureButton);

		retakeButton = findViewById(R.id.re_take);
		okButton = findViewById(R.id.ok);

		surfaceHolder = surfaceView.getHolder();
		// A transparent format lets the views drawn over the surface show through.
		surfaceHolder.setFormat(PixelFormat.TRANSPARENT);
		surfaceHolder.setKeepScreenOn(true);
		surfaceHolder.addCallback(FcscTakeIdCardActivity.this);
		surfaceView.setOnClickListener(clickListener);
		surfaceView.setFocusable(true);
		if (debugEnabled)
			new StringBuilder().append("onCreate mSurfaceHolder:").append(
					surfaceHolder);

		// deprecated setting, but required on Android versions prior to 3.0
		surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

		// The shutter drawable is decoded only to record its width and height.
		Bitmap takeBitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(),
				R.drawable.fcsckh_photo);
		if (debugEnabled)
			new StringBuilder().append("onCreate takeBitmap:")
					.append(takeBitmap);
		takeBitmapWidth = takeBitmap.getWidth();
		takeBitmapHeight = takeBitmap.getHeight();
		if (debugEnabled) {
			new StringBuilder().append("onCreate miTakePictureWidth:").append(
					takeBitmapWidth);
			new StringBuilder().append("onCreate miTakePictureHeight:").append(
					takeBitmapHeight);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		// Stops and releases any playing sound so no player survives while the screen is paused.
		if (mediaPlayer != null)
			try {
				mediaPlayer.stop();
				mediaPlayer.release();
				mediaPlayer = null;
				isPlaying = false;
			} catch (Exception e) {
				e.printStackTrace();
			}
		// Set before super.onPause so a tap that arrives during pausing shows no toast.
		isPaused = true;
		super.onPause();
		// Drops a queued autofocus so it does not run while the screen is paused.
		mHandler.removeMessages(MSG_AUTOFOCUS);
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		isPaused = false;
		super.onResume();
		// Adding the callback again lets surfaceCreated reopen the camera after surfaceDestroyed
		// removed it.
		surfaceHolder.addCallback(this);
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	// Access for the listener and callback classes of this screen (ShutterSoundCallback,
	// PictureTakenCallback, RetakeClickListener, ...), which live in their own files.
	static boolean isDebugEnabled(FcscTakeIdCardActivity activity) {
		return activity.debugEnabled;
	}

	/**
	 * The setters change the shared busy flags that ButtonClickListener reads, so a stuck true
	 * value blocks the shutter.
	 */
	static void setCapturing(FcscTakeIdCardActivity activity, boolean capturing) {
		activity.isCapturing = capturing;
	}

	static void setSaving(FcscTakeIdCardActivity activity, boolean saving) {
		activity.isSaving = saving;
	}

	static void setPlaying(FcscTakeIdCardActivity activity, boolean playing) {
		activity.isPlaying = playing;
	}

	static Camera getCamera(FcscTakeIdCardActivity activity) {
		return activity.camera;
	}

	static MaskView getMaskView(FcscTakeIdCardActivity activity) {
		return activity.maskView;
	}

	static View getOkButton(FcscTakeIdCardActivity activity) {
		return activity.okButton;
	}

	static View getRetakeButton(FcscTakeIdCardActivity activity) {
		return activity.retakeButton;
	}

	static ImageView getTakePictureButton(FcscTakeIdCardActivity activity) {
		return activity.takePictureButton;
	}

	static MediaPlayer getMediaPlayer(FcscTakeIdCardActivity activity) {
		return activity.mediaPlayer;
	}

	/**
	 * The stored player is what the media listeners compare against, so a new player should be set
	 * here before its listeners fire.
	 */
	static void setMediaPlayer(FcscTakeIdCardActivity activity, MediaPlayer mediaPlayer) {
		activity.mediaPlayer = mediaPlayer;
	}

	static MediaPlayer.OnCompletionListener getCompletionListener(FcscTakeIdCardActivity activity) {
		return activity.mCompListener;
	}

	static MediaPlayer.OnErrorListener getErrorListener(FcscTakeIdCardActivity activity) {
		return activity.mErrListener;
	}

	static void scheduleAutoFocus(FcscTakeIdCardActivity activity, long time) {
		activity.scheduleAutoFocus(time);
	}

	/**
	 * Static wrappers for the private showConfirmState and autoFocus, so callers outside this
	 * class can reach them.
	 */
	static void showConfirmState(FcscTakeIdCardActivity activity, byte[] bytes) {
		activity.showConfirmState(bytes);
	}

	static void triggerAutoFocus(FcscTakeIdCardActivity activity) {
		activity.autoFocus();
	}
}
