/*
 * Shows the signed-in user's invitation screen: a header where a friend's invite code can be
 * entered and submitted, reward text and an invite count, above a paged list of invited friends.
 * onCreate sends users who are not logged in to LoginActivity and stops; otherwise it sets the
 * layout and requests page 1. The list endpoint is hit by loadFirstPage and, through the load-more
 * listener, by loadNextPage. Both callbacks feed bindInviteInfo, which merges rows into the shared
 * inviters list behind the adapter. pageNo is the only paging state: loadmore moves it forward and
 * a failed page load moves it back.
 */
package com.briterel.dkwg.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.activity.invite.MakeInvitletterActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;
import com.rendatro.qcy.util.ViewFinder;
import app.image.ImageLoader;
import com.briterel.router.Route;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.InvitInfo;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(host = "goToShare", scheme = "qcyzt")
public class InvitCodeActivity extends BaseActivity implements
		PullToRefreshListView2.OnLoadMoreListener, View.OnClickListener {

	private PullToRefreshListView2 refreshView;
	private ListView listView;
	/**
	 * Parent handed to the first-page LoadingDialog; set in initViews.
	 */
	private ViewGroup container;

	private TextView inviteSubtitle;
	private TextView codeInput;
	private TextView codeSubmitButton;
	private TextView rewardText;
	private TextView inviteButton;
	/**
	 * Shown instead of inviteCountText when the server reports a total of zero invites;
	 * bindInviteInfo always toggles the two as a pair.
	 */
	private View noInviteTips;
	private TextView inviteCountText;


	private LoadingDialog loadingDialog;
	/**
	 * Kept apart from loadingDialog so a code submission and a list load each dismiss their own
	 * dialog.
	 */
	private LoadingDialog submitDialog;

	private InviteFriendAdapter adapter;

	/**
	 * Rows requested per page; a response with at least this many rows is taken to mean another
	 * page may exist.
	 */
	private static final int PAGE_SIZE = 10;

	/**
	 * 1-based page index sent as page_no. loadmore increments it before requesting, a failed page
	 * load decrements it back, and bindInviteInfo clears the list only while it is 1.
	 */
	private int pageNo = 1;

	/**
	 * Backing list shared with InviteFriendAdapter; it is changed in place and the adapter
	 * notified, never replaced.
	 */
	private List<InvitInfo.Inviter> inviters = new ArrayList<InvitInfo.Inviter>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		SessionManager session = SessionManager.getInstance();
		// Not logged in: open login and finish at once, returning before setContentView so no view
		// or request is set up.
		if (!session.isLogin(this)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}

		setContentView(R.layout.activity_invit_code);
		initTopBarForLeft("邀请注册分享有礼");

		// Needs the header views and container to exist already, since the callback writes into
		// them and the dialog is attached to container.
		loadFirstPage();
	}

	/**
	 * Example: 10 rows with PAGE_SIZE 10 shows the load-more footer and keeps listening; 7 rows
	 * shows the no-more state and removes the listener so loadmore stops firing. inviters is read
	 * here before bindInviteInfo merges the new rows, so on the first response it is still empty
	 * and the variant with a text argument is used.
	 */
	private void updateLoadMoreState(int rows) {
		if (rows >= PAGE_SIZE) {
			refreshView.setRefreshViewLoadMore(this);
			refreshView.showLoadMore();
		}
		else {
			if (inviters.size() == 0) {
				refreshView.showNoMore("");
			}
			else {
				refreshView.showNoMore();
			}
			refreshView.setRefreshViewLoadMore(null);
		}
	}

	private void stopRefresh() {
		refreshView.onRefreshComplete(500L);
	}

	@ActionKey
	private void loadFirstPage() {

		// The dialog is attached to container; refreshCallback dismisses it on success and puts
		// the error message into its title on failure.
		loadingDialog = new LoadingDialog(this, container, this);
		loadingDialog.setMessage(getString(R.string.loading));

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("page_size", "" + PAGE_SIZE);
		parameters.put("page_no", "" + pageNo);
		ApiClient.getInstance().request(parameters,
				"/api/share/inviteInfoList.do",
				refreshCallback);
	}

	private void submitInviteCode() {

		// Whitespace-only input trims to empty and is rejected with a toast before any request is
		// made.
		String content = codeInput.getText().toString().trim();

		if ("".equals(content)) {
			showToast("请输入邀请码");
			return;
		}

		hintKeyborad();

		submitDialog = new LoadingDialog(this);
		submitDialog.setMessage("提交中...");

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("page_size", "" + PAGE_SIZE);
		parameters.put("page_no", "" + pageNo);
		parameters.put("code", content);

		ApiClient.getInstance().request(parameters,
				"/api/afterRegister/giveRewardByInviteCode.do",
				new RequestCallback<Object>(this) {
					@Override
					public void onError(int status,
										int errorCode,
										String message,
										String errorDetail) {
						super.onError(status,
								errorCode,
								message,
								errorDetail);
						// The dialog is dismissed on both outcomes before the result dialog opens
						// with the message.
						submitDialog.dismiss();
						showResultDialog(message);
					}

					@Override
					public void onSuccess(Object result) {
						super.onSuccess(result);

						// The input is cleared only on success, so a rejected code stays in the
						// field for editing.
						codeInput.setText("");
						submitDialog.dismiss();
						showResultDialog(getErrorMessage());
					}
				});
	}

	/**
	 * Created as a field, so it exists before onCreate calls loadFirstPage; it handles first-page
	 * responses and leaves pageNo alone.
	 */
	private final RequestCallback<?> refreshCallback = new RequestCallback<InvitInfo>(
			this) {
		@Override
		public void onError(int status,
							int errorCode,
							String message,
							String errorDetail) {
			super.onError(status, errorCode, message, errorDetail);
			if (loadingDialog != null)
				loadingDialog.setTitle(message);
		}

		@Override
		public void onSuccess(InvitInfo result) {
			super.onSuccess(result);
			if (loadingDialog != null)
				loadingDialog.dismiss();
			stopRefresh();
			bindInviteInfo(result);
		}

	};

	/**
	 * Requests the page number loadmore has already advanced; results land in loadMoreCallback.
	 */
	private void loadNextPage() {

		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("page_size", "" + PAGE_SIZE);
		parameters.put("page_no", "" + pageNo);
		ApiClient.getInstance().request(parameters,
				"/api/share/inviteInfoList.do",
				loadMoreCallback);
	}

	private final RequestCallback<?> loadMoreCallback = new RequestCallback<InvitInfo>(
			this) {

		@Override
		public void onError(int status,
							int errorCode,
							String message,
							String errorDetail) {
			super.onError(status,
					errorCode,
					message,
					errorDetail);
			// Undo the increment made by loadmore so a retry asks for the same page again, e.g.
			// page 3 fails, pageNo returns to 2, and the next loadmore sends 3 again.
			pageNo--;
			refreshView.onLoadMoreFailed();
		}

		@Override
		public void onSuccess(InvitInfo result) {
			super.onSuccess(result);
			stopRefresh();
			bindInviteInfo(result);
		}
	};

	// The result message is shown in a dialog.
	private void showResultDialog(String message) {
		new ActionDialog.Builder(this)
				.setMessage(message)
				.setYesListener(new ActionDialog.OnYesListener() {
					@Override
					public void onYes(Dialog dialog) {
						dialog.dismiss();
					}
				})
				.create()
				.show();
	}


	/**
	 * Applies one list response. It sets the footer state from the row count (a null list counts
	 * as 0), refreshes the header text from the same response, then merges rows. Page 1 replaces
	 * the held rows and later pages append. The adapter is created on the first bind and only
	 * notified afterwards.
	 */
	private void bindInviteInfo(InvitInfo inviteInfo) {

		List<InvitInfo.Inviter> list = inviteInfo.inviteInfoList;
		updateLoadMoreState(list != null ? list.size() : 0);
		// The description and the count string are rendered as HTML, so markup in them takes
		// effect.
		rewardText.setText(Html.fromHtml(inviteInfo.description));
		inviteSubtitle.setText("填写好友的邀请码，TA立即获得" + inviteInfo.reward);

		if (inviteInfo.total > 0) {
			noInviteTips.setVisibility(View.GONE);
			inviteCountText.setVisibility(View.VISIBLE);
			inviteCountText.setText(Html.fromHtml(getString(R.string.invit_count_tips,
					"" + inviteInfo.total)));
		}
		else {
			noInviteTips.setVisibility(View.VISIBLE);
			inviteCountText.setVisibility(View.GONE);
		}

		if (pageNo == 1)
			inviters.clear();

		if (inviteInfo.inviteInfoList != null)
			inviters.addAll(inviteInfo.inviteInfoList);

		if (adapter == null) {
			adapter = new InviteFriendAdapter(this, inviters);
			listView.setAdapter(adapter);
		}
		else {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initViews() {
		refreshView = (PullToRefreshListView2) findViewById(R.id.refresh_view);
		// Pull-to-refresh gestures are off; only the load-more footer drives paging.
		refreshView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView = refreshView.getRefreshableView();

		View headerView = getLayoutInflater().inflate(R.layout.include_invit_code_header,
				null);

		// Passing false for isSelectable keeps the header out of list item clicks; every header
		// control is looked up inside headerView rather than the activity layout.
		listView.addHeaderView(headerView, null, false);

		container = (ViewGroup) findViewById(R.id.container);
		inviteSubtitle = (TextView) headerView.findViewById(R.id.input_invit_subtitle);
		codeInput = (TextView) headerView.findViewById(R.id.code_input);
		codeSubmitButton = (TextView) headerView.findViewById(R.id.code_submit);
		codeSubmitButton.setOnClickListener(this);
		rewardText = (TextView) headerView.findViewById(R.id.invit_reward);
		inviteButton = (TextView) headerView.findViewById(R.id.invit_btn);
		inviteButton.setOnClickListener(this);
		noInviteTips = headerView.findViewById(R.id.noinvit_tips);
		inviteCountText = (TextView) headerView.findViewById(R.id.invit_count);
	}

	@Override
	public void loadmore() {
		// Advance first so loadNextPage sends the new page number; loadMoreCallback rolls this
		// back on error.
		pageNo++;
		loadNextPage();
	}

	@Override
	public void onClick(View v) {
		// Views are matched by identity against the two header buttons; any other click is
		// ignored.
		if (v == codeSubmitButton) {
			submitInviteCode();
		}
		else if (v == inviteButton) {
			startActivity(new Intent(this, MakeInvitletterActivity.class));
		}
	}

	/**
	 * Renders one invited friend per row from the shared inviters list. Resource id 0 goes to
	 * ArrayAdapter because getView inflates its own layout.
	 */
	public static class InviteFriendAdapter extends ArrayAdapter<InvitInfo.Inviter> {

		private List<InvitInfo.Inviter> inviters;
		private Context context;

		public InviteFriendAdapter(Context context, List<InvitInfo.Inviter> inviters) {
			super(context, 0, inviters);
			this.context = context;
			this.inviters = inviters;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View cv = convertView;
			// Recycled rows are reused; only a fresh row is inflated.
			if (cv == null) {
				cv = View.inflate(context, R.layout.item_invit_friends, null);
			}

			InvitInfo.Inviter inviter = inviters.get(position);

			ImageView avatarIv = (ImageView) ViewFinder.findViewCached(cv, R.id.avatar);
			TextView nameTv = (TextView) ViewFinder.findViewCached(cv, R.id.name);
			TextView dateTv = (TextView) ViewFinder.findViewCached(cv, R.id.date);
			TextView rewardTv = (TextView) ViewFinder.findViewCached(cv, R.id.prize);

			ImageLoader.loadUrlWithPlaceholder(context, inviter.invited_ico,
					avatarIv, R.drawable.default_person_avatar);
			nameTv.setText(inviter.invited_name);
			rewardTv.setText(inviter.reward_description);
			// create_time is shown as year-month-day with no time part.
			dateTv.setText("邀请时间："
					+ DateFormatUtil.format(
					inviter.create_time, "yyyy-MM-dd"));

			return cv;
		}

	}

}
