/*
 * Builds one feed list that mixes notes, live items and bigcast entries, and sends each object to
 * a row provider chosen by its runtime class. getViewType maps NoteListItem, LiveItem and Bigcast
 * to type codes 1 to 3, and registerItemProvider registers the matching provider for each code.
 * Bulk adds drop any incoming note or live item whose id is already held by a note or live item in
 * the list.
 */
package com.rendatro.qcy.ui.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.rendatro.qcy.entity.Bigcast;
import com.rendatro.qcy.entity.LiveItem;
import com.rendatro.qcy.entity.NoteListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.chad.library.adapter.base.BaseViewHolder;

public class MixedTypeFeedAdapter extends SafeBaseAdapter<Object,BaseViewHolder> {

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_NOTE = 1;
    public static final int TYPE_LIVE = 2;
    public static final int TYPE_BIGCAST = 3;

    public MixedTypeFeedAdapter(Context context){
        super(null);
        // Context is set before finishInitialize, and registerItemProvider passes it to every
        // provider.
        this.mContext = context;
        finishInitialize();
    }
    @Override
    public int getViewType(Object item) {
        if (item instanceof NoteListItem)
            return TYPE_NOTE;
        else if (item instanceof LiveItem) {
            return TYPE_LIVE;
        }else if (item instanceof Bigcast){
            return TYPE_BIGCAST;
        }

        // Objects of any other class get type 0, and registerItemProvider registers no provider
        // for that code.
        return TYPE_DEFAULT;
    }

    @Override
    public void registerItemProvider() {
        // Each provider receives the code it renders, so these codes must match the ones returned
        // by getViewType.
        mProviderDelegate.registerProvider(new NoteItemProvider(mContext,TYPE_NOTE));
        mProviderDelegate.registerProvider(new LiveItemAdapter(mContext,TYPE_LIVE));
        mProviderDelegate.registerProvider(new TeacherProvider(mContext,TYPE_BIGCAST));
    }
    
    /**
     * Single-item adds bypass the duplicate check done in the collection overload.
     */
    @Override
    public void addData(@NonNull Object data) {

        super.addData(data);
    }

    @Override
    public void addData(@NonNull Collection<?> items) {
        // Note ids and live ids go into one set, so a note's id also blocks a live item with an
        // equal id.
        Set<Object> ids = new HashSet<>();
        for (Object o : getData()) {
            if (o instanceof NoteListItem) {
                ids.add(((NoteListItem) o).id);
            }else if (o instanceof LiveItem){
                ids.add(((LiveItem) o).id);
            }
        }
        // Example: the list holds note A and the input is [note A, live B, Bigcast], so [live B,
        // Bigcast] is added. The set is not updated inside the loop, so duplicates within one
        // batch are all kept.
        List<Object> dataRemoveRepeat = new ArrayList<>();
        for (Object item : items) {
            if (item instanceof NoteListItem) {
                if (!ids.contains(((NoteListItem) item).id)) {
                    dataRemoveRepeat.add(item);
                }
            }else if (item instanceof LiveItem){
                if (!ids.contains(((LiveItem) item).id)) {
                    dataRemoveRepeat.add(item);
                }
            }else {
                // Bigcast and any other type pass through unchecked.
                dataRemoveRepeat.add(item);
            }
        }

        super.addData(dataRemoveRepeat);
    }

}
