/*
 * Runs runtime permission requests for an Activity. requestPermissions asks the system only for
 * permissions not already held, and calls back at once when none are missing. The activity's
 * result handler passes the outcome to onRequestPermissionsResult or its WithSettings variant.
 * These call onGranted when every result is granted; otherwise they open a dialog that names the
 * permissions in Chinese. Confirming the dialog either asks again, when the system says a
 * rationale should be shown, or opens the app's settings page. The shouldFinish flag decides
 * whether the activity closes after the user leaves for settings or cancels.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 权限工具.
 * <p>
 * <ul>
 * <li>请求Android 6.0及以上权限
 * </ul>
 */
public class PermissionUtils {
    public static final String TAG = "d2";

    public static final String PERMISSION_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String PERMISSION_GET_ACCOUNTS = "android.permission.GET_ACCOUNTS";
    public static final String PERMISSION_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";
    public static final String PERMISSION_CALL_PHONE = "android.permission.CALL_PHONE";
    public static final String PERMISSION_CAMERA = "android.permission.CAMERA";
    public static final String PERMISSION_ACCESS_FINE_LOCATION = "android.permission.ACCESS_FINE_LOCATION";
    public static final String PERMISSION_ACCESS_COARSE_LOCATION = "android.permission.ACCESS_COARSE_LOCATION";
    public static final String PERMISSION_READ_EXTERNAL_STORAGE = "android.permission.READ_EXTERNAL_STORAGE";
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * 将权限转换为以顿号分隔的中文名称
     *
     * @param permissions
     * @return
     */
    public static String buildPermissionNames(String[] permissions) {
        // Each input is checked against every label independently, and unknown permissions add
        // nothing. Only the storage label checks for an earlier copy; other labels repeat when two
        // inputs map to them, so fine and coarse location give 位置信息 twice. Example: {RECORD_AUDIO,
        // CAMERA} builds "麦克风、相机、", which is returned as "麦克风、相机".
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < permissions.length; i++) {
            if (permissions[i].equals(PERMISSION_RECORD_AUDIO)||permissions[i].equals("android.permission-group.MICROPHONE")) {
                sb.append("麦克风、");
            }
            if (permissions[i].equals(PERMISSION_GET_ACCOUNTS)||permissions[i].equals("android.permission-group.CONTACTS")) {
                sb.append("通讯录、");
            }
            if (permissions[i].equals(PERMISSION_READ_PHONE_STATE)||permissions[i].equals("android.permission-group.PHONE")) {
                sb.append("电话、");
            }
            if (permissions[i].equals(PERMISSION_CALL_PHONE)) {
                sb.append("拨号、");
            }
            if (permissions[i].equals(PERMISSION_CAMERA)||permissions[i].equals("android.permission-group.CAMERA")) {
                sb.append("相机、");
            }
            // Location and storage match with contains, so any string that includes the permission
            // name also counts.
            if ((permissions[i].contains(PERMISSION_ACCESS_FINE_LOCATION))||
                    permissions[i].contains(PERMISSION_ACCESS_COARSE_LOCATION)||permissions[i].equals("android.permission-group.LOCATION")) {
                sb.append("位置信息、");
            }
            if ((permissions[i].contains(PERMISSION_READ_EXTERNAL_STORAGE)||
                    permissions[i].contains(PERMISSION_WRITE_EXTERNAL_STORAGE)||
                    permissions[i].equals("android.permission-group.STORAGE")) && sb.indexOf("存储、") < 0) {
                sb.append("存储、");
            }
        }
       String content= sb.toString();
      if(StringUtils.isEmpty(content))  {
          return "";
      }else{
          // Drops only the trailing separator character.
          return content.substring(0, sb.toString().length() - 1);
      }
    }

    /**
     * Only full success is reported through the callback; a denial leads to the dialog instead.
     */
    public interface PermissionCallback {
        void onGranted(int requestCode);
    }

    /**
     * 申请权限回调处理系统弹窗的结果，权限申请被拒绝的处理
     *
     * @param activity
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults,
                                                  PermissionCallback permissionCallback) {
        // The system delivers empty result arrays when a request is interrupted, so nothing is
        // reported in that case.
        if (activity == null || grantResults.length == 0) {
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        ArrayList<String> noGrantedPermissions = new ArrayList<>();
        // permissions and grantResults are read as parallel arrays of equal length, as the system
        // supplies them.
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                noGrantedPermissions.add(permissions[i]);
            }
        }
        if (noGrantedPermissions.size() == 0) {//全部通过
            // permissionCallback must be non-null here, or this line throws.
            permissionCallback.onGranted(requestCode);
        }else {//未全部通过，拒绝加弹框提示
            // The message names every requested permission, but only the denied ones are passed on
            // to be asked for again. Passing false means the activity is never finished from this
            // path.
            showPermissionDialog(activity, "您需要打开" + buildPermissionNames(permissions) + "的权限才能使用此功能!",
                    requestCode, noGrantedPermissions.toArray(new String[noGrantedPermissions.size()]),permissionCallback,false);
        }
    }

    public static void onRequestPermissionsResultWithSettings(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults,
                                                  PermissionCallback permissionCallback, final boolean finish) {
        if (activity == null || grantResults.length == 0) {
            return;
        }
        Map<String, Integer> perms = new HashMap<>();
        ArrayList<String> noGrantedPermissions = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            perms.put(permissions[i], grantResults[i]);
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                noGrantedPermissions.add(permissions[i]);
            }
        }
        if (noGrantedPermissions.size() == 0) {//全部通过
            permissionCallback.onGranted(requestCode);
        }else {//未全部通过，拒绝加弹框提示
            showPermissionDialog(activity, "您需要打开" + buildPermissionNames(permissions) + "的权限才能使用此功能!",
                    requestCode, noGrantedPermissions.toArray(new String[noGrantedPermissions.size()]),permissionCallback,finish);
        }
    }

    public static void requestPermissions(Activity activity, int requestCode,
                                          String[] permissions,
                                          PermissionCallback permissionCallback) {
        if (activity == null) {
            return;
        }
        List<String> noGrantedPermissions = new ArrayList();
        for (int i = 0; i < permissions.length; i++) {
            try {
                // If the check throws a RuntimeException, a toast is shown and the method returns
                // without requesting anything or calling back.
                if (ContextCompat.checkSelfPermission(activity, permissions[i])
                        != PackageManager.PERMISSION_GRANTED) {
                    noGrantedPermissions.add(permissions[i]);
                }
            } catch (RuntimeException e) {
                Toast.makeText(activity, "please open this permission", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (noGrantedPermissions.size() > 0) {
            // The answer arrives later in the activity's onRequestPermissionsResult with the same
            // requestCode; the callback is not run here.
            ActivityCompat.requestPermissions(activity,
                    noGrantedPermissions.toArray(new String[noGrantedPermissions.size()]),
                    requestCode);
        } else {
            // Runs at once when everything is already held, including when the array is empty.
            permissionCallback.onGranted(requestCode);
        }
    }

    public static void showPermissionDialog(final Activity activity,
                                             String message,
                                             final int requestCode,
                                             final String[] permissions,
                                             final PermissionCallback permissionCallback,
                                             final boolean shouldFinish) {
        showDialog(activity, message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the first denied permission is checked. The call returns false once
                        // the user has chosen not to be asked again, which routes to the settings
                        // page.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[0])) {
                            // A repeat request loops back through the activity's result handler
                            // and may show this dialog again.
                            requestPermissions(activity, requestCode, permissions, permissionCallback);
                        } else {
                            // 前往设置中进行权限配置
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // A "package" URI with this app's package opens its own details page
                            // in system settings.
                            Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                            intent.setData(uri);
                            activity.startActivity(intent);
                            // The activity is finished right after the settings page is launched,
                            // so returning from settings does not resume it.
                            if (shouldFinish){
                                activity.finish();
                            }
                        }
                    }
                },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (shouldFinish){
                            activity.finish();
                        }
                    }
                });
    }

    /**
     * 权限弹框
     * @param activity
     * @param message
     * @param confirmListener
     * @param cancelListener
     */
    public static void showDialog(final Activity activity,
                                   String message,
                                   DialogInterface.OnClickListener confirmListener,
                                   DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog;
        // The Material dialog theme is only referenced on API 21 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog = new AlertDialog.Builder(activity,
                    android.R.style.Theme_Material_Light_Dialog)
                    .setMessage(message)
                    .setPositiveButton("确定", confirmListener)
                    .setNegativeButton("取消", cancelListener)
                    .create();
        } else {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setPositiveButton("确定", confirmListener)
                    .setNegativeButton("取消", cancelListener)
                    .create();
        }
        // Neither button listener runs if the dialog is dismissed with the back key, so the
        // activity is not finished in that case.
        dialog.show();
    }
}
