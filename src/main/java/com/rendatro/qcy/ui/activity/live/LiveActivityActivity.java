/*
 * Shows live-room activities as a full-width sheet pinned to the bottom of the window with rounded
 * top corners. The first list comes from a parcelable extra; while the screen is open,
 * LiveSocketActivityBean events from EventBus replace the whole list on the main thread. Tapping
 * an item's buy button routes to that item's url, and the adapter renders each price, striking
 * through the regular price when the item carries an activity price.
 */
package com.rendatro.qcy.ui.activity.live;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveActivityBean;
import com.rendatro.qcy.entity.LiveSocketActivityBean;
import com.rendatro.qcy.ui.adapter.SafeBindAdapter;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveActivityActivity extends FragmentActivity {
    public static final String ACTIVITY = "ACTIVITY";
    public LiveActivityAdapter adapter;

    /**
     * Closing skips the exit animation; unregistering here and in onDestroy is guarded by
     * isRegistered, so running both is harmless.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void liveActivityEvent(LiveSocketActivityBean liveActivityBean) {
        adapter.setNewData(liveActivityBean.activityDatas);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<LiveActivityBean> data = getIntent().getParcelableArrayListExtra(ACTIVITY);
        // A missing or empty extra closes the screen before the layout is set or the EventBus
        // subscription is made, so no event can reach an adapter that was never built.
        if (data == null || data.size() == 0) {
            finish();
            return;
        }
        getWindow().getAttributes().windowAnimations = R.style.BottomStyle;
        setContentView(R.layout.activity_live_activity);
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        ViewGroup rootLayout = findViewById(R.id.root);
        GradientDrawable drawable = new GradientDrawable();
        int radius = DensityUtil.dp2px(this, 10);
        // Radii come as x/y pairs in the order top-left, top-right, bottom-right, bottom-left, so
        // only the two top corners are rounded.
        drawable.setCornerRadii(new float[]{radius, radius, radius, radius, 0, 0, 0, 0});
        drawable.setColor(Color.WHITE);
        rootLayout.setBackground(drawable);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        ((ImageView) findViewById(R.id.close)).setColorFilter(Color.parseColor("#666666"));
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new LiveActivityAdapter(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        adapter.setNewData(data);
        // convert registers only the buy view for child clicks; the tapped row's bean supplies the
        // path handed to the router.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int i) {
                if (view.getId() == R.id.buy) {
                    LiveActivityBean bean = ((LiveActivityActivity.LiveActivityAdapter) adapter).getData().get(i);
                    Router.getInstance().navigateByPath(LiveActivityActivity.this, bean.url);
                }
            }
        });
    }

    public static class LiveActivityAdapter extends SafeBindAdapter<LiveActivityBean, BaseViewHolder> {
        /**
         * This single drawable instance is set as the background of every row's buy view.
         */
        public final GradientDrawable buyBackground = new GradientDrawable();
        /**
         * Drops trailing zeros, so 30.0 prints as "30" and 9.9 stays "9.9".
         */
        public final DecimalFormat priceFormat = new DecimalFormat("0.##");

        public LiveActivityAdapter(Context context) {
            super(R.layout.item_live_activity);
            buyBackground.setColor(context.getResources().getColor(R.color.commonRed));
            buyBackground.setCornerRadius(DensityUtil.dp2px(context, 13));
        }

        @Override
        public BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            BaseViewHolder holder = super.onCreateDefViewHolder(parent, viewType);
            View buyView = holder.itemView.findViewById(R.id.buy);
            if (buyView != null)
                buyView.setBackground(buyBackground);
            return holder;
        }

        @Override
        public void convert(BaseViewHolder holder, LiveActivityBean item) {
            ImageView cover = holder.getView(R.id.cover);
            ImageLoader.loadUrlDefaultPlaceholder(cover.getContext(), item.cover, cover);
            holder.setText(R.id.name, item.name);
            holder.setText(R.id.price, String.format("¥%s元/%s天", priceFormat.format(item.goodsPrice), item.goodsInverTime));

            // An activityId of 0 marks an item without a promotion: the main line shows the
            // regular price and the strike-through line is hidden. For example, goodsPrice 30.0
            // with goodsInverTime 7 gives "¥30元/7天".
            if (item.activityId == 0) {
                holder.setText(R.id.activityPrice, String.format("¥%s元/%s天", priceFormat.format(item.goodsPrice), item.goodsInverTime));
                holder.setVisible(R.id.price, false);
            } else {
                // With a promotion, the activity price and period fill the main line and the
                // regular price stays visible; setFlags replaces all paint flags, leaving only
                // strike-through and anti-aliasing.
                holder.setText(R.id.activityPrice, String.format("¥%s元/%s天", priceFormat.format(item.activityPrice), item.activityInverTime));
                holder.setText(R.id.price, String.format("¥%s元/%s天", priceFormat.format(item.goodsPrice), item.goodsInverTime));
                holder.setVisible(R.id.price, true);
                ((TextView) holder.getView(R.id.price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // Hooks the buy button up to the item-child click listener set in onCreate.
            holder.addOnClickListener(R.id.buy);
        }
    }
}
