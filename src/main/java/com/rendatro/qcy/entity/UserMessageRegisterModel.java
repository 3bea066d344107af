/*
 * A desc and value pair, used as an option entry in the education and job lists.
 */
package com.rendatro.qcy.entity;

public class UserMessageRegisterModel {
    public String desc;
    public String value;
}
