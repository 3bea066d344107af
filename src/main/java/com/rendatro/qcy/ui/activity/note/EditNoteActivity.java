/*
 * Edits an existing note by reusing the note-writing screen it extends, but it posts to the
 * publish endpoint with the note id read from the launching intent. Leaving the screen is gated by
 * a discard prompt in finish(). Every exit that must skip that prompt goes through
 * finishWithoutCheck: the prompt's confirm button and both publish success callbacks. The
 * short-note and long-note publish methods each build a parameter map, join list values into
 * comma-separated strings and post it. On failure they show the server's message, parsed as HTML,
 * in a dialog with a feedback link.
 */
package com.rendatro.qcy.ui.activity.note;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.widget.ConfirmDialog;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.util.FeedbackUtil;

import app.html.HtmlSpanner;
import session.SessionManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditNoteActivity extends WriteNoteActivity {
    /**
     * Intent extra key under which callers pass the id of the note to edit; it is read in
     * onCreate.
     */
    public static final String ID = "id";

    /**
     * Null when the intent lacks the extra, in which case a null id is put into the request map.
     */
    public String noteId;

    @Override
    public void finish() {
        // Every finish() call shows this prompt instead of closing the screen; 继续编辑 only dismisses
        // it, and only 确定 closes the screen.
        new AlertDialog.Builder(this)
                .setTitle("是否放弃修改？")
                .setMessage("取消后，您修改的内容将不被保存")
                .setNegativeButton("继续编辑", EditNoteActivity::dismissDialog)
                .setPositiveButton("确定", this::dismissAndClose)
                .create().show();
    }

    public static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Calls finishWithoutCheck rather than finish, because finish would open this same prompt
     * again.
     */
    private void dismissAndClose(DialogInterface dialog, int which) {
        dialog.dismiss();
        EditNoteActivity.this.finishWithoutCheck();
    }

    @Override
    public void onContentChanged() {
        // Runs after the parent's setup, so the no-op listener replaces any click handler set on
        // the checkbox before this point. The icon only reflects whether vipGroups holds any
        // entries.
        super.onContentChanged();
        getBinding().toolsLayout.checkBox.setOnClickListener(EditNoteActivity::onNoOpClick);
        if (vipGroups != null && vipGroups.size() != 0) {
            getBinding().toolsLayout.checkIcon.setImageResource(R.mipmap.check_box_icon00);
        } else {
            getBinding().toolsLayout.checkIcon.setImageResource(R.mipmap.check_box_icon11);
        }
    }

    public static void onNoOpClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so anything that runs inside the parent's onCreate still sees
        // noteId as null.
        noteId = getIntent().getStringExtra(ID);
    }

    @Override
    public void publishShortNote(boolean isPublic, String text, List<String> imageUrls, List<Topic> topics) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("发布中...");
        // Short notes always send noteType 6 and payType "0", whatever the input; isPublic is
        // encoded as 1 or 0.
        Map<String, Object> map = new HashMap<>();
        map.put("noteType", 6);
        map.put("isPublic", isPublic ? 1 : 0);
        map.put("noteSummary", text);
        map.put("id", noteId);
        map.put("payType", "0");
        map.put("noteAuthorid", SessionManager.getInstance().getUserValue(this, "userid"));

        if (imageUrls != null && imageUrls.size() > 0) {
            // Joins the URLs with commas and drops the trailing one, so ["a.jpg","b.jpg"] gives
            // "a.jpg,b.jpg". A null or empty list leaves imageUrls out entirely.
            StringBuilder imageId = new StringBuilder();
            for (String url : imageUrls) {
                imageId.append(url).append(",");
            }
            if (imageId.length() > 0) {
                imageId.delete(imageId.length() - 1, imageId.length());
                map.put("imageUrls", imageId.toString());
            }
        }
        if (topics != null && topics.size() > 0) {
            // Topic ids are joined the same way, so ids 3 and 7 give "3,7".
            StringBuilder topicId = new StringBuilder();
            for (Topic topic : topics) {
                topicId.append(topic.id).append(",");
            }
            if (topicId.length() > 0) {
                topicId.delete(topicId.length() - 1, topicId.length());
                map.put("topics", topicId.toString());
            }
        }
        // quoteId is sent only when the draft holds a quote.
        if (getDraft().quote != null) {
            map.put("quoteId", getDraft().quote.id);
        }
        // Passes null as the headers argument, and the callback is bound to this activity as its
        // LifecycleOwner.
        ApiClient.getInstance().postJsonWithHeaders(map, null, "/api/v2/note/publish", new RequestCallback<Void>((LifecycleOwner) this) {

            @Override
            public void onFailure(int errorLevel, int errorId, String errMsg, String backtrace) {
                super.onFailure(errorLevel, errorId, errMsg, backtrace);
                loadingDialog.dismiss();
                // The error view is built fresh on each failure: errMsg is rendered as HTML in the
                // message view, and the tips view opens the feedback screen.
                final View view = EditNoteActivity.this.getLayoutInflater().inflate(R.layout.layout_note_publish_err, null);
                ((TextView) view.findViewById(R.id.message)).setText(HtmlSpanner.fromHtml(errMsg));
                view.findViewById(R.id.tips).setOnClickListener(v -> {
                    FeedbackUtil.openTranslucentFeedback(false);
                });
                new ConfirmDialog.Builder(EditNoteActivity.this).setShowTitle(false).setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                }).setCustomView(view).create().show();
            }

            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                // On success the result is RESULT_OK and the screen closes through
                // finishWithoutCheck, which bypasses the discard prompt.
                EditNoteActivity.this.showToast("发布成功！等待审核通过后更新内容");
                EditNoteActivity.this.setResult(Activity.RESULT_OK);
                EditNoteActivity.this.finishWithoutCheck();
            }
        });
    }

    @Override
    public void publishLongNote(boolean isPublic, String title, String content, String text, List<String> imgs, List<VipGroup> allocationTo, List<Topic> topics) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("发布中...");
        Map<String, Object> map = new HashMap<>();
        // Unlike the short note, this sends noteContent and wordContent and never sends quoteId.
        map.put("isPublic", isPublic ? 1 : 0);
        map.put("noteContent", content);
        map.put("wordContent", text);
        map.put("id", noteId);
        // A non-empty allocationTo selects noteType 1 with payType "2" and a comma-joined vipGroup
        // list, so group ids 10 and 12 give "10,12". Images are not sent in this branch.
        if (allocationTo != null && allocationTo.size() > 0) {
            map.put("noteType", 1);
            map.put("noteTitle", title);
            StringBuilder groupId = new StringBuilder();
            for (VipGroup group : allocationTo) {
                groupId.append(group.groupId).append(",");
            }
            if (groupId.length() > 0) {
                groupId.delete(groupId.length() - 1, groupId.length());
                map.put("vipGroup", groupId.toString());
                map.put("payType", "2");
            }
        } else {
            // Without groups the note uses noteType 3 with payType "0". imgs is iterated without a
            // null check, so this branch needs a list, which may be empty; an empty list leaves
            // imageUrls out.
            map.put("noteTitle", title);
            map.put("noteType", 3);
            map.put("payType", "0");
            StringBuilder imageId = new StringBuilder();
            for (String url : imgs) {
                imageId.append(url).append(",");
            }

            if (imageId.length() > 0) {
                imageId.delete(imageId.length() - 1, imageId.length());
                map.put("imageUrls", imageId.toString());
            }
        }
        if (topics != null && topics.size() > 0) {
            StringBuilder topicId = new StringBuilder();
            for (Topic topic : topics) {
                topicId.append(topic.id).append(",");
            }
            if (topicId.length() > 0) {
                topicId.delete(topicId.length() - 1, topicId.length());
                map.put("topics", topicId.toString());
            }
        }
        map.put("noteAuthorid", SessionManager.getInstance().getUserValue(this, "userid"));

        // Sent with postJson rather than the header-taking variant used for short notes, and the
        // callbacks behave the same as the short-note ones.
        ApiClient.getInstance().postJson(map, "/api/v2/note/publish", new RequestCallback<Void>((LifecycleOwner) this) {
            @Override
            public void onFailure(int errorLevel, int errorId, String errMsg, String backtrace) {
                super.onFailure(errorLevel, errorId, errMsg, backtrace);
                loadingDialog.dismiss();
                final View view = EditNoteActivity.this.getLayoutInflater().inflate(R.layout.layout_note_publish_err, null);
                ((TextView) view.findViewById(R.id.message)).setText(HtmlSpanner.fromHtml(errMsg));
                view.findViewById(R.id.tips).setOnClickListener(v -> {
                    FeedbackUtil.openTranslucentFeedback(false);
                });
                new ConfirmDialog.Builder(EditNoteActivity.this).setShowTitle(false).setPositiveButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                }).setCustomView(view).create().show();
            }

            @Override
            public void onSuccess(Void data) {
                super.onSuccess(data);
                loadingDialog.dismiss();
                EditNoteActivity.this.showToast("发布成功！等待审核通过后更新内容");
                EditNoteActivity.this.setResult(Activity.RESULT_OK);
                EditNoteActivity.this.finishWithoutCheck();
            }
        });
    }
}
