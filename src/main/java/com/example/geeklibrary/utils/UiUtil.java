package com.example.geeklibrary.utils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.geeklibrary.R;

public class UiUtil {

    public interface OnStartRefreshListener {
        void onStartRefresh();
    }

    /**
     * Posted to the view, so it also works before the first layout: shows the refresh spinner,
     * then starts the load. The load therefore starts after this call returns.
     */
    public static void showSwipeRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout, final OnStartRefreshListener listener) {
        swipeRefreshLayout.post(() -> {
            swipeRefreshLayout.setRefreshing(true);
            if (listener != null) {
                listener.onStartRefresh();
            }
        });
    }

    public static void hideSwipeRefreshLayout(final SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.post(() -> swipeRefreshLayout.setRefreshing(false));
        }
    }

    /**
     * Red for a rise, green for a fall, black when unchanged.
     */
    public static int upOrDownColor(Context context, double value) {
        int color = value > 0 ? R.color.main_color_red : value < 0 ? R.color.main_color_green : R.color.main_color_black;
        return ContextCompat.getColor(context, color);
    }

    public static void setUpOrDownColor(Context context, TextView textView, double value) {
        textView.setTextColor(upOrDownColor(context, value));
    }

    public static void setViewUpOrDownColor(Context context, View view, double value) {
        view.setBackgroundColor(upOrDownColor(context, value));
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dipToPx(Context context, int dip) {
        return dpToPx(context, dip);
    }
}
