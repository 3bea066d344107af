/*
 * Shows a placeholder for empty data, network failure or a 404-type error: a vertical layout with
 * an icon, a title and an optional button, kept hidden until show() is called. XML attributes set
 * the starting icon, icon size, title and button text, and decide whether network errors get a
 * reload icon next to the title. Every show overload forwards to the four-argument one. That
 * method picks the icon, the default title and the title drawable from the type, uses the given
 * title when it is not empty, shows the button only when it has text, and sends clicks on the main
 * area to the listener with this view as the source.
 */
package com.velrodor.base2.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.base2.ui.R;

public class UPEmptyView extends LinearLayout {
    private ImageView mIconView;
    private TextView mTitleView;
    private TextView mButton;
    /**
     * Set only from the showReloadIcon attribute; null means no icon. It appears at the end of the
     * title only for the network type.
     */
    private Drawable mReloadDrawable;

    public enum UPEmptyType {
        UPEmptyTypeData,//没有数据
        UPEmptyTypeNetwork,//网络异常
        UPEmptyType404,//后台接口问题
    }

    public UPEmptyView(Context context) {
        super(context);
        init(context, null);
    }

    public UPEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UPEmptyView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Starts hidden; only show() makes it visible.
        setVisibility(View.GONE);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Inflating with this as the root attaches the layout's children directly to this
        // LinearLayout.
        LayoutInflater.from(context).inflate(R.layout.up_base_ui_empty_view, this);

        mIconView = findViewById(R.id.up_base_ui_empty_icon);
        mTitleView = findViewById(R.id.up_base_ui_empty_title);
        mButton = findViewById(R.id.up_base_ui_empty_btn);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.UPBaseUIEmptyView);
        if (typedArray.hasValue(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_icon)) {
            mIconView.setImageResource(typedArray.getResourceId(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_icon, 0));
        }
        // The cast requires the icon's parent in the layout to be a LinearLayout; the size
        // attributes change these params in place.
        LayoutParams lp = (LayoutParams) mIconView.getLayoutParams();
        if (typedArray.hasValue(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_iconWidth)) {
            lp.width = typedArray.getDimensionPixelSize(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_iconWidth, 0);
        }
        if (typedArray.hasValue(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_iconHeight)) {
            lp.height = typedArray.getDimensionPixelSize(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_iconHeight, 0);
        }
        if (typedArray.hasValue(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_title)) {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(typedArray.getString(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_title));
        } else {
            mTitleView.setVisibility(View.GONE);
        }

        // True loads the refresh drawable and false stores null. Either way the title is forced
        // visible, even if no title attribute was given and it was hidden just above.
        if (typedArray.hasValue(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_showReloadIcon)) {
            mReloadDrawable = typedArray.getBoolean(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_showReloadIcon, false)
                    ? getResources().getDrawable(R.drawable.up_base_ui_refresh) : null;
            mTitleView.setVisibility(View.VISIBLE);
        }
        if (typedArray.hasValue(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_buttonText)) {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(typedArray.getString(R.styleable.UPBaseUIEmptyView_upBaseUIEmptyView_buttonText));
        } else {
            mButton.setVisibility(View.GONE);
        }
        // Recycled only after every attribute has been read.
        typedArray.recycle();
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    /**
     * The wrapper hands this empty view, not the inner button, to the caller's listener; with a
     * null listener a click does nothing.
     */
    public void setButtonClickListener(final OnClickListener listener) {
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(UPEmptyView.this);
                }
            }
        });
    }

    public void setImageResource(int resId) {
        mIconView.setImageResource(resId);
    }

    /**
     * Always shows the title, whereas the String version hides it when the text is null or empty.
     */
    public void setTitle(int id) {
        mTitleView.setText(id);
        mTitleView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
        mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
    }

    public void setTitleClickListener(final OnClickListener listener) {
        mTitleView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(UPEmptyView.this);
                }
            }
        });
    }

    public void show(UPEmptyType type) {
        show(type, null, null, null);
    }

    public void show(UPEmptyType type, String title) {
        show(type, title, null, null);
    }

    public void show(UPEmptyType type, String title, String buttonText) {
        show(type, title, buttonText, null);
    }

    public void show(UPEmptyType type, String title, OnClickListener listener) {
        show(type, title, null, listener);
    }

    public void show(UPEmptyType type, String title, String buttonText, final OnClickListener listener) {
        setVisibility(View.VISIBLE);
        int titleId = 0;
        switch (type) {
            case UPEmptyTypeData:
                titleId = R.string.up_base_ui_empty_data;
                setImageResource(R.drawable.up_base_ui_icon_empty_no_data);
                // Clears any reload icon left by an earlier network show. The 404 branch does not
                // touch the compound drawables, so it keeps whatever an earlier show left there.
                mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case UPEmptyTypeNetwork:
                titleId = R.string.up_base_ui_empty_network;
                setImageResource(R.drawable.up_base_ui_icon_empty_no_network);
                mTitleView.setCompoundDrawablesWithIntrinsicBounds(null, null, mReloadDrawable, null);
                break;
            case UPEmptyType404:
                titleId = R.string.up_base_ui_empty_404;
                setImageResource(R.drawable.up_base_ui_icon_empty_404);
                break;
        }
        // A non-empty caller title wins over the type's default: show(UPEmptyTypeNetwork, null)
        // shows the network string, and show(UPEmptyTypeData, "No orders") shows "No orders".
        if (TextUtils.isEmpty(title) && titleId != 0) {
            setTitle(titleId);
        } else {
            setTitle(title);
        }

        // Empty button text hides the button, including one made visible by the buttonText
        // attribute.
        if (TextUtils.isEmpty(buttonText)) {
            mButton.setVisibility(View.GONE);
        } else {
            mButton.setText(buttonText);
            mButton.setVisibility(View.VISIBLE);
        }
        // Each show replaces the click handler on the main area; the caller's listener receives
        // this view, and a null listener makes clicks do nothing.
        findViewById(R.id.up_base_ui_empty_main).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(UPEmptyView.this);
                }
            }
        });
    }
}
