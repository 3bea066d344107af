/*
 * Shows one of four message lists inside the message screen, chosen by the integer passed under
 * TYPE_KEY in the fragment arguments: question-answer messages, system messages, replies to the
 * user's comments, or note updates from followed authors. When the page first becomes visible,
 * onUserVisible either shows a login hint or calls loadData, which picks a loader by pageType.
 * Every loader ends in updateMessages, which replaces or appends to the shared messages list,
 * after which refreshAdapter marks date headers and redraws. The pageNo and reloadAll fields carry
 * paging state between loadmore, the answer broadcast receiver and updateMessages. Read state for
 * answer messages goes through MessageReadManager: items are marked on click, and the page's state
 * is saved in onPause once the page has been seen.
 */
package com.briterel.dkwg.ui.fragment;

import com.rendatro.qcy.ui.fragment.BaseFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.base.common.data.MessageReadManager;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import com.rendatro.qcy.util.DateFormatUtil;
import app.image.ImageLoader;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.MessageCommentRepaly;
import com.rendatro.qcy.entity.PushNotificationMsg;
import com.briterel.dkwg.entity.PushSignificantMsg;
import com.briterel.dkwg.entity.PushSubscrib;
import com.briterel.dkwg.helper.PushMessageHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.MessageActivity;
import com.rendatro.qcy.ui.activity.account.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 问答消息/系统消息/回复我的/讲义消息
 */
public class PushMessageFragment extends BaseFragment implements
        PullToRefreshListView2.OnLoadMoreListener, View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = "PushMessageFragment";
    /**
     * Selects which list this instance shows; read from the arguments in initViews, and -1 when
     * none was given, in which case loadData matches no branch and requests nothing.
     */
    private int pageType;
    /**
     * Created in initViews; onResume asks it for the unread count that is handed to the parent
     * activity.
     */
    private MessageActivity.UnreadCounter tipsHelper;
    /**
     * Set only by showLoginTips; onClick compares the clicked view's id against it.
     */
    private View loginView;
    /**
     * Parent layout of refreshList; the empty and login hint views are added to it and later
     * removed again by hideList.
     */
    private LinearLayout container;
    private PullToRefreshListView2 refreshList;
    private ListView listView;
    private PushMessageAdapter adapter;
    /**
     * Backing list shared with the adapter, which keeps the same reference, so updateMessages
     * changes it in place rather than reassigning it. Holds entries of several message classes,
     * and getView and onItemClick branch on their runtime type.
     */
    private List<Object> messages = new ArrayList<>();
    /**
     * Records which messages have been read; read for the red dot in getView, written in
     * onItemClick and onPause.
     */
    private MessageReadManager messageManager;
    /**
     * One-based index of the last page requested. loadmore increments it before loading, and
     * updateMessages steps it back when that load fails, so the next load-more asks for the same
     * page again.
     */
    private int pageNo = 1;
    /**
     * Set just before the full reload triggered by the answer broadcast, so the next
     * updateMessages replaces the list even though pageNo is above 1; updateMessages clears it on
     * every call.
     */
    private boolean reloadAll = false;
    /**
     * Rows requested per page; a response with at least this many rows is taken to mean more pages
     * may exist.
     */
    private static final int PAGE_SIZE = 20;
    /**
     * Argument key for the page type; the values read in this class are the TYPE_ constants below.
     */
    public static final String TYPE_KEY = "type";
    public static final int TYPE_ANSWER = 1;
    public static final int TYPE_SYSTEM = 2;
    public static final int TYPE_REPLY = 3;
    public static final int TYPE_NOTE = 4;
    public static final int TYPE_SUBSCRIBE = 2;
    /**
     * Becomes true the first time the page is shown and gates the read-state save in onPause, so a
     * page that was never displayed does not update it.
     */
    private boolean visibleOnce = false;

    /**
     * 接受回答问题后的广播
     */
    public BroadcastReceiver answerReceiver = new BroadcastReceiver() {
        // Registered in initViews only for the answer page and unregistered in onDetach under the
        // same check. On the answer-success broadcast it reloads, in one request, every answer row
        // loaded so far.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals("com.briterel.dkwg.ANSWER_QUESTION_SUCCESS")) {
                if (pageType == TYPE_ANSWER) {
                    // Reloads from page 1 with pageNo * PAGE_SIZE rows, so one request covers
                    // every row loaded so far. For example, pageNo 3 asks for 60 rows. The pageNo
                    // field itself is not reset here; reloadAll tells updateMessages to replace
                    // the list instead of appending.
                    reloadAll = true;
                    loadAnswers(1, pageNo * PAGE_SIZE, PushMessageFragment.this);
                }
            }

        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_push_message, container, false);
    }

    /**
     * View setup runs here rather than in onCreateView so the inflated hierarchy is complete
     * before the lookups in initViews.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    private void initViews(View view) {
        // The page type is read first because the receiver registration below depends on it;
        // getArguments must return non-null here, since the lookup is made on it directly.
        pageType = getArguments().getInt(TYPE_KEY, -1);
        refreshList = (PullToRefreshListView2) view.findViewById(R.id.pull_refresh_list);
        // Pull-to-refresh is disabled, so the only paging gesture is load-more, which
        // updateLoadMore enables once a full page arrives.
        refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshList.getRefreshableView();
        listView.setDivider(null);
        listView.setOnItemClickListener(this);
        container = (LinearLayout) view.findViewById(R.id.container);
        tipsHelper = new MessageActivity.UnreadCounter();
        messageManager = new MessageReadManager(getActivity().getApplicationContext());
        if (pageType == TYPE_ANSWER) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.briterel.dkwg.ANSWER_QUESTION_SUCCESS");
            // This registration pairs with the unregister in onDetach, which checks the same
            // pageType.
            getContext().registerReceiver(answerReceiver, intentFilter);
        }
    }

    @Override
    public void onResume() {
        // The host is cast to MessageActivity, so this fragment can only live in that activity.
        // For the answer page it passes the unread count for type 2, the same type code
        // loadAnswers sends to the server and onItemClick uses for markRead.
        super.onResume();
        MessageActivity parent = ((MessageActivity) getActivity());
        if (pageType == TYPE_ANSWER) {//只有问答消息页重置tips
            parent.resetReadTips(pageType, tipsHelper.getUnreadCountByType(getActivity(), 2));
        }
    }

    /**
     * 页面可见时
     */
    @Override
    public void onUserVisible() {
        // Loads only while the list is still empty, so returning to a page that already has rows
        // keeps its content without a new request.
        super.onUserVisible();
        visibleOnce = true;
        if (messages.size() > 0) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        // Logged-out users see a login hint on the answer, reply and note pages; the system page
        // breaks out of the switch and loads anyway, as does any other type value.
        if (!SessionManager.getInstance().isLogin(getContext())) {
            //未登录时显示登录提示界面
            String hintText = getString(R.string.look_after_login);
            switch (pageType) {
                case TYPE_ANSWER://问答回复
                    showLoginTips(hintText);
                    return;
                case TYPE_SYSTEM://系统消息
                    break;
                case TYPE_REPLY://回复我的
                    showLoginTips(hintText);
                    return;
                case TYPE_NOTE://讲义
                    showLoginTips(hintText);
                    return;
            }

        }
        // Removes any earlier hint view and shows the list before requesting the current pageNo.
        hideList();
        loadData(pageNo);
    }

    /**
     * Dispatches to the loader for pageType; each loader reports back through updateMessages. The
     * note loader takes no argument and reads the pageNo field directly, which matches the
     * parameter because both callers pass that field's value.
     */
    private void loadData(int pageNo) {
        if (pageType == TYPE_SYSTEM) {//系统消息
            loadSystemMessages(pageNo, this);
        } else if (pageType == TYPE_ANSWER) {//问答消息
            loadAnswers(pageNo, PAGE_SIZE, this);
        } else if (pageType == TYPE_REPLY) {//回复我的
            loadReplies(pageNo, this);
        } else if (pageType == TYPE_NOTE) {//讲义
            loadNotes();
        }

    }

    /**
     * 页面不可见时
     */
    @Override
    public void onUserInvisible() {
        super.onUserInvisible();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the read state for this page type only after the page has been shown at least
        // once.
        if (visibleOnce) {
            messageManager.updateReadState(pageType);
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void loadmore() {
        // Called by the list when the user reaches the load-more footer. The pre-increment stores
        // the next page in the field before the request, which updateMessages relies on to choose
        // append over replace and to roll back on failure.
        loadData(++pageNo);
    }

    @Override
    public void onClick(View v) {
        // Opens the login screen when the hint's login button is the clicked view.
        if (loginView.getId() == v.getId()) {
            getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Renders the mixed messages list, choosing a row layout by the runtime class of each entry.
     * It holds the same list object as the fragment, so notifyDataSetChanged after updateMessages
     * is enough to show new rows.
     */
    public class PushMessageAdapter extends ArrayAdapter<Object> {

        private Context context;
        private List<Object> messages;

        public PushMessageAdapter(Context context, List<Object> messages) {
            this(context, 0, messages);
        }

        public PushMessageAdapter(Context context, int resource,
                                  List<Object> messages) {
            super(context, resource, messages);
            this.context = context;
            this.messages = messages;
        }

        @Override
        public View getView(final int position, View view, ViewGroup paramViewGroup) {
            // A row is inflated only when no recycled view is passed in; significant and
            // subscription messages share one layout.
            if (view == null) {
                if (messages.get(position) instanceof PushNotificationMsg) {
                    view = View.inflate(context, R.layout.item_push_center_message2,
                            null);
                } else if (messages.get(position) instanceof PushSignificantMsg) {
                    view = View.inflate(context, R.layout.item_push_center_message1,
                            null);
                } else if (messages.get(position) instanceof PushSubscrib) {
                    view = View.inflate(context, R.layout.item_push_center_message1,
                            null);
                } else if (messages.get(position) instanceof MessageCommentRepaly) {
                    view = View.inflate(context, R.layout.item_push_center_message4,
                            null);
                }
            }
            if (messages.get(position) instanceof PushSignificantMsg) {
                final TextView alphaTv = ViewFinder.findViewCached(view, R.id.alpha);
                final TextView content = ViewFinder.findViewCached(view, R.id.content);
                final TextView time = ViewFinder.findViewCached(view, R.id.time);
                final TextView noAnswerView = ViewFinder.findViewCached(view, R.id.no_answer);
                final PushSignificantMsg msg = (PushSignificantMsg) this.messages.get(position);
                final View point = ViewFinder.findViewCached(view, R.id.point);
                content.setText(msg.content.trim());
                time.setText(DateFormatUtil.format(msg.time, "HH:mm"));
                // section is set by markDateSections before each redraw; only the first row of
                // each calendar day shows the date header, the others show the time alone.
                if (msg.section) {
                    alphaTv.setText(DateFormatUtil.format(msg.time, "yyyy-MM-dd"));
                    alphaTv.setVisibility(View.VISIBLE);
                } else {
                    alphaTv.setVisibility(View.GONE);
                }
                //未回答:0  超时:-1
                if (msg.answer_flag == 0) {
                    noAnswerView.setVisibility(View.VISIBLE);
                    noAnswerView.setSelected(false);
                    noAnswerView.setText("未回答");
                } else if (msg.answer_flag == -1) {
                    noAnswerView.setVisibility(View.VISIBLE);
                    noAnswerView.setSelected(false);
                    noAnswerView.setText("已超时");
                } else {
                    noAnswerView.setVisibility(View.GONE);
                }
                //设置红点
                if (pageType == TYPE_ANSWER) {
                    boolean isRead = messageManager.isRead(msg.action, pageType);
                    if (isRead) {
                        point.setVisibility(View.INVISIBLE);
                        content.setSelected(false);
                    } else {
                        point.setVisibility(View.VISIBLE);
                        content.setSelected(true);
                    }
                }
            } else if (messages.get(position) instanceof PushNotificationMsg) {
                // Notification rows never show the red dot. The bottom divider spans the full
                // width on the last row and is indented by the four_image_hilder dimension on the
                // others, and the top spacer appears only above the first row.
                final PushNotificationMsg msg = (PushNotificationMsg) this.messages
                        .get(position);
                final TextView content = ViewFinder.findViewCached(view, R.id.content);
                final TextView time = ViewFinder.findViewCached(view, R.id.time);
                final View point = ViewFinder.findViewCached(view, R.id.point);
                final View topView = ViewFinder.findViewCached(view, R.id.top_view);
                final View bottomView = ViewFinder.findViewCached(view, R.id.bottom_view);
                content.setText(msg.content);
                time.setText(DateFormatUtil.formatFriendly(msg.time));
                point.setVisibility(View.INVISIBLE);
                content.setSelected(false);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) bottomView.getLayoutParams();
                if (position == messages.size() - 1) {
                    params.setMargins(0, 0, 0, 0);
                } else {
                    params.setMargins(getResources().getDimensionPixelOffset(
                            R.dimen.four_image_hilder), 0, 0, 0);
                }
                bottomView.setLayoutParams(params);
                if (position == 0) {
                    topView.setVisibility(View.VISIBLE);
                } else {
                    topView.setVisibility(View.GONE);
                }
            } else if (messages.get(position) instanceof PushSubscrib) {
                // Same date-header logic as significant messages, with the read marker always
                // hidden.
                final TextView alphaTv = ViewFinder.findViewCached(view, R.id.alpha);
                final TextView content = ViewFinder.findViewCached(view, R.id.content);
                final TextView time = ViewFinder.findViewCached(view, R.id.time);
                final View point = ViewFinder.findViewCached(view, R.id.point);
                point.setVisibility(View.INVISIBLE);
                final PushSubscrib msg = (PushSubscrib) messages.get(position);
                content.setText(msg.content.trim());
                time.setText(DateFormatUtil.format(msg.time, "HH:mm"));
                if (msg.section) {
                    alphaTv.setText(DateFormatUtil.format(msg.time, "yyyy-MM-dd"));
                    alphaTv.setVisibility(View.VISIBLE);
                } else {
                    alphaTv.setVisibility(View.GONE);
                }
            } else if (messages.get(position) instanceof MessageCommentRepaly) {
                // Reply rows show the replier's avatar, name and a VIP badge when vipStatus is 1,
                // then the reply text and, below it, the user's original comment prefixed by the
                // user's own name.
                ImageView ivHead = ViewFinder.findViewCached(view, R.id.avatar);
                TextView tvName = ViewFinder.findViewCached(view, R.id.name);
                TextView tvTime = ViewFinder.findViewCached(view, R.id.time);
                TextView tvContent = ViewFinder.findViewCached(view, R.id.content);
                TextView tvComment = ViewFinder.findViewCached(view, R.id.comment);
                ImageView ivVip = ViewFinder.findViewCached(view, R.id.vip);
                MessageCommentRepaly replyMessage = (MessageCommentRepaly) messages.get(position);

                ivVip.setVisibility(replyMessage.vipStatus == 1 ? View.VISIBLE : View.GONE);
                ImageLoader.loadUrlWithPlaceholder(context, replyMessage.replyerIco, ivHead, R.drawable.default_person_avatar);
                tvName.setText(replyMessage.replyerName);
                tvTime.setText(DateFormatUtil.formatFriendly(replyMessage.createTime));
                tvContent.setText("回复：" + replyMessage.replyContent);

                String name = SessionManager.getInstance().getUserValue(context, "user_name");
                // The colored span covers the name plus the full-width colon, hence name.length()
                // + 1. For example, a four-character name colors the first five characters.
                SpannableStringBuilder ssb = new SpannableStringBuilder(name + "：" + replyMessage.commentContent);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvComment.setText(ssb);
            }
            return view;
        }

    }

    /**
     * 更新列表
     */
    public void updateMessages(List<Object> moreMessages) {
        // Single sink for every loader: null means the request failed, and a list is one page of
        // results. Returns early when getActivity is null, so a response arriving after the
        // fragment is detached touches no views.
        if (getActivity() == null) {
            return;
        }
        // Replace-or-append is decided before reloadAll is cleared. For example, after two
        // load-mores pageNo is 3: a normal response is appended, but the broadcast reload sets
        // reloadAll, so its 60 rows replace the list.
        boolean replace = pageNo == 1 || reloadAll;
        reloadAll = false;
        if (moreMessages == null) {
            if (!replace) {
                // A failed later page rolls pageNo back, so loadmore retries the same page; a
                // failed first page or reload leaves pageNo unchanged.
                pageNo--;
            }
            refreshList.onLoadMoreFailed();
            Toast.makeText(getActivity(), "网络异常,请稍后重试", Toast.LENGTH_SHORT).show();
        } else {
            // Page 1 and a full reload replace the list. Every later page is appended.
            if (replace) {
                messages.clear();
                messages.addAll(moreMessages);
            } else {
                messages.addAll(moreMessages);
            }
            // A list that is empty after this update is swapped for the no-data hint; hideList
            // runs first to remove any earlier hint, so hints never stack.
            if (messages.size() == 0) {
                hideList();
                showEmptyTips();
            } else {
                refreshAdapter();
            }
            // Paging state follows the size of this response, not the total: the 60-row broadcast
            // reload keeps load-more on because 60 is at least PAGE_SIZE.
            updateLoadMore(moreMessages.size());
        }

    }

    /**
     * 根据本次加载的条数更新加载更多状态
     */
    private void updateLoadMore(int size) {
        // A full page enables load-more; a shorter one, including zero rows, removes the listener
        // and shows the end-of-list footer. A total that is an exact multiple of PAGE_SIZE
        // therefore needs one more request that returns empty to reach that state.
        if (size >= PAGE_SIZE) {
            refreshList.setRefreshViewLoadMore(this);
            refreshList.showLoadMore();
        } else {
            refreshList.setRefreshViewLoadMore(null);
            refreshList.showNoMore();
        }
    }

    /**
     * 加载回复我的列表
     */
    private void loadReplies(final int pageNo, final PushMessageFragment fragment) {
        // Requests one page of replies to the user's comments. An empty result is swapped for a
        // new ArrayList and any other list is passed on unchanged; success reaches updateMessages
        // with a list, failure with null.
        PushMessageHelper.getCommentReplies(this, pageNo, PAGE_SIZE, new PushMessageHelper.PushMessageCallback() {
            @Override
            public void onSuccess(String JSONData, Object list) {
                List l = (List) list;
                if (l.size() == 0) {
                    showLoadedList(fragment, new ArrayList<>());
                } else {
                    showLoadedList(fragment, l);
                }
            }

            @Override
            public void fail(String JSONData) {
                showLoadFailure(fragment);
            }
        });

    }

    private void loadAnswers(final int pageNo, int pageSize,
                             final PushMessageFragment fragment) {
        // Fetches answer messages with message-center type code 2. pageSize is a parameter so the
        // broadcast reload can ask for several pages in one request from page 1.
        PushMessageHelper.getMessageCenter(this, pageNo, pageSize, 2, new PushMessageHelper.PushMessageCallback() {
            @Override
            public void onSuccess(String JSONData, Object list) {
                List l = (List) list;
                if (l.size() == 0) {
                    showLoadedList(fragment, new ArrayList<>());
                } else {
                    showLoadedList(fragment, l);
                }
            }

            @Override
            public void fail(String JSONData) {
                showLoadFailure(fragment);
            }
        });
    }

    private void loadSystemMessages(final int pageNo,
                                    final PushMessageFragment fragment) {
        // Same message-center request as loadAnswers, with type code 1 and a fixed PAGE_SIZE.
        PushMessageHelper.getMessageCenter(this, pageNo, PAGE_SIZE, 1, new PushMessageHelper.PushMessageCallback() {
            @Override
            public void onSuccess(String JSONData, Object list) {
                List l = (List) list;
                if (l.size() == 0) {
                    showLoadedList(fragment, new ArrayList<>());
                } else {
                    showLoadedList(fragment, l);
                }
            }

            @Override
            public void fail(String JSONData) {
                showLoadFailure(fragment);
            }
        });

    }

    private void showLoadFailure(PushMessageFragment fragment) {
        // Both this and showLoadedList route to updateMessages on the given fragment; every caller
        // passes this instance.
        fragment.updateMessages(null);
    }

    private void showLoadedList(PushMessageFragment fragment, List<Object> list) {
        fragment.updateMessages(list);
    }

    private void hideList() {
        // Makes refreshList visible and removes every other child of container, including hint
        // views added by showEmptyTips and showLoginTips.
        this.refreshList.setVisibility(View.VISIBLE);
        // 从后往前移除，避免删除后下标错位漏掉子view
        for (int index = this.container.getChildCount() - 1; index >= 0; index--) {
            View view = this.container.getChildAt(index);
            if (view != this.refreshList) {
                this.container.removeView(view);
            }
        }
    }

    private void markDateSections() {
        // Walks messages in list order and flags an entry as a section start when its yyyy-MM-dd
        // date differs from the previous dated entry. For example, times on Mon, Mon, Tue give
        // true, false, true. Entries of other classes are skipped and leave prevStr as it was, and
        // the first dated entry always starts a section because prevStr begins as null.
        String prevStr = null;
        for (Object message : messages) {
            if (message instanceof PushSignificantMsg) {
                PushSignificantMsg item = (PushSignificantMsg) message;
                String temp = DateFormatUtil.format(item.time, "yyyy-MM-dd");
                if (temp.equals(prevStr)) {
                    item.section = false;
                } else {
                    item.section = true;
                }
                prevStr = temp;
            } else if (message instanceof PushSubscrib) {
                PushSubscrib item = (PushSubscrib) message;
                String temp = DateFormatUtil.format(item.time, "yyyy-MM-dd");
                if (temp.equals(prevStr)) {
                    item.section = false;
                } else {
                    item.section = true;
                }
                prevStr = temp;
            }
        }
    }

    private void showEmptyTips() {
        // Hides the list and fills container with the no-data layout; updateMessages clears older
        // hints through hideList before calling this.
        this.refreshList.setVisibility(View.GONE);
        View tips = View.inflate(this.getActivity(), R.layout.include_no_data_tips,
                null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(tips, layoutParams);
    }

    private void showLoginTips(String hintText) {
        // hideList runs first to drop any earlier hint, then the list is hidden again and the
        // not-logged-in layout is added. loginView is kept so onClick can match clicks on it, and
        // a null hintText keeps the layout's own text.
        hideList();
        this.refreshList.setVisibility(View.GONE);
        View tips = View.inflate(this.getActivity(), R.layout.include_unlogin_tips,
                null);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        container.addView(tips, layoutParams);
        loginView = tips.findViewById(R.id.loginBtn);
        loginView.setVisibility(View.GONE);
        loginView.setOnClickListener(this);
        TextView hint = (TextView) tips.findViewById(R.id.tips);
        if (hintText != null) {
            hint.setText(hintText);
        }
    }

    private void refreshAdapter() {
        // Date sections are recomputed on every call, since appended or replaced rows change which
        // entry starts each day. The adapter is created on first use with the shared messages
        // list; later calls only notify it.
        markDateSections();//划分时间区间
        if (this.adapter == null) {
            this.adapter = new PushMessageAdapter(
                    this.getActivity(), messages);
            this.listView.setAdapter(adapter);
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            final int position, long id) {
        final int pos = position - listView.getHeaderViewsCount();//去掉listview的HeaderView
        // Only significant messages set refresh, and only they are marked read, under type code 2
        // like the unread count in onResume.
        boolean refresh = false;
        String action = null;
        if (messages.get(pos) instanceof PushSignificantMsg) {
            refresh = true;
            final PushSignificantMsg msg = ((PushSignificantMsg) messages.get(pos));
            action = msg.action;
            // markRead runs before the timeout check, so a timed-out message is still recorded as
            // read even though the click then returns without navigating.
            messageManager.markRead(action, 2);
            if (msg.answer_flag == -1) {//已超时
                return;
            }
        } else if (messages.get(pos) instanceof PushNotificationMsg) {
            action = ((PushNotificationMsg) messages.get(pos)).action;
        } else if (messages.get(pos) instanceof PushSubscrib) {
            action = ((PushSubscrib) messages.get(pos)).action;
        } else if (messages.get(pos) instanceof MessageCommentRepaly) {
            action = ((MessageCommentRepaly) messages.get(pos)).action;
        }
        // Navigation uses the entry's action path; an entry of a class not matched above leaves
        // action null.
        Router.getInstance().navigateByPath(getActivity(), action);
        // The row's dot is cleared in place after navigation starts rather than through a full
        // list redraw.
        flashItemAfterDelay(refresh, pos);
    }

    /**
     * 延迟一段时间后刷新item
     */
    private void flashItemAfterDelay(final boolean refresh, final int position) {
        // Does nothing unless refresh is set. After 1000 ms it finds the clicked row's on-screen
        // child and hides its dot and selected text, matching the read state markRead just stored.
        if (!refresh) {
            return;
        }
        // new Handler() binds to the calling thread's looper, here the main thread that delivers
        // item clicks.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The child index is the adapter position minus the first visible position: for
                // example, pos 12 with first visible 10 and no headers is child 2. If the row has
                // scrolled off screen, getChildAt returns null and nothing changes.
                View view = listView.getChildAt(position - listView.getFirstVisiblePosition() + listView.getHeaderViewsCount());
                if (view == null) return;
                View point = view.findViewById(R.id.point);
                if (point == null) return;
                point.setVisibility(View.INVISIBLE);
                TextView content = (TextView) view.findViewById(R.id.content);
                if (content != null) {
                    content.setSelected(false);
                }
            }
        }, 1000);
    }

    @Override
    public void onDetach() {
        // Unregisters under the same pageType check used at registration; it is skipped when
        // getContext is already null.
        super.onDetach();
        if (pageType == TYPE_ANSWER && getContext() != null) {
            getContext().unregisterReceiver(answerReceiver);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void loadNotes() {
        // Builds the note-page request from the pageNo field; page_size is written as the literal
        // 20, equal to PAGE_SIZE.
        Map<String, String> params = new HashMap<>();
        params.put("page_size", "20");//每页条数
        params.put("page_no", pageNo + "");//页码
        params.put("order_type", "3");
        params.put("list_type", "1");
        params.put("note_type", "1,2,3");
        ApiClient.getInstance().request(params,
                "/api/noteInterface/getNotePage.do", new RequestCallback<JSONArray>(this) {
                    @Override
                    public void onHttpError(int httpCode, int code, String msg, String url) {
                        // Failure goes through showLoadFailure, so updateMessages rolls pageNo
                        // back and shows its own network toast, and the server message is toasted
                        // here as well.
                        super.onHttpError(httpCode, code, msg, url);
                        showLoadFailure(PushMessageFragment.this);
                        Toast.makeText(PushMessageFragment.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onSuccess(JSONArray data) {
                        super.onSuccess(data);
                        List<Object> noteList = new ArrayList<>();
                        // Each JSON item becomes a PushSubscrib; content_type 2 gets the course
                        // wording and any other value the note wording. A missing create_time
                        // becomes 0.
                        for (int i = 0; i < data.length(); i++) {
                            PushSubscrib note = new PushSubscrib();
                            JSONObject obj = data.optJSONObject(i);
                            note.action = obj.optString("content_action");
                            note.content_type = obj.optInt("content_type");
                            if (note.content_type == 2) {
                                note.content = "您好，您关注的大咖" + obj.optString("user_name") + "发布了一篇课程";
                            } else {
                                note.content = "您好，您关注的大咖" + obj.optString("user_name") + "发布了一篇笔记";
                            }
                            note.time = obj.optLong("create_time", 0);
                            noteList.add(note);
                        }
                        // Called directly on this fragment rather than through showLoadedList,
                        // with the same effect.
                        updateMessages(noteList);
                    }
                });
    }
}
