/*
 * Binds the common_title layout, a RelativeLayout with four Button children. inflate builds the
 * tree and hands its root to bind. bind looks up each button by id in a fixed order, then either
 * returns one holder with all four or throws naming the first id not found. The holder's fields
 * are final and set once by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final Button btnMe;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final Button tvTitleOne;

  @NonNull
  public final Button tvTitleTwo;

  public CommonTitleBinding(@NonNull RelativeLayout root, @NonNull Button btnMe,
      @NonNull Button btnSearch, @NonNull Button tvTitleOne, @NonNull Button tvTitleTwo) {
    this.root = root;
    this.btnMe = btnMe;
    this.btnSearch = btnSearch;
    this.tvTitleOne = tvTitleOne;
    this.tvTitleTwo = tvTitleTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to that view's id. For example, if btn_me is
    // found but btn_search is not, the exception message ends with the resource name for
    // btn_search, and the two title buttons are never searched.
    missingId: {
      id = R.id.btn_me;
      Button btnMe = ViewBindings.findChildViewById(rootView, id);
      if (btnMe == null) {
        break missingId;
      }

      id = R.id.btn_search;
      Button btnSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.tv_title_one;
      Button tvTitleOne = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleOne == null) {
        break missingId;
      }

      id = R.id.tv_title_two;
      Button tvTitleTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTwo == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new CommonTitleBinding((RelativeLayout) rootView, btnMe, btnSearch, tvTitleOne,
          tvTitleTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
