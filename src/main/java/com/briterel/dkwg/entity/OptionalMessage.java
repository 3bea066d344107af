/*
 * Public-field record of one message about a security: code, abbreviation, logo, inner code,
 * title, two dates, module, type, id and org.
 */
package com.briterel.dkwg.entity;

public class OptionalMessage {

    public String secuCode;
    public String title;
    public String date;
    public String secuAbbr;
    public String module;
    public String seculogo;
    public String date2;
    public String iD;
    public String type;
    public String innerCode;
    public String org;
}
