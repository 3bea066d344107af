/*
 * Binds include_product_bottom_nav_title, a LinearLayout holding one Button found under R.id.btn.
 * inflate creates the layout, and bind checks for the Button before building the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View binding for the include_product_bottom_nav_title layout.
 */
public final class ProductBottomNavTitleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Filled from the view under R.id.btn, which must be a Button or a subclass.
     */
    @NonNull
    public final Button button;

    public ProductBottomNavTitleBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBottomNavTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProductBottomNavTitleBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // The inflater is passed false, so attaching, when requested, happens on the next line and
        // bind still receives the layout's own root.
        View root = inflater.inflate(R.layout.include_product_bottom_nav_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProductBottomNavTitleBinding bind(@NonNull View rootView) {
        // The search covers only the descendants of rootView. A null result leads to the exception
        // below, whose message carries the btn resource name.
        Button button = ViewBindings.findChildViewById(rootView, R.id.btn);
        if (button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.btn));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ProductBottomNavTitleBinding((LinearLayout) rootView, button);
    }
}
