/*
 * Binds item_invit_friends, a LinearLayout row with a CircleImgView avatar, a divider view, and
 * date, name and prize text views. inflate creates the row, and bind resolves the five children in
 * order, failing on the first one not found. Callers read the public final fields to fill a row;
 * because those fields are set once, each inflated row needs its own binding.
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
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class InvitFriendsItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final CircleImgView avatar;

    @NonNull
    public final TextView date;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView prize;

    public InvitFriendsItemBinding(@NonNull LinearLayout rootView, @NonNull CircleImgView avatar,
            @NonNull TextView date, @NonNull View divider, @NonNull TextView name, @NonNull TextView prize) {
        this.root = rootView;
        this.avatar = avatar;
        this.date = date;
        this.divider = divider;
        this.name = name;
        this.prize = prize;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static InvitFriendsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument overload inflates with no parent, so the row gets no layout params
        // from a container until it is added elsewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvitFriendsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_invit_friends, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvitFriendsItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this block with id still set to that view. For example,
        // a row lacking only prize reports R.id.prize after the first four lookups pass.
        missingId: {
            id = R.id.avatar;
            CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.divider;
            // divider is kept as a plain View, so any view type with that id satisfies the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.prize;
            TextView prize = ViewBindings.findChildViewById(rootView, id);
            if (prize == null) {
                break missingId;
            }

            // Only reached when all five children are present. The root cast fails if the layout's
            // root is not a LinearLayout.
            return new InvitFriendsItemBinding((LinearLayout) rootView, avatar, date, divider, name,
                    prize);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
