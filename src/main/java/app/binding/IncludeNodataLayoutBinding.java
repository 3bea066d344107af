/*
 * Wraps the include_nodata_layout view tree, a LinearLayout root with one ImageView and one
 * TextView. Both inflate overloads end in bind, which checks nodata_img and then nodata_txt. bind
 * returns a binding only if both are found, so neither field of a returned instance is null. Both
 * IDs come from the app's own R class.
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

public final class IncludeNodataLayoutBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView nodataImg;

    @NonNull
    public final TextView nodataTxt;

    public IncludeNodataLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView nodataImg,
            @NonNull TextView nodataTxt) {
        this.rootView = rootView;
        this.nodataImg = nodataImg;
        this.nodataTxt = nodataTxt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeNodataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeNodataLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the return value the new root. Returning the parent would make
        // bind search the wrong view.
        View root = inflater.inflate(R.layout.include_nodata_layout, parent, false);
        // A true flag with a null parent throws NullPointerException on addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // A failure in bind leaves an already attached root inside the parent.
        return bind(root);
    }

    @NonNull
    public static IncludeNodataLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        missingId: {
            id = R.id.nodata_img;
            // If both views are missing, only nodata_img is reported, because it is checked first.
            ImageView nodataImg = ViewBindings.findChildViewById(rootView, id);
            if (nodataImg == null) {
                break missingId;
            }

            id = R.id.nodata_txt;
            TextView nodataTxt = ViewBindings.findChildViewById(rootView, id);
            if (nodataTxt == null) {
                break missingId;
            }

            // The root is cast, so a root that is not a LinearLayout throws ClassCastException
            // instead of the missing-view error.
            return new IncludeNodataLayoutBinding((LinearLayout) rootView, nodataImg, nodataTxt);
        }
        // Only a break reaches this line, so id holds whichever of the two IDs was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
