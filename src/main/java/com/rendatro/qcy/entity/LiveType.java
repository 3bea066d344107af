package com.rendatro.qcy.entity;

/**
 * 标签
 */

public class LiveType {
    /**
     * A selectable label, its text shown and its id sent.
     */
    public String signContent;    //标签内容
    public String id;   //标签ID
}
