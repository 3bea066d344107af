/*
 * Shows one note as a pull-to-refresh list whose header holds the author, the summary, the pay
 * controls, the article in a WebView, stats and reward views, with comments as the rows below. The
 * activity is the passive view of a NoteDetailPresenter: the presenter loads data and calls back
 * the show and hide methods, and user taps are passed back to it. Article HTML is wrapped with an
 * asset script and stylesheet, its images are swapped for a placeholder with the real addresses
 * kept in imageUrls for the gallery, and contentShown blocks a reload until pull-to-refresh clears
 * it. Paying, rewarding and commenting run through child screens whose results come back to
 * onActivityResult by request code. A reward blocked by a low balance is kept in pendingPrice and
 * retried from onResume.
 */
package com.briterel.dkwg.ui.activity.note;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.view.menu.MenuBuilder;

import session.SessionManager;
import common.core.app.helper.FontSizeHelper;
import common.core.app.helper.RewardApi;
import common.core.app.config.AppConfig;
import com.briterel.router.Router;
import common.core.app.ui.adapter.CommentAdapter;
import common.core.app.ui.contract.note.NoteDetailContract;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import common.core.app.ui.widget.menu.OptionMenuDialog;
import common.core.app.ui.widget.menu.OptionMenuItem;
import common.core.app.util.AccountPrefs;
import com.rendatro.qcy.util.NumberFormatUtils;
import common.core.app.util.DialogUtils;
import com.rendatro.qcy.util.DensityUtil;
import common.core.app.util.FeatureSwitch;
import com.rendatro.qcy.util.LogUtil;
import com.rendatro.qcy.util.CacheUtil;
import common.core.app.util.StatisticsUtils;
import com.rendatro.qcy.util.StringUtils;
import common.core.app.util.WebViewUtils;
import app.image.ImageLoader;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CommentRemind;
import com.briterel.dkwg.entity.ImageInfo;
import com.briterel.dkwg.entity.NoteCommentInfo;
import com.briterel.dkwg.entity.NoteDetailInfo;
import com.briterel.dkwg.entity.Reward;
import com.briterel.dkwg.entity.RewardInfo;
import com.briterel.dkwg.entity.Share;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.helper.NoteHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.AddWxActivity;
import com.briterel.dkwg.ui.activity.AwardActivity;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.PayChooseWindow;
import com.briterel.dkwg.ui.activity.ShareActivity;
import com.briterel.dkwg.ui.activity.ShowGalleryActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.coupon.MonthCardCenterActivity;
import com.briterel.dkwg.ui.mvp.note.NoteDetailPresenter;
import com.rendatro.qcy.ui.widget.AwardPersonView;
import com.briterel.dkwg.ui.widget.menu.OptionMenuView;
import com.briterel.dkwg.util.WebJSInteration;
import com.briterel.router.IRoute;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * 笔记阅读界面
 */
@Route(scheme = "qcyzt", host = "note")
public class NoteDetailsActivity extends BaseActivity
        implements NoteDetailContract.DetailView, CommentAdapter.CommentListener,
        PullToRefreshListView2.OnLoadMoreListener, NoteStatusBroadCastReceiver.NoteStatusListener, View.OnClickListener,
        AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener {

    //传递页面内要打开的文章的ID
    public static final String NOTE_ID_KEY = "id";            //文章id

    private static final String TAG = "NoteDetailsActivity";
    /**
     * Request codes 101 to 103, plus the literal codes 31 (award screen) and 63 (comment editor),
     * are all dispatched in onActivityResult. An OK REQUEST_PAY result is forwarded to the
     * pay-choice window, which then returns under REQUEST_PAY_WINDOW.
     */
    private static final int REQUEST_PAY = 101;//支付合规验证请求码
    private static final int REQUEST_AWARD_AUTH = 102;  //打赏合规验证请求码
    private static final int REQUEST_PAY_WINDOW = 103; //选择购买笔记窗口

    //评论分页
    private int commentCount;
    /**
     * Comments arrive in pages of this size. checkCanLoadMore treats a list whose size is a
     * nonzero multiple of it as possibly having another page. commentCount keeps the size at which
     * load-more was last enabled, so the same size cannot enable it twice.
     */
    private final static int PAGE_SIZE = 10;

    /**
     * Created in onCreate and used by most handlers here for loading, paging, following,
     * collecting, liking and paying; in return it calls the DetailView methods of this class.
     */
    private NoteDetailPresenter presenter;
    /**
     * Read from the launching intent under NOTE_ID_KEY once the presenter has accepted that
     * intent; sent to the pay-choice window as the product id.
     */
    private String noteId;

    private PullToRefreshListView2 pullRefreshList;
    private ListView listView;
    private CommentAdapter commentAdapter;
    /**
     * Inflated by initHeadView and added as a list header, so comment rows sit at list positions
     * shifted by getHeaderViewsCount.
     */
    private View headView = null;
    private LinearLayout contentLayout;
    private TextView commentTitle = null;
    /**
     * Footer shown only while the adapter is empty; showComments removes it before adding it, so
     * it is not attached twice.
     */
    private View noCommentView;

    private ImageView teacherIcon;           //老师头像
    private TextView teacherName;            //老师的姓名
    private TextView hat;                    //老师头衔
    private TextView attentionText;          //是否关注

    private TextView payGuide;               //支付指引
    private TextView payButton;              //支付按钮

    private ImageView collectIcon;            //是否收藏
    private TextView collectTitle;           //收藏文字标题

    private TextView timeText;               //时间
    private TextView valuesText;             //投顾币
    private TextView readNum;                //阅读量
    private TextView praiseNum;              //点赞数
    /**
     * Given explicit 12dp bounds in initViews, because setCompoundDrawables draws a drawable with
     * its own bounds.
     */
    private Drawable timeIcon;
    private ImageView awardIcon;            //打赏
    private AwardPersonView awardPersonView;  //打赏者


    private View menuButton;
    private TextView menuText;
    private ImageView shareIcon;
    /**
     * Total comment count last passed to showCommentsCount.
     */
    public int commentsCount = 0;//留言数

    private TextView intro;                     //分析师简介
    private TextView summary;                   //笔记摘要


    /**
     * Built in code with the application context instead of inflated, added to webContainer, and
     * in onDestroy detached from that container before it is cleared and destroyed.
     */
    private WebView webView;                    //加载文章的webview
    private FrameLayout webContainer;
    /**
     * Bridge exposed to page scripts under the name control; onPageFinished also uses it to attach
     * the image-tap handler.
     */
    private WebJSInteration webJsInteraction;

    private ImageView vipIcon;                  //是否VIP
    private ViewGroup imageContainer;           //图片容器
    private ImageView valuedIcon;               //是否点赞

    /**
     * Read from the session on each onResume and copied by sendComment into the locally built
     * comment objects.
     */
    private String userIco, userName, vipStatus;        //发评论需要的参数
    /**
     * Local copies of the last posted comment and reply; sendComment fills them, but the presenter
     * only receives the raw text.
     */
    private NoteCommentInfo newComment;     //新的评论
    private NoteCommentInfo newReplyComment;  //新的回复
    /**
     * Set by comment() when a reply starts and cleared by sendComment after posting. While either
     * is non-null, the next text from the editor is posted as a reply.
     */
    private String replyToId, replyToUserId;               //需要回复的用户
    /**
     * Reward amount waiting for the user to top up. onResume schedules awardRunnable while it is
     * set, and the runnable clears it when it opens the award screen.
     */
    private String pendingPrice;//打赏金额

    /**
     * 回复的评论位置
     */
    private int replyPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_details);

        //初始化成员变量
        presenter = new NoteDetailPresenter();
        presenter.attachView(this);
        presenter.setContext(this);
        // readIntent decides whether the launching intent can be used. On false the activity
        // finishes and returns before touching any view or noteId.
        if (!presenter.readIntent(getIntent())) {
            finish();
            return;
        }
        noteId = getIntent().getStringExtra(NOTE_ID_KEY);

        //初始化评论编辑框的参数
        String comment_enable = CacheUtil.getConfigStringOrDefault(getApplicationContext(), "comment_status", "");
        // Hint choice: comment_status "1" with comment_award "5" gives the reward hint showing 5.
        // Status "1" with an empty award, or any other status, gives the plain hint. menuText is
        // assigned only in initViews, so that must have run by this point.
        if (comment_enable != null && comment_enable.equals("1")) {
            String award_num = CacheUtil.getConfigStringOrDefault(getApplicationContext(), "comment_award", "");
            if (award_num != null && !award_num.isEmpty()) {
                menuText.setHint(StringUtils.format(getApplicationContext(), R.string.post_good_comment_for_coin, award_num));
            } else {
                menuText.setHint(getString(R.string.post_good_comment));
            }
        } else {
            menuText.setHint(getString(R.string.post_good_comment));
        }
        // Hands the content layout to the presenter once the views exist.
        presenter.setContainer(contentLayout);
    }

    @Override
    public void onDestroy() {
        if (webContainer != null) {
            webContainer.removeAllViews();
        }
        if (webView != null) {
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        // Drops a still-queued awardRunnable, so no reward screen is opened for an activity that
        // is being destroyed.
        handler.removeCallbacks(awardRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reload is driven by comparing the session user id and coin balance with the values saved
        // at the last resume. On the first resume lastUserId is null, so equals fails and the data
        // loads. Later it reloads only after a login or logout or a balance change such as a
        // top-up. With no note loaded yet start() is used, otherwise refresh(); comments are
        // reloaded in both cases.
        String uerId = SessionManager.getInstance().getUserValue(this, "userid");
        String coin = SessionManager.getInstance().getUserValue(this, "coin");

        //如果用户登录状态发生变化了，则重新加载页面数据
        if (!uerId.equals(lastUserId) || !coin.equals(lastCoin)) {
            if (presenter.getNoteDetail() == null) {
                presenter.start();
                presenter.reloadComments();
            } else {
                presenter.refresh();
                presenter.reloadComments();
            }
        }

        // A reward left pending by the low-balance prompt is retried 300 ms after resume by
        // reopening the award screen with the saved amount.
        if (pendingPrice != null) {
            handler.postDelayed(awardRunnable, 300);  // 延迟300毫秒打开打赏界面
        }

        // Saved after the comparison, so the next resume detects changes relative to this moment.
        lastUserId = uerId;
        lastCoin = coin;

        // Avatar, name and VIP flag are read again on each resume, since a login may have happened
        // in between; sendComment uses them.
        Map<String, String> userInfoMap = SessionManager.getInstance().getValues(this
                , "user_ico"
                , "user_name"
                , "vip");

        userIco = userInfoMap.get("user_ico");
        userName = userInfoMap.get("user_name");
        vipStatus = userInfoMap.get("vip");


    }

    /**
     * Opens AwardActivity with pendingPrice under request code 31 and clears pendingPrice, so
     * later resumes do not reopen the same amount. While the activity is finishing it does nothing
     * and leaves pendingPrice set.
     */
    private Runnable awardRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isFinishing()) {
                Intent intent = new Intent();
                intent.setClass(NoteDetailsActivity.this, AwardActivity.class);
                intent.putExtra("price", pendingPrice);
                pendingPrice = null;
                startActivityForResult(intent, 31);
            }
        }
    };

    /**
     * Results are handled in two passes. First, an OK REQUEST_PAY result is relaunched as
     * REQUEST_PAY_WINDOW. Then the switch handles the other OK results by request code;
     * REQUEST_PAY has no case there. Results that are not OK are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The returned intent, with every extra it carries, is retargeted to PayChooseWindow and
        // reused as that window's launch intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_PAY && data != null) {
            //弹出购买笔记的确定信息框
            data.setClass(this, PayChooseWindow.class);
            startActivityForResult(data, REQUEST_PAY_WINDOW);
        }

        if (resultCode == RESULT_OK) {
            //界面操作返回
            switch (requestCode) {
                //打赏合规验证通过
                case REQUEST_AWARD_AUTH: {
                    //重新打开打赏界面
                    Intent intent = new Intent();
                    // Compliance passed for a reward: the award screen opens fresh, without a
                    // preset price, under code 31.
                    intent.setClass(NoteDetailsActivity.this, AwardActivity.class);
                    startActivityForResult(intent, 31);
                }
                break;
                //选择购买笔记窗口。
                case REQUEST_PAY_WINDOW: {
                    if (data != null) {
                        // The pay window returns the unlocked body under note_content, and the
                        // presenter receives it as is, null included.
                        String content = data.getStringExtra("note_content");
                        presenter.onPaid(content);
                    }
                }
                break;
                //打赏界面返回
                case 31: {
                    if (data != null) {
                        // Award screen result: price_key holds the chosen amount. The current
                        // balance is fetched and both values are compared as floats, with
                        // unparseable text counting as 0. Example: balance "5" with amount "10"
                        // shows the recharge prompt, while balance "20" sends the reward at once.
                        StatisticsUtils.onEvent("note_details_reward", 0, NoteDetailsActivity.class.getSimpleName(), null);
                        String key = data.getStringExtra("price_key");

                        CoinHelper.getCoinBalance(this, this, new RequestCallback<String>() {
                            @Override
                            public void onError(int code, int httpcode, String msg, String result) {
                                super.onError(code, httpcode, msg, result);
                                showToast(msg);
                            }

                            @Override
                            public void onSuccess(String r) {
                                super.onSuccess(r);
                                //如果懂币不足就引导充值，否则执行打赏操作
                                if (parsePrice(r) < parsePrice(key)) {
                                    DialogUtils.showConfirm(NoteDetailsActivity.this,
                                            getString(R.string.spent_recharge_tips, r),
                                            new DialogUtils.ResultListener() {
                                                @Override
                                                public void onResult(int which) {
                                                    if (which == 0) {
                                                        // Button index 0 stores the amount, so onResume
                                                        // reopens the award screen with it after a top-up.
                                                        pendingPrice = key;
                                                    }
                                                }
                                            });
                                } else {
                                    requestReward(key);
                                }
                            }
                        });
                    }
                }
                break;
                case 63: {
                    //评论界面返回
                    if (data != null) {
                        // The editor returns its text under key. Login is checked again before
                        // posting; without it the login screen opens and the text is dropped.
                        String con = data.getStringExtra("key");
                        //判断登录是否成功

                        if (!checkLoggedIn()) return;
                        sendComment(con);
                    }
                }
                break;
            }
        }
    }

    /**
     * Session user id and coin balance seen at the previous onResume. Both start null, so the
     * first resume always loads.
     */
    private String lastUserId;
    private String lastCoin;

    /**
     * 检查登录，未登录则跳转登录页
     */
    private boolean checkLoggedIn() {
        // Returns true only when the session reports a login. Otherwise it starts LoginActivity
        // and returns false, and callers stop without retrying their action.
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginActivity.class));
            return false;

        } else {
            return true;
        }

    }

    @Override
    public void onLoadCommentfailed() {
        // Tells the list footer that the last page request failed.
        pullRefreshList.onLoadMoreFailed();
    }

    @Override
    public void setEmptyAdapter() {
        // Empty state: also removes the last-item listener, so reaching the bottom of the list no
        // longer triggers paging.
        commentAdapter.showEmpty();
        pullRefreshList.setOnLastItemVisibleListener(null);
    }

    private void initCommentAdapter() {
        // Creates and binds the adapter only once, so showComments can call this again without
        // replacing the list's data.
        if (commentAdapter == null) {
            commentAdapter = new CommentAdapter(getApplicationContext());
            commentAdapter.setListener(this);
            listView.setAdapter(commentAdapter);
        }
    }

    /**
     * Returns an empty string for null or empty input, so showMainContent can append the result
     * without a check. Otherwise the hint text is placed unescaped in a padded red 12px div.
     */
    private String wrapHintHtml(String hint) {
        if (hint == null || "".equals(hint)) return "";
        StringBuilder finalHintHtml = new StringBuilder();
        finalHintHtml.append("<div style=\"");
        finalHintHtml.append("padding-top:8px;");
        finalHintHtml.append("font-size:12px;");
        finalHintHtml.append("color:#e93030\">");
        finalHintHtml.append(hint);
        finalHintHtml.append("</div>");
        return finalHintHtml.toString();
    }

    /**
     * 解析文章正文的html，把图片地址换成占位图并记录原地址，调整图片和表格的宽高样式
     */
    private String processArticleHtml(String html) {
        // Any parse or edit failure returns the input unchanged, so the page still loads, only
        // without placeholders.
        try {
            Document doc = Jsoup.parse(html);
            ArrayList<Element> imgs = doc.getElementsByTag("img");
            // imageUrls is cleared and refilled in document order, so entry n is the original src
            // of the nth img; onPageFinished passes this list to the image-tap listener.
            imageUrls.clear();

            Iterator<Element> imgIterator = imgs.iterator();
            while (imgIterator.hasNext()) {
                Element img = imgIterator.next();
                String imgUrl = img.attr("src");
                imageUrls.add(imgUrl);
                // Each src becomes a bundled placeholder asset; the real address survives only in
                // imageUrls.
                img.attr("src", "file:///android_asset/web/images/webview_default_image.png");
                // Inline styles are wiped from every ancestor up to, but not including, body, so a
                // fixed-width wrapper cannot stop the image from filling the width.
                for (Element parent : img.parents()) {
                    if ("body".equals(parent.tag().getName())) {
                        break;
                    }
                    parent.attr("style", "");
                }

                img.attr("width", "100%").attr("height", "auto").attr("style", "");
            }

            ArrayList<Element> tables = doc.getElementsByTag("table");
            Iterator<Element> tableIterator = tables.iterator();
            while (tableIterator.hasNext()) {
                Element table = tableIterator.next();
                // Tables get full width, and any style part containing width: is removed. Example:
                // "width:600px;border:1px" splits into two parts, the first is removed together
                // with its semicolon, and "border:1px" remains. A part such as max-width:300px
                // also matches and is removed.
                table.attr("width", "100%").attr("height", "auto");

                String style = table.attr("style");
                if (style != null && style.contains("width")) {
                    String[] styles = style.split(";");
                    int count = styles.length;

                    for (int index = 0; index < count; ++index) {
                        String name = styles[index];
                        if (name.contains("width:")) {
                            style = style.replace(name + ";", "");
                        }
                    }

                    table.attr("style", style);
                }
            }

            // Jsoup writes out the whole document, with the html, head and body elements it adds
            // during parsing.
            return doc.toString();
        } catch (Exception e) {
            return html;
        }
    }

    /**
     * Builds the contact block appended to the article. The asset web/wxzl.html is read byte by
     * byte, decoded with the platform default charset, and used as a format string that takes the
     * AddWxActivity route URL first and the contact's tpl text second. The result is an empty
     * string when the note has no contact info or an empty tpl, and also whenever anything throws,
     * for example a missing asset or no loaded note.
     */
    private String loadContactTemplate() {
        InputStream is = null;

        try {
            is = this.getAssets().open("web/wxzl.html");
            BufferedInputStream bis = new BufferedInputStream(is);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            for (int c = bis.read(); c != -1; c = bis.read()) {
                baos.write((byte) c);
            }

            String tpl = baos.toString();
            NoteDetailInfo info = presenter.getNoteDetail();
            if (info.getKfInfo() == null || TextUtils.isEmpty(info.getKfInfo().tpl)) {
                return "";
            }
            Map<String, Object> params = new HashMap<>();
            params.put("id", info.getKfInfo().number);
            // The first route registered for AddWxActivity is used; its toUrl form, carrying id
            // set to the contact number, becomes the link in the template.
            IRoute route = Router.getInstance().getRoutes(AddWxActivity.class, params)[0];
            return String.format(tpl, route.toUrl(), info.getKfInfo().tpl);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception ignore) {
            }
        }
        return "";
    }

    /**
     * 初始化页面头部
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initHeadView() {
        headView = View.inflate(this, R.layout.note_details_head, null);
        teacherIcon = (ImageView) headView.findViewById(R.id.img_teacher_icon);
        teacherIcon.setOnClickListener(this);
        teacherName = (TextView) headView.findViewById(R.id.text_teachername);
        hat = (TextView) headView.findViewById(R.id.hat);
        attentionText = (TextView) headView.findViewById(R.id.attention);
        intro = (TextView) headView.findViewById(R.id.intro);
        summary = (TextView) headView.findViewById(R.id.note_summry);
        summary.setTag(summary.getTextSize());
        payGuide = (TextView) headView.findViewById(R.id.pay_guide);
        payGuide.setTag(payGuide.getTextSize());
        payButton = (TextView) headView.findViewById(R.id.pay_button);

        webContainer = (FrameLayout) headView.findViewById(R.id.web_container);
        // Sized to wrap its content height, so the list header grows with the article; it stays
        // hidden until showMainContent has content.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        webView.setVisibility(android.view.View.GONE);
        webContainer.addView(webView);
        //去掉滚动条开始
        webView.setHorizontalScrollBarEnabled(false);//水平不显示小方块
        webView.setVerticalScrollBarEnabled(false); //垂直不显示小方块
        //去掉滚动条结束
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webView.setWebViewClient(new NoteWebViewClient());
        webView.setWebChromeClient(new NoteWebChromeClient());
        WebViewUtils.configure(webView);
        webJsInteraction = new WebJSInteration(this, webView);

        WebSettings ws = webView.getSettings();
        // JavaScript is needed for the asset script and the control bridge. The three names
        // removed are interfaces that older WebView versions inject by default; after this only
        // the bridge added below is exposed to page scripts.
        ws.setJavaScriptEnabled(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.addJavascriptInterface(webJsInteraction, "control");

        timeText = (TextView) headView.findViewById(R.id.time);
        // 投顾币
        valuesText = (TextView) headView.findViewById(R.id.values);
        // 阅读人数
        readNum = (TextView) headView.findViewById(R.id.read_num);
        // 赞同
        praiseNum = (TextView) headView.findViewById(R.id.praise_num);
        vipIcon = (ImageView) headView.findViewById(R.id.vip);
        imageContainer = (ViewGroup) headView.findViewById(R.id.image_container);

        valuedIcon = (ImageView) headView.findViewById(R.id.valued);
        awardIcon = (ImageView) headView.findViewById(R.id.award);
        View rewardLayout = headView.findViewById(R.id.award_layout);
        awardPersonView = (AwardPersonView) headView.findViewById(R.id.award_person);
        // The feature switch note equal to 1 shows both the reward row and the rewarders strip;
        // any other value hides both.
        int value = FeatureSwitch.getSwitch(getApplicationContext(), "note");
        awardPersonView.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        rewardLayout.setVisibility(value == 1 ? View.VISIBLE : View.GONE);
        commentTitle = (TextView) headView.findViewById(R.id.comment_title);
        // The comment title stays hidden until showComments runs.
        commentTitle.setVisibility(View.GONE);
        intro.setMaxLines(2);

        // The saved font level sets the WebView text size and the scaled summary and payGuide
        // sizes, so the page opens at the size the user picked.
        WebSettings.TextSize textSize = FontSizeHelper.toWebTextSize(FontSizeHelper.getSavedLevel(this));
        webView.getSettings().setTextSize(textSize);
        summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeHelper.getScaledTextSize(this, summary));
        payGuide.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeHelper.getScaledTextSize(this, payGuide));

    }

    /**
     * 设置文本
     */
    private void setViewText(TextView view, String str) {
        view.setText(str);
    }

    /**
     * 设置图标
     */
    private void setIconResource(ImageView icon, int resid) {
        icon.setImageResource(resid);
    }


    /**
     * Wires up the screen. Order matters: initHeadView runs before addHeaderView, and the header
     * is added before initCommentAdapter sets the adapter, as ListView requires on older
     * platforms. Share and collect controls are shown, and the collect icon starts in its
     * not-collected look until the presenter reports the real state.
     */
    @Override
    public void initViews() {
        initTopBarForBoth("笔记详情",
                new int[]{R.drawable.note_ont_size},
                (view, index) -> changeFontSize(view, index));
        contentLayout = (LinearLayout) findViewById(R.id.content);
        //设置listview中的布局，并进行一些操作
        pullRefreshList = (PullToRefreshListView2) findViewById(R.id.pull_refresh_list);
        // Only pull-down refresh is enabled; paging at the bottom goes through
        // setRefreshViewLoadMore instead.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();
        listView.setHeaderDividersEnabled(false);//去掉顶部分割线
        // Blocking descendant focus keeps clickable children inside rows from taking item clicks
        // and long clicks.
        listView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // An empty BitmapDrawable as selector removes the pressed-row highlight.
        listView.setSelector(new BitmapDrawable());
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);  //设置没有滑动条
        listView.setOnItemLongClickListener(this);
        //添加 listview 头部
        initHeadView();
        //时间图标
        Rect r = new Rect(0, 0, DensityUtil.dp2px(this, 12), DensityUtil.dp2px(this, 12));
        // setCompoundDrawables draws with the drawable's existing bounds, so a 12dp square is set
        // once here for showTimeReadInfos.
        timeIcon = getResources().getDrawable(R.drawable.time_icon);
        timeIcon.setBounds(r);
        listView.addHeaderView(headView);

        //设置底部
        noCommentView = View.inflate(this, R.layout.include_no_comment_tips, null);

        menuButton = (View) findViewById(R.id.menu_btn);
        menuText = (TextView) findViewById(R.id.menu_text);
        // A tap on the bottom comment bar is handled in onClick under menu_btn.
        menuButton.setOnClickListener(this);
        //初始化评论适配器
        initCommentAdapter();

        //显示分享和收藏按钮
        findViewById(R.id.share_layout).setVisibility(View.VISIBLE);
        findViewById(R.id.collect_layout).setVisibility(View.VISIBLE);

        collectTitle = (TextView) findViewById(R.id.collect_title);
        collectIcon = (ImageView) findViewById(R.id.collect);
        collectIcon.setVisibility(View.VISIBLE);
        setIconResource(collectIcon, R.drawable.un_collection);

        shareIcon = (ImageView) findViewById(R.id.share);
        shareIcon.setImageResource(R.drawable.share_svg);
        shareIcon.setColorFilter(Color.parseColor("#69696A"));
        shareIcon.setVisibility(View.VISIBLE);
    }

    /**
     * 修改字体大小，完成界面重绘
     */
    private void changeFontSize(View v, int index) {
        // Applies the new size to the WebView, summary and payGuide together, then logs a
        // statistics event.
        FontSizeHelper.applyFontSize(NoteDetailsActivity.this, webView, summary, payGuide);
        StatisticsUtils.onEvent("note_details_font_size", 0, NoteDetailsActivity.class.getSimpleName(), null);
    }

    @Override
    public void addSecondLevel() {
        commentAdapter.getComments();
    }

    @Override
    public void addFirstLevel(String content) {
    }

    @Override
    public void removeFooterView() {
    }

    /**
     * Reply entry from a comment row. After a login check it records the target comment id, the
     * replied user id and the row position, then opens the editor under code 63. The non-null
     * reply ids make sendComment post a reply; the users list goes to the editor as source_data.
     */
    @Override
    public void comment(String id, String toUserId, String commentater, ArrayList<CommentRemind> users, int position) {
        if (!checkLoggedIn()) {
            return;
        }
        replyPosition = position;
        //点击一个回复按钮
        replyToId = id;
        replyToUserId = toUserId;
        Intent intent = new Intent(this, PostCommentActivity.class);
        intent.putExtra("cache", toUserId);
        intent.putExtra("title_tips", "回复：" + commentater);
        intent.putExtra("source_data", users);
        startActivityForResult(intent, 63);
    }

    @Override
    public void praise(String id) {
        if (!checkLoggedIn()) {
            return;
        }
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("");
        NoteHelper.setCommentAgree(this, id, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String hint) {
                loading.dismiss();
                if (hint == null || hint.isEmpty()) {
                    hint = getString(R.string.good_at_success);
                }

                List<NoteCommentInfo> comments = commentAdapter.getComments();
                if (comments == null || comments.isEmpty()) {
                    return;
                }
                int position = 0;
                int size = comments.size();
                for (int i = 0; i < size; i++) {
                    NoteCommentInfo comment = comments.get(i);
                    if (id != null && id.equals(comment.getId())) {
                        position = i;
                        break;
                    }
                }
                NoteCommentInfo comment = comments.get(position);
                comment.setiBest("1");
                // The count is kept as text: "12" becomes "13", and unparseable text counts as 0,
                // so it becomes "1".
                comment.setBestNum((NoteDetailsActivity.this.parseIntSafe(comment.getBestNum()) + 1) + "");
                showToast(hint);
                presenter.updateCommentPraised(id);
            }

            @Override
            public void fail(String hint) {
                loading.dismiss();
                showToast(hint);
            }
        });
    }

    /**
     * Updates the visible row in place instead of rebuilding the list. The comment's adapter index
     * is turned into a ListView child index, and the ListView only holds the rows on screen, so if
     * that row is scrolled away nothing changes.
     */
    @Override
    public void updateCommentPraised(String id) {
        if (commentAdapter == null) {
            return;
        }
        List<NoteCommentInfo> comments = commentAdapter.getComments();
        if (comments == null || comments.isEmpty()) {
            return;
        }
        int position = 0;
        int size = comments.size();
        for (int i = 0; i < size; i++) {
            NoteCommentInfo comment = comments.get(i);
            if (id != null && id.equals(comment.getId())) {
                position = i;
                break;
            }
        }
        //列表中可见条目的下标需要加上头部数量
        int childIndex = position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount();
        View child = listView.getChildAt(childIndex);
        if (child == null) {
            return;
        }
        View goodView = child.findViewById(R.id.goodView);
        ImageView goodImg = (ImageView) child.findViewById(R.id.goodimg);
        TextView goodNums = (TextView) child.findViewById(R.id.goodnums);
        if (goodView != null && goodImg != null && goodNums != null) {
            // Removing the click listener stops the same row from being praised twice until the
            // list is rebuilt. The shown count is read back and raised by one.
            goodView.setOnClickListener(null);
            goodImg.setImageResource(R.drawable.has_praise);
            goodNums.setTextColor(Color.parseColor("#ea4f4d"));
            goodNums.setText("" + (parseIntSafe(goodNums.getText().toString()) + 1));
        }
    }

    /**
     * Any failure, including null or non-numeric text, gives 0.
     */
    private int parseIntSafe(String num) {
        try {
            return Integer.parseInt(num);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Decides from the adapter's size whether another page may exist; listSize is ignored.
     * Example: 20 comments after an earlier 10 enable load-more and record 20. Seeing 20 again, or
     * 25, or 0 shows the no-more footer instead, with an empty label when the list is empty.
     */
    @Override
    public void checkCanLoadMore(int listSize) {
        List<NoteCommentInfo> list = commentAdapter.getComments();
        boolean flag = (list != null && list.size() != 0 && list.size() % PAGE_SIZE == 0) ? true : false;
        if (flag && commentCount != list.size()) {
            commentCount = list.size();
            pullRefreshList.setRefreshViewLoadMore(this);
            pullRefreshList.showLoadMore();
        } else {
            pullRefreshList.setRefreshViewLoadMore(null);
            if (list != null && list.size() == 0) {
                pullRefreshList.showNoMore("");
            } else {
                pullRefreshList.showNoMore();
            }
        }
    }

    /**
     * Posted so it runs after the list lays out new rows. It scrolls to and selects the last
     * position of the list, with footers counted.
     */
    @Override
    public void fixListViewAtTop() {
        if (listView != null) {
            listView.post(new Runnable() {
                @Override
                public void run() {
                    listView.smoothScrollToPosition(listView.getCount() - 1);
                    listView.setSelection(listView.getCount() - 1);
                }
            });
        }
    }

    @Override
    public void loadmore() {
        presenter.nextPage();
        presenter.loadCommentsLater();
    }

    @Override
    public void setPresenter(NoteDetailContract.DetailPresenter detailPresenter) {
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        //下拉刷新笔记和评论
        presenter.refresh();
        presenter.reloadComments();
        contentShown = false;
    }

    @Override
    public void onReceivePaied(Intent intent) {
    }

    @Override
    public void onReceiveValued(Intent intent) {
    }

    /**
     * Shows the followed state. Its click listener does nothing, so this button offers no
     * unfollow.
     */
    @Override
    public void hasAttention() {
        //已关注状态
        attentionText.setVisibility(View.VISIBLE);
        attentionText.setSelected(true);
        attentionText.setText("已关注");
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * 取消关注确认弹窗
     */
    private void showCancelAttentionDialog() {
        new ActionDialog.Builder(this).setMessage(getString(R.string.no_more_attention))
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        presenter.unfollowAuthor();
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                }).create().show();
    }

    /**
     * Shows the follow button; a tap follows the author only after a login check.
     */
    @Override
    public void unAttention() {
        //未关注状态
        attentionText.setVisibility(View.VISIBLE);
        attentionText.setSelected(false);
        attentionText.setText("加关注");
        attentionText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    presenter.followAuthor();
                }
            }
        });
    }

    /**
     * Switches the collect area to the collected colour and rebinds the icon's parent, so the next
     * tap cancels the collection; unCollected mirrors this. The listener is reattached each time,
     * so the toggle follows the last state the presenter reported.
     */
    @Override
    public void hasCollected() {
        collectIcon.setVisibility(View.VISIBLE);
        collectTitle.setSelected(true);
        collectIcon.setColorFilter(Color.parseColor("#e83737"));
        View collectView = (View) collectIcon.getParent();
        collectView.setOnClickListener(null);
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    presenter.cancelCollect();
                }
            }
        });
    }

    @Override
    public void unCollected() {
        collectIcon.setVisibility(View.VISIBLE);
        collectIcon.setColorFilter(Color.parseColor("#69696A"));
        collectTitle.setSelected(false);
        View collectView = (View) collectIcon.getParent();
        collectView.setOnClickListener(null);
        collectView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkLoggedIn()) {
                    presenter.collect();
                }
            }
        });
    }

    @Override
    public void showAttentionToast(String toast) {
        showImageWithTextToast(toast, null, R.drawable.attention_ok);
    }

    @Override
    public void showCollectionToast(String toast) {
        showImageWithTextToast(toast, "请到个人中心查看", R.drawable.collection_ok);
    }

    @Override
    public void showHead(String headImageUrl) {
        // 回调的时候，有可能已经销毁，这时候就不刷新头像了
        if (!isFinishing()) {
            ImageLoader.loadUrlWithPlaceholder(this, headImageUrl, teacherIcon, R.drawable.default_person_avatar);
        }
    }

    @Override
    public void showNameWithTitle(String name, String title) {
        setViewText(teacherName, name);
        setViewText(hat, title);
    }

    @Override
    public void showProfile(String profile) {
        setViewText(intro, profile);
    }

    /**
     * Each stat hides itself when empty. The value hides for null, empty or "0"; the read and
     * praise counts hide unless they are above 0. Counts are shortened by NumberFormatUtils before
     * their suffix is added.
     */
    @Override
    public void showTimeReadInfos(String date, String values2, int readNum2, int coinsNum) {
        timeText.setText(date);
        timeText.setVisibility(View.VISIBLE);
        timeText.setCompoundDrawables(this.timeIcon, null, null, null);
        if (values2 == null || values2.isEmpty() || "0".equals(values2)) {
            valuesText.setVisibility(View.GONE);
        } else {
            valuesText.setVisibility(View.VISIBLE);
            valuesText.setText(values2 + "投顾币");
        }
        if (readNum2 > 0) {
            readNum.setVisibility(View.VISIBLE);
            readNum.setText("  " + NumberFormatUtils.format(readNum2) + "人读过");
        } else {
            readNum.setVisibility(View.GONE);
        }
        if (coinsNum > 0) {
            praiseNum.setVisibility(View.VISIBLE);
            praiseNum.setText(NumberFormatUtils.format(coinsNum) + getString(R.string.good_at));
        } else {
            praiseNum.setVisibility(View.GONE);
        }
    }

    @Override
    public void showVip(boolean vip) {
        if (vip) {
            vipIcon.setVisibility(View.GONE);
        } else {
            vipIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void showImageContainer(List<ImageInfo> images) {
        imageContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideImageContainer() {
        imageContainer.setVisibility(View.GONE);
    }


    /**
     * Null text leaves the summary's visibility as it was. Otherwise the text is inserted into a
     * string resource and rendered as HTML.
     */
    @Override
    public void showSummary(String text) {
        if (text != null) {
            summary.setVisibility(View.VISIBLE);
            summary.setText(Html.fromHtml(getString(R.string.note_summary_shell, text)));
        }
    }

    /**
     * Switches the summary to a boxed style with a 14sp base size. The tag is reset to that new
     * base before scaling, so the user's font level applies to 14sp instead of the layout size.
     */
    @Override
    public void showSummaryWithBg(String text) {
        if (text != null) {
            summary.setBackgroundDrawable(getResources().getDrawable(R.drawable.note_zixun_bg));
            summary.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int pad = DensityUtil.dp2px(this, 5);
            summary.setPadding(pad, pad, pad, pad);
            summary.setTag(summary.getTextSize());
            summary.setTextSize(TypedValue.COMPLEX_UNIT_PX, FontSizeHelper.getScaledTextSize(this, summary));

            summary.setVisibility(View.VISIBLE);
            summary.setText(Html.fromHtml(text));
        }
    }

    @Override
    public void hideSummary() {
        if (summary != null) {
            summary.setVisibility(View.GONE);
        }
    }

    /**
     * The guide is rendered as HTML; null leaves the view as it was.
     */
    @Override
    public void showPayGuide(String guide) {
        if (guide != null) {
            payGuide.setVisibility(View.VISIBLE);
            payGuide.setText(Html.fromHtml(guide));
        }
    }

    @Override
    public void hidePayGuide() {
        if (payGuide != null) {
            payGuide.setVisibility(View.GONE);
        }
    }

    @Override
    public void hidePayButton() {
        if (payButton != null) {
            payButton.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the reward button and fills the rewarders strip from the loaded note. On a tap with
     * login, if the cached switch open_reward_compliance is "1", a compliance check runs first
     * with REQUEST_AWARD_AUTH: a false result opens the award screen directly, and a true result
     * starts nothing here. With the switch off, the award screen opens at once. Each path opens it
     * under code 31.
     */
    @Override
    public void showAwardButton() {
        awardIcon.setImageResource(R.drawable.award);
        //设置赞赏者
        NoteDetailInfo note = presenter.getNoteDetail();
        if (note != null) {
            awardPersonView.setImages(note.getRewardInfo());
            awardPersonView.setBignameId(note.getNote_authorid(), note.getNoteid(), "1");
        }

        awardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLoggedIn()) {
                    return;
                }
                String switch_status = CacheUtil.getConfigString(NoteDetailsActivity.this, "open_reward_compliance");
                if ("1".equals(switch_status)) {
                    //懂客宝合规开关
                    NoteDetailInfo info = presenter.getNoteDetail();
                    // Without a loaded note or author id, the tap is ignored.
                    if (info==null || info.getNote_authorid()== null){
                        return;
                    }
                    ConfirmingHelp.confirmOrder(NoteDetailsActivity.this, info.getNote_authorid(),
                            info.getCert_code(), REQUEST_AWARD_AUTH, new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String message) {
                                    showToast(message);
                                }

                                @Override
                                public void onResult(boolean passed) {
                                    if (!passed) {
                                        //重新打开打赏界面
                                        Intent intent = new Intent();
                                        intent.setClass(NoteDetailsActivity.this, AwardActivity.class);
                                        startActivityForResult(intent, 31);
                                    }
                                }
                            });
                } else {
                    //重新打开打赏界面
                        Intent intent = new Intent();
                        intent.setClass(NoteDetailsActivity.this, AwardActivity.class);
                        startActivityForResult(intent, 31);
                }
            }
        });

    }

    @Override
    public void hideAwardButton() {
        ((View) awardIcon.getParent()).setVisibility(View.GONE);
    }

    /**
     * The captured valued2 decides what a tap does. When the note is already liked, the tap does
     * nothing; otherwise it logs an event and, after a login check, asks the presenter to like it.
     * The old listener is cleared before the new one is set.
     */
    @Override
    public void showValuedButton(boolean valued2) {
        ((View) valuedIcon.getParent()).setVisibility(View.VISIBLE);
        if (valued2) {
            valuedIcon.setImageResource(R.drawable.valued);
        } else {
            valuedIcon.setImageResource(R.drawable.not_valued);
        }
        valuedIcon.setOnClickListener(null);
        valuedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!valued2) {
                    StatisticsUtils.onEvent("note_details_valued", 0, NoteDetailsActivity.class.getSimpleName(), null);
                    if (checkLoggedIn()) {
                        presenter.praise();
                    }
                }
            }
        });
    }

    @Override
    public void hideValuedButton() {
        ((View) valuedIcon.getParent()).setVisibility(View.GONE);
    }

    /**
     * Labels the pay button with type, or a default text. A tap with login and a loaded note
     * builds the pay-choice intent and takes the first matching path: no pay models with code 502,
     * 503 or 100 shows an explanatory dialog; windowType 2 shows the VIP prompt; otherwise
     * compliance runs with REQUEST_PAY, and a false result opens the pay-choice window directly
     * under REQUEST_PAY_WINDOW.
     */
    @Override
    public void payButton(String type, String authorId, String certCode) {
        String label;
        if (type == null) {
            label = "支付";
        } else {
            label = type;
        }
        payButton.setVisibility(View.VISIBLE);
        payButton.setText(label);
        payButton.setOnClickListener(null);
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLoggedIn()) {
                    return;
                }
                Activity activity = NoteDetailsActivity.this;
                NoteDetailInfo info = presenter.getNoteDetail();
                if (info == null) {
                    return;
                }
                // The price is passed as a float; missing or unparseable text gives 0.
                float price = parsePrice(info.getNote_price());
                Intent intent = new Intent();
                intent.putExtra("paychoosewindow_price", price);
                intent.putExtra("paychoosewindow_pay_last", info.getEnablePayModel());
                intent.putExtra("paychoosewindow_cert_code", info.getCert_code());
                intent.putExtra("paychoosewindow_userid", authorId);
                intent.putExtra("paychoosewindow_product_id", noteId);      //笔记id
                intent.putExtra("paychoosewindowType", 1);          //文章支付，还需传递笔记标题 paychoosewindow_pay_title
                // Note type 3 uses its summary as the payment title; other types use the free part
                // of the content.
                if ("3".equals(info.getNote_type())){
                    intent.putExtra("paychoosewindow_pay_title", info.getNote_summry());
                }else {
                    intent.putExtra("paychoosewindow_pay_title", info.getFree_note_content());
                }

                intent.putExtra("paychoosewindow_no_pay_text",info.getNoPayModelText());  //错误提示
                // With no pay models and any other code, the flow falls through to the window-type
                // check below. Code 502 is the one case whose dialog offers the month-card centre.
                if (info.getEnablePayModel().size() ==0){
                    if (info.getNoPayModelCode() == 502){
                        showPayHintDialog(info.getNoPayModelText(),true);
                        return;
                    }else if (info.getNoPayModelCode() == 503){
                        showPayHintDialog(info.getNoPayModelText(),false);
                        return;
                    }else if (info.getNoPayModelCode() == 100){
                        showPayHintDialog(getString(R.string.auth_user_tips),false);
                        return;
                    }
                }

                if (info.getwindowType() == 2) {
                    //VIP权限提示
                    showPrepayDialog(info.getneedVip(),info.getNote_price());
                } else {
                    //判断是否需要执行懂客宝合规
                    ConfirmingHelp.requestConfirmation(NoteDetailsActivity.this, authorId
                            , certCode, intent, REQUEST_PAY, new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String message) {
                                    showToast(message);
                                }

                                @Override
                                public void onResult(boolean passed) {
                                    if (!passed) {
                                        intent.setClass(activity, PayChooseWindow.class);
                                        startActivityForResult(intent, REQUEST_PAY_WINDOW);
                                    }
                                }
                            });

                }
            }
        });
    }

    /**
     * 统一弹窗
     * @param messge 提示内容
     * @param isVip 是否提供前往月卡中心的按钮
     */
    private void showPayHintDialog(String messge, boolean isVip) {
        ActionDialog.Builder builder = new ActionDialog.Builder(NoteDetailsActivity.this);
        builder.setMessage(messge);
        if (isVip) {
            builder.setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    IRoute route = Router.getInstance().getRoutes(MonthCardCenterActivity.class, null)[0];
                    Router.getInstance().navigate(NoteDetailsActivity.this, route);

                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        } else {
            builder.setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            });
        }
        ActionDialog dialogHelper = builder.create();
        dialogHelper.show();
    }
    /**
     * 按所需VIP权限显示不同的弹窗内容
     */
    private void showPrepayDialog(int needVip, String notePrice) {

        float priceValue = parsePrice(notePrice);
        // 创建 AlertDialog
        ActionDialog.Builder builder = new ActionDialog.Builder(NoteDetailsActivity.this);
        //设置界面
        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);
        //获取提示内容的View对象，根据需要的VIP权限，动态设置内容
        TextView content = view.findViewById(R.id.content);
        StringBuilder sb = new StringBuilder("本文为VIP");

        // For 0, lowestSetBit returns 0, ~0 has every bit set, and 0 & ~0 = 0, so the
        // single-permission branch runs and neither name is added.
        int highestOneBit = lowestSetBit(needVip);
        int mask_max = ~highestOneBit;
        if ((needVip & mask_max) != 0) {
            sb.append("");  //多个。
        } else { //只需要其中一个权限
            if ((needVip & 1) != 0) {
                sb.append("短线擒牛");
            } else if ((needVip & 2) != 0) {
                sb.append("股市赢家");
            }
        }
        sb.append("客户");
        //如果有费用，/无费用.
        if (priceValue > 0) {
            sb.append("尊享付费");
        } else {
            sb.append("专享免费");
        }
        sb.append("策略，请");
        if (priceValue > 0) {
            sb.append("先");
        }
        sb.append("咨询您的顾问开通");
        if (priceValue > 0) {
            sb.append("VIP");
        }
        content.setText(sb.toString());
        //显示Dialog
        ActionDialog dialogHelper = builder.create();
        // The listeners are attached after show(), on buttons inside the custom view inflated
        // above: btn0 only closes, and btn1 closes and opens a contact app.
        dialogHelper.show();
        //添加监听事件(给0、1两个按钮添加)
        view.findViewById(R.id.btn0).setOnClickListener(v -> dialogHelper.dismiss());
        //调用微信或拨打电话
        view.findViewById(R.id.btn1).setOnClickListener(v -> openContactApp(dialogHelper, v));
    }



    /**
     * 返回最低的置位位，只检查低10位
     */
    private int lowestSetBit(final int val) {
        // Example: 12 (binary 1100) returns 4. 1024 and 0 both return 0, because only bits 0 to 9
        // are tested.
        final int N = 10;
        int vd = val;
        for (int j = 0; j < N; j++) {
            int mask = 1<<j;
            if ((mask & vd) != 0) return mask;
        }
        return 0;
    }

    /**
     *  调起本地微信或拨打电话
     */
    private void openContactApp(ActionDialog dialogHelper, View v) {
        // Users whose session hasVip is "1" get an explicit launch of a fixed external app's
        // launcher activity in a new task. Everyone else gets the dialer prefilled with the phone
        // number from AccountPrefs; ACTION_DIAL only opens the dialer and places no call. A
        // missing target app is caught and only logged.
        dialogHelper.dismiss();
        String hasVip = SessionManager.getInstance().getUserValue(getApplication(), "hasVip");
        if ("1".equals(hasVip)) {
            try {   //调用微信
                Intent it = new Intent(Intent.ACTION_MAIN);
                ComponentName cn = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                it.addCategory(Intent.CATEGORY_LAUNCHER);
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                it.setComponent(cn);
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {//调用电话
            try {
                String phone = AccountPrefs.get(this, "phone");
                Uri uri = Uri.parse("tel:" + phone);
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(it);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A null tag means there is no body, so this just ends the loading state. Otherwise the
     * WebView is made visible, and if the page has loaded since the last refresh the method
     * returns. The page is built from the asset script and stylesheet, the body, the contact block
     * and the hint, then processArticleHtml swaps the images before loadDataWithBaseURL loads it
     * with an empty base URL.
     */
    @Override
    public void showMainContent(String tag, String hint) {
        if (tag != null) {
            LogUtil.logDebug(TAG, "showMainContent");
            webView.setVisibility(View.VISIBLE);
            if (this.contentShown) {
                return;
            }

            StringBuilder mainContent = new StringBuilder();
            mainContent.append("<html>");
            mainContent.append("<head>");
            mainContent.append("<script type=\"text/javascript\" src=\"file:///android_asset/web/js/modify_urls.js\"></script>");
            mainContent.append("<link rel=\"stylesheet\" href=\"file:///android_asset/web/css/note.css\" type=\"text/css\" />");
            mainContent.append("</head>");
            mainContent.append("<body>");
            // Bodies of five characters or fewer, or starting with <, are inserted raw; other text
            // is wrapped so long unbroken runs can break. Example: "Hello world" (11 characters,
            // starting with H) is wrapped. The length test runs first, so substring never gets an
            // empty string.
            if (tag.length() <= 5 || "<".equals(tag.substring(0, 1))) {
                mainContent.append(tag);
            } else {
                mainContent.append("<div style=\"word-break:break-all\">");
                mainContent.append(tag);
                mainContent.append("</div>");
            }

            String contactHtml = loadContactTemplate();
            mainContent.append(contactHtml);
            mainContent.append(wrapHintHtml(hint));
            mainContent.append("</body>");
            mainContent.append("</html>");

            tag = mainContent.toString();
            tag = processArticleHtml(tag);

            webView.loadDataWithBaseURL("", tag, "text/html", "UTF-8", null);
        } else {
            presenter.dismissLoading();
        }
    }

    @Override
    public void hideMainContent() {
        if (webView != null) {
            webView.setVisibility(View.GONE);
        }
    }


    /**
     * Replaces or appends comments, then keeps the empty footer in step with the count. Removing
     * the footer before adding it prevents a second copy when this runs twice on an empty list.
     */
    @Override
    public void showComments(List<NoteCommentInfo> comments, boolean refreshAll) {
        initCommentAdapter();
        commentTitle.setVisibility(View.VISIBLE);
        if (refreshAll) {
            commentAdapter.clear();
        }
        if (comments != null) {
            commentAdapter.addComments(comments);
        }
        if (commentAdapter.getCount() == 0) {
            listView.removeFooterView(noCommentView);
            listView.addFooterView(noCommentView);
        } else {
            listView.removeFooterView(noCommentView);
        }
    }

    /**
     * The title shows "(n)" for a nonzero count and nothing for 0; for example, 7 fills the format
     * with "(7)".
     */
    @Override
    public void showCommentsCount(int count) {
        commentsCount = count;
        if (commentTitle != null) {
            String format = getString(R.string.hot_comment_title);
            if (count == 0) {
                commentTitle.setText(String.format(format, ""));
            } else {
                commentTitle.setText(String.format(format, "(" + count + ")"));
            }
        }
    }

    /**
     * Handles the ids this method checks: collect_layout, the author avatar and the bottom comment
     * bar. The comment bar opens the editor under code 63, passing the note id as cache when it is
     * present.
     */
    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.collect_layout) {
            if (checkLoggedIn()) {
                StatisticsUtils.onEvent("note_details_colletion", 0, NoteDetailsActivity.class.getSimpleName(), null);
                presenter.collect();
            }
        } else if (i == R.id.img_teacher_icon) {//点击老师信息，进入老师详情页面，开启动作交给presenter
            presenter.openAuthorDetail();
        } else if (i == R.id.menu_btn) {
            if (checkLoggedIn()) {
                Intent intent = new Intent(this, PostCommentActivity.class);
                String cache = presenter.getNoteId();
                if (!StringUtils.isEmpty(cache)) {
                    intent.putExtra("cache", cache);
                }
                startActivityForResult(intent, 63);
            }
        }
    }

    /**
     * Null or unparseable text is logged and treated as 0, so a broken price compares as free and
     * a broken balance as empty.
     */
    private float parsePrice(String price) {
        try {
            return (float) Float.valueOf(price).floatValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    //打赏成功后。刷新打赏界面
    private void updateRewardList(Context ctx, String key) {
        try {
            RewardInfo reward = presenter.getNoteDetail().getRewardInfo();
            ArrayList<Reward> rewardList = reward.list;
            //拿打赏用户自己的用户信息
            String userId = SessionManager.getInstance().getUserValue(ctx, "userid");
            String userIco = SessionManager.getInstance().getUserValue(ctx, "user_ico");
            String userName = SessionManager.getInstance().getUserValue(ctx, "user_name");
            boolean exist = false;
            //打赏用户又打赏了，则修改投顾币值，不用添加新用户
            for (Reward reward_org : rewardList) {
                if (reward_org.userid.equals(userId)) {
                    exist = true;
                    //打赏金额可能是 0.1 元
                    reward_org.coinNum = parseCoinValue(reward_org.coinNum) + parseCoinValue(key) + "";
                    break;
                }
            }
            //打赏用户第一次打赏
            if (!exist) {
                Reward newReward = new Reward();
                newReward.coinNum = key; //金额
                newReward.userIco = userIco;
                newReward.userName = userName;
                newReward.userid = userId;
                rewardList.add(newReward);
                // The count is parsed as a float, raised by one and truncated: "3" becomes "4",
                // and unparseable text becomes "1".
                reward.count = (int) (parseCoinValue(reward.count) + 1.0F) + "";
            }
            Collections.sort(rewardList, new Comparator<Reward>() {
                @Override
                public int compare(Reward o1, Reward o2) {
                    Float f0 = parseCoinValue(o1.coinNum);
                    Float f1 = parseCoinValue(o2.coinNum);
                    // Comparing o2 against o1 sorts in descending order; unparseable amounts sort
                    // as 0.
                    return f1.compareTo(f0);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Posts the text from the editor. A pending reply target makes it a reply to that comment and
     * is then cleared, so the next comment is top level; otherwise the text is posted with "1" as
     * the target id. Local NoteCommentInfo copies get the current user's name and avatar, and
     * top-level posts also get the time and VIP flag.
     */
    private void sendComment(String commentData) {
        if (replyToId != null || replyToUserId != null) {
            //回复评论
            newReplyComment = new NoteCommentInfo();
            newReplyComment.setCommentContent(commentData);
            newReplyComment.setCommenterName(userName);
            newReplyComment.setCommenterIco(userIco);
            presenter.postComment(replyToId, replyToUserId, commentData);
            replyToId = null;
            replyToUserId = null;
        } else {
            newComment = new NoteCommentInfo();
            newComment.setCommentContent(commentData);
            newComment.setiBest("0");
            newComment.setCommenterName(userName);
            newComment.setCommenterIco(userIco);
            long time = System.currentTimeMillis();
            newComment.setCreateTime(time + "");
            // A session vip value of "1" maps to 1; anything else, null included, maps to 0.
            newComment.setVipStatus(TextUtils.equals("1", this.vipStatus)?1: 0);
            presenter.postComment("1", null, commentData);
        }
    }


    /**
     * 提交打赏请求，成功后刷新打赏者列表
     *
     * @param key 打赏金额
     */
    private void requestReward(final String key) {

        // Needs a loaded note; the request carries the amount, type 1, the note id and the author
        // id. HTTP status 501 shows the recharge prompt with the session coin balance, and button
        // 0 stores the amount for onResume; other errors are shown as a toast. On success the
        // reward list is updated and the rewarders strip redrawn.
        NoteDetailInfo info = presenter.getNoteDetail();
        Map<String, Object> params = new HashMap<>();
        params.put("coinNum", key);
        params.put("type", "1");
        params.put("contentId", info.getNoteid());
        params.put("bignameId", info.getNote_authorid());
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("打赏中...");
        RewardApi.submitReward(params, new RequestCallback<Object>(this) {
            @Override
            public void onError(int errorCode, int httpCode, String message, String url) {
                super.onError(errorCode, httpCode, message, url);
                loading.dismiss();
                if (httpCode == 501) {
                    String coin = SessionManager.getInstance().getUserValue(NoteDetailsActivity.this, "coin");
                    DialogUtils.showConfirm(NoteDetailsActivity.this,
                            getString(R.string.spent_recharge_tips, coin),
                            new DialogUtils.ResultListener() {
                                @Override
                                public void onResult(int which) {
                                    if (which == 0) {
                                        pendingPrice = key;
                                    }
                                }
                            });

                } else {
                    Toast.makeText(NoteDetailsActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object r) {
                super.onSuccess(r);
                loading.dismiss();
                Toast.makeText(NoteDetailsActivity.this, "打赏成功", Toast.LENGTH_SHORT).show();

                //实时移动头像
                updateRewardList(NoteDetailsActivity.this, key);
                awardPersonView.setImages(presenter.getNoteDetail().getRewardInfo());
            }
        });
    }

    /**
     * Same as parsePrice, but silent: any failure gives 0.
     */
    private float parseCoinValue(String coinValue) {
        try {
            return Float.parseFloat(coinValue);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void sendValuedBroadCast() {
        NoteStatusBroadCastReceiver.sendValuedBroadcast(this);
    }

    @Override
    public void sendPaiedBroadCast() {
        NoteStatusBroadCastReceiver.sendPaidBroadcast(this);
    }


    /**
     * Public method taking a View; it only delegates to presenter.share.
     */
    public void share(View v) {
        presenter.share();
    }

    /**
     * 构造网页分享数据并打开分享界面
     */
    @Override
    public void toShare(String shareType, String content, String hrefId) {
        // hrefId is put into the share API path format, and that address, with the type, the
        // content and a fixed logo image, is packed as a web page share for ShareActivity.
        Intent intent = new Intent(this, ShareActivity.class);
        Share.Webpage webpage = new Share.Webpage(shareType, content, String.format(AppConfig.getInstance().getUrl("/api/share/note.do?id=%1s"), hrefId), "https://file.example/image/logo/share_logo.png");
        intent.putExtra("share_data", webpage);
        startActivity(intent);
    }

    /**
     * Long-pressing a row that has comment text opens a menu next to the text, and choosing any
     * item copies the text to the clipboard and closes the menu. Rows without txt_talk_content,
     * such as the header, do nothing. Both cases return false, so the long press is not reported
     * as consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        final TextView contentText = (TextView) view.findViewById(R.id.txt_talk_content);
        if (contentText == null) {
            return false;
        }

        final OptionMenuDialog menuDialog = new OptionMenuDialog(this, R.layout.include_menu_layout);
        final MenuBuilder menuBuilder = new MenuBuilder(this);
        menuDialog.inflate(R.menu.comment_menu, menuBuilder);
        menuDialog.setGravity(0);
        menuDialog.setItemClickListener(new OptionMenuView.OnItemClickListener() {

            @Override
            public boolean onItemClick(int index, OptionMenuItem option) {
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                clipboardManager.setPrimaryClip(ClipData.newPlainText(null, contentText.getText()));
                menuDialog.dismiss();
                return false;
            }
        });
        menuDialog.showAt(contentText);
        return false;
    }

    @Override
    public void onCompleteRefresh() {
        if (pullRefreshList != null) {
            pullRefreshList.onRefreshComplete(500);
        }
    }

    /**
     * Handles page completion and link taps. onPageFinished connects image taps to the gallery
     * using the original addresses from processArticleHtml, measures the WebView, ends the loading
     * state and sets contentShown, which blocks reloads until onRefresh.
     */
    public class NoteWebViewClient extends WebViewClient {
        private NoteWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            webJsInteraction.addMultImageClickListner(new WebJSInteration.OnMultImageListener() {
                @Override
                public void onMultImageClick(String img, int index, String[] imageUrls) {
                    if (imageUrls == null) {
                        return;
                    }
                    // The address array given to the tap callback is copied into the gallery
                    // extras together with the tapped index.
                    ArrayList<String> imageList = new ArrayList<>();
                    Collections.addAll(imageList, imageUrls);
                    Intent intent = new Intent(NoteDetailsActivity.this, ShowGalleryActivity.class);
                    intent.putExtra("images", imageList);
                    intent.putExtra("position", index);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                    StatisticsUtils.onEvent("note_details_image_click", 0, NoteDetailsActivity.class.getSimpleName(), null);
                }
            }, imageUrls);

            // Measuring with unspecified specs makes the WebView work out its full content height
            // now that the page has loaded.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            webView.measure(w, h);
            presenter.dismissLoading();
            contentShown = true;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("dkwg://productdetails")) {
                StatisticsUtils.onEvent("note_details_stock_click", 0, NoteDetailsActivity.class.getSimpleName(), null);
            }
            if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
                Intent intent = new Intent(NoteDetailsActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                NoteDetailsActivity.this.startActivity(intent);
            } else {
                //其他链接交给路由处理
                Router.getInstance().navigateByPath(NoteDetailsActivity.this, url);
            }
            return true;
        }
    }

    /**
     * Page alerts are only logged; returning false leaves the alert to the WebView's default
     * handling.
     */
    public class NoteWebChromeClient extends WebChromeClient {
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            LogUtil.logDebug(TAG, "message  " + message);
            return false;
        }
    }

    /**
     * True once the article page has finished loading. showMainContent returns early while it is
     * set, and onRefresh clears it.
     */
    private boolean contentShown = false;
    /**
     * Original image addresses of the last processed article, in document order; filled by
     * processArticleHtml and passed to the image-tap listener.
     */
    private final List<String> imageUrls = new ArrayList<String>();

}
