/*
 * Binds one news-like search result into a list row and opens the result's link when the row is
 * tapped. bindView stores the model as the row's tag, then fills the title, summary, source, time,
 * tag badge and price in turn. Each setter reads only the model and the views looked up in the
 * constructor. onClick reads that tag back, so it depends on bindView having run first; it then
 * navigates to the model's URL and asks the callback to record a history entry. The summary,
 * source, tag and price rows are hidden when their data is absent.
 */
package com.velrodor.search.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPStringUtil;
import com.velrodor.base2.ui.style.UPCenterAlignImageSpan;
import com.velrodor.base2.ui.widget.UPTextDrawable;
import com.velrodor.common.UPRouter;
import com.velrodor.common.util.UPCommonUtil;
import com.velrodor.search.R;
import com.velrodor.search.news.UPSearchNewsModel;
import com.velrodor.search.utils.SearchCommonUtil;

/**
 * 搜索的资讯、研报、公告类型的ViewHolder
 */
public class SearchNewsViewHolder extends SearchBaseViewHolder<UPSearchNewsModel> implements View.OnClickListener {
    private TextView mTitleView;
    private TextView mSummaryView;
    private TextView mTimeView;
    private TextView mTagView;
    private TextView mPriceView;
    private TextView mSourceView;

    /**
     * The whole row is its own click target. findViewById yields null when a layout lacks an id,
     * so the source, tag and price views are null-checked later. The title, summary and time views
     * are used unchecked and so must exist in the layout.
     */
    public SearchNewsViewHolder(Context context, View itemView, Callback callback) {
        super(context, itemView, callback);
        itemView.setOnClickListener(this);
        mTitleView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_title);
        mSummaryView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_summary);
        mSourceView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_source);
        mTimeView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_time);
        mTagView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_tag);
        mPriceView = (TextView) itemView.findViewById(R.id.up_search_list_news_item_price);
    }

    @Override
    public void bindView(UPSearchNewsModel data) {
        // onClick reads the model back from this tag, so it has to be set before any click can be
        // handled.
        itemView.setTag(data);

        setTitleView(data);
        setSummary(data);
        setSourceView(data);
        setTimeView(data);
        setTagView(data);
        setPriceView(data);
    }

    @Override
    public void onClick(View v) {
        // itemView is the only view this class registers, so v's tag is the model set in bindView.
        // A null tag means nothing has been bound yet, and the click is ignored.
        UPSearchNewsModel item = (UPSearchNewsModel) v.getTag();
        if (item != null) {
            UPRouter.navigate(mContext, item.toUrl);
            if (mCallback != null) {
                mCallback.insertToHistory();
            }
        }
    }

    /**
     * 设置标题
     *
     * @param data 数据
     */
    private void setTitleView(UPSearchNewsModel data) {
        if (data.rateTag != null) {
            // 显示tag时，在文字前加占位字符，由图片span替换
            UPTextDrawable drawable = UPTextDrawable.builder().beginConfig()
                    .fontSize(SearchCommonUtil.getTagTextSize(mContext))
                    .textColor(Color.WHITE)
                    .endConfig()
                    .buildRect(data.rateTag.text, data.rateTag.color);
            // A drawable's bounds are empty until set, so the intrinsic size is applied before the
            // drawable is wrapped in the image span.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // The prefix puts the placeholder character at index 0 and a space at index 1. The
            // image span below covers only index 0, and the title starts at index 2.
            SpannableString spannableString = new SpannableString("0 " + data.title.text);
            spannableString.setSpan(new UPCenterAlignImageSpan(drawable), 0, 1, 1);
            // This passes 2, the number of characters the title is shifted by the prefix. The
            // untagged branch passes 0, since its spannable holds the title alone.
            setHighlightText(spannableString, data.title, 2);
            mTitleView.setText(spannableString);
        } else {
            SpannableString spannableString = new SpannableString(data.title.text);
            setHighlightText(spannableString, data.title, 0);
            mTitleView.setText(spannableString);
        }

    }

    /**
     * 设置摘要
     *
     * @param data 数据
     */
    private void setSummary(UPSearchNewsModel data) {
        // content is optional. Without it the summary view is set to GONE rather than left showing
        // a previous item's text.
        if (data.content != null) {
            SpannableString spannableString = new SpannableString(data.content.text);
            setHighlightText(spannableString, data.content, 0);
            mSummaryView.setText(spannableString);
            mSummaryView.setVisibility(View.VISIBLE);
        } else {
            mSummaryView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置时间
     *
     * @param data 数据
     */
    private void setTimeView(UPSearchNewsModel data) {
        // Type 1 uses the two-argument formatting overload with false. Every other type uses the
        // one-argument form.
        if (data.type == 1) {
            mTimeView.setText(UPCommonUtil.getFormatTime(data.timestamps, false));
        } else {
            mTimeView.setText(UPCommonUtil.getFormatTime(data.timestamps));
        }
    }

    /**
     * 设置标签
     *
     * @param data 数据
     */
    private void setTagView(UPSearchNewsModel data) {
        if (mTagView != null) {
            // The tag view's background must be a GradientDrawable, or this cast throws. Its
            // 1-pixel stroke is recoloured below so the border matches the text colour.
            GradientDrawable bgDrawable = (GradientDrawable) mTagView.getBackground();
            // rateChangeTag takes precedence, and annTagType is shown only when there is no
            // rateChangeTag. The badge is hidden when neither is present.
            if (data.rateChangeTag != null) {
                mTagView.setText(data.rateChangeTag.text);
                mTagView.setTextColor(data.rateChangeTag.color);
                bgDrawable.setStroke(1, data.rateChangeTag.color);
                mTagView.setVisibility(View.VISIBLE);
            } else if (!TextUtils.isEmpty(data.annTagType)) {
                mTagView.setText(data.annTagType);
                mTagView.setTextColor(SearchCommonUtil.getAnnTagColor(mContext));
                bgDrawable.setStroke(1, SearchCommonUtil.getAnnTagColor(mContext));
                mTagView.setVisibility(View.VISIBLE);
            } else {
                mTagView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置价格
     *
     * @param data 数据
     */
    private void setPriceView(UPSearchNewsModel data) {
        if (mPriceView == null) {
            return;
        }

        // A price shows only for a positive low price; zero or a negative value hides the view.
        if (data.reportLowPrice > 0.0D) {
            mPriceView.setVisibility(View.VISIBLE);
            String priceText = UPStringUtil.toString(data.reportLowPrice, 2);
            // Example: a low of 12.5 and a high of 15 differ, so the two formatted values are
            // joined as low~high. Equal values leave a single number. The result is then inserted
            // as the format argument of the price string resource.
            if (!UPMathUtil.equals(data.reportLowPrice, data.reportHighPrice)) {
                priceText += "~" + UPStringUtil.toString(data.reportHighPrice, 2);
            }
            mPriceView.setText(mContext.getString(R.string.up_search_report_stock_price, priceText));
        } else {
            mPriceView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置来源
     *
     * @param data 数据
     */
    private void setSourceView(UPSearchNewsModel data) {
        if (mSourceView != null) {
            // TextUtils.isEmpty treats null and "" alike, so either one hides the source view.
            if (TextUtils.isEmpty(data.source)) {
                mSourceView.setVisibility(View.GONE);
            } else {
                mSourceView.setVisibility(View.VISIBLE);
                mSourceView.setText(data.source);
            }
        }
    }
}
