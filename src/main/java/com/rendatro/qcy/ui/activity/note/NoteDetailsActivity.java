/*
 * Shows one note's detail screen: it reads the note id from the launching intent, attaches a
 * comments fragment, fetches the note detail and binds it into a lazily built header view and a
 * bottom action bar. Server calls go through requestDataWithLoading with small callback objects
 * built around this activity, and static bridge methods forward results to private success
 * handlers that update both the cached noteDetail and the bar icons. noteDetail stays null until
 * the first fetch succeeds, and most actions read it. Comments go through a request-code round
 * trip to PostCommentActivity, while editing uses a result launcher that closes this screen on
 * success.
 */
package com.rendatro.qcy.ui.activity.note;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ImageInfo;
import com.rendatro.qcy.entity.Newsletter;
import com.rendatro.qcy.entity.NoteAuthor;
import com.rendatro.qcy.entity.NoteCommentInfo;
import com.rendatro.qcy.entity.NoteDetailInfo;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.entity.VipGroup;
import com.rendatro.qcy.entity.eventbus.NoteTopOptionEvent;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.ShareActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.fragment.note.CommentsFragment;
import com.rendatro.qcy.ui.view.NoteContentView;
import com.rendatro.qcy.ui.view.NoteVideoContentView;
import com.rendatro.qcy.ui.widget.ActionDialog;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.util.NumberFormatUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.briterel.router.Route;

import app.binding.DialogNoteOptionBinding;
import app.binding.NoteDetailHeaderBinding;
import app.binding.NoteDetailsBinding;
import app.span.TopicSpan;
import session.SessionManager;
import com.rendatro.qcy.ui.widget.ActionKey;
import com.rendatro.qcy.ui.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route(scheme = "qcyzt", host = "note")
public class NoteDetailsActivity extends ViewBindingActivity<NoteDetailsBinding> implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, CommentsFragment.HeaderBindingProvider {

    /**
     * Intent extra holding the note id; onCreate finishes the screen at once when it is absent.
     */
    public static final String NOTE_ID_KEY = "id";
    /**
     * Intent extra that, when equal to "comment", makes the first successful bind scroll to the
     * comments once.
     */
    public static final String FRAGMENT = "#";
    
    /**
     * Launches the note editor; any RESULT_OK coming back finishes this screen through
     * onEditResult.
     */
    public ActivityResultLauncher<Intent> editLauncher;

    public String noteId;

    /**
     * Kept as a plain Fragment and cast back to CommentsFragment or a refresh listener where
     * needed.
     */
    public Fragment commentsFragment;

    /**
     * Built on first use by getHeaderBinding and then reused, so later binds refill the same
     * contentLayout.
     */
    public NoteDetailHeaderBinding headerBinding;

    /**
     * Null until the first detail request succeeds; the like and collect handlers change its
     * counters and flags in place.
     */
    public NoteDetailInfo noteDetail;

    public static final String TAG = "NoteDetailsActivity";

    /**
     * Snapshot of the session user id and coin value from the last onResume, compared to decide
     * whether to refetch.
     */
    public String userId;
    public String coin;
    /**
     * True only until the first detail is bound, so only the first request shows a loading dialog
     * over the content.
     */
    public boolean loading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an id nothing can be fetched, so the screen shows an error toast and closes
        // before any view or launcher is set up.
        if (!getIntent().hasExtra(NOTE_ID_KEY)) {
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        noteId = getIntent().getStringExtra(NOTE_ID_KEY);
        commentsFragment = CommentsFragment.attach(getSupportFragmentManager(), noteId);

        // A non-null award fills the bar's text with the coin prompt; otherwise only the plain
        // hint is shown.
        String val = DailyTaskManager.getInstance().getCoinAward();
        if (val != null) {
            getBinding().bottomMenu.menuText.setText(getString(R.string.post_good_comment_for_coin, val));
        } else {
            getBinding().bottomMenu.menuText.setHint(getString(R.string.post_good_comment));
        }

        // Registered during onCreate, as the result API requires before the activity is started.
        editLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onEditResult(result)
        );
    }

    @Override
    public void initViews() {
        // Slot 1 is collect, slot 2 is like and slot 3 is reward; the first two hide their labels
        // and start in the grey unselected colour until bindNoteDetail sets their real state.
        initTopBarForLeft("笔记详情");

        getBinding().bottomMenu.menuButton.setOnClickListener(this);
        getBinding().bottomMenu.optionLayout1.setVisibility(View.VISIBLE);
        getBinding().bottomMenu.optionIcon1.setImageResource(R.drawable.favorite_svg);
        getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomMenu.optionText1.setVisibility(View.GONE);
        getBinding().bottomMenu.optionText1.setText(getString(R.string.collection));
        getBinding().bottomMenu.optionLayout1.setOnClickListener(this);

        getBinding().bottomMenu.optionLayout2.setVisibility(View.VISIBLE);
        getBinding().bottomMenu.optionIcon2.setImageResource(R.drawable.like_svg);
        getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomMenu.optionText2.setVisibility(View.GONE);
        getBinding().bottomMenu.optionText2.setText(getString(R.string.collection));
        getBinding().bottomMenu.optionLayout2.setOnClickListener(this);

        // Slot 3 gets no click listener here; bindRewardButton decides its visibility and listener
        // once the author is known.
        getBinding().bottomMenu.optionIcon3.setImageResource(R.mipmap.note_reward_icon);
        getBinding().bottomMenu.optionIcon3.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomMenu.optionText3.setVisibility(View.VISIBLE);
        getBinding().bottomMenu.optionText3.setText("打赏");
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On the first resume both fields are still null, so equals fails and the detail is
        // fetched; after that a refetch happens only when the signed-in user or coin value changed
        // since the last resume.
        String userId = SessionManager.getInstance().getUserValue(this, "userid");
        String coin = SessionManager.getInstance().getUserValue(this, "coin");
        if (!userId.equals(this.userId) || !coin.equals(this.coin)) {
            reqData();
        }
        this.userId = userId;
        this.coin = coin;
    }

    @Override
    public void onClick(View v) {
        // Slot 0 shares only when the loaded note has deleteFlag 1; any other flag, or no detail
        // yet, gives the deleted-note toast.
        if (getBinding().bottomMenu.optionLayout0 == v) {
            if (noteDetail != null && noteDetail.deleteFlag == 1) {
                shareNote();
            } else {
                showShortToast("笔记已被删除，无法分享");
            }
        } else if (v == getBinding().bottomMenu.optionLayout1) {
            if (checkLoggedIn()) {
                toggleCollect();
            }
        } else if (v == getBinding().bottomMenu.menuButton) {
            if (checkLoggedIn()) {
                // Request code 63 is matched in onActivityResult, which sends the typed text as a
                // comment.
                Intent intent = new Intent(this, PostCommentActivity.class);
                intent.putExtra("cache", noteId);
                intent.putExtra("content_length", 100);
                intent.putExtra("support_emoji", true);
                startActivityForResult(intent, 63);
            }
        } else if (v == getBinding().bottomMenu.optionLayout2) {
            if (checkLoggedIn()) {
                like();
            }
        } else if (v == getBinding().contentStock) {
            // Reached only after bindStockButton attached this listener, which happens during a
            // bind, so noteDetail is set here.
            NoteAuthor big = noteDetail.bignameDto;
            // The last two arguments become flags: authority 1 and author attestationType 2 each
            // turn into true.
            NoteRecommendStockActivity.show(
                    this,
                    noteDetail.noteStocks,
                    big.userName,
                    big.userid,
                    big.certCode,
                    big.answerPrice,
                    noteDetail.authority == 1,
                    big.attestationType == 2
                    );
        }
    }

    @Override
    public void onRefresh() {
        // Pulls the note detail again and, when the fragment can refresh itself, reloads the
        // comments too.
        reqData();
        if (commentsFragment instanceof SwipeRefreshLayout.OnRefreshListener) {
            ((SwipeRefreshLayout.OnRefreshListener) commentsFragment).onRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Login is checked again because the session may have ended while the comment editor was
        // open.
        if (resultCode == RESULT_OK && requestCode == 63) {
            if (data != null) {
                String string = data.getStringExtra("key");
                if (checkLoggedIn()) {
                    sendComment(string);
                }
            }
        }
    }

    /**
     * The dialog has an empty message; success is handled by onLikeSuccess through onLikeCallback.
     */
    public void like() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        requestDataWithLoading(ServiceLocator.getContentService().satisfyNote(noteId), loadingDialog, new NoteLikeCallback(this));
    }

    /**
     * Updates the cached counters so a later redraw keeps the liked state, and removes the click
     * listener so the note cannot be liked twice from this bar.
     */
    private void onLikeSuccess(Void dt) {
        ToastUtil.showToast(this, getString(R.string.good_at_success));
        noteDetail.satisfiedNums++;
        noteDetail.mySatisfied = "1";
        getBinding().bottomMenu.optionIcon2.setImageResource(R.mipmap.note_like_icon3);
        getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#FD9C01"));
        getBinding().bottomMenu.optionLayout2.setOnClickListener(null);
        // The count is redrawn from the incremented cached value, for example 9 becomes 10 in
        // compact form.
        getBinding().bottomMenu.optionSubscript2.setText(NumberFormatUtils.formatCompactInt(noteDetail.satisfiedNums));
        getBinding().bottomMenu.optionSubscript2.setTextColor(Color.parseColor("#FD9C01"));
    }

    private void onEditResult(ActivityResult result) {
        // Any successful edit closes the detail screen instead of refreshing it.
        if (result.getResultCode() == RESULT_OK) {
            finish();
        }
    }

    /**
     * Builds the share title and text by note type: types 5, 3, 1 and 6 each have a rule, and any
     * other type shares an empty title and text.
     */
    public final void shareNote() {
        String title = "";
        String content = "";
        //标题 内容
        if (noteDetail.noteType == 5) {
            if (!TextUtils.isEmpty(noteDetail.noteTitle)) {
                title = noteDetail.noteTitle;
            } else {
                // Video notes without a title fall back to the summary with topic markup applied,
                // then turned into a plain string.
                title = TopicSpan.highlightTopics(noteDetail.noteSummary, noteDetail.topicList).toString();
            }
            content = "点击查看" + noteDetail.bignameDto.userName + "老师的笔记";
        } else if (noteDetail.noteType == 3) {
            title = noteDetail.noteTitle;
            content = "点击查看" + noteDetail.bignameDto.userName + "老师的笔记";
        } else if (noteDetail.noteType == 1) {
            if (!TextUtils.isEmpty(noteDetail.noteTitle)) {
                title = TopicSpan.highlightTopics(noteDetail.noteTitle, noteDetail.topicList).toString();
                // Type 1 titles are first cut to 25 characters and then go through the general
                // limit below.
                if (title.length() > 25) {
                    title = title.substring(0, 25);
                }
            } else if (!TextUtils.isEmpty(noteDetail.noteSummary)) {
                title = TopicSpan.highlightTopics(noteDetail.noteSummary, noteDetail.topicList).toString();
                if (title.length() > 25) {
                    title = title.substring(0, 25);
                }
            }
            content = "点击查看" + noteDetail.bignameDto.userName + "老师的笔记";
        } else if (noteDetail.noteType == 6) {
            title = noteDetail.getSupportTopicSummary().toString();
            content = "点击查看" + noteDetail.bignameDto.userName + "老师的笔记";
        }
        if (!TextUtils.isEmpty(title)) {
            // Any title longer than 20 characters is cut to its first 19; a 30-character type 1
            // title goes 30 to 25 to 19.
            if (title.length() > 20) {
                title = title.substring(0, 19);
            }
        }

        Intent intent;
        intent = new Intent(this, ShareActivity.class);
        // The link is built from the note id and the share-note path, with a fixed logo image.
        final Share.Webpage webpage = new Share.Webpage(title, content, ShareActivity.getShareUrl(this, noteId, ShareApi.SHARE_NOTE_URL), "https://file.example/image/logo/share_logo.png");
        intent.putExtra("share_data", webpage);
        startActivity(intent);
    }

    /**
     * Right-side menu item 0 is share and 1 is the more menu; the lambda keeps the detail object
     * given here, so the more menu acts on the note from this bind.
     */
    public final void initTopBar(final NoteDetailInfo noteDetail) {
        initTopBarForBoth("笔记详情", new int[]{R.drawable.share_svg, R.drawable.right_menu}, (view, pos) -> onShareMenuClick(noteDetail, view, pos));
        getTopBar().getLayout().setMenuColor(Color.WHITE);
    }

    @Override
    public NoteDetailHeaderBinding getHeaderBinding() {
        // Inflated once and cached so the comments fragment and bindNoteDetail work on the same
        // header views.
        if (headerBinding == null) {
            headerBinding = NoteDetailHeaderBinding.inflate(getLayoutInflater());
        }
        return headerBinding;
    }

    @Override
    public View getRootView() {
        return getBinding().getRoot();
    }

    /**
     * Sharing checks the activity's current noteDetail, while the more menu uses the detail
     * captured when the top bar was built.
     */
    private void onShareMenuClick(NoteDetailInfo noteDetail, View v, int p) {
        if (p == 0) {
            if (this.noteDetail != null && this.noteDetail.deleteFlag == 1) {
                shareNote();
            } else {
                showShortToast("笔记已被删除，无法分享");
            }
        } else if (p == 1) {
            showMoreMenu(noteDetail);
        }
    }

    /**
     * Puts the item at adapter position 1 at the top edge of the list, with no offset.
     */
    public void scrollToSticky() {
        LinearLayoutManager mRecyclerViewManager = (LinearLayoutManager) getBinding().recyclerView.getLayoutManager();
        mRecyclerViewManager.scrollToPositionWithOffset(1, 0);
    }

    @ActionKey
    public final void reqData() {
        LoadingDialog loadingDialog = null;
        // After the first successful bind, loading is false and later refreshes run without a
        // dialog.
        if (loading) {
            loadingDialog = new LoadingDialog(this, getBinding().content, this);
            loadingDialog.setMessage(getString(R.string.loading));
        }
        requestDataWithLoading(ServiceLocator.getContentService().getNoteDetail(noteId), loadingDialog, new NoteDetailCallback(this));
    }

    /**
     * Renders a fetched note: deleted notes get the empty layout, live notes get the top bar, a
     * content view of the right kind, and the like, collect, stock and reward controls.
     */
    public final void bindNoteDetail(NoteDetailInfo noteDetail) {
        loading = false;
        this.noteDetail = noteDetail;

        // -1 means removed by an administrator (with an optional reason) and -2 means removed by
        // the author; in both cases the method returns before the top bar and content are set up.
        if (noteDetail.deleteFlag == -1 || noteDetail.deleteFlag == -2) {
            getBinding().dataLayout.setVisibility(View.GONE);
            getBinding().emptyLayout.getRoot().setVisibility(View.VISIBLE);

            if (noteDetail.deleteFlag == -1) {
                getBinding().emptyLayout.tips.setText("因违背社区公约，该内容已被管理员删除");
                if (!TextUtils.isEmpty(noteDetail.deleteReason))
                    getBinding().emptyLayout.tips.append(String.format("\n\n删除原因:%s", noteDetail.deleteReason));
            } else if (noteDetail.deleteFlag == -2) {
                getBinding().emptyLayout.tips.setText("该内容已被作者删除");
            }
            return;
        }

        initTopBar(noteDetail);
        getBinding().emptyLayout.getRoot().setVisibility(View.GONE);
        getBinding().dataLayout.setVisibility(View.VISIBLE);

        // Type 5 uses the video content view, and every other type uses the plain content view.
        if (noteDetail.noteType == 5) {
            NoteVideoContentView contentView;
            // An existing first child of the right class is reused; otherwise the container is
            // cleared so only one content view remains.
            if (getHeaderBinding().contentLayout.getChildCount() == 0
                    || !(getHeaderBinding().contentLayout.getChildAt(0) instanceof NoteVideoContentView)) {
                getHeaderBinding().contentLayout.removeAllViews();
                contentView = new NoteVideoContentView(this);
                getHeaderBinding().contentLayout.addView(contentView, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                contentView = (NoteVideoContentView) getHeaderBinding().contentLayout.getChildAt(0);
            }
            contentView.setData(noteDetail);
            bindRewardButton(noteDetail, contentView, null);
        } else {
            NoteContentView contentView;
            if (getHeaderBinding().contentLayout.getChildCount() == 0
                    || !(getHeaderBinding().contentLayout.getChildAt(0) instanceof NoteContentView)) {
                getHeaderBinding().contentLayout.removeAllViews();
                contentView = new NoteContentView(this);
                getHeaderBinding().contentLayout.addView(contentView, new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            } else {
                contentView = (NoteContentView) getHeaderBinding().contentLayout.getChildAt(0);
            }
            contentView.setData(noteDetail);
            // Only non-video notes get the related-stocks button.
            bindStockButton(noteDetail.noteStocks);
            bindRewardButton(noteDetail, null, contentView);
        }

        // Mirrors onLikeSuccess: an already liked note shows the orange icon and has no click
        // listener, while an unliked one gets the grey icon and the listener back.
        if (TextUtils.equals("1", this.noteDetail.mySatisfied)) {
            getBinding().bottomMenu.optionIcon2.setImageResource(R.mipmap.note_like_icon3);
            getBinding().bottomMenu.optionLayout2.setOnClickListener(null);
            getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#FD9C01"));
            getBinding().bottomMenu.optionSubscript2.setTextColor(Color.parseColor("#FD9C01"));
        } else {
            getBinding().bottomMenu.optionIcon2.setImageResource(R.drawable.like_svg);
            getBinding().bottomMenu.optionLayout2.setOnClickListener(this);
            getBinding().bottomMenu.optionIcon2.setColorFilter(Color.parseColor("#69696A"));
            getBinding().bottomMenu.optionSubscript2.setTextColor(Color.parseColor("#69696A"));
        }

        // A count of zero leaves the subscript text as it was.
        if (this.noteDetail.satisfiedNums > 0) {
            getBinding().bottomMenu.optionSubscript2.setText(NumberFormatUtils.formatCompactInt(this.noteDetail.satisfiedNums));
        }

        if (TextUtils.equals("1", noteDetail.myCollected)) {
            getBinding().bottomMenu.optionIcon1.setImageResource(R.mipmap.note_favorite_icon);
            getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#FD9C01"));
        } else {
            getBinding().bottomMenu.optionIcon1.setImageResource(R.drawable.favorite_svg);
            getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#69696A"));
        }

        ViewGroup topRightMenu = (ViewGroup) getTopBar().getLayout().findInflatedView(R.id.header_layout_rightview_container);

        // The extra is removed after use, so later refreshes do not scroll back to the comments.
        if (TextUtils.equals("comment", getIntent().getStringExtra(FRAGMENT))) {
            getIntent().removeExtra(FRAGMENT);
            scrollToSticky();
        }
    }

    /**
     * myCollected "0" sends a collect request; any other value, including null, sends a cancel
     * request.
     */
    public final void toggleCollect() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        if (TextUtils.equals("0", noteDetail.myCollected)) {
            requestDataWithLoading(ServiceLocator.getContentService().collectNote(noteId), loadingDialog, new NoteCollectCallback(this));
        } else {
            requestDataWithLoading(ServiceLocator.getContentService().cancelNoteCollect(noteId), loadingDialog, new NoteUncollectCallback(this));
        }
    }

    /**
     * Sets the cached flag to "1" so the next toggle sends a cancel.
     */
    private void onCollectSuccess(Void dt) {
        ToastUtil.showToast(this, "收藏成功");
        getBinding().bottomMenu.optionIcon1.setImageResource(R.mipmap.note_favorite_icon);
        getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#FD9C01"));
        this.noteDetail.myCollected = "1";
    }

    /**
     * Sets the cached flag to "0" so the next toggle sends a collect.
     */
    private void onUncollectSuccess(Void dt) {
        ToastUtil.showToast(this, "取消收藏成功");
        getBinding().bottomMenu.optionIcon1.setImageResource(R.drawable.favorite_svg);
        getBinding().bottomMenu.optionIcon1.setColorFilter(Color.parseColor("#69696A"));
        this.noteDetail.myCollected = "0";
    }

    /**
     * Builds a bottom sheet whose options depend on ownership: the author gets edit, top and
     * delete, while others get report and a collect toggle.
     */
    public final void showMoreMenu(NoteDetailInfo noteDetail) {
        final Dialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        DialogNoteOptionBinding optionBinding = DialogNoteOptionBinding.inflate(LayoutInflater.from(this));
        if (isOwner(noteDetail.bignameDto.userid)) {
            // Edit appears for type 3 and 6 notes, or for type 1 notes with publish type 1 that
            // were not removed by an administrator.
            if ((noteDetail.deleteFlag != -1 && noteDetail.notePublishType == 1 && noteDetail.noteType == 1) ||
                    (noteDetail.noteType == 3 || noteDetail.noteType == 6)) {
                optionBinding.edit.setVisibility(View.VISIBLE);
                optionBinding.editDivider.setVisibility(View.VISIBLE);
            } else {
                optionBinding.edit.setVisibility(View.GONE);
                optionBinding.editDivider.setVisibility(View.GONE);
            }
            if (noteDetail.deleteFlag == -1 /* 已删除*/) {
                optionBinding.top.setVisibility(View.GONE);
                optionBinding.topDivider.setVisibility(View.GONE);
            } else {
                optionBinding.top.setVisibility(View.VISIBLE);
                optionBinding.topDivider.setVisibility(View.VISIBLE);
            }
            optionBinding.delete.setVisibility(View.VISIBLE);
            optionBinding.deleteDivider.setVisibility(View.VISIBLE);
            optionBinding.delete.setOnClickListener(v -> onDeleteMenuClick(dialog, noteDetail, v));
            optionBinding.edit.setOnClickListener(v -> onEditMenuClick(dialog, noteDetail, v));
            // topType 1 means the note is pinned, so the option offers to unpin it.
            optionBinding.top.setText(noteDetail.topType == 1 ? "取消置顶" : "置顶");
            optionBinding.top.setOnClickListener(v -> onTopMenuClick(dialog, noteDetail, v));
        } else {
            optionBinding.report.setVisibility(View.VISIBLE);
            optionBinding.reportDivider.setVisibility(View.VISIBLE);
            // The favourite row is hidden, but its label and listener are still set below.
            optionBinding.favorite.setVisibility(View.GONE);
            optionBinding.favoriteDivider.setVisibility(View.GONE);
            optionBinding.report.setOnClickListener(v -> onReportMenuClick(dialog, noteDetail, v));
            if (TextUtils.equals("0", this.noteDetail.myCollected)) {
                optionBinding.favorite.setText("收藏");
            } else {
                optionBinding.favorite.setText("取消收藏");
            }
            optionBinding.favorite.setOnClickListener(v -> onCollectMenuClick(dialog, v));
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        // The 8-value radii array lists x and y pairs for top-left, top-right, bottom-right and
        // bottom-left, so only the two top corners get a 10dp curve.
        final int dimensionPixelSize = DensityUtil.dp2px(10.0F);
        gradientDrawable.setCornerRadii(new float[]{dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, 0, 0, 0, 0});
        optionBinding.cancel.setOnClickListener(v -> onCancelMenuClick(dialog, v));
        gradientDrawable.setColor(Color.WHITE);
        optionBinding.getRoot().setBackground(gradientDrawable);
        dialog.setContentView(optionBinding.getRoot());
        dialog.show();
    }

    public static void onCancelMenuClick(Dialog dialog, View v) {
        dialog.dismiss();
    }

    private void onCollectMenuClick(Dialog dialog, View v) {
        dialog.dismiss();
        toggleCollect();
    }

    private void onReportMenuClick(Dialog dialog, NoteDetailInfo noteDetail, View v) {
        // A guest is sent to the login screen and the sheet closes without opening the report
        // page.
        if (!SessionManager.getInstance().isLogin(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), LoginProxyActivity.class));
            dialog.dismiss();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), NoteReportActivity.class);
        intent.putExtra("id", noteDetail.id);
        startActivity(intent);
        dialog.dismiss();
    }

    private void onTopMenuClick(Dialog dialog, NoteDetailInfo noteDetail, View v) {
        dialog.dismiss();
        setTop(noteDetail);
    }

    private void onEditMenuClick(Dialog dialog, NoteDetailInfo noteDetail, View v) {
        dialog.dismiss();
        editNote(noteDetail);
    }

    /**
     * Closes the sheet, then asks for confirmation; only a yes answer sends the delete request.
     */
    private void onDeleteMenuClick(Dialog dialog, NoteDetailInfo noteDetail, View v) {
        dialog.dismiss();
        new ActionDialog.Builder(this)
                .setMessage(getResources().getString(R.string.delete_note_tips))
                .setActionListener(new ActionDialog.OnYesNoListener() {
                    @Override
                    public void onYes(Dialog dialog) {
                        dialog.dismiss();
                        deleteNote(noteDetail);
                    }

                    @Override
                    public void onNo(Dialog dialog) {
                        dialog.dismiss();
                    }
                })
                .create()
                .show();
    }

    /**
     * The video view is preferred; when both are null the click does nothing.
     */
    public static void onRewardClick(NoteVideoContentView videoContentView, NoteContentView noteContentView, View v) {
        if (videoContentView != null) {
            videoContentView.getRewardView().payReward();
        } else if (noteContentView != null) {
            noteContentView.getRewardView().payReward();
        }
    }

    public final void bindRewardButton(NoteDetailInfo noteDetail, NoteVideoContentView videoContentView, NoteContentView noteContentView) {
        // The reward slot is shown only for authors with attestationType 2, and the click triggers
        // payment in whichever content view was passed.
        if (noteDetail.bignameDto.attestationType == 2) {
            getBinding().bottomMenu.optionLayout3.setVisibility(View.VISIBLE);
            getBinding().bottomMenu.optionLayout3.setOnClickListener(v -> onRewardClick(videoContentView, noteContentView, v));
        } else {
            getBinding().bottomMenu.optionLayout3.setVisibility(View.GONE);
        }
    }

    public final void bindStockButton(List<String> noteStocks) {
        // A null or empty list hides the button; three stocks give the label 涉及股票(3).
        if (noteStocks != null && noteStocks.size() > 0) {
            getBinding().contentStock.setVisibility(View.VISIBLE);
            getBinding().contentStock.setText(String.format("涉及股票(%s)", noteStocks.size()));
            getBinding().contentStock.setOnClickListener(this);
        } else {
            getBinding().contentStock.setVisibility(View.GONE);
        }
    }

    /**
     * Static bridges that pass a request result to the matching private handler on the given
     * activity.
     */
    public static void onDeleteCallback(NoteDetailsActivity activity, Void dt) {
        activity.onDeleteSuccess(dt);
    }

    public static void onTopCallback(NoteDetailsActivity activity, NoteDetailInfo noteDetail, Void dt) {
        activity.onTopSuccess(noteDetail, dt);
    }

    public static void onDetailCallback(NoteDetailsActivity activity, NoteDetailInfo dt) {
        activity.bindNoteDetail(dt);
    }

    public static void onLikeCallback(NoteDetailsActivity activity, Void dt) {
        activity.onLikeSuccess(dt);
    }

    public static void onUncollectCallback(NoteDetailsActivity activity, Void dt) {
        activity.onUncollectSuccess(dt);
    }

    public static void onCollectCallback(NoteDetailsActivity activity, Void dt) {
        activity.onCollectSuccess(dt);
    }

    /**
     * Flips the pinned state on the passed object and broadcasts the new value with the note id so
     * other screens can update.
     */
    private void onTopSuccess(NoteDetailInfo noteDetail, Void aVoid) {
        if (noteDetail.topType == 1) {
            noteDetail.topType = 0;
        } else {
            noteDetail.topType = 1;
        }
        showToast("操作成功");
        EventBus.getDefault().post(new NoteTopOptionEvent(noteDetail.id, noteDetail.topType));
    }

    public final void setTop(NoteDetailInfo noteDetail) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("");
        // The endpoint follows the current state: a pinned note (topType 1) gets the unpin path,
        // and any other value gets the pin path.
        String api = noteDetail.topType == 1 ? "/api/v2/note/cancelTop" : "/api/v2/note/setTop";
        requestDataWithLoading(ServiceLocator.getContentService().getNoteByUrl(api, noteDetail.id), loadingDialog, new NoteTopCallback(this, noteDetail));
    }

    /**
     * A deleted note cannot be shown any more, so the screen closes after the toast.
     */
    private void onDeleteSuccess(Void aVoid) {
        showToast("删除成功");
        finish();
    }

    public final void deleteNote(NoteDetailInfo noteDetail) {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("删除中...");
        requestDataWithLoading(ServiceLocator.getContentService().deleteNote(noteDetail.id), loadingDialog, new NoteDeleteCallback(this));
    }

    /**
     * Opens the editor with a draft built from the note; only types 1, 3 and 6 are handled, and
     * any other type does nothing.
     */
    public final void editNote(NoteDetailInfo noteDetail) {
        if (noteDetail.noteType == 1) {
            ArrayList<String> images = new ArrayList<>();
            if (noteDetail.images != null) {
                for (ImageInfo imageInfo : noteDetail.images) {
                    images.add(imageInfo.imgUrl);
                }
            }
            String vipGroup = noteDetail.vipGroup;
            ArrayList<VipGroup> vipGroups = new ArrayList<>();
            if (!TextUtils.isEmpty(vipGroup)) {
                // Ids and names are paired by index, so "a,b" with "X,Y" gives two groups, a with
                // X and b with Y.
                String[] split = vipGroup.split(",");
                String[] array = noteDetail.vipGroupDesc.split(",");
                for (int i = 0; i < split.length; i++) {
                    VipGroup e = new VipGroup();
                    e.groupId = split[i];
                    e.groupName = array[i];
                    vipGroups.add(e);
                }
            }
            NoteDraft draft = new NoteDraft(
                    1,
                    noteDetail.noteTitle,
                    noteDetail.noteContent,
                    images,
                    noteDetail.noteTime,
                    vipGroups,
                    noteDetail.topicList);
            Intent intent = new Intent(NoteDetailsActivity.this, EditNoteActivity.class);
            intent.putExtra("draft", draft);
            intent.putExtra("id", noteDetail.id);
            editLauncher.launch(intent);
        } else if (noteDetail.noteType == 3) {
            ArrayList<String> images = new ArrayList<>();
            if (noteDetail.images != null) {
                for (ImageInfo imageInfo : noteDetail.images) {
                    images.add(imageInfo.imgUrl);
                }
            }
            String vipGroup = noteDetail.vipGroup;
            ArrayList<VipGroup> vipGroups = new ArrayList<>();
            if (!TextUtils.isEmpty(vipGroup)) {
                String[] split = vipGroup.split(",");
                String[] array = noteDetail.vipGroupDesc.split(",");
                for (int i = 0; i < split.length; i++) {
                    VipGroup e = new VipGroup();
                    e.groupId = split[i];
                    e.groupName = array[i];
                    vipGroups.add(e);
                }
            }
            NoteDraft draft = new NoteDraft(
                    1,
                    noteDetail.noteTitle,
                    noteDetail.noteContent,
                    images,
                    noteDetail.noteTime,
                    vipGroups,
                    noteDetail.topicList);
            Intent intent = new Intent(NoteDetailsActivity.this, EditNoteActivity.class);
            intent.putExtra("draft", draft);
            intent.putExtra("id", noteDetail.id);
            editLauncher.launch(intent);
        } else if (noteDetail.noteType == 6) {
            ArrayList<String> images = new ArrayList<>();
            if (noteDetail.images != null) {
                for (ImageInfo imageInfo : noteDetail.images) {
                    images.add(imageInfo.imgUrl);
                }
            }
            // Type 6 drafts use the summary as their body and fall back to the full content when
            // the summary is empty; they have no title or VIP groups.
            String noteContent = noteDetail.noteSummary;
            if (TextUtils.isEmpty(noteContent)) {
                noteContent = noteDetail.noteContent;
            }

            NoteDraft draft = null;
            // A quoted article, when present, is carried into the draft as its id and content.
            if (noteDetail.srcQuote != null && noteDetail.srcQuote.clsArticleApiDto != null) {
                Newsletter quote = noteDetail.srcQuote.clsArticleApiDto;
                draft = new NoteDraft(
                        0,
                        null,
                        noteContent,
                        images,
                        noteDetail.noteTime,
                        null,
                        noteDetail.topicList,
                        new NoteDraft.QuoteContent(quote.id, quote.content));
            } else {
                draft = new NoteDraft(
                        0,
                        null,
                        noteContent,
                        images,
                        noteDetail.noteTime,
                        null,
                        noteDetail.topicList);
            }

            Intent intent = new Intent(NoteDetailsActivity.this, EditNoteActivity.class);
            intent.putExtra("draft", draft);
            intent.putExtra("id", noteDetail.id);
            editLauncher.launch(intent);
        }
    }

    /**
     * Returns false when no user id is stored, so an empty session never counts as the author.
     */
    public final boolean isOwner(String userId) {
        String userid = SessionManager.getInstance().getUserValue(this, "userid");
        if (TextUtils.isEmpty(userid)) {
            return false;
        }
        return TextUtils.equals(userId, userid);
    }

    /**
     * Opens the login screen and returns false for a guest, so callers stop before their action.
     */
    public final boolean checkLoggedIn() {
        if (!SessionManager.getInstance().isLogin(this)) {
            startActivity(new Intent(this, LoginProxyActivity.class));
            return false;
        }
        return true;
    }

    /**
     * Posts a level-1 comment as JSON; on success the new comment is added to the list without
     * reloading, and on failure the server message is shown.
     */
    public final void sendComment(final String string) {
        final LoadingView loadingView = new LoadingView(this);
        loadingView.setMessage(getString(R.string.puting));

        Map<String, Object> params = new HashMap<>();
        params.put("noteid", noteId);
        params.put("commentLev", "1");
        params.put("commentContent", string);
        // The request callback is tied to this activity's lifecycle through the LifecycleOwner
        // cast.
        ApiClient.getInstance().postJson(params, "/api/v2/note/saveComment", new RequestCallback<NoteCommentInfo>((LifecycleOwner) this) {
            @Override
            public void onSuccess(NoteCommentInfo dt) {
                super.onSuccess(dt);
                loadingView.dismiss();
                ToastUtil.showToast(NoteDetailsActivity.this, "评论成功");
                if (commentsFragment != null) {
                    ((CommentsFragment) commentsFragment).addCommentLocally(string, dt);
                }
            }

            @Override
            public void onFailure(int code, int subCode, String message, String url) {
                super.onFailure(code, subCode, message, url);
                // The loading view is dismissed on both paths so it never stays after the request
                // ends.
                loadingView.dismiss();
                ToastUtil.showToast(NoteDetailsActivity.this, message);
            }
        });
    }

}
