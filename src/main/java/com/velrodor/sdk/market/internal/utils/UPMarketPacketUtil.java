/*
 * Frames outgoing market-data requests as length-prefixed TAF packets and turns incoming frames
 * back into typed responses. buildRequest encodes the request struct into the packet body, then
 * encodes the whole BasePacket and puts a 4-byte total length in front of it. decode strips that
 * prefix and reads the BasePacket. parseResponse then reads the return code and payload from the
 * packet body, and the request type decides the payload class and response wrapper. buildRequest
 * reuses one output stream per thread, so its two encodings must stay in their current order.
 */
package com.velrodor.sdk.market.internal.utils;

import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HBlock2StockRsp;
import com.velrodor.taf.protocol.HQSys.HBrokerQueueRsp;
import com.velrodor.taf.protocol.HQSys.HDDERankRsp;
import com.velrodor.taf.protocol.HQSys.HDxjlRsp;
import com.velrodor.taf.protocol.HQSys.HFXDataRsp;
import com.velrodor.taf.protocol.HQSys.HFutureNameListRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinBatchRsp;
import com.velrodor.taf.protocol.HQSys.HHisMinuteRsp;
import com.velrodor.taf.protocol.HQSys.HHkWarrantRsp;
import com.velrodor.taf.protocol.HQSys.HKLineDataRsp;
import com.velrodor.taf.protocol.HQSys.HMFRankSimpRsp;
import com.velrodor.taf.protocol.HQSys.HMFlowRankRsp;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HOptionStockRsp;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictRsp;
import com.velrodor.taf.protocol.HQSys.HOrderQueueRsp;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HQXInfoRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinDataRsp;
import com.velrodor.taf.protocol.HQSys.HRegStatusRsp;
import com.velrodor.taf.protocol.HQSys.HServerInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStock2BlockRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHListRsp;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfoRsp;
import com.velrodor.taf.protocol.HQSys.HStockDDEBatchRsp;
import com.velrodor.taf.protocol.HQSys.HStockDDZRsp;
import com.velrodor.taf.protocol.HQSys.HStockHqRsp;
import com.velrodor.taf.protocol.HQSys.HTickDataRsp;
import com.velrodor.taf.protocol.HQSys.HTransDataRsp;
import com.velrodor.taf.protocol.HQSys.HType2StockRsp;
import com.velrodor.taf.protocol.HQSys.HUserLoginRsp;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HWarrantHkRsp;
import com.velrodor.taf.protocol.HQSys.HYYDataRsp;
import com.velrodor.taf.protocol.HQSys.IndexAgent;
import com.velrodor.taf.protocol.HQSys.OptStockHqExRsp;
import com.velrodor.taf.protocol.HQSys.SGetDxjlByDateRsp;
import com.velrodor.taf.protocol.IndicatorSys.IndexDataAgent;
import com.velrodor.taf.protocol.IndicatorSys.IndexSerialData;
import com.velrodor.taf.protocol.IndicatorSys.RegPoolRsp;
import com.velrodor.taf.protocol.IndicatorSys.StockIndexData;
import com.velrodor.taf.protocol.IndicatorSys.StockPoolPreviewBatchRsp;
import com.velrodor.taf.wup.BasePacket;
import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 行情包工具类
 */
public final class UPMarketPacketUtil {
    /**
     * Charset set on every decoding stream, so string fields in incoming packets are read as
     * UTF-8.
     */
    private static final String ENCODE_NAME = "UTF-8";
    /**
     * Size of the big-endian int length prefix at the start of every frame; the value written
     * there also counts these 4 bytes.
     */
    private static final int UNI_PACKET_HEAD_SIZE = 4;
    /**
     * Each thread gets its own encoding stream, starting at 2048 bytes, and reuses it across
     * buildRequest calls. This avoids a new allocation per call, and threads never share a buffer.
     * Every use must clear the stream first.
     */
    private static final ThreadLocal<JceOutputStream> sThreadLocal = new ThreadLocal<JceOutputStream>() {
        @Override
        public JceOutputStream initialValue() {
            return new JceOutputStream(2048);
        }
    };

    /**
     * 生成请求包
     *
     * @param servantName 请求名
     * @param request     行情请求对象
     */
    public static byte[] buildRequest(String servantName, UPMarketRequest request) {
        // Header fields: version 1, the caller's reqId as the request id, and the servant and
        // function names that select the remote method.
        BasePacket packet = new BasePacket();
        packet.iVersion = 1;
        packet.iRequestId = request.reqId;
        packet.sServantName = servantName;
        packet.sFuncName = request.tafRequest.getFuncName();

        // Clearing resets this thread's stream so bytes left from an earlier call are not sent.
        // The cast to Buffer binds the call to Buffer.clear(), so the compiled code does not
        // depend on a covariant ByteBuffer.clear() override that older runtimes lack.
        JceOutputStream os = sThreadLocal.get();
        ((Buffer) os.getByteBuffer()).clear();
        // The request struct is written at tag 1. sBuffer is filled from the stream before the
        // stream is cleared again for the outer packet, so this step must come first.
        os.write(request.jceReq, 1);
        packet.sBuffer = os.toByteArray();

        ((Buffer) os.getByteBuffer()).clear();
        // The whole packet, header plus sBuffer, is encoded into the same stream.
        packet.writeTo(os);

        byte[] packetBuf = os.toByteArray();
        // The frame is the length prefix followed by the packet. ByteBuffer writes big-endian by
        // default, so a 120-byte packet yields a 124-byte array that starts with the int 124.
        ByteBuffer buf = ByteBuffer.allocate(UNI_PACKET_HEAD_SIZE + packetBuf.length);
        buf.putInt(UNI_PACKET_HEAD_SIZE + packetBuf.length).put(packetBuf);
        return buf.array();
    }

    /**
     * 解码返回包
     *
     * @param packetBuf 返回包数据字节数组
     * @return 返回包解码内容
     */
    public static BasePacket decode(byte[] packetBuf) {
        // A frame needs at least the 4-byte prefix; null or shorter input is rejected before any
        // parsing.
        if (packetBuf == null || packetBuf.length < UNI_PACKET_HEAD_SIZE) {
            throw new IllegalArgumentException("bad package");
        }
        // Reading starts at offset 4, which skips the length prefix; the prefix value itself is
        // not checked against the array length.
        JceInputStream is = new JceInputStream(packetBuf, UNI_PACKET_HEAD_SIZE);
        is.setServerEncoding(ENCODE_NAME);

        BasePacket packet = new BasePacket();
        packet.readFrom(is);
        // For packets with iVersion 100, the request id is taken from iMessageType; every other
        // version keeps the decoded iRequestId.
        if (packet.iVersion == 100) {
            packet.iRequestId = packet.iMessageType;
        }
        return packet;
    }

    /**
     * 解析返回包为TAF返回数据
     *
     * @param packet  返回包
     * @param reqType 请求类型
     * @return TAF返回数据
     */
    public static TAFResponse parseResponse(BasePacket packet, int reqType) {
        byte[] buf = packet.sBuffer;
        // A packet without a body yields null instead of a TAFResponse.
        if (buf == null) {
            return null;
        }
        JceInputStream is = new JceInputStream(buf);
        int retCode = 0;
        try {
            // The return code sits at tag 0. If reading it throws, the exception is dropped,
            // retCode stays 0, and the payload is still parsed.
            retCode = is.read(retCode, 0, true);
        } catch (Exception e) {
            // Ignore.
        }
        Object result = null;
        // Each branch reads a fresh payload struct from tag 2 of the body and wraps it, together
        // with retCode, in the matching response type. A request type with no branch here falls
        // through to the exception at the end.
        if (reqType == UPMarketRequest.REQ_TYPE_LOGIN) {
            HUserLoginRsp rsp = (HUserLoginRsp) is.read(new HUserLoginRsp(), 2, true, true);
            result = new BasicHqAgent.UserLoginResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MARKET_STATUS) {
            HRegStatusRsp rsp = (HRegStatusRsp) is.read(new HRegStatusRsp(), 2, true, true);
            result = new BasicHqAgent.RegStatusResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BASE_INFO) {
            HStockBaseInfoRsp rsp = (HStockBaseInfoRsp) is.read(new HStockBaseInfoRsp(), 2, true, true);
            result = new BasicHqAgent.StockBaseInfoResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_TYPE) {
            HType2StockRsp rsp = (HType2StockRsp) is.read(new HType2StockRsp(), 2, true, true);
            result = new BasicHqAgent.Type2StockSimpleResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_BLOCK) {
            HBlock2StockRsp rsp = (HBlock2StockRsp) is.read(new HBlock2StockRsp(), 2, true, true);
            result = new BasicHqAgent.Block2StockResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_BLOCK_BY_STOCK) {
            HStock2BlockRsp rsp = (HStock2BlockRsp) is.read(new HStock2BlockRsp(), 2, true, true);
            result = new BasicHqAgent.Stock2BlockResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_HQ || reqType == UPMarketRequest.REQ_TYPE_MONEY_FLOW_DATA) {
            HStockHqRsp rsp = (HStockHqRsp) is.read(new HStockHqRsp(), 2, true, true);
            result = new BasicHqAgent.StockHqResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_TICK_DATA) {
            HTickDataRsp rsp = (HTickDataRsp) is.read(new HTickDataRsp(), 2, true, true);
            result = new BasicHqAgent.TickDataResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_TRANS_DATA) {
            HTransDataRsp rsp = (HTransDataRsp) is.read(new HTransDataRsp(), 2, true, true);
            result = new BasicHqAgent.TransDataResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MINUTE_DATA) {
            HRTMinDataRsp rsp = (HRTMinDataRsp) is.read(new HRTMinDataRsp(), 2, true, true);
            result = new BasicHqAgent.RtMinDataResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_HIS_MINUTE_DATA) {
            HHisMinBatchRsp rsp = (HHisMinBatchRsp) is.read(new HHisMinBatchRsp(), 2, true, true);
            result = new BasicHqAgent.HisMinBatchResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_DATE_MINUTE_DATA) {
            HHisMinuteRsp rsp = (HHisMinuteRsp) is.read(new HHisMinuteRsp(), 2, true, true);
            result = new BasicHqAgent.HisRtMinuteResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_KLINE_DATA) {
            HKLineDataRsp rsp = (HKLineDataRsp) is.read(new HKLineDataRsp(), 2, true, true);
            result = new BasicHqAgent.KLineDataResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_QX_DATA) {
            HQXInfoRsp rsp = (HQXInfoRsp) is.read(new HQXInfoRsp(), 2, true, true);
            result = new BasicHqAgent.GetQXInfoResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_RANK_DATA) {
            HMFlowRankRsp rsp = (HMFlowRankRsp) is.read(new HMFlowRankRsp(), 2, true, true);
            result = new BasicHqAgent.MfRankResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_ORDER_QUEUE_DATA) {
            HOrderQueueRsp rsp = (HOrderQueueRsp) is.read(new HOrderQueueRsp(), 2, true, true);
            result = new BasicHqAgent.OrderQueueResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_PRICE_ORDER_DATA) {
            HPriceOrderRsp rsp = (HPriceOrderRsp) is.read(new HPriceOrderRsp(), 2, true, true);
            result = new BasicHqAgent.PriceOrderResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_L2_POOL_DATA) {
            // This branch builds its wrapper from IndexAgent rather than BasicHqAgent.
            SGetDxjlByDateRsp rsp = (SGetDxjlByDateRsp) is.read(new SGetDxjlByDateRsp(), 2, true, true);
            result = new IndexAgent.GetDxjlByDateResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_DDE_DATA) {
            HStockDDZRsp rsp = (HStockDDZRsp) is.read(new HStockDDZRsp(), 2, true, true);
            result = new BasicHqAgent.StockDDZResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_BROKER_QUEUE_DATA) {
            HBrokerQueueRsp rsp = (HBrokerQueueRsp) is.read(new HBrokerQueueRsp(), 2, true, true);
            result = new BasicHqAgent.BrokerQueueResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_AH_STOCK_LIST) {
            HStockAHListRsp rsp = (HStockAHListRsp) is.read(new HStockAHListRsp(), 2, true, true);
            result = new BasicHqAgent.StockAHListResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_RELATED_AH_STOCK) {
            HStockAHRsp rsp = (HStockAHRsp) is.read(new HStockAHRsp(), 2, true, true);
            result = new BasicHqAgent.StockAHResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPT_STOCK_HQ) {
            OptStockHqExRsp rsp = (OptStockHqExRsp) is.read(new OptStockHqExRsp(), 2, true, true);
            result = new BasicHqAgent.OptStockHqExResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_HK_WARRANT) {
            HHkWarrantRsp rsp = (HHkWarrantRsp) is.read(new HHkWarrantRsp(), 2, true, true);
            result = new BasicHqAgent.HkWarrantResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_MONEY_RANK_TOP_DATA) {
            HMFRankSimpRsp rsp = (HMFRankSimpRsp) is.read(new HMFRankSimpRsp(), 2, true, true);
            result = new BasicHqAgent.MfRankSimpResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_WARRANT_RELATED_STOCK) {
            HWarrantHkRsp rsp = (HWarrantHkRsp) is.read(new HWarrantHkRsp(), 2, true, true);
            result = new BasicHqAgent.WarrantHkResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_CUSTOM_TYPE) {
            // This uses the same payload class as the by-type and by-category branches, but each
            // of the three has its own wrapper type.
            HType2StockRsp rsp = (HType2StockRsp) is.read(new HType2StockRsp(), 2, true, true);
            result = new BasicHqAgent.CustomType2StockResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_SERVER_INFO) {
            HServerInfoRsp rsp = (HServerInfoRsp) is.read(new HServerInfoRsp(), 2, true, true);
            result = new BasicHqAgent.ServerInfoResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_DDE_RANK_DATA) {
            HDDERankRsp rsp = (HDDERankRsp) is.read(new HDDERankRsp(), 2, true, true);
            result = new BasicHqAgent.StockDDERankResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_BATCH_DDE_DATA) {
            HStockDDEBatchRsp rsp = (HStockDDEBatchRsp) is.read(new HStockDDEBatchRsp(), 2, true, true);
            result = new BasicHqAgent.StockDDEBatchResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_INDEX_STOCK_LIST_PUSH) {
            // This branch and the next read indicator-system payloads and wrap them with
            // IndexDataAgent types.
            IndexSerialData rsp = (IndexSerialData) is.read(new IndexSerialData(), 2, true, true);
            result = new IndexDataAgent.RegIndexResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_PUSH) {
            StockIndexData rsp = (StockIndexData) is.read(new StockIndexData(), 2, true, true);
            result = new IndexDataAgent.RegStockIndexResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_INDEX_HEART_BEAT) {
            // The heartbeat reply has no payload, so only retCode is kept.
            result = new IndexDataAgent.HeartBeatResponse(retCode);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME) {
            HVolPriceRsp rsp = (HVolPriceRsp) is.read(new HVolPriceRsp(), 2, true, true);
            result = new BasicHqAgent.VolPriceResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_BASE_INFO) {
            HOptionBaseInfoRsp rsp = (HOptionBaseInfoRsp) is.read(new HOptionBaseInfoRsp(), 2, true, true);
            result = new BasicHqAgent.OptionBaseInfoResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_LIST) {
            HOptionStockRsp rsp = (HOptionStockRsp) is.read(new HOptionStockRsp(), 2, true, true);
            result = new BasicHqAgent.OptionStockResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_OPTION_UNDERLYING_LIST) {
            HOptionUnderlyingDictRsp rsp = (HOptionUnderlyingDictRsp) is.read(new HOptionUnderlyingDictRsp(), 2, true, true);
            result = new BasicHqAgent.OptionUnderlyingDictResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_XSB_FX_LIST) {
            HFXDataRsp rsp = (HFXDataRsp) is.read(new HFXDataRsp(), 2, true, true);
            result = new BasicHqAgent.GetFXDataResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_XSB_YY_LIST) {
            HYYDataRsp rsp = (HYYDataRsp) is.read(new HYYDataRsp(), 2, true, true);
            result = new BasicHqAgent.GetYYDataResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_DXJL_STOCKS) {
            HDxjlRsp rsp = (HDxjlRsp) is.read(new HDxjlRsp(), 2, true, true);
            result = new BasicHqAgent.DxjlResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_POOL_PREVIEW_LIST) {
            StockPoolPreviewBatchRsp rsp = (StockPoolPreviewBatchRsp) is.read(new StockPoolPreviewBatchRsp(), 2, true, true);
            result = new IndexDataAgent.StockPoolPreviewBatchResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_FUTURE_NAME_LIST) {
            HFutureNameListRsp rsp = (HFutureNameListRsp) is.read(new HFutureNameListRsp(), 2, true, true);
            result = new BasicHqAgent.GetFutureNameListResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_BY_CATEGORY) {
            HType2StockRsp rsp = (HType2StockRsp) is.read(new HType2StockRsp(), 2, true, true);
            result = new BasicHqAgent.Type2StockResponse(retCode, rsp);
        } else if (reqType == UPMarketRequest.REQ_TYPE_STOCK_REG_POOL) {
            RegPoolRsp rsp = (RegPoolRsp) is.read(new RegPoolRsp(), 2, true, true);
            result = new IndexDataAgent.RegPoolResponse(retCode, rsp);
        } else {
            // An unknown request type throws instead of returning an empty response.
            throw new RuntimeException("reqType mismatch, reqType=" + reqType);
        }
        // The parsed wrapper becomes the result; the second argument is passed as null.
        return TAFResponse.result(result, null);
    }
}
