/*
 * Carries an int date and two arrays of FAtkWvIf, one for the attack wave and one for the
 * turn-round wave, encoded as tags 0, 1 and 2. Each array element is coded by FAtkWvIf's own
 * readFrom and writeTo. The one-element static arrays tell the reader which element type to build.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 结构: 攻击波
 */
public final class FAttackWave extends JceStruct {
    public int nDate = 0;
    public FAtkWvIf[] vecAttackWave = null;
    public FAtkWvIf[] vecTurnRoundWave = null;//反攻

    public FAttackWave() {

    }

    public FAttackWave(int nDate, FAtkWvIf[] vecAttackWave, FAtkWvIf[] vecTurnRoundWave) {
        this.nDate = nDate;
        this.vecAttackWave = vecAttackWave;
        this.vecTurnRoundWave = vecTurnRoundWave;
    }

    public void display(StringBuilder sb, int level) {

    }

    public void readFrom(JceInputStream jceInputStream) {
        jceInputStream.saveResetPrecision();
        this.nDate = jceInputStream.read(this.nDate, 0, false);
        // Each array read uses its own prototype. Both hold FAtkWvIf, but tags 1 and 2 must stay
        // matched with writeTo or the two lists swap.
        this.vecAttackWave = (FAtkWvIf[]) jceInputStream.read(cache_vecAttackWave, 1, false);
        this.vecTurnRoundWave = (FAtkWvIf[]) jceInputStream.read(cache_vecTurnRoundWave, 2, false);
        this._jce_double_precision_ = jceInputStream.readResumePrecision();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.savePrecision(this._jce_double_precision_);
        // nDate is always written. Either array is left out when null.
        jceOutputStream.write(this.nDate, 0);
        if (this.vecAttackWave != null)
            jceOutputStream.write(this.vecAttackWave, 1);
        if (this.vecTurnRoundWave != null)
            jceOutputStream.write(this.vecTurnRoundWave, 2);
        jceOutputStream.resumePrecision();
    }

    public static FAtkWvIf[] cache_vecAttackWave = new FAtkWvIf[1];

    static {
        cache_vecAttackWave[0] = new FAtkWvIf();
    }

    /**
     * Filled in by the static block below, which runs at class load before any readFrom can use
     * it.
     */
    public static FAtkWvIf[] cache_vecTurnRoundWave;


    static {

        cache_vecTurnRoundWave = new FAtkWvIf[1];

        cache_vecTurnRoundWave[0] = new FAtkWvIf();
    }
}
