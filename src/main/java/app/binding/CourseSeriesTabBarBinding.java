/*
 * Wraps a LinearLayout-rooted tab bar layout and exposes two FrameLayout tab buttons, two BLView
 * indicators and two TextViews as final fields. inflate creates the tree from
 * include_course_serise_tab_bar, and bind resolves all six children by id. bind builds the binding
 * only when every child is present and otherwise throws with the resource name of the first one
 * that is not. No state is shared beyond the view references held in each instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLView;

public final class CourseSeriesTabBarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BLView indicator1;

  @NonNull
  public final BLView indicator2;

  @NonNull
  public final FrameLayout tabBtn1;

  @NonNull
  public final FrameLayout tabBtn2;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  /**
   * Keeps each reference as passed; only bind checks presence and type first.
   */
  public CourseSeriesTabBarBinding(@NonNull LinearLayout rootView, @NonNull BLView indicator1,
      @NonNull BLView indicator2, @NonNull FrameLayout tabBtn1, @NonNull FrameLayout tabBtn2,
      @NonNull TextView text1, @NonNull TextView text2) {
    this.rootView = rootView;
    this.indicator1 = indicator1;
    this.indicator2 = indicator2;
    this.tabBtn1 = tabBtn1;
    this.tabBtn2 = tabBtn2;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout the layout was inflated into, for callers that add it to a parent
    // or window.
    return rootView;
  }

  @NonNull
  public static CourseSeriesTabBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSeriesTabBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout's own root instead of parent;
    // attachToParent then controls a separate addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_course_serise_tab_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSeriesTabBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups run in the order indicator1, indicator2, tab_btn1, tab_btn2, text1, text2; the
    // first null breaks out with id pointing at that view, and the later views are never searched.
    missingId: {
      id = R.id.indicator1;
      BLView indicator1 = (BLView) ViewBindings.findChildViewById(rootView, R.id.indicator1);
      if (indicator1 == null) {
        break missingId;
      }

      id = R.id.indicator2;
      BLView indicator2 = (BLView) ViewBindings.findChildViewById(rootView, R.id.indicator2);
      if (indicator2 == null) {
        break missingId;
      }

      id = R.id.tab_btn1;
      FrameLayout tabBtn1 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tab_btn1);
      if (tabBtn1 == null) {
        break missingId;
      }

      id = R.id.tab_btn2;
      FrameLayout tabBtn2 = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.tab_btn2);
      if (tabBtn2 == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text1);
      if (text1 == null) {
        break missingId;
      }

      // text2 resolves its id through com.lihang.R, while the other five ids come from
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.text2;
      TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six children are found, so a wrong root
      // type surfaces as ClassCastException only in that case.
      return new CourseSeriesTabBarBinding((LinearLayout) rootView, indicator1, indicator2, tabBtn1,
          tabBtn2, text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
