/*
 * Keeps one TCP connection to a market server and carries many requests over it. A handler thread
 * handles three messages: 0 connects, 1 sends a request (connecting first if needed) and 2 checks
 * for timeouts. A separate receive thread waits until a socket exists, then reads length-prefixed
 * packets, decompresses them, matches each to a pending entry by request id and reports the result
 * or a push through Callback. Both threads share mRequestEntries under its own lock, while the
 * socket and address are guarded by the instance lock. start must run before enqueue has any
 * effect, and stop ends both loops and fails every request still pending.
 */
package com.velrodor.sdk.market.internal.network;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.SparseArray;

import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.utils.UPMarketLZ4Util;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketPacketUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketStatistics;
import com.velrodor.sdk.market.lzma.LZMAUtil;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.SocketFactory;

final class SocketNetwork implements Handler.Callback {
    private final Context mContext;
    private final boolean mIsL2;
    private final String mName;
    private final Callback mCallback;
    private final int mNetworkId;

    /**
     * The receive thread parks on this lock while there is no connection; a successful connect and
     * stop both call notifyAll on it.
     */
    private final Object mWaitingThreadLock = new Object();

    private Thread mReceivePackThread;
    private Handler mSendRequestHandler;

    private Socket mSocket;
    private UPMarketAddressData mAddressData;
    /**
     * Reused read chunk; only readPacket touches it and mPacketOs, from the receive thread, so
     * neither is locked.
     */
    private final byte[] mPacketBuffer = new byte[4096];
    private final ByteArrayOutputStream mPacketOs = new ByteArrayOutputStream(mPacketBuffer.length);
    /**
     * Keyed by reqId, so a second request with the same id replaces the first entry; push requests
     * stay here after a reply so later pushes still match them.
     */
    private final SparseArray<RequestEntry> mRequestEntries = new SparseArray<>();
    /**
     * Written by start and stop and checked by the receive loop and waitForWakeup to decide
     * whether to keep running.
     */
    private boolean mClose = false;

    public SocketNetwork(Context context, boolean isL2, String name, int networkId, Callback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null !");
        }
        mContext = context;
        mIsL2 = isL2;
        mName = name;
        mCallback = callback;
        mNetworkId = networkId;
    }

    public String getName() {
        return mName;
    }

    public boolean hasPendingRequests() {
        synchronized (mRequestEntries) {
            return mRequestEntries.size() > 0;
        }
    }

    public boolean isConnected() {
        Socket socket = mSocket;
        return socket != null && socket.isConnected() && !socket.isClosed() && !socket.isInputShutdown() && !socket.isOutputShutdown();
    }

    public boolean isLevel2() {
        return mIsL2;
    }

    /**
     * Threads are created only when no handler exists, so after stop a new pair is made. Each call
     * removes any connect message still queued before posting one, so repeated calls leave a
     * single connect pending.
     */
    public void start() {
        mClose = false;
        if (mSendRequestHandler == null) {
            HandlerThread workThread = new HandlerThread("UPMarketSocket_sendThread#" + mNetworkId);
            workThread.start();
            Looper looper = workThread.getLooper();
            mSendRequestHandler = new Handler(looper, this);
            mReceivePackThread = new Thread(new ReceiveTask(), "UPMarketSocket_receiveThread#" + mNetworkId);
            mReceivePackThread.start();
        }
        mSendRequestHandler.removeMessages(0);
        mSendRequestHandler.obtainMessage(0).sendToTarget();
    }

    /**
     * Quitting the looper drops queued sends and heartbeats. The receive thread is not joined;
     * closing the socket makes its blocked read throw, and the wakeup lets a waiting loop see
     * mClose and exit.
     */
    public void stop() {
        mClose = true;
        if (mSendRequestHandler != null) {
            Looper looper = mSendRequestHandler.getLooper();
            looper.quit();
            mSendRequestHandler = null;
        }
        mReceivePackThread = null;
        closeSocket();
        notifyWaiters();
    }

    /**
     * Before start or after stop there is no handler, so the request is silently ignored and no
     * callback fires.
     */
    public void enqueue(UPMarketRequest request) {
        if (mSendRequestHandler != null) {
            mSendRequestHandler.obtainMessage(1, request).sendToTarget();
        }
    }

    /**
     * Fields are copied under the lock so callers get a stable snapshot even if closeSocket or
     * setConnection replaces the address afterwards.
     */
    public UPMarketAddressData getAddressCopy() {
        synchronized (this) {
            if (mAddressData != null) {
                UPMarketAddressData addressData = new UPMarketAddressData(mAddressData.ip, mAddressData.port, mAddressData.servantName, mAddressData.isL2, mAddressData.addressType);
                addressData.score = mAddressData.score;
                addressData.isLocal = mAddressData.isLocal;
                return addressData;
            }
            return null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                connect();
                break;
            case 1:
                UPMarketRequest request = (UPMarketRequest) msg.obj;
                // A send on a dead connection is dropped when the callback forbids connecting, or
                // reported as a connect failure if both attempts fail; in either case it never
                // enters the pending map.
                if (!isConnected()) {
                    if (!mCallback.canConnect()) {
                        mCallback.onRequestDropped(request);
                        return true;
                    }
                    if (!connect()) {
                        mCallback.onConnectFailed(request);
                        return true;
                    }
                }
                doSend(request);
                break;
            case 2:
                checkTimeouts();
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Runs on the caller's thread and skips the connection check, so with no socket the request is
     * only registered and is later failed by the timeout check.
     */
    public void sendDirect(UPMarketRequest request) {
        doSend(request);
    }

    /**
     * The first timed-out entry closes the socket, which fails every pending request, not just the
     * late one. Otherwise the check repeats every 15 seconds while entries remain; the nested lock
     * taken by failPendingRequests is the same monitor, which Java allows to be re-entered.
     */
    private void checkTimeouts() {
        synchronized (mRequestEntries) {
            int requestSize = mRequestEntries.size();
            for (int i = 0; i < requestSize; i++) {
                RequestEntry entry = mRequestEntries.valueAt(i);
                if (entry.isTimedOut()) {
                    UPMarketLog.e(mContext, "UPMarketSocketNetwork", "Check request found timeout: " + entry.request.toString());
                    closeSocket();
                    return;
                }
            }
            if (mRequestEntries.size() > 0) {
                scheduleHeartbeat();
            }
        }
    }

    /**
     * The description is taken before closing because a closed socket may no longer report its
     * address. The address is cleared and pending requests are failed even when no socket was
     * open.
     */
    private void closeSocket() {
        String desc = "";
        synchronized (this) {
            if (mSocket != null) {
                desc = describeSocket(mSocket);
                try {
                    mSocket.close();
                } catch (Exception ignored) {
                } finally {
                    mSocket = null;
                }
            }
            mAddressData = null;
        }
        failPendingRequests(desc);
    }

    /**
     * Makes at most two attempts, each asking MarketCache for the current best address. A null
     * address returns false at once without a retry. Each failure adds 1000 to that address's
     * score and sleeps 100 ms, so the second attempt may get a different address.
     */
    private boolean connect() {
        int count = 0;
        UPMarketAddressData address = null;
        Socket socket = null;
        while (count++ < 2) {
            try {
                address = MarketCache.getBestAddress(mContext, mIsL2, mNetworkId);
                if (address != null) {
                    UPMarketLog.d(mContext, "UPMarketSocketNetwork", " - Connect to: address=" + address.toString());
                    socket = SocketFactory.getDefault().createSocket();
                    socket.setKeepAlive(true);
                    socket.setReuseAddress(true);
                    socket.setTcpNoDelay(true);
                    InetSocketAddress sa = new InetSocketAddress(address.ip, address.port);
                    UPMarketStatistics.connectStart(address.ip, address.port);
                    // Waits at most 10000 ms for the TCP handshake before throwing.
                    socket.connect(sa, 10000);
                    UPMarketStatistics.connectEnd(address.ip, address.port, true);
                    setConnection(socket, address);
                    notifyWaiters();
                    UPMarketLog.d(mContext, "UPMarketSocketNetwork", "Connect success: address=" + address.toString());
                    mCallback.onConnected(this);
                    return true;
                }
                return false;
            } catch (Exception e) {
                if (address != null) {
                    UPMarketLog.e(mContext, "UPMarketSocketNetwork", "Connect " + address.toString() + " failed: " + e.getMessage());
                    UPMarketStatistics.connectEnd(address.ip, address.port, false);
                }
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                adjustAddressScore(address, 1000);
                SystemClock.sleep(100);
            }
        }
        return false;
    }

    private String getServantName() {
        synchronized (this) {
            return mAddressData != null ? mAddressData.servantName : null;
        }
    }

    private Socket getSocket() {
        synchronized (this) {
            return mSocket;
        }
    }

    /**
     * The hasMessages check keeps at most one timeout check queued, so frequent sends do not push
     * it back or stack copies.
     */
    private void scheduleHeartbeat() {
        if (mSendRequestHandler != null && !mSendRequestHandler.hasMessages(2)) {
            mSendRequestHandler.sendEmptyMessageDelayed(2, 15 * DateUtils.SECOND_IN_MILLIS);
        }
    }

    private void notifyWaiters() {
        synchronized (mWaitingThreadLock) {
            mWaitingThreadLock.notifyAll();
        }
    }

    /**
     * Returns at once when already connected or closing; interruption and other exceptions are
     * swallowed, and the caller's loop simply checks again.
     */
    private void waitForWakeup() {
        synchronized (mWaitingThreadLock) {
            try {
                if (!isConnected() && !mClose) {
                    mWaitingThreadLock.wait();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The entry is registered before writing so a fast reply finds it. If anything throws, the
     * entry is removed and the request dropped. The end code is -1 when the failure came before
     * the packet was built, and -2 once writing had started; only -2 adds 1000 to the address
     * score and closes the socket.
     */
    private void doSend(UPMarketRequest request) {
        addPendingRequest(new RequestEntry(request));
        String desc = "";
        boolean sendPack = false;
        try {
            Socket eitherSocket = getSocket();
            if (eitherSocket != null) {
                desc = describeSocket(eitherSocket);
                byte[] packBuffer = UPMarketPacketUtil.buildRequest(getServantName(), request);
                sendPack = true;
                UPMarketStatistics.reqStart(desc, request);
                OutputStream os = eitherSocket.getOutputStream();
                os.write(packBuffer);
                os.flush();
            }
            // Runs even when no socket existed, so an entry added without sending still times out
            // after 30 seconds.
            scheduleHeartbeat();
        } catch (Exception e) {
            UPMarketLog.e(mContext, "UPMarketSocketNetwork", "Send pack failed: " + e.getMessage());
            synchronized (mRequestEntries) {
                mRequestEntries.remove(request.reqId);
            }
            mCallback.onRequestDropped(request);
            UPMarketStatistics.reqEnd(desc, request, sendPack ? -2 : -1);
            if (sendPack) {
                adjustAddressScore(getAddressCopy(), 1000);
                closeSocket();
            }
        }
    }

    /**
     * A different previous socket is closed here without failing its pending requests, which
     * remain keyed for the new connection.
     */
    private void setConnection(Socket socket, UPMarketAddressData address) {
        synchronized (this) {
            if (mSocket != null && mSocket != socket) {
                try {
                    mSocket.close();
                } catch (Exception ignored) {
                }
            }
            mSocket = socket;
            mAddressData = address;
        }
    }

    /**
     * Always takes index 0 so removal never shifts an index still to be visited; each entry fails
     * with reason -4.
     */
    private void failPendingRequests(String desc) {
        synchronized (mRequestEntries) {
            while (mRequestEntries.size() > 0) {
                RequestEntry entry = mRequestEntries.valueAt(0);
                mRequestEntries.removeAt(0);
                mCallback.onRequestFailed(entry.request, -4, new Exception("Socket be closed !"));
                UPMarketStatistics.reqEnd(desc, entry.request, -4);
            }
        }
    }

    private void addPendingRequest(RequestEntry entry) {
        synchronized (mRequestEntries) {
            mRequestEntries.put(entry.request.reqId, entry);
        }
    }

    /**
     * Only non-push entries are removed, so a push entry keeps receiving each packet with its id.
     */
    private RequestEntry removePendingRequest(int reqId) {
        synchronized (mRequestEntries) {
            RequestEntry entry = mRequestEntries.get(reqId);
            if (entry != null && !entry.request.isPushReq()) {
                mRequestEntries.remove(reqId);
            }
            return entry;
        }
    }

    private void adjustAddressScore(UPMarketAddressData address, int value) {
        if (address != null) {
            MarketCache.updateAddressScore(mContext, address, address.score + value);
        }
    }

    /**
     * The first four bytes are a big-endian length that counts themselves. For example 00 00 12 34
     * gives 4660, so 4656 more bytes follow, read as 4096 then 560. The header is kept in
     * mPacketOs so decode receives the whole packet. A length of zero or less returns null, which
     * the receive loop ignores.
     */
    private BasePacket readPacket(InputStream is) throws IOException {
        int packByteCountToRead = 4;
        int packBytesRead = 0;
        do {
            // A single read may return fewer bytes than asked, so the loop continues until all
            // four are in; end of stream throws.
            int bytesRead = is.read(mPacketBuffer, packBytesRead, packByteCountToRead);
            if (bytesRead != -1) {
                packBytesRead += bytesRead;
                packByteCountToRead -= bytesRead;
            } else {
                throw new IOException("Read data length failed");
            }
        } while (packByteCountToRead > 0);
        int packetLength = (mPacketBuffer[0] & 0xff) << 24 | (mPacketBuffer[1] & 0xff) << 16
                | (mPacketBuffer[2] & 0xff) << 8 | (mPacketBuffer[3] & 0xff);
        if (packetLength > 0) {
            mPacketOs.reset();
            mPacketOs.write(mPacketBuffer, 0, 4);
            packByteCountToRead = packetLength - 4;
            do {
                int bytesRead = is.read(mPacketBuffer, 0, Math.min(packByteCountToRead, mPacketBuffer.length));
                if (bytesRead != -1) {
                    packByteCountToRead -= bytesRead;
                    mPacketOs.write(mPacketBuffer, 0, bytesRead);
                } else {
                    throw new IOException("Read data content failed");
                }
            } while (packByteCountToRead > 0);
            return UPMarketPacketUtil.decode(mPacketOs.toByteArray());
        }
        return null;
    }

    /**
     * Returns "host:port" for statistics and an empty string when the socket or its address is
     * missing.
     */
    private String describeSocket(Socket socket) {
        return socket != null && socket.getInetAddress() != null ? (socket.getInetAddress().getHostAddress() + ":" + socket.getPort()) : "";
    }

    /**
     * Loops until mClose is set, reading one packet per pass and handling any failure by closing
     * the socket so the next pass waits for a reconnect.
     */
    public class ReceiveTask implements Runnable {
        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            long err503Ts = 0;
            while (!mClose) {
                // waiting connecting
                if (!isConnected()) {
                    waitForWakeup();
                    // Records when the connection came up so a failure within one second of it can
                    // be recognised.
                    err503Ts = System.currentTimeMillis();
                }

                RequestEntry entry = null;
                String desc = "";
                try {
                    Socket socket = getSocket();
                    if (socket != null) {
                        desc = describeSocket(socket);
                        BasePacket packet = readPacket(socket.getInputStream());
                        if (packet != null) {
                            // Type 103 is LZMA-compressed and 101 is LZ4-compressed; any other
                            // type is passed on unchanged.
                            if (packet.cPacketType == 103) {
                                packet.sBuffer = LZMAUtil.decode(packet.sBuffer);
                            } else if (packet.cPacketType == 101) {
                                packet.sBuffer = UPMarketLZ4Util.decode(packet.sBuffer);
                            }
                            // A packet with no pending entry is treated as a push and passed to
                            // onPushPacket.
                            entry = removePendingRequest(packet.iRequestId);
                            if (entry != null) {
                                TAFResponse response = UPMarketPacketUtil.parseResponse(packet, entry.request.reqType);
                                mCallback.onRequestResponse(entry.request, response, true);
                                // Ends the statistics record with 0 only for a non-null successful
                                // response, otherwise -3.
                                UPMarketStatistics.reqEnd(desc, entry.request, (response != null && response.isSuccessful()) ? 0 : -3);
                            } else {
                                mCallback.onPushPacket(packet);
                            }
                        }
                    }
                } catch (Throwable e) {
                    UPMarketLog.e(mContext, "UPMarketSocketNetwork", "Receive pack failed: " + e.getMessage());

                    // At most one penalty per connection: resetting to 0 makes later failures far
                    // older than one second until the next wakeup sets it again.
                    if ((System.currentTimeMillis() - err503Ts) < DateUtils.SECOND_IN_MILLIS) {
                        // adjust this address score if error frequently
                        adjustAddressScore(getAddressCopy(), 1000);
                        err503Ts = 0;
                    }

                    // Closing fails the other pending requests; the entry already taken for this
                    // packet gets an error response instead, since closing no longer finds it
                    // unless it is a push entry.
                    closeSocket();
                    if (entry != null) {
                        mCallback.onRequestResponse(entry.request, TAFResponse.error(new Exception("Parse response failed !")), true);
                        UPMarketStatistics.reqEnd(desc, entry.request, -3);
                    }
                }
            }
        }
    }

    /**
     * Start times use elapsedRealtime, so clock changes do not affect timeouts.
     */
    public class RequestEntry {
        public final long createdAt = SystemClock.elapsedRealtime();

        public final UPMarketRequest request;

        public RequestEntry(UPMarketRequest request) {
            this.request = request;
        }

        public boolean isTimedOut() {
            // Push requests never time out; the rest expire 30000 ms after being registered.
            return !request.isPushReq() && (SystemClock.elapsedRealtime() - createdAt) >= 30000;
        }
    }

    /**
     * Every method is called from the handler or receive thread, never from the caller that
     * enqueued the request.
     */
    public interface Callback {
        /**
         * Checked only when a send finds no connection; false drops the request instead of
         * reconnecting.
         */
        boolean canConnect();

        /**
         * Called after each successful connect, on the thread that ran it.
         */
        void onConnected(SocketNetwork network);

        void onRequestDropped(UPMarketRequest request);

        void onConnectFailed(UPMarketRequest request);

        /**
         * Used only when a closed socket fails pending entries, always with reason -4.
         */
        void onRequestFailed(UPMarketRequest request, int reason, Throwable error);

        /**
         * Always called with true here; the response may be an error if parsing failed.
         */
        void onRequestResponse(UPMarketRequest request, TAFResponse response, boolean isTcp);

        void onPushPacket(BasePacket packet);
    }
}
