/*
 * Binds the dialog_logging_info_privacy_tip layout: a LinearLayout root with one required
 * TextView, know. inflate creates the tree detached from any parent, adds it to the given parent
 * if asked, then calls bind. bind either returns the binding or throws naming the missing id.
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

public final class DialogLoggingInfoPrivacyTipBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView know;

    public DialogLoggingInfoPrivacyTipBinding(@NonNull LinearLayout rootView, @NonNull TextView know) {
        this.rootView = rootView;
        this.know = know;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogLoggingInfoPrivacyTipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogLoggingInfoPrivacyTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false stops the inflater from attaching, so it returns the layout root itself;
        // the parent only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_logging_info_privacy_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogLoggingInfoPrivacyTipBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            // Setting id before the lookup lets the code after the block report exactly this id if
            // the lookup fails.
            id = R.id.know;
            TextView know = ViewBindings.findChildViewById(rootView, id);
            if (know == null) {
                break missingId;
            }

            return new DialogLoggingInfoPrivacyTipBinding((LinearLayout) rootView, know);
        }
        // Runs only after the break. The message holds the resource name, such as
        // "<package>:id/know", rather than the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
