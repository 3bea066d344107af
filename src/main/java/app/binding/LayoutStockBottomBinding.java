/*
 * Binds the stock bottom bar layout, which is inflated straight into a caller's parent, and that
 * parent then serves as the binding's root. `inflate` attaches the layout's views to the parent
 * and then calls `bind` on the parent. `bind` looks up five `LinearLayout` buttons and then five
 * included views, in a fixed order. Each included view is wrapped in its own `StockButtonBinding`.
 * All ten lookups must succeed before the immutable binding is built. The first id not found stops
 * the search and raises a `NullPointerException` naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/layout_stock_bottom].
 *
 * <p>The layout is inflated into the given parent, which then serves as the binding's root.
 */
public final class LayoutStockBottomBinding implements ViewBinding {
  /** The merge root. */
  @NonNull
  public final View root;

  /**
   * Each btnN field holds the `LinearLayout` whose id is btnN under the root. Each itemBtnN field
   * holds the binding of the included view with id item_btnN.
   */
  @NonNull
  public final LinearLayout btn0;

  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final LinearLayout btn3;

  @NonNull
  public final LinearLayout btn4;

  @NonNull
  public final StockButtonBinding itemBtn0;

  @NonNull
  public final StockButtonBinding itemBtn1;

  @NonNull
  public final StockButtonBinding itemBtn2;

  @NonNull
  public final StockButtonBinding itemBtn3;

  @NonNull
  public final StockButtonBinding itemBtn4;

  public LayoutStockBottomBinding(@NonNull View root, @NonNull LinearLayout btn0,
      @NonNull LinearLayout btn1, @NonNull LinearLayout btn2, @NonNull LinearLayout btn3,
      @NonNull LinearLayout btn4, @NonNull StockButtonBinding itemBtn0,
      @NonNull StockButtonBinding itemBtn1, @NonNull StockButtonBinding itemBtn2,
      @NonNull StockButtonBinding itemBtn3, @NonNull StockButtonBinding itemBtn4) {
    this.root = root;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.itemBtn0 = itemBtn0;
    this.itemBtn1 = itemBtn1;
    this.itemBtn2 = itemBtn2;
    this.itemBtn3 = itemBtn3;
    this.itemBtn4 = itemBtn4;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutStockBottomBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required, because the layout's views are added to it and it becomes the root.
    // A null parent fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, `LayoutInflater` attaches the inflated views to the
    // parent. This is why `bind(parent)` can find them as its children.
    inflater.inflate(R.layout.layout_stock_bottom, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutStockBottomBinding bind(@NonNull View rootView) {
    // Holds the id being looked up at each step. After a break, the error therefore names exactly
    // the view that was missing.
    int id;
    // Each lookup breaks out of this labeled block on null, which skips the return below. Leaving
    // the block early always ends in the throw.
    missingId: {
      id = R.id.btn0;
      LinearLayout btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      LinearLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      LinearLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      LinearLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.item_btn0;
      View itemBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn0 == null) {
        break missingId;
      }
      // The included view is bound as its own `StockButtonBinding` before the next lookup runs.
      StockButtonBinding binditemBtn0 = StockButtonBinding.bind(itemBtn0);

      id = R.id.item_btn1;
      View itemBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn1 == null) {
        break missingId;
      }
      StockButtonBinding binditemBtn1 = StockButtonBinding.bind(itemBtn1);

      id = R.id.item_btn2;
      View itemBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn2 == null) {
        break missingId;
      }
      StockButtonBinding binditemBtn2 = StockButtonBinding.bind(itemBtn2);

      id = R.id.item_btn3;
      View itemBtn3 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn3 == null) {
        break missingId;
      }
      StockButtonBinding binditemBtn3 = StockButtonBinding.bind(itemBtn3);

      id = R.id.item_btn4;
      View itemBtn4 = ViewBindings.findChildViewById(rootView, id);
      if (itemBtn4 == null) {
        break missingId;
      }
      StockButtonBinding binditemBtn4 = StockButtonBinding.bind(itemBtn4);

      return new LayoutStockBottomBinding(rootView, btn0, btn1, btn2, btn3, btn4, binditemBtn0,
          binditemBtn1, binditemBtn2, binditemBtn3, binditemBtn4);
    }
    // `getResourceName` gives the id's full "package:type/entry" name. For example, if btn3 is
    // absent, the message names btn3 rather than its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
