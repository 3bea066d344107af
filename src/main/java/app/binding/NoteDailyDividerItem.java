/*
 * Binds item_note_daily_divider, a layout that has no children looked up by id, so the binding
 * holds only its LinearLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;

/** A view binding for {@code /res/layout/item_note_daily_divider.xml}. */
public final class NoteDailyDividerItem implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  public NoteDailyDividerItem(@NonNull LinearLayout root) {
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static NoteDailyDividerItem inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDailyDividerItem inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_note_daily_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDailyDividerItem bind(@NonNull View rootView) {
    // A null root gives a NullPointerException with message rootView; a root that is not a
    // LinearLayout gives a ClassCastException in the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NoteDailyDividerItem((LinearLayout) rootView);
  }
}
