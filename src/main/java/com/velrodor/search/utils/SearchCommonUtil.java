/*
 * Lazily loads and caches, in static fields, the colours and the text size that the search views
 * use for tags and highlighted keywords.
 */
package com.velrodor.search.utils;

import android.content.Context;

import com.velrodor.search.R;

/**
 * 资讯搜索 Util
 *
 */
public class SearchCommonUtil {

    // 标签颜色
    private static int sAnnTagColor;

    // 高亮文字颜色
    private static int sHighlightColor;

    // tag text size
    private static int sTagTextSize;

    public static int getAnnTagColor(Context context) {
        // Zero means the value is not cached yet, so a resource that really resolves to 0 is read
        // again on every call. The first Context passed in decides the cached value for the rest
        // of the process.
        if (sAnnTagColor == 0) {
            sAnnTagColor = context.getResources().getColor(R.color.up_common_selected_color);
        }
        return sAnnTagColor;
    }


    public static int getHighlightColor(Context context) {
        if (sHighlightColor == 0) {
            sHighlightColor = context.getResources().getColor(R.color.up_common_href_color);
        }
        return sHighlightColor;
    }

    public static int getTagTextSize(Context context) {
        if (sTagTextSize == 0) {
            sTagTextSize = context.getResources().getDimensionPixelSize(R.dimen.up_search_tag_text_size);
        }
        return sTagTextSize;
    }


}
