/*
 * Wraps the home_fragment_tab_btn2 layout, whose root is a FrameLayout, and keeps references to
 * its indicator view and its text label. inflate builds the layout and passes the new root to
 * bind. bind can also take a view that is already inflated. It looks up each child by ID and
 * throws if one is absent.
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

/**
 * binding class for view home_fragment_tab_btn2
 */
public final class HomeTabBtnBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View indicator;

  @NonNull
  public final TextView text;

  public HomeTabBtnBinding(@NonNull FrameLayout root, @NonNull View indicator,
      @NonNull TextView text) {
    this.root = root;
    this.indicator = indicator;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeTabBtnBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every lookup one error exit. A null result breaks out with id still
    // holding the ID that was not found. A full match returns from inside the block.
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

      return new HomeTabBtnBinding((FrameLayout) rootView, indicator, text);
    }
    // getResourceName turns the integer ID into its full resource name. The message then shows a
    // readable name, such as one ending in id/text, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HomeTabBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeTabBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attaching off lets the inflater build layout params from parent. addView
    // then attaches the view, so the new root is bound rather than parent. A true flag with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.home_fragment_tab_btn2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
