/*
 * Zips a local file and uploads it through FileAgent to the "fileupload" service. upload runs the
 * work on AsyncTask's thread pool, while uploadSync runs it on the calling thread. Both paths go
 * through uploadFile, which gives up silently, with nothing reported to the caller, whenever an
 * input or a step fails.
 */
package com.velrodor.taf.util;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.COMM.FileAgent;
import com.velrodor.taf.protocol.COMM.UploadFileReq;

import java.io.File;
import java.util.UUID;

/**
 * 文件上传器
 *
 */
public final class TAFFileUploader {

    private static void uploadFile(final Context context, final String fileSubName, final String uploadFile, final String uploadDir, boolean syncMode) {
        // A null context or any empty string ends the call before any work is queued.
        if (context == null || TextUtils.isEmpty(fileSubName) || TextUtils.isEmpty(uploadFile) || TextUtils.isEmpty(uploadDir)) {
            return;
        }

        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The file is checked inside the runnable, so in async mode it is read at run
                // time, not when upload was called.
                File file = new File(uploadFile);
                if (!file.exists() || !file.canRead()) {
                    return;
                }

                // 限制5MB
                if (file.length() >= 5 * 1024 * 1024) {
                    return;
                }

                byte[] zipped = null;
                try {
                    zipped = IOUtil.zip(file);
                } catch (Exception e) {
                    zipped = null;
                }
                // A zip exception and an empty zip both end the upload here.
                if (zipped == null || zipped.length <= 0) {
                    return;
                }
                // The name joins GUID, sub-name, current milliseconds and a random UUID, e.g.
                // "<guid>_log_1700000000000_<uuid>.zip", so repeated uploads of the same file get
                // distinct names.
                String orgFileName = String.format("%s_%s_%d_%s.zip", TAFManager.getGUIDString(context), fileSubName, System.currentTimeMillis(), UUID.randomUUID().toString());

                UploadFileReq uploadFileReq = new UploadFileReq();
                uploadFileReq.sBusId = "UPGPT";
                uploadFileReq.sBucket = "upweb1";
                uploadFileReq.iRename = 0;
                uploadFileReq.sOrgFileName = orgFileName;
                uploadFileReq.sPath = uploadDir;
                // The whole compressed file travels in memory inside the request.
                uploadFileReq.vContent = zipped;

                FileAgent fileAgent = new FileAgent(context, "fileupload");
                FileAgent.UploadFileRequest request = fileAgent.newUploadFileRequest(uploadFileReq);
                TAFResponse<FileAgent.UploadFileResponse> response = request.execute();
                if (response.isSuccessful() && response.result._ret == 0) {
                    new StringBuilder().append("Upload ").append(uploadFile).append(" to ").append(uploadDir).append(" successful");
                }
            }
        };

        // In sync mode the caller's thread blocks through zipping and the network call.
        if (syncMode) {
            runnable.run();
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
        }
    }

    /**
     * 上传文件
     */
    public static void upload(final Context context, final String fileSubName, final String uploadFile, final String uploadDir) {
        // Returns at once; the upload happens later on the pool.
        uploadFile(context, fileSubName, uploadFile, uploadDir, false);
    }

    /**
     * 上传文件(同步)
     */
    public static void uploadSync(Context context, String fileSubName, String uploadFile, String uploadDir) {
        // Must not be called where blocking for I/O is not allowed, such as the Android main
        // thread.
        uploadFile(context, fileSubName, uploadFile, uploadDir, true);
    }

}
