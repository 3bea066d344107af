/*
 * Gives callers one shared entry point for user account operations and returns asynchronous
 * results on the main thread. Operations take one of three routes. Quick reads call the in-app
 * content provider directly and unpack the returned Bundle. State-changing actions such as login,
 * logout and profile edits become UserTask objects, queued for one background UserThread that
 * calls the provider in arrival order. Remote calls to UserServiceRequests run on a shared thread
 * pool. Every asynchronous path ends in postResponse or postCallback, which hand a UPUserResponse
 * to the callback through a main-looper Handler; the provider Uri is resolved once and then
 * cached.
 */
package com.velrodor.sdk.user.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.sdk.user.UPUserCallback;
import com.velrodor.sdk.user.UPUserResponse;
import com.velrodor.sdk.user.entity.UPBasicIconInfo;
import com.velrodor.sdk.user.entity.UPFundAcctInfo;
import com.velrodor.sdk.user.entity.UPPayCallBackInfo;
import com.velrodor.sdk.user.entity.UPSMSCodeInfo;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserConfig;
import com.velrodor.sdk.user.entity.UPUserHistoryInfo;
import com.velrodor.sdk.user.entity.UPUserInfo;
import com.velrodor.sdk.user.entity.UPUserPrivilege;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class UserManager {

    /**
     * Created lazily by getInstance and then reused for the life of the process.
     */
    private static UserManager instance;

    /**
     * Performs the remote requests that the pool-based methods run; it is built once, from the
     * context given on the first getInstance call.
     */
    private UserServiceRequests userService;
    private final Handler mainHandler;

    /**
     * Holds at most 256 pending UserTasks; enqueue adds to it and only UserThread takes from it,
     * so provider actions queued here never run at the same time.
     */
    private final BlockingQueue<UserTask> requestQueue;

    /**
     * Set only after a successful lookup in getProviderUri; it stays null when that lookup falls
     * back, so the next call tries the lookup again.
     */
    private Uri providerUri;

    private static final String TAG = "d";

    /**
     * Bounded work queue for the static executor; with it, the pool only grows past its core size
     * once 256 tasks are already waiting.
     */
    private static final BlockingQueue<Runnable> poolQueue = new LinkedBlockingQueue<Runnable>(256);

    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Starts at 1, so threads are named UPUserManager-thread-1, UPUserManager-thread-2 and so
        // on, across every pool thread ever created.
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "UPUserManager-thread-" + threadNumber.getAndIncrement());
        }
    };

    /**
     * Keeps 3 core threads. With 3 busy, a fourth and later tasks wait in poolQueue; extra
     * threads, up to 256, are made only when that queue is full and die after 1 second idle. Past
     * that limit, execute throws RejectedExecutionException, the default policy.
     */
    private static final Executor executor = new ThreadPoolExecutor(3, 256, 1, TimeUnit.SECONDS, poolQueue, threadFactory);

    public static String getTag() {
        return TAG;
    }

    /**
     * Double-checked creation under the class lock. The context matters only on the first call;
     * later calls return the existing instance and ignore their argument.
     */
    public static UserManager getInstance(Context context) {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Starts the UserThread here, so tasks begin draining as soon as they are queued. The Handler
     * is bound to the main looper, so callbacks always run on the UI thread, whichever thread
     * posts them.
     */
    private UserManager(Context context) {
        this.userService = new UserServiceRequests(context);
        requestQueue = new LinkedBlockingQueue<UserTask>(256);
        mainHandler = new Handler(Looper.getMainLooper());
        (new UserThread("UPUserThread")).start();
    }

    /**
     * Looks up this package's UPUserProvider declaration and rejects it with a SecurityException
     * if it is exported or multiprocess. A missing provider becomes a RuntimeException. Any other
     * error returns the default package-based authority without caching it. Every exception here
     * reaches callers through invokeProvider, which turns it into a null result.
     */
    private Uri getProviderUri(Context context) {
        if (this.providerUri == null) {
            synchronized (UserManager.class) {
                if (this.providerUri == null) {
                    try {
                        ProviderInfo info = context.getPackageManager().getProviderInfo(new ComponentName(context.getPackageName(), UPUserProvider.class.getName()), 0);
                        if (info.exported) {
                            throw new SecurityException("UPUserProvider MUST NOT be exported");
                        }
                        if (info.multiprocess) {
                            throw new SecurityException("UPUserProvider MUST NOT be multi-processed");
                        }
                        this.providerUri = Uri.parse("content://" + info.authority.split(";")[0]);
                    } catch (PackageManager.NameNotFoundException e) {
                        throw new RuntimeException("UPUserProvider not found");
                    } catch (SecurityException e) {
                        // Rethrown here so the general catch below cannot turn a rejected provider
                        // declaration into the fallback Uri.
                        throw e;
                    } catch (Exception e) {
                        // Fall back to the default authority without caching it
                        return Uri.parse("content://" + context.getPackageName() + ".UPUserProvider");
                    }
                }
            }
        }
        return this.providerUri;
    }

    /**
     * Asks the provider to refresh its stored user info; the returned Bundle is ignored. It is
     * called after a bind, unbind or phone change succeeds.
     */
    private void sendUpdateUserInfo(Context context) {
        invokeProvider(context, "update_user_info", null);
    }

    /**
     * Runs the provider call on the caller's thread and returns null when the call fails or gives
     * nothing back. Pool tasks use it to read the current token before a remote request.
     */
    public UPUser getUser(Context context) {
        Bundle data = invokeProvider(context, "get_user", null);
        if (data != null) {
            // Needed before reading the Parcelable, so that the SDK's entity classes can be found
            // while the Bundle is unmarshalled.
            data.setClassLoader(UserManager.class.getClassLoader());
            return (UPUser) data.getParcelable("data");
        }
        return null;
    }

    /**
     * Queued with no callback, so the outcome only shows in UserTask's log line.
     */
    public void setThirdUserInfo(Context context, UPUser user, UPUserInfo userInfo) {
        Bundle data = new Bundle();
        data.putParcelable("user", user);
        data.putParcelable("user_info", userInfo);
        new UserTask(context, "set_third_user_info", null, data).enqueue();
    }

    /**
     * Runs on the pool. With no stored user the token sent is null, and the service decides what
     * that means.
     */
    public void requestSmsCode(final Context context, final String phoneNumber, final int msgType, final UPUserCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPLog.d(context, getTag(), "requestSMSCode");
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse<String> response = userService.requestSmsCode(context, phoneNumber, token, msgType);
                postResponse(callback, response);
            }
        });
    }

    public void getBasicIcons(final Context context, final UPUserCallback<List<UPBasicIconInfo>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                UPUserResponse<List<UPBasicIconInfo>> response = userService.getBasicIconInfo(context, user);
                postResponse(callback, response);
            }
        });
    }

    /**
     * Uses the token the caller passes in, not the stored user's token.
     */
    public void checkAccount(final Context context, final String token, final String account, final UPUserCallback<Boolean> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUserResponse<Boolean> response = userService.isFollowWX(context, token, account);
                postResponse(callback, response);
            }
        });
    }

    /**
     * Same pattern as getUser, reading the user info Parcelable under the data key.
     */
    public UPUserInfo getUserInfo(Context context) {
        Bundle data = invokeProvider(context, "get_user_info", null);
        if (data != null) {
            data.setClassLoader(UserManager.class.getClassLoader());
            return (UPUserInfo) data.getParcelable("data");
        }
        return null;
    }

    public void getPayCallback(final Context context, final String orderId, final UPUserCallback<UPPayCallBackInfo> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUserResponse<UPPayCallBackInfo> response = userService.getPayCallBackInfo(context, orderId);
                postResponse(callback, response);
            }
        });
    }

    /**
     * Returns false both when the provider answers false and when the call fails, so callers
     * cannot tell the two apart.
     */
    public boolean hasLocalLoginInfo(Context context) {
        Bundle data = invokeProvider(context, "has_local_login_info", null);
        if (data != null) {
            data.setClassLoader(UserManager.class.getClassLoader());
            return data.getBoolean("boolean");
        }
        return false;
    }

    public boolean isUserLogin(Context context) {
        Bundle data = invokeProvider(context, "is_user_login", null);
        if (data != null) {
            data.setClassLoader(UserManager.class.getClassLoader());
            return data.getBoolean("boolean");
        }
        return false;
    }

    public boolean isUserRightInit(Context context) {
        Bundle data = invokeProvider(context, "is_user_right_init", null);
        if (data != null) {
            data.setClassLoader(UserManager.class.getClassLoader());
            return data.getBoolean("boolean");
        }
        return false;
    }

    public UPUserHistoryInfo getLastLoginInfo(Context context) {
        Bundle data = invokeProvider(context, "get_last_login_info", null);
        if (data != null) {
            data.setClassLoader(UserManager.class.getClassLoader());
            return (UPUserHistoryInfo) data.getParcelable("data");
        }
        return null;
    }

    /**
     * Only the file path is sent; the provider side is left to read the image from it.
     */
    public void uploadHeadPhoto(Context context, String img, UPUserCallback<String> callback) {
        UPLog.d(context, TAG, "uploadHeadPhoto - filePath = " + img);
        Bundle data = new Bundle();
        data.putString("file_path", img);
        new UserTask(context, "modify_photo", callback, data).enqueue();
    }

    public void logout(Context context, UPUserCallback callback) {
        UPLog.d(context, TAG, "logout");
        new UserTask(context, "user_logout", callback, null).enqueue();
    }

    public void modifyRemark(Context context, String remark, UPUserCallback callback) {
        UPLog.d(context, TAG, "modifyRemark - remark = " + remark);
        Bundle data = new Bundle();
        data.putString("new_remark", remark);
        new UserTask(context, "modify_remark", callback, data).enqueue();
    }

    public void modifySex(Context context, String sex, UPUserCallback callback) {
        UPLog.d(context, TAG, "modifySex - sex = " + sex);
        Bundle data = new Bundle();
        data.putString("new_sex", sex);
        new UserTask(context, "modify_sex", callback, data).enqueue();
    }

    public void requestLoginCode(Context context, String mobile, UPUserCallback<UPSMSCodeInfo> callback) {
        UPLog.d(context, TAG, "request login code - mobile = " + mobile);
        Bundle data = new Bundle();
        data.putString("mobile", mobile);
        new UserTask(context, "phone_login_code", callback, data).enqueue();
    }

    /**
     * Keys must match the ones the provider reads; the password travels in the Bundle and is left
     * out of the log line.
     */
    public void login(Context context, String name, String password, UPUserCallback<UPUser> callback) {
        UPLog.d(context, TAG, "login - userName = " + name);
        Bundle data = new Bundle();
        data.putString("user_account", name);
        data.putString("user_password", password);
        new UserTask(context, "user_login", callback, data).enqueue();
    }

    public void modifyNickName(Context context, String nickName, UPUserCallback callback) {
        UPLog.d(context, TAG, "modifyNickName - newNickName = " + nickName);
        Bundle data = new Bundle();
        data.putString("new_nickname", nickName);
        new UserTask(context, "modify_nickname", callback, data).enqueue();
    }

    /**
     * A null config is replaced by a default one. The user_init task is only queued, so
     * SdkConfig.loadConfig on the caller's thread may finish before or after the provider handles
     * the init.
     */
    public void init(Context context, UPUserConfig config) {
        if (config == null) {
            config = new UPUserConfig();
        }
        Bundle data = new Bundle();
        data.putInt("client_type", config.clientType);
        new UserTask(context, "user_init", null, data).enqueue();
        SdkConfig.loadConfig(context);
    }

    /**
     * Unlike most pool methods, this service call gets no context, only the stored token.
     */
    public void getBindFundInfo(final Context context, final UPUserCallback<UPFundAcctInfo> callback) {
        UPLog.d(context, TAG, "getBindFundInfo");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse<UPFundAcctInfo> response = userService.getBindFundAccountInfo(token);
                postResponse(callback, response);
            }
        });
    }

    public void requestCode(final Context context, final String name, final UPUserCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUserResponse<String> response = userService.getUserNameByMobile(context, name);
                postResponse(callback, response);
            }
        });
    }

    /**
     * The refresh runs synchronously before the callback is posted, so the provider has already
     * been asked to update its user info by the time the callback fires.
     */
    public void bindNewPhone(final Context context, final String mobile, final String smsCode, final String password, final UPUserCallback callback) {
        UPLog.d(context, TAG, "bindNewPhone - ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.bindNewPhone(token, mobile, smsCode, password);
                if (response.isSuccess()) {
                    sendUpdateUserInfo(context);
                }
                postResponse(callback, response);
            }
        });
    }

    public void bindFundAccount(final Context context, final String account, final String phoneNumber, final String userName, final UPUserCallback callback) {
        UPLog.d(context, TAG, "bindFundAccount");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.bindFundAccount(token, account, phoneNumber, userName);
                postResponse(callback, response);
            }
        });
    }


    public void unbindPhone(final Context context, final String mobile, final String smsCode, final UPUserCallback callback) {
        UPLog.d(context, TAG, "unbindPhone - ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.unbindPhone(token, mobile, smsCode);
                if (response.isSuccess()) {
                    sendUpdateUserInfo(context);
                }
                postResponse(callback, response);
            }
        });
    }

    /**
     * Runs the provider action on the pool, not the queue, and always reports code 0 with null
     * data, whatever the provider returned.
     */
    public void updatePrivilege(final Context context, final UPUserCallback<Void> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                invokeProvider(context, "update_privilege", null);
                postCallback(callback, null, 0);
            }
        });
    }

    /**
     * The new password goes under the same key that login uses, user_password, next to
     * old_password.
     */
    public void modifyPassword(Context context, String oldPassword, String newPassword, UPUserCallback callback) {
        UPLog.d(context, TAG, "modifyPassword");
        Bundle data = new Bundle();
        data.putString("old_password", oldPassword);
        data.putString("user_password", newPassword);
        new UserTask(context, "modify_password", callback, data).enqueue();
    }

    public void phoneLogin(Context context, String phone, String smsCode, String smsCodeId, String password, UPUserCallback callback) {
        UPLog.d(context, TAG, "phone login - mobile = " + phone);
        Bundle data = new Bundle();
        data.putString("mobile", phone);
        data.putString("sms_code", smsCode);
        data.putString("sms_code_id", smsCodeId);
        data.putString("user_password", password);
        new UserTask(context, "phone_login", callback, data).enqueue();
    }

    public void register(final Context context, final String account, final String password, final UPUserCallback<String> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPLog.d(context, getTag(), "register");
                UPUserResponse<String> response = userService.registerByMobile(context, account, password);
                postResponse(callback, response);
            }
        });
    }

    public void bindOpen(final Context context, final String name, final String platformName, final String openId, final String unionId, final UPUserInfo info, final UPUserCallback callback) {
        UPLog.d(context, TAG, "bindOpen");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.bindOpenUser(token, name, openId, platformName, unionId, info);
                if (response.isSuccess()) {
                    sendUpdateUserInfo(context);
                }
                postResponse(callback, response);
            }
        });
    }

    public void modifyBindPhone(final Context context, final String mobile, final String smsCode, final String newMobile, final String newSmsCode, final String verCode, final UPUserCallback callback) {
        UPLog.d(context, TAG, "modifyBindPhone - ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.modifyBindPhone(token, mobile, smsCode, newMobile, newSmsCode, verCode);
                if (response.isSuccess()) {
                    sendUpdateUserInfo(context);
                }
                postResponse(callback, response);
            }
        });
    }

    public void modifyBindPhoneByPass(final Context context, final String newMobile, final String newSmsCode, final String oldPassWord, final String oldUserName, final UPUserCallback callback) {
        UPLog.d(context, TAG, "modifyBindPhoneByPass - ");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.modifyBindPhoneByPass(token, newMobile, newSmsCode, oldPassWord, oldUserName);
                if (response.isSuccess()) {
                    sendUpdateUserInfo(context);
                }
                postResponse(callback, response);
            }
        });
    }

    public void unbindOpen(final Context context, final String name, final String platformName, final String openId, final String unionId, final UPUserCallback callback) {
        UPLog.d(context, TAG, "unbindOpen");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.unbindOpenUser(token, name, openId, platformName, unionId);
                if (response.isSuccess()) {
                    sendUpdateUserInfo(context);
                }
                postResponse(callback, response);
            }
        });
    }

    public void unBindFundAccount(final Context context, final String userName, final UPUserCallback callback) {
        UPLog.d(context, TAG, "unBindFundAccount");
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.unBindFundAccount(token, userName);
                postResponse(callback, response);
            }
        });
    }

    /**
     * Queued without data or callback, so a failed auto login is only logged.
     */
    public void autoLogin(Context context) {
        new UserTask(context, "user_auto_login", null, null).enqueue();
    }

    /**
     * The flag is passed through unchanged for the provider to act on.
     */
    public void refreshToken(Context context, boolean sendBroadcast, UPUserCallback callback) {
        UPLog.d(context, TAG, "refreshToken");
        Bundle data = new Bundle();
        data.putBoolean("send_broadcast", sendBroadcast);
        new UserTask(context, "refresh_token", callback, data).enqueue();
    }

    public void resetPassword(final Context context, final String mobile, final String smsCode, final String newPassword, final String smsCodeId, final UPUserCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPLog.d(context, getTag(), "resetPassword ");
                UPUser user = UserManager.this.getUser(context);
                String token = user != null ? user.token : null;
                UPUserResponse response = userService.resetPassword(context, token, mobile, smsCode, newPassword, smsCodeId);
                postResponse(callback, response);
            }
        });
    }

    public void verifySmsCode(final Context context, final String smsCode, final String mobile, final String process, final UPUserCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPLog.d(context, getTag(), "verifySMSCode - ");
                UPUserResponse response = userService.verifySmsCode(context, smsCode, mobile, process);
                postResponse(callback, response);
            }
        });
    }

    public void getPrivileges(final Context context, final UPUserCallback<List<UPUserPrivilege>> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                UPUserResponse<List<UPUserPrivilege>> response = userService.getUserPrivileges(context, user);
                postResponse(callback, response);
            }
        });
    }

    /**
     * With no stored user, no request is made and the response carries -90003; otherwise the
     * result is the order count the service returns for the user's uid.
     */
    public void queryUserRight(final Context context, final int[] rightIds, final int vipIds, final UPUserCallback<Integer> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                UPUser user = UserManager.this.getUser(context);
                UPUserResponse response = new UPUserResponse<>();
                if (user != null) {
                    response.setResult(userService.getUserOrderCount(context, user.uid, rightIds, vipIds));
                } else {
                    response.setErrorCode(-90003);
                }
                postResponse(callback, response);
            }
        });
    }

    /**
     * Catches every Throwable, including the exceptions thrown by getProviderUri, prints it and
     * returns null; all callers treat null as failure.
     */
    private Bundle invokeProvider(Context context, String action, Bundle extras) {
        Bundle result = null;
        try {
            result = context.getContentResolver().call(getProviderUri(context), action, null, extras);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Builds the response from the code and data on the main thread. With a null callback the
     * runnable is still posted but does nothing.
     */
    private <T> void postCallback(final UPUserCallback<T> callback, final T data, final int code) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(new UPUserResponse(code, data));
                }
            }
        });
    }

    /**
     * Posts the response unchanged; used wherever a full UPUserResponse already exists.
     */
    private <T> void postResponse(final UPUserCallback<T> callback, final UPUserResponse<T> response) {
        this.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    public void thirdPartyLogin(Context context, String platformName, String openId, String unionId, UPUserInfo userInfo,
                                UPUserCallback<UPUser> callback) {
        UPLog.d(context, TAG, "thirdPartyLogin");
        Bundle data = new Bundle();
        data.putString("platform_name", platformName);
        data.putString("open_id", openId);
        // This key is camel case, unlike the others here, and must match what the provider reads.
        data.putString("unionId", unionId);
        data.putParcelable("user_info", userInfo);
        new UserTask(context, "third_party_login", callback, data).enqueue();
    }

    /**
     * Runs tasks one at a time, in the order they were queued. An interrupt is swallowed and the
     * loop keeps taking tasks, so the thread never stops on its own.
     */
    public class UserThread extends Thread {
        public UserThread(String threadName) {
            super(threadName);
        }

        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                try {
                    // Blocks until a task arrives, so the thread sits idle instead of polling.
                    UserTask task = requestQueue.take();
                    if (task != null) {
                        task.run();
                    }
                } catch (InterruptedException ignored) {
                }
            }
        }
    }

    /**
     * One queued provider action with its optional parameters and callback. run calls postCallback
     * exactly once, even when the action fails.
     */
    public class UserTask implements Runnable {
        private Context context;
        private String action;
        private UPUserCallback callback;
        private Bundle params;

        public UserTask(Context context, String action, UPUserCallback callback, Bundle params) {
            this.context = UPAndroidUtil.getAppContext(context);
            this.action = action;
            this.callback = callback;
            this.params = params;
        }

        /**
         * Codes: -90001 when there is no network and the action is neither logout nor init, -90002
         * when the provider call returns null, otherwise ret_code from the Bundle. The result
         * comes from the first key present, in the order data, string, boolean; a Bundle holding
         * both string and boolean yields the string.
         */
        public void run() {
            Object result = null;
            int code;
            // Logout and init are still dispatched when the network is unavailable
            if (AndroidUtil.isNetworkAvailable(context) || "user_logout".equals(action) ||
                    "user_init".equals(action)) {
                Bundle data = invokeProvider(context, action, params);
                if (data != null) {
                    data.setClassLoader(UserManager.class.getClassLoader());
                    // Bundle.getInt returns 0 when ret_code is absent, so a reply without it reads
                    // as code 0.
                    code = data.getInt("ret_code");
                    if (data.containsKey("data")) {
                        result = data.getParcelable("data");
                    } else if (data.containsKey("string")) {
                        result = data.getString("string");
                    } else if (data.containsKey("boolean")) {
                        result = data.getBoolean("boolean");
                    }
                } else {
                    code = -90002;
                    UPLog.d(context, getTag(), "call user service failed!");
                }
            } else {
                code = -90001;
            }
            UPLog.d(context, getTag(), "UPUserTask - Run: action = " + action + " retCode = " + code);
            postCallback(callback, result, code);
        }

        /**
         * When 256 tasks are already waiting, the oldest is removed first, and its callback is
         * never called. If add still finds the queue full, the IllegalStateException is only
         * logged and this task is dropped.
         */
        public void enqueue() {
            if (requestQueue != null) {
                try {
                    // Drop the oldest pending task when the queue is full
                    if (requestQueue.size() >= 256) {
                        requestQueue.poll();
                    }
                    requestQueue.add(this);
                } catch (IllegalStateException e) {
                    UPLog.e(context, getTag(), "enqueue - mBlockingQueue failed:" + e.getMessage());
                }
            }
        }
    }
}
