/*
 * Draws a bold title centred across the top, a pie in the left half whose slices follow each
 * slice's ratio clockwise from twelve o'clock, and a legend in the right half with a coloured dot,
 * label and right-aligned percentage for each slice. setPieDataList rescales the slices so their
 * ratios sum to one at two decimals and then asks for a redraw. onDraw recomputes the layout from
 * the current width on every pass, draws the slices and legend, and then paints the centre hole
 * and its caption over the pie. One text paint is shared by the title, the legend and the caption,
 * so each step sets its own size, colour and typeface before drawing.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DensityUtil;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class ProductCapitalPie2 extends View {

    private static final String TITLE = "今日资金流向";
    private Paint textPaint, arcPaint, holePaint;
    private List<PieSlice> dataList;
    private RectF pieBounds = new RectF();
    private RectF legendBounds = new RectF();
    private static final int START_ANGLE = -90;
    private int legendOffset = 0;
    private float radius;
    private float titleSize = 18;
    private NumberFormat percentFormat;

    public ProductCapitalPie2(Context context) {
        super(context);
        initPaints();
    }

    /**
     * Rounds half up to two places on the exact binary value of the float, so 0.125f gives 0.13,
     * while a value stored just under a tie rounds down; the result is cast back to float.
     */
    private static float round2(float value) {
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    private void initPaints() {
        percentFormat = NumberFormat.getPercentInstance();
        arcPaint = new Paint();
        arcPaint.setColor(Color.BLACK);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.FILL);
        holePaint = new Paint();
        holePaint.setColor(Color.WHITE);
        holePaint.setStyle(Paint.Style.FILL);
        holePaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        // Horizontal gap between the pie's half of the view and the legend dots.
        legendOffset = DensityUtil.dp2px(getContext(), 23);
    }

    /**
     * Splits the current width into a square pie area on the left and a legend column on the
     * right, both starting below a title band of titleSize + 15 dp. The radius is a quarter of the
     * width by integer division, so a width of 801 px gives radius 200 and a pie area 400 px wide.
     */
    private void layoutBounds() {
        radius = getWidth() / 4;
        pieBounds.left = 0;
        pieBounds.top = DensityUtil.dp2px(getContext(), titleSize + 15);
        pieBounds.right = getWidth() / 2;
        pieBounds.bottom = radius * 2 + DensityUtil.dp2px(getContext(), titleSize + 15);

        legendBounds.left = getWidth() / 2 + legendOffset;
        legendBounds.top = DensityUtil.dp2px(getContext(), titleSize + 15);
        legendBounds.right = getWidth();
        legendBounds.bottom = radius * 2 + DensityUtil.dp2px(getContext(), titleSize + 15);
    }
    public static void main(String[] args){
        int bb =(int)(0.53f * 100.0);
        String cc = bb + "%";
        System.out.println("dsadas"+cc);
    }

    /**
     * Shrinks the text size in 10 px steps, at least once, until the text is no wider than 0.8 ×
     * radius (1.3r minus r/2), so the caption fits inside the hole of radius 0.65r. With radius
     * 200 the limit is 160 px.
     */
    private void fitText(String text) {
        textPaint.setTextSize(textPaint.getTextSize() - 10);
        float textLength = textPaint.measureText(text);
        if (textLength > radius * 0.65f * 2 - (radius / 2)) {
            fitText(text);
        }

    }

    /**
     * Paints over the slices drawn by onDraw. When the ratios total zero it first draws a grey
     * full disc, so an empty chart still shows a ring. It then draws the white hole at 65% of the
     * radius and the caption, sized by fitText from a 50 dp start.
     */
    public void drawDonut(Canvas canvas) {
        if(dataList != null){
            float ratioTotal = 0;
            for (PieSlice pieSlice : dataList)
                ratioTotal += pieSlice.getRatio();
            if(ratioTotal == 0){
                holePaint.setColor(Color.parseColor("#cccccc"));
                canvas.drawCircle((pieBounds.left + pieBounds.right) / 2, (pieBounds.bottom + pieBounds.top) / 2, radius, holePaint);
            }
        }
        // Reset here because the grey set above would otherwise stay on the shared hole paint in
        // later frames.
        holePaint.setColor(Color.WHITE);
        canvas.drawCircle((pieBounds.left + pieBounds.right) / 2, (pieBounds.bottom + pieBounds.top) / 2, radius * 0.65f, holePaint);

        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(DensityUtil.dp2px(getContext(), 50));
        fitText("今日资金");
        float titleLength = textPaint.measureText("今日资金");
        textPaint.setColor(Color.BLACK);
        // Baseline at the centre plus half the text size, which places the caption roughly centred
        // vertically in the hole.
        canvas.drawText("今日资金", (pieBounds.right + pieBounds.left - titleLength) / 2, (pieBounds.top + pieBounds.bottom) / 2 + textPaint.getTextSize() / 2, textPaint);
    }

    /**
     * Height of the ink bounds of this exact text, not the font's line height. Callers add half of
     * it to a centre line to get a baseline.
     */
    public int measureTextHeight(Paint paint, String text) {
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.height();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Layout is redone on every draw, so the chart follows the current width.
        layoutBounds();
        textPaint.setTextSize(DensityUtil.dp2px(getContext(), titleSize));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        float titleLength = textPaint.measureText(TITLE);
        canvas.drawText(TITLE, (getWidth() - titleLength) / 2, DensityUtil.dp2px(getContext(), titleSize), textPaint);

        // Without data only the title is drawn, and drawDonut is skipped too.
        if (dataList == null)
            return;
        float dotRadius = DensityUtil.dp2px(getContext(), 7.5f);
        int mLinesLeadingDistance = DensityUtil.dp2px(getContext(), 25);
        int linesLeadingExtra = DensityUtil.dp2px(getContext(), 12);
        int gapMarkAndText = DensityUtil.dp2px(getContext(), 15);
        // With four slices this gives 15 + 3 × (25 + 7.5) + (3/2) × 12 = 124.5 dp.
        float legendTotalHeight = dotRadius * 2 + (dataList.size() - 1) * (mLinesLeadingDistance + dotRadius) + ((dataList.size() - 1) / 2) * linesLeadingExtra;

        // Places the first legend row so that the whole block, including the extra gap after each
        // pair, is centred vertically in the legend area.
        float verticalOffset = legendBounds.top + (legendBounds.bottom - legendBounds.top - legendTotalHeight) / 2;
        float angle = START_ANGLE;
        for (int i = 0; i < dataList.size(); i++) {
            PieSlice slice = dataList.get(i);

            arcPaint.setColor(slice.getColor());
            // Slices are drawn as wedges from the centre, each starting where the previous one
            // ended. With ratios summing to one, the last slice ends back at -90 degrees.
            float sweep = slice.getRatio() * 360.0f;
            canvas.drawArc(pieBounds, angle, sweep, true, arcPaint);
            angle += sweep;

            textPaint.setTextSize(DensityUtil.dp2px(getContext(), 15));
            textPaint.setColor(slice.getColor());
            canvas.drawCircle(legendBounds.left + dotRadius, verticalOffset + dotRadius, dotRadius, textPaint);

            textPaint.setColor(Color.BLACK);
            textPaint.setTextSize(DensityUtil.dp2px(getContext(), 14));
            textPaint.setTypeface(Typeface.DEFAULT);
            canvas.drawText(slice.getLabel(), legendBounds.left + dotRadius * 2 + gapMarkAndText, measureTextHeight(textPaint, slice.getLabel()) / 2 + verticalOffset + dotRadius, textPaint);

            // The percent format multiplies by 100 and by default shows no decimals, so 0.33
            // becomes 33% in typical locales.
            String percent = percentFormat.format(slice.getRatio());
            float percentWidth = textPaint.measureText(percent);
            // Right-aligned to the view's edge and centred on the dot, like the label.
            canvas.drawText(percent, getWidth() - percentWidth, verticalOffset + dotRadius + measureTextHeight(textPaint, percent) / 2, textPaint);

            verticalOffset += mLinesLeadingDistance + dotRadius;

            // Rows are grouped in pairs: an extra gap follows every second row, which matches the
            // (size - 1) / 2 term in the height above.
            if ((i + 1) % 2 == 0) {
                verticalOffset += linesLeadingExtra;
            }


        }
        // The hole is drawn last so that it covers the centre of every wedge.
        drawDonut(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is half the width plus the title band, which equals the pie bottom set in
        // layoutBounds (radius * 2 + band, with radius = width / 4).
        setMeasuredDimension(widthMeasureSpec, getMeasuredWidth() / 2 + DensityUtil.dp2px(getContext(), titleSize + 15));
    }

    /**
     * Copies the caller's slices into the owned list and rewrites each slice's ratio in place as
     * its share of the total, rounded to two places. The last slice takes 1 minus the rounded sum
     * of the others, so the shares add up to one. For example, ratios 1, 1, 1 give a total of 3,
     * then 0.33, 0.33 and round2(1 - 0.66) = 0.34. If the total is zero the ratios are left
     * unchanged, and drawDonut shows the grey disc.
     */
    public void setPieDataList(List<PieSlice> dataList) {
        if (this.dataList == null)
            this.dataList = new ArrayList<>();
        float ratioTotal = 0;
        for (PieSlice pieSlice : dataList)
            ratioTotal += pieSlice.getRatio();
        this.dataList.clear();
        float front = 0;
        for (int i = 0; i < dataList.size(); i++) {
            PieSlice slice = dataList.get(i);
            if (ratioTotal != 0) {
                if (i == dataList.size() - 1) {
                    slice.setRatio(round2(1 - front));
                } else {
                    slice.setRatio(round2(slice.getRatio() / ratioTotal));
                    front = round2(front + slice.getRatio());
                }
            }

            this.dataList.add(slice);
        }
        // The caller's list is emptied after copying, while the slice objects it held are kept by
        // reference here.
        dataList.clear();
        invalidate();
    }

    public ProductCapitalPie2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public ProductCapitalPie2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Slice data. The ratio holds the raw weight until setPieDataList replaces it with the
     * normalised share.
     */
    public static class PieSlice {
        private String label;
        private float ratio;
        private int color;

        public PieSlice(String label, float ratio, int color) {
            this.label = label;
            this.ratio = ratio;
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public String getLabel() {
            return label;
        }

        public float getRatio() {
            return ratio;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public void setRatio(float ratio) {
            this.ratio = ratio;
        }
    }
}
