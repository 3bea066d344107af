/*
 * Loads fonts from assets into a shared cache keyed by path and applies them across a view tree,
 * keeping each TextView's current style. setMonospaceTypeface goes further and swaps the
 * process-wide Typeface.MONOSPACE through reflection.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.lang.reflect.Field;
import java.util.Hashtable;

/**
 * 字库管理的工具类.
 */

public class TypefaceUtil {
    public static final String TAG = "TypeFaceUtil";
    /**
     * loadTypeface locks this cache across the check and the load, so while a path is cached it is
     * not decoded again. Clearing the cache does not change views that already use a loaded font.
     */
    public static final Hashtable<String, Typeface> TYPEFACE_CACHE = new Hashtable<>();


    /**
     * 根据assets中的路径得到Typeface
     * @param context 上下文
     * @param assetPath 字库路径
     * @return 得到的Typeface
     */
    public static Typeface loadTypeface(Context context, String assetPath) {
        if (assetPath == null) {
            return null;
        }

        synchronized (TYPEFACE_CACHE) {
            if (!TYPEFACE_CACHE.containsKey(assetPath)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(
                            context.getAssets(), assetPath);
                    // A failed or null load is not cached, so the next call for the same path
                    // tries again.
                    if (typeface != null) {
                        TYPEFACE_CACHE.put(assetPath, typeface);
                    }
                    return typeface;
                } catch (Exception e) {
                    return null;
                }
            } else {
                return TYPEFACE_CACHE.get(assetPath);
            }
        }
    }

    /**
     * 返回Activity的根VIew
     * @param activity 根据Activity得到rootView
     * @return 得到的view
     */
    public static View getRootView(Activity activity) {
        // The first child of the content frame is the layout given to setContentView. It is null
        // before any content is set, and applyTypefaceToView then does nothing.
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        return decorView.getChildAt(0);
    }

    /**
     * 清空字库缓存
     */
    public static void clearTypefaceCache() {
        TYPEFACE_CACHE.clear();
    }

    /**
     * 给整个activity申请字库.
     * @param activity Activity
     * @param assetPath 字库路径.
     */
    public static void applyTypefaceToActivity(@NonNull Activity activity, String assetPath) {
        applyTypefaceToView(getRootView(activity), assetPath);
    }

    /**
     * 给某个view应用字库,包括TextView以及其子View
     * @param view 要应用字库的view
     * @param assetPath 字库路径.
     */
    public static void applyTypefaceToView(@NonNull View view, String assetPath) {
        // A null view or an empty path leaves the view unchanged. TextView subclasses such as
        // Button take the TextView branch, and ViewGroups recurse into each child.
        if(view == null || TextUtils.isEmpty(assetPath)){
            //没有的话，默认
        }
        else if (view instanceof TextView) {
            final TextView textView = (TextView)view;
            // Keeps the current style, so bold text stays bold in the new font; NORMAL is used
            // when no typeface is set.
            final int textStyle = textView.getTypeface() != null ? textView.getTypeface().getStyle() : Typeface.NORMAL;
            textView.setTypeface(loadTypeface(view.getContext(), assetPath), textStyle);
        } else if (view instanceof ViewGroup) {
            final ViewGroup contentParentView = (ViewGroup) view;
            for (int i = 0, size = contentParentView.getChildCount(); i < size; ++i) {
                applyTypefaceToView(contentParentView.getChildAt(i), assetPath);
            }
        }
    }

    /**
     * 给某个Context的上下文单独处理MONOSPACE
     * @param context 上下文
     * @param assetPath 字库路径.
     */
    public static void setMonospaceTypeface(@NonNull Context context, @NonNull String assetPath) {
        // Replaces the shared MONOSPACE constant for the whole process, so views that ask for
        // monospace afterwards get this font.
        replaceTypefaceField("MONOSPACE", loadTypeface(context, assetPath));
    }

    /**
     * 反射替换Typeface的静态字段
     * @param fieldName 字段名
     * @param value 新值
     */
    public static void replaceTypefaceField(String fieldName, Object value) {
        try {
            // getDeclaredField finds only fields declared on Typeface itself; a missing name or
            // denied access is printed and the field keeps its value.
            final Field staticField = Typeface.class.getDeclaredField(fieldName);
            staticField.setAccessible(true);
            staticField.set(null, value);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }
}
