/*
 * Plain data holder for one stock label: market code, code, short name, label text, link,
 * description and a type value.
 */
package com.velrodor.common.dataCenter.entity;

/**
 * 个股标签
 */
public class UPSubjectStockLabel {
    public int setCode;
    public String code;
    public String shortName;
    public String label;
    public String url;
    public String relateDesc;
    /**
     * 标签参数(类型)
     */
    public int labelType;
}
