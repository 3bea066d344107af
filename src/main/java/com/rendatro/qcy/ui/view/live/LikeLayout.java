/*
 * Animates floating like icons. Each addLike call adds a randomly chosen icon at the bottom-end
 * corner, grows and fades it in, then moves it along a curve to the top edge and removes it. width
 * and height are captured in onMeasure and feed every position calculation, so addLike must run
 * only after the layout has been measured. The curve's two control points come from randomPoint,
 * one sampled in each vertical half, and a random interpolator gives each flight a different pace.
 */
package com.rendatro.qcy.ui.view.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

import java.util.Random;


public class LikeLayout extends FrameLayout {

    public Random random = new Random();

    public int[] likeDrawables = new int[]{
            R.drawable.live_live1,
            R.drawable.live_live2,
            R.drawable.live_live3,
            R.drawable.live_live4,
            R.drawable.live_live5,
            R.drawable.live_live6,
            R.drawable.live_live7,
            R.drawable.live_live8,
            R.drawable.live_live9,
            R.drawable.live_live10,
            R.drawable.live_live11,
            R.drawable.live_live12,
            R.drawable.live_live13,
            R.drawable.live_live14,
            R.drawable.live_live15,
    };

    public int width;
    public int height;
    public int itemWidth;
    public int itemHeight;

    public int margin;

    public Interpolator[] interpolators;

    public LikeLayout(Context context) {
        this(context, null);
    }

    public LikeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Item size is taken from the first drawable only, so every icon is positioned as if it
        // had that size.
        Drawable firstBitmap = ContextCompat.getDrawable(context, likeDrawables[0]);

        itemWidth = firstBitmap.getIntrinsicWidth();
        itemHeight = firstBitmap.getIntrinsicHeight();
        interpolators = new Interpolator[]{
                new AccelerateDecelerateInterpolator(),
                new AccelerateInterpolator(),
                new DecelerateInterpolator(),
                new LinearInterpolator()
        };
        margin = DensityUtil.dp2px(getContext(), 15);
    }

    /**
     * Redraws until the value lies between itemWidth + margin and width - margin - itemWidth, both
     * inclusive. For width 1000, itemWidth 100 and margin 45, that is 145 to 855. width must be
     * positive for nextInt, and wide enough for this range to be non-empty.
     */
    private int getRandomX() {

        int marginX = random.nextInt(width);
        return (marginX - itemWidth < margin) || (marginX > width - margin - itemWidth) ? getRandomX() : marginX;
    }

    /**
     * nextInt(height / 2) gives 0 to height/2 - 1, and values under height * 3 / 8 are redrawn.
     * That leaves the band from 3/8 to just under 1/2 of the height; for height 800, that is 300
     * to 399.
     */
    private int getRandomY() {

        int marginY = random.nextInt(height / 2);
        return marginY < height * 3 / 8 ? getRandomY() : marginY;
    }

    public void addLike() {
        final ImageView imageView = new ImageView(getContext());
        imageView.setImageResource(likeDrawables[random.nextInt(likeDrawables.length)]);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
        // These margins put the icon where the float animation starts, for an icon the size of the
        // first drawable, so the first frame does not jump.
        layoutParams.bottomMargin = layoutParams.rightMargin = margin;
        imageView.setLayoutParams(layoutParams);

        addView(imageView);
        AnimatorSet animatorSet = createLikeAnimator(imageView);

        // Removing the view when the set ends keeps finished icons from piling up in the layout.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(imageView);
            }
        });
        animatorSet.start();
    }

    /**
     * Plays alpha and both scales from 0.3 to 1 together for 350 ms, then the 3000 ms float, about
     * 3.35 s in all.
     */
    public AnimatorSet createLikeAnimator(ImageView target) {

        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet scaleAnim = new AnimatorSet();

        ObjectAnimator animLy = ObjectAnimator.ofFloat(target, "alpha", 0.3f, 1f);
        ObjectAnimator animLx = ObjectAnimator.ofFloat(target, "scaleX", 0.3f, 1f);
        ObjectAnimator animLz = ObjectAnimator.ofFloat(target, "scaleY", 0.3f, 1f);
        scaleAnim.playTogether(animLy, animLx, animLz);
        scaleAnim.setDuration(350);

        animatorSet.playSequentially(scaleAnim, createFloatAnimator(target));

        return animatorSet;
    }

    public Animator createFloatAnimator(final ImageView target) {
        PointF startP = new PointF(width - itemWidth - margin, height - margin - itemHeight);
        PointF cp1 = randomPoint(1);
        PointF cp2 = randomPoint(2);
        // The end point is on the top edge, with x from width/2 - itemWidth up to just under width
        // - itemWidth.
        PointF endP = new PointF(width / 2f + random.nextInt(width / 2) - itemWidth, 0);

        // 构建属性动画
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(new BezierEvaluator(cp1, cp2), startP, endP);
        valueAnimator.setInterpolator(interpolators[random.nextInt(interpolators.length)]);
        valueAnimator.setDuration(3000);
        // 为动画添加动画监听器。
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF pointF = (PointF) animation.getAnimatedValue();
                target.setX(pointF.x);
                target.setY(pointF.y);

                // 设置透明度渐变
                float fraction = animation.getAnimatedFraction();
                // Alpha runs from 1.2 at the start to 0.2 at the end, following the chosen
                // interpolator.
                target.setAlpha(1 - fraction + 0.2f);
            }
        });

        return valueAnimator;
    }

    /**
     * whichPart 1 keeps the y band unchanged, and 2 shifts it down by half the height. For height
     * 800, that gives 300 to 399 and 700 to 799.
     */
    public final PointF randomPoint(int whichPart) {
        int randomX = getRandomX();
        return new PointF(randomX, getRandomY() + ((height / 2f) * (whichPart - 1)));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        // Records the spec sizes for later position maths; they match the laid-out size when the
        // parent measures this view exactly.
        height = MeasureSpec.getSize(heightMeasureSpec);
    }
}
