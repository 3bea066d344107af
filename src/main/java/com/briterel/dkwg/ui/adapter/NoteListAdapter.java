package com.briterel.dkwg.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.NoteListItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import app.image.ImageLoader;

/**
 * Recycler rows of notes: author avatar and name, time, title, summary and read count.
 */
public class NoteListAdapter extends BaseQuickAdapter<NoteListItem, BaseViewHolder> {

    public NoteListAdapter() {
        super(R.layout.item_note_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoteListItem item) {
        bindNote(helper.itemView, item);
    }

    /**
     * Fills one item_note_list row; the list-view adapter of the VIP note zone uses it too.
     */
    static void bindNote(View row, NoteListItem item) {
        ImageView avatar = row.findViewById(R.id.avatar);
        ImageLoader.loadUrlWithPlaceholderRes(row.getContext(), item.user_ico, avatar, R.drawable.default_person_avatar);
        ((TextView) row.findViewById(R.id.name)).setText(item.user_name);
        ((TextView) row.findViewById(R.id.time)).setText(item.create_time);
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        ((TextView) row.findViewById(R.id.summary)).setText(item.summry);
        ((TextView) row.findViewById(R.id.read)).setText(item.readnum == null ? "" : item.readnum + "阅读");
    }
}
