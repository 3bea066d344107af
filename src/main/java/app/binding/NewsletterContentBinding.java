/*
 * Binds the views of layout_newsletter_content after they are inflated straight into a
 * caller-supplied container: inflate requires parent, attaches the layout's children to it, and
 * then binds parent itself. bind checks content, image_layout, label_layout, stock_layout and time
 * in that order, stopping at the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

/**
 * Binding for layout_newsletter_content, inflated straight into the caller's parent (a merge
 * layout), so the root is that parent. imageLayout holds nine image grids: child n-1 has n images.
 */
public final class NewsletterContentBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView content;

    @NonNull
    public final LinearLayout imageLayout;

    @NonNull
    public final LinearLayout labelLayout;

    @NonNull
    public final LinearLayout stockLayout;

    @NonNull
    public final TextView time;

    public NewsletterContentBinding(@NonNull View rootView, @NonNull TextView content,
            @NonNull LinearLayout imageLayout, @NonNull LinearLayout labelLayout,
            @NonNull LinearLayout stockLayout, @NonNull TextView time) {
        this.rootView = rootView;
        this.content = content;
        this.imageLayout = imageLayout;
        this.labelLayout = labelLayout;
        this.stockLayout = stockLayout;
        this.time = time;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static NewsletterContentBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Throws NullPointerException with message parent before any inflation, since the
        // two-argument inflate needs a container.
        Objects.requireNonNull(parent, "parent");
        // With a non-null parent this adds the inflated views to parent; the return value is
        // unused because bind runs on parent.
        inflater.inflate(R.layout.layout_newsletter_content, parent);
        // Lookups cover all of parent's descendants, so a view with one of these ids that parent
        // already held could be bound instead of the new one.
        return bind(parent);
    }

    @NonNull
    public static NewsletterContentBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception names the first missing view; if only
        // stock_layout and time are missing, stock_layout is reported.
        int id;
        missingId: {
            id = R.id.content;
            TextView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.image_layout;
            LinearLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
            if (imageLayout == null) {
                break missingId;
            }
            id = R.id.label_layout;
            LinearLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
            if (labelLayout == null) {
                break missingId;
            }
            id = R.id.stock_layout;
            LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
            if (stockLayout == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            // rootView is stored uncast, so any View type is accepted as root.
            return new NewsletterContentBinding(rootView, content, imageLayout, labelLayout,
                    stockLayout, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
