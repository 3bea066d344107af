/*
 * Draws a stacked market chart: a main graph followed by sub-graphs, each painted by a render in
 * mRenderList. Data setters pass each payload to every render and request a redraw. The scale
 * helper owns the visible index range and reports changes through onChanged, which pushes the
 * range back to every render. Touch input covers horizontal drag with fling and rubber-band
 * over-scroll, pinch scaling, taps routed to the Callback, and a long-press crosshair that hides
 * itself after five seconds. Graph bodies go to an offscreen bitmap, while text and crosshair are
 * drawn directly. onFinishInflate must run first, since it creates the helper and scroller.
 */
package com.velrodor.sdk.marketui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.Xfermode;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.widget.Scroller;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketIndexData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexBaseRender;
import com.velrodor.sdk.marketui.render.UPMarketUIIndexResources;
import com.velrodor.sdk.marketui.utils.UPMarketUIKLineScaleHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 股票-分时
 *
 */
public class UPMarketUIStockTrendView extends View implements View.OnClickListener, View.OnLongClickListener, UPMarketUIIndexBaseRender.Callback, UPMarketUIKLineScaleHelper.OnDisplayChangeListener {

    private static final String TAG = "UPMarketUITrendView";

    public static final int MODE_NORMAL = 1;        // 非精简模式
    public static final int MODE_BREVITY = 2;       // 精简模式

    /**
     * Ordered renders: position 0 is the main graph and every later entry is a sub-graph. Click
     * callbacks, crosshair hit testing and layout all rely on this order, and setRender replaces
     * the whole list.
     */
    private final List<UPMarketUIIndexBaseRender> mRenderList = new ArrayList<>();

    private final int mMainTitleHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_main_title_height);    // 主图标题的高度
    private final int mViceTitleHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_vice_title_height);    // 副图标题的高度
    private final int mTimeRectHeight = getResources().getDimensionPixelSize(R.dimen.up_marketui_sdk_trend_time_rect_height);       // 显示分时区间的高度

    /**
     * Last touch position in view coordinates. It is set on down and move, read on click for hit
     * testing, and clamped into the active graph rect by drawCrossView, so getTouchX returns the
     * clamped value after a crosshair frame.
     */
    private final PointF mTouchPoint = new PointF();

    /**
     * Paint mode used by clearCachedCanvas to wipe the cached bitmap to transparent without
     * allocating a new one.
     */
    private final Xfermode CLEAR_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    private final Canvas mCachedCanvas = new Canvas();      // K线缓存画布
    private Bitmap mCachedBitmap;                           // K线缓存图片

    private UPMarketUIKLineScaleHelper mDisplayHelper;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;

    private final Paint mPaint = new Paint();
    private final UPMarketUIIndexResources mResources = new UPMarketUIIndexResources();

    /**
     * Price precision from the last setData, exposed to renders through getPrecise.
     */
    private int mPrecise;

    private boolean mIsSupportDragAndScale;
    /**
     * True only for the current gesture, when drag/scale support is on and the gesture began
     * inside the main graph; reset on up, cancel and pointer up.
     */
    private boolean mCanDragAndScale;
    private boolean mIsScrolling;
    private boolean mIsLongPressed;
    private boolean mIsScaling;
    private boolean mIsShowCross;
    /**
     * Once set by setCustomRect, onMeasure stops recomputing render rects, borders are skipped and
     * text is no longer shifted by the rect's left edge.
     */
    private boolean mIsUseCustomRect;
    private int mLastTouchX;
    private int mLastTouchY;
    /**
     * Finger spacing captured at the second pointer down; every pinch step scales relative to this
     * fixed value, not to the previous step.
     */
    private float mScaleDownDistance;
    private int mGraphPaddingRight;
    /**
     * Previous Scroller x during a fling, so computeScroll feeds only the delta since the last
     * frame into scrollBy.
     */
    private int mLastScrollerX;
    private Animator mScrollAnimator;

    /**
     * Horizontal rubber-band offset in pixels applied to the cached bitmap while the data range
     * sits at an edge: negative past the end, positive past the start, animated back to zero after
     * release.
     */
    private float mOverScrollX;

    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;

    private Callback mCallback;
    private DisplayChangeListener mDisplayChangeListener;
    private SizeChangeListener mSizeChangeListener;

    private int mMode = MODE_NORMAL;

    public UPMarketUIStockTrendView(Context context) {
        this(context, null);
    }

    public UPMarketUIStockTrendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registering itself lets the View's own tap and long-press detection in
        // super.onTouchEvent drive onClick and onLongClick.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public void setSupportDragAndScale(boolean supportDragAndScale) {
        mIsSupportDragAndScale = supportDragAndScale;
    }

    public void setDisplayChangeListener(DisplayChangeListener displayChangeListener) {
        mDisplayChangeListener = displayChangeListener;
    }

    public void setSizeChangeListener(SizeChangeListener sizeChangeListener) {
        mSizeChangeListener = sizeChangeListener;
    }

    /**
     * 关闭或者打开十字线的长按效果
     *
     * @param enable
     */
    public void enableLongClick(boolean enable) {
        setOnLongClickListener(enable ? this : null);
    }

    /**
     * K线控件的适配对象
     *
     * @param callback
     */
    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public void setPaintFont(Typeface tf) {
        mPaint.setTypeface(tf);
    }

    /**
     * 设置控件的右边内间距
     *
     * @param paddingRight 右边内间距
     */
    public void setPaddingRight(int paddingRight) {
        setPadding(getPaddingLeft(), getPaddingTop(), paddingRight, getPaddingBottom());
    }

    /**
     * 设置行情数据
     *
     * @param upMarketData
     */
    public void setData(UPMarketData upMarketData) {
        // A null snapshot is ignored entirely, so precision stays unchanged too.
        if (upMarketData == null) {
            return;
        }
        boolean hasChanged = false;
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            // Bitwise OR so every render receives the data even after an earlier one already
            // reported a change.
            hasChanged |= render.setData(upMarketData);
        }
        // 修改精确度
        int precise = upMarketData.precise;
        if (precise != mPrecise) {
            mPrecise = precise;
            hasChanged = true;
        }
        // No redraw is requested while the crosshair is visible; setCrossState(false) invalidates
        // later, and that frame picks up the new data.
        if (hasChanged && !mIsShowCross) {
            invalidate();
        }
    }

    /**
     * 设置K线数据
     *
     * @param upMarketData
     * @param pos
     * @param klineDataList
     */
    public void setKLineData(UPMarketData upMarketData, int pos, List<UPMarketKLineData> klineDataList) {
        if (upMarketData == null) {
            return;
        }
        // The helper's maximum length follows the list size, 0 for a null list, before the renders
        // see the new list.
        mDisplayHelper.setMaxLength(klineDataList != null ? klineDataList.size() : 0);
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setKLineData(pos, klineDataList);
        }

        if (!mIsShowCross) {
            invalidate();
        }
    }

    /**
     * 设置遮罩线的K线数据
     *
     * @param maskDataList
     */
    public void setMaskKLineData(List<UPMarketKLineData> maskDataList) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setMaskKLineData(maskDataList);
        }

        if (!mIsShowCross) {
            invalidate();
        }
    }

    /**
     * 设置K线指标数据
     *
     * @param maskDataList
     */
    public void setKLineIndexData(List<UPMarketIndexData> maskDataList) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setKLineIndexData(maskDataList);
        }

        // Index-style setters gate the redraw on mode rather than on the crosshair, so they
        // repaint even while it is shown, except in MODE_BREVITY.
        if (mMode != MODE_BREVITY) {
            invalidate();
        }
    }

    /**
     * 设置竞价数据
     *
     * @param auctionList
     */
    public void setAuctionData(List<UPMarketMinuteData> auctionList) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setAuctionData(auctionList);
        }

        if (mMode != MODE_BREVITY) {
            invalidate();
        }
    }

    /**
     * 设置遮罩线的分时数据
     *
     * @param maskDataList
     */
    public void setMaskMinuteData(List<UPMarketMinuteData> maskDataList) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setMaskMinuteData(maskDataList);
        }

        if (!mIsShowCross) {
            invalidate();
        }
    }

    /**
     * 设置分时数据
     *
     * @param groupId
     * @param minuteDataList
     */
    public void setMinuteData(int groupId, List<UPMarketMinuteData> minuteDataList) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setMinuteData(groupId, minuteDataList);
        }

        if (!mIsShowCross) {
            invalidate();
        }
    }

    /**
     * 设置DDE数据
     *
     * @param ddeDataList
     * @param groupId
     */
    public void setDDEData(List<UPMarketDDEData> ddeDataList, int groupId) {
        // groupId is not forwarded; every render receives the same list.
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setDDEData(ddeDataList);
        }
        if (!mIsShowCross) {
            invalidate();
        }
    }

    /**
     * 设置行情指标Cache数据
     *
     * @param upMarketData
     * @param indexId
     * @param indexList
     */
    public void setIndexData(UPMarketData upMarketData, int indexId, List<UPMarketIndexData> indexList) {
        if (upMarketData == null) {
            return;
        }
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setIndexData(indexId, indexList);
        }

        if (mMode != MODE_BREVITY) {
            invalidate();
        }
    }

    public void setCustomData(Object customData) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setCustomData(customData);
        }
        if (mMode != MODE_BREVITY) {
            invalidate();
        }
    }

    public void setCrossState(boolean isShowCross) {
        // Repeated calls with the same state return early, so both listeners fire only on real
        // transitions.
        if (mIsShowCross == isShowCross) {
            return;
        }
        mIsShowCross = isShowCross;
        if (mCallback != null) {
            mCallback.onCrossStateChanged(isShowCross);
        }
        if (mDisplayChangeListener != null) {
            mDisplayChangeListener.onCrossStateChanged(isShowCross);
        }
        invalidate();
    }

    public void zoomIn() {
        if (isShowCross()) {
            setCrossState(false);
        }
        // Steps down to the next smaller preset: 100 visible lines become 60, 60 or fewer become
        // 30, and anything above 500 is left unchanged.
        int num = mDisplayHelper.getDisplayKLineNum();
        if (num <= 60) {
            num = 30;
        } else if (num <= 120) {
            num = 60;
        } else if (num <= 240) {
            num = 120;
        } else if (num <= 360) {
            num = 240;
        } else if (num <= 500) {
            num = 360;
        }
        mDisplayHelper.setDisplayKLineNum(num);
    }

    public void zoomOut() {
        if (isShowCross()) {
            setCrossState(false);
        }
        // Steps up to the next larger preset: 59 becomes 60, 100 becomes 120, and 500 or more is
        // left unchanged.
        int num = mDisplayHelper.getDisplayKLineNum();
        if (num < 60) {
            num = 60;
        } else if (num < 120) {
            num = 120;
        } else if (num < 240) {
            num = 240;
        } else if (num < 360) {
            num = 360;
        } else if (num < 500) {
            num = 500;
        }
        mDisplayHelper.setDisplayKLineNum(num);
    }

    public void scrollOffsetIndex(int offsetIndex) {
        if (isShowCross()) {
            setCrossState(false);
        }
        mDisplayHelper.scrollOffsetIndex(offsetIndex);
    }

    /**
     * 设置显示的index
     *
     * @param bundle
     */
    public void setDisplayArguments(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        // Keys match getDisplayArguments, so a bundle saved there restores the same range; missing
        // keys default to indexes 0 and scale 1.0.
        mDisplayHelper.setDisplayIndex(
                bundle.getInt("display_start_index", 0),
                bundle.getInt("display_end_index", 0),
                bundle.getFloat("display_scale", 1.0f)
        );
    }

    public Bundle getDisplayArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("display_start_index", mDisplayHelper.getDisplayStartIndex());
        bundle.putInt("display_end_index", mDisplayHelper.getDisplayEndIndex());
        bundle.putFloat("display_scale", mDisplayHelper.getScale());
        return bundle;
    }

    public void setRender(UPMarketUIIndexBaseRender mainRender, UPMarketUIIndexBaseRender... viceRenders) {
        // mainRender is placed first so it becomes position 0. Rects are laid out before the
        // helper initializes each render's display index.
        mRenderList.clear();
        mRenderList.add(mainRender);
        if (viceRenders != null) {
            mRenderList.addAll(Arrays.asList(viceRenders));
        }
        initGraphRect();
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            mDisplayHelper.initRenderDisplayIndex(render);
        }
    }

    public UPMarketUIIndexBaseRender getMainRender() {
        return mRenderList.isEmpty() ? null : mRenderList.get(0);
    }

    /**
     * Float overload that the over-scroll animator drives through its "scrollX" property; it only
     * shifts the cached bitmap, not the data range.
     */
    public void setScrollX(float scrollX) {
        mOverScrollX = scrollX;
        postInvalidate();
    }

    public void setCustomRect(int render, Rect rect) {
        // The flag is set even when the index is out of range, which still turns off automatic
        // layout and border drawing.
        mIsUseCustomRect = true;
        if (render < mRenderList.size()) {
            mRenderList.get(render).mGraphRect.set(rect);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Platform thresholds in pixels, used to tell taps from drags and to decide whether a
        // release starts a fling.
        ViewConfiguration configuration = ViewConfiguration.get(getContext());
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        mPaint.setAntiAlias(true);
        // Created here rather than in the constructor, so a view built only from code has a null
        // helper and scroller until this runs.
        mDisplayHelper = new UPMarketUIKLineScaleHelper();
        mDisplayHelper.setOnDisplayIndexChangedListener(this);
        mScroller = new Scroller(getContext());
    }

    /**
     * 单击事件调用  可取消十字线或分发点击区域
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // A tap that ends a drag is ignored, and while the crosshair is shown a tap only hides it.
        if (mIsScrolling) {
            return;
        }
        if (mIsShowCross) {
            removeCallbacks(mHideCrossRunnable);
            setCrossState(false);
        } else if (mCallback != null) {
            // Hit tests run in priority order: index name, index setting, lock button, main graph,
            // then sub-graphs, and the first match wins. Positions map to callback indexes so that
            // 0 is the main index and position 2 is reported as sub index 1.
            int render = isTouchIndexName();
            if (render >= 0) {
                boolean isMainIndex = render == 0;
                mCallback.onClickIndexName(isMainIndex, isMainIndex ? render : render - 1);
                return;
            }
            render = isTouchIndexSetting();
            if (render >= 0) {
                boolean isMainIndex = render == 0;
                mCallback.onClickIndexSetting(isMainIndex, isMainIndex ? render : render - 1);
                return;
            }
            int indexId = isTouchLockView();
            // isTouchLockView returns the render's index id, with 0 meaning no lock button was
            // hit.
            if (indexId != 0) {
                mCallback.onClickLockView(indexId);
                return;
            }
            if (isTouchMainGraph()) {
                mCallback.onClickMainGraph();
                return;
            }
            render = isTouchViceGraph();
            if (render >= 0) {
                // Position i is reported as i - 1, so the first sub-graph is 0.
                mCallback.onClickViceGraph(render - 1);
            }
        }
    }

    /**
     * 长按事件
     *
     * @param v
     * @return
     */
    @Override
    public boolean onLongClick(View v) {
        // Long press is refused during drag or pinch. On success the parent is told not to
        // intercept, so the following moves reach this view and steer the crosshair.
        if (!mIsScrolling && !mIsScaling) {
            mIsLongPressed = true;
            getParent().requestDisallowInterceptTouchEvent(true);
            removeCallbacks(mHideCrossRunnable);
            setCrossState(true);
            updateTrendLongClickView();
            return true;
        }
        return false;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Layout is recomputed on every measure unless custom rects were supplied.
        if (!mIsUseCustomRect) {
            initGraphRect();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBorder(canvas, mPaint);

        // Graphs are re-rendered into the cache only with no crosshair and no over-scroll.
        // Otherwise the last cached image is reused, shifted by mOverScrollX, so crosshair moves
        // and rubber-banding do not repaint the graphs. The bitmap is drawn at the padding offset
        // that drawView compensates for.
        if (!mIsShowCross && mOverScrollX == 0) {
            clearCachedCanvas();
            drawView(mCachedCanvas);
            if (null != mCachedBitmap && !mCachedBitmap.isRecycled()) {
                canvas.drawBitmap(mCachedBitmap, getPaddingLeft(), getPaddingTop(), mPaint);
            }
        } else {
            if (null != mCachedBitmap && !mCachedBitmap.isRecycled()) {
                canvas.save();
                canvas.translate(mOverScrollX, 0);
                canvas.drawBitmap(mCachedBitmap, getPaddingLeft(), getPaddingTop(), mPaint);
                canvas.restore();
            }
        }
        // Text and crosshair are drawn after the bitmap so they sit on top of it.
        drawText(canvas);
        if (mIsShowCross) {
            drawCrossView(canvas, mPaint);

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                // Coordinates are rounded to the nearest pixel by adding 0.5 before truncation.
                mLastTouchX = (int) (event.getX() + 0.5f);
                mLastTouchY = (int) (event.getY() + 0.5f);
                mScaleDownDistance = 0;
                // A new touch stops any running snap-back animation, leaving mOverScrollX wherever
                // the animation had reached.
                if (mScrollAnimator != null && mScrollAnimator.isRunning()) {
                    mScrollAnimator.cancel();
                    mScrollAnimator = null;
                }

                addVelocityTracker(event);
                mTouchPoint.set(event.getX(), event.getY());
                // Drag and scale are allowed only for gestures starting in the main graph; the
                // parent is then kept from intercepting.
                mCanDragAndScale = mIsSupportDragAndScale && getMainGraphRect().contains(mLastTouchX, mLastTouchY);
                if (mCanDragAndScale) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    if (mIsShowCross) {
                        setCrossState(false);
                        // Returning here skips super.onTouchEvent, so this touch dismisses the
                        // crosshair without also starting click or long-press detection; the fling
                        // stop below works the same way.
                        return true;
                    }
                }
                if (!mScroller.isFinished()) {
                    mScroller.abortAnimation();
                    return true;
                }

                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mTouchPoint.set(event.getX(), event.getY());

                addVelocityTracker(event);
                // During long press, movement only updates the crosshair; neither drag nor scale
                // is applied.
                if (mIsLongPressed) {
                    updateTrendLongClickView();
                    invalidate();
                } else if (mCanDragAndScale) {
                    if (mIsScaling) {   // 缩放
                        float distance = distance(event);
                        if (distance > 0) {
                            // Changes under 10 px are ignored. The scale is the ratio to the
                            // spacing at gesture start: 200 px at start and 300 px now gives
                            // scaleBy(1.5).
                            if (Math.abs(distance - mScaleDownDistance) >= 10) {
                                float scale = distance / mScaleDownDistance;
                                mDisplayHelper.scaleBy(scale);
                            }
                        }
                    } else {    // 拖动
                        int touchX = (int) (event.getX() + 0.5f);
                        int touchY = (int) (event.getY() + 0.5f);
                        int dX = touchX - mLastTouchX;
                        // mLastTouchX stays at the down point until scrolling begins, so the first
                        // scroll step includes the distance moved while crossing the slop.
                        int dY = touchY - mLastTouchY;
                        if (!mIsScrolling) {
                            float absX = Math.abs(dX);
                            float absY = Math.abs(dY);
                            // A mostly vertical move past the slop hands the gesture back to the
                            // parent; a mostly horizontal one starts scrolling.
                            if (absY > mTouchSlop && absY > absX) {
                                getParent().requestDisallowInterceptTouchEvent(false);
                            } else if (absX > mTouchSlop && absY < absX) {
                                mIsScrolling = true;
                                mDisplayHelper.onScrollBegin();
                            }
                        } else {
                            scrollBy(dX);
                            mLastTouchX = touchX;
                            mLastTouchY = touchY;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // Scaling is allowed if either of the first two pointers lies in the main graph.
                // mIsScaling is set regardless, which blocks drag and long press for the rest of
                // the gesture.
                mCanDragAndScale = mIsSupportDragAndScale &&
                        (getMainGraphRect().contains((int) (event.getX(0)), (int) (event.getY(0))) ||
                                getMainGraphRect().contains((int) (event.getX(1)), (int) (event.getY(1))));
                if (mCanDragAndScale) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mIsScaling = true;
                mScaleDownDistance = distance(event);
                float touchCenterX = (event.getX(0) + event.getX(1)) / 2;
                // The midpoint of the two fingers, measured from the main graph's left edge, is
                // mapped to a data index that the helper uses as the scale centre.
                int centerIndex = mDisplayHelper.getIndexByOffset(getMainGraphRect().width(), touchCenterX - getMainGraphRect().left);
                mDisplayHelper.onScaleBegin(centerIndex);
                break;
            }
            case MotionEvent.ACTION_UP:
                // 仅在抬起时计算惯性滑动
                if (mIsScrolling && mVelocityTracker != null) {
                    // Velocity in pixels per second, capped at the platform maximum. A fling
                    // starts only when not over-scrolled, runs from 0 with unbounded limits, and
                    // has its deltas applied by computeScroll.
                    mVelocityTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                    int velocity = (int) mVelocityTracker.getXVelocity();
                    if (mOverScrollX == 0 && Math.abs(velocity) > mMinimumVelocity) {
                        mScroller.fling(0, 0, velocity, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
                        mLastScrollerX = 0;
                        postInvalidate();
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
            // Up, cancel and lifting a second finger all end the whole gesture: flags are reset
            // and the velocity tracker is released.
            case MotionEvent.ACTION_POINTER_UP: {
                getParent().requestDisallowInterceptTouchEvent(false);
                recycleVelocityTracker();
                if (mIsScrolling || mIsScaling) {
                    // Rewriting the event as a cancel makes super.onTouchEvent drop the pending
                    // click after a drag or pinch.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                }

                // If no fling is running and the chart is over-scrolled, it animates back to zero.
                if (mScroller.isFinished() && mOverScrollX != 0) {
                    doScrollAnimation();
                }

                mCanDragAndScale = false;
                mIsLongPressed = false;
                mIsScrolling = false;
                mIsScaling = false;

                if (mIsShowCross) {
                    // The crosshair stays after release and hides itself after 5 seconds, unless a
                    // tap or new long press removes the callback first.
                    postDelayed(mHideCrossRunnable, 5000L);
                }
                break;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // Each frame turns the fling position into a delta for scrollBy; the fling is cut off once
        // its speed drops below the minimum fling velocity.
        if (mScroller.computeScrollOffset()) {
            int scrollerX = mScroller.getCurrX();
            scrollBy(scrollerX - mLastScrollerX);
            mLastScrollerX = scrollerX;
            if (mScroller.getCurrVelocity() < mMinimumVelocity) {
                mScroller.abortAnimation();
            }
        } else {
            mLastScrollerX = 0;
        }
    }

    @Override
    public boolean isLandscape() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Override
    public boolean isShowCross() {
        return mIsShowCross;
    }

    /**
     * 获取十字线X坐标
     *
     * @return
     */
    @Override
    public float getTouchX() {
        return mTouchPoint.x;
    }

    @Override
    public int getPrecise() {
        return mPrecise;
    }

    @Override
    public void onChanged(int displayStartIndex, int displayEndIndex, float scale) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            render.setDisplayIndex(displayStartIndex, displayEndIndex, scale);
        }
        // Redraw is immediate when the helper reports a pull edge and posted otherwise.
        if (mDisplayHelper.isReadyPullStart() || mDisplayHelper.isReadyPullEnd()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    @Override
    public void onMaxMinChanged(double max, double min) {
        if (mDisplayChangeListener != null) {
            mDisplayChangeListener.onMaxMinChanged(max, min);
        }
    }

    /**
     * 清空缓存
     */
    public void recycleCachedBitmap() {
        // Also detaches the canvas so it holds no reference to the recycled bitmap;
        // clearCachedCanvas rebuilds both on the next draw.
        if (mCachedBitmap != null) {
            mCachedBitmap.recycle();
            mCachedBitmap = null;
        }
        mCachedCanvas.setBitmap(null);
    }

    private void clearCachedCanvas() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // The cache matches the padded content size; a size change or a recycled bitmap forces a
        // new one. A freshly created bitmap starts transparent, so only a reused one is cleared.
        boolean needRecreate = mCachedBitmap == null || mCachedBitmap.isRecycled() ||
                width != mCachedBitmap.getWidth() || height != mCachedBitmap.getHeight();
        if (needRecreate && width > 0 && height > 0) {
            recycleCachedBitmap();
            mCachedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
            mCachedCanvas.setBitmap(mCachedBitmap);
        } else {
            Xfermode xfermode = mPaint.getXfermode();
            // The previous xfermode is restored so later drawing with the shared paint is
            // unaffected.
            mPaint.setXfermode(CLEAR_XFERMODE);
            mCachedCanvas.drawPaint(mPaint);
            mPaint.setXfermode(xfermode);
        }
    }

    /**
     * 缩放中两触点之间的距离
     *
     * @param event 触屏事件
     * @return 如果有两个或者多个触屏点, 返回两个触屏点之间的距离. 否则返回0
     */
    private float distance(MotionEvent event) {
        // Returns 0 with fewer than two pointers, which the move handler treats as no scale step.
        if (event.getPointerCount() < 2) {
            return 0.0f;
        }

        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    private void doScrollAnimation() {
        if (mOverScrollX == 0) {
            return;
        }
        // Animates mOverScrollX back to zero through setScrollX(float) over 200 ms.
        mScrollAnimator = ObjectAnimator.ofFloat(this, "scrollX", mOverScrollX, 0.1f, 0.0f);
        mScrollAnimator.setDuration(200);
        mScrollAnimator.setInterpolator(new AccelerateInterpolator());
        mScrollAnimator.start();
    }

    private void addVelocityTracker(MotionEvent event) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
    }

    private void recycleVelocityTracker() {
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    private void drawBorder(Canvas canvas, Paint paint) {
        // Each render's graph rect gets a 1 px outline, omitted when custom rects are used.
        paint.setColor(mResources.getBorderColor(getContext()));
        paint.setStrokeWidth(1);
        if (mIsUseCustomRect) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            canvas.drawRect(render.mGraphRect, mPaint);
        }
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * 画出所有图形内容
     *
     * @param canvas
     */
    private void drawView(Canvas canvas) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            canvas.save();
            // Cancels the padding offset applied when the bitmap is blitted, then moves 1 px
            // inside the graph rect so renders do not paint over the border; the render is given
            // width and height reduced by 2.
            canvas.translate(-getPaddingLeft(), -getPaddingTop());
            canvas.translate(render.mGraphRect.left + 1, render.mGraphRect.top + 1);
            render.drawView(canvas, mPaint, render.mGraphRect.width() - 2, render.mGraphRect.height() - 2);
            canvas.restore();
        }
    }

    /**
     * 画出所有文字内容
     *
     * @param canvas
     */
    private void drawText(Canvas canvas) {
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            canvas.save();
            // With custom rects, text is shifted only vertically.
            canvas.translate(mIsUseCustomRect ? 0 : render.mGraphRect.left, render.mGraphRect.top);
            render.drawText(canvas, mPaint, render.mGraphRect.width(), render.mGraphRect.height());
            canvas.restore();
        }
    }

    /**
     * 画出十字线及其坐标文字
     *
     * @param canvas
     * @param paint
     */
    private void drawCrossView(Canvas canvas, Paint paint) {
        if (mRenderList.isEmpty()) {
            return;
        }
        paint.setColor(mResources.getCrossColor(getContext()));
        paint.setStrokeWidth(1);

        UPMarketUIIndexBaseRender mainRender = getMainRender();

        // Points above viceTop (main graph bottom plus time strip plus half a sub-title) belong to
        // the main graph. Below it, a point past the last graph uses the last render; otherwise
        // the ceiling of the distance below viceTop divided by one title-plus-graph band picks it.
        // With viceTop 500 and a 120 px band, y 530 picks render 1 and y 650 picks render 2.
        int timeRectHeight = getTimeRectHeight(mainRender);
        float viceTop = mainRender.mGraphRect.bottom + timeRectHeight + mViceTitleHeight / 2;
        UPMarketUIIndexBaseRender crossRender;
        if (mTouchPoint.y < viceTop) {
            crossRender = mainRender;
        } else {
            crossRender = mRenderList.get(mRenderList.size() - 1);
            if (!(mTouchPoint.y > crossRender.mGraphRect.bottom)) {
                int crossHeight = crossRender.mGraphRect.bottom - crossRender.mTitleRect.top;
                int index = (int) Math.ceil((mTouchPoint.y - viceTop) / crossHeight);
                crossRender = mRenderList.get(index);
            }
        }
        // The touch point is clamped into the chosen graph rect, and the clamped value is written
        // back to mTouchPoint.
        if (mTouchPoint.x < crossRender.mGraphRect.left) {
            mTouchPoint.x = crossRender.mGraphRect.left;
        } else if (mTouchPoint.x > crossRender.mGraphRect.right) {
            mTouchPoint.x = crossRender.mGraphRect.right;
        }
        if (mTouchPoint.y < crossRender.mGraphRect.top) {
            mTouchPoint.y = crossRender.mGraphRect.top;
        } else if (mTouchPoint.y > crossRender.mGraphRect.bottom) {
            mTouchPoint.y = crossRender.mGraphRect.bottom;
        }
        // A negative x from the main render falls back to the touch x; otherwise its offset
        // becomes absolute by adding the main graph's left edge. Every render then draws at the
        // same x.
        float crossX = mainRender.getCrossX(mainRender.mGraphRect.width());
        crossX = crossX < 0 ? mTouchPoint.x : mainRender.mGraphRect.left + crossX;
        for (UPMarketUIIndexBaseRender render : mRenderList) {
            canvas.save();
            canvas.translate(render.mGraphRect.left, render.mGraphRect.top);
            render.drawCrossView(canvas, paint, crossX, mTouchPoint.y);
            render.drawCrossYText(canvas, paint, mTouchPoint.y);
            render.drawCrossXText(canvas, paint, crossX);
            canvas.restore();
        }

    }

    private int getTimeRectHeight(UPMarketUIIndexBaseRender render) {
        return render.isDrawTimeRect() ? mTimeRectHeight : 0;
    }

    private Rect getMainGraphRect() {
        UPMarketUIIndexBaseRender render = getMainRender();
        // An empty rect when no render is set, so containment checks simply fail.
        return render != null ? render.mGraphRect : new Rect();
    }

    /**
     * 判断是否点击主图
     *
     * @return
     */
    private boolean isTouchMainGraph() {
        return getMainGraphRect().contains((int) mTouchPoint.x, (int) mTouchPoint.y);
    }

    /**
     * 判断是否点击副图
     *
     * @return
     */
    private int isTouchViceGraph() {
        // Starts at 1 to skip the main graph; returns the list position, or -1.
        for (int i = 1; i < mRenderList.size(); i++) {
            UPMarketUIIndexBaseRender render = mRenderList.get(i);
            if (render.mGraphRect.contains((int) mTouchPoint.x, (int) mTouchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    private int isTouchIndexName() {
        for (int i = 0; i < mRenderList.size(); i++) {
            UPMarketUIIndexBaseRender render = mRenderList.get(i);
            if (render.isTouchIndexName(mTouchPoint.x, mTouchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    private int isTouchIndexSetting() {
        for (int i = 0; i < mRenderList.size(); i++) {
            UPMarketUIIndexBaseRender render = mRenderList.get(i);
            if (render.isTouchIndexSetting(mTouchPoint.x, mTouchPoint.y)) {
                return i;
            }
        }
        return -1;
    }

    private int isTouchLockView() {
        for (int i = 0; i < mRenderList.size(); i++) {
            UPMarketUIIndexBaseRender render = mRenderList.get(i);
            if (render.mLockViewRect.contains((int) mTouchPoint.x, (int) mTouchPoint.y)) {
                return render.getIndexId();
            }
        }
        return 0;
    }

    /**
     * 初始化主图和副图的区域
     */
    private void initGraphRect() {
        // Skipped until there are renders and a measured size; setRender and onMeasure both call
        // it, so whichever runs last performs the layout.
        if (mRenderList.isEmpty() || getMeasuredWidth() == 0 || getMeasuredHeight() == 0) {
            return;
        }

        boolean isLand = isLandscape();

        int mainGraphFix;
        int viceGraphFix;
        // Weights split the free height between the main graph and each sub-graph, chosen by
        // render count and orientation; counts other than 2 to 4 use the last pair. Portrait with
        // two renders gives a ratio of 231 + 84 = 315, so 630 px of graph height becomes 462 px
        // main and 168 px sub.
        if (mRenderList.size() == 2) {
            mainGraphFix = isLand ? 176 : 231;
            viceGraphFix = isLand ? 60 : 84;
        } else if (mRenderList.size() == 3) {
            mainGraphFix = isLand ? 130 : 171;
            viceGraphFix = isLand ? 45 : 65;
        } else if (mRenderList.size() == 4) {
            mainGraphFix = isLand ? 99 : 135;
            viceGraphFix = isLand ? 35 : 50;
        } else {
            mainGraphFix = isLand ? 72 : 109;
            viceGraphFix = isLand ? 29 : 40;
        }

        // Free height excludes padding, the main title and one title per sub-graph.
        int graphHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - mMainTitleHeight;

        graphHeight -= (mRenderList.size() - 1) * mViceTitleHeight;
        float ratio = (float) (mainGraphFix + viceGraphFix * (mRenderList.size() - 1));
        int mainGraphHeight = (int) (mainGraphFix * graphHeight / ratio);
        int viceGraphHeight = (int) (graphHeight * viceGraphFix / ratio);

        UPMarketUIIndexBaseRender mainRender = getMainRender();
        int timeRectHeight = getTimeRectHeight(mainRender);

        Rect oldMainRect = new Rect(mainRender.mGraphRect);
        mainRender.mTitleRect.set(getPaddingLeft(), getPaddingTop(), getMeasuredWidth() - getPaddingRight(), getPaddingTop() + mMainTitleHeight);
        // The time strip is taken from the bottom of the main share, so the main graph is its
        // share minus the strip.
        mainRender.mGraphRect.set(getPaddingLeft(), mainRender.mTitleRect.bottom, getMeasuredWidth() - getPaddingRight(), mainRender.mTitleRect.bottom + mainGraphHeight - timeRectHeight);
        mainRender.mTimeRect.set(getPaddingLeft(), mainRender.mGraphRect.bottom, getMeasuredWidth() - getPaddingRight(), mainRender.mTitleRect.bottom + mainGraphHeight);
        for (int i = 1; i < mRenderList.size(); i++) {
            UPMarketUIIndexBaseRender render = mRenderList.get(i);
            // Sub-graph i starts below the main time strip, after i - 1 earlier title-plus-graph
            // bands.
            render.mTitleRect.set(getPaddingLeft(), mainRender.mTimeRect.bottom + (mViceTitleHeight + viceGraphHeight) * (i - 1), getMeasuredWidth() - getPaddingRight(), mainRender.mTimeRect.bottom + mViceTitleHeight * i + viceGraphHeight * (i - 1));
            render.mGraphRect.set(getPaddingLeft(), render.mTitleRect.bottom, getMeasuredWidth() - getPaddingRight(), render.mTitleRect.bottom + viceGraphHeight);
        }

        // The listener fires only when the main graph rect actually moved or resized.
        if (mSizeChangeListener != null && !mainRender.mGraphRect.equals(oldMainRect)) {
            mSizeChangeListener.onMainGraphChanged(mainRender.mGraphRect);
        }
    }

    private void scrollBy(float distanceX) {
        // Splits a horizontal move between rubber-band offset and data scrolling. At the end edge,
        // a move that leaves the total offset negative is absorbed into mOverScrollX; at the start
        // edge, a positive total is absorbed. A move back across zero resets the offset and passes
        // the whole distance to the helper.
        float oldOverScrollX = mOverScrollX;
        float overScrollX = oldOverScrollX + distanceX;
        float backX;

        if (mDisplayHelper.isReadyPullEnd()) {
            if (overScrollX < 0) {
                mOverScrollX = overScrollX;
                backX = 0;
            } else {
                if (mOverScrollX < 0) {
                    mOverScrollX = 0;
                    backX = 0 + distanceX;
                } else {
                    backX = distanceX;
                }
            }
        } else {
            backX = distanceX;
        }

        if (mDisplayHelper.isReadyPullStart()) {
            if (overScrollX > 0) {
                mOverScrollX = overScrollX;
                backX = 0;
            } else {
                if (mOverScrollX > 0) {
                    mOverScrollX = 0;
                    backX = 0 + distanceX;
                }
            }
        }

        // backX of 0 means the move was absorbed. If the offset grew, it is damped to a third of
        // the move while no fling runs: offset 0 and a -30 px move at the end edge give -10.
        // During a fling the offset is reset and the fling stopped instead.
        if (backX == 0) {
            if (Math.abs(overScrollX) > Math.abs(oldOverScrollX)) {
                if (mScroller.isFinished()) {
                    mOverScrollX = oldOverScrollX + distanceX / 3;
                } else {
                    mOverScrollX = 0;
                    mScroller.abortAnimation();
                }
            }
            postInvalidate();
        } else {
            // Otherwise the helper scrolls by the negated distance, measured against the main
            // graph width.
            mDisplayHelper.scrollBy(-backX, getMainGraphRect().width());
        }

    }

    private void updateTrendLongClickView() {
        if (mRenderList.isEmpty()) {
            return;
        }

        if (mCallback != null) {
            UPMarketUIIndexBaseRender mainRender = getMainRender();
            // The item is built by the main render from its graph width.
            mCallback.updateTrendLongClickView(mainRender.getLongClickItemData(getMainGraphRect().width()));
        }
    }

    /**
     * Posted on release while the crosshair is shown, and removed on tap and long press.
     */
    private final Runnable mHideCrossRunnable = new Runnable() {
        @Override
        public void run() {
            setCrossState(false);
        }
    };

    /**
     * Receives the main graph rect after initGraphRect changes it.
     */
    public interface SizeChangeListener {

        /**
         * 主图尺寸改变通知
         *
         * @param graphRect
         */
        void onMainGraphChanged(Rect graphRect);
    }

    /**
     * Receives the helper's value range changes and crosshair transitions.
     */
    public interface DisplayChangeListener {

        void onMaxMinChanged(double maxValue, double minValue);

        /**
         * 通知长按时十字线状态
         *
         * @param isShowCross
         */
        void onCrossStateChanged(boolean isShowCross);
    }

    /**
     * K线控件的显示回调接口
     */
    public interface Callback {

        /**
         * 更新长按时显示数据
         *
         * @param item
         */
        void updateTrendLongClickView(UPMarketUIIndexBaseRender.LongClickItemData item);

        /**
         * 通知长按十字线状态
         *
         * @param isShowCross
         */
        void onCrossStateChanged(boolean isShowCross);

        /**
         * 锁K线按钮点击事件
         *
         * @param index
         */
        void onClickLockView(int index);

        /**
         * 加载锁K线对应类型图片的通知
         *
         * @param index
         * @return
         */
        Bitmap onGetLockTypeViewIcon(int index);

        /**
         * 指标名点击
         *
         * @param isMain
         * @param indexId
         */
        void onClickIndexName(boolean isMain, int indexId);

        /**
         * 指标设置点击
         *
         * @param isMain
         * @param indexId
         */
        void onClickIndexSetting(boolean isMain, int indexId);

        /**
         * 主图点击事件
         */
        void onClickMainGraph();

        /**
         * 副图点击事件
         */
        void onClickViceGraph(int indexId);

        /**
         * 竖屏/横屏
         */
        void onSwitchLandPort();

    }

}
