/*
 * Holds typed references to the views of the course series layout. The inflate methods build the
 * view tree and pass its root to bind, which looks up each required child by id in a fixed order,
 * wraps the tab bar in its own nested binding, and returns an instance whose fields point at those
 * views. The first absent child stops the search and is reported by resource name in a
 * NullPointerException. The root must be a LinearLayout, or the final cast in bind fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CourseSeriesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView menuBtn1;

  @NonNull
  public final TextView menuBtn2;

  /**
   * Nested binding over the view with id mock_title_tab rather than a bare view; that binding's
   * own bind checks the tab bar's children.
   */
  @NonNull
  public final CourseSeriesTabBarBinding tabBar;

  public CourseSeriesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout content, @NonNull ListView listView, @NonNull TextView menuBtn1,
      @NonNull TextView menuBtn2, @NonNull CourseSeriesTabBarBinding tabBar) {
    this.rootView = rootView;
    this.container = container;
    this.content = content;
    this.listView = listView;
    this.menuBtn1 = menuBtn1;
    this.menuBtn2 = menuBtn2;
    this.tabBar = tabBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it, while
    // attaching is done by hand below; parent must therefore be non-null whenever attachToParent
    // is true, or addView throws.
    View root = inflater.inflate(R.layout.activity_course_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSeriesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // content takes its id from com.lihang.R.id, while every other id comes from the app's R.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.menu_btn1;
      TextView menuBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn1 == null) {
        break missingId;
      }

      id = R.id.menu_btn2;
      TextView menuBtn2 = ViewBindings.findChildViewById(rootView, id);
      if (menuBtn2 == null) {
        break missingId;
      }

      id = R.id.mock_title_tab;
      View tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }
      // If the tab bar view lacks one of its own required children, this call throws before this
      // binding is built, even though every lookup above has passed.
      CourseSeriesTabBarBinding binding_tabBar = CourseSeriesTabBarBinding.bind(tabBar);

      return new CourseSeriesBinding((LinearLayout) rootView, container, content, listView,
          menuBtn1, menuBtn2, binding_tabBar);
    }
    // id still holds the last id tried. For example, a layout lacking menu_btn2 gets past
    // container, content, listView and menu_btn1, and the message then carries menu_btn2's full
    // package:id/entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
