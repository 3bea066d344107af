/*
 * Shows the detail page for one course or book, given by the "id" extra, with a collapsing cover
 * header, three tabbed pages (introduction, contents, reviews) and bottom menus for buying, free
 * trial and commenting. onCreate checks the id and calls loadDetails, which fetches the detail
 * model, builds the pager and binds the header; every later onResume calls refreshDetails to
 * re-bind it. The shared detailsModel and permission fields drive which bottom buttons show and
 * what the click handlers do. Fragment references kept from the pager adapter let onActivityResult
 * reload sections or submit a comment.
 */
package com.rendatro.qcy.ui.activity.book;

import android.animation.ArgbEvaluator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookSection;
import com.rendatro.qcy.entity.PayChoose;
import com.rendatro.qcy.entity.RetailCampsDetailsModel;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.fragment.book.BookAllCommentFragment;
import com.rendatro.qcy.ui.fragment.book.BookIntroductionFragment;
import com.rendatro.qcy.ui.fragment.book.BookSectionFragment;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.StatusBarUtils;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.PrefsHelper;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.briterel.router.Route;
import app.image.ImageLoader;
import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;

/**
 * The second host's param has the same key and value as the "#" extra that setupViewPager checks
 * to open the reviews tab.
 */
@Route(host = {"retailCampsDetail", "retailCampsDetailComment", "book"}, scheme = "qcyzt", param = {"", "#=comment", ""})
public class BookCoverActivity2 extends BaseActivity implements AppBarLayout.OnOffsetChangedListener, View.OnClickListener
{
    public LinearLayout loadingLayout;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView coverImage;
    public TextView titleText;
    public TextView bgTitleText;
    public TextView subtitleText;
    public TextView teacherNameText;
    public TextView teacherProText;
    public View menuButton;
    public TextView menuText;

    // Request code under which a returning OK result reloads the section list in onActivityResult.
    public static final int REQUEST_SECTION = 103;
    public static final int VIP_FLAGS = 0x1B2;

    public static final String BOOK_ID = "id";
    // Page titles, indexed by the pager position given to getPageTitle; their order must match the
    // fragment order in getItem.
    public String[] tabTitles = {"简介", "目录", "评价"};

    // Stays null unless the launching intent has the "id" extra; onCreate finishes the activity if
    // it is empty.
    public String bookId = null;
    public boolean loggedIn = false;
    public String userId = "";
    // True until the first detail load succeeds; it gates refreshes in onResume and the one-time
    // cover image load in bindDetails.
    public boolean firstLoad = true;

    public LinearLayout readBottomMenu, commentBottomMenu;
    public TextView readBottomLeftText, readBottomRightText;

    /**
     * 课程权限
     */
    public int permission;

    // Reused by onOffsetChanged to blend the toolbar colour on every scroll offset.
    public ArgbEvaluator argbEvaluator = new ArgbEvaluator();

    // Position of the last selected tab; 2 is the reviews page.
    public int selectedTab;

    // Latest detail model, or null until the first load succeeds; share() skips sharing while it
    // is null.
    public RetailCampsDetailsModel detailsModel;

    // Set only when the pager adapter's getItem creates page 1, so it may still be null.
    public BookSectionFragment sectionFragment;

    // Set only when the pager adapter's getItem creates page 2, so it may still be null.
    public BookAllCommentFragment commentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_cover);
        Intent intent = getIntent();
        // An empty or missing id is rejected below before any network request starts.
        if (intent.hasExtra(BOOK_ID)) {
            bookId = intent.getStringExtra(BOOK_ID);
        }
        if (StringUtils.isEmpty(bookId)) {
            showToast("参数不正确");
            finish();
            return;
        }
        // Provisional title and share action; bindDetails replaces them with the loaded book name.
        initTopBarForBoth("训练营",
                new int[]{R.drawable.share_svg},
                (v, position) -> onTopBarShareClick(v, position));
        // Made transparent so the header shows through the top bar before the toolbar colour fades
        // in.
        getTopBar().getLayout().setBackgroundColor(Color.TRANSPARENT);

        // Read once here; checkLoggedIn queries the session again instead of using these values.
        loggedIn = SessionManager.getInstance().isLogin(this);
        userId = SessionManager.getInstance().getUserValue(this, "userid");

        loadDetails();
    }

    // Looks up the views and wires the header, tabs and bottom menus; the listeners set here read
    // permission and the fragment fields that later loads fill in.
    @Override
    public void initViews() {
        loadingLayout = (LinearLayout)findViewById(R.id.loadingLayout);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        // The status bar is made transparent, then the toolbar is padded so its content sits below
        // it.
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.fitContentView(this, toolbar);
        tabLayout = (TabLayout)findViewById(R.id.tabLayout);
        viewPager = (ViewPager)findViewById(R.id.viewPager);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)findViewById(R.id.toolbar_layout);
        // Deferred to the view's message queue so the minimum height is set after layout begins;
        // collapsing then stops at the title height plus the status bar.
        toolbar.post(new Runnable()
        {
            @Override
            public void run()
            {
                collapsingToolbar.setMinimumHeight((int)(getResources().getDimension(R.dimen.app_title_height) +
                        StatusBarUtils.getStatusBarHeight(BookCoverActivity2.this)));
            }
        });
        AppBarLayout appBarLayout = (AppBarLayout)findViewById(R.id.app_bar);
        appBarLayout.addOnOffsetChangedListener(this);
        // Header height is 40% of the screen width; for example, a 1080 px wide screen gives a 432
        // px app bar.
        appBarLayout.setLayoutParams(new CoordinatorLayout.LayoutParams(
                CoordinatorLayout.LayoutParams.MATCH_PARENT,
                (int)(DensityUtil.getScreenWidth(getApplicationContext())*0.4)
        ));

        // Setting the elevation needs API 21 or higher; zero removes the shadow under the header.
        if (Build.VERSION.SDK_INT >= 21) {
            appBarLayout.setElevation(0.0f);
        }

        tabLayout.setupWithViewPager(viewPager);
        // Swaps the bottom menus when the tab changes: the reviews tab shows the comment bar, and
        // the other tabs show the read and buy bar unless permission is 1, which hides both.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener()
        {
            @Override
            public void onTabSelected(TabLayout.Tab tab)
            {
                selectedTab = tab.getPosition();
                if (selectedTab == 2) {
                    readBottomMenu.setVisibility(View.GONE);
                    commentBottomMenu.setVisibility(View.VISIBLE);
                } else {
                    if(permission == 1){
                        readBottomMenu.setVisibility(View.GONE);
                        commentBottomMenu.setVisibility(View.GONE);
                    }else{
                        readBottomMenu.setVisibility(View.VISIBLE);
                        commentBottomMenu.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p1)
            {
            }

            @Override
            public void onTabReselected(TabLayout.Tab p1)
            {
            }
        });

        coverImage = (ImageView)findViewById(R.id.retail_camp_cover);
        titleText = (TextView)findViewById(R.id.retail_camp_title);
        bgTitleText = (TextView)findViewById(R.id.retail_camp_bg_title);
        subtitleText = (TextView)findViewById(R.id.retail_camp_subtitle);
        teacherNameText = (TextView)findViewById(R.id.retail_camp_teacher_name);
        teacherProText = (TextView)findViewById(R.id.retail_camp_teacher_pro);
        menuButton = findViewById(R.id.menu_btn);
        menuButton.setOnClickListener(this);
        menuText = (TextView)findViewById(R.id.menu_text);

        // With a coin award the button asks for a review with that coin reward; without one, only
        // the plain hint is shown.
        String coin = DailyTaskManager.getInstance().getCoinAward();
        if (coin != null) {
            menuText.setText(getString(R.string.post_good_comment_for_coin, coin));
        } else {
            menuText.setHint(getString(R.string.post_good_comment));
        }
        // 阅读底部菜单按钮
        readBottomMenu = (LinearLayout)findViewById(R.id.ll_read_bottom_menu);
        commentBottomMenu = (LinearLayout)findViewById(R.id.ll_comment_bottom_menu);
        readBottomLeftText = (TextView)findViewById(R.id.read_bottom_menu_left);
        readBottomRightText = (TextView)findViewById(R.id.read_bottom_menu_right);

        // Both buttons and the menu container all go to onClick, which only acts on the two
        // buttons.
        readBottomRightText.setOnClickListener(this);
        readBottomLeftText.setOnClickListener(this);
        readBottomMenu.setOnClickListener(this);
    }

    private void onTopBarShareClick(View v, int position)
    {
        share();
    }

    // First load, shown behind a loading view; on success the pager is built once, the model is
    // stored and bound, and firstLoad is cleared so later resumes refresh quietly.
    @com.rendatro.qcy.ui.widget.ActionKey
    public final void loadDetails() {

        LoadingView loading = new LoadingView(this, loadingLayout, this);
        loading.setMessage(getString(R.string.loading));

        RetailCampsHelper.loadBookDetail(this, bookId, new RequestCallback<RetailCampsDetailsModel>() {

            @Override
            public void onSuccess(RetailCampsDetailsModel model) {

                // Hidden before the pager is built, so the pages appear in place of the spinner.
                loading.dismiss();

                setupViewPager();
                detailsModel = model;

                bindDetails(model);
                firstLoad = false;
            }

            @Override
            public void onFailure(int requestCode, int errorNo, String errorMess, String errorTitle) {
                super.onFailure(requestCode, errorNo, errorMess, errorTitle);
                // On failure the loading view stays up and shows the server's error message as its
                // title.
                loading.setTitle(errorMess);

            }
        });
    }

    // Same request as loadDetails but with no loading view and no pager rebuild; it only replaces
    // detailsModel and re-binds the header and buttons.
    public final void refreshDetails() {
        RetailCampsHelper.loadBookDetail(this, bookId, new RequestCallback<RetailCampsDetailsModel>() {

            @Override
            public void onSuccess(RetailCampsDetailsModel model) {

                detailsModel = model;
                bindDetails(model);
            }

            @Override
            public void onFailure(int requestCode, int errorNo, String errorMess, String errorTitle) {
                super.onFailure(requestCode, errorNo, errorMess, errorTitle);
            }
        });
    }

    // Creates the three pages, keeps them all alive and opens straight on the reviews page when
    // the intent's "#" extra is "comment".
    public final void setupViewPager() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()){

            @Override
            public Fragment getItem(int position) {

                if (position == 0) {
                    return BookIntroductionFragment.newInstance(bookId);
                } else if (position == 1) {
                    // The adapter caches pages in the fragment manager, so these fields are
                    // assigned only when getItem actually runs.
                    sectionFragment = BookSectionFragment.newInstance(bookId);
                    return sectionFragment;
                } else {
                    commentFragment = BookAllCommentFragment.newInstance(bookId);
                    return commentFragment;
                }
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return tabTitles[position];
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // A limit of 3 keeps all three pages in memory, so the section and comment fragments stay
        // usable from onActivityResult.
        viewPager.setOffscreenPageLimit(3);

        Intent intent  = getIntent();
        String params = intent.getStringExtra("#");
        if(TextUtils.equals("comment",params)){
            viewPager.setCurrentItem(2,false);
        }
    }

    // Any unparseable string returns 0 after printing the stack trace; for example, "" or "abc"
    // both give 0, which the pay dialog treats as free.
    public final float parsePrice(String strPrice) {
        try {
            return Float.valueOf(strPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 弹出提示框
     * @param needVip 课程标签
     */
    public final void showPayDialog(int needVip, String price) {

        // Price 0 or less picks the "free" wording; above 0 adds the paid wording plus the "first"
        // and "VIP" parts below.
        float value = parsePrice(price);

        ActionDialog.Builder builder = new ActionDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(dialogView);

        TextView text = (TextView)dialogView.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder("本系列为");
        // The label comes from the low bits: 6 has lowest bit 2, and 4 is left over, so "VIP"; 2
        // alone gives the second label; 1 gives the first; 0 adds no label.
        int firstTag = lowestSetBit(needVip);
        if ((~firstTag & needVip) != 0) {    // 包括其他权限
            sb.append("VIP");
        } else if ((needVip & 1) != 0) {        // 短线擒牛
            sb.append("短线擒牛");
        } else if ((needVip & 2) != 0) {        // 股市赢家
            sb.append("股市赢家");
        }
        sb.append("客户");
        if (value > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }
        sb.append("内容，请");
        if (value > 0) {
            sb.append("先");
        }
        sb.append("咨询您的顾问开通");
        if (value > 0) {
            sb.append("VIP");
        }
        text.setText(sb.toString());

        ActionDialog dialog = builder.create();
        dialog.show();

        // Listeners are set after show(); btn0 only closes the dialog, and btn1 closes it and
        // contacts the adviser.
        dialogView.findViewById(R.id.btn0).setOnClickListener( v -> dismissDialog(dialog, v));
        dialogView.findViewById(R.id.btn1).setOnClickListener( v -> contactCustomer(dialog, v));
    }

    public static void dismissDialog(ActionDialog dialog, View v) {
        dialog.dismiss();
    }

    private void contactCustomer(ActionDialog dialog, View v) {
        // Users whose session "vip" value is "1" get a fixed external app opened by package and
        // launcher class; all others get the dialer prefilled with the stored contact phone.
        // ACTION_DIAL opens the dialer without placing the call.
        dialog.dismiss();
        // 跳转联系人
        if ("1".equals(SessionManager.getInstance().getUserValue(getApplication(), "vip"))) {
            // NEW_TASK starts the other app in its own task; if that app is not installed, the
            // exception is only printed.
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cmp = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            try {
                Uri data = Uri.parse("tel:" + PrefsHelper.getContactValue(BookCoverActivity2.this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, data);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    // Opens the reader with the chapter list, the index to start at, the book id and the chapter
    // id as extras.
    public final void openBookDetails(ArrayList<BookSection> sections, int selected, String chapterId) {
        Intent intent = new Intent(BookCoverActivity2.this, BookDetailsActivity.class);
        intent.putExtra("book_list", sections);
        intent.putExtra("position", selected);
        intent.putExtra("BookId", bookId);
        intent.putExtra("chapterid", chapterId);
        startActivity(intent);
    }


    // Checks the live session, not the cached loggedIn field; when logged out it opens the login
    // screen and returns false so the caller stops.
    public final boolean checkLoggedIn() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
            return false;
        } else {
            return true;
        }
    }

    // Does nothing until details have loaded; the share text is "name-title", with the profile as
    // the description.
    public final void share() {
        if (detailsModel != null) {
            Intent shareIntent = new Intent(this, ShareActivity.class);
            String shareTitle = detailsModel.name + "-" + detailsModel.title; // 分享文本
            Share.Webpage shareModel = new Share.Webpage(shareTitle,
                    detailsModel.profile,
                    ShareActivity.getShareUrl(this, detailsModel.bookid, ShareApi.SHARE_TRAINING_CAMP_URL),
                    "https://static.example/image/logo/share_logo.png");
            shareIntent.putExtra("share_data", shareModel);
            startActivity(shareIntent);
        }
    }

    // Null text leaves the view's current text unchanged.
    public static void setTextIfPresent(TextView textView, String text)
    {
        if (text != null && textView != null) {
            textView.setText(text);
        }
    }

    // Returns the value of the lowest set bit among bits 0 to 9, or 0 if none of them is set; for
    // example, 12 returns 4 and 1024 returns 0.
    public final int lowestSetBit(int value)
    {
        for (int i=0; i<10; i++) {
            int value2 = 1 << i;
            if ((value2 & value) != 0) {
                return value2;
            }
        }
        return 0;
    }

    // Only RESULT_OK is handled: REQUEST_SECTION reloads the sections, and 63, the code used when
    // posting a comment, submits the returned "key" text through the comment fragment.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {

            if (requestCode == REQUEST_SECTION) {
                if (sectionFragment != null) {
                    sectionFragment.loadSections();
                }

            } else if (requestCode == 63) {
                if (data != null) {
                    String comment = data.getStringExtra("key");
                    if (commentFragment != null) {
                        commentFragment.submitComment(comment);
                    }
                }
            }
        }
    }

    // Handles the comment button, the buy button and the free-trial button; the first two require
    // login first.
    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.menu_btn) {
            if (checkLoggedIn()) {
                Intent intent = new Intent(this, PostCommentActivity.class);
                // The result arrives in onActivityResult under code 63.
                startActivityForResult(intent, 63);
            }
        }else if(v==readBottomRightText){
            if(!checkLoggedIn()){
                return;
            }

            // Window type 2 shows the adviser dialog instead of starting payment.
            if (detailsModel.windowType == 2) {
                showPayDialog(detailsModel.needVip, ""+detailsModel.price);
            } else {

                String certCode = detailsModel.cert_code;
                ArrayList<PayChoose> payModes = detailsModel.enablePayModel;

                // Without pay modes the click is ignored with no message.
                if (payModes == null) {
                    return;
                }

                Intent payIntent = new Intent();
                payIntent.putExtra("price", detailsModel.price);
                payIntent.putExtra("pay_list", payModes);
                payIntent.putExtra("cert_code", certCode);
                payIntent.putExtra("userid", detailsModel.userid);
                payIntent.putExtra("product_id", bookId);
                payIntent.putExtra("pay_type", 3);
                payIntent.putExtra("pay_title", detailsModel.name);

                ProductPayActivity.pay(this, payIntent, detailsModel.userid, certCode,
                        new ActivityCallbackRegistry.ActivityCallback() {
                            @Override
                            public void onResult(@Nullable Object result)
                            {

                                if (result instanceof Intent) {

                                }
                            }

                            @Override
                            public void onCancelled(@Nullable Object result)
                            {
                                super.onCancelled(result);
                            }
                        });
            }
        }else if(v==readBottomLeftText){
            // The trial chapter comes from the model; with none, a toast explains there is no free
            // trial.
            BookSection firstChapter = detailsModel.firstTrialChapter;
            if(firstChapter==null){
                ToastUtil.showToast(this,"暂无免费试读章节");
                return;
            }
            // When the contents page has loaded sections, the reader gets the full list, opened at
            // the trial chapter's index found by id, or at 0 if it is not found.
            if(sectionFragment!=null&&sectionFragment.getSections().size()>0){
                ArrayList<BookSection> book = sectionFragment.getSections();

                int freq = book.size();
                int i;
                int position = -1;
                for(i=0;i<freq;i++){
                    BookSection section = book.get(i);
                    if(TextUtils.equals(firstChapter.id,section.id)){
                        position = i;
                        break;
                    }
                }
                if(position!=-1){
                    openBookDetails(book, position, firstChapter.id);
                }else{
                    openBookDetails(book, 0, firstChapter.id);
                }
            }else{
                // 传第一章节
                ArrayList<BookSection> sections = new ArrayList<>();
                // With no loaded sections, the reader gets a one-item list holding just the trial
                // chapter.
                sections.add(firstChapter);
                openBookDetails(sections, 0, firstChapter.id);
            }

        }
    }


    // Fades the toolbar from transparent to the title colour as the header collapses.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
    {
        // The fraction runs from 0 when expanded to 1 when fully collapsed; for example, an offset
        // of -150 with a 300 px range gives 0.5, a half blend.
        float navScale = Math.abs(verticalOffset) / (float)appBarLayout.getTotalScrollRange();
        toolbar.setBackgroundColor((int)argbEvaluator.evaluate(navScale, 0,
                getResources().getColor(R.color.common_title)));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes before the first load finishes, so it is skipped; later resumes,
        // such as after payment or reading, pick up new permission and price data.
        if (!firstLoad) {
            refreshDetails();
        }
    }

    // Fills the header, top bar and bottom buttons from the model; it runs on the first load and
    // on each refresh.
    public final void bindDetails(RetailCampsDetailsModel model) {
        setTextIfPresent(titleText, model.name);

        // The title background is sized to the measured title width plus 24 dp; for example, a 300
        // px title at density 3 becomes 300 + 72 = 372 px.
        float btnTxt = titleText.getPaint().measureText(model.name);
        float moreBtnWidth = DensityUtil.dp2px(this, 24);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bgTitleText.getLayoutParams();
        layoutParams.width = (int)(btnTxt + moreBtnWidth);
        bgTitleText.setLayoutParams(layoutParams);

        setTextIfPresent(subtitleText, model.title);
        setTextIfPresent(teacherNameText, model.userName);
        setTextIfPresent(teacherProText, model.userTitle);

        // 初始化右上角按钮
        initTopBarForBoth(model.name, new int[]{R.drawable.share_svg},
                (view, position) -> onShareButtonClick(view, position));

        // The cover is loaded only once, so refreshes do not reload the image.
        if (firstLoad) {
            ImageLoader.loadUrlWithPlaceholder(this, model.bookCover, coverImage,
                    R.drawable.shxlybg);
        }
        // Stored for the tab listener; permission 1 hides both the buy and trial buttons.
        permission = model.perm;

        // In both window types, permission 1 hides the buy button; otherwise it shows the server's
        // pay text.
        if(model.windowType==0x2){
            if(permission == 1){
                readBottomRightText.setVisibility(View.GONE);
            }else{
                readBottomRightText.setText(model.payText);
                readBottomRightText.setVisibility(View.VISIBLE);
            }
        }else{
            if(permission == 1){
                readBottomRightText.setVisibility(View.GONE);
            }else{
                readBottomRightText.setText(model.payText);
                readBottomRightText.setVisibility(View.VISIBLE);
            }
        }
        //先做判断 页面的权限：是否支持试看，是否允许免费试听  再 再做后续的显示
        if(model.firstTrialChapter!=null&&model.firstTrialChapter.capterType == 0){
            readBottomLeftText.setText("免费试读");
            readBottomLeftText.setVisibility(View.VISIBLE);
        }else{
            readBottomLeftText.setVisibility(View.GONE);
        }

        // The trial button shows only when a trial chapter exists with capterType 0 and permission
        // is not 1.
        BookSection firstTrial = model.firstTrialChapter;
        if(permission == 1||firstTrial == null){//需要支持可免费试读
            readBottomLeftText.setVisibility(View.GONE);
        }
    }

    private void onShareButtonClick(View view, int position) {
        share();
    }

}
