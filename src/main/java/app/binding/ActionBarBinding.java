/*
 * Wraps the inflated include_action_bar layout, whose root is itself a HeaderLayout, as a view
 * binding. Both inflate overloads end in bind, which only casts the root and looks up no child
 * views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.briterel.widget.actionbar.HeaderLayout;

public final class ActionBarBinding implements ViewBinding {
    @NonNull
    public final HeaderLayout rootView;

    public ActionBarBinding(@NonNull HeaderLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HeaderLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false, so parent only supplies layout params. Attaching is
        // done by addView below, so attachToParent true with a null parent fails there with a
        // NullPointerException.
        View root = inflater.inflate(R.layout.include_action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a HeaderLayout fails here with a ClassCastException.
        return new ActionBarBinding((HeaderLayout) rootView);
    }
}
