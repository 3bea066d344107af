/*
 * Keeps one WebSocket per userId and bignameId pair for private-letter chat. Its binder loads
 * history pages, sends messages over HTTP and registers per-pair listeners. For a new pair,
 * connect creates, stores and opens a client; for a known pair, it reconnects the stored client on
 * a pool thread if that client is closed. Frames go to the listener stored under the same
 * concatenated key. Socket errors schedule a reconnect 3 s later on the handler, until onDestroy
 * sets the destroyed flag, closes every client and clears pending retries.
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
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ContentServiceHolder;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.GsonHelper;

import app.request.model.RequestThreadPool;

import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

public class LetterMsgService extends Service {
    public static final String TAG = "LetterMsgService";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_BIGNAME_ID = "bignameId";
    public static final int MAX_CONNECTIONS = 20;
    /**
     * Keyed by userId + bignameId, e.g. U7 and B2 give U7B2; getKey and the listener lookup in
     * onMessage use the same form.
     */
    public final Map<String, ChatSocketClient> clients = new HashMap<>();
    public final Map<String, LetterMsgBinder.MessageListener> listeners =
            Collections.synchronizedMap(new HashMap<>());
    public final IBinder binder = new MyBinder();
    public final Handler handler = new Handler();
    /**
     * volatile, so the flag written in onDestroy is seen by whatever thread later runs
     * retryConnect.
     */
    public volatile boolean destroyed;

    public static void startConnection(LetterMsgService service, String userId, String bignameId) {
        service.connect(userId, bignameId);
    }

    public static void reconnectIfClosed(ChatSocketClient client) {
        // Locks on the client so the isOpen check and the reconnect cannot interleave for callers
        // sharing this client.
        synchronized (client) {
            if (!client.isOpen()) {
                client.reconnect();
            }
        }
    }

    public final void connect(String userId, String bignameId) {
        // Returns without connecting when either id is null or empty.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(bignameId)) return;
        String key = userId + bignameId;
        ChatSocketClient client = clients.get(key);
        if (client == null) {
            if ((client = createClient(userId, bignameId)) != null) {
                clients.put(key, client);
                client.connect();
            }
        } else {
            final ChatSocketClient client2 = client;
            // The stored client is reused and reconnected on a pool thread, not on the caller's
            // thread.
            RequestThreadPool.getInstance().execute(() -> reconnectIfClosed(client2));
        }
    }

    public final ChatSocketClient createClient(String userId, String bignameId) {
        URI uri;
        try {
            String path = "/api/ws/letter?userId=%s&bignameId=%s";
            String url = ContentServiceHolder
                    .getContentUrl(path)
                    .replaceFirst("https", "wss")
                    .replaceFirst("http", "ws");
            uri = new URI(String.format(url, userId, bignameId));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new ChatSocketClient(uri, userId, bignameId);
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
    public void onDestroy() {
        // Set first, so a retry posted after the removal below still stops in retryConnect;
        // removeCallbacksAndMessages(null) drops the retries already queued.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        // Closing each client and clearing the map leaves no socket open once the service is gone.
        for (ChatSocketClient client : clients.values()) {
            client.close();
        }
        clients.clear();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts may pass a null intent, which is skipped.
        if (intent != null) {
            String userId = intent.getStringExtra(EXTRA_USER_ID);
            String bignameId = intent.getStringExtra(EXTRA_BIGNAME_ID);
            connect(userId, bignameId);
        }
        return START_STICKY;
    }

    public class MyBinder extends Binder implements LetterMsgBinder {

        @Override
        public void loadHistory(String bignameId, long lastMessageId, HistoryCallback callback) {
            // Pages hold 20 messages. lastMessageId is sent only when positive, so passing 0
            // leaves it out of the request.
            Map<String, Object> map = new HashMap<>();
            map.put("bignameId", bignameId);
            map.put("pageSize", 20);
            if (lastMessageId > 0) map.put("lastMessageId", lastMessageId);
            ApiClient.getInstance()
                    .getRequest(map,
                            "/api/v2/letter/message.do",
                            new RequestCallback<List<PrivateLetterMessage>>() {
                                @Override
                                public void onSuccess(List<PrivateLetterMessage> result) {
                                    super.onSuccess(result);
                                    // Success passes the list through, while failure calls
                                    // onLoaded(null), so callers must tell null apart from a real
                                    // result.
                                    callback.onLoaded(result);
                                }

                                @Override
                                public void onFailure(int cmd,
                                        int code,
                                        String msg,
                                        String errorData) {
                                    super.onFailure(cmd, code, msg, errorData);
                                    callback.onLoaded(null);
                                }
                            });
        }

        @Override
        public void sendMessage(String orderId,
                String bignameId,
                String message,
                SendCallback callback) {
            Map<String, Object> map = new HashMap<>();
            // orderId is optional: null or empty leaves it out of the request body.
            if (!TextUtils.isEmpty(orderId)) map.put("orderId", orderId);
            map.put("bignameId", bignameId);
            map.put("content", message);
            ApiClient.getInstance()
                    .postJsonWithHeaders(map,
                            null,
                            "/api/v2/letter/sendMsg.do",
                            new RequestCallback<PrivateLetterMessage>() {
                                @Override
                                public void onSuccess(PrivateLetterMessage result) {
                                    super.onSuccess(result);
                                    callback.onSent(result);
                                }

                                @Override
                                public void onFailure(int cmd,
                                        int code,
                                        String msg,
                                        String errorData) {
                                    super.onFailure(cmd, code, msg, errorData);
                                    // Failure passes only msg to onError; code and errorData are
                                    // not forwarded.
                                    callback.onError(msg);
                                }
                            });
        }

        @Override
        public void unsubscribe(String orderId, String bigNameId, MessageListener listener) {
            // Socket frames are looked up under userId + bignameId, so a listener registered here
            // receives them only when the first argument equals the connection's userId. A
            // non-null listener registers or replaces the current one; null removes it.
            String key = orderId + bigNameId;
            if (listener == null)
                listeners.remove(key);
            else
                listeners.put(key, listener);
        }
    }

    public class ChatSocketClient extends WebSocketClient {
        public final String userId;
        public final String bignameId;

        public ChatSocketClient(URI uri, String userId, String bignameId) {
            // No extra handshake headers; 2000 ms connect timeout.
            super(uri, new Draft_6455(), null, 2000);
            this.userId = userId;
            this.bignameId = bignameId;
        }

        @Override
        public void onOpen(ServerHandshake handshakeData) {
        }

        @Override
        public void onMessage(String message) {
            String key = userId + bignameId;
            // Runs on the socket's own thread; without a listener for this pair, the frame is
            // dropped.
            LetterMsgBinder.MessageListener listener = listeners.get(key);
            if (listener == null) {
                return;
            }
            JSONObject obj;
            try {
                obj = new JSONObject(message);
                String msgType = obj.optString("msgType");// 消息类型
                String content = obj.optString("content");// 消息内容
                String bignameId = obj.optString("bignameId");

                // content holds JSON text of its own, decoded a second time into the message
                // object.
                PrivateLetterMessage item = GsonHelper.getGson().fromJson(content,
                        PrivateLetterMessage.class);
                // BIGNAME_MESSAGE goes to onMessage with speaker type 2 and the frame's bignameId,
                // which shadows the field. ORDER_END passes the decoded order id to onRecall. Any
                // other type is ignored.
                if (TextUtils.equals(msgType, "BIGNAME_MESSAGE")) {// 名家消息推送
                    item.speekerType = 2;
                    listener.onMessage(bignameId, item);
                } else if (TextUtils.equals(msgType, "ORDER_END")) {// 订单已结束
                    listener.onRecall(item.orderId);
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
            // Retries 3 s after any error via connect, which reconnects the stored client if it is
            // closed; no retry once the service is destroyed.
            handler.postDelayed(() -> {
                retryConnect();
            }, 3000);
        }

        private void retryConnect() {
            // Empty ids or a destroyed service end the retry chain.
            if (!destroyed && !TextUtils.isEmpty(userId) && !TextUtils.isEmpty(bignameId)) {
                LetterMsgService.startConnection(LetterMsgService.this, userId, bignameId);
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

        /**
         * Same key form as the clients and listeners maps.
         */
        public String getKey() {
            return userId + bignameId;
        }
    }
}
