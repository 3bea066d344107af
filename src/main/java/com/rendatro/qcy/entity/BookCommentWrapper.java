/*
 * One page of comments together with a total count that can exceed the list's size.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class BookCommentWrapper {
    public int total;
    public List<BookCommentModel> list;
}
