/*
 * Holds one page of comments and a total count.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.BookCommentModel;

import java.util.ArrayList;
import java.util.List;

public class BookCommentWrapper {
    /**
     * Its element type is the BookCommentModel imported from com.rendatro.qcy.entity, which
     * shadows the one in this package; the constructor starts it empty rather than null.
     */
    public List<BookCommentModel> list;
    public int total;

    public BookCommentWrapper() {
        list = new ArrayList<BookCommentModel>();
    }
}
