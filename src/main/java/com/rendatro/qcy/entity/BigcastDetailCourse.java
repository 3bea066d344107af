/*
 * Holds the series courses and single courses listed on a detail page, in two separate lists.
 */
package com.rendatro.qcy.entity;

import com.rendatro.qcy.entity.search.Course;

import java.util.ArrayList;

public class BigcastDetailCourse {
    public ArrayList<CourseSeries> seriesList; //系列课程

    public ArrayList<Course> singleList; //单课
}
