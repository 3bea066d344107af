/*
 * Each request posts one form to the witness service and delivers the parsed JSON reply on the
 * main thread. run calls post on whatever thread executes it, then hands the result or any
 * exception to the listener through a Handler on the main looper, so listener callbacks always run
 * on the UI thread. post writes action first, then every param except "url" and those with null
 * values, all URL-encoded as UTF-8. For example, action "cancel" with abnormal_exit "1" gives
 * "action=cancel&abnormal_exit=1". A non-200 status, a read failure or a body that isn't a JSON
 * object all end in onErrorResponse.
 */
package com.android.fcsc.dycyhtmlopenaccount.video.requests;

import android.os.Handler;
import android.os.Looper;

import com.android.thinkive.framework.network.ResponseListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A call to the witness service: the params are posted as a form to the service address in the
 * "url" param, with the step named by action; the JSON reply (or the failure) goes to the
 * listener on the main thread. Run it on a worker thread.
 */
public abstract class VideoRequest implements Runnable {
    private final Map<String, String> params;
    private final ResponseListener<JSONObject> listener;
    /**
     * The Handler is bound to the main looper explicitly, so the request can be constructed on any
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected VideoRequest(Map<String, String> params, ResponseListener<JSONObject> listener) {
        this.params = params;
        this.listener = listener;
    }

    /** The service step this request performs, sent as "action". */
    protected abstract String action();

    @Override
    public void run() {
        try {
            JSONObject result = post();
            mainHandler.post(() -> listener.onResponse(result));
        } catch (Exception e) {
            mainHandler.post(() -> listener.onErrorResponse(e));
        }
    }

    private JSONObject post() throws Exception {
        String address = params.get("url");
        // A missing or empty address fails before any connection is opened.
        if (address == null || address.length() == 0) {
            throw new IOException("No service address");
        }
        StringBuilder form = new StringBuilder("action=").append(URLEncoder.encode(action(), "UTF-8"));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // "url" is the destination, not a form field. Null values are skipped because
            // URLEncoder.encode throws on null.
            if ("url".equals(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            form.append('&').append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        try {
            connection.setRequestMethod("POST");
            // A stalled service ends in a SocketTimeoutException after 15 s connecting or 20 s
            // waiting for data, and that exception reaches the listener as an error.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(20000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            // Closing the output stream completes the body before getResponseCode sends the
            // request and reads the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // Only 200 is accepted; another success code such as 204 is also reported as an error.
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    body.write(buffer, 0, count);
                }
                // The body is decoded as UTF-8 whatever charset the response declares.
                return new JSONObject(body.toString("UTF-8"));
            }
        } finally {
            // disconnect runs after both success and failure, including when the status check
            // throws.
            connection.disconnect();
        }
    }
}
