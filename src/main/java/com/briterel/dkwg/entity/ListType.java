/*
 * Carries one list state int that reads -1 until a caller sets it.
 */
package com.briterel.dkwg.entity;

/**
 * @description 列表状态
 */
public class ListType {
    public int listType = -1;
    public ListType() { }
}
