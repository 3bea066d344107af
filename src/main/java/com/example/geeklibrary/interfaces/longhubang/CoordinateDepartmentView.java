/*
 * Receives the coordinated department data as one CoordinateDepartmentBean on success, or a
 * message string on failure.
 */
package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.CoordinateDepartmentBean;

/**
 *
 * 席位追踪 协同营业部
 *
 */
public interface CoordinateDepartmentView {
    /**
     * 协同营业部数据回调
     * @param bean
     */
    void queryListSuccess(CoordinateDepartmentBean bean);
    void queryListFailure(String msg);
}
