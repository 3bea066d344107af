/*
 * Binds include_question_1, whose LinearLayout root holds a close Button, a MaxHeightScrollView
 * and a WebView. inflate optionally adds the new root to a parent and hands it to bind. bind
 * resolves close, panel_layout and webView in that order and throws with the name of the first one
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.briterel.dkwg.ui.widget.MaxHeightScrollView;

public final class IncludeQuestion1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button close;

  @NonNull
  public final MaxHeightScrollView panelLayout;

  @NonNull
  public final WebView webView;

  public IncludeQuestion1Binding(@NonNull LinearLayout rootView, @NonNull Button close,
      @NonNull MaxHeightScrollView panelLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.panelLayout = panelLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeQuestion1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeQuestion1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root so it can be bound. When
    // attachToParent is true, parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.include_question_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeQuestion1Binding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      Button close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // The generic lookup returns whatever view has this id as the declared type. A view of
      // another class at panel_layout throws ClassCastException at this assignment.
      id = R.id.panel_layout;
      MaxHeightScrollView panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout.
      return new IncludeQuestion1Binding((LinearLayout) rootView, close, panelLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
