/*
 * Carries the parameters of one search: the query text, the category asked for, a paging window
 * and, for news, which news kinds to include. It also produces a readable form for logging.
 */
package com.velrodor.search.manager;

import androidx.annotation.NonNull;

public class UPSearchRequest {
    public String query;
    public String where;
    public ReqType reqType;             // 数据类型
    public int startNum = 0;            // 请求起始位置，分页使用
    public int pageSize = 3;            // 请求数量
    public int[] newsDataTypes;         // 资讯数据类型

    public enum ReqType {
        ALL,
        STOCK,
        NEWS,
    }

    public interface NewsSearchDataType {
        int ANN = 1;        //公告
        int NEWS = 2;       //新闻
        int VIEWPOINT = 3;  //观点
        int ADVISER = 4;    //投顾观点
        int REPORT = 5;     //研报
    }

    @NonNull
    @Override
    public String toString() {
        // reqType must be set before logging, because name() is called on it.
        return "search request : query: " + query
                + " reqType is " + reqType.name()
                + " startNum: " + startNum
                + " dataTypes: [" + toDatTypeString() + "]";
    }

    /**
     * Labels each known news code; every entry, including unknown codes, gets a trailing ", ", so
     * [1, 9] gives "ann, , ". A null array gives an empty string.
     */
    private String toDatTypeString() {
        if (newsDataTypes != null) {
            StringBuilder builder = new StringBuilder();
            for (int d : newsDataTypes) {
                if (d == NewsSearchDataType.REPORT) {
                    builder.append("report");
                } else if (d == NewsSearchDataType.ANN) {
                    builder.append("ann");
                } else if (d == NewsSearchDataType.NEWS) {
                    builder.append("news");
                } else if (d == NewsSearchDataType.VIEWPOINT) {
                    builder.append("viewpoint");
                } else if (d == NewsSearchDataType.ADVISER) {
                    builder.append("adviser");
                }
                builder.append(", ");
            }
            return builder.toString();
        }
        return "";
    }
}
