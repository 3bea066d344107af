/*
 * Besides success and failure callbacks for the statistics data, the view receives the start date
 * and the end date as separate strings.
 */
package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.DealStatisticalBean;

/**
 *
 * 龙虎榜-交易统计
 *
 */
public interface LongHuBangDealStatisticalView {
    void queryLHBStockAccountSuccess(DealStatisticalBean bean);
    void queryLHBStockAccountFailure(String msg);
    void onCallStartDate(String startDate);
    void onCallEndDate(String endDate);

}
