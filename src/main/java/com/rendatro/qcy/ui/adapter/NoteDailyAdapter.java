/*
 * Adapts a mixed list of title, service, hot and divider entries to a RecyclerView. Each entry's
 * listType drives getItemViewType, the layout chosen in onCreateViewHolder and the width that
 * DailySpanSizeLookup gives it. Service cells show a "new" badge by comparing the server's
 * updateTime with a per-id timestamp kept in the DailyCache listener. A tap stores a later
 * timestamp to clear the badge and then navigates with Router. Hot cards get a height derived from
 * screen width, and the last card gets extra bottom padding.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.image.ImageLoader;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NoteDailyHot;
import com.rendatro.qcy.entity.NoteDailyService;
import com.rendatro.qcy.ui.activity.TrainingCampActivity.DailyCache;
import com.rendatro.qcy.util.DensityUtil;
import com.briterel.router.Router;

import java.util.List;

public class NoteDailyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Base type for every list entry. listType defaults to SERVICE, so a subclass that never sets
     * it is shown and bound as a service cell.
     */
    public static class NoteDailyItem {
        public static final int TITLE = 0;
        public static final int SERVICE = 1;
        public static final int HOT = 2;
        public static final int DIVIDER = 3;

        public int listType = SERVICE;
    }

    public static class TitleItem extends NoteDailyItem {
        public TitleItem() {
            this.listType = NoteDailyItem.TITLE;
        }
    }

    public static class DividerItem extends NoteDailyItem {
        public DividerItem() {
            this.listType = NoteDailyItem.DIVIDER;
        }
    }

    /**
     * Asks the attached adapter for each position's type. Service cells take one span, and titles,
     * hot cards, dividers and any other type take five, a full row when the grid has five spans.
     */
    public static class DailySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        public RecyclerView recyclerView;


        public DailySpanSizeLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public int getSpanSize(int position) {
            int type = recyclerView.getAdapter().getItemViewType(position);

            if(type == NoteDailyItem.TITLE) {
                return 5;
            } else if(type == NoteDailyItem.SERVICE) {
                return 1;
            } else {
                return 5;
            }
        }
    }


    public Context context;
    public LayoutInflater inflater;
    public DailyCache listener;

    /**
     * Screen width, not the RecyclerView's width. It is used to size hot cards.
     */
    public final int itemWidth;
    public List<NoteDailyItem> items;
    public NoteDailyAdapter(Context context, List<NoteDailyItem> items, DailyCache listener) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);

        itemWidth = DensityUtil.getScreenWidth(context);
        this.listener = listener;
    }

    public void notifyDataChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).listType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NoteDailyItem itemData = items.get(position);

        // Each branch needs both the holder class and the item class to match. If the types
        // disagree, nothing is bound and the holder keeps its old content.
        if (holder instanceof TitleViewHolder && itemData instanceof TitleItem) {
            return;
        }

        if(holder instanceof DividerViewHolder && itemData instanceof DividerItem) {
            return;
        }

        if (holder instanceof ServiceViewHolder && itemData instanceof NoteDailyService) {
            ServiceViewHolder serviceVH = ((ServiceViewHolder) holder);
            NoteDailyService service = (NoteDailyService) itemData;

            serviceVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Storing updateTime + 1 makes the local time newer than the server's, which
                    // hides the badge. With updateTime 100 the cache holds 101, and 101 <= 100 is
                    // false; once the server reports 150, the badge shows again.
                    listener.putTimestamp(service.id, service.updateTime + 1);

                    Router.getInstance().navigateByPath(context, service.action);
                }
            });

            serviceVH.textView.setText(service.title);

            ImageLoader.loadUrlWithPlaceholder(context, service.icon, serviceVH.iconView, R.drawable.home_big);

            long localTime = listener.getTimestamp(service.id);
            // The badge is set both ways because service holders are recycled.
            serviceVH.newBadge.setVisibility(localTime <= service.updateTime ? View.VISIBLE : View.GONE);

            return;
        }

        if (holder instanceof HotViewHolder && itemData instanceof NoteDailyHot) {
            HotViewHolder hotVH = (HotViewHolder) holder;
            NoteDailyHot hot = (NoteDailyHot) itemData;

            View itemView = hotVH.itemView;

            View contentView = hotVH.contentView;
            // For example, a 1080px screen with 30px padding on each side gives 1020 × 0.4347826 ≈
            // 443px.
            ViewGroup.LayoutParams lp = contentView.getLayoutParams();
            // Content height is 10/23 of the usable width.
            lp.height = (int) ((itemWidth - itemView.getPaddingLeft() - itemView.getPaddingRight()) * 0.4347826F);
            contentView.setLayoutParams(lp);

            // Only the final list entry gets 15dp of bottom padding. The else branch restores 0
            // because a recycled holder may have been the last one before.
            if (position + 1 == items.size()) {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), DensityUtil.dp2px(context, 15));
            } else {
                itemView.setPadding(itemView.getPaddingLeft(), itemView.getPaddingTop(), itemView.getPaddingRight(), 0);
            }

            hotVH.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.getInstance().navigateByPath(context, hot.action);
                }
            });

            // leftTag is shown as text, while rightTag is an image URL loaded into tagView. Either
            // view is hidden when its value is empty.
            if(TextUtils.isEmpty(hot.leftTag)) {
                hotVH.titleView.setVisibility(View.GONE);
            }else {
                hotVH.titleView.setVisibility(View.VISIBLE);
                hotVH.titleView.setText(hot.leftTag);
            }

            if(TextUtils.isEmpty(hot.rightTag)) {
                hotVH.tagView.setVisibility(View.GONE);
            }else {
                hotVH.tagView.setVisibility(View.VISIBLE);
                ImageLoader.loadUrlDefaultPlaceholder(context, hot.rightTag, hotVH.tagView);
            }

            ImageLoader.loadUrlWithPlaceholder(context, hot.coverImage, hotVH.coverView, R.drawable.def_place_holder);

            return;
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == NoteDailyItem.HOT) {
            // Inflating with a null parent discards the layout params declared on the XML root
            // view.
            View itemView = inflater.inflate(R.layout.item_note_daily_hot, null);
            return new HotViewHolder(itemView);
        } else if (viewType == NoteDailyItem.TITLE) {
            View itemView = inflater.inflate(R.layout.item_note_daily_title, null);
            return new TitleViewHolder(itemView);
        } else if (viewType == NoteDailyItem.SERVICE) {
            View itemView = inflater.inflate(R.layout.item_note_daily_service, null);
            return new ServiceViewHolder(itemView);
        } else if (viewType == NoteDailyItem.DIVIDER) {
            View itemView = inflater.inflate(R.layout.item_note_daily_divider, null);
            return new DividerViewHolder(itemView);
        }

        return null;
    }

    public static class DividerViewHolder extends RecyclerView.ViewHolder {
        public DividerViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Child views are looked up once at creation so binding does not search the view tree again.
     */
    public static class ServiceViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextView textView;
        public View newBadge;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            textView = itemView.findViewById(R.id.text);
            newBadge = itemView.findViewById(R.id.newIcon);
        }
    }

    public static class HotViewHolder extends RecyclerView.ViewHolder {
        public View contentView;
        public ImageView coverView;
        public TextView titleView;
        public ImageView tagView;

        public HotViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.content);
            coverView = (ImageView) itemView.findViewById(R.id.bg);
            titleView = (TextView) itemView.findViewById(R.id.title);
            tagView = (ImageView) itemView.findViewById(R.id.tag);
        }
    }
}
