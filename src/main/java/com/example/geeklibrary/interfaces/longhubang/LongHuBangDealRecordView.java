/*
 * Delivers a stock's deal record bean with a separate list of BuyOrSaleBean entries on success, or
 * a failure message.
 */
package com.example.geeklibrary.interfaces.longhubang;

import com.example.geeklibrary.model.bean.longhubang.BuyOrSaleBean;
import com.example.geeklibrary.model.bean.longhubang.DealRecordBean;

import java.util.List;

/**
 *
 * 龙虎榜股票 交易记录
 *
 */
public interface LongHuBangDealRecordView {
    void queryLHBStockDetailSuccess(DealRecordBean bean,List<BuyOrSaleBean> buyOrSaleList);
    void queryLHBStockDetailFailure(String msg);
}
