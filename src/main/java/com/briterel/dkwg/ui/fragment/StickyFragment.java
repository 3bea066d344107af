/*
 * Base for a list page that pins a copy of a header row once the row at the sticky position
 * scrolls above the list's top. Its arguments bundle gives the sticky position, a view height, a
 * header height and whether pinning is on. The list and the pinned header view are handed in
 * through setListView and setStickyHeaderView. The host is the parent fragment, or the activity
 * when there is no parent; it supplies the scroll callbacks and an empty footer view whose height
 * this class keeps. When the page becomes visible it registers itself as the host's scroll
 * listener and, if pinning is on, sizes the empty view to the argument height.
 */
package com.briterel.dkwg.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.briterel.dkwg.R;
import com.rendatro.qcy.ui.fragment.BaseFragment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class StickyFragment extends BaseFragment implements AbsListView.OnScrollListener {

	private static final String TAG = "StickyFragment";
	private static final boolean DEBUG = false;

	/**
	 * Height from ARG_HEIGHT: the empty view's height while the page is shown, and the total that
	 * updateFooterHeight subtracts from.
	 */
	private int viewHeight = 0;

	private int headerHeight = 0;

	private boolean stickyable = true;

	/**
	 * True while the pinned header is shown; written by onScroll and read through isSticking.
	 */
	private volatile boolean sticking = false;

	/**
	 * Adapter position of the row that gets pinned; onCreateView sets it, and Bundle.getInt gives
	 * 0 if the key is absent.
	 */
	private int stickyPosition = -1;

	private int itemTop;// 第一个item离TOP的距离
	/**
	 * Cached once found and never reset, so later scrolls read the top of that same view object;
	 * until it is found, itemTop keeps its last value.
	 */
	private View firstItemView;
	private View stickyHeaderView;
	private ListView listView;

	/**
	 * Last height applied to the host's empty view; setEmptyViewHeight skips a call that repeats
	 * it.
	 */
	private int emptyViewHeight = -3;

	private static final String FOOTER_TAG_KEY = "footer_context_tag";

	public static final String ARG_STICKY_POSITION = "StickyPosition";
	public static final String ARG_HEIGHT = "height";
	public static final String ARG_STICKYABLE = "Stickyable";
	public static final String ARG_HEADER_HEIGHT = "headerheight";

	/**
	 * Contract for the parent fragment or activity that owns the paged list; this class calls only
	 * setOnScrollListener and getEmptyView.
	 */
	public interface PagedListHost {

		public void setLoadMoreAble(boolean loadMoreAble);

		public void setOnScrollListener(AbsListView.OnScrollListener listener);

		public void setSourceDataSetChanged(List<Object> data);

		public View getEmptyView();

		public void onRefreshComplete();

	}

	public interface StickyListProvider {

		public ListView getHostListView();

		public View getHostView();
	}

	public interface TipsHost {

		public void setTipsText(CharSequence text, View subView);

		public View getTipsView();

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * The pinned header is hidden while the sticky row's top is at or below the list top, and
	 * shown once that top goes negative or the first visible position passes stickyPosition.
	 * Example: with stickyPosition 2 and firstVisibleItem 0 the child index is 2, and a top of -15
	 * shows the header. onStickyStateChanged runs on every scroll callback, changed or not.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (stickyable) {
			if (firstItemView == null) {
				// Only visible rows are children, so the index is the position minus
				// firstVisibleItem; an out-of-range index gives null and the view stays unset.
				firstItemView = getListView().getChildAt(stickyPosition - firstVisibleItem);
			}
			if (firstItemView != null) {
				itemTop = firstItemView.getTop();
			}
			if (itemTop >= 0) {
				sticking = false;
				getStickyHeaderView().setVisibility(View.GONE);
			} else {
				getStickyHeaderView().setVisibility(View.VISIBLE);
				sticking = true;
				getStickyHeaderView().setVisibility(View.VISIBLE);
			}
			// Once the row has scrolled fully past, its view may be recycled, so the position
			// alone forces the sticking state.
			if (firstVisibleItem > stickyPosition) {
				sticking = true;
				getStickyHeaderView().setVisibility(View.VISIBLE);
			}
			onStickyStateChanged(sticking);
		}
	}

	/**
	 * Searches declared fields at any access level, first in clazz and then in each superclass,
	 * and returns null past the top of the hierarchy.
	 */
	private Field findFieldInHierarchy(Class clazz, String fieldName)  {
		Field field = null;
		Field[] fields = clazz.getDeclaredFields();
		for (int i = 0; i < fields.length; i++) {
			field = fields[i];
			if (field.getName().equals(fieldName)) {
				return field;
			}
		}
		if (clazz.getSuperclass() != null) {
			return findFieldInHierarchy(clazz.getSuperclass(), fieldName);
		} else {
			return null;
		}
	}

	private View getStickyHeaderView() {
		return stickyHeaderView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		configureListView();
	}

	/**
	 * Has an effect only if setListView ran before onActivityCreated.
	 */
	private void configureListView() {
		if (null != getListView()) {
			getListView().setFocusable(false);
			getListView().setFastScrollEnabled(false);
			getListView().setVerticalScrollBarEnabled(false);
		}
	}

	private boolean isFixedView(View v, ArrayList<ListView.FixedViewInfo> arr) {
		final int size = arr.size();
		for (int i = 0; i < size; i++) {
			if (v == arr.get(i).view) {
				return true;
			}
		}
		return false;
	}

	/**
	 * getArguments must be non-null here, as newInstance ensures.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sticky, container, false);

		stickyPosition = getArguments().getInt(ARG_STICKY_POSITION);
		viewHeight = getArguments().getInt(ARG_HEIGHT);
		stickyable = getArguments().getBoolean(ARG_STICKYABLE, true);
		headerHeight = getArguments().getInt(ARG_HEADER_HEIGHT);
		return view;
	}

	public static StickyFragment newInstance(StickyFragment f, Bundle args) {
		f.setArguments(args);
		return f;
	}

	public void onHeaderAttached(View header) {
	}

	public void onFooterAttached(View footer) {
	}

	/**
	 * h is recorded only when the host has an empty view, so a later call with the same h retries
	 * when the view was missing.
	 */
	private void setEmptyViewHeight(int h) {
		if (emptyViewHeight != h) {
			if (getHostEmptyView() != null) {
				// The footer's own params are kept (only their height changes): new ones would drop the
				// list's footer type, and the list would hand the footer to the adapter as a row to reuse.
				ViewGroup.LayoutParams params = getHostEmptyView().getLayoutParams();
				if (params == null) {
					params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h);
				}
				params.height = h;
				getHostEmptyView().setLayoutParams(params);
				emptyViewHeight = h;
			}
		}
	}

	/**
	 * 往list添加一个 footerView。
	 * @param view
	 */
	public final void addStickyFooter(View view) {
		view.setTag(FOOTER_TAG_KEY);
		View h = getListView().findViewWithTag(FOOTER_TAG_KEY);
		if (h != null) {
			if (view.hashCode() != h.hashCode()) {
				getListView().removeHeaderView(h);
				getListView().addHeaderView(view);

			}
		} else {
			getListView().addHeaderView(view);
		}

	}

	/**
	 * 删除已经添加了的 footerView.
	 * @param view
	 */
	public final void removeStickyFooter(View view) {
		// A null argument removes whichever tagged view the list holds.
		if (view == null) {
			View h = getListView().findViewWithTag(FOOTER_TAG_KEY);
			getListView().removeHeaderView(h);
		} else {
			getListView().removeHeaderView(view);
		}
	}

	public final void setListView(ListView listView) {
		// Only the first list is kept; later calls are ignored.
		if (this.listView == null) {
			this.listView = listView;
		}
	}

	public final void setStickyHeaderView(View stickyHeaderView) {
		this.stickyHeaderView = stickyHeaderView;
	}

	public View findChildView(View remoteContentView, int viewId) {
		return remoteContentView.findViewById(viewId);
	}

	/**
	 * Tries declared methods of any access, then public ones including inherited, then recurses
	 * into the superclass; returns null when the hierarchy ends.
	 */
	public Method findMethod(Class clazz, String methodName, Class... methodParameterTypes) throws Exception {
		Method method;
		try {
			method = clazz.getDeclaredMethod(methodName, methodParameterTypes);
		} catch (NoSuchMethodException e) {
			try {
				method = clazz.getMethod(methodName, methodParameterTypes);
			} catch (NoSuchMethodException ex) {
				if (clazz.getSuperclass() == null) {
					return null;
				} else {
					method = findMethod(clazz.getSuperclass(), methodName, methodParameterTypes);
				}
			}
		}
		return method;
	}

	public int getStickyPosition() {
		return stickyPosition;
	}

	public View getHostTipsView() {
		TipsHost tipsHost = getTipsHost();
		if (tipsHost == null) return null;
		return tipsHost.getTipsView();
	}

	public int getViewHeight() {
		return viewHeight;
	}

	/**
	 * Calls a non-public ListView method by reflection; any failure, including a null method,
	 * yields false.
	 */
	public boolean isChildHeaderOrFooter(final ListView listView, View child) {
		try {
			Method method = findMethod(listView.getClass(), "isDirectChildHeaderOrFooter", View.class);
			method.setAccessible(true);
			return (Boolean) method.invoke(listView, child);
		} catch (Exception e) {
			return false;
		}
	}

	public boolean isSticking() {
		return sticking;
	}

	public boolean isStickyable() {
		return stickyable;
	}

	public void onStickyStateChanged(boolean isStick) {

	}

	@Override
	public void onUserInvisible() {
		super.onUserInvisible();
		// A one-pixel change makes the next setEmptyViewHeight(viewHeight) apply. Example: stored
		// 800 equals viewHeight; hiding sets 801, and showing applies 800 again.
		setEmptyViewHeight(emptyViewHeight + 1);

	}

	@Override
	public void onUserVisible() {
		super.onUserVisible();

		Fragment parentFrgment = getParentFragment();
		if (parentFrgment == null) {
			if (getActivity() instanceof PagedListHost) {
				((PagedListHost) getActivity()).setOnScrollListener(this);
			}
		} else if (parentFrgment instanceof PagedListHost) {
			((PagedListHost) parentFrgment).setOnScrollListener(this);
		}

		if (stickyable) {
			setEmptyViewHeight(viewHeight);
		}
	}

	/**
	 * -1 jumps back to the sticky row, but only when the list holds more than stickyPosition items
	 * and has scrolled past it; otherwise nothing moves and 0 is returned.
	 */
	public final int selectPosition(int position) {
		if (position == -1) {
			int first = getListView().getFirstVisiblePosition();
			int count = getListView().getCount();
			if (count > stickyPosition && first > stickyPosition) {
				getListView().setSelection(stickyPosition);
				return stickyPosition;
			} else {
				return 0;
			}
		} else {
			getListView().setSelection(position);
			return position;
		}
	}

	public final void updateFooterHeight(int height) {
		// Fills what is left of viewHeight after height and the tips view. Example: 800 − 300 − 60
		// = 440; a height of 900 gives -160, clamped to 1.
		int h = viewHeight - height - (getHostTipsView() != null ? getHostTipsView().getHeight() : 0);
		setEmptyViewHeight(h < 1 ? 1 : h);
	}

	public ListView getListView() {
		return listView;
	}
	/**
	 * If a parent fragment exists, only it is checked; the activity is used only when there is no
	 * parent.
	 */
	public final TipsHost getTipsHost() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment == null && getActivity() instanceof TipsHost) {
			return (TipsHost) getActivity();
		} else if (parentFragment != null && parentFragment instanceof TipsHost) {
			return (TipsHost) parentFragment;
		} else {
			return null;
		}
	}

	public View getHostEmptyView() {
		PagedListHost pagedListHost = getPagedListHost();
		return pagedListHost == null ? null : pagedListHost.getEmptyView();
	}

	/**
	 * No instanceof check here: the host found is cast directly to PagedListHost.
	 */
	public final PagedListHost getPagedListHost() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment == null) {
			return ((PagedListHost) getActivity());
		} else {
			return ((PagedListHost) parentFragment);
		}
	}

	public int getHeaderHeight() {
		return headerHeight;
	}

	public final StickyListProvider getStickyListProvider() {
		Fragment parentFragment = getParentFragment();
		if (parentFragment == null && getActivity() instanceof StickyListProvider) {
			return (StickyListProvider) getActivity();
		} else if (parentFragment != null && parentFragment instanceof StickyListProvider) {
			return (StickyListProvider) parentFragment;
		} else {
			return null;
		}
	}

}
