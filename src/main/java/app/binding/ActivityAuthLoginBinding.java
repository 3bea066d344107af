/*
 * Binds the activity_auth_login layout into one object: a LinearLayout root and two ImageView
 * children. Both inflate overloads create the layout detached and pass it to bind. bind looks up
 * each child by ID in a fixed order and throws on the first one it cannot find. Any constructed
 * instance therefore refers only to views that were present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View Binding for activity_auth_login.xml
 */
public final class ActivityAuthLoginBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView backView;

    @NonNull
    public final ImageView loginByWx;

    public ActivityAuthLoginBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView backView,
            @NonNull ImageView loginByWx) {
        this.root = rootView;
        this.backView = backView;
        this.loginByWx = loginByWx;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAuthLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, so parent only supplies layout params here.
        // When attachToParent is true, parent must be non-null because addView is then called on
        // it directly.
        View root = inflater.inflate(R.layout.activity_auth_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAuthLoginBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so on a break it still holds the ID that failed. For
        // example, if backView is found but loginByWx is not, the message names loginByWx.
        missingId:
        {
            id = R.id.backView;
            ImageView backView = ViewBindings.findChildViewById(rootView, id);
            if (backView == null) break missingId;

            id = R.id.loginByWx;
            ImageView loginByWx = ViewBindings.findChildViewById(rootView, id);
            if (loginByWx == null) break missingId;

            // A root of any type other than LinearLayout fails this cast with ClassCastException
            // instead of the missing-view error.
            return new ActivityAuthLoginBinding((LinearLayout) rootView, backView, loginByWx);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
