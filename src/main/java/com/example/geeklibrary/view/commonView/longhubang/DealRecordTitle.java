/*
 * Shows a title whose text is the given name followed by optional badges, each drawn into a bitmap
 * and attached over its part of the text by a TextImageSpan. The chainable setters only store the
 * badge options. The overridden setText then builds the combined string and its spans, so the
 * setters must run before setText for their values to show. createContent joins the optional 协同
 * prefix, the name, leader, fund size, operate frequency and a trailing T, and createAllTag finds
 * each part again to attach its badge. TextToDrawable, caluTextWidth and createPaint draw each
 * badge image using the sizes worked out at construction.
 */
package com.example.geeklibrary.view.commonView.longhubang;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.example.geeklibrary.R;
import com.example.geeklibrary.widget.TextImageSpan;

public class DealRecordTitle extends TextView {

    private Context mContext;

    private DisplayMetrics mDisplayMetrics;
    private String   mLeader           = "";//首席 领衔
    private String   mFundSize         = "";//基金规模
    public  String   mOperateFrequency = "";//操作频率
    public  boolean  isBusiness;//营业厅
    private boolean  isXT;//协同

    //-------------------------------------------------//
    private int   mDefaultBitmapHeight;
    private float mDefaultOffset;
    private float mDefaultRoundRectRaduis;
    private float mDefaultTextSize;

    private String   mName    = "";//名称
    /**
     * Hex colour without the leading #, used only to fill the 协同 badge; TextToDrawable adds the #
     * and falls back to the pink resource colour if parsing fails.
     */
    public  String   mXTBGColor = "e2666d";

    public DealRecordTitle(Context context) {
        super(context);
        this.mContext = context;
        initDealRecordTitle(context);
    }

    public DealRecordTitle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDealRecordTitle(context);
    }

    public DealRecordTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDealRecordTitle(context);
    }

    @TargetApi(21)
    public DealRecordTitle(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initDealRecordTitle(context);
    }

    /**
     * Turns the fixed design sizes into pixels: bitmap height 18dp, text 12sp, horizontal padding
     * 8dp and corner radius 2dp. At a density of 3 these are 54px, 36px, 24px and 6px. Every
     * constructor ends with this call.
     */
    private void initDealRecordTitle(Context context) {
        this.mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        mDefaultBitmapHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, mDisplayMetrics);
        mDefaultTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, mDisplayMetrics);
        mDefaultOffset = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, mDisplayMetrics);
        mDefaultRoundRectRaduis = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, mDisplayMetrics);
    }

    //----------------------------------------------------------------------------------------------------//
    public DealRecordTitle setLeader(String leader) {
        this.mLeader = leader;
        return this;
    }

    /**
     * 基金规模
     *
     * @param fundSize
     * @return
     */
    public DealRecordTitle setFundSize(String fundSize) {
        this.mFundSize = fundSize;
        return this;
    }

    /**
     * 操作频率
     *
     * @param operateFrequency
     * @return
     */
    public DealRecordTitle setOperateFrequency(String operateFrequency) {
        this.mOperateFrequency = operateFrequency;
        return this;
    }

    /**
     * 是否是营业厅
     *
     * @param isBusiness
     * @return
     */
    public DealRecordTitle setBusiness(boolean isBusiness) {
        this.isBusiness = isBusiness;
        return this;
    }

    /**
     * 是否是协同
     *
     * @param isXT
     * @return
     */
    public DealRecordTitle setIsXt(boolean isXT) {
        this.isXT = isXT;
        return this;
    }

    /**
     * 协同背景颜色
     *
     * @param XTBGColor e2666d
     * @return
     */
    public DealRecordTitle setXTBGColor(String XTBGColor) {
        this.mXTBGColor = XTBGColor;
        return this;
    }

    //----------------------------------------------------------------------------------------------------//

    /**
     * 生成内容
     *
     * @param name
     * @return
     */
    private SpannableStringBuilder createContent(String name) {
        // The order here must match createAllTag. 协同 comes first so its span can sit at 0 to 2,
        // and T comes last so lastIndexOf finds the appended one even if the name holds a T.
        // Example: name ABC, leader 首席, fund size 10亿, frequency 高 and isBusiness give ABC首席10亿高T.
        StringBuffer buffer = new StringBuffer();
        if (isXT) {
            buffer.append("协同");
        }
        buffer.append(name);
        if (!TextUtils.isEmpty(mLeader)) {
            buffer.append(mLeader);
        }
        if (!TextUtils.isEmpty(mFundSize)) {
            buffer.append(mFundSize);
        }

        if (!TextUtils.isEmpty(mOperateFrequency)) {
            buffer.append(mOperateFrequency);
        }
        if (isBusiness) {
            buffer.append("T");
        }
        return createAllTag(buffer.toString());
    }

    /**
     * 所有给与标识
     *
     * @param name
     * @return
     */
    private SpannableStringBuilder createAllTag(String name) {
        // Each step finds its part again by searching the text rather than by stored offsets, so a
        // part is tagged at its last occurrence in the whole string.
        SpannableStringBuilder ssb = new SpannableStringBuilder(name);
        if (isXT) {
            ssb = buildBackgroundXTContent(ssb);
        }
        if (!TextUtils.isEmpty(mLeader)) {
            ssb = buildBackgroundLeaderContent(ssb);
        }

        if (!TextUtils.isEmpty(mFundSize)) {
            ssb = buildBackgroundFundSizeContent(ssb);
        }

        if (!TextUtils.isEmpty(mOperateFrequency)) {
            ssb = buildBackgroundOperateFrequencyContent(ssb);
        }

        if (isBusiness) {
            ssb = buildBackgroundBusinessContent(ssb);
        }
        return ssb;
    }

    /**
     * 构建营业厅内容
     *
     * @param ssb
     * @return
     */
    public SpannableStringBuilder buildBackgroundBusinessContent(SpannableStringBuilder ssb) {
        // In ABC首席10亿高T the last T is at index 9, so the badge covers 9 to 10. Because of the > 0
        // test, a part found at index 0 stays plain text.
        int startIndex = ssb.toString().lastIndexOf("T");
        if (startIndex > 0) {
            TextImageSpan span = new TextImageSpan(mContext, TextToDrawable("T", true));
            span.setDrawLeader(true);
            ssb.setSpan(span, startIndex, startIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 构建基金规模
     *
     * @param ssb
     * @return
     */
    public SpannableStringBuilder buildBackgroundFundSizeContent(SpannableStringBuilder ssb) {
        // The span length is the fund size's own length, so one badge covers the whole part.
        int startIndex = ssb.toString().lastIndexOf(mFundSize);
        if (startIndex > 0) {
            TextImageSpan span = new TextImageSpan(mContext, TextToDrawable(mFundSize, true));
            span.setDrawLeader(true);
            ssb.setSpan(span, startIndex, startIndex + mFundSize.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 操作频率
     *
     * @param ssb
     * @return
     */
    public SpannableStringBuilder buildBackgroundOperateFrequencyContent(SpannableStringBuilder ssb) {
        int startIndex = ssb.toString().lastIndexOf(mOperateFrequency);
        if (startIndex > 0) {
            TextImageSpan span = new TextImageSpan(mContext, TextToDrawable(mOperateFrequency, true));
            span.setDrawLeader(true);
            ssb.setSpan(span, startIndex, startIndex + mOperateFrequency.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 首席 领衔
     *
     * @param ssb
     * @return
     */
    private SpannableStringBuilder buildBackgroundLeaderContent(SpannableStringBuilder ssb) {
        int startIndex = ssb.toString().lastIndexOf(mLeader);
        if (startIndex > 0) {
            TextImageSpan span = new TextImageSpan(mContext, TextToDrawable(mLeader, true));
            span.setDrawLeader(true);
            ssb.setSpan(span, startIndex, startIndex + mLeader.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    /**
     * 协同
     *
     * @param ssb
     * @return
     */
    private SpannableStringBuilder buildBackgroundXTContent(SpannableStringBuilder ssb) {
        // Nothing is searched here. The span is fixed at 0 to 2 because createContent puts the
        // two-character 协同 first whenever isXT is set, and this badge uses the filled style.
        TextImageSpan span = new TextImageSpan(mContext, TextToDrawable("协同", false));
        span.setDrawLeader(false);
        ssb.setSpan(span, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    //----------------------------------------------------------------------------------------------------//

    public Drawable TextToDrawable(String text, boolean isLeader) {
        Paint paint = createPaint();
        int benchmarkWith = caluTextWidth(paint, text);
        Bitmap backgroundBitmap = Bitmap.createBitmap(benchmarkWith, mDefaultBitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);

        if (isLeader) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(mContext.getResources().getColor(R.color.main_color_pink3));
        } else {
            paint.setStyle(Paint.Style.FILL);
            try {
                // A malformed mXTBGColor makes parseColor throw IllegalArgumentException. The
                // catch keeps the badge drawable by using the pink resource colour instead.
                paint.setColor(Color.parseColor("#" + mXTBGColor));
            } catch (Exception e) {
                e.printStackTrace();
                paint.setColor(mContext.getResources().getColor(R.color.main_color_pink3));
            }
        }

        // Insets the rectangle by an eighth of the padding on every side so the outline stroke is
        // not cut off at the bitmap edge; at density 3 that is 3px.
        RectF rectF = new RectF(mDefaultOffset / 8, mDefaultOffset / 8, benchmarkWith - mDefaultOffset / 8, mDefaultBitmapHeight - mDefaultOffset / 8);
        // Centres the glyph box vertically, since top is negative and bottom positive. Example:
        // height 54, top -38, bottom 10 gives 27 + 19 - 5 = 41 as the baseline.
        int y = (int) (mDefaultBitmapHeight / 2 -
                paint.getFontMetrics().top / 2 -
                paint.getFontMetrics().bottom / 2);
        canvas.drawRoundRect(rectF, mDefaultRoundRectRaduis, mDefaultRoundRectRaduis, paint);
        // The outline pass may have left the style as STROKE, so it is reset to FILL before the
        // glyphs are drawn.
        paint.setStyle(Paint.Style.FILL);
        if (isLeader) {
            paint.setColor(mContext.getResources().getColor(R.color.main_color_pink3));
        } else {
            paint.setColor(Color.WHITE);
        }
        // With Align.CENTER from createPaint, x is the centre of the text. benchmarkWith / 2 is
        // integer division, so a width of 54 gives 27.
        canvas.drawText(text, benchmarkWith / 2, y, paint);
        canvas.save();

        Drawable drawable = new BitmapDrawable(mContext.getResources(), backgroundBitmap);
        // The span needs definite bounds to know the badge size, so they are set from the
        // drawable's reported minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public int caluTextWidth(Paint paint, String text) {
        // Adds 0.5 before the int cast to round the measured width, then adds the padding, which
        // centring splits evenly between both sides. Example: 30.3px of text at density 3 gives
        // (int)(30.3 + 0.5 + 24) = 54.
        int with = (int) (paint.measureText(text) + 0.5 + mDefaultOffset);//边框所占的宽度
        return with;
    }

    public Paint createPaint() {
        // A fresh TextPaint for each badge, because TextToDrawable changes its style and colour
        // while drawing.
        Paint paint = new TextPaint();
        paint.setTextSize(mDefaultTextSize);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);//绘制时处理文字居中
        return paint;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The one-argument setText also comes here, so each call rebuilds the whole string and its
        // spans from the current options. Changed setters show only on the next setText. mName
        // keeps the plain name, while the displayed text carries the badges.
        this.mName = text.toString();
        super.setText(createContent(text.toString()), type);
    }
}
