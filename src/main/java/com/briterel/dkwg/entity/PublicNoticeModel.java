/*
 * One notice entry: a title to show and the action string paired with it.
 */
package com.briterel.dkwg.entity;

public class PublicNoticeModel {

    public String title;
    public String action;

}
