/*
 * Binds the views of include_friend_hold_position directly inside a caller-supplied parent. The
 * only inflate overload adds the layout's content to that parent and then runs bind on the parent
 * itself, so the binding's root is the parent and not a view created by the layout. bind needs the
 * buy, current_position, money, search and sell views to be found under the given root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FriendHoldPositionBinding implements ViewBinding {
    @NonNull
    public final View root;

    @NonNull
    public final TextView buy;

    @NonNull
    public final LinearLayout currentPosition;

    @NonNull
    public final TextView money;

    @NonNull
    public final TextView search;

    @NonNull
    public final TextView sell;

    public FriendHoldPositionBinding(@NonNull View rootView, @NonNull TextView buy,
            @NonNull LinearLayout currentPosition, @NonNull TextView money, @NonNull TextView search,
            @NonNull TextView sell) {
        this.root = rootView;
        this.buy = buy;
        this.currentPosition = currentPosition;
        this.money = money;
        this.search = search;
        this.sell = sell;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FriendHoldPositionBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent cannot be null, because inflation attaches into it and it becomes the binding
        // root; the explicit check fails with a clear message before inflation starts.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated content to parent. Calling this twice on
        // one parent adds a second copy, and bind then finds whichever matching child comes first.
        inflater.inflate(R.layout.include_friend_hold_position, parent);
        return bind(parent);
    }

    @NonNull
    public static FriendHoldPositionBinding bind(@NonNull View rootView) {
        // On a failed lookup, id is left at that view's id, which the code after the block turns
        // into the error message.
        int id;
        missingId: {
            id = R.id.buy;
            TextView buy = ViewBindings.findChildViewById(rootView, id);
            if (buy == null) {
                break missingId;
            }

            id = R.id.current_position;
            LinearLayout currentPosition = ViewBindings.findChildViewById(rootView, id);
            if (currentPosition == null) {
                break missingId;
            }

            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(rootView, id);
            if (money == null) {
                break missingId;
            }

            id = R.id.search;
            TextView search = ViewBindings.findChildViewById(rootView, id);
            if (search == null) {
                break missingId;
            }

            id = R.id.sell;
            TextView sell = ViewBindings.findChildViewById(rootView, id);
            if (sell == null) {
                break missingId;
            }

            // root is stored uncast as a View, since any parent ViewGroup may be passed in.
            return new FriendHoldPositionBinding(rootView, buy, currentPosition, money, search, sell);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
