/*
 * Holds the views of the my_attention_tab_btn layout: a FrameLayout root, an indicator view and a
 * text view. Both inflate overloads build the layout and pass its root to bind. bind looks up each
 * child by id and throws if one is missing, so a returned binding always holds all three views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class AttentionTabBtnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public AttentionTabBtnBinding(@NonNull FrameLayout rootView, @NonNull View indicator,
      @NonNull TextView text) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.text = text;
  }

  @NonNull
  public static AttentionTabBtnBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    // Each failed lookup breaks out of this block with id still naming the view it sought. If
    // indicator is found but text is not, the message names com.lihang.R.id.text.
    missingId: {
      id = R.id.indicator;
      View indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = com.lihang.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new AttentionTabBtnBinding((FrameLayout) rootView, indicator, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AttentionTabBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionTabBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false, yet the parent can still supply its layout
    // params. Attaching happens afterwards and needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.my_attention_tab_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
