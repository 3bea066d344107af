/*
 * Loads the business-department list for one date and flattens its nested response into a single
 * list of typed rows for a list view. loadListStockByShop sends the request. Its doOnSuccess step
 * runs dealWidthBusinessDepartmentBean, which rebuilds mListBeanArrayList, and only after that
 * does the observer's onSuccess read the list and hand it to the BusinessDepartmentListView. The
 * presenter keeps one row list for its whole life and passes that same instance to the view on
 * each success.
 */
package com.example.geeklibrary.presenter.longhubang;

import androidx.annotation.NonNull;

import com.example.geeklibrary.base.Constants;
import com.example.geeklibrary.interfaces.longhubang.BusinessDepartmentListView;
import com.example.geeklibrary.model.bean.longhubang.BusinessDepartmentBean;
import com.example.geeklibrary.net.ApiRequest;
import com.example.geeklibrary.net.RxSchedulers;
import com.example.geeklibrary.net.apiManager.InfoDataApi;
import com.example.geeklibrary.net.base.RxSingleObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * @describe: 营业部列表Presenter
 */
public class BusinessDepartmentListPresenter {

    /**
     * Rebuilt in place for each response whose code is "0". The view receives this instance
     * itself, so its contents change when the next response is handled.
     */
    private List<BusinessDepartmentBean.DataBean.ListBeanX.ListBean> mListBeanArrayList = new ArrayList<>();

    private BusinessDepartmentListView mBusinessDepartmentListView;

    public BusinessDepartmentListPresenter(BusinessDepartmentListView businessDepartmentListView) {
        this.mBusinessDepartmentListView = businessDepartmentListView;
    }

    /**
     * The query carries the date beside the fixed user and key entries.
     */
    private Map<String, String> createParams(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("user", "YOUR_API_USER");
        map.put("key", "YOUR_API_KEY");
        map.put("date", date);
        return map;
    }

    /**
     * Produces rows in display order: one date header (viewType 0), then for each department a
     * name row (1) and a separator (2), followed by one data row (3) per stock entry. For example,
     * two departments with 3 and 2 entries give 1 + (2 + 3) + (2 + 2) = 10 rows. A response whose
     * code is not "0" leaves the previous rows in place.
     */
    private void dealWidthBusinessDepartmentBean(BusinessDepartmentBean businessDepartmentBean) {
        if (businessDepartmentBean != null && "0".equals(businessDepartmentBean.getCode())) {
            // Cleared before the data checks. A "0" response with null data or an empty list
            // therefore leaves zero rows, which onSuccess reports as an empty success.
            mListBeanArrayList.clear();
            if (businessDepartmentBean.getData() != null && businessDepartmentBean.getData().getList() != null && businessDepartmentBean.getData().getList().size() > 0) {
                if (mListBeanArrayList == null)
                    return;
                //取数据
                BusinessDepartmentBean.DataBean data = businessDepartmentBean.getData();
                //第一个item放置时间头,viewType == 0;
                BusinessDepartmentBean.DataBean.ListBeanX.ListBean headerItem = new BusinessDepartmentBean.DataBean.ListBeanX.ListBean();
                headerItem.setDate(data.getDate());
                headerItem.setViewType(0);
                mListBeanArrayList.add(headerItem);
                // Each department always adds its name row and separator, so a department whose
                // entry list is null contributes just those two rows.
                for (int i = 0; i < data.getList().size(); i++) {
                    BusinessDepartmentBean.DataBean.ListBeanX listBeanX = data.getList().get(i);
                    //第二个item放置表格头部的数据,名称,viewType == 1;
                    BusinessDepartmentBean.DataBean.ListBeanX.ListBean middleItem = new BusinessDepartmentBean.DataBean.ListBeanX.ListBean();
                    middleItem.setStoreName(listBeanX.getStoreName());
                    middleItem.setShowName(listBeanX.getShowName());
                    middleItem.setViewType(1);
                    mListBeanArrayList.add(middleItem);
                    //第三个item放置分割线,viewType == 2;
                    BusinessDepartmentBean.DataBean.ListBeanX.ListBean separatorItem = new BusinessDepartmentBean.DataBean.ListBeanX.ListBean();
                    separatorItem.setViewType(2);
                    mListBeanArrayList.add(separatorItem);

                    if (listBeanX.getList() != null) {
                        for (int j = 0; j < listBeanX.getList().size(); j++) {
                            // Each data row is a new object. Only the six fields set below are
                            // taken from the response entry, and its other fields are not carried
                            // over.
                            BusinessDepartmentBean.DataBean.ListBeanX.ListBean listBean = new BusinessDepartmentBean.DataBean.ListBeanX.ListBean();
                            BusinessDepartmentBean.DataBean.ListBeanX.ListBean bean = listBeanX.getList().get(j);
                            //之后的item放置表格数据,viewType == 3;
                            listBean.setViewType(3);
                            listBean.setBuy(bean.getBuy());
                            listBean.setClear(bean.getClear());
                            listBean.setWinCode(bean.getWinCode());
                            listBean.setZdf(bean.getZdf());
                            listBean.setName(bean.getName());
                            listBean.setSale(bean.getSale());
                            mListBeanArrayList.add(listBean);
                        }
                    }
                }
            }
        }

    }

    /**
     * Loads departments for one date. Rows are built from the raw response in the Consumer callback,
     * and onSuccess reports the built list.
     */
    public void loadListStockByShop(String date) {
        // doOnSuccess runs before the observer's onSuccess, so the rows are already built when
        // onSuccess reads the list. An exception thrown while building goes to onError instead.
        ApiRequest.createService(InfoDataApi.class, Constants.baseUrlDataNews)
                .listStockByShop(createParams(date))
                .compose(RxSchedulers.applySingleSchedulers())
                .doOnSuccess(new Consumer<BusinessDepartmentBean>() {
                    @Override
                    public void accept(@NonNull BusinessDepartmentBean businessDepartmentBean) throws Exception {
                        dealWidthBusinessDepartmentBean(businessDepartmentBean);
                    }
                })
                .subscribe(new RxSingleObserver<BusinessDepartmentBean>() {

                    @Override
                    public void onSuccess(@NonNull BusinessDepartmentBean businessDepartmentBean) {
                        // A code other than "0" goes to the failure callback. The date is read from
                        // the response only when rows exist. An empty list still counts as success
                        // and is reported with an empty date.
                        if (!"0".equals(businessDepartmentBean.getCode())) {
                            if (mBusinessDepartmentListView != null) {
                                mBusinessDepartmentListView.loadListStockByShopFailure("error");
                            }
                        } else if (mListBeanArrayList != null && mListBeanArrayList.size() > 0) {
                            if (mBusinessDepartmentListView != null) {
                                // A non-empty list means the builder has just found non-null data
                                // in this same response, so getData() is non-null here.
                                mBusinessDepartmentListView.loadListStockByShopSuccess(mListBeanArrayList, businessDepartmentBean.getData().getDate());
                            }
                        } else {
                            if (mBusinessDepartmentListView != null) {
                                mBusinessDepartmentListView.loadListStockByShopSuccess(mListBeanArrayList, "");
                            }
                        }

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (mBusinessDepartmentListView != null) {
                            // getMessage() can return null, and the view then receives null.
                            mBusinessDepartmentListView.loadListStockByShopFailure(e.getMessage());
                        }
                    }
                });
    }
}
