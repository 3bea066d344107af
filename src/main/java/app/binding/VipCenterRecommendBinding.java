/*
 * Binds layout_vip_center_recommend to a LinearLayout root with two LinearLayout children,
 * container and more, plus a title TextView. Inflation creates the layout detached and passes it
 * to bind. bind finds the three children by ID and throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View Binding for layout_vip_center_recommend.xml
 */
public final class VipCenterRecommendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout more;

    @NonNull
    public final TextView title;

    /**
     * container and more share a type, so swapping them in a call would compile. bind passes them
     * in the declared order.
     */
    public VipCenterRecommendBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container,
            @NonNull LinearLayout more,
            @NonNull TextView title) {
        this.root = rootView;
        this.container = container;
        this.more = more;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static VipCenterRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipCenterRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, so parent, if given, only supplies layout params.
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_vip_center_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipCenterRecommendBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Here container is a separate child found by ID, not the root itself as in
            // ActivityLiveActivityBinding and ShareHoldEmptyBinding.
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) break missingId;

            id = R.id.more;
            LinearLayout more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) break missingId;

            // title is looked up through com.lihang.R rather than the app's R.id. The layout
            // must give the view that exact ID or bind fails here.
            id = com.lihang.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) break missingId;

            // The root must be a LinearLayout for this cast to succeed.
            return new VipCenterRecommendBinding((LinearLayout) rootView, container, more, title);
        }
        // id still holds the ID of the lookup that failed, so the message names the first missing
        // view.
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
