/*
 * Describes one media item: style and status numbers, five URL and text strings, a type, a play
 * count, an id string and start and end times, on tags 0 to 11. writeTo and readFrom walk the tags
 * in the same ascending order inside the precision save and resume pair, and readFrom treats every
 * tag as optional.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsVedioInfo extends JceStruct {
    public int multiMediaStyle = 0;
    public int multiMediaStatus = 0;
    public String fileUrl = "";
    public String videoUrl = "";
    public String title = "";
    public String teacherName = "";
    public String toUrl = "";
    public int type = 0;
    public int playCount = 0;
    public String vedioId = "";
    public int startTime = 0;
    public int endTime = 0;

    public NewsVedioInfo() {
    }

    public NewsVedioInfo(int multiMediaStyle, int multiMediaStatus, String fileUrl, String videoUrl, String title, String teacherName, String toUrl, int type, int playCount, String vedioId, int startTime, int endTime) {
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

    @Override
    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(this._jce_double_precision_);
        // The six int fields (tags 0, 1, 7, 8, 10 and 11) are always written, and the six String
        // fields only when they are non-null.
        stream.write(this.multiMediaStyle, 0);
        stream.write(this.multiMediaStatus, 1);
        // For example, with fileUrl and toUrl set to null, the output holds tags 0, 1, 3, 4, 5 and
        // 7 to 11. readFrom reads the remaining tags back without complaint.
        if (this.fileUrl != null) {
            stream.write(this.fileUrl, 2);
        }

        if (this.videoUrl != null) {
            stream.write(this.videoUrl, 3);
        }

        if (this.title != null) {
            stream.write(this.title, 4);
        }

        if (this.teacherName != null) {
            stream.write(this.teacherName, 5);
        }

        if (this.toUrl != null) {
            stream.write(this.toUrl, 6);
        }

        stream.write(this.type, 7);
        stream.write(this.playCount, 8);
        if (this.vedioId != null) {
            stream.write(this.vedioId, 9);
        }

        stream.write(this.startTime, 10);
        stream.write(this.endTime, 11);
        stream.resumePrecision();
    }

    @Override
    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // Each int read passes the field's current value in and stores the result back, and each
        // String field is read with readString using its own tag.
        this.multiMediaStyle = stream.read(this.multiMediaStyle, 0, false);
        this.multiMediaStatus = stream.read(this.multiMediaStatus, 1, false);
        this.fileUrl = stream.readString(2, false);
        this.videoUrl = stream.readString(3, false);
        this.title = stream.readString(4, false);
        this.teacherName = stream.readString(5, false);
        this.toUrl = stream.readString(6, false);
        this.type = stream.read(this.type, 7, false);
        this.playCount = stream.read(this.playCount, 8, false);
        this.vedioId = stream.readString(9, false);
        this.startTime = stream.read(this.startTime, 10, false);
        this.endTime = stream.read(this.endTime, 11, false);
        this._jce_double_precision_ = stream.readResumePrecision();
    }

    @Override
    public void display(StringBuilder sb, int layer) {
    }
}
