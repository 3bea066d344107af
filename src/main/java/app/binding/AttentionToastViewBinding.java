/*
 * Wraps the attention_toast_view layout, a LinearLayout holding an image and two text views, and
 * gives callers typed references to them. Both inflate overloads end in bind, which looks up each
 * child by id in a fixed order and either builds the binding or throws, naming the first absent
 * view. As a result, every field of a returned instance is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * Because this file imports com.lihang.R, bare R.id refers to that class. The layout itself and
 * sub_text come from com.rendatro.qcy.R.
 */
public final class AttentionToastViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subText;

  @NonNull
  public final TextView text;

  public AttentionToastViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView subText, @NonNull TextView text) {
    this.rootView = rootView;
    this.image = image;
    this.subText = subText;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttentionToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AttentionToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout parameters.
    // Attaching is done separately below, which means attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.attention_toast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttentionToastViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.sub_text;
      TextView subText = ViewBindings.findChildViewById(rootView, id);
      if (subText == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root class throws
      // ClassCastException here.
      return new AttentionToastViewBinding((LinearLayout) rootView, image, subText, text);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
