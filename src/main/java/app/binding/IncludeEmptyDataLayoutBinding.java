/*
 * Wraps the include_empty_data_layout view tree. It exposes the LinearLayout root twice, as
 * rootView and as container, along with an ImageView icon and a TextView tips. In this file the
 * unqualified R is com.lihang.R, so the icon ID comes from that class. The layout and the tips ID
 * come from the fully qualified app R. bind fills all three child fields or throws naming the
 * missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

public final class IncludeEmptyDataLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * This is the same object as rootView: bind assigns it from the root rather than by lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView tips;

    public IncludeEmptyDataLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull ImageView icon, @NonNull TextView tips) {
        this.rootView = rootView;
        this.container = container;
        this.icon = icon;
        this.tips = tips;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeEmptyDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeEmptyDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The app R is fully qualified because the unqualified R here refers to com.lihang.R.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.include_empty_data_layout, parent, false);
        // A true flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeEmptyDataLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            // The container is the root itself, taken by cast. A root that is not a LinearLayout
            // throws ClassCastException here, before any lookup runs.
            LinearLayout container = (LinearLayout) rootView;

            // This lookup expects the com.lihang icon ID, not an app ID.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.tips;
            TextView tips = ViewBindings.findChildViewById(rootView, id);
            if (tips == null) {
                break missingId;
            }

            // rootView and container receive the same object.
            return new IncludeEmptyDataLayoutBinding((LinearLayout) rootView, container, icon, tips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
