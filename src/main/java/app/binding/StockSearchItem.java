/*
 * Binds item_stock_search, a LinearLayout row containing the ImageView icAdd, the TextViews
 * symbol, symbolHead, title and tvAdd, and an inner LinearLayout. The inflate overloads create the
 * row and pass it to bind. bind resolves the six children in order and throws a
 * NullPointerException naming the first id it does not find.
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

/** A view binding for {@code /res/layout/item_stock_search.xml}. */
public final class StockSearchItem implements ViewBinding {
  /**
   * Returned by getRoot and searched by bind for the six children.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView icAdd;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView symbol;

  @NonNull
  public final TextView symbolHead;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvAdd;

  public StockSearchItem(@NonNull LinearLayout root, @NonNull ImageView icAdd,
      @NonNull LinearLayout linearLayout, @NonNull TextView symbol, @NonNull TextView symbolHead,
      @NonNull TextView title, @NonNull TextView tvAdd) {
    this.root = root;
    this.icAdd = icAdd;
    this.linearLayout = linearLayout;
    this.symbol = symbol;
    this.symbolHead = symbolHead;
    this.title = title;
    this.tvAdd = tvAdd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StockSearchItem inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockSearchItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so it can be bound whether or not it is attached. Attaching
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockSearchItem bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block exits on the first null lookup. For instance, a row lacking symbol_head stops
    // there, and title and tv_add are never looked up.
    missingId: {
      id = R.id.ic_add;
      ImageView icAdd = ViewBindings.findChildViewById(rootView, id);
      if (icAdd == null) {
        break missingId;
      }

      // The id is R.id.linearlayot while the field is linearLayout, so search by the id when
      // editing the layout.
      id = R.id.linearlayot;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.symbol;
      TextView symbol = ViewBindings.findChildViewById(rootView, id);
      if (symbol == null) {
        break missingId;
      }

      id = R.id.symbol_head;
      TextView symbolHead = ViewBindings.findChildViewById(rootView, id);
      if (symbolHead == null) {
        break missingId;
      }

      // title's id comes from com.lihang.R, not from R.id like the others.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // tv_add is checked last, so an error naming it means every other child was present.
      id = R.id.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the lookups, so a wrong root type surfaces as
      // a ClassCastException, not as a missing-view error.
      return new StockSearchItem((LinearLayout) rootView, icAdd, linearLayout, symbol, symbolHead,
          title, tvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
