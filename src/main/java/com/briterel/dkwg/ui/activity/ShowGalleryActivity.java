/*
 * Shows a full-screen, swipeable gallery of image paths and animates the tapped thumbnail into and
 * out of it with a shared-element transition. A caller uses one of the go methods. Each one builds
 * a small PNG snapshot of the thumbnail on an AppExecutors task, packs the paths as a JSON string
 * plus the start position into the Intent, and starts this activity with a scene-transition bundle
 * from TransitionHelper. onCreate postpones the enter transition until the pager builds the start
 * page and shows the snapshot. The full image loads into a hidden ZoomImageView, which stores the
 * drawable and passes it to the visible PhotoView only once the enter transition has ended. On
 * leaving, the current page index is returned as the result, so the exit and enter
 * SharedElementCallbacks can map the animation to the page the user ended on.
 */
package com.briterel.dkwg.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import lib.base.common.util.RationaleHandler;
import com.rendatro.qcy.util.PermissionHelper;
import lib.base.common.util.WindowUtils;
import app.image.ImageLoader;
import lib.base.common.util.image.listener.ProgressListener;
import lib.base.concurrent.AppExecutors;

import com.briterel.router.Route;

import com.bm.library.PhotoView;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.briterel.dkwg.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;

/**
 * 大图展示页：支持多图浏览，支持共享元素转场（Material）。
 */
@Route(scheme = "qcyzt", host = "browse", param = "position=(int)0")
public class ShowGalleryActivity extends AppCompatActivity implements View.OnClickListener, PermissionHelper.PermissionCallback {
    /**
     * Extra key used twice: the start index in the launch Intent, and the page the user left on in
     * the result Intent read back by the caller's exit callback.
     */
    public static final String POSITION_KEY = "position";
    /**
     * Holds either a JSON array string, as the go methods write it, or a String ArrayList, which
     * onCreate accepts as a fallback.
     */
    public static final String URL_KEY = "images";
    public static final String SHARED_ELEMENT = "shared_element";
    /**
     * Holds PNG bytes of the thumbnail snapshot. The go methods add it only when the bitmap is
     * under the 1039360-byte threshold, so it may be absent.
     */
    public static final String SHARED_BITMAP = "shared_bitmap";
    private static final String LOG_FILE_NAME = "ShowGalleryActivity.log";
    public static final String[] PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    private TextView positionText;
    private ViewPager viewPager;
    private TextView saveButton;
    private List<String> urls;
    /**
     * Keeps the counter label in step with swipes. A selected index of 0 with 5 urls shows "1/5".
     * It does not change currentPosition.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            positionText.setText(String.valueOf(position + 1) + "/" + urls.size());
        }
    };
    private PermissionHelper permissionHelper;
    private boolean sharedElementEnabled;
    /**
     * Set once in onCreate to the clamped launch index. The ZoomImageView, applyDrawable and the
     * adapter all key their state on this launch page, not on the page currently on screen.
     */
    private int currentPosition;
    /**
     * PhotoView for each page index, put in by instantiateItem. The enter callback reads it to
     * find the view to animate back.
     */
    private final SparseArray<ImageView> imageViews = new SparseArray<>();
    /**
     * Becomes true when the first enter transition ends. Until then ZoomImageView holds loaded
     * drawables back, so the snapshot stays on screen during the animation.
     */
    private volatile boolean drawableShown;
    /**
     * Drawables loaded for the launch page, stored by ZoomImageView so applyDrawable can show them
     * after the transition.
     */
    private SparseArray<Drawable> drawables = new SparseArray<>(3);
    private static final SparseArray<Bitmap> sBitmapCache = new SparseArray<>();


    /**
     * Variant for a caller that already holds the thumbnail bitmap. The copy, scaling and PNG
     * encoding run on an AppExecutors task, and the start is posted back with runOnUiThread
     * because view and activity calls belong on the UI thread.
     */
    public static void go(final Activity activity, final ImageView imageView, Bitmap sourceBitmap, int position, String[] paths, SharedElementCallback sharedElementCallback) {
        JSONArray array = new JSONArray();
        for (String s : paths) {
            array.put(s);
        }
        final Intent intent = new Intent(activity, ShowGalleryActivity.class);
        intent.putExtra(URL_KEY, array.toString());
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(SHARED_ELEMENT, true);
        AppExecutors.instance().execute(new Runnable() {
            @Override
            public void run() {
                // Copies the bitmap as RGB_565 at 2 bytes per pixel, half of ARGB_8888, so the
                // snapshot is more likely to fall under the size threshold.
                Bitmap bitmap = sourceBitmap.copy(Bitmap.Config.RGB_565, true);
                // Example: a 1080x1920 copy is 1080*1920*2 = 4,147,200 bytes, which is over the
                // threshold. It is scaled to the view width, say 360, giving 360x640 = 460,800
                // bytes, and is then attached.
                if (getBitmapSize(bitmap) >= 1039360) {
                    bitmap = scaleBitmap(bitmap, imageView.getWidth());
                }
                // Checked again after scaling. If the bitmap is still too large, SHARED_BITMAP is
                // left out and the gallery starts with an empty PhotoView.
                if (getBitmapSize(bitmap) < 1039360) {
                    byte[] bytes = toPngBytes(bitmap);
                    intent.putExtra(SHARED_BITMAP, bytes);
                }

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The name "path:index" must equal the one the adapter gives the PhotoView
                        // for the same url and index, or the shared element will not be matched.
                        ViewCompat.setTransitionName(imageView, paths[position] + ":" + position);
                        ContextCompat.startActivity(activity, intent, TransitionHelper.makeTransitionBundle(activity, position, sharedElementCallback, imageView));
                    }
                });
            }
        });
    }

    /**
     * Variant for a grid of thumbnails. It gives every view a transition name, so the exit
     * callback can animate back to whichever thumbnail matches the page returned.
     */
    public static void go(final Activity activity, final ImageView[] imageViews, final int position, final String[] paths) {
        JSONArray array = new JSONArray();
        for (String s : paths) {
            array.put(s);
        }
        final ImageView imageView = imageViews[position];
        final Intent intent = new Intent(activity, ShowGalleryActivity.class);
        intent.putExtra(URL_KEY, array.toString());
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(SHARED_ELEMENT, true);
        AppExecutors.instance().execute(new Runnable() {
            @Override
            public void run() {
                // Tries to load the image at the thumbnail's width first. The view's current
                // drawable is only a fallback.
                Bitmap sharedBitmap = ImageLoader.loadBitmap(activity, paths[position], imageView.getWidth());
                if (sharedBitmap == null) {
                    Drawable drawable = imageView.getDrawable();
                    if (drawable instanceof BitmapDrawable) {
                        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                        // The fallback bitmap is used only when it exactly matches the view's
                        // size, and it is not re-encoded as RGB_565 or scaled.
                        if (bitmap.getWidth() == imageView.getWidth() && bitmap.getHeight() == imageView.getHeight()) {
                            if (getBitmapSize(bitmap) < 1039360) {
                                intent.putExtra(SHARED_BITMAP, toPngBytes(bitmap));
                            }
                        }
                    }
                } else {
                    Bitmap bitmap = sharedBitmap.copy(Bitmap.Config.RGB_565, true);
                    if (getBitmapSize(bitmap) >= 1039360) {
                        bitmap = scaleBitmap(bitmap, imageView.getWidth());
                    }
                    if (getBitmapSize(bitmap) < 1039360) {
                        byte[] bytes = toPngBytes(bitmap);
                        intent.putExtra(SHARED_BITMAP, bytes);

                    }
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Names every thumbnail as "path:i", not just the tapped one. The exit
                        // callback may later map the return animation to a different index.
                        for (int i = 0; i < imageViews.length; i++) {
                            ImageView imageView = imageViews[i];
                            ViewCompat.setTransitionName(imageView, paths[i] + ":" + i);
                        }
                        ContextCompat.startActivity(activity, intent, TransitionHelper.makeTransitionBundle(activity, position, null, imageViews));
                    }
                });
            }
        });
    }

    /**
     * Returns the page index so the caller's exit callback can pick the matching thumbnail for the
     * return animation.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra(POSITION_KEY, viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Holds the API 21 transition wiring for both sides: the launching activity, through
     * makeTransitionBundle, and this gallery, through the enter callback and listener.
     */
    public static class TransitionHelper {
        public static final boolean supportsTransitions = Build.VERSION.SDK_INT >= 21;

        private TransitionHelper() {
        }

        /**
         * Must run before setContentView. Android requires window features to be requested before
         * content is added, and onCreate calls it in that order.
         */
        public static void requestTransitionFeature(ShowGalleryActivity activity) {
            if (supportsTransitions) {
                activity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            }
        }

        @TargetApi(21)
        public static Bundle makeTransitionBundle(final Activity activity, final int position, SharedElementCallback sharedElementCallback, final View... views) {
            if (supportsTransitions && views != null) {
                ActivityOptionsCompat activityOptions;
                if (views.length > 1) {
                    activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, views[position], views[position].getTransitionName());
                } else {
                    activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, views[0], views[0].getTransitionName());
                }
                if (sharedElementCallback == null) {
                    activity.setExitSharedElementCallback(new SharedElementCallback() {
                        @Nullable
                        @Override
                        public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                            return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                        }

                        @Override
                        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                            super.onMapSharedElements(names, sharedElements);
                            //此时应该以reenter intent 的position 为主
                            Intent reenter = null;
                            if (activity instanceof BaseActivity) {
                                reenter = ((BaseActivity) activity).getReenter();
                            }
                            if (reenter != null) {
                                int position = reenter.getIntExtra(POSITION_KEY, 0);
                                // If the returned index is out of range for views, the default
                                // mapping is kept instead of clearing it.
                                if (position < 0 || position >= views.length) return;
                                sharedElements.clear();
                                names.clear();
                                View view = views[position];
                                String transitionName = ViewCompat.getTransitionName(view);
                                names.add(transitionName);
                                sharedElements.put(transitionName, view);
                            }
                        }
                    });
                } else {
                    // A caller-supplied callback replaces the default remapping entirely.
                    activity.setExitSharedElementCallback(sharedElementCallback);
                }
                return activityOptions.toBundle();
            } else {
                return new Bundle();
            }
        }

        @TargetApi(21)
        public static void setupEnterCallback(final ShowGalleryActivity activity) {
            if (!supportsTransitions) return;
            activity.setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    int currentItem = getPager(activity).getCurrentItem();
                    ImageView view = (ImageView) getImageViews(activity).get(currentItem);
                    if (view != null) {
                        names.clear();
                        sharedElements.clear();
                        String transitionName = ViewCompat.getTransitionName(view);
                        // If that view has no transition name, the lists stay cleared and no
                        // shared element is animated. This happens when the gallery was opened
                        // without SHARED_ELEMENT.
                        if (!TextUtils.isEmpty(transitionName)) {
                            names.add(transitionName);
                            sharedElements.put(transitionName, view);
                        }
                    }
                }

                @Override
                public void onSharedElementStart(List<String> names, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(names, sharedElements, sharedElementSnapshots);
                    Transition enterTransition = activity.getWindow().getEnterTransition();
                    // modify transition to disable the View's status & navigation bar backgrounds
                    Transition exitTransition = activity.getWindow().getExitTransition();
                    if (enterTransition != null) {
                        // Excludes the system bar background views from both window transitions,
                        // so they are not faded with the content.
                        enterTransition.excludeTarget("android:status:background", true);
                        enterTransition.excludeTarget("android:navigation:background", true);
                    }
                    if (exitTransition != null) {
                        exitTransition.excludeTarget("android:status:background", true);
                        exitTransition.excludeTarget("android:navigation:background", true);
                    }
                }
            });
        }

        /**
         * Reacts to each end of the window enter transition. Only the first end, the arrival
         * animation, reveals the full drawable and restyles the system bars.
         */
        public static void setupEnterTransitionListener(final ShowGalleryActivity activity) {
            if (!supportsTransitions) return;
            Transition transition = activity.getWindow().getEnterTransition();
            if (transition == null) return;
            // AtomicBoolean serves as a mutable flag the anonymous listener can capture. It starts
            // true and is cleared after the first end.
            final AtomicBoolean firstRun = new AtomicBoolean(true);
            transition.addListener(new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // Called before firstRun is cleared. The first end shows the loaded drawable,
                    // and later ends stop a running GIF.
                    updateDrawable(activity, firstRun.get());
                    if (firstRun.get()) {
                        WindowUtils.setLightStatusBar(activity, false);
                        setNavigationBarColor2(activity, R.color.black);
                    }
                    firstRun.set(false);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            });
        }
    }


    /**
     * Returns the same page-index result as onBackPressed before the return transition runs.
     */
    @Override
    public void supportFinishAfterTransition() {
        Intent intent = new Intent();
        intent.putExtra(POSITION_KEY, viewPager.getCurrentItem());
        setResult(Activity.RESULT_OK, intent);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onClick(View v) {
        // A tap on the save button starts the permission flow. Any other click, such as a tap on a
        // PhotoView, closes the gallery with the return transition.
        if (saveButton == v) {
            permissionHelper.request();
        } else {
            supportFinishAfterTransition();
        }
    }


    /**
     * Called after setContentView installs the layout, so the content view is found before padding
     * is applied.
     */
    @Override
    public void onContentChanged() {
        super.onContentChanged();
        WindowUtils.setupWindow(this);
        WindowUtils.applyContentPadding(this, findViewById(R.id.content));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TransitionHelper.requestTransitionFeature(this);
        setContentView(R.layout.activity_show_gallery);
        Intent intent = getIntent();
        // Finishes immediately with no paths. Everything below, including permissionHelper, stays
        // null, which is why the permission result forwarding checks for null.
        if (!intent.hasExtra(URL_KEY)) {
            finish();
            return;
        }
        String urlJson = intent.getStringExtra(URL_KEY);
        try {
            JSONArray array = new JSONArray(urlJson);
            urls = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.getString(i));
            }
        } catch (Exception e) {
            // Falls back to a String ArrayList extra when the value is not a JSON array string. A
            // null or empty list finishes the activity.
            urls = intent.getStringArrayListExtra(URL_KEY);
            if (urls == null || urls.size() == 0) {
                finish();
                return;
            }
        }
        // A valid but empty JSON array also finishes the activity.
        if (urls.isEmpty()) {
            finish();
            return;
        }
        permissionHelper = new PermissionHelper(this, PERMISSIONS, new String[]{getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                getString(R.string.indefinitely_sdcard_rw_permission_purpose)}, this);
        TransitionHelper.setupEnterCallback(this);
        TransitionHelper.setupEnterTransitionListener(this);
        // Holds the enter transition until instantiateItem builds the launch page and calls
        // supportStartPostponedEnterTransition. This prevents the animation running before the
        // snapshot is in place.
        supportPostponeEnterTransition();
        sharedElementEnabled = getIntent().getBooleanExtra(SHARED_ELEMENT, false);
        currentPosition = intent.getIntExtra(POSITION_KEY, 0);
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);
        positionText = findViewById(R.id.position_text);
        positionText.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
        viewPager = findViewById(R.id.pager);
        // Leaves a 15dp gap between pages. With density 3.0 that is 45 px.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 15);
        viewPager.setPageMargin(pageMargin);
        viewPager.setAdapter(new GalleryPagerAdapter());
        // Clamps the start index into range. With 3 urls, position 7 becomes 2 and -1 becomes 0.
        if (currentPosition < 0) currentPosition = 0;
        if (currentPosition > urls.size() - 1) currentPosition = urls.size() - 1;
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(currentPosition);
        // Keeps only one page on each side of the current one alive, so at most three pages hold
        // images.
        viewPager.setOffscreenPageLimit(1);
        positionText.setText(String.valueOf(currentPosition + 1) + "/" + urls.size());
    }

    /**
     * Scales to the given width and keeps the aspect ratio. A 1000x500 bitmap at width 300 gives
     * ratio 0.5 and a 300x150 result. Null, recycled and zero-sized input, or a non-positive
     * width, returns the input unchanged.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int minWidth) {
        if (bitmap == null || bitmap.isRecycled()) return bitmap;
        if (bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0 || minWidth <= 0) return bitmap;
        float ration = 1.0f * bitmap.getHeight() / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, minWidth, (int) (ration * minWidth), true);
    }


    /**
     * On API 19 and up this reports the allocation size, which can exceed the pixel data. Older
     * levels fall back to byteCount, then rowBytes times height.
     */
    private static int getBitmapSize(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 19) {
            return bitmap.getAllocationByteCount();
        }
        if (Build.VERSION.SDK_INT >= 12) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static cache as well as instance state, since a static field outlives this
        // activity.
        imageViews.clear();
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        sBitmapCache.clear();
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        saveImage();
    }

    private void saveImage() {
        // Saves the page currently on screen, not the launch page.
        ImageLoader.saveToGallery(this, urls.get(viewPager.getCurrentItem()), new ImageLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ShowGalleryActivity.this, "保存成功", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes only when external storage is mounted. The parent folder is created first, and an
     * IOException is printed rather than rethrown.
     */
    private void saveBitmapToFile(Bitmap bitmap) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File file = new File(Environment.getExternalStorageDirectory() + File.separator + "export", "a.jpg");
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                FileOutputStream outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The outer API 21 check guards setNavigationBarColor. Any failure, such as a missing color
     * resource, is caught and printed.
     */
    private static void applyNavigationBarColor(Activity activity, int navigationBarColorResId) {
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                Resources resources = activity.getResources();
                @ColorInt int color = resources.getColor(navigationBarColorResId);
                Window window = activity.getWindow();
                if (Build.VERSION.SDK_INT >= 21) {
                    window.setNavigationBarColor(color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        return RationaleHandler.onPositive(this, requestCode);
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        return RationaleHandler.onNegative(this, requestCode);
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        return RationaleHandler.onDenied(this, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is null if onCreate finished early for missing or empty paths.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * The quality argument is ignored for PNG, which is lossless. The byte size therefore depends
     * only on the pixels.
     */
    private static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        return outputStream.toByteArray();
    }

    /**
     * Null or empty input returns null without decoding, so a missing SHARED_BITMAP extra gives an
     * empty PhotoView.
     */
    private static Bitmap decodeByteArray(byte[] data) {
        if (data == null || data.length == 0) return null;
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap decodeSharedBitmap(byte[] sharedBitmapData) {
        return decodeByteArray(sharedBitmapData);
    }

    /**
     * Builds each page as a FrameLayout with three children: index 0 a hidden ZoomImageView, index
     * 1 the visible PhotoView, and index 2 a centered loading view. Image loading targets child 0
     * or 1 depending on the page.
     */
    public class GalleryPagerAdapter extends PagerAdapter {
        /**
         * Ensures the shared snapshot is decoded and the postponed transition is released only
         * once, on the first build of the launch page.
         */
        private boolean pendingSharedBitmap = true;
        private LayoutInflater inflater;
        private ShowGalleryActivity context;

        private GalleryPagerAdapter() {
            inflater = LayoutInflater.from(ShowGalleryActivity.this);
            context = ShowGalleryActivity.this;
        }

        @Override
        public int getCount() {
            return getUrls(ShowGalleryActivity.this).size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are the FrameLayouts themselves, so instantiateItem returns the view as its
            // key.
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            FrameLayout layout = new FrameLayout(context);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            layout.setLayoutParams(layoutParams);
            PhotoView photoView = new PhotoView(context);
            photoView.setOnClickListener(context);
            photoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            {
                ImageView imageView = new ZoomImageView(context);
                imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                layout.addView(imageView);
                imageView.setVisibility(View.INVISIBLE);
            }

            // Sets the same "url:index" name that go gave the thumbnail, so the transition pairs
            // the two views.
            if (isSharedElement(ShowGalleryActivity.this)) {
                String name = (String) getUrls(ShowGalleryActivity.this).get(position) + ":" + position;
                ViewCompat.setTransitionName(photoView, name);
            }
            int currentPosition = getCurrentPosition(ShowGalleryActivity.this);
            if (currentPosition == position && pendingSharedBitmap) {
                Bitmap bitmap = decodeSharedBitmap(getIntent().getByteArrayExtra(SHARED_BITMAP));
                new StringBuilder().append("instantiateItem: ").append(bitmap == null).toString();
                // A null bitmap is set too when no snapshot was sent. The postponed transition is
                // still started below, so the activity never stays blocked.
                photoView.setImageBitmap(bitmap);
                ShowGalleryActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        context.supportStartPostponedEnterTransition();
                    }
                });
                pendingSharedBitmap = false;
            }
            layout.addView(photoView);
            // Registered before loading starts, so ZoomImageView and the enter callback can find
            // this page's PhotoView.
            getImageViews(ShowGalleryActivity.this).put(position, photoView);
            final View loadingView = inflater.inflate(R.layout.show_gallery_loading, null);
            FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            loadingLayoutParams.gravity = Gravity.CENTER;

            layout.addView(loadingView, loadingLayoutParams);
            container.addView(layout);

            // Load image
            if (currentPosition == position) {
                ImageLoader.load(context, (String) getUrls(ShowGalleryActivity.this).get(position), (ImageView) layout.getChildAt(0), null, new ProgressListener() {
                    @Override
                    public void onProgress(int currentProgress, long total, long currentBytes) {
                        String message = "onProgress: " + currentProgress;
                        // The loading view is hidden either at 100 percent progress or on
                        // onLoaded, whichever comes first. Each change is posted to the UI thread.
                        if (currentProgress == 100) {
                            ShowGalleryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoaded() {
                        ShowGalleryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            } else {
                ImageLoader.load(context, (String) getUrls(ShowGalleryActivity.this).get(position), (ImageView) layout.getChildAt(1), null, new ProgressListener() {
                    @Override
                    public void onProgress(int currentProgress, long total, long currentBytes) {
                        if (currentProgress == 100) {
                            ShowGalleryActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadingView.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onLoaded() {
                        ShowGalleryActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.setVisibility(View.GONE);
                            }
                        });
                    }
                });
            }

            return layout;
        }

    }

    /**
     * Intercepts drawables loaded for the launch page and forwards them to that page's PhotoView
     * instead of showing them itself.
     */
    public class ZoomImageView extends AppCompatImageView {
        public ZoomImageView(Context context) {
            super(context);
        }

        @Override
        public void setImageBitmap(Bitmap bm) {
            super.setImageBitmap(bm);
        }

        @Override
        public void setImageDrawable(@Nullable Drawable drawable) {
            // Ignores null, so a cleared load does not wipe the stored drawable or the PhotoView.
            if (drawable == null) return;
            // Stored under the launch index before any visibility check, so applyDrawable can show
            // it when the enter transition ends even if it arrived early.
            ShowGalleryActivity.getDrawables(ShowGalleryActivity.this).put(ShowGalleryActivity.getCurrentPosition(ShowGalleryActivity.this), drawable);
            ImageView imageView = (ImageView) ShowGalleryActivity.getImageViews(ShowGalleryActivity.this).get(ShowGalleryActivity.getCurrentPosition(ShowGalleryActivity.this));
            if (imageView == null) return;
            // In shared-element mode on API 21 and up, the drawable is shown only after
            // drawableShown is set, so the snapshot stays during the animation. Below API 21, or
            // without shared elements, it is shown at once.
            if (ShowGalleryActivity.isSharedElement(ShowGalleryActivity.this)) {
                if (!TransitionHelper.supportsTransitions) {
                    imageView.setImageDrawable(drawable);
                    // A GIF is made visible before start(). Without that it would not animate in
                    // the PhotoView.
                    if (drawable instanceof GifDrawable) {
                        drawable.setVisible(true, false);
                        ((GifDrawable) drawable).start();
                    }
                } else if (ShowGalleryActivity.isDrawableShown(ShowGalleryActivity.this)) {
                    imageView.setImageDrawable(drawable);
                    if (drawable instanceof GifDrawable) {
                        drawable.setVisible(true, false);
                        ((GifDrawable) drawable).start();
                    }
                }
            } else {
                imageView.setImageDrawable(drawable);
                if (drawable instanceof GifDrawable) {
                    drawable.setVisible(true, false);
                    ((GifDrawable) drawable).start();
                }
            }
        }

        @Override
        public void setImageResource(int resId) {
            super.setImageResource(resId);
        }
    }

    /**
     * Static accessors like this one expose private activity state to the static TransitionHelper
     * and to the inner classes, always for the instance passed in.
     */
    public static List getUrls(ShowGalleryActivity callback) {
        return callback.urls;
    }

    public static void updateDrawable(ShowGalleryActivity callback, boolean firstRun) {
        callback.applyDrawable(firstRun);
    }

    /**
     * The first call, at the end of the arrival transition, marks drawables as showable and moves
     * any drawable already loaded into the launch page's PhotoView. Later calls only pause a GIF
     * on that page.
     */
    private void applyDrawable(boolean firstRun) {
        Drawable drawable = drawables.get(currentPosition);
        ImageView imageView = imageViews.get(currentPosition);
        if (firstRun) {
            drawableShown = true;
            // If the image has not loaded yet, nothing is shown here. ZoomImageView shows it on
            // arrival, because drawableShown is now true.
            if (drawable != null && imageView != null) {
                imageView.setImageDrawable(drawable);
                if (drawable instanceof GifDrawable) {
                    drawable.setVisible(true, false);
                    ((GifDrawable) drawable).start();
                }
            }
        } else {
            if (drawable instanceof GifDrawable) {
                drawable.setVisible(false, false);
                ((GifDrawable) drawable).stop();
            }
        }
    }

    public static SparseArray getImageViews(ShowGalleryActivity callback) {
        return callback.imageViews;
    }

    public static int getCurrentPosition(ShowGalleryActivity callback) {
        return callback.currentPosition;
    }

    public static boolean isSharedElement(ShowGalleryActivity callback) {
        return callback.sharedElementEnabled;
    }

    public static SparseArray getDrawables(ShowGalleryActivity callback) {
        return callback.drawables;
    }

    public static boolean isDrawableShown(ShowGalleryActivity callback) {
        return callback.drawableShown;
    }

    public static ViewPager getPager(ShowGalleryActivity callback) {
        return callback.viewPager;
    }

    public static TextView getPositionText(ShowGalleryActivity callback) {
        return callback.positionText;
    }

    /**
     * Used by TransitionHelper to set the navigation bar to black after the first enter transition
     * ends.
     */
    public static void setNavigationBarColor2(Activity callback, int colorResId) {
        applyNavigationBarColor(callback, colorResId);
    }

}
