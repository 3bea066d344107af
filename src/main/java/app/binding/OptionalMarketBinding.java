/*
 * Binds the frag_optional_market layout, whose RelativeLayout root holds a divider, price and rate
 * images, a name label, a progress bar, a pull-to-refresh list and a sort label. inflate builds
 * the tree and passes its root to bind, which resolves the eight children in a fixed order and
 * keeps them in final fields. If any child is absent, bind throws a NullPointerException naming
 * the first missing id, and no binding object is created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

@SuppressWarnings("all")
public final class OptionalMarketBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView priceImage;

  @NonNull
  public final ImageView rateImage;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PullToRefreshListView listView;

  @NonNull
  public final TextView sortButton;

  /**
   * Keeps the references as given with no checks; bind is the path that guarantees none are null.
   */
  public OptionalMarketBinding(@NonNull RelativeLayout rootView, @NonNull View dividerView,
      @NonNull ImageView priceImage, @NonNull ImageView rateImage,
      @NonNull LinearLayout linearLayout, @NonNull TextView nameView,
      @NonNull ProgressBar progressBar, @NonNull PullToRefreshListView listView,
      @NonNull TextView sortButton) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.priceImage = priceImage;
    this.rateImage = rateImage;
    this.linearLayout = linearLayout;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.listView = listView;
    this.sortButton = sortButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionalMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionalMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root. When attachToParent is true,
    // parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.frag_optional_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionalMarketBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order and stop at the first null. For example, with divider_view,
    // img_price and img_rate present but linearLayout missing, id is R.id.linearLayout when the
    // block is left.
    missingId: {
      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.img_price;
      ImageView priceImage = ViewBindings.findChildViewById(rootView, id);
      if (priceImage == null) {
        break missingId;
      }

      id = R.id.img_rate;
      ImageView rateImage = ViewBindings.findChildViewById(rootView, id);
      if (rateImage == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.pull_refresh_list;
      PullToRefreshListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.sortBtn;
      TextView sortButton = ViewBindings.findChildViewById(rootView, id);
      if (sortButton == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all eight children are found, so a wrong
      // root type shows up as ClassCastException.
      return new OptionalMarketBinding((RelativeLayout) rootView, dividerView, priceImage, rateImage,
          linearLayout, nameView, progressBar, listView, sortButton);
    }
    // getResourceName resolves the id captured at the break into a readable name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
