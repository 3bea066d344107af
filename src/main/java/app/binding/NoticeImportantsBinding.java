/*
 * Binds the item_notice_importants layout, a LinearLayout root with text views for name, date and
 * content, a content container, and three plain views held as divider, line and point. inflate
 * builds the root detached from any parent and passes it to bind. bind looks up the seven children
 * by id in order and throws with the resource name of the first one absent. Only content is
 * resolved through the imported R; every other id and the layout itself are qualified with the app
 * package.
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

import com.lihang.R;

/**
 * Binds item_notice_importants. In this file R is com.lihang.R, so every app resource is written
 * out as com.rendatro.qcy.R.
 */
public final class NoticeImportantsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView date;

  @NonNull
  public final View divider;

  @NonNull
  public final View line;

  @NonNull
  public final TextView name;

  /**
   * Bound to the id porint, so the field name and its id differ; lookups and the layout must keep
   * that id exactly as written.
   */
  @NonNull
  public final View point;

  public NoticeImportantsBinding(@NonNull LinearLayout rootLayout, @NonNull TextView content,
      @NonNull LinearLayout contentLayout, @NonNull TextView date, @NonNull View divider,
      @NonNull View line, @NonNull TextView name, @NonNull View point) {
    this.rootLayout = rootLayout;
    this.content = content;
    this.contentLayout = contentLayout;
    this.date = date;
    this.divider = divider;
    this.line = line;
    this.name = name;
    this.point = point;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static NoticeImportantsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is created without container layout params and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeImportantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is taken from com.rendatro.qcy.R, even though plain R here refers to com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_notice_importants, parent, false);
    // Attaching is done here rather than by the inflater, so attachToParent true needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeImportantsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id naming that view; the constructor call inside is reached
    // only when all seven exist.
    missingId: {
      // Plain R is the imported one here, so this is the only id not taken from the app's R.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // porint is the id actually in use; searching the layout for point will not find this view.
      id = com.rendatro.qcy.R.id.porint;
      View point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new NoticeImportantsBinding((LinearLayout) rootView, content, contentLayout, date,
          divider, line, name, point);
    }
    // Resolves the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
