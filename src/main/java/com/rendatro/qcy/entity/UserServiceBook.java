/*
 * Four public strings for one service book entry: an action, a cover image and left and right
 * tags.
 */
package com.rendatro.qcy.entity;

public class UserServiceBook {
    public String action;
    public String coverImage;
    public String leftTag;
    public String rightTag;
}
