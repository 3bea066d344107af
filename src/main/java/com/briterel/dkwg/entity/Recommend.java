/*
 * Parses home-page recommendations from a JSON array string. toObjectList builds one Recommend per
 * element whose type is 1 to 6 and that has contents, using the type to pick the Gson target
 * class. Each toXxxList method runs toObjectList again on the whole string and keeps one type. A
 * bad element is skipped without error, while a string that is not a JSON array throws.
 */
package com.briterel.dkwg.entity;

import app.common.base.util.GsonUtil;

import com.briterel.dkwg.entity.search.Course;
import com.briterel.dkwg.entity.search.Question;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页推荐模型
 */
public class Recommend<T> implements Serializable{
    /**
     * Decides the class stored in contents: 1 Bigcast, 2 ReContentChildInfo, 3 Course, 4 Question,
     * 5 HomeRetailCampsModel, 6 HomeForecast.
     */
    public int type;                    //推荐类型（1、大咖，2：笔记， 3：课程，4：问答 ,5:配资营, 6:预测）
    public String recommended_msg;      //推荐消息
    public String sign;                 //免费或VIP
    /**
     * Set through raw Recommend references, so the generic T is not checked; it matches only
     * because each branch of toObjectList picks the class for its type.
     */
    public T contents;        //具体内容
    /**
     * Filled only for types 5 and 6, through optString, which does not throw when the key is
     * absent.
     */
    public String image;                //非必传

    /**
     * Parses the full string and keeps type 1 entries in input order; for input types [1, 3, 1] it
     * returns two entries. The raw element is added to a typed list without a compile-time check.
     */
    public static List<Recommend<Bigcast>> toBigcastList(String jsonArrayStr)throws Exception{
        // Throws only if the whole string is not a JSON array; bad elements were already dropped
        // inside toObjectList.
        List<Recommend> jsonArray = toObjectList(jsonArrayStr);
        List<Recommend<Bigcast>> list = new ArrayList<>();
        for (Recommend recommend : jsonArray) {
            if(recommend.type==1){
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * Keeps only type 3 entries, reparsing the whole string; calling several toXxxList methods on
     * one string repeats the parse each time.
     */
    public static List<Recommend<Course>> toCourseList(String jsonArrayStr)throws Exception{
        List<Recommend> jsonArray = toObjectList(jsonArrayStr);
        List<Recommend<Course>> list = new ArrayList<>();
        for (Recommend recommend : jsonArray) {
            if(recommend.type==3){
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * Keeps only type 4 entries, in input order.
     */
    public static List<Recommend<Question>> toQuestionList(String jsonArrayStr)throws Exception{
        List<Recommend> jsonArray = toObjectList(jsonArrayStr);
        List<Recommend<Question>> list = new ArrayList<>();
        for (Recommend recommend : jsonArray) {
            if(recommend.type==4){
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * Keeps only type 2 entries, whose contents are ReContentChildInfo objects.
     */
    public static List<Recommend<ReContentChildInfo>> toReContentChildInfoList(String jsonArrayStr) throws Exception {
        List<Recommend> jsonArray = toObjectList(jsonArrayStr);
        List<Recommend<ReContentChildInfo>> list = new ArrayList<>();
        for (Recommend recommend:jsonArray){
            if (recommend.type == 2){
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * Keeps only type 5 entries; these also carry image.
     */
    public static List<Recommend<HomeRetailCampsModel>> toRetailCampsList(String jsonArrayStr) throws Exception {
        List<Recommend> jsonArray = toObjectList(jsonArrayStr);
        List<Recommend<HomeRetailCampsModel>> list = new ArrayList<>();
        for (Recommend recommend:jsonArray){
            if (recommend.type == 5){
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * Keeps only type 6 entries; these also carry image.
     */
    public static List<Recommend<HomeForecast>> toHomeForecastList(String jsonArrayStr) throws Exception {
        List<Recommend> jsonArray = toObjectList(jsonArrayStr);
        List<Recommend<HomeForecast>> list = new ArrayList<>();
        for (Recommend recommend:jsonArray){
            if (recommend.type == 6){
                list.add(recommend);
            }
        }
        return list;
    }

    /**
     * Parses the array once and returns entries in input order, leaving out any element that was
     * skipped.
     */
    public static List<Recommend> toObjectList(String jsonArrayStr) throws Exception {
        List<Recommend> list = new ArrayList<>();
        // Outside the per-element try, so invalid JSON, or JSON that is not an array, throws to
        // the caller.
        JSONArray jsonArray = new JSONArray(jsonArrayStr);
        for (int i = 0;i<jsonArray.length();i++){
            // Per-element guard: a non-object element, a missing type, recommended_msg or sign, or
            // a Gson failure drops only that element.
            try {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // A type outside 1 to 6 matches no branch, so the element is silently left out.
                if(jsonObject.getInt("type")==1){
                    // An element without contents is dropped even when its type is valid.
                    if(jsonObject.has("contents")){
                        Recommend recommend = new Recommend();
                        recommend.type = 1;
                        recommend.recommended_msg = jsonObject.getString("recommended_msg");
                        recommend.sign = jsonObject.getString("sign");
                        // getString turns a nested object into its JSON text, which Gson then
                        // parses into Bigcast. For example,
                        // [{"type":1,"recommended_msg":"a","sign":"b","contents":{}}, {"type":7},
                        // {"type":2,"recommended_msg":"c"}] yields one entry, because the second
                        // has an unknown type and the third has no contents.
                        recommend.contents = GsonUtil.getGson().fromJson(jsonObject.getString("contents"), Bigcast.class);
                        list.add(recommend);
                    }
                }else if (jsonObject.getInt("type")==2){
                    if(jsonObject.has("contents")){
                        Recommend recommend = new Recommend();
                        recommend.type = 2;
                        recommend.recommended_msg = jsonObject.getString("recommended_msg");
                        recommend.sign = jsonObject.getString("sign");
                        recommend.contents = GsonUtil.getGson().fromJson(jsonObject.getString("contents"), ReContentChildInfo.class);
                        list.add(recommend);
                    }
                }else if(jsonObject.getInt("type")==3){
                    if(jsonObject.has("contents")){
                        Recommend recommend = new Recommend();
                        recommend.type = 3;
                        recommend.recommended_msg = jsonObject.getString("recommended_msg");
                        recommend.sign = jsonObject.getString("sign");
                        recommend.contents = GsonUtil.getGson().fromJson(jsonObject.getString("contents"), Course.class);
                        list.add(recommend);
                    }
                }else if(jsonObject.getInt("type")==4){
                    if(jsonObject.has("contents")){
                        Recommend recommend = new Recommend();
                        recommend.type = 4;
                        recommend.recommended_msg = jsonObject.getString("recommended_msg");
                        recommend.sign = jsonObject.getString("sign");
                        recommend.contents = GsonUtil.getGson().fromJson(jsonObject.getString("contents"), Question.class);
                        list.add(recommend);
                    }
                }else if(jsonObject.getInt("type")==5){
                    if(jsonObject.has("contents")){
                        Recommend recommend = new Recommend();
                        recommend.type = 5;
                        // Unlike recommended_msg and sign, a missing image does not drop the
                        // element.
                        recommend.image = jsonObject.optString("image");
                        recommend.recommended_msg = jsonObject.getString("recommended_msg");
                        recommend.sign = jsonObject.getString("sign");
                        recommend.contents = GsonUtil.getGson().fromJson(jsonObject.getString("contents"), HomeRetailCampsModel.class);
                        list.add(recommend);
                    }
                }else if(jsonObject.getInt("type")==6){
                    if(jsonObject.has("contents")){
                        Recommend recommend = new Recommend();
                        recommend.type = 6;
                        recommend.image = jsonObject.optString("image");
                        recommend.recommended_msg = jsonObject.getString("recommended_msg");
                        recommend.sign = jsonObject.getString("sign");
                        recommend.contents = GsonUtil.getGson().fromJson(jsonObject.getString("contents"), HomeForecast.class);
                        list.add(recommend);
                    }
                }
            }catch (Exception e){

            }
        }
        // Empty when the array is empty or when every element was skipped; never null.
        return list;
    }
}
