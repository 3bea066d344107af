/*
 * Wraps the activity_note_reward layout in typed fields for five children under a BLLinearLayout
 * root. inflate builds the tree, optionally adds it to a parent, and hands the root to bind. bind
 * checks balance, content, recharge_btn, submit and sum in that order. It throws a
 * NullPointerException naming the first absent id, so a binding is returned only when all five are
 * found.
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
import com.google.android.material.chip.ChipGroup;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class NoteRewardBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final ChipGroup content;

  @NonNull
  public final LinearLayout rechargeBtn;

  @NonNull
  public final BLTextView submit;

  @NonNull
  public final TextView sum;

  public NoteRewardBinding(@NonNull BLLinearLayout rootView, @NonNull TextView balance,
      @NonNull ChipGroup content, @NonNull LinearLayout rechargeBtn, @NonNull BLTextView submit,
      @NonNull TextView sum) {
    this.rootView = rootView;
    this.balance = balance;
    this.content = content;
    this.rechargeBtn = rechargeBtn;
    this.submit = submit;
    this.sum = sum;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root. Attaching is done below and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.activity_note_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteRewardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup lets the failure path report exactly which view is missing.
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      // This id is read from com.lihang.R, not R.id. The ChipGroup in the layout must carry
      // that id, or bind throws.
      id = com.lihang.R.id.content;
      ChipGroup content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.recharge_btn;
      LinearLayout rechargeBtn = ViewBindings.findChildViewById(rootView, id);
      if (rechargeBtn == null) {
        break missingId;
      }

      id = R.id.submit;
      // The lookup result is cast to BLTextView on assignment. A view with this id that is a plain
      // TextView throws ClassCastException instead of taking the missing-id path.
      BLTextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.sum;
      TextView sum = ViewBindings.findChildViewById(rootView, id);
      if (sum == null) {
        break missingId;
      }

      // The layout's top-level element must be a BLLinearLayout for this cast to succeed. Argument
      // order must follow the constructor's parameter list.
      return new NoteRewardBinding((BLLinearLayout) rootView, balance, content, rechargeBtn,
          submit, sum);
    }
    // Only a break reaches this point, so id names a view that findChildViewById did not find
    // under rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
