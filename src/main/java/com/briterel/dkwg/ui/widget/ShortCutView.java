/*
 * Lays out quick-access shortcuts as a grid of five columns, each item an icon with a one-line
 * label below it. setShortCutSource turns a list of HomeQuickItem into child views added in icon,
 * label order, keeping them in the parallel iconViews and textViews lists, and bindItem fills in
 * each label's text and loads each icon's image. onMeasure and onLayout both rely on that
 * alternating order: even children are icons, odd children are labels, and each row holds ten
 * children. initDimensions builds two layout params objects that every icon and every label share,
 * so it must run before any child is created.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;
import lib.app.core.util.ScreenUtil;
import lib.app.core.util.StringUtil;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.ButtonInfo;
import com.briterel.dkwg.entity.HomeQuickItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortCutView extends ViewGroup {
	
	private static final int TEXT_SIZE_SP = 14;
	/**
	 * Five items per row means ten children per row, a figure onLayout uses directly.
	 */
	private static final int COLUMNS_PER_ROW = 5;
	
	private ShortCutLayoutParams textParams;
	private ShortCutLayoutParams iconParams;
	
	/**
	 * These defaults are replaced with resource values in initDimensions.
	 */
	private int iconSize = 96;
	private int textColor = 0xFFFFFFFF;
	private int textTopMargin = 12;
	private int rowSpacing = 12;
	/**
	 * Column width in pixels, taken from the screen width rather than from the width this view is
	 * given.
	 */
	private int itemWidth = -1;
	
	private Context context;
	private View.OnClickListener clickListener;
	
	/**
	 * Icon and label at the same index belong to one item; null source items get no entry here, so
	 * these indexes follow only the non-null items.
	 */
	private List<ImageView> iconViews = new ArrayList<>();
	private List<TextView> textViews = new ArrayList<>();
	
	/**
	 * The first non-empty list is kept here and compared by identity and size in
	 * setShortCutSource.
	 */
	private List<HomeQuickItem> items = null;
	private ItemClickListener tagClickListener = null;
	
	public ShortCutView(Context context) {
		super(context);
		this.context = context;
		initDimensions();
	}
	
	public ShortCutView(Context context, List<HomeQuickItem> items,
	                    View.OnClickListener listener) {
		super(context);
		// Set before setShortCutSource because createIconView reads it for each icon; only this
		// constructor sets it, so icons built through the other constructors have no click
		// listener.
		this.clickListener = listener;
		this.context = context;
		initDimensions();
		setShortCutSource(items, true);
	}
	
	public ShortCutView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		this.context = context;
		initDimensions();
	}
	
	public ShortCutView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initDimensions();
	}
	
	private ImageView createIconView(Context context) {
		ImageView imageView = new ImageView(context);
		// Every icon shares the single iconParams instance: an iconSize square with rowSpacing as
		// its top margin.
		imageView.setLayoutParams(iconParams);
		if (clickListener != null) {
			imageView.setOnClickListener(clickListener);
		}
		return imageView;
	}
	
	/**
	 * Left inset that centers a view of the given measured width in one column, e.g. itemWidth 216
	 * and width 96 give 60; for null it uses the measured width of child 1, the first label.
	 */
	private int centerOffset(@Nullable View view) {
		if (view == null)
			return (itemWidth - getChildAt(1).getMeasuredWidth()) / 2;
		
		return (itemWidth - view.getMeasuredWidth()) / 2;
	}
	
	/**
	 * Copies each ButtonInfo's title, action and icon into name, action and the android field,
	 * which bindItem loads as the image URL; null or empty input yields the immutable empty list,
	 * which setShortCutSource ignores.
	 */
	public static List<HomeQuickItem> convertToQuickItems(List<ButtonInfo> buttonInfos) {
		
		if (buttonInfos == null || buttonInfos.isEmpty()) {
			return Collections.emptyList();
		}
		
		List<HomeQuickItem> items = new ArrayList<>(buttonInfos.size());
		
		for (ButtonInfo info : buttonInfos) {
			HomeQuickItem item = new HomeQuickItem();
			item.setName(info.getTitle());
			item.setAction(info.getAction());
			item.setAndroid(info.getIcon());
			items.add(item);
		}
		
		return items;
	}
	
	private void initDimensions() {
		
		// Margins are scaled from shared dimensions: half of marginBetweenIconAndText above each
		// label and two thirds of four_image_hilder above each row of icons.
		iconSize = getResources().getDimensionPixelSize(R.dimen.is_home_quick_icon_size);
		textColor = getResources().getColor(R.color.home_quick_button_color);
		textTopMargin = getResources().getDimensionPixelOffset(
				R.dimen.marginBetweenIconAndText) / 2;
		rowSpacing = getResources().getDimensionPixelOffset(
				R.dimen.four_image_hilder) * 2 / 3;
		
		// A 1080 px screen gives 216 px columns; integer division drops any remainder.
		itemWidth = ScreenUtil.getScreenWidth(context) / COLUMNS_PER_ROW;
		
		setBackgroundColor(getResources().getColor(R.color.color_app_bg));
		
		textParams = new ShortCutLayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		textParams.topMargin = textTopMargin;
		
		iconParams = new ShortCutLayoutParams(iconSize, iconSize);
		iconParams.topMargin = rowSpacing;
	}
	
	private void bindItem(HomeQuickItem item, ImageView imageView, TextView textView) {
		
		imageView.getTag(imageView.getId() + 1);
		
		// Tags are keyed by the icon's own id: that key marks the view and twice the id holds the
		// bound item.
		imageView.setTag(imageView.getId(), "shout_cut_tag");
		imageView.setTag(imageView.getId() * 2, item);
		
		// 防止重复设置
		// todo tag会不会为空呢?
		String s = textView.getText().toString();
		
		// Text is reset only when it differs, so binding the same name again leaves the label
		// untouched.
		if (StringUtil.isEmpty(s) || !s.equals(item.getName())) {
			textView.setText(item.getName());
		}
		
		String url = item.getAndroid();
		
		// The label's plain tag holds the last URL loaded into its icon; on a match ImageLoader is
		// not called again, while the first bind, with no tag yet, always loads.
		if (url.equals((String) textView.getTag())) {
			return;
		}
		
		ImageLoader.loadUrlWithPlaceholder(context, url, imageView, R.drawable.home_big);
		textView.setTag(url);
	}
	
	public TextView createTextView(Context context) {
		
		TextView textView = new TextView(context);
		textView.setLayoutParams(textParams);
		// Labels share textParams and are kept to a single line.
		textView.setMaxLines(1);
		
		textView.setTextColor(textColor);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
		
		return textView;
	}
	
	/**
	 * All three layout params factories return ShortCutLayoutParams because onLayout casts every
	 * child's params to that type.
	 */
	@Override
	public LayoutParams generateDefaultLayoutParams() {
		return new ShortCutLayoutParams(
				LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
	}
	
	@Override
	public LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new ShortCutLayoutParams(getContext(), attrs);
	}
	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		
		int childCount = getChildCount();
		
		if (childCount == 0)
			return;
		
		// Used as the horizontal inset that centers the first icon in a column, e.g. (216 - 96) /
		// 2 = 60.
		int top = (itemWidth - getChildAt(0).getMeasuredWidth()) / 2;
		
		int iconHeight = getChildAt(0).getMeasuredHeight();
		int textHeight = getChildAt(1).getMeasuredHeight();
		// Every row uses the first icon's and first label's heights, e.g. 12 + 96 + 6 + 40 = 154
		// px per row.
		int rowHeight = rowSpacing + iconHeight + textTopMargin + textHeight;
		
		for (int i = 0; i < childCount; i++) {
			
			final View child = getChildAt(i);
			
			int childL;
			int childT;
			int childR;
			int childB;
			
			ShortCutLayoutParams lp = (ShortCutLayoutParams) child.getLayoutParams();
			
			int isEven = i % 2;
			
			// With ten children per row, i_ is the position inside the row, 0 to 9, and i_ / 2
			// below gives the column.
			int nRow = i / 10;
			int i_ = i % 10;
			
			if (nRow != 0) {
				i_ = i % (nRow * 10);
			}
			
			int childPerRow = i_ / 2;
			// For column c, columnEven is 2c + 1 and columnOdd is c + 1, so an icon's left edge is
			// inset + c * (2 * inset + iconWidth); with inset 60 and width 96, column 2 starts at
			// 60 * 5 + 2 * 96 = 492, which is 60 + 2 * 216.
			int columnEven = childPerRow * 2 + 1;
			int columnOdd = childPerRow + 1;
			
			if (isEven == 0) {
				
				childL = top * columnEven + (columnOdd - 1) * child.getMeasuredWidth();
				// For an icon, lp.topMargin is rowSpacing, which puts each icon below the row
				// above it.
				childT = lp.topMargin + rowHeight * nRow;
				childR = top * columnEven + columnOdd * child.getMeasuredWidth();
				childB = childT + child.getMeasuredHeight();
				
				child.layout(childL, childT, childR, childB);
				
			} else {
				// Each label is centered by its own measured width, while icons use the first
				// icon's inset.
				int leftOffset = centerOffset(child);
				childL = leftOffset + (columnOdd - 1) * itemWidth;
				
				// For a label, lp.topMargin is textTopMargin, so after rowSpacing and iconHeight
				// the label sits textTopMargin below its icon's bottom.
				childT = lp.topMargin + rowHeight * nRow + iconHeight + rowSpacing;
				childR = childL + child.getMeasuredWidth();
				childB = childT + child.getMeasuredHeight();
				
				child.layout(childL, childT, childR, childB);
			}
		}
	}
	
	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		int childCount = getChildCount();
		
		if (childCount == 0) {
			setMeasuredDimension(
					resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
					resolveSize(0, heightMeasureSpec));
			return;
		}
		
		int columnCount = COLUMNS_PER_ROW;
		// Pairs are rounded up to whole rows: 14 children are 7 items, one full row plus a
		// remainder, so 2 rows.
		int rowCount = childCount / 2;
		int remainder = rowCount % columnCount;
		
		rowCount = rowCount / columnCount;
		
		if (remainder != 0)
			rowCount += 1;
		
		// rowSpacing is counted rowCount + 1 times: once above each row, plus once more below the
		// last row.
		int totalHeight = rowSpacing * (rowCount + 1) + textTopMargin * rowCount;
		
		for (int i = 0; i < iconViews.size(); i++) {
			View child = iconViews.get(i);
			if (child != null) {
				// Each child is measured against the parent's full specs; icons keep their fixed
				// iconSize params.
				measureChildWithMargins(child,
						widthMeasureSpec, 0,
						heightMeasureSpec, 0);
			}
		}
		
		// Only the first icon's height is counted, matching the per-row heights onLayout uses.
		totalHeight += iconViews.get(0).getMeasuredHeight() * rowCount;
		
		for (int i = 0; i < textViews.size(); i++) {
			View child = textViews.get(i);
			if (child != null) {
				measureChildWithMargins(child,
						widthMeasureSpec, 0,
						heightMeasureSpec, 0);
			}
		}
		
		totalHeight += textViews.get(0).getMeasuredHeight() * rowCount;
		
		setMeasuredDimension(
				resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
				resolveSize(totalHeight, heightMeasureSpec));
		
	}
	
	/**
	 * Null or empty input keeps the current views. Another list of equal size only rebinds in
	 * place; the kept list passed again, or another size, rebuilds all views. The first list
	 * given is kept by reference, and later contents are copied into it.
	 */
	public void setShortCutSource(List<HomeQuickItem> values, boolean invalidate) {
		if (values == null || values.size() == 0)
			return;
		
		HomeQuickItem item;
		
		ImageView imageView;
		TextView textView;
		
		// One listener, created on first use, is shared by every label.
		if (tagClickListener == null) {
			tagClickListener = new ItemClickListener();
		}
		
		// 数量与itemCount不相等,说明数据源确实有变化
		boolean sourceChanged = items == null || items == values || items.size() != values.size();
		
		// Another list of the same size only changes the bound data, and the existing views are
		// reused.
		if (!sourceChanged) {
			for (int i = 0; i < iconViews.size(); i++) {
				bindItem(values.get(i), iconViews.get(i), textViews.get(i));
			}
			return;
		}
		
		if (items == null || items == values) {
			items = values;
		} else {
			items.clear();
			items.addAll(values);
		}
		
		int itemCount = values.size();
		
		// A rebuild drops every child and both view lists before it creates fresh pairs.
		removeAllViews();
		
		iconViews.clear();
		textViews.clear();
		
		for (int i = 0; i < itemCount; i++) {
			item = values.get(i);
			
			if (item != null) {
				imageView = createIconView(context);
				textView = createTextView(context);
				// The label stores its icon under the label's own id, so ItemClickListener can
				// forward a tap on the label to that icon.
				textView.setTag(textView.getId(), imageView);
				textView.setOnClickListener(tagClickListener);
				// The icon is added before its label, giving the even/odd child order that
				// onMeasure and onLayout depend on.
				addView(imageView);
				addView(textView);
				bindItem(item, imageView, textView);
				iconViews.add(imageView);
				textViews.add(textView);
			}
		}
		
		// With false, redrawing and relayout are left to the caller.
		if (invalidate) {
			invalidate();
			requestLayout();
		}
	}
	
	@Override
	public LayoutParams generateLayoutParams(LayoutParams p) {
		return new ShortCutLayoutParams(p);
	}
	
	public class ShortCutLayoutParams extends MarginLayoutParams {
		
		public ShortCutLayoutParams(Context c, AttributeSet attrs) {
			super(c, attrs);
		}
		
		public ShortCutLayoutParams(int width, int height) {
			super(width, height);
		}
		
		public ShortCutLayoutParams(MarginLayoutParams source) {
			super(source);
		}
		
		public ShortCutLayoutParams(LayoutParams source) {
			super(source);
		}
	}
	
	/**
	 * A tap on a label performs a click on its icon, so both reach the same clickListener.
	 */
	public class ItemClickListener implements OnClickListener {
		
		private ItemClickListener() {
		
		}
		
		@Override
		public void onClick(View v) {
			// the text view keeps its icon view under its own id as key
			Object tag = v.getTag(v.getId());
			if (tag != null && tag instanceof ImageView) {
				((ImageView) tag).performClick();
			}
		}
	}
}
