/*
 * Binds activity_edit_introduction: a LinearLayout root with an EditText input, a num TextView and
 * a save TextView. bind resolves the three children in the order input, num, save and stops at the
 * first one not found. It then throws a NullPointerException that carries that view's resource
 * name. Both inflate methods end in bind, so a returned binding has all views non-null.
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

public final class EditIntroductionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView save;

  public EditIntroductionBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView num, @NonNull TextView save) {
    this.rootView = rootView;
    this.input = input;
    this.num = num;
    this.save = save;
  }

  @NonNull
  public static EditIntroductionBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    // If input and num resolve but save does not, id equals R.id.save when the block is left, so
    // the exception names save.
    missingId: {
      id = R.id.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // Only reached after all three lookups succeed. The root itself is cast rather than looked
      // up, so it must be a LinearLayout.
      return new EditIntroductionBinding((LinearLayout) rootView, input, num, save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
