/*
 * Shows the user's self-selected stocks in a pull-to-refresh list and acts as the view for an
 * OptionalMarketContract presenter, which it drives through start, sort, refreshStocks and the
 * per-row delete and move calls. Stock lists arrive through onStocksLoaded, onStocksAdded and
 * onStocksSynced, which all go through setAdapter, or through showEmptyState when there is nothing
 * to show. Plain String EventBus events set and clear the loadingState gate, so neither path
 * repaints while a save is in progress, and the save-finished event triggers a fresh start. After
 * a logged-in load, stocks kept locally under key "0" that are missing from the server list may be
 * offered once for upload, with the shown flag kept in SharedPreferences.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.animation.ObjectAnimator;
import b.v.b.d.StockStore;
import session.SessionManager;
import b.v.b.n.b.StockListAdapter;
import b.v.b.n.d.g.OptionalMarketContract;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.DensityUtil;
import b.v.b.o.JsonHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Product;
import com.briterel.dkwg.entity.SelfStock;
import com.rendatro.qcy.entity.stock.EditEvent;
import com.briterel.dkwg.entity.stock.LoginSuccess;
import com.rendatro.qcy.entity.stock.StockAdd;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.mvp.optionalMarket.OptionalMarketPresenter;
import com.rendatro.qcy.util.TimerTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选
 */
@Route(scheme = "qcyzt", attach = com.rendatro.qcy.ui.activity.MainActivity.class, host = "optionlStocks", position = {4, 0, 0})
public class OptionalMarketFragment extends BaseFragment implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener<ListView>, AdapterView.OnItemClickListener,
        OptionalMarketContract.View, SelfStockHelper.SelfStockToggleListener, AdapterView.OnItemLongClickListener {

    private static final String TAG = "OptionalMarketFragment";
    // Set true in onUserVisible and false in onUserInvisible; the sync dialog is only opened while
    // it is true.
    public boolean isUserVisible;
    private StockListAdapter adapter;
    private PullToRefreshListView refreshList;
    private TextView sortButton;
    private View footerView;
    private ListView listView;
    private ConstraintLayout loginLayout;
    private View emptyView;
    private ProgressBar progressBar;
    private StockStore stockStore;
    private LinearLayout contentLayout;
    // Local list, read from stockStore with key "0" in onUserVisible when logged in; each server
    // list is compared against it in checkUnsyncedStocks, and showEmptyState offers all of it for
    // upload.
    private List<SelfStock> selfStocks = new ArrayList<>();
    // Holds the saveProducts observer; onDestroyView disposes it and sets it to null, and
    // onCreateView makes a new one.
    private CompositeDisposable disposables = new CompositeDisposable();
    // Assigned only through setPresenter; most callbacks call into it without a null check, so it
    // must be set before the user can interact.
    private OptionalMarketContract.Presenter presenter = null;
    // While true, a long press opens no row menu; cleared by setEditMode(false) or by an EditEvent
    // whose isEdit is false.
    private boolean isEditMode = false;
    // Reset in initViews and onDetach so the fade-in in setAdapter runs once for each newly
    // created view.
    private boolean hasAnimated = false;
    // A non-empty value means a stock save is in progress, and both setAdapter and showEmptyState
    // return early. It is set and cleared by onMessageEvent, and also cleared in onUserInvisible
    // and in onUserVisible when logged out.
    private String loadingState = "";

    private boolean isLoggedIn() {

        return  SessionManager.getInstance().isLogin(getActivity());
    }

    @Override
    public void setEditMode(boolean isEdit) {
        this.isEditMode = isEdit;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEditEvent(EditEvent evt) {
        //编辑(保存)完成后，取消编辑状态，还原UI。
        if (!evt.isEdit) {
            presenter.finishEdit();
            isEditMode = false;
        }
    }

    // Returns null without an activity; the preferences file and the flag key inside it share the
    // same name.
    public SharedPreferences getPreferences() {
        Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.getSharedPreferences("isSyncDialogAlreadyShow", Context.MODE_PRIVATE);
    }

    // A missing activity or preferences file counts as already shown, so callers never try to open
    // the dialog without a context.
    private boolean isSyncDialogShown() {
        if (getActivity() == null) {
            return true;
        }
        SharedPreferences sp = getPreferences();
        if (sp == null) {
            return true;
        }
        return sp.getBoolean("isSyncDialogAlreadyShow", false);
    }

    private void requestData() {
        presenter.start();
    }

    // True only while the fragment is attached to an activity; callbacks that may run late check
    // this before touching views or the presenter.
    private boolean isFragmentReady() {
        return getActivity() != null && !isDetached() && isAdded();
    }

    // Holds the most recent row menu; each showItemMenu call replaces it.
    public PopupWindow popupWindow;

    // Builds a popup with delete, move-to-top and move-to-bottom actions bound to the given data
    // position. It is focusable and touchable outside, has a transparent background, wraps its
    // content, and drops below the anchor row shifted by the offsets.
    private void showItemMenu(String s, final int position, View view, int xOffset, int yOffset) {
        View contentView = View.inflate(getActivity(), R.layout.stock_popupwindow_layout, null);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                new ActionDialog.Builder(getActivity()).setMessage("确认要删除选中的自选股吗?")
                        .setActionListener(new ActionDialog.OnYesNoListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                getPresenter(OptionalMarketFragment.this).deleteStock(position);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNo(Dialog dialog) {
                                dialog.dismiss();
                            }
                        }).create().show();
                // The popup closes as soon as the confirmation dialog opens, before the user
                // answers; the captured position is still used in onYes.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter(OptionalMarketFragment.this).moveToTop(position);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        contentView.findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter(OptionalMarketFragment.this).moveToBottom(position);
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow = new PopupWindow(getActivity());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });

        // A touch outside the popup closes it and is consumed by returning true; every other touch
        // goes on to the popup's own views.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                    return true;
                }
                return false;
            }
        });
        popupWindow.setContentView(contentView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.showAsDropDown(view, xOffset, yOffset);
    }

    // The last list position holds the footer added in initViews, so it opens no menu, and the
    // position is shifted down by one before it reaches the presenter. Offsets come from the row
    // size: a 200x120 row gives x 50 and y -180, placing the menu over the row. Returning true on
    // every long press consumes it, so no item click follows.
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != parent.getCount() - 1) {
            if (!isEditMode) {
                showItemMenu("", position - 1, view, view.getWidth() / 4, (int) (-view.getHeight() * 1.5));
            }
        }
        return true;
    }

    /**
     * 登陆前添加的自选股数量大于0
     */
    private void checkUnsyncedStocks(List<SelfStock> selfStocks) {
        // Runs only when logged in and both the server list and the local list are non-empty. For
        // example, local [600000-A, 000001-B] against server [600000-A] leaves [000001-B] as
        // unsynced.
        if (isLoggedIn() && selfStocks.size() > 0 && this.selfStocks != null
                && this.selfStocks.size() > 0) {
            final List<SelfStock> unsyncStocks = new ArrayList<>(this.selfStocks);
            //去掉和服务器返回的相同的自选股
            Iterator<SelfStock> localItr = unsyncStocks.iterator();
            while (localItr.hasNext()) {
                SelfStock sStock = localItr.next();
                for (SelfStock newStock : selfStocks) {
                    // The match key joins code and name with "-", so an entry with the same code
                    // but a different name stays in the unsynced list.
                    if (TextUtils.equals(sStock.getStock_code() + "-" + sStock.getStock_name(),
                            newStock.getStock_code() + "-" + newStock.getStock_name())) {
                        localItr.remove();
                    }
                }
            }
            // When every local stock is already on the server, the flag is written true with a
            // synchronous commit, so the dialog is not offered on later loads either.
            if (unsyncStocks.size() == 0) {
                SharedPreferences.Editor edit = getPreferences().edit();
                edit.putBoolean("isSyncDialogAlreadyShow", true);
                edit.commit();
            }

            // Read after the possible write above, so a fully synced list never opens the dialog.
            boolean shouldShowDialog = !isSyncDialogShown() && unsyncStocks.size() > 0;

            //弹出对话框问用户是否需要同步之前添加的自选股到服务器
            if (shouldShowDialog && isUserVisible) {
                showSyncDialog(this.selfStocks, unsyncStocks);
            }
        }
    }

    //弹出提示对话框
    private ActionDialog syncDialog;

    // The first list only supplies the count shown in the message; the second is what gets
    // uploaded. Each uploaded stock becomes a StockAdd with code, index as a string and name, and
    // the list is serialized with Gson into the JSON passed to syncSelfStocks.
    private void showSyncDialog(final List<SelfStock> selfStocks, final List<SelfStock> unSyncDatas) {

        List<StockAdd> dataList = new ArrayList<>(unSyncDatas.size());
        for (int i = 0; i < unSyncDatas.size(); i++) {
            SelfStock selfStock = unSyncDatas.get(i);
            StockAdd addStock = new StockAdd();
            addStock.setStockCode(selfStock.getStock_code());
            addStock.setIndex(selfStock.getIndex() + "");
            addStock.setStockName(selfStock.getStock_name());
            dataList.add(addStock);
        }

        String json = JsonHelper.getGson().toJson(dataList);

        syncDialog = new ActionDialog.Builder(getActivity())
                .setMessage(String.format("您登录前添加了%s只自选股，是否同步?", selfStocks.size()))
                .setActionListener(new ActionDialog.OnYesNoListener() {

                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        //同步数据
                        SelfStockHelper.syncSelfStocks(getActivity(), json, new SelfStockHelper.SelfStockCallback() {
                            @Override
                            public void onSuccess(String message) {
                                for (int i = 0; i < unSyncDatas.size(); i++) {
                                    SelfStock selfStock = unSyncDatas.get(i);
                                    String stockCode = selfStock.getStock_code();
                                    // After a successful upload, each stock is added to the store
                                    // under the current user id unless it is already found there,
                                    // so repeated syncs do not create duplicate rows.
                                    if (getStockStore(OptionalMarketFragment.this).findStock(
                                            stockCode, SessionManager.getInstance().getUserId(getContext())) == null) {
                                        getStockStore(OptionalMarketFragment.this).addStock(
                                                stockCode, selfStock.getStock_name(),
                                                SessionManager.getInstance().getUserId(getContext()));
                                    }
                                }
                                // The callback can arrive after the fragment has left, so the
                                // reload runs only while it is still attached.
                                if (isFragmentAlive(OptionalMarketFragment.this)) {
                                    getPresenter(OptionalMarketFragment.this).start();
                                }
                                ToastUtil.showShortToast(getActivity(), "同步成功");
                            }

                            @Override
                            public void fail(String message) {
                                ToastUtil.showShortToast(getActivity(), "同步失败");
                            }
                        });

                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create();
        syncDialog.show();
        // The flag is written as soon as the dialog appears, whatever the user answers, so the
        // offer is made at most once per preferences file. Here apply writes it asynchronously.
        SharedPreferences sp = getPreferences();
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isSyncDialogAlreadyShow", true);
            editor.apply();
        }

    }

    // Synchronized on the fragment instance, like the three contract callbacks that call it. It
    // does nothing before the fragment is added or after it is detached.
    private synchronized void setAdapter(List<SelfStock> selfStocks) {
        if (!isAdded() || isDetached()) {
            return;
        }

        if (adapter == null) {
            adapter = new StockListAdapter(getActivity(), new ArrayList<>());
        }
         //当添加成功后，立即刷新自选列表，由于此时数据库还没有保存成功，所以需要阻断刷新
        if (!TextUtils.isEmpty(loadingState)) {
            return;
        }
        // Switching to PULL_FROM_START re-enables the pull gesture that showEmptyState disables.
        progressBar.setVisibility(View.GONE);
        adapter.clear();
        adapter.addAll(selfStocks);
        adapter.notifyDataSetChanged();
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        emptyView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        updateFooter();
        // The fade-in plays only on the first fill after the view is created. initViews resets the
        // flag and starts the list at alpha 0, so the list stays invisible until this runs.
        if (!hasAnimated) {
            ObjectAnimator.ofFloat( listView, "alpha", 0f, 1f)
                    .setDuration(200L).start();
            hasAnimated = true;
        }

        // The unsynced check runs after the list is shown, using this server list.
        checkUnsyncedStocks(selfStocks);
    }

    // The loaded, added and synced callbacks render the same way through setAdapter.
    @Override
    public synchronized void onStocksLoaded(List<SelfStock> selfStocks) {
        setAdapter(selfStocks);
    }

    @Override
    public synchronized void onStocksAdded(List<SelfStock> selfStocks) {
        setAdapter(selfStocks);
    }

    @Override
    public synchronized void onStocksSynced(List<SelfStock> selfStocks) {
        setAdapter(selfStocks);
    }

    // These static accessors let the anonymous callbacks below reach private state through the
    // outer instance.
    public static StockStore getStockStore(OptionalMarketFragment fragment) {
        return fragment.stockStore;
    }

    public static boolean isFragmentAlive(OptionalMarketFragment fragment) {
        return fragment.isFragmentReady();
    }

    public static OptionalMarketContract.Presenter getPresenter(OptionalMarketFragment fragment) {
        return fragment.presenter;
    }

    public static PullToRefreshListView getRefreshList(OptionalMarketFragment fragment) {
        return fragment.refreshList;
    }

    // Saves each product to the store under the current user id on an io thread. If there is no
    // activity, nothing is saved but the stream still completes. On the main thread, onComplete
    // ends the refresh indicator with a 500 ms delay and asks the presenter for refreshStocks.
    // onError is empty, so on a failure neither step runs. The observer is added to disposables so
    // that onDestroyView cancels it.
    @Override
    public void saveProducts(final List<Product> items) {
        Observable<Object> obb = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> observableEmitter) throws Exception {
                if (getActivity() != null)
                    for (Product p : items) {
                        getStockStore(OptionalMarketFragment.this).saveProduct(p, SessionManager.getInstance()
                                .getUserId(getActivity()));
                    }
                observableEmitter.onComplete();
            }
        });

        DisposableObserver<Object> observer = new DisposableObserver<Object>() {
            @Override
            public void onNext(Object item) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
                getRefreshList(OptionalMarketFragment.this).onRefreshComplete(500L);
                getPresenter(OptionalMarketFragment.this).refreshStocks();
            }
        };
        obb.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        disposables.add(observer);
    }

    // Always sets the login text and the "login" tag; it does nothing until the footer view exists
    // and an activity is attached.
    public synchronized void updateFooter() {
        Activity activity = getActivity();
        if (footerView == null || activity == null) {
            return;
        }

        Resources res = activity.getResources();
        TextView footer = (TextView) footerView.findViewById(R.id.optional_footer);

        footer.setText(res.getString(R.string.market_options_footer_login));
        footerView.setTag("login");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccess(LoginSuccess evt) {
        boolean isLoginSuccess = evt.login;//登录是否成功。

    }

    // Only the two exact texts below are acted on; other String events are ignored. The start text
    // sets the gate and shows only the progress bar. The saved text clears the gate and reloads if
    // the fragment is attached.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String s) {
        //开始请求股票数据时显示加载状态，并阻断列表刷新
        if (TextUtils.equals("开始请求股票数据",s)){
            loadingState = s;
            progressBar.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            footerView.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
        }
        //数据库更新成功后，自动刷新自选列表
        if (TextUtils.equals("股票数据保存成功",s)){
            loadingState = "";
            if (isFragmentReady()){
                presenter.start();
            }
        }
    }

    // Creates a presenter and gives it this view, the context and the fragment. The StockStore is
    // made here, before any view exists, so it is ready for onUserVisible and saveProducts.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OptionalMarketPresenter presenter = new OptionalMarketPresenter();
        presenter.setView(this);
        presenter.setContext(getContext());
        presenter.setFragment(this);
        //初始化数据访问工具类
        stockStore = new StockStore(getContext());
    }

    // The isRegistered check stops a second registration when the view is recreated, since
    // EventBus rejects registering the same subscriber twice. The disposables container is rebuilt
    // if a previous onDestroyView cleared it.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }

        return inflater.inflate(R.layout.frag_optional_market, container, false);
    }

    // A disposed CompositeDisposable immediately disposes anything added later, so it is set to
    // null here and recreated in onCreateView.
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (disposables != null) {
            disposables.dispose();
            disposables = null;
        }
    }

    // Resetting here means a fragment attached again fades its list in again.
    @Override
    public void onDetach() {
        super.onDetach();
        hasAnimated = false;
    }

    // When logged in, reloads the local key-"0" list used for the unsynced check; when logged out,
    // clears the gate so a load is not blocked. The login banner shows only when logged out, and
    // data is requested when the fragment is attached.
    @Override
    public void onUserVisible() {
        super.onUserVisible();
        isUserVisible = true;

        if (isLoggedIn()) {
            selfStocks = stockStore.getStocks("0");
        } else {
            loadingState = "";
        }

        if (isLoggedIn()) {
            loginLayout.setVisibility(View.GONE);
        } else {
            loginLayout.setVisibility(View.VISIBLE);
        }

        if (isFragmentReady()) {
            requestData();
        }
    }

    // Clearing the gate here keeps a start event that has no matching saved event from blocking
    // the next visit.
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        loadingState = "";
        isUserVisible = false;
    }

    // Puts the icon to the right of the sort label. setCompoundDrawables uses the drawable's
    // existing bounds, so the caller must set them first.
    @Override
    public void setTitleIcon(Drawable icon) {
        if (isFragmentReady()) {
            sortButton.setCompoundDrawablePadding(getResources()
                    .getDimensionPixelOffset(R.dimen.is_home_new_title_paddingtop));
            sortButton.setCompoundDrawables(null, null, icon, null);
        }
    }

    @Override
    public void setPresenter(OptionalMarketContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    // Binds the list, sort button, empty view, footer and login banner, then schedules data
    // requests. The root view must be a RelativeLayout, since the empty view is added to it
    // directly.
    public void initViews(View v) {
        adapter = new StockListAdapter(getActivity(), new ArrayList<>());
        sortButton = (TextView) v.findViewById(R.id.sortBtn);
        sortButton.setOnClickListener(this);
        refreshList = (PullToRefreshListView) v.findViewById(R.id.pull_refresh_list);
        refreshList.setOnRefreshListener(this);
        listView = refreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        listView.setDividerHeight(0);
        listView.setAdapter(adapter);
        // The list starts fully transparent; only the first setAdapter pass fades it in.
        listView.setAlpha(0.0f);
        hasAnimated = false;
        contentLayout = (LinearLayout) v.findViewById(R.id.linearLayout);

        emptyView = View.inflate(getActivity(), R.layout.show_no_self_stock, null);
        emptyView.setOnClickListener(this);
        ImageView selfImageView = (ImageView) emptyView.findViewById(R.id.empty_imageview_iv);
        selfImageView.setImageResource(R.drawable.self_add_empty_svg);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The empty view sits 150 dp below the top of the root and is centered horizontally.
        params.topMargin = DensityUtil.dp2px(getActivity(), 150.0f);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        RelativeLayout root = (RelativeLayout) v;
        root.addView(emptyView, params);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);

        footerView = View.inflate(getActivity(), R.layout.item_optional_footer, null);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        loginLayout = (ConstraintLayout) v.findViewById(R.id.cl_login);
        loginLayout.setOnClickListener(this);
        // Hands requestData to TimerTask with this fragment and the argument 5, in addition to the
        // request made in onUserVisible.
        TimerTask.createAndStart(this, () -> requestData(), 5);
    }

    // Honors the same loadingState gate as setAdapter. It shows the empty view, clears the
    // adapter, and disables both pull-to-refresh and the footer.
    @Override
    public void showEmptyState() {
        if (isFragmentReady()) {
            //当添加成功后，立即刷新自选列表，由于此时数据库还没有保存成功，所以需要阻断刷新
            if (!TextUtils.isEmpty(loadingState)) {
                return;
            }
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.GONE);
            adapter.clear();
            refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
            footerView.setVisibility(View.GONE);
            // The server returned no stocks while the local list has some, so all local stocks are
            // offered for upload, and the count in the message equals the upload size.
            if (isLoggedIn() && selfStocks != null && selfStocks.size() > 0 && !isSyncDialogShown() && isUserVisible) {
                showSyncDialog(selfStocks, selfStocks);
            }
        }
    }

    // Any toggle reloads the list; the isSelf value itself is not read.
    @Override
    public void onToggled(boolean isSelf) {
        if (isFragmentReady()) {
            presenter.start();
        }
    }

    @Override
    public void openSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public void openLogin() {
        getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    // The sort button goes to the presenter, while the empty view and the login banner open search
    // and login directly.
    @Override
    public void onClick(View v) {
        if (v == sortButton) {
            presenter.sort();
        } else if (v == emptyView) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        } else if (v == loginLayout) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    // A type of -1 passes only the code to the detail screen; any other type passes the whole
    // Product under "object".
    @Override
    public void onProductClick(Product product) {
        if (product.getType() == -1) {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("code", product.getCode());
            getActivity().startActivity(intent);
        } else {
            Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
            intent.putExtra("object", product);
            getActivity().startActivity(intent);
        }
    }

    // The raw list position goes to the presenter together with the ListView; unlike the
    // long-press path, it is not shifted here.
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        presenter.onStockClick(listView, view, position);
    }

    // Refreshes the footer text and then reloads while the fragment is attached. The pull
    // indicator is completed elsewhere, for example in saveProducts.
    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        updateFooter();
        if (isFragmentReady()) {
            presenter.start();
        }
    }
}
