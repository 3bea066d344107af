/*
 * Binds the views of the item_coupon layout into final fields so an item can be filled in
 * directly. Both inflate overloads end in bind. bind resolves ten child views in a fixed order,
 * throws on the first one that is absent, and otherwise passes them all to the constructor. Three
 * children are assigned to BL-prefixed view types; the generic lookup's result is cast on
 * assignment, so the layout must declare those exact types or bind fails with a
 * ClassCastException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * 优惠券 item
 */
public final class CouponItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView discount;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final BLFrameLayout infoLayout;

    /**
     * Held as a plain View, so a view of any type with this id satisfies the lookup in bind.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView type;

    @NonNull
    public final BLTextView useBtn;

    @NonNull
    public final BLLinearLayout useLayout;

    /**
     * Stores each view without checks; only bind verifies that every argument was found.
     */
    public CouponItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView desc,
            @NonNull TextView discount, @NonNull ImageView icon,
            @NonNull BLFrameLayout infoLayout, @NonNull View line, @NonNull TextView name,
            @NonNull TextView time, @NonNull TextView type, @NonNull BLTextView useBtn,
            @NonNull BLLinearLayout useLayout) {
        this.rootView = rootView;
        this.desc = desc;
        this.discount = discount;
        this.icon = icon;
        this.infoLayout = infoLayout;
        this.line = line;
        this.name = name;
        this.time = time;
        this.type = type;
        this.useBtn = useBtn;
        this.useLayout = useLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CouponItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent only for layout params and inflates unattached, so root is the item's own
        // view; it is then added by hand only when asked.
        View root = inflater.inflate(R.layout.item_coupon, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CouponItemBinding bind(@NonNull View rootView) {
        // Looks up every required child; the first missing one is reported by its resource name.
        int id;
        // Locals declared in this block exist only on the success path; a break jumps past the
        // return with id still holding the failing lookup.
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.discount;
            TextView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            // This id comes from another package's R class, not this app's; the lookup matches by
            // integer, so the layout's icon view must carry that same value or bind throws here.
            id = com.lihang.R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.info_layout;
            BLFrameLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // Like icon, this id is resolved through the other package's R class.
            id = com.lihang.R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            id = R.id.type;
            TextView type = ViewBindings.findChildViewById(rootView, id);
            if (type == null) {
                break missingId;
            }

            id = R.id.use_btn;
            BLTextView useBtn = ViewBindings.findChildViewById(rootView, id);
            if (useBtn == null) {
                break missingId;
            }

            id = R.id.use_layout;
            BLLinearLayout useLayout = ViewBindings.findChildViewById(rootView, id);
            if (useLayout == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws even though all ten
            // children were found.
            return new CouponItemBinding((ConstraintLayout) rootView, desc, discount, icon,
                    infoLayout, line, name, time, type, useBtn, useLayout);
        }
        // If desc and discount are found but icon is missing, id is the icon id here and its
        // resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
