/*
 * Binds the font-size chooser layout's root LinearLayout, a button, three LinearLayouts for big,
 * middle and small font sizes, and a title text view to final fields. Both inflate overloads build
 * the tree from the layout and pass its root to bind, which can also take a root the caller
 * inflated. bind resolves each child in order and throws naming the first one it cannot find, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ChangeFontSizeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The layout's button with id cancles; it must be a Button or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final Button cancles;

  @NonNull
  public final LinearLayout fontBig;

  @NonNull
  public final LinearLayout fontMiddle;

  @NonNull
  public final LinearLayout fontSmall;

  @NonNull
  public final TextView title;

  public ChangeFontSizeLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button cancles,
      @NonNull LinearLayout fontBig, @NonNull LinearLayout fontMiddle,
      @NonNull LinearLayout fontSmall, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancles = cancles;
    this.fontBig = fontBig;
    this.fontMiddle = fontMiddle;
    this.fontSmall = fontSmall;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeFontSizeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the result for bind; if the caller asked to attach, that
    // happens below.
    View root = inflater.inflate(R.layout.change_font_size_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeFontSizeLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cancles;
      Button cancles = ViewBindings.findChildViewById(rootView, id);
      if (cancles == null) {
        break missingId;
      }

      id = R.id.font_big;
      LinearLayout fontBig = ViewBindings.findChildViewById(rootView, id);
      if (fontBig == null) {
        break missingId;
      }

      id = R.id.font_middle;
      LinearLayout fontMiddle = ViewBindings.findChildViewById(rootView, id);
      if (fontMiddle == null) {
        break missingId;
      }

      id = R.id.font_small;
      LinearLayout fontSmall = ViewBindings.findChildViewById(rootView, id);
      if (fontSmall == null) {
        break missingId;
      }

      // The title id comes from com.lihang.R, not the app's R, so the layout's title view must
      // carry that library's id for bind to succeed.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only if all five lookups found a view; rootView is cast to LinearLayout, so
      // another root class throws ClassCastException.
      return new ChangeFontSizeLayoutBinding((LinearLayout) rootView, cancles, fontBig, fontMiddle,
          fontSmall, title);
    }
    // The id left by the break is turned into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
