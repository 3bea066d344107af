/*
 * Declares one callback that receives an integer code and a result string.
 */
package com.velrodor.common.fileUpload;

public interface UPFileUploadCallback {
    void onResponse(int code, String result);
}
