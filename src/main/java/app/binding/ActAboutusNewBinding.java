/*
 * Wraps the views of the act_aboutus_new layout so callers reach each child through a typed final
 * field instead of repeated lookups. inflate builds the view tree from the layout and hands it to
 * bind. bind finds each required child by id in a fixed order, then either constructs the binding
 * or throws naming the first child it could not find. The fields are final and set once in the
 * constructor, so a binding stays tied to the one tree it was made from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ActAboutusNewBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given view to LinearLayout,
   * so a root of another type fails there with ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrowPhone;

  @NonNull
  public final RelativeLayout fbgz;

  @NonNull
  public final RelativeLayout feedBack;

  @NonNull
  public final RelativeLayout fwxy;

  @NonNull
  public final RelativeLayout giveGood;

  @NonNull
  public final RelativeLayout llVersion;

  @NonNull
  public final RelativeLayout mzsm;

  @NonNull
  public final RelativeLayout permissionDesc;

  @NonNull
  public final ImageView permissionManagerDescArrow;

  @NonNull
  public final RelativeLayout phone;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final RelativeLayout qq;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final RelativeLayout thirdSdk;

  @NonNull
  public final ImageView thirdSdkArrow;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout usage;

  @NonNull
  public final TextView versionContent;

  @NonNull
  public final RelativeLayout yszc;

  /**
   * Stores the given views as they are and does no lookup or check of its own, so callers that
   * skip bind must pass views that belong to the same tree.
   */
  public ActAboutusNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView arrowPhone, @NonNull RelativeLayout fbgz, @NonNull RelativeLayout feedBack,
      @NonNull RelativeLayout fwxy, @NonNull RelativeLayout giveGood,
      @NonNull RelativeLayout llVersion, @NonNull RelativeLayout mzsm,
      @NonNull RelativeLayout permissionDesc, @NonNull ImageView permissionManagerDescArrow,
      @NonNull RelativeLayout phone, @NonNull TextView phoneText, @NonNull RelativeLayout qq,
      @NonNull TextView qqText, @NonNull RelativeLayout thirdSdk,
      @NonNull ImageView thirdSdkArrow, @NonNull TextView title, @NonNull RelativeLayout usage,
      @NonNull TextView versionContent, @NonNull RelativeLayout yszc) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowPhone = arrowPhone;
    this.fbgz = fbgz;
    this.feedBack = feedBack;
    this.fwxy = fwxy;
    this.giveGood = giveGood;
    this.llVersion = llVersion;
    this.mzsm = mzsm;
    this.permissionDesc = permissionDesc;
    this.permissionManagerDescArrow = permissionManagerDescArrow;
    this.phone = phone;
    this.phoneText = phoneText;
    this.qq = qq;
    this.qqText = qqText;
    this.thirdSdk = thirdSdk;
    this.thirdSdkArrow = thirdSdkArrow;
    this.title = title;
    this.usage = usage;
    this.versionContent = versionContent;
    this.yszc = yszc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActAboutusNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree: with no parent there are no parent layout params to apply and
    // nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActAboutusNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false even when attachToParent is true, so the inflater returns the
    // layout's own root rather than the parent. The parent is still used to size the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.act_aboutus_new, parent, false);
    // If attachToParent is true and parent is null, this fails with NullPointerException at
    // addView, so a parent is required whenever attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActAboutusNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each lookup stores its id in id before searching, so when a child is null the break leaves
    // id pointing at that child. For example, if both arrow_phone and yszc are absent, the break
    // happens at arrow_phone and the error names it. Children are checked in field order, so yszc
    // is never reached.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.arrow_phone;
      ImageView arrowPhone = ViewBindings.findChildViewById(rootView, id);
      if (arrowPhone == null) {
        break missingId;
      }

      id = R.id.fbgz;
      RelativeLayout fbgz = ViewBindings.findChildViewById(rootView, id);
      if (fbgz == null) {
        break missingId;
      }

      id = R.id.feed_back;
      RelativeLayout feedBack = ViewBindings.findChildViewById(rootView, id);
      if (feedBack == null) {
        break missingId;
      }

      id = R.id.fwxy;
      RelativeLayout fwxy = ViewBindings.findChildViewById(rootView, id);
      if (fwxy == null) {
        break missingId;
      }

      id = R.id.give_good;
      RelativeLayout giveGood = ViewBindings.findChildViewById(rootView, id);
      if (giveGood == null) {
        break missingId;
      }

      id = R.id.ll_version;
      RelativeLayout llVersion = ViewBindings.findChildViewById(rootView, id);
      if (llVersion == null) {
        break missingId;
      }

      id = R.id.mzsm;
      RelativeLayout mzsm = ViewBindings.findChildViewById(rootView, id);
      if (mzsm == null) {
        break missingId;
      }

      id = R.id.permission_desc;
      RelativeLayout permissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (permissionDesc == null) {
        break missingId;
      }

      id = R.id.permission_manager_desc_arrow;
      ImageView permissionManagerDescArrow = ViewBindings.findChildViewById(rootView, id);
      if (permissionManagerDescArrow == null) {
        break missingId;
      }

      id = R.id.phone;
      RelativeLayout phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.phone_text;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.qq;
      RelativeLayout qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.third_sdk;
      RelativeLayout thirdSdk = ViewBindings.findChildViewById(rootView, id);
      if (thirdSdk == null) {
        break missingId;
      }

      id = R.id.third_sdk_arrow;
      ImageView thirdSdkArrow = ViewBindings.findChildViewById(rootView, id);
      if (thirdSdkArrow == null) {
        break missingId;
      }

      // Unlike the other ids here, title is read from com.lihang.R, so the TextView in the layout
      // must carry the id defined there.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.usage;
      RelativeLayout usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      id = R.id.version_content;
      TextView versionContent = ViewBindings.findChildViewById(rootView, id);
      if (versionContent == null) {
        break missingId;
      }

      id = R.id.yszc;
      RelativeLayout yszc = ViewBindings.findChildViewById(rootView, id);
      if (yszc == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view, which is what makes every
      // constructor argument non-null.
      return new ActAboutusNewBinding((LinearLayout) rootView, arrow, arrowPhone, fbgz, feedBack,
          fwxy, giveGood, llVersion, mzsm, permissionDesc, permissionManagerDescArrow, phone,
          phoneText, qq, qqText, thirdSdk, thirdSdkArrow, title, usage, versionContent, yszc);
    }
    // getResourceName turns the numeric id into its full name of the form package:id/entry, so the
    // message reads like "Missing required view with ID: <package>:id/arrow".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
