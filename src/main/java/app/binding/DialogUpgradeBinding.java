/*
 * Binds the dialog_upgrade layout under a FrameLayout root. It exposes a plain View, a text
 * content view, a LinearLayout container, an image, two buttons of different widget types and a
 * prompt. inflate builds the view tree and delegates to bind, which resolves the seven children in
 * order and returns a holder only when all are present; otherwise it throws an exception with the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DialogUpgradeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * Typed as a plain View, so any widget class under this id satisfies the lookup.
   */
  @NonNull
  public final View booster;

  @NonNull
  public final TextView content;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageButton negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView prompt;

  /**
   * Only stores the references; bind is the path that checks each one was found.
   */
  public DialogUpgradeBinding(@NonNull FrameLayout root, @NonNull View booster,
      @NonNull TextView content, @NonNull LinearLayout contentLayout, @NonNull ImageView image,
      @NonNull ImageButton negativeButton, @NonNull Button positiveButton,
      @NonNull TextView prompt) {
    this.root = root;
    this.booster = booster;
    this.content = content;
    this.contentLayout = contentLayout;
    this.image = image;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.prompt = prompt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the dialog's own FrameLayout root; parent, when
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Order is booster, content, contentLayout, image, negativeButton, positiveButton, prompt; for
    // example, if only prompt is missing, six lookups succeed and the message names R.id.prompt.
    missingId: {
      id = R.id.booster;
      View booster = ViewBindings.findChildViewById(rootView, id);
      if (booster == null) {
        break missingId;
      }

      // content and image use com.lihang.R.id, while the rest use R.id. The inflated
      // dialog_upgrade layout must contain views under all of these ids.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = com.lihang.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      // negativeButton is an ImageButton while positiveButton is a Button; because the generic
      // result is cast to the declared type at assignment, a widget of another class under either
      // id throws ClassCastException instead of the missing-view error.
      ImageButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.prompt;
      TextView prompt = ViewBindings.findChildViewById(rootView, id);
      if (prompt == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new DialogUpgradeBinding((FrameLayout) rootView, booster, content, contentLayout,
          image, negativeButton, positiveButton, prompt);
    }
    // Reached only through a break; id then holds the id of the failed lookup, which may come from
    // either R class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
