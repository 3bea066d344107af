package com.rendatro.qcy.entity;

import com.google.gson.annotations.SerializedName;

public class NotePaymentLimit {

    /**
     * Each field accepts both the camelCase and the snake_case key through Gson's alternate names.
     * Only the camelCase name is written out.
     */
    @SerializedName(value = "buyNum", alternate = {"buy_num"})
    public int buyNum;//是否购买过 0:未购买  1:试看  2:购买  3:已结束

    @SerializedName(value = "isSaleEnd", alternate = {"is_sale_end"})
    public int isSaleEnd; //是否结束活动 0:没结束   1:已结束

    @SerializedName(value = "limitType", alternate = {"limit_type"})
    public int limitType;//是否开启购买限制  0:关闭  1:限时购买   2:限量购买    3:限时抢购

    @SerializedName(value = "limitedNum", alternate = {"limited_num"})
    public int limitedNum;//剩余可购买内容

    @SerializedName(value = "limitedTime", alternate = {"limited_time"})
    public long limitedTime;//结束时间

    public float notePrice;
}
