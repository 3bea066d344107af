/*
 * Hosts the edit screen for optional stocks. initView loads the user's optionals, fills in any
 * missing name or category from market data, sorts them by position string and hands them to the
 * adapter, with an ItemTouchHelper attached for dragging. Bottom buttons select or clear all,
 * delete after a confirmation dialog, or go back, and onSelectedChanged keeps their labels and
 * enabled states in step with the adapter. startRefreshData queues a delayed message whose handler
 * fetches alarm data for the adapter. onDestroyView calls completeEdit so that reordered positions
 * are saved.
 */
package com.velrodor.market.optional.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPOnStartDragListener;
import com.velrodor.base2.ui.recyclerview.touchhelper.UPSimpleItemTouchHelperCallback;
import com.velrodor.base2.ui.widget.UPAlertDialog;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.market.MarketBaseFragment;
import com.velrodor.market.R;
import com.velrodor.market.alarm.MarketAlarmManager;
import com.velrodor.market.alarm.MarketAlarmParam;
import com.velrodor.market.alarm.MarketAlarmResponse;
import com.velrodor.market.optional.adapter.MarketOptionalEditAdapter;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 行情自选编辑界面的Fragment
 */
public class MarketOptionalEditFragment extends MarketBaseFragment implements View.OnClickListener, UPOnStartDragListener, MarketOptionalEditAdapter.OnOptionalEditListener, Handler.Callback {
    /**
     * Text and enabled state are rewritten by onSelectedChanged after each selection change.
     */
    private TextView mSelectTextView;
    private TextView mDeleteTextView;

    /**
     * Created in initView with this fragment as callback, so startRefreshData relies on initView
     * having run.
     */
    private Handler mHandler;

    private MarketOptionalEditAdapter mAdapter;
    /**
     * Created in initView; onStartDrag needs it to exist.
     */
    private ItemTouchHelper mItemTouchHelper;

    /**
     *
     计算获取自选股票列表

     @return 自选股票列表
     */
    private List<UPOptional> getOptionals() {
        // Returns null when there are no optionals. Otherwise the same list is returned, filled in
        // and sorted in place.
        List<UPOptional> optionalList = UPOptionalManager.getOptionals(getContext());
        if (optionalList != null && !optionalList.isEmpty()) {
            for (UPOptional optional : optionalList) {
                // An entry with an empty name or category 0 is looked up; if the lookup returns
                // null, it stays as it is.
                if (TextUtils.isEmpty(optional.name) || optional.category == 0) {
                    UPMarketBaseData data = UPMarketManager.queryStock(getContext(), optional.setCode, optional.code);
                    if (data != null) {
                        optional.name = data.name;
                        optional.category = data.category;
                    }
                }
            }
            // Sorting by position string matches the order that the adapter's swapItems writes.
            Collections.sort(optionalList, new OptionalCompare());
            return optionalList;
        }
        return null;
    }

    @Override
    public int getFragmentLayoutId() {
        return R.layout.up_market_optional_edit_view;
    }

    @Override
    public boolean handleMessage(Message message) {
        // A detached fragment skips the request but still reports the message as handled.
        if (!isAdded()) {
            return true;
        }
        UPUser user = UPUserManager.getUser(getContext());
        // Without a user, no request is made and the alarm icons keep their current state.
        if (user != null) {
            MarketAlarmParam param = new MarketAlarmParam(user.uid);
            MarketAlarmManager.requestAlarmData(getContext(), param, new MarketAlarmManager.MarketAlarmCallback() {
                @Override
                public void onResponse(MarketAlarmResponse response) {
                    // isAdded is checked again because the response can arrive after detaching; a
                    // failed response keeps the previous alarm data.
                    if (!isAdded() || !response.isSuccess()) {
                        return;
                    }
                    mAdapter.setAlarmData(response.getDataList());
                }
            });
        }
        return true;
    }

    @Override
    public void initView(View view) {
        mHandler = new Handler(this);
        RecyclerView recyclerView = view.findViewById(R.id.up_market_recycler_view);
        mSelectTextView = view.findViewById(R.id.up_market_select_all_text);
        mDeleteTextView = view.findViewById(R.id.up_market_delete_text);
        mSelectTextView.setText(getString(R.string.up_market_optional_select_all));
        mDeleteTextView.setText(getString(R.string.up_market_optional_delete));
        mSelectTextView.setOnClickListener(this);
        mDeleteTextView.setOnClickListener(this);
        // Delete stays disabled until something is selected.
        mDeleteTextView.setEnabled(false);
        view.findViewById(R.id.up_market_back_btn).setOnClickListener(this);
        mAdapter = new MarketOptionalEditAdapter(getContext(), this);
        mAdapter.setOnOptionalEditListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(getContext()));
        recyclerView.setAdapter(mAdapter);

        List<UPOptional> optionalList = getOptionals();
        // Select-all is enabled only when at least one optional exists.
        if (optionalList == null || optionalList.isEmpty()) {
            mSelectTextView.setEnabled(false);
        } else {
            mSelectTextView.setEnabled(true);
        }
        // setData turns a null list into an empty one.
        mAdapter.setData(optionalList);
        // The callback wraps the adapter, so drag gestures reach its onItemMove.
        UPSimpleItemTouchHelperCallback touchHelperCallback = new UPSimpleItemTouchHelperCallback(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(touchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.up_market_delete_text) {
            // With nothing selected, a tip is shown instead of the dialog.
            if (mAdapter.getSelectedCount() == 0) {
                UPToast.makeText(getContext(), R.string.up_market_optional_no_delete_item_tips, Toast.LENGTH_SHORT).show();
            } else {
                UPAlertDialog alertDialog = new UPAlertDialog(getContext());
                // The dialog cannot be cancelled by outside taps; only the confirm button deletes.
                alertDialog.setCancelable(false);
                alertDialog.setMessage(getString(R.string.up_market_optional_delete_tips));
                alertDialog.setConfirmButton(getString(R.string.up_market_optional_delete_yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mAdapter.deleteSelectedItems();
                    }
                });
                alertDialog.setCancelButton(getString(R.string.up_market_optional_delete_no), null);
                alertDialog.show();
            }
        } else if (id == R.id.up_market_select_all_text) {
            // With 3 rows and 3 selected this clears the selection; with 2 selected it selects all
            // 3. An empty list gives 0 == 0, so it clears.
            if (mAdapter.getItemCount() == mAdapter.getSelectedCount()) {
                mAdapter.selectAll(false);
            } else {
                mAdapter.selectAll(true);
            }
        } else if (id == R.id.up_market_back_btn) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Saving in onDestroyView stores the new order when the screen closes.
        super.onDestroyView();
        if (mAdapter != null) {
            mAdapter.completeEdit();
        }
    }

    @Override
    public void onSelectedChanged() {
        int count = mAdapter.getItemCount();
        int selectedCount = mAdapter.getSelectedCount();
        // Cancel is shown only when the list is non-empty and every row is selected, for example 4
        // of 4.
        if (count == 0 || selectedCount < count) {
            mSelectTextView.setText(getString(R.string.up_market_optional_select_all));
        } else {
            mSelectTextView.setText(getString(R.string.up_market_optional_cancel));
        }
        mSelectTextView.setEnabled(count != 0);
        if (selectedCount == 0) {
            mDeleteTextView.setText(getString(R.string.up_market_optional_delete));
            mDeleteTextView.setEnabled(false);
        } else {
            // The selected count is formatted into the delete label.
            mDeleteTextView.setText(getString(R.string.up_market_optional_delete_count, selectedCount));
            mDeleteTextView.setEnabled(true);
        }
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }

    @Override
    public void startRefreshData(int arg) {
        // Sends message 0 after 500 ms; handleMessage ignores its content, and each call queues
        // another request.
        mHandler.sendEmptyMessageDelayed(0, 500);
    }

    @Override
    public void stopRefreshData() {

    }

    /**
     * 自选股票排序类
     */
    public class OptionalCompare implements Comparator<UPOptional> {
        /**
         * Private, so only this fragment creates instances.
         */
        private OptionalCompare() {
        }

        @Override
        public int compare(UPOptional o1, UPOptional o2) {
            // Order depends only on the native comparison of position strings.
            return UPUniquePositionJNI.comparePosition(o1.position, o2.position);
        }
    }
}
