/*
 * Cycles a list of texts in a TextSwitcher, changing every 4 seconds with a 1-second animation.
 * setSource stores the texts and posts rollRunnable, which reposts itself, reports the index it is
 * about to show, and sets that text. Attaching to a window restarts the cycle and detaching stops
 * it. Each child is a single-line TextView from makeView, whose clicks go to the listener given
 * through setOnClickListener. Forward animations only slide the text by one view height; the
 * reverse pair also tilts it through 90 degrees.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.rendatro.qcy.R;

import java.util.ArrayList;
import java.util.List;

public class RollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory, View.OnClickListener {

    public final List<CharSequence> texts = new ArrayList<>();

    public Animation inAnimation;
    public Animation outAnimation;
    public Animation inReverseAnimation;
    public Animation outReverseAnimation;

    public OnClickListener clickListener;

    public DisplayCompleteListener displayCompleteListener;

    public Context context;
    public final Handler handler = new Handler();

    /**
     * Read once from the styled attributes and applied to every child in makeView; the size is in
     * pixels.
     */
    public final int textColor;
    public final float textSize;

    public RollTextView(Context context) {
        this(context, null);
    }

    public RollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(
                attrs, R.styleable.RollTextView, 0, 0);

        textColor = ta.getColor(0, Color.parseColor("#333333"));
        // The fallback 14 is in pixels, since makeView applies the size with COMPLEX_UNIT_PX.
        textSize = ta.getDimension(1, 14);
        ta.recycle();

        // Context and the text attributes must be set before initAnimations, because setFactory
        // builds the switcher's two children through makeView right away.
        this.context = context;

        initAnimations();
    }

    /**
     * Count of texts rolled so far. setSource does not reset it, so a new list continues at index
     * % size, and onAttachedToWindow treats 0 as nothing shown yet.
     */
    public int index = 0;

    public final Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            try {

                // Rescheduling first keeps the cycle alive even if a later step throws, since the
                // exception is only logged.
                handler.postDelayed(this, 4000);

                // Forward animations come back on every tick, so reverse animations set through
                // setReverseAnimations last only until the next automatic change.
                resetAnimations();

                // The modulo wraps the running count; with 3 texts, index 7 shows text 1.
                int textIndex = index % texts.size();
                if (displayCompleteListener != null) {
                    displayCompleteListener.onTextChanged(textIndex);
                }

                setText(texts.get(textIndex));

                index++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };


    public final void initAnimations() {

        setFactory(this);

        inAnimation = createAnimation(0, 0, true, true);
        outAnimation = createAnimation(0, 0, false, true);
        // Forward animations use 0 to 0 degrees and only slide. The reverse pair turns the
        // incoming text from 90 to 0 degrees and the outgoing text from 0 to -90.
        inReverseAnimation = createAnimation(90, 0, true, false);
        outReverseAnimation = createAnimation(0, -90, false, false);

        setInAnimation(inAnimation);
        setOutAnimation(outAnimation);

    }


    public final Animation createAnimation(float start, float end, boolean turnIn, boolean turnUp) {
        Animation animation = new FlipAnimation(start, end, turnIn, turnUp);
        animation.setDuration(1000);
        animation.setFillAfter(false);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }

    /**
     * 将动画改为正向
     */
    public void resetAnimations() {
        if (getOutAnimation() != outAnimation) {
            setOutAnimation(outAnimation);
        }

        if (getInAnimation() != inAnimation) {
            setInAnimation(inAnimation);
        }
    }

    /**
     * 将动画改为反向
     */
    public void setReverseAnimations() {
        if (getInAnimation() != inReverseAnimation) {
            setInAnimation(inReverseAnimation);
        }

        if (getOutAnimation() != outReverseAnimation) {
            setOutAnimation(outReverseAnimation);
        }
    }

    public final class FlipAnimation extends Animation {
        public final float fromDegrees;
        public final float toDegrees;
        public Camera camera;
        public float centerX, centerY;
        public final boolean isIn;
        public final boolean isUp;

        public FlipAnimation(float start, float end, boolean turnIn, boolean turnUp) {
            this.fromDegrees = start;
            this.toDegrees = end;
            this.isIn = turnIn;
            this.isUp = turnUp;
        }


        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);
            float cx = centerX;
            float cy = centerY;
            Camera camera = this.camera;
            // The sign flips the slide direction between forward and reverse animations.
            int sRealY = isUp ? 1 : -1;

            Matrix matrix = t.getMatrix();

            // save and restore keep each frame's translation and rotation from building up in the
            // shared Camera.
            camera.save();

            // Incoming text moves from one full height away to its place, and outgoing text moves
            // from its place to one full height on the other side, so both travel the same way.
            if (isIn) {
                camera.translate(0, centerY * sRealY * (interpolatedTime - 1), 0);
            } else {
                camera.translate(0, centerY * sRealY * interpolatedTime, 0);
            }

            camera.rotateX(degrees);

            camera.getMatrix(matrix);

            camera.restore();

            // The pre and post translations put the rotation pivot at (cx, cy). That is the
            // horizontal centre of the bottom edge, since cy is the full height.
            matrix.preTranslate(-cx, -cy);
            matrix.postTranslate(cx, cy);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            camera = new Camera();
            // getHeight and getWidth here belong to RollTextView, so the slide distance and pivot
            // follow the switcher's size when the animation starts.
            centerY = getHeight(); // 在RollTextView的onMeasure执行之后执行这个会正常。
            centerX = getWidth() / 2;
        }

    }


    @Override
    public View makeView() {

        TextView tv = new TextView(context);
        tv.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        tv.setSingleLine();
        tv.setTextColor(textColor);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        // Each child forwards taps to onClick, which passes them to the stored listener.
        tv.setOnClickListener(this);

        return tv;
    }


    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            clickListener.onClick(v);
        }
    }

    /**
     * Stores the listener instead of registering it on the switcher, so only taps on the text
     * children reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
    }


    public void setOnDisplayCompleteListener(DisplayCompleteListener listener) {
        this.displayCompleteListener = listener;
    }

    /**
     * 完成显示的接口
     */
    public interface DisplayCompleteListener {
        /**
         * Gets the index in texts that is about to be shown, called before the switch happens.
         */
        void onTextChanged(int point);
    }


    /**
     * Replaces the texts and cancels any pending roll. Two or more texts start the cycle at once,
     * and a single text is shown without animation and never rolls. An empty list leaves the
     * current text on screen.
     */
    public synchronized void setSource(List<CharSequence> textSources) {
        texts.clear();
        texts.addAll(textSources);
        handler.removeCallbacks(rollRunnable);

        if (textSources.size() > 1) {
            handler.postDelayed(rollRunnable, 0);
        } else if (textSources.size() == 1) {
            setCurrentText(texts.get(0));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(rollRunnable);
        if (texts.size() > 1) {
            // Resumes after reattachment: at once if nothing has rolled yet, otherwise after a
            // full 4-second interval.
            handler.postDelayed(rollRunnable, index == 0 ? 0 : 4000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the handler from changing text while the view is off screen.
        handler.removeCallbacks(rollRunnable);
        super.onDetachedFromWindow();
    }

}
