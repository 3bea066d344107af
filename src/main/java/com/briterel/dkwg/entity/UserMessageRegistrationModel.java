/*
 * Public form fields for a user's registration details, plus two lists of value-and-description
 * options for education and job. Apart from the int sex field and the two lists, every field is a
 * plain string, including the yes-or-no style answers.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;

public class UserMessageRegistrationModel {
    public String name;//姓名
    public int sex;//性别
    public String birthday;//生日
    public String identityCard;//身份证号
    public String idCardUrlFront;//身份证照片正面
    public String idCardUrlBack;//身份证照片反面
    public String expirationTime;//身份证期限
    public String workUnit;//工作单位
    public String educationBackground;//学历
    public String educationBackgroundDesc;//学历文件
    public String mobile;//手机号
    public String address;//详细地址
    public String creditRecord;//征信记录
    public String realBeneficiary;//本人是否受益人
    public String realOperator;//账户是否由本人操作
    public String country;//国籍
    public String job;//职业
    public String jobDesc;//职业描述
    /**
     * Option lists whose entries pair a value with its text; toString prints them through
     * UserMessageRegisterModel.toString.
     */
    public ArrayList<UserMessageRegisterModel> educationList;
    public ArrayList<UserMessageRegisterModel> jobList;

    /**
     * Prints most fields but leaves out sex, idCardUrlFront, idCardUrlBack, creditRecord and
     * country; identityCard and mobile appear in full.
     */
    @Override
    public String toString() {
        return "UserMessageRegistrationModel{" +
                "name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", identityCard='" + identityCard + '\'' +
                ", expirationTime='" + expirationTime + '\'' +
                ", workUnit='" + workUnit + '\'' +
                ", educationBackground='" + educationBackground + '\'' +
                ", educationBackgroundDesc='" + educationBackgroundDesc + '\'' +
                ", mobile='" + mobile + '\'' +
                ", address='" + address + '\'' +
                ", realBeneficiary='" + realBeneficiary + '\'' +
                ", realOperator='" + realOperator + '\'' +
                ", job='" + job + '\'' +
                ", jobDesc='" + jobDesc + '\'' +
                ", educationList=" + educationList +
                ", jobList=" + jobList +
                '}';
    }
}
