/*
 * Binds the personal header layout, which is inflated straight into a caller-supplied parent
 * rather than into a root of its own. inflate adds the layout's views to parent and then binds
 * parent itself, so every child lookup searches the parent and getRoot returns that same parent.
 * bind takes the ids in a fixed order and throws a NullPointerException naming the first absent
 * one. No overload inflates without a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PersonalHeaderBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind received, which after inflate is the
   * caller's parent.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final LinearLayout SH;

  @NonNull
  public final TextView SHChange;

  @NonNull
  public final TextView SHPrice;

  @NonNull
  public final LinearLayout SZ;

  @NonNull
  public final TextView SZChange;

  @NonNull
  public final TextView SZPrice;

  @NonNull
  public final LinearLayout btnLayout;

  /**
   * A bare View is enough for divider, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout moneyFlow;

  @NonNull
  public final FrameLayout news;

  @NonNull
  public final LinearLayout stockLayout;

  public PersonalHeaderBinding(@NonNull View rootView, @NonNull LinearLayout SH,
      @NonNull TextView SHChange, @NonNull TextView SHPrice, @NonNull LinearLayout SZ,
      @NonNull TextView SZChange, @NonNull TextView SZPrice, @NonNull LinearLayout btnLayout,
      @NonNull View divider, @NonNull FrameLayout moneyFlow, @NonNull FrameLayout news,
      @NonNull LinearLayout stockLayout) {
    this.rootView = rootView;
    this.SH = SH;
    this.SHChange = SHChange;
    this.SHPrice = SHPrice;
    this.SZ = SZ;
    this.SZChange = SZChange;
    this.SZPrice = SZPrice;
    this.btnLayout = btnLayout;
    this.divider = divider;
    this.moneyFlow = moneyFlow;
    this.news = news;
    this.stockLayout = stockLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws here with message parent, before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root and no attach flag, LayoutInflater attaches the inflated views to parent. The
    // returned view is not kept, because bind then searches parent directly.
    inflater.inflate(R.layout.layout_personal_header, parent);
    // Lookups search all of parent's children, so each of these ids should be unique within
    // parent. With duplicates, the first match in child order is taken.
    return bind(parent);
  }

  @NonNull
  public static PersonalHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.SH;
      LinearLayout SH = ViewBindings.findChildViewById(rootView, id);
      if (SH == null) {
        break missingId;
      }

      id = R.id.SH_change;
      TextView SHChange = ViewBindings.findChildViewById(rootView, id);
      if (SHChange == null) {
        break missingId;
      }

      id = R.id.SH_price;
      TextView SHPrice = ViewBindings.findChildViewById(rootView, id);
      if (SHPrice == null) {
        break missingId;
      }

      id = R.id.SZ;
      LinearLayout SZ = ViewBindings.findChildViewById(rootView, id);
      if (SZ == null) {
        break missingId;
      }

      id = R.id.SZ_change;
      TextView SZChange = ViewBindings.findChildViewById(rootView, id);
      if (SZChange == null) {
        break missingId;
      }

      id = R.id.SZ_price;
      TextView SZPrice = ViewBindings.findChildViewById(rootView, id);
      if (SZPrice == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.money_flow;
      FrameLayout moneyFlow = ViewBindings.findChildViewById(rootView, id);
      if (moneyFlow == null) {
        break missingId;
      }

      id = R.id.news;
      FrameLayout news = ViewBindings.findChildViewById(rootView, id);
      if (news == null) {
        break missingId;
      }

      id = R.id.stock_layout;
      LinearLayout stockLayout = ViewBindings.findChildViewById(rootView, id);
      if (stockLayout == null) {
        break missingId;
      }

      return new PersonalHeaderBinding(rootView, SH, SHChange, SHPrice, SZ, SZChange, SZPrice,
          btnLayout, divider, moneyFlow, news, stockLayout);
    }
    // Ids are checked from SH through stock_layout. For example, if SZ_price is absent, the five
    // earlier ids were all found and only SZ_price is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
