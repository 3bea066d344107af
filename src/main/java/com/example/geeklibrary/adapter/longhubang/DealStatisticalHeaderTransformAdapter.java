package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.TransformAdapter;
import com.example.geeklibrary.widget.CircleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 龙虎榜上榜统计Header Adapter
 */
public class DealStatisticalHeaderTransformAdapter extends TransformAdapter {
    private List<String> mStrings = new ArrayList<>();
    private Context mContext;

    public DealStatisticalHeaderTransformAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return mStrings == null ? 0 : mStrings.size();
    }

    @NonNull
    @Override
    public TransformViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_transform_deal_statistical_header, parent, false);
        DealStatisticalHeaderTransformViewHolder holder = new DealStatisticalHeaderTransformViewHolder(itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TransformViewHolder holder, int positon) {
        if (holder != null && holder instanceof DealStatisticalHeaderTransformViewHolder) {
            int color = 0;
            // Positions 0 to 2 get their own colors (the yellow resource, then two fixed hex
            // values). Every later position shares the fourth color.
            switch (positon) {
                case 0:
                    color = mContext.getResources().getColor(R.color.main_color_yellow);
                    break;
                case 1:
                    color = Color.parseColor("#cfda4c");
                    break;
                case 2:
                    color = Color.parseColor("#77aa3c");
                    break;
                default:
                    color = Color.parseColor("#78cbcf");
                    break;
            }

            String string = mStrings.get(positon);
            // An empty string hides the item. Visibility is set in both branches, so it always
            // follows the current string.
            if (TextUtils.isEmpty(string)) {
                holder.getItemView().setVisibility(View.GONE);
            } else {
                holder.getItemView().setVisibility(View.VISIBLE);
            }

            DealStatisticalHeaderTransformViewHolder tmpViewHolder = (DealStatisticalHeaderTransformViewHolder) holder;
            tmpViewHolder.circleView.setColor(color);

            tmpViewHolder.txtContent.setText(mStrings.get(positon));
        }
    }

    /**
     * Null or empty input is ignored and the current strings stay. Otherwise the adapter keeps a
     * reference to the caller's list, so the caller's later changes to that list show up here.
     */
    public void setData(List<String> strings) {
        if (strings != null && strings.size() > 0) {
            mStrings.clear();
            mStrings = strings;
            notifyDataChanged();
        }
    }

    public static class DealStatisticalHeaderTransformViewHolder extends TransformAdapter.TransformViewHolder {
        public CircleView circleView;
        public TextView txtContent;

        public DealStatisticalHeaderTransformViewHolder(@NonNull View itemView) {
            super(itemView);
            circleView = (CircleView) itemView.findViewById(R.id.circle_view);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
        }
    }
}
