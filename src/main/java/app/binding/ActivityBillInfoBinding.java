/*
 * Holds typed references to the views of the activity_bill_info layout so callers can reach them
 * without repeated lookups. The inflate overloads build the view tree and pass its root to bind,
 * which finds six child views by id and hands them to the constructor. bind can also be called on
 * a root that was inflated elsewhere. Every field is final and set once, so one binding always
 * describes one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLTextView;

public final class ActivityBillInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView billSum;

  @NonNull
  public final TextView billTitle;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final EditText email;

  @NonNull
  public final BLTextView kfButton;

  @NonNull
  public final BLTextView submitButton;

  public ActivityBillInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView billSum,
      @NonNull TextView billTitle, @NonNull FrameLayout contentLayout, @NonNull EditText email,
      @NonNull BLTextView kfButton, @NonNull BLTextView submitButton) {
    this.rootView = rootView;
    this.billSum = billSum;
    this.billTitle = billTitle;
    this.contentLayout = contentLayout;
    this.email = email;
    this.kfButton = kfButton;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBillInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBillInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so it only supplies layout params for the
    // root; attaching is done by the explicit addView below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_bill_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBillInfoBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view.
    // For example, if bill_title is absent, the content_layout and later lookups never run and the
    // message names bill_title. A view that has the id but the wrong type fails with
    // ClassCastException at the assignment instead.
    missingId: {
      id = R.id.bill_sum;
      TextView billSum = ViewBindings.findChildViewById(rootView, id);
      if (billSum == null) {
        break missingId;
      }

      id = R.id.bill_title;
      TextView billTitle = ViewBindings.findChildViewById(rootView, id);
      if (billTitle == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.kf_btn;
      BLTextView kfButton = ViewBindings.findChildViewById(rootView, id);
      if (kfButton == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      BLTextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityBillInfoBinding((LinearLayout) rootView, billSum, billTitle, contentLayout,
          email, kfButton, submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
