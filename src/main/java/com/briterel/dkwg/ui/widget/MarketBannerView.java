package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.rendatro.qcy.util.DensityUtil;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.MarketBanner;
import com.briterel.dkwg.ui.activity.market.StockRankActivity;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The type Market banner view.
 *
 * 市场横幅
 */
public class MarketBannerView extends View {

    /**
     * The type Hit area.
     */
    public static class HitArea {
        /**
         * The Bounds.
         */
        public RectF bounds;
        /**
         * The Banner.
         */
        public Object banner;
        /**
         * Instantiates a new Hit area.
         *
         * @param bounds the bounds
         * @param banner the banner
         */
        public HitArea(RectF bounds, Object banner){
            // banner is cast back to MarketBanner on tap, so it must hold one.
            this.bounds = bounds;
            this.banner = banner;
        }
    }

    /**
     * The Bottom margin.
     */
    private float bottomMargin;
    /**
     * The Top margin.
     */
    private float topMargin;
    /**
     * The Left margin.
     */
    private float leftMargin;
    /**
     * The Right margin.
     */
    private float rightMargin;

    /**
     * The Value format.
     */
    private DecimalFormat valueFormat;

    /**
     * The Paint.
     */
    private Paint paint;

    /**
     * The Banners.
     */
    private List<MarketBanner> banners;
    /**
     * The Chart rect.
     */
    private RectF chartRect = new RectF();
    /**
     * The Plot rect.
     */
    private RectF plotRect = new RectF();
    /**
     * The Bar rect.
     */
    private RectF barRect = new RectF();

    /**
     * The Show image.
     */
    private boolean showImage;
    /**
     * The Default bitmap.
     */
    private Bitmap defaultBitmap;
    /**
     * The Bitmap bounds.
     */
    private Rect bitmapBounds;

    /**
     * The Hit areas.
     */
    private List<HitArea> hitAreas = new ArrayList<>();

    /**
     * The Down x.
     */
    public float downX = 0.0F;
    /**
     * The Down y.
     */
    public float downY = 0.0F;
    /**
     * The Cancelled.
     */
    private boolean cancelled = true;

    /**
     * Instantiates a new Market banner view.
     *
     * @param context the context
     */
    public MarketBannerView(Context context) {
        super(context);
        init();
    }

    /**
     * Max value float.
     *
     * @param banners the banners
     * @return the float
     */
    private float maxValue(List<MarketBanner> banners) {
        // Precondition: banners is non-empty. setData checks this before calling.
        float value = banners.get(0).value;
        for (int i = 1; i < banners.size(); i++) {
            if (banners.get(i).value > value) {
                value = banners.get(i).value;
            }
        }

        return value;
    }

    /**
     * Init.
     */
    private void init() {
        valueFormat = new DecimalFormat("0.00");
        valueFormat.setRoundingMode(RoundingMode.HALF_UP);

        // Being clickable makes the base onTouchEvent consume DOWN, so the later UP reaches this
        // view.
        setClickable(true);

        // 初始化图片资源、分割区域
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and keeps no alpha channel.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        defaultBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.market_banner_default, options);
        // The source rect covers the whole bitmap, which onDraw stretches into chartRect.
        bitmapBounds = new Rect();
        bitmapBounds.left = 0;
        bitmapBounds.top = 0;
        bitmapBounds.right = defaultBitmap.getWidth();
        bitmapBounds.bottom = defaultBitmap.getHeight();

        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setTextSize(DensityUtil.dp2px(getContext(), 12));
    }

    /**
     * Read attributes.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MarketBannerView);

        // Indices follow the styleable's attribute order: 0 bottom, 1 left, 2 right, 3 top. With
        // the one-argument constructor all margins stay 0.
        bottomMargin = array.getDimension(0, 0);
        topMargin = array.getDimension(3, 0);
        leftMargin = array.getDimension(1, 0);
        rightMargin = array.getDimension(2, 0);

        array.recycle();
    }

    /**
     * Layout rects.
     */
    private void layoutRects() {
        chartRect.left = leftMargin;
        chartRect.top = topMargin;
        chartRect.right = getWidth() - rightMargin;
        chartRect.bottom = getHeight() - bottomMargin;
        // This leaves room above the bars for the value text (text size + 10 dp) and below them
        // for the type label (text size + 20 dp). The sides are inset by 2/37 of the width each,
        // using integer division.
        plotRect.top = chartRect.top + paint.getTextSize() + DensityUtil.dp2px(getContext(), 10);
        plotRect.bottom = chartRect.bottom - (paint.getTextSize() + DensityUtil.dp2px(getContext(), 20));
        plotRect.left = chartRect.left + (getWidth() / 37) * 2;
        plotRect.right = chartRect.right - (getWidth() / 37) * 2;
    }

    /**
     * Open banner.
     *
     * @param banner the banner
     */
    private void openBanner(MarketBanner banner) {
        Intent intent = new Intent();
        intent.setClass(getContext(), StockRankActivity.class);
        intent.putExtra("title", banner.type);
        intent.putExtra("code", banner.code);
        // Only tags containing one of the two markers open the rank screen. Any other tag, or
        // null, does nothing on tap.
        if (banner.tag != null && banner.tag.contains("概念")) {
            intent.putExtra("type", "concept");
            getContext().startActivity(intent);
        } else if (banner.tag != null && banner.tag.contains("行业")) {
            intent.putExtra("type", "trade");
            getContext().startActivity(intent);
        }
    }

    /**
     * Handle tap boolean.
     *
     * @param x the x
     * @param y the y
     * @return the boolean
     */
    public boolean handleTap(float x, float y) {
        // The first matching area wins.
        for (HitArea area : hitAreas) {
            if (area.bounds.contains(x, y)) {
                openBanner((MarketBanner) area.banner);
                return true;
            }
        }

        return false;
    }

    /**
     * Text height int.
     *
     * @param paint the paint
     * @param text  the text
     * @return the int
     */
    public int textHeight(Paint paint, String text) {
        Rect bound = new Rect();
        paint.getTextBounds(text, 0, text.length(), bound);
        return bound.height();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Rects are recomputed on every draw so size changes are picked up.
        layoutRects();

        if (banners == null) {
            return;
        }

        float start = plotRect.left;
        // Bars and gaps are each w wide, so the 11 units fit six bars with five gaps. For example,
        // a 660 px plot gives 60 px bars starting at 0, 120, …, 600.
        float w = (plotRect.right - plotRect.left) / 11f;

        // This is cleared before the image branch, so image mode leaves nothing tappable.
        hitAreas.clear();

        if (showImage) {
            canvas.drawBitmap(defaultBitmap, bitmapBounds, chartRect, paint);
            return;
        }

        for (MarketBanner b : banners) {
            barRect.left = start;
            barRect.right = start + w;
            barRect.bottom = plotRect.bottom;
            // percent 1.0, the largest value, fills the full plot height.
            barRect.top = barRect.bottom - (plotRect.bottom - plotRect.top) * b.percent;
            paint.setColor(Color.parseColor(b.top ? "#e93030" : "#00aa00"));
            canvas.drawRect(barRect, paint);
            // When top is false the value gets a leading minus. Values are formatted to two
            // decimals, rounded half up.
            String str = (b.top ? "" : "-") + valueFormat.format(b.value);
            float bottomWidth = paint.measureText(str);
            canvas.drawText(str, barRect.left + (barRect.right - barRect.left - bottomWidth) / 2, barRect.top - DensityUtil.dp2px(getContext(), 10), paint);
            paint.setColor(Color.BLACK);
            str = b.type;
            bottomWidth = paint.measureText(str);
            canvas.drawText(str, barRect.left + (barRect.right - barRect.left - bottomWidth) / 2, barRect.bottom + DensityUtil.dp2px(getContext(), 20), paint);

            int textHeight = textHeight(paint, str);
            // The hit area spans the bar plus the type label below it.
            HitArea hitArea = new HitArea(
                    new RectF(barRect.left, barRect.top, barRect.right, barRect.bottom + DensityUtil.dp2px(getContext(), 20) + textHeight),
                    b
            );
            hitAreas.add(hitArea);

            start += w * 2;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // cancelled starts true, so an UP with no prior DOWN is never taken as a tap.
                cancelled = false;
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelled = true;
                break;
            case MotionEvent.ACTION_UP:
                float dX = Math.abs(downX - x);
                float dY = Math.abs(downY - y);
                // UP counts as a tap when the squared distance moved is at most 25 px² and no
                // CANCEL came in between. A handled tap consumes the UP.
                if (dX * dX + dY * dY <= 25 && !cancelled) {
                    if (handleTap(x, y)) {
                        return true;
                    }
                }

                downX = 0;
                downY = 0;
                break;
        }
        // All other events fall through to View's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * Instantiates a new Market banner view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MarketBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        init();
    }

    /**
     * Instantiates a new Market banner view.
     *
     * @param context  the context
     * @param attrs    the attrs
     * @param defStyle the def style
     */
    public MarketBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
        init();
    }

    /**
     * Set data.
     *
     * @param banners the banners
     * @param image   the image
     */
    public void setData(List<MarketBanner> banners, boolean image) {
        this.showImage = image;
        if (this.banners == null) {
            this.banners = new ArrayList<>();
        }
        // Null or empty input keeps the previous bars but still updates showImage.
        if (banners == null || banners.size() == 0) {
            invalidate();
            return;
        }
        this.banners.clear();
        float max = maxValue(banners);
        for (MarketBanner b : banners) {
            // Each bar is scaled against the largest value. This mutates the caller's MarketBanner
            // objects.
            b.percent = b.value / max;
            this.banners.add(b);
        }
        // The caller's list is emptied after its items are copied.
        banners.clear();
        invalidate();
    }
}
