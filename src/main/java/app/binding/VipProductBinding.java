/*
 * Binds the activity_vip_product layout, whose root is a FrameLayout, to typed references for
 * thirty-three of its descendant views. Among them are an EditText, a ScrollView, a Space and
 * views from com.noober.background.view. The inflate overloads create the tree and hand it to
 * bind, which looks up each ID in a fixed order, stops at the first one missing and throws with
 * its resource name. Only when all thirty-three are found does bind cast the root and call the
 * constructor, which stores the views in final fields that never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.noober.background.view.BLButton;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

public final class VipProductBinding implements ViewBinding {
  /**
   * The FrameLayout that bind received; getRoot returns it, and every other field is a view found
   * beneath it, never the root itself.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A Space only takes up layout size and draws nothing, so this reference is useful for reading
   * or changing its size, not its look.
   */
  @NonNull
  public final Space actionBarMock;

  @NonNull
  public final TextView answer;

  @NonNull
  public final LinearLayout answerBtn;

  @NonNull
  public final ImageView answerIcon;

  /**
   * answerInfoBtn and answerReasonBtn are TextViews while answerBtn is a LinearLayout; the field
   * types follow the layout's view classes, not the Btn suffix.
   */
  @NonNull
  public final TextView answerInfoBtn;

  @NonNull
  public final TextView answerReasonBtn;

  @NonNull
  public final LinearLayout answerReasonLayout;

  @NonNull
  public final NiceImageView avatar;

  @NonNull
  public final ImageView billEnableBtn;

  /**
   * The EditText keeps whatever the user types, and callers read it through this field, since the
   * binding stores no text of its own.
   */
  @NonNull
  public final EditText billInput;

  /**
   * billInputLayout, introduction and payment use the com.noober.background.view classes, so the
   * layout must declare those exact classes or subclasses for the assignments in bind to succeed.
   */
  @NonNull
  public final BLLinearLayout billInputLayout;

  /**
   * Despite its name, checkBox is a LinearLayoutCompat, not a CheckBox, so it has no checked
   * state; its icon and label are the separate checkBoxIcon and checkBoxText views.
   */
  @NonNull
  public final LinearLayoutCompat checkBox;

  @NonNull
  public final ImageView checkBoxIcon;

  @NonNull
  public final TextView checkBoxText;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView coupons;

  @NonNull
  public final LinearLayout couponsBtn;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final BLTextView introduction;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView name;

  @NonNull
  public final BLButton payment;

  @NonNull
  public final TextView registration;

  @NonNull
  public final LinearLayout registrationBtn;

  @NonNull
  public final ImageView registrationIcon;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView servicePeriod;

  @NonNull
  public final LinearLayout servicePeriodBtn;

  @NonNull
  public final LinearLayout telBtn1;

  @NonNull
  public final LinearLayout telBtn2;

  @NonNull
  public final TextView vipGroup;

  @NonNull
  public final LinearLayout vipGroupBtn;

  /**
   * The thirty-three views arrive in the same order as the fields and as bind passes them. Because
   * many share the TextView or LinearLayout type, a swapped pair compiles yet binds the wrong
   * views. Nothing here checks for null.
   */
  public VipProductBinding(@NonNull FrameLayout rootView, @NonNull Space actionBarMock,
      @NonNull TextView answer, @NonNull LinearLayout answerBtn, @NonNull ImageView answerIcon,
      @NonNull TextView answerInfoBtn, @NonNull TextView answerReasonBtn,
      @NonNull LinearLayout answerReasonLayout, @NonNull NiceImageView avatar,
      @NonNull ImageView billEnableBtn, @NonNull EditText billInput,
      @NonNull BLLinearLayout billInputLayout, @NonNull LinearLayoutCompat checkBox,
      @NonNull ImageView checkBoxIcon, @NonNull TextView checkBoxText,
      @NonNull LinearLayout contentLayout, @NonNull TextView coupons,
      @NonNull LinearLayout couponsBtn, @NonNull ImageView cover,
      @NonNull BLTextView introduction, @NonNull TextView level, @NonNull TextView name,
      @NonNull BLButton payment, @NonNull TextView registration,
      @NonNull LinearLayout registrationBtn, @NonNull ImageView registrationIcon,
      @NonNull LinearLayout rightContainer, @NonNull ScrollView scrollView,
      @NonNull TextView servicePeriod, @NonNull LinearLayout servicePeriodBtn,
      @NonNull LinearLayout telBtn1, @NonNull LinearLayout telBtn2, @NonNull TextView vipGroup,
      @NonNull LinearLayout vipGroupBtn) {
    this.rootView = rootView;
    this.actionBarMock = actionBarMock;
    this.answer = answer;
    this.answerBtn = answerBtn;
    this.answerIcon = answerIcon;
    this.answerInfoBtn = answerInfoBtn;
    this.answerReasonBtn = answerReasonBtn;
    this.answerReasonLayout = answerReasonLayout;
    this.avatar = avatar;
    this.billEnableBtn = billEnableBtn;
    this.billInput = billInput;
    this.billInputLayout = billInputLayout;
    this.checkBox = checkBox;
    this.checkBoxIcon = checkBoxIcon;
    this.checkBoxText = checkBoxText;
    this.contentLayout = contentLayout;
    this.coupons = coupons;
    this.couponsBtn = couponsBtn;
    this.cover = cover;
    this.introduction = introduction;
    this.level = level;
    this.name = name;
    this.payment = payment;
    this.registration = registration;
    this.registrationBtn = registrationBtn;
    this.registrationIcon = registrationIcon;
    this.rightContainer = rightContainer;
    this.scrollView = scrollView;
    this.servicePeriod = servicePeriod;
    this.servicePeriodBtn = servicePeriodBtn;
    this.telBtn1 = telBtn1;
    this.telBtn2 = telBtn2;
    this.vipGroup = vipGroup;
    this.vipGroupBtn = vipGroupBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays detached
    // until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the FrameLayout rather than the parent that
    // LayoutInflater returns when it attaches; a given parent still supplies layout params. A true
    // attachToParent requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_vip_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs right after inflation, so a layout that lacks any required ID fails here rather
    // than later, when a field is used.
    return bind(root);
  }

  @NonNull
  public static VipProductBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // The block exits normally only through its return, so the code after it runs only after a
    // break. Lookups follow the alphabetical order of the ID names; for example, a tree missing
    // both check_box and vip_group stops at check_box and reports it.
    missingId: {
      id = R.id.action_bar_mock;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup, so such a root fails at this first lookup with action_bar_mock named.
      Space actionBarMock = ViewBindings.findChildViewById(rootView, R.id.action_bar_mock);
      if (actionBarMock == null) {
        break missingId;
      }

      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, R.id.answer);
      if (answer == null) {
        break missingId;
      }

      id = R.id.answer_btn;
      LinearLayout answerBtn = ViewBindings.findChildViewById(rootView, R.id.answer_btn);
      if (answerBtn == null) {
        break missingId;
      }

      id = R.id.answer_icon;
      ImageView answerIcon = ViewBindings.findChildViewById(rootView, R.id.answer_icon);
      if (answerIcon == null) {
        break missingId;
      }

      id = R.id.answer_info_btn;
      TextView answerInfoBtn = ViewBindings.findChildViewById(rootView, R.id.answer_info_btn);
      if (answerInfoBtn == null) {
        break missingId;
      }

      id = R.id.answer_reason_btn;
      TextView answerReasonBtn = ViewBindings.findChildViewById(rootView, R.id.answer_reason_btn);
      if (answerReasonBtn == null) {
        break missingId;
      }

      id = R.id.answer_reason_layout;
      LinearLayout answerReasonLayout = ViewBindings.findChildViewById(rootView, R.id.answer_reason_layout);
      if (answerReasonLayout == null) {
        break missingId;
      }

      id = R.id.avatar;
      NiceImageView avatar = ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.bill_enable_btn;
      ImageView billEnableBtn = ViewBindings.findChildViewById(rootView, R.id.bill_enable_btn);
      if (billEnableBtn == null) {
        break missingId;
      }

      id = R.id.bill_input;
      EditText billInput = ViewBindings.findChildViewById(rootView, R.id.bill_input);
      if (billInput == null) {
        break missingId;
      }

      id = R.id.bill_input_layout;
      // The generic lookup's result is type-checked at this assignment, so a view with this ID
      // that is not a BLLinearLayout throws ClassCastException here instead of breaking out.
      BLLinearLayout billInputLayout = ViewBindings.findChildViewById(rootView, R.id.bill_input_layout);
      if (billInputLayout == null) {
        break missingId;
      }

      id = R.id.check_box;
      // The declared LinearLayoutCompat must match the layout's check_box view class; a plain
      // LinearLayout there would fail this assignment with ClassCastException.
      LinearLayoutCompat checkBox = ViewBindings.findChildViewById(rootView, R.id.check_box);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_icon;
      ImageView checkBoxIcon = ViewBindings.findChildViewById(rootView, R.id.check_box_icon);
      if (checkBoxIcon == null) {
        break missingId;
      }

      id = R.id.check_box_text;
      TextView checkBoxText = ViewBindings.findChildViewById(rootView, R.id.check_box_text);
      if (checkBoxText == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coupons;
      TextView coupons = ViewBindings.findChildViewById(rootView, R.id.coupons);
      if (coupons == null) {
        break missingId;
      }

      id = R.id.coupons_btn;
      LinearLayout couponsBtn = ViewBindings.findChildViewById(rootView, R.id.coupons_btn);
      if (couponsBtn == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        break missingId;
      }

      id = R.id.introduction;
      BLTextView introduction = ViewBindings.findChildViewById(rootView, R.id.introduction);
      if (introduction == null) {
        break missingId;
      }

      id = R.id.level;
      TextView level = ViewBindings.findChildViewById(rootView, R.id.level);
      if (level == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.payment;
      BLButton payment = ViewBindings.findChildViewById(rootView, R.id.payment);
      if (payment == null) {
        break missingId;
      }

      id = R.id.registration;
      TextView registration = ViewBindings.findChildViewById(rootView, R.id.registration);
      if (registration == null) {
        break missingId;
      }

      id = R.id.registration_btn;
      LinearLayout registrationBtn = ViewBindings.findChildViewById(rootView, R.id.registration_btn);
      if (registrationBtn == null) {
        break missingId;
      }

      id = R.id.registration_icon;
      ImageView registrationIcon = ViewBindings.findChildViewById(rootView, R.id.registration_icon);
      if (registrationIcon == null) {
        break missingId;
      }

      id = R.id.right_container;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, R.id.right_container);
      if (rightContainer == null) {
        break missingId;
      }

      // This ID is taken from com.lihang.R rather than the app's R.id, so the layout's view
      // must resolve to that ID for the lookup to find it.
      id = com.lihang.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, com.lihang.R.id.scrollView);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.service_period;
      TextView servicePeriod = ViewBindings.findChildViewById(rootView, R.id.service_period);
      if (servicePeriod == null) {
        break missingId;
      }

      id = R.id.service_period_btn;
      LinearLayout servicePeriodBtn = ViewBindings.findChildViewById(rootView, R.id.service_period_btn);
      if (servicePeriodBtn == null) {
        break missingId;
      }

      id = R.id.tel_btn1;
      // tel_btn1 and tel_btn2 are looked up separately, and if both are absent, tel_btn1 is
      // reported because it comes first.
      LinearLayout telBtn1 = ViewBindings.findChildViewById(rootView, R.id.tel_btn1);
      if (telBtn1 == null) {
        break missingId;
      }

      id = R.id.tel_btn2;
      LinearLayout telBtn2 = ViewBindings.findChildViewById(rootView, R.id.tel_btn2);
      if (telBtn2 == null) {
        break missingId;
      }

      id = R.id.vip_group;
      TextView vipGroup = ViewBindings.findChildViewById(rootView, R.id.vip_group);
      if (vipGroup == null) {
        break missingId;
      }

      id = R.id.vip_group_btn;
      LinearLayout vipGroupBtn = ViewBindings.findChildViewById(rootView, R.id.vip_group_btn);
      if (vipGroupBtn == null) {
        break missingId;
      }

      // This line is reached only when all thirty-three lookups returned non-null. The cast needs
      // a FrameLayout root and throws ClassCastException for any other root type.
      return new VipProductBinding((FrameLayout) rootView, actionBarMock, answer, answerBtn,
          answerIcon, answerInfoBtn, answerReasonBtn, answerReasonLayout, avatar, billEnableBtn,
          billInput, billInputLayout, checkBox, checkBoxIcon, checkBoxText, contentLayout, coupons,
          couponsBtn, cover, introduction, level, name, payment, registration, registrationBtn,
          registrationIcon, rightContainer, scrollView, servicePeriod, servicePeriodBtn, telBtn1,
          telBtn2, vipGroup, vipGroupBtn);
    }
    // id still holds the ID of the lookup that returned null, and getResourceName gives its
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning means callers never receive a VipProductBinding with an unset
    // view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
