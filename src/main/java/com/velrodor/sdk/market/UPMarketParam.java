/*
 * Holds the inputs for one market request: a list of securities plus the paging, date, sorting,
 * K-line, data-level and transport options the request carries. Securities live in two parallel
 * lists, market codes and security codes, that share indexes, and a set of hash keys built from
 * each pair lets contains() answer without scanning the lists. The add methods keep the lists and
 * the set in step, while getSetCode, getCode and size read by position from the lists. clone()
 * starts from an empty instance and copies every list, the set and every option into it. Out of
 * the box fqMode is 1, so isXRXD() is true, subType is -1 and simpleChip is true.
 */
package com.velrodor.sdk.market;

import com.velrodor.sdk.market.internal.MarketCache;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 请求行情参数
 */
public final class UPMarketParam {
    // 市场代码
    private final List<Integer> setCodeList = new ArrayList<>(1);
    // 证券代码
    private final List<String> codeList = new ArrayList<>(1);

    /**
     * Read through getType, which takes only the first element. setType replaces it with a
     * one-element array, while setTypes and clone keep the reference they are given.
     */
    private int[] types;
    // 起始位置，默认为0
    private int startNo = 0;
    // 请求数量，默认为0
    private int wantNum = 0;
    // 请求日期，默认为0
    private int date = 0;

    /**
     * Starts true, so a request asks for the simple chip form unless setSimpleChip(false) is
     * called.
     */
    private boolean simpleChip = true;

    // K线类型
    private int periodType = 1;
    // 排序字段
    private int sortColumn = 0;
    // 升序降序
    private int sortOrder = 0;
    // 返回数据的等级
    private byte dataLevel = 0;
    /**
     * Stored and cloned as is; nothing in this class reads or changes its value beyond the getter
     * and setter.
     */
    private byte pushFlag = 0;
    // K线复权类型, 0表示不复权，1表示复权
    private int fqMode = 1;
    //是否返回均线优化
    private boolean rtMinInOpt = false;
    // 是否返回集合竞价
    private boolean includeAuction = false;

    /**
     * Always written together with forceHttpServantName through setForceHttp, so the two stay
     * consistent.
     */
    private boolean isForceHttp = false;
    private String forceHttpServantName = null;

    /**
     * One key per added pair, from MarketCache.hashKey, so contains() is a set lookup instead of a
     * list scan. Pairs that give the same key collapse to one entry while the lists keep both
     * copies, so this set can be smaller than size().
     */
    private Set<Integer> stockSet = new HashSet<>();

    /**
     * Starts at -1 rather than 0; the class copies it in clone but applies no range check.
     */
    private int subType = -1;

    // K线开始时间
    private int startDate = 0;
    // K线结束时间
    private int endDate = 0;

    /**
     * Plain count with no validation; 0 by default and copied by clone.
     */
    private int days = 0;

    /**
     * Set through setHKDelay and copied by clone; false by default.
     */
    private boolean isHKDelay = false;

    // 请求期权分时数据的合约类型
    private String optionContractType = null;
    // 是否包含扩展的K线数据
    private boolean includeKLineExData = false;

    /**
     * Filled only by appending in setCategoriesOriginal and emptied only by clear, so repeated
     * sets build up entries.
     */
    private List<Integer> categoriesOriginal = new ArrayList<>(1);

    /**
     * Passes setCode -1, which the two-argument constructor's setCode >= 0 check turns into an
     * empty security list.
     */
    public UPMarketParam() {
        this(-1, null);
    }

    /**
     * 添加一个证券
     *
     * @param setCode 证券市场
     * @param code    证券代码
     */
    public void add(int setCode, String code) {
        // Both lists grow by one at the same position, so index i in each names the same security;
        // the set gets the matching hash key.
        this.setCodeList.add(setCode);
        this.codeList.add(code);
        this.stockSet.add(MarketCache.hashKey(setCode, code));
    }

    /**
     * 清空证券列表
     */
    public void clear() {
        this.setCodeList.clear();
        this.codeList.clear();
        this.stockSet.clear();
        // Empties the securities and categories only; every scalar option such as dates, sort and
        // fqMode keeps its value.
        this.categoriesOriginal.clear();
    }

    public boolean contains(int setCode, String code) {
        // Answers only from stockSet, so entries put straight into the lists returned by
        // getCodeList or getSetCodeList are not seen here.
        return this.stockSet.contains(MarketCache.hashKey(setCode, code));
    }

    public List<Integer> getCategoriesOriginal() {
        // Hands out the live list, so a caller's edits change this parameter object directly.
        return categoriesOriginal;
    }

    /**
     * 获取对应索引位置证券代码
     *
     * @param index 证券代码索引位置
     * @return 证券代码
     */
    public String getCode(int index) {
        // size() counts the market-code list, so this check relies on both lists having the same
        // length. An index at or past size() returns null instead of throwing.
        if (index < size()) {
            return codeList.get(index);
        }
        return null;
    }

    /**
     * 获取证券代码列表
     *
     * @return 证券代码列表
     */
    public List<String> getCodeList() {
        // The live list is returned; adding to it here does not update stockSet, so contains()
        // misses such entries.
        return codeList;
    }

    /**
     * 获取请求返回的数据等级
     *
     * @return 请求数据的等级
     */
    public byte getDataLevel() {
        return dataLevel;
    }

    /**
     * 获取请求日期
     *
     * @return 请求日期
     */
    public int getDate() {
        return date;
    }

    public int getDays() {
        return days;
    }

    public int getEndDate() {
        return endDate;
    }

    /**
     * 获取复权方式
     *
     * @return 复权方式
     */
    public int getFQMode() {
        return fqMode;
    }

    public String getForceHttpServantName() {
        return forceHttpServantName;
    }

    public String getOptionContractType() {
        return optionContractType;
    }

    /**
     * 获取K线类型
     *
     * @return K线类型
     */
    public int getPeriodType() {
        return periodType;
    }

    public byte getPushFlag() {
        return pushFlag;
    }

    /**
     * 获取对应索引位置证券所属的市场代码
     *
     * @param index 证券代码索引位置
     * @return 证券所属的市场代码
     */
    public int getSetCode(int index) {
        if (index < size()) {
            return setCodeList.get(index);
        }
        // An index at or past size() yields 0. With one security added, getSetCode(1) returns 0.
        return 0;
    }

    /**
     * 获取证券市场代码列表
     *
     * @return 证券市场代码列表
     */
    public List<Integer> getSetCodeList() {
        // The live list is returned, with the same stockSet caveat as getCodeList.
        return setCodeList;
    }

    /**
     * 获取是否需要简易筹码返回
     *
     * @return simpleChip flag
     */
    public boolean getSimpleChip() {
        return simpleChip;
    }

    /**
     * 获取排序字段
     *
     * @return 排序字段
     */
    public int getSortColumn() {
        return sortColumn;
    }

    /**
     * 获取排序方式
     *
     * @return 排序方式
     */
    public int getSortOrder() {
        return sortOrder;
    }

    public int getStartDate() {
        return startDate;
    }

    public int getStartNo() {
        return startNo;
    }

    public int getSubType() {
        return subType;
    }

    /**
     * 获取单个类型
     *
     * @return 类型值
     */
    public int getType() {
        // Null or empty types give 0; after setTypes(new int[]{5, 7}) this returns 5.
        return types == null || types.length == 0 ? 0 : types[0];
    }

    /**
     * 获取类型列表
     *
     * @return 类型列表
     */
    public int[] getTypes() {
        return types;
    }

    /**
     * 获取请求数量
     *
     * @return 请求数量
     */
    public int getWantNum() {
        return wantNum;
    }

    public boolean includeKLineExData() {
        return includeKLineExData;
    }

    /**
     * 当前请求是否使用Http
     *
     * @return true代表使用Http
     */
    public boolean isForceHttp() {
        return isForceHttp;
    }

    public boolean isHKDelay() {
        return isHKDelay;
    }

    public boolean isIncludeAuction() {
        return includeAuction;
    }

    public boolean isRtMinInOpt() {
        return rtMinInOpt;
    }

    /**
     * 是否复权
     *
     * @return 若是复权则返回true; 否则返回false
     */
    public boolean isXRXD() {
        // True only when fqMode is exactly 1; after setFQMode(2) this returns false even though 2
        // is not 0.
        return fqMode == 1;
    }

    public void setCategoriesOriginal(List<Integer> categoriesOriginal) {
        // Null or empty input is ignored. Otherwise entries are appended, so passing [1] twice
        // leaves [1, 1].
        if (categoriesOriginal != null && !categoriesOriginal.isEmpty()) {
            this.categoriesOriginal.addAll(categoriesOriginal);
        }
    }

    /**
     * 设置请求返回的数据等级
     *
     * @param dataLevel 数据请求等级
     */
    public void setDataLevel(byte dataLevel) {
        this.dataLevel = dataLevel;
    }

    /**
     * 设置请求日期
     *
     * @param date 请求日期
     */
    public void setDate(int date) {
        this.date = date;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    /**
     * 设置复权方式
     *
     * @param fqMode 复权方式
     */
    public void setFQMode(int fqMode) {
        this.fqMode = fqMode;
    }

    public void setForceHttp(boolean forceHttp, String forceHttpServantName) {
        // The flag and servant name are replaced together, so passing false also overwrites any
        // earlier name.
        this.isForceHttp = forceHttp;
        this.forceHttpServantName = forceHttpServantName;
    }

    /**
     * 是否是港股延时标识
     *
     * @param HKDelay HK Delay Flag
     */
    public void setHKDelay(boolean HKDelay) {
        isHKDelay = HKDelay;
    }

    public void setIncludeAuction(boolean includeAuction) {
        this.includeAuction = includeAuction;
    }

    public void setIncludeKLineExData(boolean hasExtKLineData) {
        this.includeKLineExData = hasExtKLineData;
    }

    public void setOptionContractType(String optionContractType) {
        this.optionContractType = optionContractType;
    }

    /**
     * 设置K线类型
     *
     * @param periodType K线类型
     */
    public void setPeriodType(int periodType) {
        this.periodType = periodType;
    }

    public void setPushFlag(byte pushFlag) {
        this.pushFlag = pushFlag;
    }

    public void setRtMinInOpt(boolean rtMinInOpt) {
        this.rtMinInOpt = rtMinInOpt;
    }

    /**
     * 设置是否要简易筹码返回
     *
     * @param simpleChip simpleChip flag
     */
    public void setSimpleChip(boolean simpleChip) {
        this.simpleChip = simpleChip;
    }

    public void setSimpleData(boolean simple) {
        // Maps true to dataLevel 1 and false to 0, overwriting any earlier setDataLevel value.
        setDataLevel(simple ? (byte) 1 : (byte) 0);
    }

    /**
     * 设置排序字段
     *
     * @param sortColumn 排序字段
     */
    public void setSortColumn(int sortColumn) {
        this.sortColumn = sortColumn;
    }

    /**
     * 设置排序方式
     *
     * @param sortOrder 排序方式
     */
    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setStartDate(int startDate) {
        this.startDate = startDate;
    }

    public void setStartNo(int startNo) {
        this.startNo = startNo;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    /**
     * 设置单个类型
     *
     * @param type 类型值
     */
    public void setType(int type) {
        // Replaces the whole array, dropping any earlier types, so getTypes then has length 1.
        this.types = new int[] {type};
    }

    /**
     * 设置类型列表
     *
     * @param types 类型列表
     */
    public void setTypes(int[] types) {
        // Stores the caller's array without copying, so later writes to that array show through
        // getType and getTypes.
        this.types = types;
    }

    /**
     * 设置请求数量
     *
     * @param wantNum 请求数量
     */
    public void setWantNum(int wantNum) {
        this.wantNum = wantNum;
    }

    /**
     * 设置复权方式
     *
     * @param xrxd 复权方式 若为复权则为true; 否则为false
     */
    public void setXRXD(boolean xrxd) {
        // true sets 1 and false sets 0, so any other fqMode given earlier through setFQMode is
        // lost.
        this.fqMode = xrxd ? 1 : 0;
    }

    /**
     * 返回行情参数的大小
     *
     * @return 返回参数大小
     */
    public int size() {
        // Counts entries in the market-code list only; getCode and getSetCode both bound their
        // index by it.
        return setCodeList.size();
    }

    /**
     * 添加一个证券
     *
     * @param setCode 证券市场
     * @param code    证券代码
     */
    public UPMarketParam(int setCode, String code) {
        // A negative setCode leaves the list empty; this is how the no-argument constructor avoids
        // adding a null code.
        if (setCode >= 0) {
            add(setCode, code);
        }
    }

    @Override
    public UPMarketParam clone() {
        // Built through the no-argument constructor so it starts with empty lists and default
        // options before the copying below.
        UPMarketParam newParam = new UPMarketParam();
        // The isEmpty checks only skip addAll on empty lists; the result matches copying them
        // unconditionally.
        if (!this.setCodeList.isEmpty()) {
            newParam.setCodeList.addAll(this.setCodeList);
        }
        if (!this.codeList.isEmpty()) {
            newParam.codeList.addAll(this.codeList);
        }
        // The new object shares this array with the original, so writing into one array's elements
        // is seen by both.
        newParam.types = this.types;
        newParam.startNo = this.startNo;
        newParam.wantNum = this.wantNum;
        newParam.date = this.date;
        newParam.periodType = this.periodType;
        newParam.sortColumn = this.sortColumn;
        newParam.sortOrder = this.sortOrder;
        newParam.dataLevel = this.dataLevel;
        newParam.pushFlag = this.pushFlag;
        newParam.fqMode = this.fqMode;

        newParam.isForceHttp = this.isForceHttp;
        newParam.forceHttpServantName = this.forceHttpServantName;
        // Copies the existing keys instead of recomputing them, so the copy's set matches exactly
        // what was added here.
        newParam.stockSet.addAll(this.stockSet);

        newParam.subType = this.subType;
        newParam.startDate = this.startDate;
        newParam.endDate = this.endDate;
        newParam.days = this.days;

        newParam.isHKDelay = this.isHKDelay;
        newParam.includeAuction = this.includeAuction;
        newParam.optionContractType = this.optionContractType;
        newParam.rtMinInOpt = this.rtMinInOpt;
        newParam.simpleChip = this.simpleChip;
        newParam.includeKLineExData = this.includeKLineExData;

        // Appended into the new object's own list, so later edits to either list do not reach the
        // other.
        newParam.categoriesOriginal.addAll(this.categoriesOriginal);
        return newParam;
    }

    /**
     * Appends both lists whole, then hashes pairs by index up to setCodeList.size(). codeList
     * needs at least that many entries, or codeList.get throws after both lists were already
     * extended.
     */
    public void add(List<Integer> setCodeList, List<String> codeList) {
        this.setCodeList.addAll(setCodeList);
        this.codeList.addAll(codeList);
        for (int i = 0; i < setCodeList.size(); i++) {
            this.stockSet.add(MarketCache.hashKey(setCodeList.get(i), codeList.get(i)));
        }
    }
}
