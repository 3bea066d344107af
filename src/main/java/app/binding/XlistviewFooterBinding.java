/*
 * Binds the xlistview_footer layout: a LinearLayout root containing a RelativeLayout with a hint
 * text and a progress bar. inflate builds the layout, optionally adds it to parent, and passes it
 * to bind, which finds the three children by id in order, casts the root, and throws naming the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * A view binding for xlistview_footer.xml
 */
public final class XlistviewFooterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout footerContent;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  public XlistviewFooterBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout footerContent, @NonNull TextView hintText,
      @NonNull ProgressBar progressBar) {
    this.root = root;
    this.footerContent = footerContent;
    this.hintText = hintText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static XlistviewFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XlistviewFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.xlistview_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XlistviewFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names are shorter than the ids they come from: xlistview_footer_content becomes
      // footerContent, the hint text view id becomes hintText, and the progress bar id becomes
      // progressBar.
      id = R.id.xlistview_footer_content;
      RelativeLayout footerContent = ViewBindings.findChildViewById(rootView, id);
      if (footerContent == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_hint_textview;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.xlistview_footer_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // If all three children are found but the root is not a LinearLayout, this cast throws
      // ClassCastException.
      return new XlistviewFooterBinding((LinearLayout) rootView, footerContent, hintText,
          progressBar);
    }
    // getResourceName gives the name in package:type/entry form, so a missing progress bar
    // produces a message ending in id/xlistview_footer_progressbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
