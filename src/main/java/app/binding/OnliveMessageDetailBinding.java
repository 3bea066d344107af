/*
 * Binds frag_onlive_message_detail, a RelativeLayout that holds two images, two LinearLayout
 * containers, a name TextView, a WebView and an included title view. bind looks up each child by
 * id in field order. The title child is not stored as a raw view: it is passed to
 * ActionBarBinding.bind, and the nested binding that returns is kept in the title field. Any child
 * that is not found ends the lookup with a NullPointerException naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class OnliveMessageDetailBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPrice;

  @NonNull
  public final ImageView imgRate;

  @NonNull
  public final LinearLayout linContainerNames;

  @NonNull
  public final LinearLayout linContainerTitles;

  @NonNull
  public final TextView name;

  /**
   * Holds the nested binding built from the title child, not the child view itself.
   */
  @NonNull
  public final ActionBarBinding title;

  @NonNull
  public final WebView webview;

  public OnliveMessageDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPrice, @NonNull ImageView imgRate,
      @NonNull LinearLayout linContainerNames, @NonNull LinearLayout linContainerTitles,
      @NonNull TextView name, @NonNull ActionBarBinding title, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imgPrice = imgPrice;
    this.imgRate = imgRate;
    this.linContainerNames = linContainerNames;
    this.linContainerTitles = linContainerTitles;
    this.name = name;
    this.title = title;
    this.webview = webview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnliveMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnliveMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind receives the layout's RelativeLayout root. With
    // attachToParent true, the root is then added to a parent that must be non-null.
    View root = inflater.inflate(R.layout.frag_onlive_message_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnliveMessageDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.img_price;
      ImageView imgPrice = ViewBindings.findChildViewById(rootView, id);
      if (imgPrice == null) {
        break missingId;
      }

      id = R.id.img_rate;
      ImageView imgRate = ViewBindings.findChildViewById(rootView, id);
      if (imgRate == null) {
        break missingId;
      }

      id = R.id.lin_container_names;
      LinearLayout linContainerNames = ViewBindings.findChildViewById(rootView, id);
      if (linContainerNames == null) {
        break missingId;
      }

      id = R.id.lin_container_titles;
      LinearLayout linContainerTitles = ViewBindings.findChildViewById(rootView, id);
      if (linContainerTitles == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // This id comes from com.lihang.R, while every other id in this method comes from the app's
      // R.id.
      id = com.lihang.R.id.title;
      // Looked up as a plain View, because it is only handed on to ActionBarBinding.bind.
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The nested binding is built at this point, before the webview is looked up, and id still
      // holds com.lihang.R.id.title while it runs.
      ActionBarBinding binding_title = ActionBarBinding.bind(title);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new OnliveMessageDetailBinding((RelativeLayout) rootView, imgPrice, imgRate,
          linContainerNames, linContainerTitles, name, binding_title, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
