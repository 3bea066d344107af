/*
 * Flat public record for one entry: id, name, icon, action, type, title, status text and an online
 * int.
 */
package com.briterel.dkwg.entity;

public class VipCommunicationModel {

    public int biganme_id;
    public String bigname_name;
    public String bigname_ico;
    public String action;
    public String type;
    public String title;
    public String status;
    public int online;
}
