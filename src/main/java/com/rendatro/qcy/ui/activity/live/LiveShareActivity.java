/*
 * Shows a bottom-sheet panel with one tile per platform key, taken from the SHARE_PLATFORM extra
 * or else from DEF_SHARE_PLATFORM. A tile tap is dispatched on the key stored in the view's tag.
 * The two share keys send the parcelable share data through WxUtils, the feedback key opens
 * NoteReportActivity, and the small-window key sets RESULT_OK. The activity finishes after every
 * tap. Share data must be a Share.Webpage, MiniProgram, Image or File; any other type reaches the
 * share branches but shares nothing.
 */
package com.rendatro.qcy.ui.activity.live;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.ui.activity.note.NoteReportActivity;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.WxPreferences;
import com.rendatro.qcyzt.wxapi.WxUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class LiveShareActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Not in DEF_SHARE_PLATFORM, so this tile appears only when the caller lists it in the
     * SHARE_PLATFORM extra.
     */
    public static final String LIVE_PLAY_SMALL_WINDOW = "small_window_play";

    /**
     * Label and drawable for one tile, looked up by key in SHARE_PLATFORM_NAME.
     */
    public static class SharePlatform {
        public String name;
        public int iconRes;

        public SharePlatform(String name, int iconRes) {
            this.name = name;
            this.iconRes = iconRes;
        }
    }

    /**
     * SHARE_PLATFORM is a String array of the keys below, SHARE_DATA a Parcelable share object,
     * and ID is forwarded as the report target.
     */
    public static final String SHARE_PLATFORM = "target";
    public static final String SHARE_DATA = "share_data";


    public static final String ID = "ID";
    public static final String SHARE_SESSION = "wx";
    public static final String SHARE_TIMELINE = "pyq";
    public static final String SHARE_FEED_BACK = "feed_back";

    /**
     * Key-to-tile lookup filled in the static block; a key missing here still gets a tile, but
     * keeps the item layout's own icon and text.
     */
    public static final Map<String, SharePlatform> SHARE_PLATFORM_NAME = new HashMap<>();

    public static final String[] DEF_SHARE_PLATFORM;

    static {
        SHARE_PLATFORM_NAME.put(SHARE_SESSION, new SharePlatform("微信好友", R.drawable.live_share_wx_icon));
        SHARE_PLATFORM_NAME.put(SHARE_TIMELINE, new SharePlatform("微信朋友圈", R.drawable.live_share_timeline_icon));
        SHARE_PLATFORM_NAME.put(SHARE_FEED_BACK, new SharePlatform("投诉", R.drawable.live_share_feed_back));
        SHARE_PLATFORM_NAME.put(LIVE_PLAY_SMALL_WINDOW, new SharePlatform("小窗播放", R.drawable.live_play_small_window));
        DEF_SHARE_PLATFORM = new String[]{ SHARE_SESSION, SHARE_TIMELINE, SHARE_FEED_BACK};
    }
    public Object shareData;
    /**
     * Replaced in onCreate when the Intent supplies an array; an empty array gives a panel with no
     * tiles.
     */
    public String[] sharePlatforms = DEF_SHARE_PLATFORM;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window animation is set before the content view, so the sheet's entrance uses
        // ShareAnimation.
        getWindow().getAttributes().windowAnimations = R.style.ShareAnimation;
        setContentView(R.layout.activity_live_share);
        setFinishOnTouchOutside(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height of the content.
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);

        String[] shares = getIntent().getStringArrayExtra(SHARE_PLATFORM);
        if (shares != null) {
            sharePlatforms = shares;
        }
        // Without share data no tile can act, so the activity reports a parameter error and closes
        // before building any views.
        shareData = getIntent().getParcelableExtra(SHARE_DATA);
        if (shareData == null) {
            showToast("参数异常");
            finish();
            return;
        }

        View contentView = findViewById(R.id.contentLayout);
        //底部面板
        GradientDrawable bottomSheetBg = new GradientDrawable();
        float radius = DensityUtil.dp2px(this, 10.0F);
        bottomSheetBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        bottomSheetBg.setColor(Color.WHITE);
        contentView.setBackground(bottomSheetBg);

        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initViews();
    }


    /**
     * One tile is inflated per key. Width 0 with weight 1 splits the row evenly: three keys give
     * each tile a third of the width. The key stored as the tag is what onClick compares against.
     */
    public final void initViews() {
        LinearLayout platformLayout = findViewById(R.id.platformLayout);

        LayoutInflater inflater = getLayoutInflater();
        for (int i = 0; i < sharePlatforms.length; ++i) {
            View view = inflater.inflate(R.layout.item_live_share_platform, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView name = view.findViewById(R.id.name);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams
                    (0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            String key = sharePlatforms[i];
            SharePlatform share = SHARE_PLATFORM_NAME.get(key);
            if (share != null) {
                icon.setImageResource(share.iconRes);
                name.setText(share.name);
            }
            platformLayout.addView(view, lp);
            view.setTag(key);
            view.setOnClickListener(this);
        }
    }

    /**
     * Dispatches on the tapped tile's tag. A MiniProgram is turned into a Webpage by toWebpage and
     * shared as one. When ensureWxApi returns null the share is skipped without notice.
     */
    @Override
    public void onClick(View v) {
        // 微信好友
        if (SHARE_SESSION.equals(v.getTag())) {
            if (shareData instanceof Share.Webpage) {
                Share.Webpage data = (Share.Webpage)shareData;
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareWebpageToSession(this, wxApi, data.title, data.content, data.link, data.logo);
                }
            } else if (shareData instanceof Share.MiniProgram) {
                Share.MiniProgram miniProgram = (Share.MiniProgram)shareData;
                Share.Webpage data = miniProgram.toWebpage();
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareWebpageToSession(this, wxApi, data.title, data.content, data.link, data.logo);
                }
            } else if (shareData instanceof Share.Image) {
                Share.Image data = (Share.Image)shareData;
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareImageToSession(this, wxApi, data.image);
                }
            } else if (shareData instanceof Share.File) {
                Share.File data = (Share.File)shareData;
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareFileToSession(this, wxApi, data.path, data.title);
                }
            }
            // Sent after either share branch even if nothing was shared, because an unmatched data
            // type or a null API handle still reach this line.
            sendBroadcast(new Intent("com.rendatro.qcy.ShareClickIcon"));
        }
        // 微信朋友圈
        else if (SHARE_TIMELINE.equals(v.getTag())) {
            if (shareData instanceof Share.Webpage) {
                Share.Webpage data = (Share.Webpage)shareData;
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareWebpageToTimeline(this, wxApi, data.title, data.content, data.link, data.logo);
                }
            } else if (shareData instanceof Share.MiniProgram) {
                Share.MiniProgram miniProgram = (Share.MiniProgram)shareData;
                Share.Webpage data = miniProgram.toWebpage();
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareWebpageToTimeline(this, wxApi, data.title, data.content, data.link, data.logo);
                }
            } else if (shareData instanceof Share.Image) {
                Share.Image data = (Share.Image)shareData;
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareImageToTimeline(this, wxApi, data.image);
                }
            } else if (shareData instanceof Share.File) {
                Share.File data = (Share.File)shareData;
                IWXAPI wxApi = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (wxApi != null) {
                    WxUtils.shareFileToTimeline(this, wxApi, data.path, data.title);
                }
            }
            // As in the session branch, the broadcast does not depend on a share having happened.
            sendBroadcast(new Intent("com.rendatro.qcy.ShareClickIcon"));

        }
        // 投诉
        else if (SHARE_FEED_BACK.equals(v.getTag())) {
            // The report screen gets contentType 1 and the id from this activity's own ID extra,
            // which may be null if the caller set none.
            Intent intent = new Intent(this, NoteReportActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("id", getIntent().getStringExtra(ID));
            startActivity(intent);
        } else if (LIVE_PLAY_SMALL_WINDOW.equals(v.getTag())) {
            // Only this choice sets a result; every other tap leaves the default RESULT_CANCELED
            // for the caller.
            setResult(RESULT_OK);
        }
        // Runs for every tile, including an unknown tag, so one tap always closes the panel.
        finish();
    }

    public final void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }
}
