/*
 * Registration form data for one user: identity, contact, job and education fields, plus two lists
 * of desc and value options. The plain String fields include expirationTime and birthday, so no
 * date parsing happens here.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;

public class UserMessageRegistrationModel {
    public String address;
    public String educationBackgroundDesc;
    public String expirationTime;
    public String identityCard;
    public String job;
    public String name;
    public String realOperator;
    public String realBeneficiary;
    public String creditRecord;
    public String idCardUrlBack;
    public String idCardUrlFront;

    /**
     * Both lists hold UserMessageRegisterModel pairs and stay null until assigned.
     */
    public ArrayList<UserMessageRegisterModel> educationList;
    public ArrayList<UserMessageRegisterModel> jobList;

    public String country;
    public String workUnit;
    public int sex;
    public String birthday;
    public String mobile;
    public String jobDesc;

}
