/*
 * Shows the replies that other users left to the logged-in user in one live room, fetched page by
 * page from a server endpoint into a list. onCreate sends users without a session to login;
 * otherwise it builds the layout and loads page 1. Refresh, load-more and the request callback
 * share pageNo and the replies list, and the adapter renders that same list. Each row is a styled
 * text with optional clickable spans that open a routed link or a one-image gallery.
 */
package com.briterel.dkwg.ui.activity.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import com.briterel.router.Router;
import base.core.app.ui.widget.MovementHelper;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.util.DateFormatUtil;
import app.image.ImageLoader;
import com.rendatro.qcy.util.ViewFinder;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.LiveReply;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BaseActivity;
import com.briterel.dkwg.ui.activity.ShowGalleryActivity;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 回复我的页面
 * 
 */
public class LiveReplyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshListView2.OnLoadMoreListener{

	/**
	 * Intent extra key for the room id, which is sent to the server under the parameter "roomid".
	 */
	public final static String ROOM_ID = "roomId";
	
	/**
	 * Items asked for per request; a shorter page also marks the last page.
	 */
	private final static int PAGE_SIZE = 20;
	/**
	 * One-based page number sent as "startNo"; it changes before each request and is rolled back
	 * if the request fails.
	 */
	private int pageNo = 1;
	/**
	 * The adapter gets this same list object, so clearing it or adding to it and then calling
	 * notifyDataSetChanged updates the rows.
	 */
	private List<LiveReply> replies = new ArrayList<LiveReply>();
	private LiveReplyAdapter adapter;
	
	private PullToRefreshListView2 pullRefreshList;
	private ListView listView;
	
	private ViewGroup contentLayout;
	
	private String roomId;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		roomId = getIntent().getStringExtra(ROOM_ID);
		// Without a session the activity opens login and finishes, returning before any layout is
		// set or request is made.
		if (!SessionManager.getInstance().isLogin(this)) {
			startActivity(new Intent(this, LoginActivity.class));
			finish();
			return;
		}
		
		setContentView(R.layout.activity_live_reply);
		
		initTopBarForLeft("回复我的");
		
		loadReplies(true);
	}

	@Override
	public void initViews() {
		pullRefreshList = findViewById(R.id.pull_refresh_list);
		// The pull gesture is turned off, so more pages come only through the load-more listener
		// that updateLoadMoreState installs.
		pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		pullRefreshList.setOnRefreshListener(this);
		listView = pullRefreshList.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setDivider(null);
		
		contentLayout = findViewById(R.id.content_layout);
	}
	

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Resetting to page 1 makes onSuccess clear the old items before adding the fresh ones.
		pageNo = 1;
		loadReplies(false);
	}

	@Override
	public void loadmore() {
		// The page moves forward before the request; if it fails, onError steps it back so a retry
		// asks for the same page, e.g. 2 to 3, then back to 2.
		pageNo++;
		loadReplies(false);
	}

	@ActionKey(identity = "data")
	private void loadReplies(boolean showProgress) {
		// Only the first load passes true; refresh and load-more get null, and every later use of
		// the dialog is null-checked.
		final LoadingDialog progressDialog = showProgress ? new LoadingDialog(this, contentLayout, this) : null;
		if (null != progressDialog) {
			progressDialog.setMessage(getString(R.string.loading));
			progressDialog.setMessageFormatted("data", showProgress);
		}
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("pageSize", "" + PAGE_SIZE);
		// startNo carries the page number, not an item offset, e.g. 3 for items 41 to 60.
		parameters.put("startNo", "" + pageNo);
		parameters.put("roomid", roomId);
		
		ApiClient.getInstance().postRequest(parameters, "/live/liveroomh5/replyMe.do", new RequestCallback<List<LiveReply>>((Context) this) {

			@Override
			public void onError(int httpStatusCode, int errorCode, String errorMessage, String statckTrace) {
				super.onError(httpStatusCode, errorCode, errorMessage, statckTrace);
				if (progressDialog != null) {
					progressDialog.setTitle(errorMessage);
				}
				// Rolls back a failed load-more but never drops below page 1.
				if (pageNo > 1) {
					pageNo--;
				}
				finishRefreshDelayed();
				pullRefreshList.onLoadMoreFailed();
			}

			@Override
			public void onSuccess(List<LiveReply> response) {
				super.onSuccess(response);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				// Page 1 replaces the list; later pages append to it.
				if (pageNo == 1) {
					replies.clear();
				}
				replies.addAll(response);
				updateLoadMoreState(response.size());
				showViews();
				finishRefreshDelayed();
			}
		});
	}
	
	private void showViews() {
		// The list view is hidden when there are no replies.
		if (replies.size() == 0) {
			pullRefreshList.setVisibility(View.GONE);
		} else {
			pullRefreshList.setVisibility(View.VISIBLE);
		}
		// The adapter is made once, on the first successful load; later loads only notify it,
		// since it holds the same list.
		if (adapter == null) {
			adapter = new LiveReplyAdapter(this, replies);
			listView.setAdapter(adapter);
		} else {
			adapter.notifyDataSetChanged();
		}
	}
	
	private void finishRefreshDelayed() {
		pullRefreshList.onRefreshComplete(500);
	}
	
	private void updateLoadMoreState(int responseSize) {
		// A short page ends paging: 20 results keep load-more on, 7 show "no more" and remove the
		// listener. A final page of exactly 20 needs one more empty request before paging stops.
		if (responseSize < PAGE_SIZE) {
			pullRefreshList.setRefreshViewLoadMore(null);
			pullRefreshList.showNoMore();
		} else {
			pullRefreshList.setRefreshViewLoadMore(this);
			pullRefreshList.showLoadMore();
		}
	}
	
	public class LiveReplyAdapter extends ArrayAdapter<LiveReply> {
		
		private List<LiveReply> items;
		
		public LiveReplyAdapter(Context context, List<LiveReply> objects) {
			super(context, 0, objects);
			items = objects;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused; every field is set again below, so no old data stays in
			// the row.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.item_live_reply, null);
			}
			ImageView ico = (ImageView) ViewFinder.findViewCached(convertView, R.id.avatar);
			TextView name = (TextView) ViewFinder.findViewCached(convertView, R.id.name);
			TextView time = (TextView) ViewFinder.findViewCached(convertView, R.id.time);
			TextView content = (TextView) ViewFinder.findViewCached(convertView, R.id.content);
			TextView comment = (TextView) ViewFinder.findViewCached(convertView, R.id.comment);
			ImageView vip = (ImageView) ViewFinder.findViewCached(convertView, R.id.vip);
			
			LiveReply reply = items.get(position);
			
			// The badge shows only when vip is exactly 1.
			vip.setVisibility(reply.vip == 1 ? View.VISIBLE : View.GONE);
			
			ImageLoader.loadUrlWithPlaceholder(getContext(), reply.userIco, ico, R.drawable.default_person_avatar);
			name.setText(reply.bigname);
			time.setText(DateFormatUtil.format(reply.createTime));
			
			// 回复
			String replyTitle = "回复：";
			String replyContent = reply.content;
			SpannableStringBuilder builder = new SpannableStringBuilder(replyTitle + replyContent);
			// Only the "回复：" prefix is greyed; the reply text after it keeps the view's default
			// color.
			builder.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, replyTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			
			// 回复内容中的链接
			if (!TextUtils.isEmpty(reply.link)) {
				SpannableStringBuilder link = new SpannableStringBuilder("[查看链接]");
				link.setSpan(new LinkSpan(reply.link), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				link.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), 0, link.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(link);
			}
			
			// 回复的图片
			if (!TextUtils.isEmpty(reply.img)) {
				SpannableStringBuilder img = new SpannableStringBuilder("[查看图片]");
				img.setSpan(new ImageSpan2(reply.img), 0, img.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				img.setSpan(new ForegroundColorSpan(Color.parseColor("#0099ff")), 0, img.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(img);
			}
			
			content.setText(builder);
			
			// Without a movement method, taps on the TextView would not reach the ClickableSpans.
			content.setMovementMethod(MovementHelper.get());
			
			// 引述的评论
			comment.setText("我：" + reply.quoteContent);
			
			return convertView;
		}
		
		public class LinkSpan extends ClickableSpan {

			private String link;
			
			public LinkSpan(String link) {
				this.link = link;
			}
			
			@Override
			public void onClick(View widget) {
				// The stored link string is given to Router as a path; the Router decides where it
				// leads.
				Router.getInstance().navigateByPath(getContext(), link);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				// Removes the default link underline; the blue color comes from the
				// ForegroundColorSpan.
				ds.setUnderlineText(false);
			}
		}
		
		public class ImageSpan2 extends ClickableSpan {

			private String imageUrl;
			
			public ImageSpan2(String imageUrl) {
				this.imageUrl = imageUrl;
			}
			
			@Override
			public void onClick(View widget) {
				// The gallery gets a one-item list and starts at index 0, which is that image.
				List<String> images = new ArrayList<String>();
				images.add(imageUrl);
				Intent intent = new Intent(getContext(), ShowGalleryActivity.class);
				intent.putExtra("images", (Serializable)images);
				intent.putExtra("position", 0);
				getContext().startActivity(intent);
			}
			
			@Override
			public void updateDrawState(TextPaint ds) {
				super.updateDrawState(ds);
				ds.setUnderlineText(false);
			}
		}
	}
}
