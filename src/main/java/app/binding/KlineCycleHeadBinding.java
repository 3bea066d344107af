/*
 * Binds the head_productdetail_klinecycle layout, whose views are inflated straight into a parent
 * supplied by the caller rather than under a root of their own. inflate adds the layout's views
 * into parent and then calls bind on parent itself, so the binding's root is that parent. bind
 * looks up five TextViews and one LinearLayout in order and throws, naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

import java.util.Objects;

public final class KlineCycleHeadBinding implements ViewBinding {
  /**
   * This is typed as a plain View because it is whatever container the layout was inflated into,
   * not a view that this layout defines.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView btn5d;

  @NonNull
  public final TextView btnMin;

  @NonNull
  public final TextView dayBtn;

  @NonNull
  public final LinearLayout klineCycleLayout;

  @NonNull
  public final TextView monthBtn;

  @NonNull
  public final TextView weekBtn;

  public KlineCycleHeadBinding(@NonNull View rootView, @NonNull TextView btn5d,
      @NonNull TextView btnMin, @NonNull TextView dayBtn,
      @NonNull LinearLayout klineCycleLayout, @NonNull TextView monthBtn,
      @NonNull TextView weekBtn) {
    this.rootView = rootView;
    this.btn5d = btn5d;
    this.btnMin = btnMin;
    this.dayBtn = dayBtn;
    this.klineCycleLayout = klineCycleLayout;
    this.monthBtn = monthBtn;
    this.weekBtn = weekBtn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static KlineCycleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Without a parent the views have nowhere to go, so a null parent fails here with a
    // NullPointerException whose message is "parent".
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent. That is why no addView
    // follows and why this class has no overload without a parent.
    inflater.inflate(R.layout.head_productdetail_klinecycle, parent);
    // Binding parent rather than the inflater's result means the lookups search everything under
    // parent, including any views it already held.
    return bind(parent);
  }

  @NonNull
  public static KlineCycleHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_5d;
      TextView btn5d = ViewBindings.findChildViewById(rootView, id);
      if (btn5d == null) {
        break missingId;
      }

      id = R.id.btn_min;
      TextView btnMin = ViewBindings.findChildViewById(rootView, id);
      if (btnMin == null) {
        break missingId;
      }

      id = R.id.day_btn;
      TextView dayBtn = ViewBindings.findChildViewById(rootView, id);
      if (dayBtn == null) {
        break missingId;
      }

      id = R.id.layoutKlineCycle;
      LinearLayout klineCycleLayout = ViewBindings.findChildViewById(rootView, id);
      if (klineCycleLayout == null) {
        break missingId;
      }

      id = R.id.month_btn;
      TextView monthBtn = ViewBindings.findChildViewById(rootView, id);
      if (monthBtn == null) {
        break missingId;
      }

      id = R.id.week_btn;
      TextView weekBtn = ViewBindings.findChildViewById(rootView, id);
      if (weekBtn == null) {
        break missingId;
      }

      // rootView is passed without a cast, since this layout does not fix its type.
      return new KlineCycleHeadBinding(rootView, btn5d, btnMin, dayBtn, klineCycleLayout,
          monthBtn, weekBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
