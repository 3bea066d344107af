/*
 * Shows a watch-list of stocks as a table with a fixed name column and scrolling, sortable data
 * columns, and offers to upload stocks added before login to the account. A presenter pushes rows
 * in through setAdapter or showNoSelfStockView. Subclasses supply each row's code and name, the
 * sorting and the cell rendering. EventBus String events block list updates while stock data is
 * being saved, and EditEvent ties sorting to edit mode. A private preference records whether the
 * sync dialog was shown, and the record is reset when the login changes. Registration happens in
 * onCreateView, and initViews in onViewCreated sets the views that the handlers and callbacks use.
 */
package com.rendatro.qcy.ui.fragment.market;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import session.SelfStockDao;
import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.stock.EditEvent;
import com.rendatro.qcy.entity.stock.StockAdd;
import com.rendatro.qcy.helper.SelfStockHelper;
import com.rendatro.qcy.ui.activity.SearchActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.rendatro.qcy.ui.view.market.MarketFixedColumnView;
import com.rendatro.qcy.ui.view.market.MarketListAdapter;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.http.GsonHelper;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.stock.StockInfo;

import io.reactivex.disposables.CompositeDisposable;

import com.rendatro.qcy.ui.activity.market.OptionalMarketContract;
import com.rendatro.qcy.ui.activity.market.OptionalMarketPresenterImpl;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自选行情
 */

public abstract class BaseOptionalMarketFragment<T> extends BaseFragment implements View.OnClickListener, MarketListAdapter.Renderer<T>,
        MarketFixedColumnView.ClickListener<T>, OptionalMarketContract.OptionalMarketView<T>, SelfStockHelper.BooleanCallback {
    private static final String TAG = "OptionalMarketFragment2";
    public static final int SORT_TYPE_ASCEND = 1;// 升序
    public static final int SORT_TYPE_DESCEND = 2;// 降序
    /**
     * Title clicks move one column through descend, ascend and none; sortType holds the rule.
     */
    public static final int SORT_TYPE_NONE = 3;// 默认
    public ConstraintLayout clLogin;//登录界面
    public DecimalFormat mDF;
    public String[] mListTitles;
    public MarketFixedColumnView<T> mListView;
    public PopupWindow popupWindow;
    public TextView mSortColumnView;// 排序字段
    /**
     * Set to 1 in initViews, so column 1 carries the sort icon first.
     */
    public int mSortColumnIndex;// 当前排序字段索引
    public int mSortType = SORT_TYPE_NONE;// 排序方式
    public FrameLayout listViewContainer;//listview容器
    public ProgressBar mProgressBar;//进度条
    public View mEmptyView;
    public SelfStockDao mSelfStockDao;
    /**
     * Stocks saved on this device under user id "0". They are reloaded on each visible pass while
     * logged in and are the candidates for account sync.
     */
    public List<SelfStock> mUnLoginSelfStocks = new ArrayList<>();
    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public OptionalMarketContract.OptionalMarketPresenter mOptionalMarketPresenter = null;
    public boolean isEdit = false;
    public boolean hasLoadAnimation = false; //标记是否已经执行过渐显动画，保证只执行一次
    /**
     * Holds the list's latest scroll state, written by mScrollListener.
     */
    public int mScrollState = RecyclerView.SCROLL_STATE_IDLE;
    public boolean isUserVisible;
    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            mScrollState = newState;
        }
    };
    /**
     * Last seen user id. "0" means none seen yet, so the first visit never counts as an account
     * switch.
     */
    private String mUserId = "0";
    /**
     * Non-empty while a stock-data save is running; setAdapter and showNoSelfStockView do nothing
     * until it is cleared again.
     */
    public String success = "";

    /**
     * The preference file and its key share one name. Returns null when detached, and callers then
     * skip the write or treat the dialog as shown.
     */
    public SharedPreferences getSp() {
        final Activity activity = getActivity();
        if (activity == null) {
            return null;
        }
        return activity.getSharedPreferences("isSyncDialogAlreadyShow", Context.MODE_PRIVATE);
    }

    /**
     * 保存用户是否已显示过同步自选股到账户的弹窗设置。
     */
    public void saveShowSyncDialogConfig(boolean isDialogShow) {
        final SharedPreferences sp = getSp();
        if (sp != null) {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isSyncDialogAlreadyShow", isDialogShow);
            editor.apply();
        }
    }

    /**
     * Receives plain String events on the main thread and reacts to two messages. The start
     * message shows the progress bar and blocks list updates through success. The saved message
     * lifts the block and restarts the presenter if the fragment is still attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SaveSuccess(String success) {
        if (TextUtils.equals("开始请求股票数据", success)) {
            this.success = success;
            mProgressBar.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
        }
        if (TextUtils.equals("股票数据保存成功", success)) {
            this.success = "";
            if (!ok()) {
                return;
            }
            mOptionalMarketPresenter.start(); //刷新页面
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this view and a context; mOptionalMarketPresenter itself is assigned
        // only through setPresenter.
        OptionalMarketPresenterImpl presenter = new OptionalMarketPresenterImpl();
        presenter.setView(this);
        presenter.setContext(getContext());
        mSelfStockDao = new SelfStockDao(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The guard stops a re-created view from registering twice; onDestroyView unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return inflater.inflate(R.layout.frag_optional_market2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Pending subscriptions are disposed together with the view.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
            mCompositeDisposable = null;
        }

    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
        success = "";
        isUserVisible = false;
        // Stops the StockInfo singleton while hidden. Clearing success lets the next visible pass
        // show results again.
        StockInfo.getInstance(getActivity()).stop();
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        isUserVisible = true;
        String userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
        // An account switch (old id not "0" and different from the new one) resets the sync flag,
        // so the new account can be asked again.
        if (!TextUtils.equals(mUserId, "0") && !TextUtils.equals(userId, mUserId)) {
            saveShowSyncDialogConfig(false);
        }
        mUserId = userId;
        // Stocks added while logged out are stored under user "0". Reading them after login lets
        // showSync offer to upload them.
        if (checkLogin()) {
            mUnLoginSelfStocks = mSelfStockDao.getStocks("0");
        } else {
            success = "";
        }
        if (checkLogin()) {
            clLogin.setVisibility(View.GONE);
        } else {
            // Logged out: the flag is reset so that a later login asks again, and the login panel
            // is shown.
            saveShowSyncDialogConfig(false);
            clLogin.setVisibility(View.VISIBLE);
        }
        if (!ok()) {
            return;
        }
        // The presenter restarts on each visible pass, so the rows follow the current user.
        mOptionalMarketPresenter.start();
    }

    /**
     * @Desc: 初始化列表数据视图
     */
    public void initViews(View view) {
        // Two decimals, rounded half up: 12.3456 formats as "12.35".
        mDF = new DecimalFormat("0.00");
        mDF.setRoundingMode(RoundingMode.HALF_UP);

        listViewContainer = view.findViewById(R.id.listViewContainer);
        mListView = createListView();
        listViewContainer.addView(mListView);
        mListView.setMaskEnable(true);
        mListView.setCallback(this, this);
        // Removing the listener first keeps a single one if initViews runs again on the same list.
        mListView.getListView().removeOnScrollListener(mScrollListener);
        mListView.getListView().addOnScrollListener(mScrollListener);
        mSortColumnIndex = 1;
        mListTitles = getTitleList();
        // The footer leads to search, the same target as the empty view.
        View footerView = View.inflate(getActivity(), R.layout.item_optional_footer, null);
        TextView tvFooter = footerView.findViewById(R.id.optional_footer);
        tvFooter.setText(getString(R.string.market_options_footer_login));
        mListView.addFooter(footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toSearchActivity();
            }
        });
        initColumnTitleView();
        mEmptyView = view.findViewById(R.id.emptyView);
        mEmptyView.setOnClickListener(this);
        ImageView imageView = mEmptyView.findViewById(R.id.empty_imageview_iv);
        imageView.setImageResource(R.drawable.self_add_empty_svg);
        mProgressBar = view.findViewById(R.id.progressBar);
        clLogin = view.findViewById(R.id.cl_login);
        clLogin.setOnClickListener(this);
    }

    /**
     * @Desc: 判断同步自选股弹窗是否已显示过
     */
    public boolean isSyncDialogAlreadyShow() {
        // Returns true when detached or without preferences, which suppresses the dialog.
        if (getActivity() == null) {
            return true;
        }
        final SharedPreferences sp = getSp();
        if (sp == null) {
            return true;
        }
        return sp.getBoolean("isSyncDialogAlreadyShow", false);
    }

    @Override
    public void onCallBack(boolean userAgree) {
        if (!ok()) {
            return;
        }
        mOptionalMarketPresenter.start();
    }

    /**
     * Called after each load with the rows shown. It stops if the dialog was already shown, if the
     * user is logged out, if there are no rows, or if there are no logged-out stocks.
     */
    public void showSync(List<T> list) {
        if (isSyncDialogAlreadyShow()) { // 同步弹窗已弹过
            return;
        }
        if (!checkLogin() || list.size() <= 0) {  // 未登录或数据未准备好
            return;
        }
        if (mUnLoginSelfStocks == null || mUnLoginSelfStocks.size() <= 0) {
            return;
        }
        //服务器自选股去重
        List<SelfStock> deleteSimilarDatas = new ArrayList<>(mUnLoginSelfStocks);
        Iterator<SelfStock> iterable = deleteSimilarDatas.iterator();
        while (iterable.hasNext()) {
            SelfStock stock = iterable.next();
            for (T t : list) {
                if (TextUtils.equals(stock.getLocalCode() + "-" + stock.getLocalName(), getLocalCode(t)
                        + "-" + getLocalName(t))) {
                    iterable.remove();
                    break;
                }
            }
        }
        // Nothing left to upload marks the dialog as shown, so the check stops early next time.
        // Anything left prompts the user, but only while the fragment is visible.
        if (deleteSimilarDatas.size() == 0) {
            saveShowSyncDialogConfig(true);
        }
        if (deleteSimilarDatas.size() > 0 && !isSyncDialogAlreadyShow()) {
            if (isUserVisible) {
                stockSynch(mUnLoginSelfStocks, deleteSimilarDatas);
            }
        }
    }

    /**
     * Subclasses give each row's code and name; together they form the key that showSync compares
     * with local stocks.
     */
    public abstract String getLocalCode(T t);

    public abstract String getLocalName(T t);



    @Override
    public void setPresenter(OptionalMarketContract.OptionalMarketPresenter presenter) {
        mOptionalMarketPresenter = presenter;
    }

    public MarketFixedColumnView<T> createListView() {
        return new MarketFixedColumnView<>(getActivity());
    }

    /**
     * Width is a share of screen width divided by 1.18, then cast down to int. On a 1080 px
     * screen, columns 1 and 2 get 0.304/1.18, which is 278 px. Column 3 gets 0.272/1.18, which is
     * 248 px. Column 0 and any other index get 0.364/1.18, which is 333 px. Height fills the
     * parent.
     */
    public ViewGroup.LayoutParams getTitleLayoutParams(int index) {
        float titleWidthInPercent;
        switch (index) {
            case 1:
            case 2:
                titleWidthInPercent = (float) 0.304;
                break;
            case 3:
                titleWidthInPercent = (float) 0.272;
                break;
            default:
                titleWidthInPercent = (float) 0.364;
                break;
        }
        titleWidthInPercent = titleWidthInPercent / ((float) 1.18);

        return new ViewGroup.LayoutParams((int) (DensityUtil.getScreenWidth(getActivity()) * titleWidthInPercent), ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public abstract void sortData(List<T> data);

    @Override
    public boolean isExpandDataChanged(T oldData, T newData) {
        return false;
    }

    /**
     * Column 0, the name, and column 4 never sort; every other index does.
     */
    public boolean enableSort(int index) {
        return index != 0 && index != 4;
    }

    /**
     * Only null data is handled here: name and value show "--" and the tag is hidden. Non-null
     * data leaves the three views as they are.
     */
    public void updateFixedView(TextView tvName, TextView tvValue, TextView tvTag, T data) {
        if (data == null) {
            tvName.setText("--");
            tvValue.setText("--");
            tvTag.setVisibility(View.GONE);
        }
    }

    public void updateView(TextView txt, int index, T data) {
    }

    @Override
    public void toProductDetailActivity(T data) {
    }

    /**
     * Index 0 is the fixed name column; the other titles become the scrolling columns.
     */
    public String[] getTitleList() {
        return getResources().getStringArray(R.array.market_titles);
    }

    @Override
    public View onCreateFixedView(Context context, ViewGroup parent) {
        // The fixed column is sized with the index 0 width.
        View view = LayoutInflater.from(context).inflate(R.layout.market_l2_column_name_view, parent, false);
        ViewGroup.LayoutParams params = getTitleLayoutParams(0);
        view.setLayoutParams(params);
        return view;
    }

    @Override
    public View onCreateOtherView(Context context) {
        // One child for each title from index 1 on, tagged with its title string, sized by
        // getTitleLayoutParams and aligned to the right.
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        int size = mListTitles.length;
        for (int i = 1; i < size; i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.market_l2_column_text_view, linearLayout, false);
            view.setTag(mListTitles[i]);
            linearLayout.addView(view, getTitleLayoutParams(i));
        }
        return linearLayout;
    }

    @Override
    public void onBindFixedView(View view, T data, int position) {
        TextView txtName = view.findViewById(R.id.market_name);//股票名称
        TextView txtCode = view.findViewById(R.id.market_code);//股票代码
        TextView txtTag = view.findViewById(R.id.market_tag);//市场
        // The name, code and tag views of the row go to updateFixedView.
        updateFixedView(txtName, txtCode, txtTag, data);
    }

    @Override
    public void onBindOtherView(View view, T data, int position) {
    }

    @Override
    public void onItemClick(List<T> rawDatas, int index) {

    }

    @Override
    public View onCreateExpandView(Context context, ViewGroup parent) {
        return null;
    }

    @Override
    public void onItemLongClick(View view, final List<T> rawDatas, final int position) {
        // Edit mode blocks the menu. The popup sits a quarter of the row width to the right and
        // 1.5 row heights up from the row's bottom. A 1080x120 row gives offsets 270 and -180, so
        // the popup's top lies 60 px above the row.
        if (!isEdit) {
            showPopupWindow("", position, view, view.getWidth() / 4, (int) (-view.getHeight() * 1.5));
        }
    }

    /**
     * Index 0 gets left gravity, 10 dp left padding and no icon. The current sort column gets the
     * icon for mSortType and becomes mSortColumnView. Any column that cannot sort has its icon
     * cleared last.
     */
    public View onCreateTitleView(int index, String text) {
        TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.market_l2_title_view, null);
        textView.setText(text);
        if (index == 0) {
            textView.setPadding(DensityUtil.dp2px(getActivity(), 10.0F), 0, 0, 0);
            textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        if (index == mSortColumnIndex && enableSort(index)) {
            mSortColumnView = textView;
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);
        }
        if (!enableSort(index)) {
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        return textView;
    }

    public void initColumnTitleView() {
        // Each title is tagged with its Integer index, which mTitleOnClickListener reads back.
        // Column 0 gets no click handler.
        ViewGroup.LayoutParams[] mLayoutParams = new ViewGroup.LayoutParams[mListTitles.length];
        View[] mColumnName = new View[mListTitles.length];
        for (int i = 0; i < mListTitles.length; i++) {
            final int finalI = i;
            View columnView = onCreateTitleView(finalI, mListTitles[finalI]);
            columnView.setTag(finalI);
            if (i > 0) {
                columnView.setOnClickListener(mTitleOnClickListener);
            }
            mLayoutParams[i] = getTitleLayoutParams(finalI);

            mColumnName[i] = columnView;
        }
        mListView.populateColumns(mColumnName, mLayoutParams, 1);
    }

    /**
     * Any type other than descend or ascend, 0 included, gets the no-sort icon.
     */
    public Drawable getSortDrawable(int type) {
        if (type == SORT_TYPE_DESCEND) {
            return ContextCompat.getDrawable(getActivity(), R.drawable.market_icon_sort_descend);
        } else if (type == SORT_TYPE_ASCEND) {
            return ContextCompat.getDrawable(getActivity(), R.drawable.market_icon_sort_ascend);
        } else {
            return ContextCompat.getDrawable(getActivity(), R.drawable.market_icon_sort_none);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (v == mEmptyView) {
            intent = new Intent(getActivity(), SearchActivity.class);
            startActivity(intent);
        } else if (v == clLogin) {
            intent = new Intent(getActivity(), LoginProxyActivity.class);
            startActivity(intent);
        }
    }

    public boolean checkLogin() {
        return SessionManager.getInstance().isLogin(getActivity());
    }

    /**
     * Clicking the current column goes descend, then ascend, then none, then descend again.
     * Clicking a different column always starts at descend. Example: column 1 is ascending;
     * clicking it gives none, clicking column 2 gives descend.
     */
    public int sortType(int selectedIndex, int index, int type) {
        if (selectedIndex == index) {
            if (type == SORT_TYPE_DESCEND) {// 降序（点击切换到升序）；
                type = SORT_TYPE_ASCEND;
            } else if (type == SORT_TYPE_ASCEND) {// 升序（点击切换到默认）；
                type = SORT_TYPE_NONE;
            } else {
                type = SORT_TYPE_DESCEND;
            }
        } else {
            type = SORT_TYPE_DESCEND;
        }
        return type;
    }

    /**
     * 排序点击回调
     */
    private View.OnClickListener mTitleOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tags from initColumnTitleView are Integer indexes, so this cast unboxes them.
            int index = (int) v.getTag();
            if (enableSort(index)) {
                int preColIndex = mSortColumnIndex;
                TextView preColView = mSortColumnView;
                mSortType = sortType(preColIndex, index, mSortType);

                // Any active sort is announced as edit mode. The post comes from the main thread,
                // so this fragment's own onEvent runs before the lines below. A result of none
                // therefore also resets the icon and refreshes there.
                EventBus.getDefault().post(new EditEvent(mSortType != SORT_TYPE_NONE));
                if (preColIndex != index && preColView != null) {
                    // The previous column's icon goes back to normal; getSortDrawable(0) falls
                    // through to the no-sort icon.
                    preColView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(0), null);
                }
                ((TextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(mSortType), null);

                mSortColumnView = (TextView) v;
                mSortColumnIndex = index;
                // The presenter is asked to refresh only after the new sort column and type are
                // stored.
                mOptionalMarketPresenter.refresh();
            }
        }
    };

    /**
     * True only while attached to a live activity. Late callbacks check it before they restart the
     * presenter.
     */
    public boolean ok() {
        return getActivity() != null && !isDetached() && isAdded();
    }


    @Override
    public void getLastStockData(List<SelfStock> list) {

    }

    /**
     * Does nothing when not attached or while a save is running. Otherwise it shows the list and
     * hides the progress and empty views. The list fades in on the first load after each attach,
     * and then the sync offer is checked.
     */
    public synchronized void setAdapter(List<T> data) {
        if (!isAdded() || isDetached()) {
            return;
        }
        if (!TextUtils.isEmpty(success)) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        listViewContainer.setVisibility(View.VISIBLE);
        setData(data);
        //渐显动画执行，修改透明度
        if (!hasLoadAnimation) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(mListView, "alpha", 0f, 1f);
            alpha.setDuration(200);//设置动画时间
            alpha.start();
            hasLoadAnimation = true;
        }

        showSync(data);
    }


    @Override
    public synchronized void showWithNoSort(List<SelfStock> list) {

    }

    @Override
    public void showNoSelfStockView() {
        if (!ok()) {
            return;
        }
        if (!TextUtils.isEmpty(success)) {
            return;
        }
        mProgressBar.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE); //展示空界面
        listViewContainer.setVisibility(View.GONE);
        if (checkLogin()) {
            if (mUnLoginSelfStocks != null && mUnLoginSelfStocks.size() > 0 && !isSyncDialogAlreadyShow()) {
                if (isUserVisible) {
                    stockSynch(mUnLoginSelfStocks, mUnLoginSelfStocks);
                }
            }
        }

    }

    /**
     * The one place where rows reach the list view.
     */
    public void setData(List<T> data) {
        mListView.setData(data);
    }

    @Override
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    /**
     * Builds a new popup on each call and stores it in popupWindow; every button and
     * DeleteClickListener dismiss whatever popup that field holds.
     */
    public void showPopupWindow(String chronicId, final int position, View v, int offsetX, int offsetY) {
        View contentView = View.inflate(getActivity(), R.layout.stock_popupwindow_layout, null);
        contentView.findViewById(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this, position));
        contentView.findViewById(R.id.tv_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionalMarketPresenter.moveToTop(position);
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOptionalMarketPresenter.moveToBottom(position);
                if (popupWindow != null) popupWindow.dismiss();
            }
        });
        popupWindow = new PopupWindow(getActivity());
        // A transparent background, outside touch and focus let a touch outside close the popup.
        // The interceptor below also dismisses on ACTION_OUTSIDE and consumes that event.
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        Drawable drawable = new ColorDrawable(0);
        popupWindow.setBackgroundDrawable(drawable);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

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

        // 设置按钮的宽度和高度
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 显示在按钮的一侧
        popupWindow.showAsDropDown(v, offsetX, offsetY);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EditEvent event) {
        // Leaving edit mode clears the sort, resets the icon on mSortColumnView and refreshes.
        // Entering it only sets isEdit, which blocks the long-press menu.
        if (!event.isEdit) {
            mSortType = SORT_TYPE_NONE;
            mSortColumnView.setCompoundDrawablesWithIntrinsicBounds(null, null, getSortDrawable(SORT_TYPE_NONE), null);
            mOptionalMarketPresenter.refresh();
        }
        isEdit = event.isEdit;
    }

    /**
     * Uploads only deleteSimilarDatas, as StockAdd JSON with code, name and the index as a string.
     * The count in the dialog comes from userSelfStocks.
     */
    public void stockSynch(List<SelfStock> userSelfStocks, List<SelfStock> deleteSimilarDatas) {
        final List<SelfStock> deleteSimilar = deleteSimilarDatas;

        final List<SelfStock> list = userSelfStocks;

        final List<StockAdd> stockAdds = new ArrayList<>(deleteSimilar.size());
        SelfStock selfStock1;
        for (int i = 0; i < deleteSimilar.size(); i++) {
            selfStock1 = deleteSimilar.get(i);
            StockAdd stockAdd = new StockAdd();
            stockAdd.setStockCode(selfStock1.getLocalCode());
            stockAdd.setIndex(selfStock1.getIndex() + "");
            stockAdd.setStockName(selfStock1.getLocalName());
            stockAdds.add(stockAdd);
        }
        final String json = GsonHelper.getGson().toJson(stockAdds);
        new ActionDialog.Builder(getActivity()).setMessage(String.format("您登录前添加了%s只自选股，是否同步?", list.size())).setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                SelfStockHelper.syncStocks(getActivity(), json, new SelfStockHelper.SelfStockCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // After upload, each sent stock is inserted into the DAO under the current
                        // user unless a row with its code exists. Then the list reloads if the
                        // fragment is attached, and the server reply is shown.
                        for (int i = 0; i < deleteSimilar.size(); i++) {
                            SelfStock selfStock = deleteSimilar.get(i);
                            String localCode = selfStock.getLocalCode();
                            SelfStock data = mSelfStockDao.getStockByCode(localCode, SessionManager.getInstance().getUserId(getContext()));
                            if (data == null) {
                                mSelfStockDao.insertStock(selfStock, SessionManager.getInstance().getUserId(getContext()));
                            }
                        }
                        if (ok()) {
                            mOptionalMarketPresenter.start();
                        }
                        ToastUtil.showToast(getActivity(), response);
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showToast(getActivity(), msg);
                    }
                });

            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        }).create().show();
        // The flag is set as soon as the dialog opens, whatever the answer, so the user is asked
        // once until the flag is reset.
        final SharedPreferences sp = getSp();
        if (sp != null) {
            final SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("isSyncDialogAlreadyShow", true);
            editor.apply();
        }
    }

    @Override
    public void toSearchActivity() {
        final Intent intent = new Intent(getActivity(), SearchActivity.class);
        startActivity(intent);
    }

    @Override
    public void toLoginProxyActivity() {
        final Intent intent = new Intent(getActivity(), LoginProxyActivity.class);
        startActivity(intent);
    }

    @Override
    public void requestStockPriceComplete(List<SelfStock> selfStocks) {
    }

    public void setMainNetInText(TextView textView, double d) {
        // Text colour and text both come from StockInfo for the same value; setMainNetRatio
        // formats the value as a percent.
        textView.setTextColor(StockInfo.getTextColor(getContext(), d));
        textView.setText(StockInfo.toStringWithUnit(d));
    }

    public void setMainNetRatio(TextView textView, double d) {
        textView.setTextColor(StockInfo.getTextColor(getContext(), d));
        textView.setText(StockInfo.toStringWithPercent(d, true));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The reset makes a re-attached fragment fade its list in again.
        hasLoadAnimation = false;
    }
}
