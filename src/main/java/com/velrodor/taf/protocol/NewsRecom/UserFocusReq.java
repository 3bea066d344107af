/*
 * Requests a page of focus data: user info at tag 0, a base id at tag 1, then the direction and
 * pullData ints at tags 2 and 3. userInfo is written without a null check and read as required,
 * while the other fields are optional on read and baseId is skipped on write when null.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserFocusReq extends JceStruct
{
	/**
	 * Like UserAddFocusReq, this uses the News package's UserBaseInfo, and cache_userInfo below is
	 * the template for reading it.
	 */
	public com.velrodor.taf.protocol.News.UserBaseInfo userInfo = null;
	public String baseId = "";
	public int direction = 0;
	public int pullData = 0;

	public UserFocusReq()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		_os.write(userInfo, 0);
		if (baseId != null) {
			_os.write(baseId, 1);
		}
		_os.write(direction, 2);
		_os.write(pullData, 3);
        _os.resumePrecision();
    }

	public static com.velrodor.taf.protocol.News.UserBaseInfo cache_userInfo = new com.velrodor.taf.protocol.News.UserBaseInfo();
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		userInfo = (com.velrodor.taf.protocol.News.UserBaseInfo) _is.read(cache_userInfo, 0, true);
		baseId = _is.readString(1, false);
		direction = _is.read(direction, 2, false);
		pullData = _is.read(pullData, 3, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserFocusReq(com.velrodor.taf.protocol.News.UserBaseInfo userInfo, String baseId, int direction, int pullData) {

		this.userInfo = userInfo;
		this.baseId = baseId;
		this.direction = direction;
		this.pullData = pullData;

	}

}
