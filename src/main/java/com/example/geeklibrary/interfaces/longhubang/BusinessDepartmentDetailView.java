/*
 * Callbacks for two separate loads, the header data and the history records. Each load has its own
 * success method taking a bean and its own failure method taking a message.
 */
package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailHeaderBean;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentDetailRecordBean;

/**
 *营业部详情
 *
 *
 */
public interface BusinessDepartmentDetailView {
    //标题信息
    void loadHeaderDateSuccess(BusinessDepartmentDetailHeaderBean bean);
    void loadHeaderDateFailure(String msg);
    //历史记录
    void loadHistoryRecordSuccess(BusinessDepartmentDetailRecordBean bean);
    void loadHistoryRecordFailure(String msg);
}
