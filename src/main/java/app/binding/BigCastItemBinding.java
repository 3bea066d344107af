/*
 * Binds the big_cast_item layout: a LinearLayout root holding a MyListView, an ImageButton, an
 * ImageView and a TextView. Either inflate overload builds the tree and calls bind, which finds
 * each of these by id. A missing child stops bind with a NullPointerException naming the absent
 * id, so a returned binding always has all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyListView;

public final class BigCastItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final MyListView listView;

    @NonNull
    public final ImageButton more;

    @NonNull
    public final ImageView typeIcon;

    @NonNull
    public final TextView typeTitle;

    public BigCastItemBinding(@NonNull LinearLayout rootView, @NonNull MyListView listView,
            @NonNull ImageButton more, @NonNull ImageView typeIcon, @NonNull TextView typeTitle) {
        this.rootView = rootView;
        this.listView = listView;
        this.more = more;
        this.typeIcon = typeIcon;
        this.typeTitle = typeTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BigCastItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BigCastItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout params here; the root is attached by addView below when
        // attachToParent is true, and that call needs a non-null parent.
        View root = inflater.inflate(R.layout.big_cast_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BigCastItemBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to the error below.
        int id;
        // The four lookups run in the order listview, more, type_icon, type_title; id keeps the
        // last one tried, so the error after the block names whichever was absent.
        missingId: {
        id = R.id.listview;
        MyListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            break missingId;
        }

        id = R.id.more;
        ImageButton more = ViewBindings.findChildViewById(rootView, id);
        if (more == null) {
            break missingId;
        }

        id = R.id.type_icon;
        ImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
        if (typeIcon == null) {
            break missingId;
        }

        id = R.id.type_title;
        TextView typeTitle = ViewBindings.findChildViewById(rootView, id);
        if (typeTitle == null) {
            break missingId;
        }

        // Reached only when all four views were found; the cast assumes the root of the layout is
        // a LinearLayout.
        return new BigCastItemBinding((LinearLayout) rootView, listView, more, typeIcon, typeTitle);
        }
        // Reached only through a break, with id still set to the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
