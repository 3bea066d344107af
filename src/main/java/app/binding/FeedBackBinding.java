/*
 * Binds the feed_back layout, a LinearLayout with two EditText fields and a TextView, into typed
 * fields. inflate builds the tree and hands it to bind. bind resolves contact, content and save in
 * that order and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final EditText contact;

  @NonNull
  public final EditText content;

  @NonNull
  public final TextView save;

  public FeedBackBinding(@NonNull LinearLayout root, @NonNull EditText contact,
      @NonNull EditText content, @NonNull TextView save) {
    this.root = root;
    this.contact = contact;
    this.content = content;
    this.save = save;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds by hand, so the parent supplies layout params but inflate still
    // returns the layout root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBackBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.contact;
      EditText contact = ViewBindings.findChildViewById(rootView, id);
      if (contact == null) {
        break missingId;
      }

      // This id comes from com.lihang.R, not the app's R, so the layout's content view must use
      // that resource id. A failure here is reported under that resource's name.
      id = com.lihang.R.id.content;
      EditText content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new FeedBackBinding((LinearLayout) rootView, contact, content, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
