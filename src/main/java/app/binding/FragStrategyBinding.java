/*
 * Inflates the strategy fragment layout and keeps its image button, two tab-like text views and
 * its MyViewPager in final fields. inflate builds the tree without attaching it, adds it to the
 * parent if asked, and calls bind. bind looks up the four children by id in order, stops at the
 * first one that is absent, and throws with that id's resource name, so a caller that gets a
 * binding can use every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyViewPager;

public final class FragStrategyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnMe;

  @NonNull
  public final TextView tvFragstragegyFenxishi;

  @NonNull
  public final TextView tvFragstragegyStrgegy;

  /**
   * Typed as the project's MyViewPager, so the view with this id must be that class or a subclass
   * of it.
   */
  @NonNull
  public final MyViewPager viewPager;

  public FragStrategyBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnMe,
      @NonNull TextView tvFragstragegyFenxishi, @NonNull TextView tvFragstragegyStrgegy,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.btnMe = btnMe;
    this.tvFragstragegyFenxishi = tvFragstragegyFenxishi;
    this.tvFragstragegyStrgegy = tvFragstragegyStrgegy;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragStrategyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.frag_stragegy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragStrategyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups run btn_me, tv_fragstragegy_fenxishi, tv_fragstragegy_strgegy, viewPager; when more
    // than one is absent, only the first in that order is reported.
    missingId: {
      id = R.id.btn_me;
      ImageView btnMe = ViewBindings.findChildViewById(rootView, id);
      if (btnMe == null) {
        break missingId;
      }

      id = R.id.tv_fragstragegy_fenxishi;
      TextView tvFragstragegyFenxishi = ViewBindings.findChildViewById(rootView, id);
      if (tvFragstragegyFenxishi == null) {
        break missingId;
      }

      id = R.id.tv_fragstragegy_strgegy;
      TextView tvFragstragegyStrgegy = ViewBindings.findChildViewById(rootView, id);
      if (tvFragstragegyStrgegy == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The found view is cast on assignment, so a view with this id of another class throws
      // ClassCastException here instead of the missing-view error.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all four lookups, so a wrong root type appears only once
      // every child has been found.
      return new FragStrategyBinding((LinearLayout) rootView, btnMe, tvFragstragegyFenxishi,
          tvFragstragegyStrgegy, viewPager);
    }
    // id holds the value set just before the break, which identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
