/*
 * Shows one course series as a single list: header rows hold a cover image, a two-tab bar, the
 * intro and teacher card, a catalog header and an empty-state view; one row per chapter follows,
 * then a spacer footer. onCreate calls reqData, and its response is stored in seriesInfo. When the
 * response has chapters, the series authority is copied onto each of them before bindViews draws
 * everything. loadDetail repeats that fetch without a loading view, after returning from other
 * screens or when the signed-in user changes. bindViews picks the bottom buttons from authority,
 * payType and hasShared, and chapter taps pass a matching login, share, prepay or purchase gate. A
 * finished payment or a recorded share edits seriesInfo in place and calls bindViews again.
 */
package com.rendatro.qcy.ui.activity.course;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SeriesInfo;
import com.rendatro.qcy.entity.SeriesItem;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.activity.BaseActivity;
import com.rendatro.qcy.ui.activity.PayChooseWindow;
import com.rendatro.qcy.ui.activity.ProductPayActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.UserDetailsActivity;
import com.rendatro.qcy.ui.activity.WebActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.ViewFinder;
import com.briterel.router.Route;
import com.briterel.router.Router;

import com.rendatro.qcy.ui.widget.ActionKey;
import app.binding.TeacherInfoItemBinding;
import app.image.ImageLoader;
import session.SessionManager;
import tools.core.ActivityCallbackRegistry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * Requires the string extra "id" as the course id. The optional "title" extra lets the top bar be
 * built in initViews before any data arrives.
 */
@Route(scheme = "qcyzt", host = "seriesCourse")
public class CourseSeriesActivity extends BaseActivity
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener, View.OnClickListener {
	/**
	 * Extra keys; the methods below read the same literal strings rather than these constants.
	 */
	public static final String ID = "id";
	public static final String TITLE = "title";
	/**
	 * Parent that reqData hands to its LoadingView.
	 */
	public LinearLayout contentLayout;

	public static final String TAG = "CourseSeriesActivity";
	/**
	 * Floating copy of the tab bar that sits outside the list; onScroll shows it once the in-list
	 * tab bar scrolls away.
	 */
	public View tabBar;
	public View emptyView;
	/**
	 * Null until the first detail response arrives; bindViews returns early while it is null.
	 */
	public SeriesInfo seriesInfo;

	public TextView lessonText;
	public TextView titleText;
	public WebView introWebView;
	public View container;
	public ListView listView;
	/**
	 * Title extra from the intent; when empty, bindViews builds the top bar from the loaded title
	 * instead.
	 */
	public String seriesTitle;
	public TextView updateStatusText;
	/**
	 * Cached list child whose top position tells onScroll whether the in-list tab bar is still on
	 * screen.
	 */
	public View firstItemView;
	public int firstItemTop;
	public TextView tryWatchButton;
	public TextView payButton;
	/**
	 * User id captured in onCreate and compared in onResume to spot a change of account.
	 */
	public String currentUserId;
	public TeacherInfoItemBinding teacherInfo;
	public ImageView coverImage;
	public CourseSeriesAdapter adapter;
	/**
	 * Spacer inside the list footer; adjustContainerHeight sizes it so a short chapter list can
	 * still scroll the header away.
	 */
	public View spaceView;

	/**
	 * Menu handler for the top bar built in initViews; it reuses the share flow.
	 */
	private void onShareTabClick(View view, int position) {
		shareClickListener.onClick(view);
	}

	/**
	 * Cancel button of the prepay dialog.
	 */
	public static void dismissDialog(ActionDialog actionDialog, View view) {
		actionDialog.dismiss();
	}

	/**
	 * Contact button of the prepay dialog. A user whose stored "vip" value is "1" is sent to an
	 * external app, and any other user gets the phone dialer.
	 */
	private void onContactClick(ActionDialog actionDialog, View view) {
		actionDialog.dismiss();
		if ("1".equals(SessionManager.getInstance().getUserValue(getApplication(), "vip"))) {
			try {
				// Starts the launcher activity of a fixed external package in a new task; if that
				// app is absent, the exception is only printed.
				Intent intent = new Intent(Intent.ACTION_MAIN);
				ComponentName cmp =
					new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");

				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setComponent(cmp);
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
			return;
		}

		try {
			// ACTION_DIAL opens the dialer with the stored number filled in and places no call
			// itself.
			Uri uri = Uri.parse("tel:" + PrefsHelper.getContactValue(this, PrefsHelper.KEY_PHONE));
			Intent it = new Intent(Intent.ACTION_DIAL, uri);
			startActivity(it);
		} catch (ActivityNotFoundException ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Menu handler for the top bar built in bindViews; same share flow as onShareTabClick.
	 */
	private void onShareIconClick(View view, int position) {
		shareClickListener.onClick(view);
	}

	/**
	 * Adjusts the follower count by one locally instead of refetching, e.g. 12 becomes 13 on
	 * follow, and redraws the label.
	 */
	private void onFollowChanged(boolean hasNoticed) {
		if (hasNoticed)
			seriesInfo.bignameDto.userNoticerNums++;
		else
			seriesInfo.bignameDto.userNoticerNums--;

		teacherInfo.followNum.setText(String.format("%s人关注", NumberFormatUtils.formatWanShort(seriesInfo.bignameDto.userNoticerNums)));
	}

	/**
	 * Chapter row adapter. items is the same list instance as the activity's accumulate field, so
	 * refilling that list and calling notifyDataSetChanged updates the rows.
	 */
	public static class CourseSeriesAdapter extends ArrayAdapter<Object> {
		public List<Object> items;
		public Context context;

		public static class ViewHolder {
			public ImageView coverView;
			public TextView titleView;
			public ImageView playStatusView;
			public TextView tagView;
			public TextView timeView;
			public TextView readNumView;
		}

		private CourseSeriesAdapter(Context context, List<Object> items) {
			super(context, 0, items);
			this.items = items;
			this.context = context;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {

			// A new row is inflated when there is nothing to reuse or when the recycled view's tag
			// holds a SparseArray; otherwise the old row is rebound.
			if (convertView == null || convertView.getTag() instanceof SparseArray) {
				convertView = View.inflate(context, R.layout.item_course_series2, null);
			}

			SeriesItem item = (SeriesItem) items.get(position);
			ImageLoader.loadUrlWithPlaceholder(context, item.courseImg, (ImageView) ViewFinder.findViewCached(convertView, R.id.cover), R.drawable.def_place_holder);
			// Chapter rows never show the play status block.
			ViewFinder.findViewCached(convertView, R.id.play_status_layout).setVisibility(View.GONE);
			((TextView) ViewFinder.findViewCached(convertView, R.id.title)).setText(item.courseTitle);
			ViewGroup tagLayout = (ViewGroup) ViewFinder.findViewCached(convertView, R.id.tag_layout);

			// The tag layout must have at least four TextView children; slots beyond the tags
			// built below are hidden.
			TextView[] tagTextViews = {(TextView) tagLayout.getChildAt(0),
				(TextView) tagLayout.getChildAt(1),
				(TextView) tagLayout.getChildAt(2),
				(TextView) tagLayout.getChildAt(3),};

			// A trial chapter gets the trial label plus the first sign entry. Any other chapter
			// gets an empty placeholder plus up to two sign entries. Example: sign "a,b,c" on a
			// non-trial chapter gives ["", "a", "b"]: slot 0 hidden, slots 1 and 2 show a and b,
			// slot 3 hidden.
			List<String> tmpTags = new ArrayList<>();
			if (item.isTryPlay == 1) {
				tmpTags.add("试看");

				if (item.sign != null && !"".equals(item.sign)) {
					tmpTags.add(item.sign.split(",")[0]);
				}
			} else {
				// The empty first entry keeps sign tags in slots 1 and 2; the display loop hides
				// empty entries.
				tmpTags.add("");
				if (item.sign != null && !"".equals(item.sign)) {
					String[] tmp = item.sign.split(",");
					for (int i = 0; i < Math.min(2 ,tmp.length); i++) {
						tmpTags.add(tmp[i]);
					}
				}
			}
			// Every one of the four slots is set on each bind, so a recycled row never keeps a
			// stale tag.
			for (int i = 0; i < 4; i++) {
				TextView tagTextView = tagTextViews[i];

				if (i < tmpTags.size()) {
					if (!TextUtils.isEmpty(tmpTags.get(i))) {
						tagTextView.setText(tmpTags.get(i));
						tagTextView.setVisibility(View.VISIBLE);
					} else {
						tagTextView.setVisibility(View.GONE);
					}
				} else {
					tagTextView.setVisibility(View.GONE);
				}

			}
			((TextView) ViewFinder.findViewCached(convertView, R.id.time)).setText(DateUtils.formatWith(item.courseTime, DateUtils.dateFormatter1));
			((TextView) ViewFinder.findViewCached(convertView, R.id.read_num)).setText(NumberFormatUtils.formatWanShort(item.readerNums) + "人看过");
			View space = ViewFinder.findViewCached(convertView, R.id.space);
			View coverLayout = ViewFinder.findViewCached(convertView, R.id.cover_layout);
			// Resets the spacer to zero height first, so a recycled row does not carry over the
			// previous chapter's gap.
			space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
			final View dataLayout = ViewFinder.findViewCached(convertView, R.id.data_layout);
			// Posted so it runs after layout, when the cover and text column have real heights.
			dataLayout.post(() -> adjustSpacer(coverLayout, dataLayout, space));
			return convertView;
		}

		/**
		 * Fills any height gap so the text column lines up with the cover, e.g. cover 200px and
		 * data 150px give a 50px spacer; nothing changes when the data column is as tall or
		 * taller.
		 */
		public static void adjustSpacer(View coverLayout, View dataLayout, View space) {
			if (coverLayout.getHeight() > dataLayout.getHeight()) {
				int height = coverLayout.getHeight() - dataLayout.getHeight();
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
				space.setLayoutParams(params);
			}
		}
	}

	/**
	 * These static helpers only forward to fields and methods; the anonymous callbacks and
	 * listeners in this class call them.
	 */
	public static SeriesInfo getSeriesInfo(CourseSeriesActivity activity) {
		return activity.seriesInfo;
	}

	/**
	 * Stores the info and returns the same object.
	 */
	public static SeriesInfo setSeriesInfo(CourseSeriesActivity activity, SeriesInfo info) {
		activity.seriesInfo = info;
		return info;
	}

	public static void refreshViews(CourseSeriesActivity activity) {
		activity.bindViews();
	}

	public static String getCourseId(CourseSeriesActivity activity) {
		return activity.courseId;
	}

	public static void recordShare(CourseSeriesActivity activity) {
		activity.shareCourse();
	}

	/**
	 * Returns the view's position inside whichever tab list holds it (0 or 1), or -1 for a view in
	 * neither list; scrollToTab then does nothing with -1.
	 */
	public final int indexOfTab(View view) {
		for (View tab : this.headerTabViews) {
			if (view == tab) {
				return this.headerTabViews.indexOf(view);
			}
		}
		for (View tab : this.topTabViews) {
			if (view == tab) {
				return this.topTabViews.indexOf(view);
			}
		}
		return -1;
	}

	/**
	 * Rewrites intro HTML for a narrow WebView. Images are forced to full width, and their
	 * inline-styled ancestors up to body lose their style. Tables are forced to full width, and
	 * width declarations are stripped from their inline style.
	 */
	public final String processHtml(String htmlStr) {
		try {
			Document document = Jsoup.parse(htmlStr);
			for (Element image : document.getElementsByTag("img")) {
				// clear the inline styles of the image's ancestors below <body>
				for (Element parent : image.parents()) {
					if ("body".equals(parent.tag().getName())) {
						break;
					}
					// Clears the ancestor style, so a fixed-width wrapper cannot keep the image
					// wider than the view.
					parent.attr("style", "");
				}
				// width 100% and height auto scale the image to the view width while keeping its
				// aspect ratio.
				image.attr("width", "100%").attr("height", "auto").attr("style", "");
			}

			for (Element table : document.getElementsByTag("table")) {
				table.attr("width", "100%").attr("height", "auto");
				String s1 = table.attr("style");
				if (s1 != null && s1.contains("width")) {
					// Removes each "width:" declaration together with its trailing semicolon, e.g.
					// "width:500px;border:1px;" becomes "border:1px;".
					for (String style : s1.split(";")) {
						if (style.contains("width:")) {
							s1 = s1.replace(style + ";", "");
						}
					}

					table.attr("style", s1);
				}
			}

			return document.toString();
		} catch (Exception e) {
			return htmlStr;
		}
	}

	/**
	 * Refetches the series without a loading view and redraws through bindViews; it is called
	 * after returning from pay choice or a chapter, and on a change of user.
	 */
	public final void loadDetail() {
		Map<String, Object> params = new HashMap<>();
		params.put("courseid", this.courseId);
		ApiClient.getInstance().getJsonRequest(params, "/api/v2/courseSeries/detail", new RequestCallback<SeriesInfo>((Context) this) {
			@Override
			public void onSuccess(SeriesInfo data) {
				super.onSuccess(data);
				CourseSeriesActivity.setSeriesInfo(CourseSeriesActivity.this, data);
				if (data.getChapters() != null) {
					Iterator<SeriesItem> headersIterator = data.getChapters().iterator();

					while (headersIterator.hasNext()) {
						SeriesItem header = headersIterator.next();
						// Each chapter takes the series authority so that onItemClick can check
						// per-item access.
						header.authority = data.authority;
					}
				}

				CourseSeriesActivity.refreshViews(CourseSeriesActivity.this);
			}

			@Override
			public void onFailure(int code, int subErrno, String msg, String response) {
				super.onFailure(code, subErrno, msg, response);
			}
		});
	}

	/**
	 * Sizes the footer spacer after layout, when the container height is known. Example: item
	 * height 100px and count 3 give 300px; a 1000px container with a 40dp pad of 120px at density
	 * 3 leaves a 580px spacer.
	 */
	public final void adjustContainerHeight(final int count) {
		final int height = getResources().getDimensionPixelOffset(R.dimen.course_series_item_height) * count;
		final int padding = DensityUtil.dp2px(this, 40.0F);
		this.container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Removed on the first callback so the resize happens once per call.
				CourseSeriesActivity.getContainer(CourseSeriesActivity.this).getViewTreeObserver().removeGlobalOnLayoutListener(this);
				int h = CourseSeriesActivity.getContainer(CourseSeriesActivity.this).getHeight();
				// When the rows already fill the container, the spacer is left unchanged.
				if (h > height) {
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.height = h - height - padding;
					CourseSeriesActivity.getSpaceView(CourseSeriesActivity.this).setLayoutParams(params);
				}

			}
		});
	}

	/**
	 * Cover height as a share of screen width, e.g. 1080px wide gives (int)(1080 × 0.44) = 475px.
	 */
	public static final double HEADER_HEIGHT_RATIO = 0.4399999976158142;
	/**
	 * Request codes checked in onActivityResult.
	 */
	public static final int REQUEST_PAY = 276;
	public static final int REQUEST_PAY_CHOOSE = 277;
	public static final int REQUEST_COURSE_DETAIL = 278;

	/**
	 * Same forwarding pattern as the helpers above.
	 */
	public static void triggerPurchase(CourseSeriesActivity that) {
		that.startPay();
	}


	public static View getContainer(CourseSeriesActivity that) {
		return that.container;
	}

	public static View getSpaceView(CourseSeriesActivity that) {
		return that.spaceView;
	}

	public static View.OnClickListener getShareClickListener (CourseSeriesActivity that) {
		return that.shareClickListener;
	}



	/**
	 * Course id from the "id" extra, sent as "courseid" in detail requests; onCreate finishes the
	 * activity when it is missing.
	 */
	public String courseId;
	/**
	 * Tabs inside the list header and in the floating bar, each holding exactly two entries after
	 * initViews; updateTabStyle requires both lists to hold the requested index.
	 */
	public List<View> headerTabViews = new ArrayList<>();
	public List<View> topTabViews = new ArrayList<>();
	/**
	 * Opens the share screen once the series has loaded. For payType 1 a signed-out user is sent
	 * to login instead. It may be called with a null view, which it never reads.
	 */
	public final View.OnClickListener shareClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this) != null) {
				if (CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).payType == 1) {
					if (!SessionManager.getInstance().isLogin(CourseSeriesActivity.this)) {
						Intent intent = new Intent(CourseSeriesActivity.this, LoginProxyActivity.class);
						startActivity(intent);
						return;
					}
				}
				Intent intent = new Intent(CourseSeriesActivity.this, ShareActivity.class);
				// The title is the app name joined to the series title; a null profile becomes an
				// empty description.
				intent.putExtra("share_data", new Share.Webpage(getString(R.string.app_name) +
					"-" + CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).title,
					CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).profile == null ? "" : CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).profile,
					ShareActivity.getShareUrl(CourseSeriesActivity.this, CourseSeriesActivity.getCourseId(CourseSeriesActivity.this), ShareApi.SHARE_SERIES_COURSE_URL),

					"https://cdn.example/image/logo/share_logo.png"));
				startActivity(intent);
			}

		}
	};
	/**
	 * Reacts to the share-click broadcast; only payType 1 series record the share, because for
	 * them sharing unlocks viewing.
	 */
	public BroadcastReceiver shareReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if ("com.rendatro.qcy.ShareClickIcon".equals(intent.getAction())) {
				if (CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this) != null) {
					if (CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).payType == 1) {
						CourseSeriesActivity.recordShare(CourseSeriesActivity.this);
					}
				}
			}
		}
	};
	/**
	 * Opens the first chapter flagged as trial. Nothing happens if none is flagged, and it expects
	 * seriesInfo and its chapter list to be loaded.
	 */
	public final View.OnClickListener tryPlayClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			List<SeriesItem> chapters = CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).getChapters();

			Iterator<SeriesItem> iterator = chapters.iterator();

			while(iterator.hasNext()) {
				SeriesItem item = iterator.next();
				if (item.isTryPlay == 1) {
					Intent intent = new Intent(CourseSeriesActivity.this, CourseDetails2Activity.class);
					intent.putExtra("type", 1);
					intent.putExtra("id", item.id);
					// An unpaid payType 2 series opens the chapter for a result, so that coming
					// back can trigger loadDetail in onActivityResult.
					if (CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).payType == 2 && CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).authority != 1) {
						startActivityForResult(intent, REQUEST_COURSE_DETAIL);
					} else {
						startActivity(intent);
					}
					return;
				}
			}

		}
	};
	/**
	 * Pay button handler: a signed-out user is sent to login first, otherwise the purchase starts.
	 */
	public final View.OnClickListener payClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (!SessionManager.getInstance().isLogin(CourseSeriesActivity.this)) {
				Intent intent = new Intent(CourseSeriesActivity.this, LoginProxyActivity.class);
				startActivity(intent);
				return;
			}

			CourseSeriesActivity.triggerPurchase(CourseSeriesActivity.this);
		}
	};
	/**
	 * Backing list for the adapter, cleared and refilled from the chapters on each bindViews.
	 */
	public final List<Object> accumulate = new ArrayList<>();

	/**
	 * Maps tab 0 to list position 0 (the cover) and tab 1 to position 3 (the catalog header),
	 * following the header order set in initViews.
	 */
	public final void scrollToTab(int index) {
		int actIndex = this.updateTabStyle(index);
		if (actIndex == 0) {
			this.listView.setSelection(0);
		} else if (actIndex == 1) {
			this.listView.setSelection(3);
		}

	}

	/**
	 * Styles the chosen tab in both tab sets: bold 18sp, dark text, indicator shown, selected. The
	 * other tab gets normal 16sp, grey text, indicator hidden, not selected. Returns the index
	 * applied, or -1 when the index is out of range or not 0 or 1.
	 */
	public final int updateTabStyle(int index) {
		if (this.headerTabViews.size() > index && this.topTabViews.size() > index) {
			View tab;
			TextView text;
			if (index == 0) {
				tab = (View) this.headerTabViews.get(0);
				text = (TextView) tab.findViewById(R.id.text1);
				// defaultFromStyle(1) is bold and defaultFromStyle(0) is normal.
				text.setTypeface(Typeface.defaultFromStyle(1));
				text.setTextColor(Color.parseColor("#333333"));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_18));
				tab.findViewById(R.id.indicator1).setVisibility(View.VISIBLE);
				tab.setSelected(true);
				tab = (View) this.topTabViews.get(0);
				text = (TextView) tab.findViewById(R.id.text1);
				text.setTypeface(Typeface.defaultFromStyle(1));
				text.setTextColor(Color.parseColor("#333333"));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_18));
				tab.findViewById(R.id.indicator1).setVisibility(View.VISIBLE);
				tab.setSelected(true);
				tab = this.headerTabViews.get(1);
				text = (TextView) tab.findViewById(R.id.text2);
				text.setTypeface(Typeface.defaultFromStyle(0));
				text.setTextColor(Color.parseColor("#666666"));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_16));
				tab.findViewById(R.id.indicator2).setVisibility(View.GONE);
				tab.setSelected(false);
				tab = this.topTabViews.get(1);
				text = (TextView) tab.findViewById(R.id.text2);
				text.setTypeface(Typeface.defaultFromStyle(0));
				text.setTextColor(Color.parseColor("#666666"));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_16));
				tab.findViewById(R.id.indicator2).setVisibility(View.GONE);
				tab.setSelected(false);
				return 0;
			} else if (index == 1) {
				tab = (View) this.headerTabViews.get(1);
				text = (TextView) tab.findViewById(R.id.text2);
				text.setTextColor(Color.parseColor("#333333"));
				text.setTypeface(Typeface.defaultFromStyle(1));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_18));
				tab.findViewById(R.id.indicator2).setVisibility(View.VISIBLE);
				tab.setSelected(true);
				tab = (View) this.topTabViews.get(1);
				text = (TextView) tab.findViewById(R.id.text2);
				text.setTextColor(Color.parseColor("#333333"));
				text.setTypeface(Typeface.defaultFromStyle(1));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_18));
				tab.findViewById(R.id.indicator2).setVisibility(View.VISIBLE);
				tab.setSelected(true);
				tab = (View) this.headerTabViews.get(0);
				text = (TextView) tab.findViewById(R.id.text1);
				text.setTextColor(Color.parseColor("#666666"));
				text.setTypeface(Typeface.defaultFromStyle(0));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_16));
				tab.findViewById(R.id.indicator1).setVisibility(View.GONE);
				tab.setSelected(false);
				tab = this.topTabViews.get(0);
				text = (TextView) tab.findViewById(R.id.text1);
				text.setTextColor(Color.parseColor("#666666"));
				text.setTypeface(Typeface.defaultFromStyle(0));
				text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) this.getResources().getDimensionPixelSize(R.dimen.sp_16));
				tab.findViewById(R.id.indicator1).setVisibility(View.GONE);
				tab.setSelected(false);
				return 1;
			} else {
				return -1;
			}
		} else {
			return -1;
		}
	}

	/**
	 * The first call, from initViews, creates the adapter over accumulate; later calls only notify
	 * it.
	 */
	public final void refreshAdapter() {
		if (this.adapter == null) {
			this.adapter = new CourseSeriesAdapter(this, this.accumulate);
			this.listView.setAdapter(this.adapter);

		} else {
			this.adapter.notifyDataSetChanged();
		}

	}
	
	
	/**
	 * Resizes the cover header from its 1px placeholder to the ratio height and makes it
	 * clickable.
	 */
	public final void setupCover() {
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (DensityUtil.getScreenWidth(this) * HEADER_HEIGHT_RATIO));
		coverImage.setLayoutParams(params);
		coverImage.setOnClickListener(this);
	}

	/**
	 * Yes dismisses and then runs the callback, which may be null; No only dismisses.
	 */
	public final void showConfirmDialog(String content, final ConfirmCallback callback) {
		new ActionDialog.Builder(this).setMessage(content).setActionListener(new ActionDialog.OnYesNoListener() {
			@Override
			public void onYes(Dialog dialog) {
				dialog.dismiss();
				if (callback != null) {
					callback.onConfirm();
				}

			}

			@Override
			public void onNo(Dialog dialog) {
				dialog.dismiss();
			}
		}).create().show();
	}

	/**
	 * Builds the message from fragments. Authority 2 and 3 name specific tiers, and any other
	 * value names VIP. A price above zero switches to the paid wording and adds the extra "first"
	 * and trailing VIP fragments, while a zero price keeps the free wording.
	 */
	public final void showPrepayDialog(int authority, float price) {
		ActionDialog.Builder builder = new ActionDialog.Builder(this);
		View view = this.getLayoutInflater().inflate(R.layout.dialog_prepay_layout, (ViewGroup) null);
		builder.setCustomView(view);
		TextView contentTextView = (TextView) view.findViewById(R.id.content);
		StringBuilder result = new StringBuilder("本系列为");
		if (authority == 2) {
			result.append("短线擒牛");
		} else if (authority == 3) {
			result.append("股市赢家");
		} else {
			result.append("VIP");
		}

		result.append("客户");
		if (price > 0.0F) {
			result.append("尊享付费");
		} else {
			result.append("专享免费");
		}

		result.append("课程，请");
		if (price > 0.0F) {
			result.append("先");
		}

		result.append("咨询您的顾问开通");
		if (price > 0.0F) {
			result.append("VIP");
		}

		contentTextView.setText(result.toString());
		final ActionDialog dialog = builder.create();
		dialog.show();
		// Listeners are attached after show, and both buttons act on the same dialog instance.
		view.findViewById(R.id.btn0).setOnClickListener(v -> CourseSeriesActivity.dismissDialog(dialog, v));
		view.findViewById(R.id.btn1).setOnClickListener(v -> CourseSeriesActivity.this.onContactClick(dialog, v));
	}

	/**
	 * Redraws the whole screen from seriesInfo and may run many times; buttons and listeners are
	 * reset on each run so no earlier state leaks through.
	 */
	public final void bindViews() {
		if (seriesInfo == null) return;

		// Without an ad image the cover stays 1px tall and has no click handler.
		if (this.seriesInfo.adsImage != null && !"".equals(this.seriesInfo.adsImage)) {
			this.setupCover();

			ImageLoader.loadUrlWithPlaceholder(this, this.seriesInfo.adsImage, this.coverImage, R.drawable.def_place_holder);
		}
		titleText.setText(seriesInfo.title);
		// Builds the top bar only when initViews did not already build it from the title extra.
		if (TextUtils.isEmpty(this.seriesTitle)) {
			this.initTopBarForBoth(this.seriesInfo.title, new int[]{R.drawable.share_ico}, (view, position) -> CourseSeriesActivity.this.onShareIconClick(view, position));
			com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
			// -1 is opaque white and -16777216 is opaque black as ARGB ints.
			this.getTopBar().getLayout().setBackgroundColor(-1);
			this.getTopBar().getLayout().setTitleTextColor(-16777216);
			this.getTopBar().getLayout().setBackButtonColor(-16777216);
			this.getTopBar().getLayout().setMenuColor(-16777216);
		}

		lessonText.setText("共" + this.seriesInfo.lesson + "课时" + "    " + NumberFormatUtils.formatCompactInt(this.seriesInfo.playNum) + "人看过");
		if (seriesInfo.profileHtml != null) {
			String html = "<html>" +
				"<head><link rel=\"stylesheet\" href=\"file:///android_asset/web/css/note.css\" type=\"text/css\" />" +
				"</head><body>" + processHtml(seriesInfo.profileHtml) + "</div></body></html>";
			introWebView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
		}

		teacherInfo.name.setText(seriesInfo.bignameDto.userName);
		teacherInfo.followNum.setText(String.format("%s人关注", NumberFormatUtils.formatWanShort(seriesInfo.bignameDto.userNoticerNums)));
		// Shows only the first comma-separated entry of the teacher's specialities.
		if (!TextUtils.isEmpty(this.seriesInfo.bignameDto.userGoodAt)) {
			teacherInfo.position.setText(this.seriesInfo.bignameDto.userGoodAt.split(",")[0]);
			teacherInfo.position.setVisibility(View.VISIBLE);
		}
		ImageLoader.loadUrlWithPlaceholder(this, this.seriesInfo.bignameDto.userIco, teacherInfo.avatar, R.drawable.default_person_avatar);
		teacherInfo.avatar.setOnClickListener(this);
		teacherInfo.follow.setStatus(this.seriesInfo.bignameDto.userid, this.seriesInfo.myNoticed);
		teacherInfo.follow.setFollowChangedListener(hasNoticed -> CourseSeriesActivity.this.onFollowChanged(hasNoticed));
		teacherInfo.userFlags.setFlags(this.seriesInfo.bignameDto.attestationType);
		((TextView) this.findViewById(R.id.teacher_introduction)).setText(this.seriesInfo.bignameDto.userProfiles);
		// More planned lessons than chapters received marks the series as still updating;
		// otherwise it is shown as finished.
		updateStatusText.setText(this.seriesInfo.lesson > this.seriesInfo.getChapters().size() ? "更新中" : "已完结");
		// Clears old handlers first, because each branch below attaches only the ones it needs.
		payButton.setOnClickListener(null);
		tryWatchButton.setOnClickListener(null);
		((View) tryWatchButton.getParent()).setVisibility(View.VISIBLE);
		// Authority 2 to 4 takes the paid path. Its pay button later shows the prepay dialog in
		// startPay rather than a real payment.
		if (seriesInfo.authority == 2 || seriesInfo.authority == 3 || seriesInfo.authority == 4) {
			payButton.setVisibility(View.VISIBLE);
			payButton.setText(seriesInfo.payText);
			payButton.setOnClickListener(payClickListener);
			boolean isTry = false;
			for (SeriesItem item : this.seriesInfo.getChapters()) {
				if (item.isTryPlay == 1) {
					isTry = true;
					break;
				}
			}
			if (isTry) {
				tryWatchButton.setVisibility(View.VISIBLE);
				tryWatchButton.setText("免费试看");
				tryWatchButton.setOnClickListener(tryPlayClickListener);
			} else {
				tryWatchButton.setVisibility(View.GONE);
			}
		} else if (seriesInfo.payType == 1) {
			if (seriesInfo.hasShared != 1) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("分享后可观看");
				payButton.setOnClickListener(shareClickListener);
				tryWatchButton.setVisibility(View.GONE);
			} else {
				//分享过
				((View) tryWatchButton.getParent()).setVisibility(View.GONE);
			}
		} else if (seriesInfo.payType == 2 && seriesInfo.authority != 1) {
			payButton.setVisibility(View.VISIBLE);
			payButton.setText(seriesInfo.payText);
			payButton.setOnClickListener(payClickListener);
			boolean isTry = false;
			for (SeriesItem item : this.seriesInfo.getChapters()) {
				if (item.isTryPlay == 1) {
					isTry = true;
					break;
				}
			}
			if (isTry) {
				tryWatchButton.setVisibility(View.VISIBLE);
				tryWatchButton.setText("免费试看");
				tryWatchButton.setOnClickListener(tryPlayClickListener);
			} else {
				tryWatchButton.setVisibility(View.GONE);
			}
		} else {
			((View)this.tryWatchButton.getParent()).setVisibility(View.GONE);
		}
		this.accumulate.clear();
		this.accumulate.addAll(this.seriesInfo.getChapters());
		this.refreshAdapter();
		this.emptyView.setVisibility(this.accumulate.size() > 0 ? View.GONE : View.VISIBLE);
		// Counts at least one row, so the empty-state layout also gets a spacer.
		this.adjustContainerHeight(Math.max(this.accumulate.size(), 1));


	}

	/**
	 * Builds the payment extras, but series with authority 2 to 4 get the prepay dialog instead.
	 * On success the callback grants authority 1 to the series and each chapter, then redraws, so
	 * chapter taps no longer reach the purchase gate.
	 */
	public final void startPay() {
		Intent intent = new Intent();
		intent.putExtra("price", (int) this.seriesInfo.price);
		intent.putExtra("pay_list", this.seriesInfo.enablePayModel);
		intent.putExtra("cert_code", this.seriesInfo.bignameDto.certCode);
		intent.putExtra("userid", this.seriesInfo.bignameDto.userid);
		intent.putExtra("product_id", this.courseId);
		intent.putExtra("pay_type", 5);
		intent.putExtra("pay_title", this.seriesInfo.title);
		intent.putExtra("no_pay_text", "系列课程");
		if (this.seriesInfo.authority == 2 || this.seriesInfo.authority == 3 || this.seriesInfo.authority == 4) {
			this.showPrepayDialog(this.seriesInfo.authority, this.seriesInfo.price);
			return;
		}

		ProductPayActivity.pay(this, intent, this.seriesInfo.bignameDto.userid, this.seriesInfo.bignameDto.certCode, new ActivityCallbackRegistry.ActivityCallback() {
			@Override
			public void onResult(@Nullable Object result) {
				CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).authority = 1;
				Iterator<SeriesItem> iterator = CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).getChapters().iterator();

				while (iterator.hasNext()) {
					SeriesItem item = iterator.next();
					item.authority = 1;
				}
				CourseSeriesActivity.refreshViews(CourseSeriesActivity.this);
			}
		});
	}

	/**
	 * Reports a share to the server. On success hasShared is set to 1 and bindViews hides the
	 * share button; on failure the server message is toasted.
	 */
	public final void shareCourse() {
		final LoadingView loadingView = new LoadingView(this);
		loadingView.setMessage("");
		Map<String, Object> params = new HashMap<>();
		params.put("id", this.seriesInfo.id);
		ApiClient.getInstance().postRequest(params, "/api/course/series/share/record.do", new RequestCallback<Object>((Context) this) {
			@Override
			public void onFailure(int code, int subErrno, String msg, String response) {
				super.onFailure(code, subErrno, msg, response);
				loadingView.dismiss();
				CourseSeriesActivity.this.showToast(msg);
			}

			@Override
			public void onSuccess(Object data) {
				super.onSuccess(data);
				loadingView.dismiss();
				CourseSeriesActivity.getSeriesInfo(CourseSeriesActivity.this).hasShared = 1;
				CourseSeriesActivity.refreshViews(CourseSeriesActivity.this);
			}
		});
	}
	
	/**
	 * Builds the list: the floating tab set, then five headers, the footer spacer and an adapter
	 * that starts empty.
	 */
	@Override
	public void initViews() {
		this.contentLayout = (LinearLayout) this.findViewById(R.id.content);
		this.tryWatchButton = (TextView) this.findViewById(R.id.menu_btn1);
		this.payButton = (TextView) this.findViewById(R.id.menu_btn2);
		this.seriesTitle = this.getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(this.seriesTitle)) {
			this.initTopBarForBoth(this.getIntent().getStringExtra("title"), new int[]{R.drawable.share_ico}, (view, position) -> CourseSeriesActivity.this.onShareTabClick(view, position));
			com.gyf.immersionbar.ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
			this.getTopBar().getLayout().setBackgroundColor(-1);
			this.getTopBar().getLayout().setTitleTextColor(-16777216);
			this.getTopBar().getLayout().setBackButtonColor(-16777216);
			this.getTopBar().getLayout().setMenuColor(-16777216);
		}

		this.container = this.findViewById(R.id.container);
		this.listView = (ListView) this.findViewById(R.id.listView);

		// The floating tab bar's two buttons form topTabViews, at indices 0 and 1.
		View action = this.tabBar = this.findViewById(R.id.mock_title_tab);

		action = action.findViewById(R.id.tab_btn1);
		action.setOnClickListener(this);
		this.topTabViews.add(action);
		action = this.tabBar.findViewById(R.id.tab_btn2);
		action.setOnClickListener(this);
		this.topTabViews.add(action);

		View header = View.inflate(this, R.layout.include_course_series_header, (ViewGroup) null);
		this.titleText = (TextView) header.findViewById(R.id.title);
		this.lessonText = (TextView) header.findViewById(R.id.lesson);
		this.introWebView = (WebView) header.findViewById(R.id.intro);
		this.introWebView.setWebViewClient(new CourseWebViewClient());
		this.teacherInfo = TeacherInfoItemBinding.bind(header.findViewById(R.id.teacher_info));
		this.teacherInfo.follow.setNormalTextColor(-1);
		this.teacherInfo.follow.setNormalBackgroundResource(R.drawable.note_video_subscribe_background1);
		this.listView.setFocusable(false);
		this.listView.setDividerHeight(0);
		this.listView.setSelector(R.color.transparent);
		this.listView.setOnItemClickListener(this);
		this.listView.setOnScrollListener(this);
		this.listView.setDivider(null);
		// The in-list tab bar's two buttons form headerTabViews, in the same order as the floating
		// set.
		View tabBarHeader = View.inflate(this, R.layout.include_course_serise_tab_bar, (ViewGroup) null);
		this.headerTabViews.add(tabBarHeader.findViewById(R.id.tab_btn1));
		(this.headerTabViews.get(this.headerTabViews.size() - 1)).setOnClickListener(this);
		this.headerTabViews.add(tabBarHeader.findViewById(R.id.tab_btn2));
		(this.headerTabViews.get(this.headerTabViews.size() - 1)).setOnClickListener(this);
		this.coverImage = new ImageView(this);
		this.coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// The cover starts 1px tall, so an empty cover takes no visible space until setupCover
		// runs.
		AbsListView.LayoutParams tabLayout = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
		this.coverImage.setLayoutParams(tabLayout);
		View liveNoticeHeader = View.inflate(this, R.layout.include_course_series_catalog_tab, (ViewGroup) null);
		this.updateStatusText = (TextView) liveNoticeHeader.findViewById(R.id.update_status);
		View emptyContainer = View.inflate(this, R.layout.include_course_no_data, (ViewGroup) null);
		this.emptyView = emptyContainer.findViewById(R.id.no_course_layout);
		// Header positions are 0 cover, 1 tab bar, 2 intro, 3 catalog, 4 empty state; scrollToTab
		// and onScroll depend on this order.
		this.listView.addHeaderView(this.coverImage);
		this.listView.addHeaderView(tabBarHeader);
		this.listView.addHeaderView(header);
		this.listView.addHeaderView(liveNoticeHeader);
		this.listView.addHeaderView(emptyContainer);
		View footer = View.inflate(this, R.layout.include_scouse_series_space, (ViewGroup) null);
		this.spaceView = footer.findViewById(R.id.scourse_space);
		// A non-selectable footer, so taps on the spacer are not reported as item clicks.
		this.listView.addFooterView(footer, (Object) null, false);
		this.refreshAdapter();
	}

	@Override
	public void onActivityResult(int actIndex, int resultCode, Intent data) {
		super.onActivityResult(actIndex, resultCode, data);
		// -1 is RESULT_OK.
		if (data == null || resultCode != -1) {
			if (actIndex == REQUEST_PAY_CHOOSE) {
				this.loadDetail();
			} else if (actIndex == REQUEST_COURSE_DETAIL) {
				loadDetail();
			}
		} else {
			if (actIndex == REQUEST_PAY) {
				data.setClass(this, PayChooseWindow.class);
				this.startActivityForResult(data, REQUEST_PAY_CHOOSE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		if (this.coverImage == v) {
			Router.getInstance().navigateByPath(this, this.seriesInfo.adsLink);
		} else if (this.teacherInfo.avatar == v) {
			Intent intent = new Intent(this, UserDetailsActivity.class);
			intent.putExtra("id", this.seriesInfo.bignameDto.userid);
			this.startActivity(intent);
		} else {
			this.scrollToTab(this.indexOfTab(v));
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_course_series);
		this.courseId = this.getIntent().getStringExtra("id");
		if (this.courseId == null) {
			this.showToast("参数错误");
			this.finish();
		} else {
			this.reqData();
			IntentFilter filter = new IntentFilter();
			filter.addAction("com.rendatro.qcy.ShareClickIcon");
			// Registered as not exported, so only broadcasts from this app are delivered.
			this.registerReceiver(this.shareReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			this.currentUserId = SessionManager.getInstance().getUserValue(this, "userid");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		try {
			this.unregisterReceiver(this.shareReceiver);
		} catch (Exception ignored) {
			;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int headerViewCount = this.listView.getHeaderViewsCount();

		try {
			// Header rows give a negative index here; get throws, and the catch below ignores the
			// tap.
			SeriesItem e = (SeriesItem) this.accumulate.get(position - headerViewCount);
			if (e.isTryPlay == 1) {
				Intent intent = new Intent(this, CourseDetails2Activity.class);
				intent.putExtra("type", 1);
				intent.putExtra("id", e.id);
				this.startActivityForResult(intent, REQUEST_COURSE_DETAIL);
				return;
			}

			if (this.seriesInfo.authority == 2 || this.seriesInfo.authority == 3 || this.seriesInfo.authority == 4) {
				if (!SessionManager.getInstance().isLogin(this)) {
					this.startActivity(new Intent(this, LoginProxyActivity.class));
					return;
				}

				this.showPrepayDialog(this.seriesInfo.authority, this.seriesInfo.price);
				return;
			}

			// A payType 1 series that has been shared falls through and opens the chapter.
			if (e.isTryPlay != 1 && this.seriesInfo.payType == 1) {
				if (this.seriesInfo.hasShared != 1) {
					this.showConfirmDialog("分享给好友后就能免费查看系列课程。", new ConfirmCallback() {
						@Override
						public void onConfirm() {
							getShareClickListener(CourseSeriesActivity.this).onClick(null);
						}
					});
					return;
				}
			} else if (e.authority != 1) {
				if (!SessionManager.getInstance().isLogin(this)) {
					this.startActivity(new Intent(this, LoginProxyActivity.class));
					return;
				}

				this.showConfirmDialog("购买系列后即可畅观全部课程，是否立即购买？", new ConfirmCallback() {
					@Override
					public void onConfirm() {
						triggerPurchase(CourseSeriesActivity.this);
					}
				});
				return;
			}

			// Opened for a result so that returning can refresh details through onActivityResult.
			Intent intent = new Intent(this, CourseDetails2Activity.class);
			intent.putExtra("type", 1);
			intent.putExtra("id", e.id);
			this.startActivityForResult(intent, REQUEST_COURSE_DETAIL);
		} catch (Exception ignored) {
			;
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		String userid = SessionManager.getInstance().getUserValue(this, "userid");
		// reload when the signed-in user has changed
		if (!currentUserId.equals(userid)) {
			loadDetail();
			currentUserId = userid;
		}

	}

	@Override
	public void onScroll(AbsListView absListView, int i, int i1, int i2) {
		if (this.firstItemView == null) {
			// Cached on the first call that finds a child there; later calls reuse it.
			this.firstItemView = this.listView.getChildAt(1 - i);
		}

		if (this.firstItemView != null) {
			this.firstItemTop = this.firstItemView.getTop();
		}

		if (this.firstItemTop >= 0) {
			this.tabBar.setVisibility(View.INVISIBLE);
		} else {
			this.tabBar.setVisibility(View.VISIBLE);
		}

		if (i > 1) {
			this.tabBar.setVisibility(View.VISIBLE);
		}

		// From position 3, the catalog header, the second tab is highlighted; above that, the
		// first tab.
		if (i >= 3) {
			this.updateTabStyle(1);
		} else if (i <= 2) {
			this.updateTabStyle(0);
		}

	}

	@Override
	public void onScrollStateChanged(AbsListView absListView, int i) {
	}

	@ActionKey
	public final void reqData() {
		final LoadingView loadingView = new LoadingView(this, this.contentLayout, this);
		loadingView.setMessage(this.getString(R.string.loading));
		Map<String, Object> params = new HashMap<>();
		params.put("courseid", this.courseId);
		ApiClient.getInstance().getJsonRequest(params, "/api/v2/courseSeries/detail", new RequestCallback<SeriesInfo>((Context) this) {
			@Override
			public void onFailure(int code, int subErrno, String msg, String response) {
				super.onFailure(code, subErrno, msg, response);
				// The failure message stays on the loading view, which is not dismissed.
				loadingView.setTitle(msg);
			}

			@Override
			public void onSuccess(SeriesInfo data) {
				super.onSuccess(data);
				loadingView.dismiss();
				CourseSeriesActivity.setSeriesInfo(CourseSeriesActivity.this, data);
				if (data.getChapters() != null) {
					Iterator<SeriesItem> iterator = data.getChapters().iterator();

					while (iterator.hasNext()) {
						SeriesItem item = iterator.next();
						item.authority = data.authority;
					}
				}

				CourseSeriesActivity.refreshViews(CourseSeriesActivity.this);
			}
		});
	}

	/**
	 * Link handler for the intro WebView; the other overrides only call the base behaviour.
	 */
	public class CourseWebViewClient extends WebViewClient {
		private CourseWebViewClient() {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// http and https links open in the in-app web screen; every other URL, including null,
			// goes to the router.
			if (url != null && (url.trim().startsWith("http:") || url.trim().startsWith("https:"))) {
				Intent intent = new Intent(CourseSeriesActivity.this, WebActivity.class);
				intent.putExtra("url", url);
				CourseSeriesActivity.this.startActivity(intent);
			} else {
				Router.getInstance().navigateByPath(CourseSeriesActivity.this, url);
			}

			// Returning true stops the intro WebView from loading the link itself.
			return true;
		}


	}

	/**
	 * Action run when the user confirms a dialog from showConfirmDialog.
	 */
	public interface ConfirmCallback {
		void onConfirm();
	}




}
