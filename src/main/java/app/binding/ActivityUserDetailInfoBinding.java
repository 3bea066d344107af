/*
 * Binds the views of the activity_user_detail_info layout to typed final fields, which callers
 * then use to reach the profile, certificate, VIP and loading parts of the screen. The two inflate
 * methods inflate the layout without attaching it, optionally add it to a parent, and then pass
 * the root to bind. bind resolves nineteen child ids one after another inside a labeled block. It
 * builds the binding only when every lookup succeeds; the first null breaks out, and the saved id
 * becomes the text of a NullPointerException. The fields are final and are set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;

public final class ActivityUserDetailInfoBinding implements ViewBinding {
  /**
   * Whatever view reaches bind is cast to ConstraintLayout here, so a root of another type throws
   * ClassCastException before the constructor runs.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout attestationLayout;

  @NonNull
  public final TextView attestationTitle;

  @NonNull
  public final ImageView attestationType;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final ImageView backView;

  /**
   * Typed as plain View, so the layout may use any view class for bg and the lookup cannot fail on
   * type, only on absence.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final TextView certCode;

  /**
   * Also a plain View, so only the presence of the certCodeDivider id is checked, not its class.
   */
  @NonNull
  public final View certCodeDivider;

  @NonNull
  public final ConstraintLayout certCodeLayout;

  @NonNull
  public final TextView goodAt;

  @NonNull
  public final TextView infoIntroduction;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView profile;

  /**
   * This is the only field found with an id from com.lihang.R; the other eighteen lookups use the
   * app's R.id.
   */
  @NonNull
  public final TextView title;

  /**
   * Resolved from the app id user_title, separate from the title field above, so the two TextViews
   * are different views in the layout.
   */
  @NonNull
  public final TextView userTitle;

  @NonNull
  public final LinearLayout vipLayout;

  /**
   * Arguments are positional and many share a type: eleven are TextViews. Swapping two of them in
   * the call from bind still compiles but wires the wrong views, so the call must follow this
   * parameter order.
   */
  public ActivityUserDetailInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout attestationLayout, @NonNull TextView attestationTitle,
      @NonNull ImageView attestationType, @NonNull NiceImageView avatar,
      @NonNull ImageView backView, @NonNull View bg, @NonNull TextView certCode,
      @NonNull View certCodeDivider, @NonNull ConstraintLayout certCodeLayout,
      @NonNull TextView goodAt, @NonNull TextView infoIntroduction,
      @NonNull LinearLayout llTitle, @NonNull FrameLayout loadingLayout, @NonNull TextView name,
      @NonNull TextView openVip, @NonNull TextView profile, @NonNull TextView title,
      @NonNull TextView userTitle, @NonNull LinearLayout vipLayout) {
    this.rootView = rootView;
    this.attestationLayout = attestationLayout;
    this.attestationTitle = attestationTitle;
    this.attestationType = attestationType;
    this.avatar = avatar;
    this.backView = backView;
    this.bg = bg;
    this.certCode = certCode;
    this.certCodeDivider = certCodeDivider;
    this.certCodeLayout = certCodeLayout;
    this.goodAt = goodAt;
    this.infoIntroduction = infoIntroduction;
    this.llTitle = llTitle;
    this.loadingLayout = loadingLayout;
    this.name = name;
    this.openVip = openVip;
    this.profile = profile;
    this.title = title;
    this.userTitle = userTitle;
    this.vipLayout = vipLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the false keeps the inflater from returning the
    // parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_user_detail_info, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserDetailInfoBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a break leaves the block this holds the id that returned
    // null and later ids are never searched.
    int id;
    missingId: {
      id = R.id.attestationLayout;
      LinearLayout attestationLayout = ViewBindings.findChildViewById(rootView, R.id.attestationLayout);
      if (attestationLayout == null) {
        break missingId;
      }

      id = R.id.attestationTitle;
      TextView attestationTitle = ViewBindings.findChildViewById(rootView, R.id.attestationTitle);
      if (attestationTitle == null) {
        break missingId;
      }

      id = R.id.attestationType;
      ImageView attestationType = ViewBindings.findChildViewById(rootView, R.id.attestationType);
      if (attestationType == null) {
        break missingId;
      }

      id = R.id.avatar;
      // NiceImageView is the app's own widget; a view of another class under avatar throws
      // ClassCastException from the compiler's cast in bind.
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backView;
      ImageView backView = ViewBindings.findChildViewById(rootView, R.id.backView);
      if (backView == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.certCode;
      TextView certCode = ViewBindings.findChildViewById(rootView, R.id.certCode);
      if (certCode == null) {
        break missingId;
      }

      id = R.id.certCodeDivider;
      View certCodeDivider = ViewBindings.findChildViewById(rootView, R.id.certCodeDivider);
      if (certCodeDivider == null) {
        break missingId;
      }

      id = R.id.certCodeLayout;
      ConstraintLayout certCodeLayout = ViewBindings.findChildViewById(rootView, R.id.certCodeLayout);
      if (certCodeLayout == null) {
        break missingId;
      }

      id = R.id.goodAt;
      TextView goodAt = ViewBindings.findChildViewById(rootView, R.id.goodAt);
      if (goodAt == null) {
        break missingId;
      }

      id = R.id.infoIntroduction;
      TextView infoIntroduction = ViewBindings.findChildViewById(rootView, R.id.infoIntroduction);
      if (infoIntroduction == null) {
        break missingId;
      }

      id = R.id.llTitle;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, R.id.llTitle);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // Only the FrameLayout is bound; views inside loadingLayout that lack ids of their own get
      // no field here.
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, R.id.loadingLayout);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = ViewBindings.findChildViewById(rootView, R.id.openVip);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.profile;
      TextView profile = ViewBindings.findChildViewById(rootView, R.id.profile);
      if (profile == null) {
        break missingId;
      }

      // This id comes from com.lihang.R rather than the app's R.id, so the title view in the
      // layout must carry that library's id.
      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, com.lihang.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.user_title;
      TextView userTitle = ViewBindings.findChildViewById(rootView, R.id.user_title);
      if (userTitle == null) {
        break missingId;
      }

      id = R.id.vipLayout;
      LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, R.id.vipLayout);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups returned non-null views, which is what keeps the
      // @NonNull fields true.
      return new ActivityUserDetailInfoBinding((ConstraintLayout) rootView, attestationLayout,
          attestationTitle, attestationType, avatar, backView, bg, certCode, certCodeDivider,
          certCodeLayout, goodAt, infoIntroduction, llTitle, loadingLayout, name, openVip, profile,
          title, userTitle, vipLayout);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the exception
    // says which view the inflated layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
