/*
 * A tag made of a name and a color string, encoded as two optional strings on tags 0 and 1.
 */
package com.velrodor.taf.protocol.FCS;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class TagInfo extends JceStruct {

    public String tagName = ""; 
    public String color = ""; 


    public TagInfo() {
    }

    public TagInfo(String tagName, String color) {
        this.tagName = tagName;
        this.color = color;
    }


    @Override
    public void display(StringBuilder _os, int _level) {
    }

    @Override
    public void readFrom(JceInputStream _is) {
    	// Both strings are read as optional. A missing tag is therefore not treated as a decoding
    	// error at this level.
    	_is.saveResetPrecision();
        this.tagName = _is.readString(0, false);
        this.color = _is.readString(1, false);
        _jce_double_precision_ = _is.readResumePrecision();
    }

    @Override
    public void writeTo(JceOutputStream _os) {
    	_os.savePrecision(_jce_double_precision_);
        // writeTo omits a null string entirely instead of writing it empty, so that tag is absent
        // from the output.
        if (null != this.tagName) {
            _os.write(this.tagName, 0);
        }
        if (null != this.color) {
            _os.write(this.color, 1);
        }
        _os.resumePrecision();
    }

}
