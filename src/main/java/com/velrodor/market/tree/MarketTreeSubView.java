/*
 * Draws one treemap tile: a background colour chosen from the node's change ratio, and centred
 * text lines for name, value and change that shrink and are cut to fit. setData stores the node
 * and builds the three strings and the colour. onDraw then measures each string into a shared
 * bound, fits its text size, and draws three, two or one lines depending on how many fit the
 * height. Taps forward the node to the OnItemClick listener, and a pressed tile is drawn at half
 * alpha.
 */
package com.velrodor.market.tree;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;

/**
 * 自绘子view
 *
 */
public class MarketTreeSubView extends View implements View.OnClickListener {

    /*--------------------------------------大盘格子set算法-----------------------------*/
    //进入textMesure的顺序跟加载的顺序有关系
    private static final Rect MEASURE_NAME_BOUND = new Rect();
    //当前模块的value值
    private String mValue;
    /**
     * These bounds are static and so shared by every tile; each drawText call measures into them
     * and reads them back within the same call.
     */
    private static final Rect MEASURE_VALUE_BOUND = new Rect();
    //value 下边的涨跌幅模块
    private static final Rect MEASURE_CHANGE_BOUND = new Rect();
    private String mChange;
    private MarketTreeNode mNode;
    private int mNameTextSize;
    private int mValueTextSize;
    //最小的字体大小
    private int mLeastTextSize;
    private int mItemMargin;
    private int mTextMargin;
    //name  的画笔
    private Paint mNamePaint;
    //value 的画笔
    private Paint mValuePaint;
    //change 的画笔
    private Paint mChangePaint;
    //item的名字
    private String mName;
    private OnItemClick mItemClick;

    public MarketTreeSubView(Context context) {
        this(context, null);
    }

    public MarketTreeSubView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTreeSubView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Text sizes and margins come from resources, in pixels.
        mNameTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_zjfy_name_text_size);
        mValueTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_zjfy_value_text_size);
        mLeastTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_zjfy_least_text_size);
        mItemMargin = context.getResources().getDimensionPixelSize(R.dimen.up_market_zjfy_item_margin);
        mTextMargin = context.getResources().getDimensionPixelSize(R.dimen.up_market_zjfy_text_margin);

        // 初始化画笔
        mNamePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mChangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mNamePaint.setColor(Color.WHITE);
        mValuePaint.setColor(Color.WHITE);
        mChangePaint.setColor(Color.WHITE);
        setOnClickListener(this);
    }

    /**
     * The three branches check whether all three lines fit within the height minus mItemMargin,
     * then whether name and value fit; otherwise only the name is drawn. Heights count text bounds
     * only, not the gaps between lines.
     */
    private void drawText(Canvas canvas) {
        //初始化之后进行drawText 我们必须进行measureText，然后判断二次绘字体等判断
        measureNameRect();
        measureValueRect();
        measureChangeRect();
        //如果绘制到name + value + change 之后高度仍然小于item整体之后
        if (getThreeRectHeight() < getHeight() - mItemMargin) {
            //绘制完三个部分的文字之后宽度要叠加
            if (MEASURE_NAME_BOUND.width() > getWidth() - mItemMargin) {
                // A name wider than the tile is cut to its first 3 characters plus an ellipsis and
                // re-measured, so centring uses the new width; value keeps 6 characters and change
                // keeps 4. The field itself is replaced, so later draws start from the cut text
                // until setData runs again.
                mName = mName.substring(0, (mName.length() > 3 ? 3 : mName.length())) + "...";
                mNamePaint.getTextBounds(mName, 0, mName.length(), MEASURE_NAME_BOUND);
            }
            if (MEASURE_VALUE_BOUND.width() > getWidth() - mItemMargin) {
                mValue = mValue.substring(0, (mValue.length() > 6 ? 6 : mValue.length())) + "...";
                mValuePaint.getTextBounds(mValue, 0, mValue.length(), MEASURE_VALUE_BOUND);
            }
            if (MEASURE_CHANGE_BOUND.width() > getWidth() - mItemMargin) {
                mChange = mChange.substring(0, (mChange.length() > 4 ? 4 : mChange.length())) + "...";
                mChangePaint.getTextBounds(mChange, 0, mChange.length(), MEASURE_CHANGE_BOUND);
            }
            // Y values are text baselines. With height 100, line heights 20, 16 and 16,
            // mItemMargin 8 and mTextMargin 4, the name baseline is (100-52+8)/2 = 28, the value
            // baseline is 28+20+4 = 52, and the change baseline is 52+16+4 = 72.
            int nameTop = (getHeight() - MEASURE_NAME_BOUND.height() - MEASURE_VALUE_BOUND.height() - MEASURE_CHANGE_BOUND.height() + mItemMargin) / 2;
            int valueTop = nameTop + MEASURE_NAME_BOUND.height() + mTextMargin;
            int deltaTop = valueTop + MEASURE_CHANGE_BOUND.height() + mTextMargin;

            canvas.drawText(mName, (getWidth() - MEASURE_NAME_BOUND.width()) / 2, nameTop, mNamePaint);
            canvas.drawText(mValue, (getWidth() - MEASURE_VALUE_BOUND.width()) / 2, valueTop, mValuePaint);
            canvas.drawText(mChange, (getWidth() - MEASURE_CHANGE_BOUND.width()) / 2, deltaTop, mChangePaint);
        } else if (getTwoRectHeight() < getHeight() - mItemMargin) {
            if (MEASURE_NAME_BOUND.width() > getWidth() - mItemMargin) {
                mName = mName.substring(0, (mName.length() > 3 ? 3 : mName.length())) + "...";
                mNamePaint.getTextBounds(mName, 0, mName.length(), MEASURE_NAME_BOUND);
            }
            if (MEASURE_VALUE_BOUND.width() > getWidth() - mItemMargin) {
                mValue = mValue.substring(0, (mValue.length() > 6 ? 6 : mValue.length())) + "...";
                mValuePaint.getTextBounds(mValue, 0, mValue.length(), MEASURE_VALUE_BOUND);
            }
            // Two-line variant: the margin is added after halving, not before.
            int nameTop = (getHeight() - MEASURE_NAME_BOUND.height() - MEASURE_VALUE_BOUND.height()) / 2 + mItemMargin;
            int valueTop = nameTop + MEASURE_NAME_BOUND.height() + mTextMargin;

            canvas.drawText(mName, (getWidth() - MEASURE_NAME_BOUND.width()) / 2, nameTop, mNamePaint);
            canvas.drawText(mValue, (getWidth() - MEASURE_VALUE_BOUND.width()) / 2, valueTop, mValuePaint);
        } else {
            if (MEASURE_NAME_BOUND.width() > getWidth() - mItemMargin) {
                mName = mName.substring(0, (mName.length() > 3 ? 3 : mName.length())) + "...";
                mNamePaint.getTextBounds(mName, 0, mName.length(), MEASURE_NAME_BOUND);
            }
            int nameTop = mItemMargin + (getHeight() - MEASURE_NAME_BOUND.height()) / 2;
            canvas.drawText(mName, (getWidth() - MEASURE_NAME_BOUND.width()) / 2, nameTop, mNamePaint);
        }
    }

    /**
     * Parses the same change-ratio text the tile shows, without its percent sign, into one of
     * three falling bands (below -5, -5 to -2, -2 to 0) or three rising bands (below 2, 2 to 5, 5
     * and up); for example, "-3.2%" gives -3.2 and the middle falling colour. Zero, empty text or
     * text that fails to parse keeps the default colour.
     */
    private int getItemColor() {
        int color = Color.parseColor("#585E69");
        String result = MarketStockUtil.getValidChangeRatio(mNode.changeRatio, mNode.changeValue, mNode.nowPrice);
        if (result.contains("%")) {
            result = result.replace("%", "");
        }
        if (!TextUtils.isEmpty(result)) {
            try {
                float changeRatio = Float.valueOf(result);
                if (changeRatio < 0) {
                    if (changeRatio < -5) {
                        color = Color.parseColor("#269a59");
                    } else if (changeRatio < -2 && changeRatio >= -5) {
                        color = Color.parseColor("#2aad64");
                    } else if (changeRatio < 0 && changeRatio >= -2) {
                        color = Color.parseColor("#30c873");
                    } else {
                        color = Color.parseColor("#585E69");
                    }
                } else if (changeRatio > 0) {
                    if (changeRatio < 2) {
                        color = Color.parseColor("#fb5f5f");
                    } else if (changeRatio >= 2 && changeRatio < 5) {
                        color = Color.parseColor("#d84a4a");
                    } else if (changeRatio >= 5) {
                        color = Color.parseColor("#bd3939");
                    } else {
                        color = Color.parseColor("#585E69");
                    }
                }
            } catch (Exception e) {
                color = Color.parseColor("#585E69");
            }
        }
        return color;
    }

    private int getThreeRectHeight() {
        return getTwoRectHeight() + MEASURE_CHANGE_BOUND.height();
    }

    private int getTwoRectHeight() {
        return MEASURE_NAME_BOUND.height() + MEASURE_VALUE_BOUND.height();
    }

    private void measureChangeRect() {
        // Each measure resets the paint to its base size first, so shrinking from an earlier draw
        // or tile size does not carry over; change text uses the value size.
        mChangePaint.setTextSize(mValueTextSize);
        mChangePaint.getTextBounds(mChange, 0, mChange.length(), MEASURE_CHANGE_BOUND);
        setFitTextSize(mChange, mValueTextSize, MEASURE_CHANGE_BOUND, mChangePaint);
    }

    private void measureNameRect() {
        mNamePaint.setTextSize(mNameTextSize);
        mNamePaint.getTextBounds(mName, 0, mName.length(), MEASURE_NAME_BOUND);
        setFitTextSize(mName, mNameTextSize, MEASURE_NAME_BOUND, mNamePaint);
    }

    private void measureValueRect() {
        mValuePaint.setTextSize(mValueTextSize);
        mValuePaint.getTextBounds(mValue, 0, mValue.length(), MEASURE_VALUE_BOUND);
        setFitTextSize(mValue, mValueTextSize, MEASURE_VALUE_BOUND, mValuePaint);
    }

    /**
     * Shrinks in steps of 6 pixels while the text is wider than the tile minus mItemMargin or
     * taller than a third of the usable height, one third per line. The test runs before each
     * step, so the result can fall below mLeastTextSize: from 36 with a minimum of 20, text that
     * is still too large goes to 30, 24, then 18 and stops.
     */
    private void setFitTextSize(String text, int textSize, Rect bound, Paint paint) {
        int offset = 6;
        while (textSize > mLeastTextSize
                && (bound.width() > getWidth() - mItemMargin || bound.height() > (getHeight() - mItemMargin) / 3)) {
            textSize = textSize - offset;
            paint.setTextSize(textSize);
            paint.getTextBounds(text, 0, text.length(), bound);
        }
    }

    @Override
    public void drawableStateChanged() {
        super.drawableStateChanged();
        boolean pressState = false;
        int[] currentState = getDrawableState();
        if (currentState != null) {
            for (int i : currentState) {
                if (i == android.R.attr.state_pressed) {
                    pressState = true;
                    break;
                }
            }
        }
        // The tile is drawn at half alpha while its drawable state includes pressed, and fully
        // opaque otherwise.
        setAlpha(pressState ? 0.5f : 1f);
    }

    @Override
    public void onClick(View view) {
        // Taps before setData or without a listener are ignored.
        if (null != mNode && null != mItemClick) {
            mItemClick.onItemClick(mNode);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing but the background is drawn until setData has supplied a node.
        if (null == mNode) {
            return;
        }
        drawText(canvas);
    }

    public void setData(MarketTreeNode node) {
        mNode = node;
        // node must not be null; a null name becomes empty text so the measuring and substring
        // calls work, and the colour is applied once here rather than on each draw.
        mName = (mNode.name == null ? "" : mNode.name);
        mValue = UPStringUtil.toStringWithUnit(mNode.value);
        mChange = MarketStockUtil.getValidChangeRatio(mNode.changeRatio, mNode.changeValue, mNode.nowPrice);
        setBackgroundColor(getItemColor());
    }

    public void setOnItemClick(final OnItemClick itemClick) {
        mItemClick = itemClick;
    }

    public interface OnItemClick {

        void onItemClick(MarketTreeNode node);
    }
}
