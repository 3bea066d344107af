/*
 * Binds the guide_page1 layout: a RelativeLayout root holding a required Button with the id
 * enterApp. bind finds the button and throws with the id name when it is missing. It exposes the
 * root twice, as rootView and as container, which are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class GuidePage1Binding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final Button enterApp;

    /**
     * The same object as rootView; no separate container view is looked up.
     */
    @NonNull
    public final RelativeLayout container;

    public GuidePage1Binding(@NonNull RelativeLayout rootView, @NonNull Button enterApp,
            @NonNull RelativeLayout container) {
        this.rootView = rootView;
        this.enterApp = enterApp;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidePage1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidePage1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.guide_page1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Both inflate overloads end here, so a layout without enterApp fails at inflate time
        // rather than on first use of the field.
        return bind(root);
    }

    @NonNull
    public static GuidePage1Binding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.enterApp;
            Button enterApp = ViewBindings.findChildViewById(rootView, id);
            if (enterApp == null) {
                break missingId;
            }

            // This is a cast rather than a lookup; it fails with ClassCastException if the root is
            // not a RelativeLayout.
            RelativeLayout container = (RelativeLayout) rootView;

            return new GuidePage1Binding((RelativeLayout) rootView, enterApp, container);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
