/*
 * Shows text in which the codes %%e001%% to %%e005%% become inline images. setText rewrites each
 * code as an HTML img tag, parses the result with Html.fromHtml, and imageGetter turns each img
 * source into a drawable sized from the view's font. Each resulting ImageSpan is then replaced by
 * an EmojiImageSpan, which centers the image in its line and gives the line the image's height.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiTextView extends TextView {

    public EmojiTextView(Context context) {
        super(context);
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every non-null text goes through HTML parsing, so tags and entities already in the text
        // are interpreted as well.
        if (text != null) {
            Spanned span = Html.fromHtml(EmojiCodeConverter.replaceEmojiCodes(text.toString()), 
            		imageGetter, null);
            int end = span.length();
            ImageSpan[] imageSpans = span.getSpans(0, end, ImageSpan.class);
            for (ImageSpan imageSpan : imageSpans) {
                int start = span.getSpanStart(imageSpan);
                end = span.getSpanEnd(imageSpan);
                Drawable d = imageSpan.getDrawable();
                // draw in EmojiImageSpan ignores the alignment passed here and centers the image
                // itself. The casts that follow rely on Html.fromHtml returning a
                // SpannableStringBuilder.
                EmojiImageSpan emojiImageSpan = new EmojiImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ((SpannableStringBuilder) span).setSpan(emojiImageSpan, start, end, 
                		Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                ((SpannableStringBuilder) span).removeSpan(imageSpan);
            }
            super.setText(span, type);
        } else {
            super.setText(text, type);
        }
    }

    public Html.ImageGetter imageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            // An img source is looked up as a drawable name. An unknown name gives id 0 and no
            // drawable, so the parser shows its placeholder.
            int resourceId = getResources().getIdentifier(source, "drawable", 
            		getContext().getPackageName());
            Drawable d = resourceId == 0 ? null : getResources().getDrawable(resourceId);
            if (d != null) {
                Paint.FontMetrics fm = EmojiTextView.this.getPaint().getFontMetrics();
				// size is the font's height from top to descent plus 2 px; for example, top -30
				// and descent 8 give 40.
				int size = (int) (Math.ceil(fm.descent - fm.top) + 2);
                double multi = (double) d.getIntrinsicWidth() / d.getIntrinsicHeight();
                // Bounds keep the image's aspect ratio at 90% of size: with size 40, a 64 x 64
                // image gets 36 x 36 and a 128 x 64 one gets 72 x 36.
                d.setBounds(0, 0, (int) (size * multi * 0.9), (int) (size * 0.9));
            }
            return d;
        }
    };

    public static final class EmojiCodeConverter {

		/**
		 * replaceAll takes a regex, but these codes contain no regex metacharacters, so they match
		 * literally. Each code becomes an img tag whose src is the drawable name that imageGetter
		 * looks up.
		 */
		public static String replaceEmojiCodes(String original) {
			original = original.replaceAll("%%e001%%", "<img src=\"e001\"/>");
			original = original.replaceAll("%%e002%%", "<img src=\"e002\"/>");
			original = original.replaceAll("%%e003%%", "<img src=\"e003\"/>");
			original = original.replaceAll("%%e004%%", "<img src=\"e004\"/>");
			original = original.replaceAll("%%e005%%", "<img src=\"e005\"/>");
			return original;
		}
	}

    /**
     * An inner class, so each span holds a reference to its EmojiTextView.
     */
    public class EmojiImageSpan extends ImageSpan {

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end,
                float x, int top, int y, int bottom, Paint paint) {
            Drawable d = getDrawable();
            canvas.save();
            int transY = 0;
            // Centers the drawable between top and bottom of the line: with top 0, bottom 50 and a
            // 36 px drawable it is shifted down 7.
            transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            d.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end,
                Paint.FontMetricsInt fm) {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                // The line gets an ascent of drHeight/2 + fontHeight/4 and a descent of drHeight/2
                // - fontHeight/4, which together equal the drawable's height up to integer
                // rounding. A 36 px drawable and a 50 px font give ascent 30 and descent 6.
                int top = drHeight / 2 - fontHeight / 4;
                int bottom = drHeight / 2 + fontHeight / 4;

                fm.ascent = -bottom;
                fm.top = -bottom;
                fm.bottom = top;
                fm.descent = top;
            }
            // The width taken in the line is the drawable's right bound, which equals its width
            // because imageGetter starts the bounds at 0.
            return rect.right;
        }
        
        public EmojiImageSpan(Drawable b, int verticalAlignment) {
            super(b, verticalAlignment);
        }

    }

}
