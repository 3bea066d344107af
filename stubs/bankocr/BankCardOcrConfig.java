/*
 * Stand-in for the settings of the bank-card OCR SDK (vendor library, not served): the licence
 * the caller sets before opening the OCR screen. It holds no licence of its own.
 */
package bankocr;

public class BankCardOcrConfig {

    public static String licence;
}
