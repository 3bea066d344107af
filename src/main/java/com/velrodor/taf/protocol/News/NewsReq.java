/*
 * Carries a list request: a ListReqBaseInfo plus four list parameters, written as tagged fields 0
 * to 4 by writeTo and read back in the same tag order by readFrom. Both methods do their field
 * work between a precision save call and a matching resume call. readFrom stores the value
 * returned by readResumePrecision in _jce_double_precision_.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsReq extends JceStruct {
    /**
     * Shared by every NewsReq read: readFrom passes it to read as the template for tag 0 and casts
     * what comes back into baseInfo.
     */
    public static ListReqBaseInfo cache_baseInfo = new ListReqBaseInfo();
    public ListReqBaseInfo baseInfo = null;
    public int listType = 84;
    public String beginId = "";
    public int reqNum = 500;
    public int idType = 0;

    public NewsReq() {
    }

    public NewsReq(ListReqBaseInfo listReqBaseInfo, int listType, String beginId, int reqNum, int idType) {
        this.baseInfo = listReqBaseInfo;
        this.listType = listType;
        this.beginId = beginId;
        this.reqNum = reqNum;
        this.idType = idType;
    }

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        stream.write(this.baseInfo, 0);
        stream.write(this.listType, 1);
        // A null beginId leaves tag 2 out entirely. For example, with beginId null only tags 0, 1,
        // 3 and 4 are written, and readFrom accepts this because it reads tag 2 with required set
        // to false.
        if (this.beginId != null) {
            stream.write(this.beginId, 2);
        }

        stream.write(this.reqNum, 3);
        stream.write(this.idType, 4);
        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // Tags 0 and 1 are read as required and tags 2 to 4 as optional.
        this.baseInfo = (ListReqBaseInfo)stream.read(cache_baseInfo, 0, true);
        this.listType = stream.read(this.listType, 1, true);
        this.beginId = stream.readString(2, false);
        this.reqNum = stream.read(this.reqNum, 3, false);
        this.idType = stream.read(this.idType, 4, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }
}
