/*
 * Holds typed references to the header views of a product detail layout: two RelativeLayouts,
 * three LinearLayouts and eighteen TextViews under a LinearLayout root. inflate builds the tree
 * and passes it to bind, which checks each of the twenty-three ids in a fixed order and either
 * builds the binding or throws with the resource name of the first one missing. Field names mostly
 * drop the tv_ prefix of their ids, so close comes from tv_close and price from tv_price. All
 * fields are final and are set only through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

/**
 * View binding for the new_head_productdetail layout.
 */
public final class ProductDetailHeadBinding implements ViewBinding {
  /**
   * Named root rather than rootView; the constructor still takes a rootView parameter and stores
   * it here.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout headerLeftLayout;

  /**
   * Resolved from R.id.infoView, the only id here spelled in camel case apart from the tv_ ones.
   */
  @NonNull
  public final RelativeLayout infoView;

  @NonNull
  public final TextView suspend;

  @NonNull
  public final LinearLayout topOne;

  /**
   * Comes from tv_change; changeRate, circulationValue and turnoverRate keep their ids' casing
   * after the prefix.
   */
  @NonNull
  public final TextView change;

  @NonNull
  public final TextView changeRate;

  @NonNull
  public final TextView circulationValue;

  /**
   * Comes from tv_citywinrate, so the field name adds casing that the id lacks.
   */
  @NonNull
  public final TextView cityWinRate;

  /**
   * Comes from tv_close, not a plain close id.
   */
  @NonNull
  public final TextView close;

  @NonNull
  public final TextView dropStop;

  @NonNull
  public final TextView harden;

  @NonNull
  public final TextView high;

  @NonNull
  public final TextView low;

  @NonNull
  public final TextView open;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView totalmarketvalue;

  @NonNull
  public final TextView turnoverRate;

  @NonNull
  public final TextView volumn;

  @NonNull
  public final TextView volumnPrice;

  @NonNull
  public final TextView zhenfu;

  /**
   * Unlike zhenfu, this id has no tv_ prefix.
   */
  @NonNull
  public final TextView zhenhuan;

  @NonNull
  public final LinearLayout zjlayout1;

  @NonNull
  public final LinearLayout zjlayout2;

  /**
   * Every argument is positional and most share the TextView type, so swapping two in a call still
   * compiles but binds views to the wrong fields; the order must match the call in bind.
   */
  public ProductDetailHeadBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headerLeftLayout, @NonNull RelativeLayout infoView,
      @NonNull TextView suspend, @NonNull LinearLayout topOne, @NonNull TextView change,
      @NonNull TextView changeRate, @NonNull TextView circulationValue,
      @NonNull TextView cityWinRate, @NonNull TextView close, @NonNull TextView dropStop,
      @NonNull TextView harden, @NonNull TextView high, @NonNull TextView low,
      @NonNull TextView open, @NonNull TextView price, @NonNull TextView time,
      @NonNull TextView totalmarketvalue, @NonNull TextView turnoverRate, @NonNull TextView volumn,
      @NonNull TextView volumnPrice, @NonNull TextView zhenfu, @NonNull TextView zhenhuan,
      @NonNull LinearLayout zjlayout1, @NonNull LinearLayout zjlayout2) {
    this.root = rootView;
    this.headerLeftLayout = headerLeftLayout;
    this.infoView = infoView;
    this.suspend = suspend;
    this.topOne = topOne;
    this.change = change;
    this.changeRate = changeRate;
    this.circulationValue = circulationValue;
    this.cityWinRate = cityWinRate;
    this.close = close;
    this.dropStop = dropStop;
    this.harden = harden;
    this.high = high;
    this.low = low;
    this.open = open;
    this.price = price;
    this.time = time;
    this.totalmarketvalue = totalmarketvalue;
    this.turnoverRate = turnoverRate;
    this.volumn = volumn;
    this.volumnPrice = volumnPrice;
    this.zhenfu = zhenfu;
    this.zhenhuan = zhenhuan;
    this.zjlayout1 = zjlayout1;
    this.zjlayout2 = zjlayout2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ProductDetailHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the header root; when attaching is requested the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.new_head_productdetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in constructor order, and the first missing id stops the search. Example: if
   * tv_close and tv_high are both absent, the error names tv_close because it is checked earlier.
   */
  @NonNull
  public static ProductDetailHeadBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names it in the error below.
    int id;
    missingId: {
      // Uses the underscored id header_left_layout for the headerLeftLayout field.
      id = R.id.header_left_layout;
      RelativeLayout headerLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLeftLayout == null) {
        break missingId;
      }

      id = R.id.infoView;
      RelativeLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.suspend;
      TextView suspend = ViewBindings.findChildViewById(rootView, id);
      if (suspend == null) {
        break missingId;
      }

      // top_one maps to the field topOne.
      id = R.id.top_one;
      LinearLayout topOne = ViewBindings.findChildViewById(rootView, id);
      if (topOne == null) {
        break missingId;
      }

      id = R.id.tv_change;
      TextView change = ViewBindings.findChildViewById(rootView, id);
      if (change == null) {
        break missingId;
      }

      id = R.id.tv_changeRate;
      TextView changeRate = ViewBindings.findChildViewById(rootView, id);
      if (changeRate == null) {
        break missingId;
      }

      id = R.id.tv_circulationValue;
      TextView circulationValue = ViewBindings.findChildViewById(rootView, id);
      if (circulationValue == null) {
        break missingId;
      }

      id = R.id.tv_citywinrate;
      TextView cityWinRate = ViewBindings.findChildViewById(rootView, id);
      if (cityWinRate == null) {
        break missingId;
      }

      id = R.id.tv_close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.tv_dropstop;
      TextView dropStop = ViewBindings.findChildViewById(rootView, id);
      if (dropStop == null) {
        break missingId;
      }

      id = R.id.tv_harden;
      TextView harden = ViewBindings.findChildViewById(rootView, id);
      if (harden == null) {
        break missingId;
      }

      id = R.id.tv_high;
      TextView high = ViewBindings.findChildViewById(rootView, id);
      if (high == null) {
        break missingId;
      }

      id = R.id.tv_low;
      TextView low = ViewBindings.findChildViewById(rootView, id);
      if (low == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_totalmarketvalue;
      TextView totalmarketvalue = ViewBindings.findChildViewById(rootView, id);
      if (totalmarketvalue == null) {
        break missingId;
      }

      id = R.id.tv_turnoverRate;
      TextView turnoverRate = ViewBindings.findChildViewById(rootView, id);
      if (turnoverRate == null) {
        break missingId;
      }

      id = R.id.tv_volumn;
      TextView volumn = ViewBindings.findChildViewById(rootView, id);
      if (volumn == null) {
        break missingId;
      }

      id = R.id.tv_volumnPrice;
      TextView volumnPrice = ViewBindings.findChildViewById(rootView, id);
      if (volumnPrice == null) {
        break missingId;
      }

      id = R.id.tv_zhenfu;
      TextView zhenfu = ViewBindings.findChildViewById(rootView, id);
      if (zhenfu == null) {
        break missingId;
      }

      // zhenhuan is looked up by its bare id, without the tv_ prefix used by its neighbours.
      id = R.id.zhenhuan;
      TextView zhenhuan = ViewBindings.findChildViewById(rootView, id);
      if (zhenhuan == null) {
        break missingId;
      }

      // The two zj layouts are the last views checked, so an error naming them means every earlier
      // lookup succeeded.
      id = R.id.zjlayout1;
      LinearLayout zjlayout1 = ViewBindings.findChildViewById(rootView, id);
      if (zjlayout1 == null) {
        break missingId;
      }

      id = R.id.zjlayout2;
      LinearLayout zjlayout2 = ViewBindings.findChildViewById(rootView, id);
      if (zjlayout2 == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new ProductDetailHeadBinding((LinearLayout) rootView, headerLeftLayout, infoView,
          suspend, topOne, change, changeRate, circulationValue, cityWinRate, close, dropStop,
          harden, high, low, open, price, time, totalmarketvalue, turnoverRate, volumn, volumnPrice,
          zhenfu, zhenhuan, zjlayout1, zjlayout2);
    }
    // id holds the last id assigned, which is the one whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
