/*
 * Wraps the inflated item_note_pdf view tree in typed fields: inflate or inflateAttach inflates
 * the layout detached, optionally adds it to parent, then hands the root to bind, which finds the
 * single text view and casts the root to LinearLayout. bind alone can also wrap a view tree
 * inflated elsewhere.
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
 * View Binding for the item_note_pdf layout: one attached PDF file of a note, its name in text.
 */
public final class ItemNotePdfBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView text;

    public ItemNotePdfBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotePdfBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout gets no parent layout params and is never attached.
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ItemNotePdfBinding inflateAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies the layout params; attaching is done here.
        View root = inflater.inflate(R.layout.item_note_pdf, parent, false);
        // parent must be non-null here; a null parent throws NullPointerException from addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotePdfBinding bind(@NonNull View rootView) {
        int id = R.id.text;
        TextView text = ViewBindings.findChildViewById(rootView, id);
        if (text == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root is not a LinearLayout.
        return new ItemNotePdfBinding((LinearLayout) rootView, text);
    }
}
