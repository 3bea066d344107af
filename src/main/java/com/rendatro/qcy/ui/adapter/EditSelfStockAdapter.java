/*
 * Backs a ListView for editing the user's self-selected stocks: each row shows name and code, a
 * check state and a pin button that moves the stock to the top. A parallel boolean array checked
 * is indexed like stocks, so every reordering has to move both; replaceStocks resets the array and
 * moveItem shifts it to match a move in the list. Pinning also calls SelfStockDao.appendStock for
 * the current user and shows a toast when that returns true. Check changes made through
 * toggleChecked are reported to the OnSelectionListener.
 */
package com.rendatro.qcy.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.stock.Stock;

import java.util.ArrayList;
import java.util.List;

import session.SelfStockDao;
import session.SessionManager;

/**
 * 编辑自选股适配器，使用 boolean[] 记录各项的选中状态
 */
public class EditSelfStockAdapter extends BaseAdapter {

    public OnSelectionListener listener;
    /**
     * Holds its own copy of the stocks passed in; checked[i] belongs to stocks.get(i), so both
     * must keep the same length and order.
     */
    public List<SelfStock> stocks = new ArrayList<>();
    public Context context;
    public boolean[] checked;

    public EditSelfStockAdapter(Context context, List<SelfStock> stocks) {
        this.context = context;
        if (stocks != null) {
            this.stocks.addAll(stocks);
        }
        // Every item starts unchecked.
        checked = new boolean[this.stocks.size()];
    }

    /**
     * Stored in each row's tag so findViewById runs only when a row is first inflated.
     */
    public class ViewHolder {
        public TextView titleView;
        public TextView symbolView;//代码
        public TextView symbolHeadView;
        public ImageView topView;
        public ImageView dragHandleView;
        public TextView checkView;
    }

    /**
     * 返回选中项的数量
     */
    public int getCheckedCount() {
        int count = 0;
        for(int i=0;i<checked.length;i++){
            if (checked[i]){
                count++;
            }
        }
        return count;
    }

    /**
     * 获取所有选中的自选股
     */
    public List<SelfStock> getCheckedItems(){
        // Items are returned in list order.
        List<SelfStock> checkedItems = new ArrayList<>();
        for(int i=0;i<checked.length;i++){
            if (checked[i]) {
                checkedItems.add(stocks.get(i));
            }
        }
        return checkedItems;
    }

    @Override
    public SelfStock getItem(int position) {
        return stocks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<SelfStock> getStocks() {
        return stocks;
    }

    /**
     * addItem and removeItem change only stocks, not checked; the caller keeps the array aligned,
     * as the pin handler does with moveItem. removeItem drops the first element equal to stock.
     */
    public void addItem(SelfStock stock,int position) {
        stocks.add(position, stock);
    }

    public void removeItem(SelfStock stock) {
        stocks.remove(stock);
    }

    @Override
    public int getCount() {
        return stocks.size();
    }

    @Override
    @SuppressWarnings("ALL")
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        View contentView;
        if (convertView == null) {
            holder = new ViewHolder();
            contentView = LayoutInflater.from(context).inflate(R.layout.item_edit_optional, parent, false);
            holder.titleView = (TextView) contentView.findViewById(R.id.title);
            holder.symbolView = (TextView) contentView.findViewById(R.id.symbol);
            holder.symbolHeadView = (TextView) contentView.findViewById(R.id.symbol_head);
            holder.topView = (ImageView) contentView.findViewById(R.id.top);
            holder.dragHandleView = (ImageView) contentView.findViewById(R.id.drag_handle);
            holder.checkView = (TextView) contentView.findViewById(R.id.check);
            contentView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            contentView = convertView;
        }
        final SelfStock selfStock = stocks.get(position);
        holder.titleView.setText(selfStock.getLocalName());
        holder.symbolHeadView.setVisibility(View.GONE);
        Stock stock = selfStock.toStock();
        holder.symbolView.setText(stock.code);
        // The check state is read from checked by position, so it is correct only while the array
        // stays aligned with stocks.
        holder.checkView.setSelected(checked[position]);
        holder.topView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ShowToast")
            @Override
            public void onClick(View v) {
                // Removing the stock and inserting it at 0 moves it to the top, and moveItem then
                // carries its check state along. For example, pinning row 3 turns [A,B,C,D] into
                // [D,A,B,C] and moveItem(3, 0) shifts checked the same way.
                removeItem(selfStock);
                addItem(selfStock, 0);
                moveItem(position, 0);
                notifyDataSetChanged();
                // The toast shows only when appendStock returns true; the list has already been
                // reordered either way.
                if (new SelfStockDao(context).appendStock(selfStock, SessionManager.getInstance().getUserId(context))) {
                    Toast.makeText(context, selfStock.getLocalName() + "置顶成功", Toast.LENGTH_SHORT).show();
                }
            }
        });

        holder.topView.setImageResource(R.drawable.jiantoulan);
        return contentView;
    }

    public void setAllChecked(boolean flag) {
        for (int i=0;i<checked.length;i++){
            checked[i] = flag;
        }
        notifyDataSetChanged();
    }

    /**
     * listener must be set before this is called, since it is invoked directly after the redraw.
     */
    public void toggleChecked(int position) {
        this.checked[position] = !this.checked[position];
        notifyDataSetChanged();
        listener.onSelectionChanged();
    }

    /**
     * A null list is ignored; otherwise every check state resets to false.
     */
    public void replaceStocks(List<SelfStock> selfStocks){
        if (selfStocks == null) {
            return;
        }
        stocks.clear();
        stocks.addAll(selfStocks);
        checked = new boolean[selfStocks.size()];
        notifyDataSetChanged();
    }

    /**
     * Shifts checked to match moving one element from fromPosition to toPosition, keeping the
     * moved entry's state. Example: from 1 to 3 on [a,b,c,d] copies c and d down to give
     * [a,c,d,d], then sets index 3 to b, giving [a,c,d,b]. Equal positions copy nothing and
     * rewrite the same entry.
     */
    public void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < toPosition) {
            boolean tmp = checked[fromPosition];
            System.arraycopy(checked, fromPosition + 1, checked, fromPosition, toPosition - fromPosition);
            checked[toPosition] = tmp;
        } else {
            boolean tmp = checked[fromPosition];
            System.arraycopy(checked, toPosition, checked, toPosition + 1, fromPosition - toPosition);
            checked[toPosition] = tmp;

        }
    }

    /**
     * Called after each toggleChecked, so the host can refresh things such as getCheckedCount.
     */
    public interface OnSelectionListener {
        void onSelectionChanged();
    }

}
