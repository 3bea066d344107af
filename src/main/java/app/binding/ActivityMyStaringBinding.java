/*
 * Binds the views of the activity_my_staring layout into one object, so callers reach them as
 * typed fields instead of repeating lookups. Either inflate method builds the view tree and hands
 * its root to bind. bind looks up eight child views by id in a fixed order and builds the binding,
 * or throws when one of them is absent. Callers that already hold an inflated root can call bind
 * directly, and getRoot returns that top view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ActivityMyStaringBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout llList;

  @NonNull
  public final LinearLayout llNoData;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final ConstraintLayout rlCheckStaring;

  @NonNull
  public final TextView tvCheckAll;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvStartStaring;

  public ActivityMyStaringBinding(@NonNull LinearLayout root, @NonNull ListView listView,
      @NonNull LinearLayout llList, @NonNull LinearLayout llNoData,
      @NonNull RelativeLayout rlBottom, @NonNull ConstraintLayout rlCheckStaring,
      @NonNull TextView tvCheckAll, @NonNull TextView tvDelete, @NonNull TextView tvStartStaring) {
    this.root = root;
    this.listView = listView;
    this.llList = llList;
    this.llNoData = llNoData;
    this.rlBottom = rlBottom;
    this.rlCheckStaring = rlCheckStaring;
    this.tvCheckAll = tvCheckAll;
    this.tvDelete = tvDelete;
    this.tvStartStaring = tvStartStaring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMyStaringBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyStaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the parent only supplies layout params and the
    // call returns the layout's own root rather than the parent. Attaching is then done by hand,
    // and a true attachToParent needs a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_staring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyStaringBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the error names the earliest
      // one, e.g. listView before tv_delete.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.ll_list;
      LinearLayout llList = ViewBindings.findChildViewById(rootView, id);
      if (llList == null) {
        break missingId;
      }

      id = R.id.ll_no_data;
      LinearLayout llNoData = ViewBindings.findChildViewById(rootView, id);
      if (llNoData == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_check_staring;
      ConstraintLayout rlCheckStaring = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckStaring == null) {
        break missingId;
      }

      id = R.id.tv_check_all;
      TextView tvCheckAll = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckAll == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_start_staring;
      TextView tvStartStaring = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStaring == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout; any other root type fails
      // here with ClassCastException.
      return new ActivityMyStaringBinding((LinearLayout) rootView, listView, llList, llNoData,
          rlBottom, rlCheckStaring, tvCheckAll, tvDelete, tvStartStaring);
    }
    // getResourceName turns the numeric id left by the last assignment into its package:id/entry
    // name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
