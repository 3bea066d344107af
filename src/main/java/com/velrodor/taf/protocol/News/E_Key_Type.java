/*
 * Names ten key types as int constants from 0 to 9, dense and in declaration order, held on a
 * final class rather than an enum so they travel as plain ints.
 */
package com.velrodor.taf.protocol.News;

import java.io.Serializable;

public final class E_Key_Type implements Serializable
{
  public static final int _EKT_TITLE = 0;
  public static final int _EKT_SOURCE = 1;
  public static final int _EKT_TIMESPAN = 2;
  public static final int _EKT_SUMMARY = 3;
  public static final int _EKT_CONTENT = 4;
  public static final int _EKT_AUTHOR = 5;
  public static final int _EKT_RELATE_STOCK = 6;
  public static final int _EKT_TAGS = 7;
  public static final int _EKT_CONTENT_IMG = 8;
  public static final int _EKT_HEAT_STATUS = 9;
}
