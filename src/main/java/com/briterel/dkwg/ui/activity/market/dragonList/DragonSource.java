/*
 * Fetches a market ranking from indexMKTRank, optionally for one date, and flattens it into one
 * list of Market items for a RankListener. Each block in mktlist becomes a group entry marked as
 * sub, followed by one entry per stock row in that block. On success the listener gets the remind
 * text, the flat list and the date sent back by the server; on failure it gets the error message.
 * Results arrive only if setListener was called before the response.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.StringUtils;

import com.briterel.dkwg.entity.Market;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DragonSource {

    private Context context;

    private RankListener listener;

    public DragonSource(Context context){
        this.context = context;
    }

    public void requestMarketRank(String date){
        Map<String, Object> param = new HashMap<>();
        // A null or empty date leaves the parameter out of the request.
        if (!StringUtils.isEmpty(date)){
            param.put("date", date);
        }
        ApiClient.getInstance ().getRequest(param, "/front/stock/indexMKTRank.do",
                new RequestCallback<JSONObject>(context){
                    @Override
                    public void onFailure(int requestType,int code, String msg, String requestUrl) {
                        super.onFailure(requestType,code, msg, requestUrl);
                        if (listener != null){
                            listener.onError(msg);
                        }
                    }

                    @Override
                    public void onSuccess(JSONObject object) {
                        super.onSuccess (object);
                        String remind = object.optString("remind");
                        // This is the date sent back by the server, which may differ from the one
                        // requested.
                        String date = object.optString("date");
                        JSONArray markets = object.optJSONArray ("mktlist");
                        List<Market> marketList = buildMarketList (markets);
                        if (listener != null){
                            listener.onRankLoaded(remind,marketList,date);
                        }
                    }
                });
    }

    /**
     * Each stock row is a positional array: code, price, change percent, name and a suspension
     * flag. Every stock entry comes right after its block's group entry and carries that block's
     * typeCode.
     */
    private List<Market> buildMarketList(JSONArray marketArrays) {
        List<Market> marketList = new ArrayList<>();
        try {
            for (int i = 0; i < marketArrays.length(); i++) {
                JSONObject obj = marketArrays.optJSONObject(i);
                // Null or empty block objects are skipped without adding a group entry.
                if (obj == null || obj.length() == 0){
                    continue;
                }
                String name = obj.optString("name");// 板块名称
                String typeCode = obj.optString("typeCode");// 板块代码
                Market market = new Market();
                market.setName (name);
                market.setTypeCode(typeCode);
                market.setSub(true);
                marketList.add(market);//板块作为一级菜单

                JSONArray data = obj.optJSONArray("data");

                // A block without a "data" array throws here; the catch below then stops parsing,
                // and only the entries already added are returned.
                int len = data.length();
                // A block with no rows adds only its group entry.
                if (len == 0) continue;
                for (int j = 0; j < len; j++) {
                    JSONArray info = data.optJSONArray(j);
                    String code = info.optString(0);
                    double price = info.optDouble(1);
                    double changePct = info.optDouble(2);
                    String stockName = info.optString(3);
                    int suspension = info.optInt(4);
                    if (stockName != null) {
                        Market marketObj = new Market();
                        // Each stock keeps its block's typeCode so it can be matched back to that
                        // block.
                        marketObj.setTypeCode (typeCode);//方便查询板块对应的标志
                        marketObj.setName(stockName);
                        marketObj.setPrice(price);
                        marketObj.setType(0);
                        marketObj.setCode(code);
                        marketObj.setChangePct(changePct);
                        marketObj.setSuspension(suspension);
                        marketList.add(marketObj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return marketList;
    }


    public void setListener(RankListener listener) {
        this.listener = listener;
    }

    public interface RankListener{
        void onRankLoaded(String remind, List<Market> rankList, String date);
        void onError(String errorMessage);
    }
}
