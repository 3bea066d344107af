/*
 * Exposes the user service through ContentProvider.call. Each action string maps to one
 * UserCoreService method, which takes its parameters from the extras bundle and has its result
 * packed into the reply bundle. The service is created on the first call and shared by all later
 * calls. Only call does work; query, insert, update, delete and getType return null or 0.
 */
package com.velrodor.sdk.user.internal;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserInfo;

/**
 * 用户服务的进程内入口: UserManager 通过 ContentResolver.call(action, extras) 调用, 由 UserCoreService 完成.
 * 结果Bundle: "ret_code"(0为成功, 失败为 UserCoreException 的错误码), 结果放在 "data"/"string"/"boolean" 之一.
 * 必须在清单中声明为不导出(exported=false)、单进程.
 */
public class UPUserProvider extends ContentProvider {
    /**
     * Created on first use by the synchronized getService rather than in onCreate.
     */
    private UserCoreService mService;

    @Override
    public boolean onCreate() {
        // Nothing is prepared here; returning true reports that the provider loaded.
        return true;
    }

    /**
     * Synchronized so that concurrent first calls create only one service.
     */
    private synchronized UserCoreService getService() {
        if (mService == null) {
            mService = new UserCoreService(getContext());
        }
        return mService;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = new Bundle();
        // Missing extras become an empty bundle, so the reads below get null, 0 or false instead
        // of failing.
        Bundle params = extras != null ? extras : new Bundle();
        // The bundle needs this class loader to rebuild UPUser and UPUserInfo parcelables from the
        // caller's extras.
        params.setClassLoader(UPUserProvider.class.getClassLoader());
        UserCoreService service = getService();
        try {
            switch (method) {
                case "get_user":
                    putData(result, service.getUser());
                    break;
                case "get_user_info":
                    putData(result, service.getUserInfo());
                    break;
                case "get_last_login_info":
                    putData(result, service.getHistoryInfo());
                    break;
                case "has_local_login_info":
                    // This checks only that a stored user exists; login state is answered
                    // separately by is_user_login.
                    result.putBoolean("boolean", service.getUser() != null);
                    break;
                case "is_user_login":
                    result.putBoolean("boolean", service.isLogin());
                    break;
                case "is_user_right_init":
                    result.putBoolean("boolean", service.isInitialized());
                    break;
                case "update_user_info":
                    putData(result, service.refreshUserInfo());
                    break;
                case "update_privilege":
                    service.refreshPrivilege();
                    break;
                case "set_third_user_info":
                    service.setUser((UPUser) params.getParcelable("user"), (UPUserInfo) params.getParcelable("user_info"));
                    break;
                case "user_init":
                    // A missing client_type arrives as 0.
                    service.setAppId(params.getInt("client_type"));
                    break;
                case "user_auto_login":
                    service.autoLogin();
                    break;
                case "user_logout":
                    service.logout();
                    break;
                case "user_login":
                    putData(result, service.commonLogin(params.getString("user_account"), params.getString("user_password")));
                    break;
                case "phone_login_code":
                    putData(result, service.sendSmsCode(params.getString("mobile")));
                    break;
                case "phone_login":
                    putData(result, service.mobileLogin(params.getString("mobile"), params.getString("user_password"),
                            params.getString("sms_code_id"), params.getString("sms_code")));
                    break;
                case "third_party_login":
                    putData(result, service.openLogin(params.getString("platform_name"), params.getString("open_id"),
                            params.getString("unionId"), (UPUserInfo) params.getParcelable("user_info")));
                    break;
                case "refresh_token":
                    // A missing send_broadcast reads as false.
                    service.refreshToken(params.getBoolean("send_broadcast"));
                    break;
                case "modify_password":
                    service.modifyPassword(params.getString("old_password"), params.getString("user_password"));
                    break;
                case "modify_photo":
                    result.putString("string", service.modifyHeadPhoto(params.getString("file_path")));
                    break;
                case "modify_nickname":
                    service.modifyNickName(params.getString("new_nickname"));
                    break;
                case "modify_remark":
                    service.modifyRemarks(params.getString("new_remark"));
                    break;
                case "modify_sex":
                    service.modifySex(params.getString("new_sex"));
                    break;
                default:
                    // Unknown actions return null rather than a bundle carrying ret_code.
                    return null;
            }
            // Reached only when the service method returned normally, so ret_code 0 always means
            // success.
            result.putInt("ret_code", 0);
        } catch (UserCoreException e) {
            // Only UserCoreException is mapped to a ret_code; any other exception propagates out
            // of call.
            result.putInt("ret_code", e.getErrorCode());
        }
        return result;
    }

    /**
     * Null results are left out, so the caller sees no "data" key instead of a null value.
     */
    private static void putData(Bundle bundle, Parcelable data) {
        if (data != null) {
            bundle.putParcelable("data", data);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
