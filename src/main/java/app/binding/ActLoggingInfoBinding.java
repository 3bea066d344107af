/*
 * Wraps the inflated act_logging_info layout in one object with typed, final references to its
 * root LinearLayout and 23 named child views, so callers read fields instead of repeating view
 * lookups. Both inflate overloads build the view tree and pass its root to bind. In this file,
 * bind is the only caller of the constructor. bind looks up each child in a fixed order and either
 * returns a fully populated binding or throws at the first id it cannot find, so a binding never
 * holds a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; inflating again yields a new binding over new views.
 */
public final class ActLoggingInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns; bind gets it by casting the view it was
   * given, so the layout root must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText beneficiaryPerson;

  @NonNull
  public final LinearLayout checkLayout;

  @NonNull
  public final TextView credibilityHistory;

  @NonNull
  public final ImageView idCard0;

  @NonNull
  public final ImageView idCard1;

  @NonNull
  public final EditText investmentController;

  @NonNull
  public final TextView job;

  @NonNull
  public final EditText jobAddress;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView txt;

  @NonNull
  public final EditText userAddress;

  @NonNull
  public final TextView userBirthday;

  @NonNull
  public final ImageView userCheck;

  @NonNull
  public final TextView userExpire;

  @NonNull
  public final TextView userIdcard;

  @NonNull
  public final EditText userName;

  @NonNull
  public final TextView userNationality;

  @NonNull
  public final EditText userPhone;

  @NonNull
  public final LinearLayout userProtocol;

  @NonNull
  public final TextView userSchooling;

  @NonNull
  public final ScrollView userScrollview;

  @NonNull
  public final TextView userSex;

  /**
   * Stores the given views without checking them. The non-null guarantee comes from bind, which
   * passes only views it found, so a direct caller must supply non-null views of the right types
   * itself.
   */
  public ActLoggingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText beneficiaryPerson, @NonNull LinearLayout checkLayout,
      @NonNull TextView credibilityHistory, @NonNull ImageView idCard0, @NonNull ImageView idCard1,
      @NonNull EditText investmentController, @NonNull TextView job, @NonNull EditText jobAddress,
      @NonNull LinearLayout loadingLayout, @NonNull TextView submit, @NonNull TextView txt,
      @NonNull EditText userAddress, @NonNull TextView userBirthday, @NonNull ImageView userCheck,
      @NonNull TextView userExpire, @NonNull TextView userIdcard, @NonNull EditText userName,
      @NonNull TextView userNationality, @NonNull EditText userPhone,
      @NonNull LinearLayout userProtocol, @NonNull TextView userSchooling,
      @NonNull ScrollView userScrollview, @NonNull TextView userSex) {
    this.rootView = rootView;
    this.beneficiaryPerson = beneficiaryPerson;
    this.checkLayout = checkLayout;
    this.credibilityHistory = credibilityHistory;
    this.idCard0 = idCard0;
    this.idCard1 = idCard1;
    this.investmentController = investmentController;
    this.job = job;
    this.jobAddress = jobAddress;
    this.loadingLayout = loadingLayout;
    this.submit = submit;
    this.txt = txt;
    this.userAddress = userAddress;
    this.userBirthday = userBirthday;
    this.userCheck = userCheck;
    this.userExpire = userExpire;
    this.userIdcard = userIdcard;
    this.userName = userName;
    this.userNationality = userNationality;
    this.userPhone = userPhone;
    this.userProtocol = userProtocol;
    this.userSchooling = userSchooling;
    this.userScrollview = userScrollview;
    this.userSex = userSex;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout; this is the same object the constructor
   * received as rootView.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static ActLoggingInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActLoggingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. The parent only
    // supplies the root's layout params, and inflating with attach true would return the parent
    // instead of the layout root, which bind could not use.
    View root = inflater.inflate(R.layout.act_logging_info, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here; the
    // root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means. The root itself is not matched by id; only the views
   * beneath it are searched.
   */
  @NonNull
  public static ActLoggingInfoBinding bind(@NonNull View rootView) {
    // Every child is required; the first missing id is reported.
    int id;
    // A null lookup leaves this labeled block with break, skipping the constructor and falling
    // through to the throw; reaching the return means all 23 lookups succeeded.
    missingId: {
      // id is assigned before each lookup so that after a break it still names the view that was
      // missing, which is what the error message reports.
      id = R.id.beneficiary_person;
      EditText beneficiaryPerson = ViewBindings.findChildViewById(rootView, id);
      if (beneficiaryPerson == null) {
        break missingId;
      }

      id = R.id.check_layout;
      LinearLayout checkLayout = ViewBindings.findChildViewById(rootView, id);
      if (checkLayout == null) {
        break missingId;
      }

      id = R.id.credibility_history;
      TextView credibilityHistory = ViewBindings.findChildViewById(rootView, id);
      if (credibilityHistory == null) {
        break missingId;
      }

      id = R.id.idCard0;
      ImageView idCard0 = ViewBindings.findChildViewById(rootView, id);
      if (idCard0 == null) {
        break missingId;
      }

      id = R.id.idCard1;
      ImageView idCard1 = ViewBindings.findChildViewById(rootView, id);
      if (idCard1 == null) {
        break missingId;
      }

      id = R.id.investment_controller;
      EditText investmentController = ViewBindings.findChildViewById(rootView, id);
      if (investmentController == null) {
        break missingId;
      }

      id = R.id.job;
      TextView job = ViewBindings.findChildViewById(rootView, id);
      if (job == null) {
        break missingId;
      }

      id = R.id.job_address;
      EditText jobAddress = ViewBindings.findChildViewById(rootView, id);
      if (jobAddress == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.txt;
      TextView txt = ViewBindings.findChildViewById(rootView, id);
      if (txt == null) {
        break missingId;
      }

      id = R.id.user_address;
      EditText userAddress = ViewBindings.findChildViewById(rootView, id);
      if (userAddress == null) {
        break missingId;
      }

      id = R.id.user_birthday;
      TextView userBirthday = ViewBindings.findChildViewById(rootView, id);
      if (userBirthday == null) {
        break missingId;
      }

      id = R.id.user_check;
      ImageView userCheck = ViewBindings.findChildViewById(rootView, id);
      if (userCheck == null) {
        break missingId;
      }

      id = R.id.user_expire;
      TextView userExpire = ViewBindings.findChildViewById(rootView, id);
      if (userExpire == null) {
        break missingId;
      }

      id = R.id.user_idcard;
      TextView userIdcard = ViewBindings.findChildViewById(rootView, id);
      if (userIdcard == null) {
        break missingId;
      }

      id = R.id.user_name;
      EditText userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_nationality;
      TextView userNationality = ViewBindings.findChildViewById(rootView, id);
      if (userNationality == null) {
        break missingId;
      }

      id = R.id.user_phone;
      EditText userPhone = ViewBindings.findChildViewById(rootView, id);
      if (userPhone == null) {
        break missingId;
      }

      id = R.id.user_protocol;
      LinearLayout userProtocol = ViewBindings.findChildViewById(rootView, id);
      if (userProtocol == null) {
        break missingId;
      }

      id = R.id.user_schooling;
      TextView userSchooling = ViewBindings.findChildViewById(rootView, id);
      if (userSchooling == null) {
        break missingId;
      }

      id = R.id.user_scrollview;
      ScrollView userScrollview = ViewBindings.findChildViewById(rootView, id);
      if (userScrollview == null) {
        break missingId;
      }

      id = R.id.user_sex;
      TextView userSex = ViewBindings.findChildViewById(rootView, id);
      if (userSex == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type makes this line
      // throw ClassCastException rather than the missing-view exception below.
      return new ActLoggingInfoBinding((LinearLayout) rootView, beneficiaryPerson, checkLayout,
          credibilityHistory, idCard0, idCard1, investmentController, job, jobAddress, loadingLayout,
          submit, txt, userAddress, userBirthday, userCheck, userExpire, userIdcard, userName,
          userNationality, userPhone, userProtocol, userSchooling, userScrollview, userSex);
    }
    // Turns the remembered numeric id into its full resource name. For example, if every view up
    // to job_address is found but loading_layout is not, id still holds R.id.loading_layout, and
    // the name ends in id/loading_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is returned on this path; the message is the fixed prefix followed by that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
