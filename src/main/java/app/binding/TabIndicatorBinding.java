/*
 * Binds tab_indicator to a FrameLayout root with an icon ImageView and a TextView. The layout
 * comes from the app's resources, but both child IDs come from com.lihang.R, which is the imported
 * R. bind throws naming the first of those IDs it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * View Binding for tab_indicator.xml
 */
public final class TabIndicatorBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    public TabIndicatorBinding(@NonNull FrameLayout root,
            @NonNull ImageView icon,
            @NonNull TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabIndicatorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is fully qualified because plain R in this class refers to com.lihang.R.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.tab_indicator, parent, false);
        // A null parent with attachToParent true fails here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TabIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Both lookups use com.lihang.R.id, so the layout's views must carry exactly those
            // IDs.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) break missingId;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) break missingId;

            // The root must be a FrameLayout for this cast to succeed.
            return new TabIndicatorBinding((FrameLayout) rootView, icon, text);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
