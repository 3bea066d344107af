/*
 * Home forecast data with up and down bonus amounts, a date, an image and a status.
 */
package com.rendatro.qcy.entity;

public class HomeForecast {
    public float upBonus;
    public float downBonus;
    public long forecast_date;
    public String image;
    public int status;
}
