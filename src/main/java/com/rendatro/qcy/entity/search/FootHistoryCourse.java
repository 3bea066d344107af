/*
 * Course record extended with one extra field, a group name.
 */
package com.rendatro.qcy.entity.search;

/**
 * 历史记录对象
 */

public class FootHistoryCourse extends Course {

    public String groupName;
}
