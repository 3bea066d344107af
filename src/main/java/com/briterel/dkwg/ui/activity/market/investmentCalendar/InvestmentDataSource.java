/*
 * Loads one category of investment-calendar events for a date from "/front/stock/InvestCal.do" and
 * turns the JSON array into a typed model list. calType indexes TYPE_NAMES for the request's
 * "type" value and also picks the switch branch that chooses the model class and callback method,
 * so the array order and the case numbers must match.
 */
package com.briterel.dkwg.ui.activity.market.investmentCalendar;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;

import com.google.gson.reflect.TypeToken;
import com.briterel.dkwg.entity.EquDivModel;
import com.briterel.dkwg.entity.EquShareFloatModel;
import com.briterel.dkwg.entity.EquspoModel;
import com.briterel.dkwg.entity.SectipsModel;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class InvestmentDataSource {

    private InvestmentDataCallback callback;
    private Context context;

    /**
     * Index 0 is dividends, 1 is sectips, 2 is share float and 3 is spo. A calType outside 0 to 3
     * throws ArrayIndexOutOfBoundsException before any request is sent.
     */
    private static final String[] TYPE_NAMES = {"equdiv", "sectips", "equsharefloat", "equspo"};

    public InvestmentDataSource(Context context) {
        this.context = context;
    }

    public void loadData(String date, final int calType) {
        // A new map is built for each call, so overlapping loads do not share parameters.
        final Map<String, Object> params = new HashMap<>();
        params.put("date", date);
        // For example, calType 2 sends type "equsharefloat", and its response is later parsed as
        // EquShareFloatModel and passed to onShareFloatLoaded.
        params.put("type", TYPE_NAMES[calType]);
        ApiClient.getInstance().getRequest(params, "/front/stock/InvestCal.do", new RequestCallback<JSONArray>(context) {
            @Override
            public void onSuccess(JSONArray jsonArray) {
                super.onSuccess(jsonArray);
                switch (calType) {
                    case 0:
                        // The array is turned back into a string and parsed by Gson. The TypeToken
                        // subclass keeps the List element type, which a plain List.class would
                        // lose.
                        List<EquDivModel> equDivModels = GsonHelper.getGson().fromJson(jsonArray.toString(), new TypeToken<List<EquDivModel>>(){}.getType());
                        // With no callback set, the parsed list is dropped.
                        if (null != callback) {
                            callback.onDividendsLoaded(equDivModels);
                        }
                        break;
                    case 1:
                        List<SectipsModel> sectipsModels = GsonHelper.getGson().fromJson(jsonArray.toString(), new TypeToken<List<SectipsModel>>(){}.getType());
                        if (null != callback) {
                            callback.onSectipsLoaded(sectipsModels);
                        }
                        break;
                    case 2:
                        List<EquShareFloatModel> equShareFloatModels = GsonHelper.getGson().fromJson(jsonArray.toString(), new TypeToken<List<EquShareFloatModel>>(){}.getType());
                        if (null != callback) {
                            callback.onShareFloatLoaded(equShareFloatModels);
                        }
                        break;
                    case 3:
                        List<EquspoModel> equspoModels = GsonHelper.getGson().fromJson(jsonArray.toString(), new TypeToken<List<EquspoModel>>(){}.getType());
                        if (null != callback) {
                            callback.onSpoLoaded(equspoModels);
                        }
                        break;
                }
            }

            @Override
            public void onFailure(int what, int errorType, String msg, String extra) {
                // A failure for any calendar type reaches onError with only the message.
                super.onFailure(what, errorType, msg, extra);
                if (null != callback) {
                    callback.onError(msg);
                }
            }
        });
    }

    public void setCallback(InvestmentDataCallback callback) {
        this.callback = callback;
    }

    /**
     * There is one success method per calendar type and a shared error method.
     */
    public interface InvestmentDataCallback {
        void onDividendsLoaded(List<EquDivModel> dividends);
        void onSectipsLoaded(List<SectipsModel> sectipsModels);
        void onShareFloatLoaded(List<EquShareFloatModel> shareFloatModels);
        void onSpoLoaded(List<EquspoModel> spoModels);
        void onError(String s);
    }
}
