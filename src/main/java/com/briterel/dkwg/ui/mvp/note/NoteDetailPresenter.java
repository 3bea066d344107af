/*
 * Drives a note detail screen: fetches a note through NoteHelper, pushes its author, counters,
 * images and paywalled text into the attached view, and pages through its comments. The fetched
 * NoteDetailInfo is kept in noteDetail, and the collect, follow, praise and pay actions update
 * that copy and the view once their requests succeed. Before start(), call setContext, attachView,
 * readIntent and setContainer, because the first fetch builds its loading dialog from context and
 * container and sends noteId. Comment paging is held in the page field: nextPage() only moves the
 * counter, and loadCommentsLater or reloadComments run the request.
 */
package com.briterel.dkwg.ui.mvp.note;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Toast;

import session.SessionManager;
import app.base.common.ui.mvp.note.BaseContract;
import com.rendatro.qcy.ui.widget.LoadingDialog;
import com.rendatro.qcy.ui.widget.ActionKey;
import app.base.common.util.CheckUtils;
import com.rendatro.qcy.util.DateFormatUtil;
import app.base.common.util.LoginUtils;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.ImageInfo;
import com.briterel.dkwg.entity.NoteCommentInfo;
import com.briterel.dkwg.entity.NoteDetailInfo;
import com.briterel.dkwg.helper.NoteHelper;
import com.rendatro.qcy.http.RequestCallback;
import com.briterel.dkwg.ui.activity.BigCastDetailsActivity;
import com.rendatro.qcy.ui.activity.note.NoteDetailsActivity;

import java.util.List;

import org.json.JSONObject;

public class NoteDetailPresenter implements BaseContract.Presenter {

    private Context context;
    private BaseContract.View view;
    /**
     * Taken from the "id" intent extra in readIntent; null until then, which makes the comment
     * loaders do nothing.
     */
    private String noteId = null;
    private String dataKey = null;
    /**
     * Set to true by start() and refresh(), and cleared only at the end of bindNoteDetail, so a
     * fetch that fails or returns no detail leaves isLoading() true.
     */
    private boolean loading;
    private NoteDetailInfo noteDetail;
    /**
     * One-based comment page. It is sent as a string with a fixed page size of 10 and is stepped
     * back by the failure callback.
     */
    private int page = 1;
    /**
     * Set by bindContent: true when the note still needs payment. onDetail reads it to decide
     * whether to close the loading dialog.
     */
    private boolean locked;
    private LoadingDialog loadingDialog;
    private ViewGroup container;
    /**
     * The no-argument Handler posts to the looper of the thread that creates this presenter, which
     * is used for the delayed comment load and the rebind after a praise.
     */
    private Handler handler = new Handler();

    @ActionKey(identity = "comment")
    private void loadComments(String noteId) {
        if (loadingDialog != null) {
            // Uses the dialog made by loadNoteDetail only if it is still open.
            loadingDialog.setMessageFormatted("comment", noteId);
        }
        NoteHelper.queryComments(context, noteId, page + "", "10", new NoteHelper.CommentsCallback() {
            @Override
            public void onComments(String totleCount, List<NoteCommentInfo> result, int count) {
                // The flag tells the view whether this result is the first page.
                view.showComments(result, page == 1);
                view.showCommentsCount(count);
                // The view gets the size of this page to decide whether more pages may follow.
                view.checkCanLoadMore(result.size());
            }

            @Override
            public void fail(String error) {
                // Steps the counter back so a retry asks for the same page again, never going
                // below 1: page 3 fails → 2, page 1 fails → stays 1.
                page = page - 1 >= 1 ? page - 1 : 1;
                view.onLoadCommentfailed();
                if (!TextUtils.isEmpty(error)) {
                    view.showToast(error);
                }
            }
        });
    }

    @ActionKey(identity = "data")
    private void loadNoteDetail(String noteId, String dataKey) {
        // The dialog is kept in a field so dismissLoading() and the comment loader can reach it
        // later.
        loadingDialog = new LoadingDialog((Activity) context, container, NoteDetailPresenter.this);
        loadingDialog.setMessageFormatted("data", noteId, dataKey);
        loadingDialog.setMessage(context.getString(R.string.loading));
        NoteHelper.getNoteDetail(context, noteId, dataKey, new NoteHelper.NoteDetailCallback() {
            @Override
            public void onDetail(String msg, NoteDetailInfo result) {
                // Skips all work if the presenter has no context.
                if (context == null) return;
                if (result == null) {
                    view.showToast(msg);
                } else {
                    bindNoteDetail(result);
                }

                // The dialog is closed here only for a locked note; for a free or paid note it
                // stays open until dismissLoading() is called.
                if (locked) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }

            @Override
            public void fail(String error) {
                // On failure the error becomes the dialog title, and the dialog is not dismissed.
                loadingDialog.setTitle(error);
            }
        });
    }


    /**
     * 下拉刷新详情
     *
     * @param noteId
     * @param dataKey
     */
    private void refreshNoteDetail(String noteId, String dataKey) {
        NoteHelper.getNoteDetail(context, noteId, dataKey, new NoteHelper.NoteDetailCallback() {
            @Override
            public void onDetail(String msg, NoteDetailInfo result) {
                if (context == null) return;
                if (result == null) {
                    view.showToast(msg);
                } else {
                    bindNoteDetail(result);
                }

                if (!locked) {
                }
                // Called on both success and failure so the pull-to-refresh indicator always
                // stops, whatever the result.
                view.onCompleteRefresh();
            }

            @Override
            public void fail(String error) {
                view.onCompleteRefresh();
            }
        });
    }

    /**
     * Picks the layout from the note type and the buyer's authority: type "3" shows a summary with
     * a background, any other type shows the free text plus a pay guide. A note with null type
     * shows nothing here.
     */
    private void bindContent(NoteDetailInfo info) {
        String noteType = info.getNote_type();
        if (noteType == null) {
            return;
        }

        String noteStr = info.getMysatisfied();
        boolean isValued = noteStr != null && noteStr.equals("1");
        view.showValuedButton(isValued);
        view.showAwardButton();

        String authority = info.getAuthority();
        // A null, empty or "1" authority counts as readable. For example, after payNote sets it to
        // "1", a rebind takes this branch and hides the pay button.
        if (authority == null || authority.isEmpty() || "1".equals(authority)) {
            // 免费的或者已经付过费的
            locked = false;
            // For type "3" the free content becomes the main body and the pay guide is hidden.
            if ("3".equals(noteType)) {
                String summary = info.getNote_summry();
                String content = info.getFree_note_content();
                view.showSummaryWithBg(summary);
                view.showMainContent(content, info.getDeclare_content());
                view.hidePayButton();
                view.hidePayGuide();
            } else {
                String freeContent = info.getFree_note_content();
                String payGuide = info.getPay_guide();
                String noteContent = info.getNote_content();
                view.showSummary(freeContent);
                view.showPayGuide(payGuide);
                view.showMainContent(noteContent, info.getDeclare_content());
                view.hidePayButton();
            }
        } else {
            // Locked notes show only the teaser and the pay button; the main content is not passed
            // to the view.
            locked = true;
            if ("3".equals(noteType)) {
                String summary = info.getNote_summry();
                view.showSummaryWithBg(summary);
                view.hidePayGuide();
            } else {
                // 需要付费的帖子
                String summary = info.getFree_note_content();
                String payGuide = info.getPay_guide();
                view.showSummary(summary);
                view.showPayGuide(payGuide);
            }
            // 显示按钮
            String price = info.getPayText();
            String authorId = info.getNote_authorid();
            // The pay button gets the price text, the author id and the cert code.
            view.payButton(price, authorId, info.getCert_code());
        }
    }

    private void bindNoteDetail(NoteDetailInfo info) {
        // Skips binding when the view is a finishing activity, so late callbacks don't touch a
        // closing screen.
        if (view instanceof NoteDetailsActivity) {
            if (((NoteDetailsActivity) view).isFinishing()) {
                return;
            }
        }
        // Stores the latest detail. The action methods below read and change this copy.
        noteDetail = info;
        String headPath = info.getAuthor_ico();
        view.showHead(headPath);
        // 显示姓名
        String name = info.getNote_author_name();
        if (name == null || name.isEmpty()) {
            name = "无名";
        }
        String title = info.getUser_title();
        view.showNameWithTitle(name, title);
        // 显示介绍
        String profile = info.getAuthor_profiles();
        if (profile != null) {
            view.showProfile(profile);
        }

        // 注意、收藏、是否VIP，需要考虑默认值
        String isAttention = info.getMynoticed();
        // A missing follow flag counts as "0", not followed.
        if (isAttention == null || isAttention.isEmpty()) {
            isAttention = "0";
        }
        if ("1".equals(isAttention)) {
            // 已经关注了
            view.hasAttention();
        } else {
            // 尚未关注
            view.unAttention();
        }
        String isCollected = info.getMycollected();
        // A missing collect flag counts as "0", not collected.
        if (isCollected == null || isCollected.isEmpty()) {
            isCollected = "0";
        }
        if ("1".equals(isCollected)) {
            view.hasCollected();
        } else {
            view.unCollected();
        }
        boolean isVip = "1".equals(info.getVip());
        view.showVip(isVip);

        // 显示时间、价格、阅读、点赞数量
        String time = null;
        // Long.parseLong also throws NumberFormatException on null, so a missing or bad time falls
        // back to the current time.
        try {
            long timestamp = Long.parseLong(info.getNote_time());
            time = DateFormatUtil.formatTime(timestamp);
        } catch (NumberFormatException e) {
            time = DateFormatUtil.formatTime(System.currentTimeMillis());
        }
        String price = info.getNote_price();
        int readCount = info.getReader_nums();
        int valuedCount = info.getSatisfied_nums();
        view.showTimeReadInfos(time, price, readCount, valuedCount);
        // 显示摘要、主体内容、声明等主文
        bindContent(info);
        List<ImageInfo> images = info.getNoteImages();
        if (images == null || images.isEmpty()) {
            view.hideImageContainer();
        } else {
            view.showImageContainer(images);
        }
        // Runs only after a full bind, so isLoading() turns false only once a detail has been
        // shown.
        loading = false;
    }

    @Override
    public String getDetailNoteId() {
        return noteDetail != null ? noteDetail.getNoteid() : null;
    }

    @Override
    public void payNote() {
        if (noteDetail == null) return;
        // Blocking dialog shown while the payment request runs.
        final LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setMessage(context.getString(R.string.paying));
        // Pays for the note id from the intent, using the price of the loaded detail.
        NoteHelper.payNote(noteId, noteDetail.getNote_price(), new RequestCallback<JSONObject>(context){
            @Override
            public void onFailure(int type, int code, String error, String description) {
                super.onFailure(type, code, error, description);
                dialog.dismiss();
                // Code 501 sends the user to login instead of showing the error.
                if (code == 501) {
                    LoginUtils.startLogin(context);
                } else {
                    view.showToast(error);
                }
            }

            @Override
            public void onSuccess(JSONObject data) {
                super.onSuccess(data);
                dialog.dismiss();
                String content = data.optString("note_content");
                view.sendPaiedBroadCast();
                // Puts the returned full text in and marks the note as paid, so the rebind takes
                // the unlocked branch of bindContent.
                noteDetail.setNote_content(content);
                noteDetail.setAuthority("1");
                bindNoteDetail(noteDetail);
            }
        });
    }

    @Override
    public void cancelCollect() {
        if (noteDetail == null) return;
        final LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setMessage("");
        String noteid = noteDetail.getNoteid();
        NoteHelper.cancelCollect(context, noteid, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String msg) {
                dialog.dismiss();
                if (msg == null || msg.isEmpty()) {
                    msg = "取消收藏成功";
                }
                // Keeps the stored flag in step with the view so a later rebind shows the note as
                // not collected.
                noteDetail.setMycollected("0");
                view.showToast(msg);
                view.unCollected();
            }

            @Override
            public void fail(String error) {
                dialog.dismiss();
                view.showToast(error);
                // On failure the collected state is shown again, undoing any change the view made
                // first.
                view.hasCollected();
            }
        });
    }

    @Override
    public void postComment(final String level, String content, String hasimage) {
        final LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setMessage(context.getString(R.string.puting));
        // Uses the loaded detail's id, which is null when no detail has been loaded yet.
        NoteHelper.saveComment(context, getDetailNoteId(), level, content, hasimage, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String msg) {
                dialog.dismiss();
                view.showToast(context.getString(R.string.post_comment_succes));
                // Level "1" is a top-level comment and gets the server message; any other level is
                // treated as a reply.
                if (TextUtils.equals("1", level)) {
                    view.addFirstLevel(msg);
                } else {
                    view.addSecondLevel();
                }
            }

            @Override
            public void fail(String error) {
                dialog.dismiss();
                view.showToast(error);
            }
        });
    }

    @Override
    public void collect() {
        if (noteDetail == null) return;
        final LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setMessage("");
        String noteId = noteDetail.getNoteid();
        NoteHelper.collectNote(context, noteId, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String msg) {
                dialog.dismiss();
                if (msg == null || msg.isEmpty()) {
                    msg = "收藏成功";
                }
                noteDetail.setMycollected("1");
                view.showCollectionToast(msg);
                view.hasCollected();
            }

            @Override
            public void fail(String error) {
                dialog.dismiss();
                view.showToast(error);
                // On failure the button goes back to not collected.
                view.unCollected();
            }
        });
    }

    @Override
    public String getNoteId() {
        return noteId;
    }

    @Override
    public void onPaid(String content) {
        // Same steps as the success path of payNote, but with content paid for elsewhere;
        // noteDetail must already be loaded.
        view.sendPaiedBroadCast();
        noteDetail.setNote_content(content);
        noteDetail.setAuthority("1");
        bindNoteDetail(noteDetail);
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    @Override
    public void unfollowAuthor() {
        if (noteDetail == null) return;
        String authorId = noteDetail.getNote_authorid();
        NoteHelper.cancelBigName(context, authorId, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String msg) {
                if (msg == null || msg.isEmpty()) {
                    msg = "取消关注成功";
                }
                // Keeps the stored follow flag in step with the view.
                noteDetail.setMynoticed("0");
                view.showToast(msg);
                view.unAttention();
            }

            @Override
            public void fail(String error) {
                view.showToast(error);
                view.hasAttention();
            }
        });
    }

    public NoteDetailInfo getNoteDetail() {
        return noteDetail;
    }

    @Override
    public void praise() {
        if (noteDetail == null) return;
        final LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setMessage("");
        // Sends the note id from the intent, not the id of the loaded detail.
        NoteHelper.setSatisfy(context, noteId, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String msg) {
                dialog.dismiss();
                view.showToast(context.getString(R.string.good_at_success));
                view.showValuedButton(true);
                view.sendValuedBroadCast();
                int satisfyCount = noteDetail.getSatisfied_nums();
                // Adds one to the local count and marks the note as praised, so the rebind shows
                // the new count without a fetch; e.g. 7 becomes 8.
                noteDetail.setSatisfied_nums(++satisfyCount);
                noteDetail.setMysatisfied("1");
                // The rebind is posted to the handler's looper instead of being run inside the
                // callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        bindNoteDetail(noteDetail);
                    }
                });
            }

            @Override
            public void fail(String error) {
                dialog.dismiss();
                view.showToast(error);
                view.showValuedButton(false);
            }
        });
    }

    @Override
    public void attachView(BaseContract.View view) {
        this.view = CheckUtils.checkNotNull(view, "baseView can not be null");
    }

    @Override
    public boolean readIntent(Intent intent) {
        if (intent == null) return false;
        if (!intent.hasExtra("id")) {
            // A missing "id" extra shows a short toast and reports failure to the caller.
            Toast.makeText(context, "参数错误", Toast.LENGTH_SHORT).show();
            return false;
        }
        noteId = intent.getStringExtra("id");
        return true;
    }

    @Override
    public void openAuthorDetail() {
        if (noteDetail == null) return;
        // Only an attached NoteDetailsActivity can open the author page; other view types are
        // ignored.
        if (view instanceof NoteDetailsActivity) {
            NoteDetailsActivity activity = (NoteDetailsActivity) view;
            Intent intent = new Intent(activity, BigCastDetailsActivity.class);
            intent.putExtra("id", noteDetail.getNote_authorid());
            activity.startActivity(intent);
        }
    }

    @Override
    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void followAuthor() {
        if (noteDetail == null) return;
        String bigNameId = noteDetail.getNote_authorid();
        // A null author id, or one equal to the session's user id, is rejected before any request
        // is sent.
        if (bigNameId == null || bigNameId.equals(SessionManager.getInstance().getUserValue(context, "userid"))) {
            // 作者为空或者是自己，则不必关注
            Toast.makeText(context, "不能关注自己", Toast.LENGTH_SHORT).show();
            return;
        }
        final LoadingDialog dialog = new LoadingDialog((Activity) context);
        dialog.setMessage("");
        NoteHelper.subscribeBigName(context, bigNameId, new NoteHelper.NoteCallback() {
            @Override
            public void onSuccess(String msg) {
                if (msg == null || msg.isEmpty()) {
                    msg = "关注成功";
                }
                noteDetail.setMynoticed("1");
                view.showAttentionToast(msg);
                view.hasAttention();
                dialog.dismiss();
            }

            @Override
            public void fail(String error) {
                view.showToast(error);
                view.unAttention();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void setContext(Context context) {
        this.context = CheckUtils.checkNotNull(context, "context can not be null");
    }

    @Override
    public void start() {
        loading = true;
        // dataKey is never assigned in this class, so it is passed as null.
        loadNoteDetail(noteId, dataKey);
    }

    @Override
    public void nextPage() {
        // Only moves the counter; the next loadComments call fetches that page.
        page++;
    }

    @Override
    public void updateCommentPraised(String id) {
        view.updateCommentPraised(id);
    }

    @Override
    public void refresh() {
        loading = true;
        refreshNoteDetail(noteId, dataKey);
    }

    @Override
    public void reloadComments() {
        if (noteId == null) return;
        // Starts again from the first page so the view gets page == 1.
        page = 1;
        loadComments(noteId);
    }

    @Override
    public void loadCommentsLater() {
        if (noteId == null) return;
        // Waits 200 ms, then loads whatever page the counter holds at that moment.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadComments(noteId);
            }
        }, 200);
    }

    @Override
    public void share() {
        // Nothing is shared when no detail is loaded or the chosen text is null.
        String title, content = null;
        if (noteDetail != null) {
            String type = noteDetail.getNote_type();
            if ("3".equals(type)) {
                // 取摘要作为分享内容，超过100字截断
                content = noteDetail.getNote_summry();
                if (content != null) {
                    title = noteDetail.getNote_title();
                    // Type "3" shares the note title and at most 100 characters of the summary; a
                    // 150-character summary is cut to 100.
                    if (content.length() > 100) {
                        content = content.substring(0, 100);
                    }
                    view.toShare(title, content, noteDetail.getNoteid());
                }
            } else {
                content = noteDetail.getFree_note_content();
                if (content != null) {
                    // Other types use the free text as the body and its first 25 characters as the
                    // title: a 40-character text gives a 25-character title and the full
                    // 40-character body, while a shorter text serves as both.
                    if (content.length() > 25) {
                        title = content.substring(0, 25);
                        view.toShare(title, content, noteDetail.getNoteid());
                    } else {
                        view.toShare(content, content, noteDetail.getNoteid());
                    }
                }
            }
        }
    }
}
