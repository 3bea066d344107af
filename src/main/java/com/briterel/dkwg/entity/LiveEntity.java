/*
 * Holds live room details: page and link strings, ticket text, vip and pay requirement ints, the
 * no-pay fallback code, text and image, a list of enabled PayChoose options, a status, a window
 * type and a TicketEntity.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.PayChoose;

import java.util.ArrayList;

/**
 * 类描述：直播详情
 */
public class LiveEntity {

    public String page; //wtsapp://liveroom?action=id:35&pagetype:live
    public String html;
    public String url;
    public String name;
    public String ticket;
    public String ticketdescribe;
    public String userid;
    public String cert_code;
    public String startpage;
    public int needVip;
    public int needPay;

    public int noPayModelCode;
    public String noPermCoverImage;
    public String noPayModelText;
    /**
     * Starts as an empty list, so it is non-null unless something replaces it.
     */
    public ArrayList<PayChoose> enablePayModel = new ArrayList<>();

    public int status;
    public int windowType;
    public TicketEntity ticketInfo;
}
