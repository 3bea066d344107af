package com.briterel.dkwg.ui.activity.coupon;

import java.util.List;

/**
 * Reply of /api/user/card/enableList.do for tickets: the tickets and cards held, and the title
 * shown when there is no ticket.
 */
public class TicketsResponse {
    public String title;
    public List<CouponItem> tickets;
    public List<CardItem> cards;
}
