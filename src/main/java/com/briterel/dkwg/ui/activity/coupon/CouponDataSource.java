/*
 * Loads the user's enabled and disabled tickets and cards by posting to the enableList and
 * disableList endpoints, with type "1" for tickets and "2" for cards. Each call receives its own
 * listener, which its callback captures; only the context is shared between calls. Enabled tickets
 * arrive as a TicketsResponse. The other three replies are JSON objects whose "list" string Gson
 * turns into CardItem entries.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.content.Context;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;

import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CouponDataSource {
    private Context context;

    public CouponDataSource(Context context) {
        this.context = context;
    }

    public void loadEnabledTickets(TicketListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", "1");
        ApiClient.getInstance().postRequest(param, "/api/user/card/enableList.do", new RequestCallback<TicketsResponse>(context) {
            @Override
            public void onFailure(int res, int statusCode, String message, String content) {
                super.onFailure(res, statusCode, message, content);
                if (listener != null) {
                    listener.onTicketsError(message);
                }
            }

            @Override
            public void onSuccess(TicketsResponse result) {
                super.onSuccess(result);
                if (listener != null) {
                    // An empty or missing ticket list becomes one placeholder CouponItem, titled
                    // with result.title and linking to CouponBuyActivity.ROUTER, so the listener
                    // never gets an empty ticket list from this call. The swap happens only when a
                    // listener is set.
                    if (result.tickets == null || result.tickets.isEmpty()) {
                        result.tickets = new ArrayList<>();
                        CouponItem ite = new CouponItem();
                        ite.title = result.title;
                        ite.url = CouponBuyActivity.ROUTER;
                        result.tickets.add(ite);
                    }
                    // cards is passed on exactly as the server returned it, null included.
                    listener.onTicketsLoaded(result.tickets, result.cards);
                }
            }
        });
    }

    public void loadDisabledCards(CardListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", "2");
        ApiClient.getInstance().postRequest(param, "/api/user/card/disableList.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onFailure(int res, int statusCode, String message, String content) {
                super.onFailure(res, statusCode, message, content);
                if (listener != null) {
                    listener.onCardsError(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    // optString yields "" when "list" is missing. Any exception inside the try,
                    // including one thrown by the listener's onCardsLoaded, becomes a failure with
                    // res and status 0, the fixed message and the raw JSON as content. That
                    // failure reaches onCardsError through the override.
                    List<CardItem> cardItems = GsonHelper.parseList(result.optString("list"), CardItem.class);
                    if (listener != null) {
                        listener.onCardsLoaded(cardItems);
                    }
                } catch (Exception e) {
                    onFailure(0, 0, "数据解析异常", result.toString());
                }
            }
        });
    }

    /**
     * Uses the same endpoint as loadEnabledTickets but with type "2", and the reply is parsed as a
     * plain CardItem list rather than a TicketsResponse.
     */
    public void loadEnabledCards(CardListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", "2");
        ApiClient.getInstance().postRequest(param, "/api/user/card/enableList.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onFailure(int res, int statusCode, String message, String content) {
                super.onFailure(res, statusCode, message, content);
                if (listener != null) {
                    listener.onCardsError(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    List<CardItem> cardItems = GsonHelper.parseList(result.optString("list"), CardItem.class);
                    if (listener != null) {
                        listener.onCardsLoaded(cardItems);
                    }
                } catch (Exception e) {
                    onFailure(0, 0, "数据解析异常", result.toString());
                }
            }
        });
    }


    /**
     * Unlike loadEnabledTickets, this adds no placeholder: an empty disabled list reaches the
     * listener as it is. Parse errors and listener errors both go to onTicketsError.
     */
    public void loadDisabledTickets(TicketListener listener) {
        Map<String, Object> param = new HashMap<>();
        param.put("type", "1");
        ApiClient.getInstance().postRequest(param, "/api/user/card/disableList.do", new RequestCallback<JSONObject>(context) {
            @Override
            public void onFailure(int res, int statusCode, String message, String content) {
                super.onFailure(res, statusCode, message, content);
                if (listener != null) {
                    listener.onTicketsError(message);
                }
            }

            @Override
            public void onSuccess(JSONObject result) {
                super.onSuccess(result);
                try {
                    List<CardItem> cardItems = GsonHelper.parseList(result.optString("list"), CardItem.class);
                    if (listener != null) {
                        listener.onTicketsLoaded(null, cardItems);
                    }
                } catch (Exception e) {
                    onFailure(0, 0, "数据解析异常", result.toString());
                }
            }
        });
    }

    public interface TicketListener {
        /**
         * tickets can be null, as when called from loadDisabledTickets; cards holds CardItem entries.
         */
        void onTicketsLoaded(List<CouponItem> tickets, List<CardItem> cards);
        void onTicketsError(String message);
    }

    public interface CardListener {
        void onCardsLoaded(List<CardItem> list);
        void onCardsError(String message);
    }
}
