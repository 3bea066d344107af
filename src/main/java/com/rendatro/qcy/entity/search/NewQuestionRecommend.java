package com.rendatro.qcy.entity.search;

/**
 * 更多的问题
 */

public class NewQuestionRecommend extends NewQuestion {

}
