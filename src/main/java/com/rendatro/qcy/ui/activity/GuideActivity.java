/*
 * Shows a swipeable intro of pages whose backgrounds are guide images decoded from assets, with a
 * row of indicator dots and a separate selected marker that slides over them. initViews builds one
 * page and one dot per decoded bitmap, wrapping each bitmap in a CountingBitmapDrawable marked
 * cached and kept in drawables until onDestroy releases them. The marker and the page-change
 * listener are added only after parentLayout's first layout, after which onPageScrolled moves the
 * marker. The enter button on each page, a tap anywhere on the last page, and the back key when
 * QcyApp reports debug all open MainActivity and write the guide preference flag.
 */
package com.rendatro.qcy.ui.activity;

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

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.adapter.ViewPagerAdapter;
import com.rendatro.qcy.ui.view.guide.GuideHelper;
import com.rendatro.qcy.ui.widget.CountingBitmapDrawable;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public ViewPager viewPager;
    public ArrayList<ImageView> indicators;
    public int currentPage;
    public ImageView selectedIndicator;
    public RelativeLayout parentLayout;
    /**
     * Static defaults, overwritten in onCreate with 8dp converted to pixels; being static they are
     * shared by every instance.
     */
    public static int indicatorSize = 25;
    public static int indicatorMargin = 20;

    public EdgeEffectCompat startEdgeEffect;
    public EdgeEffectCompat endEdgeEffect;
    /**
     * Holds every page background so releaseDrawables can undo setCached(true) on each one.
     */
    public List<CountingBitmapDrawable> drawables = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Converting from dp keeps dot size and spacing the same physical size across densities;
        // at density 3, 8dp gives 24px.
        indicatorSize = DensityUtil.dp2px(this, 8.0f);
        indicatorMargin = DensityUtil.dp2px(this, 8.0f);
        setContentView(R.layout.tween);
    }

    @Override
    public void onDestroy() {
        // Undoes the cached marking made in initViews before the activity is torn down.
        releaseDrawables();
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (QcyApp.getInstance().debug()) {
                openMainActivity();
                saveGuideShownFlag();
            }
            // The back key is always consumed; outside debug it does nothing, so the guide is left
            // only through its pages.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void releaseDrawables() {
        if (drawables != null) {
            for (CountingBitmapDrawable d : drawables) {
                // Reverses the setCached(true) done in initViews; the list is then cleared so no
                // drawable stays referenced from here.
                d.setCached(false);
            }
            drawables.clear();
        }
        // Only requests a collection; the runtime may ignore it.
        System.gc();
    }

    @Override
    public void initViews() {
        // Cleared first so a repeated call does not keep drawables from an earlier set of pages.
        drawables.clear();
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        LinearLayout llay = (LinearLayout) findViewById(R.id.point);
        parentLayout = (RelativeLayout) findViewById(R.id.printParent);
        ArrayList<View> pageViews = new ArrayList<View>();
        indicators = new ArrayList<ImageView>();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // 引导页资源
        List<Bitmap> guideBitmaps = GuideAssets.loadGuideBitmaps(this);
        int[] guideLayoutIds = GuideAssets.getGuideLayoutIds();
        for (int i = 0; i < guideBitmaps.size(); i++) {
            Bitmap bitmap = guideBitmaps.get(i);
            // Every page inflates the first and only layout id from GuideAssets.
            View view = layoutInflater.inflate(guideLayoutIds[0], null);
            View button = view.findViewById(R.id.guide_enter_img);
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) button.getLayoutParams();
            if (i == 0) {
                // The button is raised by a fraction of screen height: on a 2000px-tall screen,
                // 260px on the first page and 180px on the others.
                param.bottomMargin = (int) (DensityUtil.getScreenHeight(this) * 0.13f);
            } else {
                param.bottomMargin = (int) (DensityUtil.getScreenHeight(this) * 0.09f);
            }
            button.setLayoutParams(param);
            ((View) button).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMainActivity();
                    saveGuideShownFlag();
                }
            });
            // Only the last page is tappable as a whole.
            if (i == guideBitmaps.size() - 1) {
                ((View) view).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        openMainActivity();
                        saveGuideShownFlag();
                    }
                });
            }

            CountingBitmapDrawable downloadPageBackgroundDrawable = new CountingBitmapDrawable(getResources(), bitmap);
            downloadPageBackgroundDrawable.setCached(true);
            drawables.add(downloadPageBackgroundDrawable);
            view.setBackgroundDrawable(downloadPageBackgroundDrawable);
            pageViews.add(view);
            ImageView iv = new ImageView(this);
            // Row dots stay disabled; the separate selectedIndicator added after layout is the one
            // in the enabled state.
            iv.setEnabled(false);
            iv.setImageResource(GuideAssets.getIndicatorDrawableId());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Each dot takes indicatorSize plus two margins of width, the step onPageScrolled uses
            // to move the marker.
            layoutParams.leftMargin = layoutParams.rightMargin = indicatorMargin;
            llay.addView(iv, layoutParams);
            indicators.add(iv);
        }

        ViewPagerAdapter adapter = new ViewPagerAdapter(pageViews);
        viewPager.setAdapter(adapter);
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // Removed at once so the marker is added only on the first layout pass.
                parentLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                selectedIndicator = new ImageView(GuideActivity.this);
                selectedIndicator.setId(R.id.guide_selected);
                selectedIndicator.setEnabled(true);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(indicatorSize, indicatorSize);
                layoutParams.leftMargin = indicatorMargin;
                parentLayout.addView(selectedIndicator, layoutParams);
                // Registered only after selectedIndicator exists, so onPageScrolled never reads a
                // null marker.
                viewPager.addOnPageChangeListener(GuideActivity.this);
            }
        });
    }

    public final void openMainActivity() {
        // Leaves full-screen mode before the main screen starts.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        Router router = Router.getInstance();
        Intent newIntent = new Intent();
        newIntent.setClass(this, MainActivity.class);
        // Hands the launching intent and the new one to the router; this activity then finishes,
        // so the guide is not left on the back stack.
        router.moveRootShortcut(this.getIntent(), newIntent);
        startActivity(newIntent);
        finish();
    }

    public final void saveGuideShownFlag() {
        // Called after openMainActivity at each call site, which still works because finish only
        // schedules teardown; apply writes false under "HAS_GUIDE_3.7" asynchronously.
        GuideHelper.getPreferences(GuideActivity.this).edit().putBoolean("HAS_GUIDE_3.7", false).apply();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) selectedIndicator.getLayoutParams();
        // The marker moves one dot step per page, offset by the first dot's left margin: with 24px
        // size and margin the step is 72, so at page 1 scrolled halfway leftMargin = 24 + 72 × 1.5
        // = 132.
        layoutParams.leftMargin = (int) (indicatorMargin + (indicatorSize + indicatorMargin * 2) * (arg0 + arg1));
        selectedIndicator.setLayoutParams(layoutParams);
    }

    @Override
    public void onPageSelected(int arg0) {
    }

    public final void updateIndicator(final int newPage) {
        // currentPage and newPage must be valid indexes into indicators, or get throws
        // IndexOutOfBoundsException.
        indicators.get(currentPage).setEnabled(false);
        indicators.get(newPage).setEnabled(true);
        currentPage = newPage;
    }

    public final void selectPage(int newPage) {
        viewPager.setCurrentItem(newPage);
    }

    /**
     * Moves the pager first, then swaps the enabled dot.
     */
    public final void goToPage(int newPage) {
        selectPage(newPage);
        updateIndicator(newPage);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations turns off the exit transition.
        overridePendingTransition(0, 0);
    }

    public static class GuideAssets {
        public static List<Bitmap> loadGuideBitmaps(Context context) {
            List<Bitmap> guideBitmaps = new ArrayList<Bitmap>();
            InputStream p1 = null;
            InputStream p2 = null;
            InputStream p3 = null;
            InputStream p4 = null;
            // All four streams are opened before any is decoded, so a failed open returns an empty
            // list, while a failure during decoding keeps the bitmaps already added.
            try {
                p1 = context.getAssets().open("guide0.png");
                p2 = context.getAssets().open("guide1.png");
                p3 = context.getAssets().open("guide2.png");
                p4 = context.getAssets().open("guide3.png");
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving memory and
                // dropping alpha.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                guideBitmaps.add(BitmapFactory.decodeStream(p1, null, options));
                guideBitmaps.add(BitmapFactory.decodeStream(p2, null, options));
                guideBitmaps.add(BitmapFactory.decodeStream(p3, null, options));
                guideBitmaps.add(BitmapFactory.decodeStream(p4, null, options));
            } catch (Exception e) {
                // 任一资源读取失败则只返回已解码的图片
            } finally {
                // Streams are closed here whether decoding succeeded or not.
                try {
                    if (p1 != null)
                        p1.close();
                    if (p2 != null)
                        p2.close();
                    if (p3 != null)
                        p3.close();
                    if (p4 != null)
                        p4.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return guideBitmaps;
        }

        public static int[] getGuideLayoutIds() {
            // One layout shared by all pages.
            return new int[]{R.layout.guide_page};
        }

        public static int getIndicatorDrawableId() {
            return R.drawable.point;
        }
    }
}
