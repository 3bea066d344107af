/*
 * Holds the root LinearLayout of guide_question1 together with its required GuideTipsView child,
 * found under id guideTipsView. All three factory paths meet in bind: inflate delegates to
 * inflateAttach with no parent, inflateAttach inflates and optionally attaches, and bind resolves
 * the child or throws.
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
import com.rendatro.qcy.ui.view.guide.GuideTipsView;

/**
 * View Binding for the guide_question1 layout.
 */
public final class GuideQuestion1Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final GuideTipsView guideTipsView;

    public GuideQuestion1Binding(
            @NonNull LinearLayout rootView,
            @NonNull GuideTipsView guideTipsView
    ) {
        this.rootView = rootView;
        this.guideTipsView = guideTipsView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuideQuestion1Binding bind(@NonNull View rootView) {
        GuideTipsView guideTipsView = ViewBindings.findChildViewById(rootView, R.id.guideTipsView);
        // Throws NullPointerException naming the missing id, for example a message ending in
        // :id/guideTipsView, when the layout lacks that child.
        if (guideTipsView == null) throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(R.id.guideTipsView)));
        return new GuideQuestion1Binding((LinearLayout) rootView,guideTipsView);
    }

    @NonNull
    public static GuideQuestion1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static GuideQuestion1Binding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot false lets the inflater give the root layout params
        // from that parent without adding it; the add happens only below, when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.guide_question1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
