/*
 * Draws one news-article comment row in a multi-type RecyclerView adapter and handles liking and
 * replying. convert reads a NewsComment for the avatar, name, time, agree count and the
 * childComments previews, and it sets the click listeners. A like tap runs onPraiseClick, which
 * after a login check calls agree. agree posts to the article-comment agree endpoint, then raises
 * agreeNum, sets isBest and notifies the shared adapter, so the row is bound again in its liked
 * state. A reply tap sends PostCommentActivity through the fragment with request code 1100. The
 * context must be an Activity, since agree casts it.
 */
package com.rendatro.qcy.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.NewsComment;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.ui.activity.account.LoginProxyActivity;
import com.rendatro.qcy.ui.activity.note.PostCommentActivity;
import com.rendatro.qcy.util.DensityUtil;
import com.rendatro.qcy.util.DateUtils;
import com.rendatro.qcy.util.ToastUtil;
import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.ui.widget.LoadingView;
import app.image.ImageLoader;
import session.SessionManager;

import java.util.HashMap;
import java.util.Map;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class NewsCommentsProvider extends BaseItemProvider<Object, BaseViewHolder> {

    /**
     * viewType() returns this value so that items carrying it are routed to this provider.
     */
    public final int viewType;
    /**
     * This adapter is notified after a successful agree so that the row is rebound.
     */
    public RecyclerView.Adapter<?> adapter;
    /**
     * Replies are started from this fragment, so it receives request code 1100.
     */
    public Fragment fragment;
    /**
     * These icons are shared by every row; their bounds are set once in the constructor.
     */
    public final Drawable likeIcon;
    public final Drawable likedIcon;
    public final Drawable commentIcon;

    public NewsCommentsProvider(Context context, RecyclerView.Adapter<?> adapter, Fragment fragment, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
        this.adapter = adapter;
        this.fragment = fragment;

        // The size is a pixel dimension truncated to int, used for both width and height of each
        // icon.
        int iconSize = (int) context.getResources().getDimension(R.dimen.dp_17);

        likedIcon = ContextCompat.getDrawable(context, R.mipmap.note_like_icon2);
        // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the icon
        // would not appear at a usable size.
        likedIcon.setBounds(0, 0, iconSize, iconSize);

        likeIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_like_normal_icon);
        likeIcon.setBounds(0, 0, iconSize, iconSize);

        commentIcon = ContextCompat.getDrawable(context, R.mipmap.note_item_comment_icon);
        commentIcon.setBounds(0, 0, iconSize, iconSize);
    }

    @Override
    public int layout() {
        return R.layout.note_comments_item;
    }

    @Override
    public int viewType() {
        return viewType;
    }

    @Override
    public void convert(BaseViewHolder subTaskItemHolder, Object obj, int position) {


        ImageView avatar = (ImageView) subTaskItemHolder.getView(R.id.avatar);
        TextView name = (TextView) subTaskItemHolder.getView(R.id.name);
        TextView time = (TextView) subTaskItemHolder.getView(R.id.time);
        TextView praise = (TextView) subTaskItemHolder.getView(R.id.praise);
        TextView comment = (TextView) subTaskItemHolder.getView(R.id.comment);
        TextView content = (TextView) subTaskItemHolder.getView(R.id.content);
        ImageView vip = (ImageView) subTaskItemHolder.getView(R.id.vip);
        LinearLayout comment_layout = (LinearLayout) subTaskItemHolder.getView(R.id.comment_layout);


        // The item must be a NewsComment, or the cast throws ClassCastException.
        NewsComment comments = (NewsComment) obj;

        // The badge shows only when vipStatus is exactly 1.
        vip.setVisibility(comments.vipStatus == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadUrlWithPlaceholderRes(mContext, comments.userIco, avatar, R.drawable.default_person_avatar);
        name.setText(comments.userName);
        time.setText(DateUtils.formatWithDefault(comments.createTime));

        praise.setText("" + comments.agreeNum);
        // The reply count is the size of childComments, which is the same list rendered below.
        // childComments must be non-null, or this throws.
        comment.setText("" + comments.childComments.size());

        content.setText(comments.content);
        comment.setCompoundDrawables(commentIcon, null, null, null);

        // isBest 1 means this user has already agreed. The listener is cleared so taps do nothing,
        // and the row shows the selected icon.
        if (comments.isBest == 1) {
            praise.setSelected(true);
            praise.setCompoundDrawables(likedIcon, null, null, null);
            praise.setOnClickListener(null);

        } else {
            praise.setSelected(false);
            praise.setCompoundDrawables(likeIcon, null, null, null);

            // The bound position is captured here, and onPraiseClick hands position + 1 to agree.
            praise.setOnClickListener(v -> onPraiseClick(comments, position, v));
        }

        comment.setOnClickListener(v -> onCommentClick(comments, v));

        // Previews reuse the TextViews left in comment_layout by earlier binds, add new ones past
        // that count and hide the extras. When there are no child comments, only the container is
        // hidden.
        if (comments.childComments.size() > 0) {
            comment_layout.setPadding(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 4.5f),
                    DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 4.5f));
            int tvCommentCount = comment_layout.getChildCount();
            // The loop bound is the larger of the two counts. Three child comments over one
            // existing view reuse index 0 and add two new views. One child comment over three
            // views reuses index 0 and hides 1 and 2.
            for (int position1 = 0; position1 < Math.max(comments.childComments.size(), tvCommentCount); position1++) {
                TextView tvComment = null;
                if (position1 < comments.childComments.size()) {
                    NewsComment noteCommentInfo = comments.childComments.get(position1);

                    if (position1 < tvCommentCount) {
                        tvComment = (TextView) comment_layout.getChildAt(position1);
                        // A view hidden by an earlier, shorter list is shown again.
                        tvComment.setVisibility(View.VISIBLE);
                    } else {
                        tvComment = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Views added after the first get a 4.5 dp top margin; the first added
                        // view and reused views are left unchanged.
                        if (position1 != 0) {
                            layoutParams.topMargin = DensityUtil.dp2px(mContext, 4.5f);
                        }
                        comment_layout.addView(tvComment, layoutParams);
                    }

                    // The sp_12 dimension is already in pixels, so the size is set as
                    // COMPLEX_UNIT_PX and scaled only once.
                    tvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvComment.getResources().getDimensionPixelSize(R.dimen.sp_12));
                    tvComment.setLineSpacing(DensityUtil.dp2px(mContext, 1.3f), 1.1f);

                    // The text is name, full-width colon, then content.
                    SpannableStringBuilder ssb1 = new SpannableStringBuilder(noteCommentInfo.userName + "：" + noteCommentInfo.content);
                    // The span ends one past the name, so the colon is coloured too. For "abcd"
                    // the span is 0 to 5. userName must be non-null, or length() throws.
                    ssb1.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0,
                            1 + noteCommentInfo.userName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvComment.setText(ssb1);
                } else {
                    // Here the index lies past the child comment count but below the old view
                    // count, so the view exists and is hidden.
                    comment_layout.getChildAt(position1).setVisibility(View.GONE);
                }

            }
            comment_layout.setVisibility(View.VISIBLE);
        } else {
            comment_layout.setVisibility(View.GONE);
        }
    }

    private void onPraiseClick(NewsComment comments, int position, View v) {

        // When no session is logged in, this opens the login proxy and returns without sending a
        // request.
        if (!SessionManager.getInstance().isLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
            return;
        }

        // This check keeps an already-agreed comment from sending a second request while the
        // listener is still set.
        if (comments.isBest != 1) {
            agree(comments, position + 1);
        }

    }

    private void onCommentClick(NewsComment comments, View v) {
        if (!SessionManager.getInstance().isLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(mContext, PostCommentActivity.class);
        // The commenter's name is put into course_title_tips through String.format, and the result
        // is parsed as HTML.
        Spanned spanned = Html.fromHtml(String.format(mContext.getResources().getString(R.string.course_title_tips), comments.userName));
        Spanned contentHint = Html.fromHtml(mContext.getResources().getString(R.string.course_content_tips));
        intent.putExtra("title_tips", spanned);
        intent.putExtra("content_hint", contentHint);
        // The reply target's id is passed under comment_extra, and the cache key is derived from
        // the same id, so each comment gets a separate key.
        intent.putExtra("comment_extra", comments.id);
        intent.putExtra("cache", "notedetailschild" + comments.id);
        // Request code 1100 returns to this fragment's onActivityResult.
        fragment.startActivityForResult(intent, 1100);
    }

    /**
     * agree sends an agree request keyed by the comment id. Success first updates the local
     * NewsComment and only then notifies the adapter, so the rebind reads the new values. Failure
     * shows the server message and leaves the model unchanged. The loading view is dismissed in
     * both callbacks.
     */
    public final void agree(final NewsComment noteCommentInfo, final int position) {
        // mContext must be an Activity for this cast to succeed.
        final LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("id", noteCommentInfo.id);
        ApiClient.getInstance().getRequest(map, "/api/articleComments/agree.do", new RequestCallback<Void>(mContext) {
            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                loadingView.dismiss();
                // The count is raised locally by one rather than taken from the response.
                noteCommentInfo.agreeNum++;
                noteCommentInfo.isBest = 1;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(int errcode, int code, String message, String detaile) {
                super.onFailure(errcode, code, message, detaile);
                ToastUtil.showToast((Activity) NewsCommentsProvider.this.mContext, message);
                loadingView.dismiss();
            }
        });

    }
}
