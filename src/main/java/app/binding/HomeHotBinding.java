/*
 * Binds the header_home_hot_frag layout, whose LinearLayout root holds a daily-news view, a live
 * view and the container under recommendBigCastContainer. inflate builds the tree and hands it to
 * bind, which resolves the three children in order. If one is absent, bind fails at once with a
 * NullPointerException naming the first missing one.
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
import com.rendatro.qcy.ui.view.HomeDailyNews;
import com.rendatro.qcy.ui.view.HomeLiveView;

@SuppressWarnings("all")
public final class HomeHotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HomeDailyNews dailyNews;

  @NonNull
  public final HomeLiveView liveView;

  @NonNull
  public final LinearLayout bigCastContainer;

  public HomeHotBinding(@NonNull LinearLayout rootView, @NonNull HomeDailyNews dailyNews,
      @NonNull HomeLiveView liveView, @NonNull LinearLayout bigCastContainer) {
    this.rootView = rootView;
    this.dailyNews = dailyNews;
    this.liveView = liveView;
    this.bigCastContainer = bigCastContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeHotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens in the next step, so bind
    // always receives the inflated root itself. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.header_home_hot_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeHotBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is updated before each lookup, so a break carries the id of the missing view. For
    // example, a missing homeLiveView exits with R.id.homeLiveView after dailyNews was found.
    missingId: {
      id = R.id.homeDailyNews;
      HomeDailyNews dailyNews = ViewBindings.findChildViewById(rootView, id);
      if (dailyNews == null) {
        break missingId;
      }

      id = R.id.homeLiveView;
      HomeLiveView liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.recommendBigCastContainer;
      LinearLayout bigCastContainer = ViewBindings.findChildViewById(rootView, id);
      if (bigCastContainer == null) {
        break missingId;
      }

      // The cast to LinearLayout comes last, so a root of another type raises ClassCastException
      // rather than the missing-view error.
      return new HomeHotBinding((LinearLayout) rootView, dailyNews, liveView, bigCastContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
