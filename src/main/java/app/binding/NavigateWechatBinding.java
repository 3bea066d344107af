/*
 * Binds navigate_wechat_layout, inflated from the app's resources, to a LinearLayout root with one
 * ImageView and three TextView children. bind resolves its four IDs from two different R classes.
 * It throws on the first view it cannot find, naming that view's ID.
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

import com.lihang.R;

/**
 * View Binding for navigate_wechat_layout.xml
 */
public final class NavigateWechatBinding implements ViewBinding {
    /**
     * image and text use IDs from com.lihang.R, which is the import here. openWechat and subText
     * use the app's R.id.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView openWechat;

    @NonNull
    public final TextView subText;

    @NonNull
    public final TextView text;

    /**
     * After root, the parameters follow alphabetical field order. image is the only ImageView, so
     * a swap among the three TextViews would go unnoticed by the compiler.
     */
    public NavigateWechatBinding(@NonNull LinearLayout root,
            @NonNull ImageView image,
            @NonNull TextView openWechat,
            @NonNull TextView subText,
            @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.openWechat = openWechat;
        this.subText = subText;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static NavigateWechatBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NavigateWechatBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is fully qualified because the imported R in this class is com.lihang.R, not
        // the app's.
        View root = inflater.inflate(com.rendatro.qcy.R.layout.navigate_wechat_layout, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NavigateWechatBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Plain R.id here resolves to com.lihang.R.id, so bind finds this view only if the
            // layout gives it exactly that ID.
            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) break missingId;

            id = com.rendatro.qcy.R.id.open_wechat;
            TextView openWechat = ViewBindings.findChildViewById(rootView, id);
            if (openWechat == null) break missingId;

            id = com.rendatro.qcy.R.id.sub_text;
            TextView subText = ViewBindings.findChildViewById(rootView, id);
            if (subText == null) break missingId;

            id = R.id.text;
            TextView text = ViewBindings.findChildViewById(rootView, id);
            if (text == null) break missingId;

            // The root must be a LinearLayout for this cast to succeed.
            return new NavigateWechatBinding((LinearLayout) rootView, image, openWechat, subText, text);
        }
        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
