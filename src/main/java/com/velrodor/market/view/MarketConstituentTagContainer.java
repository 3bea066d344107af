/*
 * Builds a horizontal row of toggleable text tags inside an inflated layout and reports the
 * checked tags after each tap. Each tag view pairs an integer key with its label and swaps its
 * left icon between a default and a selected drawable as it is checked. The container appends one
 * tag per input pair, gives only the two outer ends the wider margin, and handles every tag's
 * clicks itself. Checking adds the key to a list and unchecking removes it, and the listener
 * receives that same list.
 */
package com.velrodor.market.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatTextView;

import com.velrodor.market.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 成分股标签容器
 *
 */
public class MarketConstituentTagContainer extends RelativeLayout implements View.OnClickListener {

    /**
     * Text view carrying an integer key and a name, with a checked flag shown by its left icon.
     */
    public static class MarketConstituentTagView extends AppCompatTextView {
        public MarketConstituentTagView(Context context) {
            this(context, null);
        }

        public MarketConstituentTagView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public MarketConstituentTagView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            initView(context);
        }

        /**
         * Before Lollipop the call without a theme is used; from Lollipop on the drawable is
         * resolved against the context's theme.
         */
        @SuppressWarnings("deprecation")
        private Drawable getDrawable(Context content, @DrawableRes int resId) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return content.getResources().getDrawable(resId);
            } else {
                return content.getResources().getDrawable(resId, content.getTheme());
            }
        }

        private void initView(Context context) {
            int drawableSize = getResources().getDimensionPixelSize(R.dimen.up_market_constituent_view_drawable_size);
            int drawablePadding = getResources().getDimensionPixelSize(R.dimen.up_market_constituent_view_drawable_padding);
            int padding = getResources().getDimensionPixelSize(R.dimen.up_market_constituent_view_padding);
            mDefaultDrawable = getDrawable(context, R.drawable.up_market_constituent_default);
            mSelectedDrawable = getDrawable(context, R.drawable.up_market_constituent_selected);
            // setCompoundDrawables uses bounds as they are set, so both icons get their square
            // size here before either is shown.
            mDefaultDrawable.setBounds(0, 0, drawableSize, drawableSize);
            mSelectedDrawable.setBounds(0, 0, drawableSize, drawableSize);
            setTextColor(0x99111111);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            setCompoundDrawablePadding(drawablePadding);
            setCompoundDrawables(mDefaultDrawable, null, null, null);
            setPadding(0, padding, 0, padding);
        }

        private void invalidateLeftDrawable() {
            // The swapped drawable keeps the bounds set in initView.
            setCompoundDrawables(mIsChecked ? mSelectedDrawable : mDefaultDrawable, null, null, null);
        }

        public int getIntTag() {
            return mIntTag;
        }

        public String getTagName() {
            return mTagName;
        }

        /**
         * The container calls this once per tag; the key is what later appears in the checked
         * list.
         */
        public void initTagData(int intTag, String tagName) {
            mIntTag = intTag;
            mTagName = tagName;
            setText(tagName);
        }

        public boolean isChecked() {
            return mIsChecked;
        }

        public void setChecked(boolean isChecked) {
            // Only a real change swaps the icon.
            if (isChecked != mIsChecked) {
                mIsChecked = isChecked;
                invalidateLeftDrawable();
            }
        }

        private int mIntTag;
        private String mTagName;
        private boolean mIsChecked = false;

        private Drawable mSelectedDrawable;
        private Drawable mDefaultDrawable;

    }

    public MarketConstituentTagContainer(Context context) {
        this(context, null);
    }

    public MarketConstituentTagContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketConstituentTagContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Appends to any tags already present. Three pairs get left/right margins of (outer, 0),
     * (item, 0), (item, outer), and a single pair gets the outer margin on both sides.
     */
    public void initTagData(List<Pair<Integer, String>> dataList) {
        for (int i = 0; i < dataList.size(); i++) {
            final Pair<Integer, String> data = dataList.get(i);
            mContainerLayout.addView(generateTagView(i == 0, i == (dataList.size() - 1), data.first,
                    data.second));
        }
    }

    @Override
    public void onClick(View v) {
        // Only tag views get this listener, in generateTagView, so the cast holds.
        MarketConstituentTagView tagView = (MarketConstituentTagView) v;
        check(tagView);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.mOnCheckedChangeListener = listener;
    }

    private void check(MarketConstituentTagView tagView) {
        if (tagView == null) {
            return;
        }
        // Flip the state first, then mirror it in the list, so the list keeps keys in the order
        // they were checked.
        boolean isChecked = !tagView.isChecked();
        tagView.setChecked(isChecked);
        if (isChecked) {
            mCheckedList.add(tagView.getIntTag());
        } else {
            // Boxing makes this call List.remove(Object), which removes the key itself rather than
            // the element at that index; with key 3 and list [7, 3] this leaves [7].
            mCheckedList.remove(Integer.valueOf(tagView.getIntTag()));
        }
        if (mOnCheckedChangeListener != null) {
            // The listener gets the live list, which later taps keep changing.
            mOnCheckedChangeListener.onCheckedChanged(mCheckedList);
        }

    }

    private View generateTagView(boolean isFirst, boolean isLast, int intTag,
                                 String tagName) {
        MarketConstituentTagView view = new MarketConstituentTagView(getContext());
        view.initTagData(intTag, tagName);
        setMargin(view, isFirst ? mHorizontalMargin : mHorizontalItemMargin,
                isLast ? mHorizontalMargin : 0);
        view.setOnClickListener(this);
        return view;
    }

    private void initView(Context context) {
        inflate(context, R.layout.up_market_constituent_container_layout, this);
        mContainerLayout = findViewById(R.id.up_market_tag_container);
        mHorizontalMargin = getResources().getDimensionPixelSize(R.dimen.up_market_constituent_horizontal_margin);
        mHorizontalItemMargin = getResources().getDimensionPixelSize(R.dimen.up_market_constituent_horizontal_item_margin);
    }

    private void setMargin(View view, int leftMargin, int rightMargin) {
        // LinearLayout params because tags are added to the inner LinearLayout from the inflated
        // layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        params.leftMargin = leftMargin;
        params.rightMargin = rightMargin;
        view.setLayoutParams(params);
    }

    private LinearLayout mContainerLayout;

    private int mHorizontalMargin;
    private int mHorizontalItemMargin;

    private OnCheckedChangeListener mOnCheckedChangeListener;

    public interface OnCheckedChangeListener {
        void onCheckedChanged(List<Integer> checkedList);
    }

    private List<Integer> mCheckedList = new ArrayList<>();
}
