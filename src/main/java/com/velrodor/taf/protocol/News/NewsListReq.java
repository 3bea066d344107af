/*
 * Request body for fetching a news-flash list in the JCE format. Base request info, list type and
 * banner version at tags 0 to 2 are required when reading, and tag 3 holds an optional extension
 * map. writeTo mirrors readFrom tag for tag and drops extData only when it is null; the static
 * cache_ objects tell the stream which types to build.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取快讯信息 入参
 */
public final class NewsListReq extends JceStruct {

    public ListReqBaseInfo baseInfo = null;//请求的基本信息
    public int listType = 0;//列表类型
    /**
     * Starts as an empty string, and writeTo writes it without a null check, unlike extData.
     */
    public String bannerVersion = "";//列表banner版本
    public Map<Integer, String> extData = null;

    public NewsListReq() {
    }

    public NewsListReq(ListReqBaseInfo baseInfo, int listType, String bannerVersion, Map<Integer, String> extData) {
        this.baseInfo = baseInfo;
        this.listType = listType;
        this.bannerVersion = bannerVersion;
        this.extData = extData;
    }


    @Override
    public void display(StringBuilder _out, int _l) {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tags 0 to 2 are read with isRequire true, so a message missing any of them fails to
        // decode, while tag 3 may be absent.
        this.baseInfo = (ListReqBaseInfo) _is.read(cache_baseInfo, 0, true);
        this.listType = _is.read(listType, 1, true);
        this.bannerVersion = _is.readString(2, true);
        this.extData = (Map<Integer, String>) _is.read(cache_extData, 3, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(baseInfo, 0);
        _os.write(listType, 1);
        _os.write(bannerVersion, 2);
        if (null != this.extData) {
            _os.write(extData, 3);
        }
        _os.resumePrecision();
    }

    public static ListReqBaseInfo cache_baseInfo = new ListReqBaseInfo();

    /**
     * A template map whose one entry sets Integer keys and String values for decoding tag 3.
     */
    public static Map<Integer, String> cache_extData = new HashMap<>();

    static {
        Integer __key0 = (int) 0;
        String __value0 = "";
        cache_extData.put(__key0, __value0);
    }
}
