/*
 * Binds a LinearLayout root to six child views: five TextViews and a PersonalMessageView. inflate
 * builds the layout from the app's resources without attaching it, optionally adds it to the
 * parent, and passes it to bind. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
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

import com.rendatro.qcy.ui.view.PersonalMessageView;
import com.lihang.R;

public final class PersonalReportItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView star;

  @NonNull
  public final PersonalMessageView stock;

  @NonNull
  public final TextView time;

  public PersonalReportItemBinding(@NonNull LinearLayout root, @NonNull TextView content,
      @NonNull TextView price, @NonNull TextView source, @NonNull TextView star,
      @NonNull PersonalMessageView stock, @NonNull TextView time) {
    this.root = root;
    this.content = content;
    this.price = price;
    this.source = source;
    this.star = star;
    this.stock = stock;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static PersonalReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rendatro.qcy.R.layout.item_personal_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalReportItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The unqualified R in this class is com.lihang.R, so content and time are looked up by that
      // package's ids, while price, source, star and stock use com.rendatro.qcy.R.
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.stock;
      // findChildViewById is generic and returns the view cast to the assigned type. A view with
      // this id that is not a PersonalMessageView fails with ClassCastException rather than
      // yielding null.
      PersonalMessageView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The root is cast only once every child has been found. A root that is not a LinearLayout
      // throws ClassCastException.
      return new PersonalReportItemBinding((LinearLayout) rootView, content, price, source, star,
          stock, time);
    }
    // The id still holds the value of the failed lookup, and getResourceName turns it into the
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
