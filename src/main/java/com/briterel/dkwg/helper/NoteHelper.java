/*
 * Static wrappers that post note-related requests through ApiClient: following and unfollowing
 * users, collecting notes, saving, listing and liking comments, note detail, payment, submission,
 * note lists, self-stock content and recommended content. Many build a parameter map from their
 * arguments and adapt RequestCallback to one of the small interfaces declared here. Those send
 * failures to fail with the error message and successes to onSuccess, onComments or onDetail.
 * Several of them report the request's getErrorMessage() text rather than the parsed body. The
 * list, pay, submit and self-stock methods pass the caller's RequestCallback straight through,
 * while getRecommendContent filters the response to type 2 entries and caches its raw JSON.
 */
package com.briterel.dkwg.helper;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import session.SelfStockDao;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.StringUtils;

import com.google.gson.annotations.SerializedName;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.entity.NoteComment;
import com.briterel.dkwg.entity.NoteCommentInfo;
import com.briterel.dkwg.entity.NoteDetailInfo;
import com.briterel.dkwg.entity.ReContentChildInfo;
import com.rendatro.qcy.entity.Recommend;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static request wrappers. Each one builds a parameter map and forwards it to ApiClient with its
 * own path.
 */
public class NoteHelper {

    /**
     * onSuccess gets the getErrorMessage() text in most methods here, the new comment's id as text
     * in saveComment, and "" in setSatisfy.
     */
    public interface NoteCallback{
        void onSuccess(String obj);
        void fail(String desp);
    }
    /**
     * onDetail gets the request's getErrorMessage() text together with the parsed detail.
     */
    public interface NoteDetailCallback{
        void onDetail(String errorMsg,NoteDetailInfo noteDetailInfo);
        void fail(String desp);
    }

    /**
     * queryComments fills this with a list that is never null and with the total taken from the
     * response.
     */
    public interface CommentsCallback{
        void onComments(String error,List<NoteCommentInfo> list,int total);
        void fail(String desp);
    }

    /**
     * Gson maps the JSON keys total and data onto these fields through SerializedName; the private
     * constructor keeps other classes from creating one with new.
     */
    public static class CommentPage{
        @SerializedName("total")
        public int total;
        @SerializedName("data")
        public List<NoteCommentInfo> comments;

        private CommentPage() {}
    }



    public static void subscribeBigName(Context ctxt, String gzuserid, NoteCallback callback){
        Map<String, Object> params = new HashMap<>();
        // The followed user's id goes under the key "userid"; cancelBigName uses the same key.
        params.put("userid", gzuserid);

        ApiClient.getInstance().postRequest(params, "/api/bigname/notice.do", new RequestCallback<String>(ctxt) {
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                // callback must not be null, since it is called without a check; the same holds
                // for every NoteCallback and CommentsCallback method here except getNoteDetail.
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                // The response body s is dropped; the caller gets getErrorMessage() instead.
                callback.onSuccess(getErrorMessage());
            }
        });

    }


    public static void cancelBigName(Context ctxt,String bigId,NoteCallback callback){
        Map<String,Object> params=new HashMap<>();
        params.put("userid",bigId);
        // Same request and callback shape as subscribeBigName, on the cancel path; bigId is sent
        // as "userid".
        ApiClient.getInstance().postRequest(params,"/api/bigname/cancel.do",new RequestCallback<String>(ctxt){
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });

    }

    /**
     * Undoes collectNote for the same noteid; the two differ only in their path.
     */
    public static void cancelCollect(Context ctxt,String noteId,NoteCallback callback){
        Map<String,Object> params=new HashMap<>();
        params.put("noteid",noteId);
        ApiClient.getInstance().postRequest(params,"/api/noteInterface/cancel_collect.do",new RequestCallback<String>(ctxt){
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });

    }


    public static void collectNote(Context ctxt,String noteId,NoteCallback callback){
        Map<String,Object> params=new HashMap<>();
        params.put("noteid",noteId);
        ApiClient.getInstance().postRequest(params,"/api/noteInterface/collect.do",new RequestCallback<String>(ctxt){
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });
    }

    public static void saveComment(Context ctxt,String noteId,String commentLev, String parentCommentId
            ,String content,NoteCallback callback){
        Map<String,Object> params=new HashMap<>();
        params.put("noteid",noteId);
        // commentLev and parentCommentid are sent only when the caller gives them; note the key is
        // spelled "parentCommentid".
        if(commentLev!=null){
            params.put("commentLev",commentLev);
        }
        if(parentCommentId!=null){
            params.put("parentCommentid",parentCommentId);
        }
        params.put("commentContent",content);
        ApiClient.getInstance().postRequest(params,"/api/noteInterface/saveComment.do",new RequestCallback<Long>(ctxt){
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(Long s) {
                super.onSuccess(s);
                // The Long response is turned into text by concatenation, so a null Long reaches
                // the callback as "null".
                callback.onSuccess(""+s);
            }
        });
    }


    public static void queryComments(Context ctxt,String noteId,String pageNo,String pageSize, CommentsCallback callback){
        Map<String,Object> params=new HashMap<>();
        params.put("noteid",noteId);
        // page_no and page_size are sent as the caller's strings, without checks.
        params.put("page_no",pageNo);
        params.put("page_size",pageSize);
        ApiClient.getInstance().postRequest(params,"/api/noteInterface/queryComments.do",new RequestCallback<NoteComment>(ctxt){
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(NoteComment s) {
                super.onSuccess(s);
                // A null list in the response becomes an empty list, so onComments never gets null
                // for it; total is passed as parsed.
                callback.onComments(getErrorMessage(),s.list==null?new ArrayList<>():s.list,s.total);
            }
        });
    }


    public static void getNoteDetail(Context ctxt, String noteId, String payAmount
            , NoteDetailCallback callback){
        Map<String,Object> params=new HashMap<>();
        params.put("noteid",noteId);
        // total_fee is sent only for a non-null, non-empty payAmount; otherwise only noteid goes
        // out.
        if(payAmount!=null&&!payAmount.isEmpty()){
            params.put("total_fee",payAmount);
        }

        ApiClient.getInstance().postRequest(params,"/api/noteInterface/detail.do",new RequestCallback<NoteDetailInfo>(ctxt){
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                // Both paths here check callback for null, so a null callback is allowed for this
                // method.
                if (callback != null){
                    callback.fail(errorMsg);
                }
            }

            @Override
            public void onSuccess(NoteDetailInfo s) {
                super.onSuccess(s);
                if (callback != null){
                    callback.onDetail(getErrorMessage(),s);
                }
            }
        });

    }

    public static void getSelfStockContent(String type, RequestCallback<?> callback) {
        QcyApp ctxt = QcyApp.getInstance();
        Map<String, Object> params = new HashMap<>();
        // Only logged-out users send stockcodes. These are the local codes of the program's
        // self-stock table for the current user id, joined with commas and with the trailing comma
        // cut: codes A and B give "A,B". With no local entries, the key is left out.
        if (!SessionManager.getInstance().isLogin(ctxt)) {
            List<SelfStock> selfStocks = new SelfStockDao(ctxt).getStocks(SessionManager.getInstance().getUserId(ctxt));
            StringBuilder sb = new StringBuilder();
            if (selfStocks != null && !selfStocks.isEmpty()) {
                for (SelfStock selfStock : selfStocks) {
                    sb.append(selfStock.getLocalCode()).append(",");
                }
                String stocklist = sb.toString();
                // Cutting the last character removes the trailing comma; the non-empty check above
                // ensures at least one comma has been appended.
                stocklist = stocklist.substring(0, stocklist.length() - 1);
                params.put("stockcodes", stocklist);
            }
        }
        // type is sent for every user, logged in or not.
        params.put("type",type);

        ApiClient.getInstance().postRequest(params, "/api/index/getContentByselfStock.do", callback);
    }

    /**
     * params are sent unchanged to the same path as getNoteListByMap.
     */
    public static void getNoteList(Map<String, Object> params, int index, RequestCallback<?> callback) {
        ApiClient.getInstance().postRequest(params, "/api/noteInterface/list.do", callback);
    }

    public static void getNoteListByMap(Map<String,Object> params,RequestCallback<?> callback){
        ApiClient.getInstance().postRequest(params, "/api/noteInterface/list.do", callback);

    }
    public static void payNote(String note_id,String totalFee,RequestCallback<?> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("noteid", note_id);
        // The amount goes under "totalFee" here, while getNoteDetail sends it as "total_fee"; it
        // is left out when null or empty.
        if (totalFee!=null&&!totalFee.isEmpty()){
            params.put("totalFee",totalFee);
        }
        ApiClient.getInstance().postRequest(params, "/api/business/note/pay.do", callback);
    }

    public static void submitNote(String note_type,String note_title,String note_summry,String note_content
    ,String note_price,String free_note_content,String pay_guide,String note_bigImgs,RequestCallback<?> callback){
        // note_type is put without a check; every other field is added only when
        // StringUtils.isEmpty reports it non-empty, so blank fields are absent rather than sent
        // empty.
        Map<String, Object> params = new HashMap<>();
        // 笔记类型
        params.put("note_type",note_type);
        if (!StringUtils.isEmpty(note_title)) {
            // 标题
            params.put("note_title", note_title);
        }
        if (!StringUtils.isEmpty(note_summry)) {
            // 摘要
            params.put("note_summry", note_summry);
        }
        if (!StringUtils.isEmpty(note_content)){
            // 笔记内容
            params.put("note_content", note_content);
        }
        if (!StringUtils.isEmpty(note_price)){
            // 笔记价格
            params.put("note_price", note_price);
        }
        if (!StringUtils.isEmpty(free_note_content)){
            // 笔记免费内容
            params.put("free_note_content", free_note_content);
        }
        if (!StringUtils.isEmpty(pay_guide)){
            // 付款说明
            params.put("pay_guide", pay_guide);
        }
        if (!StringUtils.isEmpty(note_bigImgs)){
            // 大图列表
            params.put("note_bigImgs", note_bigImgs);
        }
        ApiClient.getInstance().postRequest(params, "/api/noteInterface/note_submit.do", callback);
    }
    /**
     * Keeps the type 2 entries of a recommendation array, with contents parsed as
     * ReContentChildInfo. An entry lacking contents, recommended_msg or sign is skipped; a string
     * that is not a JSON array throws.
     */
    private static List<Recommend<ReContentChildInfo>> toReContentChildInfoList(String json) throws JSONException {
        List<Recommend<ReContentChildInfo>> list = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Non-object elements give null from optJSONObject and are skipped along with entries
            // whose type is not 2 or that lack contents.
            if (obj == null || obj.optInt("type") != 2 || !obj.has("contents")) {
                continue;
            }
            try {
                Recommend<ReContentChildInfo> rec = new Recommend<>();
                // type is set to 2 directly, matching the filter above.
                rec.type = 2;
                rec.recommended_msg = obj.getString("recommended_msg");
                rec.sign = obj.getString("sign");
                // getString returns the contents value as text, a nested object in its JSON form,
                // which Gson then maps onto ReContentChildInfo.
                rec.contents = GsonHelper.getGson().fromJson(obj.getString("contents"), ReContentChildInfo.class);
                list.add(rec);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static void getRecommendContent(LifecycleOwner owner,RequestCallback<List<Recommend<ReContentChildInfo>>> callback){
        Map<String, Object> params = new HashMap<>();
        // Both parameters are fixed, so every call sends the same type and positionid.
        params.put("type","2");
        params.put("positionid","200102");
        ApiClient.getInstance().postRequest(params, "/api/index/reccontent.do", new RequestCallback<String>(owner) {
            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                if (callback!=null)
                    callback.onFailure(errCode, statusCode, errorMsg, errorExtra);
            }

            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                Context context = QcyApp.getInstance();
                try{
                    // Parsing comes before caching, so a body that is not a JSON array throws
                    // before the cache write and leaves the cached "note_topic_key" value
                    // unchanged. The raw json, not the filtered list, is what gets cached.
                    List<Recommend<ReContentChildInfo>> allList = toReContentChildInfoList(json);
                    // 保存笔记专题缓存
                    CacheUtil.putConfigString(context,"note_topic_key",json);
                    if (callback!=null)
                        callback.onSuccess(allList);
                } catch (Exception e) {
                    // A parse failure reaches the caller as onFailure with codes 0 and 0, the
                    // request_server_error string and a null extra.
                    e.printStackTrace();
                    if (callback!=null)
                        callback.onFailure(0,0,context.getString(com.briterel.dkwg.R.string.request_server_error),null);
                }
            }
        });
    }

    // 点赞
    public static void setCommentAgree(Context ctxt, String commentid, NoteCallback callback) {
        Map<String,Object> params=new HashMap<>();
        // commentid names the comment being liked; success reports getErrorMessage() as in the
        // follow methods.
        params.put("commentid",commentid);
        ApiClient.getInstance().postRequest(params,"/api/noteInterface/setAgree.do",new RequestCallback<String>(ctxt){

            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                callback.onSuccess(getErrorMessage());
            }
        });
    }




    public static void setSatisfy(Context ctxt, String noteid, NoteCallback callback) {
        Map<String,Object> params=new HashMap<>();
        params.put("noteid",noteid);
        // Success passes "" to onSuccess whatever the body holds.
        ApiClient.getInstance().postRequest(params,"/api/noteInterface/satisfy_set.do",new RequestCallback<Object>(ctxt){

            @Override
            public void onFailure(int errCode, int statusCode, String errorMsg, String errorExtra) {
                super.onFailure(errCode, statusCode, errorMsg, errorExtra);
                callback.fail(errorMsg);
            }

            @Override
            public void onSuccess(Object s) {
                super.onSuccess(s);
                callback.onSuccess("");
            }
        });
    }


}
