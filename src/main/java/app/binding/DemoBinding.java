/*
 * Binds the activity_demo layout: a LinearLayout root, reused as container, holding two Buttons
 * and a TextView. Callers either inflate the layout or pass an existing root to bind. bind checks
 * btn0, then btn1, then text, and reports only the first one that is missing.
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

public final class DemoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  public DemoBinding(@NonNull LinearLayout rootView, @NonNull Button btn0, @NonNull Button btn1,
      @NonNull LinearLayout container, @NonNull TextView text) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.container = container;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false the parent supplies only layout params; addView attaches the view
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      // The container is the root cast to LinearLayout, so it is the same object as rootView and
      // no lookup can fail for it.
      LinearLayout container = (LinearLayout) rootView;

      // The text ID comes from the com.lihang R class, not the app's R, so the layout's TextView
      // must carry that ID.
      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new DemoBinding((LinearLayout) rootView, btn0, btn1, container, text);
    }
    // id still holds the last ID tried. For example, if btn0 is found but btn1 is not, the message
    // names the btn1 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
