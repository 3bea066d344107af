/*
 * Wraps the home_fragment_tab_btn layout, a FrameLayout root holding an indicator view and a
 * TextView. The inflate overloads build the tree and pass its root to bind. bind looks up both
 * children in order and returns a binding only when both exist, otherwise it throws naming the
 * first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class HomeFragmentTabBtnBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * The indicator is typed as plain View, so only View-level operations are available on it
     * without a cast.
     */
    @NonNull
    public final View indicator;

    @NonNull
    public final TextView text;

    public HomeFragmentTabBtnBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
            @NonNull TextView text) {
        this.rootView = rootView;
        this.indicator = indicator;
        this.text = text;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFragmentTabBtnBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFragmentTabBtnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root rather than the parent, which keeps
        // bind's input correct.
        View root = inflater.inflate(R.layout.home_fragment_tab_btn, parent, false);
        if (attachToParent) {
            // A true flag with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        // bind runs after addView, so on a binding failure the root stays attached to the parent.
        return bind(root);
    }

    @NonNull
    public static HomeFragmentTabBtnBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.indicator;
            View indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // This ID comes from the com.lihang R class rather than the app's, so the label must
            // use that ID to be found.
            id = com.lihang.R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // A root that is not a FrameLayout throws ClassCastException here, after both lookups
            // have succeeded.
            return new HomeFragmentTabBtnBinding((FrameLayout) rootView, indicator, text);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
