/*
 * Shows one or more web pages in a swipeable pager, with one WebViewFragment per URL, under a
 * title bar that has back, close and share controls and a subscribe checkbox. onCreate reads the
 * intent in initData, which settles url and urls, and then initView builds the fragments and the
 * pager from them, so initData must run first. Each page selection copies the selected fragment's
 * transparency flag, info id, info type and share model into the activity, and shareInfo later
 * reads that stored share model. Other code can turn pager swiping on or off and show the
 * subscribe checkbox for a topic through public methods.
 */
package com.example.geeklibrary.view.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;
import com.example.geeklibrary.adapter.WebViewPagerAdapter;
import com.example.geeklibrary.base.BaseActivity;
import com.example.geeklibrary.base.FidPageIntent;
import com.example.geeklibrary.events.SubscribeEvent;
import com.example.geeklibrary.events.enums.SubscribeOpType;
import com.example.geeklibrary.model.HotTopicModel;
import com.example.geeklibrary.model.ShareModel;
import com.example.geeklibrary.utils.H5Util;
import com.example.geeklibrary.utils.StringUtil;
import com.example.geeklibrary.utils.SubscribeUtil;
import com.example.geeklibrary.view.activity.webView.WebViewPager;
import com.example.geeklibrary.view.fragment.webView.WebViewFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends BaseActivity implements View.OnClickListener{
    public TextView mBtnBack;
    private CheckBox mAddOrDeleteCb;
    public TextView mBtnClose;
    public TextView titleTv;
    public ImageView share;
    public RelativeLayout title_bar;

    public WebViewPager mViewPager;
    private WebViewPagerAdapter mAdapter;
    /**
     * Page URLs in pager order; index i matches index i of fragments.
     */
    private ArrayList<String> urls;
    private List<WebViewFragment> fragments = new ArrayList<>();

    public String position;
    /**
     * Id and type of the shown item, set from the intent in initData and then replaced from each
     * selected page.
     */
    public String currentId;
    public int currentInfoType;
    public ShareModel shareModel;

    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        initData();
        initView();
    }

    /**
     * A direct url extra wins; otherwise the URL is built from the infoType and infoId extras,
     * with -1 as the type when none is given. When there is no urls list, a one-item list holding
     * that url is made, so urls is never null afterwards.
     */
    private void initData() {
        url = getIntent().getStringExtra("url");
        urls = getIntent().getStringArrayListExtra("urls");
        getIntent().getStringExtra("intentType");

        if (StringUtil.isEmpty(url)) {
            currentInfoType = getIntent().getIntExtra("infoType", -1);
            currentId = getIntent().getStringExtra("infoId");

            url = H5Util.getH5Url(currentInfoType, currentId);
        }

        if (urls == null) {
            urls = new ArrayList<>();
            urls.add(url);
        }
    }

    /**
     * Creates one fragment per URL, keeping the list aligned with urls so an index found in urls
     * also picks the matching fragment.
     */
    private void initFragments() {
        for (String url : urls) {
            fragments.add(WebViewFragment.newInstance(url));
        }
    }

    private void initView() {
        mBtnBack = (TextView) findViewById(R.id.btn_back);
        mBtnClose = (TextView) findViewById(R.id.btn_close);
        title_bar = (RelativeLayout) findViewById(R.id.title_layout);
        titleTv = (TextView) findViewById(R.id.title);
        share = (ImageView) findViewById(R.id.share);
        mViewPager = (WebViewPager) findViewById(R.id.vp_detail);
        mAddOrDeleteCb = (CheckBox) findViewById(R.id.btn_add_or_delete);

        initFragments();

        initViewPager();

        mBtnBack.setOnClickListener(this);
        share.setOnClickListener(this);
        mBtnClose.setOnClickListener(this);
    }

    /**
     * Opens the pager at url's index in urls. If url is missing, indexOf gives -1, which ViewPager
     * clamps to the first page, and that matches the fallback to fragment 0 below.
     */
    private void initViewPager() {
        mAdapter = new WebViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new OnFragmentPageChangeListener());
        mViewPager.setCurrentItem(urls.indexOf(url));

        if (urls.contains(url)) {
            currentFragment = fragments.get(urls.indexOf(url));
        } else {
            currentFragment = fragments.get(0);
        }
    }

    public class OnFragmentPageChangeListener implements ViewPager.OnPageChangeListener {
        private OnFragmentPageChangeListener() {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Runs on each page change. When the fragment asks for a transparent title, the pager
            // is anchored to contentView and the bar is cleared; otherwise the pager sits under
            // the title bar on the usual title colour. The activity's info and share model then
            // follow the fragment.
            currentFragment = fragments.get(position);
            if (currentFragment.isTitleTransparent) {
                placePagerBehindTitleBar();
                title_bar.setBackgroundColor(getResources().getColor(R.color.transparent));
            } else {
                placePagerBelowTitleBar();
                title_bar.setBackgroundColor(getResources().getColor(R.color.common_title));
            }

            setCurrentInfo(currentFragment.infoId, currentFragment.infoType);
            setShareModel(currentFragment.shareModel);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private WebViewFragment currentFragment;

    /**
     * Anchors the pager below the contentView id rather than below title_layout. Both placement
     * methods fill the parent and replace the pager's whole layout params.
     */
    public void placePagerBehindTitleBar() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.contentView);
        mViewPager.setLayoutParams(layoutParams);
    }

    public void placePagerBelowTitleBar() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        layoutParams.addRule(RelativeLayout.BELOW, R.id.title_layout);
        mViewPager.setLayoutParams(layoutParams);
    }


    public List<String> getUrls() {
        return urls;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_back) {
            finish();
        } else if (id == R.id.btn_close) {
            finish();
        } else if (id == R.id.share) {
            shareInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Null-checked so a call made before initView has run does nothing.
     */
    public void setViewPagerIsCanScroll(boolean canScroll) {
        if (mViewPager != null) mViewPager.setIsCanScroll(canScroll);
    }

    /**
     * Shows the checkbox ticked when the topic is already subscribed. The listener acts only when
     * isPressed is true, so setChecked calls from code neither subscribe nor unsubscribe. Ticking
     * subscribes and, on a new thread after 1500 ms, posts an ADD_SUBSCRIBE event; unticking
     * unsubscribes and at once posts DELETE_SUBSCRIBE with the topic id set in the model.
     */
    public void setAddBtn(final String hotTopicId) {
        mAddOrDeleteCb.setVisibility(View.VISIBLE);
        if (SubscribeUtil.getDefault().isAddedSubscription(hotTopicId)) {
            mAddOrDeleteCb.setChecked(true);
        } else {
            mAddOrDeleteCb.setChecked(false);
        }
        mAddOrDeleteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (compoundButton.isPressed()) {
                    if (b) {
                        SubscribeUtil.getDefault().subscribeTopic(hotTopicId, "");
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1500);
                                    HotTopicModel hotTopicModel = new HotTopicModel();
                                    EventBus.getDefault().post(new SubscribeEvent(hotTopicModel, SubscribeOpType.ADD_SUBSCRIBE));
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    } else {
                        //取消关注
                        SubscribeUtil.getDefault().unSubscribeTopic(hotTopicId);

                        HotTopicModel hotTopicModel = new HotTopicModel();
                        hotTopicModel.id = hotTopicId;
                        EventBus.getDefault().post(new SubscribeEvent(hotTopicModel, SubscribeOpType.DELETE_SUBSCRIBE));
                    }

                }
            }
        });
    }

    public void setShareModel(ShareModel model) {
        this.shareModel = model;
    }

    public void setCurrentInfo(String currentId, int currentInfoType) {
        this.currentId = currentId;
        this.currentInfoType = currentInfoType;
    }


    /**
     * Does nothing when no page has supplied a share model or when no intent interface is
     * registered with FidPageIntent.
     */
    private void shareInfo() {
        if (shareModel == null) return;
        if (FidPageIntent.getDefault().getIntentInterface() != null) FidPageIntent.getDefault().getIntentInterface().showShare(shareModel);
    }

}
