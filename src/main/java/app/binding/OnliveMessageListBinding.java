/*
 * Wraps the frag_onlive_message_list layout, whose root is itself a pull-to-refresh list view.
 * bind does no child lookups. It casts the given view and stores it twice, so rootView and
 * listView are the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.Objects;

public final class OnliveMessageListBinding implements ViewBinding {
  @NonNull
  public final PullToRefreshListView rootView;

  @NonNull
  public final PullToRefreshListView listView;

  public OnliveMessageListBinding(@NonNull PullToRefreshListView rootView,
      @NonNull PullToRefreshListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public PullToRefreshListView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnliveMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnliveMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.frag_onlive_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnliveMessageListBinding bind(@NonNull View rootView) {
    // A null view fails here with NullPointerException carrying the message "rootView", before the
    // cast is reached.
    Objects.requireNonNull(rootView, "rootView");

    // The list itself is the root of the layout.
    PullToRefreshListView listView = (PullToRefreshListView) rootView;

    // Both fields receive one reference, so changes made through listView also show on the view
    // getRoot returns.
    return new OnliveMessageListBinding(listView, listView);
  }
}
