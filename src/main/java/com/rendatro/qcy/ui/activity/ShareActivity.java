/*
 * Shows a bottom-anchored share panel with one button per platform tag and sends the share data
 * from the launching Intent to WeChat chats or Moments through WxUtils. onCreate reads the tags
 * and the Parcelable payload from the Intent, initViews builds one button per tag from the static
 * SHARE_PLATFORM_NAME registry, and onClick dispatches on the clicked view's tag. Clicking any
 * button returns the chosen tag as an OK result and closes the panel. The static helpers edit the
 * registry that every later instance reads, and build share URLs from format templates.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.util.WxPreferences;
import com.rendatro.qcyzt.wxapi.WxUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.HashMap;
import java.util.Map;

public class ShareActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Holds a String[] of tags on the incoming Intent, but onClick writes a single String tag
     * under the same key on the result Intent.
     */
    public static final String SHARE_PLATFORM = "target";
    public static final String SHARE_DATA = "share_data";
    public static final String SHARE_SESSION = "wx";  // 微信会话
    public static final String SHARE_TIMELINE = "pyq"; // 微信朋友圈
    /**
     * Static and mutable, so addSharePlatform and removePlatform change the buttons of every
     * ShareActivity built afterwards.
     */
    public static final Map<String, NR> SHARE_PLATFORM_NAME = new HashMap<>();
    public static final String[] DEF_SHARE_PLATFORM = new String[] {SHARE_SESSION, SHARE_TIMELINE};

    static {
        SHARE_PLATFORM_NAME.put(SHARE_SESSION, new NR("微信好友", R.mipmap.share_wx_icon));
        SHARE_PLATFORM_NAME.put(SHARE_TIMELINE, new NR("微信朋友圈", R.mipmap.share_timeline_icon));
    }

    /**
     * Falls back to the session and timeline tags when the Intent carries no tag array.
     */
    public String[] sharePlatforms = DEF_SHARE_PLATFORM;
    public Object shareData;

    public static void addSharePlatform(String target, NR info) {
        SHARE_PLATFORM_NAME.put(target, info);
    }

    /**
     * 给分享链接加上 from=djc 参数并填充格式参数，未登录时去掉 shareId 参数
     */
    public static String getShareUrl(Context context, String from, String shareUrl) {
        if (!TextUtils.isEmpty(shareUrl)) {
            int qIdx = shareUrl.indexOf("?");
            if (qIdx > 0) {
                StringBuilder sb = new StringBuilder(shareUrl);
                sb.insert(qIdx + 1, "from=djc&");
                shareUrl = sb.toString();
            }else {
                shareUrl += "?from=djc";
            }
        }

        // Null input comes back as null. The check runs after tagging because the tagging block
        // skips null.
        if (shareUrl == null) {
            return null;
        }

        // The URL is a java.util.Formatter template, so any other '%' in it, such as
        // percent-encoding, can make String.format throw. Argument 1 is from and argument 2 is the
        // user id.
        if (SessionManager.getInstance().isLogin(context)) {
            return String.format(shareUrl, from, SessionManager.getInstance().getUserId(context));
        }else {
            // Only this exact literal text is removed. A template without it keeps any shareId
            // specifier, so formatting it with the single argument can throw.
            shareUrl = shareUrl.replace("&shareId=%1s", "");
            return String.format(shareUrl, from);
        }
    }

    public static void removePlatform(String platform) {
        SHARE_PLATFORM_NAME.remove(platform);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations turns off the activity close transition.
        overridePendingTransition(0, 0);
    }

    public final void initViews() {
        int count = sharePlatforms.length;
        LinearLayout layout = findViewById(R.id.platform_layout0);
        LayoutInflater inflater = getLayoutInflater();

        // Buttons are appended, so each call adds a further set of views to this layout.
        layout.setVisibility(View.VISIBLE);

        for (int i=0; i<count; i++) {
            View view = inflater.inflate(R.layout.item_share_platform, null);
            ImageView iconView = (ImageView)view.findViewById(R.id.icon);
            TextView nameView = (TextView)view.findViewById(R.id.name);
            // A width of zero with weight 1 splits the row into equal columns, one per tag.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            params.weight = 1;

            String tag = sharePlatforms[i];
            NR info = SHARE_PLATFORM_NAME.get(tag);
            // A tag missing from the registry still gets a clickable button, just without an icon
            // or title.
            if (info != null) {
                iconView.setImageResource(info.iconRes);
                nameView.setText(info.title);
            }

            layout.addView(view, params);
            // onClick reads this tag to pick the platform, so it must match a registry key.
            view.setTag(tag);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch checks the payload type. MiniProgram is shared as a webpage through
        // toWebpage, and a payload of any other type sends nothing.
        if (SHARE_SESSION.equals(view.getTag())) {
            // 微信分享
            if (shareData instanceof Share.Webpage) {
                Share.Webpage webpage = (Share.Webpage)shareData;
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);

                // A null api skips the share with no message, but the broadcast below is still
                // sent.
                if (api != null) {
                    WxUtils.shareWebpageToSession(this, api, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.MiniProgram) {
                Share.Webpage webpage = ((Share.MiniProgram)shareData).toWebpage();
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);

                if (api != null) {
                    WxUtils.shareWebpageToSession(this, api, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.Image) {
                Share.Image image = (Share.Image)shareData;
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);

                if (api != null) {
                    WxUtils.shareImageToSession(this, api, image.image);
                }
            } else if (shareData instanceof Share.File) {
                Share.File file = (Share.File)shareData;
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (api != null) {
                    WxUtils.shareFileToSession(this, api, file.path, file.title);
                }
            }
            // Sent after every click on the session button, whether or not anything was shared.
            Intent i = new Intent("com.rendatro.qcy.ShareClickIcon");
            sendBroadcast(i);
        } else if (SHARE_TIMELINE.equals(view.getTag())) {
            // 微信朋友圈分享
            if (shareData instanceof Share.Webpage) {
                Share.Webpage webpage = (Share.Webpage)shareData;
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);

                if (api != null) {
                    WxUtils.shareWebpageToTimeline(this, api, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.MiniProgram) {
                Share.Webpage webpage = ((Share.MiniProgram)shareData).toWebpage();
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);

                if (api != null) {
                    WxUtils.shareWebpageToTimeline(this, api, webpage.title, webpage.content, webpage.link, webpage.logo);
                }
            } else if (shareData instanceof Share.Image) {
                Share.Image image = (Share.Image)shareData;
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);

                if (api != null) {
                    WxUtils.shareImageToTimeline(this, api, image.image);
                }
            } else if (shareData instanceof Share.File) {
                Share.File file = (Share.File)shareData;
                IWXAPI api = WxUtils.ensureWxApi(this, WxPreferences.getAuthId(this), null);
                if (api != null) {
                    WxUtils.shareFileToTimeline(this, api, file.path, file.title);
                }
            }
            Intent i = new Intent("com.rendatro.qcy.ShareClickIcon");
            sendBroadcast(i);
        }

        // Reuses the launching Intent as the result, so its original extras, including the share
        // data, go back to the caller together with the chosen tag.
        Intent intent = getIntent();
        intent.putExtra(SHARE_PLATFORM, (String)view.getTag());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the enter and exit animation style for the window.
        getWindow().getAttributes().windowAnimations = R.style.ShareAnimation;
        setContentView(R.layout.activity_share2);
        setFinishOnTouchOutside(true);
        // Full width, content height and bottom gravity keep the window as a panel along the
        // bottom of the screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        String[] platforms = getIntent().getStringArrayExtra(SHARE_PLATFORM);
        if ( platforms != null ) {
            sharePlatforms = platforms;
        }

        shareData = getIntent().getParcelableExtra(SHARE_DATA);
        // With no payload the activity closes before initViews, so no buttons are built.
        if ( shareData == null ) {
            showToast("参数异常");
            finish();
            return;
        }

        initViews();
    }

    public final void showToast(String message) {
        Toast.makeText(this, message,  Toast.LENGTH_SHORT).show();
    }

    /**
     * Pairs a platform's display title with its icon resource for the registry.
     */
    public static class NR implements Parcelable {
        public String title;
        public int iconRes;

        public NR(String title, int iconRes) {
            this.title = title;
            this.iconRes = iconRes;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes title first, then iconRes. The Parcel constructor must read them back in this
            // same order.
            dest.writeString(this.title);
            dest.writeInt(this.iconRes);
        }

        public NR(Parcel in) {
            this.title = in.readString();
            this.iconRes = in.readInt();
        }

        public static final Creator<NR> CREATOR = new Creator<NR>() {
            @Override
            public NR createFromParcel(Parcel source) {
                return new NR(source);
            }

            @Override
            public NR[] newArray(int size) {
                return new NR[size];
            }
        };
    }
}
