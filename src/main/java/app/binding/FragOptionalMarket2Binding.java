/*
 * Binds the frag_optional_market2 layout, whose ConstraintLayout root holds a nested
 * ConstraintLayout, an ImageView, a FrameLayout and a ProgressBar. Either inflate overload creates
 * the tree and calls bind, which resolves those four children by id and builds the holder. The
 * first absent child stops the process with an exception that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FragOptionalMarket2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ImageView ivSelfStockLogin;

  @NonNull
  public final FrameLayout listViewContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Only stores the references; bind checks each one before calling this.
   */
  public FragOptionalMarket2Binding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clLogin, @NonNull ImageView ivSelfStockLogin,
      @NonNull FrameLayout listViewContainer, @NonNull ProgressBar progressBar) {
    this.root = root;
    this.clLogin = clLogin;
    this.ivSelfStockLogin = ivSelfStockLogin;
    this.listViewContainer = listViewContainer;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragOptionalMarket2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragOptionalMarket2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the fragment layout's own root; attaching to
    // parent is done below only on request.
    View root = inflater.inflate(R.layout.frag_optional_market2, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragOptionalMarket2Binding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Order is clLogin, ivSelfStockLogin, listViewContainer, progressBar; if only progressBar is
    // absent, three lookups succeed and the message names R.id.progressBar.
    missingId: {
      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.iv_self_stock_login;
      ImageView ivSelfStockLogin = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfStockLogin == null) {
        break missingId;
      }

      id = R.id.listViewContainer;
      FrameLayout listViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (listViewContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragOptionalMarket2Binding((ConstraintLayout) rootView, clLogin, ivSelfStockLogin,
          listViewContainer, progressBar);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
