/*
 * Builds a guide tooltip as a vertical LinearLayout holding a small TriangleView pointer and a
 * white rounded text bubble. The constructor reads styled attributes for the bubble radius,
 * pointer margins, pointer placement and pointer direction. It then fixes the child order from the
 * placement: pointer first for LEFT, TOP and RIGHT, and bubble first for BOTTOM, START and END.
 * setTriangleGravity, setTriangleMargin and setTriangleOrientation align, offset and turn the
 * pointer, and setTips sets the text. Later gravity calls change only horizontal alignment; the
 * child order stays as built.
 */
package com.rendatro.qcy.ui.view.guide;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GuideTipsView extends LinearLayout {

    public TriangleView triangle;
    public TextView tipsView;
    /**
     * Placement chosen at construction; it decides both the child order and the initial gravity.
     */
    public int tipsPosition = TriangleGravity.LEFT;

    @IntDef({TriangleGravity.LEFT, TriangleGravity.TOP, TriangleGravity.RIGHT, TriangleGravity.BOTTOM, TriangleGravity.START,
            TriangleGravity.END})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TriangleGravity {
        int LEFT = 0;
        int TOP = 1;
        int RIGHT = 2;
        int BOTTOM = 3;
        int START = 4;
        int END = 5;
    }

    public GuideTipsView(Context context) {
        this(context, null);
    }

    public GuideTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The TypedArray is recycled only at the end, after every attribute read, so no read may move
     * below that call.
     */
    public GuideTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GuideTipsView, defStyleAttr, 0);
        setOrientation(VERTICAL);

        triangle = new TriangleView(context);
        int px = DensityUtil.dp2px(getContext(), 15);
        tipsView = new TextView(context);
        // 15dp padding on every side of the text. setTextSize uses scaled pixels, and the 1.2
        // multiplier widens line spacing.
        tipsView.setPadding(px, px, px, px);
        tipsView.setTextSize(18);
        tipsView.setTextColor(Color.BLACK);
        tipsView.setLineSpacing(0, 1.2f);

        // 获取属性设置
        int tipsBgRadius = typedArray.getDimensionPixelSize(R.styleable.GuideTipsView_tipsBgRadius, DensityUtil.dp2px(context, 5));
        // The left margin comes from triangleMarginStart and the right margin from
        // triangleMarginEnd, each 13dp when the attribute is absent.
        int triangleMarginEnd = typedArray.getDimensionPixelSize(R.styleable.GuideTipsView_triangleMarginStart, DensityUtil.dp2px(context, 13));
        int triangleMarginTop = typedArray.getDimensionPixelSize(R.styleable.GuideTipsView_triangleMarginEnd, DensityUtil.dp2px(context, 13));
        tipsPosition = typedArray.getInt(R.styleable.GuideTipsView_triangleGravity, TriangleGravity.LEFT);
        int triangleOrientation = typedArray.getInt(R.styleable.GuideTipsView_triangleOrientation, TriangleView.TriangleOrientation.UP);

        // 角标和引导布局顺序调整
        switch (tipsPosition) {
            case TriangleGravity.RIGHT:
            case TriangleGravity.LEFT:
            case TriangleGravity.TOP:
                addView(triangle);
                addView(tipsView);
                break;
            case TriangleGravity.BOTTOM:
            case TriangleGravity.END:
            case TriangleGravity.START:
                addView(tipsView);
                addView(triangle);
                break;
            // A placement value outside 0 to 5 adds neither child, leaving the view empty.
            default:
                break;
        }
        // 提示文字背景
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        drawable.setCornerRadius(tipsBgRadius);
        tipsView.setBackground(drawable);
        setTriangleGravity(tipsPosition);
        setTriangleMargin(triangleMarginEnd, triangleMarginTop);
        setTriangleOrientation(triangleOrientation);

        typedArray.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int childCount = getChildCount();
    }

    public void setTips(CharSequence tips) {
        tipsView.setText(tips);
    }

    /**
     * Maps placement to the horizontal gravity of both children: BOTTOM and LEFT align to the
     * start, TOP and START to the end, and RIGHT and END center. For example, TOP puts the pointer
     * above the bubble at its end edge. Unknown values leave gravity unchanged.
     */
    public void setTriangleGravity(@TriangleGravity int gravity) {
        switch (gravity) {
            case TriangleGravity.BOTTOM:
            case TriangleGravity.LEFT:
                setGravity(Gravity.START);
                break;
            case TriangleGravity.TOP:
            case TriangleGravity.START:
                setGravity(Gravity.END);
                break;
            case TriangleGravity.RIGHT:
            case TriangleGravity.END:
                setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            default:
                break;
        }
    }

    /**
     * Once the triangle is a child, addView has given it LinearLayout params, which are reused
     * here. They are null only when the triangle was never added; in that case new wrap-content
     * params are made.
     */
    public void setTriangleMargin(int leftMargin, int rightMargin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) triangle.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        layoutParams.leftMargin = leftMargin;
        layoutParams.rightMargin = rightMargin;
        triangle.setLayoutParams(layoutParams);
    }

    public void setTriangleOrientation(int orientation) {
        triangle.setTriangleOrientation(orientation);
    }
}
