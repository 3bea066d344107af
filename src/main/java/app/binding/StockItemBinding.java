/*
 * Binds item_topic_detail_stock_layout, a ConstraintLayout holding two TextViews and an ImageView.
 * Inflation always ends in bind, which checks stockName, stockPrice and stockStatus in that order.
 * It throws a NullPointerException naming the first absent ID, and otherwise returns an instance
 * holding all three views.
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

/**
 * View Binding for item_topic_detail_stock_layout.xml
 */
public final class StockItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView stockName;

    @NonNull
    public final TextView stockPrice;

    @NonNull
    public final ImageView stockStatus;

    public StockItemBinding(@NonNull ConstraintLayout root,
            @NonNull TextView stockName,
            @NonNull TextView stockPrice,
            @NonNull ImageView stockStatus) {
        this.root = root;
        this.stockName = stockName;
        this.stockPrice = stockPrice;
        this.stockStatus = stockStatus;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static StockItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root receives no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated detached, so parent only supplies layout params. addView then
        // attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_topic_detail_stock_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockItemBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so a break carries the failing ID to the message. For
        // example, a missing stockPrice leaves id as R.id.stockPrice, and stockStatus is never
        // searched.
        missingId:
        {
            id = R.id.stockName;
            TextView stockName = ViewBindings.findChildViewById(rootView, id);
            if (stockName == null) break missingId;

            id = R.id.stockPrice;
            TextView stockPrice = ViewBindings.findChildViewById(rootView, id);
            if (stockPrice == null) break missingId;

            id = R.id.stockStatus;
            ImageView stockStatus = ViewBindings.findChildViewById(rootView, id);
            if (stockStatus == null) break missingId;

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new StockItemBinding((ConstraintLayout) rootView, stockName, stockPrice, stockStatus);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
