/*
 * Binds a layout whose root must be a LinearLayout and which contains two FrameLayout containers
 * and a LinearLayout title area, all found by ID under that root. bind checks the three IDs in
 * order and throws naming the first one that is absent. The inflate overloads create the layout
 * and then call bind on its root.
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
 * Binding class for include_product_details_kline.xml
 */
public final class KlineLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout klineFragmentContainer;

    @NonNull
    public final FrameLayout klineHighlightLayout;

    @NonNull
    public final LinearLayout klineTitleContainer;

    public KlineLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout klineFragmentContainer, @NonNull FrameLayout klineHighlightLayout,
            @NonNull LinearLayout klineTitleContainer) {
        this.rootView = rootView;
        this.klineFragmentContainer = klineFragmentContainer;
        this.klineHighlightLayout = klineHighlightLayout;
        this.klineTitleContainer = klineTitleContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The cast at the end throws ClassCastException when rootView is not a LinearLayout, but only
     * after all three child lookups succeed. A missing child is therefore reported before a wrong
     * root type.
     */
    @NonNull
    public static KlineLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.kline_fragment_container;
            FrameLayout klineFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (klineFragmentContainer == null) {
                break missingId;
            }

            id = R.id.kline_highlight_layout;
            FrameLayout klineHighlightLayout = ViewBindings.findChildViewById(rootView, id);
            if (klineHighlightLayout == null) {
                break missingId;
            }

            id = R.id.kline_title_container;
            LinearLayout klineTitleContainer = ViewBindings.findChildViewById(rootView, id);
            if (klineTitleContainer == null) {
                break missingId;
            }

            return new KlineLayoutBinding((LinearLayout) rootView, klineFragmentContainer,
                    klineHighlightLayout, klineTitleContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static KlineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached instance; the caller must add getRoot() to a parent itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KlineLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always receives false here, so parent is used only to supply layout params.
        // Attaching happens explicitly below, and when attachToParent is true, parent must be
        // non-null because addView is called on it.
        View root = inflater.inflate(R.layout.include_product_details_kline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
