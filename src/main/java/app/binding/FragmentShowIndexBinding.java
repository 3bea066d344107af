/*
 * Binds the fragment_show_index layout, whose only bound view is its RecyclerView root, exposed as
 * rootView and through getRoot. inflate builds the tree, adds it to a parent if asked, and passes
 * it to bind. bind checks for null and casts without looking up any child ids.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class FragmentShowIndexBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    public FragmentShowIndexBinding(@NonNull RecyclerView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShowIndexBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShowIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_show_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShowIndexBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException when the layout root is not a RecyclerView.
        return new FragmentShowIndexBinding((RecyclerView) rootView);
    }
}
