/*
 * Binds the activity_note_publish layout into a holder of its root LinearLayout and nine views.
 * inflate creates the tree detached and passes it to bind, which looks up eight children by id in
 * order and throws a NullPointerException naming the first one it cannot find. contentLayout is
 * not looked up at all: it is the root view itself, so contentLayout and rootView always refer to
 * the same object.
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

public final class NotePublishBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView cancel;

  /**
   * Same object as rootView, because bind sets it from the root cast rather than from a child
   * lookup.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView draftNum;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout publishDynamic;

  @NonNull
  public final LinearLayout publishLongNote;

  @NonNull
  public final LinearLayout publishQuestion;

  /**
   * Bound from the id right_arr, whose name differs from the field's.
   */
  @NonNull
  public final ImageView rightArrow;

  /**
   * Stores the views as given with no runtime null checks, and bind passes the root twice, as
   * rootView and as contentLayout.
   */
  public NotePublishBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull TextView cancel, @NonNull LinearLayout contentLayout, @NonNull TextView draftNum,
      @NonNull TextView name, @NonNull LinearLayout publishDynamic,
      @NonNull LinearLayout publishLongNote, @NonNull LinearLayout publishQuestion,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.cancel = cancel;
    this.contentLayout = contentLayout;
    this.draftNum = draftNum;
    this.name = name;
    this.publishDynamic = publishDynamic;
    this.publishLongNote = publishLongNote;
    this.publishQuestion = publishQuestion;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the layout root. With attachToParent true, the parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_note_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotePublishBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Taken from the root without a lookup and with no id recorded, so it can never be the cause
      // of the exception. A root that is not a LinearLayout fails here with ClassCastException.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.draftNum;
      TextView draftNum = ViewBindings.findChildViewById(rootView, id);
      if (draftNum == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.publish_dynamic;
      LinearLayout publishDynamic = ViewBindings.findChildViewById(rootView, id);
      if (publishDynamic == null) {
        break missingId;
      }

      id = R.id.publish_long_note;
      LinearLayout publishLongNote = ViewBindings.findChildViewById(rootView, id);
      if (publishLongNote == null) {
        break missingId;
      }

      id = R.id.publish_question;
      LinearLayout publishQuestion = ViewBindings.findChildViewById(rootView, id);
      if (publishQuestion == null) {
        break missingId;
      }

      // The last lookup. If it fails, id is R.id.right_arr and the message names that resource.
      id = R.id.right_arr;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new NotePublishBinding((LinearLayout) rootView, avatar, cancel, contentLayout,
          draftNum, name, publishDynamic, publishLongNote, publishQuestion, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
