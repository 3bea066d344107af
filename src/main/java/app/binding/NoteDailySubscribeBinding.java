/*
 * Binds the include_note_daily_subscribe layout to a LinearLayout root with a close ImageView and
 * a pushEnable TextView. Callers either inflate it, optionally attaching it to a parent, or pass
 * an existing root to bind. Both paths end in bind, which resolves the two children or throws
 * NullPointerException naming the missing one.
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

public final class NoteDailySubscribeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView pushEnable;

  public NoteDailySubscribeBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView pushEnable) {
    this.rootView = rootView;
    this.close = close;
    this.pushEnable = pushEnable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDailySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDailySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation. Attaching happens afterwards and only
    // when asked, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.include_note_daily_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDailySubscribeBinding bind(@NonNull View rootView) {
    int id;
    // close is looked up before push_enable, so when both are missing the exception reports close.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.push_enable;
      TextView pushEnable = ViewBindings.findChildViewById(rootView, id);
      if (pushEnable == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException for any other root
      // type.
      return new NoteDailySubscribeBinding((LinearLayout) rootView, close, pushEnable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
