/*
 * Binds the activity_show_news layout, a RelativeLayout holding a back area, a button and a
 * WebView. inflate builds the tree and passes its root to bind. bind finds the three children by
 * id in order and returns them with the root in a holder, or throws a NullPointerException naming
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ShowNewsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout backLayout;

  @NonNull
  public final Button btnChangeSize;

  @NonNull
  public final WebView webView;

  public ShowNewsBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout backLayout,
      @NonNull Button btnChangeSize, @NonNull WebView webView) {
    this.root = root;
    this.backLayout = backLayout;
    this.btnChangeSize = btnChangeSize;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ShowNewsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run backLayout, btn_changesize, webview. For example, with the WebView absent, id
    // holds R.id.webview at the break and the message reports that resource name.
    missingId: {
      id = R.id.backLayout;
      RelativeLayout backLayout = ViewBindings.findChildViewById(rootView, id);
      if (backLayout == null) {
        break missingId;
      }

      id = R.id.btn_changesize;
      Button btnChangeSize = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeSize == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. backLayout is found as a child,
      // so it is a different view from root.
      return new ShowNewsBinding((RelativeLayout) rootView, backLayout, btnChangeSize, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShowNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_show_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
