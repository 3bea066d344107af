/*
 * Gives typed access to the activity_takeidcard layout, whose RelativeLayout root holds a mask
 * view, a capture image, a camera SurfaceView and a hint text. inflate creates the tree and passes
 * it to bind. bind finds the four children by id in order, then builds the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.MaskView;

public final class ActivityTakeidcardBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final MaskView idCardMaskView;

  @NonNull
  public final SurfaceView cameraSurfaceView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ImageView takePictureView;

  /**
   * The parameter order differs from the field declaration order: takePictureView comes second and
   * cameraSurfaceView third. bind passes its arguments in this constructor order, so a change to
   * either side must keep the signature and the call in step.
   */
  public ActivityTakeidcardBinding(@NonNull RelativeLayout rootView,
      @NonNull MaskView idCardMaskView, @NonNull ImageView takePictureView,
      @NonNull SurfaceView cameraSurfaceView, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.idCardMaskView = idCardMaskView;
    this.takePictureView = takePictureView;
    this.cameraSurfaceView = cameraSurfaceView;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTakeidcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTakeidcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because it is used directly in
    // addView.
    View root = inflater.inflate(R.layout.activity_takeidcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTakeidcardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The search order is iv_idcard, iv_takepicture, sv_camera, tv_hint, and it stops at the first
    // miss. For example, if sv_camera is absent, the tv_hint lookup is skipped and the exception
    // names sv_camera.
    missingId: {
      id = R.id.iv_idcard;
      MaskView idCardMaskView = ViewBindings.findChildViewById(rootView, id);
      if (idCardMaskView == null) {
        break missingId;
      }

      id = R.id.iv_takepicture;
      ImageView takePictureView = ViewBindings.findChildViewById(rootView, id);
      if (takePictureView == null) {
        break missingId;
      }

      id = R.id.sv_camera;
      SurfaceView cameraSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (cameraSurfaceView == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the arguments follow the constructor's order, not the
      // field order.
      return new ActivityTakeidcardBinding((RelativeLayout) rootView, idCardMaskView,
          takePictureView, cameraSurfaceView, hintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
