/*
 * Binds the image_loading layout, a LinearLayout that holds an ImageView and a TextView. The
 * inflate overloads create the tree and pass its root to bind. bind checks that both children
 * exist and otherwise throws with the resource name of the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ImageLoadingBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Refers to the same object as rootView, since bind fills both from the root view.
     */
    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView loadingTitle;

    public ImageLoadingBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
            @NonNull ImageView img, @NonNull TextView loadingTitle) {
        this.rootView = rootView;
        this.content = content;
        this.img = img;
        this.loadingTitle = loadingTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the optional addView below does, and it requires a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.image_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLoadingBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child; id then names the view to report.
        int id;
        missingId: {
            // The content field needs no lookup because it is the root itself. It is cast before
            // any child check, so a root that is not a LinearLayout throws ClassCastException even
            // before img is searched.
            final LinearLayout content = (LinearLayout) rootView;

            id = R.id.img;
            ImageView img = ViewBindings.findChildViewById(rootView, id);
            if (img == null) {
                break missingId;
            }

            id = R.id.loading_title;
            TextView loadingTitle = ViewBindings.findChildViewById(rootView, id);
            if (loadingTitle == null) {
                break missingId;
            }

            return new ImageLoadingBinding((LinearLayout) rootView, content, img, loadingTitle);
        }
        // id is whichever lookup broke out; img is checked first, so it is the one named when both
        // children are missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
