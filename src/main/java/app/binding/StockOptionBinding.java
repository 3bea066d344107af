/*
 * Binds the layout_stock_option tree into a holder of its root LinearLayout and seven child views.
 * inflate creates the tree detached and passes it to bind. bind looks up each child by id in
 * order, stops at the first absent one, and throws a NullPointerException carrying that id's
 * resource name.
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

public final class StockOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buyBtn;

  @NonNull
  public final TextView changeBtn;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout mainBtn;

  @NonNull
  public final LinearLayout openBtn;

  @NonNull
  public final LinearLayout sellBtn;

  /**
   * Bound from an id constant of the com.lihang R class, not the app's own R.
   */
  @NonNull
  public final TextView title;

  public StockOptionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buyBtn,
      @NonNull TextView changeBtn, @NonNull ImageView close, @NonNull LinearLayout mainBtn,
      @NonNull LinearLayout openBtn, @NonNull LinearLayout sellBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.buyBtn = buyBtn;
    this.changeBtn = changeBtn;
    this.close = close;
    this.mainBtn = mainBtn;
    this.openBtn = openBtn;
    this.sellBtn = sellBtn;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the root is bound and not the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_stock_option, parent, false);
    // Attaching is manual, and with attachToParent true the parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if buyBtn, change_btn and close are found but mainBtn is absent, the break leaves
    // id at R.id.mainBtn, and openBtn, sellBtn and title are not searched.
    missingId: {
      id = R.id.buyBtn;
      LinearLayout buyBtn = ViewBindings.findChildViewById(rootView, id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.change_btn;
      TextView changeBtn = ViewBindings.findChildViewById(rootView, id);
      if (changeBtn == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainBtn;
      LinearLayout mainBtn = ViewBindings.findChildViewById(rootView, id);
      if (mainBtn == null) {
        break missingId;
      }

      id = R.id.openBtn;
      LinearLayout openBtn = ViewBindings.findChildViewById(rootView, id);
      if (openBtn == null) {
        break missingId;
      }

      id = R.id.sellBtn;
      LinearLayout sellBtn = ViewBindings.findChildViewById(rootView, id);
      if (sellBtn == null) {
        break missingId;
      }

      // The id is set before the lookup like the others, so a missing title is reported by this
      // id's resource name.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new StockOptionBinding((LinearLayout) rootView, buyBtn, changeBtn, close, mainBtn,
          openBtn, sellBtn, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
