/*
 * Binds the activity_note_recommended_stock layout: a LinearLayout root and eight required
 * children of mixed types, including a MaxHeightRecyclerView. inflate builds the view tree and
 * calls bind. bind looks up each child by id in a fixed order and throws a NullPointerException
 * carrying the resource name of the first id it cannot find; otherwise it passes every view and
 * the root to the constructor. A binding is never returned with a view missing, though the
 * constructor itself does no checks.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MaxHeightRecyclerView;

/**
 * getRoot returns rootView; the other eight fields are descendants of it found by id.
 */
public final class NoteRecommendedStockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView addFavorite;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout noPermissionLayout;

    @NonNull
    public final MaxHeightRecyclerView recyclerView;

    @NonNull
    public final ImageView rightArrow;

    @NonNull
    public final LinearLayout stockLayout;

    @NonNull
    public final LinearLayout toAsk;

    @NonNull
    public final TextView unLock;

    /**
     * The parameter order must match the order in which bind passes the views; each is stored as
     * given.
     */
    public NoteRecommendedStockBinding(@NonNull LinearLayout rootView,
            @NonNull TextView addFavorite, @NonNull ImageView close,
            @NonNull LinearLayout noPermissionLayout, @NonNull MaxHeightRecyclerView recyclerView,
            @NonNull ImageView rightArrow, @NonNull LinearLayout stockLayout,
            @NonNull LinearLayout toAsk, @NonNull TextView unLock) {
        this.rootView = rootView;
        this.addFavorite = addFavorite;
        this.close = close;
        this.noPermissionLayout = noPermissionLayout;
        this.recyclerView = recyclerView;
        this.rightArrow = rightArrow;
        this.stockLayout = stockLayout;
        this.toAsk = toAsk;
        this.unLock = unLock;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoteRecommendedStockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoteRecommendedStockBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added to parent only by the explicit addView below, so a null parent is
        // valid only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_note_recommended_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoteRecommendedStockBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to the error below.
        int id;
        // Lookups go addFavorite, close, noPermissionLayout, recyclerView, rightArrow,
        // stockLayout, toAsk, unLock. For example, if only toAsk is missing, the first six succeed
        // and the error names toAsk.
        missingId: {
        id = R.id.addFavorite;
        TextView addFavorite = ViewBindings.findChildViewById(rootView, id);
        if (addFavorite == null) {
            break missingId;
        }

        id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close == null) {
            break missingId;
        }

        id = R.id.noPermissionLayout;
        LinearLayout noPermissionLayout = ViewBindings.findChildViewById(rootView, id);
        if (noPermissionLayout == null) {
            break missingId;
        }

        // The result is assigned to a MaxHeightRecyclerView variable, so a view of another class
        // under this id fails with ClassCastException at this assignment rather than breaking out.
        id = R.id.recyclerView;
        MaxHeightRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
        if (recyclerView == null) {
            break missingId;
        }

        id = R.id.rightArrow;
        ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
        if (rightArrow == null) {
            break missingId;
        }

        id = R.id.stockLayout;
        LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
        if (stockLayout == null) {
            break missingId;
        }

        id = R.id.toAsk;
        LinearLayout toAsk = ViewBindings.findChildViewById(rootView, id);
        if (toAsk == null) {
            break missingId;
        }

        id = R.id.unLock;
        TextView unLock = ViewBindings.findChildViewById(rootView, id);
        if (unLock == null) {
            break missingId;
        }

        return new NoteRecommendedStockBinding((LinearLayout) rootView, addFavorite, close,
                noPermissionLayout, recyclerView, rightArrow, stockLayout, toAsk, unLock);
        }
        // Builds the message from the resource name of the id left over from the failed lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
