/*
 * Maps integer indicator ids to what the market chart needs about each indicator. createRender
 * builds the drawing object, and buildBaseIndex builds the settings entry with a localized name
 * and explanation. getIndexReqType and isUsedDDEData say which extra data must be fetched.
 * isIndexLocked combines the category predicates at the end with the user's privilege and L2
 * service state to decide whether the indicator may be used. Every method is static and keeps no
 * state, so calls can come in any order, and an id that matches no branch gets a fallback result
 * rather than an exception.
 */
package com.velrodor.market.utils;

import android.content.Context;

import com.velrodor.common.util.UPUserPrivilegeUtil;
import com.velrodor.market.MarketService;
import com.velrodor.market.R;
import com.velrodor.market.setting.MarketIndexSettingModel;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineBIASRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineCPXHDRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineDDCMRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineDDDNRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineDDLDJRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineDDXRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineDDYRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineDDZRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineKDJRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineMACDRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineMainRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineRSIRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineVOLRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineXBLDRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZCYLRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZJBYRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZJDLRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZJKPRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZJLXRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZLGZRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZLJCRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZLZDRender;
import com.velrodor.sdk.marketui.render.kline.UPMarketUIKLineZLZJRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteDDXRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteDDYRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteDDZRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteFJXRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteLBRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteMACDRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteMMLDRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteMainRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteVOLRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteZJBYRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteZJLXRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteZLJCRender;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteZLT0Render;
import com.velrodor.sdk.marketui.render.minute.UPMarketUIMinuteZLZJRender;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;

/**
 * 行情指标辅助类
 */
public final class MarketIndexUtil {

    /**
     * 创建指标Render
     * @param context 上下文对象
     * @param callback Render回调
     * @param k 透传给Render的参数
     * @param indexId 指标ID
     * @param isKLine true:K线图指标Render, false:分钟图指标Render
     */
    public static UPMarketUIIndexBaseRender createRender(Context context, UPMarketUIIndexBaseRender.Callback callback, int k, int indexId, boolean isKLine) {
        // The branches test distinct ids, so their order does not change the result. Ids 1, 2 and
        // 7 give a minute main render and ids 3 to 6 and 8 to 13 a K-line main render, whatever
        // isKLine says. Each passes a fixed last constructor argument whose meaning belongs to the
        // render class; for example, id 4 passes 24 and id 7 passes 259.
        if (indexId == 1) {
            return new UPMarketUIMinuteMainRender(context, callback, 3);
        } else if (indexId == 2) {
            return new UPMarketUIMinuteMainRender(context, callback, 5);
        } else if (indexId == 7) {
            return new UPMarketUIMinuteMainRender(context, callback, 259);
        } else if (indexId == 3) {
            // k is forwarded only to the K-line main, MACD (both kinds), KDJ, RSI, BIAS and K-line
            // VOL renders; every other render here is built from context and callback alone, so k
            // has no effect for those ids.
            return new UPMarketUIKLineMainRender(context, callback, k, 8);
        } else if (indexId == 4) {
            return new UPMarketUIKLineMainRender(context, callback, k, 24);
        } else if (indexId == 5) {
            return new UPMarketUIKLineMainRender(context, callback, k, 32);
        } else if (indexId == 6) {
            return new UPMarketUIKLineMainRender(context, callback, k, 72);
        } else if (indexId == 8) {
            return new UPMarketUIKLineMainRender(context, callback, k, 520);
        } else if (indexId == 10) {
            return new UPMarketUIKLineMainRender(context, callback, k, 2056);
        } else if (indexId == 11) {
            return new UPMarketUIKLineMainRender(context, callback, k, 4096);
        } else if (indexId == 12) {
            return new UPMarketUIKLineMainRender(context, callback, k, 8192);
        } else if (indexId == 13) {
            return new UPMarketUIKLineMainRender(context, callback, k, 16384);
        } else if (indexId == 9) {
            return new UPMarketUIKLineMainRender(context, callback, k, 1024);
        } else if (indexId == 115) {
            // 115 returns the minute FJX render even when isKLine is true.
            return new UPMarketUIMinuteFJXRender(context, callback);
        } else if (indexId == 102) {
            // From here, ids that have both a K-line and a minute render pick one by isKLine,
            // while ids with only one kind, such as 103 or 119, return that kind regardless of the
            // flag.
            return isKLine ? new UPMarketUIKLineMACDRender(context, callback, k) : new UPMarketUIMinuteMACDRender(context, callback, k);
        } else if (indexId == 103) {
            return new UPMarketUIKLineKDJRender(context, callback, k);
        } else if (indexId == 104) {
            return new UPMarketUIKLineRSIRender(context, callback, k);
        } else if (indexId == 106) {
            return isKLine ? new UPMarketUIKLineDDXRender(context, callback) : new UPMarketUIMinuteDDXRender(context, callback);
        } else if (indexId == 107) {
            return isKLine ? new UPMarketUIKLineDDYRender(context, callback) : new UPMarketUIMinuteDDYRender(context, callback);
        } else if (indexId == 108) {
            return isKLine ? new UPMarketUIKLineDDZRender(context, callback) : new UPMarketUIMinuteDDZRender(context, callback);
        } else if (indexId == 109) {
            return isKLine ? new UPMarketUIKLineZLZJRender(context, callback) : new UPMarketUIMinuteZLZJRender(context, callback);
        } else if (indexId == 110) {
            return isKLine ? new UPMarketUIKLineZJBYRender(context, callback) : new UPMarketUIMinuteZJBYRender(context, callback);
        } else if (indexId == 111) {
            return isKLine ? new UPMarketUIKLineZJLXRender(context, callback) : new UPMarketUIMinuteZJLXRender(context, callback);
        } else if (indexId == 123) {
            return isKLine ? new UPMarketUIKLineZLJCRender(context, callback) : new UPMarketUIMinuteZLJCRender(context, callback);
        } else if (indexId == 112) {
            return new UPMarketUIKLineZJKPRender(context, callback);
        } else if (indexId == 113) {
            return new UPMarketUIKLineCPXHDRender(context, callback);
        } else if (indexId == 114) {
            return new UPMarketUIKLineBIASRender(context, callback, k);
        } else if (indexId == 118) {
            return new UPMarketUIKLineZLGZRender(context, callback);
        } else if (indexId == 119) {
            return new UPMarketUIMinuteZLT0Render(context, callback);
        } else if (indexId == 120) {
            return new UPMarketUIMinuteLBRender(context, callback);
        } else if (indexId == 121) {
            return new UPMarketUIMinuteMMLDRender(context, callback);
        } else if (indexId == 117) {
            return new UPMarketUIKLineZJDLRender(context, callback);
        } else if (indexId == 122) {
            return new UPMarketUIKLineZCYLRender(context, callback);
        } else if (indexId == 124) {
            return new UPMarketUIKLineDDLDJRender(context, callback);
        } else if (indexId == 125) {
            return new UPMarketUIKLineDDCMRender(context, callback);
        } else if (indexId == 126) {
            return new UPMarketUIKLineDDDNRender(context, callback);
        } else if (indexId == 127) {
            return new UPMarketUIKLineZLZDRender(context, callback);
        } else if (indexId == 128) {
            return new UPMarketUIKLineXBLDRender(context, callback);
        } else {
            // Fallback for 101 and for every id without a branch above, including 116 and unknown
            // ids, so the method never returns null: a K-line VOL render with k and the constant
            // 8, or a minute VOL render.
            return isKLine ? new UPMarketUIKLineVOLRender(context, callback, k, 8) : new UPMarketUIMinuteVOLRender(context, callback);
        }
    }

    /**
     * 创建指标基础信息对象
     * @param context 上下文对象
     * @param isKLine true:K线图指标Render, false:分钟图指标Render
     * @param isMainIndex true:主图指标Render, false:副图指标Render
     * @param position 指标位置
     * @param indexId 指标ID
     */
    public static MarketIndexSettingModel buildBaseIndex(Context context, boolean isMainIndex, boolean isKLine, int position, int indexId) {
        // isMainIndex is the second parameter and isKLine the third, so positional callers must
        // pass the main/vice flag before the chart-type flag. The name is looked up for every id,
        // while useExplain is assigned only for the ids listed below; any other id, such as 116,
        // comes back with useExplain not set by this method.
        MarketIndexSettingModel model = new MarketIndexSettingModel();
        model.name = UPMarketUIRenderUtil.getIndexName(context, indexId);
        model.indexId = indexId;
        model.isKLine = isKLine;
        model.isMainIndex = isMainIndex;
        model.position = position;
        // Ids 101, 102, 106 to 111 and 123 choose between a K-line and a minute explanation by
        // isKLine; every other listed id has one fixed string whatever the chart type.
        if (indexId == 1) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_main_trad_mode);
        } else if (indexId == 2) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_main_qk_mode_no_index);
        } else if (indexId == 7) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_main_xsfstp);
        } else if (indexId == 3) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_ma);
        } else if (indexId == 4) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_wxcp);
        } else if (indexId == 5) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_djwtd);
        } else if (indexId == 6) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_xsbdw);
        } else if (indexId == 8) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_jzxl);
        } else if (indexId == 10) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_ddtj);
        } else if (indexId == 11) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_fjld);
        } else if (indexId == 9) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_boll);
        } else if (indexId == 101) {
            // 101 has no branch of its own in createRender, yet it gets its own explanation here.
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_vol) : context.getString(R.string.up_market_index_explain_line_vice_vol);
        } else if (indexId == 115) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_vice_fjx);
        } else if (indexId == 102) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_macd) : context.getString(R.string.up_market_index_explain_line_vice_macd);
        } else if (indexId == 103) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_kdj);
        } else if (indexId == 104) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_rsi);
        } else if (indexId == 106) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_ddx) : context.getString(R.string.up_market_index_explain_line_vice_ddx);
        } else if (indexId == 107) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_ddy) : context.getString(R.string.up_market_index_explain_line_vice_ddy);
        } else if (indexId == 108) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_ddz) : context.getString(R.string.up_market_index_explain_line_vice_ddz);
        } else if (indexId == 109) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_zlzj) : context.getString(R.string.up_market_index_explain_line_vice_zlzj);
        } else if (indexId == 110) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_zjby) : context.getString(R.string.up_market_index_explain_line_vice_zjby);
        } else if (indexId == 111) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_zjlx) : context.getString(R.string.up_market_index_explain_line_vice_zjlx);
        } else if (indexId == 112) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_zjkp);
        } else if (indexId == 113) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_cpxhd);
        } else if (indexId == 114) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_bias);
        } else if (indexId == 118) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_zlgz);
        } else if (indexId == 119) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_vice_zlt0);
        } else if (indexId == 120) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_vice_lb);
        } else if (indexId == 121) {
            model.useExplain = context.getString(R.string.up_market_index_explain_line_vice_mmld);
        } else if (indexId == 117) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_zjdl);
        } else if (indexId == 122) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_zcyl);
        } else if (indexId == 123) {
            model.useExplain = isKLine ? context.getString(R.string.up_market_index_explain_kline_vice_zljc) : context.getString(R.string.up_market_index_explain_line_vice_zljc);
        } else if (indexId == 124) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_ddldj);
        } else if (indexId == 125) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_ddcm);
        } else if (indexId == 126) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_dddn);
        } else if (indexId == 127) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_zlzd);
        } else if (indexId == 128) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_vice_xbld);
        } else if (indexId == 12) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_zjzz);
        } else if (indexId == 13) {
            model.useExplain = context.getString(R.string.up_market_index_explain_kline_main_zjbd);
        }
        // A new model is built on each call, so the caller can change it without affecting other
        // calls.
        return model;
    }

    /**
     * 根据指标ID判断指标锁的情况
     * @param context 上下文对象
     * @param indexId 指标ID
     */
    public static boolean isIndexLocked(Context context, int indexId) {
        // The first category that contains indexId decides the result, tested in this order: Elite
        // L2, base L2, VIP, XS student, XSFSTP, CJDD. The six id sets are disjoint, so the order
        // only matters if an id is put in two sets, where the earlier test wins. Example: 110 is
        // Elite L2, so it is locked exactly when MarketService.isEliteL2Online() is false,
        // whatever the user's VIP status.
        if (isEliteL2Index(indexId)) {
            return !MarketService.isEliteL2Online();
        } else if (isBaseL2Index(indexId)) {
            return !MarketService.isL2Online();
        } else if (isVipIndex(indexId)) {
            return !UPUserPrivilegeUtil.isVip(context);
        } else if (isXsStudentIndex(indexId)) {
            return !UPUserPrivilegeUtil.isXSStudent(context);
        } else if (isXsfstpIndex(indexId)) {
            return !UPUserPrivilegeUtil.isXSFSTPEnable(context);
        } else if (isCjddIndex(indexId)) {
            return !UPUserPrivilegeUtil.isCJDDEnable(context);
        }
        // Ids in no category, such as 3 or 102, are never locked.
        return false;
    }

    /**
     * 判断是否是L2或Elite L2指标
     * @param indexId 指标ID
     */
    public static boolean isL2Index(int indexId) {
        // Union of the base and Elite L2 sets, twelve ids in all; it checks membership only and
        // does not ask whether any L2 service is online.
        return isBaseL2Index(indexId) || isEliteL2Index(indexId);
    }

    /**
     * 判断指标数组是否需要需要大单详情数据
     * @param indexArray 指标ID数组
     * @param size 指标数组大小
     */
    public static boolean isUsedDDEData(int[] indexArray, int size) {
        // Only the first size entries are read, so size must not exceed indexArray.length or the
        // access throws; a size of zero or less gives false. Example: {3, 108} with size 2 returns
        // true at i = 1, but with size 1 it returns false.
        for (int i = 0; i < size; i++) {
            if (isUsedDDEData(indexArray[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断指标是否需要请求指标数据
     * @param indexId 指标ID
     */
    public static boolean isUsedIndexData(int indexId) {
        // True exactly for the 18 ids with a branch in getIndexReqType; among the main-chart ids,
        // 1, 3, 9 and 12 need no request.
        return getIndexReqType(indexId) != 0;
    }

    /**
     * 获取指标的数据请求类型，0表示不需要请求
     * @param indexId 指标ID
     */
    public static int getIndexReqType(int indexId) {
        // Each listed id maps to its own distinct request code, which this class does not
        // interpret; every other id returns 0, meaning no request. Example: 11 returns 38, while
        // 12, although an Elite L2 id, returns 0.
        if (indexId == 4) {
            return 1;
        } else if (indexId == 5) {
            return 3;
        } else if (indexId == 6) {
            return 5;
        } else if (indexId == 8) {
            return 12;
        } else if (indexId == 113) {
            return 2;
        } else if (indexId == 2) {
            return 7;
        } else if (indexId == 7) {
            return 9;
        } else if (indexId == 119) {
            return 6;
        } else if (indexId == 117) {
            return 8;
        } else if (indexId == 122) {
            return 11;
        } else if (indexId == 124) {
            return 14;
        } else if (indexId == 10) {
            return 25;
        } else if (indexId == 125) {
            return 26;
        } else if (indexId == 126) {
            return 27;
        } else if (indexId == 11) {
            return 38;
        } else if (indexId == 127) {
            return 39;
        } else if (indexId == 128) {
            return 37;
        } else if (indexId == 13) {
            return 40;
        }
        return 0;
    }

    /**
     * 判断是否是基础版L2指标
     * @param indexId 指标ID
     */
    public static boolean isBaseL2Index(int indexId) {
        // Locked by isIndexLocked unless MarketService.isL2Online() is true; 106 to 109 also need
        // big-order detail data per isUsedDDEData.
        return indexId == 106
                || indexId == 107
                || indexId == 108
                || indexId == 109
                || indexId == 118
                || indexId == 119;
    }

    /**
     * 判断指标是否能设置参数
     * @param indexId 指标ID
     * @param isKLine true:K线图指标, false:分钟图指标
     */
    public static boolean isCanSetting(int indexId, boolean isKLine) {
        // Only 101 depends on isKLine: it can be set on K-line charts but not on minute charts,
        // while the other seven ids can be set on both.
        return indexId == 3
                || (indexId == 101 && isKLine)
                || indexId == 102
                || indexId == 103
                || indexId == 104
                || indexId == 9
                || indexId == 114
                || indexId == 116;
    }

    /**
     * 判断是否是CJDD指标
     * @param indexId 指标ID
     */
    public static boolean isCjddIndex(int indexId) {
        // Tested last in isIndexLocked and gated by UPUserPrivilegeUtil.isCJDDEnable; all three
        // ids also have request codes in getIndexReqType (25, 26 and 27).
        return indexId == 10
                || indexId == 125
                || indexId == 126;
    }

    /**
     * 判断是否是Elite L2指标
     * @param indexId 指标ID
     */
    public static boolean isEliteL2Index(int indexId) {
        // Tested first in isIndexLocked. 12 and 13 are main-chart ids: 12 needs big-order detail
        // data per isUsedDDEData but has no request code, while 13 has request code 40.
        return indexId == 11
                || indexId == 110
                || indexId == 127
                || indexId == 128
                || indexId == 12
                || indexId == 13;
    }

    /**
     * 判断指标是否需要大单详情数据
     * @param indexId 指标ID
     */
    public static boolean isUsedDDEData(int indexId) {
        // Overlaps base L2 (106 to 109) and Elite L2 (110 and 12); 111 and 123 are in neither set,
        // so they need this data without being locked by L2 state.
        return indexId == 106
                || indexId == 107
                || indexId == 108
                || indexId == 109
                || indexId == 110
                || indexId == 111
                || indexId == 123
                || indexId == 12;
    }

    /**
     * 判断是否是VIP指标
     * @param indexId 指标ID
     */
    public static boolean isVipIndex(int indexId) {
        // Gated by UPUserPrivilegeUtil.isVip in isIndexLocked; that test is reached only for ids
        // outside both L2 sets.
        return indexId == 113
                || indexId == 5
                || indexId == 124;
    }

    /**
     * 判断是否是XS Student指标
     * @param indexId 指标ID
     */
    public static boolean isXsStudentIndex(int indexId) {
        // Only id 6; isIndexLocked treats it as locked unless UPUserPrivilegeUtil.isXSStudent is
        // true.
        return indexId == 6;
    }

    /**
     * 判断是否是XSFSTP指标
     * @param indexId 指标ID
     */
    public static boolean isXsfstpIndex(int indexId) {
        // Only id 7, the minute main render built with constant 259 in createRender; locked unless
        // UPUserPrivilegeUtil.isXSFSTPEnable is true.
        return indexId == 7;
    }
}
