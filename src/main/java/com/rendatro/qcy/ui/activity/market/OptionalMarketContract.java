package com.rendatro.qcy.ui.activity.market;

import com.rendatro.qcy.entity.SelfStock;

import java.util.List;

/**
 * The watch-list screen and the presenter that loads its stocks (OptionalMarketPresenterImpl).
 */
public interface OptionalMarketContract {

    interface OptionalMarketView<T> {
        void setPresenter(OptionalMarketPresenter presenter);

        void toProductDetailActivity(T data);

        /**
         * The stocks just loaded from the local store, for the view to ask fresh quotes for.
         */
        void getLastStockData(List<SelfStock> list);

        /**
         * The stocks in their stored order; the view applies its own sort.
         */
        void showWithNoSort(List<SelfStock> list);

        void showNoSelfStockView();

        void setEdit(boolean isEdit);

        void toSearchActivity();

        void toLoginProxyActivity();

        void requestStockPriceComplete(List<SelfStock> selfStocks);
    }

    interface OptionalMarketPresenter {
        /**
         * Loads the stocks, shows them and has the view ask their quotes.
         */
        void start();

        /**
         * Shows the stored stocks again, without asking quotes.
         */
        void refresh();

        void moveToTop(int position);

        void moveToBottom(int position);

        void removeStock(int position);
    }
}
