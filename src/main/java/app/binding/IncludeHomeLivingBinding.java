/*
 * Binds the include_home_living layout: a LinearLayout root with two LinearLayouts, liveContainer
 * and more, and a HorizontalScrollView, scrollView. bind looks them up in that order and throws
 * naming the first one missing. The binding is built only when all three are found. The scroll
 * view id comes from a different R class than the layout and the other ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeHomeLivingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final LinearLayout liveContainer;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final HorizontalScrollView scrollView;

    /**
     * Stores the views without checks; bind is what guarantees they are non-null children of the
     * same tree.
     */
    public IncludeHomeLivingBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout liveContainer, @NonNull LinearLayout more,
            @NonNull HorizontalScrollView scrollView) {
        this.rootView = rootView;
        this.liveContainer = liveContainer;
        this.more = more;
        this.scrollView = scrollView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeHomeLivingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeHomeLivingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the returned view is the layout root. If
        // attachToParent is true and parent is null, this fails at addView.
        View root = inflater.inflate(R.layout.include_home_living, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeHomeLivingBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // Recording each id before its lookup lets the code after the block name exactly the
            // child that failed.
            id = R.id.liveContainer;
            LinearLayout liveContainer = ViewBindings.findChildViewById(rootView, id);
            if (liveContainer == null) {
                break missingId;
            }

            id = R.id.more;
            LinearLayout more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            // This id comes from com.lihang.R while the others come from com.rendatro.qcy.R. The scroll
            // view in the layout must carry this id.
            id = com.lihang.R.id.scrollView;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // Fails with ClassCastException if the layout root is not a LinearLayout.
            return new IncludeHomeLivingBinding((LinearLayout) rootView, liveContainer, more,
                    scrollView);
        }
        // For example, if only scrollView is missing, id holds com.lihang.R.id.scrollView when the
        // block is left, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
