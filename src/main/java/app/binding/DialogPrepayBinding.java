/*
 * Binds dialog_prepay_layout, a LinearLayout root that holds three TextViews: btn0, btn1 and
 * content. inflate builds the tree and hands it to bind. bind looks up the three children in order
 * and either returns the holder or throws a NullPointerException naming the first id it could not
 * find.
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

import com.rendatro.qcy.R;

public final class DialogPrepayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btn0;

  @NonNull
  public final TextView btn1;

  @NonNull
  public final TextView content;

  public DialogPrepayBinding(@NonNull LinearLayout rootView, @NonNull TextView btn0,
      @NonNull TextView btn1, @NonNull TextView content) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrepayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrepayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view as the layout root, which bind casts.
    // A true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_prepay_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrepayBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btn0;
      TextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      TextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      // The content id is resolved from com.lihang.R, not from this app's R.id.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a LinearLayout.
      return new DialogPrepayBinding((LinearLayout) rootView, btn0, btn1, content);
    }
    // id still holds whichever lookup failed. So if only the content view is absent, the message
    // names com.lihang.R.id.content rather than btn0 or btn1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
