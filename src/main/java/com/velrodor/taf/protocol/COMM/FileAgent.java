/*
 * Builds typed remote-call requests for a file service that cover upload, fetch and delete. A
 * FileAgent stores an application context and a servant name. Each factory method passes both,
 * plus the caller's request struct, into a nested TAFRequest subclass that names the remote
 * method. Each subclass packs its struct under the key "req" in buildRequest. In parseResponse it
 * unpacks an int return code and a typed response struct into an immutable response holder.
 */
package com.velrodor.taf.protocol.COMM;

import android.content.Context;

import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * TAF底层组件FileAgent的客户端工具类.
 */
public final class FileAgent {
    private final Context mContext;
    private final String mServantName;

    /**
     * 构造TAF底层组件FileAgent的客户端工具类.
     *
     * @param servantName 所要访问的服务名称.
     */
    public FileAgent(Context context, String servantName) {
        // The application context is kept instead of the passed one, so the agent does not hold on
        // to a shorter-lived context such as an activity; a null context fails here with
        // NullPointerException.
        mContext = context.getApplicationContext();
        mServantName = servantName;
    }

    /**
     * 删除文件
     */
    public DelFileRequest newDelFileRequest(delFileReq req) {
        return new DelFileRequest(mContext, mServantName, req);
    }

    /**
     * 拉取文件
     */
    public GetFileRequest newGetFileRequest(GetFileReq req) {
        return new GetFileRequest(mContext, mServantName, req);
    }

    /**
     * 上传文件
     */
    public UploadFileRequest newUploadFileRequest(UploadFileReq req) {
        return new UploadFileRequest(mContext, mServantName, req);
    }

    /**
     * Immutable pair of the call's return code and the decoded upload response.
     */
    public static final class UploadFileResponse {
        public final int _ret;
        public final UploadFileRsp rsp;

        public UploadFileResponse(int _ret, UploadFileRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class UploadFileRequest extends TAFRequest<UploadFileResponse> {
        private final UploadFileReq req;

        public UploadFileRequest(Context context, String servantName, UploadFileReq req) {
            // The method name passed to the base class is part of the wire contract with the
            // service, as are the "req" and "rsp" keys used below.
            super(context, servantName, "uploadFile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("req", this.req);
        }

        @Override
        public UploadFileResponse parseResponse(UniPacketAndroid uni) {
            // The return code is read under an empty key name with 0 passed beside it. The body is
            // read under "rsp" with a fresh UploadFileRsp passed as the second argument.
            return new UploadFileResponse(uni.get("", 0), uni.get("rsp", new UploadFileRsp()));
        }
    }

    public static final class GetFileResponse {
        public final int _ret;
        public final GetFileRsp rsp;

        public GetFileResponse(int _ret, GetFileRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class GetFileRequest extends TAFRequest<GetFileResponse> {
        private final GetFileReq req;

        public GetFileRequest(Context context, String servantName, GetFileReq req) {
            super(context, servantName, "getFile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("req", this.req);
        }

        @Override
        public GetFileResponse parseResponse(UniPacketAndroid uni) {
            return new GetFileResponse(uni.get("", 0), uni.get("rsp", new GetFileRsp()));
        }
    }

    public static final class DelFileResponse {
        public final int _ret;
        public final delFileRsp rsp;

        public DelFileResponse(int _ret, delFileRsp rsp) {
            this._ret = _ret;
            this.rsp = rsp;
        }
    }

    public static final class DelFileRequest extends TAFRequest<DelFileResponse> {
        private final delFileReq req;

        public DelFileRequest(Context context, String servantName, delFileReq req) {
            super(context, servantName, "delFile");
            this.req = req;
        }

        @Override
        public void buildRequest(UniPacketAndroid uni) {
            uni.put("req", this.req);
        }

        @Override
        public DelFileResponse parseResponse(UniPacketAndroid uni) {
            return new DelFileResponse(uni.get("", 0), uni.get("rsp", new delFileRsp()));
        }
    }
}
