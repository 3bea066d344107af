/*
 * Holds the integer codes 1 through 5, one for each content kind named by a constant, and has no
 * instance state.
 */
package com.velrodor.taf.protocol.FCS;

import java.io.Serializable;

public final class DATATYPE implements Serializable
{
    public static final int _TYPE_ANN = 1;
    public static final int _TYPE_NEWS = 2;
    public static final int _TYPE_VIEWPOINT = 3;
    public static final int _TYPE_INVEST_ADVISER = 4;
    public static final int _TYPE_REPORT = 5;
}
