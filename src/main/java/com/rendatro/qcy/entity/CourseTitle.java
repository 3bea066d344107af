/*
 * Holds one course title string, set through the constructor.
 */
package com.rendatro.qcy.entity;

/**
 * 课程标题
 */

public class CourseTitle {
    public String title;

    public CourseTitle(String s) {
        title = s;
    }
}
