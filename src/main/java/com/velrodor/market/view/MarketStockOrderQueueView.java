/*
 * Draws a queue of order volumes as a grid of fixed-size cells and makes some cells blink after
 * new data arrives. setData stores the array, caps the count at 50 and picks the text color from
 * the side. It then either requests a layout (the count changed) or a redraw; onMeasure derives
 * columns and rows from the width, and onDraw walks the cells row by row. When any shown item has
 * status 1, 2 or 3, setData restarts a Handler chain that flips mState between the normal and
 * animation states every 250 ms. onDraw styles those statuses only in the animation frames.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.common.util.UPFontUtil;
import com.velrodor.market.R;
import com.velrodor.sdk.market.data.UPMarketOrderQueueData;

/**
 * 行情委托队列View
 */
public class MarketStockOrderQueueView extends View {
    // 动画闪烁次数上限
    private static final int MAX_COUNT = 4;
    // 动画持续时长
    private static final int DURATION_ANIMATION = 250;
    // 状态标志：正常状态
    private static final int STATE_NORMAL = 0;
    // 状态标志：动画状态
    private static final int STATE_ANIMATION = 1;
    // 委托队列Item的宽度（像素值）
    private int mItemWidth;
    // 委托队列Item的高度（像素值）
    private int mItemHeight;
    // 委托队列Item背景块高度（像素值）
    private int mItemBackgroundHeight;
    // 委托队列Item的外边距（像素值）
    private int mItemMargin;

    // 委托队列数据
    private UPMarketOrderQueueData.OrderItem[] mOrderItems;
    // 要显示的委托数量
    private int mCount;

    // 行数
    private int mRow;
    // 列数
    private int mColumn;

    // 画笔
    private Paint mItemPaint;
    // 临时矩形
    private Rect mTempRect = new Rect();
    // 用于动画刷新View的Handler
    private Handler mInvalidateHandler = new Handler() {
        // Each message carries the state to enter in arg1 and a step count in arg2. While the step
        // is at most MAX_COUNT, it enters that state and posts the opposite state with the next
        // step. Starting from animation at step 0, steps 0 to 4 give animation, normal, animation,
        // normal, animation, and step 5 ends in normal, so the effect shows three times over about
        // 1.5 s.
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg2 <= MAX_COUNT) {
                mState = msg.arg1;
                Message message = obtainMessage();
                message.arg2 = ++msg.arg2;
                message.arg1 = mState == STATE_NORMAL ? STATE_ANIMATION : STATE_NORMAL;
                sendMessageDelayed(message, DURATION_ANIMATION);
            } else {
                mState = STATE_NORMAL;
            }
            // Every step, the final one included, redraws so onDraw picks up the new mState.
            invalidate();
        }
    };

    // 大单的字体颜色
    private int mBigOrderTextColor;
    // 拖拉机单的字体颜色
    private int mTractorTextColor;
    // 普通字体颜色
    private int mNormalTextColor;
    // 动画的字体颜色
    private int mTradeTextColor;

    // 当前绘制状态
    private int mState;

    /**
     * All three constructors end in init, so the paint, sizes and colors are ready whichever one
     * is used.
     */
    public MarketStockOrderQueueView(Context context) {
        super(context);

        init(context);
    }

    public MarketStockOrderQueueView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public MarketStockOrderQueueView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * 开启动画
     */
    private void doAnimation() {
        // Sent with a delay, so the first animation frame appears 250 ms after setData rather than
        // at once.
        Message message = Message.obtain();
        message.arg1 = STATE_ANIMATION;
        message.arg2 = 0;

        mInvalidateHandler.sendMessageDelayed(message, DURATION_ANIMATION);
    }

    /**
     * 获取要显示的最大数量
     *
     * @return 要显示的最大数量
     */
    private int getMaxCount() {
        // A null array counts as empty and gives 0; longer arrays are cut to their first 50 items,
        // e.g. 80 items give 50.
        int size = mOrderItems != null ? mOrderItems.length : 0;
        return Math.min(size, 50); // 最多显示50个
    }

    /**
     * 初始化各资源
     *
     * @param context 应用上下文
     */
    private void init(Context context) {
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // All sizes are read as whole pixels, and onMeasure and onDraw use them directly for the
        // grid.
        mItemWidth = getResources().getDimensionPixelSize(R.dimen.up_market_order_queue_item_width);
        mItemHeight = getResources().getDimensionPixelSize(R.dimen.up_market_order_queue_item_height);
        mItemBackgroundHeight = getResources().getDimensionPixelSize(R.dimen.up_market_order_queue_item_background_height);
        mItemMargin = getResources().getDimensionPixelSize(R.dimen.up_market_order_queue_item_margin);

        mItemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mItemPaint.setTypeface(UPFontUtil.getAppTypeface(context));
        mItemPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.up_market_order_queue_item_text_size));

        // mNormalTextColor is not set here but in setData; until setData supplies data, onDraw
        // returns early.
        mBigOrderTextColor = Color.WHITE;
        mTractorTextColor = ContextCompat.getColor(context, R.color.up_market_order_queue_tractor_text_color);
        mTradeTextColor = ContextCompat.getColor(context, R.color.up_market_order_queue_trade_color);
    }

    /**
     * 查询当前是否需要做动画
     *
     * @return 是/否
     */
    private boolean needAnimation() {
        // mCount never exceeds the array length, so reading the first mCount items stays in range.
        if (mCount == 0) {
            return false;
        }

        // Only displayed items count: a status 1 to 3 item past the 50th does not start the blink.
        for (int i = 0; i < mCount; i++) {
            int status = mOrderItems[i].status;
            if (status == 1 ||
                    status == 2 ||
                    status == 3) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mOrderItems == null) {
            return;
        }

        boolean isAnimation = mState == STATE_ANIMATION;
        for (int row = 0; row < mRow; row++) {
            for (int column = 0; column < mColumn; column++) {
                // Cells fill row by row: with 4 columns, row 1 column 2 is index 6. Drawing stops
                // at the first index past mCount, which leaves the last row partly empty.
                int index = row * mColumn + column;
                if (index >= mCount) {
                    return;
                }

                UPMarketOrderQueueData.OrderItem item = mOrderItems[index];
                // Columns step by width plus margin, while rows sit flush at mItemHeight with no
                // margin.
                int left = column * (mItemWidth + mItemMargin);
                int top = row * mItemHeight;

                // Color and flags are reset for each cell so a trade color or strike-through from
                // the previous cell does not carry over.
                mItemPaint.setColor(mNormalTextColor);
                mItemPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
                switch (item.status) {
                    case 1: // 成交
                        if (isAnimation) {
                            mItemPaint.setColor(mTradeTextColor);
                        } else {
                            // In normal frames, status 1 and 3 cells are skipped, so their text
                            // shows only in animation frames, which makes them blink.
                            continue;
                        }
                        break;
                    case 2: // 描边框
                        if (isAnimation) {
                            mItemPaint.setStyle(Paint.Style.STROKE);
                            // The frame uses the side color and is centered vertically: with item
                            // height 40 and background height 30, it spans top+5 to top+35. Only
                            // the frame blinks; the volume text is drawn in every frame.
                            mTempRect.set(left, top + (mItemHeight - mItemBackgroundHeight) / 2, left + mItemWidth, top + (mItemHeight + mItemBackgroundHeight) / 2);
                            canvas.drawRect(mTempRect, mItemPaint);
                            mItemPaint.setStyle(Paint.Style.FILL);
                        }
                        break;
                    // Tractor orders get their own color in every frame, not only during the
                    // animation.
                    case 5: // 拖拉机单
                        mItemPaint.setColor(mTractorTextColor);
                        break;
                    case 3: // 删除线
                        if (isAnimation) {
                            mItemPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            continue;
                        }
                        break;
                    case 4: // 大单
                        // Big orders always get a filled block in the side color, with the same
                        // bounds as the status 2 frame, and white text on top.
                        mItemPaint.setStyle(Paint.Style.FILL);
                        mTempRect.set(left, top + (mItemHeight - mItemBackgroundHeight) / 2, left + mItemWidth, top + (mItemHeight + mItemBackgroundHeight) / 2);
                        canvas.drawRect(mTempRect, mItemPaint);
                        mItemPaint.setColor(mBigOrderTextColor);
                        break;
                    default:
                        break;

                }

                mTempRect.set(left, top, left + mItemWidth, top + mItemHeight);
                Paint.FontMetricsInt fontMetrics = mItemPaint.getFontMetricsInt();
                // Centers the text vertically: with cell top 0, bottom 40, font top -30 and bottom
                // 8, the baseline is (40 + 0 - 8 + 30) / 2 = 31.
                int baseline = (mTempRect.bottom + mTempRect.top - fontMetrics.bottom - fontMetrics.top) / 2;
                mItemPaint.setTextAlign(Paint.Align.CENTER);

                canvas.drawText(UPStringUtil.toStringWithUnit(item.volume), mTempRect.centerX(), baseline, mItemPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width comes from the parent; the height is always computed from the rows,
        // whatever the height spec says.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (mOrderItems == null) {
            setMeasuredDimension(width, 0);
            return;
        }
        // One margin is added to the width because the last column needs none after it: width 320,
        // item 60, margin 10 give 330 / 70 = 4 columns.
        mColumn = (width + mItemMargin) / (mItemWidth + mItemMargin);
        if (mColumn > 0) {
            // Rows round up: 10 items in 4 columns give 2 + 1 = 3 rows. When no column fits, mRow
            // keeps its previous value.
            mRow = mCount / mColumn + (mCount % mColumn > 0 ? 1 : 0);
        }

        int height = mItemHeight * mRow;
        setMeasuredDimension(width, height);

        // When the height is unchanged, a redraw is still requested so the new items get drawn.
        if (getHeight() == height) {
            invalidate();
        }
    }

    /**
     * 设置委托队列的数据
     *
     * @param side  买卖方向
     * @param items 委托队列的数据
     */
    public void setData(int side, UPMarketOrderQueueData.OrderItem[] items) {
        // Comparing old and new counts decides whether the height may change: a new count needs a
        // layout pass, while the same count needs only a redraw.
        int oldCount = mCount;
        mOrderItems = items;
        mCount = getMaxCount();
        // Side 1 takes the buy color; any other value takes the sell color.
        mNormalTextColor = side == 1 ? ContextCompat.getColor(getContext(), R.color.up_market_order_queue_buy_text_color) : ContextCompat.getColor(getContext(), R.color.up_market_order_queue_sell_text_color);
        if (oldCount != mCount) {
            requestLayout();
        } else {
            invalidate();
        }

        if (needAnimation()) {
            // Pending messages are cleared first so only one chain toggles mState at a time. If no
            // item needs animation, a running chain is left to finish.
            mInvalidateHandler.removeCallbacksAndMessages(null);
            doAnimation();
        }
    }
}
