/*
 * Inflates fragment_market and binds its LinearLayout root to a ViewPager and a FrameLayout. Both
 * inflate overloads go through bind. bind resolves the two children in order and throws with the
 * first missing id's name if either one is absent. Each binding is tied to the one view tree it
 * was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;

public final class FragmentMarketBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Here the ViewPager from androidx is used, so the layout must declare that type under the
   * container id.
   */
  @NonNull
  public final ViewPager container;

  @NonNull
  public final FrameLayout titleLayout;

  public FragmentMarketBinding(@NonNull LinearLayout rootView, @NonNull ViewPager container,
      @NonNull FrameLayout titleLayout) {
    this.rootView = rootView;
    this.container = container;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent with a null parent throws in
    // addView.
    View root = inflater.inflate(R.layout.fragment_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      // container is checked before titleLayout. If both are missing, the exception names
      // container.
      id = R.id.container;
      ViewPager container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or ClassCastException is thrown.
      return new FragmentMarketBinding((LinearLayout) rootView, container, titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The readable resource name comes from the id left by the failed lookup.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
