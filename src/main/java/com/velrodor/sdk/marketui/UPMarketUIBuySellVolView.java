/*
 * Draws a bar split into a buy share on the left in the rise color and a sell share on the right
 * in the fall color. setData stores the two totals and invalidates; onDraw recomputes the split
 * and rebuilds both reused paths from the current size on every pass.
 */
package com.velrodor.sdk.marketui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

/**
 * 买卖量比例图
 */
public class UPMarketUIBuySellVolView extends View {
    private Path mBuyVolPath;
    private Path mSellVolPath;

    private long mBuyVol;
    private long mSellVol;

    private Paint mPaint;

    public UPMarketUIBuySellVolView(Context context) {
        this(context, null);
    }

    public UPMarketUIBuySellVolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UPMarketUIBuySellVolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBuyVolPath = new Path();
        mSellVolPath = new Path();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) {
            return;
        }
        long totalVol = mBuyVol + mSellVol;
        int buyWidth = 0;
        // When buy is zero, including when both totals are zero, the sell path fills the whole
        // bar; when only sell is zero, the buy path does.
        if (mBuyVol == 0) {
            buyWidth = 0;
        } else if (mSellVol == 0) {
            buyWidth = width;
        } else {
            // width * mBuyVol is a long product taken before the float division; width 100, buy
            // 30, sell 70 gives round(3000f / 100) = 30. The clamp keeps at least 1 pixel of each
            // color when both sides are nonzero.
            buyWidth = Math.round(((float) (width * mBuyVol) / totalVol));
            buyWidth = Math.max(buyWidth, 1);
            buyWidth = Math.min(buyWidth, width - 1);
        }
        mBuyVolPath.reset();
        mSellVolPath.reset();
        if (buyWidth == 0) {
            mSellVolPath.moveTo(0, 0);
            mSellVolPath.lineTo(0, height);
            mSellVolPath.lineTo(width, height);
            mSellVolPath.lineTo(width, 0);
            mSellVolPath.close();
        } else if (buyWidth == width) {
            mBuyVolPath.moveTo(0, 0);
            mBuyVolPath.lineTo(0, height);
            mBuyVolPath.lineTo(width, height);
            mBuyVolPath.lineTo(width, 0);
            mBuyVolPath.close();
        } else {
            // 买量部分，右边缘斜向右下
            mBuyVolPath.moveTo(0, 0);
            mBuyVolPath.lineTo(0, height);
            // The boundary runs from (buyWidth, 0) to (buyWidth + height, height), a 45-degree
            // slant; width 100, height 10, buyWidth 30 puts its foot at x = 40. If that would pass
            // the right edge, the boundary turns vertical instead.
            int lineX = buyWidth + height;
            if (lineX <= width) {
                mBuyVolPath.lineTo(lineX, height);
            } else {
                mBuyVolPath.lineTo(buyWidth, height);
            }
            mBuyVolPath.lineTo(buyWidth, 0);
            mBuyVolPath.close();

            // 卖量部分
            mSellVolPath.moveTo(buyWidth, 0);
            if (lineX <= width) {
                mSellVolPath.lineTo(lineX, height);
            } else {
                mSellVolPath.lineTo(buyWidth, height);
            }
            mSellVolPath.lineTo(width, height);
            mSellVolPath.lineTo(width, 0);
            mSellVolPath.close();
        }
        // With both totals zero only the sell path is non-empty, so the whole bar shows in the
        // equal color.
        if (!mBuyVolPath.isEmpty()) {
            mPaint.setColor(totalVol == 0L ? UPMarketUIStockUtil.getEqualColor(getContext()) : UPMarketUIStockUtil.getRiseColor(getContext()));
            canvas.drawPath(mBuyVolPath, mPaint);
        }
        if (!mSellVolPath.isEmpty()) {
            mPaint.setColor(totalVol == 0L ? UPMarketUIStockUtil.getEqualColor(getContext()) : UPMarketUIStockUtil.getFallColor(getContext()));
            canvas.drawPath(mSellVolPath, mPaint);
        }
    }

    /**
     * 设置买卖量
     *
     * @param buyVol  买量
     * @param sellVol 卖量
     */
    public void setData(long buyVol, long sellVol) {
        mBuyVol = buyVol;
        mSellVol = sellVol;
        invalidate();
    }
}
