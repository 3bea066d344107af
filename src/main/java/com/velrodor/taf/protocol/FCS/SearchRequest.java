/*
 * Search request sent under the key "req". It carries user info, the query string, the start
 * index, the page size and a list of data type codes, encoded on tags 0 to 4 in that order.
 * readFrom and writeTo walk those tags in the same order.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 搜索请求
 */
public final class SearchRequest extends JceStruct {
    /** 用户基本信息 */
    public UserBaseInfo userInfo = null;
    /** 搜索关键词 */
    public String sQueryString = "";
    /** 起始请求index */
    public int startNum = 0;
    /** 请求个数 */
    public int pageSize = 0;
    /**
     * Data type codes to search for; when null, tag 4 is left out of the encoded request.
     */
    public int[] vDataType = null;

    public SearchRequest() {
    }

    public SearchRequest(UserBaseInfo userInfo, String sQueryString, int startNum, int pageSize, int[] vDataType) {
        this.userInfo = userInfo;
        this.sQueryString = sQueryString;
        this.startNum = startNum;
        this.pageSize = pageSize;
        this.vDataType = vDataType;
    }

    @Override
    public void display(StringBuilder sb, int level) {
    }

    @Override
    public void readFrom(JceInputStream jis) {
        // Every field is read as optional, by tag. The static cache_ objects show the stream which
        // type to build for the struct on tag 0 and the int array on tag 4.
        jis.saveResetPrecision();
        userInfo = (UserBaseInfo) jis.read(cache_userInfo, 0, false);
        sQueryString = jis.readString(1, false);
        startNum = jis.read(startNum, 2, false);
        pageSize = jis.read(pageSize, 3, false);
        vDataType = jis.read(cache_vDataType, 4, false);
        _jce_double_precision_ = jis.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream jos) {
        jos.savePrecision(_jce_double_precision_);
        // Null reference fields are skipped rather than written. startNum and pageSize are always
        // written, even when they are 0.
        if (null != this.userInfo) {
            jos.write(this.userInfo, 0);
        }
        if (null != sQueryString) {
            jos.write(sQueryString, 1);
        }
        jos.write(startNum, 2);
        jos.write(pageSize, 3);
        if (null != vDataType) {
            jos.write(vDataType, 4);
        }
        jos.resumePrecision();
    }

    /**
     * Static prototypes passed to readFrom as the type to decode. They are created once when the
     * class loads and shared by all instances, so they carry no request data.
     */
    public static UserBaseInfo cache_userInfo;
    static {
        cache_userInfo = new UserBaseInfo();
    }

    public static int cache_vDataType[];
    static {
        cache_vDataType = new int[1];
        cache_vDataType[0] = 0;
    }
}
