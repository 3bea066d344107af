/*
 * Binds a layout whose root is a NestedScrollView to its text, image and container children. bind
 * checks nine child ids in order, leaves the labeled block at the first null and reports that id's
 * resource name in a NullPointerException. inflate only creates the view and hands it to bind. The
 * root is stored twice, as rootView and scrollContent, so both fields refer to the same view.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class BookIntroductionBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final TextView attention;

  @NonNull
  public final FrameLayout avatar;

  /**
   * This is the same object as rootView. It comes from casting the root, not from an id lookup.
   */
  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final TextView hat;

  @NonNull
  public final CircleImgView teacherIcon;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView line;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView teacherName;

  @NonNull
  public final ImageView vip;

  public BookIntroductionBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView attention, @NonNull FrameLayout avatar,
      @NonNull NestedScrollView scrollContent, @NonNull TextView hat,
      @NonNull CircleImgView teacherIcon, @NonNull TextView intro, @NonNull TextView line,
      @NonNull LinearLayout contentContainer, @NonNull TextView teacherName,
      @NonNull ImageView vip) {
    this.rootView = rootView;
    this.attention = attention;
    this.avatar = avatar;
    this.scrollContent = scrollContent;
    this.hat = hat;
    this.teacherIcon = teacherIcon;
    this.intro = intro;
    this.line = line;
    this.contentContainer = contentContainer;
    this.teacherName = teacherName;
    this.vip = vip;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static BookIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout params but is not attached here. With attachToParent true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_book_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookIntroductionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.attention;
      TextView attention = ViewBindings.findChildViewById(rootView, id);
      if (attention == null) {
        break missingId;
      }

      id = R.id.avatar;
      FrameLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // There is no lookup here because the root itself serves as this field. It can never be the
      // missing view, and id stays at R.id.avatar until the next assignment.
      NestedScrollView scrollContent = (NestedScrollView) rootView;

      id = R.id.hat;
      TextView hat = ViewBindings.findChildViewById(rootView, id);
      if (hat == null) {
        break missingId;
      }

      // Several field names differ from their ids: img_teacher_icon, retail_camp_content_container
      // and text_teachername map to teacherIcon, contentContainer and teacherName.
      id = R.id.img_teacher_icon;
      // The lookup is generic, so a view with this id that is not a CircleImgView fails with
      // ClassCastException at this assignment rather than at the null check.
      CircleImgView teacherIcon = ViewBindings.findChildViewById(rootView, id);
      if (teacherIcon == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.retail_camp_content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.text_teachername;
      TextView teacherName = ViewBindings.findChildViewById(rootView, id);
      if (teacherName == null) {
        break missingId;
      }

      id = R.id.vip;
      ImageView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) {
        break missingId;
      }

      // If the root were not a NestedScrollView, the earlier scrollContent cast would already have
      // thrown ClassCastException.
      return new BookIntroductionBinding((NestedScrollView) rootView, attention, avatar,
          scrollContent, hat, teacherIcon, intro, line, contentContainer, teacherName, vip);
    }
    // This is reached only through a break. getResourceName turns the int id into a readable
    // package:id/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
