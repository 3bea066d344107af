/*
 * Serializes a focus-add request as a tagged JCE struct. writeTo emits user info at tag 0, the
 * operation code at tag 1 and the focus map at tag 2, and readFrom reads the same tags back, all
 * as optional, with the static cache objects passed in for the struct and map fields. Both methods
 * keep their field I/O between the precision save and resume calls.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class UserAddFocusReq extends JceStruct
{
	/**
	 * Typed as the UserBaseInfo from the News package, not the one declared in this package.
	 */
	public com.velrodor.taf.protocol.News.UserBaseInfo userInfo = null;
	public int operation = 0;
	public Map<Integer, String[]> focusItem = null;

	public UserAddFocusReq()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		if (userInfo != null) {
			_os.write(userInfo, 0);
		}
		_os.write(operation, 1);
		if (focusItem != null) {
			_os.write(focusItem, 2);
		}
        _os.resumePrecision();
    }

	public static com.velrodor.taf.protocol.News.UserBaseInfo cache_userInfo = new com.velrodor.taf.protocol.News.UserBaseInfo();
	/**
	 * One-entry sample map (key 0 to a one-element array) handed to read for tag 2; being static,
	 * it is shared by every instance.
	 */
	public static Map<Integer, String[]> cache_focusItem = new HashMap<Integer, String[]>();
	static {
		String[] temp = {""};
		cache_focusItem.put(0, temp);
	}

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		userInfo = (com.velrodor.taf.protocol.News.UserBaseInfo) _is.read(cache_userInfo, 0, false);
		operation = _is.read(operation, 1, false);
		focusItem = (Map<Integer, String[]>) _is.read(cache_focusItem, 2, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserAddFocusReq(com.velrodor.taf.protocol.News.UserBaseInfo userInfo, int operation, Map<Integer, String[]> focusItem) {

		this.userInfo = userInfo;
		this.operation = operation;
		this.focusItem = focusItem;

	}

}
