/*
 * Binds the activity_vip_group layout, whose root is a BLLinearLayout holding a ChipGroup and a
 * BLTextView. inflate builds the tree from the app's layout resource and hands the root to bind,
 * which looks up both children and throws with the resource name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.lihang.R;
import com.noober.background.view.BLLinearLayout;
import com.noober.background.view.BLTextView;

/**
 * View binding for
 * com.rendatro.qcy:layout/activity_vip_group
 */
public final class VipGroupBinding implements ViewBinding {
  @NonNull
  public final BLLinearLayout rootView;

  @NonNull
  public final ChipGroup content;

  @NonNull
  public final BLTextView sure;

  public VipGroupBinding(@NonNull BLLinearLayout rootView, @NonNull ChipGroup content,
      @NonNull BLTextView sure) {
    this.rootView = rootView;
    this.content = content;
    this.sure = sure;
  }

  @Override
  @NonNull
  public BLLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named with the full app R because the import makes unqualified R the
    // library's; parent gives layout params only, and attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.activity_vip_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // Unqualified R here is com.lihang.R, so content is looked up with that library's id. The
      // app's own ids need com.rendatro.qcy.R, as with sure below.
      id = R.id.content;
      ChipGroup content = ViewBindings.findChildViewById(rootView, R.id.content);
      if (content == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.sure;
      BLTextView sure = ViewBindings.findChildViewById(rootView, com.rendatro.qcy.R.id.sure);
      if (sure == null) {
        break missingId;
      }

      // The root must be a BLLinearLayout or the cast throws ClassCastException; content must be a
      // ChipGroup for the same reason.
      return new VipGroupBinding((BLLinearLayout) rootView, content, sure);
    }
    // id holds whichever of the two lookups failed, for example the sure id when only sure is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
