/*
 * Binds one NewsImp entry into the item_news_imp row: title, up to two related stocks, an
 * author-and-time line and an optional image. Any view with nothing to show is set to GONE, so a
 * recycled row does not keep an earlier item's data.
 */
package com.rendatro.qcy.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsImp;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockView;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.BaseViewHolder;
import app.image.ImageLoader;

public class NewsImpAdapter extends SafeBindAdapter<NewsImp, BaseViewHolder> {
    public NewsImpAdapter() {
        super(R.layout.item_news_imp);
    }

    @Override
    public void convert(BaseViewHolder helper, NewsImp item) {
        helper.setText(R.id.content, item.title);
        // 设置股票
        StockView[] stocks = new StockView[]{(StockView) helper.getView(R.id.stock0), (StockView) helper.getView(R.id.stock1)};
        List<Stock> stockList = new ArrayList<>();
        if (!TextUtils.isEmpty(item.stocks)) {
            // The stocks field is a comma-separated list of codes; each code is turned into a
            // Stock through a SelfStock set with that local code.
            for (String t : item.stocks.split(",")) {
                SelfStock s = new SelfStock();
                s.setLocalCode(t);
                stockList.add(s.toStock());
            }
        }
        // Only the first two codes get a StockView, so with three codes the third is dropped; the
        // surrounding layout is hidden when the list is empty.
        for (int i = 0; i < 2; i++) {
            if (stockList.size() > i) {
                stocks[i].setVisibility(View.VISIBLE);
                stocks[i].setCode(stockList.get(i));
            } else {
                stocks[i].setVisibility(View.GONE);
            }
        }
        if (stockList.size() > 0) {
            helper.getView(R.id.stock_layout).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.stock_layout).setVisibility(View.GONE);
        }

        // 设置时间
        String time = item.author + " " + DateUtils.formatWith(item.ctime * 1000L, DateUtils.dateFormatter4);
        helper.setText(R.id.time, time);

        // 设置图片
        ImageView imgView = (ImageView) helper.getView(R.id.img);
        if (!TextUtils.isEmpty(item.img)) {
            imgView.setVisibility(View.VISIBLE);
            ImageLoader.loadUrlDefaultPlaceholder(mContext, item.img, imgView);
        } else {
            imgView.setVisibility(View.GONE);
        }
    }
}
