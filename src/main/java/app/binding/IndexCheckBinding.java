/*
 * Wraps the index_check_lyt layout, holding its LinearLayout root and the single ChoiceView child
 * found by bind; both inflate overloads end in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.ChoiceView;

public final class IndexCheckBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ChoiceView choiceView;

  public IndexCheckBinding(@NonNull LinearLayout rootView, @NonNull ChoiceView choiceView) {
    this.rootView = rootView;
    this.choiceView = choiceView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Parent only yields layout params and addView attaches
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.index_check_lyt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexCheckBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // There is only one lookup, so a missing choiceView leaves id at R.id.choiceView and the
    // thrown message names it.
    missingId: {
      id = R.id.choiceView;
      ChoiceView choiceView = ViewBindings.findChildViewById(rootView, id);
      if (choiceView == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout. The child found above must
      // itself be a ChoiceView, or its assignment throws ClassCastException.
      return new IndexCheckBinding((LinearLayout) rootView, choiceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
