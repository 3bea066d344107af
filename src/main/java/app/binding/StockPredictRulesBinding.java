/*
 * Binds a layout whose LinearLayout root holds an ImageView, a MaxHeightScrollView and a WebView,
 * each of them required. bind looks them up in that order and throws with the resource name of the
 * first one missing. The inflate overloads inflate without attaching, optionally add the root to
 * parent, and bind the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

/**
 * Binding class for include_stock_predict_rules.xml
 */
public final class StockPredictRulesBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final MaxHeightScrollView panelLayout;

    @NonNull
    public final WebView webView;

    public StockPredictRulesBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeButton, @NonNull MaxHeightScrollView panelLayout,
            @NonNull WebView webView) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.panelLayout = panelLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StockPredictRulesBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The field is named closeButton but the resource ID is close. Renaming either one
            // means updating this lookup to match.
            id = R.id.close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.panel_layout;
            MaxHeightScrollView panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The root is cast to LinearLayout only after every lookup passes, so a wrong root
            // type shows up as ClassCastException rather than as a missing-ID error.
            return new StockPredictRulesBinding((LinearLayout) rootView, closeButton, panelLayout,
                    webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StockPredictRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StockPredictRulesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When a parent is given, it supplies layout params for the root. Passing false leaves
        // attaching to the addView below, which needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.include_stock_predict_rules, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
