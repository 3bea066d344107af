/*
 * Builds a single alpha animator that fades a view from a configurable starting opacity up to
 * fully opaque, for callers that consume AnimationCreator results.
 */
package app.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

/** 渐隐渐显 **/
@SuppressWarnings({"WeakerAccess", "unused"})
public class FadeAnimation implements AnimationCreator {

    // Starting alpha of 0 means the view begins fully transparent.
    public static final float DEFAULT_START_ALPHA = 0f;

    public final float startAlpha;

    public FadeAnimation() {
        this(DEFAULT_START_ALPHA);
    }

    public FadeAnimation(float startAlpha) {
        this.startAlpha = startAlpha;
    }

    @Override
    public Animator[] createAnimators(View view) {
        Animator animator = ObjectAnimator.ofFloat(view, "alpha", startAlpha, 1f);
        return new Animator[] { animator };
    }
}
