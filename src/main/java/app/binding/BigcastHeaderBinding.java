/*
 * Holds direct references to the views of the item_bigcast_header_banner layout, arranged as three
 * parallel slots numbered 1 to 3. Each slot has an avatar, hat, intro and name text, plus a
 * RelativeLayout. Callers either go through inflate, which builds the view tree and hands it to
 * bind, or call bind on a tree they already have. bind looks up fifteen ids and creates the
 * binding only when every one is found. All fields are final and set once, so a binding stays tied
 * to the tree it was built from.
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
import com.rendatro.qcy.ui.widget.CircleImgView;

/**
 * getRoot returns a LinearLayout, so the root of the bound layout must be a LinearLayout; bind
 * casts to it without checking first.
 */
public final class BigcastHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CircleImgView avatar1;

  @NonNull
  public final CircleImgView avatar2;

  @NonNull
  public final CircleImgView avatar3;

  @NonNull
  public final TextView hat1;

  @NonNull
  public final TextView hat2;

  @NonNull
  public final TextView hat3;

  @NonNull
  public final TextView intro1;

  @NonNull
  public final TextView intro2;

  @NonNull
  public final TextView intro3;

  @NonNull
  public final RelativeLayout layout1;

  @NonNull
  public final RelativeLayout layout2;

  @NonNull
  public final RelativeLayout layout3;

  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  /**
   * Stores the given views as they are, with no lookup or null check, so code calling it directly
   * must pass views from the same tree to keep the fields consistent.
   */
  public BigcastHeaderBinding(@NonNull LinearLayout rootView, @NonNull CircleImgView avatar1,
      @NonNull CircleImgView avatar2, @NonNull CircleImgView avatar3, @NonNull TextView hat1,
      @NonNull TextView hat2, @NonNull TextView hat3, @NonNull TextView intro1,
      @NonNull TextView intro2, @NonNull TextView intro3, @NonNull RelativeLayout layout1,
      @NonNull RelativeLayout layout2, @NonNull RelativeLayout layout3, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3) {
    this.rootView = rootView;
    this.avatar1 = avatar1;
    this.avatar2 = avatar2;
    this.avatar3 = avatar3;
    this.hat1 = hat1;
    this.hat2 = hat2;
    this.hat3 = hat3;
    this.intro1 = intro1;
    this.intro2 = intro2;
    this.intro3 = intro3;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigcastHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigcastHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here, so the call returns this layout's root rather than
    // the parent; when a parent is given it only supplies layout params for the root.
    View root = inflater.inflate(R.layout.item_bigcast_header_banner, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigcastHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block lets any failed lookup skip the constructor call and jump to the error
    // path, with id still holding the id being searched. For example, if avatar2 is absent, id is
    // R.id.avatar2 at the break, even if later views are also missing.
    missingId: {
      id = R.id.avatar1;
      // findChildViewById searches rootView's children for the id and yields null when there is no
      // such view, which is what triggers the break.
      CircleImgView avatar1 = ViewBindings.findChildViewById(rootView, R.id.avatar1);
      if (avatar1 == null) {
        break missingId;
      }

      id = R.id.avatar2;
      CircleImgView avatar2 = ViewBindings.findChildViewById(rootView, R.id.avatar2);
      if (avatar2 == null) {
        break missingId;
      }

      id = R.id.avatar3;
      CircleImgView avatar3 = ViewBindings.findChildViewById(rootView, R.id.avatar3);
      if (avatar3 == null) {
        break missingId;
      }

      id = R.id.hat1;
      TextView hat1 = ViewBindings.findChildViewById(rootView, R.id.hat1);
      if (hat1 == null) {
        break missingId;
      }

      id = R.id.hat2;
      TextView hat2 = ViewBindings.findChildViewById(rootView, R.id.hat2);
      if (hat2 == null) {
        break missingId;
      }

      id = R.id.hat3;
      TextView hat3 = ViewBindings.findChildViewById(rootView, R.id.hat3);
      if (hat3 == null) {
        break missingId;
      }

      id = R.id.intro1;
      TextView intro1 = ViewBindings.findChildViewById(rootView, R.id.intro1);
      if (intro1 == null) {
        break missingId;
      }

      id = R.id.intro2;
      TextView intro2 = ViewBindings.findChildViewById(rootView, R.id.intro2);
      if (intro2 == null) {
        break missingId;
      }

      id = R.id.intro3;
      TextView intro3 = ViewBindings.findChildViewById(rootView, R.id.intro3);
      if (intro3 == null) {
        break missingId;
      }

      id = R.id.layout1;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, R.id.layout1);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      RelativeLayout layout2 = ViewBindings.findChildViewById(rootView, R.id.layout2);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      RelativeLayout layout3 = ViewBindings.findChildViewById(rootView, R.id.layout3);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = ViewBindings.findChildViewById(rootView, R.id.name1);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = ViewBindings.findChildViewById(rootView, R.id.name2);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = ViewBindings.findChildViewById(rootView, R.id.name3);
      if (name3 == null) {
        break missingId;
      }

      // This line is reached only when all fifteen lookups succeeded. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new BigcastHeaderBinding((LinearLayout) rootView, avatar1, avatar2, avatar3, hat1,
          hat2, hat3, intro1, intro2, intro3, layout1, layout2, layout3, name1, name2, name3);
    }
    // Converts the numeric id into its resource name, so the exception message names the missing
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
