/*
 * Serializable holder for a private-letter session: price, sentence counters, VIP flags, pay text,
 * past PrivateLetterMessage records and the current order id.
 */
package com.rendatro.qcy.entity;

import java.io.Serializable;
import java.util.List;

public class BigCastLetterBean implements Serializable {
    public String bignameName;
    public String bignameId;
    public String bignameRealName;
    public String certCode;
    public int price;
    public int currentSentence;
    public int vipSentence;
    public int isVip;
    public int allowOpenVip;
    public String payText;
    public List<PrivateLetterMessage> historyRecord;
    public String currentOrderId;
}
