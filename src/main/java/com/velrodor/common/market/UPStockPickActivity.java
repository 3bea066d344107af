/*
 * Lets the user type a query, searches for matching stocks, and returns the tapped stock to the
 * caller. Each text change cancels any pending search and schedules a new one 300 ms later on
 * mSearchHandler as message 1000. handleMessage runs UPStockSearchUtil.search and posts the answer
 * back as message 2000, which replaces the list only if the query still matches the input. Adapter
 * makes this activity the click listener of every row, so onClick handles both the toolbar buttons
 * and the chosen row, returned as a one-element list under UPStockPick.Constants.RESULT.
 */
package com.velrodor.common.market;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.common.R;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.util.UPStockSearchUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.common.widget.keyboard.UPKeyboardManager;
import com.velrodor.sdk.market.UPMarketData;

import java.util.ArrayList;
import java.util.List;

public class UPStockPickActivity extends UPBaseActivity implements Handler.Callback, View.OnClickListener, TextWatcher {
    private Adapter mAdapter;
    /**
     * Set in onDestroy and checked by the runnable posted in onCreate, which may run after the
     * activity is gone.
     */
    private boolean mIsDestroyed = false;

    private UPKeyboardManager mKeyboardManager;
    private RecyclerView mResultRecyclerView;
    private Handler mSearchHandler;
    /**
     * Read from the launching Intent in onCreate and passed unchanged to every search; it stays
     * null when the caller never called withFilter.
     */
    private String mFilter;
    private EditText mSearchInput;
    private ImageView mSearchInputClearIcon;
    private TextView mBackToStockKeyboard;
    /**
     * Hides the keyboard as soon as the user starts dragging the result list and ignores every
     * other scroll state.
     */
    private RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                mKeyboardManager.hideKeyBoard();
            }
        }
    };

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // 1000：发起搜索
        mSearchHandler.removeMessages(1000);
        // Because the pending message 1000 was just removed, only the last edit before a 300 ms
        // pause triggers a search; typing "60" and then quickly "600" sends one search, for "600".
        // Empty text clears the list at once and searches nothing.
        if (TextUtils.isEmpty(editable)) {
            mSearchInputClearIcon.setVisibility(View.GONE);
            mAdapter.setItems(null);
        } else {
            mSearchInputClearIcon.setVisibility(View.VISIBLE);
            Message msg = mSearchHandler.obtainMessage(1000, editable.toString());
            mSearchHandler.sendMessageDelayed(msg, 300);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1000) {
            // The search answer is not applied here; it is wrapped together with the query it
            // answers and routed back through the handler as message 2000.
            final String searchQuery = (String) msg.obj;
            UPStockSearchUtil.search(getApplication(), searchQuery, mFilter,new UPStockSearchUtil.Callback() {
                @Override
                public void onSearchResult(List<UPMarketData> data) {
                    SearchResult result = new SearchResult();
                    result.searchQuery = searchQuery;
                    result.list = data;
                    // 2000：搜索结果
                    mSearchHandler.obtainMessage(2000, result).sendToTarget();
                }
            });
        } else if (msg.what == 2000) {
            // 不一致就直接丢弃
            SearchResult searchResult = (SearchResult) msg.obj;
            // Compares against the current input text, so a late answer for "60" is dropped once
            // the box holds "600".
            if (TextUtils.equals(searchResult.searchQuery, mSearchInput.getText())) {
                mAdapter.setItems(searchResult.list);
            }
        }
        // Every message, including unknown ones, is reported as handled.
        return true;
    }

    @Override
    public void onBackPressed() {
        // The keyboard manager gets the back press first; the activity's default back handling
        // runs only when it returns false.
        if (!mKeyboardManager.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.up_common_stock_pick_cancel_btn) {
            finish();
        } else if (view.getId() == R.id.up_common_stock_pick_input) {
            // The custom keyboard is shown on a tap only while the system keyboard is not in use.
            if (!mKeyboardManager.isUseSystemKeyBoard()) {
                mKeyboardManager.showCustomKeyBoard(3);
            }
        } else if (view.getId() == R.id.up_common_stock_pick_input_clear) {
            mSearchInput.getText().clear();
        } else if (view.getId() == R.id.up_common_stock_pick_back_to_stock_keyboard) {
            // Switches from the system keyboard back to the custom one.
            mKeyboardManager.hideSystemKeyBoard();
            mKeyboardManager.showCustomKeyBoard(3);
        } else {
            // Any other clicked view is taken to be a result row, whose tag onBindViewHolder set
            // to its UPMarketData; a view without a tag does nothing.
            UPMarketData sd = (UPMarketData) view.getTag();
            if (sd != null) {
                // The caller receives the pick as a one-element ArrayList under RESULT, which
                // UPStockPick.getResult reads back.
                ArrayList<UPMarketData> list = new ArrayList<>(1);
                list.add(sd);
                Intent intent = new Intent();
                intent.putExtra(UPStockPick.Constants.RESULT, list);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // In landscape the window is made fullscreen, and the flags are set before super.onCreate
        // and setContentView.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        setContentView(R.layout.up_common_stock_pick_activity);

        Intent intent = getIntent();
        if (intent != null) {
            mFilter = intent.getStringExtra(UPStockPick.Constants.FILTER);
        }

        mKeyboardManager = new UPKeyboardManager(this, getWindow());
        // Built on the thread running onCreate, with this activity as its callback, so both the
        // debounced search and the returned results are handled in handleMessage here.
        mSearchHandler = new Handler(this);

        mAdapter = new Adapter();

        findViewById(R.id.up_common_stock_pick_cancel_btn).setOnClickListener(this);

        mSearchInput = findViewById(R.id.up_common_stock_pick_input);
        mSearchInputClearIcon = findViewById(R.id.up_common_stock_pick_input_clear);
        mResultRecyclerView = findViewById(R.id.up_common_stock_pick_search_result);

        mBackToStockKeyboard = findViewById(R.id.up_common_stock_pick_back_to_stock_keyboard);

        mSearchInput.setOnClickListener(this);
        mSearchInput.addTextChangedListener(this);

        mSearchInputClearIcon.setOnClickListener(this);

        mBackToStockKeyboard.setOnClickListener(this);

        mResultRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mResultRecyclerView.setAdapter(mAdapter);
        mResultRecyclerView.addOnScrollListener(mScrollListener);
        mKeyboardManager.bindBackView(mBackToStockKeyboard);
        mKeyboardManager.bindEditText(mSearchInput);

        // Showing the custom keyboard is deferred to a later run through the input view's queue;
        // the flag check skips it if the activity was destroyed in the meantime.
        mSearchInput.post(new Runnable() {
            @Override
            public void run() {
                if (!mIsDestroyed) {
                    mKeyboardManager.showCustomKeyBoard(3);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsDestroyed = true;
        // Drops pending search and result messages so none of them reach handleMessage after
        // destruction.
        mSearchHandler.removeCallbacksAndMessages(null);
    }

    public class Adapter extends RecyclerView.Adapter<ViewHolder> {

        /**
         * Null until the first setItems call; setItems(null) also empties the list, and
         * getItemCount then reports 0.
         */
        private List<UPMarketData> mItems;

        @Override
        public int getItemCount() {
            return mItems != null ? mItems.size() : 0;
        }

        public void setItems(List<UPMarketData> items) {
            mItems = items;
            // Every row is redrawn, because the whole list is replaced at once.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            UPMarketData sd = mItems.get(position);
            UPMarketData.MatchInfo matchInfo = sd.matchInfo;
            if (matchInfo != null) {
                // 0：代码匹配
                if (matchInfo.matchType == 0) {
                    // The span end is exclusive, hence matchEnd + 1: for code 600000 with
                    // matchStart 0 and matchEnd 2, the first three digits, 600, are colored.
                    SpannableString spannedString = new SpannableString(sd.code);
                    spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.up_common_href_color)),
                            matchInfo.matchStart, matchInfo.matchEnd + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    holder.codeView.setText(spannedString);
                    holder.nameView.setText(sd.name);
                }else {
                    // Any non-zero match type highlights the same inclusive range in the name
                    // instead of the code.
                    holder.codeView.setText(sd.code);
                    SpannableString spannedString = new SpannableString(sd.name);
                    spannedString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.up_common_href_color)),
                            matchInfo.matchStart, matchInfo.matchEnd + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.nameView.setText(spannedString);
                }
            } else {
                // Without match info, both texts are shown plain.
                holder.nameView.setText(sd.name);
                holder.codeView.setText(sd.code);
            }

            String optionalStockType = UPStockUtil.getStockOptionalTypeStr(sd.category);
            // The label is shown only when UPStockUtil returns a non-empty string; otherwise it is
            // hidden, so a recycled row does not keep an old label.
            if(!TextUtils.isEmpty(optionalStockType)){
                holder.categoryView.setText(optionalStockType);
                holder.categoryView.setBackgroundColor(UPStockUtil.getStockOptionalTypeColor(UPStockPickActivity.this, sd.category));
                holder.categoryView.setVisibility(View.VISIBLE);
            }else{
                holder.categoryView.setVisibility(View.GONE);
            }
            // The tag and the listener let onClick recognise the row and return its data.
            holder.itemView.setTag(sd);
            holder.itemView.setOnClickListener(UPStockPickActivity.this);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated against the parent for layout params but not attached, since RecyclerView
            // attaches the view itself.
            View v = LayoutInflater.from(UPStockPickActivity.this).inflate(R.layout.up_common_stock_pick_result_item, parent, false);
            return new ViewHolder(v);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryView;
        public TextView nameView;
        public TextView codeView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.categoryView = itemView.findViewById(R.id.up_common_stock_pick_result_item_category);
            this.nameView = itemView.findViewById(R.id.up_common_stock_pick_result_item_name);
            this.codeView = itemView.findViewById(R.id.up_common_stock_pick_result_item_code);
        }
    }

    /**
     * Pairs a result list with the query that produced it, so handleMessage can tell a stale
     * answer from a current one.
     */
    public class SearchResult {
        public List<UPMarketData> list;
        public String searchQuery;
    }

}
