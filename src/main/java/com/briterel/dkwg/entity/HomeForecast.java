/*
 * Carries one forecast record in public fields: an id, two long timestamps, up and down counts
 * with their float bonuses, and a status code.
 */
package com.briterel.dkwg.entity;

public class HomeForecast {

    /**
     * id : 6
     * create_time : 1559208115000
     * forecast_date : 1559059200000
     * up_num : 0
     * down_num : 0
     * upBonus : 0.0
     * downBonus : 0.0
     * status : 0
     */

    public int id;
    public long create_time;
    public long forecast_date;
    public int up_num;
    public int down_num;
    public float upBonus;
    public float downBonus;
    public int status;

}
