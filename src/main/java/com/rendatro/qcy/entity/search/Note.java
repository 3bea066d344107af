/*
 * Subclass of NoteListItem that adds nothing, so it behaves exactly like its parent.
 */
package com.rendatro.qcy.entity.search;

import com.rendatro.qcy.entity.NoteListItem;

public class Note extends NoteListItem {
}
