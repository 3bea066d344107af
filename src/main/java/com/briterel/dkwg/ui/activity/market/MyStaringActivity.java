/*
 * Shows the user's price-watch entries and lets them delete several at once. Each resume fetches
 * the list from "/api/dingpan/list.do" into staringList, and StaringAdapter draws each entry with
 * a nested grid of its rules. Edit mode shows row checkboxes and a bottom bar, and each entry's
 * selection lives in its own flag field. The delete button rebuilds the selection from those flags
 * and posts it to "/api/dingpan/delete.do". The "code" extra is checked against the loaded list,
 * and backing out sets RESULT_OK only if that code was seen in some load and is no longer listed.
 */
package com.briterel.dkwg.ui.activity.market;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import lib.core.common.util.NumericUtils;
import com.rendatro.qcy.util.ViewFinder;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.StaringInfo;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description： 我的盯盘
 */
public class MyStaringActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private LinearLayout noDataLayout;
    private LinearLayout listLayout;
    private RelativeLayout bottomLayout;
    private TextView editText;
    private ListView listView;
    private TextView checkAllText;
    private TextView deleteText;
    /**
     * Flipped by the edit button; it decides whether rows show checkboxes and whether the bottom
     * select-all/delete bar is visible.
     */
    private boolean editMode = false;
    /**
     * Indexed by frequency minus one, so frequency 1 gives the first label and 3 the last; a
     * frequency outside 1..3 throws when a row is drawn.
     */
    private String[] frequencyNames = {"仅提醒一次", "每日提醒一次", "持续提醒"};
    /**
     * Backing data for the adapter; each successful load clears it and refills it, and a
     * successful delete removes the deleted entries from it.
     */
    private ArrayList<StaringInfo> staringList = new ArrayList<>();
    /**
     * Scratch list that every getCheckedItems call clears and refills, so a reference returned
     * earlier changes on the next call.
     */
    private ArrayList<StaringInfo> selectedList = new ArrayList<>();
    private StaringAdapter adapter = new StaringAdapter();
    private ActionDialog deleteDialog;
    /**
     * Set true when any load finds stockCode in the list; nothing here sets it back to false, so a
     * later deletion is still remembered.
     */
    private boolean stockAdded = false;
    /**
     * Recomputed on each back press from the current list contents.
     */
    private boolean stockMatched;
    private String stockCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_staring);
        // May be null when the extra is absent; TextUtils.equals then matches only entries whose
        // code is also null.
        stockCode = getIntent().getStringExtra("code");
    }

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("我的盯盘");
        bottomLayout = (RelativeLayout) findViewById(R.id.rl_bottom);
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
        listLayout = (LinearLayout) findViewById(R.id.ll_list);
        editText = (TextView) findViewById(R.id.right_text);
        editText.setVisibility(View.VISIBLE);
        editText.setText("编辑");
        editText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.listView);
        // An empty view is added as both header and footer, which shifts adapter positions by the
        // header count that onItemClick subtracts.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listView.addHeaderView(view);
        listView.addFooterView(view);
        listView.setOnItemClickListener(this);
        listView.setAdapter(adapter);
        // The list is still empty here; rows appear once onResume's load succeeds.
        adapter.notifyDataSetChanged();

        checkAllText = (TextView) findViewById(R.id.tv_check_all);
        deleteText = (TextView) findViewById(R.id.tv_delete);

        checkAllText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
    }

    private void loadStaringList() {
        // GET with no parameters; the callback replaces the whole list rather than merging.
        ApiClient.getInstance().getRequest(null, "/api/dingpan/list.do",
                new RequestCallback<List<StaringInfo>>((Context) this) {

                    @Override
                    public void onError(int errorType, int errorCode, String error, String tag) {
                        super.onError(errorType, errorCode, error, tag);
                    }

                    @Override
                    public void onSuccess(List<StaringInfo> infos) {
                        super.onSuccess(infos);
                        staringList.clear();
                        staringList.addAll(infos);
                        // Marks that the caller's stock was present at least once, which
                        // onBackPressed needs to tell a deletion apart from a stock that was never
                        // listed.
                        for (StaringInfo info : staringList) {
                            if (TextUtils.equals(stockCode, info.getStockCode())) {
                                stockAdded = true;
                                break;
                            }
                        }
                        // An empty result hides the edit button and the list and shows the no-data
                        // layout instead of notifying the adapter.
                        if (staringList.size() == 0) {
                            editText.setVisibility(View.GONE);
                            listLayout.setVisibility(View.GONE);
                            noDataLayout.setVisibility(View.VISIBLE);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Example: opened with code X, a load found X so stockAdded is true, then X was deleted;
        // no entry matches, stockMatched stays false and RESULT_OK is set. If X was never loaded,
        // no result is set.
        stockMatched = false;
        if (staringList.size() > 0) {
            for (StaringInfo info : staringList) {
                if (TextUtils.equals(stockCode, info.getStockCode())) {
                    stockMatched = true;
                    break;
                }
            }
        }
        if (!stockMatched && stockAdded){
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view == editText) {
            // Only on entering edit mode are all flags cleared and the delete label reset, so each
            // edit session starts with nothing selected.
            if (!editMode) {
                for (StaringInfo info : staringList) {
                    info.flag = false;
                }
                setDeleteButtonIdle();
            }
            // Each toggle resets the select-all label, because its text is the state that the
            // select-all branch reads.
            checkAllText.setText("全选");
            editMode = !editMode;
            editText.setText(editMode ? "完成" : "编辑");
            bottomLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        } else if (view == checkAllText) {
            boolean isSelect = false;
            // The label text doubles as state: "全选" means this tap selects all and switches to
            // "取消", and the opposite case clears all and switches back.
            if (TextUtils.equals("全选", (String) checkAllText.getText())) {
                isSelect = true;
                checkAllText.setText("取消");
            } else {
                isSelect = false;
                checkAllText.setText("全选");
            }
            for (StaringInfo info : staringList) {
                info.flag = isSelect;
            }
            adapter.notifyDataSetChanged();
            updateDeleteButton();
        } else if (view == deleteText) {
            // Copied because getCheckedItems returns the shared selectedList, which later calls
            // such as updateDeleteButton clear and refill.
            final ArrayList<StaringInfo> checkedItems = new ArrayList<>(adapter.getCheckedItems());
            // With nothing selected the tap does nothing, which also guarantees the string built
            // for the request is not empty.
            if (checkedItems.size() == 0) {
                return;
            }
            deleteDialog =
                    new ActionDialog.Builder(MyStaringActivity.this)
                            .setMessage("确认要删除选中的盯盘条件吗?")
                            .setConfirmText("确定")
                            .setConfirmTextColor(Color.parseColor("#eb3630"))
                            .setActionListener(new ActionDialog.OnYesNoListener() {
                                @Override
                                public void onYes(Dialog dialog) {
                                    dialog.dismiss();
                                    final LoadingDialog loadingDialog = new LoadingDialog(MyStaringActivity.this);
                                    loadingDialog.setMessage("请求中...");
                                    Map<String, Object> map = new HashMap<String, Object>();
                                    StringBuilder sb = new StringBuilder();
                                    // Joins the codes with a trailing comma and the substring
                                    // drops it; codes A and B give "A,B," and then "A,B".
                                    for (int i = 0; i < checkedItems.size(); i++) {
                                        sb.append(NumericUtils.orDefault(checkedItems.get(i).getStockCode(), "") + ",");
                                    }
                                    map.put("stockCodes", sb.substring(0, sb.length() - 1));
                                    ApiClient.getInstance().postRequest(map, "/api/dingpan/delete.do",
                                            new RequestCallback<Object>((Context) MyStaringActivity.this) {
                                                @Override
                                                public void onError(int errorType, int errorCode, String error, String tag) {
                                                    super.onError(errorType, errorCode, error, tag);
                                                    loadingDialog.dismiss();
                                                    MyStaringActivity.this.showToast(error);
                                                }

                                                @Override
                                                public void onSuccess(Object o) {
                                                    super.onSuccess(o);
                                                    loadingDialog.dismiss();
                                                    // Only after the server confirms are the copied
                                                    // entries removed from the list; on error the list
                                                    // and selection stay as they were.
                                                    staringList.removeAll(checkedItems);
                                                    // Edit mode stays on after deleting; only the delete
                                                    // label goes back to its idle state.
                                                    setDeleteButtonIdle();
                                                    adapter.notifyDataSetChanged();
                                                    MyStaringActivity.this.showToast("删除成功");
                                                    // Deleting the last entry switches to the same
                                                    // no-data layout a load with no entries shows.
                                                    if (staringList.size() == 0) {
                                                        editText.setVisibility(View.GONE);
                                                        listLayout.setVisibility(View.GONE);
                                                        noDataLayout.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            });
                                }

                                @Override
                                public void onNo(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            })
                            .create();
            deleteDialog.show();
        }
    }

    /**
     * Grey "删除" label used whenever no entry is selected.
     */
    private void setDeleteButtonIdle() {
        deleteText.setText("删除");
        deleteText.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The position counts the header view, so it is shifted back to a list index; with one
        // header, tapping the first row gives i = 1 and index 0.
        StaringInfo info = staringList.get(i - listView.getHeaderViewsCount());
        if (editMode) {
            // In edit mode a row tap toggles its selection exactly like the row's checkbox, then
            // refreshes the count and the select-all label.
            info.flag = !info.flag;
            adapter.notifyDataSetChanged();
            ArrayList<StaringInfo> checkedItems = adapter.getCheckedItems();
            updateDeleteButton();
            if (checkedItems.size() == staringList.size()) {
                checkAllText.setText("取消");
            } else {
                checkAllText.setText("全选");
            }
        } else {
            // Outside edit mode a tap opens ProductStaringActivity for that entry's code; onResume
            // reloads the list on return.
            Intent intent = new Intent();
            intent.setClass(this, ProductStaringActivity.class);
            intent.putExtra("code", info.getStockCode());
            startActivity(intent);
        }
    }

    public class StaringAdapter extends BaseAdapter {
        private StaringAdapter() {}

        /**
         * Rebuilds selectedList from the flags on each call and returns that same shared list.
         */
        public ArrayList<StaringInfo> getCheckedItems() {
            selectedList.clear();
            for (StaringInfo info : staringList) {
                if (info.flag) {
                    selectedList.add(info);
                }
            }
            return selectedList;
        }

        @Override
        public int getCount() {
            return staringList.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reuses a recycled row view when one is given and inflates one only when none is
            // passed in.
            if (view == null) {
                view = View.inflate(MyStaringActivity.this, R.layout.item_my_staring, null);
            }
            final StaringInfo info = staringList.get(i);
            final TextView checkBox = (TextView) ViewFinder.findViewCached(view, R.id.tv_check);
            TextView stockNameText = (TextView) ViewFinder.findViewCached(view, R.id.stockName);
            TextView stockCodeText = (TextView) ViewFinder.findViewCached(view, R.id.stockCode);
            TextView staringFrequencyText = (TextView) ViewFinder.findViewCached(view, R.id.frequency);
            stockNameText.setText(info.getStockName());
            final GridView gridView = (GridView) ViewFinder.findViewCached(view, R.id.gridView);
            // The nested grid is made non-clickable, disabled and unpressed, so it does not react
            // to presses.
            gridView.setClickable(false);
            gridView.setEnabled(false);
            gridView.setPressed(false);
            // Removes the first run of lowercase letters from the code, so "sh600000" shows as
            // "600000".
            stockCodeText.setText(NumericUtils.orDefault(info.getStockCode(), "").replaceFirst("[a-z]+", ""));

            staringFrequencyText.setText(frequencyNames[info.getFrequency() - 1]);

            // Rules are "key=value" pairs separated by commas
            String[] split = info.getRules().split(",");
            final ArrayList<String> ruleKeys = new ArrayList<>();
            final ArrayList<String> ruleValues = new ArrayList<>();
            // Each comma-separated part must contain "=", or reading s[1] throws; "1=12.5,3=5"
            // yields keys [1, 3] and values [12.5, 5].
            for (int j = 0; j < split.length; j++) {
                String[] s = split[j].split("=");
                String key = s[0];
                String value = s[1];
                ruleKeys.add(key);
                ruleValues.add(value);
            }
            // A fresh grid adapter is built on every bind, closing over this row's parsed keys and
            // values.
            gridView.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return ruleKeys.size();
                }

                @Override
                public Object getItem(int position) {
                    return null;
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = View.inflate(MyStaringActivity.this, R.layout.item_my_staring_gridview, null);
                    }
                    TextView index = (TextView) ViewFinder.findViewCached(convertView, R.id.index);
                    TextView rule = (TextView) ViewFinder.findViewCached(convertView, R.id.rule);
                    String key = ruleKeys.get(position);
                    String value = ruleValues.get(position);
                    // Keys 1 and 2 are price targets shown with a "元" suffix, and keys 3 and 4 are
                    // daily percentage moves. Rises use stock_up and falls use stock_down; any
                    // other key sets nothing on the cell.
                    if (TextUtils.equals("1", key)) {
                        index.setText("股价上涨到");
                        rule.setText(String.format("%s元", value));
                        rule.setTextColor(getResources().getColor(R.color.stock_up));

                    }
                    if (TextUtils.equals("2", key)) {
                        index.setText("股价下跌到");
                        rule.setText(String.format("%s元", value));
                        rule.setTextColor(getResources().getColor(R.color.stock_down));
                    }
                    if (TextUtils.equals("3", key)) {
                        index.setText("日涨幅超");
                        rule.setText(value + "%");
                        rule.setTextColor(getResources().getColor(R.color.stock_up));
                    }

                    if (TextUtils.equals("4", key)) {
                        index.setText("日跌幅超");
                        rule.setText(value + "%");
                        rule.setTextColor(getResources().getColor(R.color.stock_down));
                    }
                    return convertView;
                }
            });

            // Checkbox selected state mirrors info.flag; the listener is set again on every bind
            // so it always refers to the entry currently in this row.
            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
                checkBox.setSelected(info.flag);
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        info.flag = !info.flag;
                        notifyDataSetChanged();
                        ArrayList<StaringInfo> checkedItems = getCheckedItems();
                        updateDeleteButton();
                        // When every entry is checked the label becomes "取消", so the next
                        // select-all tap clears everything.
                        if (checkedItems.size() == staringList.size()) {
                            checkAllText.setText("取消");
                        } else {
                            checkAllText.setText("全选");
                        }
                    }
                });
            } else {
                checkBox.setVisibility(View.GONE);
            }
            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume picks up changes made on other screens, such as
        // ProductStaringActivity.
        loadStaringList();
    }

    private void updateDeleteButton() {
        // Example: three flagged entries turn the label red and show "删除(3)"; none falls back to
        // the idle grey label.
        ArrayList<StaringInfo> checkedItems = adapter.getCheckedItems();
        if (checkedItems.size() > 0) {
            deleteText.setTextColor(Color.parseColor("#eb3630"));
            deleteText.setText(String.format("删除(%s)", checkedItems.size()));
        } else {
            setDeleteButtonIdle();
        }
    }
}
