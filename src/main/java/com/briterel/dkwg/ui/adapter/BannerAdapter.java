/*
 * Pages a fixed set of prepared views for a ViewPager and fills each one with a group of
 * recommended bigcasts when the pager creates that page. views and groups run in parallel: the
 * page count comes from views, and page i is bound to groups.get(i). Each page has three slots
 * that bindSlot binds the same way, and a tap reports the page and the slot to whatever listener
 * is set at that moment.
 */
package com.briterel.dkwg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.briterel.dkwg.R;
import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.Recommend;

import java.util.List;

import app.binding.BigcastHeaderBinding;
import app.image.ImageLoader;

/**
 * Banner pages of recommended bigcasts: page i shows group i, up to three slots each with avatar,
 * name, title and recommendation text. A tap on a slot reports its group and index in the group.
 */
public class BannerAdapter extends PagerAdapter {

    public interface BannerClickListener {
        void onBannerClick(int groupIndex, int index);
    }

    /**
     * The page views are created outside and reused: instantiateItem adds a view to the container
     * and destroyItem removes it, so a view must not already have a parent when its page is
     * instantiated.
     */
    private final List<View> views;
    private final Context context;
    /**
     * Must hold at least as many groups as views hold pages, since position indexes both lists.
     */
    private final List<List<Recommend<Bigcast>>> groups;
    private BannerClickListener listener;

    public BannerAdapter(List<View> views, Context context, List<List<Recommend<Bigcast>>> groups) {
        this.views = views;
        this.context = context;
        this.groups = groups;
    }

    public List<List<Recommend<Bigcast>>> getGroups() {
        return groups;
    }

    public void setOnBannerClickListener(BannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity check is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The slots are rebound every time the pager instantiates the page, so later changes in
        // the shared groups show when a page is re-created.
        BigcastHeaderBinding binding = BigcastHeaderBinding.bind(view);
        List<Recommend<Bigcast>> group = groups.get(position);
        bindSlot(group, position, 0, binding.layout1, binding.avatar1, binding.name1, binding.hat1, binding.intro1);
        bindSlot(group, position, 1, binding.layout2, binding.avatar2, binding.name2, binding.hat2, binding.intro2);
        bindSlot(group, position, 2, binding.layout3, binding.avatar3, binding.name3, binding.hat3, binding.intro3);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    private void bindSlot(List<Recommend<Bigcast>> group, int groupIndex, int index, RelativeLayout layout,
                          ImageView avatar, TextView name, TextView hat, TextView intro) {
        // A group shorter than three leaves the missing slots hidden.
        if (index >= group.size() || group.get(index).contents == null) {
            // INVISIBLE still takes up its space in the layout; a group entry with null contents
            // is hidden the same way as a missing one.
            layout.setVisibility(View.INVISIBLE);
            return;
        }
        layout.setVisibility(View.VISIBLE);
        Recommend<Bigcast> item = group.get(index);
        ImageLoader.loadUrlWithPlaceholderRes(context, item.contents.user_ico, avatar, R.drawable.default_person_avatar);
        name.setText(item.contents.user_name);
        hat.setText(item.contents.user_title);
        intro.setText(item.recommended_msg);
        // listener is read at tap time, so one set after binding still receives the click; in a
        // two-item group on page 1, tapping the second slot reports (1, 1).
        layout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onBannerClick(groupIndex, index);
            }
        });
    }
}
