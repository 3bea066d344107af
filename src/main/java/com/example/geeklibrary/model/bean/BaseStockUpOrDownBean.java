/*
 * Response wrapper for a stock list: a success flag, a count, a code and a message, plus the
 * StockBean list in data. Fields change only through the setters, and data stays null until
 * setData is called.
 */
package com.example.geeklibrary.model.bean;

import java.util.List;

/**
 *
 *   返回个股列表数据
 *
 */

public class BaseStockUpOrDownBean {


    /**
     * 是否操作成功
     */
    private boolean operateSuccess;
    /**
     * Set apart from data, so nothing here ties this count to the size of the list.
     */
    private int num;
    private String code;
    private String msg;
    private List<StockBean> data;

    /**
     * operateSuccess : true
     * num : 0
     * code : 0
     * msg :
     */



    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<StockBean> getData() {
        return data;
    }

    public void setData(List<StockBean> data) {
        this.data = data;
    }
}
