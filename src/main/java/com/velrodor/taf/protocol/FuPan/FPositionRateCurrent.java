/*
 * One point of the position-rate line: a double rate and two int day counts on optional tags 0 to
 * 2. All three are always written and read back with the current value as fallback.
 */
package com.velrodor.taf.protocol.FuPan;

import com.velrodor.taf.wup.jce.JceInputStream;
import com.velrodor.taf.wup.jce.JceOutputStream;
import com.velrodor.taf.wup.jce.JceStruct;

/**
 * 周期仓位占比
 */
public final class FPositionRateCurrent extends JceStruct {
    /**
     * 仓位率，比例值
     */
    public double dRate = 0.0;
    /**
     * 上攻日数（涨停）
     */
    public int nAttackWaveNum = 0;
    /**
     * 退守日数（涨停坑）
     */
    public int nTurnRoundWaveNum = 0;

    public FPositionRateCurrent() {
    }

    public FPositionRateCurrent(double dRate, int nAttackWaveNum, int nTurnRoundWaveNum) {
        this.dRate = dRate;
        this.nAttackWaveNum = nAttackWaveNum;
        this.nTurnRoundWaveNum = nTurnRoundWaveNum;
    }

    public void display(StringBuilder _os_, int _level_) {
    }

    @Override
    public void readFrom(JceInputStream _is_) {
        _is_.saveResetPrecision();

        // A stream missing tag 0 leaves dRate at 0.0 on a fresh object, which cannot be told apart
        // from a real zero rate.
        this.dRate = _is_.read(this.dRate, 0, false);

        this.nAttackWaveNum = _is_.read(this.nAttackWaveNum, 1, false);

        this.nTurnRoundWaveNum = _is_.read(this.nTurnRoundWaveNum, 2, false);
        _jce_double_precision_ = _is_.readResumePrecision();
    }

    public void writeTo(JceOutputStream _os_) {
        _os_.savePrecision(_jce_double_precision_);
        // Writes follow tag order 0, 1, 2, matching readFrom; the tag number, not the write order,
        // is what ties each value to its field.
        _os_.write(this.dRate, 0);

        _os_.write(this.nAttackWaveNum, 1);

        _os_.write(this.nTurnRoundWaveNum, 2);
        _os_.resumePrecision();
    }
}
