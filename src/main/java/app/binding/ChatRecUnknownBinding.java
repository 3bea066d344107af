/*
 * Binds the item_chat_rec_unknown layout, whose only looked-up child is a time TextView. inflate
 * creates the view from the app's layout resource, and bind checks for that child before wrapping
 * the root.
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

import com.lihang.R;

/**
 * View binding for the item_chat_rec_unknown layout.
 */
public final class ChatRecUnknownBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView time;

    public ChatRecUnknownBinding(@NonNull LinearLayout rootView, @NonNull TextView time) {
        this.rootView = rootView;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatRecUnknownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatRecUnknownBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // The layout is taken from the com.rendatro.qcy R class and written out in full, because R
        // in this file means com.lihang.R.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_chat_rec_unknown, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatRecUnknownBinding bind(@NonNull View rootView) {
        // The ID is read from the imported com.lihang.R class, not from the app's R class that
        // supplies the layout above.
        TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
        if (time == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.time));
        }
        // rootView must be a LinearLayout, or this cast throws ClassCastException.
        return new ChatRecUnknownBinding((LinearLayout) rootView, time);
    }
}
