/*
 * Inflates frag_stock_predict and binds its FrameLayout root and one RecyclerView. bind checks
 * only the RecyclerView by id. It then passes the root itself in as both rootView and rootLayout,
 * so the two fields refer to one view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FragStockPredictBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is the same object as rootView whenever the binding comes from bind.
   */
  @NonNull
  public final FrameLayout rootLayout;

  public FragStockPredictBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStockPredictBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStockPredictBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent only controls the later addView call; a true value with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.frag_stock_predict, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStockPredictBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the missing view's id for the error message.
    int id;
    missingId: {
      // The RecyclerView is the only child that is looked up; its absence is the only way to reach
      // the throw below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root view is also exposed as its own layout field.
      FrameLayout rootLayout = (FrameLayout) rootView;
      // Because one reference fills both parameters, a change made through rootLayout is seen
      // through getRoot as well.
      return new FragStockPredictBinding(rootLayout, recyclerView, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names recyclerView's resource, since that is the only id this method ever
    // stores.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
