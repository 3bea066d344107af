/*
 * Binds item_note_draft, which has three text views, a LinearLayout delete control and a
 * BLTextView type label under a LinearLayout root. inflate takes the layout from the app's R class
 * and passes the root to bind. bind resolves the five IDs in order and throws a
 * NullPointerException with the resource name of the first one missing.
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
import com.noober.background.view.BLTextView;

/**
 * View binding for the item_note_draft layout.
 */
public final class NoteDraftBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView content;

    /**
     * The delete control is a LinearLayout, not a Button, and it is found under the delete_btn ID.
     */
    @NonNull
    public final LinearLayout deleteButton;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Typed as BLTextView from com.noober.background, so the view carrying the type ID must be a
     * BLTextView or a subclass, or the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final BLTextView type;

    /**
     * Keeps each view as given, with no checks of its own.
     */
    public NoteDraftBinding(@NonNull LinearLayout rootView,
                            @NonNull TextView content,
                            @NonNull LinearLayout deleteButton,
                            @NonNull TextView time,
                            @NonNull TextView title,
                            @NonNull BLTextView type) {
        this.rootView = rootView;
        this.content = content;
        this.deleteButton = deleteButton;
        this.time = time;
        this.title = title;
        this.type = type;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteDraftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteDraftBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // The layout is named with the full app R prefix, since the bare R here resolves to
        // com.lihang.R.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_note_draft, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, because it is dereferenced
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteDraftBinding bind(@NonNull View rootView) {
        // In this file R means com.lihang.R, so content, time and title use its IDs. App IDs such
        // as delete_btn and type are written with the full com.rendatro.qcy.R prefix.
        int id = R.id.content;
        // findChildViewById returns null when no descendant of rootView has the ID, which leads to
        // the exception below.
        TextView content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.rendatro.qcy.R.id.delete_btn;
        LinearLayout deleteButton = ViewBindings.findChildViewById(rootView, id);
        if (deleteButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.time;
        TextView time = ViewBindings.findChildViewById(rootView, id);
        if (time == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.title;
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = com.rendatro.qcy.R.id.type;
        // A wrong view type under this ID throws ClassCastException here, instead of the
        // NullPointerException used for an absent view.
        BLTextView type = ViewBindings.findChildViewById(rootView, id);
        if (type == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast last, so every child ID is checked before the root's type is.
        return new NoteDraftBinding((LinearLayout) rootView,
                content,
                deleteButton,
                time,
                title,
                type);
    }
}
