/*
 * Stand-in for BackgroundLibrary (JavaNoober; not served by the registry): a Button whose background
 * is built from its bl_* layout attributes (see BackgroundFactory).
 */
package com.noober.background.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.noober.background.BackgroundFactory;

public class BLButton extends Button {

    public BLButton(Context context) {
        super(context);
    }

    public BLButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        BackgroundFactory.setViewBackground(context, attrs, this);
    }

    public BLButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BackgroundFactory.setViewBackground(context, attrs, this);
    }
}
