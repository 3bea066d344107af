/*
 * A single Robolectric test drives BannerView through its lifecycle. Its adapter records each bind
 * as "value/pageSize", and a click listener stores the clicked position. With three items, the
 * test checks that the banner is visible, that the first page is bound as "a/3", and that clicking
 * it reports position 0. It then checks that 6.5 s of looper time turns to page 1, and that empty
 * data hides the banner and stops the paging.
 */
package com.rendatro.qcy.ui.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.banner.BannerViewHolder;
import com.android.banner.BaseBannerAdapter;
import com.rendatro.qcy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BannerViewTest {

    @Test
    public void showsPagesLoopsAndHidesWhenEmpty() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerView<String> banner = new BannerView<>(activity);
        List<String> bound = new ArrayList<>();
        banner.setAdapter(new BaseBannerAdapter<String>() {
            @Override
            public int getLayoutId(int position) {
                // Every position uses the same page layout.
                return R.layout.header_home_pager_item;
            }

            @Override
            public void bindView(BannerViewHolder<String> holder, String data, int position, int pageSize) {
                // For the first page this records "a/3": the value plus the page count handed to
                // bindView.
                bound.add(data + "/" + pageSize);
            }
        });
        // A one-element array lets the lambda write a result the test can read afterwards.
        int[] clicked = {-1};
        banner.setOnPageClickListener((view, position) -> clicked[0] = position);
        // A fixed 300 px height gives the pager a real size so its pages are laid out.
        activity.setContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));

        banner.setData(Arrays.asList("a", "b", "c"));
        // Running the posted main-looper work lets the pager bind its first page before the
        // checks.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(0, banner.getCurrentItem());
        assertEquals("a/3", bound.get(0));

        // The banner's first child is the ViewPager2, and that pager's first child is its
        // RecyclerView, which holds the page views.
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(0, clicked[0]);

        // The banner turns to the next page every 6 s.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6500));
        assertEquals(1, banner.getCurrentItem());

        banner.setData(Collections.emptyList());
        // The banner is checked without idling the looper first, so hiding on empty data happens
        // inside setData.
        assertEquals(View.GONE, banner.getVisibility());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7000));
        // Another 7 s, more than one 6 s interval, leaves the page at 1, which shows the auto-turn
        // stopped once the data was emptied.
        assertEquals(1, banner.getCurrentItem());
    }
}
