/*
 * Round-trips UniPacketAndroid packets through encode and parse, with the same class playing both
 * client and server. The first test checks that the servant, the function and named values
 * survive. It also checks that get returns the supplied sample when a name is absent, and that a
 * value put under the empty name is read by get while getRet still gives 0. The second test checks
 * that get reads from whichever buffer setPacketBuffer installed last.
 */
package com.velrodor.taf.wup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.velrodor.taf.protocol.Base.CrashList;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.wup.jce.JceOutputStream;

import org.junit.Test;

public class UniPacketAndroidTest {

    @Test
    public void requestIsDecodedAndAnswered() {
        UniPacketAndroid request = new UniPacketAndroid("hq.QuoteServer", "getAH");
        HStockAHRsp arg = new HStockAHRsp(2.5d, null);
        request.put("stReq", arg);
        // A plain int travels beside the struct and is read back with an Integer sample.
        request.put("iFlag", 7);
        request.setContextValue("k", "v");
        byte[] wire = request.encode(new JceOutputStream(16));

        // The server side, with the same code.
        UniPacketAndroid received = UniPacketAndroid.parse(wire);
        assertEquals("hq.QuoteServer", received.getServantName());
        assertEquals("getAH", received.getFuncName());
        assertEquals(2.5d, received.get("stReq", new HStockAHRsp()).fPremiumRate, 0d);
        assertEquals(7, (int) received.get("iFlag", 0));

        UniPacketAndroid answer = new UniPacketAndroid(received.getServantName(), received.getFuncName());
        // This 3 under the empty name is separate from getRet, which reads 0 below.
        answer.put("", 3);
        answer.put("stRsp", new HStockAHRsp(-1.5d, null));
        UniPacketAndroid response = UniPacketAndroid.parse(answer.encode(new JceOutputStream()));

        assertEquals(0, response.getRet());
        assertEquals(3, (int) response.get("", 0));
        assertEquals(-1.5d, response.get("stRsp", new HStockAHRsp()).fPremiumRate, 0d);
        // A missing parameter gives back the sample passed in.
        CrashList fallback = new CrashList();
        // Returns the very sample object rather than a copy, which assertSame proves.
        assertSame(fallback, response.get("list", fallback));
    }

    @Test
    public void replacedPacketBufferIsReadAgain() {
        UniPacketAndroid first = new UniPacketAndroid("s", "f");
        first.put("", 1);
        UniPacketAndroid second = new UniPacketAndroid("s", "f");
        second.put("", 2);
        UniPacketAndroid a = UniPacketAndroid.parse(first.encode(new JceOutputStream()));
        UniPacketAndroid b = UniPacketAndroid.parse(second.encode(new JceOutputStream()));
        // Read once before the swap, so getting 2 afterwards proves that get does not keep the
        // first decoded table.
        assertEquals(1, (int) a.get("", 0));

        // As after decompressing: get reads the table from the new buffer.
        a.setPacketBuffer(b.getPacketBuffer());
        assertEquals(2, (int) a.get("", 0));
    }
}
