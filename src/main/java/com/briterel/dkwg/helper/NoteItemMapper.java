package com.briterel.dkwg.helper;

import com.briterel.dkwg.entity.NoteItem;
import com.briterel.dkwg.entity.NoteListItem;

import java.util.List;

/**
 * Turns notes of a server page into list rows.
 */
public class NoteItemMapper {

    /**
     * Appends the row for the note at index of page pageNo. A null note adds nothing.
     */
    public static void mapItem(int index, NoteListItem note, List<NoteItem> items, int pageNo) {
        if (note == null) {
            return;
        }
        items.add(new NoteItem(note));
    }
}
