/*
 * Shows a live-room chat as a newest-first list of MsgItem rows, each drawn by the chat item it
 * wraps. Incoming messages pass the optional filter and get their sender flag and live type.
 * addMessage puts each one at the top, after any header item, and loadMessages appends sorted
 * older pages at the end, with time labels decided on the way. Each bind hands the row's
 * ChatViewHolder this adapter and the shared result handler, so items can change the list and
 * start activities for results through it. An anchor-only mode swaps the shown list for the
 * anchor's messages and later restores a saved full list.
 */
package com.rendatro.qcy.ui.fragment.chat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultCaller;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chat.item.BaseChatItem;
import message.MessageContent;
import session.SessionManager;

/**
 * Also serves as the callback the items see, passing their pay and state events on to the outer
 * listener.
 */
public class ChatAdapter extends BaseMultiItemQuickAdapter<MsgItem<?>, ChatAdapter.ChatViewHolder> implements ChatAdapterCallback {
    /**
     * Lets the owner hide messages: addMessage and loadMessages drop any message for which it
     * returns true.
     */
    public interface MessageFilter {
        boolean shouldHide(Message message);
    }

    /**
     * Optional row kept at index 0; while it is set, new messages go in at index 1 so it stays
     * first.
     */
    public MsgItem<BaseChatItem<? extends MessageContent>> headerItem;
    /**
     * Null when the adapter is built without a lifecycle owner; holders then report no owner and
     * no handler.
     */
    @Nullable
    public ActivityResultHandler resultHandler;
    public final int liveType;
    @Nullable
    public final MessageFilter messageFilter;
    public final ChatAdapterCallback listener;
    /**
     * Read once at construction; a message whose msgFrom equals it is marked as sent by this user.
     */
    public final String currentUserId;
    /**
     * Five minutes in milliseconds (300000), the gap above which a message gets its own time
     * label.
     */
    public final long showTimeGapMs = 5 * 60 * 1000;
    /**
     * Only addMessage and removeItem change it, and neither acts at 0 or -1, so counting starts
     * once it is set to 1 or more and stops for good when removals bring it to 0.
     */
    public int newMsgCount = -1;  // 为-1时不计数，大于0时随消息增删而变化
    // 只看主播模式下的主播消息
    public final ArrayList<MsgItem<?>> anchorMessages = new ArrayList<>();
    // 切换到只看主播前的全部消息，只看主播期间新到的消息也加在这里
    public ArrayList<MsgItem<?>> allMessages = new ArrayList<>();
    // 是否在只看主播模式
    public boolean anchorOnly;

    /**
     * The lifecycle owner must also be an ActivityResultCaller or the cast throws. Because the
     * handler registers for activity results here, the adapter has to be created while that owner
     * can still register, before it is started.
     */
    public ChatAdapter(Context ctx, @Nullable LifecycleOwner lifecycleOwner, int liveType, @Nullable MessageFilter messageFilter,
                       ChatAdapterCallback listener) {
        super(null);
        if (lifecycleOwner != null) {
            resultHandler = new ActivityResultHandler((ActivityResultCaller) lifecycleOwner);
        }
        this.liveType = liveType;
        this.messageFilter = messageFilter;
        this.listener = listener;
        currentUserId = SessionManager.getInstance().getUserId(ctx);
    }

    /**
     * Registers the row's bubble type with its layout just before the library resolves the type,
     * so layouts are mapped as rows appear instead of up front. The base call then reads the type
     * from MsgItem.getItemType, which is the same bubble type.
     */
    @Override
    public int getDefItemViewType(int position) {
        MsgItem<?> item = getData().get(position);
        if (item != null) {
            addItemType(item.getItem().getBubbleType(item), item.getItem().getLayoutId(item));
        }
        return super.getDefItemViewType(position);
    }

    /**
     * Gives each item the host operations it needs. The adapter and result handler are set on
     * every bind, so they are null until the holder is first bound.
     */
    public static class ChatViewHolder extends BaseViewHolder implements ChatAdapterHost {
        @Nullable
        public ActivityResultHandler resultHandler;
        public RecyclerView.Adapter<?> adapter;
        /**
         * Posts run on the main thread whatever thread the item calls from.
         */
        public final Handler mainHandler = new Handler(Looper.getMainLooper());

        public ChatViewHolder(View view) {
            super(view);

            // Rows without a content view skip this. The factory hands back the given text itself
            // instead of a copy, so any text that reaches it must already be Spannable or the cast
            // throws.
            TextView content = getView(R.id.content);
            if (content != null) {
                content.setSpannableFactory(new Spannable.Factory() {
                    @Override
                    public Spannable newSpannable(CharSequence source) {
                        return (Spannable) source;
                    }
                });
            }
        }

        @Override
        public View getItemView() {
            return itemView;
        }

        @Override
        public void post(Runnable runnable) {
            mainHandler.post(runnable);
        }

        @Override
        public void postDelayed(Runnable runnable, long delayMillis) {
            mainHandler.postDelayed(runnable, delayMillis);
        }

        @Override
        @Nullable
        public LifecycleOwner getLifecycleOwner() {
            if (resultHandler == null) {
                return null;
            }
            return resultHandler.getOwner();
        }

        public void setResultHandler(ActivityResultHandler handler) {
            this.resultHandler = handler;
        }

        @Override
        @Nullable
        public ActivityResultHandler getResultHandler() {
            return resultHandler;
        }

        @Override
        public void addItem(MsgItem<?> item) {
            // Uses the adapter set by the last bind; before any bind it is null and this call
            // throws.
            ChatAdapter adapter = (ChatAdapter) getAdapter();
            adapter.getData().add(item);
            // The notified position is offset by the header layout count, because adapter
            // positions count headers and data indexes do not.
            adapter.notifyItemInserted(adapter.getData().size() - 1 + adapter.getHeaderLayoutCount());
            notifyIfSizeMatches(1);
        }

        /**
         * Inserts at a data index and notifies that range at the header offset. Example: with one
         * header layout, three messages at data index 2 notify adapter positions 3 to 5.
         */
        @Override
        public void insertMessages(List<MsgItem<?>> messages, int position) {
            ChatAdapter adapter = (ChatAdapter) getAdapter();
            adapter.getData().addAll(position, messages);
            adapter.notifyItemRangeInserted(position + adapter.getHeaderLayoutCount(), messages.size());
            notifyIfSizeMatches(messages.size());
        }

        @SuppressLint("NotifyDataSetChanged")
        public final void notifyIfSizeMatches(int targetSize) {
            ChatAdapter adapter = (ChatAdapter) getAdapter();
            if (adapter.getData().size() == targetSize) {
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Swaps the row at a data index and redraws only that row.
         */
        @Override
        public void replaceItem(MsgItem<?> item, int index) {
            ChatAdapter adapter = (ChatAdapter) getAdapter();
            adapter.getData().set(index, item);
            adapter.notifyItemChanged(index + adapter.getHeaderLayoutCount());
        }

        @Override
        public ChatUser findUser(String userId) {
            // Looks the user up in the shared registry that messages fill as they arrive; null
            // when the id was never added.
            return ChatUser.ChatUserRegistry.getInstance().findUser(userId);
        }

        public void setAdapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
        }

        @Override
        public RecyclerView.Adapter<?> getAdapter() {
            return adapter;
        }
    }

    /**
     * Holders are reused across rows, so the adapter and result handler are set again on every
     * bind before the item draws itself at its data index.
     */
    @Override
    public void convert(ChatViewHolder holder, MsgItem<?> item) {
        holder.setAdapter(this);
        holder.setResultHandler(resultHandler);
        item.getItem().bindView(mContext, holder, item, positionOf(holder));
    }

    /**
     * Keeps one launcher per owner and at most one pending callback.
     */
    public static class ActivityResultHandler {
        public LifecycleOwner owner;
        public ActivityResultCallback<ActivityResult> callback;

        public ActivityResultLauncher<Intent> launcher;

        /**
         * The caller must also be a LifecycleOwner or the cast throws.
         */
        public ActivityResultHandler(ActivityResultCaller caller) {
            owner = (LifecycleOwner) caller;

            launcher = caller.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                    result -> dispatchResult(result));
        }

        // 结果交给最后登记的回调
        private void dispatchResult(ActivityResult result) {
            // Each launch replaces the earlier callback. Every result therefore goes to the newest
            // callback, and earlier ones are never called again.
            if (callback != null) {
                callback.onActivityResult(result);
            }
        }

        public LifecycleOwner getOwner() {
            return owner;
        }

        /**
         * Stores the callback before launching, so the result that arrives through dispatchResult
         * finds it.
         */
        public void launchForResult(Intent intent, ActivityResultCallback<ActivityResult> callback) {
            this.callback = callback;


            launcher.launch(intent);
        }
    }

    /**
     * Builds a MsgItem copy of the message, decides its time label and puts it at the top of the
     * list, after any header. Hidden messages return before any field is set.
     */
    public void addMessage(Message msg) {
        if (shouldHide(msg)) {
            return;
        }
        msg.liveType = liveType;
        msg.setSend(TextUtils.equals(msg.msgFrom, currentUserId));
        MsgItem chatMsg = new MsgItem(msg);

        // The newest message is at index 0, or at 1 after a header item.
        int newestIndex = headerItem != null ? 1 : 0;
        int msgType = msg.getType();
        // Non-system messages also register their sender, named by bigname when it is set and by
        // userName otherwise.
        if ((msgType != Message.MSG_SYSTEM)) {

            ChatUser user = ChatMessageFactory.createUser(msg.getTalker(), msg.userIco, TextUtils.isEmpty(msg.getBigname()) ? msg.userName : msg.getBigname());
            ChatUser.ChatUserRegistry.getInstance().addUser(user);
            // In the special live type, every non-system message shows its time and system
            // messages never do. Otherwise a time shows when the list is empty, or when this
            // message is more than five minutes after the newest one, which follows any header item.
            if (ChatMessageFactory.isSpecialLiveType(liveType)) {
                chatMsg.isShowTime = true;
            } else if (getData().size() > newestIndex) {
                long lastMsgTime = getData().get(newestIndex).getCreateTime();
                // Example: the newest row at 1,000,000 ms and this one at 1,360,000 ms differ by
                // 360,000, above 300,000, so it gets a label; at 1,200,000 it does not.
                if ((msg.getCreateTime() - lastMsgTime) > showTimeGapMs) {
                    chatMsg.isShowTime = true;
                }
            } else {
                chatMsg.isShowTime = true;
            }
        } else if (ChatMessageFactory.isSpecialLiveType(liveType)) {
            chatMsg.isShowTime = false;
        } else if (getData().size() > newestIndex) {
            long lastMsgTime = getData().get(newestIndex).getCreateTime();
            if ((msg.getCreateTime() - lastMsgTime) > showTimeGapMs) {
                chatMsg.isShowTime = true;
            }
        } else {
            chatMsg.isShowTime = true;
        }
        if (headerItem != null) {
            addData(1, chatMsg);
        } else {
            addData(0, chatMsg);
        }
        // In anchor-only mode the message is shown and also saved in the full list, so it is still
        // there after leaving the mode; it is shown even when it is not from the anchor.
        if (anchorOnly) {
            allMessages.add(newestIndex, chatMsg);
        }
        // 自增新消息计数（>0时才增加）
        if (newMsgCount > 0) {
            newMsgCount = newMsgCount + 1;
        }
    }

    public void onMessageChanged(Message msg, boolean isSend) {

    }

    /**
     * Turns a page of messages into rows and appends them at the end of the list; null input does
     * nothing. Unlike addMessage, the sender flag and live type are set before the filter runs.
     */
    public void loadMessages(List<Message> msgList) {
        if (msgList == null) {
            return;
        }
        List<MsgItem<?>> filterChatMsgList = new ArrayList<>();
        MsgItem chatMsg;

        for (Message message : msgList) {
            message.setSend(TextUtils.equals(message.msgFrom, currentUserId));
            message.liveType = liveType;
            if (shouldHide(message)) {
                continue;
            }
            chatMsg = new MsgItem(message);

            if (ChatMessageFactory.isSpecialLiveType(liveType)) {
                chatMsg.isShowTime = true;
            }
            filterChatMsgList.add(chatMsg);
        }

        // MsgItem compares in reverse, so this sorts newest first, matching the list order.
        Collections.sort(filterChatMsgList);
        List<MsgItem<?>> salePsList = updateShowTime(filterChatMsgList);
        addData(salePsList);
    }

    /**
     * False when no filter is set.
     */
    public final boolean shouldHide(Message msg) {
        if (messageFilter != null && messageFilter.shouldHide(msg)) {
            return true;
        }
        return false;
    }

    /**
     * Marks time labels on a newest-first list in place and returns the same list. Index 0 is
     * labelled. A middle item is labelled only if it is more than five minutes older than the last
     * labelled item and more than five minutes newer than the next one, and it then becomes the
     * new reference; the last item needs only the first gap. Example in minutes: 30, 28, 20 labels
     * 30, skips 28 (gap 2) and labels 20 (gap 10 from 30). In live type 3 every item is labelled.
     */
    public final List<MsgItem<?>> updateShowTime(List<MsgItem<?>> data) {
        int total = data.size();
        int lastShowIdx = 0;

        for (int i = 0; i < data.size(); i++) {
            MsgItem<?> item = data.get(i);
            if (ChatMessageFactory.isSpecialLiveType(liveType)) {
                item.isShowTime = true;
                continue;
            }

            long curTime = item.getCreateTime();
            if (i == lastShowIdx) {
                item.isShowTime = true;
                continue;
            }

            long lastShowTime = data.get(lastShowIdx).getCreateTime();
            if ((i == total - 1)) {
                if ((lastShowTime - curTime) > showTimeGapMs) {
                    item.isShowTime = true;
                }
                continue;
            }

            long nextTime = data.get(i + 1).getCreateTime();
            if (!((lastShowTime - curTime) > showTimeGapMs) || !((curTime - nextTime) > showTimeGapMs)) {
                continue;
            }

            lastShowIdx = i;
            item.isShowTime = true;
        }
        return data;
    }

    /**
     * Data index of a holder: its adapter position minus the header layouts; negative when the
     * holder has no position.
     */
    public int positionOf(ChatViewHolder holder) {
        return holder.getAdapterPosition() - getHeaderLayoutCount();
    }

    /**
     * Linear search for the first data index with this message id, or -1. TextUtils.equals treats
     * two nulls as equal, so a null id matches the first row whose id is null.
     */
    public final int findPosition(String msgId) {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(getData().get(i).getMsgId(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Both callbacks forward to the outer listener when one is set and do nothing otherwise.
     */
    @Override
    public void onMessagePay(String productId, int price, int index) {
        if (listener != null) {
            listener.onMessagePay(productId, price, index);
        }
    }

    @Override
    public void onMessageStateChanged(String msgId, int time, int status) {
        if (listener != null) {
            listener.onMessageStateChanged(msgId, time, status);
        }
    }

    // 从第二条开始查找
    public final int findPositionAfterFirst(String msgId) {
        // Returns -1 when the list has fewer than two rows.
        int size = getData().size();
        for (int i = 1; i < size; i++) {
            if (TextUtils.equals(getData().get(i).getMsgId(), msgId)) {
                return i;
            }
        }
        return -1;
    }

    public void showAnchorOnly(boolean anchorOnly) {
        // Entering anchor-only mode takes a snapshot of the full list, new messages added in the
        // mode go into it too, and leaving the mode restores it. Entering twice in a row replaces
        // the snapshot with the anchor-only list.
        this.anchorOnly = anchorOnly;
        if (anchorOnly) {
            anchorMessages.clear();
            // A new list, so clearing the adapter's data below leaves the snapshot intact.
            allMessages = new ArrayList<>();
            List<MsgItem<?>> data = getData();
            allMessages.addAll(data);
            for (int i = 0; i < data.size(); i++) {
                MsgItem<?> item = data.get(i);
                if (item.isAnchor()) {
                    anchorMessages.add(item);
                }
            }
            data.clear();
            // A copy, so rows added later do not change anchorMessages.
            setNewData(new ArrayList<>(anchorMessages));
        } else {
            setNewData(allMessages);
        }
    }

    /**
     * Copies the server uid onto the row at a data index. Any exception, such as an index out of
     * range, is caught and ignored, leaving the list as it was.
     */
    public void updateUid(int position, Message msg) {

        try {
            getData().get(position).uid = msg.uid;
        } catch (Exception e) {
        }

    }

    /**
     * Removes by data index and lowers the new-message count while counting is on.
     */
    public void removeItem(int position) {
        remove(position);
        if (newMsgCount > 0) {
            newMsgCount = newMsgCount - 1;
        }
    }

}
