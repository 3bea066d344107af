/*
 * Record of three longs and an optional array of Event records under tags 0 to 3. It is itself the
 * element type of EventStreamReq's tag 3 array, so Event and Session layouts nest two levels deep
 * on the wire.
 */
package com.velrodor.taf.protocol.Base;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class Session extends JceStruct {

    public long iSessionId = 0;
    public long iStartTime = 0;
    public long iEndTime = 0;
    public Event vtEvents[] = null;

    public Session() {
    }

    @Override
    public void display(StringBuilder builder, int level) {
    }

    public void readFrom(JceInputStream stream) {
        stream.saveResetPrecision();
        // All four tags are optional on read, and each long read passes the current field value
        // along with its tag.
        this.iSessionId = stream.read(this.iSessionId, 0, false);
        this.iStartTime = stream.read(this.iStartTime, 1, false);
        this.iEndTime = stream.read(this.iEndTime, 2, false);
        this.vtEvents = (Event[]) stream.read(cache_vtEvents, 3, false);
        _jce_double_precision_ = stream.readResumePrecision();
    }

    public void writeTo(JceOutputStream stream) {
        stream.savePrecision(_jce_double_precision_);
        // The three longs are primitives and are always written, even when 0. Only vtEvents can be
        // left out, when it is null.
        stream.write(this.iSessionId, 0);
        stream.write(this.iStartTime, 1);
        stream.write(this.iEndTime, 2);
        if (this.vtEvents != null) {
            stream.write(this.vtEvents, 3);
        }
        stream.resumePrecision();
    }

    public Session(long iSessionId, long iStartTime, long iEndTime, Event[] vtEvents) {
        this.iSessionId = iSessionId;
        this.iStartTime = iStartTime;
        this.iEndTime = iEndTime;
        this.vtEvents = vtEvents;
    }

    /**
     * One default Event serves as the template for the tag 3 array read, whose result is cast back
     * to Event[].
     */
    static public Event cache_vtEvents[];
    static {
        cache_vtEvents = new Event[1];
        cache_vtEvents[0] = new Event();
    }
}
