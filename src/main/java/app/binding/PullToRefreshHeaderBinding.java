/*
 * Binds a pull-to-refresh header: a LinearLayout holding an arrow image, a progress bar, hint and
 * time texts, a last-update text and two RelativeLayout groups. inflate builds the header and
 * passes its root to bind. bind looks up seven children in order and throws a NullPointerException
 * naming the first one absent. The object holds only these references and changes none of them
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PullToRefreshHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout text;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView lastUpdateTimeText;

  public PullToRefreshHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout content, @NonNull TextView hint, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout text, @NonNull TextView time,
      @NonNull TextView lastUpdateTimeText) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.content = content;
    this.hint = hint;
    this.progressBar = progressBar;
    this.text = text;
    this.time = time;
    this.lastUpdateTimeText = lastUpdateTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PullToRefreshHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so a parent can size it. attachToParent true then adds it with addView
    // and requires a non-null parent.
    View root = inflater.inflate(R.layout.pull_to_refresh_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PullToRefreshHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // Every id here comes from com.rendatro.qcy.R, the same class the file imports, so the full
      // qualification changes nothing.
      id = com.rendatro.qcy.R.id.pull_to_refresh_header_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.pull_to_refresh_header_content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.pull_to_refresh_header_hint_textview;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.pull_to_refresh_header_progressbar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.pull_to_refresh_header_text;
      RelativeLayout text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.pull_to_refresh_header_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.pull_to_refresh_last_update_time_text;
      TextView lastUpdateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (lastUpdateTimeText == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded. The cast requires the header's root to be a
      // LinearLayout; otherwise ClassCastException is thrown instead of the missing-view error.
      return new PullToRefreshHeaderBinding((LinearLayout) rootView, arrow, content, hint,
          progressBar, text, time, lastUpdateTimeText);
    }
    // For example, if arrow through progressBar are found but the text group is not, id still
    // holds pull_to_refresh_header_text and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
