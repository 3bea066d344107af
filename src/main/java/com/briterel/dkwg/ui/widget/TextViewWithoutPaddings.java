/*
 * A TextView that measures and draws its text to the tight glyph bounds from Paint.getTextBounds
 * plus padding, leaving out the font's extra line spacing. Both onMeasure and onDraw first call
 * updateTextBounds, which copies the current text size and color into the paint and recomputes the
 * bounds.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewWithoutPaddings extends TextView {
	
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Rect textBounds = new Rect();
	
	
	public TextViewWithoutPaddings(Context context) {
		super(context);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
	
		// super.onDraw is not called, so this single drawText is all that paints the text.
		final String text = updateTextBounds();
		
		final int left = textBounds.left;
		final int bottom = textBounds.bottom;
		
		// With top -30 and bottom 8 the offset makes bottom 38, so the baseline is 38 - 8 +
		// paddingTop = 30 + paddingTop, which puts the glyph top at paddingTop; -left likewise
		// puts the glyph's left edge at paddingLeft.
		textBounds.offset(-left, -textBounds.top);
		
		
		//收坐标原点为视图左上角（左和上方的padding还应考虑上），往右下走才是加;
		canvas.drawText(text,
				-left + getPaddingLeft(),
				textBounds.bottom - bottom + getPaddingTop(),
				textPaint);
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		updateTextBounds();
		
		final int width = textBounds.width() + getPaddingLeft() + getPaddingRight();
		
		// Glyph height is bottom - top, e.g. 8 - (-30) = 38 px, plus the vertical padding.
		final int height = getPaddingBottom() + getPaddingTop()
				- textBounds.top + textBounds.bottom;
		
		setMeasuredDimension(width, height);
	}
	
	private String updateTextBounds() {
		
		final String text = getText().toString();
		
		final int length = text.length();
		
		textPaint.setTextSize(getTextSize());
		textPaint.setColor(getCurrentTextColor());
		
		textPaint.getTextBounds(text, 0, length, textBounds);
		
		// Empty text gets zero glyph width, so the width comes from the padding alone.
		if (length == 0) {
			textBounds.right = textBounds.left;
		}
		
		return text;
	}
	
	public TextViewWithoutPaddings(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public TextViewWithoutPaddings(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
