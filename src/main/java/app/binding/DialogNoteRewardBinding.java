/*
 * Binds the dialog_note_reward layout, whose BLLinearLayout root holds two BLTextViews and a
 * BLEditText from the com.noober.background view library. bind finds the three by id in a fixed
 * order and, if all are present, keeps them in final fields. Otherwise it throws with the name of
 * the first id missing. The inflate overloads create the tree and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLEditText;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class DialogNoteRewardBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final BLTextView cancelButton;

  @NonNull
  public final BLEditText inputEdit;

  @NonNull
  public final BLTextView okButton;

  public DialogNoteRewardBinding(@NonNull BLLinearLayout rootView,
      @NonNull BLTextView cancelButton, @NonNull BLEditText inputEdit,
      @NonNull BLTextView okButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputEdit = inputEdit;
    this.okButton = okButton;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets that parent's layout
    // params. Attaching happens only below, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_note_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in this order and stop at the first absent view, so only one missing id is
      // reported even if several are gone.
      id = R.id.cancel;
      BLTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.input;
      BLEditText inputEdit = ViewBindings.findChildViewById(rootView, id);
      if (inputEdit == null) {
        break missingId;
      }

      id = R.id.ok;
      BLTextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      return new DialogNoteRewardBinding((BLLinearLayout) rootView, cancelButton, inputEdit,
          okButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
