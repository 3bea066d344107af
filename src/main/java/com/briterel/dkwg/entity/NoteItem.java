package com.briterel.dkwg.entity;

/**
 * One row of the VIP note list: the note and the route its tap opens.
 */
public class NoteItem {
    public final NoteListItem note;
    /** The note's content_action, opened through the router. */
    public final String action;

    public NoteItem(NoteListItem note) {
        this.note = note;
        this.action = note.content_action;
    }
}
