/*
 * Bottom dialog that lets the user choose OCR, take a photo or pick from the gallery, or cancel.
 * It supplies its layout resource, finds the rows in initView and shows the OCR row and its
 * divider only when the constructor flag is set. Taps on the three choices go to the listener with
 * the matching constant and then close the dialog; cancel closes it with no callback.
 */
package cn.com.zalronix.www.fcscsdklib.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.IntDef;

import cn.com.zalronix.www.openaccount.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SelectPhotoBottomDialog extends BaseBottomDialog implements View.OnClickListener {

    /**
     * Restricts the listener's argument to the three choice constants at compile time; the
     * annotation is not kept at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({OCR, TAKE_PHOTO, GALLERY})
    public @interface SelectPicture {

    }

    public static final int OCR = 2;
    public static final int TAKE_PHOTO = 1;
    public static final int GALLERY = 3;

    private TextView tvOcr;
    private TextView tvOcrLine;
    private TextView tvTakePhoto;
    private TextView tvGallery;
    private TextView tvCancel;

    /**
     * initView reads this once to set the OCR rows' visibility, so it must be set before initView
     * runs.
     */
    private boolean isShowOcr = false;

    private OnItemClickedListener mOnItemClickedListener;

    public interface OnItemClickedListener {
        void onItemClicked(@SelectPicture int type);
    }

    public SelectPhotoBottomDialog(Context context, OnItemClickedListener listener, boolean isShowOcr) {
        super(context);
        this.mOnItemClickedListener = listener;
        this.isShowOcr = isShowOcr;
    }

    @Override
    public int getContentViewLayoutRes() {
        return R.layout.fcsckh_select_photo_bottomdialog;
    }

    @Override
    public void initView() {
        tvOcr = findViewById(R.id.tv_ocr);
        tvOcrLine = findViewById(R.id.tv_ocr_line);
        tvTakePhoto = findViewById(R.id.tv_take_photo);
        tvGallery = findViewById(R.id.tv_gallery);
        tvCancel = findViewById(R.id.tv_cancel);


        if (isShowOcr) {
            tvOcr.setVisibility(View.VISIBLE);
            tvOcrLine.setVisibility(View.VISIBLE);
        } else {
            tvOcr.setVisibility(View.GONE);
            tvOcrLine.setVisibility(View.GONE);
        }

        tvOcr.setOnClickListener(this);
        tvTakePhoto.setOnClickListener(this);
        tvGallery.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    /**
     * With a null listener, taps on the choices do nothing and the dialog stays open; only cancel
     * still closes it.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
        } else if (v.getId() == R.id.tv_ocr) {
            if (mOnItemClickedListener != null) {
                mOnItemClickedListener.onItemClicked(OCR);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_gallery) {
            if (mOnItemClickedListener != null) {
                mOnItemClickedListener.onItemClicked(GALLERY);
                dismiss();
            }
        } else if (v.getId() == R.id.tv_take_photo) {
            if (mOnItemClickedListener != null) {
                mOnItemClickedListener.onItemClicked(TAKE_PHOTO);
                dismiss();
            }
        }
    }

}
