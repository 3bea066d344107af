/*
 * Holds typed references to the views of item_big_cast_letter_send_text. inflate creates the
 * layout and hands its root to bind, which looks up the avatar, content, contentLayout, declare
 * and time views and fails if any is absent. The fields are final and set once, so a binding
 * reflects the view tree as it was at bind time.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class BigCastLetterSendTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView declare;

    @NonNull
    public final TextView time;

    public BigCastLetterSendTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView content, @NonNull LinearLayout contentLayout, @NonNull TextView declare,
            @NonNull TextView time) {
        this.root = rootView;
        this.avatar = avatar;
        this.content = content;
        this.contentLayout = contentLayout;
        this.declare = declare;
        this.time = time;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static BigCastLetterSendTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BigCastLetterSendTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true, so the view gets parent's
        // layout params without being added twice; addView below does the attaching.
        View root = inflater.inflate(R.layout.item_big_cast_letter_send_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BigCastLetterSendTextBinding bind(@NonNull View rootView) {
        // id holds the resource id of the lookup in progress. After a break it names the first
        // view that was not found, in the order avatar, content, contentLayout, declare, time.
        int id;
        missingId: {
            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            // The content and time ids come from com.lihang.R instead of the app's R.
            // findChildViewById matches on the int value, so the layout's view must carry that
            // same id.
            id = com.lihang.R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.declare;
            TextView declare = ViewBindings.findChildViewById(rootView, id);
            if (declare == null) {
                break missingId;
            }

            id = com.lihang.R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Reached only when all five lookups succeed. A root that is not a ConstraintLayout
            // throws ClassCastException.
            return new BigCastLetterSendTextBinding((ConstraintLayout) rootView, avatar, content, contentLayout,
                    declare, time);
        }
        // getResourceName turns the int id into its full resource name for the message, e.g. the
        // name of R.id.declare when only that view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
