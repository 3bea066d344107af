/*
 * Supplies a two-level list to an Android ExpandableListView. Group headers come from a string
 * array resource, and each group's rows are fixed entries built once in the constructor. Each row
 * carries a view ID, a drawable, a title and a summary, all resolved from resources up front, so
 * binding only copies stored values into views. Group and child views are inflated on first use
 * and then reused through a holder kept in the view's tag, so later binds do no further view
 * lookups.
 */
package com.velrodor.market.l2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.market.R;

import java.util.ArrayList;
import java.util.List;

public class MarketL2MainAdapter extends BaseExpandableListAdapter {
    /**
     * Created once from the constructor's context and reused for every inflate in getGroupView and
     * getChildView.
     */
    private LayoutInflater mInflater;

    private String[] groupList;
    /**
     * The outer list is indexed by group position and the inner lists by child position, so
     * dataList.get(g) must exist for every g below groupList.length.
     */
    private List<List<MyEntity>> dataList;

    public MarketL2MainAdapter(Context context) {
        mInflater = LayoutInflater.from(context);

        Resources resources = context.getResources();
        groupList = resources.getStringArray(R.array.up_market_l2_main_group);
        // The group count comes from the string array's length, while exactly two child lists are
        // added below; the array and this list must stay the same length for every group position
        // to resolve.
        dataList = new ArrayList<>(groupList.length);

        // Each entry's id is a view ID resource, and getChildId also returns it as the row's
        // stable ID.
        List<MyEntity> elements = new ArrayList<>(4);
        elements.add(new MyEntity(R.id.up_market_l2_hysz, R.drawable.up_market_l2_hysz, resources.getString(R.string.up_market_l2_hysz_title), resources.getString(R.string.up_market_l2_hysz_summary)));
        elements.add(new MyEntity(R.id.up_market_l2_zjxf, R.drawable.up_market_l2_zjxf, resources.getString(R.string.up_market_l2_zjxf_title), resources.getString(R.string.up_market_l2_zjxf_summary)));
        elements.add(new MyEntity(R.id.up_market_l2_sdtj, R.drawable.up_market_l2_sdtj, resources.getString(R.string.up_market_l2_sdtj_title), resources.getString(R.string.up_market_l2_sdtj_summary)));
        elements.add(new MyEntity(R.id.up_market_l2_zlyd, R.drawable.up_market_l2_zlyd, resources.getString(R.string.up_market_l2_zlyd_title), resources.getString(R.string.up_market_l2_zlyd_summary)));
        dataList.add(elements);

        elements = new ArrayList<>(4);
        elements.add(new MyEntity(R.id.up_market_l2_dyyh, R.drawable.up_market_l2_dyyh, resources.getString(R.string.up_market_l2_dyyh_title), resources.getString(R.string.up_market_l2_dyyh_summary)));
        elements.add(new MyEntity(R.id.up_market_l2_dyeh, R.drawable.up_market_l2_dyeh, resources.getString(R.string.up_market_l2_dyeh_title), resources.getString(R.string.up_market_l2_dyeh_summary)));
        elements.add(new MyEntity(R.id.up_market_l2_hjy, R.drawable.up_market_l2_hjy, resources.getString(R.string.up_market_l2_hjy_title), resources.getString(R.string.up_market_l2_hjy_summary)));
        elements.add(new MyEntity(R.id.up_market_l2_pks, R.drawable.up_market_l2_pks, resources.getString(R.string.up_market_l2_pks_title), resources.getString(R.string.up_market_l2_pks_summary)));
        dataList.add(elements);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataList.get(groupPosition).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Returns the entry's resource ID rather than a position, so the ID stays the same if rows
        // are reordered, which matches hasStableIds returning true.
        return dataList.get(groupPosition).get(childPosition).id;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        ChildViewHolder childViewHolder;
        // A null convertView means no recycled row is available; otherwise the row was inflated
        // here earlier and its holder sits in its tag, so the cast holds.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.up_market_l2_main_item_view, parent, false);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // The holder is rebound on every call because a reused row may still show another entry's
        // text and icon.
        childViewHolder.bindView(dataList.get(groupPosition).get(childPosition));
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList[groupPosition];
    }

    @Override
    public int getGroupCount() {
        return groupList.length;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Groups are fixed after construction, so their position doubles as a stable ID.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.up_market_l2_main_group_item_view, parent, false);
            groupViewHolder = new GroupViewHolder(convertView);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        groupViewHolder.titleView.setText(groupList[groupPosition]);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Immutable row record; ChildViewHolder.bindView reads its private fields directly, which
     * nesting allows.
     */
    public class MyEntity {
        private int id;
        private int icon;
        private String title;
        private String summary;

        public MyEntity(int id, int icon, String title, String summary) {
            this.id = id;
            this.icon = icon;
            this.title = title;
            this.summary = summary;
        }
    }

    public class GroupViewHolder {
        private TextView titleView;

        public GroupViewHolder(View root) {
            titleView = root.findViewById(R.id.up_market_l2_main_group_item_title);
        }
    }

    public class ChildViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView summaryView;

        public ChildViewHolder(View root) {
            iconView = root.findViewById(R.id.up_market_l2_main_item_icon);
            titleView = root.findViewById(R.id.up_market_l2_main_item_title);
            summaryView = root.findViewById(R.id.up_market_l2_main_item_summary);
        }

        public void bindView(MyEntity entity) {
            // A null entry leaves the row showing whatever it was last bound to.
            if (null == entity) return;
            titleView.setText(entity.title);
            summaryView.setText(entity.summary);
            iconView.setImageResource(entity.icon);
        }
    }
}
