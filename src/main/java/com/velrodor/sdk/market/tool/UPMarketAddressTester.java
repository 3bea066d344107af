/*
 * Probes each cached market server address by opening a TCP socket, sending one server-info
 * request and reading the reply, then scores every address and stores that score. start() launches
 * a fresh HandlerThread whose handler runs test() once; test() walks the address list from
 * MarketCache, records load and round-trip time per address via cacheResult, and after the loop
 * allTestDone ranks the whole list before recycle() stops the thread. Each per-address result and
 * the final list are posted to the Callback on the main looper. mTesting makes start() refuse a
 * second run while one is in progress, and mBuffer and mOutBuffer are scratch space for readData
 * on the worker thread.
 */
package com.velrodor.sdk.market.tool;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.MarketRequestFactory;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.db.MarketDbDao;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketPacketUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.sdk.market.lzma.LZMAUtil;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HServerInfoReq;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.wup.BasePacket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.SocketFactory;

/**
 * UPMarket地址检测器
 */
public class UPMarketAddressTester implements Handler.Callback {
    private static final String TAG = "AddressTester";
    /**
     * 连接超时
     */
    private static final int CONNECT_TIMEOUT = 5000;
    /**
     * 机器负载的权重
     */
    private static final int STATION_LOAD_WEIGHT = 100;

    private final Context mContext;
    private final UPMarketRequest mServerInfoRequest;
    private final Callback mCallback;
    /**
     * Weight of the delay term in the score, read from the config key "delay_weight"; it is 20
     * when the key is missing, empty or not an integer.
     */
    private final int mDelayWeight;

    /**
     * Scratch buffers used only by readData; recycle() nulls them and prepare() recreates them, so
     * they exist only between those two calls.
     */
    private byte[] mBuffer = new byte[4096];
    private ByteArrayOutputStream mOutBuffer = new ByteArrayOutputStream(mBuffer.length);

    private final AtomicBoolean mTesting = new AtomicBoolean(false);

    /**
     * A new thread and handler are created on every start(), because recycle() quits the previous
     * thread at the end of each run.
     */
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;

    public UPMarketAddressTester(Context context, Callback callback) {
        mContext = context;
        mServerInfoRequest = buildServerInfoReq(context);
        mCallback = callback;
        mDelayWeight = getDelayWeight();
    }

    public interface Callback {
        void onAddressTest(UPMarketAddressData data);

        void onTestDone(List<UPMarketAddressData> list);
    }

    /**
     * 启动检测
     *
     * @return true-成功开始 false-正在检测
     */
    public boolean start() {
        // The flag is set here and cleared only at the end of test(), so calls made before that
        // end return false.
        if (mTesting.get()) {
            UPMarketLog.e(mContext, TAG, "Testing, return.");
            return false;
        }
        mTesting.set(true);
        prepare();
        // handleMessage ignores the message's what value, so this single message triggers exactly
        // one call to test().
        mWorkHandler.removeMessages(1);
        mWorkHandler.sendEmptyMessage(1);
        return true;
    }

    /**
     * Must run before the message is sent: a previous run's recycle() left the buffers null and
     * its looper quit.
     */
    private void prepare() {
        mBuffer = new byte[4096];
        mOutBuffer = new ByteArrayOutputStream(mBuffer.length);
        mWorkThread = new HandlerThread("UPMarketAddressTester_WorkThread");
        mWorkThread.start();
        Looper looper = mWorkThread.getLooper();
        mWorkHandler = new Handler(looper, this);
    }

    private void recycle() {
        mBuffer = null;
        mOutBuffer = null;
        mWorkThread.quit();
    }

    @Override
    public boolean handleMessage(Message msg) {
        test();
        return true;
    }

    private void test() {
        // A fresh list of addresses of type 0 is read from MarketCache on each run, and the scores
        // and results are written onto these same objects.
        List<UPMarketAddressData> serverList = MarketCache.getAddressList(mContext, 0);
        for (UPMarketAddressData data : serverList) {
            // The measured time covers the connect attempts, including the 100 ms pause after a
            // failed one, plus the send and the reply.
            long startTime = System.currentTimeMillis();
            Socket socket = connect(data);
            boolean isSuccess = sendReq(socket, data);
            // A failed connect gives a null socket, sendReq then returns false, info stays null,
            // and the address is marked with testResult -1.
            HServerInfoRsp info = isSuccess ? receiveRsp(socket) : null;
            cacheResult(data, info, System.currentTimeMillis() - startTime);
            close(socket);
        }
        // Scoring finishes before the thread quits, and mTesting is cleared before onTestDone is
        // posted, so a callback that calls start() again is not refused.
        allTestDone(serverList);
        recycle();
        mTesting.set(false);
        callbackOnMain(serverList);
    }

    private Socket connect(UPMarketAddressData data) {
        Socket socket = null;
        int reTry = 0;
        // At most two attempts are made; a success breaks out with the open socket, and if both
        // attempts fail null is returned.
        while (reTry++ < 2) {
            if (data == null) {
                return null;
            }
            try {
                socket = SocketFactory.getDefault().createSocket();
                socket.setTcpNoDelay(true);
                // The read timeout also bounds every read in readData, so a silent server costs at
                // most 5 s per read.
                socket.setSoTimeout(CONNECT_TIMEOUT);
                socket.connect(new InetSocketAddress(data.ip, data.port), CONNECT_TIMEOUT);
                break;
            } catch (Exception e) {
                UPMarketLog.e(mContext, TAG, "Connect " + data.toString() + " failed: " + e.getMessage());
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                socket = null;
                SystemClock.sleep(100);
            }
        }
        return socket;
    }

    private boolean sendReq(Socket socket, UPMarketAddressData data) {
        boolean isSended = false;
        if (socket != null) {
            try {
                // The request targets the servant named on this address, built from the request
                // prepared once in the constructor.
                byte[] bytes = UPMarketPacketUtil.buildRequest(data.servantName, mServerInfoRequest);
                socket.getOutputStream().write(bytes);
                socket.getOutputStream().flush();
                isSended = true;
            } catch (Exception e) {
                isSended = false;
                UPMarketLog.e(mContext, TAG, "Send pack failed: " + e.getMessage());
            }
        }
        return isSended;
    }

    private HServerInfoRsp receiveRsp(Socket socket) {
        HServerInfoRsp rsp = null;
        try {
            BasePacket packet = readData(socket.getInputStream());
            if (packet != null) {
                // 103: LZMA压缩的数据包
                if (packet.cPacketType == 103) {
                    packet.sBuffer = LZMAUtil.decode(packet.sBuffer);
                }
                TAFResponse response = UPMarketPacketUtil.parseResponse(packet, mServerInfoRequest.reqType);
                if (response != null && response.isSuccessful()) {
                    BasicHqAgent.ServerInfoResponse infoResponse = (BasicHqAgent.ServerInfoResponse) response.result;
                    // A reply counts only when the call succeeded, _ret is 0 and stRsp is present;
                    // every other outcome, including exceptions, yields null.
                    if (infoResponse._ret == 0 && infoResponse.stRsp != null) {
                        rsp = infoResponse.stRsp;
                    }
                }
            }
        } catch (Exception e) {
            if (socket != null) {
                UPMarketLog.e(mContext, TAG, "Receive pack failed: " + e.getMessage());
            }
            rsp = null;
        }
        return rsp;
    }

    private void close(Socket socket) {
        if (socket != null) {
            try {
                socket.close();
            } catch (Exception e) {
            }
        }
    }

    private void cacheResult(UPMarketAddressData data, HServerInfoRsp rsp, long delayMillis) {
        // A reply with iMaxConnNum 0 is treated as a failure because the score divides by
        // maxCount; on failure delayMillis keeps its earlier value.
        if (rsp != null && rsp.iMaxConnNum != 0) {
            data.maxCount = rsp.iMaxConnNum;
            data.currentCount = rsp.iConnNum;
            data.delayMillis = (int) delayMillis;
            data.testResult = 1;
        } else {
            data.testResult = -1;
        }
        callbackOnMain(data);
    }

    /**
     * Computes the score: account = currentCount/maxCount × 100 + min(delay, maxDelay)/maxDelay ×
     * mDelayWeight, and score = (int)(account × 100), plus weight when the server is at or over
     * capacity. Example with delay weight 20: weight = 12000; 30 of 100 connections and 50 ms
     * against a maxDelay of 100 gives account = 30 + 10 = 40, so the score is 4000. Failed
     * addresses get 2 × weight = 24000.
     */
    private void allTestDone(List<UPMarketAddressData> list) {
        // 测得的最大的服务器响应时间
        int maxDelay = 20;
        // maxDelay starts at 20 so the delay divisor is never below 20, and the cap below keeps it
        // at most 200.
        for (UPMarketAddressData data : list) {
            maxDelay = Math.max(maxDelay, data.delayMillis);
        }
        // 测得的最大响应时间与200取较小值
        maxDelay = Math.min(200, maxDelay);
        // Equals 100 × (100 + mDelayWeight), the upper bound of account × 100 for a server below
        // capacity, so any full server scores above every server that is not full.
        int weight = 2 * (STATION_LOAD_WEIGHT + mDelayWeight) * 50;
        for (UPMarketAddressData data : list) {
            int score = 2 * weight;
            if (data.testResult == 1 && data.maxCount != 0) {
                double account = (((double) data.currentCount) / data.maxCount) * STATION_LOAD_WEIGHT + (((double) Math.min(data.delayMillis, maxDelay)) / maxDelay) * mDelayWeight;
                score = (int) (account * 100) + ((data.currentCount >= data.maxCount) ? weight : 0);
            }
            data.score = score;
            UPMarketLog.d(mContext, TAG, data.ip + ":" + data.port + "@" + data.servantName
                + "," + data.displayName
                + ",l2=" + data.isL2
                + ",c:" + data.currentCount
                + ",mc:" + data.maxCount
                + ",d:" + data.delayMillis + "ms"
                + ",s:" + score
                + ",r:" + data.testResult);
            // The score is written back to the cache for every address, including the fixed score
            // given to failed ones.
            MarketCache.updateAddressScore(mContext, data, score);
        }
    }

    private UPMarketRequest buildServerInfoReq(Context context) {
        HServerInfoReq infoReq = new HServerInfoReq();
        infoReq.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        // Built once in the constructor and reused for every address in every run.
        return new UPMarketRequest(UPMarketRequest.REQ_TYPE_SERVER_INFO, MarketRequestFactory.createDefaultBasicHqAgent(context).newServerInfoRequest(infoReq), infoReq, null, null);
    }

    private int getDelayWeight() {
        String delayWeight = MarketDbDao.getInstance(mContext).getConfigValue("delay_weight");
        if (!TextUtils.isEmpty(delayWeight)) {
            try {
                return Integer.parseInt(delayWeight);
            } catch (Exception e) {
            }
        }

        return 20;
    }

    /**
     * Reads one frame whose first 4 bytes are a big-endian length counting the header itself. For
     * example, bytes 00 00 00 0A give a length of 10, so 6 more bytes are read. The whole frame,
     * header included, is passed to decode. A length of zero or less returns null, and end of
     * stream throws.
     */
    private BasePacket readData(InputStream in) throws IOException {
        int readed = 0;
        int toRead = 4;
        do {
            int n = in.read(mBuffer, readed, toRead);
            if (n == -1) {
                throw new IOException("Read data length failed");
            }
            readed += n;
            toRead -= n;
        } while (toRead > 0);
        int length = ((0xff & mBuffer[0]) << 24) | ((0xff & mBuffer[1]) << 16) | ((0xff & mBuffer[2]) << 8) | (0xff & mBuffer[3]);
        if (length <= 0) {
            return null;
        }
        mOutBuffer.reset();
        // The length header is copied back in because decode receives the complete frame.
        mOutBuffer.write(mBuffer, 0, 4);
        toRead = length - 4;
        do {
            // The body is read in chunks of at most the 4096-byte buffer and appended to
            // mOutBuffer until length − 4 bytes have arrived.
            int n = in.read(mBuffer, 0, Math.min(toRead, mBuffer.length));
            if (n == -1) {
                throw new IOException("Read data content failed");
            }
            toRead -= n;
            mOutBuffer.write(mBuffer, 0, n);
        } while (toRead > 0);
        return UPMarketPacketUtil.decode(mOutBuffer.toByteArray());
    }

    /**
     * Each post creates its own main-looper Handler, so onTestDone always runs on the main thread
     * after the worker has finished.
     */
    private void callbackOnMain(final List<UPMarketAddressData> list) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onTestDone(list);
                }
            }
        });
    }

    private void callbackOnMain(final UPMarketAddressData data) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onAddressTest(data);
                }
            }
        });
    }

}
