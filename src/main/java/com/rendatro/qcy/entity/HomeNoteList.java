/*
 * Home feed entry with a type, a note item, a live room item and a push time.
 */
package com.rendatro.qcy.entity;

public class HomeNoteList {
    public int type;
    public NoteListItem noteApiDto;
    public LiveItem liveroomApiDto;
    public long pushTime;
}
