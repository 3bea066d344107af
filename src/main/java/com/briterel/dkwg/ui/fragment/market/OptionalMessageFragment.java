/*
 * Shows a paged list of messages for the user's self-selected stocks, loaded from the server with
 * pull-to-refresh and load-more. The stock codes come from the local self-stock store. Only codes
 * that the app-wide Fmstock list marks with type "0" are kept; each loses its leading lowercase
 * letters, and they are joined with commas to form the request's code parameter. pageNo and the
 * shared messages list carry the paging state between onRefresh, loadmore and the response
 * callbacks, and the adapter reads that same list. initViews must run before getSelfStockCodes,
 * because it builds the type map that method reads.
 */
package com.briterel.dkwg.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.shared.core.data.SelfStockDao;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ViewFinder;
import com.rendatro.qcy.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.entity.OptionalMessage;
import com.briterel.dkwg.entity.SelfStock;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.NewsActivity;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.rendatro.qcy.ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalMessageFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshListView2.OnLoadMoreListener, AdapterView.OnItemClickListener {

    private static final String TAG = "OptionalMessageFragment";

    /**
     * Sent to the server as the page size and also used as the load-more threshold: a page that
     * returns 20 or more items keeps load-more on.
     */
    private static final int PAGE_SIZE = 20;

    private PullToRefreshListView2 refreshView;
    private OptionalMessageAdapter adapter;

    private ListView listView;
    private LinearLayout tipsView;
    /**
     * The adapter is built on this exact list, so it is changed in place with clear and addAll;
     * replacing it would leave the adapter showing the old list.
     */
    private List<OptionalMessage> messages = new ArrayList<>();
    /**
     * Maps each known code, letter prefix included, to its type; filled once in initViews and read
     * by getSelfStockCodes to keep only type "0" codes.
     */
    private Map<String, String> fmstockTypes;

    /**
     * One-based page number: reset to 1 on refresh, advanced by loadmore, and stepped back when
     * the latest load-more fails.
     */
    private int pageNo = 1;
    /**
     * Codes string from the previous visible pass; a difference triggers a refresh so the list
     * follows edits to the self-stock list.
     */
    private String lastCodes="";


    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_optional_message, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // A refresh always restarts at page 1, so the success handler clears the old rows before
        // adding new ones.
        pageNo = 1;
        loadMessages();
    }


    @Override
    public void loadmore() {
        // Advanced before the request; if it fails, the callback steps it back so a retry asks for
        // the same page.
        pageNo++;
        loadMessages();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 0号是Header
        OptionalMessage optionalMessage = messages.get(position - listView.getHeaderViewsCount());
        // Passes the message's module, code and id to the news screen, plus a title derived from
        // the module.
        Intent intent = new Intent(getActivity(), NewsActivity.class);
        intent.putExtra("type", optionalMessage.module);
        intent.putExtra("code", optionalMessage.secuCode);
        intent.putExtra("id", optionalMessage.iD);
        intent.putExtra("title",getModuleTitle(optionalMessage));
        startActivity(intent);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();
        // An empty codes string means there are no self-stocks, or none of type "0"; the list is
        // cleared, only the tips view shows, and no request is made.
        if("".equals(getSelfStockCodes())){
            messages.clear();
            refreshViews();
            tipsView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }else if(!lastCodes.equals(getSelfStockCodes())||messages.size()==0){
            // Fires the refresh listener, which resets to page 1 and loads; this happens only when
            // the code set changed since the last visible pass or nothing is loaded yet.
            refreshView.setRefreshing(200L);
        }
        // Recorded after the checks, so the next visible pass compares against this pass's codes.
        lastCodes=getSelfStockCodes();
    }


    private void initViews(View view) {
        refreshView = view.findViewById(R.id.refresh_view);
        refreshView.setOnRefreshListener(this);
        listView = refreshView.getRefreshableView();
        listView.setOnItemClickListener(this);
        tipsView = view.findViewById(R.id.tips);

        // The code-to-type map is built only here, so later changes to the app-wide list are not
        // reflected in it.
        List<Fmstock> fmstockList=QcyApp.getInstance().getListFmstock();
        fmstockTypes=new HashMap<>();
        for(Fmstock fmstock:fmstockList){
            fmstockTypes.put(fmstock.getCode(),fmstock.getType());
        }
    }

    private void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("code", getSelfStockCodes());
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "" + PAGE_SIZE);
        // Captures the page this request is for, so each response can be checked against pageNo
        // after other refreshes or load-mores have moved it.
        final int requestPage = pageNo;
        ApiClient.getInstance().request(params, "/front/inform/getSelfNews.do", new RequestCallback<List<OptionalMessage>>(this) {
            @Override
            public void onFailure(int httpCode, int errorCode, String errorMessage, String errorDetail) {
                super.onFailure(httpCode, errorCode, errorMessage, errorDetail);
                // Rolls back only a load-more failure that is still the latest request: loadmore
                // moves pageNo to 3, the request fails, and pageNo returns to 2. A failed page 1
                // needs no rollback.
                if (requestPage > 1 && requestPage == pageNo) {
                    pageNo--;
                }
                completeRefreshDelayed();
                ToastUtil.showShortToast(OptionalMessageFragment.this.getActivity(), errorMessage);
            }

            @Override
            public void onSuccess(List<OptionalMessage> optionalMessages) {
                super.onSuccess(optionalMessages);
                // Drops stale replies. For example, a page 2 reply that arrives after a refresh
                // has reset pageNo to 1 would otherwise be appended to the fresh list. Such
                // replies also skip the spinner completion.
                if (requestPage != pageNo) {
                    return;
                }
                completeRefreshDelayed();
                if (pageNo == 1) {
                    messages.clear();
                }
                messages.addAll(optionalMessages);
                // Decides load-more from the returned count: 20 items means more may exist, while
                // fewer shows the no-more state and removes the listener.
                applyLoadMoreState(optionalMessages.size());
                refreshViews();

            }
        });
    }

    private String getSelfStockCodes() {
        // Reads the current user's self-stocks on every call, so the result reflects changes made
        // elsewhere since the last call.
        List<SelfStock> selfStockList = new SelfStockDao(getContext()).getSelfStocks(SessionManager.getInstance().getUserId(getContext()));
        if (selfStockList != null) {
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < selfStockList.size(); i++) {
                // Codes missing from the type map give null and are skipped, like codes of any
                // type other than "0".
                if ("0".equals(fmstockTypes.get(selfStockList.get(i).getStock_code()))) {
                    if (stringBuffer.length() > 0) {
                        stringBuffer.append(",");
                    }
                    // Strips the first run of lowercase letters, so "sz000001" becomes "000001";
                    // several stocks join as "000001,600000".
                    stringBuffer.append(selfStockList.get(i).getStock_code().replaceFirst("[a-z]+", ""));
                }
            }
            return stringBuffer.toString();
        }
        // A null list is treated the same as no self-stocks.
        return "";
    }


    private void refreshViews() {
        // With no rows, the tips view replaces the list; the adapter is still notified below.
        if (messages.size() == 0) {
            tipsView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        } else {
            tipsView.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);
        }
        refreshListView();
    }

    /**
     * Compares the module case-insensitively against three names and returns a matching title; any
     * other module, or null, gets the fallback title.
     */
    private String getModuleTitle(OptionalMessage optionalMessage) {
        if ("NOTICE".equalsIgnoreCase(optionalMessage.module)) {
            return "公告";
        } else if ( "REPORT".equalsIgnoreCase(optionalMessage.module)) {
            return "研报";
        } else if ("NEWS".equalsIgnoreCase(optionalMessage.module)) {
            return "新闻";
        }
        return "自选";
    }


    private void applyLoadMoreState(int size) {
        if (size >= PAGE_SIZE) {
            // Re-registers the load-more listener each time, because the other branch clears it.
            refreshView.setRefreshViewLoadMore(this);
            refreshView.showLoadMore();
        } else {
            refreshView.setRefreshViewLoadMore(null);
            refreshView.showNoMore();
        }
    }

    private void completeRefreshDelayed() {
        // Ends the pull or load-more spinner after a 500 ms delay.
        refreshView.onRefreshComplete(500L);
    }

    private void refreshListView() {
        // The adapter is created on the first result and bound to messages; after that only a
        // change notification is needed, since it reads the same list.
        if (adapter == null) {
            adapter = new OptionalMessageAdapter(getContext(), messages);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    public static class OptionalMessageAdapter extends ArrayAdapter<OptionalMessage> {

        /**
         * This is the fragment's messages object, so rows follow the fragment's clears and
         * appends.
         */
        private List<OptionalMessage> messages;
        private Context context;

        public OptionalMessageAdapter(Context context, List<OptionalMessage> objects) {
            super(context, 0, objects);
            this.context=context;
            messages = objects;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_optional_message, null);
            }
            TextView title = (TextView) ViewFinder.findViewCached(convertView, R.id.title);
            TextView date = (TextView) ViewFinder.findViewCached(convertView, R.id.date);
            TextView name=(TextView) ViewFinder.findViewCached(convertView, R.id.name);

            OptionalMessage optionalMessage = messages.get(position);
            title.setText(optionalMessage.title);
            // Parses the server's date text with the pattern yyyy-MM-dd HH:mm:ss, then formats it
            // through DateFormatUtil.formatTime.
            date.setText(DateFormatUtil.formatTime(DateFormatUtil.parse(optionalMessage.date1, "yyyy-MM-dd HH:mm:ss")));
            name.setText(optionalMessage.secuAbbr+"  "+optionalMessage.secuCode);
            // A new listener is set on each bind and captures this row's message, so a recycled
            // row never opens the stock it showed before.
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trims the abbreviation and removes all inner spaces, so " A B " is passed as
                    // "AB".
                    String secuAbbr=optionalMessage.secuAbbr.trim().replace(" ","");
                    String code=optionalMessage.secuCode;
                    List<Fmstock> listFmstocl=QcyApp.getInstance().getListFmstock();
                    for(Fmstock fmstock:listFmstocl){
                        // Takes the first type "0" known code whose bare form equals the bare code,
                        // such as "sz000001" for "000001". It writes that code back into the message, so
                        // later clicks pass the full code. With no match, the bare code is passed
                        // unchanged.
                        if("0".equals(fmstock.getType())&&fmstock.getCode().replaceFirst("[a-z]+", "").equals(code)){
                            optionalMessage.secuCode=fmstock.getCode();
                            break;
                        }
                    }
                    // Opens stock detail with type "0" and the code, which carries its prefix once
                    // a match has been found.
                    Intent intent=new Intent(getContext(), ProductDetailActivity.class);
                    intent.putExtra("code",optionalMessage.secuCode);
                    intent.putExtra("type","0");
                    intent.putExtra("name",secuAbbr);
                    getContext().startActivity(intent);

                }
            });
            return convertView;
        }
    }

}
