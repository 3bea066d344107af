/*
 * Receives the listed stocks of one business department as nested ListBean entries with a date
 * string, or else a failure message.
 */
package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;

import java.util.List;

/**
 *
 * 营业部席位-上榜个股列表
 *
 */
public interface BusinessDepartmentListView {
    void loadListStockByShopSuccess(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> listBeanList, String date);
    void loadListStockByShopFailure(String msg);
}
