/*
 * Binds pop_type_two_layout to a LinearLayout root and five TextView children: reset, sure and
 * three star options. bind finds each child by ID and stops with a NullPointerException naming the
 * first missing one. A constructed instance therefore never holds a null view.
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

/**
 * View Binding for pop_type_two_layout.xml
 */
public final class PopTypeTwoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView reset;

    @NonNull
    public final TextView starsOne;

    @NonNull
    public final TextView starsThree;

    @NonNull
    public final TextView starsTwo;

    @NonNull
    public final TextView sure;

    /**
     * The star parameters come in the order one, three, two, matching the field order. All are
     * TextViews, so passing them in numeric order would compile and swap starsThree with starsTwo.
     */
    public PopTypeTwoBinding(@NonNull LinearLayout rootView,
            @NonNull TextView reset,
            @NonNull TextView starsOne,
            @NonNull TextView starsThree,
            @NonNull TextView starsTwo,
            @NonNull TextView sure) {
        this.root = rootView;
        this.reset = reset;
        this.starsOne = starsOne;
        this.starsThree = starsThree;
        this.starsTwo = starsTwo;
        this.sure = sure;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static PopTypeTwoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopTypeTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, so parent only provides layout params until addView
        // attaches the root. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.pop_type_two_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopTypeTwoBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.reset;
            TextView reset = ViewBindings.findChildViewById(rootView, id);
            if (reset == null) break missingId;

            // Lookups use snake_case IDs while the fields are camelCase. A renamed ID must be
            // changed in these R.id references, not in the fields.
            id = R.id.stars_one;
            TextView starsOne = ViewBindings.findChildViewById(rootView, id);
            if (starsOne == null) break missingId;

            // stars_three is checked before stars_two, so when both are missing the error names
            // stars_three.
            id = R.id.stars_three;
            TextView starsThree = ViewBindings.findChildViewById(rootView, id);
            if (starsThree == null) break missingId;

            id = R.id.stars_two;
            TextView starsTwo = ViewBindings.findChildViewById(rootView, id);
            if (starsTwo == null) break missingId;

            id = R.id.sure;
            TextView sure = ViewBindings.findChildViewById(rootView, id);
            if (sure == null) break missingId;

            // Arguments follow the constructor's one, three, two order.
            return new PopTypeTwoBinding((LinearLayout) rootView, reset, starsOne, starsThree, starsTwo, sure);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
