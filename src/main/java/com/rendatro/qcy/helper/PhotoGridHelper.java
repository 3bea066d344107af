/*
 * Shows a list of image URLs as a grid of PhotoView cells loaded by Glide, and tapping a cell
 * opens ShowGalleryActivity at that position. There are three routes. setData sizes cells from the
 * screen width and attaches a new grid at once. showInGroup and showInGroupAt wait 50 ms and then
 * build a new grid sized from the container's measured width. showInGridView waits the same way
 * and fills a grid the caller already has. Each route first sets the shared urls and context
 * fields that the layout methods and adapters read, so those methods need one of the entry methods
 * to run first. There are at most three columns, and a cell's height is 0.618 times its width.
 */
package com.rendatro.qcy.helper;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.ShowGalleryActivity;
import com.rendatro.qcy.ui.widget.FixGridView;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * 以网格形式显示图片url列表，点击图片打开图库
 */
public class PhotoGridHelper {

    /**
     * The click handlers cast this list to ArrayList for the intent, so taps only work when
     * callers pass an ArrayList.
     */
    public List<String> urls;
    /**
     * Used for Glide loads and to start the gallery; FLAG_ACTIVITY_NEW_TASK is added on each
     * start, so a non-activity context can launch it.
     */
    public Context context;
    /**
     * Replaced by every layout call and holds the grid that was built, filled or attached last.
     */
    public FixGridView gridView;

    /**
     * Static forwarders called from the delayed runnables in the show methods.
     */
    public static void layoutGrid(PhotoGridHelper helper, ViewGroup group, int width) {
        helper.buildGrid(group, width);
    }

    public static void layoutGridView(PhotoGridHelper helper, FixGridView fixGridView, int width) {
        helper.fillGrid(fixGridView, width);
    }

    public static List getUrls(PhotoGridHelper helper) {
        return helper.urls;
    }

    public static Context getContext(PhotoGridHelper helper) {
        return helper.context;
    }

    /**
     * 入口
     *
     * @param context   上下文
     * @param list      url list
     * @param viewGroup 包含gridview的容器
     */
    public void setData(Context context, List<String> list, ViewGroup viewGroup) {
        // Context, group and list must be non-null; an empty list returns before any view is
        // created.
        this.context = Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(viewGroup, "viewGroup can not be null");
        this.urls = Preconditions.checkNotNull(list, "url can not be null");
        if (urls.isEmpty()) {
            return;
        }

        attachGrid(viewGroup);
    }

    /**
     * 按容器的测量宽度创建网格并加入容器
     */
    public final void buildGrid(ViewGroup viewGroup, int width) {
        // The grid is created before the empty check, so gridView is replaced even when nothing is
        // added to the container.
        gridView = new FixGridView(context.getApplicationContext());
        gridView.setFocusable(false);

        int count = urls.size();
        if (count == 0) {
            return;
        }

        int gap = 0;
        int columns = 3;

        // Column rule: one URL gives a single column two-thirds of the container wide; two give
        // two columns of half each; three or more give three columns of a third each. For example,
        // a 900 px container with 2 URLs gives 450 px cells.
        if (count < 3) {
            if (count == 1) {
                gap = viewGroup.getMeasuredWidth() * 2 / 3;
                columns = 1;
            } else {
                gap = viewGroup.getMeasuredWidth() / count;
                columns = count;
            }
        } else {
            gap = viewGroup.getMeasuredWidth() / 3;
            columns = 3;
        }

        // A non-positive width means the computed cell width is used; showInGroup passes -1 to get
        // this.
        if (width <= 0) {
            width = gap;
        }

        // Total width is the cells plus 32 per gap. For example, 300 × 3 + 2 × 32 = 964.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width * columns + (columns - 1) * 32, ViewGroup.LayoutParams.MATCH_PARENT);

        gridView.setLayoutParams(params);

        gridView.setHorizontalSpacing(32);
        gridView.setVerticalSpacing(32);

        // For example, a 300 px cell is (int) 185.4 = 185 px tall.
        final int height = (int) (width * 0.618);
        gridView.setNumColumns(columns);

        // The cell width the adapter uses, fixed after any fallback above.
        final int finalGap = width;
        gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object getItem(int i) {
                return urls.get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Each call builds a new PhotoView sized to one cell, and Glide shows the
                // placeholder until the URL at position i loads.
                PhotoView photoView = new PhotoView(context.getApplicationContext());
                photoView.setLayoutParams(new AbsListView.LayoutParams(finalGap, height));
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(urls.get(i))
                        .placeholder(R.drawable.def_place_holder)
                        .into(photoView);
                photoView.enable();
                return photoView;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                // The gallery gets the whole list and the tapped index.
                Intent intent = new Intent(context, ShowGalleryActivity.class);
                intent.putExtra("images", (ArrayList) urls);
                intent.putExtra("position", i);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        // Added with the params set above: computed width, and height that matches the parent.
        viewGroup.addView(gridView);
    }

    /**
     * 展示图片
     *
     * @param fixGridView
     */
    public final void fillGrid(FixGridView fixGridView, int width) {
        // Fills the caller's grid in place; no layout params are set, so the grid keeps its own
        // size, and the column rule below measures the grid itself rather than a container.
        gridView = fixGridView;
        int count = urls.size();
        if (count == 0) {
            return;
        }

        int gap = 0;
        int columns = 3;
        if (count < 3) {
            if (count == 1) {
                gap = fixGridView.getMeasuredWidth() * 2 / 3;
                columns = 1;
            } else {
                gap = fixGridView.getMeasuredWidth() / count;
                columns = count;
            }
        } else {
            gap = fixGridView.getMeasuredWidth() / 3;
            columns = 3;
        }

        // As in buildGrid, a non-positive width falls back to the measured share; showInGridView
        // always passes -1.
        if (width <= 0) {
            width = gap;
        }

        gridView.setHorizontalSpacing(32);
        gridView.setVerticalSpacing(32);

        // Same golden-ratio height as buildGrid, taken from the final cell width.
        final int height = (int) (width * 0.618);
        gridView.setNumColumns(columns);

        final int finalGap = width;
        gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object getItem(int i) {
                return urls.get(i);
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                PhotoView photoView = new PhotoView(context.getApplicationContext());
                photoView.setLayoutParams(new AbsListView.LayoutParams(finalGap, height));
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);

                Glide.with(context)
                        .load(urls.get(i))
                        .placeholder(R.drawable.def_place_holder)
                        .into(photoView);
                photoView.enable();
                return photoView;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent(context, ShowGalleryActivity.class);
                intent.putExtra("images", (ArrayList) urls);
                intent.putExtra("position", i);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * 融入group，直接可以当成一般的控件看待的方法
     *
     * @param group ViewGroup
     */
    public final void attachGrid(ViewGroup group) {
        // Sizes come from the screen width rather than a measurement, so this can run at once
        // without waiting for layout.
        gridView = new FixGridView(context.getApplicationContext());
        int count = urls.size();

        int gap;
        int columns;
        // For example, on a 1080 px screen one URL gives 720 px; two give 540 − 64 = 476 px; three
        // or more give 360 − 96 = 264 px. Horizontal spacing is set only for the multi-column
        // cases, and vertical spacing is not set here.
        if (count == 1) {
            gap = DensityUtil.getScreenWidth(context) * 2 / 3;
            columns = 1;
        } else if (count < 3) {
            gap = DensityUtil.getScreenWidth(context) / 2 - 64;
            columns = 2;
            gridView.setHorizontalSpacing(32);
        } else {
            gap = DensityUtil.getScreenWidth(context) / 3 - 96;
            columns = 3;
            gridView.setHorizontalSpacing(32);
        }

        // The height uses the screen-derived width, e.g. 476 px gives 294 px.
        final int height = (int) (gap * 0.618);
        gridView.setNumColumns(columns);

        final int finalGap = gap;
        gridView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public Object getItem(int i) {
                return i;
            }

            @Override
            public long getItemId(int i) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                PhotoView photoView = new PhotoView(context.getApplicationContext());
                photoView.setLayoutParams(new AbsListView.LayoutParams(finalGap, height));
                photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(context)
                        .load(urls.get(i))
                        .placeholder(R.drawable.def_place_holder)
                        .into(photoView);
                photoView.enable();
                return photoView;
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Intent intent = new Intent(context, ShowGalleryActivity.class);
                intent.putExtra("images", (ArrayList) urls);
                intent.putExtra("position", i);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // Attached with wrap_content in both directions, so the container treats the grid like an
        // ordinary child view.
        group.addView(gridView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Plain factory; the instance holds no data until one of the entry methods sets the list and
     * context.
     */
    public static PhotoGridHelper create() {
        return new PhotoGridHelper();
    }

    /**
     * 使用图片list显示gird
     *
     * @param context
     * @param list
     */
    public void showInGroup(Context context, List<String> list, ViewGroup group) {
        this.context = Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(group, "viewGroup can not be null");
        this.urls = Preconditions.checkNotNull(list, "url can not be null");
        if (urls.isEmpty()) {
            return;
        }

        // The build is posted 50 ms later on the group's queue, so the container has a chance to
        // be measured first, since buildGrid reads getMeasuredWidth.
        group.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutGrid(PhotoGridHelper.this, group, -1);
            }
        }, 50);
    }

    public void showInGridView(Context context, List<String> list, FixGridView fixGridView) {
        this.context = Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(fixGridView, "viewGroup can not be null");
        this.urls = Preconditions.checkNotNull(list, "url can not be null");
        if (urls.isEmpty()) {
            return;
        }

        // Deferred like showInGroup, because fillGrid reads the grid's own measured width.
        fixGridView.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutGridView(PhotoGridHelper.this, fixGridView, -1);
            }
        }, 50);
    }

    /**
     * 使用图片list显示gird, 设置格子的宽度
     *
     * @param context
     * @param list
     * @param width   每个格子的宽度
     */
    public void showInGroupAt(Context context, List<String> list, ViewGroup group, int width) {
        // width is the cell width in pixels, and a value of zero or less falls back to the share
        // of the measured container width.
        this.context = Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(group, "viewGroup can not be null");
        this.urls = Preconditions.checkNotNull(list, "url can not be null");
        if (urls.isEmpty()) {
            return;
        }

        group.postDelayed(new Runnable() {
            @Override
            public void run() {
                layoutGrid(PhotoGridHelper.this, group, width);
            }
        }, 50);
    }
}
