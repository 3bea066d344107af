/*
 * Search result holding course series in one list and single courses nested one level down, under
 * singleList.records.
 */
package com.rendatro.qcy.entity.search;

import com.rendatro.qcy.entity.CourseSeries;

import java.util.ArrayList;

/**
 * 课程的实体类
 */

public class SearchCourse {
    public ArrayList<CourseSeries> seriesList;
    public SingleList singleList ;
   public static class SingleList {
       public ArrayList<Course> records;
    }
}
