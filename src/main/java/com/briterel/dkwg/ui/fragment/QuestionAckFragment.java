/*
 * Shows a pull-to-refresh, paged list of answerers: either a recommended feed (type 0, with each
 * item wrapped in Recommend) or a ranking list (type 1, with plain Bigcast items and a login
 * requirement). The type is the integer stored under TYPE_KEY in the fragment arguments. Each load
 * builds its page parameters from pageNo and picks its endpoint from listType. On success it
 * merges the JSON array into dataList, which the AckAdapter shares by reference, and then updates
 * the footer and the empty view. Tapping a row opens the details screen; tapping a row's button
 * starts the ask flow: login, a VIP dialog or a balance check, optional order confirmation,
 * composing the question, a remind request and the final submit.
 */
package com.briterel.dkwg.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import base.lib.core.net.JsonParser;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import base.lib.core.util.DialogUtils;
import base.lib.core.util.PrefUtils;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.qcy.util.NumberFormatUtils;
import app.image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Bigcast;
import com.briterel.dkwg.entity.Recommend;
import com.briterel.dkwg.helper.CoinHelper;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;
import com.briterel.dkwg.ui.activity.note.PostCommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Registers itself on its own list as the listener for pull-to-refresh, load-more and item clicks;
 * the view fields are only usable after onViewCreated has run initViews.
 */
public class QuestionAckFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {
     /**
      * Argument key read in initViews; 0 selects the recommended feed, 1 the ranking list, and a
      * missing value gives -1, which matches neither branch anywhere.
      */
     public static final String TYPE_KEY = "type";
    /**
     * Sent as page_size, and also the threshold in setLoadMoreState: a response of 10 or more
     * items is taken to mean another page may exist.
     */
    private static final int PAGE_SIZE = 10;
     /**
      * Request code for PostCommentActivity, started from openQuestionComposer; its result
      * triggers sendRemindRequest.
      */
     private static final int REQUEST_CODE_POST_COMMENT = 12;
     /**
      * Request code passed to ConfirmingHelp; its result reopens the question composer from the
      * extras below.
      */
     private static final int REQUEST_CODE_CONFIRM = 102;
    /**
     * These three keys are written into the intent built in FocusClickListener.onClick and read
     * back in onActivityResult for REQUEST_CODE_CONFIRM, so the two sides must stay in step.
     */
    private static final String EXTRA_BIGCAST_ID = "bigcast_id";
    private static final String EXTRA_ANSWER_PRICE = "answer_price";
    private static final String EXTRA_BIGCAST_NAME = "bigcast_name";
    /**
     * Keys that openQuestionComposer puts on the composer intent and that onActivityResult reads
     * back from the returned data.
     */
    private static final String EXTRA_CALLBACK_USERID = "callback_userid_key";
    private static final String EXTRA_CALLBACK_PRICE = "callback_price_key";
    private PullToRefreshListView2 pullRefreshList;
     private ListView listView;
    /**
     * 0 or 1 as described at TYPE_KEY; it decides the endpoint, the request parameters, the parser
     * and the login behaviour.
     */
    private int listType;
     /**
      * 1-based page counter: onRefresh resets it to 1, loadmore increments it, and a failed load
      * steps it back by one, but never below 1.
      */
     private volatile int pageNo = 1;
     private AckAdapter adapter;
     private View unloginTipsView;
    private View loginBtn;
    /**
     * Holds Recommend objects for type 0 or Bigcast objects for type 1, never a mix, because each
     * type fills it with a single parser; the adapter holds this same list.
     */
    private List<Object> dataList = new ArrayList();
     private View noDataTipsView;

     @Override
     public void loadmore() {
         // Advances the page before loading, so buildListParams and parseAndAddData both see the
         // new page; a failure in loadListData undoes the increment.
         this.pageNo++;
        loadListData();
    }

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_auestion_ack, container, false);
     }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results that carry data are handled; a cancelled composer or
        // confirmation does nothing.
        if (data != null && resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_POST_COMMENT: {
                    String question = data.getStringExtra("key");
                    String bigcastId = data.getStringExtra(EXTRA_CALLBACK_USERID);
                    String price = data.getStringExtra(EXTRA_CALLBACK_PRICE);
                    // The question text comes back under "key", and the answerer id and price come
                    // from the extras that openQuestionComposer attached.
                    sendRemindRequest(question, price, bigcastId);
                }
                case REQUEST_CODE_CONFIRM: {
                    String bigcastId = data.getStringExtra(EXTRA_BIGCAST_ID);
                    String price = data.getStringExtra(EXTRA_ANSWER_PRICE);
                    String name = data.getStringExtra(EXTRA_BIGCAST_NAME);
                    // Reopens the composer for the answerer whose id, price and name were packed
                    // into the confirmation intent; openQuestionComposer returns quietly if any of
                    // the three is null.
                    adapter.openQuestionComposer(bigcastId, price, name);
                }
            }
        }

    }

    /**
     * First step after a question is written: posts the answerer id to the remind endpoint and
     * shows the server's "msg" in a yes/no dialog; only "yes" goes on to submitQuestion with the
     * same question, price and id.
     */
    private void sendRemindRequest(String question, String price, String bigcastId) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("answer_userid", bigcastId);
        ApiClient.getInstance().request(map, "/api/question/remind.do", new RequestCallback<JSONObject>(this) {
            @Override
            public void onError(int errorCode, int subCode, String msg, String debugMsg) {
                super.onError(errorCode, subCode, msg, debugMsg);
                // The loading dialog is dismissed on both outcomes.
                loadingDialog.dismiss();
                Toast.makeText(QuestionAckFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(JSONObject object) {
                super.onSuccess(object);
                loadingDialog.dismiss();
                new ActionDialog.Builder(QuestionAckFragment.this.getActivity())
                        .setMessage(object.optString("msg"))
                        .setYesListener(new ActionDialog.OnYesListener() {
                            @Override
                            public void onYes(Dialog dialog) {
                                dialog.dismiss();
                                submitQuestion(question, price, bigcastId);
                            }

                            @Override
                            public void no(Dialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .create()
                        .show();
            }
        });
    }

    /**
     * Posts the answerer id, the fee and the question text; the price string is sent exactly as it
     * came back from the composer.
     */
    private void submitQuestion(String question, String price, String bigcastId) {
        LoadingDialog loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.puting));
        Map<String, Object> map = new HashMap<>();
        map.put("answer_userid", bigcastId);
        map.put("total_fee", price);
        map.put("question_content", question);
        ApiClient.getInstance().postRequest(map, "/api/question/question_submit.do", new RequestCallback<Object>(this) {
            @Override
            public void onError(int errorCode, int subCode, String msg, String debugMsg) {
                super.onError(errorCode, subCode, msg, debugMsg);
                loadingDialog.dismiss();
                // A subCode of 501 is handled apart from other errors by showing the recharge
                // prompt in place of the server message.
                if (subCode == 501) {
                    DialogUtils.showRechargeTips(QuestionAckFragment.this.getActivity());
                } else {
                    Toast.makeText(QuestionAckFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                loadingDialog.dismiss();
                Toast.makeText(QuestionAckFragment.this.getActivity(), "您的提问已成功发送，请注意接收回复通知", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // Login state is re-read on every visibility change, so logging in elsewhere takes effect
        // when the tab returns.
        boolean islogin = SessionManager.getInstance().isLogin(getActivity());
        if (listType == 1) { // 名人榜
             if (!islogin) {
                 // The list starts with one header of its own, so a count of exactly 1 means the
                 // login tip header is not attached yet; this check stops it from being added
                 // twice.
                 if (listView.getHeaderViewsCount() == 1) {
                     listView.addHeaderView(unloginTipsView, null, false);
                 }
             } else {
                 // A count above 1 means the tip header is attached; it is removed before the
                 // ranking list is loaded. Logged-in users reload on every visit, unlike the
                 // recommended feed.
                 if (listView.getHeaderViewsCount() > 1) {
                     listView.removeHeaderView(unloginTipsView);
                 }
                 loadListData();
             }
         } else { // 推荐列表
             // The recommended feed loads only while empty, so coming back to the tab keeps the
             // items and the page position.
             if (dataList.size() == 0) {
                 loadListData();
             }
         }
     }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);
         initViews(view);
     }

    private void initViews(View view) {
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments bundle.
        listType = getArguments().getInt(TYPE_KEY, -1);
        pullRefreshList = (PullToRefreshListView2) view.findViewById(R.id.pull_refresh_list);
        pullRefreshList.setOnRefreshListener(this);
        listView = pullRefreshList.getRefreshableView();
         listView.setOnItemClickListener(this);
        listView.setDividerHeight(0);
        listView.setDivider(null);
        // The adapter is handed dataList itself, so later changes to dataList followed by
        // notifyDataSetChanged are enough to redraw.
        adapter = new AckAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        // Inflated once and kept, so onUserVisible can add and remove the same header instance;
        // its login button is hidden.
        unloginTipsView = View.inflate(getActivity(), R.layout.include_unlogin_tips, null);
        loginBtn = unloginTipsView.findViewById(R.id.loginBtn);
        loginBtn.setVisibility(View.GONE);
        noDataTipsView = view.findViewById(R.id.no_data_tips);
        noDataTipsView.setVisibility(View.GONE);
    }

    @Override
     public void onRefresh(PullToRefreshBase<ListView> refreshView) {
         // Stamps the pull header with the current date and time in abbreviated form before
         // reloading.
         String label = DateUtils.formatDateTime(getActivity(),
                 System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                         | DateUtils.FORMAT_SHOW_DATE
                         | DateUtils.FORMAT_ABBREV_ALL);
         // 显示最后更新的时间
         refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Resets to the first page so parseAndAddData replaces the list instead of appending to
        // it.
        pageNo = 1;
        loadListData();
    }

    /**
     * Single entry point for refresh, load-more and first load; the page sent and the page used to
     * merge the reply both come from pageNo.
     */
    private void loadListData() {
        ApiClient.getInstance().request(buildListParams(), getListUrl(), new RequestCallback<JSONArray>(this) {
             @Override
             public void onError(int errorCode, int subCode, String msg, String debugMsg) {
                 super.onError(errorCode, subCode, msg, debugMsg);
                // Both outcomes end the pull-to-refresh state by calling onRefreshComplete with
                // 500 ms.
                scrollListToTopDelayed();
                 // Undoes loadmore's increment so the next attempt asks for the same page again;
                 // page 1 is left alone.
                 if (pageNo > 1) {
                     pageNo--;
                 }
                 pullRefreshList.onLoadMoreFailed();
             }

             @Override
            public void onSuccess(JSONArray jSONArray) {
                 super.onSuccess(jSONArray);
                scrollListToTopDelayed();
                // Parsing happens before the footer update, so setLoadMoreState sees the merged
                // dataList; the footer choice itself uses the raw array length, even when parsing
                // failed.
                parseAndAddData(jSONArray.toString());
                setLoadMoreState(jSONArray.length());
                refreshListView();
             }
         });
     }

    /**
     * With PAGE_SIZE 10: 10 items re-enables load-more; 4 items on a non-empty list shows "no
     * more" and detaches the listener; 0 items on an empty list hides the footer.
     */
    private void setLoadMoreState(int length) {
        if (length >= PAGE_SIZE) {
            pullRefreshList.setRefreshViewLoadMore(this);
            pullRefreshList.showLoadMore();
        } else if (dataList != null && dataList.size() > 0) {
            pullRefreshList.showNoMore();
            pullRefreshList.setRefreshViewLoadMore(null);
        } else {
            pullRefreshList.hideFooter();
        }
    }

    private void refreshListView() {
        Activity activity = getActivity();
        // A reply can arrive after the fragment has detached; with no activity, the views are left
        // untouched.
        if (activity == null) {
            return;
        }
        if (adapter != null) {
            // Duplicates are removed before notifying, so the adapter never draws the same
            // answerer twice.
            removeDuplicateBigcasts();
            adapter.notifyDataSetChanged();
            // Swaps the list for the no-data view when nothing is left, and back again once items
            // arrive.
            if (dataList.size() > 0) {
                noDataTipsView.setVisibility(View.GONE);
                pullRefreshList.setVisibility(View.VISIBLE);
            } else {
                noDataTipsView.setVisibility(View.VISIBLE);
                pullRefreshList.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs only when the first item is a Bigcast, which is the ranking list, and then casts every
     * item; a recommended feed is left as is.
     */
    private void removeDuplicateBigcasts() {
        if (dataList.size() > 0) {
            if (!(dataList.get(0) instanceof Bigcast)) {
                return;
            }
            // Keyed by userid: the first appearance fixes the position and the last duplicate
            // supplies the object. Example: [A(a), B(b), A'(a)] becomes [A', B].
            LinkedHashMap<String, Bigcast> maps = new LinkedHashMap<>();
            for (int i = 0; i < dataList.size(); i++) {
                Bigcast bigcast = (Bigcast) dataList.get(i);
                maps.put(bigcast.userid, bigcast);
            }
            List<Object> list = new ArrayList<>();
            for (String key : maps.keySet()) {
                list.add(maps.get(key));
            }
            // The list is rebuilt in place instead of being replaced, because the adapter holds
            // this same instance.
            dataList.clear();
            dataList.addAll(list);
        }
    }

    private void scrollListToTopDelayed() {
        pullRefreshList.onRefreshComplete(500L);
    }

    private void parseAndAddData(String data) {
        try {
            // Both branches clear only on page 1, so later pages append; for type 1, a null parse
            // result leaves the list unchanged.
            if (listType == 0) {
                 List<Recommend<Bigcast>> list = Recommend.toBigcastList(data);
                if (pageNo == 1) {
                    dataList.clear();
                 }
                 dataList.addAll(list);
             } else if (listType == 1) {
                 ArrayList<Bigcast> bigcasts = JsonParser.parseList(data, Bigcast.class);
                 if (bigcasts != null) {
                     if (pageNo == 1) {
                        dataList.clear();
                     }
                     dataList.addAll(bigcasts);
                 }
             }
         } catch (Exception e) {
             e.printStackTrace();
         }
     }

     /**
      * Any listType other than 0 or 1 gets an empty path.
      */
     private String getListUrl() {
        if (listType == 0) {
            return "/api/index/reccontent.do";
         } else if (listType == 1) {
             return "/api/bigname/list.do";
         }
         return "";
     }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
         // Positions passed to this listener include header rows, so the header count is
         // subtracted to index dataList; with only the built-in header, position 1 maps to item 0.
         Object obj = dataList.get(index - listView.getHeaderViewsCount());
         Bigcast bigcast = null;
        if (obj instanceof Bigcast) {
             bigcast = (Bigcast) obj;
        } else if (obj instanceof Recommend) {
            // Recommended items open the Bigcast they wrap; either way, the details screen gets
            // the userid under "id".
            bigcast = (Bigcast) ((Recommend) obj).contents;
         }
         if (bigcast != null) {
             Intent intent = new Intent(getActivity(), BigCastDetailsActivity.class);
             intent.putExtra("id", bigcast.userid);
             startActivity(intent);
         }
     }

     /**
      * Values are sent as strings; for example, page 3 sends page_size "10" and page_no "3", plus
      * positionid for the feed or list_type for the ranking list.
      */
     private Map<String, Object> buildListParams() {
         Map map = new HashMap();
        map.put("page_size", PAGE_SIZE + "");
        map.put("page_no", pageNo + "");
        if (listType == 0) {
            map.put("positionid", "200105");
         } else if (listType == 1) {
             map.put("list_type", "1");
         }
         return map;
     }

     /**
      * Works directly on the fragment's dataList as its item list and draws both Recommend and
      * Bigcast rows with one layout; its click listener drives the question flow.
      */
     public class AckAdapter extends ArrayAdapter<Object> {
         private Context context;
         private List<Object> items;

         public AckAdapter(Context context, List<Object> items) {
             this(context, 0, items);
         }

         /**
          * Passes 0 as the layout resource because getView inflates its own row layout.
          */
         private AckAdapter(Context context, int itemLayout, List<Object> items) {
             super(context, itemLayout, items);
             this.context = context;
             this.items = items;
         }

        /**
         * Any unparseable input, null included, becomes 0, so a missing follower count shows as a
         * formatted zero.
         */
        private double parsePrice(String price) {
             try {
                 return Double.parseDouble(price);
            } catch (Exception e) {
                return 0;
             }
         }

         /**
          * Refuses when any argument is null or when the answerer's id matches the logged-in
          * user's id, warning in the latter case, so users cannot ask themselves.
          */
         private void openQuestionComposer(String userid, String price, String name) {
             if (userid == null || price == null || name == null) {
                 return;
             }
             String myId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
             if (userid.equals(myId)) {
                 Toast.makeText(getActivity(), "不能向自己提问!", Toast.LENGTH_SHORT).show();
                 return;
             }
             Intent intent = new Intent(context, PostCommentActivity.class);
             intent.putExtra(EXTRA_CALLBACK_USERID, userid);
             intent.putExtra(EXTRA_CALLBACK_PRICE, price);
             // The price and the name are substituted into HTML string resources, turned into
             // styled text and passed as the composer's title and hint.
             intent.putExtra("title_tips", Html.fromHtml(String.format(getResources().getString(R.string.question_title_tips), price)));
             intent.putExtra("content_hint", Html.fromHtml(String.format(getResources().getString(R.string.question_ack_hint), name)));
             // Per-answerer cache key, so a draft written for one answerer is kept apart from
             // drafts for others.
             intent.putExtra("cache", "questionack" + userid);
             // Started from the fragment, not the activity, so the result reaches the fragment's
             // onActivityResult under REQUEST_CODE_POST_COMMENT.
             startActivityForResult(intent, REQUEST_CODE_POST_COMMENT);
         }

         @Override
         public View getView(int position, View convertView, ViewGroup parent) {
             // Rows are recycled, and ViewFinder.findViewCached is used to look up the child views
             // of the reused row.
             if (convertView == null) {
                 convertView = View.inflate(context, R.layout.item_bigcast_list, null);
             }
             ImageView avatar = (ImageView) ViewFinder.findViewCached(convertView, R.id.avatar);
             TextView name = (TextView) ViewFinder.findViewCached(convertView, R.id.name);
             TextView hat = (TextView) ViewFinder.findViewCached(convertView, R.id.hat);
             TextView intro = (TextView) ViewFinder.findViewCached(convertView, R.id.intro);
            TextView focus = (TextView) ViewFinder.findViewCached(convertView, R.id.focus);
            ImageView btnFocus = (ImageView) ViewFinder.findViewCached(convertView, R.id.btn_focus);
            if (items.get(position) instanceof Bigcast) {
                Bigcast bigcast = (Bigcast) (items.get(position));
                ImageLoader
                        .loadUrlWithPlaceholder(context,
                                bigcast.user_ico,
                                avatar,
                                R.drawable.default_person_avatar);
                name.setText(bigcast.user_name);
                hat.setText(bigcast.user_title);
                intro.setText(bigcast.user_profiles);
                // Prefers user_noticer_nums and falls back to user_notice_num when it is null; the
                // chosen string is parsed to a number before formatting.
                focus.setText("关注："
                        + (bigcast.user_noticer_nums == null ? NumberFormatUtils.format(parsePrice(bigcast.user_notice_num)) : NumberFormatUtils.format(parsePrice(bigcast.user_noticer_nums))));
                btnFocus.setImageResource(R.drawable.toack_icon);
                btnFocus.setSelected(false);
                // A new listener is bound on every bind, so a recycled row always acts on the
                // answerer it currently shows.
                btnFocus.setOnClickListener(new FocusClickListener(bigcast));
                convertView.setBackgroundResource(R.color.white);
            } else if (items.get(position) instanceof Recommend) {
                Recommend<Bigcast> recommend = (Recommend<Bigcast>) items
                        .get(position);
                Bigcast bigcast = recommend.contents;
                // A Recommend without contents leaves the row's views as they were.
                if (bigcast != null) {
                    ImageLoader.loadUrlWithPlaceholder(context, bigcast.user_ico, avatar,
                            R.drawable.default_person_avatar);
                    name.setText(bigcast.user_name);
                    hat.setText(bigcast.user_title);
                    intro.setText(bigcast.user_profiles);
                    focus.setText(
                            "关注："
                                    + (bigcast.user_noticer_nums == null ? NumberFormatUtils.format(parsePrice(bigcast.user_notice_num))
                                    : NumberFormatUtils.format(parsePrice(bigcast.user_noticer_nums))));
                    btnFocus.setImageResource(R.drawable.toack_icon);
                    btnFocus.setSelected(false);
                    btnFocus.setOnClickListener(new FocusClickListener(bigcast));

                    convertView
                            .setBackgroundResource(R.color.white);
                }
            }

            return convertView;
        }

        /**
         * Holds the answerer of one row and runs the ask flow for it when the row's button is
         * tapped.
         */
        public class FocusClickListener implements View.OnClickListener {
            private Bigcast bigcast;

            public FocusClickListener(Bigcast bigcast) {
                this.bigcast = bigcast;
            }

            /**
             * Returns 0 when the string is null or not a number; in the balance check this means
             * an unreadable price counts as free.
             */
            private float parseFloatSafe(String str) {
                try {
                    return Float.valueOf(str);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 0;
            }

            /**
             * VIP users, those whose stored "hasVip" is "1", get an external app's launcher
             * activity started in a new task; other users get the dialer pre-filled with the
             * stored "phone" value. A missing app is only logged.
             */
            private void openContactChannel(ActionDialog dialog, View v) {
                dialog.dismiss();
                String hasVip = SessionManager.getInstance().getUserValue(context, "hasVip");
                if ("1".equals(hasVip)) {
                    try {
                        // 打开微信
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
                        String url = PrefUtils.getString(context, "phone");
                        Uri uri = Uri.parse("tel:" + url);
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }

            /**
             * Builds the VIP notice text from the bit flags in windowType. Flag 1 alone or flag 2
             * alone adds its own label; several flags add nothing. Example: 3 has lowest bit 1,
             * and 3 & ~1 = 2 is non-zero, so only the generic text is shown.
             */
            private void showVipDialog(int windowType, String answerPrice) {
                double needPrice = parseFloatSafe(answerPrice);

                ActionDialog.Builder builder = new ActionDialog.Builder(context);
                View v = getLayoutInflater().inflate(R.layout.dialog_prepay_layout, null);
                builder.setCustomView(v);
                TextView text = (TextView) v.findViewById(R.id.content);
                StringBuilder builder2 = new StringBuilder("VIP");
                if ((windowType & ~lowestSetBit(windowType)) != 0) {
                    builder2.append("");
                } else if ((windowType & 1) != 0) {
                    builder2.append("短线擒牛");
                } else if ((windowType & 2) != 0) {
                    builder2.append("股市赢家");
                }
                builder2.append("专享首席问股特权，请咨询您的顾问开通");
                text.setText(builder2.toString());
                final ActionDialog dialog = builder.create();
                dialog.show();
                // The first button just closes the dialog; the second closes it and opens the
                // contact channel.
                v.findViewById(R.id.btn0).setOnClickListener(btn -> dialog.dismiss());
                v.findViewById(R.id.btn1).setOnClickListener(btn -> openContactChannel(dialog, btn));
            }

            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login, and the tap is otherwise dropped.
                if (!SessionManager.getInstance().isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }

                // Answerers with windowType 2 are VIP-only, and their needVip flags choose the
                // dialog text; all others go through the balance check.
                if (bigcast.windowType == 2) {
                    showVipDialog(bigcast.needVip, bigcast.answer_price);
                } else {
                    // 先获取用户余额
                    CoinHelper.fetchBalance(getActivity(), QuestionAckFragment.this, new RequestCallback<String>() {
                        @Override
                        public void onError(int errorCode, int subCode, String msg, String debugMsg) {
                            super.onError(errorCode, subCode, msg, debugMsg);
                            Toast.makeText(QuestionAckFragment.this.getActivity(), msg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onSuccess(String s) {
                            super.onSuccess(s);
                            // Both values go through parseFloatSafe. Example: balance "5" against
                            // price "10" shows the recharge message with both values; balance "10"
                            // against price "10" passes.
                            if (parseFloatSafe(s) < parseFloatSafe(bigcast.answer_price)) {
                                DialogUtils.showMessage(QuestionAckFragment.this.getActivity(), String.format(QuestionAckFragment.this.getString(R.string.spent_recharge_tips2), s, bigcast.answer_price));
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra(EXTRA_BIGCAST_ID, bigcast.userid);
                                intent.putExtra(EXTRA_ANSWER_PRICE, bigcast.answer_price);
                                intent.putExtra(EXTRA_BIGCAST_NAME, bigcast.user_name);
                                // The intent carries the id, the price and the name for
                                // onActivityResult; when the callback reports no confirmation, the
                                // composer is opened at once instead.
                                ConfirmingHelp.confirmOrderFromFragment(QuestionAckFragment.this,
                                        bigcast.userid, bigcast.cert_code, intent, REQUEST_CODE_CONFIRM, new ConfirmingHelp.ConfirmCallback() {
                                            @Override
                                            public void onResult(boolean isConfirm) {
                                                if (!isConfirm) {
                                                    openQuestionComposer(bigcast.userid, bigcast.answer_price, bigcast.user_name);
                                                }
                                            }

                                            @Override
                                            public void onError(String msg) {
                                                Toast.makeText(AckAdapter.this.getContext(), msg, Toast.LENGTH_SHORT).show();
                                            }
                                        });
                            }
                        }
                    });
                }
            }

            /**
             * Returns the lowest set bit among bits 0 to 9, or 0 if none of them is set. Example:
             * 6 returns 2, and 1024 returns 0.
             */
            private int lowestSetBit(int i) {
                for (int j = 0; j < 10; j++) {
                    int k = 1 << j;
                    if ((k & i) != 0) return k;
                }
                return 0;
            }
        }
    }
}
