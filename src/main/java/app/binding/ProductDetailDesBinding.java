/*
 * Wraps the head_productdetail_des layout, exposing its LinearLayout root, a FrameLayout, a nested
 * LinearLayout and three TextViews. bind finds the child views by id in declaration order. The
 * root is exposed twice, as rootView and contentRoot, both set to the same object. Any failed
 * lookup ends in an exception naming that id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class ProductDetailDesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout commpayDes;

  /**
   * Not looked up by id: bind sets it to the root itself, so it always refers to the same view as
   * rootView.
   */
  @NonNull
  public final LinearLayout contentRoot;

  @NonNull
  public final LinearLayout layoutNewsType;

  @NonNull
  public final TextView tvCaiwu;

  @NonNull
  public final TextView tvJibenmian;

  @NonNull
  public final TextView tvZijin;

  public ProductDetailDesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout commpayDes,
      @NonNull LinearLayout contentRoot, @NonNull LinearLayout layoutNewsType,
      @NonNull TextView tvCaiwu, @NonNull TextView tvJibenmian, @NonNull TextView tvZijin) {
    this.rootView = rootView;
    this.commpayDes = commpayDes;
    this.contentRoot = contentRoot;
    this.layoutNewsType = layoutNewsType;
    this.tvCaiwu = tvCaiwu;
    this.tvJibenmian = tvJibenmian;
    this.tvZijin = tvZijin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailDesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailDesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.head_productdetail_des, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDetailDesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // The field commpayDes is filled from the id fragment_commpay_des; the field name and the id
      // name differ.
      id = R.id.fragment_commpay_des;
      FrameLayout commpayDes = ViewBindings.findChildViewById(rootView, id);
      if (commpayDes == null) {
        break missingId;
      }

      // This cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException after fragment_commpay_des is found but before layoutNewsType is tried.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.layoutNewsType;
      LinearLayout layoutNewsType = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewsType == null) {
        break missingId;
      }

      id = R.id.tv_caiwu;
      TextView tvCaiwu = ViewBindings.findChildViewById(rootView, id);
      if (tvCaiwu == null) {
        break missingId;
      }

      id = R.id.tv_jibenmian;
      TextView tvJibenmian = ViewBindings.findChildViewById(rootView, id);
      if (tvJibenmian == null) {
        break missingId;
      }

      id = R.id.tv_zijin;
      TextView tvZijin = ViewBindings.findChildViewById(rootView, id);
      if (tvZijin == null) {
        break missingId;
      }

      // contentRoot is passed for both the root parameter and the contentRoot parameter.
      return new ProductDetailDesBinding(contentRoot, commpayDes, contentRoot,
          layoutNewsType, tvCaiwu, tvJibenmian, tvZijin);
    }
    // If, say, tv_jibenmian is missing, id still holds R.id.tv_jibenmian, that name goes into the
    // message, and tv_zijin is never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
