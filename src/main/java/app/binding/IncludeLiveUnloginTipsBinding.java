/*
 * Binds include_live_unlogin_tips, a LinearLayout root holding two buttons, cancel and okey, and a
 * contentText TextView. Both inflate overloads end in bind. bind looks up the three views in order
 * and either wraps them with the root or throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class IncludeLiveUnloginTipsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final Button okey;

  public IncludeLiveUnloginTipsBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull TextView contentText, @NonNull Button okey) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentText = contentText;
    this.okey = okey;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveUnloginTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveUnloginTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Attaching is left to the addView below, so
    // bind receives the inflated root and not parent.
    View root = inflater.inflate(R.layout.include_live_unlogin_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveUnloginTipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // id tracks the current lookup. If cancel is present and content_text is not, the break skips
    // okey's lookup and the message names content_text.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.okey;
      Button okey = ViewBindings.findChildViewById(rootView, id);
      if (okey == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast, which runs only after all three lookups
      // succeeded.
      return new IncludeLiveUnloginTipsBinding((LinearLayout) rootView, cancel, contentText, okey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
