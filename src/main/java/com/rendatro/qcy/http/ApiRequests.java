/*
 * Builds one request object per endpoint of the content service, and nothing here sends it. Each
 * static method puts its inputs either into an ArrayMap passed as query arguments or into a
 * RequestParams passed as the body, picks the HTTP verb, and returns an anonymous TypedRequest
 * subclass whose type argument is the declared result type. Every request names ApiService.class,
 * which DomainStore pairs with the ContentUrl key. The TypedRequest constructor takes these
 * arguments in order: service class, path, query arguments, body, headers, verb, and two further
 * slots. Each method creates fresh maps, so calls share no state.
 */
package com.rendatro.qcy.http;

import android.util.ArrayMap;

import app.request.model.RequestParams;

import com.rendatro.qcy.entity.BigNameLiveVo;
import com.rendatro.qcy.entity.HomePinnedTopic;
import com.rendatro.qcy.entity.LiveChatData;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.Recharge;
import com.rendatro.qcy.entity.TopicEntity;
import com.rendatro.qcy.entity.Vip;
import com.rendatro.qcy.entity.VipCenterRem;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.entity.VipProduct;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.elvonor.request.Call;
import me.elvonor.request.TypedRequest;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds only static factories and no fields, so it keeps no state between calls.
 */
@SuppressWarnings("ALL")
public class ApiRequests {

    /**
     * Sends the id as the query argument "position" and reads the reply as a plain String;
     * setIndexPositionTopic hits the same path with the same argument.
     */
    public static Call<String> setIndexPosition(String id) {
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("position", id);
        return new TypedRequest<String>(
                ApiService.class,
                "/api/index/set.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取话题对象
     */
    public static Call<TopicEntity> setIndexPositionTopic(String id) {
        // Same path and argument as setIndexPosition; only the declared result type differs, so
        // the reply is read as a TopicEntity here.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("position", id);
        return new TypedRequest<TopicEntity>(
                ApiService.class,
                "/api/index/set.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获得新消息数
     */
    public static Call<Integer> getUmr() {
        // Takes no arguments at all; every slot except the service class, path and verb is null.
        return new TypedRequest<Integer>(
                ApiService.class,
                "/api/v2/umr",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 投资机构指标权限: 1 有权限 (OrgIndexPermission). The path is not named anywhere in the code.
     */
    public static Call<Integer> getMarketPermission() {
        // Like getUmr, this sends no query or body and declares an Integer result.
        return new TypedRequest<Integer>(
                ApiService.class,
                "/api/market/orgIndexPermission.do",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 笔记评论
     */
    public static Call<JSONObject> submitArticleComment(Map<String, Object> p) {
        // The caller's entries go into the request body, not the query string, and the call uses
        // PUT.
        RequestParams params = new RequestParams();
        params.addAll(p);
        // The trailing empty braces make an anonymous subclass, so the generic argument JSONObject
        // is recorded in that subclass's superclass signature and can be read at runtime; the same
        // pattern ends every factory here.
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/articleComments/submit.do",
                null,
                params,
                null,
                "PUT",
                null,
                null) {
        };
    }

    /**
     * 获得大V列表
     */
    public static Call<List<NoteAuthor>> getBigNameList() {
        // Reads the whole reply as a List of NoteAuthor; there are no paging arguments.
        return new TypedRequest<List<NoteAuthor>>(
                ApiService.class,
                "/api/v2/bigname/list",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * Sends the file in the body under the field name "file" and declares a JSON array result.
     */
    public static Call<JSONArray> uploadFile(File file) {
        RequestParams params = new RequestParams();
        params.add("file", file);
        // uploadFile is the only method here that fills the headers slot; it sets a multipart
        // Content-Type for the POST.
        ArrayMap<String, Object> headers = new ArrayMap<>();
        headers.put("Content-Type", "multipart/form-data");
        return new TypedRequest<JSONArray>(
                ApiService.class,
                "/api/system/upload.do",
                null,
                params,
                headers,
                "POST",
                null,
                null) {
        };
    }

    /**
     * 获得大V支持的套餐列表
     */
    public static Call<ArrayList<VipGroup>> getVipGroups(String bignameId) {
        // The single query key is "bignameId"; the result is declared as an ArrayList rather than
        // a List.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("bignameId", bignameId);
        return new TypedRequest<ArrayList<VipGroup>>(
                ApiService.class,
                "/api/bvgpc/list.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取支持大V的套餐详细信息
     */
    public static Call<VipProduct> getVipProductDetail(String vipProductId) {
        // The vipProductId argument is sent under the query key "bignameId", so the server sees it
        // under that name.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("bignameId", vipProductId);
        return new TypedRequest<VipProduct>(
                ApiService.class,
                "/api/bvic/detail.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * Copies every String entry of the caller's map into the query string of a GET to the v2 order
     * path.
     */
    public static Call<JSONObject> getRechargeOrder(Map<String, String> params) {
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.putAll(params);
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/rechargev2/order.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * Same flow as getRechargeOrder, but it accepts Object values and targets the v3 order path.
     */
    public static Call<JSONObject> getRechargeOrderV3(Map<String, Object> params) {
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.putAll(params);
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/rechargev3/order.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * POSTs the caller's map as the body; the Void type means no result payload is expected.
     */
    public static Call<Void> saveOrderReceipt(Map<String, Object> p) {
        RequestParams params = new RequestParams();
        params.addAll(p);
        return new TypedRequest<Void>(
                ApiService.class,
                "/api/orderReceipt/save.do",
                null,
                params,
                null,
                "POST",
                null,
                null) {
        };
    }

    /**
     * 计算充值价格
     */
    public static Call<JSONObject> calcRechargePrice(Map<String, Object> p) {
        // The three rechargev6 calls (calcPrice, exchange and order) all send the caller's map as
        // a PUT body, while the v2 and v3 order calls put theirs in a GET query string.
        RequestParams params = new RequestParams();
        params.addAll(p);
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/rechargev6/calcPrice.do",
                null,
                params,
                null,
                "PUT",
                null,
                null) {
        };
    }

    /**
     * 取消笔记收藏
     */
    public static Call<Void> cancelNoteCollect(String articleId) {
        // Note calls under /api/v2/note use the lowercase key "noteid"; requestNoteAction instead
        // uses "noteId".
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("noteid", articleId);
        return new TypedRequest<Void>(
                ApiService.class,
                "/api/v2/note/cancelCollect",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 删除笔记
     */
    public static Call<Void> deleteNote(String articleId) {
        // A GET with the note id as its only query argument; the Void type means no payload is
        // read.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("noteid", articleId);
        return new TypedRequest<Void>(
                ApiService.class,
                "/api/v2/note/noteDel",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 记录获取ＩＯＳ设备
     */
    public static Call<Void> recordIosDevice(String deviceInfo) {
        // The device description string is sent as a single query argument, "deviceInfo".
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("deviceInfo", deviceInfo);
        return new TypedRequest<Void>(
                ApiService.class,
                "/api/v2/index/ios/record",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 充值兑换
     */
    public static Call<JSONObject> exchangeRecharge(Map<String, Object> p) {
        // PUTs the caller's map as the body to the rechargev6 exchange path and reads a
        // JSONObject.
        RequestParams params = new RequestParams();
        params.addAll(p);
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/rechargev6/exchange.do",
                null,
                params,
                null,
                "PUT",
                null,
                null) {
        };
    }

    /**
     * 收藏笔记
     */
    public static Call<Void> collectNote(String id) {
        // Same shape as cancelNoteCollect and deleteNote: only the path differs, and the id goes
        // under "noteid".
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("noteid", id);
        return new TypedRequest<Void>(
                ApiService.class,
                "/api/v2/note/collect",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 选股列表
     */
    public static Call<List<String>> getHomepageSelectList(Map<String, Object> p) {
        // The caller's map becomes a POST body, and this is the only call here that fills the last
        // constructor slot, with the pair {120000, 120000}.
        RequestParams params = new RequestParams();
        params.addAll(p);
        return new TypedRequest<List<String>>(
                ApiService.class,
                "/api/v2/homepageSelect/list",
                null,
                params,
                null,
                "POST",
                null,
                new int[]{120000, 120000}) {
        };
    }

    /**
     * 获取置顶话题
     */
    public static Call<List<HomePinnedTopic>> getPinnedTopics() {
        // No arguments; the reply is read as a List of HomePinnedTopic.
        return new TypedRequest<List<HomePinnedTopic>>(
                ApiService.class,
                "/api/topic/top/list.do",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取大Ｖ直播
     */
    public static Call<BigNameLiveVo> getBigNameLive() {
        // No arguments; the reply is read as a single BigNameLiveVo, not a list.
        return new TypedRequest<BigNameLiveVo>(
                ApiService.class,
                "/api/v2/bigname/live",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取直播间聊天记录
     */
    public static Call<List<LiveChatData>> getLiveChatMessages(Map<String, Object> p) {
        // Every entry of the caller's map becomes a query argument, so paging or room keys must be
        // supplied by the caller.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.putAll(p);
        return new TypedRequest<List<LiveChatData>>(
                ApiService.class,
                "/api/v2/liveroom/message/list.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取我的vip
     */
    public static Call<Vip.MyVip> getMyVip() {
        // Reads the nested type Vip.MyVip, so the reply shape follows that inner class.
        return new TypedRequest<Vip.MyVip>(
                ApiService.class,
                "/api/bvc/myvip.do",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    public static Call<List<VipCenterRem>> getVipCenterReminders() {
        // No arguments; the reply is read as a List of VipCenterRem.
        return new TypedRequest<List<VipCenterRem>>(
                ApiService.class,
                "/api/v2/rr/index.do",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 电报列表
     */
    public static Call<List<Newsletter>> getNewsletters(int pageSize, boolean isImportant, String signId) {
        // Builds the three query keys itself: pageSize is sent as a boxed Integer and isImportant
        // as a Boolean. getFilteredNewsletters hits the same path but takes its whole argument map
        // from the caller.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("pageSize", pageSize);
        args.put("isImportant", isImportant);
        args.put("signId", signId);
        return new TypedRequest<List<Newsletter>>(
                ApiService.class,
                "/api/cls/v2/news/list.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 电报列表
     */
    public static Call<List<Newsletter>> getFilteredNewsletters(Map<String, Object> params) {
        // Passes the caller's map through unchanged, so any key the list path accepts can be sent,
        // not just the three that getNewsletters fixes.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.putAll(params);
        return new TypedRequest<List<Newsletter>>(
                ApiService.class,
                "/api/cls/v2/news/list.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取笔记详情
     */
    public static Call<NoteDetailInfo> getNoteDetail(String noteid) {
        // The single query key is "noteid"; the reply is read as a NoteDetailInfo.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("noteid", noteid);
        return new TypedRequest<NoteDetailInfo>(
                ApiService.class,
                "/api/v2/note/detail",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    public static Call<JSONObject> getRandomDiscount() {
        // No arguments; the reply is kept as a raw JSONObject rather than mapped to an entity.
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/v2/business/pay/randomDiscount",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 笔记点赞
     */
    public static Call<Void> markNoteSatisfied(String id) {
        // A GET with "noteid" as the only query argument; the Void type means no payload is read.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("noteid", id);
        return new TypedRequest<Void>(
                ApiService.class,
                "/api/v2/note/satisfy",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取充值订单
     */
    public static Call<JSONObject> createRechargeOrder(Map<String, Object> p) {
        // PUTs the caller's map to the rechargev6 order path, unlike the GET-based v2 and v3 order
        // calls.
        RequestParams params = new RequestParams();
        params.addAll(p);
        return new TypedRequest<JSONObject>(
                ApiService.class,
                "/api/rechargev6/order.do",
                null,
                params,
                null,
                "PUT",
                null,
                null) {
        };
    }


    /**
     * 以 noteId 请求给定路径
     */
    public static Call<Void> requestNoteAction(String action, String noteid) {
        // The path is whatever the caller passes; string concatenation turns a null action into
        // the text "null". For example, action "/api/v2/note/x" with noteid "5" requests that path
        // with noteId=5 as the query argument.
        String url = "" + action;
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("noteId", noteid);
        return new TypedRequest<Void>(
                ApiService.class,
                url,
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    /**
     * 获取用户余额
     */
    public static Call<String> getUserCoin() {
        // No arguments; the balance is read as a String, not a number.
        return new TypedRequest<String>(
                ApiService.class,
                "/api/user/queryCoin.do",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    public static Call<Recharge> getRechargeActivities() {
        // No arguments; the reply is read as a Recharge entity, as in getRechargeRecommend.
        return new TypedRequest<Recharge>(
                ApiService.class,
                "/api/v2/recharge/goods/activity",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    public static Call<Recharge> getRechargeRecommend() {
        // The query "type=1" is written into the path itself, so the query-argument slot stays
        // null.
        return new TypedRequest<Recharge>(
                ApiService.class,
                "/api/rechargev2/recommend.do?type=1",
                null,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }

    // 获取猜你在看的新闻
    public static Call<String> getIndexRecommendContent(String positionid) {
        // The key here is "positionid", which differs from the "position" key that
        // setIndexPosition sends.
        ArrayMap<String, Object> args = new ArrayMap<>();
        args.put("positionid", positionid);
        return new TypedRequest<String>(
                ApiService.class,
                "/api/index/reccontent.do",
                args,
                null,
                null,
                "GET",
                null,
                null) {
        };
    }
}
