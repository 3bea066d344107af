/*
 * Binds the header_home_featured_frag layout, a LinearLayout root holding a guide text, a
 * HomeHqView, a HomeToolBarView, a BannerView, a ScrollAdView, a divider and a tab row. The
 * single-argument inflate passes a null parent and no attachment. The three-argument one inflates
 * and optionally adds the root to its parent. Both end in bind, which resolves the seven children
 * in a fixed order and builds the binding only when all seven were found; otherwise it throws with
 * the first missing id's name.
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
import com.rendatro.qcy.ui.view.BannerView;
import com.rendatro.qcy.ui.view.HomeHqView;
import com.rendatro.qcy.ui.view.HomeToolBarView;
import com.rendatro.qcy.ui.view.ScrollAdView;

public final class HeaderHomeFeaturedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView guideText;

  @NonNull
  public final HomeHqView homeHqView;

  @NonNull
  public final HomeToolBarView homeToolBarView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final ScrollAdView scrollAd;

  @NonNull
  public final LinearLayout scrollAdDivider;

  @NonNull
  public final LinearLayout tabLayout;

  public HeaderHomeFeaturedBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guideText, @NonNull HomeHqView homeHqView,
      @NonNull HomeToolBarView homeToolBarView, @NonNull BannerView bannerView,
      @NonNull ScrollAdView scrollAd, @NonNull LinearLayout scrollAdDivider,
      @NonNull LinearLayout tabLayout) {
    this.rootView = rootView;
    this.guideText = guideText;
    this.homeHqView = homeHqView;
    this.homeToolBarView = homeToolBarView;
    this.bannerView = bannerView;
    this.scrollAd = scrollAd;
    this.scrollAdDivider = scrollAdDivider;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a new instance of {@link HeaderHomeFeaturedBinding} by inflating
   * R.layout.header_home_featured_frag.
   */
  @NonNull
  public static HeaderHomeFeaturedBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a new instance of {@link HeaderHomeFeaturedBinding} by inflating
   * R.layout.header_home_featured_frag.
   *
   * @param parent The ViewGroup into which the new View will be added.
   * @param attachToParent Whether the inflated View should be attached to the
   *        {@code parent}.
   */
  @NonNull
  public static HeaderHomeFeaturedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the inflater returns the
    // layout's own root and not parent. That lets bind receive the inflated view directly.
    View root = inflater.inflate(R.layout.header_home_featured_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Creates a {@link HeaderHomeFeaturedBinding} from the given root view.
   */
  @NonNull
  public static HeaderHomeFeaturedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // id is overwritten before every lookup, and the first null breaks to the exception path. With
    // guideText and homeHqView present but homeToolBarView absent, the message names
    // homeToolBarView.
    missingId: {
      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      id = R.id.homeHqView;
      HomeHqView homeHqView = ViewBindings.findChildViewById(rootView, id);
      if (homeHqView == null) {
        break missingId;
      }

      id = R.id.homeToolBarView;
      HomeToolBarView homeToolBarView = ViewBindings.findChildViewById(rootView, id);
      if (homeToolBarView == null) {
        break missingId;
      }

      // The bannerView field is filled from the mViewPager id, so the field name and the layout id
      // differ. Renaming either side must keep this pairing.
      id = R.id.mViewPager;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.scrollAd;
      ScrollAdView scrollAd = ViewBindings.findChildViewById(rootView, id);
      if (scrollAd == null) {
        break missingId;
      }

      id = R.id.scrollAdDivider;
      LinearLayout scrollAdDivider = ViewBindings.findChildViewById(rootView, id);
      if (scrollAdDivider == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      LinearLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new HeaderHomeFeaturedBinding((LinearLayout) rootView, guideText, homeHqView,
          homeToolBarView, bannerView, scrollAd, scrollAdDivider, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
