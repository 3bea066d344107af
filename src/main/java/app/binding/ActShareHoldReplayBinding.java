/*
 * Gives typed access to the act_share_hold_replay layout, which has a LinearLayout root and one
 * EditText. Both inflate overloads build the view tree and pass its root to bind. Callers that
 * already hold the root can call bind directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ActShareHoldReplayBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText edit;

    public ActShareHoldReplayBinding(@NonNull LinearLayout rootView, @NonNull EditText edit) {
        this.rootView = rootView;
        this.edit = edit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActShareHoldReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no container layout params and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShareHoldReplayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets it supply LayoutParams for the root, while attachToRoot false
        // makes inflate return the new root itself rather than the parent.
        View root = inflater.inflate(R.layout.act_share_hold_replay, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent; with null, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShareHoldReplayBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.edit;
            EditText edit = ViewBindings.findChildViewById(rootView, id);
            if (edit == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root of any other type throws
            // ClassCastException here.
            return new ActShareHoldReplayBinding((LinearLayout) rootView, edit);
        }
        // Only the break reaches this line, so id still holds the ID whose lookup returned null.
        // getResourceName turns it into a readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
