/*
 * Ties six child views of the note_recommend2 layout to typed final fields so callers can fill a
 * note row without looking views up. inflate and inflateWithParent build the view tree and hand it
 * to bind. bind resolves each child by id in a fixed order and either returns a complete binding
 * or throws naming the first id it could not find.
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
 * View Binding for the note_recommend2 layout: one recommended note row (author, time, text,
 * reader count and like button).
 */
public final class NoteRecommend2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView like;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView views;

    /**
     * Stores the views as given without checking them, so callers building a binding directly must
     * pass non-null views themselves.
     */
    public NoteRecommend2Binding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView content, @NonNull TextView like, @NonNull TextView name,
            @NonNull TextView time, @NonNull TextView views) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.content = content;
        this.like = like;
        this.name = name;
        this.time = time;
        this.views = views;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteRecommend2Binding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root's XML layout attributes have no container to generate
        // layout parameters from.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static NoteRecommend2Binding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attachToParent is true, because inflating with
        // attach true returns the parent rather than the new root, and bind needs the layout's own
        // root. The parent is still used to build the root's layout parameters.
        View root = inflater.inflate(R.layout.note_recommend2, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteRecommend2Binding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // Each failed lookup leaves the labelled block with break, skipping the return and
        // reaching the error below. Lookups after the first missing view are not attempted.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.like;
            TextView like = ViewBindings.findChildViewById(rootView, id);
            if (like == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            id = R.id.views;
            TextView views = ViewBindings.findChildViewById(rootView, id);
            if (views == null) {
                break missingId;
            }
            // Casting the root throws ClassCastException if the layout's root is not a
            // LinearLayout.
            return new NoteRecommend2Binding((LinearLayout) rootView, avatar, content, like, name,
                    time, views);
        }
        // getResourceName turns the numeric id into its full resource name for the message, so a
        // missing content view is reported by name rather than as a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
