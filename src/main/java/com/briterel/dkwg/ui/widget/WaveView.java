/*
 * Draws a filled light gray wave whose center line is at half the view's height and which slides
 * right without stopping. A ValueAnimator moves offset from 0 to 800 over 5 seconds, linearly and
 * forever, and redraws at each step; 800 equals waveWidth, so each cycle ends where the next one
 * begins. The animator starts at construction, starts again on attach if it is not running, and is
 * cancelled on detach. onSizeChanged sets the center line and how many wavelengths each draw lays
 * down.
 */
package com.briterel.dkwg.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

public class WaveView extends View {
	
	private static final String TAG = "WaveView";
	
	private int centerY;
	private int waveWidth;
	private int width;
	private int height;
	private int waveCount;
	private int offset;
	
	private Paint paint;
	private Path path;
	
	private ValueAnimator animator;
	
	public WaveView(Context context) {
		this(context, null);
	}
	
	public WaveView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public WaveView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initPaint(context);
	}
	
	private void initPaint(Context context) {
	
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL_AND_STROKE);
		paint.setStrokeWidth(8);
		paint.setColor(Color.LTGRAY);
		
		path = new Path();
		waveWidth = 800;
		
		animator = ValueAnimator.ofInt(0, 800);
		animator.setDuration(5000);
		animator.setInterpolator(new LinearInterpolator());
		animator.setRepeatCount(ValueAnimator.INFINITE);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset = (int) animation.getAnimatedValue();
				invalidate();
			}
		});
		animator.start();
	}
	
	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (animator != null && !animator.isStarted()) {
			animator.start();
		}
	}
	
	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (animator != null) {
			animator.cancel();
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		path.reset();
		// Starts one wavelength left of the shifted origin so the wave still covers the left edge. A
		// control point 60 px off the center line gives a crest 30 px from it.
		path.moveTo(-waveWidth + offset, centerY);
		// Each pass draws one wavelength: a half that dips below the center line, since y grows
		// downward, then a half that rises above it.
		for (int i = 0; i < waveCount; i++) {
			path.quadTo((-waveWidth * 3 / 4) + i * waveWidth + offset, centerY + 60, (-waveWidth / 2) + i * waveWidth + offset, centerY);
			path.quadTo((-waveWidth / 4) + i * waveWidth + offset, centerY - 60, i * waveWidth + offset, centerY);
		}
		// Lines to the bottom corners close the fill under the wave.
		path.lineTo(width, height);
		path.lineTo(0, height);
		path.close();
		canvas.drawPath(path, paint);
	}
	
	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		this.height = h;
		this.width = w;
		centerY = height / 2;
		// width / waveWidth is integer division: 1080 px gives 1, and round(2.5) = 3 waves,
		// reaching from -800 + offset to 1600 + offset, past the right edge for every offset from
		// 0 to 800.
		waveCount = (int) Math.round(width / waveWidth + 1.5);
	}
}
