/*
 * Shows a flat list of rows for a business department screen in a RecyclerView, where each row
 * bean carries its own view type: date header, name row, title bar or content row. getItemViewType
 * reads that type from the bean. onCreateViewHolder pairs the layout from createItemView with the
 * matching holder, and onBindViewHolder dispatches to a bind method for each type. setData
 * replaces or appends the backing list and redraws everything. A click on a content row walks back
 * up the list to the nearest date row, so that date goes out with the stock name and code.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;
import com.example.geeklibrary.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class BusinessDepartmentListAdapter extends RecyclerView.Adapter {
    /**
     * These values must match what the beans return from getViewType; findViewTypeDate compares
     * against the literal 0, which equals VIEW_TYPE_DATE.
     */
    public static final int VIEW_TYPE_DATE = 0;
    public static final int VIEW_TYPE_NAME = 1;
    public static final int VIEW_TYPE_TITLE_BAR = 2;
    public static final int VIEW_TYPE_CONTENT = 3;
    private Context mContext;
    /**
     * Backing list, filled only through setData; each index is an adapter position, so bind
     * methods and findViewTypeDate index it directly.
     */
    private List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> mListBeanArrayList = new ArrayList<>();

    public BusinessDepartmentListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (mListBeanArrayList != null && position < mListBeanArrayList.size()) {
            return mListBeanArrayList.get(position).getViewType();
        }
        // Positions past the end fall back to RecyclerView's default type 0, which is the same
        // value as VIEW_TYPE_DATE.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return mListBeanArrayList == null ? 0 : mListBeanArrayList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // The same viewType picks both the layout in createItemView and the holder class, so a
        // holder always wraps the layout whose ids it looks up.
        switch (viewType) {
            case VIEW_TYPE_DATE:
                viewHolder = new DateViewHolder(createItemView(parent, viewType));
                break;
            case VIEW_TYPE_NAME:
                viewHolder = new NameViewHolder(createItemView(parent, viewType));
                break;
            case VIEW_TYPE_TITLE_BAR:
                viewHolder = new TitleBarViewHolder(createItemView(parent, viewType));
                break;
            case VIEW_TYPE_CONTENT:
                viewHolder = new ContentViewHolder(createItemView(parent, viewType));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The type is read again from the bean, and each bind method rechecks the holder class
        // before casting, so a holder of another class is left unbound.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_DATE:
                bindDateViewHolder(holder, position);
                break;
            case VIEW_TYPE_NAME:
                bindNameViewHolder(holder, position);
                break;
            // Title bar rows carry no bean data, so there is nothing to bind here.
            case VIEW_TYPE_TITLE_BAR:

                break;
            case VIEW_TYPE_CONTENT:
                bindContentViewHolder(holder, position);
                break;
        }
    }

    private View createItemView(ViewGroup parent, int viewType) {
        View view = null;
        // attachToRoot is false because RecyclerView adds the view itself; parent is still passed
        // so the layout's own params are applied.
        switch (viewType) {
            case VIEW_TYPE_DATE:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_business_department_list_date, parent, false);
                break;
            case VIEW_TYPE_NAME:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_business_department_list_name, parent, false);
                break;
            case VIEW_TYPE_TITLE_BAR:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_business_department_list_title_bar, parent, false);
                break;
            case VIEW_TYPE_CONTENT:
                view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler_business_department_list_content, parent, false);
                break;
        }

        return view;
    }

    private void bindDateViewHolder(RecyclerView.ViewHolder holder, int positon) {
        // instanceof is already false for null, so this check mainly guards the cast below.
        if (holder == null || !(holder instanceof DateViewHolder)) {
            return;
        }
        BusinessDepartmentBean.DataBean.ListBeanX.ListBean listBean = mListBeanArrayList.get(positon);
        DateViewHolder dateViewHolder = (DateViewHolder) holder;
        dateViewHolder.txtDate.setText(listBean.getDate());
    }

    private void bindNameViewHolder(RecyclerView.ViewHolder holder, int positon) {
        if (holder == null || !(holder instanceof NameViewHolder)) {
            return;
        }
        final BusinessDepartmentBean.DataBean.ListBeanX.ListBean listBean = mListBeanArrayList.get(positon);
        NameViewHolder nameViewHolder = (NameViewHolder) holder;
        nameViewHolder.txtName.setText(listBean.getShowName());
        // The listener keeps this bean, so a click passes code 1007 and getStoreName(), not the
        // shown name, to ActivityUtil.intent.
        nameViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityUtil.intent(mContext, 1007, listBean.getStoreName());
            }
        });
    }

    private void bindContentViewHolder(RecyclerView.ViewHolder holder, int positon) {
        if (holder == null || !(holder instanceof ContentViewHolder)) {
            return;
        }
        final ContentViewHolder contentViewHolder = (ContentViewHolder) holder;
        final BusinessDepartmentBean.DataBean.ListBeanX.ListBean listBean = mListBeanArrayList.get(positon);
        contentViewHolder.txtStockName.setText(listBean.getName());
        // Concatenating with an empty string turns buy and sale into text before display.
        contentViewHolder.txtBuy.setText(listBean.getBuy() + "");
        contentViewHolder.txtSale.setText(listBean.getSale() + "");

        // Net value colour: below zero is green, zero or above is pink, so -120 shows green and 0
        // shows pink.
        if (listBean.getClear() < 0) {
            contentViewHolder.txtClear.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
        } else {
            contentViewHolder.txtClear.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
        }
        contentViewHolder.txtClear.setText(listBean.getClear() + "");

        // zdf is a percent string, for example "-2.35%". Without "%" it parses to -2.35, which is
        // below 0, so it is shown in green. If parsing throws, the error is logged and "--" is
        // shown in the non-negative color.
        if (!TextUtils.isEmpty(listBean.getZdf())) {
            try {
                //设置字体颜色
                double stockZDFValue = Double.parseDouble(listBean.getZdf().replace("%", ""));
                if (stockZDFValue < 0) {
                    contentViewHolder.txtStockZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_green));
                } else {
                    contentViewHolder.txtStockZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
                }
                contentViewHolder.txtStockZDF.setText(listBean.getZdf());

            } catch (Exception e) {
                e.printStackTrace();
                contentViewHolder.txtStockZDF.setText("--");
                contentViewHolder.txtStockZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
            }
        } else {
            // A null or empty zdf skips parsing entirely and shows "--" in the non-negative
            // colour.
            contentViewHolder.txtStockZDF.setText("--");
            contentViewHolder.txtStockZDF.setTextColor(mContext.getResources().getColor(R.color.main_color_pink3));
        }

        // positon is captured when the row is bound. A click joins name, win code and the nearest
        // date above with '#' and passes that with code 1006. With no win code, the click only
        // shows a short toast.
        contentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BusinessDepartmentBean.DataBean.ListBeanX.ListBean data = mListBeanArrayList.get(positon);
                if (!TextUtils.isEmpty(listBean.getWinCode())) {
                    ActivityUtil.intent(mContext, 1006, listBean.getName() + "#" + listBean.getWinCode() + "#" + findViewTypeDate(mListBeanArrayList, positon));
                } else {
                    Toast.makeText(mContext, "股票代码为空", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Scans from positon back toward 0 and returns the date of the first row whose type is 0, that
     * is, the date header the row sits under. Example: types [0,1,2,3,3] and positon 4 checks rows
     * 4, 3, 2, 1 and 0 in turn and returns row 0's date. An out-of-range positon, or no date row
     * at or above it, gives an empty string.
     */
    private String findViewTypeDate(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> data, int positon) {
        if (positon < data.size()) {
            for (int i = positon; i >= 0; i--) {
                BusinessDepartmentBean.DataBean.ListBeanX.ListBean value = data.get(i);
                if (value.getViewType() == 0) {
                    return value.getDate();
                }
            }
        }
        return "";
    }

    /**
     * With isLoadMore false the list is replaced; with true the new rows go after the current
     * ones. Either way the whole list is redrawn, so view types and the date lookup see the new
     * order at once.
     */
    public void setData(List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> data, boolean isLoadMore) {
        if (!isLoadMore) {
            mListBeanArrayList.clear();
        }
        mListBeanArrayList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holder for date rows; txtDate is filled by bindDateViewHolder.
     */
    public static class DateViewHolder extends RecyclerView.ViewHolder {
        public TextView txtDate;

        public DateViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDate = (TextView) itemView.findViewById(R.id.txt_date);
        }
    }

    public static class NameViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;

        public NameViewHolder(@NonNull View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.txt_name);
        }
    }

    /**
     * Keeps no view references because nothing in the title bar is bound per row.
     */
    public static class TitleBarViewHolder extends RecyclerView.ViewHolder {
        public TitleBarViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * View references for content rows, looked up once here and filled by bindContentViewHolder on
     * each bind.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView txtStockName;
        public TextView txtStockZDF;
        public TextView txtBuy;
        public TextView txtSale;
        public TextView txtClear;

        public ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            txtStockName = (TextView) itemView.findViewById(R.id.txt_stock_name);
            txtStockZDF = (TextView) itemView.findViewById(R.id.txt_stock_zdf);
            txtBuy = (TextView) itemView.findViewById(R.id.txt_buy);
            txtSale = (TextView) itemView.findViewById(R.id.txt_sale);
            txtClear = (TextView) itemView.findViewById(R.id.txt_clear);
        }
    }
}
