/*
 * Binds the item_course_summary layout: a LinearLayout root with eight text views and a nested
 * teacher-info block, exposed as its own TeacherInfoItemBinding rather than as a raw view. inflate
 * creates a detached or attached root and hands it to bind. bind resolves each child in a fixed
 * order and builds the object only after all nine lookups succeed. A missing child aborts with a
 * NullPointerException that names that child's resource, so callers never receive a binding with
 * null fields.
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

public final class ItemCourseSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView commentTitle;

  @NonNull
  public final TextView disclaimerText;

  @NonNull
  public final TextView emptyLayout;

  @NonNull
  public final TextView summaryText;

  /**
   * Child binding that wraps the view with id teacher_info; its own fields reach the views inside
   * that block.
   */
  @NonNull
  public final TeacherInfoItemBinding teacherInfo;

  @NonNull
  public final TextView teacherIntroduction;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewsText;

  /**
   * Stores every argument as given, including the already built nested binding; the constructor
   * performs no lookups or checks.
   */
  public ItemCourseSummaryBinding(@NonNull LinearLayout rootView, @NonNull TextView commentTitle,
      @NonNull TextView disclaimerText, @NonNull TextView emptyLayout,
      @NonNull TextView summaryText, @NonNull TeacherInfoItemBinding teacherInfo,
      @NonNull TextView teacherIntroduction, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull TextView viewsText) {
    this.rootView = rootView;
    this.commentTitle = commentTitle;
    this.disclaimerText = disclaimerText;
    this.emptyLayout = emptyLayout;
    this.summaryText = summaryText;
    this.teacherInfo = teacherInfo;
    this.teacherIntroduction = teacherIntroduction;
    this.timeText = timeText;
    this.titleText = titleText;
    this.viewsText = viewsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCourseSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent: the root is created detached and without layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCourseSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params and never attaches here. When attachToParent
    // is true, the addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_course_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCourseSummaryBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so at any break id names exactly the view that was
    // not found.
    missingId: {
      id = R.id.comment_title;
      TextView commentTitle = ViewBindings.findChildViewById(rootView, R.id.comment_title);
      if (commentTitle == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimerText = ViewBindings.findChildViewById(rootView, R.id.disclaimer);
      if (disclaimerText == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      TextView emptyLayout = ViewBindings.findChildViewById(rootView, R.id.empty_layout);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summaryText = ViewBindings.findChildViewById(rootView, R.id.summary);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.teacher_info;
      // Found first as a plain View, because the nested binding, not this class, knows the view
      // types inside that block.
      View teacherInfo = ViewBindings.findChildViewById(rootView, R.id.teacher_info);
      if (teacherInfo == null) {
        break missingId;
      }
      // Runs before the four remaining lookups. The nested binding is therefore built even when a
      // later view, such as views, turns out to be missing and this method then throws.
      TeacherInfoItemBinding binding_teacherInfo = TeacherInfoItemBinding.bind(teacherInfo);

      id = R.id.teacher_introduction;
      TextView teacherIntroduction = ViewBindings.findChildViewById(rootView,
          R.id.teacher_introduction);
      if (teacherIntroduction == null) {
        break missingId;
      }

      // time and title use ids from com.lihang.R, while every other lookup in this method uses the
      // imported R.
      id = com.lihang.R.id.time;
      TextView timeText = ViewBindings.findChildViewById(rootView, com.lihang.R.id.time);
      if (timeText == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.views;
      TextView viewsText = ViewBindings.findChildViewById(rootView, R.id.views);
      if (viewsText == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new ItemCourseSummaryBinding((LinearLayout) rootView, commentTitle, disclaimerText,
          emptyLayout, summaryText, binding_teacherInfo, teacherIntroduction, timeText, titleText,
          viewsText);
    }
    // For example, a missing disclaimer leaves id as R.id.disclaimer, and the message is the fixed
    // prefix followed by that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
