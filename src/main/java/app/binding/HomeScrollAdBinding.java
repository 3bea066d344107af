/*
 * Binds include_home_scroll_ad, whose root is a ShadowLayout holding a RollTextView. inflate
 * creates the layout, and bind finds the RollTextView and throws a NullPointerException naming the
 * ID if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RollTextView;
import com.lihang.ShadowLayout;

/**
 * View binding for the include_home_scroll_ad layout.
 */
public final class HomeScrollAdBinding implements ViewBinding {
    /**
     * The root here is a ShadowLayout rather than a platform layout, so getRoot returns that type.
     */
    @NonNull
    public final ShadowLayout rootView;

    /**
     * Looked up under R.id.autoTextView, not under an ID named autoText.
     */
    @NonNull
    public final RollTextView autoText;

    public HomeScrollAdBinding(@NonNull ShadowLayout rootView, @NonNull RollTextView autoText) {
        this.rootView = rootView;
        this.autoText = autoText;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScrollAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScrollAdBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_home_scroll_ad, parent, false);
        // Attaching happens here rather than in the inflater, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScrollAdBinding bind(@NonNull View rootView) {
        RollTextView autoText = ViewBindings.findChildViewById(rootView, R.id.autoTextView);
        if (autoText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(R.id.autoTextView));
        }
        // The cast throws ClassCastException if the layout's root is not a ShadowLayout or a
        // subclass.
        return new HomeScrollAdBinding((ShadowLayout) rootView, autoText);
    }
}
