/*
 * A GridView that measures with an AT_MOST height of Integer.MAX_VALUE >> 2, so every row is
 * measured at full height and the grid can sit inside a scrolling parent without being cut to one
 * row.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 该类用于解决ScrollView、ListView、GridView中只显示一行Item的问题
 */
public class FixGridView extends GridView {

  public FixGridView(Context context) {
    super(context);
  }

  @Override
  public void onMeasure(int widthSpec, int heightSpec) {
    // Integer.MAX_VALUE >> 2 (536870911) is a very large size that still fits in a MeasureSpec,
    // whose top two bits hold the mode.
    int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
    super.onMeasure(widthSpec, expandSpec);
  }

  public FixGridView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FixGridView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }
}
