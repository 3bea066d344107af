/*
 * Covers two independent queries, the stock list and the top info, each with a success callback
 * carrying a bean and a failure callback carrying a message.
 */
package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.LongHuListTopInfoBean;
import com.example.geeklibrary.model.bean.longhubang.LongHuStockBean;

/**
 *
 * 龙虎榜列表
 *
 */
public interface LongHuBangListView {
    void queryListSuccess(LongHuStockBean longHuStockBean);
    void queryListFailure(String msg);
    void queryTopInfoSuccess(LongHuListTopInfoBean bean);
    void queryTopInfoFailure(String msg);
}
