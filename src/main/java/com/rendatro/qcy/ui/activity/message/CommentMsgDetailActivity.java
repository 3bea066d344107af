/*
 * Shows the user's received comment replies as a list and lets them reply to top-level ones. For
 * each message, bindData picks a preview text, author and image from whichever note or course
 * object the message carries, and marks deleted content. Tapping a row's reply button stores the
 * row's target id, parent comment id and source type in fields, then opens PostCommentActivity.
 * When that screen returns OK, onActivityResult hands the typed text to sendComment, which posts
 * it using those stored fields. A click must therefore come before the result it belongs to.
 */
package com.rendatro.qcy.ui.activity.message;

import app.span.TopicSpan;
import app.image.ImageLoader;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.divider.HorizontalDivider;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewMsgInfo;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.ToastUtil;
import com.gyf.immersionbar.ImmersionBar;

import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.Map;

public class CommentMsgDetailActivity extends BaseMsgActivity {

    /**
     * Id of the note or course being replied to. It is set by the reply click and read by
     * sendComment; an empty value makes sendComment do nothing.
     */
    private String targetId;
    /**
     * Comment id sent as "commentid", so the new comment becomes a reply under the tapped message.
     */
    private String parentCommentId;
    /**
     * The tapped item's type; sendComment only knows the values 1, 2 and 3 and sends nothing for
     * others.
     */
    private int sourceType;

    @Override
    public void bindData(BaseViewHolder helper, int position, NewMsgInfo item) {
        // Looks up every row view up front, because each branch below touches a different subset
        // of them.
        ImageView replyerIcon = helper.getView(R.id.replyerIco);
        TextView replyerName = helper.getView(R.id.replyerName);
        TextView comment = helper.getView(R.id.comment);
        TextView commentContent = helper.getView(R.id.commentContent);
        TextView firstComment = helper.getView(R.id.firstComment);
        ImageView noteImage = helper.getView(R.id.noteImage);
        TextView authorName = helper.getView(R.id.authorName);
        TextView noteContent = helper.getView(R.id.noteContent);

        replyerName.setText(item.replyerName);
        ImageLoader.loadUrlWithPlaceholderRes(replyerIcon.getContext(), item.replyerIco, replyerIcon, R.drawable.default_person_avatar);
        commentContent.setText(item.content);
        // 是否删除
        int deleteFlag = 1;
        // item.note , 已删除或已下线，显示默认图
        CharSequence contentStr = "";
        // deleteFlag starts at 1, so a course row carrying neither course object still takes the
        // normal image path, with an empty text and an empty image URL.
        String authorNameStr = "";
        String contentImg = "";
        // For notes the preview is the first non-empty field in the order title, word content,
        // free-note content, summary, each with its topics highlighted. If all are empty the text
        // stays "".
        if (item.type == 1) {
            // 笔记
            deleteFlag = item.newNote.deleteFlag;
            authorNameStr = item.newNote.noteAuthorName;
            int noteType = item.newNote.noteType;
            String noteTitle = item.newNote.noteTitle;
            String wordContent = item.newNote.word_content;
            String mindContent = item.newNote.free_note_content;
            String summary = item.newNote.noteSummary;
            if (!TextUtils.isEmpty(noteTitle)) {
                contentStr = TopicSpan.highlightTopics(noteTitle, item.newNote.topics);
            } else if (!TextUtils.isEmpty(wordContent)) {
                contentStr = TopicSpan.highlightTopics(wordContent, item.newNote.topics);
            } else if (!TextUtils.isEmpty(mindContent)) {
                contentStr = TopicSpan.highlightTopics(mindContent, item.newNote.topics);
            } else if (!TextUtils.isEmpty(summary)) {
                contentStr = TopicSpan.highlightTopics(summary, item.newNote.topics);
            }
            // Prefers the first note image and falls back to the author's avatar when the list is
            // null or empty.
            if (item.newNote.imgs != null && item.newNote.imgs.size() > 0) {
                contentImg = item.newNote.imgs.get(0).imgUrl;
            } else {
                contentImg = item.newNote.noteAuthorIco;
            }
        } else {
            // A single course is checked before series chapters. Each uses its title, else its
            // summary, and its course image, else the author avatar.
            if (item.courseSingle != null) {
                deleteFlag = item.courseSingle.deleteFlag;
                authorNameStr = item.courseSingle.courseAuthorName;
                if (!TextUtils.isEmpty(item.courseSingle.courseTitle)) {
                    contentStr = item.courseSingle.courseTitle;
                } else if (!TextUtils.isEmpty(item.courseSingle.courseSummary)) {
                    contentStr = item.courseSingle.courseSummary;
                }
                if (!TextUtils.isEmpty(item.courseSingle.courseImg)) {
                    contentImg = item.courseSingle.courseImg;
                } else {
                    contentImg = item.courseSingle.courseAuthorIco;
                }
            } else if (item.courseSeriesChapters != null) {
                deleteFlag = item.courseSeriesChapters.deleteFlag;
                authorNameStr = item.courseSeriesChapters.courseAuthorName;
                if (!TextUtils.isEmpty(item.courseSeriesChapters.courseTitle)) {
                    contentStr = item.courseSeriesChapters.courseTitle;
                } else if (!TextUtils.isEmpty(item.courseSeriesChapters.courseSummary)) {
                    contentStr = item.courseSeriesChapters.courseSummary;
                }
                if (!TextUtils.isEmpty(item.courseSeriesChapters.courseImg)) {
                    contentImg = item.courseSeriesChapters.courseImg;
                } else {
                    contentImg = item.courseSeriesChapters.courseAuthorIco;
                }
            }
        }
        noteContent.setText(contentStr);
        // Prefixes the author with "@", so "Ann" shows as "@Ann"; an author missing from the data
        // shows as a bare "@".
        authorName.setText(String.format("@%s", authorNameStr));

        // A level-1 comment hides the quoted parent and shows the reply button. The two parent
        // layouts swap the light grey and white backgrounds, so the grey always sits behind the
        // quoted block.
        if (item.commentLev == 1) {
            firstComment.setVisibility(View.GONE);
            ((View) firstComment.getParent()).setBackgroundColor(Color.parseColor("#FFFFFF"));
            ((View) authorName.getParent()).setBackgroundColor(Color.parseColor("#F7F7F7"));
            comment.setVisibility(View.VISIBLE);
            helper.addOnClickListener(R.id.comment);
        } else {
            comment.setVisibility(View.GONE);
            ((View) firstComment.getParent()).setBackgroundColor(Color.parseColor("#F7F7F7"));
            ((View) authorName.getParent()).setBackgroundColor(Color.parseColor("#FFFFFF"));
            firstComment.setVisibility(View.VISIBLE);
            // The span covers only the "@name：" prefix. For commentUserName "Li" the prefix "@Li："
            // has length 4, so characters 0 to 3 are coloured and the comment text after them is
            // not.
            String topic = "@" + item.commentUserName + "：";
            SpannableString span1 = new SpannableString(topic + item.commentContent);
            ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(Color.parseColor("#0092D3"));
            //setSpan ， 第二个参数 start ， 表示开始的那个位置的序号，从0开始，包括start
            //第三个参数end，表示那个位置的序号， 不包括end
            span1.setSpan(colorSpan1, 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            firstComment.setText(span1);
        }

        // Only flag 1 loads the real image. Any other flag shows the deleted icon and hides the
        // reply button. Flag -2 shows the deleted-by-author text, and every other value shows the
        // removed-by-admin text.
        if (deleteFlag == 1) {
            ImageLoader.loadUrlWithPlaceholder(noteImage.getContext(), contentImg, noteImage, R.drawable.default_person_avatar);
        } else {
            comment.setVisibility(View.GONE);
            noteImage.setImageResource(R.drawable.icon_message_delete);
            if (deleteFlag == -2) {
                noteContent.setText("该内容已被作者删除");
            } else {
                noteContent.setText("因违背社区公约，该内容已被管理员删除。");
            }
        }
        // Runs last, so a status of -1 hides the reply button even on a level-1 row with live
        // content.
        if (item.status == -1) {
            comment.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initTopBarForLeft("评论我的");
        // Uses dark status-bar text to match the white top bar set just below.
        ImmersionBar.with(this).statusBarDarkFont(true).titleBar(R.id.common_actionbar).fitsSystemWindows(false).init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);
        getListView().setBackgroundColor(Color.WHITE);
        // No divider is drawn at position 0 or at the last positions counted from the end.
        HorizontalDivider.Builder builder = new HorizontalDivider.Builder(this)
                .setColor(Color.parseColor("#F0F0F0")).setDividerSize(R.dimen.dp_7_5).skipPositions(0).skipPositionsFromEnd(0, 1);
        getListView().addItemDecoration(builder.build());
        getAdapter().setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the reply button is handled. It is the one child registered with
                // addOnClickListener in bindData, and only on level-1 rows.
                if (view.getId() == R.id.comment) {
                    Intent intent = new Intent(CommentMsgDetailActivity.this, PostCommentActivity.class);
                    // Stores the row's fields before launching, because the result comes back
                    // later through onActivityResult without any position.
                    sourceType = getAdapter().getData().get(position).type;
                    // Clears any id left from an earlier tap, so a row with no note or course
                    // object leaves targetId empty and sendComment returns.
                    targetId = null;
                    if (getAdapter().getData().get(position).newNote != null) {
                        targetId = getAdapter().getData().get(position).newNote.id;
                        // Emoji input is turned on only when replying under a note.
                        intent.putExtra("support_emoji", true);
                    } else if (getAdapter().getData().get(position).courseSingle != null) {
                        targetId = getAdapter().getData().get(position).courseSingle.id;
                    } else if (getAdapter().getData().get(position).courseSeriesChapters != null) {
                        targetId = getAdapter().getData().get(position).courseSeriesChapters.id;
                    }
                    parentCommentId = getAdapter().getData().get(position).commentId;
                    intent.putExtra("content_length", 100);
                    // Request code 63 must match the check in onActivityResult, or the typed text
                    // is never sent.
                    startActivityForResult(intent, 63);
                }
            }
        });
        // The base screen adds a blank footer; this one drops it.
        getAdapter().removeAllFooterView();
    }

    /**
     * Keeps the base class's handling unchanged.
     */
    @Override
    public void onItemClick(NewMsgInfo item) {
        super.onItemClick(item);
    }

    @Override
    public String getPushType() {
        return "9";
    }

    @Override
    public String getCommonTitle() {
        return "收到的评论回复";
    }

    @Override
    public int getItemResourceId() {
        return R.layout.item_detail_msg_comment;
    }

    @Override
    @ActionKey
    public void reqData() {
        super.reqData();
    }

    /**
     * Reads targetId, sourceType and parentCommentId from the last reply click. Calling it before
     * any click, or after a row without a target, sends nothing.
     */
    public final void sendComment(String content) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        final LoadingView loading = new LoadingView(this);
        loading.setMessage(getString(R.string.puting));
        String url = "";
        Map<String, Object> params = new HashMap<>();
        // The source type picks both the endpoint and the name of the id parameter: 1 uses note
        // and "noteid", 2 uses single course and "courseid", 3 uses series chapters and
        // "chaptersid".
        if (sourceType == 1) {
            // 笔记
            url = "/api/v2/note/saveComment";
            params.put("noteid", targetId);
        } else if (sourceType == 2) {
            // 单课
            url = "/api/v2/courseSingle/saveComment";
            params.put("courseid", targetId);
        } else if (sourceType == 3) {
            // 系列课
            url = "/api/v2/courseSeriesChapters/saveComment";
            params.put("chaptersid", targetId);
        }
        // Any other source type leaves url empty, so nothing is posted.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //二级评论
        params.put("commentLev", "2");
        params.put("commentid", parentCommentId);
        params.put("commentContent", content);
        // The callback is tied to this activity as a LifecycleOwner. Both success and failure
        // dismiss the loading view before showing a toast, and failure shows the server's message.
        ApiClient.getInstance().postJson(params, url, new RequestCallback<Void>((LifecycleOwner) this) {
            @Override
            public void onSuccess(Void result) {
                super.onSuccess(result);
                loading.dismiss();
                ToastUtil.showToast(CommentMsgDetailActivity.this, "评论成功");
            }

            @Override
            public void onFailure(int code, int pid, String msg, String subMsg) {
                super.onFailure(code, pid, msg, subMsg);
                loading.dismiss();
                ToastUtil.showToast(CommentMsgDetailActivity.this, msg);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result with request code 63 and a non-null intent. The typed text
        // comes back under the extra "key".
        if (resultCode == RESULT_OK) {
            if (requestCode == 63) {
                // 评论
                if (data != null) {
                    String content = data.getStringExtra("key");
                    sendComment(content);
                }
            }
        }
    }
}
