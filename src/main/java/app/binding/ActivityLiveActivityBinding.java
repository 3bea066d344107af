/*
 * Binds the activity_live_activity layout to a LinearLayout root, a close ImageView and a
 * RecyclerView. Inflation always goes through bind, which checks only close and recyclerView by ID
 * and throws on the first one missing. container is never looked up; it is set to the root view
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View Binding for activity_live_activity.xml
 */
public final class ActivityLiveActivityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The parameter order (close, recyclerView, container) differs from the field order, so
     * callers must follow this signature and not the field list.
     */
    public ActivityLiveActivityBinding(@NonNull LinearLayout root,
            @NonNull ImageView close,
            @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout container) {
        this.root = root;
        this.close = close;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityLiveActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLiveActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached and attached afterwards only on request. attachToParent
        // true with a null parent fails in addView.
        View root = inflater.inflate(R.layout.activity_live_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLiveActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets a failed lookup jump past the return while id still names the
        // view that was not found.
        missingId:
        {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) break missingId;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            // The same rootView is passed twice, so container and root are one object. Children
            // added to container appear directly in the root layout.
            return new ActivityLiveActivityBinding((LinearLayout) rootView, close, recyclerView, (LinearLayout) rootView);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
