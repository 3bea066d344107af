/*
 * Binds one stock search result row and lets the user add that stock to their self-chosen stocks.
 * convert shows the name, code and a type badge, then asks the local SelfStockDao whether this
 * user already holds the code. If so, the add area is disabled and shows the added label;
 * otherwise it gets a click listener. A click runs addToSelfStock, which checks the count limit
 * and then stores the stock in one of two ways, depending on login. mContext must be an Activity,
 * because the toasts cast it.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockSearch;

import com.chad.library.adapter.base.BaseViewHolder;

import session.SelfStockDao;
import session.SessionManager;

import com.chad.library.adapter.base.provider.BaseItemProvider;

public class StockSearchProvider extends BaseItemProvider<Stock, BaseViewHolder> {
   public final int viewType;
   public final SelfStockDao stockManager;

   public StockSearchProvider(Context context, int viewType) {
      this.mContext = context;
      this.viewType = viewType;
      this.stockManager = new SelfStockDao(context);
   }

   /**
    * The limit check uses the current session user, while storage uses the userId captured when
    * the row was bound.
    */
   public final void addToSelfStock(View parent, Stock stock, SelfStock selfStock, String userId) {
      if (!SelfStockDao.isUnderLimit(this.mContext, SessionManager.getInstance().getUserId(this.mContext))) {
         ToastUtil.showToast((Activity)this.mContext, SelfStockDao.getLimitMessage());
      } else {
         TextView addedView = (TextView)parent.findViewById(R.id.tv_add);
         ImageView addIcon = (ImageView)parent.findViewById(R.id.ic_add);
         // When logged in, insertStock stores the stock locally, the row switches to its added
         // state, and SelfStockHelper.addStock is called with a callback that ignores both
         // outcomes, so the row stays in its added state whatever that call returns.
         if (SessionManager.getInstance().isLogin(this.mContext)) {
            ToastUtil.showToast((Activity)this.mContext, "添加自选成功");
            this.stockManager.insertStock(SelfStock.makeSelfStock(stock), userId);
            addIcon.setVisibility(View.GONE);
            parent.setEnabled(false);
            addedView.setVisibility(View.VISIBLE);
            parent.setOnClickListener(null);
            SelfStockHelper.addStock(this.mContext, selfStock.getLocalCode(), selfStock.getLocalName(), new SelfStockHelper.SelfStockCallback() {
               @Override
               public void onError(String message) {
               }

               @Override
               public void onSuccess(String message) {
               }
            });
         } else {
            // When not logged in, the row changes only if saveStock returns true; on false nothing
            // is shown.
            if(this.stockManager.saveStock(SelfStock.makeSelfStock(stock), userId)) {
               ToastUtil.showToast((Activity)this.mContext, "添加自选成功");
               addIcon.setVisibility(View.GONE);
               parent.setEnabled(false);
               addedView.setVisibility(View.VISIBLE);
               parent.setOnClickListener(null);
            }
         }
      }

   }

   @Override
   public int viewType() {
      return this.viewType;
   }

   @Override
   public void convert(BaseViewHolder holder, Stock stock, int position) {
      try {
         TextView titleView = (TextView)holder.getView(R.id.title);
         TextView symbolView = (TextView)holder.getView(R.id.symbol);
         TextView typeView = (TextView)holder.getView(R.id.symbol_head);
         TextView addedView = (TextView)holder.getView(R.id.tv_add);
         ImageView addIcon = (ImageView)holder.getView(R.id.ic_add);
         titleView.setText(stock.name);
         symbolView.setText(stock.code);
         String stockTypeStr = StockSearch.getStockTypeStr(this.mContext, stock);
         int stockTypeColor = StockSearch.getStockTypeColor(this.mContext, stock);
         int stockTypeBgRes = StockSearch.getStockTypeBgRes(stock);
         // A KCB stock replaces all three badge values (text, color and background) with the KCB
         // ones.
         if (StockSearch.isKCB(stock)) {
            stockTypeStr = StockSearch.getKCBName(this.mContext);
            stockTypeColor = StockSearch.getKCBTextColor(this.mContext);
            stockTypeBgRes = StockSearch.getKCBBgShape(this.mContext);
         }

         // An empty type text hides the badge instead of showing an empty shape.
         if(!TextUtils.isEmpty(stockTypeStr)) {
            typeView.setText(stockTypeStr);
            typeView.setTextColor(stockTypeColor);
            typeView.setBackgroundResource(stockTypeBgRes);
            typeView.setVisibility(View.VISIBLE);
         } else {
            typeView.setVisibility(View.GONE);
         }

         SelfStock selfStock = SelfStock.makeSelfStock(stock);
         String userId = SessionManager.getInstance().getUserId(this.mContext);
         // Both branches set the enabled state, the visibility and the listener, because a
         // recycled row may come from a stock in the other state.
         if (this.stockManager.getStockByCode(selfStock.getLocalCode(), userId) != null) {
            addIcon.setVisibility(View.GONE);
            ((ViewGroup)addIcon.getParent()).setEnabled(false);
            addedView.setVisibility(View.VISIBLE);
            ((ViewGroup)addIcon.getParent()).setOnClickListener(null);
         } else {
            ((ViewGroup)addIcon.getParent()).setEnabled(true);
            addedView.setVisibility(View.GONE);
            addIcon.setVisibility(View.VISIBLE);
            // The listener captures this row's stock, selfStock and userId, so a click acts on the
            // values of the row as it was bound.
            View parent = (View)addIcon.getParent();
            parent.setOnClickListener((view) -> {
               this.onAddClicked(parent, stock, selfStock, userId, view);
            });
         }
      } catch (Exception e) {
         // Any exception during binding is printed and not rethrown, so one bad stock does not
         // stop the list from drawing.
         e.printStackTrace();
      }

   }

   @Override
   public int layout() {
      return R.layout.item_stock_search;
   }

   private void onAddClicked(View parent, Stock stock, SelfStock selfStock, String userId, View view) {
      this.addToSelfStock(parent, stock, selfStock, userId);
   }
}
