/*
 * Binds the retail_camps_course_lesson layout into a holder of its root LinearLayout and six child
 * views. inflate creates the tree detached, optionally adds it to a parent, and hands it to bind.
 * bind looks up the children by id in field order and throws a NullPointerException naming the
 * first that is absent. A holder is built only when all six lookups succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class RetailCampsCourseLessonBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout flLessonBuyIcon;

  @NonNull
  public final ImageView lessonBuyIcon;

  @NonNull
  public final TextView lessonContent;

  @NonNull
  public final TextView lessonFree;

  @NonNull
  public final TextView lessonPosition;

  /**
   * Typed as plain View, so any view class with id line binds here without a cast failure.
   */
  @NonNull
  public final View line;

  public RetailCampsCourseLessonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flLessonBuyIcon, @NonNull ImageView lessonBuyIcon,
      @NonNull TextView lessonContent, @NonNull TextView lessonFree,
      @NonNull TextView lessonPosition, @NonNull View line) {
    this.rootView = rootView;
    this.flLessonBuyIcon = flLessonBuyIcon;
    this.lessonBuyIcon = lessonBuyIcon;
    this.lessonContent = lessonContent;
    this.lessonFree = lessonFree;
    this.lessonPosition = lessonPosition;
    this.line = line;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetailCampsCourseLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetailCampsCourseLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind receives the layout root; the parent, when given, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.retail_camps_course_lesson, parent, false);
    // Attaching is manual, and attachToParent true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetailCampsCourseLessonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if fl_lesson_buy_icon and lesson_buy_icon are found but lesson_content is not, id
    // holds R.id.lesson_content when the break leaves the block, and lesson_free onward are never
    // searched.
    missingId: {
      id = R.id.fl_lesson_buy_icon;
      FrameLayout flLessonBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (flLessonBuyIcon == null) {
        break missingId;
      }

      id = R.id.lesson_buy_icon;
      ImageView lessonBuyIcon = ViewBindings.findChildViewById(rootView, id);
      if (lessonBuyIcon == null) {
        break missingId;
      }

      id = R.id.lesson_content;
      TextView lessonContent = ViewBindings.findChildViewById(rootView, id);
      if (lessonContent == null) {
        break missingId;
      }

      id = R.id.lesson_free;
      TextView lessonFree = ViewBindings.findChildViewById(rootView, id);
      if (lessonFree == null) {
        break missingId;
      }

      id = R.id.lesson_position;
      TextView lessonPosition = ViewBindings.findChildViewById(rootView, id);
      if (lessonPosition == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout.
      return new RetailCampsCourseLessonBinding((LinearLayout) rootView, flLessonBuyIcon,
          lessonBuyIcon, lessonContent, lessonFree, lessonPosition, line);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception message carries the full resource name resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
