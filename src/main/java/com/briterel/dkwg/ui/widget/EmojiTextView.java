/*
 * Renders inline emoji markers in a TextView. setText rewrites each marker from %%e001%% to
 * %%e005%% into an HTML img tag and parses the result with Html.fromHtml. The image getter
 * resolves each img source to the drawable resource of the same name and sizes it to the current
 * font. Every resulting ImageSpan is then swapped for a VerticallyCenteredImageSpan, which centres
 * the picture on its line, before the text reaches TextView.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 *
 * 功能简述 : 该类用于在TextView中显示Emoji表情
 *           使用时只需在TextView中的添加标签%%e001%%以显示一个表情。
 */
public class EmojiTextView extends TextView{
  /**
   * Only the five markers e001 through e005 are rewritten; any other %%…%% text passes through
   * unchanged and is shown as plain text.
   */
  public static final class EmojiCodeConverter {
    /**
     * 该方法用于转码
     *
     * @param sequence
     *            需要解码的序列
     * @return 返回解码后的结果
     */
    public static String convertEmojiCodes(String sequence) {
      // replaceAll treats the marker as a regular expression, which matches literally here because
      // the pattern holds no special characters; the img source, such as e001, is later looked up
      // by imageGetter as a drawable resource name.
      sequence = sequence.replaceAll("%%e001%%", "<img src=\"e001\"/>");
      sequence = sequence.replaceAll("%%e002%%", "<img src=\"e002\"/>");
      sequence = sequence.replaceAll("%%e003%%", "<img src=\"e003\"/>");
      sequence = sequence.replaceAll("%%e004%%", "<img src=\"e004\"/>");
      sequence = sequence.replaceAll("%%e005%%", "<img src=\"e005\"/>");
      return sequence;
    }
  }

  /**
   * Looks up the img source as a drawable resource name in the app's own package; getIdentifier
   * returns 0 when no such resource exists, and then null is handed back to Html.fromHtml.
   */
  private Html.ImageGetter imageGetter = new Html.ImageGetter() {
    public Drawable getDrawable(String source) {
      // 获取资源
      int rId = getResources().getIdentifier(source, "drawable", getContext().getPackageName());
      Drawable d = rId == 0 ? null : getResources().getDrawable(rId);
      if (null != d) {
        // 获取字体尺寸信息
        Paint.FontMetrics fontMetrics = EmojiTextView.this.getPaint().getFontMetrics();
        // 字体度量高 +2
        int fontHeight = 2 + (int) Math.ceil(fontMetrics.descent - fontMetrics.top);
        // Scales the drawable to 90% of fontHeight, which is descent minus top rounded up plus 2
        // px. Example: a 64×64 drawable with descent − top = 27.3 gives fontHeight 30, so bounds
        // of 27×27; the width factor is the int quotient of intrinsic width by intrinsic height.
        d.setBounds(0, 0, (int) (d.getIntrinsicWidth() / d.getIntrinsicHeight() * fontHeight * 0.9),
                (int) (fontHeight * 0.9));
      }
      return d;
    }
  };

  /**
   * 垂直居中排列
   */
  public class VerticallyCenteredImageSpan extends ImageSpan {

    /**
     * The vertical alignment passed here is stored by ImageSpan, but the overridden draw and
     * getSize below compute their own placement and do not read it.
     */
    public VerticallyCenteredImageSpan(Drawable d, int verticalAlignment) {
      super(d, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
      Drawable d = getDrawable();
      canvas.save();
      // Centres the drawable between the line's top and bottom in int arithmetic. Example: top 0,
      // bottom 40 and a drawable 27 px high give (40 − 27) / 2 = 6, so the image starts 6 px below
      // the line top; save and restore keep this translate from shifting later text.
      float transY = top + (bottom - top - d.getBounds().bottom) / 2;
      canvas.translate(x, transY);
      d.draw(canvas);
      canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
      Drawable d = getDrawable();
      Rect rect = d.getBounds();
      // fm is null when only the width is wanted. When it is present, the span rewrites the line
      // metrics so the image height is split around the baseline and raised by a quarter of the
      // paint's font height. Example: image 27 px and font bottom − top 40 give centerY 13 and
      // offsetY 10, so ascent = top = −23 and descent = bottom = 3.
      if (fm != null) {
        Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
        int fontHeight = fmPaint.bottom - fmPaint.top;
        int drHeight = rect.bottom - rect.top;
        int centerY = drHeight / 2;
        int offsetY = fontHeight / 4;
        fm.ascent = - (centerY + offsetY);
        fm.top = - (centerY + offsetY);
        fm.bottom = centerY - offsetY;
        fm.descent = centerY - offsetY;
      }
      // The advance width is the drawable's right bound, which equals its width because
      // imageGetter sets left to 0.
      return rect.right;
    }
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    if(text!=null) {
      // The whole text goes through Html.fromHtml, so any other HTML tags or entities in it are
      // interpreted as well.
      Spanned spanned=Html.fromHtml(EmojiCodeConverter.convertEmojiCodes(text.toString()), imageGetter, null);
      int len = spanned.length();
      ImageSpan[] spans=spanned.getSpans(0, len, ImageSpan.class);
      for (ImageSpan span:spans) {
        int start = spanned.getSpanStart(span);
        int end = spanned.getSpanEnd(span);
        Drawable d = span.getDrawable();
        // The casts rely on Html.fromHtml returning a SpannableStringBuilder. The new span covers
        // the same range and is added before the old one is removed. getSpans returned its own
        // array, so removing spans inside the loop does not disturb the iteration.
        ImageSpan imageSpan = new VerticallyCenteredImageSpan(d, ImageSpan.ALIGN_BASELINE);
        ((SpannableStringBuilder) spanned).setSpan(imageSpan, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ((SpannableStringBuilder) spanned).removeSpan(span);
      }
      super.setText(spanned, type);
    }else{
      // Null text skips conversion and goes straight to TextView.
      super.setText(text,type);
    }
  }

  public EmojiTextView(Context context) {
    super(context);
  }

  public EmojiTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public EmojiTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
