/*
 * Packs an int and two short fields into tags 1 to 3 of the JCE stream and reads them back in the
 * same order. All three are primitives, so writeTo writes every tag with no null checks.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

public final class HDateTime extends JceStruct {
   public int iDate = 0;
   public short shtDay = 0;
   public short shtTime = 0;

   public HDateTime() {
   }

   public HDateTime(int iDate, short shtDay, short shtTime) {
      this.iDate = iDate;
      this.shtDay = shtDay;
      this.shtTime = shtTime;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   @Override
   public void readFrom(JceInputStream jceinputstream) {
      jceinputstream.saveResetPrecision();
      // Each read passes the field's current value, 0 on a new object, as the default for that
      // tag.
      this.iDate = jceinputstream.read(this.iDate, 1, false);
      this.shtDay = jceinputstream.read(this.shtDay, 2, false);
      this.shtTime = jceinputstream.read(this.shtTime, 3, false);
      this._jce_double_precision_ = jceinputstream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream jceoutputstream) {
      jceoutputstream.savePrecision(this._jce_double_precision_);
      jceoutputstream.write(this.iDate, 1);
      jceoutputstream.write(this.shtDay, 2);
      jceoutputstream.write(this.shtTime, 3);
      jceoutputstream.resumePrecision();
   }
}
