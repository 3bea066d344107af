/*
 * Runs the Q&A tab screen. When the view is created it looks up its views, sets up two child
 * content tabs and requests recommended questions. Each question becomes a row that opens its
 * details page. Once the screen is first visible, notice loading is handed to TimerTask, and each
 * later visible pass reloads the notice of up to two lines, whose HTML links navigate through
 * Router. Asking a featured answerer chains a coin check, order confirmation, a compose screen, a
 * remind request and finally a submit request, with request codes linking the activity results
 * back into that chain.
 */
package com.briterel.dkwg.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import session.SessionManager;
import base.framework.core.databinding.QuestionBinding;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.BundleBuilder;
import com.rendatro.qcy.util.NumberFormatUtils;
import base.framework.core.util.DialogUtils;
import base.framework.core.util.StatsUtils;
import com.rendatro.qcy.util.StringUtils;
import com.rendatro.qcy.util.DateFormatUtil;
import app.image.ImageLoader;
import com.briterel.router.Route;
import com.briterel.tab.TabHost;
import com.briterel.tab.TabLifecycleListener;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Bigcast;
import com.briterel.dkwg.entity.PublicNoticeDataModel;
import com.briterel.dkwg.entity.PublicNoticeModel;
import com.briterel.dkwg.entity.Recommend;
import com.briterel.dkwg.entity.search.Question;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.helper.NoteHelper;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.PostCommentActivity;
import com.briterel.dkwg.ui.activity.question.QuestionAckActivity;
import com.briterel.dkwg.ui.activity.question.QuestionDetailsActivity;
import com.briterel.dkwg.util.TimerTask;
import com.briterel.tab.RootFragment;
import com.briterel.tab.Tab;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 问答
 */
@Route(scheme = "dkwg2", host = "questionStock", attach = com.briterel.dkwg.ui.activity.MainActivity.class, position = 3)
public class QuestionFragment extends BaseFragment implements View.OnClickListener, TabLifecycleListener, RootFragment.TabListener, TabHost, SwipeRefreshLayout.OnRefreshListener
{
    private static final String TAG = "QuestionFragment";

    /**
     * Holds the inflated question rows; showQuestionList clears it before adding rows, so a
     * refresh replaces the list instead of appending to it.
     */
    private LinearLayout questionContainer;
    /**
     * Set in onCreateView and read through getBinding by every view lookup, so any method that
     * touches views must run after onCreateView.
     */
    private QuestionBinding binding;

    /**
     * Host view for the tab strip, handed to RootFragment.setupTabs in initTabs.
     */
    private ViewGroup tabContainer;

    /**
     * Hidden in initViews and shown by showPublicNotice only when the notice list has at least one
     * entry.
     */
    private View publicNoticeRoot;
    private TextView noticeText1;
    private TextView noticeText2;
    //滚动的名称,图像,说明
    private TextView rollName;
    private TextView description;
    private ImageView rollIcon;

    /**
     * Divider between the two notice lines; it is visible only while the second line is shown.
     */
    private View noticeTextLine;

    /**
     * Session key used to read the current user's id, which the ask button compares with the
     * answerer's id to refuse self-questions.
     */
    private static final String USERID_KEY = "userid";
    private static final String PRICE_KEY = "price";

    /**
     * Request code for the compose screen; a RESULT_OK reply carries the question text and
     * triggers remindAnswerer.
     */
    private static final int REQUEST_ASK = 11;

    /**
     * Request code handed to ConfirmingHelp; onActivityResult reads the hot_* extras back from its
     * result to open the compose screen.
     */
    private static final int REQUEST_HOT_ASK = 112;

    /**
     * These keys name the extras placed in the Intent given to ConfirmingHelp, and
     * onActivityResult reads the same literal strings back.
     */
    private static final String HOT_ANSWER_PRICE_KEY = "hot_answer_price";
    private static final String HOT_USERNAME_KEY = "hot_username";


    private static final String HOT_USERID_KEY = "hot_userid";


    /**
     * Returns 0 on any failure, including null (Float.valueOf throws on null), so an unreadable
     * balance or price counts as zero in the coin comparison.
     */
    private float parseFloat(String s)
    {
        try
        {
            return Float.valueOf(s);
        } catch (Exception e)
        {
            e.printStackTrace();
            return 0.0f;
        }
    }


    /**
     * Fetches the user's coin balance and compares it with the answerer's price. Example: balance
     * "3.5" and price "5" give 3.5 < 5, so the recharge tip shows both raw strings. A balance of
     * "5" passes and goes to order confirmation. In the confirm callback, only a false result
     * opens the compose screen directly. The REQUEST_HOT_ASK result in onActivityResult also opens
     * it, using the extras packed into data.
     */
    private void checkCoinsAndAsk(final Recommend<Bigcast> recommend)
    {
        CoinHelper.checkCoins(getActivity(), this, new RequestCallback<String>()
        {
            @Override
            public void onSuccess(String coins)
            {
                super.onSuccess(coins);

                // Strict less-than: a balance exactly equal to the price is enough to ask.
                if (parseFloat(coins) < parseFloat(recommend.contents.answer_price))
                {
                    //余额不足
                    DialogUtils.showRechargeTips(getActivity(), String.format(getString(R.string.spent_recharge_tips2), coins, recommend.contents.answer_price));
                } else
                {
                    //提问
                    Intent data = new Intent();
                    data.putExtra(HOT_USERID_KEY, recommend.contents.userid);
                    data.putExtra(HOT_ANSWER_PRICE_KEY, recommend.contents.answer_price);
                    data.putExtra(HOT_USERNAME_KEY, recommend.contents.user_name);
                    // data carries the answerer's id, price and name, so whichever path returns
                    // through REQUEST_HOT_ASK can rebuild the compose screen arguments.
                    ConfirmingHelp.confirmOrderFromFragment(QuestionFragment.this, recommend.contents.userid, recommend.contents.cert_code, data, REQUEST_HOT_ASK, new ConfirmingHelp.ConfirmCallback()
                    {
                        @Override
                        public void onResult(boolean confirm)
                        {
                            if (!confirm)
                            {
                                openPostCommentActivity(recommend.contents.userid, recommend.contents.user_name, recommend.contents.answer_price);
                            }
                        }

                        @Override
                        public void onError(String errorMsg)
                        {
                            Toast.makeText(QuestionFragment.this.getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void onError(int status, int responseCode, String msg, String throwable)
            {
                super.onError(status, responseCode, msg, throwable);
                Toast.makeText(QuestionFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses the notice as HTML and replaces each URL span's click with routing through
     * Router, drawn underlined.
     */
    private CharSequence buildNoticeText(String content)
    {
        Spanned spanned = Html.fromHtml(content);
        SpannableStringBuilder publicNoticeBuilder = new SpannableStringBuilder(spanned);

        // The span array is collected before the loop, so replacing spans inside bindLinkSpan does
        // not change what is being iterated.
        URLSpan[] urlSpans = publicNoticeBuilder.getSpans(0, spanned.length(), URLSpan.class);
        for (final URLSpan span : urlSpans)
        {
            bindLinkSpan(publicNoticeBuilder, span);
        }

        return publicNoticeBuilder;
    }

    /**
     * A null list leaves the cards as they were, and an empty list collapses the content container
     * to 1 pixel high. Otherwise entries fill the container's FrameLayout children in order, and
     * other children are skipped. Example: with 2 entries and 3 FrameLayouts, the first two are
     * filled and the third keeps whatever it showed before.
     */
    private void showRecommendList(List<Recommend<Bigcast>> recommendList)
    {
        if (recommendList == null)
        {
            return;
        }

        ViewGroup container = (ViewGroup) getBinding().getRoot().findViewById(R.id.content);
        if (recommendList.size() == 0)
        {
            // A height of 1 hides the area while keeping the container in the layout.
            container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return;
        } else
        {
            container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        int j = 0;
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View child = container.getChildAt(i);
            if (child instanceof FrameLayout)
            {
                // j counts only FrameLayout children, so it indexes the list independently of i.
                if (j >= recommendList.size())
                {
                    return;
                }

                final Recommend<Bigcast> recommend = recommendList.get(j++);

                ImageView avatarImageView = (ImageView) ((FrameLayout) child).findViewById(R.id.avatar);
                ((FrameLayout) child).findViewById(R.id.hot).setVisibility(View.VISIBLE);

                TextView nameTextView = (TextView) ((FrameLayout) child).findViewById(R.id.name);
                TextView hatTextView = (TextView) ((FrameLayout) child).findViewById(R.id.hat);
                final TextView introTextView = (TextView) ((FrameLayout) child).findViewById(R.id.intro);
                Button askButton = (Button) ((FrameLayout) child).findViewById(R.id.ack);
                askButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Logged-out users are sent to login before any self-check or coin check
                        // runs.
                        if (!SessionManager.getInstance().isLogin(QuestionFragment.this.getActivity()))
                        {
                            getActivity().startActivity(new Intent(QuestionFragment.this.getActivity(), LoginActivity.class));
                            return;
                        }
                        // Compares the answerer's userid with the session value stored under
                        // "userid"; asking yourself stops here with a toast.
                        if (recommend.contents.userid.equals(SessionManager.getInstance().getValues(QuestionFragment.this.getActivity(), USERID_KEY)))
                        {
                            Toast.makeText(QuestionFragment.this.getActivity(), "不能向自己提问!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        //1.判断账户余额
                        checkCoinsAndAsk(recommend);
                    }
                });

                avatarImageView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(QuestionFragment.this.getActivity(), BigCastDetailsActivity.class);
                        intent.putExtra("id", recommend.contents.userid);
                        startActivity(intent);
                    }
                });

                ((FrameLayout) child).findViewById(R.id.hot).setVisibility(View.VISIBLE);
                askButton.setVisibility(View.VISIBLE);

                ImageLoader.loadUrlWithPlaceholder(getContext(), recommend.contents.user_ico, avatarImageView, R.drawable.default_person_avatar);
                nameTextView.setText(recommend.contents.user_name);
                if (recommend.contents.good_at != null)
                {
                    // good_at is a comma-separated list, and only its first item is shown, e.g.
                    // "a,b,c" shows "a".
                    hatTextView.setText(recommend.contents.good_at.split(",")[0]);
                }
                introTextView.setText(recommend.recommended_msg);

                // Waits for layout so the intro's real height is known. The listener removes
                // itself on the first call, so each card reports once, and applyRecommendHeight
                // then raises every intro to the tallest height reported so far.
                introTextView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
                {
                    @Override
                    public void onGlobalLayout()
                    {
                        introTextView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        applyRecommendHeight(introTextView.getHeight());
                    }
                });
            }
        }
    }


    /**
     * Both tabs use the same fragment class and differ only by ContentType (1 or 3); the tab at
     * index 1 is guarded by onTabIntercept, which requires login.
     */
    private void initTabs()
    {
        ArrayList<Tab> tabs = new ArrayList<>(2);
        tabs.add(new Tab("全部", QuestionContentFragment.class, new BundleBuilder().put("ContentType", 1).build()));
        tabs.add(new Tab("我的提问", QuestionContentFragment.class, new BundleBuilder().put("ContentType", 3).build()));

        RootFragment.setupTabs(getChildFragmentManager(), tabContainer, tabs);
    }

    /**
     * Posts only the answerer id to the remind endpoint and shows the server's msg in a yes/no
     * dialog; only "yes" goes on to submitQuestion with the original content and price. The
     * loading dialog is dismissed on both success and error.
     */
    private void remindAnswerer(final String content, final String answerUserId, final String price)
    {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("answer_userid", answerUserId);


        ApiClient.getInstance().postRequest(map, "/api/question/remind.do", new RequestCallback<JSONObject>(this)
        {
            @Override
            public void onSuccess(JSONObject data)
            {
                super.onSuccess(data);
                loadingDialog.dismiss();
                new ActionDialog.Builder(getActivity())
                        .setMessage(data.optString("msg"))
                        .setActionListener(new ActionDialog.OnYesNoListener()
                        {
                            @Override
                            public void onYes(Dialog dialog)
                            {
                                dialog.dismiss();
                                submitQuestion(content, answerUserId, price);
                            }

                            @Override
                            public void onNo(Dialog dialog)
                            {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }

            @Override
            public void onError(int status, int responseCode, String message, String throwable)
            {
                super.onError(status, responseCode, message, throwable);

                loadingDialog.dismiss();
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Sends the question with price as total_fee. A 501 response code shows the login dialog
     * instead of the error message toast.
     */
    private void submitQuestion(String content, String answerUserId, String price)
    {
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.puting));
        Map<String, Object> map = new HashMap<>();
        map.put("answer_userid", answerUserId);
        map.put("total_fee", price);
        map.put("question_content", content);

        ApiClient.getInstance().postRequest(map, "/api/question/question_submit.do", new RequestCallback<Object>(this)
        {
            @Override
            public void onSuccess(Object data)
            {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "您的提问已成功发送，请注意接收回复通知", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int status, int responseCode, String message, String throwable)
            {
                super.onError(status, responseCode, message, throwable);
                loadingDialog.dismiss();
                if (responseCode == 501)
                {
                    DialogUtils.showLoginDialog(getActivity());
                } else
                {
                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    private void loadPublicNotice()
    {
        // The result is passed to showPublicNotice only on success; a failed request leaves the
        // notice area as it was.
        NoteHelper.getSelfStockContent("2", new RequestCallback<PublicNoticeDataModel>(this)
        {
            @Override
            public void onSuccess(PublicNoticeDataModel content)
            {
                super.onSuccess(content);
                showPublicNotice(content);
            }
        });
    }

    /**
     * Null content leaves the current notice untouched, and an empty or missing list hides the
     * whole area. Example: one notice shows line one and hides line two and the divider. Three
     * notices show only the first two, and the third is ignored.
     */
    private void showPublicNotice(PublicNoticeDataModel content)
    {
        if (content == null)
        {
            return;
        }

        List<PublicNoticeModel> noticeList = content.noticeList;
        if (noticeList != null && !noticeList.isEmpty())
        {
            publicNoticeRoot.setVisibility(View.VISIBLE);
            rollName.setText(content.name);
            description.setText(content.description);
            ImageLoader.loadUrlDefaultPlaceholder(getActivity(), content.icon, rollIcon);
            // Listeners are cleared before being set again, so a reload never leaves a stale
            // listener on a line that is now hidden.
            noticeText1.setOnClickListener(null);
            noticeText2.setOnClickListener(null);

            int size = content.noticeList.size();
            noticeText1.setVisibility(View.VISIBLE);
            noticeText1.setText(buildNoticeText(content.noticeList.get(0).title));
            // LinkMovementMethod is what lets the ClickableSpans from bindLinkSpan receive taps
            // inside the TextView.
            noticeText1.setMovementMethod(LinkMovementMethod.getInstance());
            // The tag holds the notice's action path, which onClick reads when the line is tapped
            // outside a link.
            noticeText1.setTag(content.noticeList.get(0).action);
            noticeText1.setOnClickListener(this);

            if (size == 1)
            {
                noticeText2.setVisibility(View.GONE);
                noticeTextLine.setVisibility(View.GONE);
            } else if (size >= 2)
            {
                noticeTextLine.setVisibility(View.VISIBLE);
                noticeText2.setVisibility(View.VISIBLE);
                noticeText2.setText(buildNoticeText(content.noticeList.get(1).title));
                noticeText2.setMovementMethod(LinkMovementMethod.getInstance());
                noticeText2.setTag(content.noticeList.get(1).action);
                noticeText2.setOnClickListener(this);
            }
        } else
        {
            publicNoticeRoot.setVisibility(View.GONE);
        }
    }

    /**
     * Requests recommended answerers and shows at most two. Example: 5 parsed entries are cut to
     * subList(0, 2), and 2 or fewer are passed as they are. A parse exception or request error
     * passes null, which leaves the cards unchanged.
     */
    private void loadRecommends()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("positionid", "200104");

        ApiClient.getInstance().postRequest(map, "/api/index/reccontent.do", new RequestCallback<String>(this)
        {
            @Override
            public void onError(int status, int responseCode, String msg, String throwable)
            {
                super.onError(status, responseCode, msg, throwable);
                showRecommendList(null);
            }

            @Override
            public void onSuccess(String s)
            {
                super.onSuccess(s);
                List<Recommend<Bigcast>> recommendList;
                try
                {
                    recommendList = Recommend.toBigcastList(s);
                    if (recommendList.size() > 2)
                    {
                        List<Recommend<Bigcast>> recommendListSelected = recommendList.subList(0, 2);
                        showRecommendList(recommendListSelected);
                    } else
                    {
                        showRecommendList(recommendList);
                    }
                } catch (Exception e)
                {
                    showRecommendList(null);
                }
            }
        });
    }

    /**
     * Fetches recommended questions. A parse failure leaves questionList null, and
     * showQuestionList then clears the rows and collapses the container, the same as a request
     * error.
     */
    private void loadQuestionRecommends()
    {
        Map<String, Object> map = new HashMap<>();
        map.put("positionid", "200108");

        ApiClient.getInstance().postRequest(map, "/api/index/reccontent.do", new RequestCallback<String>(this)
        {
            @Override
            public void onError(int status, int responseCode, String msg, String throwable)
            {
                super.onError(status, responseCode, msg, throwable);
                showQuestionList(null);
            }

            @Override
            public void onSuccess(String s)
            {
                super.onSuccess(s);
                List<Recommend<Question>> questionList = null;

                try
                {
                    questionList = Recommend.toQuestionList(s);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }

                showQuestionList(questionList);
            }
        });
    }

    /**
     * Grows every intro TextView shorter than height up to height and never shrinks any. Example:
     * cards measuring 40 and 60 end at 60 and 60 once both have reported.
     */
    private synchronized void applyRecommendHeight(int height)
    {
        ViewGroup container = (ViewGroup) getBinding().getRoot().findViewById(R.id.content);
        for (int i = 0; i < container.getChildCount(); i++)
        {
            View child = container.getChildAt(i);
            if (child instanceof FrameLayout)
            {
                TextView introTextView = (TextView) ((FrameLayout) child).findViewById(R.id.intro);

                if (height > introTextView.getHeight())
                {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) introTextView.getLayoutParams();
                    params.height = height;
                    introTextView.setLayoutParams(params);
                }
            }
        }
    }

    /**
     * Replaces the URLSpan with a ClickableSpan over the same start, end and flags. Taps on the
     * link then go through Router with the span's URL instead of the URLSpan's own handling. An
     * empty URL does nothing beyond the listener toggling.
     */
    private void bindLinkSpan(SpannableStringBuilder notice, final URLSpan span)
    {
        int start = notice.getSpanStart(span);
        int end = notice.getSpanEnd(span);
        int flag = notice.getSpanFlags(span);
        notice.removeSpan(span);
        notice.setSpan(new ClickableSpan()
        {
            @Override
            public void onClick(View widget)
            {
                // Removing the line listeners during the span click keeps the same tap from also
                // firing onClick's tag navigation. Posting their reattachment defers it until
                // after the current touch event finishes.
                noticeText1.setOnClickListener(null);
                noticeText2.setOnClickListener(null);
                String url = span.getURL();

                if (!StringUtils.isEmpty(url))
                {
                    Router.getInstance()
                            .navigateByPath(QuestionFragment.this.getActivity(), url);
                }
                widget.post(() -> {
                    noticeText1.setOnClickListener(QuestionFragment.this);
                    noticeText2.setOnClickListener(QuestionFragment.this);
                });
            }

            @Override
            public void updateDrawState(TextPaint ds)
            {
                ds.setUnderlineText(true);
            }
        }, start, end, flag);
    }

    /**
     * Clears the existing rows, then sizes the content container: wrap-content when there are
     * entries, 1 pixel high (and no rows) when the list is null or empty. Each entry becomes one
     * inflated row.
     */
    private void showQuestionList(List<Recommend<Question>> recommendList)
    {
        ViewGroup container = (ViewGroup) getBinding().getRoot().findViewById(R.id.content);
        questionContainer.removeAllViews();
        if (recommendList != null && recommendList.size() > 0)
        {
            container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else
        {
            container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            return;
        }

        for (Recommend<Question> recommend : recommendList)
        {
            final Question question = recommend.contents;
            View view = View.inflate(getActivity(), R.layout.include_question_recommend, null);

            TextView questionTextView = (TextView) view.findViewById(R.id.question);
            TextView statusTextView = (TextView) view.findViewById(R.id.question_stuats);
            questionTextView.setText("%%e005%% " + question.question_content);


            StringBuilder sb = new StringBuilder();
            String content;
            // The status line is answer time, two spaces, then the answerer's name followed by
            // "回答". The listener count and satisfied count are appended only when non-zero.
            // Example: listener_num 0 and satisfied_num 12 add only the good_at_number text
            // formatted with 12.
            sb.append(DateFormatUtil.formatTime(parseLong(question.answer_time)));
            sb.append("  ");
            sb.append(question.answer_username);
            sb.append("回答");
            content = sb.toString();

            sb = new StringBuilder(content);
            sb.append(question.listener_num == 0 ? "" : "  " + NumberFormatUtils.format(question.listener_num) + "人听过");
            content = sb.toString();

            sb = new StringBuilder(content);
            sb.append(question.satisfied_num == 0 ? "" : "  " + getActivity().getString(R.string.good_at_number, NumberFormatUtils.format(question.satisfied_num)));
            content = sb.toString();

            statusTextView.setText(content);

            // Each row captures its own question, so a tap opens the details page for that
            // question's id.
            view.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
                    intent.putExtra("id", question.questionid);
                    startActivity(intent);
                }
            });

            questionContainer.addView(view);
        }
    }

    /**
     * Returns 0 for a null or non-numeric time, so such an answer time is formatted from 0 rather
     * than throwing.
     */
    public long parseLong(String time)
    {
        try
        {
            return Long.parseLong(time);
        } catch (Exception e)
        {
            return 0l;
        }
    }

    public QuestionBinding getBinding()
    {
        return binding;
    }

    // the "my questions" tab (index 1) requires a logged-in user
    @Override
    public boolean onTabIntercept(int pos, View v, int tabPosition)
    {
        if (tabPosition == 1)
        {
            if (!SessionManager.getInstance().isLogin(getActivity()))
            {
                startActivity(new Intent(getContext(), LoginActivity.class));

                return true;
            }
        }

        return false;
    }


    /**
     * Inflates one title view per tab, labelled from tabs.get(tabPosition), with the same layout
     * for every tab.
     */
    @Override
    public View onCreateTabView(int pos, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int tabPosition)
    {
        View v = inflater.inflate(R.layout.include_note_title_tab, container, false);
        ((TextView) v.findViewById(R.id.text)).setText((String) tabs.get(tabPosition).getTitle());
        return v;
    }

    @Override
    public View onCreateView(int pos, int dir, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Every tab position gets the same sticky-content layout.
        return inflater.inflate(R.layout.tab_sticky_content, container, false);
    }

    @Override
    @Nullable
    public TabLifecycleListener getTabLifecycleListener()
    {
        return this;
    }

    @Override
    @Nullable
    public RootFragment.TabListener getTabListener()
    {
        return this;
    }

    @Override
    public boolean onTabSelected(int pos, View tabView, int dir)
    {
        // Marks the tab view selected and returns true; onTabUnselected clears the flag the same
        // way.
        tabView.setSelected(true);

        return true;
    }

    @Override
    public boolean onTabUnselected(int pos, View tabView, int dir)
    {
        tabView.setSelected(false);

        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        binding = QuestionBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: initViews sets tabContainer and questionContainer, which initTabs and the
        // question list callback both use.
        initViews();
        initTabs();
        loadQuestionRecommends();
    }


    @Override
    public void onUserFirstVisible()
    {
        super.onUserFirstVisible();
        // Passes loadPublicNotice to TimerTask with this fragment and the argument 5, only on the
        // first visible pass.
        TimerTask.createAndStart(this, () -> loadPublicNotice(), 5);
    }

    @Override
    public void onUserVisible()
    {
        super.onUserVisible();

        // The visibility callback can arrive without a view, and the notice result writes into
        // views set up in initViews.
        if (getView() == null)
        {
            return;
        }

        loadPublicNotice();
    }

    @Override
    public void onUserInvisible()
    {
        super.onUserInvisible();
    }

    /**
     * Returns silently if any argument is null. Otherwise it opens the compose screen with the
     * answerer id, price, two HTML-formatted hints built from string resources, and a per-answerer
     * cache key, e.g. "questionfragment42" for id "42". The reply arrives under REQUEST_ASK.
     */
    private void openPostCommentActivity(String hot_userid, String hot_username, String hot_answer_price)
    {
        if (hot_userid == null || hot_username == null || hot_answer_price == null)
        {
            return;
        }
        Intent it = new Intent(getActivity(), PostCommentActivity.class);

        it.putExtra("userid", hot_userid);
        it.putExtra("price", hot_answer_price);
        CharSequence titleTips = Html.fromHtml(getResources().getString(R.string.question_title_tips, hot_answer_price));
        it.putExtra("title_tips", titleTips);
        CharSequence contentHint = Html.fromHtml(getResources().getString(R.string.question_ack_hint, hot_username));
        it.putExtra("content_hint", contentHint);
        it.putExtra("cache", "questionfragment" + hot_userid);

        startActivityForResult(it, REQUEST_ASK);
    }

    /**
     * Looks up every notice view from the binding and hides the notice area, its second line and
     * the divider until showPublicNotice has data.
     */
    private void initViews()
    {
        tabContainer = (ViewGroup) getBinding().getRoot().findViewById(R.id.container);

        publicNoticeRoot = getBinding().getRoot().findViewById(R.id.public_notice_root);
        noticeText1 = (TextView) getBinding().getRoot().findViewById(R.id.notice_text_1);
        noticeText2 = (TextView) getBinding().getRoot().findViewById(R.id.notice_text_2);
        rollName = (TextView) getBinding().getRoot().findViewById(R.id.roll_name);
        description = (TextView) getBinding().getRoot().findViewById(R.id.description);
        rollIcon = (ImageView) getBinding().getRoot().findViewById(R.id.roll_icon);
        noticeTextLine = getBinding().getRoot().findViewById(R.id.notice_text_line);
        publicNoticeRoot.setVisibility(View.GONE);

        questionContainer = (LinearLayout) getBinding().getRoot().findViewById(R.id.question_container);
        getBinding().getRoot().findViewById(R.id.notice_text_2).setVisibility(View.GONE);
        getBinding().getRoot().findViewById(R.id.notice_text_line).setVisibility(View.GONE);

        getBinding().askButton.setOnClickListener(this);
        getBinding().searchView.setOnClickListener(this);
    }

    /**
     * Only RESULT_OK is handled. A REQUEST_ASK reply carries the question text under "key" plus
     * userid and price, and goes on to remindAnswerer. A REQUEST_HOT_ASK reply carries the hot_*
     * extras and reopens the compose screen. A null data Intent is ignored in both cases.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case REQUEST_ASK:
                {
                    if (data != null)
                    {
                        String key = data.getStringExtra("key");
                        String userid = data.getStringExtra("userid");
                        String price = data.getStringExtra("price");

                        //发送通知的逻辑
                        remindAnswerer(key, userid, price);
                    }
                }
                break;
                case REQUEST_HOT_ASK:
                {
                    if (data != null)
                    {
                        openPostCommentActivity(data.getStringExtra("hot_userid"), data.getStringExtra("hot_username"), data.getStringExtra("hot_answer_price"));
                    }
                }
                break;
            }
        }
    }

    /**
     * Dispatches by view identity: the search view, the ask button, then either notice line. The
     * notice lines navigate to the action stored in their tag by showPublicNotice.
     */
    @Override
    public void onClick(View v)
    {
        if (v == getBinding().searchView)
        {
            Intent intent = new Intent(getActivity(), SearchActivity.class);
            intent.putExtra("search_position", "question");
            startActivity(intent);
        } else if (v == getBinding().askButton)
        {
            startActivity(new Intent(getActivity(), QuestionAckActivity.class));
            // Logs a stats event for the ask button with a value of 0 and this class's simple
            // name.
            StatsUtils.logEvent("question_list_ask_button", 0L, QuestionFragment.class.getSimpleName(), null);
        } else if (v == noticeText1 || v == noticeText2)
        {
            String action = (String) v.getTag();
            Router.getInstance().navigateByPath(getActivity(), action);
        }
    }

    @Override
    public void onRefresh()
    {
        // Refresh reloads only the recommended questions; the notice and tabs are left as they
        // are.
        loadQuestionRecommends();
    }
}
