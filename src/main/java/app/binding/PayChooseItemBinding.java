/*
 * Binds the include_pay_choose_item layout, a LinearLayout with ten required children: six
 * TextViews, an ImageView, a plain View and two nested layouts. Callers inflate it, optionally
 * attached to a parent, or bind an existing view. bind resolves each child by id in field-name
 * order and stops at the first one that is absent. The result either has every field non-null or
 * is never built, because a missing child ends in a NullPointerException carrying the resource
 * name of its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PayChooseItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView balance;

    @NonNull
    public final RelativeLayout content;

    @NonNull
    public final TextView discount;

    /**
     * Typed only as View, so any view class carrying the line id is accepted.
     */
    @NonNull
    public final View line;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout priceLayout;

    @NonNull
    public final ImageView radioImage;

    @NonNull
    public final TextView rawPrice;

    @NonNull
    public final TextView result;

    @NonNull
    public final TextView way;

    /**
     * Assigns the already resolved views without checks; bind is the path that ensures none of
     * them is null.
     */
    public PayChooseItemBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
            @NonNull RelativeLayout content, @NonNull TextView discount, @NonNull View line,
            @NonNull TextView price, @NonNull LinearLayout priceLayout,
            @NonNull ImageView radioImage, @NonNull TextView rawPrice, @NonNull TextView result,
            @NonNull TextView way) {
        this.rootView = rootView;
        this.balance = balance;
        this.content = content;
        this.discount = discount;
        this.line = line;
        this.price = price;
        this.priceLayout = priceLayout;
        this.radioImage = radioImage;
        this.rawPrice = rawPrice;
        this.result = result;
        this.way = way;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PayChooseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PayChooseItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach; attaching happens only through the addView below, so
        // the root is added at most once, and a true attachToParent with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.include_pay_choose_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PayChooseItemBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child; id then names the view to report.
        int id;
        missingId: {
            // Each lookup first stores its id in the shared local, so the throw after the block
            // can name it.
            id = R.id.balance;
            TextView balance = ViewBindings.findChildViewById(rootView, id);
            if (balance == null) {
                break missingId;
            }

            // This id comes from the com.lihang R class rather than R.id, so the content view
            // in the layout must carry that library id.
            id = com.lihang.R.id.content;
            RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.discount;
            TextView discount = ViewBindings.findChildViewById(rootView, id);
            if (discount == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_layout;
            LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
            if (priceLayout == null) {
                break missingId;
            }

            id = R.id.radio_image;
            ImageView radioImage = ViewBindings.findChildViewById(rootView, id);
            if (radioImage == null) {
                break missingId;
            }

            id = R.id.raw_price;
            TextView rawPrice = ViewBindings.findChildViewById(rootView, id);
            if (rawPrice == null) {
                break missingId;
            }

            id = R.id.result;
            TextView result = ViewBindings.findChildViewById(rootView, id);
            if (result == null) {
                break missingId;
            }

            id = R.id.way;
            TextView way = ViewBindings.findChildViewById(rootView, id);
            if (way == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, after all ten
            // children were found.
            return new PayChooseItemBinding((LinearLayout) rootView, balance, content, discount,
                    line, price, priceLayout, radioImage, rawPrice, result, way);
        }
        // For example, if price and way are both absent, the price lookup breaks first, so only
        // price is named in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
