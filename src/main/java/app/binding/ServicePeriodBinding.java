/*
 * Binds the service period layout, whose root is a `BLLinearLayout`. `inflate` inflates it and
 * calls `bind`, which finds a close `ImageView`, a content `LinearLayout`, a `BLButton` and a
 * title `TextView` by id. The ids are drawn from two R classes, the app's and `com.lihang.R`.
 * `bind` throws `NullPointerException` naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;

public final class ServicePeriodBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout root;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final BLButton sure;

  @NonNull
  public final TextView title;

  public ServicePeriodBinding(@NonNull BLLinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayout content, @NonNull BLButton sure, @NonNull TextView title) {
    this.root = rootView;
    this.close = close;
    this.content = content;
    this.sure = sure;
    this.title = title;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ServicePeriodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServicePeriodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is the layout itself, then adds it to
    // `parent` only when asked; a null parent with `attachToParent` true throws.
    View root = inflater.inflate(R.layout.activity_service_period, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ServicePeriodBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // This id and the title id come from com.lihang.R.id rather than the app's R. The lookup
      // only succeeds if the layout's views carry those ids.
      id = com.lihang.R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Back on the app's R for `sure`. Lookups run `close`, `content`, `sure`, `title`, and the
      // first failure ends `bind`.
      id = R.id.sure;
      BLButton sure = ViewBindings.findChildViewById(rootView, id);
      if (sure == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws `ClassCastException` if `rootView` is not a `BLLinearLayout`, after all four
      // children have been found.
      return new ServicePeriodBinding((BLLinearLayout) rootView, close, content, sure, title);
    }
    // `getResourceName` turns the failed id into `package:type/entry` form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
