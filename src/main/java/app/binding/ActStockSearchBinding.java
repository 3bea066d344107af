/*
 * Holds typed references to the views of the act_stock_search layout, so callers do not repeat id
 * lookups. Callers get an instance from inflate, which inflates the layout and hands the root to
 * bind, or by calling bind on a tree that is already inflated. bind resolves the seven children by
 * id and either builds the binding or throws, so every field of a returned instance is non-null.
 * The fields are final and set once in the constructor, and the class keeps no other state.
 */
package app.binding;

import android.inputmethodservice.KeyboardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ClearEditText;

public final class ActStockSearchBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final FrameLayout clearHistory;

    @NonNull
    public final ClearEditText searchEdit;

    @NonNull
    public final KeyboardView keyboardView;

    @NonNull
    public final View line;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayout relaLayout;

    @NonNull
    public final RelativeLayout searchLayout;

    /**
     * Stores the given views without any checks, so the non-null guarantee holds only for
     * instances that bind creates.
     */
    public ActStockSearchBinding(@NonNull RelativeLayout rootView,
            @NonNull FrameLayout clearHistory, @NonNull ClearEditText searchEdit,
            @NonNull KeyboardView keyboardView, @NonNull View line, @NonNull ListView listView,
            @NonNull LinearLayout relaLayout, @NonNull RelativeLayout searchLayout) {
        this.rootView = rootView;
        this.clearHistory = clearHistory;
        this.searchEdit = searchEdit;
        this.keyboardView = keyboardView;
        this.line = line;
        this.listView = listView;
        this.relaLayout = relaLayout;
        this.searchLayout = searchLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument form with no parent: nothing is attached, and the root's own
     * layout_* attributes are not turned into layout params.
     */
    @NonNull
    public static ActStockSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActStockSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false to the inflater lets parent supply layout params while the explicit
        // addView below does the attaching; when attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.act_stock_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after any attach, so if a view is missing the exception is thrown with the
        // root already added to parent.
        return bind(root);
    }

    @NonNull
    public static ActStockSearchBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child; id then names the view to report.
        int id;
        missingId: {
            id = R.id.clearhistory;
            FrameLayout clearHistory = ViewBindings.findChildViewById(rootView, id);
            if (clearHistory == null) {
                break missingId;
            }

            id = R.id.edit_search;
            ClearEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
            if (searchEdit == null) {
                break missingId;
            }

            id = R.id.keyboard_view;
            KeyboardView keyboardView = ViewBindings.findChildViewById(rootView, id);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.listview;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.rela_layout;
            LinearLayout relaLayout = ViewBindings.findChildViewById(rootView, id);
            if (relaLayout == null) {
                break missingId;
            }

            id = R.id.search_layout;
            RelativeLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
            if (searchLayout == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a RelativeLayout; any other root type
            // throws ClassCastException here instead of the missing-view error.
            return new ActStockSearchBinding((RelativeLayout) rootView, clearHistory, searchEdit,
                    keyboardView, line, listView, relaLayout, searchLayout);
        }
        // Reached only through a break, with id still holding the first lookup that returned null.
        // For example, a layout that has clearhistory but lacks edit_search reports edit_search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
