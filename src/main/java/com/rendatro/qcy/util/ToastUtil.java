/*
 * Shows a centered toast for an activity, posting the work to the UI thread so callers may be on
 * any thread; showToast uses the short duration.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Activity activity, final CharSequence message) {
        showShortToast(activity,message);
    }

    public static void showLongToast(final Activity activity, final CharSequence message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs on the UI thread just before showing, so a screen that has closed
                // in the meantime gets no toast.
                if(activity.isDestroyed() || activity.isFinishing()){
                    return;
                }
                // Built from the application context, so the toast itself holds no reference to
                // the activity.
                Toast toast=Toast.makeText(activity.getApplicationContext(),message,Toast.LENGTH_LONG);
                toast.setText(message); //设置文本
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);  //设置文字位置
                toast.show();//显示出来
            }
        });
    }

    public static void showShortToast(final Activity activity, final CharSequence message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(activity.isDestroyed() || activity.isFinishing()){
                    return;
                }
                Toast toast=Toast.makeText(activity.getApplicationContext(),message,Toast.LENGTH_SHORT);
                toast.setText(message);
                toast.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL, 0, 0);  //设置文字位置
                toast.show();
            }
        });
    }


}
