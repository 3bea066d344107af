/*
 * Binds fragment_evaluate, a LinearLayout root holding a TextView, a RadioGroup and a
 * LinearLayout, into typed fields. inflate creates the views, and bind validates the three
 * children before constructing the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class FragmentEvaluateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Both multiple and single must be present in the layout; bind fails if either id is absent.
   */
  @NonNull
  public final LinearLayout multiple;

  @NonNull
  public final TextView question;

  @NonNull
  public final RadioGroup single;

  public FragmentEvaluateBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout multiple,
      @NonNull TextView question, @NonNull RadioGroup single) {
    this.rootView = rootView;
    this.multiple = multiple;
    this.question = question;
    this.single = single;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEvaluateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is attached separately so that bind
    // receives the layout root itself.
    View root = inflater.inflate(R.layout.fragment_evaluate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEvaluateBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    // For example, if question is missing, multiple is found first, then the lookup for
    // R.id.question returns null. The block is left with id still at that value, and single is
    // never searched.
    missingId: {
      id = R.id.multiple;
      LinearLayout multiple = ViewBindings.findChildViewById(rootView, id);
      if (multiple == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.single;
      RadioGroup single = ViewBindings.findChildViewById(rootView, id);
      if (single == null) {
        break missingId;
      }

      return new FragmentEvaluateBinding((LinearLayout) rootView, multiple, question, single);
    }
    // getResourceName turns the remembered id into a name for the message; this code runs only
    // when some lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
