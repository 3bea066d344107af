/*
 * Runs a bound Android service that keeps one WebSocket per live room and relays its push frames
 * to a listener registered under that room id. onStartCommand reads the room id from the intent
 * and calls connect. connect either fetches a token and opens a new RoomSocket or reconnects the
 * one already cached in sockets. The binder lets clients register listeners, page room history and
 * post messages over HTTP through ApiClient. Each frame is routed by its websocketMsgType to one
 * listener method, and a socket error triggers a reconnect of the same room three seconds later.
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

import com.rendatro.qcy.entity.DkMsgListApiDto;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.LiveSocketStockBean;
import com.rendatro.qcy.http.ContentServiceHolder;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.fragment.chat.ChatMessageFactory;
import com.rendatro.qcy.ui.fragment.chat.Message;
import com.rendatro.qcy.ui.fragment.chat.SocketMsgType;
import com.rendatro.qcy.http.GsonHelper;


import app.request.model.RequestThreadPool;

import java.net.URI;
import java.util.ArrayList;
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

public class MsgService extends Service {

    public static final String TAG = "MsgService";
    public static final String ROOM_ID_KEY = "roomId";
    /**
     * Number of messages requested per history page.
     */
    public static final int PAGE_SIZE = 50;

    /**
     * Sockets are cached by room id and never removed, so a later connect for a room reuses its
     * entry and reconnects it.
     */
    public final Map<String, RoomSocket> sockets = new HashMap<>();
    /**
     * Last room passed to connect; onDestroy closes only this room's socket.
     */
    public String currentRoomId;
    /**
     * RoomSocket.onMessage looks listeners up by its own room id, so only a listener registered
     * under the room id receives that room's pushes.
     */
    public final Map<String, PushBinder.PushListener> listeners = new HashMap<>();
    public final IBinder binder = new MyBinder();
    /**
     * Created on the thread that builds the service, the main thread on Android; error retries are
     * posted to it.
     */
    public final Handler handler = new Handler();

    /**
     * Returned from onBind; its methods use the shared listeners map and the HTTP client, not the
     * sockets.
     */
    public class MyBinder extends Binder implements PushBinder {

        private MyBinder() {
        }

        /**
         * A null listener unregisters the key; a non-null one replaces any listener already under
         * that key.
         */
        @Override
        public void registerListener(String key, PushListener listener) {
            if (listener == null) {
                listeners.remove(key);
            } else {
                listeners.put(key, listener);
            }
        }

        /**
         * Requests one page of PAGE_SIZE messages for the room, with time as the paging cursor.
         */
        @Override
        public void loadHistory(final String roomId, long time, final HistoryCallback callback) {
            Map<String, Object> params = new HashMap<>();
            params.put(ROOM_ID_KEY, roomId);
            params.put("pageSize", PAGE_SIZE);
            // lastMsgTime is sent only for a positive time; time 0 sends just roomId and pageSize,
            // which asks for the first page.
            if (time > 0) {
                params.put("lastMsgTime", time);
            }
            ApiClient.getInstance()
                    .getRequest(params, "/api/v2/liveroom/message/list.do", new RequestCallback<DkMsgListApiDto>() {
                        @Override
                        public void onSuccess(DkMsgListApiDto response) {
                            super.onSuccess(response);

                            // 执行成功返回
                            callback.onHistoryLoaded(ChatMessageFactory.toMessages(response.msgList));

                            // 置顶消息
                            if (response.topMsg != null) {
                                // The top message, when present, is delivered after the history
                                // list through a separate callback.
                                callback.onItemLoaded(ChatMessageFactory.toMessage(response.topMsg));
                            }
                        }

                        @Override
                        public void onFailure(int status, int code, String message, String error) {
                            super.onFailure(status, code, message, error);
                            // Failure reports a null list rather than an empty one.
                            callback.onHistoryLoaded(null);
                        }
                    });
        }

        /**
         * Posts over HTTP rather than over the socket; the server's reply is parsed as a Message
         * and passed to callback.onSuccess.
         */
        @Override
        public void sendMessage(final Message message, final SendCallback callback) {

            //第二版接口
            try {

                Map<String, Object> params = new HashMap<>();
                JSONObject messageObj = new JSONObject();
                messageObj.put("roomid", message.roomid);
                messageObj.put("msgFrom", message.msgFrom);
                messageObj.put("userName", message.userName);
                messageObj.put("userIco", message.userIco);
                messageObj.put("msgTo", message.msgTo);
                messageObj.put("vipStatus", message.vipStatus);
                messageObj.put("msgType", message.msgType);
                messageObj.put("content", message.getContent());
                // The whole message travels as one JSON string in a single message parameter, not
                // as separate request fields.
                params.put("message", messageObj.toString());
                ApiClient.getInstance()
                        .getRequest(params, "/api/v2/liveroom/sendMessage.do", new RequestCallback<Message>() {
                            @Override
                            public void onSuccess(Message response) {
                                super.onSuccess(response);
                                callback.onSuccess(response);
                            }

                            @Override
                            public void onFailure(int status, int code, String message, String error) {
                                super.onFailure(status, code, message, error);
                                callback.onFailure();
                            }
                        });
            } catch (JSONException e) {
                // If building the JSON throws, the error is only printed and neither callback
                // method runs.
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the socket of currentRoomId is closed; other cached sockets are left as they are.
        RoomSocket socket = sockets.get(currentRoomId);
        if (socket != null) {
            socket.close();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // START_STICKY lets the system restart the service with a null intent, hence the check;
        // such a restart connects nothing.
        if (intent != null) {
            String roomId = intent.getStringExtra(ROOM_ID_KEY);
            connect(roomId);
        }
        return START_STICKY;
    }

    public final void connect(final String roomId) {

        // Null or empty room ids return before currentRoomId changes.
        if (TextUtils.isEmpty(roomId)) {
            return;
        }

        // Set before any network work, so onDestroy targets this room even while its token request
        // is pending.
        currentRoomId = roomId;
        final RoomSocket socket = sockets.get(roomId);

        // With no cached socket, a token is fetched first; only on success is the socket created,
        // stored and connected, so a failed token request leaves nothing cached and the next
        // connect tries again.
        if (socket == null) {
            ApiClient.getInstance()
                    .getRequest(null, "/api/umvc/token.do", new RequestCallback<String>() {
                        @Override
                        public void onSuccess(String token) {
                            super.onSuccess(token);
                            RoomSocket socket = createSocket(roomId, token);
                            // createSocket returns null when the address can't be built, and the
                            // room then stays uncached.
                            if (socket != null) {
                                sockets.put(roomId, socket);
                                socket.connect();
                            }
                        }
                    });
        } else {
            // An existing socket is reconnected on the request thread pool instead of on the
            // calling thread.
            RequestThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    reconnectSocket(socket);
                }
            });
        }
    }

    /**
     * Holding the socket's lock makes the open-check and the reconnect one step, so two pool tasks
     * for the same socket can't both reconnect it; an open socket is left alone.
     */
    public static void reconnectSocket(RoomSocket socket) {
        synchronized (socket) {
            if (!socket.isOpen()) {
                socket.reconnect();
            }
        }
    }

    /**
     * Builds the WebSocket address from the content URL template by swapping the scheme and
     * filling in the room id; any exception yields null.
     */
    public final RoomSocket createSocket(String roomId, String token) {
        URI uri;
        try {
            String url = ContentServiceHolder.getContentUrl("/api/v2/ws/live?roomid=%s").replaceFirst("https", "wss").replaceFirst("http", "ws");
            uri = new URI(String.format(url, roomId));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return new RoomSocket(uri, roomId);
    }

    /**
     * One client connection per room; it carries its room id, so incoming frames and retries
     * target the right listener and room.
     */
    public class RoomSocket extends WebSocketClient {

        public final String roomId;

        public RoomSocket(URI serverUri, String roomId) {
            // Uses the RFC 6455 draft, no extra HTTP headers and a 2000 ms connect timeout.
            super(serverUri, new Draft_6455(), null, 2000);
            this.roomId = roomId;
        }

        @Override
        public void onOpen(ServerHandshake serverHandshake) {
        }

        /**
         * Each frame is a JSON object whose websocketMsgType picks the branch and whose object
         * field holds the payload, parsed as LiveChatData for most branches.
         */
        @Override
        public void onMessage(String text) {
            // 客户端接收此websocket消息（直播消息）
            try {
                JSONObject object = new JSONObject(text);
                String msgType = object.optString("websocketMsgType");
                LiveChatData data = GsonHelper.getGson().fromJson(object.optString("object"), LiveChatData.class);

                // Frames for a room with no registered listener are dropped after parsing.
                PushBinder.PushListener listener = listeners.get(roomId);
                if (listener == null) {//防空
                    return;
                }
                if (TextUtils.equals(SocketMsgType.USERMSGREJECT.getValue(), msgType)) {
                    listener.onGroupDismissed(data.uid);
                } else if (TextUtils.equals(SocketMsgType.STARTTITLE.getValue(), msgType)) {//客户端更新标题
                    listener.updateLiveTitle(data.roomid, data.name);
                } else if (TextUtils.equals(SocketMsgType.CANCEL_DK_TOP_MSG.getValue(), msgType)) {//移除置顶消息
                    listener.onMessageReceived(data.roomid, ChatMessageFactory.toMessage(data), false);
                } else if (TextUtils.equals(SocketMsgType.SET_DK_TOP_MSG.getValue(), msgType)) {//置顶消息
                    listener.onMessageReceived(data.roomid, ChatMessageFactory.toMessage(data), true);
                } else if (TextUtils.equals(SocketMsgType.ENTERMSG.getValue(), msgType) || TextUtils.equals(SocketMsgType.NOTICEMSG.getValue(), msgType)) {//用户进入
                    // Entry and notice frames build a fresh Message holding only sender, name,
                    // type and time, and go to the same listener method as USERMSGYES and DKMSG
                    // frames.
                    Message message = new Message(1000, data.msgFrom, "");
                    message.userName = data.userName;
                    message.msgFrom = data.msgFrom;
                    message.websocketMsgType = msgType;
                    message.setCreateTime(data.createTime);
                    listener.onMessageRecalled(message);
                } else if (TextUtils.equals(SocketMsgType.ONLINE.getValue(), msgType)) {//人数统计
                    listener.onCountChanged(data.roomid, data.onlineNum);
                } else if (TextUtils.equals(SocketMsgType.USERMSGYES.getValue(), msgType) || TextUtils.equals(SocketMsgType.DKMSG.getValue(), msgType)) {
                    listener.onMessageRecalled(ChatMessageFactory.toMessage(data));
                } else if (TextUtils.equals(SocketMsgType.USERZAN.getValue(), msgType)) {//点赞用户数
                    listener.onUserStatusChanged(data.roomid, data.likeNum, data.msgFrom);
                } else if (TextUtils.equals(SocketMsgType.LIVESTOP.getValue(), msgType)) {//直播停止
                    listener.liveStop(data.roomid);
                } else if (TextUtils.equals(SocketMsgType.STOCK_MSG.getValue(), msgType)) {
                    // Stock frames parse the same object field again, this time as
                    // LiveSocketStockBean.
                    LiveSocketStockBean liveSocketStockBean = GsonHelper.getGson().fromJson(object.optString("object"), LiveSocketStockBean.class);

                    String roomid = liveSocketStockBean.roomid;
                    ArrayList<LiveSocketStockBean.StockDataBean> stockDatas = liveSocketStockBean.stockDatas;

                    //拼接逗号分隔的code消息体
                    if (stockDatas != null && stockDatas.size() > 0) {
                        // Codes are joined with commas and no trailing comma, e.g. codes A, B, C
                        // give "A,B,C".
                        StringBuilder stockBuilder = new StringBuilder();
                        int length = stockDatas.size();
                        for (int index = 0; index < stockDatas.size(); index++) {
                            LiveSocketStockBean.StockDataBean stockDataBean = stockDatas.get(index);
                            stockBuilder.append(stockDataBean.stockCode);
                            if (index != length - 1) {
                                stockBuilder.append(",");
                            }
                        }
                        listener.onNoticeReceived(roomid, stockBuilder.toString());
                    } else {//如果消息体为空，传空字符串
                        // A null or empty stock list still notifies the listener, with an empty
                        // string.
                        listener.onNoticeReceived(roomid, "");
                    }

                } else if (TextUtils.equals(SocketMsgType.ACTIVITY_MSG.getValue(), msgType)) {
                    // Activity frames reuse LiveSocketStockBean and forward only its room id and
                    // activityDatas.
                    LiveSocketStockBean liveSocketStockBean = GsonHelper.getGson().fromJson(object.optString("object"), LiveSocketStockBean.class);
                    listener.onLiveListUpdated(liveSocketStockBean.roomid, liveSocketStockBean.activityDatas);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onClose(int i, String s, boolean b) {
        }

        /**
         * After 3000 ms on the handler, rejoinRoom calls connect, which finds this cached socket
         * and reconnects it only if it is not open.
         */
        @Override
        public void onError(Exception e) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rejoinRoom();
                }
            }, 3000);
        }

        @Override
        public void onSetSSLParameters(SSLParameters sslParameters) {
            try {
                // The base method sets SSLParameters options that older Android levels lack (the
                // handshake's check of the certificate against the host), so it runs only from API 24.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    super.onSetSSLParameters(sslParameters);
                    return;
                }
            } catch (Exception e) {
                // ignore
            }
            // Below API 24, or when it fails, the default hostname verifier checks the handshake's
            // certificate before anything is sent; a mismatch fails the connection.
            if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(uri.getHost(),
                    ((SSLSocket) getSocket()).getSession())) {
                throw new IllegalStateException("certificate does not match " + uri.getHost());
            }
        }

        /**
         * Goes through connect, which also makes this room the currentRoomId.
         */
        private void rejoinRoom() {
            if (!TextUtils.isEmpty(roomId)) {
                MsgService.this.connect(roomId);
            }
        }

        public String getRoomId() {
            return roomId;
        }
    }
}
