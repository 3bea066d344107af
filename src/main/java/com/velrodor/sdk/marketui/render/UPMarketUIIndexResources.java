/*
 * Lazily loads and caches the pixel sizes, colors and icon bitmaps used to draw the market charts.
 * Each getter checks its own field for the "not loaded" marker (0 for ints, null for bitmaps),
 * reads the resource through the given Context once, stores it and returns the stored value after
 * that. Sizes live in static fields shared by every instance, while colors and bitmaps belong to
 * the instance that loaded them. Getters can be called in any order and depend on no other member;
 * the Context only matters on the call that does the loading.
 */
package com.velrodor.sdk.marketui.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;

import com.velrodor.sdk.marketui.R;

/**
 * 行情UI SDK绘制用到的资源类，尺寸、颜色和图标在首次获取时加载并缓存
 *
 */
public final class UPMarketUIIndexResources {

    /**
     * Pixel sizes are static, so one load serves every instance in the process; 0 means not
     * loaded, and once set a value is kept even if a later Context has different display metrics.
     */
    private static int sAuctionWidth;
    private static int sAxisTextSize;
    private static int sBaseTextMargin;
    private static int sBaseTextSize;
    private static int sCandleArrowMargin;
    private static int sCandleArrowRadiusHeight;
    private static int sCandleArrowRadiusWidth;
    private static int sCandleArrowWidth;
    private static int sIndexNameRectHeight;
    private static int sIndexNameRectWidth;
    private static int sIndexNameTextSize;
    private static int sKLineItemMargin;
    private static int sLockTextSize;
    private static int sLockViewWidth;
    private static int sMainTitleHeight;
    private static int sQKJCYTextSize;
    private static int sSmall2TextSize;
    private static int sSmall3TextSize;
    private static int sSmall4TextSize;
    private static int sSmall5TextSize;
    private static int sSmallTextSize;
    private static int sTimeRectHeight;
    private static int sTitleIconItemMargin;
    private static int sTitleIconRadius;
    private static int sTitleIconTextMargin;
    private static int sViceTitleHeight;

    /**
     * Colors are ARGB ints cached per instance with 0 as the not-loaded marker, so each new
     * instance resolves its colors again through the Context it is given.
     */
    private int mAuctionMaskColor;
    private int mAvgPriceLineColor;
    private int mAxisLineColor;
    private int mBaseTextColor;
    private int mBorderColor;
    private int mCrossColor;
    private int mCrossRectColor;
    private int mDD1Color;
    private int mDD2Color;
    private int mDD3Color;
    private int mDD4Color;
    private int mEqualColor;
    private int mFallColor;
    private int mIndexNameColor;
    private int mIndexNameRectColor;
    private int mLightTextColor;
    private int mLockTextColor;
    private int mLockViewBgColor;
    private int mMA1Color;
    private int mMA2Color;
    private int mMA3Color;
    private int mMA4Color;
    private int mMaskCandleColor;
    private int mMaskLineColor;
    private int mNowPriceLineColor;
    private int mNowPriceShaderEndColor;
    private int mNowPriceShaderStartColor;
    private int mRiseColor;

    /**
     * Decoded icons are cached per instance with null as the not-loaded marker; every caller of a
     * getter receives the same Bitmap object.
     */
    private Bitmap mFallArrowIcon;
    private Bitmap mLockIcon;
    private Bitmap mRiseArrowIcon;
    private Bitmap mSettingIcon;

    /**
     * 获取集合竞价部分的背景色
     *
     * @param context context
     * @return 颜色值
     */
    public int getAuctionBgColor(Context context) {
        // ARGB 0 is fully transparent black and equals the unset marker, so a fully transparent
        // color resource is looked up again on every call; the returned value is still the
        // resource's value.
        if (mAuctionMaskColor == 0) {
            // ContextCompat.getColor resolves the color through the Context's theme on API 23 and
            // later and through Resources on older versions.
            mAuctionMaskColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_auction_bg_color);
        }
        return mAuctionMaskColor;
    }

    /**
     * 获取集合竞价部分的横向宽度
     *
     * @param context context
     * @return 宽度
     */
    public static int getAuctionWidth(Context context) {
        // Once the width is stored, the Context argument is not touched at all, so the first
        // caller's Context fixes the value for the whole process.
        if (sAuctionWidth == 0) {
            // getDimensionPixelSize converts to pixels and rounds, e.g. 40dp at density 2.75 gives
            // 110px; a nonzero dimension never rounds down to 0.
            sAuctionWidth = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_auction_width);
        }
        return sAuctionWidth;
    }

    /**
     * 获取坐标轴文字的大小
     *
     * @param context context
     * @return 文字大小
     */
    public static int getAxisTextSize(Context context) {
        // The size comes back in pixels, not sp; for an sp resource the font scale of the loading
        // Context is already applied, e.g. 10sp at a scaled density of 3.3 gives 33px.
        if (sAxisTextSize == 0) {
            sAxisTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_axis_text_size);
        }
        return sAxisTextSize;
    }

    /**
     * 获取基础文字的边距
     *
     * @param context context
     * @return 边距
     */
    public static int getBaseTextMargin(Context context) {
        // A dimension resource equal to 0 leaves this field at 0, so it is read from resources
        // again on every call rather than cached.
        if (sBaseTextMargin == 0) {
            sBaseTextMargin = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_base_text_margin);
        }
        return sBaseTextMargin;
    }

    /**
     * 获取基础文字的大小
     *
     * @param context context
     * @return 文字大小
     */
    public static int getBaseTextSize(Context context) {
        // Cached the same way as the other static sizes; the value is in whole pixels because
        // getDimensionPixelSize rounds.
        if (sBaseTextSize == 0) {
            sBaseTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_base_text_size);
        }
        return sBaseTextSize;
    }

    /**
     * 获取K线箭头的边距
     *
     * @param context context
     * @return 边距
     */
    public static int getCandleArrowMargin(Context context) {
        // Shared static cache: instances created with different Contexts still receive the pixel
        // value loaded by whichever call came first.
        if (sCandleArrowMargin == 0) {
            sCandleArrowMargin = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_candle_arrow_margin);
        }
        return sCandleArrowMargin;
    }

    /**
     * 获取K线箭头的半径高度
     *
     * @param context context
     * @return 半径高度
     */
    public static int getCandleArrowRadiusHeight(Context context) {
        // Read independently of the radius width below; each of the two arrow radii has its own
        // resource and its own cache field.
        if (sCandleArrowRadiusHeight == 0) {
            sCandleArrowRadiusHeight = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_candle_arrow_radius_height);
        }
        return sCandleArrowRadiusHeight;
    }

    /**
     * 获取K线箭头的半径宽度
     *
     * @param context context
     * @return 半径宽度
     */
    public static int getCandleArrowRadiusWidth(Context context) {
        // Companion to the radius height above; the two are loaded and cached separately, so one
        // can be loaded without the other.
        if (sCandleArrowRadiusWidth == 0) {
            sCandleArrowRadiusWidth = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_candle_arrow_radius_width);
        }
        return sCandleArrowRadiusWidth;
    }

    /**
     * 获取K线箭头的宽度
     *
     * @param context context
     * @return 箭头宽度
     */
    public static int getCandleArrowWidth(Context context) {
        // Static like the other sizes, so the first Context's density sets the pixel width for
        // every later caller.
        if (sCandleArrowWidth == 0) {
            sCandleArrowWidth = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_candle_arrow_width);
        }
        return sCandleArrowWidth;
    }

    /**
     * 获取指标名称矩形高度
     *
     * @param context context
     * @return 矩形高度
     */
    public static int getIndexNameRectHeight(Context context) {
        // Height and width of the name rectangle come from two separate resources; neither getter
        // loads the other value.
        if (sIndexNameRectHeight == 0) {
            sIndexNameRectHeight = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_index_name_rect_height);
        }
        return sIndexNameRectHeight;
    }

    /**
     * 获取指标名称矩形宽度
     *
     * @param context context
     * @return 矩形宽度
     */
    public static int getIndexNameRectWidth(Context context) {
        // Rounded pixel value from getDimensionPixelSize; e.g. 36.4px after scaling becomes 36.
        if (sIndexNameRectWidth == 0) {
            sIndexNameRectWidth = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_index_name_rect_width);
        }
        return sIndexNameRectWidth;
    }

    /**
     * 获取指标名称文字的大小
     *
     * @param context context
     * @return 文字大小
     */
    public static int getIndexNameTextSize(Context context) {
        // Loaded once per process; if the resource is sp-based, a font-scale change made after the
        // first load is not reflected here.
        if (sIndexNameTextSize == 0) {
            sIndexNameTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_index_name_text_size);
        }
        return sIndexNameTextSize;
    }

    /**
     * 获取K线单项之间的间距
     *
     * @param context context
     * @return 间距
     */
    public float getKLineItemMargin(Context context) {
        // Unlike the other size getters this is an instance method returning float, yet it reads
        // and writes the static field, so all instances share one cache; the int pixel value is
        // widened, e.g. 3 becomes 3.0f.
        if (sKLineItemMargin == 0) {
            sKLineItemMargin = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_kline_item_margin);
        }
        return sKLineItemMargin;
    }

    /**
     * 获取锁定提示文字的大小
     *
     * @param context context
     * @return 文字大小
     */
    public static int getLockTextSize(Context context) {
        // Same lazy pattern: 0 triggers the resource read, any nonzero value is returned as
        // stored.
        if (sLockTextSize == 0) {
            sLockTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_lock_text_size);
        }
        return sLockTextSize;
    }

    /**
     * 获取锁定区域的宽度
     *
     * @param context context
     * @return 宽度
     */
    public static int getLockViewWidth(Context context) {
        // Width in whole pixels, loaded from the first Context that calls and shared by all
        // instances afterwards.
        if (sLockViewWidth == 0) {
            sLockViewWidth = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_lock_view_width);
        }
        return sLockViewWidth;
    }

    /**
     * 获取主标题栏区域高度
     *
     * @param context context
     * @return 标题栏区域高度
     */
    public static int getMainTitleHeight(Context context) {
        // Static cache; after the first successful load the Context may be any value because it is
        // no longer read.
        if (sMainTitleHeight == 0) {
            sMainTitleHeight = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_main_title_height);
        }
        return sMainTitleHeight;
    }

    /**
     * 获取QKJCY文字的大小
     *
     * @param context context
     * @return 字体大小
     */
    public static int getQKJCYTextSize(Context context) {
        // Cached in its own static field, separate from the numbered small text sizes that follow.
        if (sQKJCYTextSize == 0) {
            sQKJCYTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_qkjcy_text_size);
        }
        return sQKJCYTextSize;
    }

    /**
     * 获取小号文字的大小2
     *
     * @param context context
     * @return 文字大小
     */
    public static int getSmall2TextSize(Context context) {
        // Each of the numbered small sizes has its own resource and field; loading one does not
        // load the others.
        if (sSmall2TextSize == 0) {
            sSmall2TextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_small_2_text_size);
        }
        return sSmall2TextSize;
    }

    /**
     * 获取小号文字的大小3
     *
     * @param context context
     * @return 文字大小
     */
    public static int getSmall3TextSize(Context context) {
        // Same lazy static cache as the other small text sizes, read through
        // getDimensionPixelSize.
        if (sSmall3TextSize == 0) {
            sSmall3TextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_small_3_text_size);
        }
        return sSmall3TextSize;
    }

    /**
     * 获取小号文字的大小4
     *
     * @param context context
     * @return 文字大小
     */
    public static int getSmall4TextSize(Context context) {
        // Returned in pixels from the first load; a zero-valued resource would be re-read on each
        // call.
        if (sSmall4TextSize == 0) {
            sSmall4TextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_small_4_text_size);
        }
        return sSmall4TextSize;
    }

    /**
     * 获取小号文字的大小5
     *
     * @param context context
     * @return 字体大小
     */
    public static int getSmall5TextSize(Context context) {
        // Shares no state with the other small sizes; only its own field marks whether it has been
        // loaded.
        if (sSmall5TextSize == 0) {
            sSmall5TextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_small_5_text_size);
        }
        return sSmall5TextSize;
    }

    /**
     * 获取小号文字的大小
     *
     * @param context context
     * @return 文字大小
     */
    public static int getSmallTextSize(Context context) {
        // Unnumbered small size, cached independently of the numbered variants above.
        if (sSmallTextSize == 0) {
            sSmallTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_small_text_size);
        }
        return sSmallTextSize;
    }

    /**
     * 获取时间矩形高度
     *
     * @param context context
     * @return 矩形高度
     */
    public static int getTimeRectHeight(Context context) {
        // Loaded once into a static field and reused by every instance.
        if (sTimeRectHeight == 0) {
            sTimeRectHeight = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_time_rect_height);
        }
        return sTimeRectHeight;
    }

    /**
     * 获取标题栏图标之间的间隔
     *
     * @param context context
     * @return 间隔
     */
    public static int getTitleIconItemMargin(Context context) {
        // Static pixel spacing, fixed by the display metrics of the Context used on the first
        // call.
        if (sTitleIconItemMargin == 0) {
            sTitleIconItemMargin = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_title_icon_item_margin);
        }
        return sTitleIconItemMargin;
    }

    /**
     * 获取标题栏图标的半径
     *
     * @param context context
     * @return 半径
     */
    public static int getTitleIconRadius(Context context) {
        // Radius in whole pixels; e.g. 8dp at density 2.0 is stored as 16.
        if (sTitleIconRadius == 0) {
            sTitleIconRadius = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_title_icon_radius);
        }
        return sTitleIconRadius;
    }

    /**
     * 获取标题栏图标与文字之间的边距
     *
     * @param context context
     * @return 边距
     */
    public static int getTitleIconTextMargin(Context context) {
        // Same pattern as the other title sizes: read once, then returned without touching
        // resources.
        if (sTitleIconTextMargin == 0) {
            sTitleIconTextMargin = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_title_icon_text_margin);
        }
        return sTitleIconTextMargin;
    }

    /**
     * 获取副标题栏区域高度
     *
     * @param context context
     * @return 副标题栏区域高度
     */
    public static int getViceTitleHeight(Context context) {
        // Static cache for the secondary title height, separate from the main title height field.
        if (sViceTitleHeight == 0) {
            sViceTitleHeight = context.getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_vice_title_height);
        }
        return sViceTitleHeight;
    }

    /**
     * 获取均价线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getAvgPriceLineColor(Context context) {
        // Per-instance cache: a second instance loads this color again through its own Context and
        // theme.
        if (mAvgPriceLineColor == 0) {
            mAvgPriceLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_avg_price_line_color);
        }
        return mAvgPriceLineColor;
    }

    /**
     * 获取坐标轴直线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getAxisLineColor(Context context) {
        // Lazily resolved color; the value is kept for the life of this instance even if the theme
        // changes later.
        if (mAxisLineColor == 0) {
            mAxisLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_axis_line_color);
        }
        return mAxisLineColor;
    }

    /**
     * 获取基础文字的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getBaseTextColor(Context context) {
        // Resolved once per instance through ContextCompat, then returned from the field.
        if (mBaseTextColor == 0) {
            mBaseTextColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_base_text_color);
        }
        return mBaseTextColor;
    }

    /**
     * 获取边框颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getBorderColor(Context context) {
        // A resource resolving to ARGB 0 would not stay cached because 0 is also the unset marker.
        if (mBorderColor == 0) {
            mBorderColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_border_color);
        }
        return mBorderColor;
    }

    /**
     * 获取十字光标线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getCrossColor(Context context) {
        // Per-instance color with the usual 0 marker; the Context is only used on the first load.
        if (mCrossColor == 0) {
            mCrossColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_cross_color);
        }
        return mCrossColor;
    }

    /**
     * 获取十字光标矩形的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getCrossRectColor(Context context) {
        // Cached separately from the cross line color above; each is resolved from its own
        // resource.
        if (mCrossRectColor == 0) {
            mCrossRectColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_cross_rect_color);
        }
        return mCrossRectColor;
    }

    /**
     * 获取DD1线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getDD1Color(Context context) {
        // The four DD colors each have their own field and resource; loading one leaves the others
        // unset.
        if (mDD1Color == 0) {
            mDD1Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_dd1_color);
        }
        return mDD1Color;
    }

    /**
     * 获取DD2线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getDD2Color(Context context) {
        // Same lazy per-instance resolution as the first DD color.
        if (mDD2Color == 0) {
            mDD2Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_dd2_color);
        }
        return mDD2Color;
    }

    /**
     * 获取DD3线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getDD3Color(Context context) {
        // Resolved through the Context's theme on the first call only.
        if (mDD3Color == 0) {
            mDD3Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_dd3_color);
        }
        return mDD3Color;
    }

    /**
     * 获取DD4线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getDD4Color(Context context) {
        // Last of the four DD colors; cached in its own instance field.
        if (mDD4Color == 0) {
            mDD4Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_dd4_color);
        }
        return mDD4Color;
    }

    /**
     * 获取平盘颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getEqualColor(Context context) {
        // Per-instance cache, resolved through ContextCompat on the first call.
        if (mEqualColor == 0) {
            mEqualColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_equal_color);
        }
        return mEqualColor;
    }

    /**
     * 获取下跌的图标
     *
     * @param context context
     * @return 图标
     */
    public Bitmap getFallArrowIcon(Context context) {
        // decodeResource scales the image for the resource density and returns null if decoding
        // fails; since null is also the marker, a failed decode is tried again on the next call.
        if (mFallArrowIcon == null) {
            mFallArrowIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_marketui_sdk_index_fall_arrow);
        }
        return mFallArrowIcon;
    }

    /**
     * 获取下跌颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getFallColor(Context context) {
        // Cached per instance; a new instance resolves this color again.
        if (mFallColor == 0) {
            mFallColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_fall_color);
        }
        return mFallColor;
    }

    /**
     * 获取指标名称文字颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getIndexNameColor(Context context) {
        // Cached separately from the rectangle color below, each from its own resource.
        if (mIndexNameColor == 0) {
            mIndexNameColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_index_name_color);
        }
        return mIndexNameColor;
    }

    /**
     * 获取指标名称矩形颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getIndexNameRectColor(Context context) {
        // Lazily resolved per instance; later calls ignore the Context argument.
        if (mIndexNameRectColor == 0) {
            mIndexNameRectColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_index_name_rect_color);
        }
        return mIndexNameRectColor;
    }

    /**
     * 获取浅色文字颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getLightTextColor(Context context) {
        // Resolved once through ContextCompat, then returned from the field.
        if (mLightTextColor == 0) {
            mLightTextColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_light_text_color);
        }
        return mLightTextColor;
    }

    /**
     * 获取锁定图标
     *
     * @param context context
     * @return 图标
     */
    public Bitmap getLockIcon(Context context) {
        // Decoded once per instance; the same Bitmap is returned afterwards, so all callers share
        // the one decoded image held by this instance.
        if (mLockIcon == null) {
            mLockIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_marketui_sdk_trend_lock_icon);
        }
        return mLockIcon;
    }

    /**
     * 获取锁定提示文字颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getLockTextColor(Context context) {
        // Per-instance color cache with 0 meaning not yet resolved.
        if (mLockTextColor == 0) {
            mLockTextColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_lock_text_color);
        }
        return mLockTextColor;
    }

    /**
     * 获取锁定区域背景颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getLockViewBgColor(Context context) {
        // Resolved through the Context on the first call; a fully transparent resource would be
        // looked up again on every call.
        if (mLockViewBgColor == 0) {
            mLockViewBgColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_trend_lock_view_bg_color);
        }
        return mLockViewBgColor;
    }

    /**
     * 获取第一条均线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getMA1Color(Context context) {
        // Each of the four MA colors is cached in its own field from its own resource.
        if (mMA1Color == 0) {
            mMA1Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_ma1_color);
        }
        return mMA1Color;
    }

    /**
     * 获取第二条均线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getMA2Color(Context context) {
        // Same lazy per-instance resolution as the first MA color.
        if (mMA2Color == 0) {
            mMA2Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_ma2_color);
        }
        return mMA2Color;
    }

    /**
     * 获取第三条均线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getMA3Color(Context context) {
        // Resolved on the first call only; the value stays fixed afterwards for this instance.
        if (mMA3Color == 0) {
            mMA3Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_ma3_color);
        }
        return mMA3Color;
    }

    /**
     * 获取第四条均线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getMA4Color(Context context) {
        // Last MA color, loaded independently of the other three.
        if (mMA4Color == 0) {
            mMA4Color = ContextCompat.getColor(context, R.color.up_marketui_sdk_ma4_color);
        }
        return mMA4Color;
    }

    /**
     * 获取遮罩部分中的蜡烛线颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getMaskCandleColor(Context context) {
        // Per-instance cache resolved through ContextCompat on the first call.
        if (mMaskCandleColor == 0) {
            mMaskCandleColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_mask_candle_color);
        }
        return mMaskCandleColor;
    }

    /**
     * 获取遮罩部分中的线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getMaskLineColor(Context context) {
        // Cached separately from the candle color above; each is read from its own resource.
        if (mMaskLineColor == 0) {
            mMaskLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_mask_line_color);
        }
        return mMaskLineColor;
    }

    /**
     * 获取现价线的颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getNowPriceLineColor(Context context) {
        // Lazily resolved per instance; later calls return the stored int.
        if (mNowPriceLineColor == 0) {
            mNowPriceLineColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_now_price_line_color);
        }
        return mNowPriceLineColor;
    }

    /**
     * 获取现价线下方渐变区域的结束颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getNowPriceShaderEndColor(Context context) {
        // End and start colors of the gradient are separate resources and separate fields, so a
        // caller building the gradient needs both getters.
        if (mNowPriceShaderEndColor == 0) {
            mNowPriceShaderEndColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_now_price_shader_end_color);
        }
        return mNowPriceShaderEndColor;
    }

    /**
     * 获取现价线下方渐变区域的起始颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getNowPriceShaderStartColor(Context context) {
        // Start color of the gradient, resolved once per instance like the end color above.
        if (mNowPriceShaderStartColor == 0) {
            mNowPriceShaderStartColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_now_price_shader_start_color);
        }
        return mNowPriceShaderStartColor;
    }

    /**
     * 获取上涨的图标
     *
     * @param context context
     * @return 图标
     */
    public Bitmap getRiseArrowIcon(Context context) {
        // A null result from decodeResource is stored as null, so decoding is attempted again on
        // the next call.
        if (mRiseArrowIcon == null) {
            mRiseArrowIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_marketui_sdk_index_rise_arrow);
        }
        return mRiseArrowIcon;
    }

    /**
     * 获取上涨颜色
     *
     * @param context context
     * @return 颜色值
     */
    public int getRiseColor(Context context) {
        // Per-instance cache; 0 doubles as the unset marker, as for every color here.
        if (mRiseColor == 0) {
            mRiseColor = ContextCompat.getColor(context, R.color.up_marketui_sdk_rise_color);
        }
        return mRiseColor;
    }

    /**
     * 获取设置图标
     *
     * @param context context
     * @return 图标
     */
    public Bitmap getSettingIcon(Context context) {
        // Decoded once per instance from the drawable resource and shared with every later caller.
        if (mSettingIcon == null) {
            mSettingIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.up_marketui_sdk_trend_setting_icon);
        }
        return mSettingIcon;
    }
}
