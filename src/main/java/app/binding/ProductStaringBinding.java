/*
 * Binds activity_product_staring: a LinearLayout root whose twenty required children are a
 * ScrollView, four EditTexts, four SwitchButtons, an ImageView, a ConstraintLayout, two
 * RelativeLayouts and seven TextViews. bind resolves each id in a fixed order, storing the id
 * first so that on the first absent view it can throw a NullPointerException carrying that view's
 * resource name. Both inflate overloads finish in bind, and the constructor only stores what it is
 * given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwitchButton;

public final class ProductStaringBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The field keeps the id's name as it stands, starting with a capital letter; it is the
   * ScrollView child with id LoginProxyActivity.
   */
  @NonNull
  public final ScrollView LoginProxyActivity;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final EditText et4;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final TextView nowPrice;

  @NonNull
  public final ConstraintLayout rlCheckStaring;

  @NonNull
  public final RelativeLayout rlReminderRequency;

  /**
   * A child RelativeLayout with id root, separate from rootView; it is not the view returned by
   * getRoot.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView stockCode;

  @NonNull
  public final TextView stockName;

  @NonNull
  public final SwitchButton switchBt1;

  @NonNull
  public final SwitchButton switchBt2;

  @NonNull
  public final SwitchButton switchBt3;

  @NonNull
  public final SwitchButton switchBt4;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvReminderRequency;

  @NonNull
  public final TextView tvStartStaring;

  /**
   * Parameter order must match the call in bind exactly; many share a type, so swapping two
   * EditTexts, SwitchButtons or TextViews compiles and silently binds the wrong views.
   */
  public ProductStaringBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView LoginProxyActivity, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull EditText et3, @NonNull EditText et4, @NonNull ImageView ivRightArrow,
      @NonNull TextView nowPrice, @NonNull ConstraintLayout rlCheckStaring,
      @NonNull RelativeLayout rlReminderRequency, @NonNull RelativeLayout root,
      @NonNull TextView save, @NonNull TextView stockCode, @NonNull TextView stockName,
      @NonNull SwitchButton switchBt1, @NonNull SwitchButton switchBt2,
      @NonNull SwitchButton switchBt3, @NonNull SwitchButton switchBt4,
      @NonNull TextView tvChangeRate, @NonNull TextView tvReminderRequency,
      @NonNull TextView tvStartStaring) {
    this.rootView = rootView;
    this.LoginProxyActivity = LoginProxyActivity;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.et4 = et4;
    this.ivRightArrow = ivRightArrow;
    this.nowPrice = nowPrice;
    this.rlCheckStaring = rlCheckStaring;
    this.rlReminderRequency = rlReminderRequency;
    this.root = root;
    this.save = save;
    this.stockCode = stockCode;
    this.stockName = stockName;
    this.switchBt1 = switchBt1;
    this.switchBt2 = switchBt2;
    this.switchBt3 = switchBt3;
    this.switchBt4 = switchBt4;
    this.tvChangeRate = tvChangeRate;
    this.tvReminderRequency = tvReminderRequency;
    this.tvStartStaring = tvStartStaring;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, narrowing the View return type of ViewBinding.getRoot.
    return rootView;
  }

  @NonNull
  public static ProductStaringBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot to a view tree
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductStaringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the whole inflated layout and becomes rootView, unlike the root
    // field, which is a child found by bind.
    View root = inflater.inflate(R.layout.activity_product_staring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductStaringBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in the listed order and the walk stops at the first failure, so a layout missing
    // both et_2 and save reports only et_2. Each lookup searches rootView's descendants.
    missingId: {
      id = R.id.LoginProxyActivity;
      ScrollView LoginProxyActivity = ViewBindings.findChildViewById(rootView, id);
      if (LoginProxyActivity == null) {
        break missingId;
      }

      // Resource ids with underscores map to camel-case fields: et_1 becomes et1, tv_changeRate
      // becomes tvChangeRate; renaming an id in the layout means changing the constant here too.
      id = R.id.et_1;
      EditText et1 = ViewBindings.findChildViewById(rootView, id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_2;
      EditText et2 = ViewBindings.findChildViewById(rootView, id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.et_3;
      EditText et3 = ViewBindings.findChildViewById(rootView, id);
      if (et3 == null) {
        break missingId;
      }

      id = R.id.et_4;
      EditText et4 = ViewBindings.findChildViewById(rootView, id);
      if (et4 == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.nowPrice;
      TextView nowPrice = ViewBindings.findChildViewById(rootView, id);
      if (nowPrice == null) {
        break missingId;
      }

      id = R.id.rl_check_staring;
      ConstraintLayout rlCheckStaring = ViewBindings.findChildViewById(rootView, id);
      if (rlCheckStaring == null) {
        break missingId;
      }

      id = R.id.rl_reminder_requency;
      RelativeLayout rlReminderRequency = ViewBindings.findChildViewById(rootView, id);
      if (rlReminderRequency == null) {
        break missingId;
      }

      id = R.id.root;
      // Declared as RelativeLayout; findChildViewById is generic, so a view with this id of
      // another type throws ClassCastException at this assignment rather than the missing-view
      // error.
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.stockCode;
      TextView stockCode = ViewBindings.findChildViewById(rootView, id);
      if (stockCode == null) {
        break missingId;
      }

      id = R.id.stockName;
      TextView stockName = ViewBindings.findChildViewById(rootView, id);
      if (stockName == null) {
        break missingId;
      }

      id = R.id.switchBt1;
      // The same generic check applies: these four ids must be SwitchButton views or subclasses in
      // the layout.
      SwitchButton switchBt1 = ViewBindings.findChildViewById(rootView, id);
      if (switchBt1 == null) {
        break missingId;
      }

      id = R.id.switchBt2;
      SwitchButton switchBt2 = ViewBindings.findChildViewById(rootView, id);
      if (switchBt2 == null) {
        break missingId;
      }

      id = R.id.switchBt3;
      SwitchButton switchBt3 = ViewBindings.findChildViewById(rootView, id);
      if (switchBt3 == null) {
        break missingId;
      }

      id = R.id.switchBt4;
      SwitchButton switchBt4 = ViewBindings.findChildViewById(rootView, id);
      if (switchBt4 == null) {
        break missingId;
      }

      id = R.id.tv_changeRate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_reminder_requency;
      TextView tvReminderRequency = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderRequency == null) {
        break missingId;
      }

      id = R.id.tv_start_staring;
      TextView tvStartStaring = ViewBindings.findChildViewById(rootView, id);
      if (tvStartStaring == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty lookups succeed; a root of another
      // type throws ClassCastException here.
      return new ProductStaringBinding((LinearLayout) rootView, LoginProxyActivity, et1, et2, et3,
          et4, ivRightArrow, nowPrice, rlCheckStaring, rlReminderRequency, root, save, stockCode,
          stockName, switchBt1, switchBt2, switchBt3, switchBt4, tvChangeRate, tvReminderRequency,
          tvStartStaring);
    }
    // id is always assigned before each break, so it holds the missing view's id; getResourceName
    // gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
