/*
 * Shows a horizontal list of live-room cards and keeps it current by rebuilding it when a room's
 * status changes. setData stores the list, clears the container and inflates one card per room,
 * choosing a live animation or a status icon and a time or audience line by the room's status
 * string. The view is registered with EventBus while attached; onLiveStatusChanged patches the
 * stored rooms in place and re-runs setData on the same list. Cards open their content action
 * through the router, and the more button opens the live list page.
 */
package com.rendatro.qcy.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.LiveRoomApiDto;
import com.rendatro.qcy.entity.eventbus.LiveEntityStatusChangeEvent;
import com.rendatro.qcy.ui.fragment.BigCastLiveFragment;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.LiveRoomUtil;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

import app.binding.IncludeHomeLivingBinding;
import app.binding.HomeLivingItemBinding;

import app.image.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页直播View
 */
public class HomeLiveView extends FrameLayout {
    public IncludeHomeLivingBinding binding;
    /**
     * The same list object passed to setData; status events write into it directly.
     */
    public List<LiveRoomApiDto> liveRooms;

    public HomeLiveView(@NonNull Context context) {
        this(context, null);
    }

    public HomeLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = IncludeHomeLivingBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());
        setVisibility(GONE);
    }

    //设置data
    public void setData(List<LiveRoomApiDto> liveRoomApiDtoList){

        // An empty or null list hides the view and leaves the previous list and cards as they
        // were.
        if(liveRoomApiDtoList == null || liveRoomApiDtoList.size() == 0){
            setVisibility(GONE);
            return;
        }else{
            setVisibility(VISIBLE);
        }

        this.liveRooms = liveRoomApiDtoList;
        //循环body,增加item
        binding.liveContainer.removeAllViews();
        for(int i = 0 ; i< liveRoomApiDtoList.size() ; i++){
            HomeLivingItemBinding itemBinding = HomeLivingItemBinding.inflate(LayoutInflater.from(getContext()));
            final LiveRoomApiDto liveRoom = liveRoomApiDtoList.get(i);
            itemBinding.liveTitle.setText(liveRoom.name);
            ImageLoader.loadUrlWithPlaceholder(itemBinding.liveCover.getContext(),liveRoom.startPage,itemBinding.liveCover, R.drawable.def_place_holder);

            // Status 1 shows the animated live badge; any other status, including null, shows the
            // static icon chosen by LiveRoomUtil.
            if(TextUtils.equals(liveRoom.status,"1")){
                itemBinding.liveStatusLayout.setVisibility(VISIBLE);
                itemBinding.liveStatus.setVisibility(GONE);
                ((AnimationDrawable)itemBinding.liveIcon.getDrawable()).start();
            }else{
                itemBinding.liveStatusLayout.setVisibility(GONE);
                itemBinding.liveStatus.setVisibility(VISIBLE);
                LiveRoomUtil.setItemStatusIcon(itemBinding.liveStatus,liveRoom.status);
            }

            // Status 0 formats startTime; 1 and 2 both format onlineNum with different suffixes;
            // other values leave the text as inflated.
            switch (liveRoom.status){
                case "0":
                    itemBinding.liveTime.setText(String.format("%s\u5f00\u64ad",DateUtils.formatWith(liveRoom.startTime,
                            DateUtils.dateFormatter9)));
                    break;
                case "1":
                    itemBinding.liveTime.setText(String.format("%s\u4eba\u89c2\u770b",LiveRoomUtil.formatCountOneDecimal(liveRoom.onlineNum)));
                    break;
                case "2":
                    itemBinding.liveTime.setText(String.format("%s\u4eba\u5df2\u89c2\u770b",LiveRoomUtil.formatCountOneDecimal(liveRoom.onlineNum)));
                    break;
            }
            itemBinding.getRoot().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().navigateByPath(getContext(),liveRoom.contentAction);
                }
            });

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // Cards scale with screen width, 231 parts of 375, at a 231:130 aspect. Example: a
            // 1080px screen gives width 665 and height 374.
            int width = (int) (DensityUtil.getScreenWidth((Activity) getContext()) * 231.0f / 375.0f);
            int height = (int) (width * 130.0f / 231.0f);

            params.width = width;
            params.height = height;

            binding.liveContainer.addView(itemBinding.getRoot(),params);
        }
        // Set again on every setData call; the listener does the same thing each time.
        binding.more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPageUrl = Router.getInstance().getRoutes(BigCastLiveFragment.class, null)[0].getRawPath();
                Router.getInstance().navigateByPath(getContext(), mPageUrl,"detail2list");
            }
        });

    }

    private void setBg(View containerLayout){
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#B3000000"));
        int dp5 = DensityUtil.dp2px(containerLayout.getContext(),5);
        gradientDrawable.setCornerRadii(new float[]{
                0,0,
                0,0,
                dp5,dp5,
                dp5,dp5
        });
        containerLayout.setBackground(gradientDrawable);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // EventBus throws if a subscriber registers twice, so the check avoids that error on
        // repeated attaches.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps events from reaching a view that is off screen and lets
        // EventBus drop its reference to it.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveStatusChanged(LiveEntityStatusChangeEvent event){
        if(liveRooms != null && liveRooms.size() > 0){
            for(LiveRoomApiDto liveRoom : liveRooms){
                if(TextUtils.equals(liveRoom.id , event.liveEntity.id)){
                    liveRoom.status = event.liveEntity.status + "";
                    setData(liveRooms);
                }
            }
        }
    }
}
