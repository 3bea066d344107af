/*
 * Stores a text size level chosen by the user in shared preferences and turns it into either a
 * scale factor for TextViews or a WebSettings text size. The level is kept as an int from 0 to 3
 * under "font_size". saveFontSize writes it, and each reader goes through getFontSize, so all of
 * them see the last saved value. Listeners live in one shared lazily created instance, and
 * notifyListeners is separate from saveFontSize, so a caller that changes the size must save and
 * then notify.
 */
package com.rendatro.qcy.helper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.rendatro.qcy.ui.widget.AnimatedDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class FontSizeHelper {

    public interface FontSizeListener {
        void onFontSizeChanged(FontSize fontSize);
    }

    public enum FontSize {
        SMALL, NORMAL, BIG, XBIG
    }

    public static FontSizeHelper instance;
    /**
     * Entries are matched by reference, and the list keeps them until removeListener is called.
     */
    public final List<FontSizeListener> listeners = new ArrayList<>();

    /**
     * The check and creation happen under the class lock, so concurrent first calls build only one
     * instance.
     */
    public static FontSizeHelper getInstance() {
        synchronized (FontSizeHelper.class) {
            if (null == instance) {
                instance = new FontSizeHelper();
            }
        }
        return instance;
    }

    /**
     * Skips a listener that is already present by identity (==, not equals), so registering twice
     * does not give duplicate callbacks.
     */
    public void addListener(FontSizeListener listener) {
        boolean existed = false;
        for (FontSizeListener aListener : listeners) {
            if (listener == aListener) {
                existed = true;
                break;
            }
        }

        if (!existed) {
            listeners.add(listener);
        }
    }

    /**
     * Multipliers: SMALL 0.75, NORMAL 1.0, BIG 1.3, XBIG 1.5.
     */
    public float getTextScale(Context context) {
        FontSize fontSize = getFontSize(context);
        float ts = 1.0f;

        if (fontSize == FontSize.SMALL) {
            ts = 0.75f;
        } else if (fontSize == FontSize.BIG) {
            ts = 1.3f;
        } else if (fontSize == FontSize.XBIG) {
            ts = 1.5f;
        }

        return ts;
    }

    public FontSize getFontSize(Context context) {
        SharedPreferences sp = context.getSharedPreferences("com.rendatro.qcyzt.app_font_size_config", Context.MODE_PRIVATE);
        // A missing key gives 1, which is NORMAL, and any stored value outside 0–3 also falls
        // through to NORMAL.
        int fontSize = sp.getInt("font_size", 1);
        FontSize result = FontSize.NORMAL;

        if (fontSize == 0) {
            result = FontSize.SMALL;
        } else if (fontSize == 2) {
            result = FontSize.BIG;
        } else if (fontSize == 3) {
            result = FontSize.XBIG;
        }

        return result;
    }

    public void notifyListeners(FontSize fontSize) {
        for (FontSizeListener listener : listeners) {
            listener.onFontSizeChanged(fontSize);
        }
    }

    /**
     * Removes every entry identical to the listener, through the iterator so the list can change
     * while it is walked.
     */
    public void removeListener(FontSizeListener listener) {
        ListIterator<FontSizeListener> it = listeners.listIterator();
        while (it.hasNext()) {
            FontSizeListener aListener = it.next();
            if (aListener == listener) {
                it.remove();
            }
        }
    }

    public void saveFontSize(Context context, FontSize fontSize) {
        SharedPreferences sp = context.getSharedPreferences("com.rendatro.qcyzt.app_font_size_config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if (fontSize == FontSize.SMALL) {
            editor.putInt("font_size", 0);
        } else if (fontSize == FontSize.BIG) {
            editor.putInt("font_size", 2);
        } else if (fontSize == FontSize.XBIG) {
            editor.putInt("font_size", 3);
        } else {
            editor.putInt("font_size", 1);
        }

        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // getFontSize already sees the new level.
        editor.apply();
    }

    public void applyTextSize(Context context, TextView textView, float baseTextSize) {
        float scale = getTextScale(context);
        // The base size is taken as pixels; for example, 40 px at BIG becomes 40 × 1.3 = 52 px.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * scale);
    }

    public void applyWebTextSize(Context context, WebSettings webSettings) {
        FontSize fontSize = getFontSize(context);

        // WebView text uses its own four fixed steps rather than the numeric scale.
        if (fontSize == FontSize.SMALL) {
            webSettings.setTextSize(WebSettings.TextSize.SMALLER);
        } else if (fontSize == FontSize.BIG) {
            webSettings.setTextSize(WebSettings.TextSize.LARGER);
        } else if (fontSize == FontSize.XBIG) {
            webSettings.setTextSize(WebSettings.TextSize.LARGEST);
        } else {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        }
    }

    public void showFontSizeDialog(final Activity activity) {

        FontSize fontSize = getFontSize(activity);
        // The dialog is built with the saved level so it opens showing the current choice.
        AnimatedDialog dialog = new AnimatedDialog.FontSizeDialogBuilder(activity).build(fontSize);
        dialog.show();
    }
}
