/*
 * Shows a bottom sheet listing the stocks in a comma-separated code string, taken first from the
 * Intent and later from any LiveSocketStockBean posted on the EventBus. loadStocks builds
 * placeholder SelfStock rows from the codes, shows them at once, then restarts a StockInfo lookup
 * whose callback replaces the rows with quote-filled ones through updateSelfStocks. Tapping a row
 * opens that stock's detail screen. The lookup and the EventBus registration begin in onCreate and
 * end in finish or onDestroy.
 */
package com.rendatro.qcy.ui.activity.live;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveSocketStockBean;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class LiveStockActivity extends FragmentActivity {

   /**
    * The value is comma-separated codes; a missing or empty value closes the activity in onCreate.
    */
   public final static String STOCK_CODE = "STOCK_CODE";

   /**
    * Last code string loaded; loadStocks compares against it to skip reloading the same codes.
    */
   public String stockCode;
   /**
    * stocks is the query list handed to StockInfo.search; selfStocks is the list given to the
    * adapter as its data.
    */
   public final ArrayList<Stock> stocks = new ArrayList<>();
   public final List<SelfStock> selfStocks = new ArrayList<>();
   public StockAdapter adapter;

   /**
    * Quote lookups are stopped and the EventBus is unregistered here, and again in onDestroy for a
    * destroy without finish(). The isRegistered guard covers the early finish() in onCreate, which
    * runs before registration.
    */
   @Override
   public void finish() {
      super.finish();
      StockInfo.getInstance(this).stop();
      overridePendingTransition(0, 0);
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }
   }

   /**
    * A configuration change destroys the activity without finish(); the new instance starts its
    * own lookup and registration.
    */
   @Override
   protected void onDestroy() {
      super.onDestroy();
      if (!isFinishing()) {
         StockInfo.getInstance(this).stop();
         EventBus.getDefault().unregister(this);
      }
   }

   /**
    * MAIN thread delivery keeps loadStocks and its adapter updates on the UI thread.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public void liveStockEvent(LiveSocketStockBean stockBean) {
      loadStocks(stockBean.stockInfo);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      String code = getIntent().getStringExtra(STOCK_CODE);
      if (TextUtils.isEmpty(code)) {
         finish();
         return;
      }
      getWindow().getAttributes().windowAnimations = R.style.BottomStyle;
      setContentView(R.layout.activity_live_stock);
      // Registration comes after the empty-code check, so the early finish above runs with nothing
      // registered.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      LinearLayout root = findViewById(R.id.root);
      GradientDrawable bottomSheetBg = new GradientDrawable();
      float radius = DensityUtil.dp2px(this, 10.0F);
      bottomSheetBg.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
      bottomSheetBg.setColor(Color.WHITE);
      root.setBackground(bottomSheetBg);
      getWindow().setGravity(Gravity.BOTTOM);

      // Only the width is forced to full; the height stays as the layout sets it.
      WindowManager.LayoutParams params = getWindow().getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      getWindow().setAttributes(params);

      ImageView close = findViewById(R.id.close);
      close.setColorFilter(Color.parseColor("#666666"));
      findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            finish();
         }
      });

      adapter = new StockAdapter();
      RecyclerView recyclerView = findViewById(R.id.recyclerView);
      recyclerView.setAdapter(adapter);

      // stockCode starts null, so the first call never matches and always loads.
      loadStocks(code);

      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The row is read from the adapter's current data, so after a lookup it is the
            // quote-filled SelfStock for that position.
            SelfStock selfStock = getAdapter(LiveStockActivity.this).getData().get(position);
            Stock stock = selfStock.toStock();
            StockInfo.gotoStockDetail(LiveStockActivity.this, stock.setCode, stock.code);
         }
      });
   }

   /**
    * Rebuilds rows for a new code string. "A,B" gives two placeholder rows. String.split drops
    * trailing empty parts, so "A,B," also gives two, and "," gives none, which ends early with an
    * empty list and no lookup.
    */
   public final void loadStocks(String code) {
      if (TextUtils.equals(this.stockCode, code)) {
         return;
      }
      this.stockCode = code;
      stocks.clear();
      selfStocks.clear();
      String[] split = code.split(",");
      for (String c: split) {
         SelfStock stock = new SelfStock();
         stock.setLocalCode(c);
         stocks.add(stock.toStock());
         selfStocks.add(stock);
      }
      adapter.setNewData(selfStocks);
      // Stops the lookup for the previous codes before a new one starts, and leaves none running
      // when the list is empty.
      StockInfo.getInstance(this).stop();
      if (selfStocks.size() == 0) {
         return;
      }
      // The lambda parameter shadows the field and carries the lookup's result list into
      // updateSelfStocks.
      StockInfo.getInstance(this).search(stocks, stocks -> updateSelfStocks(stocks));
   }

   /**
    * Replaces the placeholder rows with rows built from the looked-up stocks; a null result leaves
    * the list empty.
    */
   private void updateSelfStocks(List<Stock> stocks) {
      selfStocks.clear();
      if (stocks != null) {
         for (Stock stock : stocks) {
            SelfStock selfStock = SelfStock.makeSelfStock(stock);
            selfStocks.add(selfStock);
         }
      }
      adapter.setNewData(selfStocks);
   }

   /**
    * Static accessor used by the item click listener to reach this activity's adapter.
    */
   public static StockAdapter getAdapter(LiveStockActivity activity) {
      return activity.adapter;
   }

   /**
    * An inner class, so convert can use LiveStockActivity.this as the Context for text colours.
    */
   public class StockAdapter extends BaseQuickAdapter<SelfStock, BaseViewHolder> {

      public StockAdapter() {
         super(R.layout.item_live_stock);
      }

      @Override
      public void convert(BaseViewHolder holder, SelfStock item) {
         Stock stock = item.toStock();
         holder.setText(R.id.stockName, item.getLocalName());
         holder.setText(R.id.stockCode, stock.code);
         // Price is formatted with the item's precision; price and change ratio both take their
         // colour from the item's change value.
         holder.setText(R.id.price,
            StockInfo.getValidText(item.getLocalPrice(), item.getLocalPrecise()));
         holder.setTextColor(R.id.price,
            StockInfo.getTextColor(LiveStockActivity.this, item.getLocalChange()));
         holder.setText(R.id.changeRatio,
            StockInfo.getValidChangeRatio(item.getLocalChangeRatio(), item.getLocalChange()));
         holder.setTextColor(R.id.changeRatio,
            StockInfo.getTextColor(LiveStockActivity.this, item.getLocalChange()));
      }
   }
}
