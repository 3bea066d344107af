/*
 * Extends the library's market index list adapter so that item clicks reach a same-named handler
 * on the hosting context and three fixed index ids get their own labels. A click calls the
 * context's own onItemClick(MarketIndexSettingModel, int) through reflection and only afterwards
 * records the selected index id. Binding lets the base class fill each row first, then overrides
 * the row's name and the visibility of its setting control.
 */
package com.rendatro.stock;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrodor.market.setting.MarketIndexSettingModel;

import java.lang.reflect.Method;

public class MarketIndexListAdapter extends com.velrodor.market.setting.MarketIndexListAdapter implements com.velrodor.market.setting.MarketIndexListAdapter.onItemClickListener{
    private final Context mContext;

    public MarketIndexListAdapter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void onItemClick(MarketIndexSettingModel item, int position) {
        try{
            // Forward the click to the hosting context's own onItemClick handler
            Class<?> klass = mContext.getClass();
            // getDeclaredMethod searches only the context's concrete class, so a handler inherited
            // from a superclass is not found; the exception is then printed and setCurrentIndexId
            // is skipped because it comes after the invoke.
            Method method = klass.getDeclaredMethod("onItemClick", MarketIndexSettingModel.class, int.class);
            method.setAccessible(true);
            method.invoke(mContext, item, position);
            setCurrentIndexId(item.indexId);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The base bind runs first so the overrides below win; ids 200, 201 and 202 hide the
        // setting control and get a fixed name.
        super.onBindViewHolder(holder, position);
        int id = ((MarketIndexSettingModel) getData().get(position)).indexId;
        if(id == 200){
            holder.itemView.findViewById(R.id.index_list_item_setting).setVisibility(View.GONE);
            ((TextView)holder.itemView.findViewById(R.id.index_list_item_name)).setText("机构庆典版");
        }else if(id == 201){
            holder.itemView.findViewById(R.id.index_list_item_setting).setVisibility(View.GONE);
            ((TextView)holder.itemView.findViewById(R.id.index_list_item_name)).setText("机构庆典附图");
        }else if(id == 202){
            holder.itemView.findViewById(R.id.index_list_item_setting).setVisibility(View.GONE);
            ((TextView)holder.itemView.findViewById(R.id.index_list_item_name)).setText("强龙突击");
        }else{
            // Visibility must be restored because row views are recycled: a row that last showed
            // id 200 would otherwise keep its setting control hidden.
            holder.itemView.findViewById(R.id.index_list_item_setting).setVisibility(View.VISIBLE);
        }
    }
}
