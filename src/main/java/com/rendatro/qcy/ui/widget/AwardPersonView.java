/*
 * Shows a horizontal row of rewarder avatars followed by a total-count label, fitting as many
 * avatars as the measured width allows, and opens AwardRankListActivity when tapped. setImages
 * stores the RewardInfo and requests a new layout. Every onMeasure pass then discards the current
 * children and rebuilds the row through buildAvatarLayout, using the width the base LinearLayout
 * measure just produced. setBignameId supplies the three values that onClick forwards as Intent
 * extras, so it should be called before the user can tap.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Reward;
import com.rendatro.qcy.entity.RewardInfo;
import com.rendatro.qcy.ui.activity.AwardRankListActivity;
import com.rendatro.qcy.util.DensityUtil;

import java.util.ArrayList;

public class AwardPersonView extends LinearLayout implements View.OnClickListener {

    /**
     * Source of both the avatar list and the total count; while it is null, onMeasure keeps the
     * base measurement and builds no row.
     */
    public RewardInfo rewardInfo;
    public String bignameId;
    public String contentId;
    public String listType;
    /**
     * Number of avatars that fit. Each rebuild recomputes it from the first avatar's width; when
     * the list is empty it keeps the value from the previous rebuild.
     */
    public int maxCount = 5;

    public AwardPersonView(Context context) {
        super(context);
        init();
    }

    public AwardPersonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AwardPersonView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        setOrientation(HORIZONTAL);
        // The whole view is the click target, so a tap anywhere in the row reaches onClick.
        setOnClickListener(this);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The row is rebuilt on every measure pass, so avatars are inflated again and their images
        // requested again whenever layout is requested.
        LinearLayout newLayout = buildAvatarLayout();
        if (newLayout != null) {
            removeAllViews();
            addView(newLayout);
            // UNSPECIFIED lets the row report its natural height regardless of the parent's
            // constraints.
            int uw = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            newLayout.measure(uw, uw);
            int height = newLayout.getMeasuredHeight();
            setMeasuredDimension(widthMeasureSpec, height);
        }
    }

    public final LinearLayout buildAvatarLayout() {
        LinearLayout avatarLayout = new LinearLayout(getContext());
        // These are read after super.onMeasure, so they hold this pass's base measurement; width
        // bounds how many avatars fit.
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (rewardInfo == null) return null;

        String amountCount = rewardInfo.count;
        ArrayList<Reward> rewardList = rewardInfo.list;
        int count = 0;
        try {
            // A count that is null or not a number leaves count at 0, and then no label is added.
            count = Integer.parseInt(amountCount);
        } catch (Exception e) {
        }
        int uw = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        LinearLayout.LayoutParams textViewParams = new LayoutParams(width, LayoutParams.WRAP_CONTENT);
        textViewParams.gravity = Gravity.CENTER;
        TextView amountTv = new TextView(getContext());
        amountTv.setTextSize(14);
        amountTv.setTextColor(getResources().getColor(R.color.gray));

        if (count != 0) {
            amountTv.setText("..." + amountCount + "人已打赏");
        }
        amountTv.setSingleLine(true);
        amountTv.setLayoutParams(textViewParams);
        // Measuring with UNSPECIFIED gives the label's natural text width, which is reserved
        // before avatars are fitted.
        amountTv.measure(uw, uw);
        int amountTvWidth = amountTv.getMeasuredWidth();
        for (int i = 0; i < rewardList.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.award_person_item_layout, null);
            CircleImgView personImg = view.findViewById(R.id.award_person_img);
            ImageView awardLevel = view.findViewById(R.id.award_level_img);
            ImageLoader.loadUrlWithPlaceholderRes(getContext(), rewardList.get(i).userIco, personImg, R.drawable.default_person_avatar);      //加载头像

            // 设置打赏前三名的头像边框和角标
            if (i == 0) {
                personImg.setBorderWidth(DensityUtil.dp2px(getContext(),1));
                personImg.setBorderColor(getContext().getResources().getColor(R.color.fist_award));
                awardLevel.setBackgroundResource(R.drawable.award_first);
            } else if (i == 1) {
                personImg.setBorderWidth(DensityUtil.dp2px(getContext(),1));
                personImg.setBorderColor(getContext().getResources().getColor(R.color.sencond_award2));
                awardLevel.setBackgroundResource(R.drawable.award_second2);
            } else if (i == 2) {
                personImg.setBorderWidth(DensityUtil.dp2px(getContext(),1));
                personImg.setBorderColor(getContext().getResources().getColor(R.color.thrid_award));
                awardLevel.setBackgroundResource(R.drawable.award_third);
            } else {
                awardLevel.setVisibility(GONE);
            }

            if (i == 0) {
                view.measure(uw, uw);
                // Only the first item is measured, and every item is assumed to be that wide.
                // Example: width 600, label 200 and item 80 give (600 - 200) / 80 = 5, so avatars
                // 0 to 4 are added and the loop stops at index 5.
                maxCount = (width-amountTvWidth)/view.getMeasuredWidth();
            }

            if (i == maxCount) {
                break;
            }
            avatarLayout.addView(view);
        }

        if (count != 0) {
            // The leading dots mark that more people rewarded than avatars are shown. With
            // maxCount 5, a count of 12 gets the dots and a count of 3 does not.
            if (count > maxCount) {
                amountTv.setText("..." + amountCount + "人已打赏");
            } else {
                amountTv.setText(amountCount + "人已打赏");
            }
            avatarLayout.addView(amountTv);
        }
        return avatarLayout;
    }

    public void setImages(RewardInfo rewardInfo) {
        this.rewardInfo = rewardInfo;
        // requestLayout is what makes onMeasure rebuild the row from the new data.
        requestLayout();
        invalidate();
    }

    public void setBignameId(String bignameId, String contentId, String listType) {
        this.bignameId = bignameId;
        this.contentId = contentId;
        this.listType = listType;
    }

    @Override
    public void onClick(View v) {
        // A tap with no data or an empty list does nothing. The extras are null if setBignameId
        // was never called.
        if (rewardInfo != null && rewardInfo.list.size() > 0) {
            Intent intent = new Intent(getContext(), AwardRankListActivity.class);
            intent.putExtra("bignameid", bignameId);
            intent.putExtra("content_id", contentId);
            intent.putExtra("list_type", listType);
            getContext().startActivity(intent);
        }
    }
}
