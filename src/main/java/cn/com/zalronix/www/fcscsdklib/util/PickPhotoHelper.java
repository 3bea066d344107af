package cn.com.zalronix.www.fcscsdklib.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;

/**
 * The page's file input: a chooser between the gallery and the camera. The camera writes to a
 * file in the app's pictures folder; dealActivityResult gives the chosen picture's Uri.
 */
public class PickPhotoHelper {
    private static File cameraFile;

    public static void startTakePhoto(Activity activity, int requestCode) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.addCategory(Intent.CATEGORY_OPENABLE);
        pick.setType("image/*");
        Intent chooser = Intent.createChooser(pick, null);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir != null && (dir.exists() || dir.mkdirs())) {
            cameraFile = new File(dir, "upload_" + System.currentTimeMillis() + ".jpg");
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        } else {
            cameraFile = null;
        }
        try {
            activity.startActivityForResult(chooser, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The picked content's Uri, or the camera file's when the camera took the picture; null when
     * neither exists.
     */
    public static Uri dealActivityResult(Activity activity, Intent data) {
        if (data != null && data.getData() != null) {
            return data.getData();
        }
        if (cameraFile != null && cameraFile.length() > 0) {
            return Uri.fromFile(cameraFile);
        }
        return null;
    }
}
