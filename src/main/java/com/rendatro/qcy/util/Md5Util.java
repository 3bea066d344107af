/*
 * Computes MD5 digests and renders them as lowercase hexadecimal, two characters per byte, so a
 * 16-byte digest becomes a 32-character string.
 */
package com.rendatro.qcy.util;

import java.security.MessageDigest;

public class Md5Util {
	public static final String hexDigits[] = { "0", "1", "2", "3", "4", "5","6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };

	/**
	 * When encodingName is null or empty, the message is encoded with the platform default
	 * charset. Any exception is swallowed rather than thrown.
	 */
	public static String md5(String message, String encodingName) {
		String encryptVal = null;
		try {
			encryptVal = new String(message);
			MessageDigest md = MessageDigest.getInstance("MD5");
			if (encodingName != null && !"".equals(encodingName)) {
				encryptVal = byteArrayToHex(md.digest(encryptVal.getBytes(encodingName)));
			} else {
				encryptVal = byteArrayToHex(md.digest(encryptVal.getBytes()));
			}
		} catch (Exception e) {
		}
		return encryptVal;
	}

	public static String byteArrayToHex(byte[] b) {
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < b.length; i++) {
			buffer.append(byteToHex(b[i]));
		}
		return buffer.toString();
	}

	/**
	 * A negative byte is shifted into 0..255 before it is split into high and low nibbles. For
	 * example, byte -1 becomes 255, which gives indexes 15 and 15 and the text "ff".
	 */
	public static String byteToHex(byte i) {
		int start = i;
		if (i < 0) {
			start = i + 256;
		}
		int position1 = start / 16;
		int position2 = start % 16;
		return hexDigits[position1] + hexDigits[position2];
	}
	public static String md5Hex(byte[] bytes) {
		char hexDigits[] = {'0', '1', '2', '3', '4', '5','6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(bytes);
			byte[] bList = messageDigest.digest();
			int j = bList.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = bList[i];
				// Masking after the shift drops the sign bits that a negative byte gains when
				// widened to int, so 0xAB yields 'a' and then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			String s = new String(str);
			return s;
		} catch (Exception e) {

		}
		return null;
	}
}
