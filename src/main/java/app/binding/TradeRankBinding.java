/*
 * Binds activity_trade_rank, a LinearLayout root holding a nav_layout LinearLayout and a
 * MyViewPager with id viewPager. bind looks up the two children in that order and throws
 * NullPointerException naming the first absent one; inflate always passes its result through bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyViewPager;

public final class TradeRankBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final MyViewPager viewPager;

  public TradeRankBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout navLayout,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.navLayout = navLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TradeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TradeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation followed by addView keeps bind working on the layout root; with
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_trade_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TradeRankBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nav_layout;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic lookup is checked at this assignment: a viewPager view that is not a
      // MyViewPager throws ClassCastException instead of the missing-view error.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new TradeRankBinding((LinearLayout) rootView, navLayout, viewPager);
    }
    // The label and this local are both called missingId, which Java allows since labels have
    // their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
