/*
 * Carries an int type, an int value and a title string at tags 0 to 2. Type is written always and
 * required on read; value and title are optional. Only the title is null-guarded on write.
 */
package com.velrodor.taf.protocol.NewsRecom;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagInfo extends JceStruct {
    public int type;
    public int value;
    public String tittle;

    public TagInfo() {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
    }

    public void writeTo(JceOutputStream _os) {
        _os.savePrecision(_jce_double_precision_);

        _os.write(this.type, 0);
        _os.write(this.value, 1);
        if (this.tittle != null) {
            _os.write(this.tittle, 2);
        }

        _os.resumePrecision();
    }

    public void readFrom(JceInputStream _is) {
        _is.saveResetPrecision();
        // Tag 0 is the only required read, so a stream without it fails here rather than
        // defaulting.
        this.type = _is.read(this.type, 0, true);
        this.value = _is.read(this.value, 1, false);
        this.tittle = _is.readString(2, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    public void display(StringBuilder _os, int _level) {
    }

    /**
     * The arguments replace the defaults just assigned, and a null tittle drops tag 2 on the next
     * writeTo.
     */
    public TagInfo(int type, int value, String tittle) {
        this.type = 0;
        this.value = 0;
        this.tittle = "";
        this.type = type;
        this.value = value;
        this.tittle = tittle;
    }
}
