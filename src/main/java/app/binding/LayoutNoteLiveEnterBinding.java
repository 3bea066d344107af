/*
 * Binds a layout whose children are inflated straight into an existing parent, so the parent
 * itself becomes the root. inflate requires a non-null parent, adds the layout's views to it, then
 * passes the parent to bind. bind resolves six children, btn, content, statusIcon, statusLayout,
 * statusText and title, in a fixed order. Any absent child stops the search and raises a
 * NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class LayoutNoteLiveEnterBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final TextView btn;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  public LayoutNoteLiveEnterBinding(@NonNull View root, @NonNull TextView btn,
      @NonNull TextView content, @NonNull ImageView statusIcon, @NonNull LinearLayout statusLayout,
      @NonNull TextView statusText, @NonNull TextView title) {
    this.root = root;
    this.btn = btn;
    this.content = content;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LayoutNoteLiveEnterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with the message parent if parent is null, since the layout has nowhere else to
    // go and bind needs a root.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent, so no separate addView call
    // is needed and the return value is not used.
    inflater.inflate(R.layout.layout_note_live_enter, parent);
    // Binding parent rather than an inflated root means the lookups search all of parent's
    // children, so views parent already had are searched too.
    return bind(parent);
  }

  @NonNull
  public static LayoutNoteLiveEnterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      id = R.id.btn;
      TextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView here is the parent passed to inflate, not a view from the layout, so getRoot
      // returns that parent.
      return new LayoutNoteLiveEnterBinding(rootView, btn, content, statusIcon, statusLayout,
          statusText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
