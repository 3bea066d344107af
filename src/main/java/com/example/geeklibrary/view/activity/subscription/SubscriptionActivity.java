/*
 * A two-tab screen, hot topics and my subscriptions, shown in a ViewPager with a tab strip. The
 * activity registers on the default EventBus in onCreate and unregisters in onDestroy. In between,
 * an IntentEvent of type SUBSCRIBE_HOT_TOPIC, such as the one NoDataTipView posts, switches the
 * pager to the first tab on the main thread. The tab titles and the fragments are matched by
 * position.
 */
package com.example.geeklibrary.view.activity.subscription;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.FragmentAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.events.IntentEvent;
import com.example.geeklibrary.events.enums.IntentType;
import com.example.geeklibrary.view.fragment.subscription.HotTopicListFragment;
import com.example.geeklibrary.view.fragment.subscription.MySubscriptionFragment;
import com.example.geeklibrary.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订阅页面
 */
public class SubscriptionActivity extends BaseActivity {

    private ViewPager mPageVp;
    private PagerSlidingTabStrip mPagerSlidingTabStrip;
    private FragmentAdapter mFragmentAdapter;
    private List<Fragment> mFragmentList=new ArrayList<>();
    /**
     * The order must match the add order in initViewPager: index 0 is the hot-topic fragment and
     * index 1 is my subscriptions.
     */
    private String[] titles = {"热门主题", "我的订阅"};
    private HotTopicListFragment hotTopicListFragment;
    private MySubscriptionFragment mySubscriptionFragment;
    private TextView mTitleTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscription);
        // Registration must be paired with the unregister in onDestroy, or the default EventBus
        // keeps a reference to the finished activity.
        EventBus.getDefault().register(this);
        initViews();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        mPageVp = findViewById(R.id.id_page_vp);
        // The limit of 3 is more than the two pages, so both fragments are kept alive when the
        // user switches tabs.
        mPageVp.setOffscreenPageLimit(3);
        mPagerSlidingTabStrip = findViewById(R.id.pager_sliding_tab_strip);
        mTitleTv=findViewById(R.id.title_tv);
        mTitleTv.setText("订阅");
        initViewPager();
    }

    private void initViewPager() {
        hotTopicListFragment=new HotTopicListFragment();
        mySubscriptionFragment=new MySubscriptionFragment();
        mFragmentList.add(hotTopicListFragment);
        mFragmentList.add(mySubscriptionFragment);

        mFragmentAdapter=new FragmentAdapter(getSupportFragmentManager(), mFragmentList, titles);
        mPageVp.setAdapter(mFragmentAdapter);
        // The strip is bound only after the pager has its adapter.
        mPagerSlidingTabStrip.setViewPager(mPageVp);
    }

    /**
     * MAIN delivery runs this handler on the UI thread, so it may change the pager even when the
     * event is posted from another thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIntentEvent(IntentEvent intentEvent) {
        IntentType refreshType = intentEvent.getRefreshType();
        // Events without a type, and types other than SUBSCRIBE_HOT_TOPIC, are ignored.
        if (refreshType != null) {
            switch (refreshType) {
                case SUBSCRIBE_HOT_TOPIC:
                    // 跳转到热门主题
                    if (mPageVp != null) {
                        mPageVp.setCurrentItem(0);
                    }
                    break;
                default:
            }
        }
    }
}
