/*
 * Binds the public notice layout, a LinearLayout root with notice text views, a notices container
 * and a roll icon and name. inflate creates the root and passes it to bind, which looks up eight
 * children by ID in order. bind also stores the root a second time as container, so two fields
 * share one view. The first missing child stops bind with an exception naming its resource.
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

import com.rendatro.qcy.R;

/**
 * {@link ViewBinding} for {@code public_notice.xml}.
 */
public final class PublicNoticeBinding implements ViewBinding {
  /**
   * Set to the same object as container by bind, so changes through either field affect one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView noticeText1;

  @NonNull
  public final TextView noticeText2;

  @NonNull
  public final TextView noticeTextLine;

  @NonNull
  public final LinearLayout notices;

  /**
   * Not looked up by ID; bind fills it with the cast root itself.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView rollIcon;

  @NonNull
  public final TextView rollName;

  /**
   * Accepts the root and container separately, but bind passes the same view for both.
   */
  public PublicNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView description,
      @NonNull TextView line, @NonNull TextView noticeText1, @NonNull TextView noticeText2,
      @NonNull TextView noticeTextLine, @NonNull LinearLayout notices,
      @NonNull LinearLayout container, @NonNull ImageView rollIcon, @NonNull TextView rollName) {
    this.rootView = rootView;
    this.description = description;
    this.line = line;
    this.noticeText1 = noticeText1;
    this.noticeText2 = noticeText2;
    this.noticeTextLine = noticeTextLine;
    this.notices = notices;
    this.container = container;
    this.rollIcon = rollIcon;
    this.rollName = rollName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, which it also needs for container.
    View root = inflater.inflate(R.layout.public_notice, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicNoticeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks to the error path, with id naming the view tried last.
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, R.id.line);
      if (line == null) {
        break missingId;
      }

      // The notice text IDs are looked up one at a time; a missing notice_text_1 stops bind before
      // notice_text_2 is checked.
      id = R.id.notice_text_1;
      TextView noticeText1 = ViewBindings.findChildViewById(rootView, R.id.notice_text_1);
      if (noticeText1 == null) {
        break missingId;
      }

      id = R.id.notice_text_2;
      TextView noticeText2 = ViewBindings.findChildViewById(rootView, R.id.notice_text_2);
      if (noticeText2 == null) {
        break missingId;
      }

      id = R.id.notice_text_line;
      TextView noticeTextLine = ViewBindings.findChildViewById(rootView,
          R.id.notice_text_line);
      if (noticeTextLine == null) {
        break missingId;
      }

      id = R.id.notices;
      LinearLayout notices = ViewBindings.findChildViewById(rootView, R.id.notices);
      if (notices == null) {
        break missingId;
      }

      // The root view is bound a second time as the container.
      LinearLayout container = (LinearLayout) rootView;

      // The root was already cast above, so a root that is not a LinearLayout fails with
      // ClassCastException before the roll views are checked.
      id = R.id.roll_icon;
      ImageView rollIcon = ViewBindings.findChildViewById(rootView, R.id.roll_icon);
      if (rollIcon == null) {
        break missingId;
      }

      id = R.id.roll_name;
      TextView rollName = ViewBindings.findChildViewById(rootView, R.id.roll_name);
      if (rollName == null) {
        break missingId;
      }

      // container fills both the root and container slots, so getRoot and container return the
      // same view.
      return new PublicNoticeBinding(container, description, line, noticeText1,
          noticeText2, noticeTextLine, notices, container, rollIcon, rollName);
    }
    // Turns the recorded numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
