/*
 * Shows two lists of hot-news items in one block: the first as stacked full-width rows, the second
 * as a grid of two items per row. setData decides whether the whole block is visible, then each
 * renderer hides or rebuilds its own container, clearing old children first so repeated calls
 * replace rather than append. Each item opens its action path through the router when tapped, and
 * tags get a rounded background colored from the item's template.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HotInfo;
import com.rendatro.qcy.entity.HotInfoTempLate;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

import java.util.List;

public class HomeDailyNews extends FrameLayout {
    public final LinearLayout firstTypeContainer;
    public final LinearLayout secondTypeContainer;

    public HomeDailyNews(@NonNull Context context) {
        this(context, null);
    }

    public HomeDailyNews(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeDailyNews(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the layout into this view; both containers come from it, and the block stays
        // hidden until setData receives items.
        inflate(context,R.layout.include_home_daily,this);

        firstTypeContainer = findViewById(R.id.firstTypeContainer);
        secondTypeContainer = findViewById(R.id.secondTypeContainer);
        this.setVisibility(GONE);
    }

    public void setData(List<HotInfo> firstTypeData, List<HotInfo> secondTypeData){
        // The block hides only when both lists are null or empty; if just one has items, the
        // other's container is hidden by its own renderer.
        if((firstTypeData == null || firstTypeData.size() == 0) &&
                (secondTypeData == null || secondTypeData.size() == 0)
        ){
            this.setVisibility(GONE);
            return;
        }
        this.setVisibility(VISIBLE);
        renderFirstType(firstTypeData);
        renderSecondType(secondTypeData);
    }
    //渲染第一种新闻类型
    public final void renderFirstType(List<HotInfo> data){
        if(data == null || data.size() == 0){
            firstTypeContainer.setVisibility(GONE);
            return;
        }

        firstTypeContainer.setVisibility(VISIBLE);
        firstTypeContainer.removeAllViews();
        for(int i = 0; i< data.size() ; i++){
            final HotInfo info = data.get(i);
            View view = View.inflate(getContext(),R.layout.item_home_daily_first_type,null);
            TextView tag = view.findViewById(R.id.tag);
            TextView hotTitle = view.findViewById(R.id.hotTitle);
            TextView hotContent = view.findViewById(R.id.hotContent);
            // Only the first row gets the gradient background; its divider is INVISIBLE rather
            // than GONE, so that row keeps the same height as the others.
            if(i == 0){
                //第一条新闻高亮展示
                view.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[]{Color.parseColor("#FFEBED"),Color.parseColor("#FFFFFF")}));
                View divider = view.findViewById(R.id.divider);
                divider.setVisibility(View.INVISIBLE);
            }

            hotTitle.setText(info.getTitle());
            // An empty or null profile hides the whole content row.
            if(TextUtils.isEmpty(info.getProfile())){
                View llContent = view.findViewById(R.id.llContent);
                llContent.setVisibility(View.GONE);
            }

            tag.setText(info.getSign());
            // Tags with no sign text are hidden but still get styled.
            tag.setVisibility(TextUtils.isEmpty(info.getSign()) ? GONE : VISIBLE);
            applyTagStyle(tag,info.getTemplate());

            // A null profile becomes an empty string so Html.fromHtml gets a non-null input.
            hotContent.setText(Html.fromHtml(info.getProfile() == null ? "" : info.getProfile()));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().navigateByPath(getContext(),info.getAction());
                }
            });
            firstTypeContainer.addView(view);
        }
    }
    //渲染第二种新闻类型
    public final void renderSecondType(List<HotInfo> data){
        if(data == null || data.size() == 0){
            secondTypeContainer.setVisibility(GONE);
        }else{
            secondTypeContainer.removeAllViews();
            secondTypeContainer.setVisibility(VISIBLE);
            int size = data.size();
            LinearLayout container = null;
            for(int i = 0; i < size ; i++){
                // Even indexes start a new row with a 1dp divider before it. Example: 5 items give
                // rows [0,1], [2,3], [4] and three dividers; the last item fills its row because
                // it holds the only weight there.
                boolean newLine = i % 2 == 0;
                if(newLine){
                    container = new LinearLayout(getContext());
                    container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                    container.setOrientation(LinearLayout.HORIZONTAL);
                    //分割线
                    View divider = new View(getContext());
                    LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getContext(), 1));
                    divider.setBackgroundColor(Color.parseColor("#ECECEC"));
                    secondTypeContainer.addView(divider,dividerParams);
                    secondTypeContainer.addView(container);
                }

                ViewGroup viewGroup = (ViewGroup) inflate(getContext(),R.layout.item_home_daily_second_type,null);
                // Zero width with weight 1 splits each row evenly between its two items.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                viewGroup.setLayoutParams(layoutParams);
                TextView tag = viewGroup.findViewById(R.id.tag);
                TextView title = viewGroup.findViewById(R.id.title);

                final HotInfo info = data.get(i);
                tag.setText(info.getSign());
                tag.setVisibility(TextUtils.isEmpty(info.getSign()) ? GONE : VISIBLE);
                applyTagStyle(tag,info.getTemplate());
                title.setText(info.getTitle());
                final String action = info.getAction();
                viewGroup.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.getInstance().navigateByPath(getContext(),action);
                    }
                });
                // container is never null here because index 0 always creates a row first.
                container.addView(viewGroup);
            }
        }
    }

    /**
     * Falls back to the default color when the template is null or its color string cannot be
     * parsed; Color.parseColor throws on unknown formats, and the catch absorbs that.
     */
    public final void applyTagStyle(View tag, HotInfoTempLate template){
        GradientDrawable bg = new GradientDrawable();
        if(template != null){
            try {
                bg.setColor(Color.parseColor(template.getColor()));
            }catch (Exception e){
                bg.setColor(Color.parseColor("#F64346"));
            }
        }else{
            bg.setColor(Color.parseColor("#F64346"));
        }
        // The 2dp corners are applied in every case.
        bg.setCornerRadius(DensityUtil.dp2px(getContext(),2));
        tag.setBackground(bg);
    }
}
