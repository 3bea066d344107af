/*
 * Shows a list of image URLs as a full-screen, swipeable gallery that opens with a shared-element
 * transition from a thumbnail in the calling activity. The static go overloads pack the URLs into
 * a JSON string extra. On a worker thread they attach a PNG snapshot of the thumbnail when it fits
 * under a byte limit, then return to the UI thread to set transition names and start the activity.
 * onCreate parses the URLs, postpones the enter transition, and lets the pager adapter load each
 * page asynchronously, resuming the transition once the start page has loaded or failed.
 * Transition names of the form "url:index" must match between the caller's views and the pages.
 * Leaving through back or an image tap returns the current page index as the result, and the save
 * button first requests storage permissions and then downloads the current URL.
 */
package com.rendatro.qcy.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.PermissionRequestStubs;
import com.rendatro.qcy.util.StatusBarUtils;
import com.luck.picture.lib.photoview.PhotoView;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;
import com.briterel.router.Route;

import android.graphics.drawable.Animatable;

import app.image.ImageLoadCallback;
import app.image.ImageLoader;

import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.request.model.RequestThreadPool;

import org.json.JSONArray;

/**
 * 全屏显示图片页面<br/>
 * 该页面提供全屏显示图片功能。
 */
@Route(scheme = "qcyzt", host = "browse", paramKey = "position", paramTyped = int.class)
public class ShowGalleryActivity extends AppCompatActivity implements View.OnClickListener,
        PermissionHelper.PermissionCallback {

    public final static String TAG = ShowGalleryActivity.class.getSimpleName();

    /**
     * Intent extra keys. URL_KEY holds the JSON array string built by go, though onCreate also
     * accepts a List. POSITION_KEY carries the start index in and the final pager index back in
     * the result.
     */
    public final static String SHARED_ELEMENT = "shared_element";
    public final static String URL_KEY = "images";
    public final static String POSITION_KEY = "position";

    public final static String SHARED_BITMAP = "shared_bitmap";

    /**
     * Storage permissions requested through permissionHelper before the current image is
     * downloaded.
     */
    public static final String[] PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Filled once in onCreate; pager positions index directly into this list, and getCount returns
     * its size.
     */
    public final List<String> imageUrls = new ArrayList<>();
    /**
     * Maps a page position to its ImageView, set only when that page's image has loaded and its
     * view is an ImageView. destroyItem does not remove entries, so they stay until onDestroy
     * clears the map. Read by the enter shared-element callback and by updateCurrentAnimation.
     */
    public final SparseArray<ImageView> imageViews = new SparseArray<>();

    public ViewPager viewPager;
    public TextView positionText;
    public TextView saveButton;

    /**
     * Taken from the SHARED_ELEMENT extra, which defaults to false when the activity is started
     * without go.
     */
    public boolean sharedElement;

    public PermissionHelper permissionHelper;

    /**
     * The start page, clamped into [0, size-1] in onCreate. onPageSelected does not update it, so
     * it keeps the start index and decides which page's load resumes the postponed transition.
     */
    public int currentPosition;

    /**
     * Page position to the drawable that loaded for it; updateCurrentAnimation reads the entry for
     * currentPosition.
     */
    public SparseArray<Drawable> drawableCache = new SparseArray<>(3);

    /**
     * Entry point for a single thumbnail whose bitmap is already at hand. The PNG work runs on
     * RequestThreadPool so the UI thread is not blocked, and position must be a valid index into
     * images because startWithTransition reads images[position].
     */
    public static void go(final Activity activity, ImageView imageView, final Bitmap bitmap, int position, final String[] images, final SharedElementCallback sharedElementCallback) {

        JSONArray jsonArray = new JSONArray();
        for (String image : images) {
            jsonArray.put(image);
        }

        final Intent intent = new Intent(activity, ShowGalleryActivity.class);
        intent.putExtra(URL_KEY, jsonArray.toString());
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(SHARED_ELEMENT, true);

        RequestThreadPool.getInstance().execute(() -> compressAndStart(bitmap, imageView, intent, activity, images, position, sharedElementCallback));


    }

    /**
     * Copies the bitmap as RGB_565 (2 bytes per pixel) and scales the copy when it reaches
     * 1015*1024 = 1,039,360 bytes. Example: 1080x1920 gives 4,147,200 bytes; scaled to a
     * 360-px-wide view it becomes 360x640, which is 460,800 bytes, so the PNG is attached. The
     * activity starts whether or not the snapshot is attached.
     */
    public static void compressAndStart(Bitmap bitmap, ImageView imageView, Intent intent, Activity activity, String[] images, int position, SharedElementCallback sharedElementCallback) {
        Bitmap copyBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        //处理不超过限制
        int byteCount = getBitmapByteCount(copyBitmap);
        if (byteCount >= 1015*1024) {
            // If the view width is 0 (not yet laid out), scaleBitmapToWidth returns the copy
            // unchanged, so a large bitmap then fails the second check and no snapshot is sent.
            copyBitmap = scaleBitmapToWidth(copyBitmap, imageView.getWidth());
        }
        //处理不超过限制
        byteCount = getBitmapByteCount(copyBitmap);
        if (byteCount < 1015*1024) {
            intent.putExtra(SHARED_BITMAP, toPngBytes(copyBitmap));
        }

        // Starting an activity and touching views has to happen on the UI thread, so the worker
        // hands the start back here.
        activity.runOnUiThread(() -> startWithTransition(imageView, images, position, activity, sharedElementCallback, intent));
    }

    public static void startWithTransition(ImageView imageView, String[] images, int position, Activity activity, SharedElementCallback sharedElementCallback, Intent intent) {
        // The "url:position" name must equal the one the gallery page sets on its image view, or
        // the framework cannot pair the two views.
        ViewCompat.setTransitionName(imageView, images[position] + ":" + position);
        ContextCompat.startActivity(activity, intent, TransitionHelper.makeTransitionOptions(activity, position, sharedElementCallback, imageView));
    }

    public static byte[] toPngBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 is ignored by the encoder.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    /**
     * Returns null for null or empty input; otherwise BitmapFactory decodes the bytes and may
     * itself return null for undecodable data.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * Entry point for a grid of thumbnails. imageViews and images are indexed together and must be
     * the same length, and position must index both.
     */
    public static void go(final Activity activity, final ImageView[] imageViews, int position, final String[] images) {

        JSONArray jsonArray = new JSONArray();
        for (String image : images) {
            jsonArray.put(image);
        }

        final ImageView imageView = imageViews[position];

        final Intent intent = new Intent(activity, ShowGalleryActivity.class);
        intent.putExtra(URL_KEY, jsonArray.toString());
        intent.putExtra(POSITION_KEY, position);
        intent.putExtra(SHARED_ELEMENT, true);
        RequestThreadPool.getInstance().execute(() -> loadAndStart(activity, images, position, imageView, intent, imageViews));
    }

    /**
     * Runs on the worker thread. It first tries a synchronous load sized to the view width; if
     * that yields null, it falls back to the bitmap already shown in the view. Either way it
     * attaches a PNG only when the result stays under the byte limit, then starts on the UI
     * thread.
     */
    public static void loadAndStart(Activity activity, String[] images, int position, ImageView imageView, Intent intent, ImageView[] imageViews) {
        Bitmap loadBitmap = ImageLoader.loadBitmapSync(activity, images[position], imageView.getWidth());
        if (loadBitmap == null){
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitmapDrawable){
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                // The fallback bitmap is used only when its size equals the view size exactly, and
                // it is neither copied nor scaled, so a mismatched or oversized bitmap sends no
                // snapshot.
                if (bitmap.getWidth() == imageView.getWidth() && bitmap.getHeight() == imageView.getHeight()){
                    //处理不超过限制
                    int byteCount = getBitmapByteCount(bitmap);
                    if (byteCount < 1015*1024) {
                        intent.putExtra(SHARED_BITMAP, toPngBytes(bitmap));
                    }
                }
            }
        }else {
            // Same copy, scale and size check as compressAndStart, applied to the freshly loaded
            // bitmap.
            Bitmap copyBitmap = loadBitmap.copy(Bitmap.Config.RGB_565, true);
            //处理不超过限制
            int byteCount = getBitmapByteCount(copyBitmap);
            if (byteCount >= 1015*1024) {
                copyBitmap = scaleBitmapToWidth(copyBitmap, imageView.getWidth());
            }
            //处理不超过限制
            byteCount = getBitmapByteCount(copyBitmap);
            if (byteCount < 1015*1024) {
                intent.putExtra(SHARED_BITMAP, toPngBytes(copyBitmap));
            }
        }

        activity.runOnUiThread(() -> startWithTransitions(imageViews, images, activity, position, intent));
    }

    /**
     * Names every thumbnail "url:i", not just the tapped one, so the return mapping in
     * makeTransitionOptions can pick whichever page the user ends on. The whole array is passed so
     * views[position] becomes the shared element.
     */
    public static void startWithTransitions(ImageView[] imageViews, String[] images, Activity activity, int position, Intent intent) {
        for (int i = 0; i < imageViews.length; i++) {
            ImageView imageView = imageViews[i];
            ViewCompat.setTransitionName(imageView, images[i] + ":" + i);
        }
        ContextCompat.startActivity(activity, intent, TransitionHelper.makeTransitionOptions(activity, position, null, imageViews));
    }

    /**
     * Byte size chosen by API level: the allocation size on 19+ (which can exceed the pixel data
     * for a reused bitmap), getByteCount on 12+, and rowBytes * height before that.
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        int result;
        if (Build.VERSION.SDK_INT >= 19) {
            result = bitmap.getAllocationByteCount();
        } else if (Build.VERSION.SDK_INT >= 12) {
            result = bitmap.getByteCount();
        } else {
            result = bitmap.getRowBytes() * bitmap.getHeight();
        }
        return result;
    }

    /**
     * Scales to the given width, keeping the aspect ratio; the height is truncated to an int.
     * Example: 1000x3000 to width 300 gives 3000/1000*300 = 900. A null, recycled or zero-sized
     * bitmap, or a width of 0 or less, is returned unchanged. The input bitmap is not recycled.
     */
    public static Bitmap scaleBitmapToWidth(Bitmap bitmap, int width) {
        // 按宽等比缩放
        if(bitmap != null && !bitmap.isRecycled() && bitmap.getWidth() > 0 && bitmap.getHeight() > 0 && width > 0) {
            int height = (int) (bitmap.getHeight() * 1.0f / bitmap.getWidth() * width);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height,
                    true);
        }

        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, otherwise requestFeature
        // throws, so this call has to stay first.
        TransitionHelper.enableActivityTransitions(this);
        setContentView(R.layout.activity_show_gallery);
        Intent startIntent = getIntent();
        // Without the URL extra there is nothing to show, so the activity closes at once.
        if (!startIntent.hasExtra(URL_KEY)) {
            finish();
            return;
        }

        Bundle extras = startIntent.getExtras();
        // The extra may be a JSON string (from go) or a List of strings put in by other callers.
        Object images = extras.get(URL_KEY);
        if (images instanceof String) {
            try {
                JSONArray jsonArray = new JSONArray(String.valueOf(images));
                for (int i = 0; i < jsonArray.length(); i++) {
                    imageUrls.add(jsonArray.getString(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (images instanceof List) {
            imageUrls.addAll((List<? extends String>) images);
        }

        if (imageUrls.isEmpty()) {
            finish();
            return;
        }

        //照片读取权限控制
        permissionHelper = new PermissionHelper(this,
                PERMISSIONS,
                new String[]{
                        getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                        getString(R.string.indefinitely_sdcard_rw_permission_purpose)}, this);

        // Both callbacks are installed and the enter transition is held back; it resumes only when
        // the image callback for currentPosition reports success or failure.
        TransitionHelper.setEnterCallback(this);
        TransitionHelper.addEnterTransitionListener(this);
        supportPostponeEnterTransition();
        Intent intent = getIntent();
        sharedElement = intent.getBooleanExtra(SHARED_ELEMENT, false);
        currentPosition = intent.getIntExtra(POSITION_KEY, 0);

        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(this);

        positionText = findViewById(R.id.position_text);
        positionText.setVisibility(imageUrls.size() > 1 ? View.VISIBLE : View.GONE);

        viewPager = findViewById(R.id.pager);
        // A 15 dp gap between pages, converted to pixels with the screen density.
        viewPager.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        viewPager.setAdapter(new ImagePagerAdapter());

        // Clamps an out-of-range start index, e.g. 7 with 5 URLs becomes 4 and -1 becomes 0.
        if (currentPosition < 0) {
            currentPosition = 0;
        }

        if (currentPosition > (imageUrls.size() - 1)) {
            currentPosition = (imageUrls.size() - 1);
        }

        // 监听图片切换
        viewPager.addOnPageChangeListener(pageChangeListener);

        viewPager.setCurrentItem(currentPosition);
        // With a limit of 1, the pager keeps the current page and one page on each side alive.
        viewPager.setOffscreenPageLimit(1);

        // The counter is 1-based, e.g. index 0 of 5 shows "1/5".
        positionText.setText((currentPosition + 1) + "/" + imageUrls.size());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views held in imageViews belong to this instance, so they are dropped here.
        imageViews.clear();

        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }

        // BITMAP_CACHE is static and shared by every instance, so destroying any gallery empties
        // it for all.
        BITMAP_CACHE.clear();
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();

        // onContentChanged runs after setContentView attaches the layout, so R.id.content can be
        // found here.
        StatusBarUtils.makeStatusBarTransparent(this);

        StatusBarUtils.fitContentView(this, findViewById(R.id.content));

    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the counter follows page changes; currentPosition keeps the start page.
            positionText.setText((position + 1) + "/" + imageUrls.size());
        }
    };

    public final void saveCurrentImage() {
        // Uses the pager's current item, not currentPosition, so the page the user is viewing is
        // the one saved.
        int itme = viewPager.getCurrentItem();
        String url = imageUrls.get(itme);
        ImageLoader.downloadImageWithCallback(this, url, new ImageLoader.SuccessCallback() {
            @Override
            public void onSuccess() {
                Toast.makeText(ShowGalleryActivity.this,"保存成功",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one FrameLayout per page with a centered loading view, then loads the URL
     * asynchronously and swaps in a zoomable view when the drawable arrives.
     */
    public class ImagePagerAdapter extends PagerAdapter {

        public final ShowGalleryActivity activity;

        public boolean initialFlag = true;

        public ShowGalleryActivity hostActivity;

        public LayoutInflater inflater;

        public ImagePagerAdapter() {
            hostActivity = ShowGalleryActivity.this;
            activity = ShowGalleryActivity.this;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes only the page view; the entries for this position in imageViews and
            // drawableCache remain.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final FrameLayout imageContainer = new FrameLayout(hostActivity);
            imageContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            final View loadingView = inflater.inflate(R.layout.show_gallery_loading, null);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            imageContainer.addView(loadingView, layoutParams);
            // The container is attached before loading starts so the loading indicator shows at
            // once.
            container.addView(imageContainer);

            ImageLoadCallback imageLoadCallback = new ImageLoadCallback() {

                @Override
                public void onFailure() {
                    // The loader may call back off the main thread, so view work is posted to the
                    // UI thread. On failure the postponed transition is still released for the
                    // start page so entry is not held back.
                    activity.runOnUiThread(() -> {
                        hideView(loadingView);
                        if (position == currentPosition) {
                            activity.supportStartPostponedEnterTransition();
                        }
                    });
                }

                @Override
                public void onSuccess(Drawable drawable) {
                    activity.runOnUiThread(() -> showImage(loadingView, drawable, imageContainer));

                }

                // Tall images go to SubsamplingScaleImageView, built from an RGB_565 bitmap copy
                // and starting from a fixed state anchored at point (0,0). Other images go to
                // PhotoView, which takes the drawable directly. Only PhotoView pages pass the
                // ImageView check, so only they are stored for the transition callbacks.
                private void showImage(View loadingView, Drawable drawable, final FrameLayout imageContainer) {

                    hideView(loadingView);

                    final int intrinsicWidth = drawable.getIntrinsicWidth();
                    final int intrinsicHeight = drawable.getIntrinsicHeight();
                    View targetImageView = null;
                    if (isTallImage(drawable)) {
                        SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(getHostActivity());
                        targetImageView = imageView;
                        imageView.setQuickScaleEnabled(true);
                        imageView.setZoomEnabled(true);
                        imageView.setPanEnabled(true);
                        imageView.setDoubleTapZoomDuration(100);
                        imageView.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CENTER_CROP);
                        imageView.setDoubleTapZoomDpi(2);
                        Bitmap bitmap = drawableToBitmap(drawable);

                        imageView.setImage(ImageSource.bitmap(bitmap), new ImageViewState(0, new PointF(0, 0), 0));
                    } else {
                        PhotoView imageView = new PhotoView(getHostActivity());
                        targetImageView = imageView;
                        imageView.setImageDrawable(drawable);
                    }

                    // A tap on the image reaches onClick and, as it is not the save button,
                    // finishes with the return transition.
                    targetImageView.setOnClickListener(getHostActivity());

                    targetImageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    // Uses the same "url:position" name that go gave the caller's thumbnail, which
                    // lets the transition pair the two views.
                    ViewCompat.setTransitionName(targetImageView, imageUrls.get(position) + ":" + position);
                    if (targetImageView instanceof ImageView) {
                        imageViews.put(position, (ImageView) targetImageView);
                    }
                    drawableCache.put(position, drawable);
                    imageContainer.addView(targetImageView);
                    // The transition resumes only after the view is added, so the framework finds
                    // the named target in the hierarchy.
                    if (position == currentPosition) {
                        activity.supportStartPostponedEnterTransition();
                    }
                }

                private void hideView(View loadingView) {
                    loadingView.setVisibility(View.GONE);
                }
            };

            String target = imageUrls.get(position);
            ImageLoader.loadUrlWithListener(hostActivity, target, imageLoadCallback);

            return imageContainer;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        private ShowGalleryActivity getHostActivity() {
            return hostActivity;
        }

        /**
         * A drawable counts as tall when its height exceeds 2.5 times its width and also exceeds
         * the screen height. Example with a 1920-px screen: 600x2000 qualifies (2000 > 1500 and
         * 2000 > 1920), while 600x1800 does not (1800 is not above 1920). A null drawable is never
         * tall.
         */
        public boolean isTallImage(Drawable drawable) {
            boolean ret = false;
            if (drawable != null) {
                final int intrinsicWidth = drawable.getIntrinsicWidth();
                final int intrinsicHeight = drawable.getIntrinsicHeight();
                int winHeight = DensityUtil.getScreenHeight(activity);
                if (intrinsicHeight > (intrinsicWidth * 2.5f) && intrinsicHeight > winHeight) {
                    ret = true;
                }
            }
            return ret;
        }

        /**
         * Draws the drawable into a new bitmap of its intrinsic size. Both sizes must be positive,
         * because Bitmap.createBitmap rejects zero or negative dimensions. RGB_565 has no alpha,
         * so transparent areas do not stay transparent.
         */
        public final Bitmap drawableToBitmap(Drawable drawable) {

            // 取 drawable 的长宽
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();

            Bitmap.Config config = Bitmap.Config.RGB_565;

            // 建立对应 bitmap
            Bitmap bitmap = Bitmap.createBitmap(w, h, config);

            // 建立对应 bitmap 的画布
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, w, h);

            // 把 drawable 内容画到画布中
            drawable.draw(canvas);
            return bitmap;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The helper gets the result after super, so its callbacks below run from here.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        // The save button asks for permissions first; saving happens in
        // onRequestPermissionsGranted. Any other view with this listener (the page images) closes
        // the gallery.
        if (saveButton == v) {
            permissionHelper.request();
        } else {
            supportFinishAfterTransition();
        }
    }

    @Override
    public void onBackPressed() {

        Intent back = new Intent();
        // The caller reads POSITION_KEY from this result to choose which thumbnail receives the
        // return transition.
        back.putExtra(POSITION_KEY, viewPager.getCurrentItem());
        setResult(RESULT_OK, back);

        super.onBackPressed();
    }

    @Override
    public void supportFinishAfterTransition() {

        Intent back = new Intent();
        // Same result as onBackPressed, for exits that go through the image tap.
        back.putExtra(POSITION_KEY, viewPager.getCurrentItem());
        setResult(RESULT_OK, back);

        super.supportFinishAfterTransition();
    }

    public static class TransitionHelper {

        /**
         * Content and shared-element transitions exist only on API 21+, so every helper here
         * returns early below that level.
         */
        public static final boolean SUPPORTS_TRANSITIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

        public static void enableActivityTransitions(ShowGalleryActivity activity) {
            if (SUPPORTS_TRANSITIONS) {
                activity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
            }
        }

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public static Bundle makeTransitionOptions(final Activity activity, final int position, SharedElementCallback sharedElementCallback, View... views) {
            if (!SUPPORTS_TRANSITIONS || views == null) {
                return new Bundle();
            }

            ActivityOptionsCompat activityOptions = null;
            if (views.length > 1) {
                activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, views[position], views[position].getTransitionName());
            } else {
                activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, views[0], views[0].getTransitionName());
            }
            if (sharedElementCallback != null) {
                activity.setExitSharedElementCallback(sharedElementCallback);
            } else {
                activity.setExitSharedElementCallback(new SharedElementCallback() {
                    @Override
                    public Parcelable onCaptureSharedElementSnapshot(View sharedElement, Matrix viewToGlobalMatrix, RectF screenBounds) {
                        return super.onCaptureSharedElementSnapshot(sharedElement, viewToGlobalMatrix, screenBounds);
                    }

                    @Override
                    public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                        super.onMapSharedElements(names, sharedElements);
                        // This remap only happens when the caller is a BaseActivity with a
                        // non-null reenter intent. The returned POSITION_KEY then picks
                        // views[position]; a position outside the views passed in keeps the mapping.
                        Intent reenter = null;
                        if (activity instanceof BaseActivity) {
                            BaseActivity baseActivity = (BaseActivity) activity;
                            reenter = baseActivity.getReenter();
                        }
                        if (reenter != null) {
                            int position = reenter.getIntExtra(POSITION_KEY, 0);
                            if (position < 0 || position >= views.length) return;
                            sharedElements.clear();
                            names.clear();

                            View view = views[position];
                            String name = ViewCompat.getTransitionName(view);
                            names.add(name);
                            sharedElements.put(name, view);
                        }
                    }
                });
            }
            return activityOptions.toBundle();
        }

        /**
         * 设置进入动画切换元素
         *
         * @param activity
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public static void setEnterCallback(final ShowGalleryActivity activity) {
            if (!SUPPORTS_TRANSITIONS) {
                return;
            }
            activity.setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names,
                                                Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    int key = getViewPager(activity).getCurrentItem();
                    ImageView currentView = (ImageView) getImageViews(activity).get(key);
                    if (currentView != null) {
                        names.clear();
                        sharedElements.clear();

                        String name = ViewCompat.getTransitionName(currentView);
                        if (!TextUtils.isEmpty(name)) {
                            names.add(name);
                            sharedElements.put(name, currentView);
                        }
                    }
                }

                @Override
                public void onSharedElementStart(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                    super.onSharedElementStart(sharedElementNames, sharedElements, sharedElementSnapshots);

                    Window window = activity.getWindow();
                    Transition transitionEnter = window.getEnterTransition();//获取进入动画
                    Transition transitionExit = window.getExitTransition();//获取退出动画
                    if (transitionEnter != null) {//进入动画排除默认背景
                        transitionEnter.excludeTarget("android:status:background", true);
                        transitionEnter.excludeTarget("android:navigation:background", true);
                    }

                    if (transitionExit != null) {//退出动画排除默认背景
                        transitionExit.excludeTarget("android:status:background", true);
                        transitionExit.excludeTarget("android:navigation:background", true);
                    }
                }
            });
        }

        /**
         * The first end of the window enter transition shows and starts the current drawable and
         * switches to light status-bar text on a black navigation bar. Later ends, when the same
         * transition object runs again, pass false and stop the animation instead.
         */
        public static void addEnterTransitionListener(ShowGalleryActivity activity) {
            if (!SUPPORTS_TRANSITIONS) {
                return;
            }
            Window window = activity.getWindow();
            Transition enterTrans = window.getEnterTransition();
            if (enterTrans == null) {
                return;
            }
            // An AtomicBoolean is used because the anonymous listener needs a mutable flag that
            // outlives this method.
            final AtomicBoolean flag = new AtomicBoolean(true);
            enterTrans.addListener(new Transition.TransitionListener() {

                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    updateAnimation(activity, flag.get());
                    if (flag.get()) {
                        StatusBarUtils.setStatusBarTextDark(activity, false);
                        applyNavigationBarColor(activity, R.color.black);
                    }
                    flag.set(false);
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }
            });

        }

    }

    public static void applyNavigationBarColor(Activity activity, int colorId) {
        setNavigationBarColor2(activity, colorId);
    }

    /**
     * 设置虚拟按键颜色
     */
    public static void setNavigationBarColor2(Activity activity, int colorId) {
        // Runs only on API 21+; any exception while resolving or applying the color is printed and
        // ignored.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((Activity) activity).getWindow().setNavigationBarColor(
                        activity.getResources().getColor(colorId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static and shared across all gallery instances; onDestroy clears it.
     */
    public static final SparseArray<Bitmap> BITMAP_CACHE = new SparseArray<>();

    public static ViewPager getViewPager(ShowGalleryActivity activity) {
        return activity.viewPager;
    }

    public static SparseArray getImageViews(ShowGalleryActivity activity) {
        return activity.imageViews;
    }

    public static void updateAnimation(ShowGalleryActivity activity, boolean isEnterAnim) {
        activity.updateCurrentAnimation(isEnterAnim);
    }

    /**
     * Works on the start page's entries. Showing re-applies the cached drawable and starts it when
     * it is Animatable, and does nothing if either entry is still missing. Hiding marks an
     * Animatable drawable invisible and stops it.
     */
    public final void updateCurrentAnimation(boolean isShowAnim) {
        Drawable drawable = drawableCache.get(currentPosition);
        ImageView imageView = imageViews.get(currentPosition);
        if (isShowAnim) {
            if (drawable == null || imageView == null) {
                return;
            }

            imageView.setImageDrawable(drawable);

            if (drawable instanceof Animatable) {
                drawable.setVisible(true, false);
                ((Animatable) drawable).start();
            }

        } else {//隐藏动画
            if (drawable instanceof Animatable) {
                drawable.setVisible(false, false);
                ((Animatable) drawable).stop();
            }
        }
    }

    //权限管理回调接口
    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        // Runs after the storage permissions are granted and starts the download of the page
        // currently shown.
        saveCurrentImage();
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        // Each answer below comes from a PermissionRequestStubs check for this request code; how
        // the helper uses the returned value is decided inside PermissionHelper.
        return PermissionRequestStubs.isPermissionGranted(this, requestCode);
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        return PermissionRequestStubs.isPermanentlyDenied(this, requestCode);
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        return PermissionRequestStubs.shouldShowRationale(this, requestCode);
    }

}
