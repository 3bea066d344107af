package com.rendatro.qcy.entity;

import java.util.List;

public class PredictHistory {

    public Calc calc;
    public List<Logs> logs;

    public static class Calc {

        public int cumulativeIncome; //累计论股币收入（负数 亏损 整数 盈利 0 持平）
        public float winningProbability; //胜率
    }

    /**
     * Each instance is one record, even though the class name is plural.
     */
    public static class Logs {

        public int betting; //开奖结果  0 失败  1 成功
        public String topic; //盲测题目
        public int awardCoin; //收益论股币
        public int forcastResult; //这个预测题目最终争论的结果
        public int forecastType; //  用来判断这个用户本次预测的类型
        public long marketDate; //开奖时间
    }
}
