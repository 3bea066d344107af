/*
 * Binds the fragment_web layout, which has a LinearLayout root, a FrameLayout content area and an
 * included progress layout. bind first confirms both IDs under the root, then hands the included
 * view to AppCommonProgressbarBinding.bind. It stores that nested binding instead of the raw view,
 * so callers reach the progress views through progressLayout.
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

public final class FragmentWebBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout contentLayout;

    /**
     * This is a nested binding, not a view, and its root is the view found under
     * R.id.progress_layout.
     */
    @NonNull
    public final AppCommonProgressbarBinding progressLayout;

    public FragmentWebBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout contentLayout, @NonNull AppCommonProgressbarBinding progressLayout) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.progressLayout = progressLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root. Attaching, when asked for, happens
        // by hand just below.
        View root = inflater.inflate(R.layout.fragment_web, parent, false);
        // A true flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWebBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.content_layout;
            FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.progress_layout;
            // Looked up as a plain View because only its ID is checked here. Its children are
            // bound by AppCommonProgressbarBinding.bind.
            View progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }
            // This runs only after both outer lookups succeed. If it throws, the exception leaves
            // bind as is and no FragmentWebBinding is built.
            AppCommonProgressbarBinding binding_progressLayout = AppCommonProgressbarBinding.bind(progressLayout);

            return new FragmentWebBinding((LinearLayout) rootView, contentLayout,
                    binding_progressLayout);
        }
        // id can only be content_layout or progress_layout here, because the nested bind call
        // never takes the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
