package app.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Builds the animators that show a view (e.g. an adapter item appearing).
 */
public interface AnimationCreator {

    Animator[] createAnimators(View view);
}
