/*
 * Drives an editable RecyclerView of the user's optional stocks, where rows can be reordered,
 * selected, deleted or used to open alarm settings. Drags (through onItemMove) and the top button
 * both go through swapItems, which removes the item, asks UPUniquePositionJNI for a position
 * string relative to its new neighbours, reinserts it and records it in mChangedOptionList.
 * completeEdit later sends only those recorded items to UPOptionalManager.updateOptionals.
 * Checkbox changes fill mSelectedOptionalList, which deleteSelectedItems consumes, and each
 * selection change is reported through OnOptionalEditListener. Alarm data keyed by stock key
 * decides each row's alarm icon.
 */
package com.velrodor.market.optional.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrodor.base2.ui.recyclerview.touchhelper.UPItemTouchHelperAdapter;
import com.velrodor.base2.ui.recyclerview.touchhelper.UPItemTouchHelperViewHolder;
import com.velrodor.base2.ui.recyclerview.touchhelper.UPOnStartDragListener;
import com.velrodor.base2.ui.widget.UPToast;
import com.velrodor.common.util.UPRouterUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.R;
import com.velrodor.market.alarm.activity.MarketAlarmSettingsActivity;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.sdk.market.UPMarketCategoryUtil;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.internal.UPUniquePositionJNI;
import com.velrodor.sdk.user.utils.UPOptionalUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情自选股票编辑界面的适配器
 */
public class MarketOptionalEditAdapter extends RecyclerView.Adapter<MarketOptionalEditAdapter.ItemViewHolder> implements UPItemTouchHelperAdapter {
    /**
     * Used to inflate rows, look up the user, show toasts and start the alarm settings activity.
     */
    private Context mContext;
    /**
     * Receives the holder when the drag handle is pressed; may be null, which onTouch checks.
     */
    private UPOnStartDragListener mDragStartListener;

    /**
     * Display order; adapter positions index straight into this list.
     */
    private List<UPOptional> mOptionalList;
    /**
     * Membership is tested with contains and remove, so UPOptional equality decides which rows
     * count as selected.
     */
    private List<UPOptional> mSelectedOptionalList;
    /**
     * Stays null until the first real move; it holds the moved objects themselves, so each keeps
     * its latest position string.
     */
    private List<UPOptional> mChangedOptionList;
    /**
     * Keyed by UPStockUtil.getStockKey(setCode, code), so there is one alarm per stock and a later
     * duplicate overwrites an earlier one.
     */
    private Map<String, MarketAlarmData> mAlarmDataList;
    private OnOptionalEditListener mOnOptionalEditListener;
    /**
     * True only while onBindViewHolder runs, so that onCheckedChanged can ignore setChecked calls
     * made during binding.
     */
    private boolean mIsBinding;

    /**
     * mChangedOptionList is left null here and created on demand in swapItems.
     */
    public MarketOptionalEditAdapter(Context context, UPOnStartDragListener dragStartListener) {
        mContext = context;
        mDragStartListener = dragStartListener;

        mOptionalList = new ArrayList<>();
        mSelectedOptionalList = new ArrayList<>();
        mAlarmDataList = new HashMap<>();
    }

    /**
     * 交换两个股票选项的位置
     *
     * @param fromPos 原位置
     * @param toPos   目标位置
     */
    private void swapItems(int fromPos, int toPos) {
        // A move onto the same slot stores nothing and sends no notification.
        if (fromPos == toPos) {
            return;
        }
        // With no logged-in user, an empty uid still goes into the suffix.
        UPUser user = UPUserManager.getUser(mContext);
        String uid = user != null ? user.getUid() : "";
        // The item is removed first, so toPos indexes the shortened list. With 5 items, moving 1
        // to 3 leaves 4 items, and 3 is not equal to size 4, so the new position falls between
        // indices 2 and 3. Moving 1 to 4 makes toPos equal size 4, so it goes after the last item.
        UPOptional optional = mOptionalList.remove(fromPos);
        // The same suffix, built from setCode, groupId, code and uid, goes to whichever of the
        // three position calls is used.
        String suffix = UPOptionalUtils.getSuffix(String.valueOf(optional.setCode), String.valueOf(optional.groupId), optional.code, uid);
        String newPosition;
        if (toPos == 0) {
            // 目标位置在顶部第一个
            newPosition = UPUniquePositionJNI.getBeforePosition(mOptionalList.get(0).position, suffix);
        } else if (toPos == mOptionalList.size()) {
            // 目标位置在底部最后一个
            newPosition = UPUniquePositionJNI.getAfterPosition(mOptionalList.get(mOptionalList.size() - 1).position, suffix);
        } else {
            // 目标位置在两个中间
            newPosition = UPUniquePositionJNI.getBetweenPosition(mOptionalList.get(toPos - 1).position, mOptionalList.get(toPos).position, suffix);
        }
        // Writing the new string keeps the position-based sort in the fragment consistent with the
        // order shown here.
        optional.position = newPosition;
        if (mChangedOptionList == null) {
            mChangedOptionList = new ArrayList<>();
        }
        // The contains check stops one item moved several times from being queued more than once.
        if (!mChangedOptionList.contains(optional)) {
            mChangedOptionList.add(optional);
        }
        // Reinserting at toPos and sending notifyItemMoved animates the move without rebinding
        // every row.
        mOptionalList.add(toPos, optional);
        notifyItemMoved(fromPos, toPos);
    }

    /**
     * 保存自选股票顺序
     */
    public void completeEdit() {
        // Nothing is sent when no item was moved. The list is not cleared afterwards, so a second
        // call would send the same items again.
        if (mChangedOptionList != null && !mChangedOptionList.isEmpty()) {
            UPOptionalManager.updateOptionals(mContext, mChangedOptionList);
        }
    }

    /**
     * 删除自选股票选项
     */
    public void deleteSelectedItems() {
        // A copy is passed because mSelectedOptionalList is cleared a few lines below.
        UPOptionalManager.removeOptionals(mContext, new ArrayList<>(mSelectedOptionalList), new UPOptionalCallback.UPOptionalOperateCallback() {
            @Override
            public void onOptionalOperated(int errorCode) {
                // An errorCode of -1 shows the failure toast; any other value shows success.
                UPToast.makeText(mContext, errorCode == -1 ? R.string.up_market_optional_remove_failed : R.string.up_market_optional_remove_success, Toast.LENGTH_SHORT).show();
            }
        });
        // The local list is trimmed at once, without waiting for the callback result.
        mOptionalList.removeAll(mSelectedOptionalList);
        if (mChangedOptionList != null) {
            // Deleted items are dropped from the pending order changes, so completeEdit does not
            // send them.
            mChangedOptionList.removeAll(mSelectedOptionalList);
        }
        mSelectedOptionalList.clear();
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    /**
     * 获取行情自选选项的数量
     *
     * @return 股票选项数量
     */
    @Override
    public int getItemCount() {
        return mOptionalList.size();
    }

    /**
     * 获取当前选中的自选股票数量
     *
     * @return 股票数量
     */
    public int getSelectedCount() {
        return mSelectedOptionalList.size();
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Every move is accepted.
        swapItems(fromPosition, toPosition);
        return true;
    }

    /**
     * Swipe-to-dismiss has no effect.
     */
    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * 全选或取消全选
     *
     * @param selected true - 全选；false - 取消全选
     */
    public void selectAll(boolean selected) {
        // Clearing first means true selects every row exactly once and false leaves nothing
        // selected.
        mSelectedOptionalList.clear();
        if (selected) {
            mSelectedOptionalList.addAll(mOptionalList);
        }
        notifyDataSetChanged();
        if (mOnOptionalEditListener != null) {
            mOnOptionalEditListener.onSelectedChanged();
        }
    }

    /**
     * 设置预警信息
     *
     * @param alarmDataList 预警信息列表
     */
    public void setAlarmData(List<MarketAlarmData> alarmDataList) {
        // The previous map is replaced entirely; null input clears every alarm, so all icons show
        // off.
        mAlarmDataList.clear();
        if (alarmDataList != null) {
            for (MarketAlarmData alarmData : alarmDataList) {
                mAlarmDataList.put(UPStockUtil.getStockKey(alarmData.setCode, alarmData.code), alarmData);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置自选股票列表
     *
     * @param optionalList 自选股票列表
     */
    public void setData(List<UPOptional> optionalList) {
        // Elements are copied, and null gives an empty list. Selections are not cleared here.
        mOptionalList.clear();
        if (optionalList != null) {
            mOptionalList.addAll(optionalList);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置自选股票编辑监听器
     *
     * @param onOptionalEditListener 监听器
     */
    public void setOnOptionalEditListener(OnOptionalEditListener onOptionalEditListener) {
        mOnOptionalEditListener = onOptionalEditListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        mIsBinding = true;

        UPOptional optional = mOptionalList.get(position);
        if (optional != null) {
            // The tag lets the alarm button's click find this row's optional.
            holder.itemView.setTag(optional);
            holder.stockNameView.setText(optional.name);
            holder.stockCodeView.setText(optional.code);
            // This setChecked triggers onCheckedChanged, which mIsBinding makes ignore.
            holder.checkBox.setChecked(mSelectedOptionalList.contains(optional));
            // The alarm button is shown only for HSAB categories or HS indices.
            if (UPMarketCategoryUtil.isHSAB(optional.category) || UPMarketCategoryUtil.isHSIndex(optional.setCode, optional.category)) {
                holder.warningView.setVisibility(View.VISIBLE);
            } else {
                holder.warningView.setVisibility(View.GONE);
            }
            // The icon is set from alarm presence even when the button is hidden.
            if (mAlarmDataList.containsKey(UPStockUtil.getStockKey(optional.setCode, optional.code))) {
                holder.warningView.setImageResource(R.drawable.up_market_price_alarm_on);
            } else {
                holder.warningView.setImageResource(R.drawable.up_market_price_alarm_off);
            }
        }

        mIsBinding = false;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.up_market_option_edit_item_view, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public boolean canDropOver(RecyclerView.ViewHolder current, RecyclerView.ViewHolder target) {
        // Any row may be dropped over any other.
        return true;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, UPItemTouchHelperViewHolder, View.OnTouchListener {
        public final CheckBox checkBox;
        public final TextView stockNameView;
        public final TextView stockCodeView;
        public final ImageView warningView;
        public final ImageView topView;
        public final ImageView dragView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.up_market_checkbox);
            stockNameView = itemView.findViewById(R.id.up_market_stock_name);
            stockCodeView = itemView.findViewById(R.id.up_market_stock_code);
            warningView = itemView.findViewById(R.id.up_market_warning_btn);
            topView = itemView.findViewById(R.id.up_market_top_btn);
            dragView = itemView.findViewById(R.id.up_market_drag_btn);

            // A row tap toggles the checkbox, and only the drag handle starts a drag, through its
            // touch listener.
            itemView.setOnClickListener(this);
            warningView.setOnClickListener(this);
            topView.setOnClickListener(this);
            dragView.setOnTouchListener(this);
            checkBox.setOnCheckedChangeListener(this);
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // getAdapterPosition can be -1 for a row being removed, and the range check skips such
            // calls.
            int pos = getAdapterPosition();
            if (!mIsBinding && pos >= 0 && pos < mOptionalList.size()) {
                UPOptional optional = mOptionalList.get(pos);
                if (optional != null) {
                    if (isChecked) {
                        mSelectedOptionalList.add(optional);
                    } else {
                        mSelectedOptionalList.remove(optional);
                    }
                    // A full refresh rebinds every checkbox from mSelectedOptionalList.
                    notifyDataSetChanged();
                }
                // The listener is notified even if the row's optional is null.
                if (mOnOptionalEditListener != null) {
                    mOnOptionalEditListener.onSelectedChanged();
                }
            }
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (view == itemView) {
                // Toggling the checkbox sends row taps through onCheckedChanged, so both paths
                // share the same selection logic.
                checkBox.setChecked(!checkBox.isChecked());
            } else if (id == R.id.up_market_top_btn) {
                int pos = getAdapterPosition();
                // -1 means the holder no longer maps to a row.
                if (pos == -1) {
                    return;
                }
                // Moving to index 0 uses the same position calculation as a drag.
                swapItems(pos, 0);
            } else if (id == R.id.up_market_warning_btn) {
                // Without a user, the login screen opens instead of alarm settings.
                if (UPUserManager.getUser(mContext) == null) {
                    UPRouterUtil.gotoUserLoginActivity(mContext);
                    return;
                }
                UPOptional optional = (UPOptional) itemView.getTag();
                if (optional == null) {
                    return;
                }
                // An existing alarm is edited if there is one; otherwise a new one carrying only
                // setCode and code is passed.
                MarketAlarmData alarmData = mAlarmDataList.get(UPStockUtil.getStockKey(optional.setCode, optional.code));
                if (alarmData == null) {
                    alarmData = new MarketAlarmData();
                    alarmData.setCode = optional.setCode;
                    alarmData.code = optional.code;
                }
                Intent intent = new Intent(mContext, MarketAlarmSettingsActivity.class);
                intent.putExtra("data", alarmData);
                mContext.startActivity(intent);
            }
        }

        @Override
        public void onItemSelected() {
            // The lowered alpha marks the row being dragged, and onItemClear restores it.
            itemView.setAlpha(0.8f);
        }

        @Override
        public void onItemClear() {
            itemView.setAlpha(1.0f);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Only ACTION_DOWN starts a drag. Returning true consumes every touch on the handle.
            if (mDragStartListener != null && MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                mDragStartListener.onStartDrag(this);
            }
            return true;
        }
    }

    /**
     * 行情自选编辑监听器
     */
    public interface OnOptionalEditListener {
        /**
         * 当前选中的自选股票数量变化回调
         */
        void onSelectedChanged();
    }
}
