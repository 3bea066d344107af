/*
 * A marker type with no fields; an instance carries nothing but its class.
 */
package com.briterel.dkwg.entity;

/**
 * 佣金风向标独有的分隔线bean
 */
public class Divider {
    public Divider() {
    }
}
