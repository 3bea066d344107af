/*
 * Shows one kind of search result per fragment instance, chosen by the int argument under
 * TYPE_KEY. search() routes a new keyword either to a local stock lookup or to a POST to
 * /api/search.do through Req or Req2; each type has its own callback that parses the JSON into
 * entity objects and appends them to a fragment-owned list. The matching update*View method then
 * shows either the empty layout or the list, creating a highlighting adapter on first use. Paging
 * shares one pageNo counter, and updateLoadMore sets the footer from each page's length.
 * onViewCreated must run before any search, because it binds the views every other method uses.
 */
package com.briterel.dkwg.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import b.a.a.h;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import app.common.lib.net.JsonUtil;
import com.briterel.router.Router;
import app.common.lib.ui.page.note.list.holder.ItemViewHolder;
import app.common.lib.ui.page.note.list.model.NoteItem;
import app.common.lib.ui.page.note.list.mapper.NoteItemMapper;
import app.common.lib.ui.adapter.CourseListAdapter;
import app.common.lib.ui.adapter.NoteListAdapter;
import app.common.lib.ui.adapter.QuestionAdapter;
import app.common.lib.ui.adapter.SearchResultAdapter;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.common.lib.util.GsonUtil;
import app.common.lib.util.PermissionUtil;
import com.rendatro.qcy.util.ViewFinder;

import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;
import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.Bigcast;
import com.briterel.dkwg.entity.CourseSeries;
import com.briterel.dkwg.entity.NoteListImage;
import com.briterel.dkwg.entity.NoteListItem;
import com.briterel.dkwg.entity.Product;
import com.briterel.dkwg.entity.ResearchModel;
import com.briterel.dkwg.entity.search.Course;
import com.briterel.dkwg.entity.search.Question;
import com.briterel.dkwg.entity.stock.Fmstock;
import com.briterel.dkwg.helper.FMStockProvider;
import com.briterel.dkwg.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.briterel.dkwg.ui.activity.SearchActivity;
import com.briterel.dkwg.ui.activity.course.CourseDetailsActivity;
import com.briterel.dkwg.ui.activity.course.CourseMoreActivity;
import com.briterel.dkwg.ui.activity.market.ProductDetailActivity;
import com.briterel.dkwg.ui.activity.note.NoteDetailsActivity;
import com.briterel.dkwg.ui.activity.question.QuestionAckActivity;
import com.briterel.dkwg.ui.activity.question.QuestionDetailsActivity;
import com.briterel.dkwg.ui.adapter.BigCastAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own load-more, refresh, row-click and button-click listener, so onRefresh, loadmore,
 * onItemClick and onClick below are wired in initViews and setupNothingAction.
 */
public class SearchFragment extends BaseFragment implements
		PullToRefreshListView2.OnLoadMoreListener, PullToRefreshBase.OnRefreshListener<ListView>,
		AdapterView.OnItemClickListener, View.OnClickListener {

	/**
	 * Wraps the base adapter's row binding so that every case-insensitive literal occurrence of
	 * the search keyword in the name and intro views is colored after the base class has set their
	 * text.
	 */
	public static class SearchBigCastAdapter extends BigCastAdapter {
		/**
		 * Stays null when the adapter is built with null keywords; every highlight block checks
		 * it, so such rows are shown unstyled.
		 */
		private Pattern p;
		private String keywords;

		@Override
		public View getView(int position, View view, ViewGroup root) {
			// The base class must bind the row first; the highlight then rebuilds the text from
			// the plain string, so spans left on a recycled view are replaced rather than stacked.
			view = super.getView(position, view, root);
			TextView item_name = (TextView) ViewFinder.findViewCached(view, R.id.name);
			TextView item_intro = (TextView) ViewFinder.findViewCached(view, R.id.intro);
			if (item_name != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_name.getText().toString());
				Matcher m = p.matcher(item_name.getText().toString());
				// Each find() continues after the previous match, so with keyword "ab" and name
				// "Abxab" both ranges 0-2 and 3-5 get a color span.
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_name.setText(style);
			}
			if (item_intro != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_intro.getText().toString());
				Matcher m = p.matcher(item_intro.getText().toString());
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_intro.setText(style);
			}
			return view;
		}

		/**
		 * The keyword is escaped before compiling, so a query such as "a.b" matches only the
		 * literal text "a.b" and not "axb".
		 */
		private SearchBigCastAdapter(List<Bigcast> list, String keywords,
				Fragment fragment) {
			super(list, fragment);
			this.keywords = escapeRegex(keywords);
			String regex_item_stockName = this.keywords;
			if (regex_item_stockName != null) {
				p = Pattern.compile(regex_item_stockName,
						Pattern.CASE_INSENSITIVE);
			}
		}
	}

	/**
	 * Highlights the keyword in a stock row's title, symbol and symbol head views, using the same
	 * match-and-span loop as the other search adapters.
	 */
	public static class SearchStockAdapter extends SearchResultAdapter {

		private Pattern p;
		private String keywords;

		@NonNull
		@Override
		public View getView(int position, View view, ViewGroup root) {
			// Each of the three views is optional: a missing id just skips that block, and the
			// view returned by super is always passed back.
			view = super.getView(position, view, root);
			TextView item_stockName = (TextView) ViewFinder.findViewCached(view,
					R.id.title);
			TextView item_number = (TextView) ViewFinder
					.findViewCached(view, R.id.symbol);
			TextView item_head = (TextView) ViewFinder
					.findViewCached(view, R.id.symbol_head);
			if (item_stockName != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_stockName.getText().toString());
				Matcher m = p.matcher(item_stockName.getText().toString());
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_stockName.setText(style);
			}
			if (item_number != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_number.getText().toString());
				Matcher m = p.matcher(item_number.getText().toString());
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_number.setText(style);
			}
			if (item_head != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_head.getText().toString());
				Matcher m = p.matcher(item_head.getText().toString());
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_head.setText(style);
			}
			return view;
		}

		/**
		 * The stock list goes straight to the base adapter; only the escaped keyword and its
		 * case-insensitive pattern are kept here.
		 */
		private SearchStockAdapter(Context context, String keywords,
				final List<Fmstock> stocks) {
			super(context, stocks);
			this.keywords = escapeRegex(keywords);
			String regex_item_stockName = this.keywords;
			if (regex_item_stockName != null) {
				p = Pattern.compile(regex_item_stockName,
						Pattern.CASE_INSENSITIVE);
			}
		}
	}

	/**
	 * Highlights the keyword in a question row's question text and in the name view, after
	 * QuestionAdapter has bound the row.
	 */
	public static class SearchQuestionAdapter extends QuestionAdapter {

		private Pattern p;
		private String keywords;

		@NonNull
		@Override
		public View getView(int position, View view, ViewGroup root) {
			view = super.getView(position, view, root);
			TextView item_question = (TextView) ViewFinder
					.findViewCached(view, R.id.question);
			if (item_question != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_question.getText().toString());
				Matcher m = p.matcher(item_question.getText().toString());
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_question.setText(style);
			}
			TextView item_name = (TextView) ViewFinder
					.findViewCached(view, R.id.name);
			if (item_name != null && p != null) {
				SpannableStringBuilder style = new SpannableStringBuilder(
						item_name.getText().toString());
				Matcher m = p.matcher(item_name.getText().toString());
				while (m.find()) {
					ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
							Color.parseColor("#ff6f07"));
					style.setSpan(yellowSpan, m.start(), m.end(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				item_name.setText(style);
			}
			return view;
		}

		/**
		 * Receives questionItems from updateQuestionView; later pages are appended to that same
		 * list and shown through notifyDataSetChanged.
		 */
		private SearchQuestionAdapter(Context context, String keywords,
				final List<Object> questions) {
			super(context, questions);
			this.keywords = escapeRegex(keywords);
			String regex_item_stockName = this.keywords;
			if (regex_item_stockName != null) {
				p = Pattern.compile(regex_item_stockName,
						Pattern.CASE_INSENSITIVE);
			}
		}
	}

	/**
	 * Highlights the keyword in note rows through the ItemViewHolder stored as the row tag, not
	 * through an id lookup. Rows tagged with anything else are returned exactly as the base
	 * adapter built them.
	 */
	public static class SearchHighlightAdapter extends NoteListAdapter {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			convertView = super.getView(position, convertView, parent);
			View view = convertView;
			if (view.getTag() instanceof ItemViewHolder) {
				ItemViewHolder holder = (ItemViewHolder) view.getTag();
				TextView item_asset = holder.titleView;
				TextView item_asset2 = holder.descView;
				if (item_asset != null && p != null) {
					// Unlike the other adapters, this one builds the spannable from the
					// CharSequence itself, so spans the base adapter already placed on the title
					// are kept and the highlight is added on top.
					SpannableStringBuilder style = new SpannableStringBuilder(item_asset.getText());
					Matcher m = p.matcher(item_asset.getText());
					while (m.find()) {
						ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
								Color.parseColor("#ff6f07"));
						style.setSpan(yellowSpan, m.start(), m.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					item_asset.setText(style);
				}
				if (item_asset2 != null && p != null) {
					SpannableStringBuilder style = new SpannableStringBuilder(item_asset2.getText());
					Matcher m = p.matcher(item_asset2.getText());
					while (m.find()) {
						ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
								Color.parseColor("#ff6f07"));
						style.setSpan(yellowSpan, m.start(), m.end(),
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					item_asset2.setText(style);
				}
			}

			return convertView;
		}

		/**
		 * Declared below getView but used the same way as in the other adapters: p is null when
		 * the keyword is null, and highlighting is then skipped.
		 */
		private Pattern p;
		private String keywords;

		private SearchHighlightAdapter(final List<Object> notes, String keywords, Activity activity) {
			super(activity, notes);
			this.keywords = escapeRegex(keywords);
			String regex_item_stockName = this.keywords;
			if (regex_item_stockName != null) {
				p = Pattern.compile(regex_item_stockName, Pattern.CASE_INSENSITIVE);
			}
		}
	}

	/**
	 * Sends a search whose result is a JSON array, with a page size of 10. The last callback it
	 * issued is kept so that a new request cancels the one still pending, and only the newest
	 * response drives the UI.
	 */
	public class Req2 {
		private RequestCallback<?> callback;

		private Req2() {
		}

		@ActionKey(identity = "reqData")
		private void doRequest(final String keywords, final String type, final RequestCallback<JSONArray> callback) {
			nothingLayout.setVisibility(View.GONE);

			Map<String, String> params = new HashMap<>();
			params.put("type", type);
			params.put("keywords", keywords);
			// pageNo is not changed here: search() sets it to 1 before calling in, and paging goes
			// through requestSearch instead.
			params.put("pageNo", "" + pageNo);
			params.put("pageSize", "10");


			// Removes whatever the previous request attached to the loading area, so only one
			// LoadingDialog is shown at a time.
			loadingLayout.removeAllViews();
			final LoadingDialog loading = new LoadingDialog(getActivity(), loadingLayout, this);
			loading.setMessageFormatted("data", keywords, type, callback);
			loading.setType(1);
			loading.setMessage("加载中...");

			// Shows the activity's search icon only for the first page.
			showSearchLoadingIcon2();

			// The previous callback is cancelled before the field is overwritten by the assignment
			// inside the call below; once overwritten, the old one could no longer be reached to
			// cancel it.
			if (this.callback != null) {
				this.callback.cancel();
			}
			ApiClient.getInstance().postForm(params, "/api/search.do",
					this.callback = new RequestCallback<JSONArray>(SearchFragment.this) {
						@Override
						public void onError(int code, int subCode, String description, String error) {
							super.onError(code, subCode, description, error);
							loading.setTitle(description);

							hideSearchLoadingIcon();
							refreshList.hideFooter();
							if (callback != null) {
								callback.onError(code, subCode, description, error);
							}
							showToast(description);
						}

						@Override
						public void onSuccess(JSONArray data) {
							super.onSuccess(data);
							loading.dismiss();

							hideSearchLoadingIcon();
							refreshList.hideFooter();

							// All four adapters are dropped, so the update*View method that runs
							// next builds a new adapter with the current keywords; otherwise the
							// old adapter would keep highlighting the previous query.
							bigCastAdapter = null;
							questionAdapter = null;
							mixedAdapter = null;
							highlightAdapter = null;

							// With the fixed page size of 10, a full page of 10 turns load-more
							// on, while 7 items or 0 items show the no-more footer.
							updateLoadMore(data.length());

							// The caller's callback runs last, after the adapters are cleared, so
							// its update*View sees null adapters and creates new ones.
							if (callback != null) {
								callback.onSuccess(data);
							}

						}
					});

		}

		/**
		 * Only forwards to the private doRequest, so the request methods of the enclosing fragment
		 * can reach it through this instance.
		 */
		public static void send(Req2 req, String keywords, String type, RequestCallback<JSONArray> callback) {
			req.doRequest(keywords, type, callback);
		}
	}

	/**
	 * Sends the mixed-results search with a page size of 4 and reads the response as a string,
	 * turning it into a JSONObject before passing it on. It keeps its own last callback for
	 * cancellation, separate from Req2's.
	 */
	public class Req {
		private RequestCallback<?> callback;

		private Req() {
		}

		@ActionKey(identity = "video")
		private void doRequest(final String keywords, final String type, final RequestCallback<JSONObject> callback) {
			nothingLayout.setVisibility(View.GONE);

			Map<String, String> params = new HashMap<>();
			params.put("type", type);
			params.put("keywords", keywords);
			params.put("pageNo", "" + pageNo);
			params.put("pageSize", "4");


			loadingLayout.removeAllViews();
			final LoadingDialog loading = new LoadingDialog(getActivity(), loadingLayout, this);
			loading.setMessageFormatted("video", keywords, type, callback);
			loading.setType(1);
			loading.setMessage("加载中...");

			showSearchLoadingIcon2();

			if (this.callback != null) {
				this.callback.cancel();
			}
			ApiClient.getInstance().postRequest(params, "/api/search.do",
					this.callback = new RequestCallback<String>(SearchFragment.this) {
						@Override
						public void onError(int code, int subCode, String description, String error) {
							super.onError(code, subCode, description, error);
							loading.setTitle(description);

							hideSearchLoadingIcon();
							refreshList.hideFooter();
							if (callback != null) {
								callback.onError(code, subCode, description, error);
							}
							showToast(description);
						}

						@Override
						public void onSuccess(String data) {
							super.onSuccess(data);
							JSONObject json;
							// A body that parses as a JSON array is replaced by an empty
							// JSONObject. Any other body is parsed as an object, and one that is
							// neither goes to onError with code 1, subCode -1, an empty
							// description and the raw body. For example, "[]" yields {}, so
							// mixedCallback finds no sections and the empty layout is shown.
							try {
								new JSONArray(data);
								json = new JSONObject();
							} catch (Exception e) {
								try {
									json = new JSONObject(data);
								} catch (Exception e2) {
									onError(1, -1, "", data);
									return;
								}
							}

							// Reached only after a successful parse; on a parse failure, onError
							// has already cleared the loading state before the return.
							loading.dismiss();

							hideSearchLoadingIcon();
							refreshList.hideFooter();

							bigCastAdapter = null;
							questionAdapter = null;
							mixedAdapter = null;
							highlightAdapter = null;

							// -1 tells updateLoadMore to hide the footer completely instead of
							// showing no-more, because the mixed view is not paged.
							updateLoadMore(-1);

							if (callback != null) {
								callback.onSuccess(json);
							}

						}
					});

		}

		public static void send(Req req, String keywords, String type, RequestCallback<JSONObject> callback) {
			req.doRequest(keywords, type, callback);
		}
	}


	/**
	 * The list inside refreshList; adapters are set on it directly, and rows are clicked through
	 * it.
	 */
	private ListView listView;
	/**
	 * Holds the LoadingDialog created by each request; it is emptied before every new request and
	 * on reset().
	 */
	private ViewGroup loadingLayout;
	/**
	 * Shown in place of refreshList whenever the current type's result list is empty.
	 */
	private View nothingLayout;
	private TextView nothingButton;

	private PullToRefreshListView2 refreshList;

	/**
	 * The threshold in updateLoadMore and the page size requestSearch sends. Req2 hard-codes the
	 * same value as "10", so both paths agree on when a full page means more may follow.
	 */
	private static final int PAGE_SIZE = 10;
	/**
	 * Starts at 1 and is shared by every request path. The parse callbacks clear their list only
	 * when it is 1, so page 1 replaces earlier results and later pages append.
	 */
	private int pageNo = 1;

	/**
	 * Each adapter stays null until its list first has items; it is set back to null after every
	 * fresh search or reset so the next update builds one with the new keyword.
	 */
	private SearchMixedAdapter mixedAdapter;
	private SearchHighlightAdapter highlightAdapter;
	private SearchQuestionAdapter questionAdapter;
	private SearchBigCastAdapter bigCastAdapter;

	/**
	 * The fragment keeps these lists for its whole lifetime. The callbacks add to them, and the
	 * same instance is passed to the adapter each time one is created.
	 */
	private final List<Object> mixedItems = new ArrayList<>();
	private final List<Object> noteItems = new ArrayList<>();
	private final List<Object> questionItems = new ArrayList<>();
	private final List<Bigcast> bigCastItems = new ArrayList<>();

	/**
	 * Key of the int argument read in onViewCreated; if it is absent, type becomes -1, which
	 * matches no case in any switch.
	 */
	public static final String TYPE_KEY = "type";
	public static final int TYPE_STOCK = 0;
	public static final int TYPE_DK = 1;
	public static final int TYPE_NOTE = 2;
	public static final int TYPE_QUESTION = 3;
	/**
	 * 综合
	 */
	public static final int TYPE_MULTIPLE = 4;
	public static final int TYPE_REPORT = 5;
	/**
	 * Set once in onViewCreated; it decides which request, callback, adapter and click handling
	 * this instance uses.
	 */
	private int type;
	/**
	 * The last keyword passed to search(). null means no search or a reset, and every parse
	 * callback returns at once in that case, so a response arriving after reset() does not refill
	 * the list.
	 */
	private String keywords;

	/**
	 * The user id captured in initViews and refreshed in onUserVisible; a difference between the
	 * two means the user changed, and the search is run again.
	 */
	private String userId;


	/**
	 * Runs only for a non-empty keyword that differs from the stored one, and then restarts at
	 * page 1. The same keyword twice gives one request. search("") sends nothing but still stores
	 * "", so a later search("abc") runs again.
	 */
	public void search(String keywords) {
		if ((this.keywords == null || !this.keywords.equals(keywords)) && !"".equals(keywords)) {
			pageNo = 1;
			switch (type) {
				case TYPE_STOCK:
					showStockResults(keywords);
					break;
				case TYPE_DK:
					requestBigCasts(keywords);
					break;
				case TYPE_NOTE:
					requestNotes(keywords);
					break;
				case TYPE_QUESTION:
					requestQuestions(keywords);
					break;
				case TYPE_MULTIPLE:
					// TYPE_MULTIPLE is the only type served by Req and mixedCallback; every other
					// remote type goes through Req2 with a JSON-array result.
					requestVideos(keywords);
					break;
				case TYPE_REPORT:
					requestResearch(keywords);
					break;
			}
		}
		// Stored whether or not a request was made; the parse callbacks and the adapters created
		// later read this field.
		this.keywords = keywords;
	}

	@Override
	public void finalize() throws Throwable {
		super.finalize();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Clears the stored keyword, the list contents, the adapters and the footer, and shows the
	 * list area again. The try catches failures such as the view fields still being null when it
	 * is called before onViewCreated.
	 */
	public void reset() {
		try {
			keywords = null;

			nothingLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			loadingLayout.removeAllViews();

			listView.setAdapter(null);
			refreshList.hideFooter();

			bigCastAdapter = null;
			questionAdapter = null;
			mixedAdapter = null;
			highlightAdapter = null;

			mixedItems.clear();
			noteItems.clear();
			questionItems.clear();
			bigCastItems.clear();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Backslash is escaped first; otherwise the backslashes added for the later characters would
	 * be doubled again. For example, "a.b" becomes a\.b and "(x)" becomes \(x\). A null keyword
	 * returns null, so the adapters leave their pattern unset.
	 */
	public static String escapeRegex(String regex) {
		if (regex == null) {
			return null;
		}
		return regex
				.replace("\\", "\\\\")
				.replace("*", "\\*")
				.replace(".", "\\.")
				.replace("?", "\\?")
				.replace("+", "\\+")
				.replace("$", "\\$")
				.replace("^", "\\^")
				.replace("[", "\\[")
				.replace("]", "\\]")
				.replace("(", "\\(")
				.replace(")", "\\)")
				.replace("{", "\\{")
				.replace("}", "\\}")
				.replace("|", "\\|")
				.replace("/", "\\/");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * With items, it shows the list and either attaches a new mixed adapter or refreshes the
	 * existing one; with none, it shows nothingLayout and hides refreshList. The other three
	 * update*View methods follow the same pattern for their own list and adapter.
	 */
	private void updateMixedView() {
		if (mixedItems.size() > 0) {
			nothingLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			if (mixedAdapter == null) {
				// Passes the current keywords, which escapeRegex turns into the highlight pattern
				// inside the adapter constructor.
				mixedAdapter = new SearchMixedAdapter(mixedItems, keywords, getActivity());
				listView.setAdapter(mixedAdapter);
			} else {
				mixedAdapter.notifyDataSetChanged();
			}
		} else {
			nothingLayout.setVisibility(View.VISIBLE);
			refreshList.setVisibility(View.GONE);
		}
	}

	/**
	 * Creates the SearchHighlightAdapter for the note rows built in noteCallback, or refreshes it
	 * after another page has been appended.
	 */
	private void updateNoteView() {
		if (noteItems.size() > 0) {
			nothingLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			if (highlightAdapter == null) {
				highlightAdapter = new SearchHighlightAdapter(noteItems, keywords, getActivity());
				listView.setAdapter(highlightAdapter);
			} else {
				highlightAdapter.notifyDataSetChanged();
			}
		} else {
			nothingLayout.setVisibility(View.VISIBLE);
			refreshList.setVisibility(View.GONE);
		}
	}

	/**
	 * Runs after bigCastCallback adds a page; creating the adapter is what attaches it to
	 * listView, so an existing adapter only needs notifyDataSetChanged.
	 */
	private void updateBigCastView() {
		if (bigCastItems.size() > 0) {
			nothingLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			if (bigCastAdapter == null) {
				bigCastAdapter = new SearchBigCastAdapter(bigCastItems, keywords, this);
				listView.setAdapter(bigCastAdapter);
			} else {
				bigCastAdapter.notifyDataSetChanged();
			}
		} else {
			nothingLayout.setVisibility(View.VISIBLE);
			refreshList.setVisibility(View.GONE);
		}
	}

	/**
	 * Also called from onActivityResult after one question's read_perm changes, to redraw the rows
	 * in place.
	 */
	private void updateQuestionView() {
		if (questionItems.size() > 0) {
			nothingLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			if (questionAdapter == null) {
				questionAdapter = new SearchQuestionAdapter(getActivity(), keywords, questionItems);
				listView.setAdapter(questionAdapter);
			} else {
				questionAdapter.notifyDataSetChanged();
			}
		} else {
			nothingLayout.setVisibility(View.VISIBLE);
			refreshList.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the mixed list: up to three series items, then up to three course items, each section
	 * with its own title row and a "more" row when the server sent more than three. For example, 5
	 * series and 2 courses give title, 3 series, more, divider, title, 2 courses, with no "more"
	 * row for the courses.
	 */
	private final RequestCallback<JSONObject> mixedCallback = new RequestCallback<JSONObject>() {
		@Override
		public void onSuccess(JSONObject data) {
			if (keywords == null) {
				return;
			}

			// Only search() triggers this callback, and it always sets pageNo to 1, so each
			// response replaces the mixed list.
			if (pageNo == 1) {
				mixedItems.clear();
			}

			/// 系列课程

			JSONArray j = data.optJSONArray("series_course");
			try {
				List<Object> series = new ArrayList<>();
				// Math.min caps the section at three entries, even when the array holds more.
				for (int i = 0; i < Math.min(j.length(), 3); i++) {
					JSONObject item = j.optJSONObject(i);
					CourseSeries e = new CourseSeries();
					e.title = item.optString("title");
					e.authorName = item.optString("author_name");
					e.profile = item.optString("profile");
					// The item's "sign" value goes into the keywords field of the series entry.
					e.keywords = item.optString("sign");
					e.lesson = item.optInt("lesson");
					e.authorIco = item.optString("author_ico");
					e.coverImage = item.optString("cover_image");

					e.playNum = item.optInt("play_num");
					e.title = item.optString("title");
					e.type = item.optInt("type");
					e.authorId = item.optString("author_id");
					e.coverImage = item.optString("cover_image");
					e.id = item.optString("series_id");
					e.action = item.optString("action");
					series.add(e);
				}
				if (series.size() > 0) {
					mixedItems.add(new SearchMixedAdapter.TitleItem("系列课程"));
				}
				mixedItems.addAll(series);
				// Compares against the raw array length, so exactly three series show no "more"
				// row and four do. The row carries the search keyword and section type 1 for
				// CourseMoreActivity.
				if (j.length() > 3) {
					mixedItems.add(new SearchMixedAdapter.MoreItem("查看更多系列课程", false, keywords, 1));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			/// 视频课程

			try {
				// Parsed in its own try, so a failure in the series section does not stop this
				// one.
				JSONArray j2 = data.optJSONArray("course");
				List<Object> courses = new ArrayList<>();
				for (int i = 0; i < Math.min(j2.length(), 3); i++) {
					JSONObject item = j2.optJSONObject(i);
					Course e = new Course();
					e.title = item.optString("note_title");
					e.video_img = item.optString("note_image");
					e.user_ico = item.optString("note_author_ico");
					e.user_name = item.optString("note_author_name");
					e.summry = item.optString("note_summry");


					e.create_time = item.optLong("note_time");
					e.readnum = item.optInt("reader_num");
					e.satifynum = item.optInt("satisfied_num");
					e.userid = item.optString("note_author_id");
					e.contentid = item.optString("id");
					courses.add(e);
				}
				// The divider depends on the raw series array being non-empty, and the course
				// section being non-empty, so it only separates two sections that are both shown.
				if (courses.size() > 0 && j != null && j.length() > 0) {
					mixedItems.add(new SearchMixedAdapter.DividerItem());
				}
				if (courses.size() > 0) {
					mixedItems.add(new SearchMixedAdapter.TitleItem("优质课程"));
				}
				mixedItems.addAll(courses);
				if (j2.length() > 3) {
					mixedItems.add(new SearchMixedAdapter.MoreItem("查看更多优质课程", true, keywords, 0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Runs even when both sections failed, so an empty result shows nothingLayout.
			updateMixedView();
		}
	};

	/**
	 * Maps each array entry into a Bigcast. The response's "notice" field becomes my_noticed and
	 * "user_noticer_nums" becomes user_notice_num.
	 */
	private final RequestCallback<JSONArray> bigCastCallback = new RequestCallback<JSONArray>() {

		@Override
		public void onSuccess(JSONArray data) {
			if (keywords == null) {
				return;
			}

			// Used by both search() and paging: page 1 clears the list, and pages 2 and above are
			// appended.
			if (pageNo == 1) {
				bigCastItems.clear();
			}

			try {
				List<Bigcast> list = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject jsonObject = data.optJSONObject(i);
					Bigcast bigcast = new Bigcast();
					bigcast.user_name = jsonObject.optString("user_name");
					bigcast.user_title = jsonObject.optString("user_title");
					bigcast.user_profiles = jsonObject.optString("user_profiles");
					bigcast.my_noticed = jsonObject.optString("notice");
					bigcast.user_notice_num = jsonObject.optString("user_noticer_nums");
					bigcast.userid = jsonObject.optString("userid");
					bigcast.user_ico = jsonObject.optString("user_ico");
					list.add(bigcast);
				}
				// Entries are gathered in a local list first, so if parsing throws partway,
				// nothing from that page is added.
				bigCastItems.addAll(list);
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateBigCastView();
		}
	};

	/**
	 * Parses note search results into NoteListItem objects, sets their router actions, and
	 * converts them through NoteItemMapper into the NoteItem rows shown by SearchHighlightAdapter.
	 */
	private final RequestCallback<JSONArray> noteCallback = new RequestCallback<JSONArray>() {

		@Override
		public void onError(int code, int subCode, String description, String error) {
			super.onError(code, subCode, description, error);
		}

		@Override
		public void onSuccess(JSONArray data) {
			if (keywords == null) {
				return;
			}

			if (pageNo == 1) {
				noteItems.clear();
			}

			try {
				Map<String, Object> map = new HashMap<>();
				List<NoteListItem> list = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					NoteListItem listItem = new NoteListItem();
					JSONObject jsonObject = data.optJSONObject(i);
					listItem.contentid = jsonObject.optString("id");
					listItem.title = jsonObject.optString("note_title");
					listItem.summry = jsonObject.optString("note_summry");
					listItem.content_type = jsonObject.optString("content_type");
					listItem.sign = jsonObject.optString("sign");
					// When content_type is "1", the summary replaces the title, so the title row
					// shows the summary text.
					if ("1".equals(listItem.content_type)) {
						listItem.title = listItem.summry;
					}

					listItem.userid = jsonObject.optString("note_author_id");
					listItem.user_ico = jsonObject.optString("note_author_ico");
					listItem.user_name = jsonObject.optString("note_author_name");
					listItem.user_title = jsonObject.optString("note_author_title");
					listItem.user_profiles = jsonObject.optString("note_author_profiles");
					listItem.is_vip = jsonObject.optString("vip");
					listItem.create_time = jsonObject.optString("note_time");
					listItem.value = jsonObject.optString("note_price");
					listItem.readnum = jsonObject.optString("reader_num");
					listItem.satifynum = jsonObject.optString("satisfied_num");

					// One map is reused for both lookups: "id" first holds the author id for
					// BigCastDetailsActivity, and is then overwritten with the content id for
					// NoteDetailsActivity. Only the first returned action is used; if there is
					// none, indexing throws, and the whole page is dropped by the catch below.
					map.clear();
					map.put("id", listItem.userid);
					listItem.user_detail_action = Router.getInstance().findActions(BigCastDetailsActivity.class, map)[0].getAction();
					map.put("id", listItem.contentid);
					listItem.content_action = Router.getInstance().findActions(NoteDetailsActivity.class, map)[0].getAction();

					// note_img is read only when present, so notes without images keep noteImages
					// at its default.
					if (jsonObject.has("note_img")) {
						listItem.noteImages = JsonUtil.parseList(jsonObject.optJSONArray("note_img").toString(), NoteListImage.class);
					}

					list.add(listItem);
				}

				// Only what NoteItemMapper.addItem puts into mapped reaches noteItems; it gets
				// each item's index in the page and the current pageNo.
				List<NoteItem> mapped = new ArrayList<>();
				for (int i = 0; i < list.size(); i++) {
					NoteItemMapper.addItem(i, list.get(i), mapped, pageNo);
				}
				noteItems.addAll(mapped);

			} catch (Exception e) {
				e.printStackTrace();
			}

			updateNoteView();
		}
	};

	/**
	 * Maps each answer record into a Question with listType 4. The integer listen price is kept
	 * both as value and as the listen_price string.
	 */
	private final RequestCallback<JSONArray> questionCallback = new RequestCallback<JSONArray>() {

		@Override
		public void onSuccess(JSONArray data) {
			if (keywords == null) {
				return;
			}

			if (pageNo == 1) {
				questionItems.clear();
			}

			try {
				List<Question> list = new ArrayList<>();
				for (int i = 0; i < data.length(); i++) {
					JSONObject s = data.optJSONObject(i);
					Question e = new Question();
					e.listType = 4;
					e.user_ico = s.optString("answer_ico");
					e.create_time = s.optString("answer_time");
					e.userid = s.optString("answer_userid");
					e.audio_length = s.optString("question_answer_length");
					e.user_name = s.optString("answer_username");
					e.user_title = s.optString("user_title");
					e.title = s.optString("question_content");
					e.user_profiles = s.optString("answer_profiles");
					e.read_perm = s.optInt("read_perm");
					e.value = s.optInt("listen_price");
					e.readnum = s.optInt("listener_num");
					e.satifynum = s.optInt("satisfied_nums");
					e.listen_price = e.value + "";
					// contentid and questionid get the same id: onItemClick sends contentid to the
					// details screen, and onActivityResult matches the returned q_id against
					// questionid.
					e.contentid = e.questionid = s.optString("questionid");
					list.add(e);
				}
				questionItems.addAll(list);
			} catch (Exception e) {
				e.printStackTrace();
			}

			updateQuestionView();
		}
	};

	/**
	 * Decodes the report results into a list of ResearchModel with Gson; the TypeToken carries the
	 * generic List type that a plain class argument would lose. A decoding failure is caught and
	 * printed.
	 */
	private final RequestCallback<JSONArray> researchCallback = new RequestCallback<JSONArray>() {

		@Override
		public void onSuccess(JSONArray data) {
			if (keywords == null) {
				return;
			}

			try {
				Type listType = new TypeToken<List<ResearchModel>>() {
				}.getType();
				List<ResearchModel> result = GsonUtil.getGson().fromJson(data.toString(), listType);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The pending refresh or load-more request from requestSearch; it is cancelled before the next
	 * one starts, independently of the callbacks held by Req and Req2.
	 */
	private RequestCallback<?> request;

	/**
	 * One instance each, so each keeps its own last callback and can cancel it when the next
	 * search of that kind starts.
	 */
	private final Req2 searchReq2 = new Req2();
	private final Req searchReq = new Req();

	/**
	 * Gives the "type" value sent to the server and saved with history; an unknown type gives an
	 * empty string.
	 */
	private String getTypeName() {
		switch (type) {
			case SearchFragment.TYPE_DK:
				return "dk";
			case SearchFragment.TYPE_NOTE:
				return "note";
			case SearchFragment.TYPE_QUESTION:
				return "question";
			case SearchFragment.TYPE_REPORT:
				return "report";
			case SearchFragment.TYPE_STOCK:
				return "stock";
			case SearchFragment.TYPE_MULTIPLE:
				return "multiple";
		}
		return "";
	}

	private void requestNotes(String keywords) {
		Req2.send(searchReq2, keywords, getTypeName(), noteCallback);
	}

	private void requestQuestions(String keywords) {
		Req2.send(searchReq2, keywords, getTypeName(), questionCallback);
	}

	private void requestResearch(String keywords) {
		Req2.send(searchReq2, keywords, getTypeName(), researchCallback);
	}

	/**
	 * Searches locally through FMStockProvider, with no network call. A new SearchStockAdapter is
	 * set on every call, so onUserVisible can call this again to rebuild the list.
	 */
	private void showStockResults(String keywords) {
		List<Fmstock> list = FMStockProvider.searchStocks(keywords);
		if (list != null && list.size() > 0) {
			nothingLayout.setVisibility(View.GONE);
			refreshList.setVisibility(View.VISIBLE);
			listView.setVisibility(View.VISIBLE);
			listView.setAdapter(new SearchStockAdapter(getActivity(), keywords, list));
		} else {
			nothingLayout.setVisibility(View.VISIBLE);
			refreshList.setVisibility(View.GONE);
		}
	}

	private void requestBigCasts(String keywords) {
		Req2.send(searchReq2, keywords, getTypeName(), bigCastCallback);
	}

	private void requestVideos(String keywords) {
		Req.send(searchReq, keywords, getTypeName(), mixedCallback);
	}


	/**
	 * The paging and refresh path: it uses the stored keywords and the current pageNo, cancels the
	 * previous paging request, and hands the parsed array to the type's callback. Unlike Req2, it
	 * keeps the adapters, so a later page is appended and shown through notifyDataSetChanged.
	 */
	private void requestSearch(final RequestCallback<JSONArray> userCallback) {
		Map<String, String> params = new HashMap<>();
		params.put("type", getTypeName());
		params.put("keywords", keywords);
		params.put("pageNo", "" + pageNo);
		params.put("pageSize", "" + PAGE_SIZE);

		if (this.request != null) {
			this.request.cancel();
		}
		ApiClient.getInstance().postRequest(params, "/api/search.do",
				this.request = new RequestCallback<JSONArray>(SearchFragment.this) {

					@Override
					public void onError(int code, int subCode, String description, String error) {
						super.onError(code, subCode, description, error);
						finishRefreshDelayed();
						refreshList.onLoadMoreFailed();
						// Undoes loadmore's increment on failure, so the next load-more asks for
						// the same page again. For example, a failed page 3 resets pageNo to 2,
						// and the retry requests 3.
						if (pageNo > 1) {
							pageNo--;
						}
						if (userCallback != null) {
							userCallback.onError(code, subCode, description, error);
						}
						showToast(description);
					}

					@Override
					public void onSuccess(JSONArray data) {
						super.onSuccess(data);
						finishRefreshDelayed();


						// Footer state is set before the callback adds the items, using the same
						// full-page threshold as Req2.
						updateLoadMore(data.length());
						if (userCallback != null) {
							userCallback.onSuccess(data);
						}
					}
				});
	}


	private void showToast(CharSequence text) {
		Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Must be read before initViews, because setupNothingAction switches on type.
		this.type = getArguments().getInt(TYPE_KEY, -1);

		initViews(view);

	}

	/**
	 * Ends the refresh indicator after a 500 ms delay instead of at once.
	 */
	private void finishRefreshDelayed() {
		refreshList.onRefreshComplete(500L);
	}

	private void initViews(View view) {
		loadingLayout = (ViewGroup) view.findViewById(R.id.loading_layout);
		nothingLayout = view.findViewById(R.id.nothing_search_layout);
		nothingButton = (TextView) view.findViewById(R.id.nothing_action);

		refreshList = (PullToRefreshListView2) view.findViewById(R.id.pull_refresh_list);
		// Pull gestures are turned off; results come only from search() and the load-more footer.
		refreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		refreshList.setOnRefreshListener(this);
		listView = refreshList.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setOnItemClickListener(this);
		listView.setDivider(null);
		// Touching the list hides the activity's keyboard. Returning false lets the list still
		// scroll and handle clicks. The cast requires the host activity to be a SearchActivity.
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				((SearchActivity) getActivity()).hideInput();
				return false;
			}
		});

		setupNothingAction();

		// Records the current user id as the baseline that onUserVisible compares against.
		userId = SessionManager.getInstance().getUserValue(getActivity(), "userid");
	}

	/**
	 * Only the question type gets a visible button in the empty layout, and its click opens
	 * QuestionAckActivity through onClick.
	 */
	private void setupNothingAction() {
		switch (type) {
			case TYPE_QUESTION:
				nothingButton.setText("去提问");
				nothingButton.setVisibility(View.VISIBLE);
				nothingButton.setOnClickListener(this);
				break;
		}
	}

	/**
	 * Returns true when overlay permission is not needed or is already granted. Otherwise it makes
	 * the chained calls shown and returns false; the listener given to P0 opens the system
	 * overlay-permission screen for this app's package.
	 */
	private boolean checkOverlayPermission(Context context) {
		if (PermissionUtil.isOverlayNeeded() && !Settings.canDrawOverlays(context)) {
			new h.e_2(context)
					.y("您还没有开启悬浮窗权限")
					.t(false)
					.V0("开启")
					.P0(new h.n() {
						@Override
						public void a(@NonNull h dialog, @NonNull b.a.a.d_2 which) {
							Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
									Uri.parse("package:" + context.getPackageName()));
							context.startActivity(intent);
						}
					}).b1();
			return false;
		} else {
			return true;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
	                         ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_search, container, false);
	}

	/**
	 * When the signed-in user has changed since the last check, the current keyword is searched
	 * again. The stock type also rebuilds its local results each time the fragment becomes
	 * visible.
	 */
	@Override
	public void onUserVisible() {
		super.onUserVisible();

		String userId_ = SessionManager.getInstance().getUserValue(getActivity(), "userid");


		if (!userId_.equals(userId)) {
			String keywords = this.keywords;
			if (keywords != null) {
				// search() skips a keyword equal to the stored one, so the field is set to ""
				// first to force the repeat, and the original keyword is put back afterwards.
				this.keywords = "";
				search(keywords);
				this.keywords = keywords;
			}
		}

		userId = userId_;

		if (type == TYPE_STOCK) {
			if (!TextUtils.isEmpty(keywords)) {
				showStockResults(keywords);
			}
		}

	}

	/**
	 * Restarts at page 1 and repeats the current keyword through requestSearch; stock and mixed
	 * types have no case here and do nothing.
	 */
	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		pageNo = 1;
		switch (type) {
			case TYPE_DK:
				requestSearch(bigCastCallback);
				break;
			case TYPE_NOTE:
				requestSearch(noteCallback);
				break;
			case TYPE_QUESTION:
				requestSearch(questionCallback);
				break;
			case TYPE_REPORT:
				requestSearch(researchCallback);
				break;
		}
	}

	@Override
	public void loadmore() {
		// Increments before the request; requestSearch's onError steps it back if the page fails.
		pageNo++;
		switch (type) {
			case TYPE_DK:
				requestSearch(bigCastCallback);
				break;
			case TYPE_NOTE:
				requestSearch(noteCallback);
				break;
			case TYPE_QUESTION:
				requestSearch(questionCallback);
				break;
			case TYPE_REPORT:
				requestSearch(researchCallback);
				break;
		}
	}

	/**
	 * A full page (length 10 or more) turns load-more on with this fragment as the listener. Fewer
	 * items turn it off and show the no-more footer, for example 3, or 0 on an empty page. The -1
	 * sent by the mixed path hides the footer instead.
	 */
	private void updateLoadMore(int length) {
		if (length >= PAGE_SIZE) {
			refreshList.setRefreshViewLoadMore(this);
			refreshList.showLoadMore();
		} else {
			refreshList.setRefreshViewLoadMore(null);
			if (length == -1) {
				refreshList.hideFooter();
			} else {
				refreshList.showNoMore();
			}
		}
	}

	/**
	 * Only the first page shows the activity's icon, so load-more pages use the list footer only.
	 */
	private void showSearchLoadingIcon2() {
		if (pageNo == 1) {
			((SearchActivity) getActivity()).showSearchLoadingIcon(true);
		}
	}

	private void hideSearchLoadingIcon() {
		((SearchActivity) getActivity()).showSearchLoadingIcon(false);
	}

	/**
	 * Reads the row object from the list's adapter and opens the screen that fits this fragment's
	 * type. Title and divider rows in the mixed list match no branch. Whatever was clicked, the
	 * keyword and type name are then saved to the activity's history.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
		Object item = adapterView.getAdapter().getItem(i);
		if (SearchFragment.TYPE_STOCK == type
				&& item instanceof Fmstock) {
			Fmstock stock = (Fmstock) item;
			Product p = new Product();
			p.setName(stock.getName());
			p.setCode(stock.getCode());
			// A stock type that is not numeric becomes product type 0 through parseIntOrZero.
			p.setType(parseIntOrZero(stock.getType()));
			Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
			intent.putExtra("object", p);
			startActivity(intent);
		} else if (SearchFragment.TYPE_DK == type
				&& item instanceof Bigcast) {
			Bigcast bigcast = (Bigcast) item;
			Intent intent = new Intent(getActivity(), BigCastDetailsActivity.class);
			intent.putExtra("id", bigcast.userid);
			startActivity(intent);
		} else if (SearchFragment.TYPE_QUESTION == type
				&& item instanceof Question) {
			Question q = (Question) item;
			Intent intent = new Intent(getActivity(), QuestionDetailsActivity.class);
			intent.putExtra("id", q.contentid);
			// Request code 3 is what onActivityResult checks before it updates a question's
			// read_perm.
			startActivityForResult(intent, 3);
		} else if (SearchFragment.TYPE_MULTIPLE == type) {
			if (item instanceof Course) {
				Course course = (Course) item;
				Intent intent = new Intent(getActivity(), CourseDetailsActivity.class);
				intent.putExtra("id", course.contentid);
				startActivity(intent);
			} else if (item instanceof CourseSeries) {
				CourseSeries series = (CourseSeries) item;
				// Series rows navigate through the router path the server sent in "action"; a path
				// with no matching intent is ignored.
				Intent intent = Router.getInstance().buildIntentByPath(getActivity(), series.action);
				if (intent != null) {
					intent.putExtra("title", series.title);
					startActivity(intent);
				}
			} else if (item instanceof SearchMixedAdapter.MoreItem) {
				SearchMixedAdapter.MoreItem more = (SearchMixedAdapter.MoreItem) item;
				Intent intent = new Intent(getActivity(), CourseMoreActivity.class);
				// For a "more" row, action holds the search keyword and type is 0 for courses or 1
				// for series, both forwarded to CourseMoreActivity.
				intent.putExtra("key", more.action);
				intent.putExtra("type", more.type);
				startActivity(intent);
			}
		} else if (SearchFragment.TYPE_NOTE == type && item instanceof NoteItem) {
			String action = ((NoteItem) item).action;
			Router.getInstance().navigateByPath(getContext(), action);
		}

		((SearchActivity) getActivity()).saveHistory(keywords, getTypeName());
		if (type == TYPE_STOCK) {
			((SearchActivity) getActivity()).hideInput();
		}
	}

	/**
	 * Returns 0 for null, empty or non-numeric input such as "abc", and for values outside the int
	 * range.
	 */
	private int parseIntOrZero(String str) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
	}

	@Override
	public void onClick(View view) {
		if (view == nothingButton) {
			startActivity(new Intent(getActivity(), QuestionAckActivity.class));
		}
	}

	/**
	 * When the question details screen returns OK with both extras, the read_perm of the first
	 * question whose id matches q_id is updated, and the list is redrawn. Results without the
	 * extras change nothing.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK && requestCode == 3) {
			if (data != null && data.hasExtra("read_perm") && data.hasExtra("q_id")) {
				int p = data.getIntExtra("read_perm", 0);
				String id = data.getStringExtra("q_id");
				for (Object item : questionItems) {
					if (!(item instanceof Question)) {
						continue;
					}
					Question q = (Question) item;
					if (q.questionid.equals(id)) {
						q.read_perm = p;
						break;
					}
				}
				updateQuestionView();
			}
		}
	}

	/**
	 * Course list adapter with three extra row kinds for section titles, "more" links and
	 * dividers, plus keyword highlighting on the two course row kinds.
	 */
	public static class SearchMixedAdapter extends CourseListAdapter {

		/**
		 * These ids follow the base adapter's own types; getView treats 0 and 1 as the two course
		 * row kinds, so ids 2 to 4 fit only if the base class uses exactly those two.
		 */
		private static final int TYPE_TITLE = 2;
		private static final int TYPE_MORE = 3;
		private static final int TYPE_DIVIDER = 4;

		private List<Object> items;
		private Pattern p;
		private Context context;
		private String keywords;

		private SearchMixedAdapter(List<Object> items, String keywords, Context context) {
			super(context, items);
			this.keywords = escapeRegex(keywords);
			this.context = context;
			this.items = items;
			String regex_item_stockName = this.keywords;
			if (regex_item_stockName != null) {
				p = Pattern.compile(regex_item_stockName, Pattern.CASE_INSENSITIVE);
			}
		}

		@Override
		public int getViewTypeCount() {
			// Adds exactly three to the base count, one for each of the extra row kinds.
			return super.getViewTypeCount() + 3;
		}

		@Override
		public int getItemViewType(int position) {
			// Reads from the same list passed to super, so a position refers to the same object in
			// both.
			Object item = items.get(position);
			if (item instanceof TitleItem) {
				return TYPE_TITLE;
			}
			if (item instanceof MoreItem) {
				return TYPE_MORE;
			}
			if (item instanceof DividerItem) {
				return TYPE_DIVIDER;
			}
			return super.getItemViewType(position);
		}

		@Override
		public View getView(int position, View view, ViewGroup root) {
			View v;
			// The base adapter is called for every position first. For the extra row kinds, a
			// layout is inflated here instead when there is no recycled view or it carries no tag;
			// otherwise the base result is kept.
			v = super.getView(position, view, root);
			int viewType = getItemViewType(position);

			if (view == null || view.getTag() == null) {
				if (viewType == TYPE_TITLE) {
					v = View.inflate(context, R.layout.item_search_course_title, null);
				} else if (viewType == TYPE_MORE) {
					v = View.inflate(context, R.layout.item_search_course_more, null);
				} else if (viewType == TYPE_DIVIDER) {
					v = View.inflate(context, R.layout.item_search_course_divider, null);
				}
			}

			Object item = items.get(position);
			if (viewType == TYPE_TITLE) {
				TextView tv = (TextView) ViewFinder.findViewCached(v, R.id.subtitle);
				tv.setText(((TitleItem) item).text);
			} else if (viewType == TYPE_MORE) {
				TextView more = (TextView) ViewFinder.findViewCached(v, R.id.description);
				View divider = ViewFinder.findViewCached(v, R.id.divider);
				MoreItem moreItem = (MoreItem) item;
				more.setText(moreItem.text);
				divider.setVisibility(moreItem.visible ? View.VISIBLE : View.GONE);
			}

			// Type 0 rows highlight the title and intro views; type 1 rows highlight the title and
			// descript views. Title, more and divider rows are not highlighted.
			if (viewType == 0) {
				TextView item_asset = (TextView) ViewFinder.findViewCached(v, R.id.title);
				if (item_asset != null && p != null) {
					SpannableStringBuilder style = new SpannableStringBuilder(item_asset.getText().toString());
					Matcher m = p.matcher(item_asset.getText().toString());
					while (m.find()) {
						ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
						style.setSpan(yellowSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					item_asset.setText(style);
				}
				TextView item_asset2 = (TextView) ViewFinder.findViewCached(v, R.id.intro);
				if (item_asset2 != null && p != null) {
					SpannableStringBuilder style = new SpannableStringBuilder(item_asset2.getText().toString());
					Matcher m = p.matcher(item_asset2.getText().toString());
					while (m.find()) {
						ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
						style.setSpan(yellowSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					item_asset2.setText(style);
				}
			} else if (1 == viewType) {
				TextView item_asset = (TextView) ViewFinder.findViewCached(v, R.id.title);
				if (item_asset != null && p != null) {
					SpannableStringBuilder style = new SpannableStringBuilder(item_asset.getText().toString());
					Matcher m = p.matcher(item_asset.getText().toString());
					while (m.find()) {
						ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
						style.setSpan(yellowSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					item_asset.setText(style);
				}
				TextView item_asset2 = (TextView) ViewFinder.findViewCached(v, R.id.descript);
				if (item_asset2 != null && p != null) {
					SpannableStringBuilder style = new SpannableStringBuilder(item_asset2.getText().toString());
					Matcher m = p.matcher(item_asset2.getText().toString());
					while (m.find()) {
						ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#ff6f07"));
						style.setSpan(yellowSpan, m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
					item_asset2.setText(style);
				}
			}

			return v;
		}

		/**
		 * Marker object for the separator row between the series and course sections; the private
		 * constructor limits creation to the enclosing fragment.
		 */
		public static class DividerItem {
			private DividerItem() {
				super();
			}
		}

		/**
		 * Data for a "more" row: text is the label, visible shows or hides its divider, and action
		 * and type are forwarded to CourseMoreActivity when the row is clicked.
		 */
		public static class MoreItem {
			public String text;
			public boolean visible;
			public String action;
			public int type; // 0优质课程，1系列课程

			public MoreItem(String text, boolean visible, String action, int type) {
				super();
				this.text = text;
				this.visible = visible;
				this.action = action;
				this.type = type;
			}

		}

		/**
		 * Holds the section heading text that getView writes into the subtitle view.
		 */
		public static class TitleItem {
			public String text;

			public TitleItem(String text) {
				this.text = text;
			}
		}
	}

}
