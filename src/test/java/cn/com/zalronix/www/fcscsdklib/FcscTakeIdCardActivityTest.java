package cn.com.zalronix.www.fcscsdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.View;

import cn.com.zalronix.www.openaccount.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w320dp-h470dp-port-mdpi")
public class FcscTakeIdCardActivityTest {

    @Test
    public void confirmedPhotoIsCroppedSavedAndReturnedAsIdCardPhotoPath() {
        // A back camera whose sensor is mounted landscape, as on most phones.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        FcscTakeIdCardActivity activity = Robolectric.buildActivity(FcscTakeIdCardActivity.class,
                new Intent().putExtra("type", "0")).setup().get();
        // A preview surface that exists, so surfaceChanged sizes the preview and the card frame.
        SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            final Surface surface = new Surface(new SurfaceTexture(false));

            @Override
            public Surface getSurface() {
                return surface;
            }
        };
        activity.surfaceCreated(holder);
        activity.surfaceChanged(holder, PixelFormat.TRANSPARENT, 1080, 1920);

        // The camera hands over a JPEG; the screen then offers retake and confirm.
        Bitmap shot = Bitmap.createBitmap(1920, 1080, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        new PictureTakenCallback(activity).onPictureTaken(jpeg.toByteArray(),
                FcscTakeIdCardActivity.getCamera(activity));
        View ok = activity.findViewById(R.id.ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.re_take).getVisibility());

        ok.performClick();
        // The save runs on a worker thread and finishes the screen on the main thread.
        long end = System.currentTimeMillis() + 10000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String path = shadowOf(activity).getResultIntent().getStringExtra("IdCardPhotoPath");
        assertEquals(new File(activity.getFilesDir(), "dycyopenaccount.jpg").getPath(), path);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        // The upright 1080x1920 shot is cropped to the frame's share of the 320x470 screen
        // (290x182) plus a 50 px margin: 978+50 by 743+50.
        assertEquals(1028, size.outWidth);
        assertEquals(793, size.outHeight);
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void previewCameraOpensAgainAfterLeavingAndComingBack() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        ActivityController<FcscTakeIdCardActivity> controller = Robolectric.buildActivity(FcscTakeIdCardActivity.class,
                new Intent().putExtra("type", "0")).setup();
        FcscTakeIdCardActivity activity = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.sv_camera)).getFakeSurfaceHolder();
        activity.surfaceCreated(holder);
        assertNotNull(FcscTakeIdCardActivity.getCamera(activity));

        // Home: the window's surface goes, and the camera is released with it.
        controller.pause().stop();
        activity.surfaceDestroyed(holder);
        assertNull(FcscTakeIdCardActivity.getCamera(activity));

        // Back again: the new surface opens the camera for the preview.
        controller.restart().start().resume();
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            callback.surfaceCreated(holder);
        }
        assertNotNull(FcscTakeIdCardActivity.getCamera(activity));
    }
}
