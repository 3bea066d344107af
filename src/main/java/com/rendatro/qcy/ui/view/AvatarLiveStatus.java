/*
 * Image view that shows an animation-list drawable inside a dp_6-padded background and runs the
 * animation only while the view is visible. The animation stops when the view, or an ancestor that
 * triggers this callback, becomes invisible or gone.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.res.ResourcesCompat;

import com.rendatro.qcy.R;

public class AvatarLiveStatus extends AppCompatImageView {
    public final AnimationDrawable liveAnimation;

    public AvatarLiveStatus(@NonNull Context context) {
        this(context, null);
    }

    public AvatarLiveStatus(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarLiveStatus(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundResource(R.drawable.avatar_live_status_bg);
        // The cast requires video_playing to be an AnimationDrawable resource, or construction
        // throws.
        liveAnimation = (AnimationDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.video_playing, null);
        setPadding(getResources().getDimensionPixelOffset(R.dimen.dp_6),
                getResources().getDimensionPixelOffset(R.dimen.dp_6),
                getResources().getDimensionPixelOffset(R.dimen.dp_6),
                getResources().getDimensionPixelOffset(R.dimen.dp_6));
        setImageDrawable(liveAnimation);
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // The field can only be unset during construction, so this guards against a visibility
        // callback that arrives before the assignment.
        if (liveAnimation == null) {
            return;
        }

        // visibility describes changedView, which may be an ancestor, so hiding a parent also
        // stops the animation.
        if (visibility == View.VISIBLE) {
            if (!liveAnimation.isRunning()) {
                liveAnimation.start();
            }
        } else {
            if (liveAnimation.isRunning()) {
                liveAnimation.stop();
            }
        }
    }
}
