/*
 * Keeps one WebSocket per order and bignameId pair and passes pushed user messages to a listener
 * registered through the bound binder. onStartCommand or a retry calls connect. For a new pair,
 * connect creates, stores and opens a client; for a known pair, it reconnects the stored client on
 * a pool thread if that client is closed. Incoming frames are parsed and handed to the listener
 * stored under the same concatenated key. Errors schedule a reconnect 3 s later on the service's
 * handler.
 */
package com.rendatro.qcy.data;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.PrivateLetterMessage;
import com.rendatro.qcy.http.ContentServiceHolder;
import com.rendatro.qcy.http.GsonHelper;

import app.request.model.RequestThreadPool;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterDKMsgService extends Service {
    public static final String TAG = "LetterDKMsgService";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_BIGNAME_ID = "bignameId";
    public static final int MAX_CONNECTIONS = 20;
    /**
     * Keyed by orderId + bignameId concatenated, e.g. A1 and B2 give A1B2; the listeners map and
     * getKey use the same form.
     */
    public final Map<String, DkSocketClient> clients = new HashMap<>();
    public final Map<String, DkMsgBinder.DkMsgCallback> listeners = new HashMap<>();
    public final IBinder binder = new LocalBinder();
    /**
     * Created with the service on the main thread, so posted retries run on the main looper, the
     * same thread where onStartCommand calls connect.
     */
    public final Handler handler = new Handler();

    public static void startConnection(LetterDKMsgService service, String orderId, String bignameId) {
        service.connect(orderId, bignameId);
    }

    public static void reconnectIfClosed(DkSocketClient client) {
        // Locks the client so the isOpen check and the reconnect run as one step for concurrent
        // callers of the same client.
        synchronized (client) {
            if (!client.isOpen()) {
                client.reconnect();
            }
        }
    }

    public final void connect(String orderId, String bignameId) {
        // A null or empty id on either side means no connection is attempted.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(bignameId)) return;
        String key = orderId + bignameId;
        DkSocketClient client = clients.get(key);
        if (client == null) {
            if ((client = createClient(orderId, bignameId)) != null) {
                clients.put(key, client);
                client.connect();
            }
        } else {
            final DkSocketClient client2 = client;
            RequestThreadPool.getInstance().execute(() -> reconnectIfClosed(client2));
        }
    }

    public final DkSocketClient createClient(String orderId, String bignameId) {
        URI uri;
        try {
            String path = "/api/ws/letter?orderId=%s&bignameId=%s";
            String url = ContentServiceHolder
                    .getContentUrl(path)
                    .replaceFirst("https", "wss")
                    .replaceFirst("http", "ws");
            uri = new URI(String.format(url, orderId, bignameId));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new DkSocketClient(uri, orderId, bignameId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts can deliver a null intent, which is ignored here.
        if (intent != null) {
            String orderId = intent.getStringExtra(EXTRA_ORDER_ID);
            String bignameId = intent.getStringExtra(EXTRA_BIGNAME_ID);
            connect(orderId, bignameId);
        }
        return START_STICKY;
    }

    public class LocalBinder extends Binder implements DkMsgBinder {
        @Override
        public void unsubscribe(String orderId, String bigNameId, DkMsgCallback listener) {
            String key = orderId + bigNameId;
            // A non-null listener registers or replaces the one under this key; null removes it.
            if (listener == null)
                listeners.remove(key);
            else
                listeners.put(key, listener);
        }
    }

    public class DkSocketClient extends WebSocketClient {
        public final String orderId;
        public final String bignameId;

        public DkSocketClient(URI uri, String orderId, String bignameId) {
            // No extra handshake headers; connect timeout 2000 ms.
            super(uri, new Draft_6455(), null, 2000);
            this.orderId = orderId;
            this.bignameId = bignameId;
        }

        @Override
        public void onOpen(ServerHandshake handshakeData) {
        }

        @Override
        public void onMessage(String message) {
            String key = orderId + bignameId;
            // onMessage is called on the socket's own thread, so the listener runs off the main
            // thread. With no listener for this pair, the frame is dropped.
            DkMsgBinder.DkMsgCallback listener = listeners.get(key);
            if (listener == null) {
                return;
            }
            JSONObject obj;
            try {
                obj = new JSONObject(message);
                String msgType = obj.optString("msgType");// 消息类型
                String content = obj.optString("content");// 消息内容
                // This bignameId is read from the frame, shadows the field, and is what the
                // listener receives.
                String bignameId = obj.optString("bignameId");

                // content is itself JSON text, decoded a second time into the message object.
                PrivateLetterMessage item = GsonHelper.getGson().fromJson(content,
                        PrivateLetterMessage.class);
                // Only USER_MESSAGE is passed on, after speaker type 2 and the frame's userId are
                // set; other types are ignored.
                if (TextUtils.equals(msgType, "USER_MESSAGE")) {// 用户消息推送
                    item.speekerType = 2;
                    item.speekerId = obj.optString("userId");
                    listener.onMessage(bignameId, item);
                }
            } catch (JSONException e) {// 忽略并处理数据解析异常
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int code, String reason, boolean code_remote) {
        }

        @Override
        public void onError(final Exception ex) {
            // After 3 s, retryConnect goes back through connect, which finds the stored client and
            // reconnects it if it is closed.
            handler.postDelayed(() -> {
                retryConnect();
            }, 3000);
        }

        private void retryConnect() {
            if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(bignameId)) {
                startConnection(LetterDKMsgService.this, orderId, bignameId);
            }
        }

        @Override
        public void onSetSSLParameters(SSLParameters sslParameters) {
            try {
                // Default SSL parameters (the handshake checks the certificate against the host)
                // are applied only on API 24+.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    super.onSetSSLParameters(sslParameters);
                    return;
                }
            } catch (Exception ignored) {
            }
            // Below API 24, or when they fail, the default hostname verifier checks the handshake's
            // certificate before anything is sent; a mismatch fails the connection.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(),
                    ((SSLSocket) getSocket()).getSession())) {
                throw new IllegalStateException("certificate does not match " + uri.getHost());
            }

        }

        public String getKey() {
            return orderId + bignameId;
        }
    }
}
