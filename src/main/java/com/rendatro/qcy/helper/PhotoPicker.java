/*
 * Gets an image from the camera or the gallery and hands the caller a local file path. show offers
 * the two sources in a dialog, and each source launches another app with startActivityForResult.
 * The activity must pass every result back to onActivityResult. Camera output is already in
 * cameraFile, while gallery items are first copied into the cache. picked then either delivers the
 * file or starts a crop into cropFile, whose result returns the same way. activity, cameraFile and
 * cropFile are kept from the launch until its result arrives.
 */
package com.rendatro.qcy.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.rendatro.qcy.service.NoteFileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Lets the user take a photo or pick one (or several) from the gallery, optionally cropped to a
 * size, and hands each result to the callback as a file path. The activity forwards its
 * onActivityResult here.
 */
public class PhotoPicker {

    public static final String TAG = "PhotoPicker";
    /**
     * Request codes for the three launches; onActivityResult tells the results apart by them.
     */
    public static final int REQUEST_CAMERA = 0x5101;
    public static final int REQUEST_GALLERY = 0x5102;
    public static final int REQUEST_CROP = 0x5103;

    public interface PhotoCallback {
        void onPhotoBack(String path);
    }

    public Activity activity;
    public View anchor;
    public PhotoCallback callback;
    /**
     * Kept so that show can skip while it is open and dismiss can close it.
     */
    public AlertDialog chooser;
    public boolean cropEnabled;
    public int cropWidth;
    public int cropHeight;
    public boolean multiSelect;
    /**
     * Set before the camera starts and read back when its result arrives; a camera result is
     * ignored while it is null.
     */
    public File cameraFile;
    public File cropFile;

    public void setCallback(PhotoCallback callback) {
        this.callback = callback;
    }

    public void setCropEnabled(boolean enabled) {
        this.cropEnabled = enabled;
    }

    /**
     * Crop to width x height pixels (turns cropping on).
     */
    public void setCropSize(int width, int height) {
        // With both sides above 0, crop sets the aspect and output size, so 300 x 300 gives a 1:1,
        // 300 by 300 pixel image. If either side is 0, the crop has no fixed size.
        this.cropWidth = width;
        this.cropHeight = height;
        this.cropEnabled = true;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void show(Activity activity) {
        show(activity, null);
    }

    /**
     * Offers camera or gallery; does nothing while the choice is already showing.
     */
    public void show(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
        // activity and anchor are updated even when the open dialog is kept.
        if (chooser != null && chooser.isShowing()) {
            return;
        }
        chooser = new AlertDialog.Builder(activity)
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    if (which == 0) {
                        openCamera();
                    } else {
                        openGallery();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        chooser.show();
    }

    public void dismiss() {
        if (chooser != null && chooser.isShowing()) {
            chooser.dismiss();
        }
    }

    public final void openCamera() {
        try {
            // A new cache file for each shot. An IOException from newFile, or a runtime exception
            // such as a path the provider does not cover, is logged and no camera is started.
            cameraFile = newFile("camera");
            Uri uri = FileProvider.getUriForFile(activity, NoteFileProvider.AUTHORITY, cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            // The grants let the camera app write into the file through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "camera", e);
        }
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Several images are allowed only while cropping is off, because each crop replaces the
        // single cropFile.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiSelect && !cropEnabled);
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results, and results that arrive after release, are dropped.
        if (resultCode != Activity.RESULT_OK || activity == null) {
            return;
        }
        try {
            // The photo is already in a file, so it is passed as the file and no copy is made.
            if (requestCode == REQUEST_CAMERA && cameraFile != null) {
                picked(Uri.fromFile(cameraFile), cameraFile);
            } else if (requestCode == REQUEST_GALLERY && data != null) {
                // A multiple pick arrives as ClipData and a single pick as getData. Each item is
                // handled in turn, and an unreadable one ends the loop after the earlier items
                // have been delivered.
                ClipData clip = data.getClipData();
                if (clip != null && clip.getItemCount() > 0) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        picked(clip.getItemAt(i).getUri(), null);
                    }
                } else if (data.getData() != null) {
                    picked(data.getData(), null);
                }
            } else if (requestCode == REQUEST_CROP && cropFile != null) {
                // The crop screen wrote its result into cropFile.
                deliver(cropFile);
            }
        } catch (IOException e) {
            Log.w(TAG, "cannot read the picked image", e);
        }
    }

    public final void picked(Uri uri, File file) throws IOException {
        if (file == null) {
            // Gallery URIs are copied into a cache file first, because crop and deliver work on
            // files.
            file = copyToCache(uri);
        }
        if (cropEnabled) {
            crop(file);
        } else {
            deliver(file);
        }
    }

    public final void crop(File source) throws IOException {
        // Every crop gets a new output file, which replaces the previous cropFile.
        cropFile = newFile("crop");
        Uri in = FileProvider.getUriForFile(activity, NoteFileProvider.AUTHORITY, source);
        Uri out = FileProvider.getUriForFile(activity, NoteFileProvider.AUTHORITY, cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(in, "image/*");
        intent.putExtra("crop", "true");
        if (cropWidth > 0 && cropHeight > 0) {
            intent.putExtra("aspectX", cropWidth);
            intent.putExtra("aspectY", cropHeight);
            intent.putExtra("outputX", cropWidth);
            intent.putExtra("outputY", cropHeight);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, out);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Checks that some app handles the crop action before starting it.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CROP);
        } else {
            // No crop screen on this device: the uncropped image is used.
            deliver(source);
        }
    }

    public final void deliver(File file) {
        // Without a callback the result is dropped; the path points into the app cache.
        if (callback != null) {
            callback.onPhotoBack(file.getAbsolutePath());
        }
    }

    public final File newFile(String prefix) throws IOException {
        // Files go under cache/photo, which is created when missing. createTempFile adds a random
        // part to names such as camera_<millis>_<random>.jpg.
        File dir = new File(activity.getCacheDir(), "photo");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile(prefix + "_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    public final File copyToCache(Uri uri) throws IOException {
        File file = newFile("pick");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        // openInputStream may return null; that is reported as an IOException.
        if (in == null) {
            throw new IOException("cannot open " + uri);
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((n = is.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
        }
        return file;
    }

    /**
     * Forgets the files of the last pick, so the next result starts clean.
     */
    public void reset() {
        // Only the references are cleared; the files stay in the cache directory.
        cameraFile = null;
        cropFile = null;
    }

    /**
     * Ends the picker: the chooser is closed and the callback and activity are dropped.
     */
    public void release() {
        dismiss();
        reset();
        callback = null;
        // With activity null, any result that arrives later is ignored by onActivityResult.
        activity = null;
        anchor = null;
    }
}
