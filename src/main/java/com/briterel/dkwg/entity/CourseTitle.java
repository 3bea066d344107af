/*
 * Wraps a single title, set through the constructor; the field stays public and mutable.
 */
package com.briterel.dkwg.entity;

public class CourseTitle {
    public String title;

    public CourseTitle(String title) {
        this.title = title;
    }
}
