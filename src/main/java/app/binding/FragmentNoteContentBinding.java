/*
 * Binds the note content fragment layout's root FrameLayout, a RecyclerView, a NestedScrollView
 * and an included not-logged-in tips layout. The included layout is not kept as a plain view: bind
 * finds it by id and then binds its own children through UnloginTipsBinding, so its views are
 * reached through a nested binding. Both inflate overloads end in bind, which throws on the first
 * id it cannot find, so a returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FragmentNoteContentBinding implements ViewBinding {
    /**
     * bind casts the supplied root to FrameLayout, so another root class fails with
     * ClassCastException.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView tipsLayout;

    /**
     * A nested binding for the included layout, not a View.
     */
    @NonNull
    public final UnloginTipsBinding unloginLayout;

    public FragmentNoteContentBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull NestedScrollView tipsLayout, @NonNull UnloginTipsBinding unloginLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.tipsLayout = tipsLayout;
        this.unloginLayout = unloginLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNoteContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNoteContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the fragment root, which bind needs; attaching, if requested,
        // happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_note_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNoteContentBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child; id then names the view to report.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tips_layout;
            NestedScrollView tipsLayout = ViewBindings.findChildViewById(rootView, id);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.unlogin;
            // The included layout's root is fetched as a plain View first, so its presence is
            // checked before its children are bound.
            View unlogin = ViewBindings.findChildViewById(rootView, id);
            if (unlogin == null) {
                break missingId;
            }
            // Binding the included layout can throw on its own if one of its children is missing;
            // that exception comes from UnloginTipsBinding, not from the code below.
            UnloginTipsBinding binding_unloginLayout = UnloginTipsBinding.bind(unlogin);

            // Built only after all three lookups and the nested bind succeeded.
            return new FragmentNoteContentBinding((FrameLayout) rootView, recyclerView, tipsLayout,
                    binding_unloginLayout);
        }
        // Names the first missing view of this layout by its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
