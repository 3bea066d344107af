package com.rendatro.qcy.entity;

/**
 * All three fields are strings, including type, so compare type with equals.
 */
public class HomePublicNotice {
    public String type;
    public String action;
    public String title;
}
