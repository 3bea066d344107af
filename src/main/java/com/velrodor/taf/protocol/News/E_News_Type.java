/*
 * Numbers the news item types as int constants 0 through 19 with no gaps, on a final class used
 * through its static fields rather than as an enum. Because the range is dense, a value can be
 * checked against 0 to 19 before use.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_News_Type implements Serializable
{
  public static final int _ENT_NEWS = 0;
  public static final int _ENT_NOTICE = 1;
  public static final int _ENT_REPORT = 2;
  public static final int _ENT_MEDIA = 3;
  public static final int _ENT_RESEARCH = 4;
  public static final int _ENT_INTERACTIVE = 5;
  public static final int _ENT_DUUNOTE = 6;
  public static final int _ENT_DUUTWEET = 7;
  public static final int _ENT_DUUCOMMENT = 8;
  public static final int _ENT_DUUEXPRESS = 9;
  public static final int _ENT_DUUVIDEO = 10;
  public static final int _ENT_DUUNIUGROUP = 11;
  public static final int _ENT_AD = 12;
  public static final int _ENT_STOCKPOOL = 13;
  public static final int _ENT_DDULIVE = 14;
  public static final int _ENT_EDITORPART = 15;
  public static final int _ENT_HOTSTOCK = 16;
  public static final int _ENT_COLNEWS = 17;
  public static final int _ENT_DANYMICDATA = 18;
  public static final int _ENT_VIPNEWS = 19;
  
}
