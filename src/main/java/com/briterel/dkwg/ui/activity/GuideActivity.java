/*
 * Shows a full-screen guide of up to four asset images as pager pages, with a row of dots and a
 * sliding marker that tracks progress. initViews builds one page and one dot per decoded image. It
 * then waits for the first layout pass to add the marker and start listening for page scrolls,
 * which move the marker between the dots. Tapping the enter view on any page, or anywhere on the
 * last page, starts MainActivity and writes a preference flag. onDestroy releases the page
 * drawables.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.EdgeEffectCompat;
import androidx.viewpager.widget.ViewPager;

import com.briterel.router.Router;
import lib.app.core.ui.adapter.PageViewAdapter;
import lib.app.core.ui.drawable.ManagedBitmapDrawable;
import lib.app.core.util.DimensionUtils;
import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.util.GuideHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener,
		ViewPager.OnPageChangeListener {
	/**
	 * These are fallback pixel values. onCreate overwrites both with 8dp before the layout is set.
	 * The dots and the marker position maths share them.
	 */
	private static int dotSize = 25;
	private static int dotMargin = 20;

	private ViewPager viewPager;
	private ArrayList<View> pageViews;
	private RelativeLayout rootLayout;
	private ArrayList<ImageView> indicators;
	private ImageView slider;
	private int currentPosition;
	private EdgeEffectCompat leftEdge;
	private EdgeEffectCompat rightEdge;

	/**
	 * Kept so that onDestroy can mark each page drawable as no longer displayed.
	 */
	private List<ManagedBitmapDrawable> bitmapDrawables = new ArrayList<ManagedBitmapDrawable>();

	private PageViewAdapter pageViewAdapter;

	@Override
	public void initViews() {
		bitmapDrawables.clear();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.point);
		rootLayout = (RelativeLayout) findViewById(R.id.printParent);

		pageViews = new ArrayList<View>();
		indicators = new ArrayList<ImageView>();
		LayoutInflater inflater = LayoutInflater.from(this);
		List<Bitmap> loadBitmaps = GuideImages.loadBitmaps(this);
		int[] pageLayouts = GuideImages.getPageLayouts();

		for (int i = 0; i < loadBitmaps.size(); i++) {
			Bitmap bitmap = loadBitmaps.get(i);
			// Only one page layout exists, so every page uses index 0.
			View pageView = inflater.inflate(pageLayouts[0], null);
			RelativeLayout.LayoutParams buttonLayout = null;
			// 小图片
			View startView = pageView.findViewById(R.id.guide_enter_img);
			buttonLayout = (RelativeLayout.LayoutParams) startView
					.getLayoutParams();
			if (i == 0) {
				// The enter view sits higher on the first page. On a 1920px-tall screen its bottom
				// margin is 249px there and 172px on later pages.
				buttonLayout.bottomMargin = (int) (DensityUtil
						.getScreenHeight(this) * 0.13F);
			} else {
				buttonLayout.bottomMargin = (int) (DensityUtil
						.getScreenHeight(this) * 0.09F);
			}
			startView.setLayoutParams(buttonLayout);
			if (startView != null) {
				startView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						enterMain();
						markGuideShown();
					}
				});
			}

			// 如果是最后一个引导图片，设置点击事件
			if (i == loadBitmaps.size() - 1) {
				pageView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						enterMain();
						markGuideShown();
					}
				});
			}

			ManagedBitmapDrawable drawable = new ManagedBitmapDrawable(getResources(), bitmap);
			// Marked as displayed while it serves as a page background. recycleBitmaps reverses
			// this.
			drawable.setDisplayed(true);
			bitmapDrawables.add(drawable);
			pageView.setBackgroundDrawable(drawable);
			pageViews.add(pageView);

			ImageView dot = new ImageView(this);
			// Dots start disabled. Page position is shown by the slider added after layout.
			dot.setEnabled(false);
			dot.setImageResource(GuideImages.getIndicatorRes());

			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
					dotSize, dotSize);
			ll.leftMargin = dotMargin;
			ll.rightMargin = dotMargin;
			indicatorLayout.addView(dot, ll);
			indicators.add(dot);
		}
		pageViewAdapter = new PageViewAdapter(pageViews);
		viewPager.setAdapter(pageViewAdapter);

		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Removed at once so the marker is added a single time. The page listener
						// is registered only here, after slider exists, because onPageScrolled
						// dereferences it.
						rootLayout.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
						slider = new ImageView(GuideActivity.this);
						slider.setId(R.id.guide_selected);
						slider.setEnabled(true);
						RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(
								dotSize, dotSize);
						ll.leftMargin = dotMargin;
						rootLayout.addView(slider, ll);
						viewPager.addOnPageChangeListener(GuideActivity.this);
					}
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dotSize = DimensionUtils.dp2px(this, 8.0F);
		dotMargin = DimensionUtils.dp2px(this, 8.0F);
		setContentView(R.layout.tween);
	}

	private void updateIndicator(int location) {
		indicators.get(currentPosition).setEnabled(false);
		indicators.get(location).setEnabled(true);
		currentPosition = location;
	}

	private void setPage(int position) {
		viewPager.setCurrentItem(position);
	}

	private void goToPage(int position) {
		setPage(position);
		updateIndicator(position);
	}
	
	private void enterMain(){
		// Drops full-screen mode, then passes both the incoming intent and the new one to the
		// router before launching MainActivity.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		Router router = Router.getInstance();
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		router.forwardPushAction(getIntent(), intent);
		startActivity(intent);
		finish();
	}
	
	private void  markGuideShown(){
		// Stores false under this key in the guide preferences. apply writes asynchronously.
		GuideHelper.getPreferences(this).edit().putBoolean("HAS_GUIDE_3.7", false).apply();
	}

	@Override
	public void onClick(View v) {
	}

	public static class GuideImages {
		public static List<Bitmap> loadBitmaps(Context context) {
			List<Bitmap> bitmaps = new ArrayList<Bitmap>();
			InputStream is0 = null;
			InputStream is1 = null;
			InputStream is2 = null;
			InputStream is3 = null;

			try {
				// All four streams are opened before any decoding starts. So a missing asset
				// throws before anything is added, and an empty list is returned, leaving no
				// pages.
				is0 = context.getAssets().open("guide0.png");
				is1 = context.getAssets().open("guide1.png");
				is2 = context.getAssets().open("guide2.png");
				is3 = context.getAssets().open("guide3.png");
				BitmapFactory.Options options = new BitmapFactory.Options();
				// RGB_565 uses two bytes per pixel with no alpha, half the memory of ARGB_8888.
				options.inPreferredConfig = Bitmap.Config.RGB_565;
				bitmaps.add(BitmapFactory.decodeStream(is0, null, options));
				bitmaps.add(BitmapFactory.decodeStream(is1, null, options));
				bitmaps.add(BitmapFactory.decodeStream(is2, null, options));
				bitmaps.add(BitmapFactory.decodeStream(is3, null, options));
			} catch (Exception e) {
				// 任一图片读取失败时返回已解码的部分
			} finally {
				// Closes whichever streams were opened, whether or not decoding succeeded.
				try {
					if (is0 != null) {
						is0.close();
					}
					if (is1 != null) {
						is1.close();
					}
					if (is2 != null) {
						is2.close();
					}
					if (is3 != null) {
						is3.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			return bitmaps;
		}

		public static int[] getPageLayouts() {
			int[] layouts = new int[] { R.layout.guide_page };
			return layouts;
		}

		public static int getIndicatorRes() {
			return R.drawable.point;
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Zero resource ids disable the exit transition.
		overridePendingTransition(0, 0);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) slider
				.getLayoutParams();
		// Each dot takes dotSize plus a margin on both sides, so the marker starts at dotMargin
		// and moves one step of 2*dotMargin+dotSize per page. With both at 24px, position 1 at
		// offset 0.5 gives 24 + 72*1.5 = 132px.
		params.leftMargin = (int) (dotMargin + (dotMargin * 2 + dotSize)
				* (position + positionOffset));
		slider.setLayoutParams(params);
	}

	@Override
	public void onPageSelected(int arg0) {

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onDestroy() {
		recycleBitmaps();
		super.onDestroy();
		
	}
	
	/**回收图片*/
	private void recycleBitmaps(){
		// Clears the list so a second call has nothing to release, then requests a garbage
		// collection.
		if(bitmapDrawables != null){
			for(ManagedBitmapDrawable drawable : bitmapDrawables){
				drawable.setDisplayed(false);
			}
			bitmapDrawables.clear();
		}
		System.gc();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, so it cannot close the guide. It jumps to MainActivity
		// only when QcyApp reports debug.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if(QcyApp.getInstance().debug()){
				enterMain();
				markGuideShown();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
