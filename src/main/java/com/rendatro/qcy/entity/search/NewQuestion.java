/*
 * Public-field data holder for one question and its answer: asker fields, answer fields including
 * an audio or video URL and an answer length, counts, and the current user's flags. Unlike Course,
 * mySatisfied, myNoticed, myCollected and checkStatus are int here, so code comparing them must
 * not reuse Course's String checks. Payment terms sit in questionPerm and the answerer's profile
 * in bignameDto.
 */
package com.rendatro.qcy.entity.search;

import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.QuestionTerm;

public class NewQuestion {
    public String id;
    public String questionIco;
    public String questionUserid;
    public String questionUserName;
    
    public long questionTime;
    
    public String questionContent;
    public String questionImg;
    
    public String answerProfiles;
    public String answerIco;
    public String answerUserid;
    public String answerUsername;
    public String answerOssUrl;
    
    public long answerTime;
    
    public String answerGood;
    public String answerAudioType;
    public String answerVideoTime;
    
    public String certCode;
    public int checkStatus;
    public int questionAnswerFlag;
    public int listenPrice;//听价格
    public int listenerNums;//收听人数
    
    //免费试看的时长
    public String tryPlaySecond;
    public int contentFileType;
    public int satisfiedNums;//已满意人数
    public int mySatisfied;//我是否满意
    public int myNoticed; //我是否关注过
    public int myCollected;//是否收藏
    public String declareContent;
    /**
     * 问题标题
     */
    public String userTitle;
    //付费字段
    public QuestionTerm questionPerm;
    public NoteAuthor bignameDto;

    public String contentAction;
    public String questionAnswerLength;//回答的长度


}
