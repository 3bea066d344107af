package com.example.geeklibrary.model.bean;

/**
 * Reply of isOpenMarket: code "0" on success, data true while the market trades.
 */
public class OpenMarketBean {
    private String code;
    private String msg;
    private boolean data;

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

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }
}
