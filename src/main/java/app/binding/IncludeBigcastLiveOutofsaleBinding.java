/*
 * Binds the include_bigcast_live_outofsale layout: a LinearLayout root with two required children,
 * the ImageView close and the TextView pushEnable. inflate creates the tree, adds it to the parent
 * only when asked, and calls bind. bind checks close before push_enable, so when both are missing
 * the error names close.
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

import com.rendatro.qcy.R;

public final class IncludeBigcastLiveOutofsaleBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView pushEnable;

    /**
     * Takes the views as given with no checks; bind is the path that verifies them.
     */
    public IncludeBigcastLiveOutofsaleBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView close, @NonNull TextView pushEnable) {
        this.rootView = rootView;
        this.close = close;
        this.pushEnable = pushEnable;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeBigcastLiveOutofsaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeBigcastLiveOutofsaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater's result as the layout root, which bind expects;
        // attaching to the parent happens separately below.
        View root = inflater.inflate(R.layout.include_bigcast_live_outofsale, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludeBigcastLiveOutofsaleBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            // Reached only when close was found. id now switches to push_enable, so a failure
            // below reports this child.
            id = R.id.push_enable;
            TextView pushEnable = ViewBindings.findChildViewById(rootView, id);
            if (pushEnable == null) {
                break missingId;
            }

            return new IncludeBigcastLiveOutofsaleBinding((LinearLayout) rootView, close,
                    pushEnable);
        }
        // Converts the last id tried into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
