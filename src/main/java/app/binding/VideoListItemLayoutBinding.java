/*
 * Binds a video list row: a LinearLayout with avatar, name, time and title views plus a thumbnail
 * inside its own RelativeLayout parent. The inflate overloads inflate the row and call bind, which
 * resolves six children in a fixed order and throws a NullPointerException naming the first absent
 * id. The resulting object holds only these references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class VideoListItemLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView videoThumbnail;

  @NonNull
  public final RelativeLayout videoThumbnailParent;

  public VideoListItemLayoutBinding(@NonNull LinearLayout root, @NonNull ImageView avatar,
      @NonNull TextView name, @NonNull TextView time, @NonNull TextView title,
      @NonNull ImageView videoThumbnail, @NonNull RelativeLayout videoThumbnailParent) {
    this.root = root;
    this.avatar = avatar;
    this.name = name;
    this.time = time;
    this.title = title;
    this.videoThumbnail = videoThumbnail;
    this.videoThumbnailParent = videoThumbnailParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent can provide layout params. addView below runs only when
    // attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.video_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in id.
    int id;
    missingId: {
      // avatar and name are checked first. If name is absent, id holds R.id.name when the block is
      // left and the exception names it.
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // time and title use ids from a second R class, while the rest come from com.rendatro.qcy.R.
      id = com.lihang.R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The thumbnail and its RelativeLayout container are looked up separately. Both must be
      // present somewhere under rootView, and the code does not check that one holds the other.
      id = R.id.video_thumbnail;
      ImageView videoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnail == null) {
        break missingId;
      }

      id = R.id.video_thumbnail_parent;
      RelativeLayout videoThumbnailParent = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbnailParent == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; any other type throws
      // ClassCastException here after all six lookups have passed.
      return new VideoListItemLayoutBinding((LinearLayout) rootView, avatar, name, time, title,
          videoThumbnail, videoThumbnailParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
