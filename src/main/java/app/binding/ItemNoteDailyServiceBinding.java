/*
 * Wraps the item_note_daily_service layout, a FrameLayout root holding two images and one text
 * view, in typed fields. The inflate overloads build the view tree and pass its root to bind. bind
 * looks up each required child by id and either returns a filled binding or throws, naming the
 * first id it could not find.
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

import com.lihang.R;

public final class ItemNoteDailyServiceBinding implements ViewBinding {

  @NonNull public final FrameLayout root;

  @NonNull public final ImageView icon;

  @NonNull public final ImageView newIcon;

  @NonNull public final TextView text;

  public ItemNoteDailyServiceBinding(@NonNull FrameLayout root, @NonNull ImageView icon,
      @NonNull ImageView newIcon, @NonNull TextView text) {
    this.root = root;
    this.icon = icon;
    this.newIcon = newIcon;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemNoteDailyServiceBinding bind(@NonNull View view) {
    int id;
    // Each lookup stores its id in id before searching, so breaking out of this labeled block
    // leaves id set to the missing view. For example, if icon is found but newIcon is not, the
    // exception names newIcon's resource.
    missingId:
    {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(view, id);
      if (icon == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.newIcon;
      ImageView newIcon = ViewBindings.findChildViewById(view, id);
      if (newIcon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(view, id);
      if (text == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new ItemNoteDailyServiceBinding((FrameLayout) view, icon, newIcon, text);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemNoteDailyServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoteDailyServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater take layout params from parent but
    // return the inflated root itself, which is the view bind expects.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_note_daily_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
