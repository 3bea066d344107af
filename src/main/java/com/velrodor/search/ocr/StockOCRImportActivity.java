/*
 * Lets the user pick an image from the gallery or the camera, shrinks it, sends it for stock OCR
 * and opens the result list when any stock is recognised. onActivityResult routes a picked image
 * into requestOCRData. That method shows a non-cancelable progress dialog, loads and compresses
 * the file, deletes it and calls StockOCRData.requestOCRData. The reply decides between launching
 * StockOCRResultActivity and showing a toast. When that screen reports a successful add, this one
 * passes RESULT_OK to its own caller and closes.
 */
package com.velrodor.search.ocr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPImageUtil;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.image.UPImagePick;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.search.R;

import java.io.File;

/**
 * 股票识别界面
 */
public class StockOCRImportActivity extends UPBaseActivity implements View.OnClickListener {

    /**
     * Distinct request codes let onActivityResult tell gallery, camera and the result screen
     * apart; gallery versus camera also picks the wording of the nothing-recognised toast.
     */
    private static final int REQUEST_CODE_PICK_IMAGE = 1005;
    private static final int REQUEST_CODE_PICK_CAMERA = 1006;

    private static final int REQUEST_CODE_ADD_OPTIONAL = 1009;

    // 调整后图片最大宽高像素
    private static final int MAX_WIDTH = 1024;
    private static final int MAX_HEIGHT = 1024;

    /**
     * Set in onDestroy and read by the OCR callback, which may arrive after the activity has been
     * destroyed.
     */
    private boolean mIsDestroy;
    private UPProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_search_ocr_choose_activity);

        findViewById(R.id.up_search_ocr_back_btn).setOnClickListener(this);
        findViewById(R.id.up_search_ocr_choose_gallery).setOnClickListener(this);
        findViewById(R.id.up_search_ocr_choose_camera).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_search_ocr_back_btn) {
            finish();
        } else if (v.getId() == R.id.up_search_ocr_choose_gallery) {
            UPImagePick.fromGallery().withCrop(0, 0).start(this, REQUEST_CODE_PICK_IMAGE);
        } else if (v.getId() == R.id.up_search_ocr_choose_camera) {
            UPImagePick.fromCamera().withCrop(0, 0).start(this, REQUEST_CODE_PICK_CAMERA);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGE || requestCode == REQUEST_CODE_PICK_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                requestOCRData(requestCode, data);
            } else {
                // Error values 1 and 2 get their own toasts; any other value shows nothing.
                int error = UPImagePick.getError(data);
                if (error == 1) {
                    UPToast.makeText(this, R.string.up_search_ocr_pick_failed_toast, Toast.LENGTH_SHORT).show();
                } else if (error == 2) {
                    UPToast.makeText(this, R.string.up_search_ocr_pick_no_permission_toast, Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == REQUEST_CODE_ADD_OPTIONAL) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the activity as gone for the pending OCR callback and dismisses any open dialog so
        // it does not outlive the window.
        mIsDestroy = true;
        hideProgress();
    }

    private void requestOCRData(final int requestCode, Intent data) {
        showProgress();
        File file = UPImagePick.getOutputFile(data);
        // Loads the image within the MAX_WIDTH by MAX_HEIGHT bound; content may be null if loading
        // fails, and it is then sent as it stands.
        byte[] content = UPImageUtil.loadImageFromFile(this, file, MAX_WIDTH, MAX_HEIGHT);
        // The picked file is deleted once its bytes are read; afterwards only its name is used, as
        // the picture name in the request.
        file.delete();
        // Anything above 2 * 1024 * 1024 = 2,097,152 bytes is recompressed toward that size. A
        // 3,000,000-byte image is shrunk, while a 1,500,000-byte one is sent unchanged.
        if (content != null && content.length > 2 * 1024 * 1024) {
            content = UPImageUtil.compressImageToSizeFromData(this, content, 2 * 1024 * 1024L);
        }
        StockOCRData.requestOCRData(this, StockOCRData.OCRType.OCR_TYPE_STOCK, file.getName(), content, new StockOCRData.Callback() {
            @Override
            public void onResponse(StockOCRData data) {
                // Returns without touching any view once the activity is destroyed.
                if (mIsDestroy) {
                    return;
                }
                hideProgress();
                // A non-empty stock list opens the result screen. Otherwise retCode separates a
                // network failure from a reply with no stocks, and the no-stock toast depends on
                // whether the image came from the camera.
                if (data.stockInfoList != null && !data.stockInfoList.isEmpty()) {
                    Intent intent = new Intent(StockOCRImportActivity.this, StockOCRResultActivity.class);
                    intent.putParcelableArrayListExtra("data", data.stockInfoList);
                    startActivityForResult(intent, REQUEST_CODE_ADD_OPTIONAL);
                } else {
                    if (!data.isSuccess()) {
                        UPToast.makeText(StockOCRImportActivity.this, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                    } else {
                        if (requestCode == REQUEST_CODE_PICK_CAMERA) {
                            UPToast.makeText(StockOCRImportActivity.this, R.string.up_search_ocr_camera_failed_toast, Toast.LENGTH_SHORT).show();
                        } else {
                            UPToast.makeText(StockOCRImportActivity.this, R.string.up_search_ocr_pic_failed_toast, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Reuses a dialog that is already showing so repeated requests do not stack dialogs;
     * setCancelable(false) keeps the back key from dismissing it while the request runs.
     */
    private void showProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPProgressDialog(StockOCRImportActivity.this);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Clears the reference even when the dialog was not showing, so the next showProgress creates
     * a new one.
     */
    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

}
