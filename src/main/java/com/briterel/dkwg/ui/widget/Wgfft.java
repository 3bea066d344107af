/*
 * An ImageView that, once it has a drawable and a non-empty tips string, draws tips in white over
 * the image, centered in a horizontal band and shrunk until it fits. setTips stores the string and
 * redraws.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class Wgfft extends ImageView {
	
	private String tips;
	
	private Paint paint;
	private Rect textBounds;
	
	public Wgfft(Context context) {
		super(context);
		initPaint(context);
	}
	
	public Wgfft(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context);
	}
	
	public Wgfft(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}
	
	@Override
	public void invalidateDrawable(Drawable dr) {
		super.invalidateDrawable(dr);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		drawTips(canvas);
	}
	
	private void drawTips(Canvas canvas) {
		if (tips != null && !"".equals(tips) && getDrawable() != null) {
			int imageHeight = getMeasuredHeight();
			int imageWidth = getMeasuredWidth();
			
			int textHeight = imageHeight;
			// The band starts one view height in from the left and ends 1.85 heights short of the
			// right edge: a 600 by 100 view gives 100 to 415, with the text centered at x 257; a
			// view narrower than 2.85 heights gives a band of negative width.
			int startX = (int) (imageWidth - textHeight * 1.85f);
			
			textBounds.set(textHeight, 0, startX, textHeight);
			
			// Each draw starts again at 50 px, and fitTextSize lowers the size from there.
			final float textSize = 50f;
			
			paint.setTextSize(textSize);
			
			fitTextSize();
			
			Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
			
			// Averages the baselines that would put the font's bottom on the band's bottom and its
			// top on the band's top, which centers the text vertically: height 100, top -46 and
			// bottom 12 give (88 + 46) / 2 = 67.
			int baseline = textBounds.bottom - fontMetrics.bottom
					+ textBounds.top - fontMetrics.top;
			
			baseline /= 2;
			
			canvas.drawText(tips, textBounds.centerX(), baseline, paint);
		}
	}
	
	private void initPaint(Context context) {
		paint = new Paint();
		paint.setColor(0xFFFFFFFF);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// With CENTER alignment, drawText's x is the middle of the text, so drawTips passes the
		// band's centerX.
		paint.setTextAlign(Paint.Align.CENTER);
		textBounds = new Rect();
	}
	
	private void fitTextSize() {
		
		int width = textBounds.right - textBounds.left;
		
		float textWidth = paint.measureText(tips);
		
		// Recurses in 3 px steps, 50, 47, 44 and so on, until the text fits or the size reaches 3
		// or less; for a band of negative width only that lower limit stops it.
		if (textWidth > width && paint.getTextSize() > 3) {
			paint.setTextSize(paint.getTextSize() - 3);
			fitTextSize();
		}
	}
	
	public void setTips(String tips) {
		this.tips = tips;
		invalidate();
	}
}
