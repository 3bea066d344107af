/*
 * Binds the custom_dialog1 layout, whose root is a RelativeLayout, to typed references for five of
 * its descendant views. inflate builds the view tree and passes it to bind, which checks each ID
 * in order and either returns the binding or throws naming the first missing ID. The constructor
 * only stores what bind found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.RoundImageView;

public final class CustomDialog1Binding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RoundImageView backImg;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final ImageView topImg;

  /**
   * Callers outside bind must supply non-null views themselves, since nothing here checks them.
   */
  public CustomDialog1Binding(@NonNull RelativeLayout rootView, @NonNull RoundImageView backImg,
      @NonNull ImageView close, @NonNull LinearLayout content, @NonNull Button positiveButton,
      @NonNull ImageView topImg) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.close = close;
    this.content = content;
    this.positiveButton = positiveButton;
    this.topImg = topImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialog1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialog1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the dialog's own RelativeLayout rather than
    // parent; a true attachToParent then needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_dialog1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialog1Binding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Order matters for the message: backimg is checked first, so a tree missing both backimg and
    // topimg reports backimg.
    missingId: {
      id = R.id.backimg;
      RoundImageView backImg = ViewBindings.findChildViewById(rootView, R.id.backimg);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      // This ID is taken from com.lihang.R rather than the app's R.id. The view must be a
      // LinearLayout carrying that ID.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, com.lihang.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = ViewBindings.findChildViewById(rootView, R.id.positiveButton);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.topimg;
      ImageView topImg = ViewBindings.findChildViewById(rootView, R.id.topimg);
      if (topImg == null) {
        break missingId;
      }

      // bind requires a RelativeLayout root; any other View type throws ClassCastException here
      // after all five lookups succeed.
      return new CustomDialog1Binding((RelativeLayout) rootView, backImg, close, content,
          positiveButton, topImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a CustomDialog1Binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
