/*
 * Turns a list of topics into small yellow text tags for a flow layout. setData replaces the whole
 * list and asks the view to redraw; getView builds or reuses one TextView per topic.
 */
package com.example.geeklibrary.adapter.longhubang;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.geeklibrary.R;
import com.example.geeklibrary.model.bean.longhubang.TopicsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of a stock as tags for a FlowTagView.
 */
public class TopicFlowTagAdapter extends BaseAdapter {
    private final Context context;
    /**
     * A private copy, so later changes to the caller's list do not show until setData is called
     * again.
     */
    private final List<TopicsBean> topics = new ArrayList<>();

    public TopicFlowTagAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<TopicsBean> topics) {
        this.topics.clear();
        // A null list leaves the adapter empty instead of failing.
        if (topics != null) {
            this.topics.addAll(topics);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public TopicsBean getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a recycled TextView is reused; any other view is replaced by a new one.
        TextView tag = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // 4dp converted to pixels and rounded; at density 2 this gives 8px vertical padding, 16px
        // horizontal padding, 16px right margin and 8px bottom margin.
        int padding = Math.round(4 * context.getResources().getDisplayMetrics().density);
        tag.setPadding(padding * 2, padding, padding * 2, padding);
        tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tag.setTextColor(ContextCompat.getColor(context, R.color.main_color_yellow));
        tag.setText(getItem(position).getName());
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = padding * 2;
        params.bottomMargin = padding;
        tag.setLayoutParams(params);
        return tag;
    }
}
