/*
 * Payment option data: a float price with display texts and a pay type, plus a nested alternative
 * option that may be null.
 */
package com.briterel.dkwg.entity;

public class TicketEntity {

    public float price;
    public String priceDesc;
    public String expireDesc;
    public String payText;
    public String payType;
    public OtherPay other;

    public static class OtherPay {
        public String payText;
        public String payType;
    }
}
