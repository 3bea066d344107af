/*
 * Wraps a LinearLayout-rooted layout and exposes eight required children as final fields: a close
 * FrameLayout, a content RelativeLayout, two ListViews, two Buttons and two TextViews. inflate
 * builds the tree from custom_float_layout and passes it to bind. bind searches the root for each
 * id in declaration order and returns a populated binding only when all eight are found. Otherwise
 * it throws a NullPointerException whose message carries the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CustomFloatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView floatSet;

  @NonNull
  public final ListView listview;

  @NonNull
  public final ListView listview1;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final TextView title;

  /**
   * Assigns all nine references without checks; bind supplies them already found and cast.
   */
  public CustomFloatBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout close,
      @NonNull RelativeLayout content, @NonNull TextView floatSet, @NonNull ListView listview,
      @NonNull ListView listview1, @NonNull Button negativeButton, @NonNull Button positiveButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.floatSet = floatSet;
    this.listview = listview;
    this.listview1 = listview1;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root given to the constructor.
    return rootView;
  }

  @NonNull
  public static CustomFloatBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attachment, so the root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve layout params; with attachToRoot false the inflater
    // returns this layout's root, which is what bind expects.
    View root = inflater.inflate(R.layout.custom_float_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFloatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookup order is close, content, float_set, listview, listview1, negativeButton,
    // positiveButton, title; if listview1 and title are both absent, the break at listview1 leaves
    // id there and title is never searched.
    missingId: {
      id = R.id.close;
      FrameLayout close = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.close);
      if (close == null) {
        break missingId;
      }

      // content and title take their ids from com.lihang.R; the other six use the app's R class.
      id = com.lihang.R.id.content;
      RelativeLayout content = (RelativeLayout) ViewBindings.findChildViewById(rootView, com.lihang.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.float_set;
      TextView floatSet = (TextView) ViewBindings.findChildViewById(rootView, R.id.float_set);
      if (floatSet == null) {
        break missingId;
      }

      id = R.id.listview;
      // findChildViewById returns a plain View, so each cast throws ClassCastException if a view
      // with the right id has a different type, which is distinct from the missing-view error.
      ListView listview = (ListView) ViewBindings.findChildViewById(rootView, R.id.listview);
      if (listview == null) {
        break missingId;
      }

      id = R.id.listview1;
      ListView listview1 = (ListView) ViewBindings.findChildViewById(rootView, R.id.listview1);
      if (listview1 == null) {
        break missingId;
      }

      id = R.id.negativeButton;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, R.id.negativeButton);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positiveButton;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, R.id.positiveButton);
      if (positiveButton == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new CustomFloatBinding((LinearLayout) rootView, close, content, floatSet, listview,
          listview1, negativeButton, positiveButton, title);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
