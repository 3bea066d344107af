/*
 * Binds activity_show_gallery: a RelativeLayout root, a MyViewPager pager, a position TextView and
 * a save TextView. The container field is the root itself, so only three children are looked up,
 * in the order pager, position_text, save. bind returns a binding once all three are found and
 * otherwise throws a NullPointerException naming the first missing id. The inflate overloads build
 * the root and pass it to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyViewPager;

public final class ShowGalleryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final MyViewPager pager;

  @NonNull
  public final TextView positionText;

  @NonNull
  public final TextView save;

  public ShowGalleryBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull MyViewPager pager, @NonNull TextView positionText, @NonNull TextView save) {
    this.rootView = rootView;
    this.container = container;
    this.pager = pager;
    this.positionText = positionText;
    this.save = save;
  }

  @NonNull
  public static ShowGalleryBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when every child exists. container and rootView end up as the same
      // object.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.pager;
      MyViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.position_text;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      // If pager and position_text resolve but save does not, id is R.id.save when the block exits
      // and the message names it.
      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      return new ShowGalleryBinding((RelativeLayout) rootView, container, pager, positionText,
          save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShowGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
