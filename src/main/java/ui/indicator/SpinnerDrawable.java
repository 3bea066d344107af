/*
 * Draws a busy spinner of 12 bars around the center and steps its rotation from a repeating
 * ValueAnimator. draw builds one bar near the right edge, a rectangle capped by two circles, and
 * caches it per size. It then stamps the bar 12 times at 30-degree turns with rising alpha. start
 * attaches this drawable as an update listener and starts the animator. Each update snaps the
 * value to a multiple of 30, stores it as the rotation and invalidates; stop removes the listeners
 * and cancels.
 */
package ui.indicator;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

import androidx.annotation.NonNull;

public class SpinnerDrawable extends BasePaintDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public ValueAnimator animator;
    public int rotation = 0;
    public Path path = new Path();

    public SpinnerDrawable() {
        super();

        // A null interpolator makes the run linear, from 30 to 3600 over 10 seconds and repeating;
        // after snapping, the rotation moves one 30-degree step about every 84 ms.
        animator = ValueAnimator.ofInt(30, 3600);
        animator.setDuration(10_000);
        animator.setInterpolator(null);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Bar radius: width 220 gives r 10, so the bar spans x 160 to 220 and 10 above and below
        // the center; widths under 22 use r 1.
        float r = Math.max(1.0f, width / 22.0f);

        if (cachedWidth != width || cachedHeight != height) {
            path.reset();
            path.addCircle(width - r, height / 2.0f, r, Path.Direction.CW);
            path.addRect(width - 5 * r, height / 2.0f - r, width - r, height / 2.0f + r, Path.Direction.CW);
            path.addCircle(width - 5 * r, height / 2.0f, r, Path.Direction.CW);

            cachedWidth = width;
            cachedHeight = height;
        }

        canvas.save();
        canvas.rotate(rotation, width / 2.0f, height / 2.0f);
        // 绘制 12 条辐条，透明度依次递增
        for (int i = 0; i < 12; i++) {
            // Alpha grows with i: i 0 gives 85 and i 5 gives 170; this overwrites any alpha set
            // through setAlpha.
            paint.setAlpha((i + 5) * 255 / 15);
            canvas.rotate(30, width / 2.0f, height / 2.0f);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    /**
     * Integer division snaps the value down: 95 gives 90.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 按 30 度步进旋转
        rotation = ((int) animation.getAnimatedValue()) / 30 * 30;
        invalidateSelf();
    }

    @Override
    public void start() {
        // Guarded so a second start does not add the listener twice.
        if (!animator.isRunning()) {
            animator.addUpdateListener(this);
            animator.start();
        }
    }

    @Override
    public void stop() {
        if (animator.isRunning()) {
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
    }
}
