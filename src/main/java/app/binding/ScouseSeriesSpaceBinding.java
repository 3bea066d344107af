/*
 * Wraps include_scouse_series_space, a LinearLayout whose single required child is the
 * scourse_space view. bind fails with a named NullPointerException when that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ScouseSeriesSpaceBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final View scourseSpace;

    public ScouseSeriesSpaceBinding(@NonNull LinearLayout rootView, @NonNull View scourseSpace) {
        this.root = rootView;
        this.scourseSpace = scourseSpace;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScouseSeriesSpaceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScouseSeriesSpaceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so addView can attach it only when asked. With
        // attachToParent true, parent must be non-null.
        View root = inflater.inflate(R.layout.include_scouse_series_space, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScouseSeriesSpaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The child is typed as a plain View, so the lookup only requires that some view under
            // the root carries this id.
            id = R.id.scourse_space;
            View scourseSpace = ViewBindings.findChildViewById(rootView, id);
            if (scourseSpace == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout root is not a LinearLayout.
            return new ScouseSeriesSpaceBinding((LinearLayout) rootView, scourseSpace);
        }
        // Converts the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
