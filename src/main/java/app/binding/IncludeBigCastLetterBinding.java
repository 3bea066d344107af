/*
 * Binds include_big_cast_letter, a LinearLayout holding two TextViews exposed as openVip and
 * payLetter. bind looks up both by id, stops at the first one missing and throws with its resource
 * name; otherwise it returns an instance with both set.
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

public final class IncludeBigCastLetterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound from R.id.msgListOpenVip, so the field name differs from the layout id.
   */
  @NonNull
  public final TextView openVip;

  /**
   * Bound from R.id.msgListPayLetter.
   */
  @NonNull
  public final TextView payLetter;

  public IncludeBigCastLetterBinding(@NonNull LinearLayout rootView, @NonNull TextView openVip,
      @NonNull TextView payLetter) {
    this.rootView = rootView;
    this.openVip = openVip;
    this.payLetter = payLetter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBigCastLetterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBigCastLetterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_big_cast_letter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBigCastLetterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.msgListOpenVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, id);
      if (openVip == null) {
        break missingId;
      }

      // Checked only after openVip is found; if both are absent, the error names msgListOpenVip.
      id = R.id.msgListPayLetter;
      TextView payLetter = ViewBindings.findChildViewById(rootView, id);
      if (payLetter == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout's root element must be that class or a
      // subclass, or this line throws ClassCastException.
      return new IncludeBigCastLetterBinding((LinearLayout) rootView, openVip, payLetter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
