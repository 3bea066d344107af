/*
 * Holds an evaluation result (level, description and level name) read from a JSON reply.
 */
package com.rendatro.qcy.entity;

import org.json.JSONObject;

public class PaymentEvaluate {

    public int level;
    public String description;
    public String levelName;

    public PaymentEvaluate(int level, String description, String levelName) {
        this.level = level;
        this.description = description;
        this.levelName = levelName;
    }

    /**
     * Reads the answer_result object; level defaults to -1, and an absent levelName becomes "未测评"
     * only when level is -1, otherwise "". Bad JSON, or no answer_result object (optJSONObject
     * then returns null), lands in the catch and gives (-1, "", "").
     */
    public static PaymentEvaluate swapEvaluate(String json) {
        try {
            JSONObject object = new JSONObject(json);
            object = object.optJSONObject("answer_result");
            int level = object.optInt("level", -1);
            String des = object.optString("description");
            String levelName = object.optString("levelName", level == -1 ? "未测评" : "");
            return new PaymentEvaluate(level, des, levelName);
        } catch (Exception e) {
            return new PaymentEvaluate(-1, "", "");
        }
    }
}
