/*
 * Binds include_pro_footer_list, whose root is itself the list: bind does no child lookup, just
 * casts the root and stores it as both rootView and list, so the two fields hold the same
 * MyListView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MyListView;

public final class ProFooterListBinding implements ViewBinding {
  @NonNull
  public final MyListView rootView;

  @NonNull
  public final MyListView list;

  public ProFooterListBinding(@NonNull MyListView rootView, @NonNull MyListView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public MyListView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProFooterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProFooterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_pro_footer_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProFooterListBinding bind(@NonNull View rootView) {
    // Checked explicitly because bind performs no lookup that would otherwise fail on a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    MyListView list = (MyListView) rootView;

    return new ProFooterListBinding((MyListView) rootView, list);
  }
}
