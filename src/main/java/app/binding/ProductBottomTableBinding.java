/*
 * Binds the include_product_bottom_table layout: a LinearLayout root holding a FrameLayout under
 * id fragment_container and a LinearLayout under id nav_layout. bind looks the two up in that
 * order and returns a binding only when both exist; otherwise it throws with the name of the first
 * missing id. inflate and inflateAttach inflate the resource and finish in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View Binding for the include_product_bottom_table layout.
 */
public final class ProductBottomTableBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed FrameLayout; if the view under fragment_container becomes another class in the layout,
     * the assignment in bind throws ClassCastException at runtime.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final LinearLayout navLayout;

    public ProductBottomTableBinding(
            @NonNull LinearLayout rootView,
            @NonNull FrameLayout fragmentContainer,
            @NonNull LinearLayout navLayout
    ) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.navLayout = navLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProductBottomTableBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return, and id then tells which lookup failed, e.g.
        // R.id.nav_layout when fragment_container is found but nav_layout is not.
        missingId:
        {
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.nav_layout;
            LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
            if (navLayout == null) {
                break missingId;
            }

            return new ProductBottomTableBinding((LinearLayout) rootView,fragmentContainer,navLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProductBottomTableBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ProductBottomTableBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.include_product_bottom_table, parent, false);
        // The root is added only when attachToParent is true; inflate passes false with no parent,
        // leaving the root detached for the caller to place.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
