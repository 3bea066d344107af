/*
 * Lays out a flat list of tool items as a paged grid with a row of page indicator dots. setItems
 * cuts the list into rows of columnCount items and then cuts those rows into pages of rowCount
 * rows. It stores the result in groups and gives the page count to a ViewPager2 adapter, which
 * builds each page's rows from groups when the page is bound. Page changes go through
 * PageChangeListener to goToPage, which restyles the dots in dotLayout and moves the pager.
 * Tapping an item routes to its link through Router.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;
import app.image.ImageLoader;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.AbstractList;
import java.util.List;
import java.util.Objects;

public class ToolsBarView extends FrameLayout {

  public final LayoutInflater inflater;
  public final ViewPager2 viewPager;
  public final ViewGroup dotLayout;
  /**
   * Clamped to at least 1 only when read from attributes; setRowColumnCount stores whatever it is
   * given.
   */
  public int rowCount;
  /**
   * Not clamped: a value of 0 or less makes partition throw IllegalArgumentException on the next
   * setItems.
   */
  public int columnCount;

  /**
   * Starts at -1, so the first indicator update finds no dot at that index and only selects the
   * new one; only PageChangeListener writes it.
   */
  public int currentPage = -1;
  /**
   * Pages, then rows, then items; each level is a PartitionList, which hands out subList views of
   * the list passed to setItems.
   */
  public List<List<List<ToolItem>>> groups;

  public ToolsBarView(@NonNull Context context) {
    this(context, null);
  }

  public ToolsBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ToolsBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public ToolsBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToolsBarView, 0, 0);
    // styleable index 1: row count, index 0: column count
    rowCount = Math.max(1, a.getInteger(1, 1));
    // Defaults to five items per row when the attribute is absent.
    columnCount = a.getInteger(0, 5);
    a.recycle();

    setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

    inflater = LayoutInflater.from(getContext());
    // Attaches the inflated layout as children of this view, which the findViewById calls below
    // depend on.
    inflater.inflate(getLayoutRes(), this);
    viewPager = findViewById(R.id.content_layout);
    dotLayout = findViewById(R.id.dot_layout);
    // Registered once for the view's lifetime, so every page swipe keeps the dots in step.
    viewPager.registerOnPageChangeCallback(new PageChangeListener());
  }

  public ViewPager2 getViewPager() {
    return viewPager;
  }

  /**
   * Example: columnCount 5 with 3 items adds 3 item views and then 2 zero-width spacers with
   * weight 1, so the short last row fills the space of its missing cells; with more items than
   * columnCount, all are added and no spacers are added.
   */
  public final void addItemViews(ViewGroup parent, int columnCount, List<ToolItem> items) {

    int count = Math.max(items.size(), columnCount);
    for (int i = 0; i < count; i++) {
      if (i < items.size()) {
        ToolItem item = items.get(i);
        View child = createItemView(parent, item, i);
        parent.addView(child);
      } else {
        View space = new View(getContext());
        parent.addView(space, new LinearLayout.LayoutParams(0, 1, 1.0f));
      }
    }
  }

  @NonNull
  public final ViewGroup buildGroupLayout(ViewGroup parent, int rowCount) {
    LinearLayout linearLayout = new LinearLayout(parent.getContext());
    linearLayout.setClipChildren(false);
    linearLayout.setGravity(Gravity.CENTER_VERTICAL);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    return linearLayout;
  }

  @LayoutRes
  public int getLayoutRes() {
    return R.layout.layout_tools_bar;
  }

  @LayoutRes
  public int getItemLayoutRes() {
    return R.layout.item_toolsbar;
  }

  /**
   * Rebuilds the dots from scratch, one per page. The selected dot is dp_12 wide and the others
   * dp_6, all dp_3 tall. Example: pageCount 3 with selectedPage 1 gives widths 6, 12, 6. Every dot
   * after the first gets a 5dp left gap.
   */
  public void addIndicatorDots(ViewGroup indicatorLayout, int pageCount, int selectedPage) {
    indicatorLayout.removeAllViews();
    int longWith = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
    int shortWith = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6);
    int height = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_3);
    // Add the indicator dots
    for (int i = 0; i < pageCount; i++) {
      int width = shortWith;
      ImageView indicatorDot = new ImageView(getContext());
      indicatorDot.setImageResource(R.drawable.toolsbar_indicator_selector);
      if (i == selectedPage) {
        indicatorDot.setSelected(true);
        width = longWith;
      } else {
        indicatorDot.setSelected(false);
      }
      final MarginLayoutParams ivParams;
      // Uses LinearLayout params when the container is a LinearLayout so the container honours the
      // left margin.
      if (indicatorLayout instanceof LinearLayout) {
        ivParams = new LinearLayout.LayoutParams(width, height);
      } else {
        ivParams = new MarginLayoutParams(width, height);
      }
      if (i != 0) {
        ivParams.leftMargin = DensityUtil.dp2px(5.0F);
      }
      indicatorLayout.addView(indicatorDot, ivParams);
    }
  }

  public View createItemView(ViewGroup parent, ToolItem item, int position) {
    // Inflated without attaching, because addItemViews adds the view itself.
    View itemView = inflater.inflate(getItemLayoutRes(), parent, false);
    TextView tvTitle = itemView.findViewById(R.id.title);
    ImageView ivTitle = itemView.findViewById(R.id.image);
    TextView tvSign = itemView.findViewById(R.id.sign);
    ImageLoader.loadUrlWithPlaceholder(ivTitle.getContext(), item.getImageUrl(),
        ivTitle, R.drawable.default_person_avatar);
    tvTitle.setText(item.getTitle());
    // TextUtils.isEmpty treats null as empty, so a missing subtitle hides the sign view and leaves
    // no gap (GONE).
    if (!TextUtils.isEmpty(item.getSubtitle())) {
      tvSign.setVisibility(View.VISIBLE);
      tvSign.setText(item.getSubtitle());
    } else {
      tvSign.setVisibility(View.GONE);
    }
    // The lambda captures this item, so each view routes to its own link.
    itemView.setOnClickListener(v -> ToolsBarView.this.onItemClick(item, v));
    return itemView;
  }

  private void onItemClick(ToolItem item, View v) {
    Router.getInstance().navigateByPath(getContext(), item.getLink());
  }

  /**
   * Dots are restyled before the pager moves. Both setItems and PageChangeListener call this.
   */
  public void goToPage(int oldPosition, int newPosition) {
    updateIndicators(oldPosition, newPosition);
    viewPager.setCurrentItem(newPosition);
  }

  public final void updateIndicators(int oldPosition, int newPosition) {
    // Unselect old dot
    View oldDot = dotLayout.getChildAt(oldPosition);
    if (oldDot != null) {
      ViewGroup.LayoutParams layoutParams = oldDot.getLayoutParams();
      // Widths match the ones addIndicatorDots uses, so a restyled dot looks the same as a freshly
      // built one.
      layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_6);
      oldDot.setLayoutParams(layoutParams);
      oldDot.setSelected(false);
    }

    // Select new dot
    View newDot = dotLayout.getChildAt(newPosition);
    if (newDot != null) {
      ViewGroup.LayoutParams layoutParams = newDot.getLayoutParams();
      layoutParams.width = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_12);
      newDot.setLayoutParams(layoutParams);
      newDot.setSelected(true);
    }
  }

  public void setItems(List<ToolItem> items, int defaultPage) {
    // A null or empty list hides the whole bar and leaves the previous adapter and dots unchanged.
    if (items == null || items.size() == 0) {
      setVisibility(View.GONE);
      return;
    }
    setVisibility(View.VISIBLE);
    // Example: 12 items with columnCount 5 give rows of 5, 5 and 2. With rowCount 2, those become
    // pages [5,5] and [2], so pageCount is 2 and the dots are shown.
    List<List<ToolItem>> splitColumns = partition(items, columnCount);
    groups = partition(splitColumns, rowCount);
    int pageCount = groups.size();

    // Setup ViewPager
    ToolsAdapter adapter = new ToolsAdapter(pageCount);
    // A new adapter is set on each call, so every page is rebuilt from the new groups.
    viewPager.setAdapter(adapter);
    addIndicatorDots(dotLayout, groups.size(), defaultPage);
    goToPage(currentPage, defaultPage);
    if (groups.size() > 1) {
      dotLayout.setVisibility(View.VISIBLE);
    } else {
      // INVISIBLE rather than GONE keeps the dot row's height, so the bar does not change size
      // between one and several pages.
      dotLayout.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Takes effect only on the next setItems call; the current pages are not re-split.
   */
  public void setRowColumnCount(int rowCount, int columnCount) {
    this.rowCount = rowCount;
    this.columnCount = columnCount;
  }

  public static class ToolItem {

    public String imageUrl;
    public String title;
    public String subtitle;
    public String link;
    public boolean enabled;
    @DrawableRes
    public int iconRes = -1;
    public boolean badged;

    public ToolItem(String imageUrl, String title, String subtitle, String link, @DrawableRes int iconRes, boolean enabled, boolean badged) {
      this.imageUrl = imageUrl;
      this.title = title;
      this.subtitle = subtitle;
      this.link = link;
      this.iconRes = iconRes;
      this.enabled = enabled;
      this.badged = badged;
    }

    public String getLink() {
      return link;
    }

    public String getImageUrl() {
      return imageUrl;
    }

    public String getTitle() {
      return title;
    }

    public String getSubtitle() {
      return subtitle;
    }
  }

  /**
   * A read-only view that computes each page by index arithmetic on source, without copying it.
   */
  public static class PartitionList<T> extends AbstractList<List<T>> {

    public final List<T> source;
    public final int pageSize;

    public PartitionList(List<T> source, int pageSize) {
      this.source = source;
      this.pageSize = pageSize;
    }

    @Override
    public List<T> get(int index) {
      int size = size();
      if (size < 0) {
        throw new IllegalArgumentException("negative size: " + size);
      }
      if (index < 0) {
        throw new IndexOutOfBoundsException("Index " + index + " must not be negative");
      }
      if (index >= size) {
        throw new IndexOutOfBoundsException("Index " + index + " must be less than size " + size);
      }

      // Example: 12 source items with pageSize 5 at index 2 give fromIndex 10 and toIndex min(15,
      // 12) = 12, so the last page holds 2 items.
      int fromIndex = index * pageSize;
      int toIndex = Math.min(fromIndex + pageSize, source.size());
      return source.subList(fromIndex, toIndex);
    }

    @Override
    public boolean isEmpty() {
      return source.isEmpty();
    }

    @Override
    public int size() {
      // Ceiling division: (12 + 5 - 1) / 5 = 3 pages; an empty source gives 0.
      return (source.size() + pageSize - 1) / pageSize;
    }
  }

  // Splits the list into consecutive sublists of pageSize elements (the last may be shorter)
  public static <T> List<List<T>> partition(List<T> source, int pageSize) {
    Objects.requireNonNull(source, "List must not be null");
    if (pageSize <= 0) {
      throw new IllegalArgumentException("Size must be greater than 0");
    }
    return new PartitionList<>(source, pageSize);
  }

  /**
   * The only place currentPage changes. The guard skips a callback for the page that is already
   * current.
   */
  public class PageChangeListener extends ViewPager2.OnPageChangeCallback {

    public PageChangeListener() {
    }

    @Override
    public void onPageSelected(int position) {
      if (position != currentPage) {
        goToPage(currentPage, position);
        currentPage = position;
      }
    }
  }

  /**
   * The page count is fixed when the adapter is built, but rows are read from groups at bind time,
   * so groups must not shrink while this adapter is in use.
   */
  public class ToolsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public final int itemCount;

    public ToolsAdapter(int pageCount) {
      this.itemCount = pageCount;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      // One vertical container per page; rows are added to it on bind, not here.
      LinearLayout linearLayout = new LinearLayout(parent.getContext());
      linearLayout.setOrientation(LinearLayout.VERTICAL);
      linearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
      return new BaseViewHolder(linearLayout);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
      LinearLayout parent = (LinearLayout) holder.itemView;
      // Recycled holders still hold the previous page's rows, so they are cleared before
      // rebuilding.
      parent.removeAllViews();
      List<List<ToolItem>> pageColumns = groups.get(position);
      for (int i = 0; i < pageColumns.size(); i++) {
        ViewGroup linearLayout = buildGroupLayout(parent, rowCount);
        parent.addView(linearLayout);
        List<ToolItem> items = pageColumns.get(i);
        addItemViews(linearLayout, columnCount, items);
      }
    }

    @Override
    public int getItemCount() {
      return itemCount;
    }
  }
}
