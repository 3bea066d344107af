/*
 * Wraps an inflated chat item whose root is a LinearLayout holding one TextView with id time,
 * giving typed access to both. The inflate overloads build the view tree from
 * item_chat_send_unknown and pass it to bind. bind looks up the child and returns a binding, or
 * throws when the child is absent.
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

public final class ChatSendUnknownItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView timeView;

    public ChatSendUnknownItemBinding(@NonNull LinearLayout rootView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChatSendUnknownItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChatSendUnknownItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the inflated root itself rather than the
        // parent, which is what bind needs; a given parent only supplies layout parameters here. A
        // true flag with a null parent fails at addView below.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_chat_send_unknown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChatSendUnknownItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        // On a failed lookup, break leaves this block with id still holding the missing id, so the
        // code after the block can report it. Success returns from inside the block.
        missingId: {
            id = R.id.time;
        TextView timeView = ViewBindings.findChildViewById(rootView, id);
        if (timeView == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
        return new ChatSendUnknownItemBinding((LinearLayout) rootView, timeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
