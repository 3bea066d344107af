/*
 * Binds the empty_t layout, whose root is itself a TextView. It has no child lookups: bind casts
 * the root and stores the same object twice, as rootView and as textView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

public final class EmptyTBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView textView;

  /**
   * Both arguments are expected to be the same view; bind passes the same object for both.
   */
  public EmptyTBinding(@NonNull TextView rootView, @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyTBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyTBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_t, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyTBinding bind(@NonNull View rootView) {
    // Unlike the other bindings, this one checks for a null root explicitly, because it calls no
    // lookup that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the text view, so a layout whose root is not a TextView throws
    // ClassCastException here.
    TextView textView = (TextView) rootView;

    return new EmptyTBinding((TextView) rootView, textView);
  }
}
