/*
 * Shows a list of stock price warnings that can be deleted by swiping. onCreateView builds an
 * empty list, finds the swipe list view and fills it through loadSampleData, which also creates a
 * fresh adapter and swipe menu each time. A delete swipe shows a toast through the host activity,
 * removes that row from the shared list and refreshes the adapter.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import lib.stock.app.ui.adapter.WarnItemAdapter;
import lib.stock.app.ui.widget.swipemenu.SwipeMenu;
import lib.stock.app.ui.widget.swipemenu.SwipeMenuCreator;
import lib.stock.app.ui.widget.swipemenu.SwipeMenuItem;
import com.rendatro.qcy.util.DensityUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.StockWarnItem;
import com.briterel.dkwg.ui.activity.market.StockWarnAct;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.widget.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public class MyWarningFrag extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView> {
    private StockWarnAct activity;
    private ArrayList<StockWarnItem> warnings;
    private WarnItemAdapter adapter;
    private SwipeMenuListView listView;


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be a StockWarnAct; the cast throws for any other activity, and the stored
        // reference is later used for toasts, the adapter and the menu items.
        this.activity = (StockWarnAct)activity;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View content = inflater.inflate(R.layout.my_warning, null);

        // The list must exist before loadSampleData appends to it, and the list view must be bound
        // before setupSwipeMenu sets its adapter.
        initWarnings();

        bindListView(content);

        loadSampleData();

        return content;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each refresh appends six more rows to the existing list rather than replacing it, so
        // after one refresh there are twelve.
        loadSampleData();
    }

    private void showDeletingToast(int id) {
        activity.showToast("正在删除第" + id + "条数据");
    }

    private void loadSampleData() {
        // Sample values only; the same instance is added six times, so every row shows id 0 and
        // the same data.
        StockWarnItem item = new StockWarnItem();
        item.setId(0);
        item.setStock_name("中信重工");
        item.setStock_code("601608");
        item.setHigher_price(6.75);
        item.setLess_price(6.01);
        item.setRise_Rate("+8%");
        item.setFall_Rate("-8%");
        warnings.add(item);
        warnings.add(item);
        warnings.add(item);
        warnings.add(item);
        warnings.add(item);
        warnings.add(item);

        setupSwipeMenu();
    }

    private void initWarnings() {
        warnings = new ArrayList<StockWarnItem>();
    }

    private void bindListView(View parent) {
        listView = parent.findViewById(R.id.listView);
    }

    private void setupSwipeMenu() {
        // A new adapter is created on every load over the same list, replacing the previous one.
        adapter = new WarnItemAdapter(activity, warnings);
        listView.setAdapter(adapter);

        // 1. 定义布局
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            // 1, 给菜单集合，创建菜单之后，统一添加到集合
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(activity);
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 63, 0x25)));
                // The menu width is given in dp and converted to pixels for the current screen
                // density.
                deleteItem.setWidth(DensityUtil.dp2px(activity, 90.0F));
                deleteItem.setTitle("删除");
                menu.addMenuItem(deleteItem);
            }
        };

        listView.setMenuCreator(creator);

        // 2. 定义监听事件
        listView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // Index 0 is the only menu item, the delete entry added in create.
                switch (index) {
                    case 0:
                        // delete
                        showDeletingToast(warnings.get(position).getId());
                        // The toast is shown before removal because it reads the item's id at that
                        // position.
                        warnings.remove(position);
                        adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }
}
