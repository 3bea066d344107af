/*
 * Event pairing a note id with an integer code for the pin action to apply to that note.
 */
package com.rendatro.qcy.entity.eventbus;

/**
 * 笔记置顶操作消息
 */
public class NoteTopOptionEvent {
    //笔记ID
    public String noteId;
    //需要做的操作
    public int topType;

    public NoteTopOptionEvent(String noteId, int topType) {
        this.noteId = noteId;
        this.topType = topType;
    }
}
