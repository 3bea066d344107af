/*
 * Holds one dividend plan; toString joins date, plan, short name and ticker with no separators.
 */
package com.briterel.dkwg.entity;

public class EquDivModel {

    public String date;//""2017-04-26 00:00:00""
    public String secShortName;//""腾邦国际""
    public String ticker;//""300178""
    public String plan;//""10派0.400000元（含税）10转增0.000000股""

    @Override
    public String toString() {
        return date + plan + secShortName + ticker;
    }
}
