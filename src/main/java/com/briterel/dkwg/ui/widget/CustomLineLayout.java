/*
 * Lays out one row of four child views built in code: a square left icon, a single-line content
 * text, a smaller gray right text and a right icon, all centered vertically. initViews reads
 * dimensions, colors and drawables from resources before it builds the children, because each
 * create method copies those fields into the child's margins and style. onMeasure and onLayout
 * fetch the children by index 0 to 3, so they depend on the add order in initViews. The left icon
 * is placed from the left padding, the right icon from the right padding, and the two texts fill
 * the space between.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.dkwg.R;

/**
 * 自定义组合控件，结合ViewGroup实现，里面包含多控件组合
 * ImageView,TextView自由创建组合
 */
public class CustomLineLayout extends ViewGroup {

    private static final String TAG= "CustomLineLayout";
    private static final int DEFAULT_TEXT_SIZE = 16;

    private ImageView leftImageView;
    private TextView contentTextView;
    private ImageView rightImageView;
    private TextView rightTextView;
    //图片边距，左右距离
    private int imageMargin = -1;
    //文字边距，左右距离
    private int textMargin = -1;

    /**
     * Both colors start at -1 and are replaced from resources in initViews before any text view
     * reads them.
     */
    private int contentTextColor = -1;
    private int rightTextColor = -1;

    /**
     * Side of the square left icon in pixels; initViews overwrites this starting value, and
     * setImageSize can change it later.
     */
    private int imageSize = 48;
    private int rightTextMargin = -1;

    private int defaultImageSize = 24;

    private Drawable rightIconDrawable = null;


    public CustomLineLayout(Context context) {
        this(context,null);
    }

    public CustomLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CustomLineLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private ImageView createLeftImageView(Context context){
        ImageView imageView = new ImageView(context);
        // The icon is square, imageSize on each side, with only a left margin, so it sits that far
        // in from the left padding.
        MarginLayoutParams params = new MarginLayoutParams(imageSize,imageSize);
        params.leftMargin = imageMargin;
        imageView.setLayoutParams(params);
        return imageView;
    }

    private ImageView createRightImageView(Context context){
        ImageView imageView = new ImageView(context);
        // Wraps its content and has only a right margin; the drawable is applied as the
        // background, so the measured size comes from the background's minimum size rather than
        // from image content.
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,MarginLayoutParams.WRAP_CONTENT);
        params.rightMargin = imageMargin;
        imageView.setLayoutParams(params);
        imageView.setBackgroundDrawable(rightIconDrawable);
        return imageView;
    }

    /**
     * 初始化基础view数据
     */
    private void initViews(Context context){
        // Every resource value below must be read before the create methods run, since they copy
        // the margins, colors, icon drawable and imageSize into the new children; calling them
        // first would bake in the -1 and 48 starting values.
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.textview_background));
        imageMargin = context.getResources().getDimensionPixelOffset(R.dimen.four_image_hilder);
        textMargin = context.getResources().getDimensionPixelOffset(R.dimen.four_image_hilder);
        rightTextMargin = context.getResources().getDimensionPixelOffset(R.dimen.candle_stickwidth);
        contentTextColor = context.getResources().getColor(R.color.black_color);
        rightTextColor = context.getResources().getColor(R.color.gray);
        rightIconDrawable = context.getResources().getDrawable(R.drawable.icon_more_right);
        imageSize = context.getResources().getDimensionPixelSize(R.dimen.home_retail_camps_text_size);
        leftImageView = createLeftImageView(context);
        contentTextView = createContentTextView(context);
        rightTextView = createRightTextView(context);
        rightImageView = createRightImageView(context);

        addView(leftImageView);
        addView(contentTextView);
        addView(rightTextView);
        addView(rightImageView);

    }

    public TextView createContentTextView(Context context){
        TextView textView = new TextView(context);
        // The text margin is split evenly, so a textMargin of 8 pixels leaves 4 pixels on each
        // side of the text.
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,MarginLayoutParams.WRAP_CONTENT);
        params.leftMargin = textMargin/2;
        params.rightMargin = textMargin/2;
        textView.setLayoutParams(params);
        textView.setMaxLines(1);
        textView.setTextColor(contentTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,DEFAULT_TEXT_SIZE);
        return textView;
    }

    public TextView createRightTextView(Context context){
        TextView textView = new TextView(context);
        MarginLayoutParams params = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT,MarginLayoutParams.WRAP_CONTENT);
        params.rightMargin = rightTextMargin;
        textView.setLayoutParams(params);
        textView.setMaxLines(1);
        textView.setTextColor(rightTextColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
        return textView;
    }

    /**
     * @param attrs
     * @return 获取自定义属性
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {

        // Params read from XML become CustomLineLayoutParams, a MarginLayoutParams, so the casts
        // in onMeasure, onLayout and measureChildWithMargins accept them.
        CustomLineLayoutParams rcustomlineLayoutParams = new CustomLineLayoutParams(getContext(),attrs);


        return rcustomlineLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new CustomLineLayoutParams(p);
    }

    /**
     * @return 获取系统默认属性
     */
    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new CustomLineLayoutParams(CustomLineLayoutParams.WRAP_CONTENT,CustomLineLayoutParams.WRAP_CONTENT);
    }

    public TextView getContentTextView() {
        return contentTextView;
    }

    public ImageView getLeftImageView() {
        return leftImageView;
    }

    public ImageView getRightImageView() {
        return rightImageView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }




    /**
     * 动态调整自身及子View布局
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

        int x = getPaddingLeft();
        MarginLayoutParams marginLayoutParams;

        //获取子view
        View leftImageView = getChildAt(0);
        View contentTextView = getChildAt(1);
        View rightTextView = getChildAt(2);
        View rightImageView = getChildAt(3);

        //子view中点Y
        int childMiddleY = getPaddingTop() + (getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;

        //布局左
        marginLayoutParams = (MarginLayoutParams) leftImageView.getLayoutParams();
        int cl = x + marginLayoutParams.leftMargin;
        int ct = childMiddleY - leftImageView.getMeasuredHeight() / 2;
        int cr = cl + leftImageView.getMeasuredWidth();
        int cb = childMiddleY + leftImageView.getMeasuredHeight() / 2;
        leftImageView.layout(cl, ct, cr, cb);

        x += marginLayoutParams.leftMargin + leftImageView.getMeasuredWidth() + marginLayoutParams.rightMargin;

        //布局右侧图标
        marginLayoutParams = (MarginLayoutParams) rightImageView.getLayoutParams();
        // The right icon hugs the right padding minus its right margin; in a 400-pixel row with no
        // padding, a 20-pixel icon and an 8-pixel margin, it spans 372 to 392.
        cl = getMeasuredWidth() - getPaddingRight() - rightImageView.getMeasuredWidth() - marginLayoutParams.rightMargin;
        ct = childMiddleY - rightImageView.getMeasuredHeight() / 2;
        cr = getMeasuredWidth() - getPaddingRight() - marginLayoutParams.rightMargin;
        cb = childMiddleY + rightImageView.getMeasuredHeight() / 2;
        rightImageView.layout(cl, ct, cr, cb);

        //右侧图标占位的左边界
        int rightEdge = getMeasuredWidth() - getPaddingRight() - rightImageView.getMeasuredWidth() - marginLayoutParams.rightMargin - marginLayoutParams.leftMargin;

        //布局中间文字
        marginLayoutParams = (MarginLayoutParams) contentTextView.getLayoutParams();
        cl = x + marginLayoutParams.leftMargin;
        ct = childMiddleY - contentTextView.getMeasuredHeight() / 2;
        // The content text's right edge comes from rightEdge, not from its measured width, so its
        // frame runs up to the icon across the area the right text also uses.
        cr = rightEdge - marginLayoutParams.rightMargin;
        cb = childMiddleY + contentTextView.getMeasuredHeight() / 2;
        contentTextView.layout(cl, ct, cr, cb);

        //布局右边文字
        marginLayoutParams = (MarginLayoutParams) rightTextView.getLayoutParams();
        // The right text is right-aligned against the icon, its left edge counted back through the
        // icon width, the icon's right margin, its own right margin and its measured width.
        // Continuing the example with a 6-pixel margin and a 50-pixel text, it spans 316 to 366.
        cl = getMeasuredWidth() - getPaddingRight() - rightImageView.getMeasuredWidth() - ((MarginLayoutParams)rightImageView.getLayoutParams()).rightMargin - marginLayoutParams.rightMargin - rightTextView.getMeasuredWidth();
        ct = childMiddleY - rightTextView.getMeasuredHeight() / 2;
        cr = rightEdge - marginLayoutParams.rightMargin;
        cb = childMiddleY + rightTextView.getMeasuredHeight() / 2;
        rightTextView.layout(cl, ct, cr, cb);

    }

    /**
     * 动态计算自身及子View的大小
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // x counts horizontal space already used, starting with the padding, and is handed to the
        // children measured after it; width sums the children's widths plus margins as the desired
        // content width.
        int x = getPaddingLeft() + getPaddingRight();
        int verticalSpace = getPaddingTop() + getPaddingBottom();
        int horizontalSpace = getPaddingLeft() + getPaddingRight();
        int wspec = 0;
        int hspec = 0;
        MarginLayoutParams marginLayoutParams;

        //获取子view
        View leftImageView = getChildAt(0);
        View contentTextView = getChildAt(1);
        View rightTextView = getChildAt(2);
        View rightImageView = getChildAt(3);

        //测量左侧图标
        measureChildWithMargins(leftImageView, widthMeasureSpec, horizontalSpace, heightMeasureSpec, verticalSpace);
        //获取子view参数信息
        marginLayoutParams = (MarginLayoutParams) leftImageView.getLayoutParams();
        x += leftImageView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        width += leftImageView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;

        //测量右侧图标
        // A hidden icon is measured as 0 x 0, so it leaves no gap.
        if (rightImageView.getVisibility() == GONE){
            rightImageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
        } else {
            measureChildWithMargins(rightImageView, widthMeasureSpec, x, heightMeasureSpec, verticalSpace);
        }

        marginLayoutParams = (MarginLayoutParams) rightImageView.getLayoutParams();
        // The icon's own padding is added here on top of its measured width but not to width, so
        // it only shrinks the space left for the texts.
        x += rightImageView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin + rightImageView.getPaddingRight() + rightImageView.getPaddingLeft();

        width += rightImageView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
        //测量文字textView
        wspec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - x, MeasureSpec.getMode(widthMeasureSpec));
        hspec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - verticalSpace, MeasureSpec.getMode(heightMeasureSpec));
        measureChildWithMargins(contentTextView, wspec, 0, hspec, 0);
        marginLayoutParams = (MarginLayoutParams) contentTextView.getLayoutParams();
        width += contentTextView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;

        //测量右边textView
        measureChildWithMargins(rightTextView, wspec, 0, hspec, 0);

        // Height is the tallest child plus the vertical padding; resolveSize then fits width and
        // height to the constraints the parent passed in.
        int height = Math.max(Math.max(leftImageView.getMeasuredHeight(), rightImageView.getMeasuredHeight()),
                Math.max(contentTextView.getMeasuredHeight(), rightTextView.getMeasuredHeight())) + verticalSpace;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }


    /**
     * 设置标题颜色
     * @param color
     */
    public void setColor(int color){
        // Only the content text's color changes; the right text keeps its gray.
        if (this.contentTextView != null){
            this.contentTextView.setTextColor(color);
        }
    }

    /**
     * 设置左侧ImageView尺寸
     * @param size
     */
    public void setImageSize(int size){
        // Updates the field and the left icon's params in place, keeping the icon square and
        // reapplying imageMargin; setLayoutParams then requests a new layout.
        imageSize = size;
        MarginLayoutParams layoutParams = (MarginLayoutParams) leftImageView.getLayoutParams();
        layoutParams.width = imageSize;
        layoutParams.height = layoutParams.width;
        layoutParams.leftMargin = imageMargin;
        leftImageView.setLayoutParams(layoutParams);
    }

    /**
     * 设置右侧ImageView可见性
     */
    public void setRightImageViewGone(){
        // GONE stops the icon from drawing, and onMeasure gives it no width, so the texts move
        // right.
        if (rightImageView != null){
            rightImageView.setVisibility(GONE);
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置文字
     * @param text
     */
    public void setText(String text){
        if (text != null){
            contentTextView.setText(text);
        }
    }

    /**
     * 设置文字
     * @param text
     */
    private void setText(int text){
        // The int goes to TextView.setText(int) as a string resource id; negative values are
        // skipped.
        if (text >=0){
           this.contentTextView.setText(text);   
        }
    }

    /**
     * 设置左右ImageView图标及中间文字
     * @param leftDrawable 左侧图标
     * @param centerText 中间文字
     * @param rightDrawable 右侧图标
     */
    public void setViews(Drawable leftDrawable, String centerText, Drawable rightDrawable){
        // A null argument leaves that part unchanged. Icons are applied as backgrounds, so each is
        // drawn stretched to its view's bounds.
        if (leftDrawable != null){
            leftImageView.setBackgroundDrawable(leftDrawable);
        }
        if (centerText != null){
            contentTextView.setText(centerText);
        }
        if (rightDrawable != null){
            rightImageView.setBackgroundDrawable(rightDrawable);
        }
    }

    public void setViews(Drawable leftDrawable,String centerText, CharSequence rightText,Drawable rightDrawable){
        if (leftDrawable != null){
            leftImageView.setBackgroundDrawable(leftDrawable);
        }
        if (centerText != null){
            contentTextView.setText(centerText);
        }

        if (rightText != null){
            rightTextView.setText(rightText);
        }

        if (rightDrawable != null){
            rightImageView.setBackgroundDrawable(rightDrawable);
        }
    }

    /**
     * Adds nothing to MarginLayoutParams; the generate methods return it so children built from
     * XML or default params carry margins.
     */
    public static class CustomLineLayoutParams extends  MarginLayoutParams{

        public CustomLineLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public CustomLineLayoutParams(int width, int height) {
            super(width, height);
        }

        public CustomLineLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public CustomLineLayoutParams(LayoutParams source) {
            super(source);
        }
    }
}
