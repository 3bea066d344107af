/*
 * Binds item_live_message, which has an avatar image and three text views for message, name and
 * time under a LinearLayout root. inflate creates the layout, and bind resolves the four IDs in
 * order. avatar and name come from the app's R class, while message and time come from
 * com.lihang.R. bind throws a NullPointerException naming the first ID it cannot find.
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

/**
 * View binding for the item_live_message layout.
 */
public final class LiveMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView message;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * Stores the views as passed; bind does the null checks before calling this.
     */
    public LiveMessageBinding(@NonNull LinearLayout rootView,
                              @NonNull ImageView avatar,
                              @NonNull TextView message,
                              @NonNull TextView name,
                              @NonNull TextView time) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.message = message;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LiveMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here; attaching is done by hand below, so bind gets the item
     * root. parent must be non-null if attachToParent is true.
     */
    @NonNull
    public static LiveMessageBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_live_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveMessageBinding bind(@NonNull View rootView) {
        // One int is reused for all four lookups so that each error message names the exact ID
        // that failed.
        int id = R.id.avatar;
        ImageView avatar = ViewBindings.findChildViewById(rootView, id);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The message ID is taken from com.lihang.R and written in full, because the imported R
        // here is the app's class.
        id = com.lihang.R.id.message;
        TextView message = ViewBindings.findChildViewById(rootView, id);
        if (message == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The time ID also comes from com.lihang.R, while avatar and name use the app's IDs.
        id = com.lihang.R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Cast after all children are found; a root of another type throws ClassCastException
        // here.
        return new LiveMessageBinding((LinearLayout) rootView,
                avatar,
                message,
                name,
                time);
    }
}
