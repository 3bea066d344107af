/*
 * Wraps the include_broker_empty_layout layout, whose root is a LinearLayout and whose children
 * the binding does not hold, so it only keeps and returns that root. inflate and inflateAttach
 * inflate the resource and hand the result to bind, which does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

import java.util.Objects;

/**
 * View Binding for the include_broker_empty_layout layout.
 */
public final class BrokerEmptyLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BrokerEmptyLayoutBinding(
            @NonNull LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrokerEmptyLayoutBinding bind(@NonNull View rootView) {
        // With no children to look up, this is the only check; a null root fails here with the
        // message rootView, before the cast is reached.
        Objects.requireNonNull(rootView, "rootView");
        return new BrokerEmptyLayoutBinding((LinearLayout) rootView);
    }

    @NonNull
    public static BrokerEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static BrokerEmptyLayoutBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.include_broker_empty_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
