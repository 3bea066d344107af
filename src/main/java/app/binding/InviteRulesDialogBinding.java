/*
 * Binds the dialog_invite_rules layout, a LinearLayout with a close ImageView and a content
 * TextView. bind finds both by id and keeps them with the root in a holder of final fields.
 * inflate creates the tree and then calls bind, which throws naming the first view not found.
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

public final class InviteRulesDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  public InviteRulesDialogBinding(@NonNull LinearLayout root, @NonNull ImageView close,
      @NonNull TextView content) {
    this.root = root;
    this.close = close;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static InviteRulesDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This id comes from another package's R class rather than the app's, so the lookup matches
      // only a view declared with that id.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      return new InviteRulesDialogBinding((LinearLayout) rootView, close, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static InviteRulesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteRulesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater size the root for that parent yet still
    // return the root itself for bind.
    View root = inflater.inflate(R.layout.dialog_invite_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
