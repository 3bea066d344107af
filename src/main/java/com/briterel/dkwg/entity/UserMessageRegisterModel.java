/*
 * A value paired with its description, used as the entry type of the option lists in
 * UserMessageRegistrationModel; toString quotes both.
 */
package com.briterel.dkwg.entity;

public class UserMessageRegisterModel {
    public String value;
    public String desc;

    @Override
    public String toString() {
        return "UserMessageRegisterModel{" +
                "value='" + value + '\'' +
                ", desc='" + desc + '\'' +
                '}';
    }
}
