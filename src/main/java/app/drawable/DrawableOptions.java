/*
 * Builds Glide transition options for drawables, mainly cross-fades. Each static factory creates a
 * fresh instance and calls the matching instance method. The instance methods feed into each
 * other: crossFadeDefault and crossFadeDuration make a DrawableCrossFadeFactory.Builder,
 * crossFadeBuilder builds it, and crossFade installs the resulting factory through the inherited
 * transition method.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.TransitionOptions;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.TransitionFactory;

public final class DrawableOptions extends TransitionOptions<DrawableOptions, Drawable> {

    @NonNull
    public static DrawableOptions ofTransitionFactory(
            @NonNull TransitionFactory<Drawable> transitionFactory) {
        return new DrawableOptions().transition(transitionFactory);
    }

    @NonNull
    public static DrawableOptions ofCrossFade() {
        return new DrawableOptions().crossFadeDefault();
    }

    @NonNull
    public static DrawableOptions ofCrossFadeDuration(int duration) {
        return new DrawableOptions().crossFadeDuration(duration);
    }

    @NonNull
    public static DrawableOptions ofCrossFadeBuilder(
            @NonNull DrawableCrossFadeFactory.Builder builder) {
        return new DrawableOptions().crossFadeBuilder(builder);
    }

    @NonNull
    public static DrawableOptions ofTransition(
            @NonNull DrawableCrossFadeFactory transition) {
        // Goes through crossFade, which hands the factory to transition, so this ends in the same
        // place as ofTransitionFactory.
        return new DrawableOptions().crossFade(transition);
    }

    @NonNull
    public DrawableOptions crossFadeDefault() {
        // The defaults come from whatever a bare DrawableCrossFadeFactory.Builder builds.
        return crossFadeBuilder(new DrawableCrossFadeFactory.Builder());
    }

    @NonNull
    public DrawableOptions crossFadeDuration(int duration) {
        // Builder(duration) sets the fade length in milliseconds; for example, 300 gives a 300 ms
        // fade.
        return crossFadeBuilder(new DrawableCrossFadeFactory.Builder(duration));
    }

    @NonNull
    public DrawableOptions crossFadeBuilder(@NonNull DrawableCrossFadeFactory.Builder builder) {
        return crossFade(builder.build());
    }

    @NonNull
    public DrawableOptions crossFade(
            @NonNull DrawableCrossFadeFactory transition) {
        return transition(transition);
    }
}
