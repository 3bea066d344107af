/*
 * Binds user_big_cast_visit_record, resolving attestationType, avatar and name under the
 * LinearLayout root. inflate builds the tree, and bind looks up the three children in that order.
 * It returns the binding only when all three exist and otherwise throws with the first missing
 * id's name.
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
import com.rendatro.qcy.ui.widget.CircleImgView;

/**
 * Binds user_big_cast_visit_record, one big cast in the user page's recently visited row.
 */
public final class UserBigCastVisitRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView attestationType;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final TextView name;

  public UserBigCastVisitRecordBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attestationType, @NonNull CircleImgView avatar, @NonNull TextView name) {
    this.rootView = rootView;
    this.attestationType = attestationType;
    this.avatar = avatar;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBigCastVisitRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBigCastVisitRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so bind receives this root rather than parent; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.user_big_cast_visit_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBigCastVisitRecordBinding bind(@NonNull View rootView) {
    // id tracks the current lookup and names the missing view on the error path.
    int id;
    missingId: {
      id = R.id.attestationType;
      ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
      if (attestationType == null) {
        break missingId;
      }

      id = R.id.avatar;
      // avatar must be a CircleImgView or a subclass; another view class under this id throws
      // ClassCastException.
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Casting the root needs the layout's root to be a LinearLayout.
      return new UserBigCastVisitRecordBinding((LinearLayout) rootView, attestationType, avatar,
          name);
    }
    // For example, a record layout without the name view reaches here with id set to R.id.name and
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
