/*
 * Binds the layout_note_payment_view2 layout, whose views are inflated straight into a caller's
 * container instead of under a root of their own. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that container rather than a view created from the
 * layout. bind looks up five children in order and throws a NullPointerException naming the first
 * id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.noober.background.view.BLTextView;

import java.util.Objects;

public final class NotePaymentViewBinding implements ViewBinding {
  /**
   * Holds the container passed to inflate or bind, not a view created by the layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BLTextView btn;

  @NonNull
  public final TextView description;

  @NonNull
  public final BLTextView name;

  @NonNull
  public final TextView title;

  @NonNull
  public final BLTextView vipBtn;

  public NotePaymentViewBinding(@NonNull View rootView, @NonNull BLTextView btn,
      @NonNull TextView description, @NonNull BLTextView name, @NonNull TextView title,
      @NonNull BLTextView vipBtn) {
    this.rootView = rootView;
    this.btn = btn;
    this.description = description;
    this.name = name;
    this.title = title;
    this.vipBtn = vipBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotePaymentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation starts, with a message naming parent. No overload
    // takes no parent.
    Objects.requireNonNull(parent, "parent");
    // This two-argument form attaches the inflated views to parent, so no separate addView is
    // needed.
    inflater.inflate(R.layout.layout_note_payment_view2, parent);
    // Binding parent means the five lookups search everything already inside that container, not
    // only the views just inflated.
    return bind(parent);
  }

  @NonNull
  public static NotePaymentViewBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so the first missing view can be named.
    int id;
    // rootView is never cast, so any View type can serve as the root here.
    missingId: {
      id = R.id.btn;
      BLTextView btn = (BLTextView) ViewBindings.findChildViewById(rootView, R.id.btn);
      if (btn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) ViewBindings.findChildViewById(rootView, R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      BLTextView name = (BLTextView) ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      // title's id comes from a different R class than the other four lookups, and it must equal
      // the id in the layout for the view to be found.
      id = com.lihang.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.vip_btn;
      BLTextView vipBtn = (BLTextView) ViewBindings.findChildViewById(rootView, R.id.vip_btn);
      if (vipBtn == null) {
        break missingId;
      }

      return new NotePaymentViewBinding(rootView, btn, description, name, title, vipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
