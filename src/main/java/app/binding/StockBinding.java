/*
 * Binds the activity_stock layout: a LinearLayout root with a FrameLayout container and a
 * ClearEditText input. inflate creates the tree, attaches it to a parent if asked, then bind finds
 * both children by id. If either child is absent, bind throws a NullPointerException naming it, so
 * a returned binding always has both views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ClearEditText;

public final class StockBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ClearEditText input;

    public StockBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull ClearEditText input) {
        this.rootView = rootView;
        this.container = container;
        this.input = input;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attach set to false and then adding the view by hand keeps the parent's
        // layout params while leaving attachment up to attachToParent alone; a null parent is
        // valid only when that flag is false.
        View root = inflater.inflate(R.layout.activity_stock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to the error below.
        int id;
        // id is reassigned before each lookup, so the code after the block can report which lookup
        // failed.
        missingId: {
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break missingId;
        }

        id = R.id.input;
        ClearEditText input = ViewBindings.findChildViewById(rootView, id);
        if (input == null) {
            break missingId;
        }

        // The root must be a LinearLayout for this cast to succeed.
        return new StockBinding((LinearLayout) rootView, container, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
