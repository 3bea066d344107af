/*
 * Shows the image URLs passed in the Intent as a swipeable full-screen gallery and lets the user
 * save the current image to the Downloads folder. onCreate reads the URL list and start index,
 * clamps the index, and wires up the pager, the indicator and the download button. The pager
 * adapter inflates one page per URL, and each page's ViewHolder loads its image and hides the
 * spinner when loading finishes. Tapping download checks the write permission first, keeping the
 * URL in mPendingSaveImageUrl while the system prompt is open. The save runs on a lazily created
 * single-thread executor and reports back with a toast on the UI thread.
 */
package com.velrodor.sdk.hybrid;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.sdk.hybrid.widget.SafeViewPager;
import com.velrodor.sdk.hybrid.widget.WebImagePhotoView;
import com.velrodor.base2.ui.viewpager.UPCirclePageIndicator;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.util.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * H5图片放大查看
 *
 */
public class UPHybridPhotoViewActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * 图片列表
     */
    public static final String EXTRA_IMAGE_URL_LIST = "image_url_list";

    /**
     * 开始查看位置
     */
    public static final String EXTRA_IMAGE_URL_INDEX = "image_url_index";

    /**
     * 图片保存到媒体库权限的申请码
     */
    private static final int PERMISSION_SAVE_IMAGE_REQUEST_CODE = 0;

    /**
     * Its current item picks which URL the download button saves.
     */
    private SafeViewPager mViewPager;
    /**
     * Null or empty leaves the pager without an adapter and the download button without a
     * listener.
     */
    private List<String> mImageList;
    /**
     * Holds the URL tapped while the permission prompt is open, because the permission result
     * carries only the request code. A second tap before the answer replaces it.
     */
    private String mPendingSaveImageUrl;

    /**
     * Created on the first save and shut down in onDestroy. Having a single thread means saves run
     * one after another, in tap order.
     */
    private ExecutorService mExecutorService;

    @Override
    public void onClick(View v) {
        // Only the download button is registered with this listener, and only when the list is
        // non-empty.
        if (v.getId() == R.id.up_hybrid_sdk_download) {
            if (mImageList != null && !mImageList.isEmpty()) {
                // The adapter has exactly mImageList.size() pages, so the current item is always a
                // valid index.
                String url = mImageList.get(mViewPager.getCurrentItem());
                // If write permission is missing, the save is deferred until the user answers the
                // system dialog.
                if (ContextCompat.checkSelfPermission(UPHybridPhotoViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {
                    mPendingSaveImageUrl = url;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_SAVE_IMAGE_REQUEST_CODE);
                } else {
                    saveImage(url);
                }
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // On Android P and later, lets the window extend into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drops translucent bars and lays content out behind the status and navigation bars,
            // so the photo fills the screen.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        setContentView(R.layout.up_hybrid_sdk_photoview_layout);

        mViewPager = findViewById(R.id.view_pager);
        UPCirclePageIndicator indicator = findViewById(R.id.index_indicator);
        ImageView ivDownload = findViewById(R.id.up_hybrid_sdk_download);

        Intent intent = getIntent();
        if (intent != null) {
            mImageList = intent.getStringArrayListExtra(EXTRA_IMAGE_URL_LIST);
            // Defaults to the first image when no index was passed.
            int curIndex = intent.getIntExtra(EXTRA_IMAGE_URL_INDEX, 0);
            if (mImageList != null && !mImageList.isEmpty()) {
                // Clamps into range. With 3 images, an index of 7 becomes min(2, 7) = 2, and an
                // index of -1 becomes max(0, -1) = 0.
                curIndex = Math.max(0, Math.min(mImageList.size() - 1, curIndex));

                mViewPager.setAdapter(new PhotoViewPagerAdapter());
                // Keeps one neighbouring page on each side alive, so the adjacent images are
                // already loading before a swipe.
                mViewPager.setOffscreenPageLimit(1);
                mViewPager.setCurrentItem(curIndex);

                indicator.setViewPager(mViewPager);
                // Set again on the indicator so its highlighted dot matches the starting page.
                indicator.setCurrentItem(curIndex);

                ivDownload.setOnClickListener(this);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown lets a save already running finish but accepts no new tasks.
        if (mExecutorService != null) {
            mExecutorService.shutdown();
            mExecutorService = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == PERMISSION_SAVE_IMAGE_REQUEST_CODE) {
            // Starts true only when there is at least one result, so an empty or null array counts
            // as a denial.
            boolean isAllGranted = grantResults != null && grantResults.length > 0;
            if (grantResults != null && grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    // Stops at the first denied entry, which leaves isAllGranted false.
                    isAllGranted &= grantResult == PackageManager.PERMISSION_GRANTED;
                    if (!isAllGranted) {
                        break;
                    }
                }
            }
            if (isAllGranted) {
                // Saves the URL that was stored when the permission was requested.
                saveImage(mPendingSaveImageUrl);
            } else {
                Toast.makeText(this, R.string.up_hybrid_sdk_save_image_permission, Toast.LENGTH_SHORT).show();
            }
        } else {
            // Passes other request codes on to FragmentActivity so its fragments still receive
            // them.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void saveImage(final String url) {
        if (mExecutorService == null) {
            mExecutorService = Executors.newSingleThreadExecutor();
        }

        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                FileOutputStream os = null;
                try {
                    HttpRequest request = HttpRequest.get(url);
                    HttpClient client = HttpClient.defaultHttpClient();
                    // Synchronous GET on the worker thread. The whole body is then held in memory
                    // as a byte array.
                    HttpResponse response = client.sendRequest(request);
                    if (response.isSuccessful()) {
                        byte[] bytes = response.data();
                        // Saves into the Downloads directory under the external storage root,
                        // creating it when absent.
                        File path = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DOWNLOADS);
                        if (!path.exists()) {
                            //noinspection ResultOfMethodCallIgnored
                            path.mkdirs();
                        }
                        Uri uri = Uri.parse(url);
                        File file = new File(path, new File("" + uri.getLastPathSegment()).getName());
                        os = new FileOutputStream(file);
                        IOUtil.copy(new ByteArrayInputStream(bytes), os);
                        // Also inserts the saved image into the MediaStore, using the path segment
                        // as its title.
                        MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), uri.getLastPathSegment(), null);
                        try {
                            // A failing scan broadcast is swallowed so it cannot turn an already
                            // written file into a reported failure.
                            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            intent.setData(Uri.fromFile(file));
                            sendBroadcast(intent);
                        } catch (Exception ignored) {
                        }
                        saveImageResult(true);
                    } else {
                        saveImageResult(false);
                    }
                } catch (Exception e) {
                    // Any network, I/O or MediaStore exception ends as a failure toast.
                    saveImageResult(false);
                } finally {
                    // os is still null when the failure came before the file was opened.
                    IOUtil.closeQuietly(os);
                }
            }
        });
    }

    private void saveImageResult(final boolean isSuccessful) {
        // Called from the worker thread, so the toast is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(UPHybridPhotoViewActivity.this, isSuccessful ? R.string.up_hybrid_sdk_save_image_success : R.string.up_hybrid_sdk_save_image_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public class PhotoViewPagerAdapter extends PagerAdapter {

        private PhotoViewPagerAdapter() {
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return mImageList != null ? mImageList.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated without attaching, then added by hand and returned as the page key. This is
            // what lets isViewFromObject use an identity check.
            View view = LayoutInflater.from(UPHybridPhotoViewActivity.this).inflate(R.layout.up_hybrid_sdk_photoview_item_layout, container, false);
            if (mImageList != null && !mImageList.isEmpty()) {
                new ViewHolder().init(view, mImageList.get(position));
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Binds one page: a tap on the photo closes the viewer, and the end of loading hides the
     * spinner.
     */
    public class ViewHolder implements View.OnClickListener, WebImagePhotoView.OnLoadFinishListener {

        private WebImagePhotoView photoView;
        private ProgressBar loadView;

        private ViewHolder() {
        }

        private void init(View root, String url) {
            photoView = root.findViewById(R.id.up_hybrid_sdk_photo_view);
            loadView = root.findViewById(R.id.up_hybrid_sdk_load_view);

            photoView.setOnClickListener(this);
            photoView.setOnLoadFinishListener(this);

            // The spinner stays visible until the photo view reports that loading has finished.
            loadView.setVisibility(View.VISIBLE);
            photoView.setImageWithURL(url);
        }

        @Override
        public void onClick(View v) {
            // Tapping the photo closes the whole viewer, not just the current page.
            finish();
        }

        @Override
        public void onLoadFinish() {
            loadView.setVisibility(View.GONE);
        }
    }
}
