/*
 * Binds a daily-hot card rooted in a FrameLayout, with a RoundImageView bg, a FrameLayout content,
 * an ImageView tag and a TextView title. bind looks these up in that order and builds the binding
 * only when all four are found, otherwise reporting the first missing id by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/item_note_daily_hot].
 */
public final class NoteDailyHotBinding implements ViewBinding {
  /** The root FrameLayout. */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final RoundImageView bg;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final ImageView tag;

  @NonNull
  public final TextView title;

  public NoteDailyHotBinding(@NonNull FrameLayout root, @NonNull RoundImageView bg,
      @NonNull FrameLayout content, @NonNull ImageView tag, @NonNull TextView title) {
    this.root = root;
    this.bg = bg;
    this.content = content;
    this.tag = tag;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoteDailyHotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDailyHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets the parent provide layout params; attachToParent triggers
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_note_daily_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDailyHotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg;
      RoundImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      // The ids for content and title come from a different R class than those for bg and tag, so
      // the layout must use those exact ids.
      id = com.lihang.R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // id is reassigned before each lookup so that after a break it names the failed one; if tag
      // is missing, the message carries tag's resource name.
      id = R.id.tag;
      ImageView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which the @NonNull fields depend on.
      return new NoteDailyHotBinding((FrameLayout) rootView, bg, content, tag, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
