/*
 * Gives typed access to the ten child views of activity_big_cast_letter and to its LinearLayout
 * root. inflate creates the view tree from the layout and delegates to bind. bind looks up each
 * child id in a fixed order, stops and throws at the first one that is absent, and otherwise
 * passes all the views to the constructor. A returned binding therefore has every field set, and
 * its fields refer to the views inside the hierarchy itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ActivityBigCastLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RecyclerView msgList;

  @NonNull
  public final TextView msgListInput;

  @NonNull
  public final LinearLayout msgListInputLayout;

  @NonNull
  public final TextView msgListOpenVip1;

  @NonNull
  public final ConstraintLayout msgListRoot;

  @NonNull
  public final LinearLayout noLetterLayout;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView payLetter;

  @NonNull
  public final TextView phone;

  /**
   * Assigns the arguments directly with no validation, so a hand-built instance holds whatever
   * views it is given, even views from different trees.
   */
  public ActivityBigCastLetterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull RecyclerView msgList, @NonNull TextView msgListInput,
      @NonNull LinearLayout msgListInputLayout, @NonNull TextView msgListOpenVip1,
      @NonNull ConstraintLayout msgListRoot, @NonNull LinearLayout noLetterLayout,
      @NonNull TextView openVip, @NonNull TextView payLetter, @NonNull TextView phone) {
    this.rootView = rootView;
    this.container = container;
    this.msgList = msgList;
    this.msgListInput = msgListInput;
    this.msgListInputLayout = msgListInputLayout;
    this.msgListOpenVip1 = msgListOpenVip1;
    this.msgListRoot = msgListRoot;
    this.noLetterLayout = noLetterLayout;
    this.openVip = openVip;
    this.payLetter = payLetter;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached root: with no parent, nothing is added and the root's layout_* attributes
   * are not turned into layout params.
   */
  @NonNull
  public static ActivityBigCastLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBigCastLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for layout params; attaching, when requested, is done by the
    // addView below.
    View root = inflater.inflate(R.layout.activity_big_cast_letter, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature, but this call needs it to be non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBigCastLetterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named.
    int id;
    // The lookups run in the order below, and that order decides which id is named when several
    // are missing. For example, with both msgList and phone absent, msgList is reported.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.msgList;
      RecyclerView msgList = ViewBindings.findChildViewById(rootView, id);
      if (msgList == null) {
        break missingId;
      }

      id = R.id.msgListInput;
      TextView msgListInput = ViewBindings.findChildViewById(rootView, id);
      if (msgListInput == null) {
        break missingId;
      }

      id = R.id.msgListInputLayout;
      LinearLayout msgListInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgListInputLayout == null) {
        break missingId;
      }

      id = R.id.msgListOpenVip1;
      TextView msgListOpenVip1 = ViewBindings.findChildViewById(rootView, id);
      if (msgListOpenVip1 == null) {
        break missingId;
      }

      id = R.id.msgListRoot;
      ConstraintLayout msgListRoot = ViewBindings.findChildViewById(rootView, id);
      if (msgListRoot == null) {
        break missingId;
      }

      id = R.id.noLetterLayout;
      LinearLayout noLetterLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLetterLayout == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.payLetter;
      TextView payLetter = ViewBindings.findChildViewById(rootView, id);
      if (payLetter == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a LinearLayout; any other root class throws
      // ClassCastException rather than the missing-view error.
      return new ActivityBigCastLetterBinding((LinearLayout) rootView, container, msgList, msgListInput,
          msgListInputLayout, msgListOpenVip1, msgListRoot, noLetterLayout, openVip, payLetter,
          phone);
    }
    // getResourceName turns the numeric id into its resource name, so the exception names the view
    // instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
