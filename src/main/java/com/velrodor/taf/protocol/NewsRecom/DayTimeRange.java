/*
 * Holds a start and end day value and a main-rule flag under tags 0 to 2; every field is optional
 * on read and always written.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 获取推荐信息，只有出现在列表中的，才缓存在地图中 起始终止时间封装成结构体 , startTime = 20180510, endTime = 20180511, isMainRule = 0,
 * 0为副规则，1为主规则
 */
public final class DayTimeRange extends JceStruct {

    /**
     * Day values are plain ints in the form shown in the class doc, such as 20180510, and the code
     * keeps no ordering rule between startTime and endTime.
     */
    public int startTime = 0;
    public int endTime = 0;
    /**
     * Sent as a boolean under tag 2, so the class doc's 0 and 1 map to false and true.
     */
    public boolean isMainRule = false;

    public DayTimeRange() {
    }

    @Override
    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Each optional read passes the field's own value as default, so a fresh object with
        // nothing on the stream ends up with 0, 0 and false.
        this.startTime = _is.read(this.startTime, 0, false);
        this.endTime = _is.read(this.endTime, 1, false);
        this.isMainRule = _is.read(this.isMainRule, 2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);
        _os.write(this.startTime, 0);
        _os.write(this.endTime, 1);
        _os.write(this.isMainRule, 2);
        _os.resumePrecision();
    }

    @Override
    public void display(StringBuilder _os, int _level) {
    }

    public DayTimeRange(int startTime, int endTime, boolean isMainRule) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.isMainRule = isMainRule;
    }
}
