package com.rendatro.qcy.entity;

import com.rendatro.qcy.entity.search.NewQuestion;

/**
 * 向我提问的问题
 */
public class QuestionAskMe extends NewQuestion{

}
