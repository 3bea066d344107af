/*
 * Wraps the item_my_staring layout: a LinearLayout holding text views for frequency, stock code,
 * stock name and tvCheck, a FixGridView, and four LinearLayout rows. bind checks all nine children
 * by ID in a fixed order and reports the first missing one. inflate inflates the layout and
 * delegates to bind. The row fields are named firstRow to fourthRow, but their layout IDs are ll1
 * to ll4. A rename in the layout must therefore be matched by the ID used in bind, not by the
 * field name.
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
import com.rendatro.qcy.ui.widget.FixGridView;

/**
 * binding class for view item_my_staring
 */
public final class ItemMyStaringBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView frequency;

  @NonNull
  public final FixGridView gridView;

  /**
   * Bound from the view with ID ll1. secondRow, thirdRow and fourthRow follow as ll2, ll3 and ll4.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final TextView tvCheck;

  public ItemMyStaringBinding(@NonNull LinearLayout root, @NonNull TextView frequency,
      @NonNull FixGridView gridView, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull TextView stockCode, @NonNull TextView stockName,
      @NonNull TextView tvCheck) {
    this.root = root;
    this.frequency = frequency;
    this.gridView = gridView;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.tvCheck = tvCheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMyStaringBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching. After a break, id names the view that was not
    // found, and no later lookup runs.
    missingId: {
      id = R.id.frequency;
      TextView frequency = ViewBindings.findChildViewById(rootView, id);
      if (frequency == null) {
        break missingId;
      }

      id = R.id.gridView;
      // The result is cast to FixGridView on assignment. A view of another type under this ID
      // throws ClassCastException before it reaches the null check.
      FixGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      // Example: if ll1 and ll2 exist but ll3 is missing, the third-row check breaks. The
      // exception then names ll3, not thirdRow.
      id = R.id.ll1;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.ll4;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.stockCode;
      TextView stockCode = ViewBindings.findChildViewById(rootView, id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.tv_check;
      TextView tvCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvCheck == null) {
        break missingId;
      }

      // Arguments must follow the constructor's order, with the rows passed in ll1 to ll4 order
      // after gridView.
      return new ItemMyStaringBinding((LinearLayout) rootView, frequency, gridView, firstRow,
          secondRow, thirdRow, fourthRow, stockCode, stockName, tvCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMyStaringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyStaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching. addView runs only for a true flag,
    // so the returned binding always wraps the new root.
    View root = inflater.inflate(R.layout.item_my_staring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
