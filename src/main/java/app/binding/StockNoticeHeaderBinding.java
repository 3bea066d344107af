/*
 * Binds include_stock_notice_header, a LinearLayout root holding an inner LinearLayout, a tips
 * TextView and a LinearLayout used as the more control. inflate creates the layout and hands the
 * root to bind. bind resolves the three IDs in order and throws a NullPointerException with the
 * resource name of the first one missing.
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
 * View binding for the include_stock_notice_header layout.
 */
public final class StockNoticeHeaderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Found under R.id.importants_layout. importantsTips is looked up separately, so it has its
     * own reference whether or not it sits inside this layout.
     */
    @NonNull
    public final LinearLayout importantsLayout;

    @NonNull
    public final TextView importantsTips;

    /**
     * A LinearLayout rather than a Button, found under R.id.more_btn.
     */
    @NonNull
    public final LinearLayout moreButton;

    public StockNoticeHeaderBinding(@NonNull LinearLayout rootView,
                                    @NonNull LinearLayout importantsLayout,
                                    @NonNull TextView importantsTips,
                                    @NonNull LinearLayout moreButton) {
        this.rootView = rootView;
        this.importantsLayout = importantsLayout;
        this.importantsTips = importantsTips;
        this.moreButton = moreButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockNoticeHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The inflater never attaches; attaching is done by hand so that bind always gets the
        // header's own root.
        View root = inflater.inflate(R.layout.include_stock_notice_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StockNoticeHeaderBinding bind(@NonNull View rootView) {
        // Lookups run in the order importants_layout, importants_tips, more_btn, and only the
        // first missing one is reported.
        int id = R.id.importants_layout;
        // findChildViewById searches below rootView and returns null when the ID is absent.
        LinearLayout importantsLayout = ViewBindings.findChildViewById(rootView, id);
        if (importantsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.importants_tips;
        TextView importantsTips = ViewBindings.findChildViewById(rootView, id);
        if (importantsTips == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.more_btn;
        LinearLayout moreButton = ViewBindings.findChildViewById(rootView, id);
        if (moreButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast to LinearLayout only after all three children are found; another root
        // type throws ClassCastException here.
        return new StockNoticeHeaderBinding((LinearLayout) rootView, importantsLayout, importantsTips, moreButton);
    }
}
