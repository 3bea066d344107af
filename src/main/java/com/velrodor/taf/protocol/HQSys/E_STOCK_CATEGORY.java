/*
 * Defines stock category codes as named int constants; there is nothing to construct or call, and
 * code compares or stores these plain ints directly. The constants are listed by name, not by
 * value, and no two share a value. Values run from 1 to 42 with no gaps, then spread out up to 212
 * with gaps. Some prefix groups fill one unbroken run of values.
 */
package com.velrodor.taf.protocol.HQSys;

import java.io.Serializable;

/**
 * The class has no instance fields, so implementing Serializable adds no state. Each constant is a
 * static final int with a literal value, which makes it a compile-time constant that Java copies
 * into every class using it, so a renumbered value reaches those classes only after they are
 * recompiled.
 */
public final class E_STOCK_CATEGORY
  implements Serializable
{
  public static final int _STKC_AH = 20;
  public static final int _STKC_ALL_AG = 40;
  public static final int _STKC_ALL_BDW = 72;
  public static final int _STKC_ALL_CR = 58;
  public static final int _STKC_ALL_CV = 57;
  public static final int _STKC_ALL_ECR = 69;
  public static final int _STKC_ALL_IE = 55;
  public static final int _STKC_ALL_IS = 56;
  public static final int _STKC_ALL_OCR = 64;
  public static final int _STKC_ALL_OD = 66;
  public static final int _STKC_ALL_OS = 63;
  public static final int _STKC_ALL_OT = 67;
  public static final int _STKC_ALL_OV = 68;
  public static final int _STKC_ALL_QZ = 41;
  public static final int _STKC_ALL_R1 = 59;
  public static final int _STKC_ALL_R2 = 60;
  public static final int _STKC_ALL_R3 = 61;
  public static final int _STKC_ALL_R4 = 62;
  public static final int _STKC_ALL_ZQ = 42;
  public static final int _STKC_BK_DQ = 23;
  public static final int _STKC_BK_GN = 24;
  public static final int _STKC_BK_HY = 22;
  /**
   * The _STKC_DSE_ constants fill 83 to 94 with no gap, and no other constant falls in that span,
   * so 83 <= c && c <= 94 picks out exactly this group.
   */
  public static final int _STKC_DSE_ATBBUYIN = 84;
  public static final int _STKC_DSE_ATBDEBT = 85;
  public static final int _STKC_DSE_ATBPUB = 86;
  public static final int _STKC_DSE_BLOCK = 87;
  public static final int _STKC_DSE_BUYIN = 88;
  public static final int _STKC_DSE_DEBT = 89;
  public static final int _STKC_DSE_INDEX = 83;
  public static final int _STKC_DSE_PUBLIC = 90;
  public static final int _STKC_DSE_SBLOCK = 91;
  public static final int _STKC_DSE_SBUYIN = 92;
  public static final int _STKC_DSE_SDEBT = 93;
  public static final int _STKC_DSE_SPUBLIC = 94;
  public static final int _STKC_FOREX = 32;
  public static final int _STKC_GGT_SH = 51;
  public static final int _STKC_GGT_SHSZ = 53;
  public static final int _STKC_GGT_SZ = 52;
  public static final int _STKC_GWQH = 33;
  /**
   * At 101, _STKC_HK is the only value between 99 and 165, while _STKC_HK_STOCK and _STKC_HK_CY
   * sit at 71 and 77, so one range check cannot select all three.
   */
  public static final int _STKC_HK = 101;
  public static final int _STKC_HK_CY = 77;
  public static final int _STKC_HK_STOCK = 71;
  /**
   * The _STKC_M_ constants fill 200 to 212 with no gap, and every other constant is at most 174,
   * so c >= 200 alone selects this group.
   */
  public static final int _STKC_M_COIN = 209;
  public static final int _STKC_M_FOREX = 201;
  public static final int _STKC_M_FUND = 205;
  public static final int _STKC_M_FUTURECOMBI = 212;
  public static final int _STKC_M_FUTUREOPTION = 211;
  public static final int _STKC_M_FUTURES = 202;
  public static final int _STKC_M_HK = 206;
  public static final int _STKC_M_HKDARK = 210;
  public static final int _STKC_M_INDEX = 204;
  public static final int _STKC_M_METAL = 203;
  public static final int _STKC_M_OTHER = 200;
  public static final int _STKC_M_US = 207;
  public static final int _STKC_M_XSB = 208;
  public static final int _STKC_NO_LO = 14;
  public static final int _STKC_QH = 31;
  public static final int _STKC_QH_ALL = 170;
  public static final int _STKC_QH_GZQH = 168;
  public static final int _STKC_QH_TBQH = 169;
  public static final int _STKC_QH_ZSQQ = 165;
  public static final int _STKC_QH_ZSQQ_C = 166;
  public static final int _STKC_QH_ZSQQ_P = 167;
  public static final int _STKC_SH_AG = 2;
  public static final int _STKC_SH_BG = 3;
  public static final int _STKC_SH_CDR = 26;
  public static final int _STKC_SH_FX = 19;
  public static final int _STKC_SH_HLTCDR = 25;
  public static final int _STKC_SH_ISP = 171;
  public static final int _STKC_SH_JJ = 9;
  public static final int _STKC_SH_KCB = 27;
  public static final int _STKC_SH_OPTION = 172;
  public static final int _STKC_SH_OPTION_C = 173;
  public static final int _STKC_SH_OPTION_P = 174;
  public static final int _STKC_SH_OTZQ = 38;
  public static final int _STKC_SH_PURC = 30;
  public static final int _STKC_SH_QZ = 11;
  public static final int _STKC_SH_TS = 18;
  public static final int _STKC_SH_ZB = 34;
  public static final int _STKC_SH_ZQ = 4;
  public static final int _STKC_SH_ZQHG = 28;
  public static final int _STKC_SH_ZS = 1;
  public static final int _STKC_SH_ZS_IM6 = 16;
  public static final int _STKC_SH_ZS_IM9 = 15;
  public static final int _STKC_SZ_AG = 6;
  public static final int _STKC_SZ_ALL_AG = 17;
  public static final int _STKC_SZ_BG = 7;
  public static final int _STKC_SZ_CY = 80;
  public static final int _STKC_SZ_GZAG = 36;
  public static final int _STKC_SZ_GZGG = 37;
  public static final int _STKC_SZ_JJ = 10;
  public static final int _STKC_SZ_OTZQ = 39;
  public static final int _STKC_SZ_PURC = 35;
  public static final int _STKC_SZ_QZ = 12;
  public static final int _STKC_SZ_RIGHT = 75;
  public static final int _STKC_SZ_SB = 81;
  public static final int _STKC_SZ_SM = 13;
  public static final int _STKC_SZ_TS = 21;
  public static final int _STKC_SZ_ZQ = 8;
  public static final int _STKC_SZ_ZQHG = 29;
  public static final int _STKC_SZ_ZS = 5;
  /**
   * 99 lies inside the span of the other values, so a range test over 1 to 174 does not exclude
   * it.
   */
  public static final int _STKC_UNKNOWN = 99;
}
