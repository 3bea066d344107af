/*
 * Binds one inflated item_note_recommend_stock layout to typed fields: a ConstraintLayout root and
 * six text views found by id. inflate produces the view and hands it to bind, which checks every
 * required id before building the instance, so no field of a bind-built instance is null. The root
 * reference is stored twice, as root and as layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * The type Item note recommend stock binding.
 */
public final class ItemNoteRecommendStockBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the given view to ConstraintLayout, so another root type
     * raises ClassCastException.
     */
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView addFavoriteStock;

    @NonNull
    public final TextView added;

    @NonNull
    public final TextView changeRatio;

    /**
     * Not looked up by id; when built through bind it refers to the same view as root.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView stockCode;

    @NonNull
    public final TextView stockName;

    public ItemNoteRecommendStockBinding(@NonNull ConstraintLayout root, @NonNull TextView addFavoriteStock,
            @NonNull TextView added, @NonNull TextView changeRatio, @NonNull ConstraintLayout layout,
            @NonNull TextView price, @NonNull TextView stockCode, @NonNull TextView stockName) {
        this.root = root;
        this.addFavoriteStock = addFavoriteStock;
        this.added = added;
        this.changeRatio = changeRatio;
        this.layout = layout;
        this.price = price;
        this.stockCode = stockCode;
        this.stockName = stockName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemNoteRecommendStockBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root detached and without
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNoteRecommendStockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent, if given, only supplies layout params here; attaching is done separately
        // below, and bind runs on the same view either way.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_note_recommend_stock, parent, false);
        // Requires a non-null parent when true, as addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNoteRecommendStockBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup breaks to the throw after this block with id still set to the missing
        // view's id.
        missingId: {
            id = R.id.addFavoriteStock;
            TextView addFavoriteStock = ViewBindings.findChildViewById(rootView, id);
            if (addFavoriteStock == null) {
                break missingId;
            }

            id = R.id.added;
            TextView added = ViewBindings.findChildViewById(rootView, id);
            if (added == null) {
                break missingId;
            }

            id = R.id.changeRatio;
            TextView changeRatio = ViewBindings.findChildViewById(rootView, id);
            if (changeRatio == null) {
                break missingId;
            }

            // The root view itself serves as the layout container
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.stockCode;
            TextView stockCode = ViewBindings.findChildViewById(rootView, id);
            if (stockCode == null) {
                break missingId;
            }

            id = R.id.stockName;
            TextView stockName = ViewBindings.findChildViewById(rootView, id);
            if (stockName == null) {
                break missingId;
            }

            // Built only after all six lookups returned views.
            return new ItemNoteRecommendStockBinding((ConstraintLayout) rootView, addFavoriteStock, added, changeRatio,
                    layout, price, stockCode, stockName);
        }
        // Example: a layout lacking price stops at that lookup, so the message names R.id.price
        // and stockCode and stockName are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
