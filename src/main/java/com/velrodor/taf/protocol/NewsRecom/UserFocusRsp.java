/*
 * Carries the focus feed reply: an int at tag 0, a message at tag 1, six arrays of news, teacher,
 * column and feature entries at tags 2–7, and a new-data count and an erase-cache flag at tags 8
 * and 9. writeTo always writes the ints and the boolean, but writes the string and arrays only
 * when non-null. readFrom reads the same tags, where only tag 0 is required.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserFocusRsp extends JceStruct
{
	public int ret = 0;
	public String msgInfo = "";
	/**
	 * vTeachers and vRecomTeachers share the UserFocusTeacherInfo type, and vFocusColumns and
	 * vRecomColumn share UserFocusColumnInfo; within each pair the fields differ only by tag.
	 */
	public com.velrodor.taf.protocol.News.NewsListInfo[] vList = null;
	public UserFocusTeacherInfo[] vTeachers = null;
	public UserFocusColumnInfo[] vFocusColumns = null;
	public UserFocusTeacherInfo[] vRecomTeachers = null;
	public UserFocusColumnInfo[] vRecomColumn = null;
	public UserFocusFeature[] vRecomFeature = null;
	public int newDataCount = 0;
	public boolean bEraseCache = false;

	public UserFocusRsp()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		_os.write(ret, 0);
		if (msgInfo != null) {
			_os.write(msgInfo, 1);
		}
		if (vList != null) {
			_os.write(vList, 2);
		}
		if (vTeachers != null) {
			_os.write(vTeachers, 3);
		}
		if (vFocusColumns != null) {
			_os.write(vFocusColumns, 4);
		}
		if (vRecomTeachers != null) {
			_os.write(vRecomTeachers, 5);
		}
		if (vRecomColumn != null) {
			_os.write(vRecomColumn, 6);
		}
		if (vRecomFeature != null) {
			_os.write(vRecomFeature, 7);
		}
		// newDataCount and bEraseCache are always written, so a default reply still carries 0 and
		// false at tags 8 and 9.
		_os.write(newDataCount, 8);
		_os.write(bEraseCache, 9);
        _os.resumePrecision();
    }

	/**
	 * Static one-element sample arrays, each filled with a default instance and passed to read as
	 * templates for tags 2–7; they are built once in the static blocks below and shared by every
	 * instance.
	 */
	public static com.velrodor.taf.protocol.News.NewsListInfo[] cache_vList;
	public static UserFocusTeacherInfo[] cache_vTeachers;
	public static UserFocusColumnInfo[] cache_vFocusColumns;
	public static UserFocusTeacherInfo[] cache_vRecomTeachers;
	public static UserFocusColumnInfo[] cache_vRecomColumn;
	public static UserFocusFeature[] cache_vRecomFeature;
	static {
		cache_vList = new com.velrodor.taf.protocol.News.NewsListInfo[1];
		cache_vList[0] = new com.velrodor.taf.protocol.News.NewsListInfo();
	}
	static {
		cache_vTeachers = new UserFocusTeacherInfo[1];
		cache_vTeachers[0] = new UserFocusTeacherInfo();
	}
	static {
		cache_vFocusColumns = new UserFocusColumnInfo[1];
		cache_vFocusColumns[0] = new UserFocusColumnInfo();
	}
	static {
		cache_vRecomTeachers = new UserFocusTeacherInfo[1];
		cache_vRecomTeachers[0] = new UserFocusTeacherInfo();
	}
	static {
		cache_vRecomColumn = new UserFocusColumnInfo[1];
		cache_vRecomColumn[0] = new UserFocusColumnInfo();
	}
	static {
		cache_vRecomFeature = new UserFocusFeature[1];
		cache_vRecomFeature[0] = new UserFocusFeature();
	}
    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		// ret is the only required field; every later tag is read as optional, so a reply holding
		// just tag 0 still reads through.
		ret = _is.read(ret, 0, true);
		msgInfo = _is.readString(1, false);
		// Each array read passes its cache template and casts the result back to the field's array
		// type.
		vList = (com.velrodor.taf.protocol.News.NewsListInfo[]) _is.read(cache_vList, 2, false);
		vTeachers = (UserFocusTeacherInfo[]) _is.read(cache_vTeachers, 3, false);
		vFocusColumns = (UserFocusColumnInfo[]) _is.read(cache_vFocusColumns, 4, false);
		vRecomTeachers = (UserFocusTeacherInfo[]) _is.read(cache_vRecomTeachers, 5, false);
		vRecomColumn = (UserFocusColumnInfo[]) _is.read(cache_vRecomColumn, 6, false);
		vRecomFeature = (UserFocusFeature[]) _is.read(cache_vRecomFeature, 7, false);
		newDataCount = _is.read(newDataCount, 8, false);
		bEraseCache = _is.read(bEraseCache, 9, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserFocusRsp(int ret, String msgInfo, com.velrodor.taf.protocol.News.NewsListInfo[] vList, UserFocusTeacherInfo[] vTeachers, UserFocusColumnInfo[] vFocusColumns, UserFocusTeacherInfo[] vRecomTeachers, UserFocusColumnInfo[] vRecomColumn, UserFocusFeature[] vRecomFeature, int newDataCount, boolean bEraseCache) {

		this.ret = ret;
		this.msgInfo = msgInfo;
		this.vList = vList;
		this.vTeachers = vTeachers;
		this.vFocusColumns = vFocusColumns;
		this.vRecomTeachers = vRecomTeachers;
		this.vRecomColumn = vRecomColumn;
		this.vRecomFeature = vRecomFeature;
		this.newDataCount = newDataCount;
		this.bEraseCache = bEraseCache;

	}

}
