/*
 * Inflates the act_my_spent layout and keeps typed references to its LinearLayout root and six
 * child views. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and builds the object only when every view is found. If a view is missing, it throws and names
 * the first missing id. The fields are final and set once by the constructor, so a binding always
 * points at the views that existed when bind ran.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyViewPager;

public final class ActMySpentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView explain;

  @NonNull
  public final ImageView flInner;

  @NonNull
  public final Button in;

  @NonNull
  public final TextView money;

  @NonNull
  public final Button out;

  @NonNull
  public final MyViewPager viewPager;

  /**
   * Takes views that were already found. Callers normally reach it through bind, which makes sure
   * that none is null and that each one sits under rootView.
   */
  public ActMySpentBinding(@NonNull LinearLayout rootView, @NonNull ImageView explain,
      @NonNull ImageView flInner, @NonNull Button in, @NonNull TextView money,
      @NonNull Button out, @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.explain = explain;
    this.flInner = flInner;
    this.in = in;
    this.money = money;
    this.out = out;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActMySpentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the tree comes back detached and is built
    // without any parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActMySpentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached inside inflate, so bind always runs on the same root whether or
    // not it is added afterwards. When attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.act_my_spent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActMySpentBinding bind(@NonNull View rootView) {
    // On an early exit, id holds the first missing view's id for the error message.
    int id;
    missingId: {
      // Lookups run in field order. If both explain and money are absent, the exception names
      // explain, because the first failed lookup stops the search.
      id = R.id.explain;
      ImageView explain = ViewBindings.findChildViewById(rootView, id);
      if (explain == null) {
        break missingId;
      }

      id = R.id.fl_inner;
      ImageView flInner = ViewBindings.findChildViewById(rootView, id);
      if (flInner == null) {
        break missingId;
      }

      id = R.id.in;
      Button in = ViewBindings.findChildViewById(rootView, id);
      if (in == null) {
        break missingId;
      }

      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.out;
      Button out = ViewBindings.findChildViewById(rootView, id);
      if (out == null) {
        break missingId;
      }

      id = R.id.viewPager;
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActMySpentBinding((LinearLayout) rootView, explain, flInner, in, money, out,
          viewPager);
    }
    // getResourceName turns the int id left by the failed step back into its resource name, so the
    // message shows a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
