/*
 * Shows the user's used and expired coupons in a list that is loaded once, from the
 * disabled-coupon endpoint, when the activity is created. loadDisabledCoupons refills the shared
 * coupons list and calls showViews. showViews binds CouponAdapter over that same list the first
 * time and only notifies it after that. Tapping a row hands that coupon's action string to Router.
 * The single top-bar button opens a rules page in WebActivity.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.WebActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import lib.shared.core.net.AppConfig;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.GsonHelper;
import com.briterel.router.Router;
import lib.shared.core.ui.user.coupon.CouponModel;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.rendatro.qcy.http.RequestCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class UsedCouponActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ViewGroup contentLayout;
    private ListView listView;
    private PullToRefreshListView2 pullRefreshList;
    private View emptyLayout;

    /**
     * Passed by reference to CouponAdapter, which keeps the same list. Clearing and refilling it
     * here is therefore exactly what the adapter shows after notifyDataSetChanged.
     */
    private final List<CouponModel> coupons = new ArrayList<>();
    private CouponAdapter adapter;

    /**
     * Both arguments are ignored. Whichever button index is clicked, the page opened is the app
     * config's full URL for one fixed rules path.
     */
    private void openRulePage(View view, int pos) {
        Intent intent = new Intent(getApplicationContext(), WebActivity.class);
        intent.putExtra("url", AppConfig.getInstance().getFullUrl("/api/stock/info/page.htm?name=qsm"));
        startActivity(intent);
    }

    @ActionKey
    private void loadDisabledCoupons() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", "1");
        // The dialog covers contentLayout. On failure it stays up and shows the server message;
        // only a successful response dismisses it.
        LoadingDialog loadingDialog = new LoadingDialog(this, contentLayout, this);
        loadingDialog.setMessage(getString(R.string.loading));
        RequestCallback requestCallback = new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onFailure(int code, int errorCode, String msg, String json) {
                super.onFailure(code, errorCode, msg, json);
                loadingDialog.setMessage(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                loadingDialog.dismiss();
                try {
                    // The coupons arrive as a JSON string under the "list" key. Any exception
                    // while parsing or copying is routed to onFailure with a parse-error message,
                    // so the dialog shows text instead of staying on the loading message.
                    ArrayList list = GsonHelper.parseList(jsonObject.optString("list"), CouponModel.class);
                    // The old contents are replaced rather than appended, so running the load
                    // again does not duplicate rows.
                    coupons.clear();
                    coupons.addAll(list);
                    showViews();
                } catch (Exception e) {
                    onFailure(0, 0, "数据解析异常", jsonObject.toString());
                }
            }
        };
        ApiClient.getInstance().request(hashMap, "/api/user/card/disableList.do", requestCallback);
    }

    @Override
    public void initViews() {
        contentLayout = (ViewGroup) findViewById(R.id.content_layout);
        PullToRefreshListView2 pullToRefreshListView2 = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        this.pullRefreshList = pullToRefreshListView2;
        // Pull gestures are disabled, so the list only ever holds what the single load in onCreate
        // returned.
        pullToRefreshListView2.setMode(PullToRefreshBase.Mode.DISABLED);
        ListView refreshableView = this.pullRefreshList.getRefreshableView();
        this.listView = refreshableView;
        refreshableView.setSelector(getResources().getDrawable(R.color.transparent));
        // 16 dp in pixels is used both as the divider height and as the left, right and bottom
        // padding. getView subtracts that horizontal padding when it sizes each row.
        int dividerSize = DensityUtil.dp2px(this, 16.0f);
        this.listView.setDivider(getResources().getDrawable(R.color.transparent));
        this.listView.setDividerHeight(dividerSize);
        this.listView.setPadding(dividerSize, 0, dividerSize, dividerSize);
        this.listView.setOnItemClickListener(this);
        View emptyView = findViewById(R.id.empty_layout);
        this.emptyLayout = emptyView;
        ((TextView) emptyView.findViewById(R.id.nodata_txt)).setText("暂无已使用和已过期的券");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_used_coupon);
        // One right-hand button is configured, and its click handler forwards to openRulePage.
        initTopBarForBoth("已使用和已过期的券", new String[]{"券说明"}, (view, i) -> openRulePage(view, i));
        loadDisabledCoupons();
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // list positions include header views
        int index = position - this.listView.getHeaderViewsCount();
        // Example: with one header view, a tap at position 1 gives index 0 and opens the first
        // coupon's action.
        Router.getInstance().navigateByPath(this, this.coupons.get(index).action);
    }

    /**
     * The adapter is created once; later calls only notify it because it already wraps the coupons
     * list.
     */
    private void showViews() {
        if (this.adapter == null) {
            CouponAdapter couponAdapter = new CouponAdapter(this, this.coupons);
            this.adapter = couponAdapter;
            this.listView.setAdapter(couponAdapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
        // The empty view is made visible only here, when the loaded list has no coupons.
        if (this.coupons.size() == 0) {
            this.emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    public static class CouponAdapter extends ArrayAdapter<CouponModel> {
        private List<CouponModel> coupons;
        private int screenWidth;

        /**
         * Reads the screen width once, casting the context to Activity to reach its window
         * manager. A non-Activity context fails the cast. Every row height in getView derives from
         * this width.
         */
        public CouponAdapter(Context context, List<CouponModel> objects) {
            super(context, 0, objects);
            this.coupons = objects;
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
        }

        @Override // android.widget.ArrayAdapter, android.widget.Adapter
        public View getView(int pos, View view, ViewGroup viewGroup) {
            if (view == null) {
                view = View.inflate(getContext(), R.layout.item_used_coupon, null);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();

            // item height is a fixed fraction of the width left after the list padding
            if (layoutParams == null) {
                layoutParams = new AbsListView.LayoutParams(-1, -2);
                // Width -1 and height -2 are MATCH_PARENT and WRAP_CONTENT, and the height is then
                // overwritten. Example: a 1080 px screen with 48 px padding on each side leaves
                // 984 px; 984 × 0.29238096 truncates to a 287 px row.
                layoutParams.height = (int) ((this.screenWidth - (viewGroup.getPaddingLeft() + viewGroup.getPaddingRight())) * 0.29238096f);
            } else {
                layoutParams.height = (int) ((this.screenWidth - (viewGroup.getPaddingLeft() + viewGroup.getPaddingRight())) * 0.29238096f);
            }
            // Set on recycled rows too, so a row created under one padding is resized to the
            // current parent.
            view.setLayoutParams(layoutParams);

            View leftContainer = ViewFinder.findViewCached(view, R.id.left_container);
            View stateLayout1 = ViewFinder.findViewCached(view, R.id.state_layout1);
            View stateLayout2 = ViewFinder.findViewCached(view, R.id.state_layout2);
            TextView textFind1 = (TextView) ViewFinder.findViewCached(view, R.id.expried_time);
            TextView textFind2 = (TextView) ViewFinder.findViewCached(view, R.id.add_time);
            TextView textFind3 = (TextView) ViewFinder.findViewCached(view, R.id.time);
            TextView textFind4 = (TextView) ViewFinder.findViewCached(view, R.id.intro);
            TextView textFind5 = (TextView) ViewFinder.findViewCached(view, R.id.title);
            CouponModel couponModel = this.coupons.get(pos);
            // Status 1 hides the first state layout and shows the second. Every other status does
            // the reverse, and both branches keep the grey background.
            if (couponModel.status == 1) {
                leftContainer.setBackgroundResource(R.drawable.coupon_bg_grey);
                stateLayout1.setVisibility(View.GONE);
                stateLayout2.setVisibility(View.VISIBLE);
            } else {
                leftContainer.setBackgroundResource(R.drawable.coupon_bg_grey);
                stateLayout1.setVisibility(View.VISIBLE);
                stateLayout2.setVisibility(View.GONE);
            }
            textFind1.setText(couponModel.expireText);
            textFind2.setText("已使用");
            textFind2.setBackgroundResource(R.drawable.grey_round_radius);
            // startTime and endTime are numeric strings. Long.parseLong throws
            // NumberFormatException if either is null or not a number.
            textFind3.setText("有效期:" + DateFormatUtil.formatDate(Long.parseLong(couponModel.startTime)) + "-" + DateFormatUtil.formatDate(Long.parseLong(couponModel.endTime)));
            textFind4.setText(couponModel.intro);
            textFind5.setText(couponModel.title);
            return view;
        }
    }
}
