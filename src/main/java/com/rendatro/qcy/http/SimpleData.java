/*
 * Lets callers enqueue a Call with a small SimpleCallback in place of subclassing RequestCallback.
 * Each method wraps the callback in an anonymous RequestCallback bound to the optional owner,
 * copies the call's type into it through setType so data conversion uses that type, and then
 * enqueues it. requestDataWithLoading also closes or updates a LoadingDialog before forwarding.
 */
package com.rendatro.qcy.http;

import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.QcyApp;

import app.request.model.Request;

import me.elvonor.request.Call;

import com.rendatro.qcy.ui.widget.LoadingDialog;

public class SimpleData {
    /**
     * Only onSuccess must be implemented.
     */
    public interface SimpleCallback<T> extends Request<T> {

        /**
         * Failures are dropped unless the callback overrides this.
         */
        default void onFailure(int status, int responseCode, String kind, String errorMsg) {
        }

        void onSuccess(T data);

    }


    public static <T> void requestData(@NonNull Call<T> call,
                                       @Nullable SimpleCallback<T> callback,
                                       @Nullable LifecycleOwner owner) {
        // Both callback and owner may be null; with no callback the request still runs and its
        // result is discarded.
        RequestCallback<T> callbackWrap = new RequestCallback<T>(owner) {
            @Override
            public void onSuccess(T data) {
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int status, int errcode, String message, String msgResult) {
                if (callback != null) {
                    callback.onFailure(status, errcode, message, msgResult);
                }
            }
        };
        // Done before enqueue so resolveType sees the call's type when the reply is parsed.
        callbackWrap.setType(call.getType());
        call.enqueue(callbackWrap);
    }

    public static <T> void requestDataWithLoading(@NonNull Call<T> call,
                                                  @Nullable LoadingDialog loadingDialog,
                                                  @Nullable SimpleCallback<T> callback,
                                                  @Nullable LifecycleOwner owner) {
        RequestCallback<T> callbackWrap = new RequestCallback<T>(owner) {
            @Override
            public void onSuccess(T data) {
                // The dialog is dismissed before the caller's callback runs.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onFailure(int status, int errcode, String message, String msgResult) {
                if (loadingDialog != null) {
                    // A dialog without a view shows the failure text itself and stays open;
                    // otherwise it is dismissed and the text is shown as a toast.
                    if (loadingDialog.getView() == null) {
                        loadingDialog.setMessage(message);
                    } else {
                        loadingDialog.dismiss();
                        Toast.makeText(QcyApp.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }
                }
                if (callback != null) {
                    callback.onFailure(status, errcode, message, msgResult);
                }
            }
        };
        callbackWrap.setType(call.getType());
        call.enqueue(callbackWrap);
    }
}
