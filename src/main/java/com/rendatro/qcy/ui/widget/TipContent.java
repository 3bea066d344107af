/*
 * Pairs a text with an icon drawable, either taking both objects as given or resolving them from
 * resource ids through the context's resources.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class TipContent{
    public CharSequence text;
    public Drawable icon;

    public TipContent(Drawable icon, CharSequence text){
        this.icon = icon;
        this.text = text;
    }

    /**
     * Both ints are resource ids, the text id first and the icon id second.
     */
    public TipContent(Context context, int text, int icon){
        this.text = context.getResources().getText(text);
        this.icon = context.getResources().getDrawable(icon);
    }

    public TipContent(Context context, CharSequence text, int icon){
        this.text = text;
        this.icon = context.getResources().getDrawable(icon);
    }
}
