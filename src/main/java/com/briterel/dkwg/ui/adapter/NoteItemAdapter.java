/*
 * Shows NoteItem entries in a list view by inflating item_note_list and handing each wrapped note
 * to NoteListAdapter.bindNote. The rows are therefore filled the same way as that adapter's
 * recycler rows.
 */
package com.briterel.dkwg.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NoteItem;

import java.util.List;

/**
 * List-view rows of NoteItem entries, laid out like the recycler note rows.
 */
public class NoteItemAdapter extends ArrayAdapter<Object> {

    public NoteItemAdapter(Context context, List<Object> items) {
        super(context, 0, items);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.item_note_list, null);
        }
        // Every item must be a NoteItem. bindNote reads its note field and sets each view it
        // touches, so a reused row shows nothing of its former note.
        NoteListAdapter.bindNote(convertView, ((NoteItem) getItem(position)).note);
        return convertView;
    }
}
