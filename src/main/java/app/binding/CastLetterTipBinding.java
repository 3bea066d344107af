/*
 * Wraps an inflated tip popup layout that holds a LinearLayout roundLayout and a TriangleView, and
 * exposes both as final fields. The inflate methods inflate the layout and hand the result to
 * bind, which looks up each required child by id and builds the binding, or throws when any child
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.view.guide.TriangleView;

/**
 * A view binding class for the layout [com.rendatro.qcy:layout/pop_big_cast_letter_tip].
 */
public final class CastLetterTipBinding implements ViewBinding {
  /** The root LinearLayout. */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout roundLayout;

  @NonNull
  public final TriangleView triangleView;

  public CastLetterTipBinding(@NonNull LinearLayout root, @NonNull LinearLayout roundLayout,
      @NonNull TriangleView triangleView) {
    this.root = root;
    this.roundLayout = roundLayout;
    this.triangleView = triangleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CastLetterTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CastLetterTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below lets the parent supply layout params while
    // attaching stays optional; when attachToParent is true, parent must be non-null or addView
    // throws.
    View root = inflater.inflate(R.layout.pop_big_cast_letter_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CastLetterTipBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup, so a break leaves id on the first missing view; for
    // example, with roundLayout present but triangleView absent, the message names triangleView.
    missingId: {
      id = R.id.roundLayout;
      LinearLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.triangleView;
      TriangleView triangleView = ViewBindings.findChildViewById(rootView, id);
      if (triangleView == null) {
        break missingId;
      }

      return new CastLetterTipBinding((LinearLayout) rootView, roundLayout, triangleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
