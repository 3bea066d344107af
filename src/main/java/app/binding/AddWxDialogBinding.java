package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * Holds the views of include_add_wx_dialog: an add Button, a close ImageView and a contentText
 * TextView, all required under a LinearLayout root.
 */
public final class AddWxDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button add;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView contentText;

  public AddWxDialogBinding(@NonNull LinearLayout rootView, @NonNull Button add,
      @NonNull ImageView close, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.add = add;
    this.close = close;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddWxDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddWxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout qualified with com.rendatro.qcy.R since the unqualified R here is com.lihang.R. Inflated
    // unattached so root is bound; parent must be non-null when attaching.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.include_add_wx_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddWxDialogBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup so a missing view can be reported by name.
    int id;
    missingId: {
      // add is looked up by the com.lihang.R id; close and content_text come from com.rendatro.qcy.R.
      id = R.id.add;
      Button add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The field is named contentText while its id is content_text.
      id = com.rendatro.qcy.R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new AddWxDialogBinding((LinearLayout) rootView, add, close, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
