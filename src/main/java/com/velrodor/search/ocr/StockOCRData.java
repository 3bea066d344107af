/*
 * Sends an image to the OCR service and turns the reply into a StockOCRData that the caller
 * receives on the main thread. requestOCRData packs device identifiers and the image bytes into a
 * request and enqueues it. Its response handler fills retCode, the recognised stocks and any
 * plain-text result, then posts the object to the Callback. OCRStockInfo is Parcelable so the
 * recognised list can travel in an Intent to another screen.
 */
package com.velrodor.search.ocr;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.velrodor.base.utils.UPThreadUtil;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.Comm.BaseInfo;
import com.velrodor.taf.protocol.Comm.CommOCRAgent;
import com.velrodor.taf.protocol.Comm.OCRReq;
import com.velrodor.taf.protocol.Comm.PicInfo;
import com.velrodor.taf.protocol.Comm.StockInfo;
import com.velrodor.taf.util.AndroidUtil;

import java.util.ArrayList;

/**
 * OCR返回数据
 *
 */
public class StockOCRData {

    /**
     * Starts at -1 and becomes 0 only when the transport reports success, so isSuccess tells a
     * failed request apart from a successful one that recognised nothing.
     */
    public int retCode = -1;
    public int type;
    /**
     * Left null, not empty, when the reply has no stock section.
     */
    public ArrayList<OCRStockInfo> stockInfoList;
    public String commResult;

    /**
     * type is sent as the OCR kind and fileName as the picture name. The callback is posted from
     * the response handler whether or not the response succeeded.
     */
    public static void requestOCRData(Context context, final int type, final String fileName, final byte[] data, final Callback callback) {
        OCRReq req = new OCRReq();
        req.eType = type;
        BaseInfo info = new BaseInfo();
        info.sGuid = TAFManager.getGUIDString(context);
        info.sXua = TAFManager.getXUA(context);
        info.sImei = AndroidUtil.getDeviceId(context);
        req.stInfo = info;
        PicInfo picInfo = new PicInfo();
        picInfo.eFileType = 1;
        picInfo.vtContent = data;
        picInfo.sPicName = fileName;
        req.stContent = picInfo;
        new CommOCRAgent(context, "commocr").newAnalyRequest(req).enqueue(new TAFCallback<CommOCRAgent.AnalyResponse>() {
            @Override
            public void onResponse(TAFRequest<CommOCRAgent.AnalyResponse> request, TAFResponse<CommOCRAgent.AnalyResponse> response) {
                // A fresh result is built for each response; an unsuccessful one goes back with
                // retCode -1 and no data.
                final StockOCRData data = new StockOCRData();
                if (response.isSuccessful()) {
                    data.retCode = 0;
                    if (response.result != null && response.result.rsp != null) {
                        data.type = response.result.rsp.eType;
                        if (response.result.rsp.stockOCRRsp != null && response.result.rsp.stockOCRRsp.vtStks != null) {
                            ArrayList<OCRStockInfo> list = new ArrayList<>();
                            // Each returned StockInfo becomes one OCRStockInfo, with its market
                            // type stored in setCode.
                            for (StockInfo si : response.result.rsp.stockOCRRsp.vtStks) {
                                OCRStockInfo stockInfo = new OCRStockInfo();
                                stockInfo.setCode = si.iMartType;
                                stockInfo.code = si.sStkCode;
                                stockInfo.name = si.sStkName;
                                list.add(stockInfo);
                            }
                            data.stockInfoList = list;
                        }
                        if (response.result.rsp.commOCRRsp != null) {
                            data.commResult = response.result.rsp.commOCRRsp.sContent;
                        }
                    }
                }
                // Posting to the main thread lets the callback touch views directly.
                UPThreadUtil.callbackToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(data);
                    }
                });
            }
        });
    }

    /**
     * True whenever the transport succeeded, even if no stock was recognised.
     */
    public boolean isSuccess() {
        return retCode == 0;
    }

    /**
     * 回调
     */
    public interface Callback {
        /**
         * 回调
         *
         * @param data 返回数据
         */
        void onResponse(StockOCRData data);
    }

    /**
     * OCR类别
     */
    public static class OCRType {
        public static int OCR_TYPE_STOCK = 0x1;
        /**
         * Has no initializer, so its value is the int default 0.
         */
        public static int OCR_TYPE_COMM;
    }

    /**
     * OCR股票信息
     */
    public static class OCRStockInfo implements Parcelable {

        /**
         * setCode carries the market type from the service; code and name default to empty strings
         * rather than null.
         */
        public int setCode = 0;
        public String code = "";
        public String name = "";

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in the Parcel constructor: setCode, then
            // code, then name.
            dest.writeInt(setCode);
            dest.writeString(code);
            dest.writeString(name);
        }

        public OCRStockInfo() {
        }

        public OCRStockInfo(Parcel in) {
            setCode = in.readInt();
            code = in.readString();
            name = in.readString();
        }

        /**
         * The framework looks up CREATOR to rebuild instances, for example when
         * getParcelableArrayListExtra reads the list back.
         */
        public static final Creator<OCRStockInfo> CREATOR = new Creator<OCRStockInfo>() {
            @Override
            public OCRStockInfo createFromParcel(Parcel in) {
                return new OCRStockInfo(in);
            }

            @Override
            public OCRStockInfo[] newArray(int size) {
                return new OCRStockInfo[size];
            }
        };
    }

}
