/*
 * Shows the recognised stocks as a checkable list, all selected at first, and adds the chosen ones
 * to the user's optional list. mSelectedList is the one selection state: row checkboxes, the
 * select-all checkbox, the count label and the add button are all derived from it. The row
 * listener and the select-all handler each refresh those three views after changing it. Pressing
 * add turns the selection into UPOptional entries and calls UPOptionalManager.addOptionals.
 * Success returns RESULT_OK to the caller and closes; failure only shows a toast. The adapter and
 * holder are inner classes so they read the list and the selection directly.
 */
package com.velrodor.search.ocr;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.widget.UPDividerItemDecoration;
import com.velrodor.common.widget.UPProgressDialog;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.search.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 股票识别列表界面
 *
 */
public class StockOCRResultActivity extends UPBaseActivity implements View.OnClickListener {

    private CheckBox mAllCheckBox;
    private TextView mSelectedNumView;
    private View mAddBtn;

    private MarketOCRResultAdapter mAdapter;

    /**
     * Rows in the order received; never null after onCreate.
     */
    private List<StockOCRData.OCRStockInfo> mDataList;

    /**
     * Holds the same OCRStockInfo objects as mDataList. OCRStockInfo does not override equals or
     * hashCode, so membership is by object identity, and two rows with equal fields are still
     * separate entries.
     */
    private Set<StockOCRData.OCRStockInfo> mSelectedList;

    private UPProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.up_search_ocr_result_activity);
        // A missing extra gives an empty list, so the screen shows no rows instead of failing.
        List<StockOCRData.OCRStockInfo> data = getIntent().getParcelableArrayListExtra("data");
        mDataList = new ArrayList<>();
        if (data != null) {
            mDataList.addAll(data);
        }

        // Every row starts out selected.
        mSelectedList = new HashSet<>(mDataList);

        TextView titleView = findViewById(R.id.up_search_ocr_title_view);
        titleView.setText(R.string.up_search_ocr_result_title);

        findViewById(R.id.up_search_ocr_back_btn).setOnClickListener(this);
        findViewById(R.id.up_search_ocr_result_select_all).setOnClickListener(this);
        mAllCheckBox = findViewById(R.id.up_search_ocr_result_checkbox);
        mAllCheckBox.setOnClickListener(this);
        mSelectedNumView = findViewById(R.id.up_search_ocr_result_choose_num);
        mAddBtn = findViewById(R.id.up_search_ocr_result_import);
        mAddBtn.setOnClickListener(this);

        RecyclerView recyclerView = findViewById(R.id.up_search_ocr_result_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new UPDividerItemDecoration(this, getResources().getDimensionPixelOffset(R.dimen.up_search_ocr_item_padding)));
        mAdapter = new MarketOCRResultAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.up_search_ocr_back_btn) {
            // Back reports RESULT_CANCELED so the import screen stays open.
            setResult(Activity.RESULT_CANCELED);
            finish();
        } else if (v.getId() == R.id.up_search_ocr_result_checkbox || v.getId() == R.id.up_search_ocr_result_select_all) {
            // Toggles the selection: when every row is selected it clears all, otherwise it
            // selects all. With an empty list, 0 == 0 counts as all selected, so the set is
            // cleared and the box is unchecked.
            if (isAllSelected()) {
                mSelectedList.clear();
                mAllCheckBox.setChecked(false);
            } else {
                mSelectedList.addAll(mDataList);
                mAllCheckBox.setChecked(true);
            }
            // Rebinding fires onCheckedChanged only for rows whose box flips, so the count and the
            // add button are refreshed here as well.
            mAdapter.notifyDataSetChanged();
            mSelectedNumView.setText(getString(R.string.up_search_ocr_result_choose_num, mSelectedList.size()));
            mAddBtn.setEnabled(mSelectedList.size() > 0);
        } else if (v.getId() == R.id.up_search_ocr_result_import) {
            // Built by iterating the set, so the import order follows HashSet order rather than
            // screen order.
            final List<UPOptional> lists = new ArrayList<>(mSelectedList.size());
            for (StockOCRData.OCRStockInfo si : mSelectedList) {
                UPOptional option = new UPOptional();
                option.setCode = si.setCode;
                option.code = si.code;
                option.name = si.name;
                lists.add(option);
            }
            showProgress();
            // The callback hides the dialog first; on success the toast reports how many entries
            // were sent, taken from lists.size().
            UPOptionalManager.addOptionals(this, lists, new UPOptionalCallback.UPOptionalOperateCallback() {
                @Override
                public void onOptionalOperated(int retCode) {
                    hideProgress();
                    if (retCode == 0) {
                        UPToast.makeText(StockOCRResultActivity.this, getString(R.string.up_search_ocr_add_successful_toast, lists.size()), Toast.LENGTH_SHORT).show();
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        UPToast.makeText(StockOCRResultActivity.this, R.string.up_search_ocr_add_failed, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * Comparing sizes is enough because items only ever enter the set from mDataList, either
     * directly or through row tags set in bindView.
     */
    private boolean isAllSelected() {
        return mSelectedList.size() == mDataList.size();
    }

    private void showProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        mProgressDialog = new UPProgressDialog(StockOCRResultActivity.this);
        mProgressDialog.show();
    }

    private void hideProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * Row holder. Its checkbox listener is the only place a row edits the selection, and a tap
     * anywhere on the row just flips the checkbox, which goes through that listener.
     */
    public class MarketOCRResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
        public CheckBox checkBox;
        public TextView nameView;
        public TextView codeView;

        public MarketOCRResultHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            checkBox = itemView.findViewById(R.id.up_search_ocr_result_item_checkbox);
            checkBox.setOnCheckedChangeListener(this);
            nameView = itemView.findViewById(R.id.up_search_ocr_result_item_name);
            codeView = itemView.findViewById(R.id.up_search_ocr_result_item_code);
        }

        @Override
        public void onClick(View v) {
            checkBox.setChecked(!checkBox.isChecked());
        }

        public void bindView(StockOCRData.OCRStockInfo si) {
            // The tag is set before setChecked so that, when setChecked fires onCheckedChanged on
            // a recycled row, the listener acts on the stock now bound rather than on the previous
            // one. The checked value comes from the set itself, so that add or remove leaves the
            // set unchanged.
            itemView.setTag(si);
            checkBox.setChecked(mSelectedList.contains(si));
            nameView.setText(si.name);
            codeView.setText(si.code);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // The stock comes from the row tag; a null tag skips the set update but still
            // refreshes the summary views.
            StockOCRData.OCRStockInfo stockInfo = (StockOCRData.OCRStockInfo) itemView.getTag();
            if (stockInfo != null) {
                if (isChecked) {
                    mSelectedList.add(stockInfo);
                } else {
                    mSelectedList.remove(stockInfo);
                }
            }
            // Derives select-all, the count and the button from the set. setChecked on
            // mAllCheckBox fires no click, so this does not loop back into onClick.
            mAllCheckBox.setChecked(isAllSelected());
            mSelectedNumView.setText(getString(R.string.up_search_ocr_result_choose_num, mSelectedList.size()));
            mAddBtn.setEnabled(mSelectedList.size() > 0);
        }
    }

    public class MarketOCRResultAdapter extends RecyclerView.Adapter<MarketOCRResultHolder> {

        private MarketOCRResultAdapter() {
        }

        @Override
        public int getItemCount() {
            // Reads mDataList live; the list is not changed after onCreate.
            return mDataList.size();
        }

        @NonNull
        @Override
        public MarketOCRResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = getLayoutInflater();
            // Passes the parent for layout params but does not attach, because RecyclerView
            // attaches rows itself.
            return new MarketOCRResultHolder(inflater.inflate(R.layout.up_search_ocr_result_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MarketOCRResultHolder holder, int position) {
            StockOCRData.OCRStockInfo ocrStockInfo = mDataList.get(position);
            holder.bindView(ocrStockInfo);
        }

    }

}
