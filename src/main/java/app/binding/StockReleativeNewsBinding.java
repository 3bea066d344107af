/*
 * Holds the two text views of the item_stock_releative_news layout, under a LinearLayout root.
 * inflate creates the tree and hands it to bind. bind looks up tv_name and then tv_subname, and
 * builds the binding only if both exist.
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

/**
 * Both view fields are final, so one binding serves a single inflated tree for its whole lifetime.
 */
public final class StockReleativeNewsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subname;

  public StockReleativeNewsBinding(@NonNull LinearLayout rootView, @NonNull TextView name,
      @NonNull TextView subname) {
    this.rootView = rootView;
    this.name = name;
    this.subname = subname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StockReleativeNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StockReleativeNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false, so the call returns this layout's root. Attaching to
    // parent, when requested, happens just below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_stock_releative_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StockReleativeNewsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // If tv_name is missing, the block exits at once, so tv_subname is never checked and the error
    // names tv_name.
    missingId: {
      id = R.id.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.tv_name);
      if (name == null) {
        break missingId;
      }

      id = R.id.tv_subname;
      TextView subname = ViewBindings.findChildViewById(rootView, R.id.tv_subname);
      if (subname == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when rootView is not a LinearLayout.
      return new StockReleativeNewsBinding((LinearLayout) rootView, name, subname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
