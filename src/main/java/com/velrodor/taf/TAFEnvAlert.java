/*
 * Flashes a banner naming the current non-production environment over each resumed activity. It
 * returns early for production or when a marker file exists in the files directory. Otherwise it
 * registers lifecycle callbacks, so every later resume adds a text view to the content frame and
 * removes it 1500 ms later.
 */
package com.velrodor.taf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;

final class TAFEnvAlert {
    public static void showEnvAlert(Context context, final int env) {
        // Production never shows the banner.
        if (env == TAFManager.ENV_PRODUCTION) {
            return ;
        }
        // Only the existence of this marker file is checked; its contents are ignored.
        File file = new File(context.getFilesDir(), "velrodor_taf_env_no_alert.dat");
        if (file.exists()) {
            return ;
        }
        // Lifecycle callbacks can only be registered on an Application, so any other Context type
        // gets no banner at all.
        if (context instanceof Application) {
            ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityResumed(final Activity activity) {
                    // Activities without a content frame are skipped.
                    final ViewGroup contentView = activity.findViewById(android.R.id.content);
                    if (contentView == null) {
                        return ;
                    }
                    // Pre-release and test get their own labels; any other env value falls back to
                    // the production label.
                    String envName = (env == TAFManager.ENV_PRE ? "预发布" : (env == TAFManager.ENV_TEST ? "测试" : "正式"));
                    final TextView tv = new TextView(activity);
                    tv.setText("注意: TAF当前处于 [" + envName + "] 环境");
                    tv.setTextColor(0xffff0000);
                    tv.setBackgroundColor(0xffffff00);
                    tv.setTextSize(18);
                    tv.setGravity(Gravity.CENTER);
                    tv.setPadding(0, 15, 0, 15);
                    // Added as the last child of the content frame, full width and as tall as its
                    // text.
                    contentView.addView(tv, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT));
                    // The callbacks stay registered, so the banner reappears on every resume,
                    // including a return to the same activity.
                    tv.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contentView.removeView(tv);
                        }
                    }, 1500);
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }
            });
        }
    }
}
