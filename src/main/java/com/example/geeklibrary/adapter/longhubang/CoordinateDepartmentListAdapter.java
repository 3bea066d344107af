/*
 * Lists coordinate departments in a ListView-style BaseAdapter, with one header row at position 0
 * followed by one row per department. Each department row shows its name through DealRecordTitle
 * with the leader value, its times count and its first stock. When there is more than one stock, a
 * GridView filled by the nested StockGvAdapter is sized to fit and opens or closes with an arrow
 * animation when the stock name is tapped. Taps on rows and stocks pass a code and a '#'-joined
 * string to ActivityUtil.intent. setDataSource replaces the list and setLoadMore appends to it.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.CoordinateDepartmentBean;
import com.example.geeklibrary.utils.ActivityUtil;
import com.example.geeklibrary.utils.ListUtil;
import com.example.geeklibrary.utils.UiUtil;
import com.example.geeklibrary.view.commonView.longhubang.DealRecordTitle;

import java.util.ArrayList;
import java.util.List;

public class CoordinateDepartmentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CoordinateDepartmentBean.DepartmentBean> dataSource;
    /**
     * Loaded once in initAnim and shared by every row's arrow.
     */
    private Animation arrowAnimUp;
    private Animation arrowAnimDown;
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_CONTENT = 1;

    public CoordinateDepartmentListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        dataSource = new ArrayList<>();
        initAnim();
    }

    /**
     * Up keeps its end state (fillAfter true), so the arrow stays turned while the grid is open.
     * Down has fillAfter false, so once it ends the arrow is drawn in its resting position again.
     */
    private void initAnim() {
        arrowAnimUp = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_up);
        arrowAnimDown = AnimationUtils.loadAnimation(context, R.anim.arrow_rotate_down);
        arrowAnimUp.setFillAfter(true);
        arrowAnimDown.setFillAfter(false);

    }


    @Override
    public int getCount() {
        // An empty list gives zero rows, so no header is shown alone; otherwise one extra row is
        // added for the header, so 5 departments give 6 rows.
        return dataSource == null || dataSource.size() == 0 ? 0 : dataSource.size() + 1;
    }

    public List<CoordinateDepartmentBean.DepartmentBean> getDataSource() {
        return dataSource;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 is the header and has no bean; other positions shift down by one, so position
        // 1 maps to dataSource index 0.
        return position == 0 ? null : dataSource.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CONTENT;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Two types, header and content, matching getItemViewType, so ListView keeps the two kinds
        // of row apart when recycling.
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view;

        switch (getItemViewType(position)) {
            case VIEW_TYPE_HEADER:
                view = LayoutInflater.from(context).inflate(R.layout.co_department_title_layout, parent, false);
                break;
            default:
                // position - 1 undoes the header offset, as in getItem.
                final CoordinateDepartmentBean.DepartmentBean data = dataSource.get(position - 1);
                view = inflater.inflate(R.layout.coordinate_department_list_item, null);
                final ViewHolder holder = new ViewHolder(view);
                view.setTag(holder);
                holder.yybNameTv.setLeader(data.getLeader()).setText(data.getShowName());
                holder.showTimesTv.setText(data.getTimes() + "次");
                // With a null or empty stock list, the stock name and arrow stay as the layout
                // defines them.
                if (!ListUtil.isEmpty(data.getStock())) {
                    holder.stockNameTv.setText(data.getStock().get(0).getName());
                    if (data.getStock().size() > 1) {
                        holder.arrowTv.setVisibility(View.VISIBLE);
                        // The grid container gets its height before the adapter is set; see
                        // setStockGVHeight for the row arithmetic.
                        setStockGVHeight(data.getStock().size(), holder.stockGvLayout);
                        final StockGvAdapter adapter = new StockGvAdapter(data.getStock());
                        holder.stockGv.setAdapter(adapter);
                    } else {
                        holder.arrowTv.setVisibility(View.GONE);
                    }
                }
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.intent(context, 1007, data.getName());
                    }
                });
                // Copied to finals so the click listener toggles this row's own layout and arrow.
                final RelativeLayout layout = holder.mMoreStockLayout;
                final ImageView arrow = holder.arrowTv;
                holder.stockNameLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ListUtil.isEmpty(data.getStock())) {
                            return;
                        }
                        // With several stocks, the tap only opens or closes the grid and turns the
                        // arrow. A single stock opens directly with code 1006 and
                        // name#winCode#NO_DATE, where the fixed NO_DATE marker takes the place of
                        // a date.
                        if (data.getStock().size() > 1) {
                            if (layout.getVisibility() == View.VISIBLE) {
                                layout.setVisibility(View.GONE);
                                arrow.startAnimation(arrowAnimDown);
                            } else {
                                layout.setVisibility(View.VISIBLE);
                                arrow.startAnimation(arrowAnimUp);
                            }
                        } else {
                            ActivityUtil.intent(context, 1006, data.getStock().get(0).getName() + "#" + data.getStock().get(0).getWinCode() + "#NO_DATE");

                        }
                    }
                });
                break;
        }
        return view;
    }

    /**
     * Measures one stock_item_layout unconstrained and sizes the container for rows of four items
     * plus 10dp. Example: 6 stocks with an item 40px tall give 1*40 + 10dp, then the remainder 2
     * adds one more row, for 80px + 10dp; 8 stocks give 80px + 10dp with no extra row.
     */
    private void setStockGVHeight(int size, RelativeLayout stockGv) {
        View view = View.inflate(context, R.layout.stock_item_layout, null);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = view.getMeasuredHeight();
        RelativeLayout.LayoutParams itemParam = (RelativeLayout.LayoutParams) stockGv.getLayoutParams();
        itemParam.height = (size / 4) * measuredHeight + UiUtil.dpToPx(context,10);
        //是否有零头
        if (size % 4 != 0) {
            itemParam.height += +measuredHeight;
        }
        stockGv.setLayoutParams(itemParam);
    }

    public class ViewHolder {
        public DealRecordTitle yybNameTv;
        public TextView showTimesTv;
        public LinearLayout stockNameLayout;
        public TextView stockNameTv;
        public ImageView arrowTv;
        public RelativeLayout mMoreStockLayout;
        public RelativeLayout stockGvLayout;
        public GridView stockGv;

        public ViewHolder(View view) {
            yybNameTv = (DealRecordTitle) view.findViewById(R.id.yyb_name_tv);
            showTimesTv = (TextView) view.findViewById(R.id.show_times_tv);
            stockNameLayout = (LinearLayout) view.findViewById(R.id.stock_name_layout);
            stockNameTv = (TextView) view.findViewById(R.id.stock_name_tv);
            arrowTv = (ImageView) view.findViewById(R.id.arrow_iv);
            mMoreStockLayout = (RelativeLayout) view.findViewById(R.id.more_stock_layout);
            stockGvLayout = (RelativeLayout) view.findViewById(R.id.gv_layout);
            stockGv = (GridView) view.findViewById(R.id.stock_gv);
        }
    }

    /**
     * Clears first and copies only a non-empty list, so null or empty input leaves zero rows and
     * no header.
     */
    public void setDataSource(List<CoordinateDepartmentBean.DepartmentBean> dataSource) {
        this.dataSource.clear();
        if (!ListUtil.isEmpty(dataSource)) {
            this.dataSource.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends after the current departments; the header stays at position 0.
     */
    public void setLoadMore(List<CoordinateDepartmentBean.DepartmentBean> loadMore) {
        this.dataSource.addAll(loadMore);
        notifyDataSetChanged();
    }

    /**
     * An inner class, so it uses the outer adapter's inflater and context; it holds the stock list
     * of one department row.
     */
    public class StockGvAdapter extends BaseAdapter {

        public List<CoordinateDepartmentBean.StockBean> stockBeens;

        public StockGvAdapter(List<CoordinateDepartmentBean.StockBean> stockBeens) {
            this.stockBeens = stockBeens;
        }

        @Override
        public int getCount() {
            return stockBeens.size();
        }

        @Override
        public Object getItem(int position) {
            return stockBeens.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each cell uses stock_item_layout, the same layout setStockGVHeight measures when
            // sizing the grid.
            View view = inflater.inflate(R.layout.stock_item_layout,parent,false);
            ViewHolder holder = new ViewHolder(view);
            view.setTag(holder);
            final CoordinateDepartmentBean.StockBean stockBean = stockBeens.get(position);
            holder.mStockNameTv.setText(stockBean.getName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the single-stock tap in the outer adapter, this passes code 1006 with
                    // name#winCode#NO_DATE.
                    ActivityUtil.intent(context, 1006, stockBean.getName() + "#" + stockBean.getWinCode() + "#NO_DATE");
                }
            });
            return view;
        }


        public class ViewHolder {


            public TextView mStockNameTv;

            public ViewHolder(View itemView) {
                mStockNameTv = (TextView) itemView.findViewById(R.id.stock_name_tv);
            }
        }
    }

}
