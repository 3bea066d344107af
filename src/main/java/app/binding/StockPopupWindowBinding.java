/*
 * Binds the stock popup window layout: bind fetches three TextViews, for bottom, delete and top,
 * from under a LinearLayout root, and inflate chains straight into bind. getRoot returns that same
 * LinearLayout.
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

public final class StockPopupWindowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView topText;

  public StockPopupWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomText,
      @NonNull TextView deleteText, @NonNull TextView topText) {
    this.rootView = rootView;
    this.bottomText = bottomText;
    this.deleteText = deleteText;
    this.topText = topText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the popup's own root; a true
    // attachToParent then adds it with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.stock_popupwindow_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockPopupWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is bottom, delete, top; the exception reports only the first missing view even
    // if several are absent.
    missingId: {
      id = R.id.tv_bottom;
      TextView bottomText = ViewBindings.findChildViewById(rootView, R.id.tv_bottom);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView deleteText = ViewBindings.findChildViewById(rootView, R.id.tv_delete);
      if (deleteText == null) {
        break missingId;
      }

      id = R.id.tv_top;
      TextView topText = ViewBindings.findChildViewById(rootView, R.id.tv_top);
      if (topText == null) {
        break missingId;
      }

      // Passing bind a root that is not a LinearLayout throws ClassCastException here.
      return new StockPopupWindowBinding((LinearLayout) rootView, bottomText, deleteText, topText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
