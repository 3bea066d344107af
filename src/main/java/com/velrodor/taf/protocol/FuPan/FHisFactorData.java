/*
 * Bundles one record of nine fields, eight nested structs plus the int nDate, into a JCE struct
 * with tags 0 through 8 in declaration order. Each struct field has a static cache instance,
 * created once in the static blocks, which readFrom passes in when decoding that tag. writeTo
 * skips every null struct but always writes nDate. As a result, a record made with the default
 * constructor serializes only tag 2, holding 0. FHisFactorRsp carries these records as an array at
 * its tag 4.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class FHisFactorData extends JceStruct {
    public static FMakeMoneyEffect cache_stMakeMoneyEffect;

    public FMakeMoneyEffect stMakeMoneyEffect = null;        /** 赚钱效应 */

    public static FTrendStrength cache_stTrendStrength;

    public FTrendStrength stTrendStrength = null;        /** 趋势强度 */

    /**
     * nDate is the only primitive here, so it is written on every call, unlike the nullable struct
     * fields around it.
     */
    public int nDate = 0;        /** 日期 */

    public static FHotSubject cache_stHotSubject;

    public FHotSubject stHotSubject = null;        /** 市场热点板块/个股 */

    public static FMDaySubNewStock cache_stMDaySubNewStock;

    public FMDaySubNewStock stMDaySubNewStock = null;        /** 新股表现 */

    public static FRecommendStockPool cache_stRecommendStockPool;

    public FRecommendStockPool stRecommendStockPool = null;        /** 推荐股票池 */

    public static FAttackWave cache_stAttackWave;

    public FAttackWave stAttackWave = null;        /** 攻击波 */

    public static FMarketCopyWriter cache_stMarketCopyWriter;

    public FMarketCopyWriter stMarketCopyWriter = null;        /** 大盘文案 */

    public static FStkNatureZTNum cache_stStkNatureZTNum;

    public FStkNatureZTNum stStkNatureZTNum = null;        /** 个股性质涨停家数 */

    public FHisFactorData() {

    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Tags are read in ascending order 0 to 8, matching writeTo. Reusing or renumbering a tag
        // in only one of the two methods would decode data into the wrong field.
        _is.saveResetPrecision();

        this.stMakeMoneyEffect = (FMakeMoneyEffect) _is.read(cache_stMakeMoneyEffect, 0, false);

        this.stTrendStrength = (FTrendStrength) _is.read(cache_stTrendStrength, 1, false);

        // The value passed in for tag 2 is the current nDate, which is 0 on a new instance.
        this.nDate = _is.read(this.nDate, 2, false);

        this.stHotSubject = (FHotSubject) _is.read(cache_stHotSubject, 3, false);

        this.stMDaySubNewStock = (FMDaySubNewStock) _is.read(cache_stMDaySubNewStock, 4, false);

        this.stRecommendStockPool = (FRecommendStockPool) _is.read(cache_stRecommendStockPool, 5, false);

        this.stAttackWave = (FAttackWave) _is.read(cache_stAttackWave, 6, false);

        this.stMarketCopyWriter = (FMarketCopyWriter) _is.read(cache_stMarketCopyWriter, 7, false);

        this.stStkNatureZTNum = (FStkNatureZTNum) _is.read(cache_stStkNatureZTNum, 8, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        // A null struct field is left out of the output entirely rather than written as an empty
        // struct, so the reader sees its tag as absent.
        if (this.stMakeMoneyEffect != null) { 
        	_os.write(this.stMakeMoneyEffect, 0);
        }

        if (this.stTrendStrength != null) { 
        	_os.write(this.stTrendStrength, 1);
        }

        // No null check is needed because an int always has a value.
        _os.write(this.nDate, 2);

        if (this.stHotSubject != null) { 
        	_os.write(this.stHotSubject, 3);
        }

        if (this.stMDaySubNewStock != null) {
        	_os.write(this.stMDaySubNewStock, 4);
        }

        if (this.stRecommendStockPool != null) {
        	_os.write(this.stRecommendStockPool, 5);
        }

        if (this.stAttackWave != null) {
        	_os.write(this.stAttackWave, 6);
        }

        if (this.stMarketCopyWriter != null) { 
        	_os.write(this.stMarketCopyWriter, 7);
        }

        if (this.stStkNatureZTNum != null) {
        	_os.write(this.stStkNatureZTNum, 8);
        }

        _os.resumePrecision();
    }

	@Override
	public void display(StringBuilder sb, int level) {
	}

    /**
     * The constructor stores the given references directly, so the nested struct objects stay
     * shared with the caller.
     */
    public FHisFactorData(FMakeMoneyEffect stMakeMoneyEffect, FTrendStrength stTrendStrength, int nDate, FHotSubject stHotSubject, FMDaySubNewStock stMDaySubNewStock, FRecommendStockPool stRecommendStockPool, FAttackWave stAttackWave, FMarketCopyWriter stMarketCopyWriter, FStkNatureZTNum stStkNatureZTNum) {
        this.stMakeMoneyEffect = stMakeMoneyEffect;
        this.stTrendStrength = stTrendStrength;
        this.nDate = nDate;
        this.stHotSubject = stHotSubject;
        this.stMDaySubNewStock = stMDaySubNewStock;
        this.stRecommendStockPool = stRecommendStockPool;
        this.stAttackWave = stAttackWave;
        this.stMarketCopyWriter = stMarketCopyWriter;
        this.stStkNatureZTNum = stStkNatureZTNum;
    }

    static {
        // These cache instances exist once per class and are shared by every readFrom call on any
        // FHisFactorData instance.
        cache_stMakeMoneyEffect = new FMakeMoneyEffect();
    }

    static {
        cache_stTrendStrength = new FTrendStrength();
    }

    static {
        cache_stHotSubject = new FHotSubject();
    }

    static {
        cache_stMDaySubNewStock = new FMDaySubNewStock();
    }

    static {
        cache_stRecommendStockPool = new FRecommendStockPool();
    }

    static {
        cache_stAttackWave = new FAttackWave();
    }

    static {
        cache_stMarketCopyWriter = new FMarketCopyWriter();
    }

    static {
        cache_stStkNatureZTNum = new FStkNatureZTNum();
    }
}
