/*
 * Binds the verify-phone-2 layout's root LinearLayout and its seven named child views to final
 * fields, so callers use them without their own lookups. Callers either inflate the layout through
 * one of the two inflate overloads, both of which end in bind, or pass an already inflated root
 * straight to bind. bind finds the children in a fixed order and throws on the first one it cannot
 * find, so any binding it returns has every field set.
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
import com.rendatro.qcy.ui.widget.ClearEditText;

public final class ActivityVerifyPhone2Binding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts whatever view it gets to LinearLayout, so a root of
   * another class fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnVerifyPhone;

  @NonNull
  public final TextView code;

  @NonNull
  public final TextView descContent;

  @NonNull
  public final TextView descTitle;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final TextView link;

  public ActivityVerifyPhone2Binding(@NonNull LinearLayout rootView, @NonNull TextView btnVerifyPhone,
      @NonNull TextView code, @NonNull TextView descContent, @NonNull TextView descTitle,
      @NonNull ClearEditText etCode, @NonNull ClearEditText etPhone, @NonNull TextView link) {
    this.rootView = rootView;
    this.btnVerifyPhone = btnVerifyPhone;
    this.code = code;
    this.descContent = descContent;
    this.descTitle = descTitle;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.link = link;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when the caller asked to attach: the parent still supplies the root's
    // layout params, and the view is added by hand below, so bind receives the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_verify_phone2, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, after
      // inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyPhone2Binding bind(@NonNull View rootView) {
    // id holds the resource id of the lookup in progress; a missing child leaves the labelled
    // block by break, and id then names that child in the exception.
    int id;
    missingId: {
      id = R.id.btn_verify_phone;
      // The result is cast to the declared type on assignment, so a view with the right id but the
      // wrong class throws ClassCastException instead of reaching the break.
      TextView btnVerifyPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyPhone == null) {
        break missingId;
      }

      id = R.id.code;
      TextView code = ViewBindings.findChildViewById(rootView, id);
      if (code == null) {
        break missingId;
      }

      id = R.id.descContent;
      TextView descContent = ViewBindings.findChildViewById(rootView, id);
      if (descContent == null) {
        break missingId;
      }

      id = R.id.descTitle;
      TextView descTitle = ViewBindings.findChildViewById(rootView, id);
      if (descTitle == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.link;
      TextView link = ViewBindings.findChildViewById(rootView, id);
      if (link == null) {
        break missingId;
      }

      return new ActivityVerifyPhone2Binding((LinearLayout) rootView, btnVerifyPhone, code, descContent,
          descTitle, etCode, etPhone, link);
    }
    // getResourceName gives the full name in package:type/entry form for the message; failing here
    // means no partly filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
