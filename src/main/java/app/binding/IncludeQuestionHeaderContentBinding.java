/*
 * Gives typed access to the include_question_header_content layout: a LinearLayout root, a Button,
 * two ImageViews and three TextViews. Both inflate overloads funnel into bind. bind checks the six
 * child IDs in field order and either returns a fully populated binding or throws naming the first
 * absent ID, so no field of a returned instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeQuestionHeaderContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Button ack;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView hat;

    @NonNull
    public final ImageView hot;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TextView name;

    public IncludeQuestionHeaderContentBinding(@NonNull LinearLayout rootView, @NonNull Button ack,
            @NonNull ImageView avatar, @NonNull TextView hat, @NonNull ImageView hot,
            @NonNull TextView intro, @NonNull TextView name) {
        this.rootView = rootView;
        this.ack = ack;
        this.avatar = avatar;
        this.hat = hat;
        this.hot = hot;
        this.intro = intro;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeQuestionHeaderContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeQuestionHeaderContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the new root, so bind searches from the right
        // view.
        View root = inflater.inflate(R.layout.include_question_header_content, parent, false);
        // A true flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // Because bind runs after addView, a missing ID still leaves the root attached to the
        // parent.
        return bind(root);
    }

    @NonNull
    public static IncludeQuestionHeaderContentBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.ack;
            // The generic lookup casts without a check. If the view under R.id.ack is not a
            // Button, a ClassCastException is thrown at this assignment rather than the
            // missing-view error.
            Button ack = ViewBindings.findChildViewById(rootView, id);
            if (ack == null) {
                break missingId;
            }

            id = R.id.avatar;
            ImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.hat;
            TextView hat = ViewBindings.findChildViewById(rootView, id);
            if (hat == null) {
                break missingId;
            }

            // Example: if ack, avatar and hat are found but hot is absent, the break runs with id
            // set to R.id.hot. intro and name are never checked.
            id = R.id.hot;
            ImageView hot = ViewBindings.findChildViewById(rootView, id);
            if (hot == null) {
                break missingId;
            }

            id = R.id.intro;
            TextView intro = ViewBindings.findChildViewById(rootView, id);
            if (intro == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The root is cast, so a root that is not a LinearLayout throws ClassCastException at
            // this point.
            return new IncludeQuestionHeaderContentBinding((LinearLayout) rootView, ack, avatar,
                    hat, hot, intro, name);
        }
        // id always holds the ID of the lookup that returned null, since only a break leads here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
