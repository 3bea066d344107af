/*
 * Wraps the layout_note_reciter layout: a FrameLayout root with a required ImageView and
 * CircleProgress. Both inflate overloads feed into bind, which resolves the two children in order
 * and throws a NullPointerException naming the first one it cannot find.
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

import com.rendatro.qcy.ui.widget.CircleProgress;
import com.lihang.R;

public final class NoteReciterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CircleProgress progress;

  public NoteReciterBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
      @NonNull CircleProgress progress) {
    this.rootView = rootView;
    this.image = image;
    this.progress = progress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteReciterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteReciterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is written with the full com.rendatro.qcy.R path because the bare R in this
    // file is com.lihang.R; parent only supplies layout params until the optional addView.
    View root = inflater.inflate(com.rendatro.qcy.R.layout.layout_note_reciter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteReciterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This id comes from the imported com.lihang.R, while the progress id below uses
      // com.rendatro.qcy.R.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rendatro.qcy.R.id.progress;
      CircleProgress progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // A root that is not a FrameLayout raises ClassCastException.
      return new NoteReciterBinding((FrameLayout) rootView, image, progress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
