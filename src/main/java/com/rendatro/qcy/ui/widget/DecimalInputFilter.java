package com.rendatro.qcy.ui.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits input to decimalDigits places after the first '.' or ','. While there is no separator, it
 * caps the length at maxLength.
 */
public class DecimalInputFilter implements InputFilter {

	public final int decimalDigits;
	/**
	 * A value of -1 means no length cap.
	 */
	public int maxLength = -1;

	public DecimalInputFilter(int decimalDigits){
		this.decimalDigits = decimalDigits;
	}
	
	public DecimalInputFilter(int decimalDigits, int maxLength) {
		this.decimalDigits = decimalDigits;
		this.maxLength = maxLength;
	}

	@Override
	public CharSequence filter(CharSequence src, int start, int end,
			Spanned dest, int dstart, int dend) {

		int dotPos = -1;
		int len = dest.length();
		for (int i = 0; i < len; i++) {
			char c = dest.charAt(i);
			if (c == '.' || c == ',') {
				dotPos = i;
				break;
			}
		}
		
		if (dotPos >= 0) {
			// replace . or , with empty string
			if (src.equals(".") || src.equals(",")) {
				return "";
			}
			// protect decimalDigits
			if (dend <= dotPos) {
				// Edits before the separator are always accepted.
				return null;
			}
			// With decimalDigits 2 and "1.2", typing one digit gives 1+1=2 and passes. With "1.23", it gives 3 and rejects the input.
			if (len - dotPos - 1 - (dend - dstart) + (end - start) > decimalDigits) {
				return "";
			}
			return null;
		}
		// protect max length
		if(maxLength != -1 && len >= maxLength && !src.equals(".") && !src.equals(",")) {
			return "";
		}

		return null;
	}

}
