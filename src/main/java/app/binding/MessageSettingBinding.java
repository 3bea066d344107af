/*
 * Binds the activity_message_setting layout to typed fields for nine switch rows, an ads row and
 * two LinearLayouts. inflate builds the view tree from the resource, attaches it to a parent only
 * on request, and passes it to bind. bind looks up 32 views by id beneath the root in a fixed
 * order and constructs the binding only after every lookup has succeeded. The first lookup that
 * returns null ends the search, and its id is turned into a resource name for the exception
 * message. A single call therefore reports one missing view, even when several are absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwitchButton;

public final class MessageSettingBinding implements ViewBinding {
  /**
   * The inflated layout's own top view; it is received directly rather than found by id, so it is
   * not among the lookups in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under R.id.ads_tips, the only field here whose id is spelled differently from the field
   * name.
   */
  @NonNull
  public final TextView adsTips;

  /**
   * First of nine ConstraintLayout rows with the suffixes Dkdt, Dp, Fwgx, Jrkd, Plwd, Sms, Sys,
   * Wgpl and Zxg. These suffixes line up with the ivSwitch SwitchButtons and the switch TextViews
   * below, and each of those 27 views is looked up under an id spelled exactly like its field.
   */
  @NonNull
  public final ConstraintLayout clSwitchDkdt;

  @NonNull
  public final ConstraintLayout clSwitchDp;

  @NonNull
  public final ConstraintLayout clSwitchFwgx;

  @NonNull
  public final ConstraintLayout clSwitchJrkd;

  @NonNull
  public final ConstraintLayout clSwitchPlwd;

  @NonNull
  public final ConstraintLayout clSwitchSms;

  @NonNull
  public final ConstraintLayout clSwitchSys;

  @NonNull
  public final ConstraintLayout clSwitchWgpl;

  @NonNull
  public final ConstraintLayout clSwitchZxg;

  /**
   * SwitchButton is the app's own widget class from com.rendatro.qcy.ui.widget.
   */
  @NonNull
  public final SwitchButton ivSwitchDkdt;

  @NonNull
  public final SwitchButton ivSwitchDp;

  @NonNull
  public final SwitchButton ivSwitchFwgx;

  @NonNull
  public final SwitchButton ivSwitchJrkd;

  @NonNull
  public final SwitchButton ivSwitchPlwd;

  @NonNull
  public final SwitchButton ivSwitchSms;

  @NonNull
  public final SwitchButton ivSwitchSys;

  @NonNull
  public final SwitchButton ivSwitchWgpl;

  @NonNull
  public final SwitchButton ivSwitchZxg;

  /**
   * Found by id beneath the root, so it is a separate view from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llRoot;

  /**
   * In the ads row the TextView keeps the plain switch prefix, as in the nine rows. Its
   * SwitchButton is switchAdsBtn and its ConstraintLayout is switchAdsLayout, not ivSwitch and
   * clSwitch names.
   */
  @NonNull
  public final TextView switchAds;

  @NonNull
  public final SwitchButton switchAdsBtn;

  @NonNull
  public final ConstraintLayout switchAdsLayout;

  @NonNull
  public final TextView switchDkdt;

  @NonNull
  public final TextView switchDp;

  @NonNull
  public final TextView switchFwgx;

  @NonNull
  public final TextView switchJrkd;

  @NonNull
  public final TextView switchPlwd;

  @NonNull
  public final TextView switchSms;

  @NonNull
  public final TextView switchSys;

  @NonNull
  public final TextView switchWgpl;

  @NonNull
  public final TextView switchZxg;

  public MessageSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView adsTips,
      @NonNull ConstraintLayout clSwitchDkdt, @NonNull ConstraintLayout clSwitchDp,
      @NonNull ConstraintLayout clSwitchFwgx, @NonNull ConstraintLayout clSwitchJrkd,
      @NonNull ConstraintLayout clSwitchPlwd, @NonNull ConstraintLayout clSwitchSms,
      @NonNull ConstraintLayout clSwitchSys, @NonNull ConstraintLayout clSwitchWgpl,
      @NonNull ConstraintLayout clSwitchZxg, @NonNull SwitchButton ivSwitchDkdt,
      @NonNull SwitchButton ivSwitchDp, @NonNull SwitchButton ivSwitchFwgx,
      @NonNull SwitchButton ivSwitchJrkd, @NonNull SwitchButton ivSwitchPlwd,
      @NonNull SwitchButton ivSwitchSms, @NonNull SwitchButton ivSwitchSys,
      @NonNull SwitchButton ivSwitchWgpl, @NonNull SwitchButton ivSwitchZxg,
      @NonNull LinearLayout llRoot, @NonNull TextView switchAds, @NonNull SwitchButton switchAdsBtn,
      @NonNull ConstraintLayout switchAdsLayout, @NonNull TextView switchDkdt,
      @NonNull TextView switchDp, @NonNull TextView switchFwgx, @NonNull TextView switchJrkd,
      @NonNull TextView switchPlwd, @NonNull TextView switchSms, @NonNull TextView switchSys,
      @NonNull TextView switchWgpl, @NonNull TextView switchZxg) {
    this.rootView = rootView;
    this.adsTips = adsTips;
    this.clSwitchDkdt = clSwitchDkdt;
    this.clSwitchDp = clSwitchDp;
    this.clSwitchFwgx = clSwitchFwgx;
    this.clSwitchJrkd = clSwitchJrkd;
    this.clSwitchPlwd = clSwitchPlwd;
    this.clSwitchSms = clSwitchSms;
    this.clSwitchSys = clSwitchSys;
    this.clSwitchWgpl = clSwitchWgpl;
    this.clSwitchZxg = clSwitchZxg;
    this.ivSwitchDkdt = ivSwitchDkdt;
    this.ivSwitchDp = ivSwitchDp;
    this.ivSwitchFwgx = ivSwitchFwgx;
    this.ivSwitchJrkd = ivSwitchJrkd;
    this.ivSwitchPlwd = ivSwitchPlwd;
    this.ivSwitchSms = ivSwitchSms;
    this.ivSwitchSys = ivSwitchSys;
    this.ivSwitchWgpl = ivSwitchWgpl;
    this.ivSwitchZxg = ivSwitchZxg;
    this.llRoot = llRoot;
    this.switchAds = switchAds;
    this.switchAdsBtn = switchAdsBtn;
    this.switchAdsLayout = switchAdsLayout;
    this.switchDkdt = switchDkdt;
    this.switchDp = switchDp;
    this.switchFwgx = switchFwgx;
    this.switchJrkd = switchJrkd;
    this.switchPlwd = switchPlwd;
    this.switchSms = switchSms;
    this.switchSys = switchSys;
    this.switchWgpl = switchWgpl;
    this.switchZxg = switchZxg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the inflater derive layout params from
    // it and still return the layout's own root, which bind needs. Passing true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_message_setting, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so if bind throws for a missing view, the root has
      // already been added to the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed check leaves the labeled block by break and skips the return inside it, so the
    // statements after the block run only on failure.
    missingId: {
      // Lookups follow the field order: ads_tips, the nine clSwitch rows, the nine ivSwitch
      // buttons, llRoot, the three ads row views, then the nine switch texts.
      id = R.id.ads_tips;
      TextView adsTips = ViewBindings.findChildViewById(rootView, id);
      if (adsTips == null) {
        break missingId;
      }

      id = R.id.clSwitchDkdt;
      ConstraintLayout clSwitchDkdt = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchDkdt == null) {
        break missingId;
      }

      id = R.id.clSwitchDp;
      ConstraintLayout clSwitchDp = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchDp == null) {
        break missingId;
      }

      id = R.id.clSwitchFwgx;
      ConstraintLayout clSwitchFwgx = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchFwgx == null) {
        break missingId;
      }

      id = R.id.clSwitchJrkd;
      ConstraintLayout clSwitchJrkd = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchJrkd == null) {
        break missingId;
      }

      id = R.id.clSwitchPlwd;
      ConstraintLayout clSwitchPlwd = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchPlwd == null) {
        break missingId;
      }

      id = R.id.clSwitchSms;
      ConstraintLayout clSwitchSms = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchSms == null) {
        break missingId;
      }

      id = R.id.clSwitchSys;
      ConstraintLayout clSwitchSys = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchSys == null) {
        break missingId;
      }

      id = R.id.clSwitchWgpl;
      ConstraintLayout clSwitchWgpl = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchWgpl == null) {
        break missingId;
      }

      id = R.id.clSwitchZxg;
      ConstraintLayout clSwitchZxg = ViewBindings.findChildViewById(rootView, id);
      if (clSwitchZxg == null) {
        break missingId;
      }

      // The generic result of findChildViewById is cast to SwitchButton at this assignment, so a
      // different view class under this id fails here with ClassCastException.
      id = R.id.ivSwitchDkdt;
      SwitchButton ivSwitchDkdt = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchDkdt == null) {
        break missingId;
      }

      id = R.id.ivSwitchDp;
      SwitchButton ivSwitchDp = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchDp == null) {
        break missingId;
      }

      id = R.id.ivSwitchFwgx;
      SwitchButton ivSwitchFwgx = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchFwgx == null) {
        break missingId;
      }

      id = R.id.ivSwitchJrkd;
      SwitchButton ivSwitchJrkd = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchJrkd == null) {
        break missingId;
      }

      id = R.id.ivSwitchPlwd;
      SwitchButton ivSwitchPlwd = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchPlwd == null) {
        break missingId;
      }

      id = R.id.ivSwitchSms;
      SwitchButton ivSwitchSms = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSms == null) {
        break missingId;
      }

      id = R.id.ivSwitchSys;
      SwitchButton ivSwitchSys = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchSys == null) {
        break missingId;
      }

      id = R.id.ivSwitchWgpl;
      SwitchButton ivSwitchWgpl = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchWgpl == null) {
        break missingId;
      }

      id = R.id.ivSwitchZxg;
      SwitchButton ivSwitchZxg = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchZxg == null) {
        break missingId;
      }

      id = R.id.llRoot;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.switchAds;
      TextView switchAds = ViewBindings.findChildViewById(rootView, id);
      if (switchAds == null) {
        break missingId;
      }

      id = R.id.switchAdsBtn;
      SwitchButton switchAdsBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchAdsBtn == null) {
        break missingId;
      }

      id = R.id.switchAdsLayout;
      ConstraintLayout switchAdsLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchAdsLayout == null) {
        break missingId;
      }

      id = R.id.switchDkdt;
      TextView switchDkdt = ViewBindings.findChildViewById(rootView, id);
      if (switchDkdt == null) {
        break missingId;
      }

      id = R.id.switchDp;
      TextView switchDp = ViewBindings.findChildViewById(rootView, id);
      if (switchDp == null) {
        break missingId;
      }

      id = R.id.switchFwgx;
      TextView switchFwgx = ViewBindings.findChildViewById(rootView, id);
      if (switchFwgx == null) {
        break missingId;
      }

      id = R.id.switchJrkd;
      TextView switchJrkd = ViewBindings.findChildViewById(rootView, id);
      if (switchJrkd == null) {
        break missingId;
      }

      id = R.id.switchPlwd;
      TextView switchPlwd = ViewBindings.findChildViewById(rootView, id);
      if (switchPlwd == null) {
        break missingId;
      }

      id = R.id.switchSms;
      TextView switchSms = ViewBindings.findChildViewById(rootView, id);
      if (switchSms == null) {
        break missingId;
      }

      id = R.id.switchSys;
      TextView switchSys = ViewBindings.findChildViewById(rootView, id);
      if (switchSys == null) {
        break missingId;
      }

      id = R.id.switchWgpl;
      TextView switchWgpl = ViewBindings.findChildViewById(rootView, id);
      if (switchWgpl == null) {
        break missingId;
      }

      id = R.id.switchZxg;
      TextView switchZxg = ViewBindings.findChildViewById(rootView, id);
      if (switchZxg == null) {
        break missingId;
      }

      // Reached only when all 32 lookups returned non-null. The argument order must match the
      // constructor's parameter list exactly.
      return new MessageSettingBinding((LinearLayout) rootView, adsTips, clSwitchDkdt, clSwitchDp,
          clSwitchFwgx, clSwitchJrkd, clSwitchPlwd, clSwitchSms, clSwitchSys, clSwitchWgpl,
          clSwitchZxg, ivSwitchDkdt, ivSwitchDp, ivSwitchFwgx, ivSwitchJrkd, ivSwitchPlwd,
          ivSwitchSms, ivSwitchSys, ivSwitchWgpl, ivSwitchZxg, llRoot, switchAds, switchAdsBtn,
          switchAdsLayout, switchDkdt, switchDp, switchFwgx, switchJrkd, switchPlwd, switchSms,
          switchSys, switchWgpl, switchZxg);
    }
    // Converts the id left by the failed check into its full resource name. For example, a layout
    // missing clSwitchDp breaks at that check, so the message names clSwitchDp rather than any
    // later absent view. getResourceName throws Resources.NotFoundException for an id these
    // resources don't know.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked NullPointerException, so callers need no try block
    // but will crash if the layout doesn't match.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
