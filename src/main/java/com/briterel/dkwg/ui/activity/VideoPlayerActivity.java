/*
 * Plays one video, taken from the launching Intent's URL extra, in a VideoPlayer view and adds a
 * control panel (play and zoom buttons, seek bar, time labels) into the player's panel layout.
 * onCreate checks the URL, wires the panel and listeners, and starts playback at once. The player
 * reports back through onStateChange, onProgressChange and onPanelVisibilityChange, which drive
 * the play icon, seek-bar enabling, thumbnail hiding and a screen wake lock. Fullscreen is entered
 * and left by changing the requested orientation, and onConfigurationChanged then resizes the
 * player and sets the system bars. The static start method launches the screen, with a
 * shared-element transition when the caller passes a view.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;

import app.image.ImageLoader;
import com.rendatro.qcy.util.DensityUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.widget.video.LivePlayer2;
import com.briterel.dkwg.ui.widget.video.VideoPlayer;

import java.util.List;
import java.util.Map;

@Route(host = "videoPlayer", scheme = "qcyzt")
public class VideoPlayerActivity extends AppCompatActivity implements LivePlayer2.OnPlayerStateChangeListener, VideoPlayer.OnProgressChangeListener,
		SeekBar.OnSeekBarChangeListener, View.OnClickListener {
	/**
	 * Intent extra keys; THUMB is also the shared-element transition name, given both to the
	 * caller's view in start and to the thumbnail in onCreate.
	 */
	public static final String URL = "url", THUMB = "thumb";
	private View statusBar, progressLayout;
	private ImageView playButton, zoomButton, thumbView;
	/**
	 * Flipped by every toggleFullscreen call; read by onBackPressed and onPanelVisibilityChange.
	 */
	private boolean isFullscreen = false;
	private SeekBar seekBar;
	private TextView currentTimeView, totalTimeView;
	private String url, thumb;
	private VideoPlayer player;
	private PowerManager powerManager;
	private PowerManager.WakeLock wakeLock;
	/**
	 * The progress layout's right margin from before landscape was requested, so leaving
	 * fullscreen can put it back exactly.
	 */
	private int savedRightMargin;

	/**
	 * Static accessors for the private thumbnail and player; the shared-element callback reads the
	 * thumbnail through getThumbImage.
	 */
	public static ImageView getThumbImage(VideoPlayerActivity videoPlayerActivity) {
		return videoPlayerActivity.thumbView;
	}

	public static VideoPlayer getPlayer(VideoPlayerActivity videoPlayerActivity) {
		return videoPlayerActivity.player;
	}

	/**
	 * Entering acts only when the requested orientation is portrait, and leaving only when it is
	 * landscape or sensor landscape. isFullscreen is flipped at the end in every case.
	 */
	private void toggleFullscreen() {
		if (!isFullscreen) {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				// Before KitKat the status bar is hidden with FLAG_FULLSCREEN, because the
				// translucent and immersive flags used elsewhere are applied only from KitKat on.
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
					WindowManager.LayoutParams attrs = getWindow().getAttributes();
					attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
					getWindow().setAttributes(attrs);
				}
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
				// Adds the navigation bar height to the right margin so the controls stay clear of
				// it, e.g. margin 16 and bar 48 give 64, and leaving fullscreen restores 16.
				int navHeight = DensityUtil.getNavigationBarHeight(this);
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) progressLayout.getLayoutParams();
				savedRightMargin = lp.rightMargin;
				if (navHeight > 0) {
					lp.rightMargin = savedRightMargin + navHeight;
					progressLayout.setLayoutParams(lp);
				}
				zoomButton.setImageResource(R.drawable.video_zoom_out);
			}
		} else {
			if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
					|| getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
				ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) progressLayout.getLayoutParams();
				lp.rightMargin = savedRightMargin;
				progressLayout.setLayoutParams(lp);
				zoomButton.setImageResource(R.drawable.video_zoom_in);
				// Clears the FLAG_FULLSCREEN set on older devices before going back to portrait,
				// then shows the bars again.
				WindowManager.LayoutParams attrs = getWindow().getAttributes();
				attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().setAttributes(attrs);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				setFullscreenUi(true);
			}
		}
		isFullscreen = !isFullscreen;
	}

	private void toast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Makes the player visible and starts it from the stored URL. Used on create and for the play
	 * button's states 5 and 0.
	 */
	private void startPlayback() {
		player.setVisibility(View.VISIBLE);
		player.startPlay(url);
	}

	/**
	 * Below Lollipop no callback is set. Above it, the THUMB mapping is kept while the thumbnail
	 * shows; once the thumbnail is hidden, the player's texture view takes its place, so the
	 * transition uses the video frame.
	 */
	private void setupSharedElementCallback() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			return;
		}
		setEnterSharedElementCallback(new SharedElementCallback() {
			@Override
			public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
				super.onMapSharedElements(names, sharedElements);
				// Once the thumbnail is hidden, transition from the video surface instead
				if (getThumbImage(VideoPlayerActivity.this).getVisibility() != View.VISIBLE) {
					sharedElements.clear();
					sharedElements.put(THUMB, player.getTextureView());
				}
			}

			@Override
			public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements,
											 List<View> sharedElementSnapshots) {
				super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);
			}
		});
	}

	/**
	 * Posts the toast to the UI thread, so the method can be called from any thread.
	 */
	private void showToast(final String msg) {
		runOnUiThread(() -> toast(msg));

	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// In fullscreen, back leaves fullscreen instead of closing the screen.
		if (isFullscreen) {
			toggleFullscreen();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		// Chooses by player status: 1, 2 or 3 stop playback. Any other status first needs a
		// network; then 4 calls onStartPlayback, 5 or 0 restart from the URL, and any other value
		// does nothing. With no network, a toast is shown.
		if (v == playButton) {
			if (player.getPlayserStatus() == 2
					|| player.getPlayserStatus() == 3
					|| player.getPlayserStatus() == 1) {
				player.onStopPlayback();
			} else {
				if (AndroidUtil.isNetworkAvailable(this)) {
					if (player.getPlayserStatus() == 4) {
						player.onStartPlayback();
					} else if (player.getPlayserStatus() == 5
							|| player.getPlayserStatus() == 0) {
						startPlayback();
					}
				} else {
					showToast("当前没有可用的网络");
				}
			}
		} else if (v == zoomButton) {
			toggleFullscreen();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Landscape stretches the player to the full screen size and lays content under a
		// translucent status bar; below M it also shows the panel's status-bar spacer. Portrait
		// hides the spacer, clears the translucency and sets the player back to match_parent.
		int sdkInt = Build.VERSION.SDK_INT;
		super.onConfigurationChanged(newConfig);
		Window window = getWindow();
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if (sdkInt < Build.VERSION_CODES.M) {
				statusBar.setVisibility(View.VISIBLE);
			}
			if (sdkInt >= Build.VERSION_CODES.KITKAT) {
				window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
				window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			// Index 0 of the array is the width and index 1 the height, both in explicit pixels
			// rather than match_parent.
			int[] screenSize = DensityUtil.getScreenSize(this);
			int width = screenSize[0];
			int height = screenSize[1];
			ViewGroup.LayoutParams lp = player.getLayoutParams();
			lp.width = width;
			lp.height = height;
			player.setLayoutParams(lp);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			statusBar.setVisibility(View.GONE);
			if (sdkInt >= Build.VERSION_CODES.KITKAT) {
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			}
			ViewGroup.LayoutParams lp = player.getLayoutParams();
			lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
			lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
			player.setLayoutParams(lp);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videoplayer);
		url = getIntent().getStringExtra(URL);
		thumb = getIntent().getStringExtra(THUMB);
		// A missing or empty URL shows a toast and finishes before any view is looked up. player
		// then stays null, which onDestroy checks for.
		if (TextUtils.isEmpty(url)) {
			Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		player = (VideoPlayer) findViewById(R.id.player);
		player.setOnPlayerStateChangeListener(this);
		player.setOnProgressChangeListener(this);

		// The panel is inflated with no parent, so its controls are found inside it, and it is
		// attached to the player's panel layout only after that.
		View panelLayout = View.inflate(this, R.layout.include_video_player_panel, null);
		thumbView = player.getThumbView();
		thumbView.setVisibility(View.VISIBLE);
		// This name must equal the one start gives the caller's view, so the two views pair in the
		// transition.
		ViewCompat.setTransitionName(thumbView, THUMB);
		setupSharedElementCallback();
		ImageLoader.loadUrlWithPlaceholder(this, thumb, thumbView, 0);
		seekBar = (SeekBar) panelLayout.findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(this);
		// Disabled until onStateChange reports state 2, 3 or 4.
		seekBar.setEnabled(false);
		currentTimeView = (TextView) panelLayout.findViewById(R.id.current);
		totalTimeView = (TextView) panelLayout.findViewById(R.id.total);
		zoomButton = (ImageView) panelLayout.findViewById(R.id.zoom_btn);
		zoomButton.setOnClickListener(this);
		playButton = (ImageView) panelLayout.findViewById(R.id.play_btn);
		playButton.setOnClickListener(this);
		progressLayout = panelLayout.findViewById(R.id.progress_layout);
		statusBar = panelLayout.findViewById(R.id.status_bar);
		player.getPanelLayout().addView(panelLayout);
		// From KitKat on, the spacer is given the real status bar height so the panel lines up
		// below the translucent status bar in landscape.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			int statusBarHeight = DensityUtil.getStatusBarHeight(this);
			ViewGroup.LayoutParams lp = statusBar.getLayoutParams();
			lp.height = statusBarHeight;
			statusBar.setLayoutParams(lp);
		}
		powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// Not reference-counted, so the single release in onStateChange frees the lock however
		// many times it was acquired.
		wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, ":VideoPlayer player");
		wakeLock.setReferenceCounted(false);
		// Starts without the network check that the play button does.
		startPlayback();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Null when onCreate returned early because the URL was empty.
		if (player != null) {
			player.release();
		}
	}

	@Override
	public void onPanelVisibilityChange(int visibility) {
		// Shown, the panel's progress layout slides up from 20% of its own height below; hidden,
		// it slides down by 30%. Both run over the player's panel animation time.
		if (visibility == View.VISIBLE) {
			progressLayout.clearAnimation();
			Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0.2f, Animation.RELATIVE_TO_SELF, 0);
			animation.setDuration(player.getPanelAnimationTime());
			animation.startNow();
			progressLayout.setAnimation(animation);
			progressLayout.invalidate();
		} else {
			progressLayout.clearAnimation();
			Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
					Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.3f);
			animation.setDuration(player.getPanelAnimationTime());
			animation.startNow();
			progressLayout.setAnimation(animation);
			progressLayout.invalidate();
		}
		// In fullscreen the system bars follow the panel: they show with it and hide with it.
		if (isFullscreen) {
			if (visibility == View.VISIBLE) {
				setFullscreenUi(true);
			} else {
				setFullscreenUi(false);
			}
		}
	}

	@Override
	public void onProgressChange(int duration, int currentPosition) {
		// The max is set from the duration on every update, so the seek bar uses the player's own
		// position units.
		seekBar.setMax(duration);
		seekBar.setProgress(currentPosition);
		currentTimeView.setText(player.formatTime(currentPosition));
		totalTimeView.setText(player.formatTime(duration));
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			// Example: progress 50000 of max 200000 gives 0.25, and a duration of 200000 seeks to
			// 50000. A max of 0 gives 0/0, which is NaN, and the int cast turns it into 0.
			float percent = progress / (float) seekBar.getMax();
			int seekPosition = (int) (player.getDuration() * percent);
			player.seekTo(seekPosition);
			player.resume();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStateChange(int state) {
		// The wake lock is held only in states 2 and 3. State 3 hides the thumbnail, and nothing
		// here shows it again. The play icon is player_play for 1, 2 and 3 and player_pause
		// otherwise. The seek bar works in 2, 3 and 4.
		if (state == 2 || state == 3) {
			if (wakeLock != null && !wakeLock.isHeld()) {
				wakeLock.acquire();
			}
		} else {
			if (wakeLock != null) {
				wakeLock.release();
			}
		}
		if (state == 3) {
			thumbView.setVisibility(View.GONE);
		}
		if (state == 3 || state == 2 || state == 1) {
			playButton.setImageResource(R.drawable.player_play);
		} else {
			playButton.setImageResource(R.drawable.player_pause);
		}
		if (state == 3 || state == 2 || state == 4) {
			seekBar.setEnabled(true);
		} else {
			seekBar.setEnabled(false);
		}
	}

	/**
	 * true keeps a stable layout and clears FLAG_FULLSCREEN. false hides the status and navigation
	 * bars in immersive mode, where an edge swipe brings them back. Below KitKat nothing changes.
	 */
	private void setFullscreenUi(boolean showBars) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (showBars) {
				getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
			} else
				getWindow().getDecorView()
						.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
								| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
								| View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		// Stops playback when the screen is no longer visible. onResume does not restart it, so
		// the user must press play.
		if (player != null) {
			player.onStopPlayback();
		}
	}

	/**
	 * With no shared view, the screen starts with no animation. Otherwise a scene transition pairs
	 * shareElement with the thumbnail under the THUMB name.
	 */
	public static void start(Activity activity, String url, String thumb, View shareElement) {
		Intent intent = new Intent(activity, VideoPlayerActivity.class);
		intent.putExtra(URL, url);
		intent.putExtra(THUMB, thumb);
		if (shareElement == null) {
			activity.startActivity(intent);
			activity.overridePendingTransition(0, 0);
		} else {
			ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, shareElement, THUMB);
			ViewCompat.setTransitionName(shareElement, THUMB);
			activity.startActivity(intent, options.toBundle());
		}
	}
}
