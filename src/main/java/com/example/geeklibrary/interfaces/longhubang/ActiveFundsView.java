package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.ActiveFundsBean;

/**
 * <p>
 *
 * 龙虎榜---活跃资金
 *
 */
public interface ActiveFundsView {
    /**
     * 活跃资金数据请求回调
     * @param totalSize
     * @param bean
     */
    void queryListSuccess(int totalSize,ActiveFundsBean bean);
    /**
     * Failure gets the day window of the failed request, as success does, and a message.
     */
    void queryListFailure(int day, String msg);
}
