/*
 * Holds per-news counters plus a type and an update time as nine int fields on tags 0 to 8. All
 * are optional when read and all are written every time. readFrom, writeTo and the constructor
 * follow one argument order that differs from the order the fields are declared in, so the tag
 * numbers come from those methods. Each Fake counter is carried as a separate field next to its
 * matching counter.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class NewsOpDCacheStat extends JceStruct {
    public int iClickCount = 0;
    public int iClickCountFake = 0;
    public int iLikeCount = 0;
    public int iLikeCountFake = 0;
    /**
     * iNewsType alone starts at -1 rather than 0, so a fresh instance reading data without tag 3
     * keeps -1.
     */
    public int iNewsType = -1;
    public int iReadSec = 0;
    public int iShareCount = 0;
    public int iShareCountFake = 0;
    public int iUpdateTime = 0;

    public NewsOpDCacheStat() {
    }

    /**
     * Arguments run in tag order, iClickCount on tag 0 through iLikeCountFake on tag 8, not in
     * declaration order; since all nine are int, a swapped argument compiles and silently stores
     * values under the wrong tag.
     */
    public NewsOpDCacheStat(int iClickCount, int iReadSec, int iUpdateTime, int iNewsType, int iShareCount, int iLikeCount, int iClickCountFake, int iShareCountFake, int iLikeCountFake) {
        this.iClickCount = iClickCount;
        this.iReadSec = iReadSec;
        this.iUpdateTime = iUpdateTime;
        this.iNewsType = iNewsType;
        this.iShareCount = iShareCount;
        this.iLikeCount = iLikeCount;
        this.iClickCountFake = iClickCountFake;
        this.iShareCountFake = iShareCountFake;
        this.iLikeCountFake = iLikeCountFake;
    }

    public void display(StringBuilder sb, int i) {
    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.iClickCount = jceInputStream.read(this.iClickCount, 0, false);
        this.iReadSec = jceInputStream.read(this.iReadSec, 1, false);
        this.iUpdateTime = jceInputStream.read(this.iUpdateTime, 2, false);
        this.iNewsType = jceInputStream.read(this.iNewsType, 3, false);
        this.iShareCount = jceInputStream.read(this.iShareCount, 4, false);
        this.iLikeCount = jceInputStream.read(this.iLikeCount, 5, false);
        this.iClickCountFake = jceInputStream.read(this.iClickCountFake, 6, false);
        this.iShareCountFake = jceInputStream.read(this.iShareCountFake, 7, false);
        this.iLikeCountFake = jceInputStream.read(this.iLikeCountFake, 8, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // Every field is an int, so no null checks are needed and all nine tags appear in each
        // encoded message, zeros included.
        jceOutputStream.write(this.iClickCount, 0);
        jceOutputStream.write(this.iReadSec, 1);
        jceOutputStream.write(this.iUpdateTime, 2);
        jceOutputStream.write(this.iNewsType, 3);
        jceOutputStream.write(this.iShareCount, 4);
        jceOutputStream.write(this.iLikeCount, 5);
        jceOutputStream.write(this.iClickCountFake, 6);
        jceOutputStream.write(this.iShareCountFake, 7);
        jceOutputStream.write(this.iLikeCountFake, 8);
        jceOutputStream.resumePrecision();
    }
}
