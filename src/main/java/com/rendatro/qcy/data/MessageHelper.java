/*
 * A static method that takes a history callback and a message; its body is empty, so calling it
 * has no effect.
 */
package com.rendatro.qcy.data;

import com.rendatro.qcy.ui.fragment.chat.Message;

public final class MessageHelper {

  public static void notifyMessage(PushBinder.HistoryCallback callback,
      Message message) {
  }
}
