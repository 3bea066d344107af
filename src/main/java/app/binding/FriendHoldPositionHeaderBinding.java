/*
 * Wraps the root LinearLayout of the friend_hold_postition_header layout; the layout exposes no
 * child fields, so bind only checks and casts the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class FriendHoldPositionHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public FriendHoldPositionHeaderBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendHoldPositionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendHoldPositionHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to the addView below, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.friend_hold_postition_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendHoldPositionHeaderBinding bind(@NonNull View rootView) {
        // A null root fails here with a NullPointerException whose message is rootView; a root
        // that is not a LinearLayout throws ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");

        return new FriendHoldPositionHeaderBinding((LinearLayout) rootView);
    }
}
