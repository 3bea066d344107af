/*
 * Loads pages of past-activity links from /API/special/list and shows them as TextLinkInfo rows in
 * a TextLinkAdapter; tapping a row opens WebActivity with its title and link. page is shared
 * state: onRefresh sets it to 1, each successful non-empty response increments it, and the
 * response handler clears the adapter only when page is 1.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Context;

import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.rendatro.qcy.http.ApiClient;
import com.briterel.dkwg.ui.adapter.TextLinkAdapter;
import com.rendatro.qcy.http.GsonHelper;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.TextLinkInfo;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paged list of past activities. Pull-to-refresh fetches the first page; reaching the last item
 * fetches the next one.
 */
public class MoreActivityAct extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
    private static final String TAG = "MoreActivityAct";

    private PullToRefreshListView pullRefreshListView = null;
    private ListView listView = null;
    /**
     * The next page to request; it starts at 1 for the first page.
     */
    private int page = 1;				//首页为1
    /**
     * The last total reported by the server.
     */
    private int total = 0;	//总数
    private TextLinkAdapter adapter;
    private View footerView;

    /**
     * Holds the most recently parsed page before it is appended.
     */
    public List<TextLinkInfo> list = new ArrayList<>();

    /**
     * Null input is ignored. Items are added one by one, then one notify redraws the list.
     */
    public void appendItems(List<TextLinkInfo> items) {
        if (items == null) return;

        TextLinkInfo item;
        for(int i = 0; i < items.size();++i){
            item = items.get(i);
            adapter.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    public void getData() {
        Map<String, Object> requestMap = new HashMap<>();
        // The page number is sent as the "pno" string.
        requestMap.put("pno", "" + page);

        ApiClient.getInstance().postRequest(requestMap, "/API/special/list", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                try {
                    // A missing total reads as 0, and then no list is parsed.
                    total = data.optInt("total", 0);
                    if(total > 0) {

                        JSONArray listArray = data.getJSONArray("list");
                        // Gson needs the TypeToken to keep the element type of the generic list.
                        list = GsonHelper.getGson().fromJson(listArray.toString(), new TypeToken<ArrayList<TextLinkInfo>>() {}.getType());
                    }
                    // Stops the refresh indicator and removes the loading footer before any items
                    // are added.
                    pullRefreshListView.onRefreshComplete();
                    listView.removeFooterView(footerView);
                    if(list!=null && list.size()>0) {
                        // Page 1 means a refresh, so old rows are cleared and replaced. Later
                        // pages re-attach the last-item listener so scrolling can load again.
                        if(page==1) {
                            adapter.clear();
                        }else {
                            pullRefreshListView.setOnLastItemVisibleListener(MoreActivityAct.this);
                        }

                        appendItems(list);
                        // Advanced only after a non-empty page, so an empty response keeps page
                        // unchanged and the next request asks for the same page.
                        page++;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public void initViews() {
        pullRefreshListView = findViewById(R.id.pull_refresh_list);
        pullRefreshListView.setOnLastItemVisibleListener(this);
        pullRefreshListView.setOnRefreshListener(this);
        listView = pullRefreshListView.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setFooterDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows at header positions are skipped. The adapter taken from parent is the
                // list's own adapter, which counts headers, so position maps straight to an item.
                if (position < listView.getHeaderViewsCount()) {
                    return;
                }

                final ListAdapter adapter = (ListAdapter) parent.getAdapter();
                final TextLinkInfo item= (TextLinkInfo) adapter.getItem(position);

                Intent intent = new Intent(getApplicationContext(), WebActivity.class);
                intent.putExtra("title", item.getTitle());
                intent.putExtra("url", item.getLink());
                startActivity(intent);
            }
        });

        // The adapter starts empty and is filled only through appendItems.
        adapter = new TextLinkAdapter(this, 0, new ArrayList<TextLinkInfo>());
        listView.setAdapter(adapter);

        // Inflated once here and only removed in getData.
        footerView = View.inflate(this, R.layout.pull_to_load_footer, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_moreactivity);

        pullRefreshListView.setRefreshing(200L);

        initTopBarForLeft("历史活动");
    }

    @Override
    public void onLastItemVisible() {
        // Requests the current value of page, which already points past the last loaded page.
        getData();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // Resetting to 1 makes getData clear the adapter before adding the fresh first page.
        page = 1;
        getData();
    }
}
