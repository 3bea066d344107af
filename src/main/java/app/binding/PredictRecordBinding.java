/*
 * Binds a prediction record row rooted in a ConstraintLayout, with TextViews awardCoin, bonus,
 * date and state and a LinearLayout status. bind finds the five children in that order, failing
 * with the first missing id's name, and stores the root both as root and as viewgroup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/item_predict_record].
 */
public final class PredictRecordBinding implements ViewBinding {
  /** The root ConstraintLayout. */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView awardCoin;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView date;

  /**
   * Refers to the same ConstraintLayout as root; it is not looked up as a child.
   */
  @NonNull
  public final ConstraintLayout viewgroup;

  @NonNull
  public final TextView state;

  @NonNull
  public final LinearLayout status;

  public PredictRecordBinding(@NonNull ConstraintLayout root, @NonNull TextView awardCoin,
      @NonNull TextView bonus, @NonNull TextView date, @NonNull ConstraintLayout viewgroup,
      @NonNull TextView state, @NonNull LinearLayout status) {
    this.root = root;
    this.awardCoin = awardCoin;
    this.bonus = bonus;
    this.date = date;
    this.viewgroup = viewgroup;
    this.state = state;
    this.status = status;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PredictRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PredictRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attachToParent adds it afterwards
    // and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_predict_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PredictRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order; for example, with awardCoin and bonus present but date absent,
      // id stays R.id.date and the exception names it.
      id = R.id.awardCoin;
      TextView awardCoin = ViewBindings.findChildViewById(rootView, id);
      if (awardCoin == null) {
        break missingId;
      }

      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // No lookup happens here: the root itself is reused, so this step cannot break out and id is
      // left unchanged.
      ConstraintLayout viewgroup = (ConstraintLayout) rootView;

      id = R.id.state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // Both the first argument and viewgroup are the same rootView; a root that is not a
      // ConstraintLayout has already thrown ClassCastException at the viewgroup cast.
      return new PredictRecordBinding((ConstraintLayout) rootView, awardCoin, bonus, date,
          viewgroup, state, status);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
