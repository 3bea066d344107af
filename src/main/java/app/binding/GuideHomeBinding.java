/*
 * Gives typed access to the guide_home layout, a LinearLayout root holding a TextView btn and a
 * GuideTipsView. inflate builds the tree, and bind fetches both children, throwing if either is
 * missing.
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
import com.rendatro.qcy.ui.view.guide.GuideTipsView;

public final class GuideHomeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView btn;

    @NonNull
    public final GuideTipsView guideTipsView;

    public GuideHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView btn,
            @NonNull GuideTipsView guideTipsView) {
        this.root = rootView;
        this.btn = btn;
        this.guideTipsView = guideTipsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static GuideHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuideHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Parent is used only for layout params here. Attaching happens afterwards through addView
        // when attachToParent is set, which needs a non-null parent.
        View root = inflater.inflate(R.layout.guide_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuideHomeBinding bind(@NonNull View rootView) {
        // btn is looked up before guideTipsView, so if both are missing the message names btn.
        int id;
        missingId: {
            id = R.id.btn;
            TextView btn = ViewBindings.findChildViewById(rootView, id);
            if (btn == null) {
                break missingId;
            }

            id = R.id.guideTipsView;
            GuideTipsView guideTipsView = ViewBindings.findChildViewById(rootView, id);
            if (guideTipsView == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new GuideHomeBinding((LinearLayout) rootView, btn, guideTipsView);
        }
        // Resolves the failed id to its resource name, so the NullPointerException says which view
        // is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
