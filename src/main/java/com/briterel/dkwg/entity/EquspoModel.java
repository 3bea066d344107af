/*
 * Holds one share-issue record. toString joins issuePrice, listDate, secShortName, ticker and
 * issueShares with no separators, so an issuePrice of 179.57 prints as 179.57.
 */
package com.briterel.dkwg.entity;

public class EquspoModel {
    //    {"issuePrice":"179.570000",
//        "listDate":"2017-07-28 00:00:00",
//        "ticker":"002916",
//        "secShortName":"深南电路",
//        "issueShares":39000000},
    public String ticker;//""300178""
    public String secShortName;//""腾邦国际""
    public float  issuePrice;
    public String listDate;
    public long  issueShares;

    @Override
    public String toString() {
        return issuePrice + listDate + secShortName + ticker + issueShares;
    }
}
