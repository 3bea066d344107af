/*
 * Inflates include_course_series_header and binds its LinearLayout root to a WebView, three
 * TextViews and an included teacher-info layout. bind resolves the views in a fixed order. When it
 * reaches teacher_info, it builds a nested TeacherInfoItemBinding from that view before going on.
 * The title id comes from a different R class than the rest. Any missing id stops the method and
 * throws with that id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeCourseSeriesHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A WebView is part of the required set, so a layout without a WebView at intro cannot be bound.
   */
  @NonNull
  public final WebView intro;

  @NonNull
  public final TextView lesson;

  /**
   * This field is a nested binding for the included layout, not the included view itself.
   */
  @NonNull
  public final TeacherInfoItemBinding teacherInfo;

  @NonNull
  public final TextView teacherIntroduction;

  @NonNull
  public final TextView title;

  public IncludeCourseSeriesHeaderBinding(@NonNull LinearLayout rootView, @NonNull WebView intro,
      @NonNull TextView lesson, @NonNull TeacherInfoItemBinding teacherInfo,
      @NonNull TextView teacherIntroduction, @NonNull TextView title) {
    this.rootView = rootView;
    this.intro = intro;
    this.lesson = lesson;
    this.teacherInfo = teacherInfo;
    this.teacherIntroduction = teacherIntroduction;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCourseSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCourseSeriesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. When attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.include_course_series_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCourseSeriesHeaderBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      // The order is intro, lesson, teacher_info, teacher_introduction, title. If lesson and title
      // are both absent, lesson is reported.
      id = R.id.intro;
      WebView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.lesson;
      TextView lesson = ViewBindings.findChildViewById(rootView, id);
      if (lesson == null) {
        break missingId;
      }

      id = R.id.teacher_info;
      View teacherInfo = ViewBindings.findChildViewById(rootView, id);
      if (teacherInfo == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates directly. teacher_introduction and title are
      // not checked in that case.
      TeacherInfoItemBinding binding_teacherInfo = TeacherInfoItemBinding.bind(teacherInfo);

      id = R.id.teacher_introduction;
      TextView teacherIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (teacherIntroduction == null) {
        break missingId;
      }

      // The title id comes from com.lihang.R while the other ids here come from com.rendatro.qcy.R.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new IncludeCourseSeriesHeaderBinding((LinearLayout) rootView, intro, lesson,
          binding_teacherInfo, teacherIntroduction, title);
    }
    // The message uses the name of the id from whichever step failed, whichever R class that id
    // came from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
