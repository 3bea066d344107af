/*
 * Investment calendar screen, opened through the "qcyzt"/"codecalendar" route, that shows a week
 * calendar bound to a presenter. onCreate builds the data source and presenter, binds the
 * presenter to the layout, calls init, and registers the presenter for day clicks. The top-bar
 * icon opens a DatePickerDialog, and the picked date moves the week calendar's selection. The
 * activity acts as the presenter's view by showing and hiding a loading dialog and opening stock
 * details. Show and dismiss post their dialog changes to the UI thread through the shared
 * loadingDialog field, which onDestroy also clears.
 */
package com.briterel.dkwg.ui.activity.market.investmentCalendar;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;

import app.binding.ActInvestmentCalendarBinding;
import com.briterel.router.Route;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.StockProxyActivity;

import java.util.Calendar;

import noman.weekcalendar.fragment.WeekFragment;

import org.joda.time.DateTime;

@Route(scheme = "qcyzt", host = "codecalendar")
public class InvestmentCalendarActivity extends BaseActivity implements InvestmentView {

    private ActInvestmentCalendarBinding binding;
    private InvestmentPresenter presenter;
    private ProgressDialog loadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActInvestmentCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        final InvestmentDataSource dataSource = new InvestmentDataSource(this);
        presenter = new InvestmentPresenter(this, dataSource);
        binding.setPresenter(presenter);
        presenter.init();

        // The handler ignores the view and the index, so any icon press opens the date picker.
        initTopBarForBoth("投资日历", new int[]{R.drawable.date_picker_icon}, (view, index) -> {
            onDatePickerClick(view, index);
        });

        binding.calendarLayout.weekCalendar.setOnDateClickListener(presenter);
    }

    private void onDatePickerClick(View view, int index) {
        showDatePicker();
    }

    private void showDatePicker() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months start at 0 while Joda months start at 1, so picking March
                // (month 2) builds DateTime(year, 3, day, 0, 0) at midnight.
                DateTime dateTime = new DateTime(year, month + 1, dayOfMonth, 0, 0);
                binding.calendarLayout.weekCalendar.setSelectedDate(dateTime);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed before the activity goes away, so its window is not
        // left attached to a destroyed activity.
        if (null != loadingDialog && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        super.onDestroy();
        // 清除周历的静态状态
        WeekFragment.selectedDateTime = null;
    }

    @Override
    public void showLoadingDialog() {
        // Any earlier dialog is dismissed first. Both steps go through runOnUiThread in order, so
        // at most the new dialog remains showing.
        dismissLoadingDialog();

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog = new ProgressDialog(InvestmentCalendarActivity.this, android.R.style.Theme_Holo_Light_Dialog_NoActionBar);
                loadingDialog.setMessage("正在加载中...");
                loadingDialog.setCancelable(true);
                loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (null != loadingDialog && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                });
                if (null != loadingDialog.getWindow()) {
                    loadingDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                }
                // The dialog is shown only while the activity is not finishing, since showing it
                // on a closing activity would fail.
                if (!(loadingDialog.isShowing()) && !isFinishing()) {
                    loadingDialog.show();
                }
            }
        });
    }

    @Override
    public void dismissLoadingDialog() {
        // A finishing activity skips this, and onDestroy dismisses the dialog instead.
        if (isFinishing()) {
            return;
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is cleared only when the dialog was showing. A hidden dialog keeps
                    // its reference until the next show replaces it.
                    if (null != loadingDialog && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void toStockDetail(Product product) {
        // The stock detail screen receives only the product's code.
        Intent intent = new Intent(this, StockProxyActivity.class);
        intent.putExtra(StockProxyActivity.CODE, product.getCode());
        startActivity(intent);
    }
}
