/*
 * Checks that a KRecyclerView with one header view maps a change notified at adapter item 0 to the
 * row shown below the header. A plain adapter shows strings from a list, and the header takes the
 * first position, so item 0 appears at position 1. After the item is replaced and
 * notifyItemChanged(0) is sent, the holder at position 1 must show the new text.
 */
package com.example.geeklibrary.widget.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class KRecyclerViewTest {

    @Test
    public void aChangedItemUnderAHeaderRebindsItsOwnRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        KRecyclerView list = new KRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.addHeaderView(new RecyclerHeaderView(activity));
        List<String> items = new ArrayList<>(Arrays.asList("a", "b"));
        // ViewHolder is abstract, hence the empty anonymous subclass wrapped around a TextView.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        };
        list.setAdapter(adapter);
        // Putting the list in the window and idling the main looper lets a layout pass create and
        // bind the rows.
        activity.setContentView(list);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // Position 1 holds the first item, since the header takes position 0.
        assertEquals("a", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());

        items.set(0, "c");
        // The index is the adapter's own; the list must shift it past the header.
        adapter.notifyItemChanged(0);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("c", ((TextView) list.findViewHolderForAdapterPosition(1).itemView).getText().toString());
    }
}
