/*
 * Serializable hot topic model filled from a JSON object by from, which copies only the keys that
 * are present and leaves other fields at their defaults. The nested Stock type parses each entry
 * of the hotStock array the same way, and the topic's from appends those stocks to stockList. Both
 * parsers return false when the JSON library throws, and fields set before that point keep their
 * new values.
 */
package com.example.geeklibrary.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * <p>
 * 热点题材数据模型，此model阅读与价值依据实际情况调整
 */
public class HotTopicModel implements Serializable {

    /**
     * One stock entry of a topic, filled by its own from from one element of the hotStock array.
     */
    public static class Stock implements Serializable {
    /*
    *
        {
          "nowPrice": 0,
          "stockCode": "0",
          "stockCnName": "268521",
          "windStockCode": 11127219,
          "percent": "0.00",
          "nowRanking": 0
        },
    * */

        public String windCode; // Wind股票代码
        public String name; // 股票名称
        public double percent = 0; // 涨幅
        public String percentString; // 只是用来显示数据的 double数值转化的


        {
            // Instance initializer runs before the constructor body, so every Stock starts with
            // this placeholder text; from never writes percentString, so it stays "--" unless a
            // caller sets it.
            percentString = "--";
        }

        public Stock() {
        }

        /**
         * Returns true after reading the three optional keys; if any read throws JSONException the
         * method prints the trace and returns false, keeping whatever fields were set before the
         * failing key.
         */
        public boolean from(JSONObject jsonObject) {
            try {
                if (jsonObject.has("stockCnName")) {
                    this.name = jsonObject.getString("stockCnName");
                }

                if (jsonObject.has("percent")) {
                    // getDouble also accepts a numeric string, so a value such as "0.00" becomes
                    // 0.0.
                    this.percent = jsonObject.getDouble("percent");
                }

                if (jsonObject.has("windStockCode")) {
                    this.windCode = jsonObject.getString("windStockCode");
                }

                return true;

            } catch (JSONException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    public String id; // hot_id从后台获取 还是 heat_number 热点ID
    public String imgUrl; // 图标网址
    public String tuyereName; // (全景)热点题材名称 keyword，(涨停)热点图谱名称
    public double risePercent; // 涨幅
    public long updateTime; // 发布时间
    public double winPercent; // 胜率

    /**
     * The default 39 means a JSON object without businessType is still handled as type 39 in from,
     * so topicId and topicName are still read.
     */
    public int infoType = 39; // 热点题材属性（通知那个层级刷新界面数据）
    public int riseRank; // 排名

    //USED 标识是否为选中按钮，辅助调用接口 （由于接口调用是传进去一个List，所以需要 标识是否选中
    public boolean is_checked = false;
    public int nowRanking = 0;

    /**
     * Starts empty and is only appended to, so calling from twice on the same object adds the
     * hotStock entries a second time.
     */
    public List<HotTopicModel.Stock> stockList = new ArrayList<>(); // 股票列表

    public HotTopicModel() {
    }

    public boolean from(JSONObject jsonobject) {

        try {
            // businessType is read first because the check on infoType below depends on its value.
            if (jsonobject.has("businessType")) {
                this.infoType = jsonobject.getInt("businessType");
            }

            if (jsonobject.has("nowRanking")) {
                this.nowRanking = jsonobject.getInt("nowRanking");
            }

            // Id and name are read only for type 39; for any other businessType they stay null.
            if (this.infoType == 39) {
                if (jsonobject.has("topicId")) {
                    this.id = jsonobject.getString("topicId");
                }
                if (jsonobject.has("topicName")) {
                    this.tuyereName = jsonobject.getString("topicName");
                }
            }

            if (jsonobject.has("image")) {
                this.imgUrl = jsonobject.getString("image");
            }

            // risePercent comes from avgRiseTotal and riseRank from ranking, both separate from
            // the nowRanking value read above.
            if (jsonobject.has("avgRiseTotal")) {
                this.risePercent = jsonobject.getDouble("avgRiseTotal");
            }

            if (jsonobject.has("ranking")) {
                this.riseRank = jsonobject.getInt("ranking");
            }

            if (jsonobject.has("updateTime")) {
                this.updateTime = jsonobject.getLong("updateTime");
            }

            if (jsonobject.has("winPercent")) {
                this.winPercent = jsonobject.getDouble("winPercent");
            }

            if (jsonobject.has("hotStock")) {
                JSONArray jsonArray = jsonobject.getJSONArray("hotStock");
                // An element that is not an object makes getJSONObject throw, which ends the loop
                // and the whole parse with false; stocks added before it stay in the list.
                for (int i=0; i<jsonArray.length(); i++) {
                    JSONObject jo = jsonArray.getJSONObject(i);
                    Stock stock = new Stock();
                    // The result of stock.from is not checked, so each stock is added with
                    // whatever fields it managed to read.
                    stock.from(jo);
                    this.stockList.add(stock);
                }
            }
            return true;

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }
}
