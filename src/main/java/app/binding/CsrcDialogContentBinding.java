/*
 * Wraps the csrc dialog content layout, whose root is itself a TextView, so the binding exposes
 * that single view under two names.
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

import java.util.Objects;

public final class CsrcDialogContentBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView rootText;

  public CsrcDialogContentBinding(@NonNull TextView rootView, @NonNull TextView rootText) {
    this.rootView = rootView;
    this.rootText = rootText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static CsrcDialogContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsrcDialogContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here; attaching is decided separately
    // below.
    View root = inflater.inflate(R.layout.include_csrc_dialog_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsrcDialogContentBinding bind(@NonNull View rootView) {
    // Casting null would succeed and store nulls, so this check rejects a null root up front, with
    // an exception message that names rootView.
    Objects.requireNonNull(rootView, "rootView");

    // No child lookup is needed: rootView and rootText become the same TextView, and a root of any
    // other type throws ClassCastException.
    TextView textView = (TextView) rootView;
    return new CsrcDialogContentBinding(textView, textView);
  }
}
