/*
 * Binds the spent history item layout, a LinearLayout root with four TextViews for content, price,
 * time and title. inflate creates the root from the app's layout and passes it to bind. bind looks
 * up the four views in that order and throws on the first one missing. The IDs are split between
 * the imported com.lihang.R and com.rendatro.qcy.R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lihang.R;

/**
 * {@link ViewBinding} for {@code spent_history_item.xml}.
 */
public final class SpentHistoryItemBinding implements ViewBinding {
  /**
   * Root of the item, returned by getRoot and set by casting the view given to bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  public SpentHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView content,
      @NonNull TextView price, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.price = price;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is qualified with com.rendatro.qcy.R because the bare R here is the imported
    // com.lihang.R.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.spent_history_item, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpentHistoryItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, whichever R class it comes from.
    int id;
    // A failed lookup breaks here; only when all four views exist does the return inside run.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      // Only price comes from com.rendatro.qcy.R. content, time and title use com.lihang.R through the
      // import.
      id = com.rendatro.qcy.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, com.rendatro.qcy.R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, R.id.time);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new SpentHistoryItemBinding((LinearLayout) rootView, content, price, time, title);
    }
    // Example: with content present but price absent, id holds the price ID, so the message names
    // price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
