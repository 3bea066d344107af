/*
 * Plain data holder for one notice: content, date, a type code and its description.
 */
package com.briterel.dkwg.entity;

public class NoticeImportants {

    public String content;
    public String date;
    public String type;
    public String typeDesc;


}
