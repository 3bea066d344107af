/*
 * Binds act_write_note, a LinearLayout holding a ScrollView container and an included tools
 * layout. bind finds both and wraps the tools view in its own WriteNoteToolsBinding, so the tools
 * views are reached through toolsLayout rather than as fields here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class WriteNoteBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ScrollView container;

    @NonNull
    public final WriteNoteToolsBinding toolsLayout;

    public WriteNoteBinding(@NonNull LinearLayout rootView, @NonNull ScrollView container,
            @NonNull WriteNoteToolsBinding toolsLayout) {
        this.root = rootView;
        this.container = container;
        this.toolsLayout = toolsLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WriteNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WriteNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached and added afterwards only if attachToParent is true, which then
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.act_write_note, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WriteNoteBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.container;
            ScrollView container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.tools_layout;
            // The tools layout is found as an untyped View because it is handed to another binding
            // rather than used directly.
            View toolsLayout = ViewBindings.findChildViewById(rootView, id);
            if (toolsLayout == null) {
                break missingId;
            }
            // Delegates to WriteNoteToolsBinding.bind with the tools root, so the nested binding
            // does its own lookups beneath that view. It runs only after the tools view was found
            // here.
            WriteNoteToolsBinding binding_toolsLayout = WriteNoteToolsBinding.bind(toolsLayout);

            // The root cast requires act_write_note to have a LinearLayout root.
            return new WriteNoteBinding((LinearLayout) rootView, container, binding_toolsLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
