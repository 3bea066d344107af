/*
 * Lists what a chat item may ask of the row it is drawn in: posting work to the main thread,
 * finding views and users, reaching the lifecycle owner and the activity-result handler, and
 * adding, replacing or inserting list rows through the adapter.
 */
package com.rendatro.qcy.ui.fragment.chat;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public interface ChatAdapterHost {
    void post(Runnable runnable);
    void postDelayed(Runnable runnable, long delayMillis);
    @Nullable
    LifecycleOwner getLifecycleOwner();
    View getItemView();
    <T extends View> T getView(@IdRes int id);
    @Nullable
    ChatUser findUser(String id);
    ChatAdapter.ActivityResultHandler getResultHandler();
    void addItem(MsgItem<?> item);
    void replaceItem(MsgItem<?> item, int pos);
    void insertMessages(List<MsgItem<?>> list, int pos);
    RecyclerView.Adapter<?> getAdapter();
}
