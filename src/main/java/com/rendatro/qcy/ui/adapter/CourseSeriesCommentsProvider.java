/*
 * Draws one course-series comment row for a multi-type RecyclerView adapter and handles its like
 * and reply buttons. convert fills the avatar, name, time, like count and reply previews from a
 * CourseComment, and it attaches the click listeners. A like tap goes through onPraiseClick to
 * agree, which calls the setAgree endpoint. On success it raises the local count, marks the
 * comment liked and asks the shared adapter to rebind, so convert draws the row again in its liked
 * state. A reply tap opens PostCommentActivity through the fragment. The context must be an
 * Activity, because agree casts it for the loading view and the toast.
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
import com.rendatro.qcy.entity.CourseComment;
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

public class CourseSeriesCommentsProvider extends BaseItemProvider<Object, BaseViewHolder> {
    /**
     * viewType() returns this value so that items of this type are bound here.
     */
    public final int viewType;
    /**
     * The three icons are built once and shared by every bound row.
     */
    public final Drawable likeIcon;
    public final Drawable likedIcon;
    public final Drawable commentIcon;
    /**
     * This adapter is notified after a successful like so that the changed row is rebound.
     */
    public RecyclerView.Adapter<?> adapter;
    /**
     * The fragment starts the reply screen, so the fragment's onActivityResult receives request
     * code 100.
     */
    public Fragment fragment;

    public CourseSeriesCommentsProvider(Context context, RecyclerView.Adapter<?> adapter, Fragment fragment, int viewType) {
        this.mContext = context;
        this.viewType = viewType;
        this.adapter = adapter;
        this.fragment = fragment;
        // The dimension resource is read in pixels and truncated to an int, and all three icons
        // get this square size.
        int iconSize = (int) context.getResources().getDimension(R.dimen.dp_17);

        likedIcon = ContextCompat.getDrawable(this.mContext, R.mipmap.note_like_icon2);
        // setCompoundDrawables draws with the drawable's own bounds and, unlike
        // setCompoundDrawablesWithIntrinsicBounds, does not measure the drawable, so an icon
        // without these bounds would draw at zero size.
        likedIcon.setBounds(0, 0, iconSize, iconSize);
        likeIcon = ContextCompat.getDrawable(this.mContext, R.mipmap.note_item_like_normal_icon);
        likeIcon.setBounds(0, 0, iconSize, iconSize);
        commentIcon = ContextCompat.getDrawable(this.mContext, R.mipmap.note_item_comment_icon);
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

        // The item must be a CourseComment; any other type throws ClassCastException.
        CourseComment comments = (CourseComment) obj;

        // Only vipStatus 1 shows the badge, and every other value hides it.
        vip.setVisibility(comments.vipStatus == 1 ? View.VISIBLE : View.GONE);
        ImageLoader.loadUrlWithPlaceholderRes(mContext, comments.commenterIco, avatar, R.drawable.default_person_avatar);
        name.setText(comments.commenterName);
        time.setText(DateUtils.formatWithDefault(comments.createTime));

        praise.setText("" + comments.bestNum);
        // The count comes from the same getLastComments list that is drawn below, so the number
        // and the previews match.
        comment.setText("" + comments.getLastComments().size());
        content.setText(comments.commentContent);
        comment.setCompoundDrawables(commentIcon, null, null, null);

        // A liked row drops its click listener, so a second tap sends nothing. Both branches set
        // selection, icon and listener because the holder may still hold another comment's state.
        if (comments.iBest == 1) {
            praise.setSelected(true);
            praise.setCompoundDrawables(likedIcon, null, null, null);
            praise.setOnClickListener(null);
        } else {
            praise.setSelected(false);
            praise.setCompoundDrawables(likeIcon, null, null, null);
            // The position is captured at bind time, and agree later notifies the adapter at
            // position + 1.
            praise.setOnClickListener(v -> onPraiseClick(comments, position, v));
        }
        comment.setOnClickListener(v -> onCommentClick(comments, v));

        // The reply previews reuse TextViews already in comment_layout from earlier binds, add
        // more when needed and hide the surplus. With no replies, only the container is hidden and
        // its children are left as they were.
        if (comments.getLastComments().size() > 0) {
            comment_layout.setPadding(DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 4.5f),
                    DensityUtil.dp2px(mContext, 10), DensityUtil.dp2px(mContext, 4.5f));
            int tvCommentCount = comment_layout.getChildCount();
            // The loop runs to the larger of the reply count and the child count. With 2 replies
            // and 3 children, it reuses children 0 and 1 and hides child 2. With 4 replies and 2
            // children, it reuses 0 and 1 and adds two new views.
            for (int position1 = 0; position1 < Math.max(comments.getLastComments().size(), tvCommentCount); position1++) {
                TextView tvComment = null;
                if (position1 < comments.getLastComments().size()) {
                    CourseComment noteCommentInfo = (CourseComment) comments.getLastComments().get(position1);

                    if (position1 < tvCommentCount) {
                        tvComment = (TextView) comment_layout.getChildAt(position1);
                        // This shows again a child that an earlier bind with fewer replies had
                        // hidden.
                        tvComment.setVisibility(View.VISIBLE);
                    } else {
                        tvComment = new TextView(mContext);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // Only new views after the first get the 4.5 dp top margin; reused views
                        // keep the params they were added with.
                        if (position1 != 0) {
                            layoutParams.topMargin = DensityUtil.dp2px(mContext, 4.5f);
                        }
                        comment_layout.addView(tvComment, layoutParams);
                    }

                    // getDimensionPixelSize already converts sp to pixels, so the size is set in
                    // COMPLEX_UNIT_PX to avoid scaling it a second time.
                    tvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvComment.getResources().getDimensionPixelSize(R.dimen.sp_12));
                    tvComment.setLineSpacing(DensityUtil.dp2px(mContext, 1.3f), 1.1f);

                    SpannableStringBuilder ssb1 = new SpannableStringBuilder(noteCommentInfo.commenterName + "：" + noteCommentInfo.commentContent);
                    // The colour covers the name plus the single full-width colon. For the name
                    // "abc" the text starts "abc：" and the span runs from 0 to 4. commenterName
                    // must be non-null, or length() throws.
                    ssb1.setSpan(new ForegroundColorSpan(Color.parseColor("#507daf")), 0,
                            1 + noteCommentInfo.commenterName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tvComment.setText(ssb1);
                } else {
                    // This index is below the old child count, so the child exists.
                    comment_layout.getChildAt(position1).setVisibility(View.GONE);
                }

            }
            comment_layout.setVisibility(View.VISIBLE);
        } else {
            comment_layout.setVisibility(View.GONE);
        }
    }

    private void onPraiseClick(CourseComment comments, int position, View v) {

        // When the user is not logged in, this opens the login screen and sends no request.
        if (!SessionManager.getInstance().isLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
            return;
        }

        // This check stops a second like for an already-liked comment while the row still holds
        // this listener.
        if (comments.iBest != 1) {
            agree(comments, position + 1);
        }

    }

    private void onCommentClick(CourseComment comments, View v) {
        if (!SessionManager.getInstance().isLogin(mContext)) {
            Intent intent = new Intent(mContext, LoginProxyActivity.class);
            mContext.startActivity(intent);
            return;
        }
        Intent intent = new Intent(mContext, PostCommentActivity.class);
        // course_title_tips gets the commenter's name filled in by String.format and is then
        // parsed as HTML.
        Spanned spanned = Html.fromHtml(String.format(mContext.getResources().getString(R.string.course_title_tips), comments.commenterName));
        Spanned contentHint = Html.fromHtml(mContext.getResources().getString(R.string.course_content_tips));
        intent.putExtra("title_tips", spanned);
        intent.putExtra("content_hint", contentHint);
        intent.putExtra("id", comments.id);
        // The cache key carries the comment id, so each comment has its own key.
        intent.putExtra("cache", "coursedetailschild" + comments.id);
        // The activity is started from the fragment with request code 100, so the result goes back
        // to the fragment.
        fragment.startActivityForResult(intent, 100);
    }

    /**
     * agree sends the like for one comment. On success it updates the local object before
     * notifying, so the rebind in convert shows the new count and liked state. On failure the
     * model stays unchanged and the server message is shown. The loading view is dismissed on both
     * paths.
     */
    public final void agree(final CourseComment noteCommentInfo, final int position) {
        // This cast needs mContext to be an Activity, or it throws ClassCastException.
        final LoadingView loadingView = new LoadingView((Activity) mContext);
        loadingView.setMessage("");
        Map<String, Object> map = new HashMap<>();
        map.put("commentid", noteCommentInfo.id);
        ApiClient.getInstance().getRequest(map, "/api/v2/courseSeriesChapters/setAgree", new RequestCallback<Void>(mContext) {
            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                loadingView.dismiss();
                // Only the local copy changes here; the count shown is this field plus one and is
                // not read back from the server.
                noteCommentInfo.bestNum++;
                noteCommentInfo.iBest = 1;
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onFailure(int errcode, int code, String message, String detaile) {
                super.onFailure(errcode, code, message, detaile);
                ToastUtil.showToast((Activity) CourseSeriesCommentsProvider.this.mContext, message);
                loadingView.dismiss();
            }
        });

    }

}
