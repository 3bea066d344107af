/*
 * Holds one share-unlock record. toString joins ticker, derestrictType, floatSharesNum,
 * secShortName and propOfTotal with no separators, so a floatSharesNum of 84460000 prints as
 * 8.446E7.
 */
package com.briterel.dkwg.entity;

public class EquShareFloatModel {
    //  {"propOfTotal":"410.71",
//        "derestrictType":"1",
//        "ticker":"600006",
//        "floatSharesNum":144548011,
//        "secShortName":"东风汽车"}],
//        "date":"2017-06-30 00:00:00"}
    public String ticker;//""000728""
    public String secShortName;//""国元证券""
    public double	floatSharesNum;//""84460000""
    public String derestrictType;//""1.51(708次)"",
    public float	propOfTotal;//""5.51


    @Override
    public String toString() {
        return ticker + derestrictType + String.valueOf(floatSharesNum) + secShortName + String.valueOf(propOfTotal);
    }
}
