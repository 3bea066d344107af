/*
 * Binds the demo_orm layout, a ScrollView holding a button, an edit field and a text view, into
 * one object. inflate creates the tree and passes it to bind. bind resolves the three views by id
 * in order and throws naming the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class DemoOrmBinding implements ViewBinding {
  @NonNull
  public final ScrollView root;

  @NonNull
  public final Button btnAdd;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView textView;

  public DemoOrmBinding(@NonNull ScrollView root, @NonNull Button btnAdd,
      @NonNull EditText editText, @NonNull TextView textView) {
    this.root = root;
    this.btnAdd = btnAdd;
    this.editText = editText;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static DemoOrmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the ScrollView gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoOrmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the ScrollView itself, which bind casts. When
    // attaching is asked for, it is done by addView.
    View root = inflater.inflate(R.layout.demo_orm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DemoOrmBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.btnAdd;
      Button btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The cast demands a ScrollView at the top of the layout; any other root type fails with
      // ClassCastException.
      return new DemoOrmBinding((ScrollView) rootView, btnAdd, editText, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
