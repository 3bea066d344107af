/*
 * Binds the activity_vip_exchange2 layout: a LinearLayout root holding a BLButton and two
 * LinearLayouts, container and contentLayout. bind looks up the three children by id in that order
 * and throws a NullPointerException with the resource name of the first missing one. Both inflate
 * overloads end in bind, and the one-argument form inflates with no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLButton;

public final class VipExchangeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final BLButton btn;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout contentLayout;

    public VipExchangeBinding(@NonNull LinearLayout rootView, @NonNull BLButton btn,
            @NonNull LinearLayout container, @NonNull LinearLayout contentLayout) {
        this.rootView = rootView;
        this.btn = btn;
        this.container = container;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipExchangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VipExchangeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done here rather than by the inflater, and only when asked; parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.activity_vip_exchange2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipExchangeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to the error below.
        int id;
        // The block ends in a return, so control reaches the error code after it only through a
        // break.
        missingId: {
        id = R.id.btn;
        BLButton btn = ViewBindings.findChildViewById(rootView, id);
        if (btn == null) {
            break missingId;
        }

        id = R.id.container;
        LinearLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break missingId;
        }

        id = R.id.content_layout;
        LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            break missingId;
        }

        // The root cast requires the top view of the layout to be a LinearLayout.
        return new VipExchangeBinding((LinearLayout) rootView, btn, container, contentLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
