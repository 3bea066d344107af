/*
 * Binds the frag_onlive layout: a LinearLayout root holding an ImageView, a Button, a
 * RelativeLayout, a TextView and a MyViewPager from the app's widget package. bind requires all
 * five and looks them up in a fixed order, throwing on the first id not found. The inflate
 * overloads build the tree from the layout and pass it to bind. Its fields are final, so each new
 * view tree needs a fresh instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyViewPager;

public final class FragmentOnliveBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView meIcon;

  @NonNull
  public final Button searchButton;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MyViewPager viewPager;

  public FragmentOnliveBinding(@NonNull LinearLayout rootView, @NonNull ImageView meIcon,
      @NonNull Button searchButton, @NonNull RelativeLayout topLayout, @NonNull TextView titleText,
      @NonNull MyViewPager viewPager) {
    this.rootView = rootView;
    this.meIcon = meIcon;
    this.searchButton = searchButton;
    this.topLayout = topLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnliveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOnliveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to that parent. The
    // explicit addView follows only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.frag_onlive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnliveBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_me;
      ImageView meIcon = ViewBindings.findChildViewById(rootView, id);
      if (meIcon == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.topLyt;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The declared type means the view with this id must be a MyViewPager or a subclass. A view
      // of another type fails at this assignment with ClassCastException.
      MyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentOnliveBinding((LinearLayout) rootView, meIcon, searchButton, topLayout,
          titleText, viewPager);
    }
    // id still holds the id that failed. For example, it names viewPager if the first four views
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
