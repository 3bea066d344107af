/*
 * Shows an expert's profile page. Two requests start together on creation: one fetches the
 * profile, which fills the header (avatar, bio, up to three specialty tags, follower count, follow
 * button, top-three rewards) and then builds three content tabs; the other fetches live rooms,
 * which feed an auto-scrolling banner with dot indicators. The shared `details` field is the state
 * every click handler reads, so following, asking and rewards work only after the profile request
 * succeeds. Asking a paid question runs a chain: login check, balance check, confirmation, ask
 * page, a reminder dialog and then submission.
 */
package com.briterel.dkwg.ui.activity;

import com.rendatro.qcy.ui.activity.AwardRankListActivity;
import com.rendatro.qcy.ui.activity.BaseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.briterel.router.Route;
import session.SessionManager;
import app.core.base.databinding.ActivityBigCastDetailsBinding;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.core.base.util.ConfigUtils;
import com.rendatro.qcy.util.DensityUtil;
import app.core.base.util.RechargeUtils;
import app.core.base.util.StatUtils;
import app.core.base.util.SwitchUtils;
import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.BigcastDetails;
import com.rendatro.qcy.entity.Reward;
import com.rendatro.qcy.entity.RewardInfo;
import com.rendatro.qcy.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.briterel.dkwg.ui.activity.live.LiveListActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;
import com.briterel.dkwg.ui.fragment.BigCastContentFragment;
import com.rendatro.qcy.ui.widget.CircleImgView;
import com.briterel.router.IRoute;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(scheme = "qcyzt", host = "bigname")
public class BigCastDetailsActivity extends BaseActivity implements View.OnClickListener {
    public static final String ID = "id";
    /**
     * Request code (11) for the ask page; onActivityResult turns its RESULT_OK reply into the
     * remind-then-submit flow.
     */
    private static final int REQUEST_ASK_CODE = 0x0b;
    /**
     * Request code (102) handed to ConfirmingHelp; a RESULT_OK reply carrying it opens the ask
     * page from onActivityResult.
     */
    private static final int REQUEST_PAY_CODE = 0x66;
    private static final String DOT_CLICK_TAG_KEY = "dot_click_tag";
    /**
     * Banner height as a fraction of width, e.g. a 1080 px wide screen gives about 340 px.
     */
    private static final double IMAGE_RATIO = 0.315f;
    private String userId;
    private ActivityBigCastDetailsBinding binding;
    /**
     * Dot indicator views, indexed by banner page; rebuilt by createDotIndicator and read by
     * PageChangeListener.
     */
    private final ArrayList<View> dotViews = new ArrayList<>();
    /**
     * Number of dots actually created; stays 0 when the banner has one cover, so page selection
     * then changes nothing.
     */
    private int dotCount = 0;
    /**
     * Last profile received; null until the detail request succeeds, and read by every click
     * handler.
     */
    private BigcastDetails details;
    private View menuButton;
    private TextView menuText;
    /**
     * Login state captured once in onCreate; onResume compares against it to decide whether to
     * refetch the profile.
     */
    private boolean loggedIn;
    private List<BaseFragment> fragments;
    private List<String> titles;

    private View tipsView;

    private CoverPagerAdapter bannerAdapter;

    /**
     * Moves the selected state of the dot indicator to the page being shown, holding the activity
     * only weakly.
     */
    public static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private WeakReference<BigCastDetailsActivity> activityRef;

        public PageChangeListener(BigCastDetailsActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            BigCastDetailsActivity detailsActivity = activityRef.get();
            if (detailsActivity != null) {
                // Pages without a matching dot are ignored, e.g. with dotCount 0 (single cover)
                // every selection returns here.
                if ((position + 1) > detailsActivity.dotCount) {
                    return;
                }

                // Exactly one dot ends up selected: the one whose index equals the page position.
                for (int i = 0; i < detailsActivity.dotCount; i++) {
                    if (position == i) {// 选中状态
                        detailsActivity.dotViews.get(i).setSelected(true);
                    } else {// 其他状态
                        detailsActivity.dotViews.get(i).setSelected(false);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Handles taps on banner pages, using the Integer tag that instantiateItem puts on each page
     * as the index into the adapter's covers.
     */
    public static class CoverClickListener implements View.OnClickListener {
        private WeakReference<CoverPagerAdapter> adapterRef = null;
        private WeakReference<Activity> activityRef = null;

        public CoverClickListener(Activity activity, CoverPagerAdapter adapter) {
            this.adapterRef = new WeakReference<>(adapter);
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onClick(View v) {
            CoverPagerAdapter adapter = adapterRef.get();
            if (adapter != null) {
                Object tag = v.getTag();
                if (tag instanceof Integer) {
                    try {
                        BigcastDetails.LiveCover cover = adapter.covers.get((Integer) tag);
                        if (cover != null) {
                            Activity a = activityRef.get();
                            if (a != null) {
                                // A cover flagged out of sale (1) opens a dialog in place of
                                // navigating; its button goes to the live list and its close
                                // button dismisses it.
                                if(cover.isOutOfSale == 1){
                                    View view = View.inflate(a, R.layout.include_bigcast_live_outofsale, null);
                                    View pushEnable = view.findViewById(R.id.push_enable);
                                    View close = view.findViewById(R.id.close);

                                    pushEnable.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(a, LiveListActivity.class);
                                            a.startActivity(intent);
                                        }
                                    });

                                    ActionDialog.Builder alertDialogBuilder = new ActionDialog.Builder(a);
                                    alertDialogBuilder.setCustomView(view);
                                    // The dialog is created before the close listener is attached
                                    // so that listener can refer to it.
                                    ActionDialog alertDialogHelper = alertDialogBuilder.create();

                                    close.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialogHelper.dismiss();
                                        }
                                    });

                                    alertDialogHelper.show();
                                }else{
                                    // Covers on sale navigate by the router path held in the
                                    // cover's action string.
                                    Router.getInstance().navigateByPath(a, cover.action);

                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        }
    }

    /**
     * Supplies one inflated view per live cover to the banner pager; views and covers are parallel
     * lists, so index i of each describes the same page.
     */
    public static class CoverPagerAdapter extends PagerAdapter {
        private List<View> views;
        private List<BigcastDetails.LiveCover> covers;

        private CoverClickListener clickListener;

        private WeakReference<Activity> activityRef = null;

        private RelativeLayout.LayoutParams imageParams;

        public CoverPagerAdapter(Activity activity, List<View> views, List<BigcastDetails.LiveCover> covers) {
            this.activityRef = new WeakReference<>(activity);
            this.views = views;
            this.covers = covers;

            // One shared click listener serves every page; it tells pages apart by their Integer
            // tag.
            this.clickListener = new CoverClickListener(activity, this);

            double imgRatio = IMAGE_RATIO;
            // All cover images share one layout params object: full width, height = screen width ×
            // IMAGE_RATIO.
            imageParams= new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,(int)(DensityUtil.getScreenWidth(activity)*imgRatio));;
        }

        /**
         * Replaces both lists' contents in place, creating them first if null, then asks the pager
         * to rebuild its pages.
         */
        public void updateData(List<View> views, List<BigcastDetails.LiveCover> covers) {
            if (this.views == null) {
                this.views = new ArrayList<>();
            }
            if (this.covers == null) {
                this.covers = new ArrayList<>();
            }

            this.views.clear();
            this.covers.clear();
            this.views.addAll(views);
            this.covers.addAll(covers);

            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // getCount equals views.size(), built one view per cover, so the modulo leaves the
            // position unchanged, e.g. 3 covers and position 2 give 2; an empty covers list would
            // fail here.
            int realPosition = position % covers.size();
            container.removeView(views.get(realPosition));
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int realPosition = position % covers.size();

            // The view is inserted at child index 0 of the container, and the same view object is
            // returned as the page key that isViewFromObject compares.
            container.addView(views.get(realPosition), 0);
            View cv = views.get(realPosition);

            ImageView itemImage = cv.findViewById(R.id.item_img);

            itemImage.setLayoutParams(imageParams);
            String coverImage = covers.get(realPosition).coverImage;
            Activity activity = activityRef.get();
            if (activity != null) {
                // The image only loads while the activity is still alive; the placeholder shows
                // until the URL loads.
                ImageLoader.loadUrlWithPlaceholder(container.getContext(), coverImage, itemImage, R.drawable.def_place_holder);
            }

            // The tag records the cover index that CoverClickListener reads back on tap.
            cv.setTag(Integer.valueOf(realPosition));
            cv.setOnClickListener(clickListener);

            return views.get(realPosition);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by their own view, so identity comparison is enough.
            return view == object;
        }
    }

    /**
     * A null response is ignored, keeping any earlier profile on screen.
     */
    private void applyDetails(BigcastDetails bigcastDetails) {
        if (null != bigcastDetails) {
            this.details = bigcastDetails;
            showViews();
        }
    }

    /**
     * Redraws the whole header from `details`; toggleAttention calls it again after changing the
     * follow state and count.
     */
    private void showViews() {
        if (null == details) {
            return;
        }
        ImageLoader.loadUrlWithPlaceholder(this, details.user_ico, binding.header.avatarImage, R.drawable.default_person_avatar);

        menuButton.setOnClickListener(this);
        // Menu label combines the question price and the expert's name.
        menuText.setText(details.answer_price + "投顾币 向" + details.user_name + "提问");

        binding.header.userName.setText(details.user_name);
        binding.header.userTitle.setText(details.user_title);
        binding.header.userDetail.setText(details.bigname_detail);
        binding.header.noticerCount.setText(details.user_noticer_nums + "人关注");
        binding.header.attentionButton.setOnClickListener(this);

        // mynoticed == 1 means the current user already follows; the button's selected state and
        // text follow it.
        if (1 == details.mynoticed) {
            binding.header.attentionButton.setSelected(true);
            binding.header.attentionButton.setText("取消关注");
        } else {
            binding.header.attentionButton.setSelected(false);
            binding.header.attentionButton.setText("  加关注  ");
        }

        String good_at = details.good_at;
        if (good_at != null) {
            // Specialties come as a comma-separated string; at most three become tags, and the
            // loop stops at the first empty piece, e.g. "a,,b" shows only "a".
            String[] arr = good_at.split(",");
            // Old tags are removed first so repeated calls do not duplicate them.
            binding.header.tagContainer.removeAllViews();
            for (int i = 0; i < Math.min(arr.length, 3); i++) {
                String s = arr[i];
                if (TextUtils.isEmpty(s)) {
                    break;
                }

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );

                // Every tag after the first gets a 5 dp left gap.
                if (i != 0) {
                    params.leftMargin = DensityUtil.dp2px(this, 5f);
                }

                TextView text = (TextView) View.inflate(this, R.layout.include_bigcast_details_tag_text, null);
                text.setText(s);

                binding.header.tagContainer.addView(text, params);
            }
        }

        // The reward strip appears only when the "all" switch equals 1; any other value hides it.
        if (SwitchUtils.getSwitch(getApplicationContext(), "all") == 1) {
            showRewards();
        } else {
            binding.header.awardLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows up to the first three reward entries, each with a rank-specific border colour and
     * badge; an absent or empty list hides the strip.
     */
    private void showRewards() {
        binding.header.awardContainer.removeAllViews();
        RewardInfo rewardInfo = details.rewardInfo;

        if (rewardInfo == null || rewardInfo.list == null || rewardInfo.list.size() == 0) {
            binding.header.awardLayout.setVisibility(View.GONE);
        } else {
            binding.header.awardLayout.setVisibility(View.VISIBLE);
            ArrayList<Reward> list = rewardInfo.list;
            // Caps the count at three so the index-based styling below covers each item shown.
            int size = list.size() > 3 ? 3 : list.size();
            for (int i = 0; i < size; i++) {
                View item = LayoutInflater.from(this).inflate(R.layout.bigcastdetail_award_person_item_layout, null);
                CircleImgView images = (CircleImgView) item.findViewById(R.id.award_person_img);
                ImageView image_level = (ImageView) item.findViewById(R.id.award_level_img);
                ImageLoader.loadUrlWithPlaceholder(this, list.get(i).userIco, images, R.drawable.default_person_avatar);
                // Index 0, 1 and 2 get the first, second and third place colour and badge, with a
                // 1 dp border.
                if (i == 0) {
                    images.setBorderWidth(DensityUtil.dp2px(this, 1f));
                    images.setBorderColor(getResources().getColor(R.color.fist_award));
                    image_level.setBackgroundResource(R.drawable.award_first);
                } else if (i == 1) {
                    images.setBorderWidth(DensityUtil.dp2px(this, 1f));
                    images.setBorderColor(getResources().getColor(R.color.sencond_award2));
                    image_level.setBackgroundResource(R.drawable.award_second2);
                } else if (i == 2) {
                    images.setBorderWidth(DensityUtil.dp2px(this, 1f));
                    images.setBorderColor(getResources().getColor(R.color.thrid_award));
                    image_level.setBackgroundResource(R.drawable.award_third);
                }
                binding.header.awardContainer.addView(item);
            }
        }

    }

    public static void main(String[] args) {
        DecimalFormat df = new DecimalFormat("#,###");
        System.out.println(df.format("123456789"));
    }

    /**
     * When not logged in it opens the login screen and returns false, so the caller drops the tap;
     * the user must tap again after logging in.
     */
    private boolean checkLogin() {
        boolean result = SessionManager.getInstance().isLogin(this);
        if (!result) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        return result;
    }

    @Override
    public void initViews() {
        // The menu button and its label are looked up by id; showViews wires the click listener
        // only once details exist.
        menuButton = findViewById(R.id.menu_btn);
        menuText = (TextView) findViewById(R.id.menu_text);

        // awardLayout clicks open the full reward ranking in onClick.
        binding.header.awardLayout.setOnClickListener(this);

        // 提示
        tipsView = View.inflate(this, R.layout.item_tips_view, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding must be inflated and set as content before initViews-dependent fields or
        // binding views are used.
        super.onCreate(savedInstanceState);

        binding = ActivityBigCastDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString(ID);

        // Without a profile id nothing can be loaded, so the page closes with a toast.
        if (userId == null) {
            Toast.makeText(this, "参数异常", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        initTopBarForLeft("大咖主页");

        // Remembered so onResume can notice a login that happens while this page is in the
        // background.
        loggedIn = SessionManager.getInstance().isLogin(this);

        // The profile and live-room requests are sent back to back without waiting on each other,
        // so their results can arrive in either order.
        loadDetails();

        loadLiveRooms();
    }

    /**
     * Requests the expert's live rooms by bignameId and hands any result to applyLiveRoom;
     * failures only run the base callback.
     */
    private void loadLiveRooms() {
        RequestCallback<BigcastDetails.LiveRoom> liveRoomCallback = new RequestCallback<BigcastDetails.LiveRoom>((Context) this) {
            @Override
            public void onFailure(int errorCode, int statusCode, String desc, String data) {
                super.onFailure(errorCode, statusCode, desc, data);
            }

            @Override
            public void onSuccess(BigcastDetails.LiveRoom liveRoom) {
                super.onSuccess(liveRoom);
                applyLiveRoom(liveRoom);
            }
        };
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("bignameId", userId);

        ApiClient.getInstance().postRequest(params, "/live/touGuLive/bigname/list.do", liveRoomCallback);
    }

    private void applyLiveRoom(BigcastDetails.LiveRoom liveRoom) {
        // A missing response or an empty list hides the whole live section.
        if(
                null == liveRoom ||
                        null == liveRoom.list ||
                        liveRoom.list.size() <= 0
        )
        {

            binding.header.liveLayout.setVisibility(View.GONE);
            return;
        }

        // 有数据，就显示
        binding.header.liveLayout.setVisibility(View.VISIBLE);

        setupBanner(liveRoom.list);
        // 标题
        if(!TextUtils.isEmpty(liveRoom.title)){
            binding.header.liveTitle.setText(liveRoom.title);
        }else{
            binding.header.liveTitle.setText("Ta的交流圈");
        }
    }

    /**
     * Sizes the banner to the screen width minus its side margins times IMAGE_RATIO, then attaches
     * the adapter, auto-scroll and dots.
     */
    private void setupBanner(List<BigcastDetails.LiveCover> bigcastModuleInfos) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.header.bannerPager.getLayoutParams();
        // Creates params when the pager has none yet, so the height and margin arithmetic below
        // has something to read.
        if (params == null) {
            params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            );
        }
        // Example: 1080 px width with 16 px margins each side gives (1080 − 32) × 0.315 ≈ 330 px.
        params.height = (int) ((DensityUtil.getScreenWidth(this) - (params.leftMargin + params.rightMargin)) * IMAGE_RATIO);
        binding.header.bannerPager.setLayoutParams(params);

        // Each call adds another listener, so the dot selection is driven once per call made.
        binding.header.bannerPager.addOnPageChangeListener(new PageChangeListener(this));


        List<View> views = new ArrayList<>();
        for (int i = 0; i < bigcastModuleInfos.size(); i++) {
            views.add(View.inflate(this, R.layout.header_home_pager_item, null));
        }

        bannerAdapter = new CoverPagerAdapter(this, views, bigcastModuleInfos);
        binding.header.bannerPager.setAdapter(bannerAdapter);
        // Auto-scroll advances pages every 5000 ms.
        binding.header.bannerPager.startAutoScroll();
        binding.header.bannerPager.setInterval(5000);
        binding.header.bannerPager.setCurrentItem(0);
        // Keeps all banner pages alive off screen, e.g. 4 covers keep 3 neighbours.
        binding.header.bannerPager.setOffscreenPageLimit(views.size() - 1);

        // 第一页，初始化图标
        if (views.size() > 1) {
            createDotIndicator(views.size());
        }
    }

    /**
     * Rebuilds the dots: 8 dp circles (4 dp radius doubled) with 4 dp on each side, the first one
     * selected.
     */
    private void createDotIndicator(int count) {
        LinearLayout layout = binding.header.dotLayout;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
            layout.removeAllViews();
            dotViews.clear();
            int radius = DensityUtil.dp2px(getApplicationContext(), 4);
            int margin = DensityUtil.dp2px(getApplicationContext(), 4);
            for (int i = 0; i < count; i++) {
                int width = radius * 2, height = radius * 2;
                TextView dotView = createDot(width, height, margin, i, R.drawable.living_room_viewpager_index);
                layout.addView(dotView);
                dotViews.add(dotView);
            }
        }
        // dotCount is taken from the list actually filled, so PageChangeListener never indexes
        // past it.
        dotCount = dotViews.size();
        dotViews.get(0).setSelected(true);
    }

    /**
     * Builds one dot view with its size, horizontal margins and background; its position is stored
     * as the view tag.
     */
    private TextView createDot(int height, int width, int margin, int position, int drawable) {
        TextView iv = new TextView(getApplicationContext());
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(width, height);
        param.setMargins(margin, 0, margin, 0);
        iv.setLayoutParams(param);
        iv.setBackgroundDrawable(getResources().getDrawable(drawable));
        iv.setTag(iv.getId(), DOT_CLICK_TAG_KEY);
        iv.setTag(position);
        iv.setOnClickListener(this);
        return iv;
    }


    /**
     * First profile load: a loading overlay covers the content area, and on failure it stays up
     * showing the server's message as its title.
     */
    @ActionKey
    private void loadDetails() {
        final LoadingDialog loadDialog = new LoadingDialog(this, binding.contentLayout, this);
        loadDialog.setMessage(getString(R.string.loading));

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);

        ApiClient.getInstance().postRequest(params, "/api/bigname/detail.do", new RequestCallback<BigcastDetails>((Context) this) {
            @Override
            public void onFailure(int errorCode, int statusCode, String desc, String data) {
                super.onFailure(errorCode, statusCode, desc, data);
                loadDialog.setTitle(desc);
            }

            @Override
            public void onSuccess(BigcastDetails bigcastDetails) {
                super.onSuccess(bigcastDetails);
                loadDialog.dismiss();

                // Tabs are built only here, after the first successful load; refreshDetails
                // redraws the header without rebuilding them.
                applyDetails(bigcastDetails);
                setupContentTabs();
            }
        });
    }

    /**
     * Silent profile reload used after login; no loading overlay and no tab rebuild.
     */
    private void refreshDetails() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);

        ApiClient.getInstance().postRequest(params, "/api/bigname/detail.do", new RequestCallback<BigcastDetails>((Context) this) {
            @Override
            public void onFailure(int errorCode, int statusCode, String desc, String data) {
                super.onFailure(errorCode, statusCode, desc, data);
            }

            @Override
            public void onSuccess(BigcastDetails bigcastDetails) {
                super.onSuccess(bigcastDetails);
                applyDetails(bigcastDetails);
            }
        });
    }


    @Override
    public void onClick(View v) {
        if (v == menuButton) {
            if (checkLogin()) {
                // windowType 2 means questions are locked behind a plan; a dialog explains it and
                // nothing is charged.
                if (null != details && details.windowType == 2) {
                    showPrepayDialog(details.needVip, details.answer_price);
                    return;
                }

                // Users cannot ask themselves; the id is compared with the logged-in user's
                // "userid" value.
                if (details.userid.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
                    Toast.makeText(this, "不能向自己提问!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Checks the coin balance before asking; both sides go through parseFloatSafe, so
                // unparsable text counts as 0.
                CoinHelper.getCoinBalance(this, this, new RequestCallback<String>() {
                    @Override
                    public void onFailure(int errorCode, int statusCode, String desc, String data) {
                        super.onFailure(errorCode, statusCode, desc, data);
                        BigCastDetailsActivity.this.showToast(desc);
                    }

                    @Override
                    public void onSuccess(String data) {
                        super.onSuccess(data);

                        float coinLeft = parseFloatSafe(data);
                        // Example: balance "5" and price "10" is too little, so the recharge tip
                        // with the balance formatted into it is shown.
                        if(coinLeft < parseFloatSafe(details.answer_price)){
                            RechargeUtils.showRechargeTips((Activity) BigCastDetailsActivity.this,
                                    String.format(BigCastDetailsActivity.this.getString(R.string.spent_recharge_tips), data));
                        }else{
                            // 余额充足
                            ConfirmingHelp.checkConfirm((Activity) BigCastDetailsActivity.this,
                                    details.userid,
                                    details.cert_code,
                                    REQUEST_PAY_CODE,
                                    new ConfirmingHelp.ConfirmCallback() {
                                        @Override
                                        public void onError(String desc) {
                                            BigCastDetailsActivity.this.showToast(desc);
                                        }

                                        @Override
                                        public void onResult(boolean used) {
                                            // used == false opens the ask page at once; for the
                                            // other case REQUEST_PAY_CODE is passed so a RESULT_OK
                                            // reply reopens it via onActivityResult.
                                            if(!used){
                                                openAskPage();
                                            }
                                        }
                                    });
                        }
                    }
                });
            }
        } else if (v == binding.header.attentionButton) {
            // Following also requires login; a logged-out tap only opens the login screen.
            if (checkLogin()) {
                onAttentionClicked();
            }
        } else if (v == binding.header.awardLayout) {// 更多排名
            // Opens the ranking list for this expert, with list type "0".
            Intent intent = new Intent(this, AwardRankListActivity.class);
            intent.putExtra("bignameid", userId);
            intent.putExtra("list_type", "0");
            startActivity(intent);
        }
    }

    /**
     * Blocks following oneself (or a null id); unfollowing asks for confirmation first, while
     * following goes straight to the request.
     */
    private void onAttentionClicked() {
        String uid = details.userid;
        if (uid != null && !uid.equals(SessionManager.getInstance().getUserValue(this, "userid"))) {
            if (1 == details.mynoticed) {
                ActionDialog.Builder builder = new ActionDialog.Builder(this);
                builder.setMessage(getString(R.string.no_more_attention));
                builder.setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        toggleAttention();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
            } else {
                toggleAttention();
            }

        } else {
            Toast.makeText(this, "不能关注自己", Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Shows a confirm dialog whose yes button routes to the first route registered for the
     * month-card center.
     */
    private void showMonthCardDialog(String message) {
        new ActionDialog.Builder(this).setMessage(message).setActionListener(new ActionDialog.OnYesNoListener() {
            @Override
            public void onYes(Dialog dialog) {
                dialog.dismiss();
                IRoute route = Router.getInstance().getRoutes(MonthCardCenterActivity.class, null)[0];
                Router.getInstance().navigate(BigCastDetailsActivity.this, route);
            }

            @Override
            public void onNo(Dialog dialog) {
                dialog.dismiss();
            }
        }).create().show();
    }


    /**
     * Picks the cancel or follow endpoint from the current mynoticed value, then on success flips
     * it locally instead of reloading.
     */
    private void toggleAttention() {
        final LoadingDialog loadDialog = new LoadingDialog(this);
        loadDialog.setMessage("");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userid", userId);
        String attentionRequest;
        if (1 == details.mynoticed) {
            attentionRequest = "/api/bigname/cancel.do";
        } else {
            attentionRequest = "/api/bigname/notice.do";
        }

        ApiClient.getInstance().postRequest(params, attentionRequest, new RequestCallback<Object>((Context) this) {

            @Override
            public void onFailure(int errorCode, int statusCode, String desc, String data) {
                super.onFailure(errorCode, statusCode, desc, data);
                loadDialog.dismiss();
                BigCastDetailsActivity.this.showToast(desc);
            }

            @Override
            public void onSuccess(Object aVoid) {
                super.onSuccess(aVoid);
                loadDialog.dismiss();
                String attensionId = userId;
                if (1 == details.mynoticed) {// 取消关注
                    details.mynoticed = 0;
                    // The follower count is kept as a string; e.g. "12" becomes "11", and
                    // unparsable text is treated as 0, giving "-1".
                    details.user_noticer_nums = (parseLongSafe(details.user_noticer_nums) - 1) + "";
                    BigCastDetailsActivity.this.showImageWithTextToast("取消关注成功", null, R.drawable.attention_ok);
                } else {
                    details.mynoticed = 1;
                    // Example: "12" becomes "13" after a successful follow.
                    details.user_noticer_nums = (parseLongSafe(details.user_noticer_nums) + 1) + "";
                    BigCastDetailsActivity.this.showImageWithTextToast("关注成功", "请到个人中心查看", R.drawable.attention_ok);
                }
                // Broadcasts the new state ("0" or "1") and the expert id under the
                // "com.bigcast.attention" action so other screens can update.
                Intent intent = new Intent();
                intent.setAction("com.bigcast.attention");
                intent.putExtra("attention_state", details.mynoticed + "");
                intent.putExtra("attention_id", attensionId);
                sendBroadcast(intent);
                // Redraws the header so the button text and follower count reflect the flipped
                // state.
                showViews();
            }
        });
    }

    /**
     * Returns 0 for null or non-numeric text, which the follower-count arithmetic relies on.
     */
    private long parseLongSafe(String s) {
        try {
            return Long.parseLong(s);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Returns 0 for null or non-numeric text and prints the stack trace.
     */
    private float parseFloatSafe(String s) {
        try {
            return Float.parseFloat(s);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Builds the plan-locked message: a plan name is added only when needVip has exactly one bit
     * set.
     */
    private void showPrepayDialog(int needVip, String answer_price) {
        float price = parseFloatSafe(answer_price);
        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        TextView content = view.findViewById(R.id.content);
        StringBuilder builder1 = new StringBuilder();
        builder1.append("VIP");
        // needVip & ~lowest is 0 only when at most one bit is set: 2 → lowest 2, 2 & ~2 = 0,
        // second-plan name added; 3 → lowest 1, 3 & ~1 = 2, no plan name; 0 → passes but matches
        // neither bit.
        if (0 == (needVip & (~lowestSetBit(needVip)))) {
            if (0 != (needVip & 0x01)) {
                builder1.append("短线擒牛");
            } else if (0 != (needVip & 0x02)) {
                builder1.append("股市赢家");
            }
        } else {
            builder1.append("");
        }
        builder1.append("专享首席问股特权，请咨询您的顾问开通");

        content.setText(builder1.toString());

        ActionDialog dialog = builder.create();
        dialog.show();

        // Left button just closes; the right button closes and then contacts an advisor.
        view.findViewById(R.id.btn0).setOnClickListener(v -> {
            dialog.dismiss();
        });

        view.findViewById(R.id.btn1).setOnClickListener(v -> {
            startContactAction(dialog, v);
        });
    }

    /**
     * Returns the lowest set bit as a mask, checking only bits 0 to 9, e.g. 6 → 2; returns 0 when
     * none of those bits is set.
     */
    private int lowestSetBit(int needVip) {
        for (int i = 0; i < 10; i++) {
            int flag = 0x01 << i;
            if (0 != (needVip & flag)) {
                return flag;
            }
        }
        return 0;
    }

    /**
     * Users with "hasVip" equal to "1" get an external app's launcher opened by explicit
     * component; others get the dialer prefilled with the configured "phone" value; a missing
     * target is caught and logged.
     */
    private void startContactAction(ActionDialog dialog, View v) {
        dialog.dismiss();

        String vip = SessionManager.getInstance().getUserValue(getApplication(), "hasVip");
        if ("1".equals(vip)) {
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri uri = Uri.parse("tel:" + ConfigUtils.getValue(this, "phone"));
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tab titles, in the same order as the content_type values 0, 1 and 2 built in
     * setupContentTabs.
     */
    private static final String[] CONTENT_TITLES = new String[]{
            "笔记", "问股", "课程"
    };

    /**
     * Builds three instances of one fragment class that differ only in content_type and
     * StickyPosition; titles and fragments are filled in parallel, so index i of each must match.
     */
    private void setupContentTabs() {
        fragments = new ArrayList<>();
        titles = new ArrayList<>();

        Fragment noteFragment = new BigCastContentFragment();
        Bundle noteArgs = new Bundle();
        noteArgs.putInt("content_type", 0);
        noteArgs.putString("uid", userId);
        noteArgs.putInt("StickyPosition", 0);
        noteFragment.setArguments(noteArgs);

        titles.add(CONTENT_TITLES[0]);

        Fragment askFragment = new BigCastContentFragment();
        Bundle askArgs = new Bundle();
        askArgs.putInt("content_type", 1);
        askArgs.putString("uid", userId);
        askArgs.putInt("StickyPosition", 1);
        askFragment.setArguments(askArgs);

        titles.add(CONTENT_TITLES[1]);

        Fragment courseFragment = new BigCastContentFragment();
        Bundle courseArgs = new Bundle();
        courseArgs.putInt("content_type", 2);
        courseArgs.putString("uid", userId);
        courseArgs.putInt("StickyPosition", 2);
        courseFragment.setArguments(courseArgs);

        titles.add(CONTENT_TITLES[2]);

        fragments.add((BaseFragment) noteFragment);
        fragments.add((BaseFragment) askFragment);
        fragments.add((BaseFragment) courseFragment);


        ContentPagerAdapter adapter = new ContentPagerAdapter(getSupportFragmentManager());

        // The limit equals the tab count, so every tab stays alive while switching.
        binding.viewPager.setOffscreenPageLimit(fragments.size());
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    /**
     * Inner (non-static) so it can read the activity's fragments and titles lists, which must be
     * filled before it is attached.
     */
    public class ContentPagerAdapter extends FragmentPagerAdapter {
        public ContentPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once logged in after the page opened logged out, the profile is refetched on this and
        // every later resume, since loggedIn is only set in onCreate.
        if (SessionManager.getInstance().isLogin(this)) {
            if (!loggedIn) {
                refreshDetails();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode == Activity.RESULT_OK){
            // The ask page returns the question text under "key"; it goes to remindAnswer, not
            // straight to submission.
            if(requestCode == REQUEST_ASK_CODE){
                if(data != null){
                    remindAnswer(data.getStringExtra("key"), details.userid);

                    StatUtils.onEvent("bigcast_details_ask", 0, NoteDetailsActivity.class.getSimpleName(), null);
                }
            }else if(requestCode == REQUEST_PAY_CODE){
                openAskPage();
            }
        }
    }

    /**
     * Opens the question editor with price and name hints rendered from HTML, and a draft cache
     * key of "bigcast_" plus the expert id.
     */
    private void openAskPage(){
        Intent intent = new Intent(this, PostCommentActivity.class);
        intent.putExtra("title_tips", Html.fromHtml(getResources().getString(
                R.string.question_title_tips,
                details.answer_price)));
        intent.putExtra("content_hint", Html.fromHtml(getResources().getString(
                R.string.question_ack_hint, details.user_name)));
        intent.putExtra("cache", "bigcast_"+details.userid);
        startActivityForResult(intent, REQUEST_ASK_CODE);
    }

    /**
     * Fetches a server reminder for this answerer and shows its "msg" in a confirm dialog; only
     * the yes button submits the question.
     */
    private void remindAnswer(String content, String answer_userid) {
        final LoadingDialog loadDialog = new LoadingDialog(this);
        loadDialog.setMessage("");

        Map<String, Object> params = new HashMap<>();
        params.put("answer_userid", answer_userid);
        ApiClient.getInstance().postRequest(params, "/api/question/remind.do", new RequestCallback<JSONObject>((Context) this) {
            @Override
            public void onFailure(int errorCode, int statusCode, String desc, String data) {
                super.onFailure(errorCode, statusCode, desc, data);
                loadDialog.dismiss();
                BigCastDetailsActivity.this.showToast(desc);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                super.onSuccess(jsonObject);
                loadDialog.dismiss();
                ActionDialog.Builder builder = new ActionDialog.Builder(BigCastDetailsActivity.this);
                builder.setMessage(jsonObject.optString("msg"));
                builder.setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        submitQuestion(content);
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
            }
        });
    }

    /**
     * Submits the question with the answer price as total_fee; status 501 opens the recharge
     * dialog, any other failure shows the server's message.
     */
    private void submitQuestion(String content) {
        final LoadingDialog loadDialog = new LoadingDialog(this);
        loadDialog.setMessage(getString(R.string.puting));

        Map<String, Object> params = new HashMap<>();
        params.put("answer_userid", details.userid);
        params.put("total_fee", details.answer_price);
        params.put("question_content", content);

        ApiClient.getInstance().postRequest(params, "/api/question/question_submit.do", new RequestCallback<Object>((Context) this) {
            @Override
            public void onFailure(int errorCode, int statusCode, String desc, String data) {
                super.onFailure(errorCode, statusCode, desc, data);
                loadDialog.dismiss();
                if (statusCode == 501) {
                    RechargeUtils.showRechargeDialog(BigCastDetailsActivity.this);
                } else {
                    BigCastDetailsActivity.this.showToast(desc);
                }
            }

            @Override
            public void onSuccess(Object aVoid) {
                super.onSuccess(aVoid);
                loadDialog.dismiss();
                Toast.makeText(BigCastDetailsActivity.this, "您的提问已成功发送，请注意接收回复通知", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
