/*
 * Shows one book chapter as HTML in a WebView and handles reading around it: stepping to
 * neighbouring chapters, paying or confirming before locked ones open, and tipping the author with
 * coins. onCreate and onNewIntent read the chapter list, position and ids from the Intent and call
 * loadPayOver, which stores payOver and renders it; onPageFinished then adds the reward footer and
 * hides the bars. openSectionAt reopens this activity at another position, or first detours
 * through pay and confirmation screens that report back to onActivityResult. Tipping runs
 * AwardActivity under request code 31, checks the coin balance, then calls submitReward.
 */
package com.briterel.dkwg.ui.activity.book;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import session.SessionManager;
import base.lib.core.helper.FontSizeHelper;
import base.lib.core.helper.RewardApi;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import base.lib.core.util.DialogUtils;
import base.lib.core.util.EventTracker;
import base.lib.core.util.ModuleConfig;
import base.lib.core.util.PrefUtils;
import base.lib.core.util.RemoteConfig;
import com.rendatro.qcy.util.ToastUtil;
import base.lib.core.util.WebViewUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.BookDetails;
import com.briterel.dkwg.entity.BookSection;
import com.briterel.dkwg.entity.Reward;
import com.briterel.dkwg.entity.RewardInfo;
import com.briterel.dkwg.entity.Share;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.helper.RetailCampsHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.AwardActivity;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.ShareActivity;
import com.briterel.dkwg.ui.activity.ShowGalleryActivity;
import com.briterel.dkwg.ui.activity.WebActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.widget.AwardPersonView;
import com.rendatro.qcy.ui.widget.ScrollViewExt;
import com.briterel.dkwg.util.WebJSInteration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.parser.Tag;
import org.jsoup.select.Elements;

/**
 * Gets touches from the WebView through onTouch, and clicks on the back, next and list buttons and
 * the reward footer through onClick; both paths lead into the helper methods below.
 */
public class BookDetailsActivity extends BaseActivity implements View.OnTouchListener,View.OnClickListener {

    /**
     * Intent extra keys shared by openReader, onCreate and onNewIntent; BOOK_LIST carries the
     * parcelable BookSection list and POSITION the index of the current entry in it.
     */
    public static final String POSITION= "position";
    public static final String BOOKID ="BookId";
    public static final String CHAPTERID = "chapterid";
    public static final String BOOK_LIST = "book_list";

    private ScrollViewExt scrollView;
    private LinearLayout webContainer;
    private WebView webView;
    private GestureDetector gestureDetector;
    private View topBar=null;
    private View bottomBar=null;

    /**
     * Chapters of the book in display order, as passed in the Intent; position indexes it, and
     * neighbour lookup, rewards and pay results all read it by index.
     */
    private ArrayList<BookSection> dataList;
    private int position ;
    private String book_id;
    /**
     * Id of the chapter fetched by loadPayOver; onDestroy saves it as this book's bookmark.
     */
    private String chapterid;
    private AwardPersonView awardPersonView;

    /**
     * Request codes matched in onActivityResult. TOPAY_ARGUMENT and TOPAY_POSITION are extras put
     * on the confirmation Intent, so the ToPay data and its position can be read back when
     * REQUEST_CONFIRM_PAY returns.
     */
    private static final int REQUEST_PAY_WINDOW = 101;
    private static final int REQUEST_CONFIRM_PAY = 102;
    private static final String TOPAY_ARGUMENT = "topay_argument";
    private static final String TOPAY_POSITION = "topay_POSITION";
    private LinearLayout awardLayout;
    private static final int REQUEST_COMPLIANCE = 103;
    /**
     * Coin price chosen before the user went off to recharge; non-null only between that choice
     * and the next run of awardRunnable.
     */
    private String pendingPrice;
    /**
     * Time of the last accepted prev or next click, read and updated only by isFastClick.
     */
    private long lastClickTime;
    /**
     * Detail of the chapter on screen; null until loadPayOver succeeds, and read by submitReward,
     * addLocalRewardEntry, the reward click and onPageFinished.
     */
    private BookDetails.PayOver payOver;


    /**
     * Starts AwardActivity with the pending price under request code 31, so its result comes back
     * to the tipping branch of onActivityResult; nothing starts if the activity is already
     * finishing.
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

    //是否显示顶部和底部
    private boolean isBarShow = true;
    /**
     * Fed every WebView touch by onTouch; only a single tap does anything here, toggling the bars.
     * All three overrides return the superclass result, which is false, so onTouch returns false
     * and the WebView still scrolls and follows links on the same touches.
     */
    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            toggleBars();
            return super.onSingleTapUp(e);
        }
    };
    private WebJSInteration jsInterface;

    /**
     * Shared by both animators of every show or hide set, so each callback fires twice per set;
     * the visibility calls repeat without effect. It reads isBarShow, which showBars and hideBars
     * set before starting, to tell which way the set is running.
     */
    private Animator.AnimatorListener barAnimatorListener = new Animator.AnimatorListener() {

        @Override
        public void onAnimationStart(Animator animation) {
            // The bars must be visible before they slide in, or the show animation would move
            // hidden views.
            if (isBarShow) {
                topBar.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // Hidden only after sliding fully off screen, so the slide-out stays visible while it
            // runs.
            if (!isBarShow) {
                topBar.setVisibility(View.INVISIBLE);
                bottomBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }
    };


    /**
     * Slides both bars back to translationY 0 over 400 ms. Returns early while isBarShow is
     * already true, so repeated calls from scrolling to the top or bottom start no new animations.
     */
    private void showBars(){
        if (isBarShow) {
            return;
        }
        isBarShow = true;

        ObjectAnimator toolAnimator = ObjectAnimator.ofFloat(topBar,"translationY",0).setDuration(400);
        toolAnimator.addListener(barAnimatorListener);

        ObjectAnimator bottomAnimator = ObjectAnimator.ofFloat(bottomBar,"translationY",0).setDuration(400);
        bottomAnimator.addListener(barAnimatorListener);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(toolAnimator, bottomAnimator);
        animatorSet.start();
    }

    /**
     * 隐藏toolbar、 menubar、 功能条
     */
    private void hideBars() {
        // Slides the top bar up by its own height and the bottom bar down by its own; with a 120
        // px top bar its target is -120. The flag flips before animating, so a second call while
        // the set runs returns at once.
        if (!isBarShow) {
            return;
        }
        isBarShow = false;


        ObjectAnimator toolbarAnim = ObjectAnimator.ofFloat(topBar,"translationY",-topBar.getHeight()).setDuration(400);
        toolbarAnim.addListener(barAnimatorListener);

        ObjectAnimator bottombarAn = ObjectAnimator.ofFloat(bottomBar,"translationY",bottomBar.getHeight()).setDuration(400);
        bottombarAn.addListener(barAnimatorListener);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(toolbarAnim, bottombarAn);
        animatorSet.start();
    }

    /**
     * 隐藏toolbar、 menubar、 功能条
     */
    private void hideBarsDelayed() {
        // Same as hideBars, but the set waits 1200 ms before moving; onPageFinished uses it once
        // per page load so the reader sees the bars briefly. isBarShow turns false at the call,
        // not when the delay ends.
        if (!isBarShow) {
            return;
        }
        isBarShow = false;


        ObjectAnimator toolbarAnim = ObjectAnimator.ofFloat(topBar,"translationY",-topBar.getHeight()).setDuration(400);
        toolbarAnim.addListener(barAnimatorListener);

        ObjectAnimator bottombarAn = ObjectAnimator.ofFloat(bottomBar,"translationY",bottomBar.getHeight()).setDuration(400);
        bottombarAn.addListener(barAnimatorListener);

        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.playTogether(toolbarAnim, bottombarAn);
        animatorSet.setStartDelay(1200);
        animatorSet.start();
    }




    // 创建WebView
    private void initWebView() {
        // Clears the container first so the new WebView is its only child; onPageFinished relies
        // on a child count of 1 to know the reward footer has not been added yet.
        webContainer.removeAllViews();
        webView = new WebView(this);
        webContainer.addView(webView);
        webView.setWebViewClient(new PageWebViewClient());
        // Sends WebView touches to onTouch, where the gesture detector turns a single tap into
        // toggleBars.
        webView.setOnTouchListener(this);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        WebSettings settings = webView.getSettings();

        // Created before it is registered under the name control, and kept in a field because
        // onPageFinished later uses it to listen for image taps.
        jsInterface = new WebJSInteration(this, webView);
        // 设置支持JavaScript
        settings.setJavaScriptEnabled(true);
        // 设置排版算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 删除接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // 添加JsInterface为js交互对象
        webView.addJavascriptInterface(jsInterface, "control");
        WebViewUtils.setup(webView);
        // 按保存的字体大小设置
        int fontSize = FontSizeHelper.getFontSize(this);
        WebSettings.TextSize size = FontSizeHelper.toTextSize(fontSize);
        webView.getSettings().setTextSize(size);
    }


    /**
     * Opens the shared font size dialog for the current WebView; showContent registers this as the
     * handler of the top bar icon.
     */
    private void onFontSizeClick(View view, int viewId) {
        FontSizeHelper.showFontSizeDialog(this, webView);
    }


    /**
     * Called from the prepay dialog's second button. Users whose stored hasVip value is "1" get an
     * external app launched by its explicit launcher component; everyone else gets the dialer
     * prefilled with the stored phone number. ACTION_DIAL only fills in the number and places no
     * call. A missing target activity is printed and otherwise ignored.
     */
    private void contactService(ActionDialog alertDialogHelper, View s) {
        alertDialogHelper.dismiss();
        if ("1".equals(SessionManager.getInstance().getUserValue(getApplication(), "hasVip"))) {
            Intent intent = new Intent();
            try {
                intent.setAction(Intent.ACTION_MAIN);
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
            Intent intent = new Intent();
            try {
                final String phone = PrefUtils.getString(this, "phone");
                Uri data = Uri.parse("tel:" + phone);
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(data);
                startActivity(intent);
            }catch (ActivityNotFoundException e){
                e.printStackTrace();
            }
        }
    }

    private void showContent(String title,String html) {

        // Set on every load because the title changes with the chapter; the single icon opens the
        // font size dialog.
        initTopBarForBoth(title, new int[]{R.drawable.note_ont_size}, this::onFontSizeClick);

        // Wrapping the fragment puts its content inside body, where fixImageHtml stops its walk up
        // each image's ancestors.
        html = "<html><body>"+html+"</body></html>";
        html = fixImageHtml(html);
        // Loaded with an empty base URL and no history URL; link clicks inside it still go through
        // PageWebViewClient.shouldOverrideUrlLoading.
        webView.loadDataWithBaseURL("",html,"text/html", "UTF-8",null);

    }


    /**
     * Returns 0 for null or unparsable text instead of throwing, so a missing amount counts as
     * none; "abc" gives 0 and "12.5" gives 12.5.
     */
    private float parseCoin(String str) {
        float coin = 0;
        try {
            Float coinf = Float.parseFloat(str);
            coin = coinf;
        } catch (Exception e) {

        }
        return coin;
    }


    /**
     * Precondition: payOver is loaded, since its userid goes out as bignameId and its rewardInfo
     * is updated on success. The request sends the amount as text, type "3" and the current
     * section's id. Error code 501 shows the recharge dialog with the stored coin balance, and
     * choice 0 keeps the amount in pendingPrice for onResume. On success the reward list is
     * changed locally by addLocalRewardEntry, not reloaded, before the view is given it.
     */
    private void submitReward(final String coinNum) {
        final BookSection section = dataList.get(position);
        Map<String, Object> arg = new HashMap<>();
        arg.put("coinNum", coinNum);
        arg.put("type", "3");
        arg.put("contentId", section.id);
        arg.put("bignameId", payOver.userid);
        final LoadingDialog loading = new LoadingDialog(this);
        loading.setMessage("打赏中...");
        RewardApi.submit(arg, new RequestCallback<Object>(this) {
            @Override
            public void onError(int status, int code, String errorMsg, String errorData) {
                super.onError(status, code, errorMsg, errorData);
                loading.dismiss();
                if(code ==501){
                    String couponNum = SessionManager.getInstance().getUserValue(BookDetailsActivity.this, "coin");
                    DialogUtils.showConfirm(BookDetailsActivity.this, getString(R.string.spent_recharge_tips, couponNum), new DialogUtils.OnChoiceListener() {
                        @Override
                        public void onChoice(int which) {
                            if (which == 0) {
                                pendingPrice = coinNum;
                            }
                        }
                    });
                }else{
                    showToast(errorMsg);
                }
            }

            @Override
            public void onSuccess(Object data) {
                super.onSuccess(data);
                loading.dismiss();
                BookDetailsActivity.this.showToast("打赏成功");
                BookDetailsActivity.this.addLocalRewardEntry(BookDetailsActivity.this, coinNum);
                awardPersonView.setImages(payOver.rewardInfo);
                awardPersonView.setBignameId(String.valueOf(payOver.userid), section.id, "3");
                awardPersonView.setVisibility(View.VISIBLE);
                EventTracker.onEvent("trainingCamp_details_reward", 0L, BookDetailsActivity.class.getSimpleName(), null);
            }
        });
    }

    /**
     * Fetches the detail of chapterid. Only a PayOver result is shown: it becomes payOver, its
     * rewards go to showRewards, and its content plus the declare text wrapped by wrapRedText is
     * rendered. A ToPay result leaves the screen as it was; an error only shows a toast.
     */
    private void loadPayOver() {
        RetailCampsHelper.getContentDetail(this, chapterid, new RequestCallback<Object>() {
            @Override
            public void onError(int status, int code, String errorMsg, String errorData) {
                showToast(errorMsg);
            }

            @Override
            public void onSuccess(Object data) {
                if (data instanceof BookDetails.PayOver) {
                    BookDetails.PayOver payOver = (BookDetails.PayOver) data;
                    // Stored before showContent because onPageFinished, fired by that load, reads
                    // payOver.rewardInfo and payOver.userid.
                    BookDetailsActivity.this.payOver = payOver;
                    showRewards(payOver.rewardInfo);
                    String content = payOver.content + RetailCampsHelper.wrapRedText(payOver.declare_content);
                    showContent(payOver.title,content);
                } else if (data instanceof BookDetails.ToPay) {
                    // 未付费内容在此不做处理
                }
            }

        });
    }

    /**
     * Decides by the top bar's visibility rather than isBarShow; the bar turns INVISIBLE only when
     * a hide animation ends, so a tap during the slide-out calls hideBars, which returns early.
     */
    private void toggleBars() {
        if (topBar.getVisibility() == View.INVISIBLE) {
            showBars();
        } else {
            hideBars();
        }
    }

    /**
     * 显示打赏信息
     */
    private void showRewards(RewardInfo rewardInfo) {
        // Does nothing until onPageFinished has inflated the reward footer with option 1, so the
        // first load's rewards are set up there instead; later loads in the same activity come
        // through here. A null or empty reward list hides the view.
        if(awardPersonView!=null) {
            BookSection section = dataList.get(position);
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
     * 预显示需要开通vip的
     */
    private void showPrepayDialog(int needVip, float price) {
        // Builds the message from the needVip flags and the price. needVip 3 has lowestBit 1, and
        // 3 & ~1 is 2, so the VIP wording is used; needVip 2 has lowestBit 2 and 2 & ~2 is 0, so
        // it reaches the 0x2 branch; needVip 0 adds no name. A price above 0 adds the paid wording
        // and a VIP suffix; 0 or less uses the free wording.
        final ActionDialog.Builder builder = new ActionDialog.Builder(this);

        View view = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
        builder.setCustomView(view);

        TextView contentLabel = (TextView) view.findViewById(R.id.content);
        StringBuilder message = new StringBuilder("本系列为");
        if ((needVip & ~lowestBit(needVip)) != 0) {
            message.append("VIP");
        } else if ((needVip & 1) != 0) {
            message.append("短线擒牛");
        } else if ((needVip & 0x2) != 0) {
            message.append("股市赢家");
        }
        message.append("客户");

        if (price > 0) {
            message.append("尊享付费");
        } else {
            message.append("专享免费");
        }

        message.append("内容，请");
        if (price > 0) {
            message.append("先");
        }
        message.append("咨询您的顾问开通");

        if (price > 0) {
            message.append("VIP");
        }
        contentLabel.setText(message.toString());

        final ActionDialog dialog = builder.create();
        dialog.show();
        // btn0 only closes the dialog; btn1 passes the dialog to contactService, which dismisses
        // it before leaving.
        view.findViewById(R.id.btn0).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.btn1).setOnClickListener(v -> contactService(dialog,v));
    }


    /**
     * Mirrors a successful tip in payOver.rewardInfo without asking the server. If the current
     * user already has an entry, the amounts are added as floats, so 10 plus 5 is stored as
     * "15.0". Otherwise a new entry with the stored icon and name is added and count goes up by
     * one, "3" to "4". The list is then sorted largest amount first. Any exception is printed and
     * leaves the list as far as it got.
     */
    private void addLocalRewardEntry(Context context, String coinNum) {
        try {
            ArrayList<Reward> list = payOver.rewardInfo.list;
            String userid = SessionManager.getInstance().getUserValue(context, "userid");
            String userico = SessionManager.getInstance().getUserValue(context, "user_ico");
            String userName = SessionManager.getInstance().getUserValue(context, "user_name");
            boolean exist = false;
            for (Reward reward : list) {
                if (reward.userid.equals(userid)) {
                    exist = true;
                    reward.coinNum = "" + (parseCoin(coinNum) + parseCoin(reward.coinNum));
                    break;
                }
            }
            if (!exist) {
                Reward reward = new Reward();
                reward.coinNum = coinNum;
                reward.userIco = userico;
                reward.userName = userName;
                reward.userid = userid;
                list.add(reward);
                payOver.rewardInfo.count = ""+(int)(parseCoin(payOver.rewardInfo.count)+1);
            }
            // The comparator swaps its operands, rf.compareTo(lf), to sort in descending order;
            // unparsable amounts sort as 0.
            Collections.sort(list, new Comparator<Reward>() {
                @Override
                public int compare(Reward lhs, Reward rhs) {
                    Float lf = parseCoin(lhs.coinNum);
                    Float rf = parseCoin(rhs.coinNum);
                    return rf.compareTo(lf);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Opens this activity again with the same list and book but the new position and chapter id;
     * onCreate and onNewIntent read exactly these four extras, and whichever receives them loads
     * that chapter.
     */
    private void openReader(int position, String chapterId) {
        Intent intent = new Intent(this, BookDetailsActivity.class);
        intent.putExtra(BookDetailsActivity.BOOK_LIST, dataList);
        intent.putExtra(BookDetailsActivity.POSITION, position);
        intent.putExtra(BookDetailsActivity.BOOKID, book_id);
        intent.putExtra(BookDetailsActivity.CHAPTERID, chapterId);
        startActivity(intent);
    }

    /**
     * findAdjacentSection returns -1 when no earlier section of type "2" exists, and then only a
     * toast is shown.
     */
    private void gotoPrevSection() {
        int prevP = findAdjacentSection(position, false);
        if (prevP == -1) {
            showToast("已经是第一节了");
        } else {
            openSectionAt(prevP);
        }
    }

    /**
     * Starts LoginActivity and returns false when there is no session, so the caller stops right
     * there.
     */
    private boolean ensureLoggedIn() {
        if (!SessionManager.getInstance().isLogin(BookDetailsActivity.this)) {
            Intent loginIntent = new Intent(BookDetailsActivity.this, LoginActivity.class);
            startActivity(loginIntent);
            return false;
        }
        return true;
    }

    /**
     * Sections with perm 1 open at once. Others are fetched: a PayOver result opens too, a ToPay
     * with windowType 2 shows the prepay dialog, and any other ToPay goes to ConfirmingHelp. Its
     * onResult(false) opens the pay window directly; when REQUEST_CONFIRM_PAY returns RESULT_OK
     * with data, onActivityResult reads the ToPay and position back from the extras put on arg and
     * opens it.
     */
    private void openSectionAt(final int position) {
        final BookSection section = dataList.get(position);
        if (section.perm == 1) {
            openReader(position, section.id);
        } else {
            final LoadingDialog loading = new LoadingDialog(this);
            loading.setMessage(getString(R.string.loading));
            RetailCampsHelper.getContentDetail(this, section.id, new RequestCallback<Object>() {
                @Override
                public void onError(int status, int code, String errorMsg, String errorData) {
                    loading.dismiss();
                    showToast(errorMsg);
                }

                @Override
                public void onSuccess(Object data) {
                    loading.dismiss();
                    if (data instanceof BookDetails.PayOver) {
                        openReader(position, section.id);
                    } else if (data instanceof BookDetails.ToPay) {
                        final BookDetails.ToPay toPay = (BookDetails.ToPay) data;
                        // The book and chapter ids are copied onto the ToPay so the pay window
                        // receives them with the price data.
                        toPay.bookid = section.bookid;
                        toPay.chapterid = section.id;
                        if (toPay.windowType == 2) {
                            showPrepayDialog(toPay.needVip, toPay.series_info.price);
                        } else {
                            BookDetailsActivity activity = BookDetailsActivity.this;
                            Intent arg = new Intent();
                            arg.putExtra(TOPAY_ARGUMENT, toPay);
                            arg.putExtra(TOPAY_POSITION, position);
                            ConfirmingHelp.requestConfirmation(activity, String.valueOf(toPay.userid), toPay.cert_code,
                                    arg, REQUEST_CONFIRM_PAY, new ConfirmingHelp.ConfirmCallback() {
                                        @Override
                                        public void onError(String msg) {
                                            ToastUtil.showShortToast(BookDetailsActivity.this, msg);
                                        }

                                        @Override
                                        public void onResult(boolean confirmed) {
                                            if (!confirmed) {
                                                openPayWindow(toPay, position);
                                            }
                                        }
                                    });
                        }
                    }
                }
            });
        }
    }

    /**
     * The result returns as REQUEST_PAY_WINDOW; on RESULT_OK the returned position is marked perm
     * 1 and reopened.
     */
    private void openPayWindow(BookDetails.ToPay data, int position) {
        Intent intent = new Intent(this, BookPayWindow2.class);
        intent.putExtra("topay_data", data);
        intent.putExtra("position", position);
        startActivityForResult(intent, REQUEST_PAY_WINDOW);
    }


    /**
     * Mirror of gotoPrevSection searching forward; -1 means no later section of type "2".
     */
    private void gotoNextSection() {
        int nextP = findAdjacentSection(position, true);
        if (nextP == -1) {
            showToast("已经是最后一节了");
        } else {
            openSectionAt(nextP);
        }
    }

    /**
     * The share text is fixed rather than taken from the chapter; only the title is formatted with
     * the app name.
     */
    private void shareCourse() {
        EventTracker.onEvent("trainingCamp_share", 0L, BookSectionActivity.class.getSimpleName(), null);
        Intent intent = new Intent(this, ShareActivity.class);
        intent.putExtra("share_data", new Share.Webpage(
                String.format("下载%s", getResources().getString(R.string.app_name)),
                "提前洞察潜力牛股 打造你的操盘神器",
                "http://a.app.qq.com/o/simple.jsp?pkgname=com.example.app",
                "https://cdn.example/image/logo/share_logo.png"));
        startActivity(intent);
    }

    /**
     * Like parseCoin, returns 0 for null or unparsable text, but prints the exception first.
     */
    private float parseAmount(String str) {
        float amount = 0;
        try {
            amount = Float.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return amount;
    }

    private void hideAwardPerson() {
        if (awardPersonView != null) {
            awardPersonView.setVisibility(View.GONE);
        }
    }

    /**
     * 可视节的位置。过滤掉隐藏的节。
     */
    private int findAdjacentSection(int index, boolean forward) {
        // Steps one place and recurses past every section whose type is not "2", so only type "2"
        // sections count as visible. Types ["2","1","2"] from index 0 forward try 1, skip it, and
        // return 2. Stepping below 0 or past the end makes get throw IndexOutOfBoundsException,
        // reported as -1. Recursion depth grows with the number of skipped sections in a row.
        int newPos = forward ? index + 1 : index - 1;
        try {
            final BookSection nSection = dataList.get(newPos);
            if (!"2".equals(nSection.type)) {
                newPos = findAdjacentSection(newPos, forward);
            }
            return newPos;
        } catch (IndexOutOfBoundsException e1) {
            return -1;
        }
    }

    /**
     * Makes images fit the screen width: every ancestor below body loses its style, and each img
     * gets width 100%, height auto and an empty style. Divs have the exact text float:right
     * replaced with float:none, so float: right with a space stays. Any exception returns the
     * input unchanged; otherwise Jsoup's whole document is returned.
     */
    private String fixImageHtml(String html) {
        try {
            Document doc = Jsoup.parse(html);
            Elements imgs = doc.getElementsByTag("img");
            for (Element img : imgs) {
                Elements parents = img.parents();
                // parents() runs from the nearest ancestor outward, so the loop stops at body and
                // leaves the body and html styles alone.
                for (Element parent : parents) {
                    Tag tag = parent.tag();
                    if ("body".equals(tag.getName())) {
                        break;
                    }
                    parent.attr("style", "");
                }
                img.attr("width", "100%").attr("height", "auto").attr("style", "");
            }
            Elements divs = doc.getElementsByTag("div");
            for (Element div : divs) {
                String style = div.attr("style");
                style = style.replace("float:right", "float:none");
                div.attr("style", style);
            }
            html = doc.toString();
        } catch (Exception e) {

        }
        return html;
    }

    @Override
    public void initViews() {
        topBar = (View) findViewById(R.id.top_lyt);
        bottomBar = (View) findViewById(R.id.bottom_layout);

        TextView back = (TextView)findViewById(R.id.left_container);
        TextView next = (TextView)findViewById(R.id.right_container);
        TextView list = (TextView)findViewById(R.id.list_container);
        back.setOnClickListener(this);
        next.setOnClickListener(this);
        list.setOnClickListener(this);

        scrollView = (ScrollViewExt)findViewById(R.id.scrollViewExt);

        webContainer = (LinearLayout) findViewById(R.id.web_container);
        // A tap on an empty part of the container toggles the bars just as a single tap on the
        // WebView does.
        webContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleBars();
            }
        });
        // Runs only after webContainer is found, since initWebView clears and fills it.
        initWebView();

        // Scrolling shows the bars at either end and hides them anywhere between; showBars and
        // hideBars ignore calls that would not change isBarShow.
        scrollView.setScrollViewListener(new ScrollViewExt.ScrollViewListener() {
            @Override
            public void onScrolledToTop() {
                BookDetailsActivity.this.showBars();
            }

            @Override
            public void onScrolled() {
                BookDetailsActivity.this.hideBars();
            }

            @Override
            public void onScrolledToBottom() {
                BookDetailsActivity.this.showBars();
            }
        });
    }

    /**
     * Keeps one chapter id per book in the private preferences file book_preferences under
     * bookmark_ plus the book id, so book 42 uses bookmark_42. getBookmark returns null when none
     * is saved, and saveBookmark uses commit, which writes synchronously.
     */
    public static final class BookmarkStore {

        public String getBookmark(Context context, String bookId) {
            SharedPreferences prefs = context.getSharedPreferences("book_preferences",
                    Context.MODE_PRIVATE);
            return prefs.getString("bookmark_" + bookId, null);
        }

        public void saveBookmark(Context context, String bookId, String cid) {
            SharedPreferences prefs = context.getSharedPreferences("book_preferences",
                    Context.MODE_PRIVATE);
            prefs.edit().putString("bookmark_" + bookId, cid).commit();
        }
    }

    /**
     * Rejects clicks less than 300 ms after the last accepted one, and rejected clicks do not move
     * lastClickTime. With taps at 0, 200 and 400 ms the first and third pass, since 400 - 0 is
     * 400. synchronized guards lastClickTime across threads.
     */
    public synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 300) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Acts only on RESULT_OK. A pay window result marks the returned section perm 1, so
     * openSectionAt takes its direct path; request 31 carries a price_key checked against the live
     * coin balance; REQUEST_COMPLIANCE opens the amount picker; REQUEST_CONFIRM_PAY opens the pay
     * window from the ToPay stored on the request.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == REQUEST_PAY_WINDOW && data != null) {
                int position = data.getIntExtra("position", 0);
                BookSection section = dataList.get(position);
                section.perm = 1;
                openSectionAt(position);
            } else if (requestCode == 31) {
                if (data != null) {
                    final String priceKey = data.getStringExtra("price_key");
                    CoinHelper.queryCoinBalance(this, this, new RequestCallback<String>() {
                        @Override
                        public void onError(int status, int code, String errorMsg, String errorData) {
                            super.onError(status, code, errorMsg, errorData);
                            showToast(errorMsg);
                        }

                        @Override
                        public void onSuccess(String couponNum) {
                            super.onSuccess(couponNum);
                            float couponf = parseAmount(couponNum);
                            float priceNum = parseAmount(priceKey);
                            // Balance 20 against price 50 gives the recharge dialog; balance 50
                            // against price 50 tips at once. Unparsable values count as 0.
                            if (couponf < priceNum) {
                                DialogUtils.showConfirm(BookDetailsActivity.this, getString(R.string.spent_recharge_tips, couponNum), new DialogUtils.OnChoiceListener() {
                                    @Override
                                    public void onChoice(int which) {
                                        if (which == 0) {
                                            // Kept for onResume, which reopens the picker with
                                            // this price when the user comes back from recharging.
                                            pendingPrice = priceKey;
                                        }
                                    }
                                });
                            } else {
                                submitReward(priceKey);
                            }
                        }
                    });
                }
            } else if (requestCode == REQUEST_COMPLIANCE) {
                Intent intent = new Intent();
                intent.setClass(this, AwardActivity.class);
                startActivityForResult(intent, 31);
            } else if (requestCode == REQUEST_CONFIRM_PAY && data != null) {
                openPayWindow((BookDetails.ToPay) data.getParcelableExtra(TOPAY_ARGUMENT), (int) data.getIntExtra(TOPAY_POSITION, 0));
            }
        }
    }

    /**
     * list_container opens BookSectionActivity under the key book_id, not BOOKID. Prev and next
     * are debounced by isFastClick. The reward click needs a login; when the remote setting
     * open_reward_compliance is "1", ConfirmingHelp runs first, and the picker opens when onResult
     * is false or REQUEST_COMPLIANCE returns RESULT_OK.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.list_container:
                Intent intent = new Intent(this, BookSectionActivity.class);
                intent.putExtra("book_id", book_id);
                startActivity(intent);
                break;
            case R.id.left_container:
                if (isFastClick()) {
                    return;
                }
                gotoPrevSection();
                break;
            case R.id.right_container:
                if (isFastClick()) {
                    return;
                }
                gotoNextSection();
                break;

            case R.id.award_layout:
                if (!ensureLoggedIn()) {
                    return;
                }
                if ("1".equals(RemoteConfig.getString(BookDetailsActivity.this, "open_reward_compliance"))) {
                    ConfirmingHelp.confirmOrder(this, String.valueOf(payOver.userid), payOver.cert_code,
                            REQUEST_COMPLIANCE, new ConfirmingHelp.ConfirmCallback() {
                                @Override
                                public void onError(String msg) {
                                    BookDetailsActivity.this.showToast(msg);
                                }

                                @Override
                                public void onResult(boolean confirmed) {
                                    if (!confirmed) {
                                        Intent intent = new Intent();
                                        intent.setClass(BookDetailsActivity.this, AwardActivity.class);
                                        startActivityForResult(intent, 31);
                                    }
                                }
                            });
                } else {
                    Intent intent2 = new Intent();
                    intent2.setClass(BookDetailsActivity.this, AwardActivity.class);
                    startActivityForResult(intent2, 31);
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.act_retailcamps_course_read);
        // Uses the application context, so the detector keeps no reference to this activity.
        gestureDetector = new GestureDetector(this.getApplicationContext(), gestureListener);
        Intent intent = getIntent();

        this.dataList = intent.getParcelableArrayListExtra(BookDetailsActivity.BOOK_LIST);
        this.position = intent.getIntExtra(BookDetailsActivity.POSITION, 0);
        this.book_id = intent.getStringExtra(BookDetailsActivity.BOOKID);
        this.chapterid = intent.getStringExtra(BookDetailsActivity.CHAPTERID);
        // Starts the fetch with the extras just read; the result arrives later in loadPayOver's
        // callback.
        loadPayOver();
    }

    @Override
    public void onDestroy() {
        // Saves the chapter as the bookmark before any teardown; the WebView is then detached from
        // its container before it is destroyed.
        new BookmarkStore().saveBookmark(this, book_id, chapterid);

        if (jsInterface != null) {
            jsInterface = null;
        }
        if (webContainer != null) {
            webContainer.removeAllViews();
        }
        if (webView != null) {
            webView.destroy();
        }
        handler.removeCallbacks(awardRunnable);
        super.onDestroy();
    }

    /**
     * Reads the same extras as onCreate; a null Intent keeps the current chapter. The WebView and
     * reward footer stay in place, so showRewards updates the rewards on this path.
     */
    @Override
    public void onNewIntent(Intent arg0) {
        super.onNewIntent(arg0);
        if (arg0 != null) {
            this.dataList = arg0.getParcelableArrayListExtra(BookDetailsActivity.BOOK_LIST);
            this.position = arg0.getIntExtra(BookDetailsActivity.POSITION, 0);
            this.book_id = arg0.getStringExtra(BookDetailsActivity.BOOKID);
            this.chapterid = arg0.getStringExtra(BookDetailsActivity.CHAPTERID);
            loadPayOver();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // pendingPrice works once. The runnable clears it once it has read it, so the picker opens
        // only once per recharge choice. The 300 ms delay lets the resume finish first.
        // onDestroy removes the callback if it has not run yet.
        if (pendingPrice!=null) {
            handler.postDelayed(awardRunnable, 300);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returns the detector's result, false for every callback it overrides, so the WebView
        // keeps handling the touch itself.
        return gestureDetector.onTouchEvent(motionEvent);
    }

    /**
     * Installed by initWebView on each new WebView; it post-processes every finished page and
     * routes link clicks out of the reader.
     */
    public class PageWebViewClient extends WebViewClient {

        private PageWebViewClient() {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The scroll view is reused for each chapter, so it is reset to the top.
            scrollView.scrollTo(0,0);
            // 点击大小图切换
            jsInterface.addMultImageClickListner(new WebJSInteration.OnMultImageListener() {
                @Override
                public void onMultImageClick(String url, int position, String[] array) {
                    // A null image array opens nothing; otherwise the gallery gets all images and
                    // the index tapped.
                    if (array == null) return;
                    ArrayList<String> images = new ArrayList<>();
                    Collections.addAll(images, array);
                    Intent intent = new Intent(BookDetailsActivity.this, ShowGalleryActivity.class);
                    intent.putExtra("images", images);
                    intent.putExtra("position", position);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            });
            // 首次绘制后延迟隐藏顶部和底部栏
            webView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removed on its first call so hideBarsDelayed runs once per page load rather
                    // than on every frame; returning true lets that frame draw.
                    webView.getViewTreeObserver().removeOnPreDrawListener(this);
                    hideBarsDelayed();
                    return true;
                }
            });
            // Measures the WebView with UNSPECIFIED specs of 0, which places no size limit on it.
            int width = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int height = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            webView.measure(width, height);

            // A count of 1 means only the WebView is present; once the footer is added the count
            // is 2, so later page loads in the same WebView skip this block.
            if (webContainer.getChildCount() == 1) {
                // Option 1 wires the footer for tipping and shows existing rewards; any other
                // value still adds the footer but hides every child of its container.
                int option = ModuleConfig.getOption(getApplicationContext(), "book");
                View rewardView = LayoutInflater.from(BookDetailsActivity.this).inflate(R.layout.retailcamps_award_layout, null);
                if (option == 1) {

                    awardLayout = (LinearLayout) rewardView.findViewById(R.id.award_layout);
                    awardPersonView = (AwardPersonView) rewardView.findViewById(R.id.award_person);
                    awardLayout.setOnClickListener(BookDetailsActivity.this);
                    // payOver is set in loadPayOver before showContent starts this load, so it
                    // holds the chapter just rendered.
                    if (payOver.rewardInfo != null && payOver.rewardInfo.list.size() > 0) {
                        awardPersonView.setVisibility(View.VISIBLE);
                        awardPersonView.setBignameId(String.valueOf(payOver.userid), chapterid, "3");
                        awardPersonView.setImages(payOver.rewardInfo);
                    } else {
                        awardPersonView.setVisibility(View.GONE);
                    }
                } else {
                    ViewGroup container = (ViewGroup) rewardView.findViewById(R.id.container);
                    for (int i = 0; i < container.getChildCount(); i++) {
                        View child = container.getChildAt(i);
                        child.setVisibility(View.GONE);
                    }
                }
                webContainer.addView(rewardView);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
            return super.shouldInterceptRequest(webView, url);
        }

        /**
         * http and https links open in WebActivity instead of inside this reader. Other schemes
         * are offered to Router, and only unhandled ones fall through to the default.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 拦截URL跳转

            if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
                // The URL is trimmed only for the scheme test; the untrimmed value is passed on.
                Intent intent = new Intent(BookDetailsActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
                return true;
            } else if (Router.getInstance().navigateByPath(BookDetailsActivity.this, url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * Returns the lowest set bit among bits 0 to 9 as a mask, or 0 when none of those is set; 6
     * gives 2, 8 gives 8 and 0 gives 0.
     */
    private int lowestBit(int a) {
        for (int i=0; i<10; i++) {
            int mask = 1 << i;
            if ((a & mask) != 0) {
                return mask;
            }
        }
        return 0;
    }

}
