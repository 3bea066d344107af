/*
 * Wraps a layout whose LinearLayout root holds a close image and a RecyclerView list. inflate
 * creates the tree and passes it to bind, which looks up the two child views and throws with the
 * resource name of the first one that is absent. The container field is not a separate lookup; it
 * is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View binding for the activity_live_reply layout.
 */
public final class LiveReplyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final RecyclerView replayList;

  /**
   * Refers to the same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final LinearLayout replayListContainer;

  public LiveReplyBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull RecyclerView replayList, @NonNull LinearLayout replayListContainer) {
    this.rootView = rootView;
    this.close = close;
    this.replayList = replayList;
    this.replayListContainer = replayListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_live_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only close and replayList are searched, close first, so if both are missing the error names
   * close.
   */
  @NonNull
  public static LiveReplyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.replayList;
      RecyclerView replayList = ViewBindings.findChildViewById(rootView, id);
      if (replayList == null) {
        break missingId;
      }

      // The container is the root itself, so it needs no lookup and no missing-id check; the cast
      // throws ClassCastException if the root is another type.
      LinearLayout replayListContainer = (LinearLayout) rootView;

      return new LiveReplyBinding((LinearLayout) rootView, close, replayList, replayListContainer);
    }
    // id holds whichever of the two lookups just failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
