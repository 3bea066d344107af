/*
 * Shows the invite page, where the user can enter a friend's invite code and see the friends they
 * have invited. onCreate sends a user without a session to the login proxy, and otherwise requests
 * page 1 through reqData and reloadCallback. bindInviteInfo fills the header and merges the page
 * into the shared inviters list that backs the adapter. Later pages go through loadmore,
 * loadInviteList and inviteInfoCallback, all driven by the shared pageNo counter. Submitting a
 * code posts to a separate endpoint and shows the outcome in an ActionDialog.
 */
package com.rendatro.qcy.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.InvitInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.invite.MakeInvitletterActivity;
import com.rendatro.qcy.ui.activity.setting.MySpentActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.ViewFinder;
import com.gyf.immersionbar.ImmersionBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.router.Route;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.image.ImageLoader;
import session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 填写邀请码页面
 */
@Route(scheme = "qcyzt", host = "goToShare")
public class InvitCodeActivity extends BaseActivity implements PullToRefreshListView2.OnLoadMoreListener, View.OnClickListener {

    /**
     * Sent as page_size in every request, and also the threshold in updateLoadMore: only a page
     * that comes back with at least 10 items keeps the load-more footer active.
     */
    public static final int PAGE_SIZE = 10;

    public PullToRefreshListView2 refreshListView;
    public ListView listView;
    public ViewGroup container;
    public TextView inviteSubtitleView;
    public TextView codeSubmitView;
    public View emptyView;
    public TextView inviteCountView;
    public TextView inviteButton;
    public View rewardView;
    public TextView rewardTextView;
    public TextView codeInput;
    public LoadingView loadingDialog;
    public LoadingView submitDialog;
    public InviteFriendsAdapter inviteAdapter;
    public InvitInfo inviteInfo;

    /**
     * 1-based page counter shared by every request. loadmore increments it before requesting,
     * inviteInfoCallback undoes that on failure, and bindInviteInfo clears the list only while it
     * is 1.
     */
    public int pageNo = 1;

    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is enough to update the rows.
     */
    public final List<InvitInfo.Inviter> inviters = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked before setContentView and reqData, so no layout is set and no request is sent
        // without a login.
        if (!SessionManager.getInstance().isLogin(this)) {
            this.startActivity(new Intent(this, LoginProxyActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_invit_code);
        // The rules menu item does nothing until the first successful load has stored inviteInfo.
        initTopBarForBoth("拉新有礼", new String[]{"活动规则"}, (v, index) -> showRulesDialog(v, index));
        initImmersionBar();
        reqData();
    }

    public final void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setMenuColor(Color.BLACK);
    }

    @Override
    public void initViews() {
        refreshListView = findViewById(R.id.refresh_view);
        // The pull gesture is disabled; paging happens only through the load-more footer that
        // updateLoadMore turns on and off.
        refreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
        listView = refreshListView.getRefreshableView();
        View view = getLayoutInflater().inflate(R.layout.include_invit_code_header, null);
        // The header holds the code input, the counts and the buttons, and it is not selectable.
        // It is added here, before bindInviteInfo sets the adapter, which follows the ListView
        // rule on older platforms that headers come before setAdapter.
        listView.addHeaderView(view, null, false);
        container = findViewById(R.id.container);
        listView.setSelector(R.color.transparent);
        listView.setDividerHeight(0);
        inviteSubtitleView = view.findViewById(R.id.input_invit_subtitle);
        codeInput = view.findViewById(R.id.code_input);
        codeSubmitView = view.findViewById(R.id.code_submit);
        codeSubmitView.setOnClickListener(this);
        inviteButton = view.findViewById(R.id.invit_btn);
        inviteButton.setOnClickListener(this);
        emptyView = view.findViewById(R.id.empty_data);
        inviteCountView = view.findViewById(R.id.invite_count);
        rewardView = view.findViewById(R.id.reward);
        this.rewardView.setOnClickListener(this);
        rewardTextView = view.findViewById(R.id.reward_text);
    }

    public final void finishRefreshDelayed() {
        refreshListView.onRefreshComplete(500L);
    }

    @ActionKey
    public final void reqData() {
        // A new loading view is made on each call. On success reloadCallback dismisses it; on
        // failure it stays visible with errMsg as its title.
        loadingDialog = new LoadingView(this, this.container, this);
        loadingDialog.setMessage(getString(R.string.loading));
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", String.valueOf(PAGE_SIZE));
        params.put("page_no", "" + pageNo);
        ApiClient.getInstance().postRequest(params, "/api/share/inviteInfoList.do", reloadCallback);
    }

    /**
     * Callback for the first page. Unlike inviteInfoCallback, it manages the loading view and
     * leaves pageNo and the footer unchanged on failure.
     */
    public final RequestCallback<?> reloadCallback = new RequestCallback<InvitInfo>(this) {
        @Override
        public void onSuccess(InvitInfo data) {
            super.onSuccess(data);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            finishRefreshDelayed();
            bindInviteInfo(data);
        }

        @Override
        public void onFailure(int resultCode, int errorCode, String errMsg, String data) {
            super.onFailure(resultCode, errorCode, errMsg, data);
            if (loadingDialog != null) {
                loadingDialog.setTitle(errMsg);
            }
        }
    };

    public final void bindInviteInfo(InvitInfo data) {
        inviteInfo = data;
        // The same reward text fills both the reward button and the end of the subtitle.
        rewardTextView.setText(data.reward);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("填写好友的邀请码，TA立即获得");
        spannableStringBuilder.append(data.reward);
        // Indices 5 to 8 (end exclusive) colour the characters 邀请码 of the fixed prefix red; the
        // appended reward keeps the default colour.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FC0002")), 5, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        inviteSubtitleView.setText(spannableStringBuilder);
        // The formatted count string is parsed as HTML, so markup in the resource is rendered.
        inviteCountView.setText(Html.fromHtml(getString(R.string.invit_count_tips, "" + data.total)));
        // The empty view follows the server's total, not the number of rows loaded so far.
        if (data.total > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
        // Page 1 replaces the list; any later page appends to it.
        if (pageNo == 1) {
            inviters.clear();
        }
        if (data.inviteInfoList != null) {
            inviters.addAll(data.inviteInfoList);
        }
        // The adapter is built on the first bind with the shared list; later binds only notify it.
        if (inviteAdapter == null) {
            inviteAdapter = new InviteFriendsAdapter(this, inviters);
            listView.setAdapter(inviteAdapter);
        } else {
            inviteAdapter.notifyDataSetChanged();
        }
        // A missing list counts as 0 items, which ends paging.
        updateLoadMore(data.inviteInfoList != null ? data.inviteInfoList.size() : 0);
    }

    public final void updateLoadMore(int size) {
        // A full page means more may follow. With total 23, pages return 10, 10 and 3, so the
        // footer stays after pages 1 and 2 and shows no-more after page 3. With total 20, the
        // third request returns 0 before paging stops.
        if (size >= PAGE_SIZE) {
            refreshListView.setRefreshViewLoadMore(this);
            refreshListView.showLoadMore();
        } else {
            // When nothing was loaded at all, the no-more text is blank. Removing the listener
            // afterwards stops further loadmore calls.
            if (inviters.size() == 0) {
                refreshListView.showNoMore("");
            } else {
                refreshListView.showNoMore();
            }
            refreshListView.setRefreshViewLoadMore(null);
        }
    }

    @Override
    public void loadmore() {
        // The counter is raised before the request so that loadInviteList sends the next page
        // number.
        pageNo++;
        loadInviteList();
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by comparing the view instance with the stored fields.
        if (v == codeSubmitView) {
            submitInviteCode();
        } else if (v == inviteButton) {
            startActivity(new Intent(this, MakeInvitletterActivity.class));
        } else if (v == this.rewardView) {
            Intent intent = new Intent(this, MySpentActivity.class);
            // Opens MySpentActivity with extra "index" set to 1.
            intent.putExtra("index", 1);
            startActivity(intent);
        }
    }

    public final void submitInviteCode() {
        // The code is trimmed, so input made only of spaces counts as empty: a toast is shown and
        // nothing is sent.
        String code = codeInput.getText().toString().trim();
        if ("".equals(code)) {
            showToast("请输入邀请码");
            return;
        }
        submitDialog = new LoadingView(this);
        submitDialog.setMessage("提交中...");
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", String.valueOf(PAGE_SIZE));
        params.put("page_no", "" + pageNo);
        // The current paging values are sent along with the code.
        params.put("code", code);
        ApiClient.getInstance().postRequest(params, "/api/afterRegister/giveRewardByInviteCode.do", new RequestCallback<Void>(this) {
            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                // On success the input is cleared, and the dialog shows getErrorMessage() from the
                // callback with an invite button.
                codeInput.setText("");
                submitDialog.dismiss();
                showInviteDialog(getErrorMessage(), "我要邀请");
            }

            @Override
            public void onFailure(int resultCode, int errorCode, String errMsg, String data) {
                super.onFailure(resultCode, errorCode, errMsg, data);
                submitDialog.dismiss();
                // Passing null picks the single-button dialog that only closes.
                showInviteDialog(errMsg, null);
            }
        });
    }

    public final void showInviteDialog(String msg, CharSequence okMsg) {
        // Only whether okMsg is null matters. Non-null gives a dialog whose confirm button has the
        // fixed label and opens MakeInvitletterActivity; null gives a dialog with one yes button
        // that only dismisses.
        if (okMsg != null) {
            new ActionDialog.Builder(this).setMessage(msg).setConfirmText("我要邀请").setActionListener(new ActionDialog.OnYesNoListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                    startActivity(new Intent(InvitCodeActivity.this,
                            MakeInvitletterActivity.class));
                }

                @Override
                public void onNo(Dialog dialog) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            new ActionDialog.Builder(this).setMessage(msg).setYesListener(new ActionDialog.OnYesListener() {
                @Override
                public void onYes(Dialog dialog) {
                    dialog.dismiss();
                }
            }).create().show();
        }
    }

    /**
     * Row adapter over the activity's inviters list; rows are inflated from item_invit_friends.
     */
    public static class InviteFriendsAdapter extends ArrayAdapter<InvitInfo.Inviter> {

        public List<InvitInfo.Inviter> inviters;
        public Context context;

        public InviteFriendsAdapter(Context context, List<InvitInfo.Inviter> list) {
            // Resource id 0 works here because getView inflates its own layout and never calls the
            // base implementation.
            super(context, 0, list);
            this.context = context;
            inviters = list;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; only a missing row is inflated.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.item_invit_friends, null);
            }
            // ListView wraps this adapter behind the header, so position already excludes the
            // header row.
            InvitInfo.Inviter info = inviters.get(position);
            ImageView avatar = (ImageView) ViewFinder.findViewCached(convertView, R.id.avatar);
            TextView name = (TextView) ViewFinder.findViewCached(convertView, R.id.name);
            TextView date = (TextView) ViewFinder.findViewCached(convertView, R.id.date);
            TextView prize = (TextView) ViewFinder.findViewCached(convertView, R.id.prize);
            // The default avatar is shown when the invited user's image is missing or still
            // loading.
            ImageLoader.loadUrlWithPlaceholder(context, info.invited_ico, avatar, R.drawable.default_person_avatar);
            name.setText(info.invited_name);
            prize.setText(info.reward_description);
            // Creation time is shown as yyyy-MM-dd after a fixed label.
            date.setText("邀请时间：" + DateUtils.formatWithSuffix(info.create_time, "yyyy-MM-dd"));
            return convertView;
        }
    }

    /**
     * Callback for pages after the first. It shows no loading view; on failure it rolls back
     * pageNo and puts the footer into its failed state.
     */
    public final RequestCallback<?> inviteInfoCallback = new RequestCallback<InvitInfo>(this) {
        @Override
        public void onSuccess(InvitInfo data) {
            super.onSuccess(data);
            finishRefreshDelayed();
            bindInviteInfo(data);
        }

        @Override
        public void onFailure(int resultCode, int errorCode, String errMsg, String data) {
            super.onFailure(resultCode, errorCode, errMsg, data);
            // The page was not loaded: a retry from the footer asks for the same page again.
            pageNo--;
            refreshListView.onLoadMoreFailed();
        }
    };

    /**
     * Uses pageNo as it stands, so loadmore must raise it before calling.
     */
    public final void loadInviteList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page_size", String.valueOf(PAGE_SIZE));
        params.put("page_no", "" + pageNo);
        ApiClient.getInstance().postRequest(params, "/api/share/inviteInfoList.do", inviteInfoCallback);
    }

    private void showRulesDialog(View v, int index) {
        // The rules text comes from the loaded info, so nothing opens before the first successful
        // load.
        if (inviteInfo == null) {
            return;
        }
        View dialogView = View.inflate(this, R.layout.dialog_invite_rules, null);
        ActionDialog dialog = new ActionDialog.Builder(this).setCustomView(dialogView).create();
        dialog.show();
        dialogView.findViewById(R.id.close).setOnClickListener(v2 -> dismissDialog(dialog, v2));
        TextView content = dialogView.findViewById(R.id.content);
        // The description from the server is rendered as HTML.
        content.setText(Html.fromHtml(inviteInfo.description));
    }

    /**
     * Close-button handler that dismisses the rules dialog it was bound to.
     */
    public static void dismissDialog(ActionDialog dialog, View v) {
        dialog.dismiss();
    }
}
