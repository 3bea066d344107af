/*
 * Converts an incoming VIEW intent into a router path and scheme, navigates there, and closes at
 * once without an exit animation. It removes itself from ActivityStackManager so it is not tracked
 * like a normal screen.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.util.ActivityStackManager;
import com.rendatro.qcy.util.FileUtil;
import com.briterel.router.IRoute;
import com.briterel.router.Router;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SchemeActivity extends Activity {

    /**
     * 尝试解析目标路由
     */
    public final String[] resolveRouteTarget(Intent intent) {
        // Returns {path, scheme} for an ACTION_VIEW intent with data whose scheme is "qcy" or a
        // content URI naming a ".tn6" file. Every other intent yields null.
        if (intent == null)
            return null;

        String action = intent.getAction();
        if (action == null) {
            return null;
        }

        Uri uri = intent.getData();

        if (uri == null) {
            return null;
        }
        if (Intent.ACTION_VIEW.equals(action)) {
            String schemeUrl = uri.getScheme();
            if (schemeUrl == null) {
                return null;
            }
            if (TextUtils.equals(schemeUrl.toLowerCase(Locale.ROOT), "qcy")) {
                String raw = uri.toString();
                int cut = raw.indexOf('?') >= 0 ? raw.indexOf('?') : raw.length();
                String route = raw.substring(0, cut).toLowerCase(Locale.ROOT).replaceFirst("qcy", "qcyzt") + raw.substring(cut);
                if ("".equals(uri.getHost())) {
                    // A URI with an empty host goes to the first route registered for
                    // HomeFragment.
                    route = Router.getInstance().getRoutes(HomeFragment.class, null)[0].getRawPath();
                }
                return new String[]{route, "qcyzt"};
            } else if ("content".equals(schemeUrl)) {
                String fullPath = uri.toString();
                File file = new File(fullPath);
                String name = null;
                Cursor cursor = null;
                try {
                    // The provider's display name is preferred, because the URI text need not end
                    // in the real file name.
                    cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } catch (RuntimeException ignored) {
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                if (name == null) {
                    name = file.getName();
                }
                if (name.endsWith(".tn6")) {
                    Map<String, Object> params = new HashMap<>();
                    // The file content's MD5 is the only parameter given to the
                    // IndexDecoderProxyActivity route.
                    String md5 = FileUtil.getFileMd5(this, Uri.parse(uri.toString()));
                    params.put("md5", md5);
                    IRoute target = Router.getInstance().getRoutes(IndexDecoderProxyActivity.class, params)[0];
                    return new String[]{target.getRawPath(), target.getScheme()};
                }
            }
        }
        return null;
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources make the trampoline close without a visible transition.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityStackManager.getInstance().remove(this);
        String[] tar = resolveRouteTarget(getIntent());
        if (tar != null) {
            String targetRoute = tar[0];
            String targetScheme = tar[1];
            Router.getInstance().navigateByPath(this, targetRoute, targetScheme);
        }
        // The activity finishes whether or not a route was found, so it never stays on screen.
        finish();
    }

}
