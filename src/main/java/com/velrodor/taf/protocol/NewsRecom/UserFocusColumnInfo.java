/*
 * Holds the display data for one column as six strings at tags 0–5. writeTo skips any field that
 * is null and readFrom reads every tag as optional, so an instance with all fields null writes no
 * fields at all. Both methods keep their field I/O between the precision calls, and readFrom
 * stores the value returned by readResumePrecision back into the inherited precision field.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class UserFocusColumnInfo extends JceStruct
{
	public String columnId = "";
	public String columnName = "";
	public String brif = "";
	public String message = "";
	public String backgroudUrl = "";
	public String toUrl = "";

	public UserFocusColumnInfo()
	{
	}

    public void writeTo(JceOutputStream _os)
    {
        _os.savePrecision(_jce_double_precision_);
		// Tag numbers here must match those in readFrom; changing one side alone makes a value
		// land in a different field.
		if (columnId != null) {
			_os.write(columnId, 0);
		}
		if (columnName != null) {
			_os.write(columnName, 1);
		}
		if (brif != null) {
			_os.write(brif, 2);
		}
		if (message != null) {
			_os.write(message, 3);
		}
		if (backgroudUrl != null) {
			_os.write(backgroudUrl, 4);
		}
		if (toUrl != null) {
			_os.write(toUrl, 5);
		}
        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is)
    {
        _is.saveResetPrecision();

		columnId = _is.readString(0, false);
		columnName = _is.readString(1, false);
		brif = _is.readString(2, false);
		message = _is.readString(3, false);
		backgroudUrl = _is.readString(4, false);
		toUrl = _is.readString(5, false);

        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level)
    {

    }

	public UserFocusColumnInfo(String columnId, String columnName, String brif, String message, String backgroudUrl, String toUrl) {

		this.columnId = columnId;
		this.columnName = columnName;
		this.brif = brif;
		this.message = message;
		this.backgroudUrl = backgroudUrl;
		this.toUrl = toUrl;

	}

}
