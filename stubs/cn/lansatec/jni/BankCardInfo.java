/*
 * Stand-in for the result holder of the bank-card recognition SDK (vendor library, not served):
 * the fields BankCardRecog fills from the engine's result.
 */
package cn.lansatec.jni;

public class BankCardInfo {
    public String bankName;
    public String cardName;
    public String cardNum;
    public String cardType;
}
