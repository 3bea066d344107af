/*
 * Shows the current user's saved stocks as a table with a fixed name and code column and
 * scrollable numeric columns that can be sorted. When the base class passes in the stored list,
 * getLastStockData turns each entry into a Stock and asks StockInfo for fresh quotes.
 * requestStockPriceComplete then writes the quoted fields back through mSelfStockDao on an io
 * thread and calls the presenter's refresh on the main thread. showWithNoSort and sortData read
 * mSortType and mSortColumnIndex from the base class, and bindColumnText and sortData use the same
 * column indexes, so a column's display and its sort key must stay aligned. Clicks open stock
 * detail, search or login screens.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.helper.FontSizeHelper;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.ui.activity.MainActivity;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.view.market.MarketFixedColumnView;
import com.rendatro.qcy.ui.view.market.MarketListAdapter;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.stock.Stock;
import com.rendatro.stock.StockInfo;
import com.briterel.router.Route;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import com.rendatro.qcy.ui.activity.market.OptionalMarketContract;

@Route(scheme = "qcyzt", host = "optionlStocks",
        position = {2 ,0}, attach = MainActivity.class)
public class PersonalMarketFragment extends BaseOptionalMarketFragment<SelfStock> implements View
        .OnClickListener,MarketListAdapter.Renderer<SelfStock>,MarketFixedColumnView.ClickListener<SelfStock>,OptionalMarketContract.OptionalMarketView<SelfStock>,
        SelfStockHelper.BooleanCallback {

    @Override
    public void getLastStockData(List<SelfStock> data) {
        // The base handling runs first. The quote lookup starts only for a non-empty list, so a
        // null or empty list never triggers a refresh from here.
        super.getLastStockData(data);
        if (data != null && data.size() > 0) {
            List<Stock> stockList = new ArrayList<>();
            for (SelfStock selfStock : data) {
                stockList.add(selfStock.toStock());
            }
            // The callback gets an untyped list that is cast to List<Stock>. A null result still
            // reaches requestStockPriceComplete as an empty list, which writes nothing but still
            // refreshes the presenter.
            StockInfo.getInstance(getActivity()).search(stockList, stocks -> {
                List<SelfStock> list = new ArrayList<>();
                if (stocks != null) {
                    for (Stock stock : (List<Stock>) stocks) {
                        list.add(SelfStock.makeSelfStock(stock));
                    }
                }
                requestStockPriceComplete(list);
            });

        }

    }

    @Override
    public MarketFixedColumnView<SelfStock> createListView() {
        return new MarketFixedColumnView<>(getActivity());
    }
    @Override
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        // Each column gets a share of the screen width. Any index above 3 falls back to the same
        // share as column 0.
        float rate;
        switch (index) {
            case 0:
                rate = 0.364f;
                break;
            case 1:
                rate = 0.27f;
                break;
            case 2:
                rate = 0.27f;
                break;
            case 3:
                rate = 0.28f;
                break;
            default:
                rate = 0.364f;
        }
        // the font size does not change the column width
        switch (FontSizeHelper.getInstance().getFontSize(getContext())) {
            case NORMAL:
                break;
        }
        // Each share is divided by 1.18 before scaling to screen width. On a 1080 px screen,
        // column 0 gets (int)(1080 * 0.364 / 1.18) = 333 px, columns 1 and 2 get 247 px, and
        // column 3 gets 256 px.
        int width = (int) (DensityUtil.getScreenWidth(getActivity()) * (rate / 1.18f));
        return new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View onCreateTitleView(int position,String title) {
        // Keeps the base class's title view and only overrides its background color.
        View tv = super.onCreateTitleView(position,title);
        tv.setBackgroundColor(Color.parseColor("#F5F5F5"));
        return tv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Registers only when not already registered, because onCreateView can run again for the
        // same instance and EventBus throws on a duplicate registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflater.inflate(R.layout.fragment_personal_market, container, false);
    }

    @Override
    public synchronized void showWithNoSort(List<SelfStock> data) {
        super.showWithNoSort(data);
        // Sort type 3 shows the data in its given order. Any other type sorts a copy, so the
        // caller's list keeps its order.
        if (mSortType == 3) {
            setAdapter(data);
        } else {
            List<SelfStock> dataTemp = new ArrayList<>();
            dataTemp.addAll(data);
            sortData(dataTemp);
            setAdapter(dataTemp);
        }
    }

    @Override
    public void requestStockPriceComplete(final List<SelfStock> stock){
        // Errors are swallowed and onComplete is the only callback that acts, so a failed write
        // means the presenter is not refreshed.
        DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public void onComplete() {
                mOptionalMarketPresenter.refresh();
            }
            @Override
            public void onError(Throwable e) {
            }
            @Override
            public void onNext(Object value) {
            }
        };
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception{
                // If the list is null or the fragment has no activity, nothing is written, but
                // completion still fires and the refresh still runs.
                if(stock != null && getActivity() != null) {
                    for (SelfStock sf : stock) {
                        mSelfStockDao.updateStockFields(sf, SessionManager.getInstance().getUserId(getActivity()));
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The composite is created lazily on first use. Adding the observer to it means disposing
        // the composite also cancels this work.
        if(mCompositeDisposable == null){
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
    }


    @Override
    public void onCallBack(boolean operateResult) {
        // The presenter restarts only when ok() returns true, whatever operateResult says.
        if(ok()){
            mOptionalMarketPresenter.start();
        }
    }

    @Override
    public void onItemClick(List<SelfStock> dataItems, int position) {
        SelfStock myStock = dataItems.get(position);
        Stock s = myStock.toStock();
        // Opens detail using the set code and the code of the tapped row. The position must lie
        // within dataItems.
        StockInfo.gotoStockDetail(getContext(),s.setCode,s.code);
    }

    // Fills one scrollable cell by title index, using the same indexes as sortData except 4, which
    // shows the block name as text and has no sort key. Column 3 is colored by change ratio and
    // column 2 by change. Columns 4, 14 and 15 set no color, so they keep whatever color the view
    // already has.
    public void bindColumnText(TextView tv, int titleIndex,SelfStock myStock,Stock stock) {
        if (titleIndex == 1) {
            tv.setText(StockInfo.getValidText(myStock.getLocalPrice(), myStock.getLocalPrecise()));
            tv.setTextColor(StockInfo.getTextColor(getContext(), myStock.getLocalChange()));
        } else if (titleIndex == 2) {
            // An invalid status replaces the ratio with StockInfo's status text, but the color is
            // still set from the change.
            if (!StockInfo.isValidStock(myStock.getLocalStatus())) {
                tv.setText(StockInfo.getInvalidStringName(getContext(), myStock.getLocalStatus()));
            }else{
                tv.setText(StockInfo.getValidChangeRatio(myStock.getLocalChangeRatio(),myStock.getLocalChange()));
            }
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalChange()));
        }else if(titleIndex == 3){
            String p = StockInfo.getValidChangeValue(myStock.getLocalChange(),myStock.getLocalPrecise(),myStock.getLocalPrice());
            tv.setText(p);
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalChangeRatio()));
        }else if(titleIndex == 4){
            tv.setText(myStock.getLocalHyBlockName());
        }else if(titleIndex == 5){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalUpSpeed()));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalUpSpeed()));
        }else if(titleIndex == 6){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalDay5ChgRatio(),true));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalDay5ChgRatio()));
        }else if(titleIndex == 7){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalDay10ChgRatio(),true));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalDay10ChgRatio()));
        }else if(titleIndex == 8){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalDay20ChgRatio(),true));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalDay20ChgRatio()));
        }else if(titleIndex == 9){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalMonthChgRatio(),true));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalMonthChgRatio()));
        }else if(titleIndex == 10){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalSeasonChgRatio(),true));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalSeasonChgRatio()));
        }else if(titleIndex == 11){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalThisYearChgRatio(),true));
            tv.setTextColor(StockInfo.getTextColor(getContext(),myStock.getLocalThisYearChgRatio()));
        }else if(titleIndex == 12){
            setMainNetInText(tv, myStock.getLocalDayMainNetIn());
        }else if(titleIndex == 13){
            setMainNetRatio(tv,myStock.getLocalDayMainNetRatio());
        }else if(titleIndex == 14){
            tv.setText(StockInfo.toStringWithPercent(myStock.getLocalTurnoverRate()));
        }else if(titleIndex == 15){
            tv.setText(StockInfo.getPeRatioStr(getContext(),myStock.getLocalPeRatio()));
        }else if(titleIndex == 16){
            setMainNetInText(tv,myStock.getLocalDay3MainNetIn());
        }else if(titleIndex == 17){
            setMainNetRatio(tv,myStock.getLocalDay3MainNetRatio());
        }else if(titleIndex == 18){
            setMainNetInText(tv,myStock.getLocalDay5MainNetIn());
        }else if(titleIndex == 19){
            setMainNetRatio(tv,myStock.getLocalDay5MainNetRatio());
        }
    }

    @Override
    public void setMainNetInText(TextView tv, double value) {
        tv.setTextColor(StockInfo.getTextColor(getContext(),value));
        tv.setText(StockInfo.toStringWithUnit(value));
    }


    @Override
    public void setMainNetRatio(TextView tv, double value) {
        tv.setTextColor(StockInfo.getTextColor(getContext(),value));
        tv.setText(StockInfo.toStringWithPercent(value,true));
    }



    @Override
    public void updateFixedView(TextView tvName, TextView tvCode, TextView tvTime, SelfStock selfStock) {
        // A null row shows placeholders and hides tvTime. A non-null row never touches tvTime, so
        // it keeps its current visibility.
        if (selfStock == null) {
            tvName.setText("--");
            tvCode.setText("--");
            tvTime.setVisibility(View.GONE);
        } else {
            Stock stock = selfStock.toStock();
            tvName.setText(selfStock.getLocalName());
            tvCode.setText(stock.code);
        }
    }

    @Override
    public void onBindOtherView(View v, SelfStock selfStock, int position) {
        Stock stock = selfStock.toStock();
        // Index 0 is the fixed column, so binding starts at 1. Each cell is found by its title
        // string used as the view tag, so with duplicate titles the first matching view is bound
        // twice.
        int titleLen = mListTitles.length;
        for (int i = 1; i < titleLen; i++) {
            bindColumnText((TextView) v.findViewWithTag(mListTitles[i]), i,selfStock,stock);
        }
    }

    @Override
    public String getLocalCode(SelfStock selfStock) {
        return selfStock.getLocalCode();
    }

    @Override
    public String getLocalName(SelfStock selfStock) {
        return selfStock.getLocalName();
    }

    @Override
    public boolean isExpandDataChanged(SelfStock newStock, SelfStock oldStock) {
        // Reports no change for every pair of stocks.
        return false;
    }

    @Override
    public void toProductDetailActivity(SelfStock selfStock) {
        Stock s = selfStock.toStock();
        StockInfo.gotoStockDetail(getContext(),s.setCode,s.code);
    }

    @Override
    public String[] getTitleList() {
        // The order of this array defines the column indexes that bindColumnText and sortData
        // switch on.
        return  getResources().getStringArray(R.array.market_titles);
    }

    /**
     * 按类型排序
     */
    @Override
    public void sortData(List<SelfStock> data) {
        // Sort type 1 is ascending and type 2 is descending; any other type returns 0 for every
        // pair. Example: prices 10 and 12 with type 1: 10 is less than 12, so the result is -1 and
        // 10 comes first.
        Collections.sort(data, new Comparator<SelfStock>() {
            @Override
            public int compare(SelfStock o1, SelfStock o2) {
                int before = 0;
                if (mSortType == 1) {
                    before = 1;
                } else if (mSortType == 2) {
                    before = -1;
                } else {
                    return 0;
                }
                // Column 4 and any unlisted index return 0. Collections.sort is stable, so those
                // columns keep their current order.
                if (mSortColumnIndex == 1) {
                    return Double.compare(o1.getLocalPrice(), o2.getLocalPrice()) * before;
                } else if (mSortColumnIndex == 2) {
                    return Double.compare(o1.getLocalChangeRatio(), o2.getLocalChangeRatio()) * before;
                } else if (mSortColumnIndex == 3) {
                    return Double.compare(o1.getLocalChange(), o2.getLocalChange()) * before;
                } else if (mSortColumnIndex == 5) {
                    return Double.compare(o1.getLocalUpSpeed(), o2.getLocalUpSpeed()) * before;
                }else if(mSortColumnIndex == 6){
                    return Double.compare(o1.getLocalDay5ChgRatio(), o2.getLocalDay5ChgRatio()) * before;
                }else if(mSortColumnIndex == 7){
                    return Double.compare(o1.getLocalDay10ChgRatio(), o2.getLocalDay10ChgRatio()) * before;
                }else if(mSortColumnIndex == 8){
                    return Double.compare(o1.getLocalDay20ChgRatio(), o2.getLocalDay20ChgRatio()) * before;
                }else if(mSortColumnIndex == 9){
                    return Double.compare(o1.getLocalMonthChgRatio(), o2.getLocalMonthChgRatio()) * before;
                }else if(mSortColumnIndex == 10){
                    return Double.compare(o1.getLocalSeasonChgRatio(), o2.getLocalSeasonChgRatio()) * before;
                }else if(mSortColumnIndex == 11){
                    return Double.compare(o1.getLocalThisYearChgRatio(), o2.getLocalThisYearChgRatio()) * before;
                }else if(mSortColumnIndex == 12){
                    return Double.compare(o1.getLocalDayMainNetIn(), o2.getLocalDayMainNetIn()) * before;
                }else if(mSortColumnIndex == 13){
                    return Double.compare(o1.getLocalDayMainNetRatio(), o2.getLocalDayMainNetRatio()) * before;
                }else if(mSortColumnIndex == 14){
                    return Double.compare(o1.getLocalTurnoverRate(), o2.getLocalTurnoverRate()) * before;
                }else if(mSortColumnIndex == 15){
                    return Double.compare(o1.getLocalPeRatio(), o2.getLocalPeRatio()) * before;
                }else if(mSortColumnIndex == 16){
                    return Double.compare(o1.getLocalDay3MainNetIn(), o2.getLocalDay3MainNetIn()) * before;
                }else if(mSortColumnIndex == 17){
                    return Double.compare(o1.getLocalDay3MainNetRatio(), o2.getLocalDay3MainNetRatio()) * before;
                }else if(mSortColumnIndex == 18){
                    return Double.compare(o1.getLocalDay5MainNetIn(), o2.getLocalDay5MainNetIn()) * before;
                }else if(mSortColumnIndex == 19){
                    return Double.compare(o1.getLocalDay5MainNetRatio(), o2.getLocalDay5MainNetRatio()) * before;
                }
                return 0;
            }
        });

    }

    @Override
    public void onUserInvisible() {
        // When the page leaves view, this clears success and isUserVisible from the base class and
        // calls stop on the shared StockInfo instance.
        super.onUserInvisible();
        success = "";
        isUserVisible = false;
        StockInfo.getInstance(getActivity()).stop();
    }

    @Override
    public void onClick(View v) {
        // Taps on any view other than the empty view and the login view are ignored.
        if(v == mEmptyView){
            startActivity(new Intent(getActivity(),SearchActivity.class));
        }else if(v == clLogin){
            startActivity(new Intent(getActivity(), LoginProxyActivity.class));
        }
    }

    @Override
    public void onItemLongClick(View mView, List<SelfStock> dataItems, int position) {
        // The popup shows only outside edit mode. It is offset right by a quarter of the row width
        // and up by one and a half row heights, so a 1000 x 120 row gives offsets 250 and -180.
        if(!isEdit){
            showPopupWindow("",position,mView,mView.getWidth() / 4,(int) (-mView.getHeight() * 1.5));
        }
    }
}
