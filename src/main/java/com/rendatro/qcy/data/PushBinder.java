/*
 * Contract of the binder returned by the message service. Messages are sent with a SendCallback,
 * and a PushListener is attached per room id. Registering a null listener is how
 * LifecycleServiceBinder detaches a room on destroy. History is fetched in steps through a
 * HistoryCallback.
 */
package com.rendatro.qcy.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.entity.LiveActivityBean;
import com.rendatro.qcy.ui.fragment.chat.Message;

import java.util.ArrayList;
import java.util.List;

public interface PushBinder {

  void sendMessage(Message message, SendCallback callback);

  void registerListener(String qid, PushListener pushListener);

  void loadHistory(String parentId, long index, HistoryCallback callback);

  /**
   * Exactly one of the two methods is expected per send, depending on the outcome.
   */
  interface SendCallback {
    void onFailure();

    /**
     * Receives the message as the server took it.
     */
    void onSuccess(Message message);
  }

  /**
   * Every method receives the room or live id it concerns, so one listener can tell events from
   * several rooms apart.
   */
  interface PushListener {
    void onNoticeReceived(String roomId, String text);

    void onCountChanged(String roomId, int count);

    void updateLiveTitle(String roomId, String name);

    void onGroupDismissed(String roomId);

    void liveStop(String liveId);

    void onLiveListUpdated(String roomId, ArrayList<LiveActivityBean> liveList);

    void onUserStatusChanged(String roomId, int type, String userId);

    void onMessageReceived(String roomId, Message message,boolean isShowLabel);

    void onMessageRecalled(@NonNull Message message);
  }

  interface HistoryCallback {
    /**
     * A null list is allowed here, so check for it before iterating.
     */
    void onHistoryLoaded(@Nullable List<Message> messages);

    void onItemLoaded(Message message);
  }
}
