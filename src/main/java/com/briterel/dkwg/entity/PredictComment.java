/*
 * Plain data holder for one comment on a forecast, with author fields, counts and a nested list of
 * further comments.
 */
package com.briterel.dkwg.entity;

import java.util.ArrayList;
import java.util.List;

public class PredictComment {

    public String id;
    public String userid;
    public String forecastid;
    public String userName;
    public int forecastType;
    public String discussNum;
    public String content;
    public String createTime;
    public int iBest;
    public String userIco;
    public int agreeNum;
    /**
     * Created empty, so a newly built comment has an empty reply list rather than null.
     */
    public List<PredictComment> lastComments = new ArrayList<>();
    public int vipStatus;

}
