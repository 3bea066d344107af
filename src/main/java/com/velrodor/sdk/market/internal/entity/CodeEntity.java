/*
 * Plain mutable record: all fourteen fields are public and set directly by callers, and copy
 * returns an independent instance holding the same values, so one row can be changed without
 * touching the other.
 */
package com.velrodor.sdk.market.internal.entity;

/**
 * 码表条目: 本地码表数据库(code_entity表)的一行, 一只股票的主名称、曾用名或扩展名各占一行
 */
public final class CodeEntity {
    /**
     * 市场编号
     */
    public int setCode;
    /**
     * 股票代码(原始)
     */
    public String code;
    /**
     * 规范化后的代码, 用于搜索匹配
     */
    public String normalizedCode;
    /**
     * 股票名称(原始)
     */
    public String name;
    /**
     * 规范化后的名称, 用于搜索匹配
     */
    public String normalizedName;
    /**
     * 拼音, 多个读音以☆分隔
     */
    public String pinyin;
    /**
     * 股票分类
     */
    public int category;
    /**
     * 服务器的原始分类
     */
    public int origCategory;
    /**
     * 单位
     */
    public int unit;
    /**
     * 价格精度
     */
    public int precise;
    /**
     * 状态
     */
    public int status;
    /**
     * 0-主名称, 1..n-曾用名序号, 10000-扩展名
     */
    public int usedNameId;
    /**
     * 每手股数
     */
    public int everyHand;
    /**
     * 交易状态
     */
    public int tradeStatus;

    /**
     * 复制一份条目
     */
    public CodeEntity copy() {
        // A field-by-field shallow copy. Strings are shared, which is harmless because they are
        // immutable. A field added to the class needs a matching line here, or the copy keeps its
        // default.
        CodeEntity entity = new CodeEntity();
        entity.setCode = setCode;
        entity.code = code;
        entity.normalizedCode = normalizedCode;
        entity.name = name;
        entity.normalizedName = normalizedName;
        entity.pinyin = pinyin;
        entity.category = category;
        entity.origCategory = origCategory;
        entity.unit = unit;
        entity.precise = precise;
        entity.status = status;
        // The row kind (0, 1..n or 10000) is copied too, so a copy stays marked as the same kind
        // until reassigned.
        entity.usedNameId = usedNameId;
        entity.everyHand = everyHand;
        entity.tradeStatus = tradeStatus;
        return entity;
    }
}
