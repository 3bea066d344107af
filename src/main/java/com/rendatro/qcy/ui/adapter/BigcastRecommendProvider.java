/*
 * Binds one recommended-expert row in a multi-type list: avatar, name, title, intro, follower
 * count and up to two specialty tags, plus a follow button whose changes are written back into the
 * item. Tag text comes from splitting the comma-separated good_at string, and a second tag that
 * cannot fit on one line is hidden by a check posted to run after layout. The view type is the
 * layoutId given to the constructor, while layout() always returns the same resource.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.ui.view.FollowView;
import com.rendatro.qcy.util.AttestationIconHelper;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.NumberFormatUtils;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseViewHolder;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * 大牛推荐item适配器
 */
public class BigcastRecommendProvider extends BaseItemProvider<Bigcast, BaseViewHolder> {

    /**
     * Used only as the view type key returned by viewType(), not as the inflated layout.
     */
    public final int layoutId;

    public BigcastRecommendProvider(Context context, int layoutId) {
        this.mContext = context;
        this.layoutId = layoutId;
    }

    @Override
    public int viewType() {
        return layoutId;
    }

    @Override
    public int layout() {
        return R.layout.item_home_recommend_big_cast;
    }

    @Override
    public void convert(BaseViewHolder helper, Bigcast item, int position) {
        ImageView userIco = helper.getView(R.id.avatar);
        TextView nameTxt = helper.getView(R.id.name);
        TextView titleTxt = helper.getView(R.id.hat);
        TextView bigcastTxt = helper.getView(R.id.intro);
        TextView focusTxt = helper.getView(R.id.focus);
        FollowView followView = (FollowView) helper.getView(R.id.follow);
        // my_noticed "1" means followed; any other value, null included, starts the button as not
        // followed.
        followView.setStatus(item.userid, "1".equals(item.my_noticed) ? 1 : 0);
        // Keeps the bound item in step with the button, so the row shows the current state when it
        // is bound again.
        followView.setFollowChangedListener(isFollowStatus -> setNoticed(item, isFollowStatus));

        //牛人认证图标
        ImageView attestation = helper.getView(R.id.attestationType);
        AttestationIconHelper.setAttestationIcon(attestation, item.attestationType);

        ImageLoader.loadUrlWithPlaceholderRes(mContext, item.user_ico, userIco, R.drawable.default_person_avatar);

        if (nameTxt != null) {
            nameTxt.setText(item.user_name);
        }

        if (titleTxt != null) {
            titleTxt.setText(item.user_title);
        }

        if (bigcastTxt != null) {
            bigcastTxt.setText(item.user_profiles);
        }

        if (focusTxt != null) {
            // A missing or unparsable follower count falls back to 0 through doubleValue.
            focusTxt.setText("粉丝数"+NumberFormatUtils.formatWanShort(doubleValue(item.getFollowNum())));
            GradientDrawable drawable2 = new GradientDrawable();
            drawable2.setColor(Color.parseColor("#F3F3F3"));
            drawable2.setCornerRadius(DensityUtil.dp2px(2));
            focusTxt.setBackground(drawable2);
        }

        String good_at = item.good_at;
        if (TextUtils.isEmpty(good_at)){
            helper.setVisible(R.id.tagLayout,false);
        }else {
            //tagLayout控件显示出来
            helper.setVisible(R.id.tagLayout,true);
            final TextView []tags = new TextView[]{helper.getView(R.id.tag0),helper.getView(R.id.tag1)};
            // Only the first two parts are used. For example "A,B,C" puts A in tag0 and B in tag1
            // and drops C, while "A" or "A," splits to one part, so tag0 shows A and tag1 is set
            // to GONE.
            String [] split = good_at.split(",");
            for (int index = 0;index < tags.length;index++){
                if (index <= split.length - 1){
                    //设置文本
                    tags[index].setText(split[index]);
                    tags[index].setVisibility(View.VISIBLE);
                    //设置背景
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setColor(Color.parseColor("#FFEDDE"));
                    drawable.setCornerRadius(DensityUtil.dp2px(2));
                    tags[index].setBackground(drawable);
                }else {
                    tags[index].setVisibility(View.GONE);
                }
            }
            if (tags[1].getVisibility() == View.VISIBLE){
                //在View到window后进行判断。否则无法获取TextView的Layout
                tags[1].post(() -> hideSecondLineIfEllipsized(tags));
            }
        }
    }

    /**
     * Looks only at tags[1]: if the first line of its layout has any ellipsized characters, the
     * tag is hidden rather than shown cut off. If the layout is still null, nothing changes.
     */
    public static void hideSecondLineIfEllipsized(TextView[] tags) {
        Layout layout = tags[1].getLayout();
        if (layout != null) {
            int ellipsisStart = layout.getEllipsisCount(0);
            if (ellipsisStart > 0) {
                tags[1].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Null, empty or non-numeric input all land in the catch and yield 0.
     */
    public final double doubleValue(String s) {
        double d;
        try {
            d = Double.parseDouble(s);
        } catch (Exception e) {
            d = 0d;
        }
        return d;
    }

    /**
     * Stores the follow state in the same "1"/"0" string form that convert reads back at bind
     * time.
     */
    public static void setNoticed(Bigcast item, boolean isNoticed) {
        if (isNoticed) {
            item.my_noticed = "1";
        } else {
            item.my_noticed = "0";
        }
    }

}
