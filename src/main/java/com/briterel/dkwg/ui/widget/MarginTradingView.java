package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import lib.ui.core.util.DpUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.TransactionDataDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The type Margin trading view.
 *
 * 两融交易曲线
 */
public class MarginTradingView extends View{

    /**
     * Grid rows: index 0 is the top line, 1 the middle and 2 the baseline. yPositions, leftLabels
     * and rightLabels all use this indexing.
     */
    private static final int ROW_COUNT=3;

    /**
     * The Context.
     */
    private Context context;

    /**
     * The View width.
     */
    private int viewWidth;

    /**
     * The Top padding.
     */
    private int topPadding;

    /**
     * The Y positions.
     */
    private int[] yPositions=new int[ROW_COUNT];

    /**
     * The Left labels.
     */
    private String[] leftLabels=null;

    /**
     * The Right labels.
     */
    private String[] rightLabels=null;

    /**
     * The Side padding.
     */
    private int sidePadding = 16;

    /**
     * The Label offset.
     */
    private int labelOffset;

    /**
     * The Label spacing.
     */
    private int labelSpacing = 16;

    /**
     * The Segments.
     */
//p0 x axis in bottom, p1 x axis is -|-
    private List<PointF[]> segments;

    /**
     * The Segment width.
     */
    private float segmentWidth;

    /**
     * The Labels.
     */
//Second Labels (Date/Data)
    private List<String[]> labels;

    /**
     * The Line path.
     */
    private Path linePath =new Path();

    /**
     * The Bar path.
     */
    private Path barPath=new Path();

    /**
     * The Line paint.
     */
    private Paint linePaint;

    /**
     * The Bar paint.
     */
    private Paint barPaint;

    /**
     * The Text paint.
     */
    private Paint textPaint;

    /**
     * The Grid paint.
     */
    private Paint gridPaint;

    /**
     * Instantiates a new Margin trading view.
     *
     * @param context the context
     */
    public MarginTradingView(Context context) {
        super(context);
        initPaints(context);
    }

    /**
     * Sets segment count.
     *
     * @param marginTradingView the margin trading view
     * @param param             the param
     */
    public static void setSegmentCount(MarginTradingView marginTradingView, int param) {
        marginTradingView.createSegments(param);
    }

    /**
     * Gets labels.
     *
     * @param marginTradingView the margin trading view
     * @return the labels
     */
    public static List getLabels(MarginTradingView marginTradingView) {
        return marginTradingView.labels;
    }

    /**
     * Sets labels.
     *
     * @param marginTradingView the margin trading view
     * @param param             the param
     * @return the labels
     */
    public static List setLabels(MarginTradingView marginTradingView, List param) {
        marginTradingView.labels = param;
        return param;
    }

    /**
     * Plot at.
     *
     * @param marginTradingView the margin trading view
     * @param index             the index
     * @param size              the size
     * @param param             the param
     * @param maxPrice          the max price
     * @param minPrice          the min price
     * @param maxLSI            the max lsi
     * @param minLSI            the min lsi
     */
    public static void plotAt(MarginTradingView marginTradingView, int index, int size, TransactionDataDetail.StockLSI param,int maxPrice,int minPrice,int maxLSI,int minLSI) {
        marginTradingView.plotSegment(index,size,param,maxPrice,minPrice,maxLSI,minLSI);
    }

    /**
     * Gets bar path.
     *
     * @param marginTradingView the margin trading view
     * @return the bar path
     */
    public static Path getBarPath(MarginTradingView marginTradingView) {
        return marginTradingView.barPath;
    }

    /**
     * Gets left labels.
     *
     * @param marginTradingView the margin trading view
     * @return the left labels
     */
    public static String[] getLeftLabels(MarginTradingView marginTradingView) {
        return marginTradingView.leftLabels;
    }

    /**
     * Sets left labels.
     *
     * @param marginTradingView the margin trading view
     * @param param             the param
     * @return the left labels
     */
    public static String[] setLeftLabels(MarginTradingView marginTradingView, String[] param) {
        marginTradingView.leftLabels = param;
        return param;
    }

    /**
     * Gets right labels.
     *
     * @param marginTradingView the margin trading view
     * @return the right labels
     */
    public static String[] getRightLabels(MarginTradingView marginTradingView) {
        return marginTradingView.rightLabels;
    }

    /**
     * Sets right labels.
     *
     * @param marginTradingView the margin trading view
     * @param param             the param
     * @return the right labels
     */
    public static String[] setRightLabels(MarginTradingView marginTradingView, String[] param) {
        marginTradingView.rightLabels = param;
        return param;
    }

    /**
     * Plot segment.
     *
     * @param segment the segment
     * @param total   the total
     * @param data    the data
     * @param maxV    the max v
     * @param minV    the min v
     * @param maxL    the max l
     * @param minL    the min l
     */
    private void plotSegment(int segment, int total, TransactionDataDetail.StockLSI data,int maxV,int minV,int maxL,int minL){
        // Maps one point into the band between the top line (yPositions[0]) and the baseline
        // (yPositions[2]). Each min/max pair must differ, which setData ensures by adding 1 to
        // each max. Example: closePrice 12.5 in range 10..16 over a 360 px band gives ratio
        // 0.4167, so the point sits 150 px above the baseline.
        int length = yPositions[2] - yPositions[0];
        // Points sit at the horizontal centre of their segment.
        float x=segments.get(segment)[0].x+segmentWidth/2;
        float ratio= (float) (data.closePrice-minV)/ (maxV-minV);
        float y = length*ratio;
        float yPrice=yPositions[2]-y;
        // The first point starts a new subpath and later points extend it, so points must be
        // plotted in index order from 0.
        if(segment==0){
            linePath.reset();
            linePath.moveTo(x, yPrice);
        }else{
            linePath.lineTo(x, yPrice);
        }

        ratio= (float) (data.lSI -minL)/ (maxL-minL);
        y=length*ratio;
        float yBar=yPositions[2]-y;
        // The bar outline starts on the baseline, follows the values and drops back to the
        // baseline at the last point, so the closed path fills the area under the curve. With a
        // single point only the first branch runs and close() joins the outline back.
        if(segment==0){
            barPath.reset();
            barPath.moveTo(x, yPositions[2]);
            barPath.lineTo(x,yBar);
        }else if(segment==total-1){
            barPath.lineTo(x,yBar);
            barPath.lineTo(x, yPositions[2]);
        }else{
            barPath.lineTo(x,yBar);
        }
    }

    /**
     * Create segments.
     *
     * @param count the count
     */
    private void createSegments(int count) {
        segments = new ArrayList<>();
        // Each segment is one sixth of the width inside the side padding, whatever the count. For
        // example, width 1080 with padding 78 gives 154 px.
        segmentWidth = (viewWidth - 2 * sidePadding) / 6f;
        for(int i = 0; i < count; i++){
            PointF p0 = new PointF();
            PointF p1 = new PointF();
            // p0 on the baseline and p1 labelOffset below it form the tick drawn at each segment
            // start.
            p0.set(sidePadding+segmentWidth*i, yPositions[2]);
            p1.set(sidePadding+segmentWidth*i, yPositions[2]+labelOffset);
            segments.add(new PointF[]{p0,p1});
        }
    }

    /**
     * Init paints.
     *
     * @param context the context
     */
    private void initPaints(Context context) {
        // Sizes are converted from dp here, so the field initialisers for sidePadding and
        // labelSpacing are always overwritten.
        this.context = context;
        int stroke=DpUtils.toPx(context,1);
        float size=context.getResources().getDimensionPixelSize(R.dimen.font_size_12sp);
        sidePadding=DpUtils.toPx(context,26);
        labelSpacing=DpUtils.toPx(context,20);
        labelOffset=DpUtils.toPx(context,8);
        topPadding=DpUtils.toPx(context,20);


        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        linePaint.setColor(Color.parseColor("#e93030"));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setStrokeWidth(stroke);
        linePaint.setTextSize(size);

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        barPaint.setColor(Color.parseColor("#73a3f1"));
        barPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // setAlpha must come after setColor, because setColor replaces the alpha as well.
        barPaint.setAlpha(200);
        barPaint.setTextAlign(Paint.Align.CENTER);
        barPaint.setTextSize(size);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        textPaint.setColor(Color.parseColor("#333333"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(size);

        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.DITHER_FLAG);
        gridPaint.setColor(Color.parseColor("#cccccc"));
        gridPaint.setStyle(Paint.Style.FILL);
        gridPaint.setTextAlign(Paint.Align.CENTER);
        gridPaint.setTextSize(size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // leftLabels is assigned last in setData, so a non-null value means segments, labels and
        // both paths are ready too.
        if(leftLabels == null){
            return;
        }
        for (int i=0;i<ROW_COUNT;i++){
            canvas.drawLine(
                    sidePadding,
                    yPositions[i],
                    viewWidth-sidePadding,
                    yPositions[i],
                    gridPaint
            );
            // The alignment is reset before every call because the same textPaint draws right-,
            // left- and centre-aligned text.
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(
                    rightLabels[i],
                    sidePadding-8,//add offset
                    yPositions[i]+labelSpacing /6,
                    textPaint
            );
            textPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(
                    leftLabels[i],
                    viewWidth-sidePadding+8,
                    yPositions[i]+labelSpacing /6,
                    textPaint
            );
        }
        int count=segments.size();
        for(int i = 0; i< count; i++){
            PointF[] p=segments.get(i);
            canvas.drawLine(
                    p[0].x,
                    p[0].y,
                    p[1].x,
                    p[1].y,
                    gridPaint
            );
            textPaint.setTextAlign(Paint.Align.CENTER);
            // segments has one more entry than labels, so the last tick gets no date text.
            if(i!=count-1){
                String[] pairs=labels.get(i);
                canvas.drawText(
                        pairs[0],
                        p[0].x+segmentWidth /2,
                        p[1].y+sidePadding/3,
                        textPaint
                );
                // The two parts of the split trading day go on two lines under the tick.
                canvas.drawText(
                        pairs[1],
                        p[0].x+segmentWidth /2,
                        p[1].y+sidePadding *6/7,
                        textPaint
                );
            }
        }

        // The bar area is drawn first so the price line stays on top.
        canvas.drawPath(barPath,barPaint);
        canvas.drawPath(linePath,linePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is fixed at 180 dp whatever the parent offers.
        int height=DpUtils.toPx(context,180);//in px
        setMeasuredDimension(widthMeasureSpec,height);
        viewWidth=getMeasuredWidth();
        int viewHeight=getMeasuredHeight();
        // Example: height 540 px and topPadding 60 give baseline 420, middle 240 and top 60. The
        // space below the baseline holds the ticks and date labels.
        yPositions[2]=viewHeight-2*topPadding;
        yPositions[1]=((viewHeight-2*topPadding-topPadding)/2)+topPadding;
        yPositions[0]=topPadding;
    }

    /**
     * Instantiates a new Margin trading view.
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MarginTradingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints(context);
    }

    /**
     * Instantiates a new Margin trading view.
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the def style attr
     */
    public MarginTradingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * Set data.
     *
     * @param data the data
     */
    public void setData(List<TransactionDataDetail.StockLSI> data){
        // Posting defers the work to the view's message queue. createSegments and plotSegment read
        // viewWidth and yPositions, which onMeasure sets.
        Runnable action=new Runnable() {
            @Override
            public void run() {
                // Null or empty data leaves the view unchanged.
                if(data==null||data.isEmpty()){
                    return;
                }
                int count=data.size();
                // There is one segment more than points, giving a closing tick after the last
                // point.
                setSegmentCount(MarginTradingView.this,count+1);
                setLabels(MarginTradingView.this,new ArrayList());

                double minV= data.get(0).closePrice;
                double maxV=0;
                double maxL=0;
                double minL=0;
                for(int i=0;i<count;i++){
                    TransactionDataDetail.StockLSI d= data.get(i);
                    double value= d.closePrice;
                    double lsi= d.lSI;
                    if(value>maxV)
                        maxV=value;
                    if(value<minV)
                        minV=value;
                    if(lsi>maxL)
                        maxL=lsi;
                    if(lsi<minL)
                        minL=lsi;
                    String label= d.tradingDay;
                    if(label!=null){
                        // Limit 2 splits at the first slash only: "a/b/c" gives {"a", "b/c"}.
                        String[] time=label.split("/",2);
                        if(time.length<2){
                            time=new String[]{label,""};
                        }
                        getLabels(MarginTradingView.this).add(time);
                    }else{
                        getLabels(MarginTradingView.this).add(new String[]{"--","--/--"});
                    }
                }
                // Both extremes are truncated to int and each max gets 1 added. Because the max is
                // never below the min, every range stays at least 1 wide and plotSegment never
                // divides by zero.
                int vMax=(int)maxV;
                vMax+=1;
                int vMin=(int)minV;
                int lMax=(int)maxL;
                lMax+=1;
                int lMin=(int)minL;

                for (int i=0;i<count;i++){
                    TransactionDataDetail.StockLSI d=data.get(i);
                    plotAt(MarginTradingView.this,i,count,d,vMax,vMin,lMax,lMin);
                }
                // Closing returns the bar outline to its start on the baseline.
                getBarPath(MarginTradingView.this).close();
                setLeftLabels(MarginTradingView.this,new String[ROW_COUNT]);
                getLeftLabels(MarginTradingView.this)[0]=vMax+"";
                getLeftLabels(MarginTradingView.this)[2]=vMin+"";
                // The middle label is the integer mean, matching the middle grid line halfway up
                // the band.
                getLeftLabels(MarginTradingView.this)[1]=(vMax+vMin)/2+"";
                setRightLabels(MarginTradingView.this,new String[ROW_COUNT]);
                getRightLabels(MarginTradingView.this)[0]=lMax+"";
                getRightLabels(MarginTradingView.this)[2]=lMin+"";
                getRightLabels(MarginTradingView.this)[1]=(lMax+lMin)/2+"";

                // requestLayout re-runs onMeasure, and invalidate redraws with the new paths and
                // labels.
                requestLayout();
                invalidate();
            }
        };
        post(action);
    }
}
