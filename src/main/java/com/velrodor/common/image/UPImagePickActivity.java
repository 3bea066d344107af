/*
 * Runs one image pick. It reads options from the launch intent, checks permissions and opens the
 * gallery picker or the camera. The image can then be routed through UPImageCropActivity. Finally
 * the Uri goes to UPImagePickSaveImageTask, which decodes, rotates and re-encodes it into a cache
 * file. Results come back through onRequestPermissionsResult, onActivityResult and onSaveFinished,
 * and each ending calls either setResult with OUTPUT or cancelWithError. The camera's temporary
 * Uri is saved across recreation only until saving begins.
 */
package com.velrodor.common.image;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.taf.util.FileProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UPImagePickActivity extends UPBaseActivity implements UPImagePickSaveImageTask.Callback {
    /**
     * The camera needs both permissions; the gallery needs only storage write access.
     */
    private static final String[] CAMERA_PERMISSION = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};
    private static final String[] GALLERY_PERMISSION = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * These request codes tell onActivityResult which step returned. Any other code goes to super.
     */
    private static final int REQUEST_CODE_CAMERA = 2001;
    private static final int REQUEST_CODE_CROP = 3000;
    private static final int REQUEST_CODE_GALLERY = 2000;
    private static final int REQUEST_PERMISSION = 1000;
    private static final String KEY_CAMERA_TEMP_URI = "up_image_pick_camera_temp_uri";
    private Uri mCameraTempUri;
    private int mCropAspectHeight;
    private int mCropAspectWidth;
    private int mFormat;
    private int mHeight;
    private boolean mNeedCrop;
    private UPProgressDialog mProgressDialog;
    private UPImagePickSaveImageTask mSaveImageTask;
    private int mSource;
    private int mWidth;

    /**
     * Error values follow UPImagePick.Constants.
     */
    private void cancelWithError(int error) {
        Intent intent = new Intent();
        intent.putExtra(UPImagePick.Constants.ERROR, error);
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * The fixed file is removed first so the camera writes a fresh image. Before Android N a file
     * Uri is returned. From N on a FileProvider content Uri is used, because the platform rejects
     * file Uris handed to other apps.
     */
    private Uri createCameraTempUri() {
        File file = new File(getExternalCacheDir(), "up_image_pick_camera_temp_file");
        if (file.exists()) {
            file.delete();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return Uri.fromFile(file);
        }
        return FileProvider.getUriForFile(this, file);
    }

    private void finishWithData(Uri uri) {
        // Only FORMAT_PNG maps to PNG; any other value saves as JPEG. Width and height are passed
        // through even when they are zero.
        this.mSaveImageTask = new UPImagePickSaveImageTask(getApplicationContext(), this.mWidth, this.mHeight, this.mFormat == UPImagePick.Constants.FORMAT_PNG ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, this);
        // The thread pool executor lets the decode run alongside other AsyncTasks instead of
        // waiting on the serial executor.
        this.mSaveImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, uri);
        // The dialog is non-cancelable, so back cannot leave while the save runs. The activity
        // finishes from onSaveFinished.
        this.mProgressDialog = new UPProgressDialog(this);
        this.mProgressDialog.setCancelable(false);
        this.mProgressDialog.show();
    }

    /**
     * Returns null rather than an empty array when the input is empty or all permissions are
     * granted.
     */
    private String[] getUngrantedPermissions(String[] permissions) {
        if (permissions != null && permissions.length > 0) {
            List<String> ungranted = new ArrayList<>(permissions.length);
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                    ungranted.add(permission);
                }
            }
            if (!ungranted.isEmpty()) {
                return ungranted.toArray(new String[ungranted.size()]);
            }
            return null;
        }
        return null;
    }

    private void startCrop(Uri uri) {
        Intent intent = new Intent(this, UPImageCropActivity.class);
        intent.putExtra(UPImageCropActivity.EXTRA_SOURCE, uri);
        // The crop screen treats any positive format as PNG, so FORMAT_PNG maps to 1 and
        // everything else maps to 0.
        intent.putExtra(UPImageCropActivity.EXTRA_OUTPUT_FORMAT, this.mFormat == UPImagePick.Constants.FORMAT_PNG ? 1 : 0);
        intent.putExtra(UPImageCropActivity.EXTRA_ASPECT_RATIO_X, this.mCropAspectWidth);
        intent.putExtra(UPImageCropActivity.EXTRA_ASPECT_RATIO_Y, this.mCropAspectHeight);
        // The size is sent only when both values are positive. Otherwise the crop screen reads 0
        // and picks SAMPLING.
        if (this.mWidth > 0 && this.mHeight > 0) {
            intent.putExtra(UPImageCropActivity.EXTRA_OUTPUT_WIDTH, this.mWidth);
            intent.putExtra(UPImageCropActivity.EXTRA_OUTPUT_HEIGHT, this.mHeight);
        }
        startActivityForResult(intent, REQUEST_CODE_CROP);
    }

    /**
     * After permissions were just granted, the caller passes false so nothing is asked twice.
     */
    private void startPick(boolean checkPermissions) {
        if (checkPermissions) {
            String[] ungrantedPermissions;
            // Any source other than SOURCE_GALLERY is treated as the camera.
            if (this.mSource == UPImagePick.Constants.SOURCE_GALLERY) {
                ungrantedPermissions = getUngrantedPermissions(GALLERY_PERMISSION);
            } else {
                ungrantedPermissions = getUngrantedPermissions(CAMERA_PERMISSION);
            }
            if (ungrantedPermissions != null && ungrantedPermissions.length > 0) {
                ActivityCompat.requestPermissions(this, ungrantedPermissions, REQUEST_PERMISSION);
                return;
            }
        }
        boolean failed = false;
        if (this.mSource == UPImagePick.Constants.SOURCE_GALLERY) {
            boolean pickStarted = false;
            try {
                // PICK on the external images content Uri asks a gallery app to return one image
                // Uri.
                Intent pickIntent = new Intent("android.intent.action.PICK");
                pickIntent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(pickIntent, REQUEST_CODE_GALLERY);
                pickStarted = true;
            } catch (ActivityNotFoundException e) {
            }
            // Fall back to a generic content picker when no gallery app handles PICK
            if (!pickStarted) {
                try {
                    Intent contentIntent = new Intent("android.intent.action.GET_CONTENT");
                    contentIntent.setType("image/*");
                    startActivityForResult(contentIntent, REQUEST_CODE_GALLERY);
                } catch (ActivityNotFoundException e) {
                    failed = true;
                }
            }
            if (failed) {
                cancelWithError(UPImagePick.Constants.ERROR_FAILED);
                return;
            }
            return;
        }
        Intent captureIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        // This lets the camera app write into the content Uri.
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The Uri is kept in a field because the camera may return no data. onActivityResult reads
        // it back from here.
        this.mCameraTempUri = createCameraTempUri();
        // The "output" extra is the MediaStore key that tells the camera where to write the
        // full-size photo.
        captureIntent.putExtra("output", this.mCameraTempUri);
        try {
            startActivityForResult(captureIntent, REQUEST_CODE_CAMERA);
        } catch (ActivityNotFoundException e) {
            cancelWithError(UPImagePick.Constants.ERROR_FAILED);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == REQUEST_CODE_GALLERY || requestCode == REQUEST_CODE_CAMERA) {
            // The gallery returns its Uri in the intent. The camera often returns no data, so the
            // stored temp Uri is used. A null Uri later fails as ERROR_FAILED.
            if (resultCode == RESULT_OK) {
                Uri data = this.mSource == UPImagePick.Constants.SOURCE_GALLERY ? intent != null ? intent.getData() : null : this.mCameraTempUri;
                if (this.mNeedCrop) {
                    startCrop(data);
                    return;
                } else {
                    finishWithData(data);
                    return;
                }
            }
            // A result other than OK from the picker or the camera counts as a user cancel,
            // ERROR_NONE.
            cancelWithError(UPImagePick.Constants.ERROR_NONE);
        } else if (requestCode == REQUEST_CODE_CROP) {
            if (resultCode == RESULT_OK) {
                // The cropped file Uri goes through the same save as an uncropped pick and is
                // re-encoded into the pick output file.
                finishWithData(intent.getData());
            } else if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(UPImageCropActivity.EXTRA_ERROR))) {
                cancelWithError(UPImagePick.Constants.ERROR_FAILED);
            } else {
                cancelWithError(UPImagePick.Constants.ERROR_NONE);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            // Absent extras default to 0 or false, which means gallery source, no crop, JPEG and
            // no size.
            this.mSource = intent.getIntExtra(UPImagePick.Constants.SOURCE, 0);
            this.mNeedCrop = intent.getBooleanExtra(UPImagePick.Constants.CROP, false);
            this.mCropAspectWidth = intent.getIntExtra(UPImagePick.Constants.CROP_ASPECT_W, 0);
            this.mCropAspectHeight = intent.getIntExtra(UPImagePick.Constants.CROP_ASPECT_H, 0);
            this.mFormat = intent.getIntExtra(UPImagePick.Constants.FORMAT, 0);
            this.mWidth = intent.getIntExtra(UPImagePick.Constants.W, 0);
            this.mHeight = intent.getIntExtra(UPImagePick.Constants.H, 0);
            // On recreation the picker or camera is already open; keep waiting for its result.
            if (bundle != null && bundle.containsKey(KEY_CAMERA_TEMP_URI)) {
                this.mCameraTempUri = bundle.getParcelable(KEY_CAMERA_TEMP_URI);
                return;
            }
            startPick(true);
            return;
        }
        // Without a launch intent nothing can be picked, so the caller gets ERROR_FAILED.
        cancelWithError(UPImagePick.Constants.ERROR_FAILED);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Once saving has started onDestroy cancels it, so a recreated activity must pick again.
        if (this.mSaveImageTask == null) {
            outState.putParcelable(KEY_CAMERA_TEMP_URI, this.mCameraTempUri);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
        // Cancelling makes AsyncTask skip onPostExecute, so onSaveFinished does not run on a
        // destroyed activity.
        if (this.mSaveImageTask != null && this.mSaveImageTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.mSaveImageTask.cancel(true);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_PERMISSION) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        // An empty result array, which Android sends when the request is interrupted, counts as
        // denied.
        boolean granted = grantResults != null && grantResults.length > 0;
        if (grantResults != null) {
            for (int result : grantResults) {
                // Any denied permission ends the flow with ERROR_NO_PERMISSION.
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }
        }
        if (granted) {
            startPick(false);
        } else {
            cancelWithError(UPImagePick.Constants.ERROR_NO_PERMISSION);
        }
    }

    @Override
    public void onSaveFinished(String path) {
        // A null path from the task means decoding or writing failed.
        if (!TextUtils.isEmpty(path)) {
            Intent intent = new Intent();
            intent.putExtra(UPImagePick.Constants.OUTPUT, path);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        cancelWithError(UPImagePick.Constants.ERROR_FAILED);
    }
}
