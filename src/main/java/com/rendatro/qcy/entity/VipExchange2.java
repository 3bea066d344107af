/*
 * Six public fields for one entry: attestation type, id, name, icon, goodAt and profile text.
 */
package com.rendatro.qcy.entity;

public class VipExchange2 {
    public int attestationType;
    public String bignameId;
    public String bignameName;
    public String bignameIco;
    public String goodAt;
    public String userProfiles;
}
