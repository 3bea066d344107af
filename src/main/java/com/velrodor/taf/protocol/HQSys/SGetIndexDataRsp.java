/*
 * Carries two maps from Integer keys to SIndex values as a JCE reply, mData under tag 1 and
 * mDataNew under tag 2. Both are optional on read, and writeTo leaves out whichever is null, so a
 * peer may send either, both or neither.
 */
package com.velrodor.taf.protocol.HQSys;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

import java.util.HashMap;
import java.util.Map;

public final class SGetIndexDataRsp extends JceStruct {
   public static Map<Integer, SIndex> cache_mData;
   public static Map<Integer, SIndex> cache_mDataNew;
   public Map<Integer, SIndex> mData;
   public Map<Integer, SIndex> mDataNew;

   public SGetIndexDataRsp() {
      this.mData = null;
      this.mDataNew = null;
   }

   @Override
   public void readFrom(JceInputStream stream) {
      stream.saveResetPrecision();
      this.mData = (Map)stream.read(cache_mData, 1, false);
      this.mDataNew = (Map)stream.read(cache_mDataNew, 2, false);
      this._jce_double_precision_ = stream.readResumePrecision();
   }

   @Override
   public void writeTo(JceOutputStream stream) {
      stream.savePrecision(this._jce_double_precision_);
      if(this.mData != null) {
         stream.write(this.mData, 1);
      }

      if(this.mDataNew != null) {
         stream.write(this.mDataNew, 2);
      }

      stream.resumePrecision();
   }

   public SGetIndexDataRsp(Map<Integer, SIndex> mData, Map<Integer, SIndex> mDataNew) {
      this.mData = null;
      this.mDataNew = null;
      this.mData = mData;
      this.mDataNew = mDataNew;
   }

   @Override
   public void display(StringBuilder builder, int level) {
   }

   static {
      // Each prototype map holds one entry, key 0 mapped to a fresh SIndex, so the stream can
      // learn the key and value types. The two maps share the boxed key but not the value
      // instance.
      cache_mData = new HashMap();
      Integer key = Integer.valueOf(0);
      cache_mData.put(key, new SIndex());
      cache_mDataNew = new HashMap();
      cache_mDataNew.put(key, new SIndex());
   }
}
