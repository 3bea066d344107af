/*
 * Holds note comments with a total count kept apart from list, which stays null until assigned.
 */
package com.briterel.dkwg.entity;


import java.util.List;

public class NoteComment {
    public List<NoteCommentInfo> list;
    public int total;
}
