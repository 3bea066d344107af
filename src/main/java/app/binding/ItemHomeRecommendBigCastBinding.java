/*
 * Wraps the item_home_recommend_big_cast layout. This is a LinearLayout holding an attestationType
 * image, a CircleImgView avatar, a FollowView, several text views, two tag labels and a tagLayout
 * container. bind looks up all nine child views by ID one after another. It stops at the first one
 * not found and reports its resource name in a NullPointerException. inflate builds the layout
 * from its resource and passes the new root to bind, so both entry points end in the same checks.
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
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.ui.widget.CircleImgView;

/**
 * binding class for view item_home_recommend_big_cast
 */
public final class ItemHomeRecommendBigCastBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView attestationType;

  @NonNull
  public final CircleImgView avatar;

  @NonNull
  public final TextView focus;

  @NonNull
  public final FollowView follow;

  @NonNull
  public final TextView intro;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView tag0;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final LinearLayout tagLayout;

  public ItemHomeRecommendBigCastBinding(@NonNull LinearLayout root,
      @NonNull ImageView attestationType, @NonNull CircleImgView avatar, @NonNull TextView focus,
      @NonNull FollowView follow, @NonNull TextView intro, @NonNull TextView name,
      @NonNull TextView tag0, @NonNull TextView tag1, @NonNull LinearLayout tagLayout) {
    this.root = root;
    this.attestationType = attestationType;
    this.avatar = avatar;
    this.focus = focus;
    this.follow = follow;
    this.intro = intro;
    this.name = name;
    this.tag0 = tag0;
    this.tag1 = tag1;
    this.tagLayout = tagLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemHomeRecommendBigCastBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared error exit. Any failed lookup breaks with id set to that
    // view's ID, skipping the remaining lookups.
    missingId: {
      id = R.id.attestationType;
      ImageView attestationType = ViewBindings.findChildViewById(rootView, id);
      if (attestationType == null) {
        break missingId;
      }

      id = R.id.avatar;
      // findChildViewById is generic, so its result is cast to the variable's type. If the view
      // under this ID is not a CircleImgView, the assignment throws ClassCastException instead of
      // yielding null.
      CircleImgView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.focus;
      TextView focus = ViewBindings.findChildViewById(rootView, id);
      if (focus == null) {
        break missingId;
      }

      id = R.id.follow;
      FollowView follow = ViewBindings.findChildViewById(rootView, id);
      if (follow == null) {
        break missingId;
      }

      id = R.id.intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.tag0;
      TextView tag0 = ViewBindings.findChildViewById(rootView, id);
      if (tag0 == null) {
        break missingId;
      }

      id = R.id.tag1;
      TextView tag1 = ViewBindings.findChildViewById(rootView, id);
      if (tag1 == null) {
        break missingId;
      }

      id = R.id.tagLayout;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      // All nine lookups succeeded at this point. The root cast requires the layout's top view to
      // be a LinearLayout.
      return new ItemHomeRecommendBigCastBinding((LinearLayout) rootView, attestationType, avatar,
          focus, follow, intro, name, tag0, tag1, tagLayout);
    }
    // Example: if avatar is missing, id equals R.id.avatar when the break happens, and the message
    // carries avatar's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemHomeRecommendBigCastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendBigCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that the binding wraps it rather than parent. It is added
    // to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_home_recommend_big_cast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
