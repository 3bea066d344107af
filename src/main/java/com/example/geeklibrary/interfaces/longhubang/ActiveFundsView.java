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
     * Failure gets only a message; no total size is reported.
     */
    void queryListFailure(String msg);
}
