/*
 * Binds an inflated system detail item: a LinearLayout root with three TextView children for
 * content, description and time. inflate builds the tree from item_detail_system and passes it to
 * bind. bind finds the children in a fixed order and creates the binding only when all three
 * exist. The first absent child makes bind throw a NullPointerException naming that id, and later
 * ids are not checked.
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

public final class DetailSystemItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView contentView;

    @NonNull
    public final TextView descView;

    @NonNull
    public final TextView timeView;

    public DetailSystemItemBinding(@NonNull LinearLayout rootView, @NonNull TextView contentView,
            @NonNull TextView descView, @NonNull TextView timeView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.descView = descView;
        this.timeView = timeView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DetailSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailSystemItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so the inflater returns the new root; the parent, if any, only
        // supplies layout parameters. Attaching happens below, so passing true with a null parent
        // fails at addView.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.item_detail_system, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailSystemItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up is kept so a missing one can be reported.
        int id;
        missingId: {
            // This id comes from com.lihang.R, while desc and tv_time come from com.rendatro.qcy.R.
            id = R.id.content;
            TextView contentView = ViewBindings.findChildViewById(rootView, id);
            if (contentView == null) {
                break missingId;
            }

            // Each lookup overwrites id before searching, so id names the child that was not found
            // when a break happens. For example, if content and desc exist but tv_time does not,
            // the message carries tv_time's resource name.
            id = com.rendatro.qcy.R.id.desc;
            TextView descView = ViewBindings.findChildViewById(rootView, id);
            if (descView == null) {
                break missingId;
            }

            id = com.rendatro.qcy.R.id.tv_time;
            TextView timeView = ViewBindings.findChildViewById(rootView, id);
            if (timeView == null) {
                break missingId;
            }

            return new DetailSystemItemBinding((LinearLayout) rootView, contentView, descView,
                    timeView);
        }
        // getResourceName turns the numeric id into its full package:type/entry name. It throws
        // Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
