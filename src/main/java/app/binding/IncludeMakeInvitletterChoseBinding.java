/*
 * Inflates include_make_invitletter_chose and binds its ScrollView root to one RadioGroup. Both
 * inflate overloads end in bind. bind looks up radioGroup and either returns the binding or throws
 * a NullPointerException naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeMakeInvitletterChoseBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * This is the only child exposed. Any other views in the layout are reached only by walking from
   * rootView.
   */
  @NonNull
  public final RadioGroup radioGroup;

  public IncludeMakeInvitletterChoseBinding(@NonNull ScrollView rootView,
      @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMakeInvitletterChoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMakeInvitletterChoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view. A true attachToParent with a null parent throws from
    // addView.
    View root = inflater.inflate(R.layout.include_make_invitletter_chose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMakeInvitletterChoseBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the missing view's id for the error message.
    int id;
    missingId: {
      // radioGroup is the only lookup, so its absence is the only route to the exception below.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The root must be a ScrollView; any other root type throws ClassCastException.
      return new IncludeMakeInvitletterChoseBinding((ScrollView) rootView, radioGroup);
    }
    // Since only one id is ever stored, the resource name in the message is always radioGroup's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
