/*
 * Wraps the include_course_series_details layout. The static inflate methods build the view tree
 * and pass its root to bind, which looks up eight named child views in a fixed order. bind stores
 * them in final fields next to the LinearLayout root, so callers reach the arrows, masking image,
 * title, layouts and ViewPager without repeating lookups. If a child is missing, binding stops
 * with a NullPointerException that names the first id not found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.R;

@SuppressWarnings("all")
public final class CourseSeriesDetailsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, returned by getRoot with its LinearLayout type.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrowLeft;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView coursePptMasking;

  @NonNull
  public final LinearLayout courseSeriesLayout;

  @NonNull
  public final LinearLayout pptLayout;

  @NonNull
  public final TextView pptTitle;

  @NonNull
  public final LinearLayout seriesLayout;

  @NonNull
  public final ViewPager viewPager;

  public CourseSeriesDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowLeft,
      @NonNull ImageView arrowRight, @NonNull ImageView coursePptMasking,
      @NonNull LinearLayout courseSeriesLayout, @NonNull LinearLayout pptLayout,
      @NonNull TextView pptTitle, @NonNull LinearLayout seriesLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.coursePptMasking = coursePptMasking;
    this.courseSeriesLayout = courseSeriesLayout;
    this.pptLayout = pptLayout;
    this.pptTitle = pptTitle;
    this.seriesLayout = seriesLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container, and the caller
    // attaches it later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSeriesDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent. The parent only supplies layout params, and attaching happens in the step below.
    // Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_course_series_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSeriesDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break out of this block leaves id naming the
    // absent view. For example, if both arrows exist but course_ppt_masking is missing, the third
    // break exits with id equal to R.id.course_ppt_masking.
    missingId: {
      id = R.id.arrow_left;
      ImageView arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      ImageView arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.course_ppt_masking;
      ImageView coursePptMasking = ViewBindings.findChildViewById(rootView, id);
      if (coursePptMasking == null) {
        break missingId;
      }

      id = R.id.course_series_layout;
      LinearLayout courseSeriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (courseSeriesLayout == null) {
        break missingId;
      }

      id = R.id.ppt_layout;
      LinearLayout pptLayout = ViewBindings.findChildViewById(rootView, id);
      if (pptLayout == null) {
        break missingId;
      }

      id = R.id.ppt_title;
      TextView pptTitle = ViewBindings.findChildViewById(rootView, id);
      if (pptTitle == null) {
        break missingId;
      }

      id = R.id.series_layout;
      LinearLayout seriesLayout = ViewBindings.findChildViewById(rootView, id);
      if (seriesLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after all eight children are found, so a root that is not a
      // LinearLayout raises ClassCastException here, not the missing-view error.
      return new CourseSeriesDetailsBinding((LinearLayout) rootView, arrowLeft, arrowRight,
          coursePptMasking, courseSeriesLayout, pptLayout, pptTitle, seriesLayout, viewPager);
    }
    // This is reached only through a break, and getResourceName turns the int id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
