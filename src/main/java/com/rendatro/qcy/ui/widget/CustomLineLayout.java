/*
 * Builds a one-row item with four child views made in code: a fixed-size image at the left, a
 * single-line main text, a smaller gray text and an image at the right. The constructors read
 * sizes, colors and drawables from resources into fields, and the create methods then build each
 * child from those fields with its own MarginLayoutParams. onMeasure and onLayout find the
 * children only by index 0 to 3, so they depend on the order of the addView calls in initViews.
 * The setters change the children's text, backgrounds, text color, left image size and right image
 * visibility after construction.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;

public class CustomLineLayout extends ViewGroup {

	
	public static final String TAG = CustomLineLayout.class.getSimpleName();
	/**
	 * Size of the main text in sp; the right text is set to 14 sp instead.
	 */
	public static final int DEFAULT_TEXT_SIZE = 16;
	
	public ImageView leftImageView;
	public TextView contentTextView;
	public TextView rightTextView;
	public ImageView rightImageView;
	/**
	 * The -1 starting values are replaced in initViews before any child is created, so the create
	 * methods never see them.
	 */
	public int imageMargin = -1;//图片边距
	public int textMargin = -1;//文本边距
	public int contentTextColor = -1 ;//中间文本的颜色
	public int rightTextColor = -1 ;//右边文本的颜色
	/**
	 * Width and height of the left image in pixels; initViews loads it from a dimension and
	 * setImageSize changes it later.
	 */
	public int imageSize = 48;
	public int rightTextMargin = -1;
	public int defaultMargin = 24;
	/**
	 * Becomes the right image's background in createRightImageView; assigning this field
	 * afterwards does not change the built view.
	 */
	public Drawable rightIconDrawable = null;
	
	
	public CustomLineLayout(Context context) {
        this(context, null);
    }

    public CustomLineLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLineLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }
	/**
	 * Every resource value is loaded before the children are created, because the create methods
	 * read imageSize, imageMargin, textMargin, rightTextMargin, both colors and rightIconDrawable
	 * from the fields. imageMargin and textMargin come from the same dimension.
	 */
	public final void initViews(Context context) {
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
		// The add order fixes the child indices that onMeasure and onLayout use: 0 left image, 1
		// main text, 2 right text, 3 right image. Children added later, such as from XML, get
		// index 4 or higher and are neither measured nor placed.
		addView(leftImageView);addView(contentTextView);addView(rightTextView);addView(rightImageView);
	}


	/** 
	 * {@inheritDoc}
	 * @see android.view.ViewGroup#generateDefaultLayoutParams()
	 */
	@Override
	public LayoutParams generateDefaultLayoutParams() {
		// All three generate methods give MarginLayoutParams, which the casts in onMeasure and
		// onLayout require.
		return new CustomLineLayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
	}

	/** 
	 * {@inheritDoc}
	 * @see android.view.ViewGroup#generateLayoutParams(android.view.ViewGroup.LayoutParams)
	 */
	@Override
	public LayoutParams generateLayoutParams(
			LayoutParams p) {
		return new CustomLineLayoutParams(p);
	}
	
	/** 
	 * {@inheritDoc}
	 * @see android.view.ViewGroup#generateLayoutParams(android.util.AttributeSet)
	 */
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new CustomLineLayoutParams(getContext(), attrs);
	}
	
	/**
	 * Behaves as plain MarginLayoutParams; each constructor only passes its arguments on.
	 */
	public static class CustomLineLayoutParams extends
			MarginLayoutParams {
		 public CustomLineLayoutParams(Context c, AttributeSet attrs) {
			 super(c, attrs);
		 }
		 public CustomLineLayoutParams(int w, int h){
	        super(w, h);
	    }
	    public CustomLineLayoutParams(MarginLayoutParams source){
	    	super(source);
	    }
	    public CustomLineLayoutParams(LayoutParams source) {
			super(source);
		}
	}
	
	/** 
	 * {@inheritDoc}
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		// The child at index 0 is the left image.
		final View backgroundView = getChildAt(0);
		final View contentView = getChildAt(1);
		final View rightTextView = getChildAt(2);
		final View rightImageView = getChildAt(3);
		
		// Children are placed inside the padding: the row's middle is that of the padded area.
		final int paddingLeft = getPaddingLeft();
		// right is the x at which the right padding starts; the right image's margin box is placed
		// against it.
		final int right = this.getMeasuredWidth() - getPaddingRight();
		final int middleY = getPaddingTop() + (this.getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) / 2;
		MarginLayoutParams marginLayoutParams = (MarginLayoutParams) backgroundView .getLayoutParams() ;
		backgroundView.layout( 
				paddingLeft + marginLayoutParams.leftMargin,
				middleY - backgroundView.getMeasuredHeight()/2,
				paddingLeft + marginLayoutParams.leftMargin + backgroundView.getMeasuredWidth(),
				middleY + backgroundView.getMeasuredHeight()/2
				);
		// currentX is where the main text's margin box begins: left padding plus the left image's
		// margins and width. With padding 0, leftMargin 12 and a 48 px image it is 60.
		int currentX = paddingLeft + marginLayoutParams.leftMargin + backgroundView.getMeasuredWidth() + marginLayoutParams.rightMargin + 0 ;
		
		marginLayoutParams = (MarginLayoutParams) rightImageView .getLayoutParams() ;
		rightImageView.layout(
				right - rightImageView.getMeasuredWidth() - marginLayoutParams.rightMargin, 
				middleY -  rightImageView.getMeasuredHeight()/2,
				right  - marginLayoutParams.rightMargin, 
				middleY + rightImageView.getMeasuredHeight()/2
				);
		// rightX is the left edge of the right image's margin box, and both texts end there minus
		// their own right margins. With right 1080, a 30 px image and right margin 12, it is 1038.
		int rightX = right-rightImageView.getMeasuredWidth()- marginLayoutParams.rightMargin - marginLayoutParams.leftMargin + 0 ;
		
		marginLayoutParams = (MarginLayoutParams) contentView .getLayoutParams() ;
		// The main text's box runs from currentX to rightX whatever its measured width, so it
		// covers the same span as the right text placed after it.
		contentView.layout(
				currentX + marginLayoutParams.leftMargin, 
				middleY - contentView.getMeasuredHeight()/2,
				rightX - marginLayoutParams.rightMargin, 
				middleY + contentView.getMeasuredHeight()/2
				);
		
		marginLayoutParams = (MarginLayoutParams) rightTextView .getLayoutParams() ;
		// The right edge is rightX minus the text's right margin. The left edge is that minus the
		// measured width, but it omits the right image's left margin, so the box is narrower by
		// that margin; createRightImageView sets no left margin, so by default the two agree.
		rightTextView.layout(
				right-rightImageView.getMeasuredWidth()- ((MarginLayoutParams) rightImageView.getLayoutParams()).rightMargin -  marginLayoutParams.rightMargin - rightTextView.getMeasuredWidth() ,
				middleY -  rightTextView.getMeasuredHeight()/2,
				rightX - marginLayoutParams.rightMargin ,
				middleY + rightTextView.getMeasuredHeight()/2
				);
	}
	
	/** 
	 * {@inheritDoc}
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// currentWidth collects the width used so far including this view's padding and is taken
		// off the parent's size for the two texts; currentWidthNotPadding collects only the
		// children's margin boxes and becomes the requested width.
		final int horizontalPadding = getPaddingLeft()+getPaddingRight();
		final int verticalPadding = getPaddingTop()+getPaddingBottom();
		int currentWidth = horizontalPadding;
		int currentWidthNotPadding = 0;
		
		final View backgroundView = getChildAt(0);
		final View contentView = getChildAt(1);
		final View rightTextView = getChildAt(2);
		final View rightImageView = getChildAt(3);
		
		// The left image has fixed imageSize params, so it is measured at exactly that size
		// whatever the parent's spec.
		measureChildWithMargins(backgroundView, widthMeasureSpec, horizontalPadding, heightMeasureSpec, verticalPadding);
		MarginLayoutParams marginLayoutParams = (MarginLayoutParams) backgroundView.getLayoutParams() ;
		currentWidth += backgroundView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin ;
		currentWidthNotPadding +=  + backgroundView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin ;
		
		// The right image is measured with the padding and the whole left image block already
		// counted as used width. A hidden one is measured as 0 x 0, so it leaves no gap.
		if(rightImageView.getVisibility() == View.GONE){
			rightImageView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY));
		}else{
			measureChildWithMargins( rightImageView, widthMeasureSpec, currentWidth, heightMeasureSpec, verticalPadding);
		}
		marginLayoutParams = (MarginLayoutParams) rightImageView.getLayoutParams() ;
		// Unlike the left image, the right image's own left and right padding is also added here,
		// but only to currentWidth, not to currentWidthNotPadding. A hidden right image still
		// counts its margins.
		currentWidth += rightImageView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin  +  rightImageView.getPaddingRight()+ rightImageView.getPaddingLeft()  ;
		currentWidthNotPadding += rightImageView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin  ;
		
		// The two texts share one spec: the parent's size minus currentWidth, with the parent's
		// mode. Each text is measured against all of it, not against what the other leaves.
		// Example: an exact 1080 parent, no padding, a 60 px left block and a 42 px right block
		// leave 978 px for each text.
		final int widthSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - currentWidth, MeasureSpec.getMode(widthMeasureSpec)) ;
		final int heightSize = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) - verticalPadding, MeasureSpec.getMode(heightMeasureSpec)) ;
		
		// Padding is already taken out of widthSize and heightSize, so 0 is passed as used space.
		measureChildWithMargins( contentView, widthSize, 0, heightSize, 0);
		marginLayoutParams = (MarginLayoutParams) contentView.getLayoutParams() ;
		currentWidthNotPadding += contentView.getMeasuredWidth()  + marginLayoutParams.rightMargin+  marginLayoutParams.leftMargin ;
	
		// The right text's width is not added to currentWidthNotPadding, so it does not widen the
		// requested width.
		measureChildWithMargins( rightTextView , widthSize, 0, heightSize, 0);
	
		
		// The width requested from the parent is the sum of the children's margin boxes, without
		// this view's padding. The height is the tallest child plus the vertical padding.
		final int height = Math.max(Math.max(backgroundView.getMeasuredHeight(), rightImageView.getMeasuredHeight()),
				Math.max(contentView.getMeasuredHeight(), rightTextView.getMeasuredHeight())) + verticalPadding;
		// resolveSize lets the parent's spec override these totals: an exact size wins, and an
		// at-most size keeps the smaller value.
		setMeasuredDimension(resolveSize( currentWidthNotPadding, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	
	
	
	/**
	 * Square of imageSize with imageMargin on the left only; setImageSize rewrites these params
	 * later.
	 */
	public final ImageView createLeftImageView(Context context){
		ImageView imageView = new ImageView(context);
		MarginLayoutParams marginLayoutParams  = new MarginLayoutParams(imageSize, imageSize);
		marginLayoutParams.leftMargin = imageMargin ;
		imageView.setLayoutParams(marginLayoutParams);
		return imageView ;
	}
	
	/**
	 * Each side margin is half of textMargin, so an odd value loses a pixel: 25 gives 12 on each
	 * side.
	 */
	public TextView createContentTextView(Context context){
		TextView textView = new TextView(context);
		MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		marginLayoutParams.leftMargin= textMargin/2;
		marginLayoutParams.rightMargin=textMargin/2;
		textView.setLayoutParams(marginLayoutParams);
		textView.setMaxLines(1);
		textView.setTextColor(contentTextColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,DEFAULT_TEXT_SIZE);
		return textView;
	}
	
	
	/**
	 * WRAP_CONTENT and no image content, so its measured size comes from the background drawable.
	 * Only a right margin is set, which keeps rightX in onLayout free of a left margin.
	 */
	public final ImageView createRightImageView(Context context){
		ImageView imageView = new ImageView(context);
		MarginLayoutParams marginLayoutParams  = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		marginLayoutParams.rightMargin = imageMargin ;
		imageView.setLayoutParams(marginLayoutParams);
		imageView.setBackgroundDrawable(rightIconDrawable);
		return imageView ;
	}
	
	
	/**
	 * rightTextMargin is taken off rightX for both edges of this text in onLayout.
	 */
	public TextView createRightTextView(Context context){
		TextView textView = new TextView(context);
		MarginLayoutParams marginLayoutParams = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		marginLayoutParams.rightMargin= rightTextMargin;
		textView.setLayoutParams(marginLayoutParams);
		textView.setMaxLines(1);
		textView.setTextColor(rightTextColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
		return textView;
	}
	
	
	
	/**
	 * Null arguments leave the current value in place. Both drawables become view backgrounds, not
	 * image content, so each fills its view's bounds.
	 */
	public void setViews(Drawable backgroundDrawable,String contentString,Drawable rightDrawable){
		if(backgroundDrawable != null){
			leftImageView.setBackgroundDrawable(backgroundDrawable);
		}
		if(contentString != null){
			contentTextView.setText(contentString);
		}
		if(rightDrawable != null){
			rightImageView.setBackgroundDrawable(rightDrawable);
		}
	}
	
	/**
	 * Same as the three-argument form, plus the right text; a null CharSequence leaves it
	 * unchanged, while an empty one clears it.
	 */
	public void setViews(Drawable backgroundDrawable,String contentString,CharSequence rightText,Drawable rightDrawable){
		if(backgroundDrawable != null){
			leftImageView.setBackgroundDrawable(backgroundDrawable);
		}
		if(contentString != null){
			contentTextView.setText(contentString);
		}
		if(rightText != null){
			rightTextView.setText(rightText);
		}
		if(rightDrawable != null){
			rightImageView.setBackgroundDrawable(rightDrawable);
		}
	}
	
	/**
	 * id is passed to setTextColor as a color value, not as a resource id; only the main text
	 * changes.
	 */
	public void setColor(int id){
		if(contentTextView != null){
			contentTextView.setTextColor(id);
		}
	}
	
	/**
	 * 设置内容标题
	 */
	public void setText(String content){
		if(content != null){
			contentTextView.setText(content);
		}
	}
	
	/**
	 * Negative values are ignored; 0 and above are used as string resource ids.
	 */
	private void setText(int  resid){
		if(resid >= 0){
			contentTextView.setText(resid);
		}
	}
	
	
	/**
	 * width sets both sides of the square left image, and leftMargin is reset to imageMargin;
	 * setLayoutParams makes the layout run again.
	 */
	public void setImageSize(int  width){
		imageSize = width;
		MarginLayoutParams marginLayoutParams  = (MarginLayoutParams) leftImageView .getLayoutParams();
		marginLayoutParams.width = width ;
		marginLayoutParams.height = width ;
		marginLayoutParams.leftMargin = imageMargin ;
		leftImageView.setLayoutParams(marginLayoutParams);
	}
	
	
	/**
	 * On the next pass onMeasure measures the image as 0 x 0, so rightX in onLayout moves right by
	 * the image's width, but the image's margins still take space.
	 */
	public void setRightImageViewGone(){
		if(rightImageView != null)
		{
			rightImageView.setVisibility(View.GONE);
		}
		requestLayout();
		invalidate();
	}


	/**
	 * 获取 contentTextView
	 * @return this.contentTextView
	 */
	public TextView getContentTextView() {
		return contentTextView;
	}


	/**
	 * 获取 leftImageView
	 * @return this.leftImageView
	 */
	public ImageView getLeftImageView() {
		return leftImageView;
	}


	/**
	 * 获取 rightImageView
	 * @return this.rightImageView
	 */
	public ImageView getRightImageView() {
		return rightImageView;
	}


	/**
	 * 获取 rightTextView
	 * @return this.rightTextView
	 */
	public TextView getRightTextView() {
		return rightTextView;
	}

	
	
	
	
}
