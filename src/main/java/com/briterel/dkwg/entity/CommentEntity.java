/*
 * Pairs an integer total with a list of CourseComment objects.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.CourseComment;

import java.util.List;

public class CommentEntity {
    public int total;
    public List<CourseComment> list;
}
