/*
 * Shows one stock's 龙虎榜 trading details. A DragonStockPresenter reads the intent in
 * init(getIntent()) and loads data through a DragonStockDetailsSource created with this activity.
 * The presenter drives the screen through the DragonStockView callbacks setTitle, showHistoryDate
 * and startProductDetails. The 查看行情 button in the top bar passes its clicks to presenter.onClick.
 */
package com.briterel.dkwg.ui.activity.market.dragonList;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.ActDragonStockBinding;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.DragonSalesDataModel;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import java.util.List;

public class DragonStockActivity extends BaseActivity implements DragonStockView{

    public static final String TAG = DragonStockActivity.class.getSimpleName();

    /**
     * Extra keys; the list screens send the same literal strings "date", "code" and "name".
     */
    public static final String DATE = "date";
    public static final String CODE = "code";
    public static final String NAME = "name";

    private ActDragonStockBinding binding;
    private DragonStockPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActDragonStockBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DragonStockDetailsSource source = new DragonStockDetailsSource(this);
        presenter = new DragonStockPresenter(this,source);
        binding.setPresenter(presenter);

        presenter.init (getIntent());
        initTopBarForBoth ("龙虎榜", new String[]{"查看行情"},(this::onRightClick));
        binding.icon.setColorFilter(Color.parseColor("#e93030"));
    }

    private void onRightClick(View v,int which) {
        presenter.onClick (v);
    }

    /**刷新标题*/
    @Override
    public void setTitle(String title) {
        // Rebuilds the top bar with the left-only variant, using the given title.
        initTopBarForLeft (title);
    }
    /**显示历史日期*/
    @Override
    public void showHistoryDate(List<DragonSalesDataModel.Rankhis> histories) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请选择日期");
        // Dialog rows follow the list order, so the tapped index maps back to the same entry. The
        // label shows displaydate, while date is what goes to the presenter.
        int length = histories.size();
        CharSequence[] money = new CharSequence[length];
        for(int i = 0 ; i < length ; i++){
            money[i] = histories.get(i).displaydate;
        }
        builder.setItems(money, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String date = histories.get(which).date;
                presenter.selectDate (date);
            }
        });
        builder.create();
        builder.show();
    }


    @Override
    public void startProductDetails(Product p) {
        Intent intent = new Intent(this, StockProxyActivity.class);
        // Only the stock code is passed on to the quote screen.
        intent.putExtra(StockProxyActivity.CODE, p.getCode());
        startActivity(intent);
    }

}
