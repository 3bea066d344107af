/*
 * An empty FrameLayout that only passes its context and XML attributes to the superclass
 * constructor.
 */
package com.rendatro.qcy.ui.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class VideoController extends FrameLayout {

    public VideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
