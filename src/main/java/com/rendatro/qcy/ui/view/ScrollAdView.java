/*
 * Shows public notice titles one after another in a white banner through a RollTextView, and the
 * banner is hidden until it has data. setData keeps the notice list and hands the titles to the
 * roller in list order. A null or empty list hides the banner instead. A tap finds the notice
 * whose title equals the text currently shown and routes to that notice's action path. The first
 * match wins, so notices that share a title all open the first one's action.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.HomePublicNotice;
import com.rendatro.qcy.ui.widget.RollTextView;
import com.rendatro.qcy.util.StringUtils;
import com.briterel.router.Router;

import java.util.ArrayList;
import java.util.List;

public class ScrollAdView extends FrameLayout {
    public RollTextView rollTextView;
    /**
     * Assigned only by setData with a non-empty list, and null before that; the click handler
     * allows for null.
     */
    public List<HomePublicNotice> notices;

    public ScrollAdView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setBackgroundColor(Color.WHITE);
        inflate(context, R.layout.include_home_scroll_ad, this);
        rollTextView = findViewById(R.id.autoTextView);
        rollTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tv = (TextView) view;
                // Matching is done on the displayed text, not on a position, so the shown title
                // must equal a notice title exactly.
                String text = tv.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    return;
                }

                HomePublicNotice target = null;

                if (null != notices) {
                    for (HomePublicNotice notice : notices) {
                        if (text.equals(notice.title)) {
                            target = notice;
                            break;
                        }
                    }
                }

                // With no match, or before any data has arrived, a tap does nothing.
                if (null == target) {
                    return;
                }

                Router.getInstance().navigateByPath(getContext(), target.action);
            }
        });
        rollTextView.setOnDisplayCompleteListener(new RollTextView.DisplayCompleteListener() {
            @Override
            public void onTextChanged(int position) {
                if (notices != null) {
                    HomePublicNotice homePublicNotice = notices.get(position);
                }
            }
        });


        // The banner stays hidden until setData receives at least one notice.
        setVisibility(GONE);
    }

    public void setData(List<HomePublicNotice> homePublicNotices) {
        // A null or empty list hides the banner but keeps the earlier notices.
        if (null == homePublicNotices || homePublicNotices.size() <= 0) {
            setVisibility(GONE);
            return;
        }

        List<CharSequence> list = new ArrayList<>();
        // Titles are added in list order, so roller position i matches notices index i.
        for (HomePublicNotice notice : homePublicNotices) {
            list.add(notice.title);
        }
        notices = homePublicNotices;
        setVisibility(VISIBLE);
        rollTextView.setSource(list);
    }
}
