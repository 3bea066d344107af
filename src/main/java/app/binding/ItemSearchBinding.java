/*
 * Binds the item_search layout, whose root is a LinearLayout holding two text views, content and
 * tag. inflate creates the tree and bind looks up both ids, throwing NullPointerException that
 * names the first one not found.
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

import com.lihang.R;

/**
 * The type Item search binding.
 */
public final class ItemSearchBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView content;

    @NonNull
    public final TextView tag;

    public ItemSearchBinding(@NonNull LinearLayout root, @NonNull TextView content, @NonNull TextView tag) {
        this.root = root;
        this.content = content;
        this.tag = tag;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToParent false the parent only supplies layout params; a true flag needs a
        // non-null parent for the addView call below.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSearchBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup leaves this block with id holding the id searched, so the message below
        // names it.
        missingId: {
            // This id comes from the imported R, while tag below uses com.rendatro.qcy.R. Both must
            // exist in the inflated view tree.
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.tag;
            TextView tag = ViewBindings.findChildViewById(rootView, id);
            if (tag == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; another type raises
            // ClassCastException.
            return new ItemSearchBinding((LinearLayout) rootView, content, tag);
        }
        // Example: if tag is absent, content was already found, id equals the tag id, and the
        // message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
