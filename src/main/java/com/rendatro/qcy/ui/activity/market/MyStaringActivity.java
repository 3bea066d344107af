/*
 * Loads the user's alert conditions from /api/dingpan/list.do into stockList and shows each entry
 * with its stock code, repeat option and a grid of rule rows. Tapping an entry opens
 * ProductStaringActivity, or in edit mode toggles the entry's flag field, which is the only
 * selection state. StaringAdapter.getSelectedItems reads those flags to drive the delete button
 * and the select-all label. Deletion runs from a confirm dialog through DeleteConfirmListener and
 * DeleteRequestCallback, which removes the posted items from stockList on success. Every onResume
 * rechecks the system notification permission and the in-app switch, and the prompt dialog is
 * limited by a cached next-midnight timestamp.
 */
package com.rendatro.qcy.ui.activity.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.StaringInfo;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.setting.MessageSettingActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.AppSettingsUtils;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ViewFinder;

import app.binding.ActivityMyStaringBinding;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 盯盘提醒——我的预警
 */
public class MyStaringActivity extends BaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Read from the cached config key switch_dp, defaulting to true when the key was never
     * written; refreshed on every onResume.
     */
    public boolean remindSwitchOn;//总开关
    /**
     * Refreshed on every onResume from NotificationManagerCompat, so a permission granted in
     * system settings is seen on return.
     */
    public boolean notificationsEnabled;//系统开关
    public ActivityMyStaringBinding binding;
    /**
     * Besides showing checkboxes and the bottom bar, this flips item taps from opening details to
     * toggling selection.
     */
    public boolean editMode = false;//是否是编辑模式
    public TextView editButton;//编辑按钮
    /**
     * Indexed by frequency minus one, so frequency must be 1 to 3; for example 2 shows the second
     * option, while 0 or 4 throws ArrayIndexOutOfBoundsException.
     */
    public String[] remindOptions = new String[]{"仅提醒一次", "每日提醒一次", "持续提醒"};//仅提醒一次;每日提醒一次;持续提醒
    /**
     * Backing list for the adapter and for selection; each entry's flag is its checked state in
     * edit mode.
     */
    public ArrayList<StaringInfo> stockList = new ArrayList<>();
    /**
     * Shared buffer that getSelectedItems clears and refills on every call. Anyone holding the
     * returned list sees later selections too.
     */
    public ArrayList<StaringInfo> selectedList = new ArrayList<>();
    public StaringAdapter adapter = new StaringAdapter();
    /**
     * Cleared once the prompt dialog is shown, so within one activity instance the dialog appears
     * at most once on top of the daily limit.
     */
    public boolean shouldCheckNotification = true;//判断通知权限
    /**
     * Set when a detail screen is opened; finish turns it into RESULT_OK for the caller.
     */
    public boolean hasChanged;//数据发生变化外部需要刷新
    /**
     * Holds whichever dialog was created last, either the notification prompt or the delete
     * confirmation.
     */
    public ActionDialog dialog;
    //1:上涨到2:下跌到3:日涨幅超，4:日跌幅超

    public final void checkNotificationPermission() {
        // The prompt bar is hidden only when both the system permission and the in-app switch are
        // on; in that case the method returns before any dialog logic.
        final NotificationManagerCompat compat = NotificationManagerCompat.from(this.getApplicationContext());
        notificationsEnabled = compat.areNotificationsEnabled();
        remindSwitchOn = CacheUtil.getConfigBoolean(MyStaringActivity.this, "switch_dp", true);
        // Both must be true: for example notifications on but switch_dp false still shows the bar,
        // and openSettings then opens MessageSettingActivity.
        if (notificationsEnabled&& remindSwitchOn) {
            binding.rlCheckStaring.setVisibility(View.GONE);
            return;
        } else {
            binding.rlCheckStaring.setVisibility(View.VISIBLE);
            binding.tvStartStaring.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSettings();
                }
            });
        }
        if (!shouldCheckNotification) return;
        // The stored value is the next midnight after the last prompt; the default 0 means a
        // first-ever check always passes.
        final long check = CacheUtil.getConfigLong(this.getApplicationContext(), "product_staring_check_time", 0L);
        if (System.currentTimeMillis() >= check) {
            shouldCheckNotification = false;
            dialog = new ActionDialog.Builder(MyStaringActivity.this)
                .setMessage("您需要打开通知功能才能使用盯盘提醒服务").setConfirmText("去开启").setConfirmTextColor(Color.parseColor("#eb3630"))
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        openSettings();
                        dialog.dismiss();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create();
            dialog.show();
            //今天已弹出
            Calendar calendar = Calendar.getInstance();
            // Zeroes second, minute and hour, then adds a day: a prompt shown at 15:30 stores
            // 00:00 of the next day, so it returns on the first resume after that.
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            CacheUtil.putConfigLong(this.getApplicationContext(), "product_staring_check_time", calendar.getTimeInMillis());
        }
    }

    public final void openSettings() {
        // The system permission is handled first; when both are off, only system settings open and
        // the in-app switch is reached on a later tap. When both are on nothing happens.
        if (!notificationsEnabled) {
            AppSettingsUtils.openNotificationSettings(MyStaringActivity.this, this.getPackageName());
        } else if (!remindSwitchOn) {
            startActivity(new Intent(this, MessageSettingActivity.class));
        }
    }

    @Override
    public void finish() {
        // Without a change the result is left untouched, so the caller reloads only after a detail
        // screen was opened.
        if (hasChanged) {
            setResult(Activity.RESULT_OK);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be set here because initViews, onResume and every callback below read views
        // through it.
        binding = ActivityMyStaringBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    public void initViews() {
        super.initViews();
        // Built in code and handed to the top bar; its label mirrors editMode.
        editButton = new TextView(this);
        editButton.setText(editMode ? "完成" : "编辑");
        editButton.setTextSize(15);
        editButton.setTextColor(Color.parseColor("#666666"));
        editButton.setPadding(0, 0, DensityUtil.dp2px(this, 15), 0);
        initTopBarForBoth("我的预警", new View[]{editButton}, (v, id) -> {
            // Entering edit mode clears every flag and the delete count so earlier selections do
            // not carry over; leaving keeps the flags but hides the bottom bar.
            if (!editMode) {
                //进入编辑模式,重置所有选中状态
                for (StaringInfo staringInfo : stockList) {
                    staringInfo.flag = false;
                }
                resetDeleteButton();
            }
            // Reset on both entering and leaving, matching the cleared or hidden selection.
            binding.tvCheckAll.setText("全选");
            editMode = !editMode;
            editButton.setText(editMode ? "完成" : "编辑");
            binding.rlBottom.setVisibility(editMode ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
        });
        // Stays hidden until reqData receives a non-empty list, so an empty screen cannot enter
        // edit mode.
        editButton.setVisibility(View.GONE);//默认隐藏编辑按钮
        binding.listView.setOnItemClickListener(this);
        binding.listView.setAdapter(adapter);
        binding.tvCheckAll.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
        reqData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code used in onItemClick; the list reloads only when the detail
        // screen reports RESULT_OK.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            reqData();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvCheckAll) {
            // The label itself is the state: while it shows the select-all text a click checks
            // every entry and swaps the label, otherwise it unchecks all.
            boolean check = TextUtils.equals("全选", (String) binding.tvCheckAll.getText());
            if (check) {
                binding.tvCheckAll.setText("取消");
            } else {
                binding.tvCheckAll.setText("全选");
            }
            for (StaringInfo staringInfo : stockList) {
                staringInfo.flag = check;
            }
            adapter.notifyDataSetChanged();
            updateDeleteButton();

        } else if (v == binding.tvDelete) {
            //删除
            final ArrayList<StaringInfo> infos = new ArrayList<>(adapter.getSelectedItems());
            // With nothing selected no dialog opens, which DeleteConfirmListener relies on when it
            // trims the joined codes.
            if (infos.size() == 0) return;
            dialog = new ActionDialog.Builder(MyStaringActivity.this)
                .setMessage("确认要删除选中的预警条件吗？").setConfirmText("确定").setConfirmTextColor(Color.parseColor("#eb3630"))
                .setActionListener(new DeleteConfirmListener(MyStaringActivity.this, infos)).create();
            dialog.show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        checkNotificationPermission();
    }

    /**
     * 底部删除按钮重置
     */
    public final void resetDeleteButton() {
        binding.tvDelete.setText("删除");
        binding.tvDelete.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * 底部删除按钮更新数量
     */
    public final void updateDeleteButton() {
        // Rebuilds the selection from the flags, then shows the count in red, for example 2
        // selected gives the label with (2).
        ArrayList<StaringInfo> selectedItems = adapter.getSelectedItems();
        if (selectedItems.size() > 0) {
            binding.tvDelete.setTextColor(Color.parseColor("#eb3630"));
            binding.tvDelete.setText(String.format("删除(%s)", selectedItems.size()));
        } else {
            resetDeleteButton();
        }
    }

    public class StaringAdapter extends BaseAdapter {

        private StaringAdapter() {}

        /**
         * Clears and refills the shared selectedList from the flags in stockList order, so results
         * follow list order and not click order.
         */
        public ArrayList<StaringInfo> getSelectedItems() {
            selectedList.clear();
            for (StaringInfo staringInfo : stockList) {
                if (staringInfo.flag) {
                    selectedList.add(staringInfo);
                }
            }
            return selectedList;
        }

        @Override
        public int getCount() {
            return stockList.size();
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
            // Rows are recycled, so every field below is rewritten on each bind, including a fresh
            // grid adapter.
            if (convertView == null) {
                convertView = View.inflate(MyStaringActivity.this, R.layout.item_my_staring, null);
            }
            final StaringInfo info = stockList.get(position);
            //区域第一个控件
            TextView tvCheck = (TextView) ViewFinder.findViewCached(convertView, R.id.tv_check);
            TextView stockName = (TextView) ViewFinder.findViewCached(convertView, R.id.stockName);
            TextView stockCode = (TextView) ViewFinder.findViewCached(convertView, R.id.stockCode);
            TextView frequency = (TextView) ViewFinder.findViewCached(convertView, R.id.frequency);
            stockName.setText(info.getStockName());
            GridView gridView = (GridView) ViewFinder.findViewCached(convertView, R.id.gridView);
            gridView.setClickable(false);
            gridView.setEnabled(false);
            gridView.setPressed(false);
            // A code containing a dash keeps only its second segment, for example X-600000 becomes
            // 600000; both branches then display SelfStock.toStock().code.
            String localCode = info.getStockCode();
            if (localCode.contains("-")) {
                localCode = localCode.split("-")[1];
                SelfStock selfStock = new SelfStock();
                selfStock.setLocalCode(localCode);
                stockCode.setText(selfStock.toStock().code);
            } else {
                SelfStock selfStock = new SelfStock();
                selfStock.setLocalCode(localCode);
                stockCode.setText(selfStock.toStock().code);
            }
            frequency.setText(remindOptions[info.getFrequency() - 1]);
            //数据网格
            //1:上涨到2:下跌到3:日涨幅超，4:日跌幅超
            String rules = info.getRules();
            String[] split = rules.split(",");
            // Each row's grid keeps its own parallel lists: index i of each holds one rule.
            final ArrayList<String> ruleKeys = new ArrayList<>();
            final ArrayList<String> ruleValues = new ArrayList<>();
            for (int i = 0; i < split.length; i++) {
                String one = split[i];
                String[] split1 = one.split("=");
                String rule = split1[0];
                String ruleValue = split1[1];

                ruleKeys.add(rule);
                ruleValues.add(ruleValue);
            }

            // A new adapter per bind captures this row's own key and value lists, so recycled rows
            // never show another entry's rules.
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

                    TextView tvIndex = (TextView) ViewFinder.findViewCached(convertView, R.id.index);
                    TextView tvRule = (TextView) ViewFinder.findViewCached(convertView, R.id.rule);

                    // Compares enum order, so any size above NORMAL stacks label and value
                    // vertically.
                    if (FontSizeHelper.getInstance().getFontSize(tvRule.getContext()).ordinal() > FontSizeHelper.FontSize.NORMAL.ordinal()) {
                        //字体过大需要换行
                        ((LinearLayout) tvRule.getParent()).setOrientation(LinearLayout.VERTICAL);
                    }

                    String rule = ruleKeys.get(position);
                    String ruleValue = ruleValues.get(position);
                    // Keys 1 and 2 show a price with the yuan unit, keys 3 and 4 a percentage; for
                    // example key 3 with value 5 shows 5% in the up colour.
                    if (TextUtils.equals("1", rule)) {
                        tvIndex.setText("股价上涨到");
                        tvRule.setText(String.format("%s元", ruleValue));
                        tvRule.setTextColor(getResources().getColor(R.color.stock_up));
                    }
                    if (TextUtils.equals("2", rule)) {
                        tvIndex.setText("股价下跌到");
                        tvRule.setText(String.format("%s元", ruleValue));
                        tvRule.setTextColor(getResources().getColor(R.color.stock_down));
                    }
                    if (TextUtils.equals("3", rule)) {
                        tvIndex.setText("日涨幅超");
                        tvRule.setText(ruleValue + "%");
                        tvRule.setTextColor(getResources().getColor(R.color.stock_up));
                    }
                    if (TextUtils.equals("4", rule)) {
                        tvIndex.setText("日跌幅超");
                        tvRule.setText(ruleValue + "%");
                        tvRule.setTextColor(getResources().getColor(R.color.stock_down));
                    }
                    return convertView;
                }
            });
            // The checkbox listener is set on every bind because each bind captures a different
            // info.
            if (editMode) {
                tvCheck.setVisibility(View.VISIBLE);
                tvCheck.setSelected(info.flag);
                tvCheck.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same toggle logic as onItemClick, since a tap on the checkbox does not
                        // reach the list's item click.
                        info.flag = !info.flag;
                        adapter.notifyDataSetChanged();
                        ArrayList<StaringInfo> selectedItems = adapter.getSelectedItems();
                        updateDeleteButton();
                        // The label switches to the cancel text only when every entry is selected,
                        // for example 3 of 3.
                        if (selectedItems.size() == stockList.size()) {
                            binding.tvCheckAll.setText("取消");
                        } else {
                            binding.tvCheckAll.setText("全选");
                        }
                    }
                });
            } else {
                tvCheck.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    @com.rendatro.qcy.ui.widget.ActionKey
    public void reqData() {
        // The loading view covers llList; on failure it stays and shows the server message as its
        // title.
        final LoadingView loading = new LoadingView(this, binding.llList, this);
        loading.setMessage(getString(com.rendatro.qcy.R.string.loading));
        ApiClient.getInstance().getRequest(null, "/api/dingpan/list.do", new RequestCallback<List<StaringInfo>>(MyStaringActivity.this) {
            @Override
            public void onSuccess(List<StaringInfo> staringInfoList) {
                super.onSuccess(staringInfoList);
                loading.dismiss();
                // Replaces the list wholesale, so selection flags come from the newly received
                // objects.
                stockList.clear();
                stockList.addAll(staringInfoList);
                // An empty result hides the list for the empty view and leaves the edit button
                // hidden.
                if (stockList.size() == 0) {
                    binding.llList.setVisibility(View.GONE);
                    binding.llNoData.setVisibility(View.VISIBLE);
                } else {
                    editButton.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, int httpCode, String msg, String detailMsg) {
                super.onFailure(code, httpCode, msg, detailMsg);
                loading.setTitle(msg);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions count header views, so the header count is subtracted to index
        // stockList.
        StaringInfo info = stockList.get(position - binding.listView.getHeaderViewsCount());
        if (editMode) {
            //编辑模式下带选状态
            info.flag = !info.flag;
            adapter.notifyDataSetChanged();
            ArrayList<StaringInfo> selectedItems = adapter.getSelectedItems();
            updateDeleteButton();
            if (selectedItems.size() == stockList.size()) {
                binding.tvCheckAll.setText("取消");
            } else {
                binding.tvCheckAll.setText("全选");
            }
        } else {
            //非编辑模式进入详情
            Intent intent = new Intent();
            intent.setClass(this, ProductStaringActivity.class);
            // The full code, dash prefix included, is passed as localCode; request code 1000 makes
            // onActivityResult reload on RESULT_OK.
            final String productCode = info.getStockCode();
            String[] split = productCode.split("-");
            intent.putExtra("localCode", productCode);//加入localCode的基字段
            intent.putExtra("SHOW_RIGHT_MENU", false);
            startActivityForResult(intent, 1000);
            // Marked as changed whenever a detail screen opens, whatever happens there.
            hasChanged = true;
        }
    }

    /**
     * Carries the activity and the confirmed snapshot, so the delete request and its callback act
     * on exactly those entries.
     */
    public static class DeleteConfirmListener implements ActionDialog.OnYesNoListener {

        public final MyStaringActivity activity;
        public final ArrayList<StaringInfo> infos;

        public DeleteConfirmListener(MyStaringActivity activity, ArrayList<StaringInfo> infos) {
            this.activity = activity;
            this.infos = infos;
        }

        @Override
        public void onYes(Dialog dialog) {
            dialog.dismiss();
            LoadingView loadingView = new LoadingView(this.activity);
            loadingView.setMessage("请求中...");
            Map<String, Object> hashMap = new HashMap<>();
            StringBuilder stringBuilder = new StringBuilder();
            // Joins the codes with commas and trims the last one: codes A and B give A,B. An empty
            // snapshot would make substring(0, -1) throw, which the caller's size check prevents.
            for (int i = 0; i < this.infos.size(); i++) {
                stringBuilder.append(this.infos.get(i).getStockCode());
                stringBuilder.append(",");
            }
            hashMap.put("stockCodes", stringBuilder.substring(0, stringBuilder.length() - 1));
            // The callback gets the listener to reach both the activity and the same snapshot.
            ApiClient.getInstance().postRequest(hashMap, "/api/dingpan/delete.do", new DeleteRequestCallback(this, this.activity, loadingView));
        }

        @Override
        public void onNo(Dialog dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Updates the screen after the delete request; reaches the activity through the listener.
     */
    static class DeleteRequestCallback extends RequestCallback<Object> {
        public final DeleteConfirmListener listener;
        public final LoadingView loading;

        public DeleteRequestCallback(DeleteConfirmListener deleteConfirmListener, Context context, LoadingView loadingView) {
            super(context);
            this.listener = deleteConfirmListener;
            this.loading = loadingView;
        }

        @Override
        public void onFailure(int code, int httpCode, String msg, String detailMsg) {
            super.onFailure(code, httpCode, msg, detailMsg);
            // On failure the list is left unchanged and the server message is toasted.
            this.loading.dismiss();
            this.listener.activity.showToast(msg);
        }

        @Override
        public void onSuccess(Object obj) {
            super.onSuccess(obj);
            this.loading.dismiss();
            // The snapshot holds the same objects taken from stockList, so removeAll drops exactly
            // the confirmed entries.
            this.listener.activity.stockList.removeAll(this.listener.infos);
            this.listener.activity.resetDeleteButton();
            this.listener.activity.adapter.notifyDataSetChanged();
            this.listener.activity.showToast("删除成功");
            // If the last entries were deleted, the list is swapped for the empty view.
            if (this.listener.activity.stockList.size() == 0) {
                this.listener.activity.binding.llList.setVisibility(View.GONE);
                this.listener.activity.binding.llNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
