/*
 * ArrayAdapter for watchlist rows in item_optional that shows name, code, price and change ratio.
 * Rows reuse convertView, and child views are found through ViewFinder.findViewCached. A stock
 * whose status is invalid shows "--", its status text and grey colouring. A valid stock shows its
 * price to two decimals and colours both figures by the sign of its change.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

public class SelfStockAdapter extends ArrayAdapter<SelfStock> {

    /**
     * The same list is passed to super, and getView reads rows from it by position.
     */
    public List<SelfStock> selfStocks;
    public Context context;
    public DecimalFormat priceFormat;

    /**
     * resource goes only to super; getView always inflates item_optional itself.
     */
    public SelfStockAdapter(@NonNull Context context, int resource, List<SelfStock> stocks) {
        super(context, resource, stocks);
        this.selfStocks = stocks;
        this.context = context;

        // HALF_UP rounds 10.125 to "10.13", where the default HALF_EVEN would give "10.12".
        priceFormat = new DecimalFormat("0.00");
        priceFormat.setRoundingMode(RoundingMode.HALF_UP);
    }

    public SelfStockAdapter(@NonNull Context context, List<SelfStock> stocks) {
        this(context, 0, stocks);
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        if (convertView == null) {
            // A layout is inflated only when there is no recycled view to reuse.
            convertView = View.inflate(context, R.layout.item_optional, null);
        }

        SelfStock selfStock = selfStocks.get(position);

        TextView titleView = (TextView)ViewFinder.findViewCached(convertView, R.id.title);
        TextView symbolView = (TextView)ViewFinder.findViewCached(convertView, R.id.symbol);
        TextView priceView = (TextView)ViewFinder.findViewCached(convertView, R.id.selling_rate);
        TextView changeRatio = (TextView)ViewFinder.findViewCached(convertView, R.id.change_rate);

        // The code shown comes from the Stock built from the entry, while the name comes straight
        // from the SelfStock.
        Stock stock = selfStock.toStock();
        titleView.setText(selfStock.getLocalName());
        symbolView.setText(stock.code);

        // For an invalid status, the change column shows the status text from StockInfo instead of
        // a ratio.
        if (!StockInfo.isValidStock(selfStock.getLocalStatus())) {

            changeRatio.setText(StockInfo.getInvalidStringName(context,selfStock.getLocalStatus()));
            priceView.setText("--");
            priceView.setTextColor(context.getResources().getColor(R.color.grey));
            changeRatio.setTextColor(context.getResources().getColor(R.color.grey));
        } else {
            changeRatio.setText(StockInfo.getValidChangeRatio(selfStock.getLocalChangeRatio(),selfStock.getLocalChange()));

            priceView.setText(priceFormat.format(selfStock.getLocalPrice()));

            // The sign of the change picks the colour: positive uses color_opt_gt, negative uses
            // color_opt_lt and zero is grey. Both views are recoloured on every bind because rows
            // are recycled.
            if (selfStock.getLocalChange() > 0) {
                priceView.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
                changeRatio.setTextColor(context.getResources().getColor(R.color.color_opt_gt));
            } else if (selfStock.getLocalChange() < 0) {
                changeRatio.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
                priceView.setTextColor(context.getResources().getColor(R.color.color_opt_lt));
            } else {
                priceView.setTextColor(context.getResources().getColor(R.color.grey));
                changeRatio.setTextColor(context.getResources().getColor(R.color.grey));
            }
        }

        return convertView;
    }

}
