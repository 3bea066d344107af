/*
 * Binds the award_person_item_layout views: a FrameLayout root, an award level ImageView and a
 * CircleImgView for the person. bind checks the children in a fixed order, level image first. It
 * either returns a binding holding both or throws a NullPointerException naming the first id it
 * could not find. The inflate overloads produce the root view and delegate to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.CircleImgView;

public final class AwardPersonItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView awardLevelImg;

  @NonNull
  public final CircleImgView awardPersonImg;

  public AwardPersonItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView awardLevelImg,
      @NonNull CircleImgView awardPersonImg) {
    this.rootView = rootView;
    this.awardLevelImg = awardLevelImg;
    this.awardPersonImg = awardPersonImg;
  }

  @NonNull
  public static AwardPersonItemBinding bind(@NonNull View rootView) {
    // On a missing view, id names the one that was not found.
    int id;
    // Because id is reassigned before each lookup, the error path after the block reports the last
    // id tried. With both images absent it reports award_level_img, since the search stops at the
    // first miss.
    missingId: {
      id = R.id.award_level_img;
      ImageView awardLevelImg = ViewBindings.findChildViewById(rootView, id);
      if (awardLevelImg == null) {
        break missingId;
      }

      id = R.id.award_person_img;
      CircleImgView awardPersonImg = ViewBindings.findChildViewById(rootView, id);
      if (awardPersonImg == null) {
        break missingId;
      }

      return new AwardPersonItemBinding((FrameLayout) rootView, awardLevelImg, awardPersonImg);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static AwardPersonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root is detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwardPersonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.award_person_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
