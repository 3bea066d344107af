package com.velrodor.common.dataCenter.entity;

import java.util.List;

/**
 * 个股所属的地域板块、行业板块与题材
 */
public class UPSubjectBlockInfo {
    /**
     * 地域板块
     */
    public UPSubjectStockInfo areaStockInfo;
    /**
     * 行业板块
     */
    public UPSubjectStockInfo industryInfo;
    /**
     * 相关题材
     */
    public List<UPSubjectInfo> subjectInfoList;
}
