/*
 * Wraps the item_company_pie_descrip layout, a LinearLayout with a marker view plus percent and
 * title labels. bind resolves the children in the order marker, percent, title. It returns a
 * binding only when all three are found. inflate inflates the layout and delegates to bind.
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

import com.rendatro.qcy.R;

/**
 * binding class for view item_company_pie_descrip
 */
public final class ItemCompanyPieDescripBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View marker;

  @NonNull
  public final TextView percent;

  @NonNull
  public final TextView title;

  public ItemCompanyPieDescripBinding(@NonNull LinearLayout root, @NonNull View marker,
      @NonNull TextView percent, @NonNull TextView title) {
    this.root = root;
    this.marker = marker;
    this.percent = percent;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemCompanyPieDescripBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id left at the ID that failed, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.marker;
      View marker = ViewBindings.findChildViewById(rootView, id);
      if (marker == null) {
        break missingId;
      }

      id = R.id.percent;
      TextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      // Unlike marker and percent, the title ID is read from com.lihang.R, so the title view in
      // the layout must carry that resource ID.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemCompanyPieDescripBinding((LinearLayout) rootView, marker, percent, title);
    }
    // getResourceName converts the numeric ID into a package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemCompanyPieDescripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCompanyPieDescripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_company_pie_descrip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
