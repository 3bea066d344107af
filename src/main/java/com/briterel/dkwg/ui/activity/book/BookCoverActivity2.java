/*
 * Shows the detail page for one retail training camp, picked by the "id" extra or by one of the
 * two routed hosts, and lets the user share it, read a free trial chapter, post a comment or start
 * paying. onCreate checks the id and calls loadDetails. On the first successful load, loadDetails
 * builds the three-tab pager and fills the header and bottom bar through showDetails. After that,
 * each onResume calls refreshDetails, so changes in access made on other screens, such as a
 * payment, show up on return. The perm value and the campDetails model stored by showDetails and
 * the loaders are what the tab listener, click handler and share action later read.
 */
package com.briterel.dkwg.ui.activity.book;

import android.animation.ArgbEvaluator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import session.SessionManager;
import base.framework.core.config.ApiHost;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import base.framework.core.util.ConfigUtils;
import app.image.ImageLoader;
import com.rendatro.qcy.util.DensityUtil;
import base.framework.core.util.EventTracker;
import com.rendatro.qcy.util.StatusBarUtils;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.briterel.router.Route;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.BookDetails;
import com.briterel.dkwg.entity.BookSection;
import com.briterel.dkwg.entity.PayChoose;
import com.briterel.dkwg.entity.RetailCampsDetailsModel;
import com.briterel.dkwg.entity.Share;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.helper.RetailCampsHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.ShareActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.PostCommentActivity;
import com.briterel.dkwg.ui.fragment.book.BookAllCommentFragment;
import com.briterel.dkwg.ui.fragment.book.BookIntroductionFragment;
import com.briterel.dkwg.ui.fragment.book.BookSectionFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售训练营
 */
@Route(host = {"retailCampsDetail", "retailCampsDetailComment"},
        scheme = "qcyzt")
public class BookCoverActivity2 extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    // Intent extra key for the camp id. onCreate finishes the screen when this extra is missing or
    // empty, so every later request can rely on bookId being set.
    public static final String BOOK_ID = "id";//书籍ID
    private static final String TOPAY_ARGUMENT_KEY = "topay_argument";
    // Request code passed to ConfirmingHelp. A RESULT_OK reply carrying a ToPay under
    // TOPAY_ARGUMENT_KEY goes straight on to the pay window.
    private static final int REQUEST_CONFIRM = 102;
    // Request code for the pay window. Its result is ignored, because onResume already re-fetches
    // the access state.
    private static final int REQUEST_PAY_WINDOW = 103;
    private static final int REQUEST_CODE_UNUSED = 434;

    // Index of the tab selected last, recorded by the tab listener in initViews.
    private int tabPosition;
    private Toolbar toolbar;

    // Access flag copied from the model in showDetails. The value 1 hides the buy and trial
    // buttons and the read menu on the intro and catalog tabs.
    private int perm;//查看权限

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private BookSectionFragment sectionFragment;
    private BookAllCommentFragment commentFragment;

    private LinearLayout loadingLayout;

    private View menuButton;
    private TextView menuText;

    private ImageView coverImage;
    private TextView titleView;
    private TextView titleBgView;
    private TextView subtitleView;
    private TextView teacherNameView;
    private TextView teacherProView;
    private String tempUrl, tempText, tempCode;

    private TextView buyButton;
    private RetailCampsDetailsModel campDetails;

    private LinearLayout readBottomMenu;
    private LinearLayout commentBottomMenu;
    private TextView trialButton;
    private String[] tabTitles = {"简介", "目录", "评价"};

    // Stays null until onCreate reads it from the intent. It is passed to each fragment, to the
    // detail requests and to the reader.
    private String bookId = null;
    private boolean isLoggedIn = false;
    private String userId = "";
    // Cleared only after the first successful load. Until then onResume does not refresh, and
    // showDetails loads the cover image only while it is still true.
    public boolean firstLoad = true;

    @Override
    public void onResume() {
        super.onResume();
        // A failed first load leaves firstLoad true, so returning to the screen does not retry.
        if (!firstLoad) {
            refreshDetails(); // 每次回来刷新一下权限
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_book_cover);

        Intent intent = getIntent();
        if (intent.hasExtra(BOOK_ID)) {
            bookId = intent.getStringExtra(BOOK_ID);
        }

        if (StringUtils.isEmpty(bookId)) {
            showToast("参数不正确");
            finish();
            return;
        }

        initTopBarForBoth("训练营", new int[]{
                R.drawable.share_svg
        }, this::onShareMenuClick);
        // Zero is fully transparent, so the top bar starts invisible over the cover.
        // onOffsetChanged later gives the toolbar its color as the header collapses.
        getTopBar().getContainer().setBackgroundColor(0);

        isLoggedIn = SessionManager.getInstance().isLogin(this);
        userId = SessionManager.getInstance().getUserValue(this, "userid");
        loadDetails();
    }

    private void onShareMenuClick(View view, int position) {
        share();
    }


    // Closes the pay dialog, then picks a contact path from the stored "hasVip" user value. With
    // "1" it opens a fixed external app's launcher screen; with any other value it opens the
    // dialer with the configured phone number. If no activity can handle the intent, the exception
    // is printed and nothing else happens.
    private void contactService(ActionDialog dialog, View view) {
        dialog.dismiss();
        if ("1".equals(SessionManager.getInstance().getUserValue(getApplication(), "hasVip"))) {
            try {
                Intent i = new Intent(Intent.ACTION_MAIN);
                // The component is named explicitly, so this only works when that package is
                // installed; otherwise ActivityNotFoundException goes to the catch below.
                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                i.addCategory(Intent.CATEGORY_LAUNCHER);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setComponent(cn);
                startActivity(i);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        } else {
            try {
                // The dialer is only pre-filled; ACTION_DIAL does not place the call itself.
                Uri uri = Uri.parse("tel:" + ConfigUtils.getString(this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    // First fetch, shown with a blocking loading view. On error the loading view stays up and its
    // title turns into the server's error message; there is no retry here.
    @ActionKey
    private void loadDetails() {
        LoadingDialog loading = new LoadingDialog(this, loadingLayout, this);
        loading.setMessage(getString(R.string.loading));
        RetailCampsHelper.getBookDetail(this, bookId, new RequestCallback<RetailCampsDetailsModel>() {
            @Override
            public void onError(int totalId, int errorCode, String errorMsg, String useMsg) {
                super.onError(totalId, errorCode, errorMsg, useMsg);
                loading.setTitle(errorMsg);
            }

            @Override
            public void onSuccess(RetailCampsDetailsModel output) {
                loading.dismiss();
                // The pager is built only on the first success, which happens on this path.
                // refreshDetails never rebuilds it, so the fragments are created once.
                setupViewPager();
                campDetails = output;
                showDetails(campDetails);
                // Set after showDetails so that this first pass still loads the cover image.
                firstLoad = false;
            }
        });
    }

    // Quiet re-fetch with no loading view. On error the screen keeps the model and UI from the
    // last success.
    private void refreshDetails() {
        RetailCampsHelper.getBookDetail(this, bookId, new RequestCallback<RetailCampsDetailsModel>() {
            @Override
            public void onError(int totalId, int errorCode, String errorMsg, String useMsg) {
                super.onError(totalId, errorCode, errorMsg, useMsg);
            }

            @Override
            public void onSuccess(RetailCampsDetailsModel output) {
                campDetails = output;
                showDetails(campDetails);
            }
        });
    }

    private void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls getItem only when a page has no fragment yet. The
                // section and comment fragments are kept in fields so the trial button and the
                // comment result can reach them.
                Fragment fragment = null;
                if (position == 0) {
                    fragment = BookIntroductionFragment.newInstance(bookId);
                } else if (position == 1) {
                    sectionFragment = BookSectionFragment.newInstance(bookId);
                    fragment = sectionFragment;
                } else {
                    commentFragment = BookAllCommentFragment.newInstance(bookId);
                    fragment = commentFragment;
                }
                return fragment;
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });
        // A limit of 3 covers the other two pages, so all three fragments are created up front.
        // sectionFragment and commentFragment are filled without the user opening their tabs.
        viewPager.setOffscreenPageLimit(3);

        // When the screen is opened through the comment route host, it jumps to the comment tab
        // (index 2) with no scroll animation.
        if ("retailCampsDetailComment".equalsIgnoreCase(Router.getInstance().getAction(getIntent()))) {
            viewPager.setCurrentItem(2, false);
        }
    }

    @Override
    public void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.loadingLayout);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.fitContentView(this, toolbar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        // Posted so it runs after the toolbar is laid out. The collapsed minimum height is the
        // title bar height plus the status bar height, so the header stops collapsing just below a
        // transparent status bar.
        toolbar.post(new Runnable() {
            @Override
            public void run() {
                int toolbarH = (int) (getResources().getDimension(R.dimen.app_title_height) + StatusBarUtils.getStatusBarHeight(BookCoverActivity2.this));
                toolbarLayout.setMinimumHeight(toolbarH);
            }
        });
        // 设置封面高度 - 可根据屏幕大小调节
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this);
        // The expanded app bar takes 40% of the screen height; for example, a 2000 px screen gives
        // an 800 px header.
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenHeight(getApplicationContext()) * 0.4));
        appBarLayout.setLayoutParams(params);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            appBarLayout.setElevation(0f);
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab 2 (the comments) always shows the comment bar. The other tabs show the read
                // and buy bar only while perm is not 1.
                tabPosition = tab.getPosition();
                if (tabPosition == 2) {
                    readBottomMenu.setVisibility(View.GONE);
                    commentBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    if (perm == 1) { // 已经开通过
                        readBottomMenu.setVisibility(View.GONE);
                        commentBottomMenu.setVisibility(View.GONE);
                    } else {
                        readBottomMenu.setVisibility(View.VISIBLE);
                        commentBottomMenu.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        coverImage = (ImageView) findViewById(R.id.retail_camp_cover);
        titleView = (TextView) findViewById(R.id.retail_camp_title);
        titleBgView = (TextView) findViewById(R.id.retail_camp_bg_title);
        subtitleView = (TextView) findViewById(R.id.retail_camp_subtitle);
        teacherNameView = (TextView) findViewById(R.id.retail_camp_teacher_name);
        teacherProView = (TextView) findViewById(R.id.retail_camp_teacher_pro);
        menuButton = findViewById(R.id.menu_btn);
        menuButton.setOnClickListener(this);
        menuText = (TextView) findViewById(R.id.menu_text);
        menuText.setText("发表精彩评论");
        readBottomMenu = (LinearLayout) findViewById(R.id.ll_read_bottom_menu);
        commentBottomMenu = (LinearLayout) findViewById(R.id.ll_comment_bottom_menu);
        trialButton = (TextView) findViewById(R.id.read_bottom_menu_left);
        buyButton = (TextView) findViewById(R.id.read_bottom_menu_right);
        buyButton.setOnClickListener(this);
        trialButton.setOnClickListener(this);
        readBottomMenu.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PAY_WINDOW) {
                // 支付窗口返回后无需处理
            } else if (requestCode == REQUEST_CONFIRM && data != null) {
                BookDetails.ToPay order = data.getParcelableExtra(TOPAY_ARGUMENT_KEY);
                startPayActivity(order);
            } else if (requestCode == 63 && data != null) {
                final String content = data.getStringExtra("key");
                // The comment fragment may not exist yet if the pager has not been built, and then
                // the text is dropped.
                if (null != commentFragment) {
                    commentFragment.postComment(content);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // All four clickable views share this handler. The comment button and the buy button both
        // require login first.
        if (view.getId() == R.id.menu_btn) {
            //发送评论
            if (checkLogin()) {
                Intent intent = new Intent(BookCoverActivity2.this, PostCommentActivity.class);
                startActivityForResult(intent, 63);
            }
        } else if (view == buyButton) {
            if (!checkLogin()) return;
            // The buy path reads campDetails, so it relies on a successful load having stored a
            // model.
            List<RetailCampsDetailsModel.EnablePayModelBean> enablePayModel = campDetails.getEnablePayModel();
            String certCode = campDetails.cert_code;
            final BookDetails.ToPay toPay = new BookDetails.ToPay();
            toPay.cert_code = certCode;
            toPay.bookid = bookId;
            toPay.price = campDetails.price;
            toPay.userid = campDetails.userid;
            toPay.series_info = new BookDetails.ToPay.SeriesInfo();
            toPay.series_info.title = campDetails.title;
            toPay.series_info.price = campDetails.price;
            toPay.series_info.id = campDetails.bookid;
            toPay.series_info.perm = campDetails.perm;
            toPay.series_info.profile = campDetails.profile;
            toPay.series_info.type = campDetails.type;
            // Copies each server payment option into a PayChoose. A null option list gives an
            // empty list, not null.
            ArrayList<PayChoose> lsitPayChooses = new ArrayList<>();
            if (enablePayModel != null) {
                for (RetailCampsDetailsModel.EnablePayModelBean model : enablePayModel) {
                    PayChoose payChoose = new PayChoose();
                    payChoose.description = model.getDescription();
                    payChoose.name = model.getNameX();
                    payChoose.num = model.getNum();
                    payChoose.type = model.getTypeX();
                    lsitPayChooses.add(payChoose);
                }
            }
            toPay.enablePayModel = lsitPayChooses;
            toPay.title = campDetails.name;
            Intent confirmIntent = new Intent();
            confirmIntent.putExtra(TOPAY_ARGUMENT_KEY, toPay);

            // With window type 2 the user is shown a contact-your-advisor dialog instead of a
            // payment flow, and the ToPay built above is not used.
            if (campDetails.windowType == 2) {
                showPayDialog(campDetails.needVip, campDetails.price + "");
                return;
            }

            // Otherwise confirmation runs first. A non-canceled callback opens the pay window
            // directly, and a RESULT_OK reply under REQUEST_CONFIRM does the same through
            // onActivityResult.
            ConfirmingHelp.requestConfirmation(this, toPay.userid, toPay.cert_code, confirmIntent, REQUEST_CONFIRM, new ConfirmingHelp.ConfirmCallback() {
                @Override
                public void onError(String errMsg) {
                    ToastUtil.showShortToast(BookCoverActivity2.this, errMsg);
                }

                @Override
                public void onResult(boolean canceled) {
                    if (!canceled) {
                        startPayActivity(toPay);
                    }
                }
            });
        } else if (view == trialButton) {
            // 启动阅读
            BookSection chapter = campDetails.firstTrialChapter;
            if (chapter == null) {
                ToastUtil.showShortToast(this, "暂无免费试读章节");
                return;
            }
            // If the catalog is loaded, the reader gets the whole list positioned at the trial
            // chapter. For example, if the trial id matches the third section, the position is 2.
            // If there is no match, it opens at 0 but still passes the trial chapter id.
            if (sectionFragment != null && sectionFragment.getSectionList().size() > 0) {
                ArrayList<BookSection> sections = sectionFragment.getSectionList();
                int selectedPos = -1;
                for (int i = 0, n = sections.size(); i < n; i++) {
                    BookSection section = sections.get(i);
                    if (TextUtils.equals(chapter.id, section.id)) {
                        selectedPos = i;
                        break;
                    }
                }
                if (selectedPos != -1) {
                    openSectionReader(sections, selectedPos, chapter.id);
                } else {
                    openSectionReader(sections, 0, chapter.id);
                }
            } else {
                // Without a loaded catalog, the reader gets a one-item list holding only the trial
                // chapter.
                ArrayList<BookSection> sections = new ArrayList<>();
                sections.add(chapter);
                openSectionReader(sections, 0, chapter.id);
            }
        }
    }

    private void share() {
        //分享
        EventTracker.onEvent("trainingCamp_share", 0L, BookCoverActivity2.class.getSimpleName(), null);
        if (null != campDetails) {
            Intent intent = new Intent(BookCoverActivity2.this, ShareActivity.class);
            // The share title joins the camp name and subtitle with a hyphen. The link inserts the
            // camp's bookid into the page path through the %1s placeholder.
            String title = campDetails.name + "-" + campDetails.title;
            intent.putExtra("share_data", new Share.Webpage(title, campDetails.profile,
                    String.format(ApiHost.getInstance().buildUrl("/static/html/tgs-activity-gulp-m/training.html?id=%1s"), campDetails.bookid), "https://files.example/image/logo/share_logo.png"));
            startActivity(intent);
        }
    }

    // Leaves the view's current text unchanged when the new value is null, so a refresh that lacks
    // a field keeps the old text.
    private static void setTextIfNotNull(TextView v, String text) {
        if (text == null || v == null) {
            return;
        }
        v.setText(text);
    }

    // 设置详情到UI
    private void showDetails(RetailCampsDetailsModel details) {
        setTextIfNotNull(titleView, details.name);

        // The title background is sized to the measured title text plus 24dp, which gives the
        // label a fixed padding around the text whatever its length.
        float width = titleView.getPaint().measureText(details.name) + DensityUtil.dp2px(this, 24);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) titleBgView.getLayoutParams();
        params.width = (int) width;
        titleBgView.setLayoutParams(params);

        setTextIfNotNull(subtitleView, details.title);
        setTextIfNotNull(teacherNameView, details.userName);
        setTextIfNotNull(teacherProView, details.userTitle);

        if (firstLoad) {
            ImageLoader.loadUrlWithPlaceholder(this, details.bookCover, coverImage, R.drawable.shxlybg);
        }
        // perm is stored before the buttons are set, because the tab listener reads it on later
        // tab changes.
        perm = details.perm;
        if (details.windowType == 2) {
            if (perm == 1) {
                buyButton.setVisibility(View.GONE);
            } else {
                buyButton.setText(details.payText);
                buyButton.setVisibility(View.VISIBLE);
            }
        } else {
            if (perm == 1) {
                buyButton.setVisibility(View.GONE);
            } else {
                buyButton.setText(details.payText);
                buyButton.setVisibility(View.VISIBLE);
            }
        }
        // The trial button shows only when there is a first trial chapter and its capterType is 0.
        BookSection chapter = details.firstTrialChapter;
        if (chapter != null) {
            if (chapter.capterType == 0) {
                trialButton.setText("免费试读");
                trialButton.setVisibility(View.VISIBLE);
            } else {
                trialButton.setVisibility(View.GONE);
            }
        } else {
            trialButton.setVisibility(View.GONE);
        }
        chapter = details.firstTrialChapter;
        // A second check hides the trial button once the camp is owned, even if a trial chapter of
        // type 0 would otherwise show it.
        if (perm == 1 || chapter == null) {
            // 购买了课程或者不存在试读章节，底部均不显示试读按钮
            trialButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // 在[0,1]范围内
        float scale = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        toolbar.setBackgroundColor((Integer) argbEvaluator.evaluate(scale, 0, getResources().getColor(R.color.common_title)));
    }

    // One shared evaluator serves every offset callback, so nothing new is created for each scroll
    // step.
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    // Returns only the lowest set bit of a within bits 0 to 9. For example, 6 gives 2, and any
    // value with none of those bits set gives 0.
    private int lowestSetBit(int a) {
        int b;
        for (int i = 0; i < 10; i++) {
            b = a & (1 << i);
            if (b != 0) {
                return b;
            }
        }
        return 0;
    }

    // Builds the advisor-contact dialog text from the needVip bitmask and the price. btn0 only
    // closes the dialog; btn1 closes it and starts contactService.
    private void showPayDialog(int type, String price) {

        // A price that does not parse counts as 0, so the text takes the free wording.
        float p = parsePrice(price);

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View layout = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(layout);

        TextView contentView = (TextView) layout.findViewById(R.id.content);

        StringBuilder sb = new StringBuilder("本系列为");

        // 同时包含多个类型时显示为VIP
        if ((~lowestSetBit(type) & type) != 0) {
            sb.append("VIP");
        } else {
            if ((type & (1)) != 0) {
                sb.append("短线擒牛");
            } else if ((type & (2)) != 0) {
                sb.append("股市赢家");
            }
        }

        sb.append("客户");

        // For p > 0 the text says paid content, adds "先" before the advisor phrase and ends with
        // VIP. Otherwise it says free content and ends after the advisor phrase.
        if (p > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }

        sb.append("内容，请");

        if (p > 0) {
            sb.append("先");
        }

        sb.append("咨询您的顾问开通");

        if (p > 0) {
            sb.append("VIP");
        }

        contentView.setText(sb.toString());

        ActionDialog dialog = builder.create();

        dialog.show();

        layout.findViewById(R.id.btn0).setOnClickListener((View view) -> {
            dialog.dismiss();
        });
        layout.findViewById(R.id.btn1).setOnClickListener((View view) -> contactService(dialog, view));
    }

    // Opens the chapter reader with the section list, the start index, the camp id and the chapter
    // to show.
    private void openSectionReader(ArrayList<BookSection> sections, int position, String chapterId) {
        Intent intent = new Intent(this, BookDetailsActivity.class);
        intent.putExtra("book_list", sections);
        intent.putExtra("position", position);
        intent.putExtra("BookId", bookId);
        intent.putExtra("chapterid", chapterId);
        startActivity(intent);
    }

    // Any parse failure, such as the text "null" or an empty string, is printed and gives 0.0.
    private float parsePrice(String price) {
        try {
            return Float.valueOf(price);
        } catch (Exception e) {
            e.printStackTrace();
            return 0.0f;
        }
    }

    // Opens the login screen when no session exists and returns false. The caller's action is not
    // resumed after login, so the user has to tap again.
    private boolean checkLogin() {
        boolean isLogin = SessionManager.getInstance().isLogin(this);
        if (!isLogin) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;
        }
        return true;
    }

    // Opens the pay window with the order under "topay_data". Its result needs no handling because
    // onResume refreshes perm and the buttons.
    private void startPayActivity(BookDetails.ToPay order) {
        Intent intent = new Intent(this, BookPayWindow2.class);
        intent.putExtra("topay_data", order);
        startActivityForResult(intent, REQUEST_PAY_WINDOW);
    }
}
