/*
 * Binds a layout whose root is a BLLinearLayout to five required TextView children. inflate
 * creates the view and hands it to bind, which looks up each child in a fixed order and stops at
 * the first one missing. The id stored at that point is turned into a resource name for the
 * exception message. The finished object only holds references and does no further lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLLinearLayout;

public final class BillHistoryItemBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final TextView download;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  public BillHistoryItemBinding(@NonNull BLLinearLayout rootView, @NonNull TextView download,
      @NonNull TextView name, @NonNull TextView orderNo, @NonNull TextView status,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.download = download;
    this.name = name;
    this.orderNo = orderNo;
    this.status = status;
    this.time = time;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params here but is attached only by the next step. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bill_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // Example: if download is found but name is not, the break leaves id equal to R.id.name, and
    // the message ends with that entry in package:id/name form.
    missingId: {
      id = R.id.download;
      TextView download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The field is named orderNo but the layout id is order_no, so renaming either side needs
      // the other kept in step.
      id = R.id.order_no;
      TextView orderNo = ViewBindings.findChildViewById(rootView, id);
      if (orderNo == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      // This id comes from com.lihang.R rather than the app's R, so the layout's view must use
      // that same id resource.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      return new BillHistoryItemBinding((BLLinearLayout) rootView, download, name, orderNo, status,
          time);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
