/*
 * Binds item_vip_center_right_card3, whose root is a ShadowLayout holding a BLTextView button, a
 * contact text view and a BLLinearLayout content container. The inflate overloads create the card
 * and delegate to bind. bind resolves the three children in order and builds the binding only when
 * all of them exist; otherwise it throws a NullPointerException naming the missing id.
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
import com.lihang.ShadowLayout;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class ItemVipCenterRightCard3Binding implements ViewBinding {
  /**
   * Named root rather than rootView; getRoot returns it typed as ShadowLayout.
   */
  @NonNull
  public final ShadowLayout root;

  @NonNull
  public final BLTextView btn;

  @NonNull
  public final TextView contactText;

  @NonNull
  public final BLLinearLayout contentLayout;

  /**
   * Stores the four views unchanged; the constructor does no lookups and no null checks.
   */
  public ItemVipCenterRightCard3Binding(@NonNull ShadowLayout root, @NonNull BLTextView btn,
      @NonNull TextView contactText, @NonNull BLLinearLayout contentLayout) {
    this.root = root;
    this.btn = btn;
    this.contactText = contactText;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemVipCenterRightCard3Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is created detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipCenterRightCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only takes layout params from parent. Attaching is left to addView, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_vip_center_right_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipCenterRightCard3Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.btn;
      BLTextView btn = ViewBindings.findChildViewById(rootView, id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.contact;
      TextView contactText = ViewBindings.findChildViewById(rootView, id);
      if (contactText == null) {
        break missingId;
      }

      // The content id comes from com.lihang.R, unlike btn and contact, which use the imported
      // com.rendatro.qcy.R.
      id = com.lihang.R.id.content;
      BLLinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast requires the passed root to be a ShadowLayout; any other type throws
      // ClassCastException.
      return new ItemVipCenterRightCard3Binding((ShadowLayout) rootView, btn, contactText, contentLayout);
    }
    // For example, if btn and contact exist but the content container does not, id is
    // com.lihang.R.id.content here and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
