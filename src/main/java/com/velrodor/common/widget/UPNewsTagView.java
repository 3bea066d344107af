/*
 * A centered TextView showing a news tag whose text and color come from string arrays and color
 * resources. Type 1 picks from the emotion list by iconType; type 2 picks from the full or short
 * rating list by level. getTagInfo is the shared lookup and can be used without the view.
 */
package com.velrodor.common.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.common.R;

/**
 * 资讯标签: 情绪标签(type 1, iconType 1-5 强烈看多..强烈看空)或评级标签(type 2, level 1-5 买入..卖出)
 */
public class UPNewsTagView extends AppCompatTextView {

    public UPNewsTagView(Context context) {
        this(context, null);
    }

    public UPNewsTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
    }

    /**
     * 设置标签类型; 没有标签时隐藏文字
     */
    public void setTagType(int type, int iconType, int level) {
        // Always uses the full names. When no tag matches, the text is cleared and the previous
        // color stays.
        TagInfo info = getTagInfo(getContext(), type, iconType, level, false);
        setText(info.name);
        if (info.name != null) {
            setTextColor(info.color);
        }
    }

    /**
     * 获取标签的名称与颜色; 无标签时name为null
     *
     * @param isShort 是否使用简短名称
     */
    public static TagInfo getTagInfo(Context context, int type, int iconType, int level, boolean isShort) {
        TagInfo info = new TagInfo();
        Resources res = context.getResources();
        int index;
        String[] names;
        if (type == 1) {
            index = iconType;
            names = res.getStringArray(R.array.up_common_news_emotion_tags);
        } else if (type == 2) {
            index = level;
            names = res.getStringArray(isShort ? R.array.up_common_news_rating_short_tags : R.array.up_common_news_rating_tags);
        } else {
            return info;
        }
        // Indexes are 1-based. Zero, negative values and anything past the array length give no
        // tag, so level 6 with a 5-entry array returns a null name.
        if (index < 1 || index > names.length) {
            return info;
        }
        info.name = names[index - 1];
        // 1-2 是看多/买入, 3 中性, 4-5 看空/卖出
        if (index <= 2) {
            info.color = res.getColor(R.color.up_common_rise_color);
        } else if (index == 3) {
            info.color = res.getColor(R.color.up_common_equal_color);
        } else {
            info.color = res.getColor(R.color.up_common_fall_color);
        }
        return info;
    }

    /**
     * 标签信息
     */
    public static final class TagInfo {
        public String name;
        public int color;
    }
}
