/*
 * Shows the signed-in user's list of market price alarms, lets the user add one by picking a stock
 * and opening the settings screen, and lets the user delete several at once in a multi-select edit
 * mode. The alarm list is requested by user id through MarketAlarmManager on every onStart, on
 * pull-to-refresh, on error-view retry and when the settings screen returns OK. Each response
 * either fills the adapter or picks among the empty, error and list states. The adapter owns the
 * shown list and the checked subset, and reports every change to the checked set through
 * OnCheckChangeListener so the bottom bar's labels stay current. A delete request is built from
 * the checked items, and the items are removed locally only when the request succeeds.
 */
package com.velrodor.market.alarm.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.base.utils.UPScreenUtil;
import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPEmptyView;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.market.UPStockPick;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmParam;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import java.util.ArrayList;
import java.util.List;

public class MarketAlarmMainActivity extends UPBaseActivity implements View.OnClickListener, UPRefreshLayout.UPRefreshListener {

    /**
     * Request codes that tell the two startActivityForResult flows apart in onActivityResult:
     * picking a stock, and saving an alarm on the settings screen.
     */
    private static final int CODE_SEARCH_STOCK = 100;
    private static final int CODE_ALARM_SETTING = 200;

    private TextView mSubTitleView;
    private View mBottomView;
    private TextView mDeleteView;
    private TextView mSelectAllView;
    private View mProgressBar;
    private UPRefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private UPEmptyView mErrorView;

    private MarketPriceAlarmAdapter mAdapter;
    private Dialog mProgressDialog;

    /**
     * Set in onDestroy and read first in both network callbacks, so a response that arrives after
     * the screen is gone touches no views or dialogs.
     */
    private boolean mIsDestroy = false;

    /**
     * Handles the button inside the empty view. The user is read at click time, because login
     * state can change while this screen stays open; a signed-in user goes to the stock picker,
     * anyone else goes to login.
     */
    private View.OnClickListener mButtonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = MarketAlarmMainActivity.this;
            if (UPUserManager.getUser(context) != null) {
                gotoSearchStock();
            } else {
                UPRouterUtil.gotoUserLoginActivity(context);
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_market_price_alarm_main_activity);
        View titleBarView = findViewById(R.id.up_market_price_alarm_title_bar);
        // Adds the status bar height to the title bar's existing top padding rather than replacing
        // it. This pairs with enableImmerseBar returning true and the transparent status bar
        // colour below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = UPScreenUtil.getStatusBarHeight(this);
            titleBarView.setPadding(titleBarView.getPaddingLeft(), titleBarView.getPaddingTop() + statusBarHeight, titleBarView.getPaddingRight(), titleBarView.getPaddingBottom());
        }
        // checkLogin only launches the login screen and does not stop onCreate, so initView still
        // runs. initView must run here because onStart calls startRefreshData, which uses
        // mAdapter.
        checkLogin();
        initView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading in onStart, rather than once in onCreate, refreshes the list each time the
        // screen becomes visible again, for example on return from login or from a settings screen
        // opened by an item click, which gives no result.
        startRefreshData();
    }

    @Override
    public void onDestroy() {
        mIsDestroy = true;
        // The dialog is dismissed before super.onDestroy. hideProgressDialog also clears the
        // field.
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // 如果是编辑模式，则不关闭页面
        if (mAdapter.isCheckMode()) {
            mAdapter.unCheckAll();
            mAdapter.endCheckMode();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean enableImmerseBar() {
        return true;
    }

    @Override
    public int statusBarColorWhenCreate() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored for both request codes.
        if (resultCode != RESULT_OK) {
            return;
        } else {
            if (requestCode == CODE_SEARCH_STOCK) {
                // Only the first picked stock is used. A null or empty result list, or a null
                // first element, leaves the screen unchanged.
                List<UPMarketData> marketDataList = UPStockPick.getResult(data);
                if (marketDataList != null && !marketDataList.isEmpty()) {
                    UPMarketData marketData = marketDataList.get(0);
                    if (marketData != null) {
                        gotoAlarmSetting(marketData);
                    }
                }
            } else if (requestCode == CODE_ALARM_SETTING) {
                // After the settings screen reports success, the loading indicator replaces any
                // empty or error view while the list reloads.
                showLoadingView();
                startRefreshData();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The back button and the edit subtitle are matched by id. Delete and select-all are
        // matched by the stored view references. initView registers all four with this listener.
        if (v.getId() == R.id.up_market_back_btn) {
            onBackPressed();
        } else if (v.getId() == R.id.up_market_price_alarm_edit_sub_title) {
            mAdapter.startCheckMode();
        } else if (v == mDeleteView) {
            deleteAlarmStock();
        } else if (v == mSelectAllView) {
            // Acts as a toggle. isCheckedAll compares only sizes, so an empty list counts as all
            // checked and the click goes to unCheckAll, which does nothing when no item is
            // checked.
            if (mAdapter.isCheckedAll()) {
                mAdapter.unCheckAll();
            } else {
                mAdapter.checkAll();
            }
        }
    }

    @Override
    public void onRefresh(UPRefreshLayout refreshLayout) {
        startRefreshData();
    }

    @Override
    public void onLoadMore(UPRefreshLayout refreshLayout) {
        // Do Nothing
    }

    /**
     * Finds and wires every view and creates the adapter. This must finish before any refresh or
     * back press, since those use mAdapter and the view fields.
     */
    private void initView() {
        mSubTitleView = findViewById(R.id.up_market_price_alarm_edit_sub_title);
        mSubTitleView.setOnClickListener(this);
        mBottomView = findViewById(R.id.up_market_price_alarm_edit_bottom);
        mDeleteView = findViewById(R.id.up_market_price_alarm_delete);
        mDeleteView.setOnClickListener(this);
        mSelectAllView = findViewById(R.id.up_market_price_alarm_select_all);
        mSelectAllView.setOnClickListener(this);
        mProgressBar = findViewById(R.id.up_market_progress_bar);
        mRefreshLayout = findViewById(R.id.up_market_price_alarm_refresh_layout);
        mRefreshLayout.setRefreshListener(this);
        mEmptyView = findViewById(R.id.up_market_price_alarm_empty_view);
        // The button is looked up inside mEmptyView, not in the whole layout.
        View btnView = mEmptyView.findViewById(R.id.up_market_price_alarm_empty_btn);
        btnView.setOnClickListener(mButtonListener);
        mEmptyView.setVisibility(View.GONE);
        mErrorView = findViewById(R.id.up_market_price_alarm_error_view);

        mRecyclerView = findViewById(R.id.up_market_price_alarm_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The common left item padding is used as the margin on every side of each row; see
        // PriceAlarmMainItemDecoration.
        mRecyclerView.addItemDecoration(new PriceAlarmMainItemDecoration(getResources().getDimensionPixelSize(R.dimen.up_common_item_padding_left)));
        mAdapter = new MarketPriceAlarmAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Runs after every change to the checked set, including setData dropping checks that no
        // longer match. Example with 3 rows: 2 checked gives the delete label with count 2,
        // enabled, and the select-all text; 3 checked switches select-all to the cancel text; 0
        // checked gives the plain delete label, disabled.
        mAdapter.setCheckChangeListener(new OnCheckChangeListener() {
            @Override
            public void onChange() {
                mSelectAllView.setText(mAdapter.isCheckedAll() ? R.string.up_market_cancel : R.string
                        .up_market_price_alarm_select_all);
                int checkedCount = mAdapter.getCheckedCount();
                mDeleteView.setText(checkedCount == 0 ? getString(R.string.up_market_price_alarm_delete) : getString(R.string
                        .up_market_price_alarm_delete_count, checkedCount));
                mDeleteView.setEnabled(checkedCount > 0);
            }
        });
        findViewById(R.id.up_market_back_btn).setOnClickListener(this);
    }

    /**
     * Only opens the login screen. This activity stays open underneath.
     */
    private void checkLogin() {
        if (UPUserManager.getUser(this) == null) {
            UPRouterUtil.gotoUserLoginActivity(this);
        }
    }

    /**
     * Without a user, the adapter is emptied, which also clears its checked list, and the empty
     * view and stopped refresh animation are shown at once, with no request. With a user, the list
     * is requested by uid and the callback decides which view to show.
     */
    private void startRefreshData() {
        final UPUser user = UPUserManager.getUser(this);
        if (user == null) {
            mAdapter.setData(null);
            showEmptyView();
            mRefreshLayout.stop();
        } else {
            MarketAlarmParam param = new MarketAlarmParam(user.uid);
            MarketAlarmManager.requestAlarmData(this, param, new MarketAlarmManager.MarketAlarmCallback() {
                @Override
                public void onResponse(MarketAlarmResponse response) {
                    if (mIsDestroy) {
                        return;
                    }
                    // On success, the response list replaces the adapter data, and checks that
                    // still match are kept. An empty result shows the empty view.
                    if (response.isSuccess()) {
                        mAdapter.setData(response.getDataList());
                        if (mAdapter.isEmpty()) {
                            showEmptyView();
                        } else {
                            showRecycleView();
                        }
                    } else {
                        // On failure, the rows already shown are kept. The empty or error view is
                        // chosen only when nothing is shown: empty when the network is up, error
                        // with retry when it is down. The toast appears whenever the network is
                        // down, even if old rows stay visible.
                        boolean isNetwork = AndroidUtil.isNetworkAvailable(MarketAlarmMainActivity.this);
                        if (mAdapter.isEmpty()) {
                            if (isNetwork) {
                                showEmptyView();
                            } else {
                                showErrorView();
                            }
                        }
                        if (!isNetwork) {
                            UPToast.makeText(MarketAlarmMainActivity.this, R.string.up_common_network_error_toast, Toast.LENGTH_SHORT).show();
                        }
                    }

                    // The refresh animation stops on both the success and the failure path, as
                    // long as the activity is not destroyed.
                    mRefreshLayout.stop();
                }
            });
        }
    }

    private void gotoSearchStock() {
        // The filter string is passed to the picker as it stands. The picked stock returns to
        // onActivityResult under CODE_SEARCH_STOCK.
        UPStockPick.pick().withFilter("setcode IN (1,0) AND category BETWEEN 1 AND 5").start(this, CODE_SEARCH_STOCK);
    }

    /**
     * Wraps the picked stock in a new MarketAlarmData under the "data" extra. Item clicks use the
     * same key with an existing alarm. An OK result triggers a reload in onActivityResult.
     */
    private void gotoAlarmSetting(UPMarketData marketData) {
        Intent intent = new Intent(this, MarketAlarmSettingsActivity.class);
        intent.putExtra("data", new MarketAlarmData(marketData));
        startActivityForResult(intent, CODE_ALARM_SETTING);
    }

    private void deleteAlarmStock() {
        final Context context = this;
        // Cannot be cancelled outside its buttons. The cancel button has no listener, so it only
        // closes the dialog and leaves the checks and edit mode as they were.
        UPAlertDialog dialog = new UPAlertDialog(this);
        dialog.setCancelable(false);
        dialog.setMessage(getString(R.string.up_market_price_alarm_delete_dialog_title));
        dialog.setCancelButton(getString(R.string.up_market_cancel), null);
        dialog.setConfirmButton(getString(R.string.up_market_optional_delete_yes), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user is read again at confirm time. If signed out by then, the screen goes
                // to login without sending a request and stays in edit mode.
                UPUser user = UPUserManager.getUser(context);
                if (user == null) {
                    UPRouterUtil.gotoUserLoginActivity(context);
                    return;
                }
                showProgressDialog();
                // The request is built from the checked items as they are when confirm is tapped.
                MarketAlarmParam param = mAdapter.getAlarmParam(user.uid);
                MarketAlarmManager.deleteAlarmData(context, param, new MarketAlarmManager.MarketAlarmCallback() {
                    @Override
                    public void onResponse(MarketAlarmResponse response) {
                        if (mIsDestroy) {
                            return;
                        }
                        if (response.isSuccess()) {
                            // Only a successful response removes the checked rows locally. A
                            // failure clears the checks instead, so nothing stays selected after
                            // the toast.
                            mAdapter.deleteCheckedData();
                            if (mAdapter.isEmpty()) {
                                showEmptyView();
                            } else {
                                showRecycleView();
                            }
                        } else {
                            mAdapter.unCheckAll();
                            UPToast.makeText(context, R.string.up_market_alarm_delete_failed, Toast.LENGTH_SHORT).show();
                        }
                        hideProgressDialog();
                    }
                });
                // Edit mode ends right after the request is sent, not in the callback, so the
                // bottom bar hides at once. The checked list itself is kept until the response
                // decides whether to delete or clear it.
                mAdapter.endCheckMode();
            }
        });
        dialog.show();
    }

    private void showProgressDialog() {
        // A new dialog is created only when none is showing, so repeated calls do not stack
        // dialogs.
        if (mProgressDialog == null || !mProgressDialog.isShowing()) {
            mProgressDialog = new UPProgressDialog(this);
            mProgressDialog.show();
        }
    }

    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next showProgressDialog always
        // builds a fresh one.
        mProgressDialog = null;
    }

    /**
     * Does not change the RecyclerView's own visibility; it hides the overlays placed over it. The
     * edit subtitle is shown only outside edit mode, because the subtitle is the entry into edit
     * mode.
     */
    private void showRecycleView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        mSubTitleView.setVisibility(mAdapter.isCheckMode() ? View.GONE : View.VISIBLE);
    }

    public void showEmptyView() {
        mEmptyView.setVisibility(View.VISIBLE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.GONE);
        // With no rows there is nothing to edit, so the edit subtitle is hidden.
        mSubTitleView.setVisibility(View.GONE);
    }

    private void showErrorView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.VISIBLE);
        // The retry handler switches to the loading indicator and sends the same request again.
        mErrorView.show(UPEmptyView.UPEmptyType.UPEmptyTypeNetwork, null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingView();
                startRefreshData();
            }
        });
        mProgressBar.setVisibility(View.GONE);
        mSubTitleView.setVisibility(View.GONE);
    }

    private void showLoadingView() {
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        mProgressBar.setVisibility(View.VISIBLE);
        mSubTitleView.setVisibility(View.GONE);
    }

    /**
     * Each row gets the margin on its left, right and bottom, and only the first row also gets a
     * top margin, so rows are separated by one margin rather than two. Example with margin 16: row
     * 0 has top 16 and bottom 16, row 1 has top 0, so the gap between them is 16.
     */
    public static class PriceAlarmMainItemDecoration extends RecyclerView.ItemDecoration {

        private int margin;

        public PriceAlarmMainItemDecoration(int margin) {
            this.margin = margin;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);
            if (position == 0) {
                outRect.set(margin, margin, margin, margin);
            } else {
                outRect.set(margin, 0, margin, margin);
            }
        }
    }

    /**
     * Inner class, so it reads the activity's views and inflater directly and toggles the edit
     * subtitle and bottom bar itself.
     */
    public class MarketPriceAlarmAdapter extends RecyclerView.Adapter<MarketPriceAlarmViewHolder> {

        /**
         * mCheckList holds elements taken from mDataList. isChecked, checkItem and removeAll
         * compare against it with contains or equals.
         */
        private List<MarketAlarmData> mDataList = new ArrayList<>();
        private List<MarketAlarmData> mCheckList = new ArrayList<>();
        private OnCheckChangeListener mCheckChangeListener;
        private boolean mIsCheckMode;

        private MarketPriceAlarmAdapter() {
        }

        /**
         * Copies the incoming rows into the adapter's own list; null or empty input leaves it
         * empty and clears all checks. Checks that survive a reload are matched by setCode and
         * code and rebuilt with the new list's objects. Example: checked A and B, new list holds
         * B' and C, checked list becomes [B'].
         */
        public void setData(List<MarketAlarmData> dataList) {
            mDataList.clear();
            if (dataList != null && !dataList.isEmpty()) {
                mDataList.addAll(dataList);
            }
            if (mDataList.isEmpty()) {
                mCheckList.clear();
            } else {
                if (!mCheckList.isEmpty()) {
                    List<MarketAlarmData> checkList = new ArrayList<>();
                    for (MarketAlarmData data : mDataList) {
                        for (MarketAlarmData checkData : mCheckList) {
                            if (data.setCode == checkData.setCode && TextUtils.equals(data.code, checkData.code)) {
                                checkList.add(data);
                                break;
                            }
                        }
                    }
                    mCheckList = checkList;
                }
            }
            notifyDataSetChanged();
            // The listener is notified even when the checked set did not change, so the bottom bar
            // is refreshed after every reload.
            invokeListenerIfNotNull();
        }

        /**
         * Rebinds every row so the checkboxes appear. The checks themselves are not touched.
         */
        public void startCheckMode() {
            mIsCheckMode = true;
            mSubTitleView.setVisibility(View.GONE);
            mBottomView.setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }

        /**
         * Does not clear checks. Callers clear them first, as onBackPressed does, or later, as the
         * delete callback does.
         */
        public void endCheckMode() {
            mIsCheckMode = false;
            mSubTitleView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.GONE);
            notifyDataSetChanged();
        }

        public boolean isCheckMode() {
            return mIsCheckMode;
        }

        /**
         * Toggles membership of the given row. The position is used only to refresh that row.
         */
        public void checkItem(int position, MarketAlarmData data) {
            if (mCheckList.contains(data)) {
                mCheckList.remove(data);
            } else {
                mCheckList.add(data);
            }
            notifyItemChanged(position);
            invokeListenerIfNotNull();
        }

        public int getCheckedCount() {
            return mCheckList.size();
        }

        public boolean isChecked(MarketAlarmData data) {
            return mCheckList.contains(data);
        }

        public void checkAll() {
            mCheckList.clear();
            mCheckList.addAll(mDataList);
            notifyDataSetChanged();
            invokeListenerIfNotNull();
        }

        public void unCheckAll() {
            if (!mCheckList.isEmpty()) {
                mCheckList.clear();
                notifyDataSetChanged();
                invokeListenerIfNotNull();
            }
        }

        /**
         * A size comparison only. It is true for an empty list and whenever every row has been
         * checked once.
         */
        public boolean isCheckedAll() {
            return mDataList.size() == mCheckList.size();
        }

        /**
         * removeAll drops every row equal to a checked one. The checked list is then emptied so
         * the two lists stay consistent.
         */
        public void deleteCheckedData() {
            if (!mCheckList.isEmpty()) {
                mDataList.removeAll(mCheckList);
                mCheckList.clear();
                notifyDataSetChanged();
                invokeListenerIfNotNull();
            }
        }

        /**
         * One (setCode, code) pair per checked row, in check order, under the given uid. This is
         * the delete request's payload.
         */
        public MarketAlarmParam getAlarmParam(String uid) {
            MarketAlarmParam param = new MarketAlarmParam(uid);
            for (MarketAlarmData data : mCheckList) {
                param.add(data.setCode, data.code);
            }
            return param;
        }

        public void setCheckChangeListener(OnCheckChangeListener checkChangeListener) {
            mCheckChangeListener = checkChangeListener;
        }

        private void invokeListenerIfNotNull() {
            if (mCheckChangeListener != null) {
                mCheckChangeListener.onChange();
            }
        }

        /**
         * Private, but readable by the enclosing activity, which uses it to choose between the
         * empty view and the list.
         */
        private boolean isEmpty() {
            return mDataList.isEmpty();
        }

        @Override
        public int getItemCount() {
            return mDataList == null ? 0 : mDataList.size();
        }

        @NonNull
        @Override
        public MarketPriceAlarmViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Uses the activity's inflater, which is why this adapter is an inner class.
            return new MarketPriceAlarmViewHolder(getLayoutInflater().inflate(R.layout.up_market_price_alarm_main_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MarketPriceAlarmViewHolder holder, int position) {
            holder.bindView(mDataList.get(position));
        }
    }

    public class MarketPriceAlarmViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameView;
        private TextView codeView;
        private CheckBox checkBox;
        /**
         * Starts with the eight TextViews from the item layout. addParamView grows it in pairs,
         * and the extra views stay attached to this holder across rebinds.
         */
        private List<TextView> paramViews;

        /**
         * Null until the first bindView. onClick ignores taps until then.
         */
        private MarketAlarmData mData;

        public MarketPriceAlarmViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            nameView = itemView.findViewById(R.id.up_market_price_alarm_item_name);
            codeView = itemView.findViewById(R.id.up_market_price_alarm_item_code);
            checkBox = itemView.findViewById(R.id.up_market_price_alarm_checkbox);
            paramViews = new ArrayList<>(8);
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv1));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv2));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv3));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv4));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv5));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv6));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv7));
            paramViews.add((TextView) itemView.findViewById(R.id.up_market_price_alarm_item_param_tv8));
        }

        @Override
        public void onClick(View v) {
            if (mData == null) {
                return;
            }
            if (mAdapter.isCheckMode()) {
                mAdapter.checkItem(getAdapterPosition(), mData);
            } else {
                Intent intent = new Intent(MarketAlarmMainActivity.this, MarketAlarmSettingsActivity.class);
                intent.putExtra("data", mData);
                startActivity(intent);
            }
        }

        /**
         * Grows paramViews to at least size, capped at 30. Each inflated layout adds its first two
         * children as TextViews. Example: size 11 grows 8 to 10 to 12; size 40 stops at 30. Views
         * are never removed here; bindView hides the unused ones.
         */
        private void addParamView(int size) {
            size = Math.min(size, 30);
            LinearLayout layout = itemView.findViewById(R.id.up_market_price_alarm_content);
            while (paramViews.size() < size) {
                ViewGroup paramLayout = (ViewGroup) getLayoutInflater().inflate(R.layout.up_market_price_main_list_item_param_item, layout, false);
                layout.addView(paramLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramViews.add((TextView) paramLayout.getChildAt(0));
                paramViews.add((TextView) paramLayout.getChildAt(1));
            }
        }

        /**
         * Fills name and code, then writes one line per known setting into paramViews in settings
         * order, then hides the leftover views and syncs the checkbox with the adapter.
         */
        public void bindView(MarketAlarmData data) {
            mData = data;
            nameView.setText(UPMarketUIStockUtil.getValidText(data.name));
            codeView.setText(UPMarketUIStockUtil.getValidText(data.code));
            int textCount = 0;
            int size = data.size();
            addParamView(size);
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    // keyAt walks the settings by index, from 0 to data.size() minus 1.
                    int key = data.settings.keyAt(i);
                    String text = null;
                    // Keys 1 to 4 and 60 format their value from getValue into the string. The
                    // other listed keys show a fixed label. An unlisted key leaves text null and
                    // uses no TextView, so textCount counts only known keys.
                    if (key == 1) {
                        text = getString(R.string.up_market_price_alarm_main_price_above, data.getValue(key));
                    } else if (key == 2) {
                        text = getString(R.string.up_market_price_alarm_main_price_below, data.getValue(key));
                    } else if (key == 3) {
                        text = getString(R.string.up_market_price_alarm_main_ratio_rise, data.getValue(key));
                    } else if (key == 4) {
                        text = getString(R.string.up_market_price_alarm_main_ratio_fall, data.getValue(key));
                    } else if (key == 106) {
                        text = getString(R.string.up_market_price_alarm_main_switch_operate);
                    } else if (key == 1001) {
                        text = getString(R.string.up_market_price_alarm_main_switch_ztjb);
                    } else if (key == 1002) {
                        text = getString(R.string.up_market_price_alarm_main_switch_qkjcy);
                    } else if (key == 22) {
                        text = getString(R.string.up_market_price_alarm_main_switch_ztb);
                    } else if (key == 23) {
                        text = getString(R.string.up_market_price_alarm_main_switch_dtb);
                    } else if (key == 28) {
                        text = getString(R.string.up_market_price_alarm_main_switch_super_buy);
                    } else if (key == 29) {
                        text = getString(R.string.up_market_price_alarm_main_switch_super_sell);
                    } else if (key == 24) {
                        text = getString(R.string.up_market_price_alarm_main_switch_open_ztb);
                    } else if (key == 25) {
                        text = getString(R.string.up_market_price_alarm_main_switch_open_dtb);
                    } else if (key == 42) {
                        text = getString(R.string.up_market_price_alarm_main_switch_quick_rise);
                    } else if (key == 5) {
                        text = getString(R.string.up_market_price_alarm_main_switch_notice);
                    } else if (key == 6) {
                        text = getString(R.string.up_market_price_alarm_main_switch_report);
                    } else if (key == 45) {
                        text = getString(R.string.up_market_price_alarm_main_switch_quick_down);
                    } else if (key == 1004) {
                        text = getString(R.string.up_market_price_alarm_main_switch_xsbdw);
                    } else if (key == 1003) {
                        text = getString(R.string.up_market_price_alarm_main_switch_xsfstp);
                    } else if (key == 43) {
                        text = getString(R.string.up_market_price_alarm_main_switch_quick_backup);
                    } else if (key == 44) {
                        text = getString(R.string.up_market_price_alarm_main_switch_high_diving);
                    } else if (key == 150) {
                        text = getString(R.string.up_market_price_alarm_main_switch_high_20_day);
                    } else if (key == 104) {
                        text = getString(R.string.up_market_price_alarm_main_switch_high_60_day);
                    } else if (key == 152) {
                        text = getString(R.string.up_market_price_alarm_main_switch_high_200_day);
                    } else if (key == 11) {
                        text = getString(R.string.up_market_price_alarm_main_switch_ylw);
                    } else if (key == 12) {
                        text = getString(R.string.up_market_price_alarm_main_switch_zcw);
                    } else if (key == 13) {
                        text = getString(R.string.up_market_price_alarm_main_switch_pjcb);
                    } else if (key == 60) {
                        text = getString(R.string.up_market_price_alarm_main_switch_rate_above, data.getValue(key));
                    } else if (key == 36) {
                        text = getString(R.string.up_market_price_alarm_main_switch_tractor_buy);
                    } else if (key == 37) {
                        text = getString(R.string.up_market_price_alarm_main_switch_tractor_sell);
                    }

                    if (text != null) {
                        // Keys 1 and 3 are coloured with the rise colour and keys 2 and 4 with the
                        // fall colour, from character 5 to the end of the text. All other text
                        // stays plain.
                        if (key == 1 || key == 3) {
                            int color = UPMarketUIStockUtil.getRiseColor(MarketAlarmMainActivity.this);
                            paramViews.get(textCount++).setText(getColorText(text, color, 5));
                        } else if (key == 2 || key == 4) {
                            int color = UPMarketUIStockUtil.getFallColor(MarketAlarmMainActivity.this);
                            paramViews.get(textCount++).setText(getColorText(text, color, 5));
                        } else {
                            paramViews.get(textCount++).setText(text);
                        }
                    }
                }
            }

            // Example: three known keys give views 0 to 2 visible and every later view hidden,
            // including views still holding text from an earlier bind with more settings.
            for (int i = 0, n = paramViews.size(); i < n; i++) {
                TextView textView = paramViews.get(i);
                textView.setVisibility(i < textCount ? View.VISIBLE : View.GONE);
            }
            // The checkbox only shows the adapter's state; it has no listener of its own here.
            // Toggling goes through the row's onClick.
            if (mAdapter.isCheckMode()) {
                checkBox.setChecked(mAdapter.isChecked(data));
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
        }

        /**
         * Colours the text from startIndex to its end. The exclusive flags mean text inserted at
         * either edge is not coloured.
         */
        private SpannableString getColorText(String text, int color, int startIndex) {
            SpannableString spannableString = new SpannableString(text);
            spannableString.setSpan(new ForegroundColorSpan(color), startIndex, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return spannableString;
        }
    }

    /**
     * Called by the adapter after every setData and after every change to the checked set.
     */
    public interface OnCheckChangeListener {

        void onChange();
    }
}
