/*
 * Binds the load_more layout, a RelativeLayout root holding a loading icon, a pull-up icon and a
 * state icon with its text. inflate builds the root and passes it to bind, which finds the four
 * children by id and throws, naming the first one missing. The container field is not looked up at
 * all. bind casts the root itself, so container and rootLayout refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class LoadMoreBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView loadingIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView loadStateIcon;

  @NonNull
  public final TextView loadStateText;

  @NonNull
  public final ImageView pullUpIcon;

  public LoadMoreBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView loadingIcon,
      @NonNull RelativeLayout container, @NonNull ImageView loadStateIcon,
      @NonNull TextView loadStateText, @NonNull ImageView pullUpIcon) {
    this.rootLayout = rootLayout;
    this.loadingIcon = loadingIcon;
    this.container = container;
    this.loadStateIcon = loadStateIcon;
    this.loadStateText = loadStateText;
    this.pullUpIcon = pullUpIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; addView below attaches the root, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out with id naming that view; the return inside runs only when all
    // four children were found.
    missingId: {
      id = R.id.loading_icon;
      ImageView loadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadingIcon == null) {
        break missingId;
      }

      // No id lookup here: the container is the root view itself, so it cannot be missing and is
      // not checked against null.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.loadstate_iv;
      ImageView loadStateIcon = ViewBindings.findChildViewById(rootView, id);
      if (loadStateIcon == null) {
        break missingId;
      }

      id = R.id.loadstate_tv;
      TextView loadStateText = ViewBindings.findChildViewById(rootView, id);
      if (loadStateText == null) {
        break missingId;
      }

      id = R.id.pullup_icon;
      ImageView pullUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (pullUpIcon == null) {
        break missingId;
      }

      // rootView is cast again for rootLayout, so both fields hold one object and both casts need
      // a RelativeLayout root.
      return new LoadMoreBinding((RelativeLayout) rootView, loadingIcon, container, loadStateIcon,
          loadStateText, pullUpIcon);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
