/*
 * Binds the act_subsetting layout, a LinearLayout root holding thirteen settings rows together
 * with their arrow icons and a status text. bind looks up all thirteen children one after another,
 * in the same order as the constructor parameters, and builds the binding only after the last
 * lookup succeeds. The first failing lookup ends the search and its resource name goes into a
 * NullPointerException. The message therefore names exactly one missing view even when several are
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class SubsettingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final RelativeLayout clearCache;

  @NonNull
  public final RelativeLayout floatWindowSet;

  @NonNull
  public final ConstraintLayout fontManager;

  @NonNull
  public final TextView fontManagerStatus;

  @NonNull
  public final RelativeLayout pushLayout;

  @NonNull
  public final RelativeLayout logoutAccount;

  @NonNull
  public final ImageView logoutAccountArrow;

  @NonNull
  public final RelativeLayout openResearchWindow;

  @NonNull
  public final RelativeLayout permissionManager;

  @NonNull
  public final ImageView permissionManagerArrow;

  @NonNull
  public final ImageView rightArrow;

  public SubsettingBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView arrow,
      @NonNull ImageView arrow2, @NonNull RelativeLayout clearCache,
      @NonNull RelativeLayout floatWindowSet, @NonNull ConstraintLayout fontManager,
      @NonNull TextView fontManagerStatus, @NonNull RelativeLayout pushLayout,
      @NonNull RelativeLayout logoutAccount, @NonNull ImageView logoutAccountArrow,
      @NonNull RelativeLayout openResearchWindow, @NonNull RelativeLayout permissionManager,
      @NonNull ImageView permissionManagerArrow, @NonNull ImageView rightArrow) {
    this.rootLayout = rootLayout;
    this.arrow = arrow;
    this.arrow2 = arrow2;
    this.clearCache = clearCache;
    this.floatWindowSet = floatWindowSet;
    this.fontManager = fontManager;
    this.fontManagerStatus = fontManagerStatus;
    this.pushLayout = pushLayout;
    this.logoutAccount = logoutAccount;
    this.logoutAccountArrow = logoutAccountArrow;
    this.openResearchWindow = openResearchWindow;
    this.permissionManager = permissionManager;
    this.permissionManagerArrow = permissionManagerArrow;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SubsettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent but is attached only when the flag asks. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.act_subsetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubsettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss reports which one is absent.
    int id;
    missingId: {
      // arrow, arrow2 and right_arr are three distinct ImageView ids. Each must be present,
      // because a miss on any of them aborts the whole bind.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      // clear_cache and float_window_set are RelativeLayouts while font_manager is a
      // ConstraintLayout. The generic lookup casts to the declared local type, so changing a row's
      // container class in the layout without changing it here throws ClassCastException.
      id = R.id.clear_cache;
      RelativeLayout clearCache = ViewBindings.findChildViewById(rootView, id);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.float_window_set;
      RelativeLayout floatWindowSet = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowSet == null) {
        break missingId;
      }

      id = R.id.font_manager;
      ConstraintLayout fontManager = ViewBindings.findChildViewById(rootView, id);
      if (fontManager == null) {
        break missingId;
      }

      id = R.id.fontManagerStatus;
      TextView fontManagerStatus = ViewBindings.findChildViewById(rootView, id);
      if (fontManagerStatus == null) {
        break missingId;
      }

      // Two ids do not match their field names: ll_push feeds pushLayout, and right_arr feeds
      // rightArrow.
      id = R.id.ll_push;
      RelativeLayout pushLayout = ViewBindings.findChildViewById(rootView, id);
      if (pushLayout == null) {
        break missingId;
      }

      id = R.id.logout_account;
      RelativeLayout logoutAccount = ViewBindings.findChildViewById(rootView, id);
      if (logoutAccount == null) {
        break missingId;
      }

      // If this view is missing, the eight views already found are dropped and id still holds
      // R.id.logout_account_arrow, so the message names it. The last four lookups never run.
      id = R.id.logout_account_arrow;
      ImageView logoutAccountArrow = ViewBindings.findChildViewById(rootView, id);
      if (logoutAccountArrow == null) {
        break missingId;
      }

      id = R.id.open_research_window;
      RelativeLayout openResearchWindow = ViewBindings.findChildViewById(rootView, id);
      if (openResearchWindow == null) {
        break missingId;
      }

      id = R.id.permission_manager;
      RelativeLayout permissionManager = ViewBindings.findChildViewById(rootView, id);
      if (permissionManager == null) {
        break missingId;
      }

      id = R.id.permission_manager_arrow;
      ImageView permissionManagerArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionManagerArrow == null) {
        break missingId;
      }

      id = R.id.right_arr;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      // The arguments are positional and several share a type. Swapping two RelativeLayouts here
      // would compile yet bind the wrong rows, so the order must track the constructor exactly.
      return new SubsettingBinding((LinearLayout) rootView, arrow, arrow2, clearCache,
          floatWindowSet, fontManager, fontManagerStatus, pushLayout, logoutAccount,
          logoutAccountArrow, openResearchWindow, permissionManager, permissionManagerArrow,
          rightArrow);
    }
    // This runs only after a break. id is then the last value assigned, which is the lookup that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
