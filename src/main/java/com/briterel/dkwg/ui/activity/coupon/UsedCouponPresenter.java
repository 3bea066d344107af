/*
 * Turns the disabled cards or tickets that the source loads into row views built by the activity,
 * and publishes them in rows for the binding. Failures are published in message. Both load methods
 * pass this presenter to the source as the listener. Each loaded callback clears rows first, so a
 * reload replaces the old rows instead of adding to them. type is read once from the intent, and
 * the caller chooses which load method to call.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.briterel.dkwg.R;
import com.rendatro.qcy.util.DateFormatUtil;

import java.util.List;

/**
 * View model of CouponUsedOrOutListActivity. type (intent extra "type") 0 lists the expired
 * cards, any other value the used tickets; each one becomes a row view made by the activity.
 */
public class UsedCouponPresenter implements CouponDataSource.CardListener, CouponDataSource.TicketListener {
    /**
     * Holds the row views themselves, so each load builds new views; the binding adds them to its
     * layout again on every change.
     */
    public final ObservableArrayList<View> rows = new ObservableArrayList<>();
    public final ObservableField<String> message = new ObservableField<>();
    public final int type;
    private final CouponUsedOrOutListActivity activity;
    private final CouponDataSource source;

    public UsedCouponPresenter(CouponUsedOrOutListActivity activity, Intent intent, CouponDataSource source) {
        this.activity = activity;
        this.source = source;
        // A missing extra gives 0, which lists the expired cards.
        this.type = intent.getIntExtra("type", 0);
    }

    public void loadOutCards() {
        source.loadDisabledCards(this);
    }

    public void loadUsedCoupons() {
        source.loadDisabledTickets(this);
    }

    /**
     * "有效期:start-end"; a time that is not a number is left out.
     */
    private static String validity(CardItem item) {
        try {
            // If either time is null or not a number, Long.parseLong throws NumberFormatException
            // and the whole text becomes empty, not just that half.
            return "有效期:" + DateFormatUtil.formatDate(Long.parseLong(item.startTime)) + "-"
                    + DateFormatUtil.formatDate(Long.parseLong(item.endTime));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    @Override
    public void onCardsLoaded(List<CardItem> list) {
        // Cleared before the null check, so a null list leaves no rows and the binding shows 暂无数据.
        rows.clear();
        if (list == null)
            return;
        for (CardItem item : list) {
            CardViewBinding card = activity.makeCardView();
            card.cardTitle.setText(item.title);
            card.intro.setText(item.intro);
            card.expriedTime.setText(item.expireText);
            card.time.setText(validity(item));
            // Status 1 reads 已使用 and any other status reads 已过期.
            card.addTime.setText(item.status == 1 ? "已使用" : "已过期");
            rows.add(card.getRoot());
        }
    }

    @Override
    public void onCardsError(String message) {
        // Only the message changes; rows keep what the last load put there.
        this.message.set(message);
    }

    @Override
    public void onTicketsLoaded(List<CouponItem> tickets, List<CardItem> cards) {
        // Cleared before the null check, so null cards leave the list empty.
        rows.clear();
        if (cards == null)
            return;
        for (CardItem item : cards) {
            TicketViewBinding ticket = activity.makeTicketView();
            ticket.leftContainer.setBackgroundResource(R.drawable.coupon_bg_grey);
            // Status 1 hides stateLayout1 and shows stateLayout2, and any other status does the
            // reverse, so exactly one of the two is visible.
            ticket.stateLayout1.setVisibility(item.status == 1 ? View.GONE : View.VISIBLE);
            ticket.stateLayout2.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
            ticket.expriedTime.setText(item.expireText);
            ticket.addTime.setText("已使用");
            ticket.addTime.setBackgroundResource(R.drawable.grey_round_radius);
            ticket.time.setText(validity(item));
            ticket.intro.setText(item.intro);
            ticket.title.setText(item.title);
            rows.add(ticket.getRoot());
        }
    }

    @Override
    public void onTicketsError(String message) {
        this.message.set(message);
    }
}
