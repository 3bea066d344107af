/*
 * Binds the prediction history layout: bind walks six ids in a fixed order and builds the binding
 * only when every view exists; otherwise it throws with the name of the first missing one. The
 * header include is wrapped in its own PredictHistoryHeaderBinding, so its inner views are reached
 * through the header field rather than directly.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PredictHistoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the LinearLayout found by the empty_layout id.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PredictHistoryHeaderBinding header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * An inner LinearLayout with id root; it is not the same view as rootView, which getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tips;

  public PredictHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull PredictHistoryHeaderBinding header, @NonNull ImageView icon,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout root, @NonNull TextView tips) {
    this.rootView = rootView;
    this.container = container;
    this.header = header;
    this.icon = icon;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tips = tips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PredictHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this layout's root even when a parent
    // is given; addView then attaches it when asked.
    View root = inflater.inflate(R.layout.activity_predict_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictHistoryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_layout;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }
      // Any lookups inside the header happen in the nested bind, after the header view itself is
      // known to exist.
      PredictHistoryHeaderBinding binding_header = PredictHistoryHeaderBinding.bind(header);

      // The icon id comes from another package's R class, not this app's, so the layout must give
      // the icon that id for the lookup to succeed.
      id = com.lihang.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, com.lihang.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = ViewBindings.findChildViewById(rootView, R.id.root);
      if (root == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, R.id.tips);
      if (tips == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view; the root is cast to LinearLayout.
      return new PredictHistoryBinding((LinearLayout) rootView, container, binding_header, icon,
          recyclerView, root, tips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
