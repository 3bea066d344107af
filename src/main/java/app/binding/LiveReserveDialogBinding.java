/*
 * Binds dialog_live_reserve, which has a ConstraintLayout root with a close ImageView and four
 * TextViews below it. inflate produces the tree and calls bind, which looks the five views up in
 * order and builds the holder only when all of them exist. The content id is read from
 * com.lihang.R, while the other ids and the layout come from com.rendatro.qcy.R. A missing view
 * ends bind with a NullPointerException naming its id, and nothing partial is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class LiveReserveDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView buyTickets;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView openVipTips;

  @NonNull
  public final TextView saleLimitedTime;

  /**
   * Stores the views without checks. Callers other than bind must pass non-null views from the
   * same dialog tree.
   */
  public LiveReserveDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView buyTickets, @NonNull ImageView close, @NonNull TextView content,
      @NonNull TextView openVipTips, @NonNull TextView saleLimitedTime) {
    this.rootView = rootView;
    this.buyTickets = buyTickets;
    this.close = close;
    this.content = content;
    this.openVipTips = openVipTips;
    this.saleLimitedTime = saleLimitedTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveReserveDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveReserveDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_reserve, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null. The
      // single-argument inflate avoids this by passing false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveReserveDialogBinding bind(@NonNull View rootView) {
    int id;
    // Leaves the block with the id of the first missing view.
    missingId: {
      id = R.id.buyTickets;
      TextView buyTickets = ViewBindings.findChildViewById(rootView, id);
      if (buyTickets == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      // Unlike the other lookups in this method, this key comes from com.lihang.R.
      id = com.lihang.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.openVipTips;
      TextView openVipTips = ViewBindings.findChildViewById(rootView, id);
      if (openVipTips == null) {
        break missingId;
      }

      id = R.id.saleLimitedTime;
      TextView saleLimitedTime = ViewBindings.findChildViewById(rootView, id);
      if (saleLimitedTime == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views, so every field of the result is
      // non-null.
      return new LiveReserveDialogBinding((ConstraintLayout) rootView, buyTickets, close, content,
          openVipTips, saleLimitedTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
