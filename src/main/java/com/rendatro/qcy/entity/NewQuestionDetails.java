/*
 * Holds the full state of one paid question: the asker's content and price, the answer's media
 * URLs and timing, the viewer's own flags (collected, satisfied, noticed), the pay options and the
 * answering author.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;

public class NewQuestionDetails {
    public String questionContent;
    public int questionPrice;
    public String id;
    public String questionUserName;
    public long questionTime;
    public String answerUserid;
    public String answerUsername;
    public String answerIco;
    public String answerTime;
    public String answerVideoTime;
    public int questionAnswerFlag;
    public String answerOssUrl;
    public String answerVideoUrl;
    public String userTitle;//用户标题
    public int listenerNums;
    /**
     * Preview length in seconds, kept as a long, while answerVideoTime is kept as a string.
     */
    public long tryPlaySecond;
    public String questionImg;
    public ArrayList<PayChoose> enablePayModel;
    public int myCollected;
    public int mySatisfied;
    public int myNoticed;
    public int satisfiedNums;
    public int listenPrice;
    //支付文案
    public String payText;
    public String certCode;
    public int contentFileType;
    public String rejectReason;
    //声明内容
    public String declareContent;
    //当前问答状态
    public int checkStatus;
    public QuestionTerm questionPerm;
    public int needVip;
    public int isPublic;
    public int questionAnswerLength;
    /**
     * 1 购买框样式
     * 2 抽奖样式
     */
    public int windowType = 1;
    public NoteAuthor bignameDto;
}
