/*
 * A media item record of twelve fields: display style and status, file and video paths, title,
 * teacher name, jump url and type, play count, id, and start and end times. writeTo emits them as
 * tags 0 to 11 in declaration order, and readFrom reads the same tags back. A tag number therefore
 * can't be reused or reordered without breaking data exchanged with the other side.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsVedioInfo extends JceStruct
{
	/** 音视频展示样式 */
	public int multiMediaStyle = 0;
	/** 音视频类型 */
	public int multiMediaStatus = 0;
	/** 文件路径(如音频) */
	public String fileUrl = "";
	/** 视频路径(如视频) */
	public String videoUrl = "";
	/** 标题 */
	public String title = "";
	/** 老师名字 */
	public String teacherName = "";
	/** 跳转url */
	public String toUrl = "";
	/** 跳转类型 */
	public int type = 0;
	/** 播放次数 */
	public int playCount = 0;
	/** 音视频Id */
	public String vedioId = "";
	/** 开始播放时间 */
	public int startTime = 0;
	/** 结束播放时间 */
	public int endTime = 0;
	public NewsVedioInfo()
	{
	}
	public void writeTo(JceOutputStream _os)
	{
// The precision saved here is restored by resumePrecision at the end, so any new field write
// belongs between the two calls.
_os.savePrecision(_jce_double_precision_);
		_os.write(multiMediaStyle, 0);
		_os.write(multiMediaStatus, 1);
		// Each string field is written only when non-null, and a null one simply has no tag in the
		// output, while the int fields are always written.
		if (null != fileUrl) {
			_os.write(fileUrl, 2);
		}
		if (null != videoUrl) {
			_os.write(videoUrl, 3);
		}
		if (null != title) {
			_os.write(title, 4);
		}
		if (null != teacherName) {
			_os.write(teacherName, 5);
		}
		if (null != toUrl) {
			_os.write(toUrl, 6);
		}
		_os.write(type, 7);
		_os.write(playCount, 8);
		if (null != vedioId) {
			_os.write(vedioId, 9);
		}
		_os.write(startTime, 10);
		_os.write(endTime, 11);
_os.resumePrecision();
	}
	public void readFrom(JceInputStream _is)
	{
_is.saveResetPrecision();
		multiMediaStyle = _is.read(multiMediaStyle, 0, false);
		multiMediaStatus = _is.read(multiMediaStatus, 1, false);
		fileUrl = _is.readString(2, false);
		videoUrl = _is.readString(3, false);
		title = _is.readString(4, false);
		teacherName = _is.readString(5, false);
		toUrl = _is.readString(6, false);
		type = _is.read(type, 7, false);
		playCount = _is.read(playCount, 8, false);
		vedioId = _is.readString(9, false);
		startTime = _is.read(startTime, 10, false);
		endTime = _is.read(endTime, 11, false);
_jce_double_precision_ = _is.readResumePrecision();
	}
	/**
	 * Stores the arguments as given, so a null string passed here is later dropped by writeTo.
	 */
	public NewsVedioInfo(int multiMediaStyle, int multiMediaStatus, String fileUrl, String videoUrl, String title, String teacherName, String toUrl, int type, int playCount, String vedioId, int startTime, int endTime)
	{
		this.multiMediaStyle = multiMediaStyle;
		this.multiMediaStatus = multiMediaStatus;
		this.fileUrl = fileUrl;
		this.videoUrl = videoUrl;
		this.title = title;
		this.teacherName = teacherName;
		this.toUrl = toUrl;
		this.type = type;
		this.playCount = playCount;
		this.vedioId = vedioId;
		this.startTime = startTime;
		this.endTime = endTime;
	}
	public void display(StringBuilder sb, int level)
	{
	}
}
