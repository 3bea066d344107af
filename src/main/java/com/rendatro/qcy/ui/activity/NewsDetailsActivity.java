/*
 * Shows one news item, either a text newsletter or an image-based item depending on the TYPE
 * extra, with its comments below and a bottom bar for commenting and sharing. onCreate builds the
 * header binding and creates the comments fragment for the ID extra, then reqData fetches the item
 * and fills the header with a matching content view. The fetched item is kept in details, which
 * sharing depends on. The comment button goes through checkLogin to a comment-writing screen whose
 * result returns to onActivityResult and is posted through the fragment. The share button opens
 * ShareActivity through shareLauncher, whose callback either opens a note draft quoting the item
 * or reports the share.
 */
package com.rendatro.qcy.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsDetails;
import com.rendatro.qcy.entity.NoteDraft;
import com.rendatro.qcy.entity.Share;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.http.ServiceLocator;
import com.rendatro.qcy.http.ShareApi;
import com.rendatro.qcy.ui.ViewBindingActivity;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.ui.activity.note.WriteNoteActivity;
import com.rendatro.qcy.ui.fragment.news.CommentsFragment;
import com.rendatro.qcy.ui.view.NewsImpContentView;
import com.rendatro.qcy.ui.view.NewsletterContentView;
import com.rendatro.qcy.ui.widget.LoadingView;
import com.briterel.router.Route;

import app.binding.NewsDetailsBinding;
import app.binding.NoteDetailHeaderBinding;

import java.util.HashMap;
import java.util.Map;

import com.rendatro.qcy.ui.widget.ActionKey;

@Route(scheme = "qcyzt", host = "slicedetail", paramKey = "type", paramTyped = int.class)
public class NewsDetailsActivity extends ViewBindingActivity<NewsDetailsBinding>
        implements View.OnClickListener, CommentsFragment.HeaderHost {
    /**
     * ID and TYPE are intent extra keys; LETTER and IMP name the two TYPE values, 0 and 1, that
     * reqData and onClick branch on.
     */
    public static final String ID = "id";
    public static final String TYPE = "type";
    public static final int LETTER = 0;
    public static final int IMP = 1;

    /**
     * Extra share target added to ShareActivity only for type 0 items and removed again in the
     * shareLauncher callback; the callback also compares the chosen target against it.
     */
    public static final String PLATFORM_DJC = "djc";
    /**
     * Registered in onCreate, because activity result launchers must be registered before the
     * activity starts; launched from the share button.
     */
    public ActivityResultLauncher<Intent> shareLauncher;
    /**
     * Inflated in onCreate before super.onCreate and returned through the HeaderHost getter; its
     * contentLayout receives the content view that reqData builds.
     */
    public NoteDetailHeaderBinding headerBinding;
    public CommentsFragment commentsFragment;
    /**
     * Null until the detail request succeeds; while it is null the share button does nothing.
     */
    public NewsDetails details;

    @Override
    public NoteDetailHeaderBinding getHeaderBinding() {
        return headerBinding;
    }

    @Override
    public View getRootView() {
        return getBinding().getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 63 pairs this branch with the startActivityForResult call for
        // PostCommentActivity in onClick.
        if (resultCode == RESULT_OK && requestCode == 63 && data != null) {
            String key = data.getStringExtra("key");
            // Login is checked again before posting; when it fails, the login screen opens and the
            // returned key text is not posted.
            if (!checkLogin()) {
                return;
            }
            commentsFragment.postComment(key, null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == getBinding().bottomLayout.getRoot()) {
            if (!checkLogin()) {
                return;
            }
            Intent intent = new Intent(this, PostCommentActivity.class);
            // The cache value is the item ID followed by "news", so ID 42 gives 42news.
            intent.putExtra("cache", getIntent().getStringExtra(ID) + "news");
            intent.putExtra("content_length", 100);
            startActivityForResult(intent, 63);
        } else if (v == getBinding().bottomLayout.shareLayout) {
            if (details == null) {
                return;
            }
            // A missing TYPE extra defaults to 0. The share URL is formatted with the ID and with
            // "0" for type 0 or "1" for any other type.
            int type = getIntent().getIntExtra(TYPE, 0);
            String uri = String.format(ShareApi.SHARE_NEWS_URL, getIntent().getStringExtra(ID), type == 0 ? "0" : "1");
            Intent intent = new Intent(this, ShareActivity.class);
            // For type 0, both the title and the description come from content. A 120-character
            // content gives a 50-character title and a 100-character description, while a
            // 30-character content is used whole for both.
            if (type == 0) {
                // The extra platform is registered before launch, and the target array limits the
                // choices to it and two others.
                ShareActivity.addSharePlatform(PLATFORM_DJC,
                        new ShareActivity.NR(getString(R.string.app_name), R.mipmap.share_djc_icon));
                intent.putExtra("target", new String[]{PLATFORM_DJC, "wx", "pyq"});
                intent.putExtra("share_data", new Share.Webpage(
                        details.content.length() > 50 ? details.content.substring(0, 50) : details.content,
                        details.content.length() > 100 ? details.content.substring(0, 100) : details.content, uri,
                        "https://files.newsapp.example/image/logo/share_logo.png"));
            } else if (type == 1) {
                // Type 1 uses the item title unchanged and trims only brief, to 100 characters; no
                // extra platform is added for this type.
                intent.putExtra("share_data", new Share.Webpage(details.title,
                        details.brief.length() > 100 ? details.brief.substring(0, 100) : details.brief, uri,
                        "https://files.newsapp.example/image/logo/share_logo.png"));
            }
            shareLauncher.launch(intent);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The header binding must exist before the base class builds the layout
        headerBinding = NoteDetailHeaderBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
        initTopBarForLeft("资讯详情");
        // Both the share container and the whole bottom bar get this activity as their click
        // listener, and onClick tells them apart by view identity.
        getBinding().bottomLayout.share.setImageResource(R.drawable.share_svg);
        getBinding().bottomLayout.share.setColorFilter(Color.parseColor("#69696A"));
        getBinding().bottomLayout.share.setVisibility(View.VISIBLE);
        getBinding().bottomLayout.shareLayout.setVisibility(View.VISIBLE);
        getBinding().bottomLayout.shareLayout.setOnClickListener(this);
        getBinding().bottomLayout.menuText.setText("分享观点");
        getBinding().bottomLayout.getRoot().setOnClickListener(this);

        // The fragment is created for the same ID before reqData, so it already exists when
        // onActivityResult posts a comment.
        commentsFragment = CommentsFragment.newInstance(getSupportFragmentManager(), getIntent().getStringExtra(ID));

        reqData();

        shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                String target = result.getData().getStringExtra("target");
                // Choosing the extra platform opens WriteNoteActivity with a draft quoting the
                // item's articleId and content; any other reported target calls collectNews
                // instead.
                if (TextUtils.equals(target, PLATFORM_DJC)) {
                    NoteDraft draft = NoteDraft
                            .makeNoteDraftWord(new NoteDraft.QuoteContent(details.articleId, details.content));
                    Intent intent = new Intent(NewsDetailsActivity.this, WriteNoteActivity.class);
                    intent.putExtra("draft", draft);
                    startActivity(intent);
                } else {
                    collectNews();
                }
            }

            // Runs for every result, cancelled ones included, undoing the addSharePlatform call
            // made before launch.
            ShareActivity.removePlatform(PLATFORM_DJC);
        });
    }

    @ActionKey
    public final void reqData() {
        // The overlay covers contentLayout until onSuccess dismisses it; on failure it stays and
        // shows the error message instead.
        LoadingView loadingDialog = new LoadingView(this, getBinding().contentLayout, this);
        loadingDialog.setMessage(getResources().getString(R.string.loading));
        Map<String, Object> map = new HashMap<>();
        map.put("articleId", getIntent().getStringExtra(ID));
        int type = getIntent().getIntExtra(TYPE, 0);
        // Type 0 loads from the news detail endpoint into a NewsletterContentView, and type 1
        // loads from the picture detail endpoint into a NewsImpContentView.
        if (type == 0) {
            ApiClient.getInstance().getRequest(
                    map,
                    "/api/cls/news/detail.do",
                    new RequestCallback<NewsDetails>((LifecycleOwner) this) {

                        @Override
                        public void onSuccess(NewsDetails data) {
                            super.onSuccess(data);
                            loadingDialog.dismiss();
                            // Stored before the view is filled, because the share button and the
                            // share callback read it.
                            details = data;
                            NewsletterContentView contentView;
                            // An existing NewsletterContentView in the header is reused and
                            // refilled; otherwise the header is cleared and gets a new one, full
                            // width and wrapped height.
                            if (headerBinding.contentLayout.getChildCount() == 0 || !(headerBinding.contentLayout
                                    .getChildAt(0) instanceof NewsletterContentView)) {
                                headerBinding.contentLayout.removeAllViews();
                                contentView = new NewsletterContentView(NewsDetailsActivity.this);
                                headerBinding.contentLayout.addView(contentView,
                                        new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                            } else {

                                contentView = (NewsletterContentView) headerBinding.contentLayout.getChildAt(0);
                            }
                            contentView.setData(data);
                        }

                        @Override
                        public void onFailure(int requestId, int errorCodes, String error, String throwable) {
                            super.onFailure(requestId, errorCodes, error, throwable);
                            loadingDialog.setTitle(error);
                        }
                    });
        } else if (type == 1) {
            ApiClient.getInstance().getRequest(
                    map,
                    "/api/cls/picture/detail.do",
                    new RequestCallback<NewsDetails>((LifecycleOwner) this) {

                        @Override
                        public void onSuccess(NewsDetails data) {
                            super.onSuccess(data);
                            loadingDialog.dismiss();
                            details = data;
                            NewsImpContentView contentView;
                            if (headerBinding.contentLayout.getChildCount() == 0 || !(headerBinding.contentLayout
                                    .getChildAt(0) instanceof NewsletterContentView)) {
                                headerBinding.contentLayout.removeAllViews();
                                contentView = new NewsImpContentView(NewsDetailsActivity.this);
                                headerBinding.contentLayout.addView(contentView,
                                        new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.WRAP_CONTENT));
                            } else {
                                contentView = (NewsImpContentView) headerBinding.contentLayout.getChildAt(0);
                            }
                            contentView.setData(data);
                        }

                        @Override
                        public void onFailure(int requestId, int errorCodes, String error, String throwable) {
                            super.onFailure(requestId, errorCodes, error, throwable);
                            loadingDialog.setTitle(error);
                        }
                    });
        }
    }

    /**
     * Reports a share of this article ID through the share service; the share callback calls it
     * for every target other than the extra platform.
     */
    public final void collectNews() {
        ServiceLocator.getShareService().shareArticle(getIntent().getStringExtra(ID));
    }

    /**
     * Returns true when the session is logged in; otherwise it opens LoginProxyActivity and
     * returns false, and each caller then stops.
     */
    public final boolean checkLogin() {
        if (!SessionManager.getInstance().isLogin(this)) {
            Intent intent = new Intent(this, LoginProxyActivity.class);
            startActivity(intent);
            return false;
        }
        return true;
    }
}
