package com.briterel.dkwg.entity;

/**
 * Pairs a key such as pdf with placeholder text for when that content is empty.
 */
public class ResearchEmptyTagModel {

    /**
     * key : pdf
     * value : PDF详情暂无内容
     */

    public String key;
    public String value;

}
