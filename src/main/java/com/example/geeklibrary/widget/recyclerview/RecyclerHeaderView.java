/*
 * A LinearLayout meant to be subclassed as the list's header row. Each constructor calls the
 * initHeaderView hook. The wrapper adapter asks it for a holder that wraps this same view and
 * passes each bind of position 0 to the onBindViewHolder hook. Both hooks do nothing here.
 */
package com.example.geeklibrary.widget.recyclerview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RecyclerHeaderView extends LinearLayout {

    public RecyclerHeaderView(Context context) {
        super(context);
        initHeaderView(context);
    }

    public RecyclerHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderView(context);
    }

    public RecyclerHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHeaderView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RecyclerHeaderView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initHeaderView(context);
    }


    /**
     * Runs from the base constructor, before a subclass's own field initializers, so an override
     * cannot rely on those fields yet.
     */
    public void initHeaderView(Context context) {
    }

    public void onBindViewHolder(RecyclerHeaderViewHolder holder, int position) {
    }

    public RecyclerHeaderViewHolder onCreateViewHolder() {
        return new RecyclerHeaderViewHolder(this);
    }
}
