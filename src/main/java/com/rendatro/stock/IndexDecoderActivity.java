/*
 * Takes a file path, a content URI or a ready digest from intent extras and hashes the file with
 * MD5 into an uppercase hex string. It then looks that string up in INDEX_ID. A match shows a
 * success dialog naming the formula at the same position in CONTENT, and its button stores the
 * digest through IndexStore. With the reload extra, the button also recreates open
 * MarketStockActivity instances and finishes index-list activities tracked by ActivityManager. No
 * match shows a failure dialog, and the activity has no layout of its own, closing when its dialog
 * goes away.
 */
package com.rendatro.stock;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.velrodor.market.setting.MarketMainIndexListActivity;
import com.velrodor.market.setting.MarketViceIndexListActivity;
import com.velrodor.market.stock.MarketStockActivity;
import com.velrodor.market.stock.host.IndexStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class IndexDecoderActivity extends Activity {
    /**
     * Parallel to INDEX_ID: entry i here is the display name for the digest at entry i there. The
     * two arrays must change together, or the lookup in onCreate shows the wrong name or goes out
     * of bounds.
     */
    private static final String[] CONTENT = new String[] {"机构庆典版、机构庆典版附图", "强龙突击"};
    public static final String MD5 = "md5";
    public static final String URL = "url";
    public static final String RELOAD = "reload";

    public static final String[] INDEX_ID = new String[] {
            "59A99FDB659FBA8C553E594713B040C8",
            "5012A58400A1643F25CA21596E695646"
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra(URL);
        String md5 = getIntent().getStringExtra(MD5);
        // Either extra is enough. When md5 is supplied, the url is never read.
        if (TextUtils.isEmpty(url) && TextUtils.isEmpty(md5)) {
            finish();
            return;
        }
        if (TextUtils.isEmpty(md5)) {
            if (url.startsWith("content://")) {
                md5 = md5(Uri.parse(url));
            } else {
                File file = new File(url);
                if (file.exists()) {
                    md5 = md5(file);
                }
            }
        }
        if (TextUtils.isEmpty(md5)) {
            finish();
            return;
        }
        // Matching is exact and case-sensitive, which is why both md5 helpers uppercase their hex
        // output.
        int index = Arrays.asList(INDEX_ID).indexOf(md5);
        if (index == -1) {
            showDialog();
        } else {
            showDialog(md5, CONTENT[index]);
        }
    }

    /**
     * Streams the file behind the URI in 8192-byte chunks through the digest. On a
     * NoSuchAlgorithmException or IOException the trace is printed and null is returned. Both the
     * stream and the descriptor are closed in finally.
     */
    private String md5(final Uri uri) {
        BigInteger bi = null;
        ParcelFileDescriptor pfd = null;
        FileInputStream fis = null;
        try {
            pfd = getContentResolver().openFileDescriptor(uri, "r");
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(pfd.getFileDescriptor());
            byte[] buffer = new byte[8192];
            int len;
            while((len = fis.read(buffer)) != -1){
                md.update(buffer,0,len);
            }
            byte[] b = md.digest();
            // Signum 1 makes the value non-negative. A digest whose first byte has its top bit
            // set, such as 0x9A, therefore prints without a minus sign.
            bi = new BigInteger(1,b);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pfd != null) {
                try {
                    pfd.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bi != null ? bi.toString(16).toUpperCase(Locale.ROOT) : null;
    }

    /**
     * Same hashing as the URI version, but it reads the File directly. It is static because it
     * needs no Context.
     */
    private static String md5(final File f) {
        BigInteger bi = null;
        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(f);
            byte[] buffer = new byte[8192];
            int len;
            while((len = fis.read(buffer)) != -1){
                md.update(buffer,0,len);
            }
            byte[] b = md.digest();
            bi = new BigInteger(1,b);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return bi != null ? bi.toString(16).toUpperCase(Locale.ROOT) : null;
    }

    private void showDialog(final String md5, String indexName) {
        // The reload extra is read twice: here to append a restart note to the text, and again
        // below to choose the button's behaviour.
        if (getIntent().getBooleanExtra(RELOAD, false)) {
            indexName += "\n将重启以加载指标，请重启后再选择指标";
        }
        View v = getLayoutInflater().inflate(R.layout.import_index_dialog_layout, null);
        ((TextView) v.findViewById(R.id.title)).setText("导入成功");
        ((TextView) v.findViewById(R.id.content)).setText("导入成功以下公式：\n" + indexName);
        TextView btn = v.findViewById(R.id.btn);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(v)
                .setOnDismissListener(dialog1 -> {
                    finish();
                    overridePendingTransition(0, 0);
                }).create();
        dialog.show();
        // The window is adjusted only after show(). Width becomes 85% of the screen, so a 1080 px
        // wide display gives 918 px.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(params);
        }
        if (getIntent().getBooleanExtra(RELOAD, false)) {
            btn.setText("重启");
            btn.setOnClickListener(v1 -> {
                // From here the dialog cannot be cancelled by back or an outside touch. Its
                // dismiss listener is cleared, so the posted runnable below is the only place that
                // finishes this activity.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnDismissListener(null);
                btn.setText("重启中...");
                IndexStore indexStore = IndexStore.getInstance(getApplicationContext());
                // The restart happens only when IndexStore reports a successful write. Otherwise a
                // toast appears, and the dialog stays open with the in-progress button text.
                if (indexStore.addIndex(md5)) {
                    List<Activity> activities = ActivityManager.getInstance().getActivities();
                    Iterator<Activity> iterator = activities.iterator();
                    // Index-list activities are collected during the pass and finished later in
                    // the posted runnable, after this dialog is dismissed.
                    List<Activity> finishActivities = new ArrayList<>();
                    while (iterator.hasNext()) {
                        Activity activity = iterator.next();
                        if (activity instanceof MarketStockActivity) {
                            activity.recreate();
                        } else if (activity instanceof MarketMainIndexListActivity || activity instanceof MarketViceIndexListActivity){
                            finishActivities.add(activity);
                        }
                    }
                    // The Handler is bound to the main looper that runs this click. Dismissing and
                    // finishing are deferred to a later pass of that loop, after the click handler
                    // and the recreate calls return.
                    new Handler().post(() -> {
                        dialog.dismiss();
                        finish();
                        overridePendingTransition(0, 0);
                        for (Activity activity : finishActivities) {
                            activity.finish();
                            activity.overridePendingTransition(0, 0);
                        }
                    });
                } else {
                    Toast.makeText(getApplicationContext(), "写入失败", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            btn.setText("确定");
            btn.setOnClickListener(v1 -> {
                // Dismissing first finishes the activity through the dismiss listener, and the
                // digest is stored afterwards. A failed write still shows a toast through the
                // application context.
                dialog.dismiss();
                IndexStore indexStore = IndexStore.getInstance(getApplicationContext());
                if (!indexStore.addIndex(md5)) {
                    Toast.makeText(getApplicationContext(), "写入失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Failure variant: fixed text, and any dismissal, including the button, finishes the activity.
     */
    private void showDialog() {
        View v = getLayoutInflater().inflate(R.layout.import_index_dialog_layout, null);
        ((TextView) v.findViewById(R.id.title)).setText("导入失败");
        ((TextView) v.findViewById(R.id.content)).setText("导入失败，无法解析该公式");
        View btn = v.findViewById(R.id.btn);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(v)
                .setOnDismissListener(dialog1 -> finish()).create();
        dialog.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85f);
            window.setAttributes(params);
        }
        btn.setOnClickListener(v1 -> dialog.dismiss());
    }
}
