/*
 * Stand-in for the Thinkive framework (vendor library, not served): the callback of its requests.
 */
package com.android.thinkive.framework.network;

public interface ResponseListener<T> {

    void onResponse(T response);

    void onErrorResponse(Exception error);
}
