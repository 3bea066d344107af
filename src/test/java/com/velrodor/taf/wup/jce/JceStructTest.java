/*
 * Checks the JCE struct encoding by round trips. A nested struct with arrays, a map and a long
 * string comes back field by field and re-encodes to the same bytes. A double that a peer wrote as
 * a float keeps its 4-byte width when written back. Absent optional tags read as null or defaults,
 * while an empty buffer fails on a required tag.
 */
package com.velrodor.taf.wup.jce;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.velrodor.taf.protocol.Base.AddrInfo;
import com.velrodor.taf.protocol.HQSys.HStockAHRsp;
import com.velrodor.taf.protocol.IndicatorSys.FormulaIdAndStocksCalcReq;
import com.velrodor.taf.protocol.IndicatorSys.StockInfo;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class JceStructTest {

    @Test
    public void structWithMapStructArrayAndDoubleComesBackEqual() {
        Map<String, Double> params = new HashMap<>();
        params.put("N", 0.1d);
        params.put("M", -12345.678d);
        // A 300-character user string, which is longer than 255 characters.
        char[] user = new char[300];
        Arrays.fill(user, 'u');
        // The second stock has an empty name, and the ints include -1, 0 and 5000000, so negative,
        // zero and wide values all make the round trip.
        FormulaIdAndStocksCalcReq req = new FormulaIdAndStocksCalcReq(70000,
                new StockInfo[] {new StockInfo((short) 1, "600000", "浦发银行"), new StockInfo((short) 0, "000001", "")},
                new String(user), (short) 300, -1, 0, 20240101, 20241231, 5000000, false, 2, params);

        FormulaIdAndStocksCalcReq back = new FormulaIdAndStocksCalcReq();
        back.readFromBytes(req.toByteArray());

        assertEquals(70000, back.nformulaId);
        assertEquals(2, back.vStock.length);
        assertEquals("浦发银行", back.vStock[0].sName);
        assertEquals((short) 1, back.vStock[0].shtSetcode);
        assertEquals("000001", back.vStock[1].sCode);
        assertEquals(new String(user), back.strUser);
        assertEquals((short) 300, back.nPeriodType);
        assertEquals(-1, back.nRTMinStartDate);
        assertEquals(0, back.nRTMinDayNum);
        assertEquals(5000000, back.nKLineNum);
        assertEquals(false, back.bClearFormulaData);
        assertEquals(2, back.emQXMode);
        assertEquals(params, back.mapParam);
        // Re-encoding the decoded struct gives identical bytes, so no field is lost or reordered.
        assertArrayEquals(req.toByteArray(), back.toByteArray());
    }

    @Test
    public void doublesThatCameAsFloatsAreWrittenBackAsFloats() {
        // A peer that sends tag 1 as a 4-byte float.
        JceOutputStream os = new JceOutputStream();
        os.write(1.25f, 1);
        byte[] wire = os.toByteArray();

        HStockAHRsp rsp = new HStockAHRsp();
        rsp.readFromBytes(wire);
        assertEquals(1.25d, rsp.fPremiumRate, 0d);
        // Writing back reproduces the 4-byte float form, not an 8-byte double.
        assertArrayEquals(wire, rsp.toByteArray());

        // A value a float can't hold keeps its 8 bytes under the same precision.
        rsp.fPremiumRate = 0.1d;
        HStockAHRsp back = new HStockAHRsp();
        back.readFromBytes(rsp.toByteArray());
        // Exact equality with 0.1d shows that the value was not narrowed to float precision.
        assertEquals(0.1d, back.fPremiumRate, 0d);
    }

    @Test
    public void missingOptionalTagsAreAbsentAndMissingRequiredTagFails() {
        AddrInfo info = new AddrInfo(new String[] {"127.0.0.1:80"}, null, 3, null);
        AddrInfo back = new AddrInfo();
        back.readFromBytes(info.toByteArray());
        assertArrayEquals(info.addrList, back.addrList);
        // The name was null when written and is still null after reading, so an unset optional
        // field stays absent.
        assertNull(back.name);
        assertEquals(3, back.weight);

        try {
            // An empty buffer has no tag 0, so reading must throw JceDecodeException, and reaching
            // the next line fails the test.
            new AddrInfo().readFromBytes(new byte[0]);
            throw new AssertionError("tag 0 is required");
        } catch (JceDecodeException expected) {
            // expected
        }
    }
}
