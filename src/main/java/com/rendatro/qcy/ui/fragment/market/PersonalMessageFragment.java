/*
 * Base for the personal information pages. It sets up a vertical RecyclerView with dividers and a
 * SelfStockDao, and holds the paging state (msgId, pageIndex, PAGE_SIZE) that subclasses fill and
 * read. getStockList reads the current user's saved stocks and keeps only those whose category is
 * 1, 2, 3 or 4.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import session.SelfStockDao;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.ui.ViewBindingFragment;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockMessage2;

import app.binding.PersonalMessageBinding;

import app.divider.HorizontalDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选资讯
 */

public class PersonalMessageFragment extends ViewBindingFragment<PersonalMessageBinding> {

    public static final String TAG = "OptionalMessageFragment";

    public static final int PAGE_SIZE = 20;

    public StockMessage2.StockMsgId msgId;

    /**
     * Pages count from 0, so with PAGE_SIZE 20, page 2 covers ids 40 to 59.
     */
    public int pageIndex = 0;

    public SelfStockDao selfStockLoader;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().recyclerView.addItemDecoration(new HorizontalDivider.Builder(requireContext())
                .setDividerSize(R.dimen.dp_0_7).setInsets(R.dimen.dp_15).skipEdges().setColorRes(R.color.divider).build());
        getBinding().recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // The DAO is created only here, so getStockList must not run before onViewCreated.
        selfStockLoader = new SelfStockDao(getContext());
    }

    /**
     * 自选个股
     */
    public List<Stock> getStockList() {
        String userId = SessionManager.getInstance().getUserId(getContext());
        List<SelfStock> selfStocks = selfStockLoader.getStocks(userId);
        List<Stock> ids = new ArrayList<>();
        for (SelfStock sf : selfStocks) {
            Stock s = sf.toStock();
            if(s.category == 1 || s.category == 2 || s.category == 3 ||  s.category == 4){
                ids.add(s);
            }
        }

        return ids;
    }
}
