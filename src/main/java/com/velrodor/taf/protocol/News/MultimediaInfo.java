/*
 * Media record with twelve tagged fields: an int type and a string at tags 0 and 1 are required,
 * and the rest are optional. readFrom passes each int field's current value as its default, so a
 * missing optional tag leaves the initializer or constructor value in place; for example, size
 * stays 0 on a fresh object. writeTo writes every int field whether or not readFrom found it, and
 * skips only the two optional strings when they are null.
 */
package com.velrodor.taf.protocol.News;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class MultimediaInfo extends JceStruct {

    public int type = 0;
    public String fileUrl = "";
    public String name = "";
    public int size = 0;
    public int duration = 0;
    public String videoUrl = "";
    public int heat = 0;
    public int status = 0;
    public int showStyle = 0;
    public int heatStatus = 0;
    public int like = 0;
    public int share = 0;

    public MultimediaInfo() {
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        this.type = _is.read(this.type, 0, true);
        // Tag 1 is required on read, and writeTo has no null check for fileUrl, unlike name and
        // videoUrl.
        this.fileUrl = _is.readString(1, true);
        this.name = _is.readString(2, false);
        this.size = _is.read(this.size, 3, false);
        this.duration = _is.read(this.duration, 4, false);
        this.videoUrl = _is.readString(5, false);
        this.heat = _is.read(this.heat, 6, false);
        this.status = _is.read(this.status, 7, false);
        this.showStyle = _is.read(this.showStyle, 8, false);
        this.heatStatus = _is.read(this.heatStatus, 9, false);
        this.like = _is.read(this.like, 10, false);
        this.share = _is.read(this.share, 11, false);
        this._jce_double_precision_ = _is.readResumePrecision();
    }

    public void writeTo(JceOutputStream os) {
        os.savePrecision(_jce_double_precision_);
        os.write(this.type, 0);
        os.write(this.fileUrl, 1);
        if (this.name != null) {
            os.write(this.name, 2);
        }
        // The ints at tags 3, 4 and 6 to 11 go out even when zero, so a reader always finds them
        // even though it would accept their absence.
        os.write(this.size, 3);
        os.write(this.duration, 4);
        if (this.videoUrl != null) {
            os.write(this.videoUrl, 5);
        }
        os.write(this.heat, 6);
        os.write(this.status, 7);
        os.write(this.showStyle, 8);
        os.write(this.heatStatus, 9);
        os.write(this.like, 10);
        os.write(this.share, 11);
        os.resumePrecision();
    }

    public MultimediaInfo(int type, String fileUrl, String name, int size, int duration, String videoUrl, int heat,
                          int status, int showStyle, int heatStatus, int like, int share) {
        this.type = type;
        this.fileUrl = fileUrl;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.videoUrl = videoUrl;
        this.heat = heat;
        this.status = status;
        this.showStyle = showStyle;
        this.heatStatus = heatStatus;
        this.like = like;
        this.share = share;
    }

    public void display(StringBuilder sb, int level) {
    }
}
