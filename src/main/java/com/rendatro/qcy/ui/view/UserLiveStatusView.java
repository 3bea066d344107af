/*
 * Draws a small animated icon followed by a bold text label, both tinted with one color and each
 * centered vertically. onMeasure sizes the view to icon plus spacing plus text, plus padding.
 * onDraw paints the icon itself instead of relying on ImageView's scaling. onVisibilityChanged
 * starts the animation only while the view is visible. The view keeps working without the icon,
 * falling back to text alone.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.rendatro.qcy.R;

/**
 * 带动画图标的直播状态视图
 *
 */
public class UserLiveStatusView extends AppCompatImageView {
    public final AnimationDrawable liveDrawable;
    public final Paint textPaint;
    public String liveText;
    public float iconSpacing;
    public int iconSize;
    /**
     * Reused buffer for font metrics, so onDraw and onMeasure don't allocate on each call.
     */
    public Paint.FontMetricsInt fontMetrics = new Paint.FontMetricsInt();

    public UserLiveStatusView(@NonNull Context context) {
        this(context, null);
    }

    public UserLiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserLiveStatusView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // defStyleAttr is passed as both the default attribute and the default style resource.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.UserLiveStatusView, defStyleAttr, defStyleAttr);
        // The first styleable attribute supplies one color, used to tint both the icon and the
        // text, with a fixed fallback.
        final int liveColor = a.getColor(0, Color.parseColor("#F85A41"));
        a.recycle();
        liveDrawable =
                (AnimationDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.video_playing, null);
        iconSize = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        if (liveDrawable != null) {
            // Size comes from these fixed bounds, not the intrinsic size; ImageView may reset them,
            // so onDraw and onMeasure reapply them before reading getBounds.
            applyIconBounds();
            liveDrawable.setTint(liveColor);
        }
        // FIT_START keeps the image anchored at the start. Drawing happens in onDraw, which does
        // not call super, so the translated icon is drawn instead of ImageView's own drawing.
        setScaleType(ImageView.ScaleType.FIT_START);
        setImageDrawable(liveDrawable);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(liveColor);
        textPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_12));
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        liveText = "直播中";
        iconSpacing = getResources().getDimensionPixelOffset(R.dimen.dp_5);
    }


    private void applyIconBounds() {
        liveDrawable.setBounds(0, 0, iconSize, iconSize);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (liveDrawable != null) {
            applyIconBounds();
            canvas.save();
            // Centers the icon vertically. For example, a height of 40 and a 10px icon give an
            // offset of (40 - 10) / 2 = 15.
            canvas.translate(getPaddingLeft(), (getHeight() - liveDrawable.getBounds().height()) / 2f);
            liveDrawable.draw(canvas);
            canvas.restore();
        }
        float x = getPaddingLeft();
        // Text starts after the icon's width plus the spacing, or at the left padding when there
        // is no icon.
        if (liveDrawable != null) x = x+(liveDrawable.getBounds().width()+iconSpacing);
        textPaint.getFontMetricsInt(fontMetrics);
        // Puts the middle of the text box at the view's center. For example, top -14, bottom 4 and
        // a height of 40 give a baseline of 20 - (-10 / 2) = 25.
        float y = getHeight()/2f-(fontMetrics.bottom+fontMetrics.top)/2f;
        canvas.drawText(liveText, x, y, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width, height;
        if (liveDrawable != null) {
            applyIconBounds();
            width = (int) (liveDrawable.getBounds().width() + iconSpacing + textPaint.measureText(liveText));
            // getFontMetricsInt returns the recommended line spacing, so the height is the larger
            // of that and the icon height.
            height = Math.max(liveDrawable.getBounds().height(), textPaint.getFontMetricsInt(fontMetrics));
        } else {
            width = (int) textPaint.measureText(liveText);
            height = textPaint.getFontMetricsInt(fontMetrics);
        }
        // Clamped to at least 1px before padding and minimum sizes are added.
        if (width <= 0) width = 1;
        if (height <= 0) height = 1;
        final int w;
        final int h;
        w = getPaddingLeft() + getPaddingRight();
        h = getPaddingTop() + getPaddingBottom();
        width += w;
        height += h;
        width = Math.max(width, getSuggestedMinimumWidth());
        height = Math.max(height, getSuggestedMinimumHeight());

        // resolveSizeAndState applies the parent's EXACTLY or AT_MOST limits to the desired size.
        int measuredWidth = resolveSizeAndState(width, widthMeasureSpec, 0);
        int measuredHeight = resolveSizeAndState(height, heightMeasureSpec, 0);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // Also called when an ancestor's visibility changes.
        super.onVisibilityChanged(changedView, visibility);
        if (liveDrawable == null) return;
        if (visibility == VISIBLE) {
            // The animation runs only while visible and stops otherwise; the isRunning checks skip
            // calls that would not change its state.
            if (!liveDrawable.isRunning()) liveDrawable.start();
        } else {
            if (liveDrawable.isRunning()) liveDrawable.stop();
        }
    }
}
