/*
 * Holds tag type codes as int constants from 0 to 16 without gaps, declared in value order on a
 * final class instead of an enum. The class carries no instance state, so only its static fields
 * matter.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Tage_Type implements Serializable
{
  public static final int _ETT_NEWS = 0;
  public static final int _ETT_NOTICE = 1;
  public static final int _ETT_RESEARCH = 2;
  public static final int _ETT_RESEARCH_CHANGE = 3;
  public static final int _ETT_COLUM = 4;
  public static final int _ETT_PRODUCT = 5;
  public static final int _ETT_NOTICE_TYPE = 6;
  public static final int _ETT_HK_NOTICE_TYPE = 7;
  public static final int _ETT_HK_RESEARCH = 8;
  public static final int _ETT_HK_IMPNEWS = 9;
  public static final int _ETT_DDUNOTTYPE = 10;
  public static final int _ETT_MEDIACOLTYPE = 11;
  public static final int _ETT_DDU_TEACHER = 12;
  public static final int _ETT_MEDIACOL_BIGTYPE = 13;
  public static final int _ETT_HAS_DP = 14;
  public static final int _ETT_YQ_IMPACT = 15;
  public static final int _ETT_CMS_COLID = 16;
}
