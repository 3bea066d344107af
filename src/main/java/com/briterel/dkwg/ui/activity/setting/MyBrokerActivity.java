/*
 * Sets the screen title and styles the pull-to-refresh list (no header dividers, no scrollbar,
 * zero divider height). No adapter or listener is attached, so the list stays empty.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.activity.BaseActivity;

public class MyBrokerActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_broker_layout);
    }

    @Override
    public void initViews() {
        initTopBarForLeft("我的劵商");
        PullToRefreshListView pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);
    }

}
