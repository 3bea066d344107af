/*
 * Applies stored hot-fix patches at startup and fetches new ones from a server. initPatchManager
 * creates and loads a PatchManager, then starts this service one second later. The service's
 * onHandleIntent hands the application's PatchManager to downloadPatches. That method requests a
 * JSON list of patches and, on success, downloads each new entry on a ThreadManager thread. Each
 * entry is saved as <name>.apatch in the app files directory and added to the PatchManager. The
 * IntentService worker returns as soon as the request is queued, so the download itself runs on
 * other threads.
 */
package com.briterel.dkwg.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;

import com.rendatro.qcy.http.ApiClient;
import lib.common.base.core.ThreadManager;
import com.rendatro.qcy.util.Preconditions;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;

import com.alipay.euler.andfix.patch.PatchManager;
import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.http.RequestCallback;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PatchService extends IntentService {

    private static final String TAG = "PatchService";
    private ExecutorService executor;

    /**
     * Creates an IntentService.  Invoked by your subclass's constructor.
     *
     * @param name Used to name the worker thread, important only for debugging.
     */
    public PatchService(String name) {
        super(name);
    }

    private static final String SERVICE_NAME = "patch_service";

    /**
     * No-argument constructor, which names the worker thread patch_service.
     */
    public PatchService() {
        this(SERVICE_NAME);
        executor = Executors.newCachedThreadPool();
    }

    public static boolean hasPatch(Context context, String name) {
        return hasPatchFile(context, name);
    }

    public static String getPatchPath(String name) {
        return buildPatchPath(name);
    }

    /**
     * Example: name fix1 gives <filesDir>/fix1.apatch. The name is joined without checks, which is
     * why isInsidePatchDir is tested before writing.
     */
    private static String buildPatchPath(String name) {
        return QcyApp.getInstance().getFilesDir() + File.separator + name + ".apatch";
    }

    /**
     * Compares canonical paths so that .. segments and symbolic links are resolved first. The
     * trailing separator stops a sibling directory whose name merely starts with the files
     * directory's name from passing. Example: name ../x resolves into the parent of the files
     * directory and is rejected. An IOException here ends the whole download loop.
     */
    private static boolean isInsidePatchDir(String path) throws IOException {
        String base = QcyApp.getInstance().getFilesDir().getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
    }

    /**
     * Falls back to 1.0 when the package lookup fails. PatchManager.init receives this value.
     */
    private static String getAppVersion(Context context) {
        String ver = "1.0";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            ver = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ver;
    }

    @Deprecated
    private static boolean hasPatchFile(Context context, String fileName) {
        File file = new File(context.getFilesDir(), "apatch");
        if (!file.exists()) {
            return false;
        }

        File[] files = file.listFiles(new FileFilter() {
            @Override
            public boolean accept(File pathname) {
                if (pathname == null) {
                    return false;
                }
                return pathname.getName().equals(fileName + ".apatch");
            }
        });
        return files.length == 0 ? false : true;
    }

    public static PatchManager initPatchManager(Context context) {
        try {
            // Any exception from here on, including a null context, records has_patch_crash in
            // CacheUtil and returns null instead of a manager.
            Preconditions.checkNotNull(context, "context can not be null");

            PatchManager mPatchManager = new PatchManager(context);
            mPatchManager.init(getAppVersion(context));

            // Stored patches are loaded before the download is scheduled. The Handler uses the
            // caller thread's looper, so the service start is posted there after 1000 ms.
            mPatchManager.loadPatch();

            // 启动Service去下载新的补丁
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(context, PatchService.class);
                    intent.setAction("PatchAction");
                    context.startService(intent);
                }
            }, 1000);
            return mPatchManager;
        } catch (Exception e) {
            CacheUtil.putBoolean(context, "has_patch_crash", true);
        }
        return null;
    }

    private static void downloadPatches(Context context, final PatchManager mPatchManager) {
        ApiClient.getInstance().getRequest(
                null, "http://192.168.1.21:8082/API/app/diff", new RequestCallback<String>(context){
                    @Override
                    public void onFailure(int type, int code, String msg, String returnData) {
                        super.onFailure(type, code, msg, returnData);
                    }

                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        // The response is parsed and the files are written on a ThreadManager
                        // thread rather than on the callback's thread.
                        ThreadManager.getInstance().execute(new Runnable() {

                            @Override
                            public void run() {

                                FileOutputStream fos = null;
                                InputStream is = null;
                                HttpURLConnection connection = null;
                                String savePath = "";

                                // One try block covers the whole loop, so a JSON or IO error on
                                // any entry abandons all remaining entries.
                                try {
                                    JSONArray patches = new JSONArray(result);
                                    for (int i = 0; i < patches.length(); i++) {
                                        JSONObject patch = patches.optJSONObject(i);

                                        String name = patch.optString("filename");
                                        String httpUrl = patch.optString("fileurl");

                                        // An entry is skipped when hasPatch reports the file
                                        // present, when the name or URL is empty, or when the
                                        // target path lies outside the files directory.
                                        if (hasPatch(context, name) || StringUtils.isEmpty(name)
                                                || StringUtils.isEmpty(httpUrl))
                                            continue;

                                        if (!isInsidePatchDir(getPatchPath(name)))
                                            continue;

                                        // 连接服务器，下载补丁
                                        connection = (HttpURLConnection) new URL(httpUrl)
                                                .openConnection();
                                        connection.connect();
                                        is = connection.getInputStream();

                                        // 指定补丁的保存路径
                                        savePath = getPatchPath(name);
                                        // 写到磁盘中
                                        fos = new FileOutputStream(savePath);

                                        // Copies the response in 1024-byte chunks until read
                                        // returns -1.
                                        byte[] buf = new byte[1024];
                                        int len;
                                        while ((len = is.read(buf)) != -1) {
                                            fos.write(buf, 0, len);
                                        }
                                        fos.flush();
                                        // Each resource is closed and set to null after its file
                                        // is written, so the finally block closes only what an
                                        // exception left open.
                                        fos.close();
                                        fos = null;
                                        is.close();
                                        is = null;
                                        connection.disconnect();
                                        connection = null;

                                        // 下载完成，将新补丁文件，添加到patchManager中
                                        if (mPatchManager != null)
                                            mPatchManager.addPatch(savePath);

                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (MalformedURLException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                } finally {
                                    // 关闭失败时忽略，不再关闭输入流
                                    try {
                                        // Close errors are ignored here so that the connection
                                        // below is still disconnected.
                                        if (fos != null) {
                                            fos.close();
                                        }
                                        if (is != null) {
                                            is.close();
                                        }
                                    } catch (IOException e) {
                                    } catch (Exception e) {
                                    }
                                    if (connection != null) {
                                        connection.disconnect();
                                    }

                                }

                            }
                        });
                    }
                }
        );
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // 从服务器上下载新的补丁
        PatchManager mPatchManager = QcyApp.getInstance().getPatchManager();

        // Runs on the IntentService worker thread. When initPatchManager failed the PatchManager
        // is null, and downloaded files are then saved without being added.
        downloadPatches(getApplicationContext(), mPatchManager);
    }
}
