/*
 * Produces two animators that grow a view's scaleX and scaleY together from a configurable factor
 * back to its natural size of 1.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** 缩放 **/
@SuppressWarnings({"WeakerAccess", "unused"})
public class ScaleAnimation implements AnimationCreator {

    // With 0.5 the view starts at half its width and half its height.
    public static final float DEFAULT_SCALE = 0.5f;

    public final float scale;

    public ScaleAnimation() {
        this(DEFAULT_SCALE);
    }

    public ScaleAnimation(float scale) {
        this.scale = scale;
    }

    @Override
    public Animator[] createAnimators(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", scale, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", scale, 1f);
        return new ObjectAnimator[] { scaleX, scaleY };
    }
}
