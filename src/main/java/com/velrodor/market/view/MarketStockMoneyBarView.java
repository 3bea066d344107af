/*
 * Draws four vertical bars for the net money flow (inflow minus outflow) of the super-large,
 * large, medium and small order classes. Positive bars rise above a shared zero line in the rise
 * color and negative ones hang below it in the fall color; each bar is labelled with its amount
 * and has a type title along the bottom. initResource must run before setData, which throws
 * otherwise, and its flag picks one of two dimension and title sets. setData derives the four
 * values and their extremes, onMeasure centres the bar group horizontally, and onDraw scales every
 * bar from these fields.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexConstant;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 行情个股详情页-资金详情-上下柱状图View.
 */
public class MarketStockMoneyBarView extends View {
    // 画笔
    private Paint mPaint;
    // 分割线高度
    private int mBarDividerHeight;
    // 分割线颜色
    private int mBarDividerColor;
    // 最大的柱状条高度值
    private int mMaxBarHeight;
    // 字体大小
    private int mBarTextSize;
    // 类型字体大小、颜色
    private int mBarTypeTextSize;
    private int mBarTypeTextColor;
    // 柱状图宽度
    private int mBarWidth;
    // 柱状图之间的间隙
    private int mBarItemMargin;
    // 柱状图距离左边的间隙
    private float mBarMarginLeft;
    // 柱状图距离上面的间隙
    private int mBarMarginTop;
    // 四条柱状图的类型文字
    private String[] mBarTypeText;
    // 资金流净额数据(超大单、大单、中单、小单)
    private float[] mData = new float[4];
    // 最大正bar数据进行绘制
    private float mMaxPlusBarData;
    // 最大负bar数据进行绘制
    private float mMaxMinusBarData;

    /**
     * 构造方法.
     *
     * @param context 上下文环境
     */
    public MarketStockMoneyBarView(Context context) {
        this(context, null);
    }

    public MarketStockMoneyBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化bar真实距离左边界的距离.
     *
     * @param width 宽度
     */
    private void initBarMarginLeft(int width) {
        // Centres the group of four bars and three gaps inside the padded width. For example,
        // width 400 with no padding, bar width 50 and gap 20 gives (400 - 200 - 60) / 2 = 70.
        mBarMarginLeft = (width - getPaddingLeft() - getPaddingRight() - mBarWidth * 4 - mBarItemMargin * 3) / 2.0f;
    }

    /**
     * 根据传入的是不是大单属性来初始化组件的各种属性值.
     *
     * @param isBuldView 是不是大单组件
     */
    public void initResource(boolean isBuldView) {
        // The flag only switches which dimension and title resources are read; both sets share the
        // same colors.
        if (isBuldView) {
            mMaxBarHeight = getResources().getDimensionPixelSize(R.dimen.up_market_stock_bulk_bar_max_height);
            mBarWidth = getResources().getDimensionPixelSize(R.dimen.up_market_stock_bulk_bar_width);
            mBarMarginTop = getResources().getDimensionPixelSize(R.dimen.up_market_stock_bulk_bar_margin_top);
            mBarItemMargin = getResources().getDimensionPixelSize(R.dimen.up_market_stock_bulk_bar_item_margin);
            mBarTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_bulk_bar_text_size);
            mBarTypeTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_bulk_bar_type_text_size);
            mBarTypeText = getResources().getStringArray(R.array.up_market_stock_bulk_bar_type_titles);
            mBarDividerHeight = 1;
        } else {
            mMaxBarHeight = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_bar_max_height);
            mBarWidth = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_bar_width);
            mBarMarginTop = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_bar_margin_top);
            mBarItemMargin = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_bar_item_margin);
            mBarTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_bar_text_size);
            mBarTypeTextSize = getResources().getDimensionPixelSize(R.dimen.up_market_stock_money_bar_type_text_size);
            mBarTypeText = getResources().getStringArray(R.array.up_market_stock_money_bar_type_titles);
            mBarDividerHeight = 2; // 如果是大单资金流则高度是1
        }
        mBarTypeTextColor = getResources().getColor(R.color.up_common_secondary_color);
        mBarDividerColor = getResources().getColor(R.color.up_market_stock_money_bar_divider_color);

        // Before the first layout the width is 0 and onMeasure sets the left margin instead. Once
        // the view is laid out, the new bar width and gap need the margin recomputed here.
        if (getWidth() > 0) {
            initBarMarginLeft(getWidth());
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The range runs from the most negative value (at most 0) to the largest positive one (at
        // least 0). It is 0 only when all four flows are 0 or no data has been set, and returning
        // then also avoids dividing by zero below.
        final float maxDataDiff = mMaxPlusBarData - mMaxMinusBarData;
        if (maxDataDiff == 0) {
            return;
        }

        // 计算比例：高度/最大值 = 绘制的bar的高度 / 其对应的值
        final float radio = (float) mMaxBarHeight / maxDataDiff;
        // 计算X轴(零值线)的Y坐标.
        final float valueZero = mBarMarginTop + mMaxPlusBarData * radio;
        // With flows 300, -100, 50, 0 and a max bar height of 200, the range is 400 and the scale
        // 0.5. The zero line then sits 150 px below the top margin, the 300 bar reaches the top
        // margin, and the -100 bar ends 50 px under the line, so the tallest up bar and deepest
        // down bar together fill the max bar height.
        float drawX;
        // 第一个柱状图的X坐标
        drawX = mBarMarginLeft + getPaddingLeft();

        // 画分割线(零值线的y轴坐标， 左右padding之间)
        mPaint.setColor(mBarDividerColor);
        // The divider spans the whole padded width, not just the bars, and its top edge is the
        // zero line itself.
        canvas.drawRect(getPaddingLeft(), valueZero, getWidth() - getPaddingRight(), valueZero + mBarDividerHeight, mPaint);

        // 循环的画竖着的柱状图.
        for (int i = 0; i < mData.length; i++) {
            final float val = mData[i] * radio;
            // The label always shows the magnitude, while direction is shown by color and
            // position. When the formatted text is longer than six characters, its first decimal
            // point and the digits after it are dropped.
            String barTextVal = UPStringUtil.toStringWithUnit(Math.abs(mData[i]));
            if (barTextVal.length() > 6) {
                // 当字数大于六位的时候则需要把小数点和后面的位数去掉
                barTextVal = barTextVal.replaceFirst("\\.[0-9]+", "");
            }
            // 设置字号，然后计算一下字的宽度(以便于居中显示)
            mPaint.setTextSize(mBarTextSize);
            // This Rect is a shared object that every getTextBounds call overwrites, so its size
            // is only valid until the next measurement.
            Rect textRect = UPMarketUIIndexConstant.MEASURE_TEXT_BOUND;
            mPaint.getTextBounds(barTextVal, 0, barTextVal.length(), textRect);
            // val keeps the sign of the data, so for a negative bar valueZero - val lies below the
            // zero line and marks the bar's bottom.
            if (mData[i] > 0) {
                // 正值向上绘制.
                mPaint.setColor(UPMarketUIStockUtil.getRiseColor(getContext()));
                // 先绘制竖直的矩形
                canvas.drawRect(drawX, valueZero - val, drawX + mBarWidth, valueZero, mPaint);
                // 绘制文本.
                canvas.drawText(barTextVal, (mBarWidth - textRect.width()) / 2 + drawX, valueZero - val - 9, mPaint);
            } else if (mData[i] < 0) {
                mPaint.setColor(UPMarketUIStockUtil.getFallColor(getContext()));
                // 负值向下绘制，文字在柱状图下方.
                canvas.drawRect(drawX, valueZero, drawX + mBarWidth, valueZero - val, mPaint);
                // Negative labels go below the bar's end, with the baseline one text height plus 5
                // px under it.
                canvas.drawText(barTextVal, (mBarWidth - textRect.width()) / 2 + drawX, valueZero - val + textRect.height() + 5, mPaint);
            } else {
                mPaint.setColor(UPMarketUIStockUtil.getEqualColor(getContext()));
                // A zero flow draws no bar, only its label just under the zero line in the flat
                // color.
                canvas.drawText(barTextVal, (mBarWidth - textRect.width()) / 2 + drawX, valueZero - val + textRect.height() + 5, mPaint);
            }
            // 换字体.
            mPaint.setTextSize(mBarTypeTextSize);
            mPaint.getTextBounds(mBarTypeText[i], 0, mBarTypeText[i].length(), textRect);
            mPaint.setColor(mBarTypeTextColor);
            // Type titles sit on a baseline half their text height above the view's bottom,
            // independent of the bar scale.
            canvas.drawText(mBarTypeText[i], (mBarWidth - textRect.width()) / 2 + drawX, getHeight() - textRect.height() / 2, mPaint);

            // 设置下一个柱状图的X坐标.
            drawX += mBarWidth + mBarItemMargin;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The paint is created only here, after inflation from a layout.
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setTypeface(UPFontUtil.getAppTypeface(getContext()));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This runs on every measure pass, so the left margin follows the measured width.
        initBarMarginLeft(getMeasuredWidth());
    }

    /**
     * 设置数据.
     *
     * @param data 数据
     */
    public void setData(UPMarketMoneyFlowData data) {
        if (data == null) {
            return;
        }
        // Type titles are set only by initResource, so a null array means it has not run.
        if (mBarTypeText == null) {
            throw new RuntimeException("must do initResource first !");
        }
        // 超大单、大单、中单、小单净流入.
        mData[0] = (float) (data.superIn - data.superOut);
        mData[1] = (float) (data.bigIn - data.bigOut);
        mData[2] = (float) (data.midIn - data.midOut);
        mData[3] = (float) (data.smallIn - data.smallOut);

        // Both extremes start at 0, so the positive one never drops below 0 and the negative one
        // never rises above 0. A zero value falls into the else branch and leaves the minimum
        // unchanged.
        mMaxPlusBarData = 0L;
        mMaxMinusBarData = 0L;
        for (float mDatum : mData) {
            if (mDatum > 0L) {
                mMaxPlusBarData = Math.max(mMaxPlusBarData, mDatum);
            } else {
                mMaxMinusBarData = Math.min(mMaxMinusBarData, mDatum);
            }
        }
        invalidate();
    }
}
