/*
 * Keeps the current user's note drafts in memory and mirrors them to a JSON file named after the
 * user id in the app's notedraft directory. getInstance reloads the store when the session user id
 * changes, and the constructor reads that user's file. save and remove rewrite the whole file from
 * memory after each change. removeById, findById and getSortedList touch memory only.
 */
package com.rendatro.qcy.data;

import android.content.Context;
import android.text.TextUtils;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.http.ServerClock;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;

public class NoteDraftStore {

    /**
     * Store of the user named by cachedUserId; both are replaced only inside getInstance's lock.
     */
    public static NoteDraftStore instance;
    public static String cachedUserId;

    public final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
    public final List<NoteDraft> drafts = new ArrayList<>();
    public final String fileName;

    /**
     * A missing file or unreadable JSON leaves the list empty; read errors are printed, not
     * thrown.
     */
    public NoteDraftStore(String fileName) {
        this.fileName = fileName;
        Context context = QcyApp.getInstance();
        File file = new File(new File(context.getFilesDir(), "notedraft"), fileName);
        if (!file.exists()) {
            return;
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            Type type = new TypeToken<List<NoteDraft>>() {
            }.getType();
            List<NoteDraft> list = gson.fromJson(new InputStreamReader(inputStream), type);
            // The list is filled only after parsing succeeds, so a failed read adds nothing.
            drafts.clear();
            if (list != null) {
                drafts.addAll(list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the same instance while the session user id stays the same; a changed id builds a
     * new store that reads that user's file.
     */
    public static NoteDraftStore getInstance() {
        synchronized (NoteDraftStore.class) {
            QcyApp app = QcyApp.getInstance();
            String userId = SessionManager.getInstance().getUserValue(app, "userid");
            if (!TextUtils.equals(userId, cachedUserId)) {
                // 当前用户与上次缓存的用户不一致  需要重新载入草稿箱
                instance = null;
                cachedUserId = userId;
                instance = new NoteDraftStore(userId);
            }
            // Covers a first call where the session id already equals the initial cachedUserId, so
            // no store exists yet.
            if (instance == null) {
                instance = new NoteDraftStore(userId);
            }
            return instance;
        }
    }

    /**
     * 保存草稿
     *
     * @param note NoteDraft
     */
    public void save(NoteDraft note) {
        // Finds the position of a draft with the same id; only the first match counts.
        int index = -1;
        for (int i = 0; i < drafts.size(); i++) {
            NoteDraft d = drafts.get(i);
            if (note.getId() == d.getId()) {
                index = i;
                break;
            }
        }
        // Every save stamps the draft with the current server time, overwriting the date the
        // caller set.
        note.date = ServerClock.serverNow();
        // An existing id is replaced in place so list order holds: with ids [3, 5], saving id 5
        // keeps it at index 1, while id 7 is appended at index 2.
        if (index >= 0) {
            // id相同  需要移除原草稿  是被重新保存的
            drafts.remove(index);
            drafts.add(index, note);
        } else {
            drafts.add(note);
        }
        Context context = QcyApp.getInstance();
        OutputStreamWriter writer = null;
        try {
            File directory = new File(context.getFilesDir(), "notedraft");
            if (!directory.isDirectory() || !directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates, so the file holds exactly the current list; a write
            // failure still leaves the in-memory change.
            writer = new OutputStreamWriter(new FileOutputStream(file));
            writer.write(gson.toJson(drafts));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Flush and close each get their own try, so a failed flush still closes the writer.
            try {
                if (writer != null) {
                    writer.flush();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (writer != null) {
                    writer.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Goes through save, so its date is reset again and a stored draft with the same id is
     * replaced; it carries groups but no images.
     */
    public void addNote(String title, String content,
                        ArrayList<VipGroup> groups, ArrayList<Topic> topics) {
        save(new NoteDraft(1, title, content,
                null, ServerClock.serverNow(), groups, topics));
    }

    /**
     * Like addNote but with images and without a title or groups.
     */
    public void addDraft(String content, ArrayList<String> images, ArrayList<Topic> topics) {
        save(new NoteDraft(0, null, content, images,
                ServerClock.serverNow(), null, topics));
    }

    /**
     * 根据id移除草稿
     *
     * @param id 要移除的草稿id
     */
    public void remove(int id) {
        NoteDraft removed = removeById(id);
        // The file is rewritten only when a draft was actually removed.
        if (removed != null) {
            Context context = QcyApp.getInstance();
            OutputStreamWriter writer = null;
            try {
                File directory = new File(context.getFilesDir(), "notedraft");
                if (!directory.isDirectory() || !directory.exists()) {
                    directory.mkdirs();
                }
                File file = new File(directory, fileName);
                if (!file.exists()) {
                    file.createNewFile();
                }
                writer = new OutputStreamWriter(new FileOutputStream(file));
                writer.write(gson.toJson(drafts));
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (writer != null) {
                        writer.flush();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    if (writer != null) {
                        writer.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 根据id获取草稿
     */
    public NoteDraft findById(int id) {
        // Returns the stored object itself, so changes to it show in the list and reach the file
        // on the next save or remove.
        for (NoteDraft d : drafts) {
            if (d.getId() == id) {
                return d;
            }
        }
        return null;
    }

    public int size() {
        return drafts.size();
    }

    public List<NoteDraft> getSortedList() {
        List<NoteDraft> copy = new ArrayList<>(drafts);
        // Sorts a copy newest first and leaves stored order untouched: dates 100, 300, 200 come
        // back as 300, 200, 100.
        Collections.sort(copy, (o1, o2) -> Long.compare(o2.date, o1.date));
        return copy;
    }

    /**
     * 根据id移除草稿
     *
     * @param id 要移除的草稿id
     * @return NoteDraft 被移除的草稿或者null(草稿没有被移除)
     */
    public final NoteDraft removeById(int id) {
        // Removing through the iterator keeps the loop valid; only the first draft with the id is
        // removed, and the file is not updated here.
        for (ListIterator<NoteDraft> iterator = drafts.listIterator(); iterator.hasNext(); ) {
            NoteDraft draft = iterator.next();
            if (draft.getId() == id) {
                iterator.remove();
                return draft;
            }
        }
        return null;
    }
}
