/*
 * Holds a chat user's id, avatar and name, plus a process-wide registry that maps ids to users.
 * Messages register their sender as they arrive and view holders look users up by id. Adding a
 * user whose id is already present replaces the earlier entry.
 */
package com.rendatro.qcy.ui.fragment.chat;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class ChatUser {
    public final String id;
    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public final String avatar;
    public final String name;

    public static String idOf(ChatUser user) {
        return user.id;
    }

    public ChatUser(String id, String avatar, String name) {
        this.id = id;
        this.avatar = avatar;
        this.name = name;
    }

    public static class ChatUserRegistry {
        public static ChatUserRegistry instance;
        public final Map<String, ChatUser> users = new HashMap<>();

        /**
         * Creates the registry on first use, checking again under the class lock.
         */
        public static ChatUserRegistry getInstance() {
            if (instance == null) {
                synchronized (ChatUserRegistry.class) {
                    if (instance == null) {
                        instance = new ChatUserRegistry();
                    }
                }
            }
            return instance;
        }

        /**
         * Null when the id was never added.
         */
        @Nullable
        public ChatUser findUser(String id) {
            return users.get(id);
        }

        public void addUser(ChatUser user) {
            users.put(idOf(user), user);
        }
    }

    @Override
    public String toString() {
        return "ChatUser{" + "id='" + id + '\'' + ", avatar='" + avatar + '\'' + ", name='" + name + '\'' + '}';
    }
}
