/*
 * Holds the sixteen child views of the item_ask layout under its LinearLayout root. They are a
 * NiceImageView, an AvatarLiveStatus view, two LinearLayouts and twelve TextViews. The inflate
 * overloads create the tree and hand its root to bind. bind looks up every child in field order
 * and returns a binding only when all sixteen exist, otherwise it throws naming the first missing
 * ID. With attachToParent false, the three-argument inflate gives the root the parent's layout
 * params without adding it.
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
import com.rendatro.qcy.ui.view.AvatarLiveStatus;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class ItemAskBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final NiceImageView avatar;

    @NonNull
    public final AvatarLiveStatus avatarLiveStatus;

    /**
     * This field is typed as TextView, not Button, so only TextView methods are available on it.
     */
    @NonNull
    public final TextView button;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout extLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView position;

    /**
     * position, position1 and position2 are separate views with their own IDs, and bind requires
     * each one.
     */
    @NonNull
    public final TextView position1;

    @NonNull
    public final TextView position2;

    @NonNull
    public final LinearLayout userLayout;

    /**
     * views0 through views22 are six independent TextViews, each checked by its own ID in the
     * order they are declared.
     */
    @NonNull
    public final TextView views0;

    @NonNull
    public final TextView views00;

    @NonNull
    public final TextView views1;

    @NonNull
    public final TextView views11;

    @NonNull
    public final TextView views2;

    @NonNull
    public final TextView views22;

    /**
     * The arguments are positional and twelve of them share the TextView type. Swapping two of
     * them in a call would still compile but would bind the wrong views.
     */
    public ItemAskBinding(@NonNull LinearLayout rootView, @NonNull NiceImageView avatar,
            @NonNull AvatarLiveStatus avatarLiveStatus, @NonNull TextView button,
            @NonNull TextView description, @NonNull LinearLayout extLayout,
            @NonNull TextView name, @NonNull TextView position, @NonNull TextView position1,
            @NonNull TextView position2, @NonNull LinearLayout userLayout,
            @NonNull TextView views0, @NonNull TextView views00, @NonNull TextView views1,
            @NonNull TextView views11, @NonNull TextView views2, @NonNull TextView views22) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.avatarLiveStatus = avatarLiveStatus;
        this.button = button;
        this.description = description;
        this.extLayout = extLayout;
        this.name = name;
        this.position = position;
        this.position1 = position1;
        this.position2 = position2;
        this.userLayout = userLayout;
        this.views0 = views0;
        this.views00 = views00;
        this.views1 = views1;
        this.views11 = views11;
        this.views2 = views2;
        this.views22 = views22;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemAskBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemAskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root. With true it would return the
        // parent, and bind would then search from the wrong view.
        View root = inflater.inflate(R.layout.item_ask, parent, false);
        // A true flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a failing bind leaves the root attached to the parent.
        return bind(root);
    }

    @NonNull
    public static ItemAskBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.avatar;
            // The lookup casts without a check, so a view of another type under R.id.avatar throws
            // ClassCastException here instead of the missing-view error.
            NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatarLiveStatus;
            AvatarLiveStatus avatarLiveStatus = ViewBindings.findChildViewById(rootView, id);
            if (avatarLiveStatus == null) {
                break missingId;
            }

            id = R.id.button;
            TextView button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            // findChildViewById searches the subtrees of the root's children. Views placed inside
            // ext_layout or user_layout are therefore still found directly from rootView.
            id = R.id.ext_layout;
            LinearLayout extLayout = ViewBindings.findChildViewById(rootView, id);
            if (extLayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.position;
            TextView position = ViewBindings.findChildViewById(rootView, id);
            if (position == null) {
                break missingId;
            }

            id = R.id.position1;
            TextView position1 = ViewBindings.findChildViewById(rootView, id);
            if (position1 == null) {
                break missingId;
            }

            id = R.id.position2;
            TextView position2 = ViewBindings.findChildViewById(rootView, id);
            if (position2 == null) {
                break missingId;
            }

            id = R.id.user_layout;
            LinearLayout userLayout = ViewBindings.findChildViewById(rootView, id);
            if (userLayout == null) {
                break missingId;
            }

            // Example: if views0 is missing, the ten lookups before it succeed and id becomes
            // R.id.views0. The message names views0 even if views00 through views22 are also
            // missing.
            id = R.id.views0;
            TextView views0 = ViewBindings.findChildViewById(rootView, id);
            if (views0 == null) {
                break missingId;
            }

            id = R.id.views00;
            TextView views00 = ViewBindings.findChildViewById(rootView, id);
            if (views00 == null) {
                break missingId;
            }

            id = R.id.views1;
            TextView views1 = ViewBindings.findChildViewById(rootView, id);
            if (views1 == null) {
                break missingId;
            }

            id = R.id.views11;
            TextView views11 = ViewBindings.findChildViewById(rootView, id);
            if (views11 == null) {
                break missingId;
            }

            id = R.id.views2;
            TextView views2 = ViewBindings.findChildViewById(rootView, id);
            if (views2 == null) {
                break missingId;
            }

            id = R.id.views22;
            TextView views22 = ViewBindings.findChildViewById(rootView, id);
            if (views22 == null) {
                break missingId;
            }

            // This point is reached only after all sixteen lookups succeed. The root is cast here,
            // so a root that is not a LinearLayout throws ClassCastException.
            return new ItemAskBinding((LinearLayout) rootView, avatar, avatarLiveStatus, button,
                    description, extLayout, name, position, position1, position2, userLayout,
                    views0, views00, views1, views11, views2, views22);
        }
        // Only a break reaches this line, so id names the first lookup, in field order, that
        // returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
