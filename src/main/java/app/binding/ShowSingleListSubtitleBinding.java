/*
 * Binds the include_show_single_list_subtitle layout to a LinearLayout root and seven typed
 * children. inflate produces the tree and delegates to bind. bind finds each child by ID and
 * builds the binding only when all are present. Two field names differ from their IDs: moreText is
 * bound to R.id.more, and titleText is bound to com.lihang.R.id.title.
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

public final class ShowSingleListSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RelativeLayout statusBar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout titleView;

  @NonNull
  public final TextView tvChangeRate;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPrice;

  public ShowSingleListSubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView moreText,
      @NonNull RelativeLayout statusBar, @NonNull TextView titleText,
      @NonNull LinearLayout titleView, @NonNull TextView tvChangeRate, @NonNull TextView tvName,
      @NonNull TextView tvPrice) {
    this.rootView = rootView;
    this.moreText = moreText;
    this.statusBar = statusBar;
    this.titleText = titleText;
    this.titleView = titleView;
    this.tvChangeRate = tvChangeRate;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowSingleListSubtitleBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id always names the lookup in progress. If more, status_bar and title are found but
    // titleView is not, the break leaves id at R.id.titleView and that name appears in the
    // message.
    missingId: {
      id = R.id.more;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.status_bar;
      RelativeLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = com.lihang.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.titleView;
      LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tv_changeRate;
      TextView tvChangeRate = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeRate == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; a root that is not a LinearLayout throws
      // ClassCastException on this cast.
      return new ShowSingleListSubtitleBinding((LinearLayout) rootView, moreText, statusBar,
          titleText, titleView, tvChangeRate, tvName, tvPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ShowSingleListSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowSingleListSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; any attaching happens below, and a true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.include_show_single_list_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
