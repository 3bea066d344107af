/*
 * Event holding the question details it relates to, in one field fixed at construction.
 */
package com.rendatro.qcy.entity.eventbus;

import com.rendatro.qcy.entity.NewQuestionDetails;

public class QuestionPay {
    public final NewQuestionDetails data;

    public QuestionPay(NewQuestionDetails data) {
        this.data = data;
    }
}
