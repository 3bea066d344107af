/*
 * Holds the parts of one data-center reply: a numeric return code, optional lists of stock labels,
 * subject info and theme stocks, and a single block info object. Each field is filled through its
 * own setter and read back through a getter. The setters store the references they are given, so
 * callers share the lists they pass in.
 */
package com.velrodor.common.dataCenter;

import com.velrodor.common.dataCenter.entity.UPSubjectBlockInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectInfo;
import com.velrodor.common.dataCenter.entity.UPSubjectStockLabel;
import com.velrodor.taf.protocol.DataCenter.StockInfo;

import java.util.List;

public class UPDataCenterResponse {
    private int retCode;
    private List<UPSubjectStockLabel> stockLabelList;
    private UPSubjectBlockInfo subjectBlockInfo;
    private List<UPSubjectInfo> subjectInfoList;
    private List<StockInfo> themeStockList;

    public int getRetCode() {
        return this.retCode;
    }

    public List<UPSubjectStockLabel> getStockLabelList() {
        return this.stockLabelList;
    }

    public UPSubjectBlockInfo getSubjectBlockInfo() {
        return this.subjectBlockInfo;
    }

    public List<UPSubjectInfo> getSubjectInfoList() {
        return this.subjectInfoList;
    }

    public List<StockInfo> getThemeStockList() {
        return this.themeStockList;
    }

    /**
     * Only a return code of exactly zero counts as success. Any other value, negative ones
     * included, is a failure, and any field that was never set stays null.
     */
    public boolean isSuccess() {
        return this.retCode == 0;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    /**
     * The setter name differs from the field and getter (getStockLabelList). It stores the list
     * reference as given.
     */
    public void setStockLabel(List<UPSubjectStockLabel> stockLabelList) {
        this.stockLabelList = stockLabelList;
    }

    public void setSubjectBlockInfo(UPSubjectBlockInfo subjectBlockInfo) {
        this.subjectBlockInfo = subjectBlockInfo;
    }

    public void setSubjectInfoList(List<UPSubjectInfo> subjectInfoList) {
        this.subjectInfoList = subjectInfoList;
    }

    public void setThemeStockList(List<StockInfo> themeStockList) {
        this.themeStockList = themeStockList;
    }
}
