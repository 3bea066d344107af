/*
 * Shows one book chapter as HTML in a WebView inside a scroll view, with top and bottom bars that
 * slide away while reading and come back on taps or at either scroll end. Each launch or new
 * intent reads the section list, position, book id and chapter id from the intent, loads the
 * chapter, rewrites its HTML to fit the screen width and, once the page finishes, appends a reward
 * area below it. Previous and next buttons move to the nearest section of type "2", checking
 * purchase state first and sending unpaid sections to a pay dialog or pay page before this
 * activity is reopened on the new section. The reward flow runs from the reward screen's result
 * through a coin balance check, an optional recharge whose price waits in pendingPrice until
 * onResume, and a reward request that updates the local reward list. On destroy the current
 * chapter id is saved as the book's bookmark.
 */
package com.rendatro.qcy.ui.activity.book;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookDetails;
import com.rendatro.qcy.entity.BookSection;
import com.rendatro.qcy.entity.Reward;
import com.rendatro.qcy.entity.RewardInfo;
import com.rendatro.qcy.helper.CoinHelper;
import com.rendatro.qcy.helper.RetailCampsHelper;
import com.rendatro.qcy.helper.RewardHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.AwardActivity;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.AwardPersonView;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.ui.widget.ScrollViewExt;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.RechargeDialogHelper;
import com.rendatro.qcy.util.RewardPrefs;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.WebJSInteration;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import tools.core.ActivityCallbackRegistry;

/**
 * 书籍详情
 */
public class BookDetailsActivity extends BaseActivity implements View.OnTouchListener, View.OnClickListener {

    /**
     * Request code for the login flow; onActivityResult reopens the reward screen when it returns
     * with RESULT_OK. Reward screen results use the literal code 31 instead.
     */
    public static final int REQUEST_LOGIN = 103;
    /**
     * Keys for the four intent extras that onCreate and onNewIntent read and openSection writes.
     */
    public static final String BOOKID = "BookId";
    public static final String CHAPTERID = "chapterid";
    public static final String BOOK_LIST = "book_list";
    public static final String POSITION = "position";

    /**
     * Time in milliseconds of the last click that isFastClick let through; it starts at 0, so the
     * first click always passes.
     */
    private long lastClickTime;

    /**
     * 顶部
     */
    private View topBar2 = null;

    /**
     * 底部
     */
    private View bottomBar = null;

    /**
     * 头部 尾部 是否可见
     */
    private boolean barsVisible = true;


    /**
     * 手势
     */
    private GestureDetector gestureDetector;
    /**
     * 书籍列表
     */
    private ArrayList<BookSection> sections;

    /**
     * 当前位置
     */
    private int sectionPosition;

    /**
     * 书籍ID
     */
    private String bookId;

    /**
     * 章节ID
     */
    private String chapterId;
    /**
     * 章节数据内容
     */
    private BookDetails.PayOver payOver;
    /**
     * js  交互
     */
    private WebJSInteration jsInterface;

    /**
     * 充值后待打赏的金额
     */
    private String pendingPrice;

    private ScrollViewExt scrollView;
    private LinearLayout webContainer;
    private WebView webView;
    private LinearLayout awardLayout;//打赏按钮区域
    /**
     * Null until the first finished page inflates the reward area with rewards enabled;
     * showRewardInfo and rewardCoin use it after that.
     */
    private AwardPersonView awardPersonView;

    /**
     * Skipped when the activity is finishing; request code 31 sends the reward screen's answer
     * back through onActivityResult.
     */
    private final Runnable awardRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                Intent intent = new Intent();
                intent.setClass(BookDetailsActivity.this, AwardActivity.class);
                intent.putExtra("price", pendingPrice);
                pendingPrice = null;
                startActivityForResult(intent, 31);
            }
        }
    };

    /**
     * Keeps one bookmark per book in a private preferences file, under the key "bookmark_" plus
     * the book id, holding a chapter id.
     */
    public static final class BookmarkStore {
        public String getBookmark(Context context, String bookId) {
            // Returns null when no bookmark was saved for this book.
            return context.getSharedPreferences("book_preferences", Context.MODE_PRIVATE)
                    .getString("bookmark_" + bookId, null);
        }

        public void saveBookmark(Context context, String bookId, String chapterId) {
            // commit writes synchronously, so the value is stored before onDestroy goes on.
            context.getSharedPreferences("book_preferences", Context.MODE_PRIVATE).edit()
                    .putString("bookmark_" + bookId, chapterId).commit();
        }
    }

    @Override
    public void initViews() {
        topBar2 = findViewById(R.id.top_lyt);
        bottomBar = findViewById(R.id.bottom_layout);

        TextView prePageTv = findViewById(R.id.left_container);
        TextView nextPageTv = findViewById(R.id.right_container);
        TextView catalogTv = findViewById(R.id.list_container);

        prePageTv.setOnClickListener(this);
        nextPageTv.setOnClickListener(this);
        catalogTv.setOnClickListener(this);

        scrollView = findViewById(R.id.scrollViewExt);
        webContainer = findViewById(R.id.web_container);

        webContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBars();
            }
        });

        initWebView();

        // Reaching either end of the scroll shows the bars; any other scrolling hides them.
        scrollView.setScrollViewListener(new ScrollViewExt.ScrollListener() {
            @Override
            public void onScrollToTop() {
                showBars();
            }

            @Override
            public void onScrollToBottom() {
                showBars();
            }

            @Override
            public void onScrolling() {
                hideBars();
            }
        });
    }

    /**
     * Replaces whatever the container holds with a fresh WebView, so the WebView is always the
     * container's first child; onPageFinished relies on that child count.
     */
    private void initWebView() {

        webContainer.removeAllViews();

        webView = new WebView(this);
        webContainer.addView(webView);

        webView.setWebViewClient(new PageWebViewClient());
        webView.setOnTouchListener(this);

        //处理滚动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        //启用支持javascript
        WebSettings settings = webView.getSettings();
        // The bridge is created before it is registered under the name "control" below, and
        // onPageFinished uses this same instance to hook image clicks.
        jsInterface = new WebJSInteration(this, webView);
        settings.setJavaScriptEnabled(true);

        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // These three names are objects that some platform WebView versions register on their own;
        // removing them leaves "control" as the only bridge added here.
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        webView.addJavascriptInterface(jsInterface, "control");
    }


    /**
     * Handles page completion and link clicks for the chapter WebView.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Each newly loaded chapter starts at the top of the outer scroll view.
            scrollView.scrollTo(0, 0);
            //添加多图点击
            jsInterface.addMultImageClickListner(new WebJSInteration.MultImageClickListener() {
                @Override
                public void onMultImageOpt(String url2, int position, String[] urlArray) {

                    // No gallery opens when the page gives no url array; otherwise the gallery
                    // gets every image url and the tapped index.
                    if (urlArray == null)
                        return;
                    ArrayList<String> imgDetailStrs = new ArrayList<>();
                    Collections.addAll(imgDetailStrs, urlArray);

                    Intent intent = new Intent(BookDetailsActivity.this, ShowGalleryActivity.class);

                    intent.putExtra("images", imgDetailStrs);
                    intent.putExtra("position", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            });
            // The listener removes itself on the first draw, so hideBarsDelayed runs once per
            // finished page and the bars stay on screen a moment before sliding away.
            webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

                @Override
                public boolean onPreDraw() {
                    webView.getViewTreeObserver().removeOnPreDrawListener(this);
                    hideBarsDelayed();
                    return true;
                }
            });

            // Both specs are UNSPECIFIED with size 0, asking the WebView to measure itself with no
            // size limit.
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            webView.measure(w, h);
            // The container holds only the WebView until the reward area is added here, so the
            // area is inflated once; later chapters loaded through onNewIntent keep the existing
            // one.
            if (webContainer.getChildCount() == 1) {

                // A value of 1 enables the reward button and reward list; any other value hides
                // every child of the inflated layout's container.
                int type = RewardPrefs.getRewardCount(getApplicationContext(), "book");

                View rewardV = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.retailcamps_award_layout, null);
                if (type == 1) {
                    awardLayout = rewardV.findViewById(R.id.award_layout);
                    awardPersonView = rewardV.findViewById(R.id.award_person);
                    awardLayout.setOnClickListener(BookDetailsActivity.this);

                    RewardInfo rewardInfo = payOver.rewardInfo;

                    // The reward list shows only when it has at least one entry, bound to the
                    // chapter data's user id, the current chapter id and type "3".
                    if (rewardInfo != null && rewardInfo.list.size() > 0) {
                        awardPersonView.setVisibility(View.VISIBLE);
                        awardPersonView.setBignameId(String.valueOf(payOver.userid), chapterId, "3");
                        awardPersonView.setImages(rewardInfo);
                    } else {
                        awardPersonView.setVisibility(View.GONE);
                    }
                } else {
                    ViewGroup viewGroup = rewardV.findViewById(R.id.container);
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setVisibility(View.GONE);
                    }
                }
                webContainer.addView(rewardV);
            }
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links starting with http: or https: after trimming open in WebActivity instead of
            // this WebView.
            if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
                Intent intent = new Intent(BookDetailsActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            }

            // 支持自定义 webview 跳转
            if (Router.getInstance().navigateByPath(BookDetailsActivity.this, url)) {
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }
    }


    /**
     * Catalog opens the section list for this book. Previous and next pass through isFastClick so
     * a double tap does not move two sections. The reward button first requires login, then the
     * compliance config decides whether the reward screen opens.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.list_container) {
            Intent intent = new Intent(BookDetailsActivity.this, BookSectionActivity.class);
            intent.putExtra("book_id", bookId);
            startActivity(intent);
        } else if (id == R.id.left_container) { // 上一页
            if (isFastClick()) {
                return;
            }
            openPreviousSection();
        } else if (id == R.id.right_container) { // 下一页
            if (isFastClick()) {
                return;
            }
            openNextSection();
        } else if (id == R.id.award_layout) {// 打赏
            if (checkLogin()) {
                configRet(CacheUtil.getConfigString(BookDetailsActivity.this, "open_reward_compliance"));
            }
        }
    }

    /**
     *  是否快速点击
     */
    public synchronized boolean isFastClick() {
        // Returns true for a click less than 300 ms after the last accepted one, without moving
        // lastClickTime. Example: accepted at 1000, a click at 1200 gives 200 < 300 and is
        // ignored, a click at 1350 gives 350 and is accepted, storing 1350.
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_retailcamps_course_read);
        // The gesture detector must exist before the WebView forwards touches to onTouch. POSITION
        // defaults to 0 when the extra is missing.
        gestureDetector = new GestureDetector(getApplicationContext(), gestureListener);
        Intent intent = getIntent();

        sections = intent.getParcelableArrayListExtra(BOOK_LIST);
        sectionPosition = intent.getIntExtra(POSITION, 0);
        bookId = intent.getStringExtra(BOOKID);
        chapterId = intent.getStringExtra(CHAPTERID);
        loadBookDetails();
    }

    @Override
    public void onDestroy() {

        // Saves the current chapter as this book's bookmark before the WebView is torn down.
        BookmarkStore store = new BookmarkStore();
        store.saveBookmark(this,bookId,chapterId);

        if (jsInterface != null) {
            jsInterface = null;
        }
        // The WebView is detached from the container before destroy, so no view still holds it.
        if (webContainer != null) {
            webContainer.removeAllViews();
        }

        if (webView != null) {
            webView.destroy();
        }

        // Drops a reward screen launch still pending from onResume, so it cannot start after the
        // activity is gone.
        handler.removeCallbacks(awardRunnable);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the section list, position and ids with the new intent's values and reloads,
        // reusing the existing WebView and reward area.
        if (intent != null) {
            sections = intent.getParcelableArrayListExtra(BOOK_LIST);
            sectionPosition = intent.getIntExtra(POSITION, 0);
            bookId = intent.getStringExtra(BOOKID);
            chapterId = intent.getStringExtra(CHAPTERID);
            loadBookDetails();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // pendingPrice is set by a recharge dialog result. The runnable clears it once it has read
        // it, so the reward screen reopens only once per recharge. The pending post is removed in
        // onDestroy.
        if (pendingPrice != null) {
            handler.postDelayed(awardRunnable, 300);
        }
    }

    /**
     * Only a single tap has its own behavior here: it toggles the bars. The other callbacks return
     * the defaults.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener =
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return super.onDown(e);
                }

                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    toggleBars();
                    return super.onSingleTapUp(e);
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
            };


    /**
     * 切换头部和底部的显示状态
     */
    private void toggleBars() {
        // Hidden state is read from the top bar, which turns INVISIBLE only when a hide animation
        // ends; during that animation it is still VISIBLE, so a tap calls hideBars, which returns
        // at once.
        if (topBar2.getVisibility() == View.INVISIBLE) {
            showBars();
        } else {
            hideBars();
        }
    }

    /**
     * Slides both bars back to translation 0 over 400 ms. barsVisible is set before the animation
     * starts, so repeated calls return early, and the shared listener makes the bars VISIBLE as
     * the animation begins.
     */
    private void showBars() {
        if (barsVisible) {
            return;
        }
        barsVisible = true;

        ObjectAnimator topBarHAnim =
                ObjectAnimator.ofFloat(topBar2, "translationY", 0).setDuration(400);
        topBarHAnim.addListener(barAnimationListener);

        ObjectAnimator bottomBarHAnim =
                ObjectAnimator.ofFloat(bottomBar, "translationY", 0).setDuration(400);
        bottomBarHAnim.addListener(barAnimationListener);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(topBarHAnim, bottomBarHAnim);
        as.start();
    }

    /**
     * Slides the top bar up by its own height and the bottom bar down by its own height over 400
     * ms; the shared listener makes both INVISIBLE when it ends.
     */
    private void hideBars() {
        if (!barsVisible) {
            return;
        }
        barsVisible = false;

        ObjectAnimator topBarHAnim =
                ObjectAnimator.ofFloat(topBar2, "translationY", -topBar2.getHeight()).setDuration(400);
        topBarHAnim.addListener(barAnimationListener);

        ObjectAnimator bottomBarHAnim =
                ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getHeight()).setDuration(400);
        bottomBarHAnim.addListener(barAnimationListener);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(topBarHAnim, bottomBarHAnim);
        as.start();
    }

    /**
     * Same slide as hideBars, but the animation starts after 1200 ms; barsVisible turns false at
     * once, before the delay ends.
     */
    private void hideBarsDelayed() {
        if (!barsVisible) {
            return;
        }
        barsVisible = false;

        ObjectAnimator topBarHAnim =
                ObjectAnimator.ofFloat(topBar2, "translationY", -topBar2.getHeight()).setDuration(400);
        topBarHAnim.addListener(barAnimationListener);

        ObjectAnimator bottomBarHAnim =
                ObjectAnimator.ofFloat(bottomBar, "translationY", bottomBar.getHeight()).setDuration(400);
        bottomBarHAnim.addListener(barAnimationListener);

        AnimatorSet as = new AnimatorSet();
        as.playTogether(topBarHAnim, bottomBarHAnim);
        as.setStartDelay(1200);
        as.start();
    }

    /**
     * Shared by every bar animator, so each callback fires once per bar; it reads barsVisible at
     * callback time instead of the direction the animator was built for.
     */
    private Animator.AnimatorListener barAnimationListener =
            new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!barsVisible) {
                        topBar2.setVisibility(View.INVISIBLE);
                        bottomBar.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    if (barsVisible) {
                        topBar2.setVisibility(View.VISIBLE);
                        bottomBar.setVisibility(View.VISIBLE);
                    }
                }
            };


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every WebView touch goes through the gesture detector, and its result is returned, so
        // the WebView keeps handling events the detector does not consume.
        boolean result = gestureDetector.onTouchEvent(event);
        return result;
    }


    private void loadBookDetails() {
        // Fetches the current chapterId. A PayOver result has readable content: its reward info is
        // applied, then the body plus the wrapped declaration text are shown under the chapter
        // title. A failure only shows the server message.
        RetailCampsHelper.loadChapterContent(this, chapterId, new RequestCallback<Object>() {
            @Override
            public void onFailure(int status, int errCode, String message, String detail) {
                showToast(message);
            }

            @Override
            public void onSuccess(Object o) {
                if (o instanceof BookDetails.PayOver) {
                    payOver = (BookDetails.PayOver) o;
                    showRewardInfo(payOver.rewardInfo);
                    StringBuilder sb = new StringBuilder();
                    sb.append(payOver.content);
                    sb.append(RetailCampsHelper.wrapRightText(payOver.declare_content));
                    loadContent(payOver.title, sb.toString());

                } else if (o instanceof BookDetails.ToPay) {
                    BookDetails.ToPay toPay = (BookDetails.ToPay) o;
                }
            }
        });
    }

    private void loadContent(String title, String content) {
        // Sets the title bar, wraps the content in html and body tags so the parser has a body
        // element to stop at, then loads it as UTF-8 HTML with an empty base URL.
        initTopBarForLeft(title);
        content = "<html><body>" + content + "</body></html>";
        webView.loadDataWithBaseURL("", fitHtmlToWidth(content), "text/html", "UTF-8", null);
    }

    private void showRewardInfo(RewardInfo rewardInfo) {
        // Does nothing until onPageFinished has created awardPersonView, which happens after the
        // first chapter loads; after that it refreshes the reward list using the id of the section
        // at sectionPosition.
        if (awardPersonView != null) {
            BookSection section = sections.get(sectionPosition);
            if (rewardInfo != null && rewardInfo.list.size() > 0) {
                awardPersonView.setVisibility(View.VISIBLE);
                awardPersonView.setBignameId(String.valueOf(payOver.userid), section.id, "3");
                awardPersonView.setImages(rewardInfo);
            } else {
                awardPersonView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Makes images fill the page width: each ancestor of every img, up to but not including body,
     * loses its style attribute, and the img gets width 100%, height auto and an empty style. Div
     * styles then have each exact "float:right" replaced by "float:none"; spellings with spaces
     * stay as they are. Any exception returns the input unchanged.
     */
    private String fitHtmlToWidth(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Elements imgs = doc.getElementsByTag("img");
            Elements divs;
            for (Element img : imgs) {
                for (Element parent : img.parents()) {
                    if ("body".equals(parent.tag().getName())) {
                        break;
                    }
                    parent.attr("style", ""); // 去除所有父标签的样式
                }
                img.attr("width", "100%").attr("height", "auto").attr("style", "");
            }

            divs = doc.getElementsByTag("div");
            for (Element div : divs) {
                String divStyle = div.attr("style");
                String newStyle = divStyle.replace("float:right", "float:none");
                div.attr("style", newStyle);
            }
            return doc.toString();
        } catch (Exception ignore) {

        }
        return html;
    }


    private void configRet(String ret) {
        // A config value of "1" stops here; any other value, null included, opens the reward
        // screen with request code 31.
        if ("1".equals(ret)) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(BookDetailsActivity.this, AwardActivity.class);
        startActivityForResult(intent, 31);
    }

    private boolean checkLogin() {
        // Returns false and starts the login screen when the session has no logged-in user.
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled. Code 31 carries the chosen price from the reward
        // screen, and the balance is fetched and compared before any reward request is sent.
        if (resultCode == RESULT_OK) {
            if (requestCode == 31) {
                if (data == null) return;
                final String price = data.getStringExtra("price_key");
                CoinHelper.fetchCoin(this, this, new RequestCallback<String>() {
                    @Override
                    public void onSuccess(String coin) {
                        super.onSuccess(coin);
                        // Both strings parse to 0 when unparsable. Example: balance "20" and price
                        // "50" give 20 < 50, so the recharge dialog opens; with price "10" the
                        // reward is sent at once.
                        float coinNum = parseCoinLogged(coin);
                        float awardNum = parseCoinLogged(price);
                        if (coinNum < awardNum) {
                            RechargeDialogHelper.showRechargeDialog(BookDetailsActivity.this, getString(R.string.spent_recharge_tips, coin), new RechargeDialogHelper.RechargeResultListener() {
                                @Override
                                public void onResult(int result) {
                                    // Result 0 stores the price; onResume then reopens the reward
                                    // screen with it.
                                    if (result == 0) {
                                        pendingPrice = price;
                                    }
                                }
                            });
                        } else {
                            rewardCoin(price);
                        }
                    }

                    @Override
                    public void onFailure(int i, int subcode, String s, String s1) {
                        super.onFailure(i, subcode, s, s1);
                        showToast(s);
                    }
                });
            } else if (requestCode == REQUEST_LOGIN) {
                // After a successful login result the reward screen opens without a price.
                Intent intent = new Intent();
                intent.setClass(this, AwardActivity.class);
                startActivityForResult(intent, 31);
            }
        }
    }

    /**
     * Returns 0 for null or non-numeric input after printing the stack trace.
     */
    private float parseCoinLogged(String coin) {
        float coinNum = 0;
        try {
            coinNum = Float.valueOf(coin);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return coinNum;
    }

    /**
     * Same result as parseCoinLogged but prints nothing; the reward list update and its comparator
     * use this one.
     */
    private float parseCoinSafely(String coin) {
        try {
            return Float.parseFloat(coin);
        } catch (Exception ignore) {
        }
        return 0f;
    }

    /**
     * Sends a type "3" reward of coinNum for the current section, with the chapter data's user id
     * as bignameId, and shows a loading view until the request ends.
     */
    private void rewardCoin(final String coinNum) {
        final BookSection section = sections.get(sectionPosition);
        Map<String, Object> params = new HashMap<>();
        params.put("coinNum", coinNum);
        params.put("type", "3");
        params.put("contentId", section.id);
        params.put("bignameId", payOver.userid);
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage("打赏中...");
        RewardHelper.giveReward(params, new RequestCallback<Object>(this) {
            @Override
            public void onFailure(int i, int subcode, String s, String s1) {
                super.onFailure(i, subcode, s, s1);
                loadingView.dismiss();
                // Subcode 501 is handled as too few coins: the recharge dialog shows the balance
                // from the session, and a completed recharge stores the amount for onResume to
                // offer again.
                if (subcode == 501) {
                    final String coin = SessionManager.getInstance().getUserValue(BookDetailsActivity.this, "coin");
                    // 打赏金额不足，去充值
                    RechargeDialogHelper.showRechargeDialog(BookDetailsActivity.this, getString(R.string.spent_recharge_tips, coin), new RechargeDialogHelper.RechargeResultListener() {

                        @Override
                        public void onResult(int result) {
                            if (result == 0) {  // 充值完成
                                pendingPrice = coinNum;
                            }
                        }
                    });
                } else {
                    showToast(s);
                }
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                loadingView.dismiss();
                showToast("打赏成功");

                // The local list is updated first, so setImages shows the new reward without
                // another request.
                addRewardRecord(BookDetailsActivity.this, coinNum);
                awardPersonView.setImages(payOver.rewardInfo);
                awardPersonView.setBignameId(String.valueOf(payOver.userid), section.id, "3");
                awardPersonView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Adds coinNum to the logged-in user's entry in the chapter's reward list, or appends a new
     * entry and raises the count by one, then sorts the list by amount, largest first. Example: an
     * entry of "5" plus "10" becomes "15.0"; a count of "3" becomes "4", and an unparsable count
     * becomes "1". Any exception, such as a missing list, is printed and stops the update where it
     * was.
     */
    private void addRewardRecord(Context context, String coinNum) {
        try {
            ArrayList<Reward> rewards = payOver.rewardInfo.list;
            boolean isExist = false;
            String userid = SessionManager.getInstance().getUserValue(context, "userid");
            String userIcon = SessionManager.getInstance().getUserValue(context, "user_ico");
            String userName = SessionManager.getInstance().getUserValue(context, "user_name");
            for (Reward reward : rewards) {
                if (reward.userid.equals(userid)) {// 存在  只需修改金额
                    isExist = true;
                    float price = parseCoinSafely(reward.coinNum);
                    price = price + parseCoinSafely(coinNum);
                    reward.coinNum = "" + price;
                    break;
                }
            }
            if (!isExist) {
                Reward reward = new Reward();
                reward.coinNum = coinNum;
                reward.userIco = userIcon;
                reward.userName = userName;
                reward.userid = userid;
                rewards.add(reward);
                int c = (int) (parseCoinSafely(payOver.rewardInfo.count) + 1);
                payOver.rewardInfo.count = c + "";
            }
            // The comparator puts s2 before s1 to give descending order; unparsable amounts count
            // as 0 and sort after every positive amount.
            Collections.sort(rewards, new Comparator<Reward>() {
                @Override
                public int compare(Reward o1, Reward o2) {
                    Float s1 = parseCoinSafely(o1.coinNum);
                    Float s2 = parseCoinSafely(o2.coinNum);
                    return s2.compareTo(s1);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the message for a locked series from two inputs: price is a bit mask of required
     * memberships, and amount chooses between the paid and the free wording.
     */
    private void showPayDialog(int price, float amount) {
        ActionDialog.Builder b = new ActionDialog.Builder(this);

        View v = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        b.setCustomView(v);

        TextView contentTv = v.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder();
        sb.append("本系列为");
        // 去掉最低的标志位后是否还有其他标志位
        int lowestSet = lowestSetBit(price);
        int n = ~lowestSet & price;

        if (n != 0) {
            sb.append("VIP");
        } else if ((price & 1) != 0) {
            sb.append("短线擒牛");
        } else if ((price & 2) != 0) {
            sb.append("股市赢家");
        }

        sb.append("客户");

        // A positive amount selects the paid wording, the word for "first" and the VIP suffix;
        // zero or less selects the free wording.
        if (amount > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }

        sb.append("内容，请");

        if (amount > 0) {
            sb.append("先");
        }

        sb.append("咨询您的顾问开通");

        if (amount > 0) {
            sb.append("VIP");
        }

        contentTv.setText(sb.toString());

        ActionDialog dialog = b.create();
        dialog.show();

        // btn0 only closes the dialog; btn1 closes it and then contacts support.
        v.findViewById(R.id.btn0).setOnClickListener(v1 -> dismissDialog(dialog, v1));

        v.findViewById(R.id.btn1).setOnClickListener(v2 -> contactSupport(dialog, v2));
    }


    /**
     * 拒绝并关闭
     */
    private static void dismissDialog(ActionDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * VIP users, marked by the session value "1", get an explicit launch of another app's launcher
     * activity in a new task; everyone else gets the dialer filled with the stored contact phone.
     * If no activity can handle the intent, the exception is printed and nothing else happens.
     */
    private void contactSupport(ActionDialog dialog, View v) {
        dialog.dismiss();
        final String isVip = SessionManager.getInstance().getUserValue(getApplication(), "vip");

        try {
            if ("1".equals(isVip)) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName("com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI");
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cn);
                startActivity(intent);
            } else {
                Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(this, "phone"));
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取最低的bit 位
     */
    private int lowestSetBit(int x) {
        // Checks bits 0 through 9 only and returns the lowest one set as a mask, so 12 gives 4;
        // returns 0 when none of those bits is set.
        for (int i = 0; i < 10; i++) {
            if ((x & (1 << i)) != 0) {
                return 1 << i;
            }
        }
        return 0;
    }

    /**
     * Steps one index back or forward and recurses until it reaches a section whose type is "2",
     * returning its index. Example: types "2", "1", "2" from position 0 going forward visit 1,
     * then return 2. Running past either end throws IndexOutOfBoundsException, which becomes -1.
     */
    private int findAdjacentSectionIndex(int position, boolean next) {
        int index;
        if (!next) {
            index = position - 1;
        } else {
            index = position + 1;
        }
        try {
            BookSection tmp = sections.get(index);
            if ("2".equals(tmp.type)) {
                return index;
            }
            return findAdjacentSectionIndex(index, next);
        } catch (IndexOutOfBoundsException e) {
            return -1;
        }
    }

    private void openNextSection() {
        int position = findAdjacentSectionIndex(sectionPosition, true);
        // -1 means no later section of type "2" exists, so the user is told this is the last
        // section.
        if (position == -1) {
            showToast("已经是最后一节了");
            return;
        }
        openSectionAt(position);
    }

    private void openPreviousSection() {
        int position = findAdjacentSectionIndex(sectionPosition, false);
        if (position == -1) {
            showToast("已经是第一节了");
            return;
        }
        openSectionAt(position);
    }

    private void openSectionAt(int position) {
        // A section with perm 1 opens directly. Otherwise the chapter is fetched first: content
        // means it is readable and it opens; a pay prompt with windowType 2 shows the membership
        // dialog, and any other windowType opens the pay page.
        BookSection tmp = sections.get(position);
        final int index = position;
        if (tmp.perm == 1) {
            openSection(position, tmp.id);
        } else {
            final BookSection section = tmp;
            final LoadingView loadingView = new LoadingView(BookDetailsActivity.this);
            loadingView.setMessage(getString(com.rendatro.qcy.R.string.loading));
            RetailCampsHelper.loadChapterContent(this, tmp.id, new RequestCallback<Object>() {
                @Override
                public void onFailure(int status, int errCode, String message, String detail) {
                    loadingView.dismiss();
                    showToast(message);
                }

                @Override
                public void onSuccess(Object t) {
                    loadingView.dismiss();
                    if (t instanceof BookDetails.PayOver) {
                        openSection(index, section.id);
                    } else if (t instanceof BookDetails.ToPay) { // 弹出窗口
                        final BookDetails.ToPay pay = (BookDetails.ToPay) t;
                        // The prompt is tagged with the section's book and chapter ids before it
                        // is used.
                        pay.bookid = section.bookid;
                        pay.chapterid = section.id;
                        if (pay.windowType == 2) {
                            showPayDialog(pay.needVip, pay.series_info.price);
                            return;
                        }
                        showPayPage(pay, index);
                    }
                }
            });

        }
    }

    /**
     * Passes the prompt's price, with any fraction cut off by the int cast, plus the pay options
     * and the target index. When payment returns an Intent, the section at its position is marked
     * perm 1 and openSectionAt runs again, which now opens it directly.
     */
    private void showPayPage(BookDetails.ToPay toPay, final int index) {
        Intent intent = new Intent();
        intent.putExtra("price", (int) toPay.series_info.price);
        intent.putExtra("pay_list", toPay.enablePayModel);
        intent.putExtra("cert_code", toPay.cert_code);
        intent.putExtra("userid", toPay.userid);
        intent.putExtra("product_id", bookId);
        intent.putExtra("pay_type", 3);
        intent.putExtra("pay_title", toPay.title);
        intent.putExtra("position", index);
        ProductPayActivity.pay(this, intent, toPay.userid, toPay.cert_code, new ActivityCallbackRegistry.ActivityCallback() {
            @Override
            public void onResult(@Nullable Object o) {
                if (o instanceof Intent) {
                    int position = ((Intent) o).getIntExtra("position", 0);
                    BookSection section = sections.get(position);
                    section.perm = (1);
                    openSectionAt(position);
                }
            }
        });
    }

    /**
     * Starts this activity again with the full section list, the new position and the chapter id;
     * whichever of onCreate or onNewIntent receives it reads these same extras and loads the
     * chapter.
     */
    private void openSection(int position, String chapterId) {
        Intent intent = new Intent(BookDetailsActivity.this, BookDetailsActivity.class);
        intent.putExtra(BOOK_LIST, sections);
        intent.putExtra(POSITION, position);
        intent.putExtra(BOOKID, bookId);
        intent.putExtra(CHAPTERID, chapterId);
        startActivity(intent);
    }
}
