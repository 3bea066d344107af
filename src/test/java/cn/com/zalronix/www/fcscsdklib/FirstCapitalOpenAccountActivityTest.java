package cn.com.zalronix.www.fcscsdklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class FirstCapitalOpenAccountActivityTest {

    private static WebView findWebView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void idCardPhotoFromCardCameraGoesToPageAsBase64() throws Exception {
        FirstCapitalOpenAccountActivity activity = Robolectric.buildActivity(FirstCapitalOpenAccountActivity.class,
                new Intent().putExtra("url", "http://127.0.0.1:9/acct/index.html")).setup().get();
        WebView web = findWebView(activity.mWebView);
        assertNotNull(web);

        File photo = new File(activity.getFilesDir(), "dycyopenaccount.jpg");
        Bitmap card = Bitmap.createBitmap(856, 540, Bitmap.Config.ARGB_8888);
        card.eraseColor(Color.LTGRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            card.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.onActivityResult(FirstCapitalOpenAccountActivity.FILECHOOSER_CUSTOM_CAMERA, Activity.RESULT_OK,
                new Intent().putExtra("IdCardPhotoPath", photo.getPath()));

        // Read on a worker thread, then handed to the page's getImage with the card type.
        String prefix = "javascript:getImage('";
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end && !String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith(prefix)) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.startsWith(prefix));
        assertTrue(url.endsWith("','0')"));
        byte[] jpeg = Base64.decode(url.substring(prefix.length(), url.length() - "','0')".length()), Base64.DEFAULT);
        Bitmap sent = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(856, sent.getWidth());
        assertEquals(540, sent.getHeight());

        // the photo sheet's 拍照 opens the card camera (the scanner is 扫描识别's)
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity.showChooseOrTakeThoto("0");
        ShadowDialog.getLatestDialog().findViewById(cn.com.zalronix.www.openaccount.R.id.tv_take_photo).performClick();
        assertEquals(FcscTakeIdCardActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
