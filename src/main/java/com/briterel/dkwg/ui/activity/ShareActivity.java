/*
 * Shows a bottom-anchored share panel that reads a Parcelable payload from the launching intent,
 * shows one tappable tile per WeChat target and passes the payload to WxUtils for the tile that
 * was tapped. onCreate sizes and places the window, reads the payload, and builds the tiles only
 * when a payload is present. Each tile carries its platform key as its view tag. onClick matches
 * that tag against the session and timeline keys, picks the WxUtils call from the payload's
 * runtime type, sends a broadcast and then closes the panel.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Intent;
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

import app.core.util.config.AppConfig;

import com.rendatro.qcyzt.wxapi.WxUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Share;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends FragmentActivity implements View.OnClickListener {

    /**
     * Maps a platform key to the label and icon for its tile; initViews looks these up by the keys
     * in platforms, and a key with no entry still gets a tile, left with the layout's own icon and
     * text.
     */
    public static final Map<String, PlatformInfo> SHARE_PLATFORM_NAME;
    static {
        SHARE_PLATFORM_NAME = new HashMap<>();
        SHARE_PLATFORM_NAME.put("wx", new PlatformInfo("微信好友", R.drawable.share_wx_icon));
        SHARE_PLATFORM_NAME.put("pyq", new PlatformInfo("微信朋友圈", R.drawable.share_timeline_icon));
    }

    /**
     * Intent extra key under which callers must put the Parcelable payload that onCreate reads.
     */
    public static final String SHARE_DATA = "share_data";
    public static final String SHARE_PLATFORM = "target";

    /**
     * These keys serve three purposes: keys into SHARE_PLATFORM_NAME, tags set on the tiles, and
     * the values onClick compares against, so all three must stay the same.
     */
    public static final String SHARE_SESSION = "wx";
    public static final String SHARE_TIMELINE = "pyq";

    public static final String[] DEF_SHARE_PLATFORM = {
            SHARE_SESSION,
            SHARE_TIMELINE
    };

    /**
     * Tiles appear in the order of this array, so the friend-chat tile comes first and the
     * timeline tile second.
     */
    private final String[] platforms = DEF_SHARE_PLATFORM;

    private Object shareData;

    /**
     * Matches with case-sensitive equals called on each array element, so a null argument returns
     * false instead of throwing.
     */
    private boolean isSupportedPlatform(String platform) {
        for (String item : platforms) {
            if (item.equals(platform)) {
                return true;
            }
        }
        return false;
    }

    private void initViews() {
        LinearLayout platform0 = (LinearLayout) findViewById(R.id.platform_layout0);
        LayoutInflater inflater = getLayoutInflater();

        platform0.setVisibility(View.VISIBLE);

        for (int i = 0; i < platforms.length; ++i) {
            // Inflated with no parent; the weighted params passed to addView below are the ones
            // the tile uses.
            View view = inflater.inflate(R.layout.item_share_platform, null);
            ImageView icon = view.findViewById(R.id.icon);
            TextView name = view.findViewById(R.id.name);

            // A width of zero with weight 1 splits the row evenly, so with two platforms each tile
            // takes half the width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1.0f;

            String platform = platforms[i];

            PlatformInfo info = SHARE_PLATFORM_NAME.get(platform);
            if (info != null) {
                icon.setImageResource(info.iconRes);
                name.setText(info.label);
            }

            platform0.addView(view, params);
            // onClick relies on this tag to tell which target was tapped.
            view.setTag(platform);

            view.setOnClickListener(this);
        }
    }

    private void showToast(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void finish() {
        super.finish();
        // Zero for both resource ids requests no activity transition when the panel closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onClick(View v) {
        // The constant is on the left of equals, so a view without a tag matches neither branch
        // and the panel simply closes.
        if (SHARE_SESSION.equals(v.getTag())) { // 微信好友
            if (shareData instanceof Share.Webpage) {
                Share.Webpage webpage = (Share.Webpage) shareData;

                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                // No share call is made when createApi returns null; the broadcast and finish
                // still run.
                if (wx != null) {
                    WxUtils.shareWebpageToSession(this, wx, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.MiniProgram) { // 小程序暂且当做链接分享
                Share.MiniProgram miniProgram = (Share.MiniProgram) shareData;

                Share.Webpage webpage = miniProgram.toWebpage();
                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareWebpageToSession(this, wx, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.Image) {
                Share.Image image = (Share.Image) shareData;

                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareImageToSession(this, wx, image.image);
                }
            } else if (shareData instanceof Share.File) {
                Share.File file = (Share.File) shareData;

                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareFileToSession(this, wx, file.path, file.title);
                }
            }
            // Sent after every tap on this tile, even when the payload matched none of the four
            // types.
            sendBroadcast(new Intent("com.briterel.dkwg.ShareClickIcon"));
        } else if (SHARE_TIMELINE.equals(v.getTag())) { // 朋友圈
            if (shareData instanceof Share.Webpage) {
                Share.Webpage webpage = (Share.Webpage) shareData;

                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareWebpageToTimeline(this, wx, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.MiniProgram) { // 小程序暂且当做链接分享
                Share.MiniProgram miniProgram = (Share.MiniProgram) shareData;

                Share.Webpage webpage = miniProgram.toWebpage();
                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareWebpageToTimeline(this, wx, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.Image) {
                Share.Image image = (Share.Image) shareData;

                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareImageToTimeline(this, wx, image.image);
                }
            } else if (shareData instanceof Share.File) {
                Share.File file = (Share.File) shareData;

                IWXAPI wx = WxUtils.createApi(this, AppConfig.getWxAppId(this), null);

                if (wx != null) {
                    WxUtils.shareFileToTimeline(this, wx, file.path, file.title);
                }
            }
            sendBroadcast(new Intent("com.briterel.dkwg.ShareClickIcon"));
        }

        // Runs on every click, so one tap always ends the panel.
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.ShareAnimation;
        setContentView(R.layout.activity_share2);
        // A touch outside the panel closes it.
        setFinishOnTouchOutside(true);
        // Full-width panel anchored to the bottom of the screen
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // The concrete type of this object decides which share call onClick makes.
        shareData = getIntent().getParcelableExtra(SHARE_DATA);
        // Without a payload, the panel shows a toast and returns before initViews, so no tiles are
        // built.
        if (shareData == null) {
            showToast("参数异常");
            finish();
            return;
        }
        initViews();
    }

    /**
     * Holds the label text and drawable id shown on one platform tile.
     */
    public static class PlatformInfo {
        public String label;
        public int iconRes;

        public PlatformInfo(String label, int iconRes) {
            this.label = label;
            this.iconRes = iconRes;
        }
    }
}
