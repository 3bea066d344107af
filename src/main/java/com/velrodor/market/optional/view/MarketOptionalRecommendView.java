/*
 * Shows up to three recommended stocks in a panel that can be expanded and collapsed. setData
 * rebuilds the item rows and mList together, so each row and its add button carry their own index
 * into mList as a tag. The title bar shows the first stock's name and tag when collapsed, and a
 * fixed bold heading when expanded. Clicks on the title or the shade toggle expansion; clicks on a
 * row or its add button pass the stock at the tagged index to Listener. removeItem shifts the tags
 * of later rows so they keep matching mList, and updateChange matches quotes to rows by their
 * displayed name.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.market.R;
import com.velrodor.market.utils.MarketStockUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.marketui.utils.UPMarketUIStockUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 自选推荐部分View
 */
public class MarketOptionalRecommendView extends RelativeLayout implements View.OnClickListener {
    private Context mContext;
    /**
     * MAX_SIZE caps both the rows built in setData and the quote entries read in updateChange;
     * updateItemTag also relies on there being at most three rows, since it renumbers only
     * children 1 and 2.
     */
    private static final int MAX_SIZE = 3;// 默认显示三只推荐股票
    private RelativeLayout mTopTitle;// 带标题等部分
    private LinearLayout mItemContainer;// 显示股票部分
    private TextView mRecommendTitle;
    private TextView mRecommendExpand;
    private TextView mRecommendEmpty;// 空部分
    private LinearLayout mHideView; // 展开显示
    private RelativeLayout mBottomView; // 当展开的时候底部显示
    private TextView mRecommendExchange;
    private TextView mRecommendMore;
    private Listener mListener;
    private View mShadeView; // 用来遮挡的区域

    /**
     * Kept parallel to mItemContainer's children: the stock at index i belongs to child i, and the
     * click tags depend on this.
     */
    private List<UPMarketIndexStockData> mList = new ArrayList<>();

    public MarketOptionalRecommendView(Context context) {
        this(context, null);
    }

    public MarketOptionalRecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The child views are inflated here rather than in the constructor, so the fields set in
        // initView are only usable after inflation finishes; setData and the other public methods
        // need this to have run first.
        LayoutInflater.from(mContext).inflate(R.layout.up_market_optional_recommend_view, this, true);
        initView();
    }

    private void initView() {
        mShadeView = findViewById(R.id.up_market_optional_recommend_shade);
        mTopTitle = (RelativeLayout) findViewById(R.id.up_market_optional_recommend_top_view);
        mBottomView = (RelativeLayout) findViewById(R.id.up_matket_optional_recommend_bottom_view);
        mHideView = (LinearLayout) findViewById(R.id.up_market_optional_recommend_hide_layout);
        mItemContainer = (LinearLayout) findViewById(R.id.up_matket_optional_recommend_item_container);
        mRecommendTitle = (TextView) findViewById(R.id.up_market_optional_recommend_title_tv);
        mRecommendExpand = (TextView) findViewById(R.id.up_market_optional_recommend_expand_tv);
        mRecommendEmpty = (TextView) findViewById(R.id.up_matket_optional_recommend_empty_tv);
        mRecommendExchange = (TextView) findViewById(R.id.up_matket_optional_recommend_exchange_tv);
        mRecommendMore = (TextView) findViewById(R.id.up_matket_optional_recommend_more_tv);

        mShadeView.setOnClickListener(this);
        mTopTitle.setOnClickListener(this);
        mRecommendExchange.setOnClickListener(this);
        mRecommendMore.setOnClickListener(this);
    }

    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 设置数据
     */
    public void setData(List<UPMarketIndexStockData> data) {
        // Null or empty data changes nothing, so the current rows, empty text and title all stay
        // as they were.
        if (data != null && !data.isEmpty()) {
            mRecommendEmpty.setVisibility(GONE);
            mBottomView.setVisibility(View.VISIBLE);
            mList.clear();
            mItemContainer.removeAllViews();
            // For example, 5 entries give 3 rows and 2 entries give 2 rows.
            int size = data.size() > MAX_SIZE ? MAX_SIZE : data.size();
            for (int i = 0; i < size; i++) {
                addItem(data.get(i));
            }

            // The title is refreshed after the rows are built because the collapsed title reads
            // mList.get(0).
            setTile();
        }
    }

    /**
     * 增加数据
     */
    public void addItem(UPMarketIndexStockData stock) {
        // A null stock adds neither a list entry nor a row, so the indices of later rows stay
        // consecutive.
        if (stock == null || mContext == null) {
            return;
        }
        mList.add(stock);
        View v = LayoutInflater.from(mContext).inflate(R.layout.up_market_optional_recommend_item, mItemContainer, false);

        View itemView = v.findViewById(R.id.up_matket_optional_recommend_item);
        TextView mName = (TextView) v.findViewById(R.id.up_matket_optional_recommend_tv_1);
        TextView mTagTv = (TextView) v.findViewById(R.id.up_matket_optional_recommend_tv_3);
        TextView mChange = (TextView) v.findViewById(R.id.up_matket_optional_recommend_tv_4);

        mName.setText(stock.name);
        // When rgtj is null the tag text is left empty.
        mTagTv.setText(stock.rgtj == null ? "" : stock.rgtj.tag);
        // This is the index of the stock just appended; for example, the third call after a clear
        // gives 2. The row and its add button both carry it so that onClick can look up the stock.
        int position = mList.size() - 1;
        itemView.setTag(position);
        itemView.setOnClickListener(this);
        mChange.setTag(position);
        mChange.setOnClickListener(this);

        mItemContainer.addView(v);
    }

    /**
     * 设置标题部分
     */
    private void setTile() {
        if (mContext == null) {
            return;
        }

        Drawable dra;

        // When collapsed and mList is empty, the title text is left unchanged and only the expand
        // label and icon are updated.
        if (mHideView.getVisibility() == View.VISIBLE) {
            mRecommendTitle.setText(mContext.getString(R.string.up_market_option_hot_recommend));
            mRecommendTitle.setTextColor(mContext.getResources().getColor(R.color.up_market_optional_recommend_expand_title_color));
            mRecommendTitle.setTypeface(Typeface.DEFAULT_BOLD);

            mRecommendExpand.setText(mContext.getString(R.string.up_market_stock_trade_collapse));
            dra = getResources().getDrawable(R.drawable.up_market_optional_recommend_collapse_ic);
        } else {
            if (mList != null && !mList.isEmpty()) {
                UPMarketIndexStockData stock = mList.get(0);
                // For example, name "A" with a null rgtj gives "A: ", and an empty name gives
                // "--".
                mRecommendTitle.setText(TextUtils.isEmpty(stock.name) ? "--" : (stock.name + ": " + (stock.rgtj == null ? "" : stock.rgtj.tag)));
                mRecommendTitle.setTextColor(mContext.getResources().getColor(R.color.up_common_brand_color));
                mRecommendTitle.setTypeface(Typeface.DEFAULT);
            }

            mRecommendExpand.setText(mContext.getString(R.string.up_market_stock_trade_expand));
            dra = getResources().getDrawable(R.drawable.up_market_optional_recommend_expand_ic);
        }

        // setCompoundDrawables draws the drawable using its own bounds, so they are set to the
        // drawable's minimum size first.
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());
        mRecommendExpand.setCompoundDrawables(null, null, dra, null);
    }

    /**
     * 设置展开
     */
    private void setExpand(boolean isExpand) {
        // The shade is shown together with the expanded part so that a tap outside the panel
        // collapses it.
        mHideView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        mShadeView.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        setTile();
        if (mListener != null) {
            mListener.isExpand(isExpand);
        }
    }

    /**
     * 设置删除之后相对应的tag更新
     */
    private void updateItemTag(int position) {
        // This must run before mList.remove and removeViewAt, while the children are still at
        // their old indices. Removing 0 renumbers child 1 to 0 and child 2 to 1; removing 1
        // renumbers child 2 to 1; removing 2 needs no change.
        if (position == 0) {
            View view;
            view = mItemContainer.getChildAt(1);
            if (view != null) {
                view.setTag(0);
                view.findViewById(R.id.up_matket_optional_recommend_tv_4).setTag(0);
            }

            view = mItemContainer.getChildAt(2);
            if (view != null) {
                view.setTag(1);
                view.findViewById(R.id.up_matket_optional_recommend_tv_4).setTag(1);
            }

        } else if (position == 1) {
            View view;
            view = mItemContainer.getChildAt(2);
            if (view != null) {
                view.setTag(1);
                view.findViewById(R.id.up_matket_optional_recommend_tv_4).setTag(1);
            }
        }
    }

    /**
     * 检查是否需要折叠
     * 当点击到别的布局的时候整个布局收起来
     */
    public void checkIfNeedCollapse() {
        // performClick goes through onClick, so the fast-click check applies and the panel is
        // collapsed by setExpand(false), which also notifies the listener.
        if (mShadeView.getVisibility() == View.VISIBLE) {
            mShadeView.performClick();
        }
    }

    /**
     * 更新涨幅文字及其颜色
     */
    public void updateChange(List<UPMarketData> list) {
        if (list != null && !list.isEmpty()) {
            int size = list.size() > MAX_SIZE ? MAX_SIZE : list.size();
            for (int i = 0; i < size; i++) {
                UPMarketData data = list.get(i);
                // Rows are matched by displayed name rather than by position; the first row with
                // an equal name is updated, and a quote whose name matches no row is ignored.
                for (int j = 0; j < mItemContainer.getChildCount(); j++) {
                    TextView mName = (TextView) mItemContainer.getChildAt(j).findViewById(R.id.up_matket_optional_recommend_tv_1);
                    TextView mChangeValue = (TextView) mItemContainer.getChildAt(j).findViewById(R.id.up_matket_optional_recommend_tv_2);
                    String name = "" + mName.getText(); // 因为存在等于null的情况，使用+“”操作过滤
                    if (TextUtils.equals(name, data.name)) {
                        mChangeValue.setText(MarketStockUtil.getValidChangeRatio(data.changeRatio, data.changeValue, data.nowPrice));
                        mChangeValue.setTextColor(UPMarketUIStockUtil.getTextColor(getContext(), data.changeValue));
                        break;
                    }
                }
            }
        }
    }

    /**
     * 去掉一项数据
     * <p>
     * 注意：这里仅仅是去掉改项数据，增加新的数据的时候，需要重新重置数据
     */
    public void removeItem(int position) {
        // An out-of-range position removes nothing, but the empty state is still checked below.
        if (mItemContainer.getChildCount() > position && mList.size() > position) {
            updateItemTag(position);// 更新tag的标记
            mList.remove(position);
            mItemContainer.removeViewAt(position);
        }

        // Once every row is gone, the empty text is shown and the bottom bar is hidden; setData
        // with non-empty data reverses this.
        if (mItemContainer.getChildCount() == 0) {
            mRecommendEmpty.setVisibility(VISIBLE);
            mBottomView.setVisibility(GONE);
        }
    }

    /**
     * 获取指定的item view
     */
    public View getItemView(int position) {
        if (mItemContainer.getChildCount() > position) {
            return mItemContainer.getChildAt(position);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // When UPCommonUtil.isFastClick reports true, the click is dropped before any branch runs.
        if (UPCommonUtil.isFastClick()) {
            return;
        }
        if (id == R.id.up_market_optional_recommend_shade) {
            setExpand(false);
        } else if (id == R.id.up_market_optional_recommend_top_view) {
            if (mHideView.getVisibility() == View.VISIBLE) {
                setExpand(false);
            } else {
                setExpand(true);
            }
        } else if (id == R.id.up_matket_optional_recommend_tv_4) {// 点击添加自选
            // The tag is the index set in addItem and kept current by updateItemTag.
            addListener((TextView) v, (int) v.getTag());
        } else if (id == R.id.up_matket_optional_recommend_exchange_tv) {
            if (mListener != null) {
                mListener.exchange();
            }
        } else if (id == R.id.up_matket_optional_recommend_more_tv) {
            if (mListener != null) {
                mListener.goMore();
            }
        } else if (id == R.id.up_matket_optional_recommend_item) {
            goStockListener((int) v.getTag());
        }
    }

    /**
     * 点击添加自选图标的时候的监听
     */
    private void addListener(TextView tv, int position) {
        // Checking the position against mList's size stops a stale tag from reading past the end
        // of the list.
        if (mListener != null && mList != null && mList.size() > position) {
            mListener.addOptional(tv, mList.get(position));
        }
    }

    /**
     * 跳转个股详情页
     */
    private void goStockListener(int position) {
        if (mListener != null && mList != null && mList.size() > position) {
            mListener.goStock(mList.get(position));
        }
    }

    public interface Listener {
        void addOptional(TextView tv, UPMarketIndexStockData stock);

        void goStock(UPMarketIndexStockData stock);

        void exchange();

        void goMore();

        /**
         * Called after the panel's views and title have been updated to the new state.
         */
        void isExpand(boolean isExpand);
    }
}
