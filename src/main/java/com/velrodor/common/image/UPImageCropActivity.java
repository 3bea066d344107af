/*
 * Loads an image from a Uri extra into a CropImageView and lets the user rotate it in 90-degree
 * steps. On confirm it saves the crop to a fixed file in the external cache directory. Options
 * arrive as intent extras that are read once in onCreate and kept in fields for the done handler.
 * The save runs asynchronously behind a non-cancelable progress dialog. Its result arrives in
 * onCropImageComplete, which ends the activity with either the file Uri or an error.
 */
package com.velrodor.common.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.common.R;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.image.crop.CropImageView;
import com.velrodor.common.widget.UPProgressDialog;

import java.io.File;

/**
 * Crops the image whose Uri arrives in EXTRA_SOURCE. On success it returns RESULT_OK with the
 * cropped file Uri as intent data. Otherwise it returns RESULT_CANCELED, with EXTRA_ERROR set only
 * for real failures.
 */
public class UPImageCropActivity extends UPBaseActivity implements View.OnClickListener, CropImageView.OnCropImageCompleteListener {
    /**
     * Keys for the intent extras. Every int extra defaults to 0 when absent, which means no aspect
     * lock, JPEG output and no fixed output size.
     */
    public static String EXTRA_ASPECT_RATIO_X = "EXTRA_ASPECT_RATIO_X";
    public static String EXTRA_ASPECT_RATIO_Y = "EXTRA_ASPECT_RATIO_Y";
    public static String EXTRA_ERROR = "EXTRA_ERROR";
    public static String EXTRA_OUTPUT_FORMAT = "EXTRA_OUTPUT_FORMAT";
    public static String EXTRA_OUTPUT_HEIGHT = "EXTRA_OUTPUT_HEIGHT";
    public static String EXTRA_OUTPUT_WIDTH = "EXTRA_OUTPUT_WIDTH";
    public static String EXTRA_SOURCE = "EXTRA_SOURCE";
    private CropImageView mCropImageView;
    private int mOutputFormat;
    private int mOutputHeight;
    private int mOutputWidth;
    private UPProgressDialog mProgressDialog;

    /**
     * A null or empty error adds no extra, so the back button reads to the caller as a plain cancel
     * rather than a failure.
     */
    private void finishWithError(String error) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(error)) {
            intent.putExtra(EXTRA_ERROR, error);
        }
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.up_common_crop_image_back) {
            finishWithError(null);
        } else if (id == R.id.up_common_crop_image_done) {
            // The same file name is reused on every save. Any earlier output is deleted first, so
            // a Uri returned by a previous crop now refers to this new file.
            File file = new File(getExternalCacheDir(), "up_image_crop_temp_file");
            if (file.exists()) {
                file.delete();
            }
            // A width or height of 0 or less picks SAMPLING. For example, 400 by 300 picks NONE.
            // Both sizes are passed to the save call in either case.
            CropImageView.RequestSizeOptions requestSizeOptions = (this.mOutputWidth <= 0 || this.mOutputHeight <= 0) ? CropImageView.RequestSizeOptions.SAMPLING : CropImageView.RequestSizeOptions.NONE;
            // Any positive format value gives PNG; 0 or a negative value gives JPEG. The quality
            // of 90 on the next line applies to whichever format is chosen.
            Bitmap.CompressFormat compressFormat = this.mOutputFormat > 0 ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
            this.mCropImageView.saveCroppedImageAsync(Uri.fromFile(file), compressFormat, 90, this.mOutputWidth, this.mOutputHeight, requestSizeOptions);
            // The dialog is created once and reused. Being non-cancelable, it stays up until the
            // crop callback finishes the activity or onDestroy dismisses it.
            if (this.mProgressDialog == null) {
                this.mProgressDialog = new UPProgressDialog(this);
                this.mProgressDialog.setCancelable(false);
            }
            if (!this.mProgressDialog.isShowing()) {
                this.mProgressDialog.show();
            }
        } else if (id == R.id.up_common_crop_image_rotate) {
            // Each tap adds 90 to the current rotation, so four taps reach 360.
            this.mCropImageView.setRotatedDegrees(this.mCropImageView.getRotatedDegrees() + 90);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.up_common_crop_image_activity);
        findViewById(R.id.up_common_crop_image_back).setOnClickListener(this);
        findViewById(R.id.up_common_crop_image_done).setOnClickListener(this);
        findViewById(R.id.up_common_crop_image_rotate).setOnClickListener(this);
        this.mCropImageView = (CropImageView) findViewById(R.id.crop_image_view);
        this.mCropImageView.setShowProgressBar(false);
        this.mCropImageView.setOnCropImageCompleteListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            // If the intent or the source Uri is missing, control falls through to
            // finishWithError. The caller then gets RESULT_CANCELED with EXTRA_ERROR set.
            Uri uri = (Uri) intent.getParcelableExtra(EXTRA_SOURCE);
            int aspectRatioX = intent.getIntExtra(EXTRA_ASPECT_RATIO_X, 0);
            int aspectRatioY = intent.getIntExtra(EXTRA_ASPECT_RATIO_Y, 0);
            this.mOutputFormat = intent.getIntExtra(EXTRA_OUTPUT_FORMAT, 0);
            this.mOutputWidth = intent.getIntExtra(EXTRA_OUTPUT_WIDTH, 0);
            this.mOutputHeight = intent.getIntExtra(EXTRA_OUTPUT_HEIGHT, 0);
            if (uri != null) {
                this.mCropImageView.setImageUriAsync(uri);
                // The aspect ratio is applied only when both parts are positive; otherwise
                // setAspectRatio is never called.
                if (aspectRatioX > 0 && aspectRatioY > 0) {
                    this.mCropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
                    return;
                }
                return;
            }
        }
        finishWithError("bad data");
    }

    @Override
    public void onCropImageComplete(CropImageView cropImageView, CropImageView.CropResult cropResult) {
        // Success needs a non-null result, a non-null Uri and no error. Any other result is
        // reported as a failure carrying an error extra.
        if (cropResult != null && cropResult.getUri() != null && cropResult.getError() == null) {
            Intent intent = new Intent();
            intent.setData(cropResult.getUri());
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        finishWithError("crop failed");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.mProgressDialog != null && this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
        }
        // Passing null means this activity is no longer registered as the view's crop listener.
        this.mCropImageView.setOnCropImageCompleteListener(null);
    }
}
