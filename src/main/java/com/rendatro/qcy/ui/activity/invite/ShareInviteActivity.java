/*
 * Shows an invitation card built from intent extras and the signed-in user's name, sizes it to fit
 * the screen, and offers sharing and saving. onCreate fills the content fields from the extras,
 * initViews puts them on the card and wires every button to onClick, and WeChat sharing sends the
 * url extra as a webpage to a chat or the timeline once the app is found installed. Saving is a
 * chain: saveImage asks PermissionHelper for storage access, the system's answer is forwarded from
 * onRequestPermissionsResult, and a grant calls saveBitmap, which renders the card view into
 * MediaStore images.
 */
package com.rendatro.qcy.ui.activity.invite;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.PermissionHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.WxPreferences;
import com.rendatro.qcyzt.wxapi.WxUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.image.ImageLoader;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

@SuppressWarnings("deprecation")
public class ShareInviteActivity extends BaseActivity implements View.OnClickListener, PermissionHelper.PermissionCallback {
    public static final String TAG = "ShareInviteActivity";

    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String URL = "url";
    public static final String CODE = "code";
    public static final String WORDS = "words";
    public static final String AUTHOR = "author";
    public static final String BG_RES = "bg_ges";
    /**
     * Set once from the intent extras in onCreate and afterwards only read, by initViews for the
     * card and by the share methods for url; any of them is null when the caller omitted that
     * extra.
     */
    public String inviteCode;
    public String words;
    public String author;
    public String backgroundRes;
    public String url;
    public TextView inviteCodeText;
    public TextView nickText;
    public TextView wordsText;
    public TextView authorText;
    public ImageView backgroundImage;
    public View coverView;
    public String userName;
    /**
     * Built anew by each saveImage call and held here so onRequestPermissionsResult can hand the
     * system's answer back to it; it stays null until the save button is first tapped.
     */
    @PermissionHelper.PermissionRequired
    public PermissionHelper permissionHelper;

    /**
     * Scans every installed package for the WeChat package name and returns false on a null list;
     * onClick calls it before each WeChat share so a missing app shows a toast instead.
     */
    public static boolean isWeixinAvilible(Context context) {

        final PackageManager packageManager = context.getPackageManager();
        final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                if (pinfo.get(i).packageName.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void initViews() {
        coverView = findViewById(R.id.invite_cover);
        wordsText = findViewById(R.id.words);
        authorText = findViewById(R.id.author);
        nickText = findViewById(R.id.nick);
        inviteCodeText = findViewById(R.id.invite_code);
        backgroundImage = findViewById(R.id.letter_background);
        userName = SessionManager.getInstance().getUserValue(this, "user_name");
        nickText.setText(userName + " 邀请您加入");
        ImageLoader.loadUrlDefaultPlaceholder(this, backgroundRes, backgroundImage);
        // The formatted string is parsed as HTML, so markup in the resource text around the code
        // is rendered as styling rather than shown literally.
        inviteCodeText.setText(Html.fromHtml(getString(R.string.invit_code_tips, inviteCode)));
        // With no author extra the signature falls back to the current user's name; both branches
        // show the view, so the signature line is visible either way.
        if (author != null) {
            authorText.setText("——" + author);
            authorText.setVisibility(View.VISIBLE);
        } else {
            authorText.setText("——" + userName);
            authorText.setVisibility(View.VISIBLE);
        }
        wordsText.setText(words);
        LinearLayout layout = findViewById(R.id.wx_friends);
        LinearLayout circle = findViewById(R.id.wx_circle);
        LinearLayout sina = findViewById(R.id.sina);
        LinearLayout qq = findViewById(R.id.qq);
        layout.setOnClickListener(this);
        circle.setOnClickListener(this);
        sina.setOnClickListener(this);
        qq.setOnClickListener(this);
        findViewById(R.id.save_image).setOnClickListener(this);
        View mainLayout = findViewById(R.id.main_layout);
        // The cover can only be sized once the main layout has a measured height, so the sizing
        // waits for the first global layout pass.
        mainLayout.getViewTreeObserver()
                .addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                // Removing the listener first makes this run once; setLayoutParams
                                // below requests another layout, which would otherwise call back
                                // here again.
                                mainLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                ViewGroup.LayoutParams layoutParams = coverView.getLayoutParams();
                                int maxHeight = DensityUtil.dp2px(ShareInviteActivity.this, 520);
                                // Fit the cover into the available height, keeping its 300:520 ratio
                                if (mainLayout.getHeight() >= maxHeight) {
                                    layoutParams.height = maxHeight;
                                    layoutParams.width = DensityUtil.dp2px(ShareInviteActivity.this, 300);
                                } else {
                                    // Example: if the main layout is 900px tall and 20dp converts
                                    // to 40px, the height becomes 860px and the width 860 * 300 /
                                    // 520 = 496px once the int cast drops the fraction.
                                    layoutParams.height = mainLayout.getHeight() - DensityUtil.dp2px(getApplicationContext(), 20f);
                                    layoutParams.width = (int) ((float) layoutParams.height * 300 / 520);
                                }
                                coverView.setLayoutParams(layoutParams);
                            }
                        });
    }

    @Override
    public void onClick(View v) {
        // Both WeChat targets check the app is installed and show a not-installed toast otherwise;
        // the other three ids go straight to their handlers.
        if (v.getId() == R.id.wx_friends) {
            if (isWeixinAvilible(ShareInviteActivity.this))
                wxFriend();
            else
                Toast.makeText(this, "您还未安装微信", Toast.LENGTH_SHORT).show();
        } else if (v.getId() == R.id.wx_circle) {
            if (isWeixinAvilible(ShareInviteActivity.this))
                wxCircle();
            else
                Toast.makeText(this, "您还未安装微信", Toast.LENGTH_SHORT).show();

        } else if (v.getId() == R.id.sina) {
            sina();
        } else if (v.getId() == R.id
                .qq) {
            qqShare();
        } else if (v.getId() == R.id.save_image) {
            saveImage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        backgroundRes = getIntent().getStringExtra(BG_RES);
        inviteCode = getIntent().getStringExtra(CODE);
        words = getIntent().getStringExtra(WORDS);
        author = getIntent().getStringExtra(AUTHOR);
        url = getIntent().getStringExtra(URL);
        setContentView(R.layout.activity_share_invite);
        initTopBarForLeft("分享邀请函");
        ImmersionBar.with(this)
                .statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setMenuColor(Color.BLACK);
    }

    @Override
    public boolean onRequestPermissionsDenied(int requestCode) {
        return false;
    }

    @Override
    public void onRequestPermissionsGranted(int requestCode) {
        // Within this class a granted request is the only path to saveBitmap.
        saveBitmap();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded only after a save tap has created the helper; earlier results reach just the
        // base class.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Returns the file path stored in the DATA column of the first row for a media URI, or null
     * when the query has no rows; try-with-resources closes the cursor on every exit.
     */
    public final String getImagePath(Uri uri) {
        String path = null;
        try (Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor.moveToFirst())
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        return path;
    }

    /**
     * Each tap builds a fresh helper with the two storage permissions and one rationale message
     * per permission, in the same order, then starts the request; the outcome comes back through
     * this activity's PermissionCallback methods.
     */
    public final void saveImage() {
        permissionHelper = new PermissionHelper(this,
                PERMISSIONS,
                new String[]{
                        getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                        getString(R.string.indefinitely_sdcard_rw_permission_purpose),
                },
                this);

        permissionHelper.request();
    }

    public final void saveBitmap() {
        // Captures the card as currently laid out: the bitmap takes the view's pixel size and draw
        // paints the view and its children into it, so coverView must already have a non-zero
        // size.
        Bitmap bitmap = Bitmap.createBitmap(this.coverView.getWidth(), this.coverView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        this.coverView.draw(canvas);
        // Below Android 10 the legacy insertImage helper writes the file; from Android 10 on, an
        // entry is created with a relative path and written through a stream under scoped storage.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                // insertImage returns the new entry's URI as a string; resolving it to a file path
                // lets the scanner broadcast name the actual file. Any exception is only printed,
                // so a failed save shows no toast.
                String path = getImagePath(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, getString(R.string.app_name), "邀请函")));
                if (path != null) {
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    ToastUtil.showToast(this, "下载成功，请前往相册查看");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The JPEG MIME type matches the compression below, and RELATIVE_PATH places the file
            // in the shared Pictures folder.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, getString(R.string.app_name));
            values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, "邀请函");
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            values.put(MediaStore.Images.ImageColumns.TITLE, "Image.jpg");
            values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/");
            Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            OutputStream stream = null;
            try {
                stream = getContentResolver().openOutputStream(uri);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                ToastUtil.showToast(this, "下载成功，请前往相册查看");
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (stream != null)
                    try {
                        stream.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
            }
        }
        // Frees the pixel memory once both branches are done with it; the bitmap must not be
        // touched after this line.
        bitmap.recycle();
    }

    public void sina() {

    }

    public void qqShare() {

    }

    /**
     * Shares the url as a webpage to the WeChat timeline with a fixed title and a description
     * naming the app twice through the format string; nothing is sent when ensureWxApi returns
     * null. wxFriend sends the same content to a chat instead.
     */
    public void wxCircle() {
        IWXAPI iwxapi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
        if (iwxapi != null) {
            WxUtils.shareWebpageToTimeline(
                    this,
                    iwxapi,
                    "邀请好友送福利",
                    String.format(
                            "%s- 让投资更简单！您的好友邀请您下载注册%s",
                            getString(R.string.app_name), getString(R.string.app_name)),
                    url,
                    "");
        }
    }

    public void wxFriend() {
        IWXAPI iwxapi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
        if (iwxapi != null) {
            WxUtils.shareWebpageToSession(
                    this,
                    iwxapi,
                    "邀请好友送福利",
                    String.format(
                            "%s- 让投资更简单！您的好友邀请您下载注册%s",
                            getString(R.string.app_name), getString(R.string.app_name)),
                    url,
                    "");
        }
    }

    @Override
    public boolean onClickNegativeRationale(int requestCode) {
        return false;
    }

    @Override
    public boolean onClickPositiveRationale(int requestCode) {
        return false;
    }
}
