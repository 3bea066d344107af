package com.velrodor.taf.statistics;

/**
 * A row of the "xua" table: an XUA string and the hash it is stored under.
 */
final class XUA {

    public final int hash;
    public final String xua;

    public XUA(int hash, String xua) {
        this.hash = hash;
        this.xua = xua;
    }
}
