/*
 * Draws one combination from the presenter's observable detail into fixed views found by bind.
 * setPresenter subscribes to detail and draws once straight away; each later change clears and
 * refills the stock rows and the join-reason lines. Each stock row gets its K-line data built up
 * front but hidden, and its arrow opens or closes the chart within that row only; a tap on the row
 * asks the presenter to open the stock. setView only wires the history text to the screen.
 */
package com.briterel.dkwg.ui.activity.vip.combination;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.binding.MarketContentItemBinding;
import app.image.ImageLoader;
import app.indicator2.ChartEntry;
import app.indicator2.IndicatorSeries;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.VipCombinationDetailModel;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.rendatro.qcy.util.DateFormatUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Binds act_vip_combination_detail_layout to a CombinationDetailsPresenter: the banner, the
 * profile, one row per stock of the combination (join price, highest rise, K-line marked at the
 * join date) and the stocks with their join reasons. The content sits in the refreshable
 * ScrollView of refreshLayout.
 */
public final class VipCombinationDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final PullToRefreshScrollView refreshLayout;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final TextView profiles;

  @NonNull
  public final LinearLayout stockList;

  @NonNull
  public final TextView history;

  @NonNull
  public final LinearLayout partList;

  /**
   * Two decimals with HALF_UP: a join price of 9.5 shows as "9.50".
   */
  private final DecimalFormat priceFormat = new DecimalFormat("0.00");

  public VipCombinationDetailBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull PullToRefreshScrollView refreshLayout, @NonNull LinearLayout content,
      @NonNull ImageView banner, @NonNull TextView profiles, @NonNull LinearLayout stockList,
      @NonNull TextView history, @NonNull LinearLayout partList) {
    this.rootView = rootView;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.banner = banner;
    this.profiles = profiles;
    this.stockList = stockList;
    this.history = history;
    this.partList = partList;
    priceFormat.setRoundingMode(RoundingMode.HALF_UP);
    // The pull-to-refresh view keeps its own ScrollView: the content written inside it in the
    // layout is moved there.
    ((ViewGroup) content.getParent()).removeView(content);
    // A ScrollView holds a single direct child, so nothing else may already sit in the refreshable
    // view when content is added.
    refreshLayout.getRefreshableView().addView(content);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  public void setPresenter(CombinationDetailsPresenter presenter) {
    // The callback redraws on every set of detail, which also closes any K-line panels the user
    // left open.
    presenter.detail.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
      @Override
      public void onPropertyChanged(Observable sender, int propertyId) {
        bindDetail(presenter, presenter.detail.get());
      }
    });
    // Draws what the presenter already holds; with nothing loaded, this only clears the lists.
    bindDetail(presenter, presenter.detail.get());
  }

  public void setView(CombinationDetailsView view) {
    // When tapped, the history text hands its own view to lookHistories.
    history.setOnClickListener(view::lookHistories);
  }

  private void bindDetail(CombinationDetailsPresenter presenter, VipCombinationDetailModel model) {
    stockList.removeAllViews();
    partList.removeAllViews();
    // With no model, the two lists are cleared but the banner and the profile text keep what they
    // last showed.
    if (model == null)
      return;
    ImageLoader.loadUrlImage(rootView.getContext(), model.bannerImage, banner);
    profiles.setText(model.profiles);
    LayoutInflater inflater = LayoutInflater.from(rootView.getContext());
    if (model.detailList != null) {
      for (VipCombinationDetailModel.DetailList item : model.detailList) {
        // Inflated straight into stockList, so the rows keep the order of detailList.
        MarketContentItemBinding row = MarketContentItemBinding.inflate(inflater, stockList, true);
        row.nameText.setText(item.secshortName);
        // Only the first run of lowercase letters is dropped: "sz000001" shows as "000001".
        row.subnameText.setText(item.stockCode == null ? "" : item.stockCode.replaceFirst("[a-z]+", ""));
        row.priceText.setText(priceFormat.format(item.joinPrice));
        // maxchgpct is a fraction: 0.0523 shows as "+5.23%".
        int color = item.maxchgpct > 0 ? R.color.color_opt_gt : item.maxchgpct < 0 ? R.color.color_opt_lt : R.color.grey;
        row.changeRateText.setText((item.maxchgpct > 0 ? "+" : "") + priceFormat.format(item.maxchgpct * 100) + "%");
        row.changeRateText.setTextColor(rootView.getResources().getColor(color));
        // Each row starts with its chart closed, whatever state the previous draw had.
        row.simpleKLineLayout.setVisibility(View.GONE);
        // The series is built once per row when the detail is drawn, not on each tap, and the
        // lambda below reuses it.
        IndicatorSeries series = kLineSeries(item);
        row.showIcon.setOnClickListener(v -> {
          // The state is read from the panel itself, so each tap flips it, and the arrow's
          // selected state mirrors it.
          boolean show = row.simpleKLineLayout.getVisibility() != View.VISIBLE;
          row.simpleKLineLayout.setVisibility(show ? View.VISIBLE : View.GONE);
          v.setSelected(show);
          // Data goes to the chart only when the panel opens; the count is the number of K-line
          // bars, or 0 when kLineList is null.
          if (show)
            row.simpleKLineView.setDataAndNotifyChanged(series, item.kLineList == null ? 0 : item.kLineList.size());
        });
        // Row taps go to the presenter, which passes the stock's name and code to the view's
        // toProduct.
        row.getRoot().setOnClickListener(v -> presenter.onStockClick(item));
      }
    }
    if (model.partList != null) {
      for (VipCombinationDetailModel.VipCombinationDetailStock part : model.partList) {
        TextView text = new TextView(rootView.getContext());
        // setPadding takes pixels, so this is 8 px above and below, not dp.
        text.setPadding(0, 8, 0, 8);
        // A line reads like "name(600000)  reason"; a null reason leaves just the name, the code
        // and two spaces.
        text.setText(part.stockName + "(" + part.stockCode + ")  " + (part.joinReason == null ? "" : part.joinReason));
        partList.addView(text);
      }
    }
  }

  /**
   * The K-line of a stock, with the bar of its join date marked at the join price.
   */
  private static IndicatorSeries kLineSeries(VipCombinationDetailModel.DetailList item) {
    // Each bar keeps open, high, low and close with a volume of 0, and is labelled with its date
    // in yyyy/MM/dd form.
    IndicatorSeries series = new IndicatorSeries();
    List<ChartEntry> entries = new ArrayList<>();
    // Without kLineList the series stays empty but is still given the join-date selection.
    if (item.kLineList != null) {
      for (VipCombinationDetailModel.KLine k : item.kLineList) {
        entries.add(new ChartEntry(k.openPrice, k.highestPrice, k.lowestPrice, k.closePrice, 0.0f,
            DateFormatUtil.format(k.date, "yyyy/MM/dd")));
      }
    }
    series.addAll(entries);
    // The join date goes through the same pattern as the labels, so the bar of that day carries an
    // equal string; the join price is passed along with it.
    series.selectByLabel(DateFormatUtil.format(item.joinDate, "yyyy/MM/dd"), item.joinPrice);
    return series;
  }

  @NonNull
  public static VipCombinationDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipCombinationDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a true attachToParent needs a non-null parent, and the one-argument
    // inflate never asks for attaching.
    View root = inflater.inflate(R.layout.act_vip_combination_detail_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipCombinationDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so the exception names the first of the eight views that
    // is missing from the layout.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      PullToRefreshScrollView refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.profiles;
      TextView profiles = ViewBindings.findChildViewById(rootView, id);
      if (profiles == null) {
        break missingId;
      }

      id = R.id.stock_list;
      LinearLayout stockList = ViewBindings.findChildViewById(rootView, id);
      if (stockList == null) {
        break missingId;
      }

      id = R.id.history;
      TextView history = ViewBindings.findChildViewById(rootView, id);
      if (history == null) {
        break missingId;
      }

      id = R.id.part_list;
      LinearLayout partList = ViewBindings.findChildViewById(rootView, id);
      if (partList == null) {
        break missingId;
      }

      // content is only passed on so that it can be moved into the refresh view; it is not kept as
      // a field.
      return new VipCombinationDetailBinding((LinearLayout) rootView, container, refreshLayout,
          content, banner, profiles, stockList, history, partList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
