/*
 * Holds typed references to the root and four required children of one inflated item layout. Both
 * inflate overloads build the view tree and pass it to bind. bind resolves every child and throws
 * if one is absent, so a returned binding never carries a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class AttentionTopicBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView btnFocus;

  @NonNull
  public final TextView info;

  @NonNull
  public final NiceImageView topicIcon;

  @NonNull
  public final TextView topicName;

  public AttentionTopicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFocus,
      @NonNull TextView info, @NonNull NiceImageView topicIcon, @NonNull TextView topicName) {
    this.rootView = rootView;
    this.btnFocus = btnFocus;
    this.info = info;
    this.topicIcon = topicIcon;
    this.topicName = topicName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so a non-null parent only supplies layout params and the
    // add is done by hand. If attachToParent is true while parent is null, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_frag_my_attention_topic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionTopicBinding bind(@NonNull View rootView) {
    // After a break, id still holds the lookup that failed. For example, if btn_focus resolves but
    // info does not, the message names info.
    int id;
    missingId: {
      id = R.id.btn_focus;
      TextView btnFocus = ViewBindings.findChildViewById(rootView, id);
      if (btnFocus == null) {
        break missingId;
      }

      // This id constant comes from a different R class than the others. The lookup succeeds only
      // if the child in the layout carries that same id value.
      id = com.lihang.R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.topicIcon;
      NiceImageView topicIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicIcon == null) {
        break missingId;
      }

      id = R.id.topicName;
      TextView topicName = ViewBindings.findChildViewById(rootView, id);
      if (topicName == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, and only after all four children
      // were found.
      return new AttentionTopicBinding((ConstraintLayout) rootView, btnFocus, info, topicIcon,
          topicName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
