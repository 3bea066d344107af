package com.example.geeklibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.example.geeklibrary.adapter.TransformAdapter;

/**
 * A horizontal row whose children come from a TransformAdapter, one per position.
 */
public class TransformView extends LinearLayout {
    private TransformAdapter adapter;

    public TransformView(Context context) {
        this(context, null);
    }

    public TransformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null || attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "orientation") == null) {
            setOrientation(HORIZONTAL);
        }
    }

    /**
     * Binds the adapter to this view and builds the children at once.
     */
    public void setAdapter(TransformAdapter adapter) {
        this.adapter = adapter;
        adapter.setTransformView(getContext(), this);
        adapter.notifyDataChanged();
    }

    public TransformAdapter getAdapter() {
        return adapter;
    }
}
