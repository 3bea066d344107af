/*
 * Binds the item_user_info1 layout: a LinearLayout root with an avatar image, description and name
 * text, a label container and a flag image. Both inflate overloads funnel into bind, which finds
 * each child by id in declaration order and constructs the binding only when all five exist;
 * otherwise it throws NullPointerException naming the first missing id.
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
import com.rendatro.qcy.ui.widget.NiceImageView;

/**
 * The type Item user info 1 binding.
 */
public final class ItemUserInfo1Binding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /**
     * bind assigns the lookup result to this type, so a view of another class under this id fails
     * with ClassCastException.
     */
    @NonNull
    public final NiceImageView avatar;

    @NonNull
    public final TextView description;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView userFlags;

    public ItemUserInfo1Binding(@NonNull LinearLayout root, @NonNull NiceImageView avatar,
            @NonNull TextView description, @NonNull LinearLayout labelLayout, @NonNull TextView name,
            @NonNull ImageView userFlags) {
        this.root = root;
        this.avatar = avatar;
        this.description = description;
        this.labelLayout = labelLayout;
        this.name = name;
        this.userFlags = userFlags;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemUserInfo1Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the returned root is detached and carries no parent-based
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserInfo1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_user_info1, parent, false);
        // A true flag requires a non-null parent, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserInfo1Binding bind(@NonNull View rootView) {
        int id;
        // Each null result breaks here to the throw with id left at the view just searched.
        missingId: {
            id = R.id.avatar;
            NiceImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }

            id = R.id.label_layout;
            LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.user_flags;
            ImageView userFlags = ViewBindings.findChildViewById(rootView, id);
            if (userFlags == null) {
                break missingId;
            }

            // Reached only when all five children were found; the cast requires the root to be a
            // LinearLayout.
            return new ItemUserInfo1Binding((LinearLayout) rootView, avatar, description, labelLayout, name,
                    userFlags);
        }
        // Example: if label_layout is missing, avatar and description are already found, id equals
        // R.id.label_layout, and name and user_flags are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
