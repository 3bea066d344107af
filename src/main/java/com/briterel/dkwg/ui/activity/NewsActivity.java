/*
 * Shows either one news or report detail, or a timeline of important notices for a code, chosen by
 * the content_type extra (0 means detail). onCreate sets the layout and the title from the title
 * extra, then loadContent picks loadDetail or loadImportants. Each sends the intent's extras to
 * its endpoint under a LoadingDialog. On failure it puts the error text on the dialog; on success
 * it dismisses the dialog and passes the data to bindNews or bindImportants, which fill the views
 * found in initViews.
 */
package com.briterel.dkwg.ui.activity;

import android.content.Context;

import com.rendatro.qcy.ui.activity.BaseActivity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.News;
import com.briterel.dkwg.entity.NoticeImportants;
import com.rendatro.qcy.http.RequestCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsActivity extends BaseActivity {

	/**
	 * Intent extra keys; TYPE, ID and CODE also serve as request parameter names.
	 */
	public static final String TYPE = "type";
	public static final String ID = "id";
	public static final String CODE = "code";
	public static final String TITLE = "title";
	public static final String CONTENT_TYPE = "content_type";

	private TextView titleView;
	private TextView sourceView;
	private TextView contentView;
	private TextView statementView;
	private LinearLayout contentLayout;
	private ViewGroup container;

	private LoadingDialog loadingHelper;

	private void bindNews(News news) {
		titleView.setText(news.title);
		// With no content, only the title and a centred placeholder are set, and the source and
		// statement views stay unchanged.
		if (news.content == null) {
			contentView.setText("暂无相关内容");
			contentView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		} else {
			String type = getIntent().getStringExtra(TYPE);
			// A "report" type, case-insensitive, shows short name, author and date; other types
			// show media and date. Null parts become empty and are joined by two spaces, so media
			// null and date "D" give "  D".
			if ("report".equalsIgnoreCase(type)) {
				sourceView.setText((news.abbrChiName == null ? "" : news.abbrChiName)+ "  " + (news.author == null ? "" : news.author) + "  " + (news.date == null ? "" : news.date));
			} else {
				sourceView.setText((news.media == null ? "" : news.media)+ "  " + (news.date == null ? "" : news.date));
			}
			contentView.setText(news.content);

			if (!TextUtils.isEmpty(news.remark)) {
				// Splits at the first newline only. Example: "A\nB\nC" gives ["A", "B\nC"], so the
				// fixed heading replaces "A" and "\nB\nC" is appended. A remark with no newline
				// shows only the heading.
				String[] remarkParts = news.remark.split("\n", 2);
				statementView.setText("示例科技免责声明");
				if (remarkParts.length>1) {
					statementView.append("\n"+remarkParts[1]);
				}
			} else {
				// An empty or null remark is set directly, which leaves the statement blank.
				statementView.setText(news.remark);
			}
		}
	}

	private void bindImportants(List<NoticeImportants> importantsList) {
		// Old rows are removed first, so each call replaces the timeline. An empty list leaves it
		// empty but still greyed.
		contentLayout.removeAllViews();
		container.setBackgroundColor(Color.parseColor("#eeeeee"));
		for (int i = 0; i < importantsList.size(); i++) {
			NoticeImportants importants = importantsList.get(i);
			View view = View.inflate(this, R.layout.item_notice_importants, null);
			TextView dateView = view.findViewById(R.id.date);
			TextView nameView = view.findViewById(R.id.name);
			TextView contentView1 = view.findViewById(R.id.content);
			View line = view.findViewById(R.id.line);
			View point = view.findViewById(R.id.porint);
			View divider = view.findViewById(R.id.divider);
			dateView.setText(importants.date);
			nameView.setText(importants.typeDesc);
			contentView1.setText(importants.content);
			
			if (i==0) {
				// The first row's connecting line starts at the same top margin as its dot, so the
				// timeline does not extend above the first entry.
				FrameLayout.LayoutParams pointLp = (FrameLayout.LayoutParams) point.getLayoutParams();
				FrameLayout.LayoutParams lineLp = (FrameLayout.LayoutParams) line.getLayoutParams();
				lineLp.topMargin = pointLp.topMargin;
				line.setLayoutParams(lineLp);
			}
			
			// The last row hides its divider so no separator follows the final entry.
			if (i==importantsList.size()-1) {
				divider.setVisibility(View.GONE);
			}
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			contentLayout.addView(view, lp);
		}
	}

	@ActionKey
	private void loadContent() {
		int contentType = getIntent().getIntExtra(CONTENT_TYPE, 0);
		// 0 is both the "detail" value and the default when the extra is missing.
		if (contentType == 0) {
			loadDetail();
		} else {
			loadImportants();
		}
	}

	private void loadImportants() {
		Map<String, Object> params = new HashMap<>();
		params.put(CODE, getIntent().getStringExtra(CODE));

		// The loading dialog covers contentLayout here, while the detail request uses the whole
		// container.
		loadingHelper = new LoadingDialog(this, contentLayout, this);
		loadingHelper.setMessage("加载中");
		ApiClient.getInstance().request(params, "/front/inform/getImportant.do", new RequestCallback<List<NoticeImportants>>((Context) this) {
			@Override
			public void onFailure(int statusCode, int errno, String errmsg, String originMessage) {
				super.onFailure(statusCode, errno, errmsg, originMessage);
				// On failure the dialog stays open and shows the server's error message as its
				// title.
				loadingHelper.setTitle(errmsg);
			}

			@Override
			public void onSuccess(List<NoticeImportants> data) {
				super.onSuccess(data);
				loadingHelper.dismiss();
				bindImportants(data);
			}
		});
	}

	private void loadDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put(TYPE, getIntent().getStringExtra(TYPE));
		params.put(ID, getIntent().getStringExtra(ID));
		params.put(CODE, getIntent().getStringExtra(CODE));
		
		// The detail request sends the type, id and code extras together.
		loadingHelper = new LoadingDialog(this, container, this);
		loadingHelper.setMessage("加载中");
		ApiClient.getInstance().request(params, "/front/inform/getinformdetail.do", new RequestCallback<News>((Context) this) {
			@Override
			public void onFailure(int statusCode, int errno, String errmsg, String originMessage) {
				super.onFailure(statusCode, errno, errmsg, originMessage);
				loadingHelper.setTitle(errmsg);
			}

			@Override
			public void onSuccess(News data) {
				super.onSuccess(data);
				loadingHelper.dismiss();
				bindNews(data);
			}
		});
	}
	
	@Override
	public void initViews() {
		titleView = findViewById(R.id.title);
		sourceView = findViewById(R.id.source);
		contentView = findViewById(R.id.content);
		statementView = findViewById(R.id.statement);
		contentLayout = findViewById(R.id.content_layout);
		container = findViewById(R.id.container);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_news);

		// The top bar title is read straight from the TITLE extra.
		initTopBarForLeft(getIntent().getStringExtra(TITLE));
		loadContent();
	}
}
