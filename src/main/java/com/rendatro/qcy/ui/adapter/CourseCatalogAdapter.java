/*
 * Shows a course catalog as one flat list that mixes chapter header rows and lesson rows, choosing
 * the row kind from each BookSection's type field. getItemViewType decides the kind, and getView
 * inflates or reuses the matching layout and keeps its views in one of two holder classes stored
 * in the row tag. setSections replaces the whole list and refreshes. A lesson row shows either a
 * buy icon or, for some lessons with perm 1, a free label, and it stores its section on the buy
 * icon under the icon's id.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BookSection;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程目录的适配器
 * 
 */
public class CourseCatalogAdapter extends BaseAdapter
{

    /**
     * Both holder fields are overwritten on every getView call and read only within that call, so
     * they carry nothing from one row to the next.
     */
    public LessonViewHolder lessonHolder;

    public SectionViewHolder sectionHolder;

    public List<BookSection> sections = null;

    public LayoutInflater inflater = null;

    public final static int TYPE_SECTION = 1;

    public final static int TYPE_LESSON = 2;

    public CourseCatalogAdapter(Context context)
    {
        sections = new ArrayList<BookSection>();
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Copies the given elements into the adapter's own list; the argument must be non-null.
     */
    public void setSections(List<BookSection> sections)
    {
        if (this.sections == null)
        {
            this.sections = new ArrayList<BookSection>();
        }

        this.sections.clear();
        this.sections.addAll(sections);

        this.notifyDataSetChanged();
    }

    public int getCount()
    {
        return sections.size();
    }

    public Object getItem(int position)
    {
        return sections.get(position);
    }

    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Android requires every value returned by getItemViewType to be below this count; the two
     * types used are 1 and 2, so 3 covers both.
     */
    @Override
    public int getViewTypeCount()
    {
        return 3;
    }

    /**
     * Always reports non-empty, so an AdapterView never switches to its empty view, even when
     * there are no sections.
     */
    @Override
    public boolean isEmpty()
    {
        return false;
    }

    /**
     * Only a type of exactly "1" makes a chapter header; any other value, including null, makes a
     * lesson row.
     */
    @Override
    public int getItemViewType(int position)
    {
        BookSection item = (BookSection) getItem(position);
        if ("1".equals(item.type))
        {
            return TYPE_SECTION;
        }
        return TYPE_LESSON;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        int type = getItemViewType(position);

        // Because the two kinds have different view types, a recycled convertView always carries
        // the layout and holder of the same kind.
        if (convertView == null)
        {
            if (type == TYPE_SECTION)
            {
                convertView = inflater.inflate(R.layout.retail_camps_course_class, null);
                sectionHolder = new SectionViewHolder();
                sectionHolder.indexView = (TextView) convertView.findViewById(R.id.titleIndex);
                sectionHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(sectionHolder);
            }
            else if (type == TYPE_LESSON)
            {
                convertView = inflater.inflate(R.layout.retail_camps_course_lesson, null);
                lessonHolder = new LessonViewHolder();
                lessonHolder.positionView = (TextView) convertView
                        .findViewById(R.id.lesson_position);
                lessonHolder.contentView = (TextView) convertView
                        .findViewById(R.id.lesson_content);
                lessonHolder.buyIcon = (ImageView) convertView.findViewById(R.id.lesson_buy_icon);
                lessonHolder.freeView = (TextView) convertView.findViewById(R.id.lesson_free);
                convertView.setTag(lessonHolder);
            }
        }
        else
        {
            if (type == TYPE_SECTION)
            {
                sectionHolder = (SectionViewHolder) convertView.getTag();
            }
            else if (type == TYPE_LESSON)
            {
                lessonHolder = (LessonViewHolder) convertView.getTag();
            }
        }

        BookSection item = (BookSection) getItem(position);

        if (type == TYPE_SECTION)
        {
            // For capter 3 the header reads "第3章  ", followed in the separate title view by the
            // section title.
            String indexStr = "第" + item.capter + "章  ";
            sectionHolder.indexView.setText(indexStr);
            sectionHolder.titleView.setText(item.title);
        }
        else if (type == TYPE_LESSON)
        {
            // With perm 1 the buy icon is hidden and its listener removed, and the free label
            // appears only when the series perm is 0 and capterType is 0; seriesInfo must then be
            // non-null. Any other perm shows the buy icon and hides the label.
            if (item.perm == 1)
            {
                lessonHolder.buyIcon.setVisibility(View.GONE);
                lessonHolder.buyIcon.setOnClickListener(null);
                if (item.seriesInfo.perm == 0 && item.capterType == 0)
                {
                    lessonHolder.freeView.setVisibility(View.VISIBLE);
                }
                else
                {
                    lessonHolder.freeView.setVisibility(View.GONE);
                }
            }
            else
            {
                lessonHolder.buyIcon.setVisibility(View.VISIBLE);
                lessonHolder.freeView.setVisibility(View.GONE);
            }
            lessonHolder.positionView.setText("第" + item.capter + "节");
            lessonHolder.contentView.setText(item.title);
            // Stores the section on the icon under the icon's own id, so reading that tag returns
            // the item of the row that was bound most recently, even after the view is recycled.
            lessonHolder.buyIcon.setTag(lessonHolder.buyIcon.getId(), item);
        }

        return convertView;
    }

    public class SectionViewHolder
    {
        public TextView indexView;

        public TextView titleView;
    }

    public class LessonViewHolder
    {
        public TextView positionView;

        public TextView contentView;

        public ImageView buyIcon;

        public TextView freeView;
    }
}
