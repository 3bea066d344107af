/*
 * Binds the indicator view and label of a tab layout that has a LinearLayout root. inflate builds
 * the view tree and hands it to bind, which finds both views and throws, naming the first missing
 * id, if either is absent.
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
 * View binding for the tab_live_type layout.
 */
public final class LiveTypeTabBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View indicator;

  /**
   * Field name drops the underscore of its id, indicator_tab.
   */
  @NonNull
  public final TextView indicatorTab;

  public LiveTypeTabBinding(@NonNull LinearLayout rootView, @NonNull View indicator,
      @NonNull TextView indicatorTab) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.indicatorTab = indicatorTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTypeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTypeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the tab root rather than the parent; attaching afterwards
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.tab_live_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * indicator is checked before indicator_tab, so if both are missing the error names indicator.
   */
  @NonNull
  public static LiveTypeTabBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_tab;
      TextView indicatorTab = ViewBindings.findChildViewById(rootView, id);
      if (indicatorTab == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LiveTypeTabBinding((LinearLayout) rootView, indicator, indicatorTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
