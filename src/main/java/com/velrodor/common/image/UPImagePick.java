/*
 * Builds an image pick request. A factory method picks camera or gallery, the with methods add
 * crop, format and size extras to one Intent, and start launches UPImagePickActivity for a result.
 * The static getError and getOutputFile methods read the result Intent that the activity returns,
 * using the keys in Constants. Every builder call changes the same Intent, so each start call
 * sends all the options set so far.
 */
package com.velrodor.common.image;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.io.File;

public class UPImagePick {
    /**
     * Every option lives as an extra on this one Intent. getIntent only sets its target class.
     */
    private final Intent mPickIntent;

    private UPImagePick(int source) {
        this.mPickIntent = new Intent();
        this.mPickIntent.putExtra(Constants.SOURCE, source);
    }

    public static UPImagePick fromCamera() {
        return new UPImagePick(Constants.SOURCE_CAMERA);
    }

    public static UPImagePick fromGallery() {
        return new UPImagePick(Constants.SOURCE_GALLERY);
    }

    /**
     * Returns ERROR_NONE for a null intent or a missing extra, so a user cancel reads as no
     * error.
     */
    public static int getError(Intent intent) {
        if (intent != null) {
            return intent.getIntExtra(Constants.ERROR, Constants.ERROR_NONE);
        }
        return Constants.ERROR_NONE;
    }

    /**
     * Returns the stored Intent itself, so any later with call also changes what a repeated start
     * sends.
     */
    private Intent getIntent(Context context) {
        this.mPickIntent.setClass(context, UPImagePickActivity.class);
        return this.mPickIntent;
    }

    /**
     * A null intent, a missing extra or an empty path all yield null. Otherwise the File wraps the
     * saved path without checking that it exists.
     */
    public static File getOutputFile(Intent intent) {
        String output = intent != null ? intent.getStringExtra(Constants.OUTPUT) : null;
        if (!TextUtils.isEmpty(output)) {
            return new File(output);
        }
        return null;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(getIntent(activity), requestCode);
    }

    /**
     * The Context builds the Intent's component target. The fragment receives the result in its
     * own onActivityResult.
     */
    public void start(Context context, Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    public void start(Context context, androidx.fragment.app.Fragment fragment, int requestCode) {
        fragment.startActivityForResult(getIntent(context), requestCode);
    }

    /**
     * The aspect values are passed on unchecked. The crop screen applies them only when both are
     * positive.
     */
    public UPImagePick withCrop(int aspectWidth, int aspectHeight) {
        this.mPickIntent.putExtra(Constants.CROP, true);
        this.mPickIntent.putExtra(Constants.CROP_ASPECT_W, aspectWidth);
        this.mPickIntent.putExtra(Constants.CROP_ASPECT_H, aspectHeight);
        return this;
    }

    public UPImagePick withJPEG() {
        this.mPickIntent.putExtra(Constants.FORMAT, Constants.FORMAT_JPEG);
        return this;
    }

    public UPImagePick withPNG() {
        this.mPickIntent.putExtra(Constants.FORMAT, Constants.FORMAT_PNG);
        return this;
    }

    /**
     * The pick activity forwards this size to cropping only when both values are positive. The
     * save task receives the size as given in every case.
     */
    public UPImagePick withSize(int width, int height) {
        this.mPickIntent.putExtra(Constants.W, width);
        this.mPickIntent.putExtra(Constants.H, height);
        return this;
    }

    /**
     * Keys and values shared by the builder, UPImagePickActivity and its callers. SOURCE_GALLERY
     * and FORMAT_JPEG are 0, which matches the activity's defaults when an extra is absent.
     */
    public interface Constants {
        public static final String CROP = "crop";
        public static final String CROP_ASPECT_H = "crop_aspect_h";
        public static final String CROP_ASPECT_W = "crop_aspect_w";
        public static final String ERROR = "error";
        public static final int ERROR_FAILED = 1;
        public static final int ERROR_NONE = 0;
        public static final int ERROR_NO_PERMISSION = 2;
        public static final String FORMAT = "format";
        public static final int FORMAT_JPEG = 0;
        public static final int FORMAT_PNG = 1;
        public static final String H = "h";
        public static final String OUTPUT = "output";
        public static final String SOURCE = "source";
        public static final int SOURCE_CAMERA = 1;
        public static final int SOURCE_GALLERY = 0;
        public static final String W = "w";
    }
}
