/*
 * Wraps the course-series purchase layout in an object that holds its LinearLayout root and four
 * TextViews. Either inflate overload builds the view tree and hands it to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only when all four are found; otherwise it
 * throws, naming the first ID that was absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class CourseSeriesBuyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView buySeriesBtn;

  @NonNull
  public final TextView buySeriesPrice;

  @NonNull
  public final TextView seriesBuyTips;

  @NonNull
  public final TextView seriesBuyTips2;

  public CourseSeriesBuyBinding(@NonNull LinearLayout rootView, @NonNull TextView buySeriesBtn,
      @NonNull TextView buySeriesPrice, @NonNull TextView seriesBuyTips,
      @NonNull TextView seriesBuyTips2) {
    this.rootView = rootView;
    this.buySeriesBtn = buySeriesBtn;
    this.buySeriesPrice = buySeriesPrice;
    this.seriesBuyTips = seriesBuyTips;
    this.seriesBuyTips2 = seriesBuyTips2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseSeriesBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseSeriesBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it, while false keeps the view
    // detached. Attaching happens only through addView below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.include_course_series_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseSeriesBuyBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the missing view. For
    // example, if buy_series_btn and buy_series_price are found but series_buy_tips is not, the
    // message names series_buy_tips and series_buy_tips2 is never looked up.
    int id;
    missingId: {
      id = R.id.buy_series_btn;
      TextView buySeriesBtn = ViewBindings.findChildViewById(rootView, id);
      if (buySeriesBtn == null) {
        break missingId;
      }

      id = R.id.buy_series_price;
      TextView buySeriesPrice = ViewBindings.findChildViewById(rootView, id);
      if (buySeriesPrice == null) {
        break missingId;
      }

      id = R.id.series_buy_tips;
      TextView seriesBuyTips = ViewBindings.findChildViewById(rootView, id);
      if (seriesBuyTips == null) {
        break missingId;
      }

      id = R.id.series_buy_tips2;
      TextView seriesBuyTips2 = ViewBindings.findChildViewById(rootView, id);
      if (seriesBuyTips2 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException instead of the missing-view exception.
      return new CourseSeriesBuyBinding((LinearLayout) rootView, buySeriesBtn, buySeriesPrice,
          seriesBuyTips, seriesBuyTips2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
