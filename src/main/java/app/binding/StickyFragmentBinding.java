/*
 * Wraps the fragment_sticky layout, whose root is a FrameLayout and whose children the binding
 * does not hold. bind checks the root for null and casts it; inflate and inflateAttach inflate the
 * resource and pass the result through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

import java.util.Objects;

/**
 * View Binding for the fragment_sticky layout.
 */
public final class StickyFragmentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public StickyFragmentBinding(
            @NonNull FrameLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StickyFragmentBinding bind(@NonNull View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // Any root that is not a FrameLayout throws ClassCastException here; no child ids are
        // read, so the layout's contents can change without touching this class.
        return new StickyFragmentBinding((FrameLayout) rootView);
    }

    @NonNull
    public static StickyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static StickyFragmentBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.fragment_sticky, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
