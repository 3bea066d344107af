/*
 * Pairs a shortcut icon with its action string; both start null.
 */
package com.briterel.dkwg.entity;

public class HomeShortcut {
    public String icon;
    public String action;
}
