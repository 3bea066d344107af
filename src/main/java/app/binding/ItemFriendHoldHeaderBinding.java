/*
 * Binds views of the include_friend_hold_header layout that are inflated straight into a
 * caller-supplied parent. Unlike a detached inflate, there is no parent-less inflate overload
 * here. inflate adds the layout's views to the parent, then calls bind on the parent itself, so
 * the parent becomes rootView. bind looks up the avatar, describe, laurel, six market value texts,
 * name and rank by id. It returns a binding only if all are found, and otherwise throws a
 * NullPointerException naming the first missing id. rootView is a plain View, so bind accepts any
 * root type without a cast.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

import java.util.Objects;

public final class ItemFriendHoldHeaderBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container the caller passed to inflate, or the
     * view given to bind, not a root defined by this layout.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final CircleImgView avatar;

    @NonNull
    public final TextView describe;

    @NonNull
    public final ImageView laurel;

    /**
     * marketValue0 through marketValue5 are six separate text views with ids market_value0 to
     * market_value5, looked up in that order.
     */
    @NonNull
    public final TextView marketValue0;

    @NonNull
    public final TextView marketValue1;

    @NonNull
    public final TextView marketValue2;

    @NonNull
    public final TextView marketValue3;

    @NonNull
    public final TextView marketValue4;

    @NonNull
    public final TextView marketValue5;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView rank;

    public ItemFriendHoldHeaderBinding(@NonNull View rootView,
            @NonNull CircleImgView avatar, @NonNull TextView describe,
            @NonNull ImageView laurel, @NonNull TextView marketValue0, @NonNull TextView marketValue1,
            @NonNull TextView marketValue2, @NonNull TextView marketValue3, @NonNull TextView marketValue4,
            @NonNull TextView marketValue5, @NonNull TextView name, @NonNull TextView rank) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.describe = describe;
        this.laurel = laurel;
        this.marketValue0 = marketValue0;
        this.marketValue1 = marketValue1;
        this.marketValue2 = marketValue2;
        this.marketValue3 = marketValue3;
        this.marketValue4 = marketValue4;
        this.marketValue5 = marketValue5;
        this.name = name;
        this.rank = rank;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * parent is required: the layout's views are placed directly inside it.
     */
    @NonNull
    public static ItemFriendHoldHeaderBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Fails early with a NullPointerException whose message is "parent" instead of failing
        // later inside inflation.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated content to parent, so by the next line
        // the views already sit inside parent.
        inflater.inflate(R.layout.include_friend_hold_header, parent);
        // Binds against parent, not the inflated result, so rootView and getRoot refer to the
        // caller's container.
        return bind(parent);
    }

    @NonNull
    public static ItemFriendHoldHeaderBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so a break leaves the failing id available for
        // the error message.
        int id;
        // Each null lookup breaks out of this labeled block to the error path, so the constructor
        // call at its end runs only when all eleven views were found.
        missingId: {
            id = R.id.avatar;
            CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.describe;
            TextView describe = ViewBindings.findChildViewById(rootView, id);
            if (describe == null) {
                break missingId;
            }

            id = R.id.laurel;
            ImageView laurel = ViewBindings.findChildViewById(rootView, id);
            if (laurel == null) {
                break missingId;
            }

            // The six market value lookups run in index order, so if several are absent, the
            // lowest-numbered one is reported.
            id = R.id.market_value0;
            TextView marketValue0 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue0 == null) {
                break missingId;
            }

            id = R.id.market_value1;
            TextView marketValue1 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue1 == null) {
                break missingId;
            }

            id = R.id.market_value2;
            TextView marketValue2 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue2 == null) {
                break missingId;
            }

            id = R.id.market_value3;
            TextView marketValue3 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue3 == null) {
                break missingId;
            }

            id = R.id.market_value4;
            TextView marketValue4 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue4 == null) {
                break missingId;
            }

            id = R.id.market_value5;
            TextView marketValue5 = ViewBindings.findChildViewById(rootView, id);
            if (marketValue5 == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.rank;
            TextView rank = ViewBindings.findChildViewById(rootView, id);
            if (rank == null) {
                break missingId;
            }

            // Passes rootView as given, with no cast, so any View that contains these children can
            // serve as the root.
            return new ItemFriendHoldHeaderBinding(rootView, avatar, describe, laurel, marketValue0,
                    marketValue1, marketValue2, marketValue3, marketValue4, marketValue5, name, rank);
        }

        // The thrown message includes the full resource name for id, for example the one for
        // R.id.rank if only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
